/*
 * Stand-in for Google Maps (Play services), which no package registry serves: the map is a blank
 * view, and its GoogleMap keeps and logs the markers and camera moves it is asked for.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
	private final GoogleMap mMap = new GoogleMap();

	public static SupportMapFragment newInstance(GoogleMapOptions options) {
		// The options are dropped here, whereas the library applies them.
		return new SupportMapFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View blankMap = new View(inflater.getContext());
		blankMap.setBackgroundColor(Color.LTGRAY);
		return blankMap;
	}

	public final GoogleMap getMap() {
		// This is never null here, whereas the library can return null before the map is ready.
		return mMap;
	}
}
