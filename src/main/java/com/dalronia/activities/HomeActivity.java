/*
 * Home screen that shows news feed items as an auto-advancing slide show in a ViewPager with an
 * icon indicator. On create it sets up a handler, preferences, views and a broadcast receiver,
 * then loads cached feed JSON into the shared CONSTANTS.mNewsFeeds. If nothing is cached and the
 * device is online, it shows a wait dialog and passes the handler to Web_Client to fetch the feed.
 * The handler's success message and the NEWS_FEEDS_AVAILABLE broadcast both rebuild the slide
 * fragments and the pager. A background thread, started in onResume and on page events and stopped
 * in onPause, sleeps between ticks and posts page advances to the UI thread, sharing the static
 * position and count fields with the page callbacks.
 */
package com.dalronia.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;

import com.dalronia.R;
import com.dalronia.adapters.SlideShowAdapters;
import com.dalronia.broadcastlisteners.BroadcastIntents;
import com.dalronia.constants.CONSTANTS;
import com.dalronia.data.DataHelper;
import com.dalronia.fragmentmanager.FragmentHelper;
import com.dalronia.fragments.SlideShowFragment;
import com.dalronia.fragments.WaitDialogFragment;
import com.dalronia.networkmanager.NetworkManager;
import com.dalronia.pojo.NewsFeeds;
import com.dalronia.pojo.NewsPojo;
import com.dalronia.preferences.Prefs;
import com.dalronia.uiutility.UIUtility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.log.logcat.UtilityLogCat;
import com.viewpagerindicator.IconPageIndicator;
import com.evbevex.Web_Client;
import com.evbevex.Web_Constants;

import java.util.ArrayList;
import java.util.Date;

public class HomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	/**
	 * 24 × 60 × 60 × 1000 = 86,400,000 milliseconds.
	 */
	private static final long MILLISECONDS_IN_A_DAY = 86400000L;
	private IconPageIndicator mIconPageIndicator;
	private boolean isSlideShowStarted;
	/**
	 * Static, so it is shared by every instance; the page callbacks and the slide thread both read
	 * and write it.
	 */
	private static int CURRENT_SLIDE_POSITION = 0;
	private static int TOTAL_SLIDES_COUNT;
	private ViewPager viewPager;
	private SlideShowAdapters mSlideShowAdapters;
	private SlideShowThread mSlideShowThread;
	private Handler mHandler;
	private Prefs mPrefs;
	private NewsFeedsReceiver mNewsFeedsReceiver;
	private ArrayList<SlideShowFragment> mArrayList;
	private WaitDialogFragment mWaitDialogFragment;
	private static final String TAG = HomeActivity.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		inIt();
		checkForOffLineDB();

	}

	@Override
	protected void onStart() {
		// Records a page view under the localized home title before the normal start.
		super.onTrackPageView(getResources().getString(R.string.hjem));
		super.onStart();
	}

	private void checkForOffLineDB() {
		// check existence of DB
		checkForNewsFeedsDBOffLine(HomeActivity.this);
		// check if a day passed since last time App was used.
		isADayPassed();
	}

	/**
	 * Compares now with the "lastTimeSaved" preference, which holds milliseconds as a string. If
	 * it is 0, the first run, it stores now and returns false. If more than a day has passed, it
	 * stores now and returns true. For example, saved 1,000 and now 86,401,001 gives a gap of
	 * 86,400,001, so the result is true. Otherwise the stored time is kept and the result is
	 * false.
	 */
	private boolean isADayPassed() {
		boolean isADayPassed = false;
		Date mDate = new Date();
		// Long.parseLong throws NumberFormatException if the stored text is not a number.
		long previousTime = Long.parseLong(mPrefs.getValue("lastTimeSaved", "0"));

		if (previousTime > 0 && (mDate.getTime() - previousTime) > MILLISECONDS_IN_A_DAY) {
			UtilityLogCat.LogCatVerbose(TAG, "15 second are past we need to refetch new data");
			mPrefs.setValue("lastTimeSaved", String.valueOf(mDate.getTime()));
			mPrefs.save();
			isADayPassed = true;
		} else if (previousTime == 0) {
			mPrefs.setValue("lastTimeSaved", String.valueOf(mDate.getTime()));
			mPrefs.save();
			UtilityLogCat.LogCatVerbose(TAG, "Time is saved at startup.");
		} else {
			isADayPassed = false;
			UtilityLogCat.LogCatVerbose(TAG, "15 seconds are not past yet");
		}
		return isADayPassed;
	}

	/**
	 * Returns true only when cached JSON exists and parses. A missing cache or a parse exception
	 * leaves the result false.
	 */
	private boolean checkForNewsFeedsDBOffLine(Context mContext) {
		boolean isExists = false;
		try {
			Gson mGson = new GsonBuilder().create();
			String newsFeedsData = DataHelper.getNewsFeedsJson(mContext);
			if (newsFeedsData == null) {
				isExists = false;
				// Offline with no cache, nothing is loaded and the pager gets no adapter.
				if (NetworkManager.isOnline(mContext)) {
					FragmentHelper.showDialogFragment(HomeActivity.this, this.mWaitDialogFragment, "New_Feeds_Dialog_Tag");
					Web_Client.getNewsFeedsInfo(mHandler, mContext, Web_Constants.NEWS_FEEDS_URL);
				}
			} else {
				CONSTANTS.mNewsFeeds = mGson.fromJson(DataHelper.getNewsFeedsJson(mContext), NewsFeeds.class);
				UtilityLogCat.LogCatVerbose(TAG, "News Feeds Data Already in DB=" + CONSTANTS.mNewsFeeds.toString());
				inItSlideFragment();
				isExists = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isExists;
	}

	/**
	 * Rebuilds the slide list from CONSTANTS.mNewsFeeds, one fragment per item. It clears the list
	 * first, so repeated calls from the cache, handler or receiver paths do not duplicate slides.
	 * Any exception, such as a null feed, is printed and the rebuild stops.
	 */
	private void inItSlideFragment() {
		try {
			UtilityLogCat.LogCatVerbose(TAG, "ArrayList Size Before Clearing = " + mArrayList.size());
			mArrayList.clear();
			for (NewsPojo newsPojo : CONSTANTS.mNewsFeeds.getmNewsFeedsList()) {
				mArrayList.add(SlideShowFragment.newInstance(newsPojo));
			}
			// The slide thread reads this count to know when to wrap back to the first page.
			TOTAL_SLIDES_COUNT = mArrayList.size();
			// With no items, the previous adapter, if any, is kept and handed to inItViewPager.
			if (mArrayList.size() > 0) {
				mSlideShowAdapters = new SlideShowAdapters(getSupportFragmentManager(), mArrayList);
			}
			inItViewPager();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called when the feed broadcast arrives. It parses the cache only when no feed is already in
	 * memory, so an existing CONSTANTS.mNewsFeeds is kept. It always rebuilds the slides
	 * afterwards, even right after starting a fetch. Unlike the offline check, exceptions here are
	 * not caught.
	 */
	private void checkForNewsFeedsDB(Context mContext) {
		Gson mGson = new GsonBuilder().create();
		String newsFeedsData = DataHelper.getNewsFeedsJson(mContext);
		if (newsFeedsData == null) {
			if (NetworkManager.isOnline(mContext)) {
				FragmentHelper.showDialogFragment(HomeActivity.this, this.mWaitDialogFragment, "NewsFeed_Dialog_Tag");
				Web_Client.getNewsFeedsInfo(mHandler, mContext, Web_Constants.NEWS_FEEDS_URL);

			}
			UIUtility.showDebugToast(mContext, "News Feeds doesn't exist in DB");
		} else {
			if (CONSTANTS.mNewsFeeds == null) {
				CONSTANTS.mNewsFeeds = mGson.fromJson(DataHelper.getNewsFeedsJson(mContext),
						NewsFeeds.class);
				UIUtility.showDebugToast(mContext, "News Feeds is already exist in DB");
				UtilityLogCat.LogCatVerbose(TAG, "News Feeds Data Already in DB=" + CONSTANTS.mNewsFeeds.toString());
			}
		}
		inItSlideFragment();

	}

	/**
	 * Order matters: the handler and wait dialog must exist before checkForOffLineDB may start a
	 * fetch, and mArrayList must exist before slides are built.
	 */
	private void inIt() {
		inItFragment();
		inItHandler();
		mPrefs = new Prefs(this);
		viewPager = (ViewPager) findViewById(R.id.pager);
		mIconPageIndicator = (IconPageIndicator) findViewById(R.id.indicator);
		mArrayList = new ArrayList<SlideShowFragment>();
		registerNewsFeedsListener();
	}

	/**
	 * Attaches the adapter and indicator. Page events are taken through the indicator's listener,
	 * not the pager's.
	 */
	private void inItViewPager() {
		viewPager = (ViewPager) findViewById(R.id.pager);

		viewPager.setAdapter(mSlideShowAdapters);
		mSlideShowAdapters.notifyDataSetChanged();
		mIconPageIndicator.setViewPager(viewPager);
		// setViewPager does nothing for the pager it already has, so a rebuild refreshes the icons.
		mIconPageIndicator.notifyDataSetChanged();
		mIconPageIndicator.setOnPageChangeListener(this);
	}

	private void registerNewsFeedsListener() {
		mNewsFeedsReceiver = new NewsFeedsReceiver();
		registerReceiver(mNewsFeedsReceiver, new IntentFilter(
				BroadcastIntents.NEWS_FEEDS_AVAILABLE));
	}

	/**
	 * Unregisters the receiver registered in inIt, once per activity instance.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mNewsFeedsReceiver);
	}

	private void inItFragment() {
		mWaitDialogFragment = WaitDialogFragment.newInstance();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// The thread starts only when slides already exist. Slides built later by a fetch
			// start it on the next page event or resume.
			if (mArrayList != null && mArrayList.size() > 0) {
				inItSlideShowThread();
			} else {
				UtilityLogCat.LogCatError(TAG, "mArrayList is Null");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the slide thread so no advances are posted while the activity is not in the
		// foreground.
		stopThread();
	}

	/**
	 * Only clears the flag and drops the reference. The thread ends after its current sleep.
	 */
	private void stopThread() {
		try {
			if (mSlideShowThread != null) {
				mSlideShowThread.setSlideShowRunning(false);
				mSlideShowThread = null;
			} else {
				UtilityLogCat.LogCatError(TAG, "SLIDE SHOW  THREAD EQUALS NULL");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces any running thread with a fresh one. This restarts the interval count, so the next
	 * advance comes a full interval after the latest call.
	 */
	private void inItSlideShowThread() {
		try {
			if (mSlideShowThread != null) {
				stopThread();
				UtilityLogCat.LogCatError(TAG, "Thread Stopped");
			} else {
				UtilityLogCat.LogCatError(TAG, "mSlideShowThread is Null");
			}
			mSlideShowThread = new SlideShowThread();
			mSlideShowThread.start();
			UtilityLogCat.LogCatError(TAG, "Thread Started");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		UtilityLogCat.LogCatInfo(TAG, "onPageScrollStateChanged = " + state);
		// Any scroll state change restarts the thread, delaying the next automatic advance.
		inItSlideShowThread();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		try {
			UtilityLogCat.LogCatInfo(TAG, "onPageScrolled =" + position);
			// Pauses the current thread while the user drags. With no thread, the
			// NullPointerException is caught.
			mSlideShowThread.setSlideShowRunning(false);
			CURRENT_SLIDE_POSITION = position;
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPageSelected(int position) {
		UtilityLogCat.LogCatInfo(TAG, "onPageSelected =" + position);
		// The next tick advances from the page the user chose.
		CURRENT_SLIDE_POSITION = position;
		inItSlideShowThread();

	}

	/**
	 * Loops until its flag is cleared, sleeping CONSTANTS.SLIDE_SHOW_INTERVALS per tick and
	 * posting each advance to the UI thread.
	 */
	private class SlideShowThread extends Thread {
		private boolean isSlideShowRunning = true;

		public synchronized boolean isSlideShowRunning() {
			return isSlideShowRunning;
		}

		public synchronized void setSlideShowRunning(boolean isSlideShowRunning) {
			this.isSlideShowRunning = isSlideShowRunning;
		}

		@Override
		public void run() {

			super.run();
			try {
				// Runs while this flag is true; setSlideShowRunning(false) ends the loop after
				// the current sleep, so at most one more tick is posted.
				while (isSlideShowRunning()) {
					// advance the view pager one page per interval; after the
					// last page start again from the first one
					UtilityLogCat.LogCatError(TAG, "run()");
					// Wrap-around: with 5 slides, position 4 is at least 4, so it becomes -1 and
					// the tick's increment moves to page 0.
					if (CURRENT_SLIDE_POSITION >= (TOTAL_SLIDES_COUNT - 1)) {
						CURRENT_SLIDE_POSITION = -1;
					}
					UtilityLogCat.LogCatError(TAG, "TOTAL_SLIDES_COUNT =" + TOTAL_SLIDES_COUNT);
					try {
						UtilityLogCat.LogCatError(TAG, "Thread Going to sleep");
						Thread.sleep(CONSTANTS.SLIDE_SHOW_INTERVALS);
						UtilityLogCat.LogCatError(TAG, "Thread awake");
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					synchronized (SlideShowThread.this) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {

								// isSlideShowStarted is an activity field, set on the first tick
								// and never reset here. The first tick advances without checking
								// the running flag; later ticks advance only while it is set.
								if (!isSlideShowStarted) {
									try {
										CURRENT_SLIDE_POSITION++;
										isSlideShowStarted = true;
										mIconPageIndicator.setCurrentItem(CURRENT_SLIDE_POSITION);
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else if (isSlideShowRunning()) {
									CURRENT_SLIDE_POSITION++;
									UtilityLogCat.LogCatError(TAG, "CURRENT_SLIDE_POSITION =" + CURRENT_SLIDE_POSITION);
									if (isSlideShowRunning()) {
										UtilityLogCat.LogCatError(TAG, "isSlideShowRunning() = true");
										UtilityLogCat.LogCatError(TAG, "run() Change Slider=" + CURRENT_SLIDE_POSITION);
										mIconPageIndicator.setCurrentItem(CURRENT_SLIDE_POSITION);
									}
								} else {
									UtilityLogCat.LogCatError(TAG, "isSlideShowRunning() = false");
								}

							}
						});
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Registered in inIt. It rebuilds the slides whenever the feed-available broadcast arrives.
	 */
	private class NewsFeedsReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			UIUtility.showDebugToast(HomeActivity.this, "News Feeds Data Available now");
			checkForNewsFeedsDB(context);
		}

	}

	private void inItHandler() {
		// Created on the main thread in onCreate, so messages are handled on the UI thread where
		// views may be changed.
		mHandler = new Handler() {
			private String TAG = HomeActivity.TAG;

			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				case CONSTANTS.ONFAILURE:

					// Each case calls msg.obj.toString(), so a message with a null obj throws
					// here.
					UtilityLogCat.LogCatVerbose(TAG, msg.obj.toString());
					FragmentHelper.removeDialogFragment(mWaitDialogFragment);
					break;
				case CONSTANTS.ONSTART:

					UtilityLogCat.LogCatVerbose(TAG, msg.obj.toString());
					break;
				case CONSTANTS.ONFINISH:

					UtilityLogCat.LogCatVerbose(TAG, msg.obj.toString());
					break;
				case CONSTANTS.ONNEWSFEEDS_SUCCESS:
					UtilityLogCat.LogCatVerbose(TAG, msg.obj.toString());
					FragmentHelper.removeDialogFragment(mWaitDialogFragment);
					// Rebuilds from CONSTANTS.mNewsFeeds; this handler does not parse msg.obj into
					// it.
					inItSlideFragment();
					break;
				default:
					break;
				}
			}
		};
	}

}
