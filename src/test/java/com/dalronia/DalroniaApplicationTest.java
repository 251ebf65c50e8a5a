/*
 * Checks the application's start-up and its response to the time tick broadcast. After start-up,
 * the cache database holds all fourteen tables and the fonts are loaded. A tick while online
 * fetches all four endpoints into the cache, and a tick while offline loads the cached menu and
 * products into CONSTANTS. onCreate clears the cache only when a network is active.
 */
package com.dalronia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalronia.activities.DalroniaApplication;
import com.dalronia.constants.CONSTANTS;
import com.dalronia.data.DataBasePopulator;
import com.dalronia.data.DataHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

public class DalroniaApplicationTest extends AppTestBase {

	private final DalroniaApplication app = (DalroniaApplication) RuntimeEnvironment.getApplication();

	@Test
	public void startLeavesTablesAndFontsAndTimeTickSyncsAllData() throws Exception {
		// Read-only is enough, but the file must already exist from application start-up.
		SQLiteDatabase database = SQLiteDatabase.openDatabase(app.getDatabasePath("dalronia.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[] { "table" });
		Set<String> tables = new HashSet<String>();
		while (cursor.moveToNext()) {
			tables.add(cursor.getString(0));
		}
		cursor.close();
		database.close();
		// ORMLite names tables after the lower-cased class name by default, so the newdatamodel
		// NewsFeeds and Products need other names, here ending in _json, to avoid clashing with
		// the pojo ones.
		for (String table : new String[] { "newsfeeds_json", "menukort", "caffeebarar", "products_json", "category",
				"categorypojo", "products", "productpojo", "store", "storepojo", "newsfeeds", "newspojo", "image",
				"imageprd" }) {
			assertTrue(table, tables.contains(table));
		}
		assertNotNull(app.getmBarmenoBoldFont());
		// The same instance, so the application shares its roman font through CONSTANTS.
		assertSame(app.getmBarmenoRomanFont(), CONSTANTS.mBarmenoRomanFont);

		serve("get-news", newsJson("Synced"));
		// Empty data lists still count as fetched, so the wait below ends once all four responses
		// are cached.
		serve("get-stores", "{'data':[]}");
		serve("get-categories", "{'data':[]}");
		serve("get-products", "{'data':[]}");
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		// The wait needs all four cached JSON strings, not just the news.
		await(() -> DataHelper.getNewsFeedsJson(app) != null && DataHelper.getCoffeeShopsJson(app) != null
				&& DataHelper.getMenuKortJson(app) != null && DataHelper.getProductJson(app) != null);
		assertTrue(DataHelper.getNewsFeedsJson(app).contains("Synced"));
	}

	@Test
	public void offlineTimeTickLoadsTheCachedMenuIntoMemory() throws Exception {
		DataBasePopulator.insertMenuKort(app, "{'data':[{'id':1,'head':'Hot'}]}");
		DataBasePopulator.insertProducts(app, "{'data':[{'id':5,'categoryId':1,'head':'Latte'}]}");
		// With no active network, the tick falls back to the cached JSON.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		await(() -> CONSTANTS.mCategoryData != null && CONSTANTS.mProducts != null);
		assertEquals("Hot", CONSTANTS.mCategoryData.getCategoryPojoList().iterator().next().getHead());
		assertEquals("Latte", CONSTANTS.mProducts.getmProductPojoList().iterator().next().getHead());
	}

	@Test
	public void startDeletesTheCacheOnlyWhenOnline() {
		DataBasePopulator.insertMenuKort(app, "{'data':[]}");
		ConnectivityManager connectivityManager = (ConnectivityManager) app
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = connectivityManager.getActiveNetworkInfo();
		shadowOf(connectivityManager).setActiveNetworkInfo(null);
		app.onCreate();
		// Cached text comes back exactly as inserted, single quotes included, since only serve
		// swaps the quotes.
		assertEquals("{'data':[]}", DataHelper.getMenuKortJson(app));

		shadowOf(connectivityManager).setActiveNetworkInfo(online);
		app.onCreate();
		assertNull(DataHelper.getMenuKortJson(app));
	}
}
