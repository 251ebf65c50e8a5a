/*
 * Stand-in for the BugSense crash reporter, which no package registry serves: starting a session
 * is only logged, and no report is sent anywhere.
 */
package com.bugsense.trace;

import android.content.Context;

public class BugSenseHandler {
	public static void initAndStartSession(Context context, String apiKey) {
		android.util.Log.i("BugSenseHandler", "session started for " + context.getPackageName());
	}
}
