/*
 * Wraps small Android UI actions in static helpers: hiding the soft keyboard for an activity's
 * focused view, an alert whose OK button opens the system location settings, and short, long or
 * debug-only toasts.
 */
package com.dalronia.uiutility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dalronia.R;
import com.dalronia.constants.CONSTANTS;

public class UIUtility 
{
	/**
	 * To hide the soft keyboard which is seen on the screen
	 * 
	 * @param activity
	 */
	public static void hideSoftKeyboard(Activity activity) 
	{
		// When no view has focus, getCurrentFocus returns null and the call throws inside this
		// try; the exception is only printed and nothing else happens.
		try 
		{
			InputMethodManager inputManager = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public static void showAlertDialog(final Context context)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle(null);
		alertDialog.setMessage(context.getResources().getString(R.string.triangluation_problem));
		// No negative button is set, so declining means dismissing the dialog; only OK opens the
		// location source settings screen.
		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() 
		{
			private Context mContext = context;
			@Override
			public void onClick(DialogInterface dialog,int which) 
			{
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				mContext.startActivity(intent);
					
			}
		});
		alertDialog.show();
	}
	public static void showToastLengthShort(Context mContext,String mToastMsg)
	{
		Toast.makeText(mContext, mToastMsg, Toast.LENGTH_SHORT).show();
	}
	public static void showToastLengthLong(Context mContext,String mToastMsg)
	{
		Toast.makeText(mContext, mToastMsg, Toast.LENGTH_LONG).show();
	}
	
	public static void showDebugToast(Context mContext,String mToastMsg)
	{
		// Without braces, the condition guards only the toast line that follows.
		if(CONSTANTS.isDebugable)
		Toast.makeText(mContext, mToastMsg, Toast.LENGTH_SHORT).show();
	}
	
}
