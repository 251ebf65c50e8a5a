/*
 * Reacts to connectivity-change broadcasts by reading the NetworkInfo extra and acting on its
 * state. Every named state shows a debug toast. CONNECTED also sends the four data-available
 * broadcasts in the order category, products, news feeds, store. No other state sends anything.
 */
package com.dalronia.broadcastlisteners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.dalronia.uiutility.UIUtility;

public class ConnectivityListener extends BroadcastReceiver {

	private static final String TAG = ConnectivityListener.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		// "networkInfo" is the key the platform's connectivity broadcast uses for its NetworkInfo
		// extra.
		NetworkInfo networkInfo = intent.getParcelableExtra("networkInfo");
		getNetworkStatusDoAction(networkInfo.getState(), context);
	} //end of onReceive method

	
	/***
	 * This method gets the network State and does the actions in the apps accordingly
	 * @param state
	 */
	private void getNetworkStatusDoAction(NetworkInfo.State state, Context context)
	{
		switch (state) {
		
		// Only this state starts data refreshes; each broadcast is a plain intent carrying just
		// its action string.
		case CONNECTED:
			UIUtility.showDebugToast(context, "CONNECTED");
			BroadCastIntent(BroadcastIntents.CATEGORY_AVAILABLE,context);
			BroadCastIntent(BroadcastIntents.PRODUCTS_AVAILABLE, context);
			BroadCastIntent(BroadcastIntents.NEWS_FEEDS_AVAILABLE,context);
			BroadCastIntent(BroadcastIntents.STORE_AVAILABLE, context);
			break;

		case CONNECTING:
			UIUtility.showDebugToast(context, "CONNECTING");

			break;
		case DISCONNECTED:
			UIUtility.showDebugToast(context, "DISCONNECTED");

			break;

		case DISCONNECTING:
			UIUtility.showDebugToast(context, "DISCONNECTING");

			break;

		// With no break here, SUSPENDED continues into default, which only breaks.
		case SUSPENDED:
			UIUtility.showDebugToast(context, "SUSPENDED");

		default:
			break;
		}
	}
	
	
	/***
	 * This method will Broadcast the Intent entered as type
	 * @param intentType
	 */
	private void BroadCastIntent(String intentType,Context context)
	{
		// Only receivers registered for this exact action string get the intent; it carries no
		// extras.
		Intent intent = new Intent(intentType);
		  context.sendBroadcast(intent);
	}


}
