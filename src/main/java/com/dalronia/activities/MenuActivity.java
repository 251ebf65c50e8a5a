/*
 * Shows the category menu as a list and opens a product list for the tapped category. Category and
 * product data live in static fields on CONSTANTS that other screens also use. onCreate uses data
 * that is already loaded. Otherwise it reads cached JSON through DataHelper, and when nothing is
 * cached and the device is online it asks Web_Client for the data while a wait dialog is shown.
 * Web_Client replies through mHandler. Its category-success branch fills the list and then
 * requests products if none are loaded. Two broadcast receivers are registered during setup and
 * unregistered in onDestroy.
 */
package com.dalronia.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.dalronia.R;
import com.dalronia.adapters.CategoryAdapter;
import com.dalronia.broadcastlisteners.BroadcastIntents;
import com.dalronia.constants.CONSTANTS;
import com.dalronia.data.DataHelper;
import com.dalronia.fragmentmanager.FragmentHelper;
import com.dalronia.fragments.ProductFragment;
import com.dalronia.fragments.WaitDialogFragment;
import com.dalronia.networkmanager.NetworkManager;
import com.dalronia.pojo.Category;
import com.dalronia.pojo.CategoryPojo;
import com.dalronia.pojo.ProductPojo;
import com.dalronia.pojo.Products;
import com.dalronia.uiutility.UIUtility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.log.logcat.UtilityLogCat;
import com.evbevex.Web_Client;
import com.evbevex.Web_Constants;

import java.util.ArrayList;

/**
 * MenuActivity is displaying the list of menu (categories).
 * 
 */
public class MenuActivity extends BaseActivity implements ProductFragment.ProductFragmentCallBack {

	private static final String TAG = MenuActivity.class.getSimpleName();

	private ListView mCategoryMenuListView;
	private CategoryAdapter mCategoryAdapter;

	/**
	 * Receives Web_Client results on the main thread; it must exist before any request, because it
	 * is passed to every Web_Client call.
	 */
	private Handler mHandler;

	private final int mRoot_Container_ID = R.id.root_container_id;
	private MenuKortReceiver mMenuKortReceiver;
	private TextView mHeaderTxt;
	private WaitDialogFragment mWaitDialogFragment;
	private ProductReceiver mProductReceiver;

	public MenuActivity() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);

		// Order matters: inIt creates the list view that inItAdapter needs, inItFragment creates
		// the dialog the cache check may show, and inItHandler creates the handler the web
		// requests report to.
		inIt();
		inItFragment();
		inItHandler();

		// If the menu kort isn't loaded yet, check the cached DB.
		if (CONSTANTS.mCategoryData == null) {
			checkForOffLineDB();
		} else {
			// The cast needs getCategoryPojoList to return an ArrayList at runtime; any other List
			// type throws ClassCastException.
			inItAdapter((ArrayList<CategoryPojo>) CONSTANTS.mCategoryData
					.getCategoryPojoList());
		}
	}

	@Override
	protected void onStart() {
		// Records a page view under the menu title before the normal start.
		super.onTrackPageView(getResources().getString(R.string.menukort));
		super.onStart();
	}

	private void checkForOffLineDB() {

		/***
		 * Check for Category Data if exist in cached DB or not.
		 * **/
		checkForCategoryCachedDB(this);
	}

	/**
	 * It is checking the product exists in cached db or not
	 * **/
	private void checkForProductsCachedDB(Context context) {
		// If product doesn't exist in DB, then fetch from web service.
		try {
			Gson productGson = new GsonBuilder().create();
			// A null result means no cached products, which starts the online fetch path.
			String productJson = DataHelper.getProductJson(context);

			if (productJson == null) {
				if (NetworkManager.isOnline(context)) {
					// Shows the wait dialog only if it is not already visible, so the same
					// instance is never shown twice.
					if (!mWaitDialogFragment.isVisible()) {
						FragmentHelper.showDialogFragment(this,
								mWaitDialogFragment, "Product_Dialog_Tag");
					}
					// The result arrives on mHandler; both ONPRODUCT_SUCCESS and ONFAILURE dismiss
					// the wait dialog.
					Web_Client.getProductInfo(mHandler, context,
							Web_Constants.PRODUCT_URL);
				} else {
					// When offline, the method only logs; no dialog is shown and no retry is
					// scheduled.
					UtilityLogCat
							.LogCatError(
									TAG,
									this.getResources()
											.getString(
													R.string.network_connectivity_problem));

				}
				// This debug toast runs whether or not a request was sent.
				UIUtility
						.showDebugToast(context, "Product doesn't exist in DB");
			}
			/** If product is already exist in DB **/
			else {
				// Reads the cached JSON again instead of reusing productJson, then parses it into
				// the shared static product holder.
				CONSTANTS.mProducts = productGson.fromJson(
						DataHelper.getProductJson(context), Products.class);
				UIUtility.showDebugToast(context,
						"Product  is already exist in DB");
				UtilityLogCat.LogCatInfo(TAG, "Product  Data Already in DB="
						+ CONSTANTS.mProducts.toString());
			}

		} catch (Exception e) {
			// Any failure, including a Gson parse error, is only printed, and CONSTANTS.mProducts
			// keeps its previous value.
			e.printStackTrace();
		}
	}

	private void checkForCategoryCachedDB(Context context) {
		// If category (Menu) doesn't exist in DB, then fetch from web service.
		try {

			Gson categoryGson = new GsonBuilder().create();
			String categoryJson = DataHelper.getMenuKortJson(context);

			if (categoryJson == null) {
				if (NetworkManager.isOnline(context)) {
					FragmentHelper.showDialogFragment(this,
							mWaitDialogFragment, "MenuKort_Dialog_Tag");
					// On success the handler fills the list and, if products are still missing,
					// requests them too; there products are chained from the network reply instead
					// of from here.
					Web_Client.getCategoryInfo(mHandler, context,
							Web_Constants.MENU_COFFEE);
				} else {
					UtilityLogCat
							.LogCatError(
									TAG,
									this.getResources()
											.getString(
													R.string.network_connectivity_problem));

				}
				UIUtility.showDebugToast(context,
						"Category (Menu) doesn't exist in DB");
			}
			/** If menu is already exist in DB **/
			else {
				CONSTANTS.mCategoryData = categoryGson.fromJson(
						DataHelper.getMenuKortJson(context), Category.class);

				UIUtility.showDebugToast(context,
						"Category (Menu) is already exist in DB");
				UtilityLogCat.LogCatVerbose(TAG,
						"Category (Menu) Data Already in DB="
								+ CONSTANTS.mCategoryData.toString());

				// On the cached path the list is filled right away, and products are checked only
				// after the categories are in place.
				inItAdapter((ArrayList<CategoryPojo>) CONSTANTS.mCategoryData
						.getCategoryPojoList());
				checkForProductsCachedDB(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*** It will register the receiver to receive the broadcast intent. **/
	private void registerMenuKortListener() {
		mMenuKortReceiver = new MenuKortReceiver();

		// Registered with no matching broadcast sender in this class; the receiver only shows a
		// debug toast.
		registerReceiver(mMenuKortReceiver, new IntentFilter(
				BroadcastIntents.CATEGORY_AVAILABLE));

	}

	/** It will register the receiver of Product detail. **/
	private void registerProductDetailListener() {
		mProductReceiver = new ProductReceiver();
		registerReceiver(mProductReceiver, new IntentFilter(
				BroadcastIntents.PRODUCTS_AVAILABLE));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Exceptions from unregistering are printed and swallowed, so onDestroy never fails
		// because of them.
		try {
			unregisterReceiver(mMenuKortReceiver);
			unregisterReceiver(mProductReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Return all products on behalf of category ID.
	 * 
	 * @param id
	 *            is the id of category.
	 * **/
	private ArrayList<ProductPojo> getProductsOfCatID(final int id

	) {
		// Keeps every product whose category ID equals id. For example, products with category IDs
		// 3, 5 and 3 and an id of 3 give a list of two items.
		ArrayList<ProductPojo> mTempProductPojo = new ArrayList<ProductPojo>();

		try {

			for (ProductPojo pojo : CONSTANTS.mProducts.getmProductPojoList()) {
				if (pojo.getCategoryId() == id) {
					mTempProductPojo.add(pojo);
				}
			}

			UtilityLogCat.LogCatVerbose(TAG, "Category Product ="
					+ mTempProductPojo.toString());

			// An empty match opens nothing, so tapping a category with no products leaves the
			// screen unchanged.
			if (mTempProductPojo != null && mTempProductPojo.size() > 0) {
				FragmentHelper.openNewFragment(this,
						ProductFragment.newInstance(mTempProductPojo),
						mRoot_Container_ID);
			}
			return mTempProductPojo;
		} catch (NullPointerException e) {
			e.printStackTrace();
			return mTempProductPojo;
		}
	}

	private void inIt() {
		mCategoryMenuListView = (ListView) findViewById(R.id.list_view);

		// The row position indexes the same static category list the adapter was built from, so
		// the two must stay in step.
		mCategoryMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> listview, View v,
					int position, long id) {

				try {
					UIUtility.showDebugToast(MenuActivity.this,
							"Clicked At ="
									+ ((ArrayList<CategoryPojo>) CONSTANTS.mCategoryData
											.getCategoryPojoList()).get(
											position).getHead());

					// Stores the tapped category's head text in a shared static field before the
					// product fragment opens.
					CONSTANTS.mProductSelect_Name = ((ArrayList<CategoryPojo>) CONSTANTS.mCategoryData
							.getCategoryPojoList()).get(position).getHead();
					getProductsOfCatID(((ArrayList<CategoryPojo>) CONSTANTS.mCategoryData
							.getCategoryPojoList()).get(position).getId());
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}

			}
		});

		// Registering here means registration happens once per onCreate, matching the two
		// unregister calls in onDestroy.
		this.registerMenuKortListener();
		this.registerProductDetailListener();

		mHeaderTxt = (TextView) findViewById(R.id.header_txt_id);
		// This cast requires the application to be a DalroniaApplication.
		mHeaderTxt.setTypeface(((DalroniaApplication) getApplication())
				.getmBarmenoBoldFont());
	}

	private void inItAdapter(ArrayList<CategoryPojo> lArrayList) {
		// A new adapter is built on every call, so a reload replaces the list contents instead of
		// appending to them.
		mCategoryAdapter = new CategoryAdapter(lArrayList, this);
		mCategoryMenuListView.setAdapter(mCategoryAdapter);
	}

	/** THis handles the response of server response when it is completed. **/
	private void inItHandler() {
		// The no-argument Handler binds to the creating thread's looper, here the main thread.
		// dispatchMessage is overridden, so each message goes straight to this switch and skips
		// handleMessage.
		mHandler = new Handler() {
			private String TAG = MenuActivity.TAG;

			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
				// A failed request dismisses the wait dialog so the screen does not stay blocked.
				case CONSTANTS.ONFAILURE:
					UtilityLogCat.LogCatVerbose(TAG, msg.obj.toString());
					FragmentHelper
							.removeDialogFragment(mWaitDialogFragment);
					break;
				case CONSTANTS.ONSTART:
					UtilityLogCat.LogCatVerbose(TAG, msg.obj.toString());

					break;

				case CONSTANTS.ONFINISH:
					UtilityLogCat.LogCatVerbose(TAG, msg.obj.toString());

					break;
				// Category (menu) loaded from the web service.
				case CONSTANTS.ONCATEGORY_SUCCESS:
					UtilityLogCat.LogCatVerbose(TAG, msg.obj.toString());

					/** Added list into manu adapter. **/
					inItAdapter((ArrayList<CategoryPojo>) CONSTANTS.mCategoryData
							.getCategoryPojoList());

					// Products are requested only if none are loaded. This branch leaves the wait
					// dialog up; the product success or failure message dismisses it.
					if (CONSTANTS.mProducts == null) {
						/*** If device is connected to internet. **/
						if (NetworkManager.isOnline(MenuActivity.this)) {
							Web_Client.getProductInfo(mHandler,
									MenuActivity.this,
									Web_Constants.PRODUCT_URL);
						} else {
							UtilityLogCat
									.LogCatError(
											TAG,
											MenuActivity.this
													.getResources()
													.getString(
															R.string.network_connectivity_problem));

						}
					}
					break;

				// Products loaded from the web service.
				case CONSTANTS.ONPRODUCT_SUCCESS:
					UtilityLogCat.LogCatVerbose(TAG, msg.obj.toString());
					// Products loaded from the network dismiss the dialog; the log reads
					// CONSTANTS.mProducts, so it relies on that field being set by now.
					FragmentHelper
							.removeDialogFragment(mWaitDialogFragment);
					UtilityLogCat.LogCatInfo(TAG, "Product (Web Service) = "
							+ CONSTANTS.mProducts.toString());
					break;
				}
			}
		};
	}

	private void inItFragment() {
		mWaitDialogFragment = WaitDialogFragment.newInstance();

	}

	/**
	 * For each product it requests two image URLs, built as path + size segment + name: one with
	 * the list size and one with the detail size. Each product gets a new AQuery; an exception
	 * ends the loop for the remaining products.
	 */
	private void loadAllProductImages() {
		try {
			for (ProductPojo iProductPojo : CONSTANTS.mProducts
					.getmProductPojoList()) {
				AQuery aQueryClient = new AQuery(this);
				aQueryClient.image(iProductPojo.getImage().getPath()
						+ Web_Constants.list_ImageSize
						+ iProductPojo.getImage().getName());
				aQueryClient.image(iProductPojo.getImage().getPath()
						+ Web_Constants.detail_ImageSize
						+ iProductPojo.getImage().getName());
				UtilityLogCat
						.LogCatVerbose(TAG, "Product Image URL (LIST) ="
								+ iProductPojo.getImage().getPath()
								+ Web_Constants.list_ImageSize
								+ iProductPojo.getImage().getName());
				UtilityLogCat
						.LogCatVerbose(TAG, "Product Image URL (Detail) ="
								+ iProductPojo.getImage().getPath()
								+ Web_Constants.detail_ImageSize
								+ iProductPojo.getImage().getName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only shows a debug toast; the category data itself arrives through mHandler.
	 */
	private class MenuKortReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			UIUtility.showDebugToast(MenuActivity.this,
					"MenuKortReceiver MenuKort Received");
		}
	}

	@Override
	public void onTrackDetailEvent(String category, String action,
			String label, long value) {
		// Forwards detail-screen events from ProductFragment to the tracking in BaseActivity.
		super.onTrackEvent(category, action, label, value);

	}

	private class ProductReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Like MenuKortReceiver, it only shows a debug toast.
			UIUtility.showDebugToast(context, "ProductReceiver Received");
		}

	}

}
