/*
 * Application-wide setup and shared services. On start it deletes the local database file when the
 * device is online, then recreates the database through DataBaseCreator, loads two typefaces,
 * starts Google Analytics and BugSense, and registers a connectivity receiver and a TIME_TICK
 * receiver. Activities reach analytics through onTrackPageView and onTrackEvent. The fonts are
 * exposed through getters and copied into static CONSTANTS fields.
 */
package com.dalronia.activities;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.view.View;

import com.dalronia.R;
import com.dalronia.broadcastlisteners.ConnectivityListener;
import com.dalronia.broadcastlisteners.SyncReceiver;
import com.dalronia.constants.CONSTANTS;
import com.dalronia.data.DataBaseCreator;
import com.dalronia.networkmanager.NetworkManager;
import com.bugsense.trace.BugSenseHandler;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Log;
import com.google.analytics.tracking.android.Tracker;
import com.log.logcat.UtilityLogCat;

import java.io.File;
import java.io.IOException;

public class DalroniaApplication extends Application {
	private static final String TAG = DalroniaApplication.class.getSimpleName();

	private Typeface mBarmenoBoldFont;
	private Typeface mBarmenoRomanFont;
	private SyncReceiver syncReceiver;
	private static final String GOOGLE_ANALYTICS_KEY = "UA-XXXXXXXX-X";

	private ConnectivityListener mConnectivityListener;

	private GoogleAnalytics mGoogleAnalytics;
	/**
	 * The tracker built in inIt; it is also set as the default tracker, which is what every
	 * analytics call in this class uses.
	 */
	public Tracker mTracker;

	public Typeface getmBarmenoBoldFont() {
		return mBarmenoBoldFont;
	}

	public void setmBarmenoBoldFont(Typeface mBarmenoBoldFont) {
		this.mBarmenoBoldFont = mBarmenoBoldFont;
	}

	public Typeface getmBarmenoRomanFont() {
		return mBarmenoRomanFont;
	}

	public void setmBarmenoRomanFont(Typeface mBarmenoRomanFont) {
		this.mBarmenoRomanFont = mBarmenoRomanFont;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Being online at launch drops the whole local database, so cached data is discarded and
		// must be fetched again.
		if (NetworkManager.isOnline(getApplicationContext())) {
			getApplicationContext().deleteDatabase("dalronia.db");
			Log.d("DB Deleted");
		}
		// inIt must run first, because the page view sent at the end of this method uses
		// mGoogleAnalytics, which inIt assigns.
		inIt();
		createDataBase();
		inItBugSense();
		// TIME_TICK can only be received by a receiver registered at runtime; the system sends it
		// once a minute.
		syncReceiver = new SyncReceiver();
		registerReceiver(syncReceiver, new IntentFilter(
				"android.intent.action.TIME_TICK"));
		mGoogleAnalytics.getDefaultTracker().sendView(getApplicationContext().getResources().getString(R.string.app_name));
	}

	/**
	 * A failure to start BugSense is caught and logged, so startup continues without it.
	 */
	private void inItBugSense() {
		try {
			BugSenseHandler.initAndStartSession(getApplicationContext(),
					CONSTANTS.BUG_SENSE_API_KEY);
		} catch (Exception mException) {
			mException.printStackTrace();
		}
	}

	/**
	 * The helper is only constructed and closed here, so that DataBaseCreator's constructor runs
	 * at startup.
	 */
	private void createDataBase() {
		DataBaseCreator mDataBaseCreator = new DataBaseCreator(
				getApplicationContext());
		mDataBaseCreator.close();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	@SuppressLint("NewApi")
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
	}

	@Override
	public void onTerminate() {
		unregisterReceiver(mConnectivityListener);
		unregisterReceiver(syncReceiver);
		mGoogleAnalytics.getDefaultTracker().setStartSession(false);
		mGoogleAnalytics.getDefaultTracker().close();
	}

	private void inIt() {
		// The fonts are loaded by asset file name; a missing asset throws here and stops
		// application startup.
		mBarmenoBoldFont = Typeface.createFromAsset(getAssets(),
				"Barmeno Bold.ttf");
		mBarmenoRomanFont = Typeface.createFromAsset(getAssets(),
				"Barmeno-Roman.ttf");
		CONSTANTS.mBarmenoBoldFont = mBarmenoBoldFont;
		CONSTANTS.mBarmenoRomanFont = mBarmenoRomanFont;
		registerConnectivityListener();
		mGoogleAnalytics = GoogleAnalytics.getInstance(getApplicationContext());
		mTracker = mGoogleAnalytics.getTracker(getApplicationContext().getResources().getString(R.string.google_analytics_key));
		mGoogleAnalytics.setDefaultTracker(mTracker);
		mGoogleAnalytics.getDefaultTracker().setStartSession(true);
		// GAServiceManager takes this period in seconds, so queued analytics hits are sent every
		// 10 seconds.
		GAServiceManager.getInstance().setDispatchPeriod(10);
	}
	public void onTrackPageView(String pageViewName)
	{
		mGoogleAnalytics.getDefaultTracker().sendView(pageViewName);
	}
	public void onTrackEvent(String category , String action , String label , long value)
	{
		mGoogleAnalytics.getDefaultTracker().sendEvent(category, action, label, value);
	}
	/**
	 * Creates an empty file of this name in the given directory if it is absent and returns the
	 * File either way, including when creation throws. The three methods that follow work the same
	 * way with other file names.
	 */
	private File createCategoryFile(File appRootFileDir) {
		File mCategoryFile = new File(appRootFileDir + File.separator
				+ "CategoryFile.txt");
		try {
			if (!mCategoryFile.exists()) {
				mCategoryFile.createNewFile();
				UtilityLogCat.LogCatVerbose(TAG, "Category file created");
			} else
				UtilityLogCat.LogCatVerbose(TAG,
						"Category file already exists");

		} catch (IOException e) {
			e.printStackTrace();
		}
		return mCategoryFile;
	}

	private File createNewsFeedsFile(File appRootFileDir) {
		File mNewsFeedsFile = new File(appRootFileDir + File.separator
				+ "NewsFeedsFile.txt");
		try {
			if (!mNewsFeedsFile.exists()) {
				mNewsFeedsFile.createNewFile();
				UtilityLogCat.LogCatVerbose(TAG, "NewsFeeds file created");
			} else
				UtilityLogCat.LogCatVerbose(TAG,
						"NewsFeeds file already exists");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return mNewsFeedsFile;
	}

	private File createProductFile(File appRootFileDir) {
		File mProductFile = new File(appRootFileDir + File.separator
				+ "ProductFile.txt");
		try {
			if (!mProductFile.exists()) {
				mProductFile.createNewFile();
				UtilityLogCat.LogCatVerbose(TAG, "Product file created");
			} else
				UtilityLogCat.LogCatVerbose(TAG,
						"Product file already exists");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return mProductFile;
	}

	private File createStoreFile(File appRootFileDir) {
		File mStoreFile = new File(appRootFileDir + File.separator
				+ "StoreFile.txt");
		try {
			if (!mStoreFile.exists()) {
				mStoreFile.createNewFile();
				UtilityLogCat.LogCatVerbose(TAG, "Store file created");
			} else
				UtilityLogCat.LogCatVerbose(TAG,
						"Store file already exists");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return mStoreFile;
	}

	/**
	 * Applies the typeface to the given view through CONSTANTS.applyFonts.
	 */
	public void applyBarmenoBoldFont(View Root) {
		CONSTANTS.applyFonts(Root, mBarmenoBoldFont);
	}

	private void registerConnectivityListener() {
		mConnectivityListener = new ConnectivityListener();
		IntentFilter mIntentFilter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(mConnectivityListener, mIntentFilter);

	}

	public void applyBarmenoRomanFont(View Root) {
		CONSTANTS.applyFonts(Root, mBarmenoRomanFont);
	}

	/**
	 * Sends a broadcast whose action is the given string.
	 */
	private void BroadCastIntent(String mNewIntentString) {
		Intent mIntent = new Intent(mNewIntentString);
		getApplicationContext().sendBroadcast(mIntent);
	}

}
