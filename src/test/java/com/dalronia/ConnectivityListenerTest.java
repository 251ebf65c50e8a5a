/*
 * Sends a connectivity broadcast carrying a NetworkInfo in a given state and collects the other
 * broadcasts the app sends in response. It expects four data-available announcements for CONNECTED
 * and none for any other state.
 */
package com.dalronia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.dalronia.broadcastlisteners.BroadcastIntents;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConnectivityListenerTest extends AppTestBase {

	private final Application app = RuntimeEnvironment.getApplication();

	private List<String> announcementsOn(NetworkInfo.State state) {
		// Clearing first keeps announcements from earlier calls out of this count.
		shadowOf(app).clearBroadcastIntents();
		NetworkInfo networkInfo = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.IDLE,
				ConnectivityManager.TYPE_WIFI, 0, true, state);
		// "networkInfo" is the key behind ConnectivityManager.EXTRA_NETWORK_INFO.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", networkInfo));
		shadowOf(Looper.getMainLooper()).idle();
		List<String> actions = new ArrayList<String>();
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			// The test's own connectivity broadcast is also recorded, so it is filtered out.
			if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
				actions.add(intent.getAction());
			}
		}
		return actions;
	}

	@Test
	public void connectedAnnouncesEachDataSetAndOtherStatesNone() {
		// Order matters: categories, then products, then news, then stores.
		assertEquals(Arrays.asList(BroadcastIntents.CATEGORY_AVAILABLE, BroadcastIntents.PRODUCTS_AVAILABLE,
				BroadcastIntents.NEWS_FEEDS_AVAILABLE, BroadcastIntents.STORE_AVAILABLE),
				announcementsOn(NetworkInfo.State.CONNECTED));
		// Every other state, including CONNECTING, must announce nothing.
		for (NetworkInfo.State state : new NetworkInfo.State[] { NetworkInfo.State.CONNECTING,
				NetworkInfo.State.DISCONNECTED, NetworkInfo.State.DISCONNECTING, NetworkInfo.State.SUSPENDED,
				NetworkInfo.State.UNKNOWN }) {
			assertEquals(state.name(), 0, announcementsOn(state).size());
		}
	}
}
