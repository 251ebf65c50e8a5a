/*
 * Runs a background data sync each time any broadcast reaches it. It first builds a Handler for
 * web-client callbacks, then starts four syncs in order: news feeds, coffee shops, category,
 * products. Each sync asks Web_Client to fetch when NetworkManager reports the device online.
 * Category and product also parse their stored JSON from DataHelper with Gson on a new thread into
 * shared CONSTANTS fields, but only when that JSON is non-null. The Handler only logs callback
 * messages, plus a debug toast for news-feed success.
 */
package com.dalronia.broadcastlisteners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dalronia.R;
import com.dalronia.constants.CONSTANTS;
import com.dalronia.data.DataHelper;
import com.dalronia.networkmanager.NetworkManager;
import com.dalronia.pojo.Category;
import com.dalronia.pojo.Products;
import com.dalronia.uiutility.UIUtility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.log.logcat.UtilityLogCat;
import com.evbevex.Web_Client;
import com.evbevex.Web_Constants;

public class SyncReceiver extends BroadcastReceiver {

	/**
	 * Rebuilt on every onReceive and shared by the four requests of that pass.
	 */
	private Handler mHandler;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Must run before the syncs, because each Web_Client call is handed mHandler and would
		// otherwise get null on the first pass.
		inItHandler(context);
		syncNewsFeedsInBG(context);
		syncCoffeeShopInBG(context);
		syncCategoryInBG(context);
		syncProductInBG(context);

	}

	private void syncCategoryInBG(final Context context) {

		// Online: request the menu with the coffee menu constant; offline: only log the
		// connectivity error string.
		if (NetworkManager.isOnline(context))
			Web_Client.getCategoryInfo(mHandler, context,
					Web_Constants.MENU_COFFEE);
		else
			UtilityLogCat.LogCatError(
					"Dalronia Sync Receiver",
					context.getResources().getString(
							R.string.network_connectivity_problem));

		UIUtility.showDebugToast(context, "Category (Menu) doesn't exist in DB");

		// Sync DBData to Category Local Object, when the DB holds any
		if (DataHelper.getMenuKortJson(context) != null)
		new Thread(new Runnable() {

			@Override
			public void run() {

				// Parsing runs off the thread that calls onReceive; the result replaces the shared
				// CONSTANTS.mCategoryData that other code reads.
				Gson gson = new GsonBuilder().create();
				CONSTANTS.mCategoryData = gson.fromJson(
						DataHelper.getMenuKortJson(context), Category.class);

				UIUtility.showDebugToast(context,
						"Category (Menu) is already exist in DB");

				UtilityLogCat.LogCatVerbose("Dalronia Sync Receiver",
						"Category (Menu) Data Already in DB="
								+ CONSTANTS.mCategoryData.toString());

			}
		}).start();

	}

	private void syncCoffeeShopInBG(final Context context) {

		// Unlike the other syncs, nothing is logged when the device is offline.
		if (NetworkManager.isOnline(context))
			Web_Client.getStoreInfo(mHandler, context,
					Web_Constants.COFFEE_BARS_URL);

		UIUtility.showDebugToast(context, "CoffeeShop doesn't exist in DB");
	}

	private void syncNewsFeedsInBG(final Context context) {
		// fetch already load newsfeeds from DB
		DataHelper.getNewsFeedsJson(context);

		if (NetworkManager.isOnline(context)) {
			Web_Client.getNewsFeedsInfo(mHandler, context,
					Web_Constants.NEWS_FEEDS_URL);

		} else
			UIUtility.showDebugToast(context, "Device is offline");

		UIUtility.showDebugToast(context, "News Feeds doesn't exist in DB");

	}

	private void syncProductInBG(final Context context) {
		// The try only covers work on this thread; an exception inside the spawned thread is not
		// caught here.
		try {
			DataHelper.getProductJson(context);

			if (NetworkManager.isOnline(context)) {
				Web_Client.getProductInfo(mHandler, context,
						Web_Constants.PRODUCT_URL);
			} else {

				UtilityLogCat.LogCatError(
						"Dalronia Sync Receiver",
						context.getResources().getString(
								R.string.network_connectivity_problem));
			}

			UIUtility.showDebugToast(context,
					"Product doesn't exist in DB");

			// Sync DBData to Product Local Object, when the DB holds any
			if (DataHelper.getProductJson(context) != null)
			new Thread(new Runnable() {

				@Override
				public void run() {

					Gson gson = new GsonBuilder().create();
					CONSTANTS.mProducts = gson.fromJson(
							DataHelper.getProductJson(context), Products.class);

					UIUtility.showDebugToast(context,
							"Product  is already exist in DB");

					UtilityLogCat.LogCatInfo("Dalronia Sync Receiver",
							"Product  Data Already in DB="
									+ CONSTANTS.mProducts.toString());

				}
			}).start();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void inItHandler(final Context context) {

		// The no-argument Handler constructor binds to the looper of the thread running onReceive,
		// so callbacks are handled there.
		mHandler = new Handler() {

			private String TAG = "Dalronia Sync Receiver";

			@Override
			public void dispatchMessage(Message msg) {
				// Every handled case calls msg.obj.toString(), so these messages need a non-null
				// obj; what values without a case are ignored.
				switch (msg.what) {
				case CONSTANTS.ONFAILURE:
					UtilityLogCat.LogCatVerbose(TAG, msg.obj.toString());

					break;
				case CONSTANTS.ONSTART:
					UtilityLogCat.LogCatVerbose(TAG, msg.obj.toString());

					break;
				case CONSTANTS.ONFINISH:
					UtilityLogCat.LogCatVerbose(TAG, msg.obj.toString());

					break;

				// Only news-feed success gets its own case here; it logs and shows a debug toast.
				case CONSTANTS.ONNEWSFEEDS_SUCCESS:
					UtilityLogCat.LogCatVerbose(TAG, msg.obj.toString());
					UIUtility.showDebugToast(context, "NewsFeeds Loaded In BG");

					break;
				}

			}
		};

	}
}
