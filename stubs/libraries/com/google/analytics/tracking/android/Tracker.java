/*
 * Stand-in for Google Analytics v2's Tracker: each hit is written to the log under the tag
 * "Tracker" instead of being sent.
 */
package com.google.analytics.tracking.android;

public class Tracker {
	private static final String TAG = "Tracker";
	private final String mTrackingId;

	Tracker(String trackingId) {
		mTrackingId = trackingId;
	}

	public void sendView(String appScreen) {
		android.util.Log.i(TAG, mTrackingId + " view " + appScreen);
	}

	public void sendEvent(String category, String action, String label, Long value) {
		android.util.Log.i(TAG, mTrackingId + " event " + category + "/" + action + "/" + label + "/" + value);
	}

	public void setStartSession(boolean startSession) {
		android.util.Log.i(TAG, mTrackingId + " session " + (startSession ? "start" : "end"));
	}

	public void close() {
		android.util.Log.i(TAG, mTrackingId + " closed");
	}
}
