package com.dalronia.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferance class which contains all the settings/Selected entity provided by
 * user
 * 
 */
public class Prefs 
{

	private SharedPreferences prefs = null;
	private SharedPreferences.Editor editor = null;

	public Prefs(Context context) 
	{
		// All instances share the private file "PREFS_CUNECO", so keys set through one instance
		// are visible to any other.
		prefs = context.getSharedPreferences("PREFS_CUNECO",
				Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	/**
	 * To get the perticular value from the prefrances file
	 * 
	 * 
	 */
	public String getValue(String key, String defaultvalue)
	{
		return (prefs == null) ? "Unknown" : prefs.getString(key, defaultvalue);
	}

	/**
	 * To set the value into the prefrances file.
	 * 
	 */
	public void setValue(String key, String value)
	{
		// This only stages the value; nothing reaches the file until save() is called.
		if (this.editor != null) 
		{
			editor.putString(key, value);
		}
	}

	public void save()
	{
		if (editor != null) 
		{
			// commit() writes synchronously on the calling thread.
			editor.commit();
		}
	}

}
