/*
 * The constructor checks GPS first, then network. For each enabled provider it sets
 * canGetLocation, registers this object for updates and keeps the last known location with the
 * latest timestamp. Later updates arrive through onLocationChanged, which replaces the held
 * location and tells the optional GPSTrackerLocationListener. The getters only read whatever
 * location is held at the time.
 */
package com.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dalronia.R;
import com.dalronia.fragments.DialogFrg;

/**
 * Listens to the enabled location providers (GPS and network) and keeps the newest fix, starting
 * from the last known one.
 */
public class GPSTracker implements LocationListener {

	/**
	 * Its value, "GPSTracker", is also the tag of the settings dialog fragment.
	 */
	private static final String TAG = GPSTracker.class.getSimpleName();
	/**
	 * Updates come at most once a minute (60000 ms), and only after at least 10 m of movement.
	 */
	private static final long MIN_TIME_BETWEEN_UPDATES = 60000;
	private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
	private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };

	private final FragmentActivity mActivity;
	private Location mLocation;
	private boolean canGetLocation;
	private GPSTrackerLocationListener mTrackerLocationListener;

	public GPSTracker(FragmentActivity activity) {
		this.mActivity = activity;
		LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : PROVIDERS) {
			if (locationManager.isProviderEnabled(provider)) {
				canGetLocation = true;
				// Callbacks go to the Looper of the thread running this constructor, so that
				// thread must have one.
				locationManager.requestLocationUpdates(provider, MIN_TIME_BETWEEN_UPDATES,
						MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
				Location lastKnown = locationManager.getLastKnownLocation(provider);
				// Keeps the newer reading: a GPS location stamped 1000 ms followed by a network
				// location stamped 2000 ms leaves the network one, and null last-known locations
				// are skipped.
				if (lastKnown != null && (mLocation == null || lastKnown.getTime() > mLocation.getTime())) {
					mLocation = lastKnown;
				}
			}
		}
	}

	/**
	 * True when at least one provider is enabled.
	 */
	public boolean canGetLocation() {
		return canGetLocation;
	}

	/**
	 * The newest fix, or null when there is none.
	 */
	public Location getLocation() {
		return mLocation;
	}

	/**
	 * 0 when there is no fix.
	 */
	public double getLatitude() {
		return mLocation == null ? 0 : mLocation.getLatitude();
	}

	public double getLongitude() {
		return mLocation == null ? 0 : mLocation.getLongitude();
	}

	public void setTrackerLocationListener(GPSTrackerLocationListener trackerLocationListener) {
		this.mTrackerLocationListener = trackerLocationListener;
	}

	/**
	 * Asks to turn location on; the activity's DialogFrgCallback gets the answer.
	 */
	public void showSettingsAlert() {
		DialogFrg.newInstance(mActivity.getString(R.string.location_settings_title),
				mActivity.getString(R.string.location_settings_msg), mActivity.getString(R.string.settings),
				mActivity.getString(R.string.cancel)).show(mActivity.getSupportFragmentManager(), TAG);
	}

	@Override
	public void onLocationChanged(Location location) {
		// Any location a provider delivers replaces the held one, with no timestamp comparison.
		mLocation = location;
		// With no listener set, the location is still stored.
		if (mTrackerLocationListener != null) {
			mTrackerLocationListener.onLatestLocationAvailable();
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	/**
	 * Told of each new fix.
	 */
	public interface GPSTrackerLocationListener {
		public void onLatestLocationAvailable();
	}
}
