/*
 * Asks the system ConnectivityManager for the active network and reports it usable only when that
 * network exists and is connected.
 */
package com.dalronia.networkmanager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device can reach the server.
 */
public class NetworkManager {

	/**
	 * True when the active network is connected; false with no active network.
	 */
	public static boolean isOnline(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		// The null check comes first because getActiveNetworkInfo returns null when there is no
		// active network.
		return activeNetwork != null && activeNetwork.isConnected();
	}
}
