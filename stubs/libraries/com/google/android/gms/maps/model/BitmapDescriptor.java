/*
 * Stand-in for Google Maps (Play services), which no package registry serves: the map is a blank
 * view, and its GoogleMap keeps and logs the markers and camera moves it is asked for.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
	final int mResourceId;

	BitmapDescriptor(int resourceId) {
		mResourceId = resourceId;
	}
}
