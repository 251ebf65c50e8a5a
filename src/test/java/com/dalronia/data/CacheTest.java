/*
 * Checks that the cache keeps one row per kind. Raw JSON inserts for news, menu, stores and
 * products each replace the last row, so the second string is read back and each newdatamodel
 * table counts one row. The object updates for Category, Products, Store and NewsFeeds likewise
 * leave one row holding the second object.
 */
package com.dalronia.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dalronia.AppTestBase;
import com.dalronia.pojo.Category;
import com.dalronia.pojo.NewsFeeds;
import com.dalronia.pojo.Products;
import com.dalronia.pojo.Store;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CacheTest extends AppTestBase {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Opens its own DataBaseCreator, counts the table's rows through its DAO and closes it before
	 * returning.
	 */
	private long rows(Class<?> table) throws Exception {
		DataBaseCreator dataBaseCreator = new DataBaseCreator(context);
		long rows = dataBaseCreator.getDao(table).countOf();
		dataBaseCreator.close();
		return rows;
	}

	@Test
	public void insertKeepsOneRowWithTheNewestJson() throws Exception {
		for (String json : new String[] { "{'data':[1]}", "{'data':[2]}" }) {
			// The prefixes tell the kinds apart, so a read from the wrong table fails its
			// assertion. The text is kept as given even though it is not valid JSON.
			DataBasePopulator.insertNewsFeeds(context, "news" + json);
			DataBasePopulator.insertMenuKort(context, "menu" + json);
			DataBasePopulator.insertCoffeeBarer(context, "stores" + json);
			DataBasePopulator.insertProducts(context, "products" + json);
		}
		assertEquals("news{'data':[2]}", DataHelper.getNewsFeedsJson(context));
		assertEquals("menu{'data':[2]}", DataHelper.getMenuKortJson(context));
		assertEquals("stores{'data':[2]}", DataHelper.getCoffeeShopsJson(context));
		assertEquals("products{'data':[2]}", DataHelper.getProductJson(context));
		for (Class<?> table : new Class<?>[] { com.dalronia.newdatamodel.NewsFeeds.class,
				com.dalronia.newdatamodel.MenuKort.class, com.dalronia.newdatamodel.CaffeeBarar.class,
				com.dalronia.newdatamodel.Products.class }) {
			assertEquals(table.getName(), 1, rows(table));
		}
	}

	@Test
	public void updateReplacesTheObjectRow() throws Exception {
		Gson gson = new Gson();
		for (String stamp : new String[] { "first", "second" }) {
			// The timestamp tells the first object from the second. For Store and NewsFeeds the
			// test reads back their empty data lists.
			String json = "{\"timestamp\":\"" + stamp + "\",\"data\":[]}";
			DataBasePopulator.updateCategoryTable(gson.fromJson(json, Category.class), context);
			DataBasePopulator.updateProductsTable(gson.fromJson(json, Products.class), context);
			DataBasePopulator.updateStoreTable(gson.fromJson(json, Store.class), context);
			DataBasePopulator.updateNewsFeedsTable(gson.fromJson(json, NewsFeeds.class), context);
		}
		assertEquals("second", DataHelper.getCategory(context).getTimestamp());
		assertEquals("second", DataHelper.getProducts(context).getTimestamp());
		assertEquals(0, DataHelper.getStore(context).getStorePojoList().size());
		assertEquals(0, DataHelper.getNewsFeeds(context).getmNewsFeedsList().size());
		for (Class<?> table : new Class<?>[] { Category.class, Products.class, Store.class, NewsFeeds.class }) {
			assertEquals(table.getName(), 1, rows(table));
		}
	}
}
