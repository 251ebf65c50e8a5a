/*
 * Covers what the splash screen loads before it hands over. With all four endpoints served, it
 * caches news, stores, categories and products and stamps lastTimeSaved. It starts DalroniaMain no
 * sooner than five seconds after it starts, and then finishes. A cached menu goes into CONSTANTS
 * without any endpoint served. Cached news stay when the stamp is an hour old and are fetched
 * again when it is two days old.
 */
package com.dalronia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.dalronia.activities.DalroniaMain;
import com.dalronia.activities.SplashActivity;
import com.dalronia.constants.CONSTANTS;
import com.dalronia.data.DataBasePopulator;
import com.dalronia.data.DataHelper;
import com.dalronia.preferences.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashActivityTest extends AppTestBase {

	/**
	 * One day in milliseconds: 24 × 60 × 60 × 1000 = 86400000.
	 */
	private static final long DAY = 86400000L;
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * The stamp is epoch milliseconds kept as a string, read as "0" when none is stored.
	 */
	private static String lastTimeSaved(Context context) {
		return new Prefs(context).getValue("lastTimeSaved", "0");
	}

	private void setLastTimeSaved(long time) {
		Prefs prefs = new Prefs(context);
		prefs.setValue("lastTimeSaved", String.valueOf(time));
		prefs.save();
	}

	@Test
	public void fetchesAllDataThenHandsOverToMainAfterTheSplash() throws Exception {
		serve("get-news", newsJson("Autumn"));
		serve("get-stores", "{'data':[]}");
		serve("get-categories", "{'data':[]}");
		serve("get-products", "{'data':[]}");
		long start = System.currentTimeMillis();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

		await(() -> DataHelper.getNewsFeedsJson(context) != null && DataHelper.getCoffeeShopsJson(context) != null
				&& DataHelper.getMenuKortJson(context) != null && DataHelper.getProductJson(context) != null);
		// A stamp at or after start shows the fetch was stamped with the current time.
		assertTrue(Long.parseLong(lastTimeSaved(context)) >= start);
		await(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(DalroniaMain.class.getName(), next.getComponent().getClassName());
		// Main starts only after at least 5000 ms, even though the data arrived before that.
		assertTrue(System.currentTimeMillis() - start >= 5000);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void cachedMenuIsLoadedIntoMemoryWithoutFetching() throws Exception {
		// No endpoint is served here, so CONSTANTS can only be filled from these cached rows.
		DataBasePopulator.insertMenuKort(context, "{'data':[{'id':1,'head':'Hot'}]}");
		DataBasePopulator.insertProducts(context, "{'data':[{'id':5,'categoryId':1,'head':'Latte'}]}");
		Robolectric.buildActivity(SplashActivity.class).setup();
		await(() -> CONSTANTS.mCategoryData != null && CONSTANTS.mProducts != null);
		assertEquals("Hot", CONSTANTS.mCategoryData.getCategoryPojoList().iterator().next().getHead());
		assertEquals("Latte", CONSTANTS.mProducts.getmProductPojoList().iterator().next().getHead());
	}

	@Test
	public void cachedNewsAreFetchedAgainOnlyAfterADay() throws Exception {
		DataBasePopulator.insertNewsFeeds(context, newsJson("Old"));
		serve("get-news", newsJson("New"));
		serve("get-stores", "{'data':[]}");
		// An hour is well under a day, so the old news must stay and the stamp must not change.
		long hourAgo = System.currentTimeMillis() - 3600000L;
		setLastTimeSaved(hourAgo);
		Robolectric.buildActivity(SplashActivity.class).setup();
		await(() -> DataHelper.getCoffeeShopsJson(context) != null);
		// A news fetch, had one started with the stores', would have landed by now.
		Thread.sleep(300);
		await(() -> true);
		assertTrue(DataHelper.getNewsFeedsJson(context).contains("Old"));
		assertEquals(String.valueOf(hourAgo), lastTimeSaved(context));

		// Two days back is past the one-day limit, so this second splash fetches New and writes a
		// fresh stamp.
		setLastTimeSaved(System.currentTimeMillis() - 2 * DAY);
		long start = System.currentTimeMillis();
		Robolectric.buildActivity(SplashActivity.class).setup();
		await(() -> DataHelper.getNewsFeedsJson(context).contains("New"));
		assertTrue(Long.parseLong(lastTimeSaved(context)) >= start);
	}
}
