/*
 * Shows coffee shops in a list sorted by distance from the device's current location. The store
 * data lives in the shared static CONSTANTS.mStore; it is parsed from cached JSON through
 * DataHelper or, when nothing is cached and the device is online, requested through Web_Client,
 * whose result comes back as messages on mHandler. Each time the data arrives or GPSTracker
 * reports a new location, inItAdapter recomputes every store's distance, sorts the list in place
 * and rebinds the ListView. Tapping a row opens a CoffeeShopDetail fragment for the store at that
 * position and sends an analytics event.
 */
package com.dalronia.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalronia.R;
import com.dalronia.adapters.CoffeeShopAdapter;
import com.dalronia.broadcastlisteners.BroadcastIntents;
import com.dalronia.constants.CONSTANTS;
import com.dalronia.data.DataHelper;
import com.dalronia.fragmentmanager.FragmentHelper;
import com.dalronia.fragments.CoffeeShopDetail;
import com.dalronia.fragments.DialogFrg;
import com.dalronia.fragments.WaitDialogFragment;
import com.dalronia.networkmanager.NetworkManager;
import com.dalronia.pojo.Store;
import com.dalronia.pojo.StorePojo;
import com.dalronia.uiutility.UIUtility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.location.GPSTracker;
import com.log.logcat.UtilityLogCat;
import com.evbevex.Web_Client;
import com.evbevex.Web_Constants;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CofeShopActivity extends BaseActivity implements DialogFrg.DialogFrgCallback,GPSTracker.GPSTrackerLocationListener {
	private static final String TAG = CofeShopActivity.class.getSimpleName();
	private final int Root_View_ID = R.id.rooot_container_id;
	private View mRootView;
	private Handler mHandler;
	private WaitDialogFragment mWaitDialogFragment;
	private CoffeeShopAdapter mCoffeeShopAdapter;
	private ListView mCoffeeShopListView;
	private CoffeeShopListener mCoffeeShopListener;
	/**
	 * Created at the end of inIt, so it exists before onCreate checks it; this activity is also
	 * its location listener.
	 */
	private GPSTracker mGpsTracker;

	private TextView mHeaderTxt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cofe_shop);
		inIt();
		// Both checks must pass: the tracker must be able to locate the device, and the network
		// provider must be enabled. Otherwise the tracker's settings prompt is shown.
		if (mGpsTracker.canGetLocation() && isWifiLocationEnabled(this)) {
			UIUtility.showDebugToast(this, "Location is get successfully");
			UtilityLogCat.LogCatVerbose("Longitude",
					mGpsTracker.getLongitude() + "");
			UtilityLogCat.LogCatVerbose("Latitude", mGpsTracker.getLatitude()
					+ "");
			// A position of exactly (0,0) is treated as having no fix. The same test in
			// calculateCoffeeShopDistances sets every distance to zero.
			if (mGpsTracker.getLatitude() == 0
					&& mGpsTracker.getLongitude() == 0)
				UIUtility
						.showToastLengthShort(
								CofeShopActivity.this,
								getResources().getString(
										R.string.triangluation_problem));

		} else {
			mGpsTracker.showSettingsAlert();
		}
		mGpsTracker.setTrackerLocationListener(this);
		// Data already held in the static store from an earlier load is reused without reading the
		// cache or the network.
		if (CONSTANTS.mStore == null) {
			checkForOffLineDB();
		} else {
			inItAdapter((ArrayList<StorePojo>) CONSTANTS.mStore.getStorePojoList());
		}
	}

	@Override
	protected void onStart() {
		super.onTrackPageView(getResources().getString(R.string.kaffebarer));

		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Get the last location

		if (mGpsTracker.getLocation() == null) {
			UIUtility.showDebugToast(this, "Location object is null");
		} else {
			UIUtility.showDebugToast(this, "(" + mGpsTracker.getLatitude()
					+ "," + mGpsTracker.getLongitude() + ")");
		}

	}

	/**
	 * LOCATION_PROVIDERS_ALLOWED holds a comma-separated list of provider names. For example,
	 * "gps,network" gives true, while "gps" alone, an empty value or null gives false.
	 */
	private boolean isWifiLocationEnabled(Context mContext) {
		String mAllowedLocationProviders = android.provider.Settings.Secure
				.getString(mContext.getContentResolver(),
						android.provider.Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

		if (!TextUtils.isEmpty(mAllowedLocationProviders)) {
			String split[] = TextUtils.split(mAllowedLocationProviders, ",");
			for (String provider : split) {
				if (LocationManager.NETWORK_PROVIDER.equals(provider))
					return true;

			}
		}
		return false;
	}

	private void checkForOffLineDB() {
		checkForCoffeeShopCachedDB(CofeShopActivity.this);

	}

	/**
	 * The handler and the wait dialog are created here, before onCreate calls checkForOffLineDB,
	 * because the network branch of that method uses both.
	 */
	private void inIt() {
		mRootView = findViewById(R.layout.activity_cofe_shop);
		mCoffeeShopListView = (ListView) findViewById(R.id.list_view);
		mCoffeeShopListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> listview, View view,
							int position, long id) {
						pushDetailFragment(position);
					}
				});
		registerCoffeeShopListener();
		inItHandler();
		inItFragment();
		mHeaderTxt = (TextView) findViewById(R.id.header_txt_id);
		mHeaderTxt.setTypeface(((DalroniaApplication) getApplication())
				.getmBarmenoBoldFont());

		mGpsTracker = new GPSTracker(this);

	}

	/**
	 * The position indexes CONSTANTS.mStore's list directly. It matches the row tapped only while
	 * getStorePojoList returns the same list that inItAdapter sorted and handed to the adapter.
	 * The row position is also sent as the event value.
	 */
	private void pushDetailFragment(int position) {
		CoffeeShopDetail detailFragment = CoffeeShopDetail
				.newInstance(((ArrayList<StorePojo>) CONSTANTS.mStore
						.getStorePojoList()).get(position));
		UtilityLogCat.LogCatVerbose(
				TAG,
				((ArrayList<StorePojo>) CONSTANTS.mStore.getStorePojoList())
						.get(position).toString());
		FragmentHelper.openNewFragment(this, detailFragment, R.id.rooot_container_id);
		// Analytics
		super.onTrackEvent(getResources().getString(R.string.caffee_shop_category), getResources().getString(R.string.caffee_shop_category_action), ((ArrayList<StorePojo>) CONSTANTS.mStore
				.getStorePojoList())
				.get(position).getHead().toUpperCase(),position);
		
		

	}

	/**
	 * Registered here and unregistered in onDestroy; the two calls are a pair.
	 */
	private void registerCoffeeShopListener() {
		mCoffeeShopListener = new CoffeeShopListener();
		registerReceiver(mCoffeeShopListener, new IntentFilter(
				BroadcastIntents.STORE_AVAILABLE));

	}

	private class CoffeeShopListener extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			UIUtility.showDebugToast(context, "CoffeeShopListener");
			// A STORE_AVAILABLE broadcast runs the same cache check again, so newly stored JSON is
			// parsed and shown.
			checkForCoffeeShopCachedDB(context);

			Intent mIntent = new Intent();
			CofeShopActivity.this.startActivity(Intent.createChooser(mIntent,
					"Title"));

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mCoffeeShopListener);
	}

	/**
	 * When cached JSON exists, it is parsed with Gson into CONSTANTS.mStore and shown at once.
	 * When it doesn't, the wait dialog is shown and a request is made, but only if the device is
	 * online; the list is then filled later by the ONSTORE_SUCCESS message. When offline with no
	 * cache, nothing is loaded.
	 */
	private void checkForCoffeeShopCachedDB(Context mContext) {
		// first check for caffeShopcached in local db
		Gson gson = new GsonBuilder().create();
		if (DataHelper.getCoffeeShopsJson(mContext) != null) {
			CONSTANTS.mStore = gson.fromJson(
					DataHelper.getCoffeeShopsJson(mContext), Store.class);
			UIUtility.showDebugToast(mContext,
					"CoffeeShop is already exist in DB");
			UtilityLogCat.LogCatVerbose(TAG,
					"CoffeeShop Data Already in DB=" + CONSTANTS.mStore.toString());
			inItAdapter((ArrayList<StorePojo>) CONSTANTS.mStore.getStorePojoList());
		} else {
			if (NetworkManager.isOnline(mContext)) {
				FragmentHelper.showDialogFragment(this, mWaitDialogFragment,
						"CoffeeShop_Dialog_Tag");
				// got to fetch data from server only if connectivity is online
				Web_Client.getStoreInfo(mHandler, mContext,
						Web_Constants.COFFEE_BARS_URL);
			}
			UIUtility.showDebugToast(mContext,
					"CoffeeShop doesn't exist in DB");

		}

	}

	/**
	 * Spherical law of cosines: the arc between the points is found in degrees and converted to
	 * statute miles at 60 nautical miles per degree times 1.1515. For example, an arc of 1 degree
	 * gives 69.09.
	 */
	private double distance(double lat1, double lon1, double lat2, double lon2) {
		double theta = lon1 - lon2;
		double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2))
				+ Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2))
				* Math.cos(deg2rad(theta));
		dist = Math.acos(dist);
		dist = rad2deg(dist);
		dist = dist * 60 * 1.1515;
		return (dist);
	}

	private double deg2rad(double deg) {
		return (deg * Math.PI / 180.0);
	}

	private double rad2deg(double rad) {
		return (rad * 180.0 / Math.PI);
	}

	/**
	 * Distances are computed before sorting, because the comparator reads the numeric value that
	 * calculateCoffeeShopDistances stores.
	 */
	private void inItAdapter(ArrayList<StorePojo> mArrayList) {
		calculateCoffeeShopDistances(mArrayList);
		Collections.sort(mArrayList, new SortCoffeeShopComparator());

		for (StorePojo mStorePojo : mArrayList) {
			UtilityLogCat.LogCatInfo("Distance",
					mStorePojo.getDistance() + "");
		}

		mCoffeeShopAdapter = new CoffeeShopAdapter(mArrayList, this);
		mCoffeeShopListView.setAdapter(mCoffeeShopAdapter);
		mCoffeeShopAdapter.notifyDataSetChanged();
	}

	/**
	 * Each store's location string is split on ':' into latitude and longitude, and
	 * Location.distanceBetween writes the distance in metres into mCurrentResults[0]. For example,
	 * 1534.7 m becomes 1.5347 km, which is stored as the number and shown as "1.53". A failure on
	 * one store is caught and logged, and that store keeps its previous distance values.
	 */
	private void calculateCoffeeShopDistances(ArrayList<StorePojo> mArrayList) {
		// computes each store's distance from the current position
		DecimalFormat df = new DecimalFormat("##0.00");
		UtilityLogCat.LogCatInfo("Size", mArrayList.size() + "");

		for (int i = 0; i < mArrayList.size(); i++) {
			try {
				// stored as "latitude:longitude"
				String[] location = mArrayList.get(i).getLocation().split(":");
				float[] mCurrentResults = new float[1];
				if (mGpsTracker.getLatitude() == 0
						&& mGpsTracker.getLongitude() == 0) {
					mArrayList.get(i).setDistance("0.00");
					mArrayList.get(i).setDistanceUsedInCalculation(0.00);
				} else {
					Location.distanceBetween(mGpsTracker.getLatitude(),
							mGpsTracker.getLongitude(),
							Double.parseDouble(location[0]),
							Double.parseDouble(location[1]),
							mCurrentResults);
					mArrayList.get(i).setDistance(
							df.format(mCurrentResults[0] / 1000.0F));
					mArrayList.get(i).setDistanceUsedInCalculation(
							mCurrentResults[0] / 1000.0F);
				}
			} catch (NullPointerException mNullPointerException) {

				mNullPointerException.printStackTrace();
			} catch (IndexOutOfBoundsException mIndexOutOfBoundsException) {
				mIndexOutOfBoundsException.printStackTrace();

			} catch (Exception mException) {
				mException.printStackTrace();

			}

		}
	}

	private void inItFragment() {
		mWaitDialogFragment = WaitDialogFragment.newInstance();
	}

	private void inItHandler() {
		// Overriding dispatchMessage handles every message here directly, without going through a
		// callback or handleMessage.
		mHandler = new Handler() {

			private String TAG = CofeShopActivity.TAG;

			// message codes sent back by Web_Client.getStoreInfo
			@Override
			public void dispatchMessage(Message msg) {

				switch (msg.what) {
				case CONSTANTS.ONFAILURE:
					UtilityLogCat.LogCatVerbose(TAG, msg.obj.toString());
					// The wait dialog is removed on both failure and success; ONSTART and ONFINISH
					// only log.
					FragmentHelper.removeDialogFragment(mWaitDialogFragment);
					break;
				case CONSTANTS.ONSTART:
					UtilityLogCat.LogCatVerbose(TAG, msg.obj.toString());
					break;
				case CONSTANTS.ONFINISH:
					UtilityLogCat.LogCatVerbose(TAG, msg.obj.toString());
					break;
				case CONSTANTS.ONSTORE_SUCCESS:
					UtilityLogCat.LogCatVerbose(TAG, msg.obj.toString());
					FragmentHelper.removeDialogFragment(mWaitDialogFragment);
					// Reads CONSTANTS.mStore, so that field must already be filled when this
					// message arrives.
					inItAdapter((ArrayList<StorePojo>) CONSTANTS.mStore.getStorePojoList());
					break;
				}

			}

		};
	}

	/**
	 * Clears the shown list, if any, before fetching again. When offline, a toast is shown and the
	 * list is kept.
	 */
	public void onRefreshStoreList(View v) {
		UIUtility.showDebugToast(this, "onRefresh");
		if (NetworkManager.isOnline(CofeShopActivity.this)) {
			if (mCoffeeShopAdapter != null)
				mCoffeeShopAdapter.clear();
			FragmentHelper.showDialogFragment(this, mWaitDialogFragment,
					"CoffeeShop_Dialog_Tag");
			// got to fetch data from server only if connectivity is online
			Web_Client.getStoreInfo(mHandler, CofeShopActivity.this,
					Web_Constants.COFFEE_BARS_URL);

		} else
			UIUtility.showToastLengthShort(
					CofeShopActivity.this,
					getResources().getString(
							R.string.network_connectivity_problem));
	}

	@Override
	public void onPositiveBtn() {
		Intent intent = new Intent(
				Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivity(intent);

	}

	@Override
	public void onNegativeBtn() {

	}

	/**
	 * Called by GPSTracker with a new position; distances are recomputed and the list re-sorted.
	 * The catch covers the case where no store data has been loaded yet.
	 */
	@Override
	public void onLatestLocationAvailable() {
		try {
			UIUtility.showDebugToast(this, "onLocationChanged");
			inItAdapter((ArrayList<StorePojo>) CONSTANTS.mStore.getStorePojoList());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Orders stores by ascending numeric distance and returns 0 for equal distances.
	 * Collections.sort is stable, so stores at equal distances keep their order.
	 */
	private class SortCoffeeShopComparator implements
			Comparator<StorePojo> {

		@Override
		public int compare(StorePojo lhs, StorePojo rhs) {
			int compare = 0;
			try {
				if (lhs.getDistanceUsedInCalculation() > rhs
						.getDistanceUsedInCalculation())
					compare = 1;
				else if (lhs.getDistanceUsedInCalculation() < rhs
						.getDistanceUsedInCalculation())
					compare = -1;

			} catch (Exception e) {
				e.printStackTrace();
			}

			return compare;
		}

	}
}
