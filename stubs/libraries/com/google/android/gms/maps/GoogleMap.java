/*
 * Stand-in for Google Maps (Play services), which no package registry serves: the map is a blank
 * view, and its GoogleMap keeps and logs the markers and camera moves it is asked for.
 */
package com.google.android.gms.maps;

import android.util.Log;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class GoogleMap {
	private static final String TAG = "GoogleMap";
	private final ArrayList<Marker> mMarkers = new ArrayList<Marker>();

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	public final Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		mMarkers.add(marker);
		Log.i(TAG, "marker " + options.getTitle() + " at " + options.getPosition());
		return marker;
	}

	public final void moveCamera(CameraUpdate update) {
		Log.i(TAG, "move camera " + update);
	}

	public final void animateCamera(CameraUpdate update) {
		Log.i(TAG, "animate camera " + update);
	}

	public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
		Log.i(TAG, "animate camera " + update + " in " + durationMs + " ms");
		if (callback != null) {
			// onFinish runs at once on this thread and onCancel never runs, whereas the library
			// waits for the animation to end or be cut off.
			callback.onFinish();
		}
	}
}
