/*
 * Stand-in for Google Maps (Play services), which no package registry serves: the map is a blank
 * view, and its GoogleMap keeps and logs the markers and camera moves it is asked for.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
	public static CameraUpdate newLatLng(LatLng latLng) {
		// Only a description is built here, whereas the library throws until Maps has been
		// initialized.
		return new CameraUpdate("to " + latLng);
	}

	public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
		return new CameraUpdate("to " + latLng + " zoom " + zoom);
	}

	public static CameraUpdate zoomBy(float amount) {
		return new CameraUpdate("zoom by " + amount);
	}
}
