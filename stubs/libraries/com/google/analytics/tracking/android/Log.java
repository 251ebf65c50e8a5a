/*
 * Stand-in for Google Analytics v2's Log: writes to the Android log under the tag "GAV2".
 */
package com.google.analytics.tracking.android;

public class Log {
	public static void d(String message) {
		android.util.Log.d("GAV2", message);
	}
}
