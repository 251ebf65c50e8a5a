/*
 * Drives the coffee shop list through Robolectric with only the network location provider on.
 * Stores come either from the database, put there by DataBasePopulator, or from the get-stores
 * endpoint, and simulated network locations decide their order by distance. The helpers turn each
 * list row into a "head|address|city|distance|flags" line, with each icon flag as 1 or 0, so whole
 * lists can be compared as text. The tests cover sorting and resorting, the server order with no
 * location, the location-settings prompt, refreshing after starting offline, and the detail screen
 * with its map marker.
 */
package com.dalronia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalronia.activities.CofeShopActivity;
import com.dalronia.data.DataBasePopulator;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

public class CofeShopActivityTest extends AppTestBase {

	/** Far, Near and Mid lie 111, 1.1 and 56 km north of the first fix; Mid has no phone. */
	private static final String STORES = "{'data':["
			+ "{'id':'1','head':'Far','address':'North 1','zip':'1000','city':'Farby','phone':'111','hours':'Mon <b>8-16</b>','location':'56.0:12.0','freeWifi':'1','fullMenu':'0','payWithCoffeeClub':'1'},"
			+ "{'id':'2','head':'Near','address':'North 2','zip':'2000','city':'Nearby','phone':'222','hours':'Daily 7-19','location':'55.01:12.0','freeWifi':'1','fullMenu':'1','payWithCoffeeClub':'1'},"
			+ "{'id':'3','head':'Mid','address':'North 3','zip':'3000','city':'Midby','phone':'','hours':'Sun 9-12','location':'55.5:12.0','freeWifi':'0','fullMenu':'1','payWithCoffeeClub':'0'}]}";

	private final Application app = RuntimeEnvironment.getApplication();
	private ShadowLocationManager locationManager;

	@Before
	public void locateOnTheNetwork() {
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		locationManager = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
	}

	private void fix(double latitude) {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(12.0);
		// Stamped with the current time, so it is newer than any earlier simulated location.
		location.setTime(System.currentTimeMillis());
		locationManager.simulateLocation(location);
		// Delivers the queued location callback before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String visible(View parent, int... ids) {
		StringBuilder flags = new StringBuilder();
		for (int id : ids) {
			// Only VISIBLE counts as 1, and both GONE and INVISIBLE give 0; for example, Far's
			// wifi, menu and club flags read "101".
			flags.append(parent.findViewById(id).getVisibility() == View.VISIBLE ? '1' : '0');
		}
		return flags.toString();
	}

	private static void assertMatches(String pattern, String actual) {
		// String.matches needs the whole text to match, and a failure shows the actual rows.
		assertTrue(actual, actual.matches(pattern));
	}

	/** Each row as head|address|city|distance|wifi, menu and club icons shown. */
	private static String rows(CofeShopActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.list_view);
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.append(text(row, R.id.head)).append('|').append(text(row, R.id.address)).append('|')
					.append(text(row, R.id.city)).append('|').append(text(row, R.id.distance_txt_id)).append('|')
					.append(visible(row, R.id.free_wifi_img_id, R.id.full_menu_img_id, R.id.coffee_club_img))
					.append('\n');
		}
		return rows.toString();
	}

	@Test
	public void storesAreListedNearestFirstAndResortedOnANewFix() throws Exception {
		DataBasePopulator.insertCoffeeBarer(app, STORES);
		// The location comes before the activity is built, so it is already the last known one
		// when the tracker starts.
		fix(55.0);
		CofeShopActivity activity = Robolectric.buildActivity(CofeShopActivity.class).setup().get();
		// From 55.0, Near is 0.01 degrees north (0.01 x 111.2 = 1.11 km), Mid is 0.5 degrees north
		// (about 55.6 km) and Far is 1 degree north (about 111.2 km).
		assertMatches("NEAR\\|North 2 , \\|Nearby\\|1.11KM\\|111\nMID\\|North 3 , \\|Midby\\|55.\\d\\dKM\\|010\n"
				+ "FAR\\|North 1 , \\|Farby\\|111.\\d\\dKM\\|101\n", rows(activity));

		// Moving to 56.0 puts Far at 0 km and Near 0.99 degrees away, about 110.1 km, so the order
		// reverses with no new data.
		fix(56.0);
		assertMatches("FAR\\|North 1 , \\|Farby\\|0.00KM\\|101\nMID\\|North 3 , \\|Midby\\|55.\\d\\dKM\\|010\n"
				+ "NEAR\\|North 2 , \\|Nearby\\|110.\\d\\dKM\\|111\n", rows(activity));
	}

	@Test
	public void withoutAFixTheServerOrderStays() throws Exception {
		serve("get-stores", STORES);
		CofeShopActivity activity = Robolectric.buildActivity(CofeShopActivity.class).setup().get();
		// The list comes from the endpoint, so the test waits for the adapter before reading rows.
		await(() -> ((ListView) activity.findViewById(R.id.list_view)).getAdapter() != null);
		// With no location, every distance is 0.00 and the server order Far, Near, Mid is kept.
		assertEquals("FAR|North 1 , |Farby|0.00KM|101\n" + "NEAR|North 2 , |Nearby|0.00KM|111\n"
				+ "MID|North 3 , |Midby|0.00KM|010\n", rows(activity));
	}

	@Test
	public void networkLocationOffAsksToOpenTheLocationSettings() {
		// The prompt is expected even though GPS is on, since only the network provider is off.
		locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		DataBasePopulator.insertCoffeeBarer(app, STORES);
		CofeShopActivity activity = Robolectric.buildActivity(CofeShopActivity.class).setup().get();
		// The tag is GPSTracker's TAG, the name under which showSettingsAlert adds the dialog.
		DialogFragment prompt = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("GPSTracker");
		((AlertDialog) prompt.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button must start the system location source settings screen.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
				shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void refreshFetchesTheStoresAgainEvenBeforeAnyList() throws Exception {
		ConnectivityManager connectivityManager = (ConnectivityManager) app
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = connectivityManager.getActiveNetworkInfo();
		ShadowConnectivityManager connectivity = shadowOf(connectivityManager);
		// A null active network makes NetworkManager.isOnline false, so the activity starts with
		// no list.
		connectivity.setActiveNetworkInfo(null);
		CofeShopActivity activity = Robolectric.buildActivity(CofeShopActivity.class).setup().get();
		// The refresh control is the header's next sibling, child 1 of the header's parent.
		View refresh = ((ViewGroup) activity.findViewById(R.id.header_txt_id).getParent()).getChildAt(1);
		connectivity.setActiveNetworkInfo(online);
		// Connectivity returns and the endpoint is filled only after startup, so the rows can come
		// only from the click.
		serve("get-stores", STORES);
		refresh.performClick();
		await(() -> rows(activity).startsWith("FAR"));

		// A one-store payload with no zip or phone; the next rows must replace the old list, not
		// add to it.
		serve("get-stores", "{'data':[{'id':'9','head':'Pier','address':'Quay 9','city':'Port','location':'55.2:12.0',"
				+ "'freeWifi':'0','fullMenu':'0','payWithCoffeeClub':'0'}]}");
		refresh.performClick();
		await(() -> rows(activity).startsWith("PIER"));
		assertEquals("PIER|Quay 9 , |Port|0.00KM|000\n", rows(activity));
	}

	@Test
	public void aTappedStoreOpensItsDetailWithAMarker() throws Exception {
		DataBasePopulator.insertCoffeeBarer(app, STORES);
		fix(55.0);
		CofeShopActivity activity = Robolectric.buildActivity(CofeShopActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list_view);

		// Position 1 is Mid, since the list sorted from 55.0 reads Near, Mid, Far.
		list.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		View mid = activity.getSupportFragmentManager().findFragmentById(R.id.rooot_container_id).getView();
		assertEquals("MID|Sun 9-12|55.6..\nKM|North 3|3000|Midby", text(mid, R.id.header_txt_id) + '|'
				+ text(mid, R.id.open_time_detail_id) + '|' + text(mid, R.id.distance_coffe_shop_id) + '|'
				+ text(mid, R.id.address_txt_id) + '|' + text(mid, R.id.zip_txt_id) + '|' + text(mid, R.id.city_txt_id));
		// Mid has an empty phone, so the first two are hidden; its flags (wifi 0, full menu 1,
		// club 0) give "010" for the rest.
		assertEquals("00010", visible(mid, R.id.telephone_no_id, R.id.TextView04, R.id.gratis_wifi_id,
				R.id.fuldt_menukort_id, R.id.coffee_club_row_id));

		list.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// Advancing the looper clock by a second also runs tasks posted with a delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View near = activity.getSupportFragmentManager().findFragmentById(R.id.rooot_container_id).getView();
		assertEquals("Daily 7-19|222", text(near, R.id.open_time_detail_id) + '|' + text(near, R.id.telephone_no_id));
		assertEquals("11111", visible(near, R.id.telephone_no_id, R.id.TextView04, R.id.gratis_wifi_id,
				R.id.fuldt_menukort_id, R.id.coffee_club_row_id));
		boolean marked = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleMap")) {
			// The marker must be Near's, at its stored location 55.01:12.0, logged under the
			// GoogleMap tag.
			marked |= item.msg.equals("marker Near at lat/lng: (55.01,12.0)");
		}
		assertTrue(marked);
	}
}
