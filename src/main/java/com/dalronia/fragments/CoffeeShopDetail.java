/*
 * Displays one coffee shop: newInstance packs a StorePojo into the arguments, onCreateView
 * inflates the layout and inIt binds and styles its views, and onActivityCreated fills them. Rows
 * for free wifi, full menu and coffee-club payment are hidden unless their flag equals "1". A
 * child SupportMapFragment is placed in the map container, and one second later a marker is added
 * at the store's position and the camera zooms to it. inIt must run before onActivityCreated,
 * because that method writes to the fields it sets.
 */
package com.dalronia.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalronia.R;
import com.dalronia.constants.CONSTANTS;
import com.dalronia.pojo.StorePojo;
import com.dalronia.uiutility.UIUtility;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class CoffeeShopDetail extends Fragment {

	private TextView mOpeningTimeTxt;
	private TextView mOpeningTimeDetailTxt;
	private TextView mDistanceTxt;
	private TextView mAddressTxt;
	private TextView mZipTxt;
	private TextView mCityTxt;
	private TextView mPhoneNumberTxt;
	private TextView mPhoneNumberTxtRHS;
	private TextView mHeaderTxt;
	private View mCoffeeClubContainer;
	private RelativeLayout mFreeWifiContainer;
	private RelativeLayout mFullMenuContainer;
	/**
	 * Always overwritten from the arguments in onActivityCreated, so a value given through
	 * setStorePojo before that point does not last.
	 */
	private StorePojo mStorePojo;
	private static final int ZOOMIN_ANIMATION_DURATION = 400;
	private static final String STORE_POJO_KEY = "storepojokey";
	private static final int map_container_id = R.id.map_container_id;
	/**
	 * Kept in a field so that a later onActivityCreated call reuses the same map fragment instead
	 * of creating a new one.
	 */
	private SupportMapFragment mSupportMapFragment;

	/**
	 * The pojo is stored as a Serializable argument, which the framework keeps when it re-creates
	 * the fragment; it is read back in onActivityCreated.
	 */
	public static CoffeeShopDetail newInstance(StorePojo storePojo) {
		CoffeeShopDetail mCoffeeShopDetail = new CoffeeShopDetail();
		Bundle bundle = new Bundle();
		bundle.putSerializable(STORE_POJO_KEY, storePojo);
		mCoffeeShopDetail.setArguments(bundle);
		return mCoffeeShopDetail;
	}

	public void setStorePojo(StorePojo mStorePojo) {
		this.mStorePojo = mStorePojo;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View mView = inflater.inflate(R.layout.fragment_map, container,
				false);
		inIt(mView);
		return mView;
	}

	/**
	 * Looks up every view this fragment fills and applies the shared CONSTANTS typefaces, bold for
	 * the heading-style texts and roman for the rest.
	 */
	private void inIt(View mView) {
		mOpeningTimeTxt = (TextView) mView.findViewById(R.id.openning_time_id);
		mOpeningTimeTxt.setTypeface(CONSTANTS.mBarmenoBoldFont);
		mOpeningTimeDetailTxt = (TextView) mView
				.findViewById(R.id.open_time_detail_id);
		mOpeningTimeDetailTxt.setTypeface(CONSTANTS.mBarmenoRomanFont);
		mDistanceTxt = (TextView) mView.findViewById(R.id.distance_coffe_shop_id);
		mDistanceTxt.setTypeface(CONSTANTS.mBarmenoBoldFont);
		mAddressTxt = (TextView) mView.findViewById(R.id.address_txt_id);
		mAddressTxt.setTypeface(CONSTANTS.mBarmenoRomanFont);
		mZipTxt = (TextView) mView.findViewById(R.id.zip_txt_id);
		mZipTxt.setTypeface(CONSTANTS.mBarmenoRomanFont);
		mCityTxt = (TextView) mView.findViewById(R.id.city_txt_id);
		mCityTxt.setTypeface(CONSTANTS.mBarmenoRomanFont);
		mPhoneNumberTxt = (TextView) mView.findViewById(R.id.telephone_no_id);
		mPhoneNumberTxt.setTypeface(CONSTANTS.mBarmenoRomanFont);
		mPhoneNumberTxtRHS = (TextView) mView.findViewById(R.id.TextView04);
		mPhoneNumberTxtRHS.setTypeface(CONSTANTS.mBarmenoRomanFont);
		mHeaderTxt = (TextView) mView.findViewById(R.id.header_txt_id);
		mHeaderTxt.setTypeface(CONSTANTS.mBarmenoBoldFont);
		mCoffeeClubContainer = mView.findViewById(R.id.coffee_club_row_id);
		mFreeWifiContainer = (RelativeLayout) mView.findViewById(R.id.gratis_wifi_id);
		mFullMenuContainer = (RelativeLayout) mView.findViewById(R.id.fuldt_menukort_id);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Requires creation through newInstance; without arguments getArguments() returns null and
		// this line throws.
		mStorePojo = (StorePojo) getArguments().get(STORE_POJO_KEY);
		mOpeningTimeTxt.setText(getActivity().getResources().getString(R.string.opening_time_txt));
		mOpeningTimeDetailTxt.setText(Html.fromHtml(mStorePojo.getHours()));
		// When the string form of getDistanceUsedInCalculation has at least three characters, only
		// the first four characters of the distance text are shown, followed by "..\nKM". For
		// example, "12.75 km" becomes "12.7.." with "KM" on the next line.
		if (mStorePojo.getDistance() != null) {
			if (String.valueOf(mStorePojo.getDistanceUsedInCalculation()).length()>=3) {
				mDistanceTxt.setText(mStorePojo.getDistance().subSequence(0, 4)+"..\nKM"); 
			} else {
				mDistanceTxt.setText(mStorePojo.getDistance());
			}
		} else {
			mDistanceTxt.setText("");
		}
		mZipTxt.setText(mStorePojo.getZip());
		mCityTxt.setText(mStorePojo.getCity());

		// A null or empty phone hides both phone views instead of showing an empty row.
		if (mStorePojo.getPhone()==null || mStorePojo.getPhone().equalsIgnoreCase("")) {
			mPhoneNumberTxtRHS.setVisibility(View.GONE);
			mPhoneNumberTxt.setVisibility(View.GONE);
		} else {
			mPhoneNumberTxt.setText(mStorePojo.getPhone());
		} 
		mHeaderTxt.setText(mStorePojo.getHead().toUpperCase());
		mAddressTxt.setText(mStorePojo.getAddress());
		
		// Flags are compared with "1", ignoring case; any other value, including "0", hides the
		// row.
		if (!mStorePojo.getFreeWifi().equalsIgnoreCase("1")) {
			mFreeWifiContainer.setVisibility(View.GONE);
		} 
		
		// The full-menu flag controls the fuldt_menukort_id row held in mFullMenuContainer.
		if (!mStorePojo.getFullMenu().equalsIgnoreCase("1")) {
			mFullMenuContainer.setVisibility(View.GONE);
		}
		if (!mStorePojo.getPayWithCoffeeClub().equalsIgnoreCase("1")) {
			mCoffeeClubContainer.setVisibility(View.GONE);
		}
		
		// Only the creation is guarded, and zOrderOnTop draws the map surface above the window.
		// The transaction below runs on every call and adds a child back-stack entry each time.
		if (mSupportMapFragment==null)
			mSupportMapFragment=SupportMapFragment.newInstance(new GoogleMapOptions().zOrderOnTop(true));
			// Detach, replace and attach run in one transaction on the child manager, so the map
			// lives inside this fragment's container.
			getChildFragmentManager()
				.beginTransaction()
				.detach(mSupportMapFragment)
				.replace(map_container_id, mSupportMapFragment)
				.attach(mSupportMapFragment).addToBackStack(null).commit();

		// Give the map fragment time to create its map before placing the marker
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// getMap() can return null before the map is ready; in that case a debug toast is
				// shown and no marker is placed.
				GoogleMap googleMap = mSupportMapFragment.getMap();
				if (googleMap==null) {
					UIUtility.showDebugToast(getActivity(), "GoogleMap reference Null");
					return;
				}
				// The position is stored as "lat:lng"; for example, "55.67:12.56" becomes
				// LatLng(55.67, 12.56).
				String[] location = mStorePojo.getLocation_markerPosition()
						.split(":");
				final LatLng mLatLng = new LatLng(
						Double.parseDouble(location[0]),
						Double.parseDouble(location[1]));

				googleMap.addMarker(new MarkerOptions()
						.title(mStorePojo.getHead())
						.snippet(mStorePojo.getAddress())
						.position(mLatLng)
						.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.map_marker)));
				// Zooms to level 14 centred on the marker, animated.
				googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 14f));
			}
		}, 1000);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
