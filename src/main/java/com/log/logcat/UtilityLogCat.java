package com.log.logcat;

import android.util.Log;

/**
 * This File contains all the methods which are responsible to display different
 * messages on ADT logcat
 * 
 */
public class UtilityLogCat 
{
	/**
	 * This method displays the message which informs the user about the
	 * information
	 * 
	 * @param String TAG, String message
	 */
	public static void LogCatInfo(String TAG, String msg) 
	{
		// Each method forwards to the android.util.Log call of the same level, so logcat filtering
		// by tag and level works as usual.
		Log.i(TAG, msg);
	}

	/**
	 * This method displays the message which informs the user about the
	 * Warning
	 * 
	 * @param String TAG, String message
	 */
	public static void LogCatWarning(String TAG, String msg)
	{
		Log.w(TAG, msg);
	}

	/**
	 * This method displays the message which informs the user about the error
	 * occurred
	 * 
	 * @param String TAG, String message
	 */
	public static void LogCatError(String TAG, String msg) 
	{
		// Errors go to Log.e, the level kept by the narrowest logcat filters.
		Log.e(TAG, msg);
	}

	/**
	 * This method displays the message which is used for debugging purpose
	 * 
	 * @param String TAG, String message
	 */
	public static void LogCatVerbose(String TAG, String msg) 
	{
		Log.v(TAG, msg);
	}

}
