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
	private final List<Integer> codes = new ArrayList<Integer>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			codes.add(msg.what);
		}
	};

	private void awaitFinish() throws Exception {
		await(() -> codes.contains(CONSTANTS.ONFINISH));
	}

	@Test
	public void eachFetchCachesItsJsonAndAnswersItsCode() throws Exception {
		serve("get-categories", "{'data':[{'id':1,'head':'Hot','image':{'path':'http://127.0.0.1:1','name':'h.png'}}]}");
		Web_Client.getCategoryInfo(handler, context, Web_Constants.MENU_COFFEE);
		awaitFinish();
		assertEquals("[3, 11, 4]", codes.toString());
		assertEquals(1, CONSTANTS.mCategoryData.getCategoryPojoList().size());
		assertTrue(DataHelper.getMenuKortJson(context).contains("Hot"));

		codes.clear();
		serve("get-products", "{'data':[{'id':5,'categoryId':1,'head':'Latte'}]}");
		Web_Client.getProductInfo(handler, context, Web_Constants.PRODUCT_URL);
		awaitFinish();
		assertEquals("[3, 12, 4]", codes.toString());
		assertEquals(1, CONSTANTS.mProducts.getmProductPojoList().size());
		assertTrue(DataHelper.getProductJson(context).contains("Latte"));

		codes.clear();
		serve("get-stores", "{'data':[{'id':'7','head':'Harbour'}]}");
		Web_Client.getStoreInfo(handler, context, Web_Constants.COFFEE_BARS_URL);
		awaitFinish();
		assertEquals("[3, 13, 4]", codes.toString());
		assertEquals(1, CONSTANTS.mStore.getStorePojoList().size());
		assertTrue(DataHelper.getCoffeeShopsJson(context).contains("Harbour"));

		codes.clear();
		serve("get-news", newsJson("Autumn"));
		Web_Client.getNewFeedsInfo(handler, context, Web_Constants.NEW_FEEDS_URL);
		awaitFinish();
		assertEquals("[3, 14, 4]", codes.toString());
		assertEquals(1, CONSTANTS.mNewsFeeds.getmNewsFeedsList().size());
		assertTrue(DataHelper.getNewsFeedsJson(context).contains("Autumn"));
	}

	@Test
	public void serverErrorAnswersFailureAndCachesNothing() throws Exception {
		Web_Client.getNewFeedsInfo(handler, context, Web_Constants.NEW_FEEDS_URL);
		awaitFinish();
		assertTrue(codes.contains(CONSTANTS.ONFAILURE));
		assertFalse(codes.contains(CONSTANTS.ONNEWSFEEDS_SUCCESS));
		assertNull(DataHelper.getNewsFeedsJson(context));
	}
}
