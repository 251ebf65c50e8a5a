/*
 * Stand-in for Google Maps (Play services), which no package registry serves: the map is a blank
 * view, and its GoogleMap keeps and logs the markers and camera moves it is asked for.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
	private String mTitle;
	/**
	 * The snippet and icon are stored but never read, so this stub's map shows neither.
	 */
	private String mSnippet;
	private LatLng mPosition;
	private BitmapDescriptor mIcon;

	public MarkerOptions title(String title) {
		mTitle = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		mSnippet = snippet;
		return this;
	}

	public MarkerOptions position(LatLng position) {
		mPosition = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		mIcon = icon;
		return this;
	}

	public String getTitle() {
		return mTitle;
	}

	public LatLng getPosition() {
		return mPosition;
	}
}
