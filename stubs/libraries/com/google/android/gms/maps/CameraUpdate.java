/*
 * Stand-in for Google Maps (Play services), which no package registry serves: the map is a blank
 * view, and its GoogleMap keeps and logs the markers and camera moves it is asked for.
 */
package com.google.android.gms.maps;

public final class CameraUpdate {
	private final String mDescription;

	CameraUpdate(String description) {
		mDescription = description;
	}

	@Override
	public String toString() {
		return mDescription;
	}
}
