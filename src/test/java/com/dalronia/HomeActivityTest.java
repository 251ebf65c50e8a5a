/*
 * Checks the home tab's news slider. News already in the database show as one pager slide per
 * item, with as many indicator icons. A time-tick broadcast refreshes the cached news, and a
 * NEWS_FEEDS_AVAILABLE broadcast makes the screen rebuild its slides. With nothing cached, the
 * screen fetches the news itself behind a progress dialog.
 */
package com.dalronia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalronia.activities.DalroniaMain;
import com.dalronia.activities.HomeActivity;
import com.dalronia.broadcastlisteners.BroadcastIntents;
import com.dalronia.constants.CONSTANTS;
import com.dalronia.data.DataBasePopulator;
import com.dalronia.data.DataHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class HomeActivityTest extends AppTestBase {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * DalroniaMain shows the home tab first, so its current activity right after setup is the
	 * HomeActivity.
	 */
	private static HomeActivity openHome() {
		return (HomeActivity) Robolectric.buildActivity(DalroniaMain.class).setup().get().getCurrentActivity();
	}

	private static ViewPager pager(HomeActivity home) {
		return (ViewPager) home.findViewById(R.id.pager);
	}

	/** The head and text of each slide, paging through them all. */
	private static String slides(HomeActivity home) {
		ViewPager pager = pager(home);
		StringBuilder slides = new StringBuilder();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			// Each page is selected without smooth scrolling and the main looper idled, so that
			// page's fragment gets a view. The adapter's item at i is then read for its heading
			// and body.
			pager.setCurrentItem(i, false);
			shadowOf(Looper.getMainLooper()).idle();
			Fragment slide = (Fragment) pager.getAdapter().instantiateItem(pager, i);
			slides.append(((TextView) slide.getView().findViewById(R.id.news_heading_txt_id)).getText()).append('|')
					.append(((TextView) slide.getView().findViewById(R.id.news_body_txt_id)).getText()).append(';');
		}
		return slides.toString();
	}

	/**
	 * Counts the children of the indicator's first child, one icon per slide, so three news give
	 * 3.
	 */
	private static int indicatorIcons(HomeActivity home) {
		return ((ViewGroup) ((ViewGroup) home.findViewById(R.id.indicator)).getChildAt(0)).getChildCount();
	}

	@Test
	public void cachedNewsShowAsSlidesAndABroadcastRebuildsThem() throws Exception {
		DataBasePopulator.insertNewsFeeds(context, newsJson("One", "Two", "Three"));
		HomeActivity home = openHome();

		assertEquals("One|Text of One;Two|Text of Two;Three|Text of Three;", slides(home));
		assertEquals(3, indicatorIcons(home));

		serve("get-news", newsJson("Four", "Five"));
		serve("get-stores", "{'data':[]}");
		// Both endpoints are served for the refresh that the tick is expected to start. The await
		// polls until the cached news JSON holds Five.
		context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		await(() -> DataHelper.getNewsFeedsJson(context).contains("Five"));
		// A new cache alone leaves the slides as they were. This broadcast, handled once the
		// looper idles, rebuilds them into two slides and two icons.
		context.sendBroadcast(new Intent(BroadcastIntents.NEWS_FEEDS_AVAILABLE));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Four|Text of Four;Five|Text of Five;", slides(home));
		assertEquals(2, indicatorIcons(home));
	}

	@Test
	public void emptyCacheOnlineFetchesTheNewsBehindAWaitDialog() throws Exception {
		serve("get-news", newsJson("Fresh"));
		HomeActivity home = openHome();

		await(() -> pager(home).getAdapter() != null);
		assertEquals("Fresh|Text of Fresh;", slides(home));
		// The latest dialog must be the wait dialog, already dismissed once the slides are there.
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait instanceof ProgressDialog);
		assertTrue(shadowOf(wait).hasBeenDismissed());
		assertTrue(DataHelper.getNewsFeedsJson(context).contains("Fresh"));
		// Only news were fetched, so products are neither cached nor loaded into CONSTANTS.
		assertNull(DataHelper.getProductJson(context));
		assertNull(CONSTANTS.mProducts);
	}
}
