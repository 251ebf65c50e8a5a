/*
 * Stand-in for Google Analytics v2, which no package registry serves: the app keeps its calls and
 * the hits are written to the log instead of being sent.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {
	private static GoogleAnalytics sInstance;
	private Tracker mDefaultTracker;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new GoogleAnalytics();
		}
		return sInstance;
	}

	public Tracker getTracker(String trackingId) {
		// Makes a new Tracker on every call, while Google Analytics v2 reuses one per tracking id.
		return new Tracker(trackingId);
	}

	public void setDefaultTracker(Tracker tracker) {
		mDefaultTracker = tracker;
	}

	public Tracker getDefaultTracker() {
		return mDefaultTracker;
	}
}
