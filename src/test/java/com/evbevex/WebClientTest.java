/*
 * Runs each Web_Client fetch against served JSON and records the message codes it sends to a
 * main-looper handler. A successful fetch sends 3, then its own success code (11 categories, 12
 * products, 13 stores, 14 news), then 4. It leaves the parsed data in CONSTANTS and the raw JSON
 * in the cache. A failed request or malformed JSON sends the failure code and caches nothing.
 */
package com.evbevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalronia.AppTestBase;
import com.dalronia.constants.CONSTANTS;
import com.dalronia.data.DataHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class WebClientTest extends AppTestBase {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Message codes in the order they arrive, cleared at the start of each fetch.
	 */
	private final List<Integer> codes = new ArrayList<Integer>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			codes.add(msg.what);
		}
	};

	/** Serves json at endpoint, runs the fetch and answers the codes it sent up to its finish. */
	private String fetch(String endpoint, String json, Runnable fetch) throws Exception {
		// Clearing keeps one fetch's codes out of the next one's string.
		codes.clear();
		// A null json serves nothing for the endpoint, which the failure test relies on.
		if (json != null) {
			serve(endpoint, json);
		}
		fetch.run();
		// ONFINISH is the last code sent, so once it arrives the list is complete.
		await(() -> codes.contains(CONSTANTS.ONFINISH));
		return codes.toString();
	}

	@Test
	public void eachFetchCachesItsJsonAndAnswersItsCode() throws Exception {
		assertEquals("[3, 11, 4]", fetch("get-categories",
				"{'data':[{'id':1,'head':'Hot','image':{'path':'http://127.0.0.1:1','name':'h.png'}}]}",
				() -> Web_Client.getCategoryInfo(handler, context, Web_Constants.MENU_COFFEE)));
		assertEquals(1, CONSTANTS.mCategoryData.getCategoryPojoList().size());
		assertTrue(DataHelper.getMenuKortJson(context).contains("Hot"));

		assertEquals("[3, 12, 4]", fetch("get-products", "{'data':[{'id':5,'categoryId':1,'head':'Latte'}]}",
				() -> Web_Client.getProductInfo(handler, context, Web_Constants.PRODUCT_URL)));
		assertEquals(1, CONSTANTS.mProducts.getmProductPojoList().size());
		assertTrue(DataHelper.getProductJson(context).contains("Latte"));

		assertEquals("[3, 13, 4]", fetch("get-stores", "{'data':[{'id':'7','head':'Harbour'}]}",
				() -> Web_Client.getStoreInfo(handler, context, Web_Constants.COFFEE_BARS_URL)));
		assertEquals(1, CONSTANTS.mStore.getStorePojoList().size());
		assertTrue(DataHelper.getCoffeeShopsJson(context).contains("Harbour"));

		assertEquals("[3, 14, 4]", fetch("get-news", newsJson("Autumn"),
				() -> Web_Client.getNewsFeedsInfo(handler, context, Web_Constants.NEWS_FEEDS_URL)));
		assertEquals(1, CONSTANTS.mNewsFeeds.getmNewsFeedsList().size());
		assertTrue(DataHelper.getNewsFeedsJson(context).contains("Autumn"));
	}

	@Test
	public void serverErrorOrMalformedJsonAnswersFailureAndCachesNothing() throws Exception {
		// With nothing served for get-news the request fails: the failure code is sent, the
		// success code is not, and no news JSON is cached.
		fetch("get-news", null, () -> Web_Client.getNewsFeedsInfo(handler, context, Web_Constants.NEWS_FEEDS_URL));
		assertTrue(codes.contains(CONSTANTS.ONFAILURE));
		assertFalse(codes.contains(CONSTANTS.ONNEWSFEEDS_SUCCESS));
		assertNull(DataHelper.getNewsFeedsJson(context));

		// The cut-off JSON arrives but cannot be parsed, giving 3, the failure code 2, then 4.
		assertEquals("[3, 2, 4]", fetch("get-products", "{'data':[{'id':5,",
				() -> Web_Client.getProductInfo(handler, context, Web_Constants.PRODUCT_URL)));
		assertNull(DataHelper.getProductJson(context));
	}
}
