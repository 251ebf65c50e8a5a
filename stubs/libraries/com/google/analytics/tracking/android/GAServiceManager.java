/*
 * Stand-in for Google Analytics v2's GAServiceManager: nothing is queued, so the dispatch period
 * is only logged.
 */
package com.google.analytics.tracking.android;

public class GAServiceManager {
	private static final GAServiceManager INSTANCE = new GAServiceManager();

	public static GAServiceManager getInstance() {
		return INSTANCE;
	}

	public void setDispatchPeriod(int dispatchPeriodInSeconds) {
		android.util.Log.i("GAServiceManager", "dispatch period " + dispatchPeriodInSeconds + " s");
	}
}
