/*
 * A SupportMapFragment subclass that shows one store's marker. newInstance stores the StorePojo
 * under "StorePojoKey", and onActivityCreated reads it back. Each onResume posts a task that adds
 * a titled marker at the store's "lat:lng" position, centres the camera on it and zooms in over
 * ZOOMIN_ANIMATION_DURATION milliseconds.
 */
package com.dalronia.fragments;

import android.os.Bundle;
import android.os.Handler;

import com.dalronia.R;
import com.dalronia.pojo.StorePojo;
import com.dalronia.uiutility.UIUtility;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class CustomMap extends SupportMapFragment  {

	private StorePojo mStorePojo;
	private static final int ZOOMIN_ANIMATION_DURATION = 300;

	public static CustomMap newInstance(StorePojo mStorePojo){
		Bundle bundle=new Bundle();
		bundle.putSerializable("StorePojoKey", mStorePojo);
		final CustomMap mCustomMapFragment=new CustomMap();
		mCustomMapFragment.setArguments(bundle);
		return mCustomMapFragment;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mStorePojo = (StorePojo) getArguments().get("StorePojoKey");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// postAtTime takes an absolute uptime in milliseconds; 3 is already past, so the task runs
		// on the next turn of the main looper, after onResume has returned.
		new Handler().postAtTime(new Runnable() {
			
			@Override
			public void run() {
				GoogleMap mGoogleMap=getMap();
				if (mGoogleMap==null) {
					UIUtility.showDebugToast(getActivity(), "GoogleMap reference Null");
					return;
				}
				// The position is split on ':' into latitude and longitude, parsed as doubles.
				String [] location=mStorePojo.getLocation_markerPosition().split(":");
				LatLng mLatLng=new LatLng(Double.parseDouble(location[0]), Double.parseDouble(location[1]));
				
				mGoogleMap.addMarker(new MarkerOptions()
				.title(mStorePojo.getHead().toUpperCase())
				.snippet(mStorePojo.getAddress())
				.position(mLatLng)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker)));
				// The camera moves without animation first, so the zoom below happens around the
				// marker. zoomBy adds 10 to the current zoom level over 300 ms.
				mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(mLatLng));
				mGoogleMap.animateCamera(CameraUpdateFactory.zoomBy(10f), ZOOMIN_ANIMATION_DURATION, null);
			}
		}, 3);
	}
}
