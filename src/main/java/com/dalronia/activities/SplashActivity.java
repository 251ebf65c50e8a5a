/*
 * Shows a splash fragment and, while it runs, preloads coffee shops, the category menu, products
 * and news feeds. When the fragment calls onFinish, it opens DalroniaMain. Each loader checks
 * DataHelper for cached JSON. When the JSON is missing and the device is online, it calls
 * Web_Client with mHandler. Cached categories and products are parsed on a new thread into static
 * CONSTANTS fields. News feeds are fetched again, and the bitmap cache is cleared, once more than
 * a day has passed since a timestamp kept in Prefs.
 */
package com.dalronia.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import com.androidquery.callback.BitmapAjaxCallback;
import com.dalronia.R;
import com.dalronia.constants.CONSTANTS;
import com.dalronia.data.DataHelper;
import com.dalronia.fragmentmanager.FragmentHelper;
import com.dalronia.fragments.SplashScreenFragment;
import com.dalronia.networkmanager.NetworkManager;
import com.dalronia.pojo.Category;
import com.dalronia.pojo.Products;
import com.dalronia.preferences.Prefs;
import com.dalronia.uiutility.UIUtility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.log.logcat.UtilityLogCat;
import com.evbevex.Web_Client;
import com.evbevex.Web_Constants;

import java.util.Date;

/**
 * SplashActivity display the iamges of Dalronia in sequence of splash screen and
 * then loads data in cached db and web services.
 * 
 */
public class SplashActivity extends BaseActivity implements SplashScreenFragment.SplashScreenCallBacks
{

	private static final String TAG = SplashActivity.class.getSimpleName();
	private final int Root_View_ID = R.id.root_container_id;

	private Handler mHandler;

	/**
	 * Holds the "lastTimeSaved" timestamp, in epoch milliseconds as a string, that isADayPassed
	 * compares against.
	 */
	private Prefs prefs;

	/**
	 * 24 × 60 × 60 × 1000 = 86,400,000 milliseconds.
	 */
	private static final long MILLISECONDS_IN_A_DAY = 86400000;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		FragmentHelper.pushRootFragment(this, SplashScreenFragment.newInstance(), Root_View_ID);
		inItHandler();
		inIt();
		// Sets the shared slide-show size to the big image size for later screens.
		Web_Constants.SLIDE_SHOW_IMAGES_DIMEN = Web_Constants.big_ImageSize;

		super.onTrackPageView(getResources().getString(R.string.splash_screen));
	}

	private void inItNewsImageSize()
	{
		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
		// Chooses a size bucket by pixel width: 720 gives Xhdpi, 480 gives Hdpi, and 320 gives
		// Mdpi.
		if (displaymetrics.widthPixels >= 700)
		{
			Web_Constants.SLIDE_SHOW_IMAGES_DIMEN = Web_Constants.Xhdpi;
		}
		else if (displaymetrics.widthPixels >= 470)
		{
			Web_Constants.SLIDE_SHOW_IMAGES_DIMEN = Web_Constants.Hdpi;
		}
		else
		{
			Web_Constants.SLIDE_SHOW_IMAGES_DIMEN = Web_Constants.Mdpi;
		}

	}

	private void inIt()
	{
		prefs = new Prefs(this);
	}

	@Override
	protected void onResume()
	{

		super.onResume();

		// onResume runs on each return to this screen, so the checks repeat; each loader skips
		// work when its data is already cached.
		if (isADayPassed())
		{
			UIUtility.showDebugToast(this, "24h passed load news feeds.");
			/** A day has passed, so load the news feeds again. **/
			loadNewsFeedsAfterADayPassedInBG(this);

			// Clearing AQuery's bitmap cache makes images download again after a day.
			BitmapAjaxCallback.clearCache();
		}
		else
		{
			UIUtility.showDebugToast(this, "24h doesn't passed yet.");
			/** Load the news feeds only if they aren't cached yet. **/
			loadNewsFeedsInBG(this);
		}

		loadCoffeeShopInBG(this);
		loadCategoryInBG(this);
		loadProductInBG(this);

	}

	private boolean isADayPassed()
	{
		boolean isPassed = false;
		Date currentDate = new Date();
		// A missing preference reads as "0", which the branch below treats as the first run.
		long lastTimeCheck = Long.parseLong(prefs.getValue("lastTimeSaved", "0"));
		if (lastTimeCheck > 0)
		{
			// The comparison is strict. Saved at T, a check at T + 90,000,000 ms passes and resets
			// the timestamp, while a check at exactly T + 86,400,000 ms does not.
			if ((currentDate.getTime() - lastTimeCheck) > MILLISECONDS_IN_A_DAY)
			{
				UtilityLogCat.LogCatVerbose(TAG, "15 second are past we need to refetch new data");
				prefs.setValue("lastTimeSaved", "" + currentDate.getTime());
				prefs.save();
				isPassed = true;
			}
			else
			{
				UtilityLogCat.LogCatVerbose(TAG, "15 seconds are not past yet");
			}
		}
		else if (lastTimeCheck == 0)
		{
			// On the first run it stores the current time and returns false, so the first full day
			// counts from here.
			prefs.setValue("lastTimeSaved", "" + currentDate.getTime());
			prefs.save();
			UtilityLogCat.LogCatVerbose(TAG, "Time is saved at startup.");
		}
		else
		{
			UtilityLogCat.LogCatVerbose(TAG, "15 seconds are not past yet");
		}

		// Only the branch that saves a new timestamp returns true.
		return isPassed;

	}

	private void loadProductInBG(final SplashActivity context)
	{
		try
		{
			/** If product doesn't exist in DB, then fetch from web service. **/
			String productJson = DataHelper.getProductJson(context);

			if (productJson == null)
			{
				if (NetworkManager.isOnline(context))
				{
					// Responses go to mHandler, which has no product-success case and only logs.
					Web_Client.getProductInfo(mHandler, context, Web_Constants.PRODUCT_URL);
				}
				else
				{
					UtilityLogCat.LogCatError(TAG, context.getResources().getString(R.string.network_connectivity_problem));

				}
				UIUtility.showDebugToast(context, "Product doesn't exist in DB");
			}
			/** If product is already exist in DB. **/
			else
			{
				// The cached JSON is parsed off the main thread and written to the shared static
				// field from that thread.
				new Thread(new Runnable()
				{

					@Override
					public void run()
					{
						Gson productGson = new GsonBuilder().create();
						CONSTANTS.mProducts = productGson.fromJson(DataHelper.getProductJson(context), Products.class);
						UIUtility.showDebugToast(context, "Product  is already exist in DB");
						UtilityLogCat.LogCatInfo(TAG, "Product  Data Already in DB=" + CONSTANTS.mProducts.toString());
					}

				}).start();
			}
		}

		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void loadCategoryInBG(final SplashActivity context)
	{
		/** If category (Menu) doesn't exist in DB, then fetch from web service. **/
		String categoryJson = DataHelper.getMenuKortJson(context);

		if (categoryJson == null)
		{
			if (NetworkManager.isOnline(context))
			{
				Web_Client.getCategoryInfo(mHandler, context, Web_Constants.MENU_COFFEE);
			}
			else
			{
				UtilityLogCat.LogCatError(TAG, context.getResources().getString(R.string.network_connectivity_problem));

			}
			UIUtility.showDebugToast(context, "Category (Menu) doesn't exist in DB");
		}
		/** If menu is already exist in DB. **/
		else
		{

			// The same background parse for categories; MenuActivity reads CONSTANTS.mCategoryData
			// later.
			new Thread(new Runnable()
			{

				@Override
				public void run()
				{
					Gson categoryGson = new GsonBuilder().create();
					CONSTANTS.mCategoryData = categoryGson.fromJson(DataHelper.getMenuKortJson(context), Category.class);
					UIUtility.showDebugToast(context, "Category (Menu) is already exist in DB");
					UtilityLogCat.LogCatVerbose(TAG, "Category (Menu) Data Already in DB=" + CONSTANTS.mCategoryData.toString());
				}
			}).start();
		}

	}

	private void loadCoffeeShopInBG(final SplashActivity context)
	{
		/***
		 * If it coffee shop doesn't exist in db, then
		 * load it from web server.
		 **/

		String coffeeShopJson = DataHelper.getCoffeeShopsJson(context);

		// Unlike the other loaders, nothing is logged when offline; the toast is shown in both
		// cases.
		if (coffeeShopJson == null)
		{
			if (NetworkManager.isOnline(context))
			{
				Web_Client.getStoreInfo(mHandler, context, Web_Constants.COFFEE_BARS_URL);
			}
			UIUtility.showDebugToast(context, "CoffeeShop doesn't exist in DB");

		}
	}

	private void loadNewsFeedsInBG(final Context context)
	{

		String newsFeeddata = DataHelper.getNewsFeedsJson(context);
		if (newsFeeddata == null)
		{
			if (NetworkManager.isOnline(context))
			{
				Web_Client.getNewsFeedsInfo(mHandler, context, Web_Constants.NEWS_FEEDS_URL);
			}
			else
			{
				UIUtility.showDebugToast(this, "Device is offline");
			}
			UIUtility.showDebugToast(context, "News Feeds doesn't exist in DB");
		}
	}

	private void loadNewsFeedsAfterADayPassedInBG(final Context context)
	{

		// Fetches whatever is cached, because a day has passed.
		if (NetworkManager.isOnline(context))
		{
			Web_Client.getNewsFeedsInfo(mHandler, context, Web_Constants.NEWS_FEEDS_URL);
		}
		else
		{
			UIUtility.showDebugToast(this, "Device is offline");
		}
		// This toast text is shown even when cached feeds exist.
		UIUtility.showDebugToast(context, "News Feeds doesn't exist in DB");

	}

	/**
	 * The splash fragment's start and progress callbacks are not used by this activity.
	 */
	@Override
	public void onCounterStart()
	{

	}

	@Override
	public void onProgress(int mProgress)
	{

	}

	@Override
	public void onFinish()
	{

		// Opens DalroniaMain and finishes the splash, so Back does not return to it.
		Intent aIntent = new Intent();
		aIntent.setClass(this, DalroniaMain.class);
		startActivity(aIntent);
		this.finish();

	}

	/** THis handles the response of server response when it is completed. **/
	private void inItHandler()
	{
		// Only logs results and toasts on news feeds; this handler stores nothing and dismisses no
		// dialog.
		mHandler = new Handler()
		{
			private String TAG = SplashActivity.TAG;

			@Override
			public void dispatchMessage(Message msg)
			{
				switch (msg.what)
				{

					case CONSTANTS.ONFAILURE:
						UtilityLogCat.LogCatVerbose(TAG, msg.obj.toString());
						break;
					case CONSTANTS.ONSTART:
						UtilityLogCat.LogCatVerbose(TAG, msg.obj.toString());

						break;

					case CONSTANTS.ONFINISH:
						UtilityLogCat.LogCatVerbose(TAG, msg.obj.toString());

						break;


					// News feeds loaded from the web service.
					case CONSTANTS.ONNEWSFEEDS_SUCCESS:
						UtilityLogCat.LogCatVerbose(TAG, msg.obj.toString());
						UIUtility.showDebugToast(SplashActivity.this, "NewsFeeds Loaded In BG");
						break;

				}
			}
		};
	}

}
