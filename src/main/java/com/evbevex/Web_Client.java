/*
 * Downloads four JSON feeds (news, categories, products and stores) with async-http, parses each
 * with Gson into a shared static field of CONSTANTS, hands the raw body to DataBasePopulator and
 * reports progress to a caller's Handler through handlerMSG. Each request reports a start code,
 * then a success or failure code, then a finish code. getWholeDB fires all four at once without
 * waiting, so the caller sees their messages interleaved and knows all are done only after four
 * finish messages. Each response handler is pinned in a shared set from creation to finish.
 * ThumbnailImageLoader walks the parsed products in the background and requests their list and
 * detail images.
 */
package com.evbevex;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.androidquery.AQuery;
import com.dalronia.constants.CONSTANTS;
import com.dalronia.data.DataBasePopulator;
import com.dalronia.pojo.Category;
import com.dalronia.pojo.CategoryPojo;
import com.dalronia.pojo.NewsFeeds;
import com.dalronia.pojo.ProductPojo;
import com.dalronia.pojo.Products;
import com.dalronia.pojo.Store;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.log.logcat.UtilityLogCat;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Web_Client 
{
	private static final String TAG = Web_Client.class.getSimpleName();

	/**
	 * async-http 1.4.4 holds a response handler only weakly once its request has run, so a garbage
	 * collection before the main thread handles the reply would drop it. Each handler stays here
	 * from its creation until its finish message.
	 */
	private static final Set<AsyncHttpResponseHandler> PENDING_HANDLERS = Collections
			.synchronizedSet(new HashSet<AsyncHttpResponseHandler>());

	/**
	 * Starts the four requests in this order, but each runs on its own, so replies can arrive in
	 * any order; the same handler and context serve all four.
	 */
	public static void getWholeDB(final Handler handler, final Context context)
	{
		getNewsFeedsInfo(handler, context, Web_Constants.NEWS_FEEDS_URL);
		getCategoryInfo(handler,context, Web_Constants.MENU_COFFEE);
		getProductInfo(handler,context, Web_Constants.PRODUCT_URL);
		getStoreInfo(handler, context, Web_Constants.COFFEE_BARS_URL);
	}
	
	/**
	 * Fetches categories; on success the parsed Category goes to CONSTANTS.mCategoryData, its
	 * images are requested, and the raw JSON is written to the database.
	 */
	public static void getCategoryInfo(final Handler handler, final Context context,String categoryUrl)
	{
		AsyncHttpClient mAsyncHttpClient = new AsyncHttpClient();
		
		mAsyncHttpClient.get(categoryUrl, new AsyncHttpResponseHandler() 
		{
			{
				// Runs when the anonymous handler is constructed, before get receives it, so the
				// handler is pinned before any callback can fire.
				PENDING_HANDLERS.add(this);
			}

			@Override
			public void onFailure(Throwable error)
			{
				super.onFailure(error);
				UtilityLogCat.LogCatInfo(TAG, error.toString());
				// dispatchMessage calls the handler's handling directly on this callback's thread
				// instead of posting to its queue.
				handler.dispatchMessage(handlerMSG(CONSTANTS.ONFAILURE_MSG, CONSTANTS.ONFAILURE));
			}

			@Override
			public void onFailure(Throwable error,String response) 
			{
				super.onFailure(error, response);
				UtilityLogCat.LogCatInfo(TAG, error.toString());
				// Both failure overloads send the same failure message and log only the throwable,
				// not the response body.
				handler.dispatchMessage(handlerMSG(CONSTANTS.ONFAILURE_MSG, CONSTANTS.ONFAILURE));
			}
			
			@Override
			public void onFinish() 
			{
				super.onFinish();
				// Unpins this handler; finish is the only place it leaves the set, so a request
				// that never finishes stays pinned.
				PENDING_HANDLERS.remove(this);
				handler.dispatchMessage(handlerMSG(CONSTANTS.ONFINISH_MSG, CONSTANTS.ONFINISH));
			}
			
			@Override
			public void onStart() 
			{
				super.onStart();
				handler.dispatchMessage(handlerMSG(CONSTANTS.ONSTART_MSG, CONSTANTS.ONSTART));
			}

			@Override
			public void onSuccess(String json_category) 
			{
				
				super.onSuccess(json_category);
				//create a gson object
				try {
					// Any exception from parsing, image loading or the database insert is printed
					// here, and the failure message (2) is sent in place of success (11).
					Gson gson = new GsonBuilder().create();
					CONSTANTS.mCategoryData = null;
					// Clearing the field first leaves the previous parse unreferenced before the
					// new one is built; System.gc only asks the runtime to collect.
					System.gc();
					CONSTANTS.mCategoryData = gson.fromJson(json_category, Category.class);
					// Gson returns null for an empty body: the else branch logs it, and the log
					// below then throws into the catch.
					if(CONSTANTS.mCategoryData != null)
					{
						// Images are requested before the database insert, so a category whose
						// image is null throws here and skips insertMenuKort as well as the
						// success message.
						loadAllCategoryImages(context, (ArrayList<CategoryPojo>) CONSTANTS.mCategoryData.getCategoryPojoList());
						DataBasePopulator.insertMenuKort(context, json_category);
					}
					else
					{
						UtilityLogCat.LogCatError(TAG,"Error Occurred While populating Category into database");
					}
					
					// The raw body is kept even when parsing gave null, so this string and
					// mCategoryData can disagree.
					CONSTANTS.Category_Json_String = json_category;
					
					UtilityLogCat.LogCatInfo(TAG,CONSTANTS.mCategoryData.toString());
					handler.dispatchMessage(handlerMSG(CONSTANTS.ONCATEGORY_SUCCESS_MSG, CONSTANTS.ONCATEGORY_SUCCESS));
				} catch (Exception e) {
					e.printStackTrace();
					handler.dispatchMessage(handlerMSG(CONSTANTS.ONFAILURE_MSG, CONSTANTS.ONFAILURE));
				}
				
			}
		});
	}
	
	/**
	 * Builds each category image URL as path plus "/" plus name, e.g. path "img/cat" and name
	 * "a.png" give "img/cat/a.png", and passes it to AQuery; an empty list requests nothing.
	 */
	private static void loadAllCategoryImages(Context context,ArrayList<CategoryPojo> mCategoryPojos)
	{
		AQuery mAQuery = new AQuery(context);
		for(CategoryPojo categoryPojo : mCategoryPojos)
		{
			String imageDetailPath = categoryPojo.getImage().getPath()+"/"+categoryPojo.getImage().getName();
			mAQuery.image(imageDetailPath);
		}
	}

	/**
	 * Same flow as getCategoryInfo for stores, but with no image step and no toString of the
	 * parsed result, so an empty body still ends in the store success message.
	 */
	public static void getStoreInfo(final Handler handler, final Context context, String storeUrl) 
	{
		AsyncHttpClient mAsyncHttpClient = new AsyncHttpClient();
		
		mAsyncHttpClient.get(storeUrl, new AsyncHttpResponseHandler() 
		{
			{
				PENDING_HANDLERS.add(this);
			}

			@Override
			public void onFailure(Throwable error) {
				super.onFailure(error);
				UtilityLogCat.LogCatInfo(TAG, error.toString());
				handler.dispatchMessage(handlerMSG(CONSTANTS.ONFAILURE_MSG, CONSTANTS.ONFAILURE));
			}
			@Override
			public void onFailure(Throwable error,String response) {
				super.onFailure(error, response);
				UtilityLogCat.LogCatInfo(TAG, error.toString());
				handler.dispatchMessage(handlerMSG(CONSTANTS.ONFAILURE_MSG, CONSTANTS.ONFAILURE));
				
			}
			
			@Override
			public void onFinish() 
			{
				super.onFinish();
				PENDING_HANDLERS.remove(this);
				handler.dispatchMessage(handlerMSG(CONSTANTS.ONFINISH_MSG, CONSTANTS.ONFINISH));
			}
			
			@Override
			public void onStart() {
				super.onStart();
				handler.dispatchMessage(handlerMSG(CONSTANTS.ONSTART_MSG, CONSTANTS.ONSTART));
			}
			
			@Override
			public void onSuccess(String json_store) 
			{
				super.onSuccess(json_store);
				//create a gson object
				try {
					Gson gson = new GsonBuilder().create();
					CONSTANTS.mStore = null;
					System.gc();
					CONSTANTS.mStore = gson.fromJson(json_store, Store.class);
					if(CONSTANTS.mStore != null)
					{
						// The raw JSON, not the parsed Store, goes to the database; the parse only
						// decides whether the insert runs.
						DataBasePopulator.insertCoffeeBarer(context, json_store);
						UtilityLogCat.LogCatVerbose(TAG, "Data is successfully populated");
					}
					else
					{
						UtilityLogCat.LogCatError(TAG,"Error Occurred While populating Store into database");
					}
					
					
					CONSTANTS.Store_Json_String = json_store;
					handler.dispatchMessage(handlerMSG(CONSTANTS.ONSTORE_SUCCESS_MSG, CONSTANTS.ONSTORE_SUCCESS));
				} catch (Exception e) {
					e.printStackTrace();
					handler.dispatchMessage(handlerMSG(CONSTANTS.ONFAILURE_MSG, CONSTANTS.ONFAILURE));
				}
				
			}
		});
	}
	
	/**
	 * Same flow for news feeds; the closing log concatenates the parsed object, so a null parse
	 * prints "null" instead of throwing and the success message is still sent.
	 */
	public static void getNewsFeedsInfo(final Handler handler, final Context context, String newsFeedsUrl)
	{
		AsyncHttpClient mAsyncHttpClient = new AsyncHttpClient();
		
		mAsyncHttpClient.get(newsFeedsUrl, new AsyncHttpResponseHandler()
		{
			{
				PENDING_HANDLERS.add(this);
			}

			
			@Override
			public void onFailure(Throwable error) {
				super.onFailure(error);
				UtilityLogCat.LogCatInfo(TAG, error.toString());
				handler.dispatchMessage(handlerMSG(CONSTANTS.ONFAILURE_MSG, CONSTANTS.ONFAILURE));
			}
			@Override
			public void onFailure(Throwable error, String response) {
				super.onFailure(error, response);
				UtilityLogCat.LogCatInfo(TAG, error.toString());
				handler.dispatchMessage(handlerMSG(CONSTANTS.ONFAILURE_MSG, CONSTANTS.ONFAILURE));
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				PENDING_HANDLERS.remove(this);
				handler.dispatchMessage(handlerMSG(CONSTANTS.ONFINISH_MSG, CONSTANTS.ONFINISH));
			}
			
			@Override
			public void onStart() {
				super.onStart();
				handler.dispatchMessage(handlerMSG(CONSTANTS.ONSTART_MSG, CONSTANTS.ONSTART));
			}
			
			@Override
			public void onSuccess(String json_news_feeds) 
			{
				super.onSuccess(json_news_feeds);
				//create a gson object
				try {
					Gson gson = new GsonBuilder().create();
					CONSTANTS.mNewsFeeds = null;
					System.gc();
					CONSTANTS.mNewsFeeds = gson.fromJson(json_news_feeds, NewsFeeds.class);
					if(CONSTANTS.mNewsFeeds != null)
					{
						DataBasePopulator.insertNewsFeeds(context, json_news_feeds);
					}
					else
					{
						UtilityLogCat.LogCatError(TAG,"Error Occurred While populating NewsFeeds into database");
					}
					
					CONSTANTS.NewsFeeds_Json_String = json_news_feeds;
					UtilityLogCat.LogCatInfo(TAG, "Original News Feed Size = " + CONSTANTS.mNewsFeeds);
					
					handler.dispatchMessage(handlerMSG(CONSTANTS.ONNEWSFEEDS_SUCCESS_MSG, CONSTANTS.ONNEWSFEEDS_SUCCESS));
				} catch (Exception e) {
					e.printStackTrace();
					handler.dispatchMessage(handlerMSG(CONSTANTS.ONFAILURE_MSG, CONSTANTS.ONFAILURE));
				}
				
			}
		});
	}
	
	/**
	 * Same flow for products; the parse lands in CONSTANTS.mProducts, the list
	 * ThumbnailImageLoader reads, and a null parse still reports product success.
	 */
	public static void getProductInfo(final Handler handler, final Context context, String productUrl)
	{
		AsyncHttpClient mAsyncHttpClient = new AsyncHttpClient();
		
		mAsyncHttpClient.get(productUrl, new AsyncHttpResponseHandler() {
			{
				PENDING_HANDLERS.add(this);
			}

			
			@Override
			public void onFailure(Throwable error)
			{
				super.onFailure(error);
				UtilityLogCat.LogCatInfo(TAG, error.toString());
				handler.dispatchMessage(handlerMSG(CONSTANTS.ONFAILURE_MSG, CONSTANTS.ONFAILURE));
			}
			@Override
			public void onFailure(Throwable error,String response) 
			{
				super.onFailure(error, response);
				UtilityLogCat.LogCatInfo(TAG, error.toString());
				handler.dispatchMessage(handlerMSG(CONSTANTS.ONFAILURE_MSG, CONSTANTS.ONFAILURE));
			}
			
			@Override
			public void onFinish()
			{
				super.onFinish();
				PENDING_HANDLERS.remove(this);
				handler.dispatchMessage(handlerMSG(CONSTANTS.ONFINISH_MSG, CONSTANTS.ONFINISH));
			}
			
			@Override
			public void onStart() {
				super.onStart();
				handler.dispatchMessage(handlerMSG(CONSTANTS.ONSTART_MSG, CONSTANTS.ONSTART));
			}
			@Override
			public void onSuccess(String json_product) 
			{
				super.onSuccess(json_product);
				//create a gson object
				try {
					Gson gson = new GsonBuilder().create();
					CONSTANTS.mProducts = null;
					System.gc();
					CONSTANTS.mProducts = gson.fromJson(json_product, Products.class);
					if(CONSTANTS.mProducts != null)
					{
						DataBasePopulator.insertProducts(context, json_product);
					}
					else
					{
						UtilityLogCat.LogCatError(TAG,"Error Occurred While populating products into database");
					}
					
					CONSTANTS.Product_Json_String = json_product;
					
					handler.dispatchMessage(handlerMSG(CONSTANTS.ONPRODUCT_SUCCESS_MSG, CONSTANTS.ONPRODUCT_SUCCESS));
				} catch (Exception e) {
					e.printStackTrace();
					handler.dispatchMessage(handlerMSG(CONSTANTS.ONFAILURE_MSG, CONSTANTS.ONFAILURE));
				}
				
			}
		});
	}
	
	/**
	 * Wraps a text and a code into a fresh Message: obj carries the text and what carries the
	 * code.
	 */
	private static Message handlerMSG(String message, int messageInt)
	{
		Message intentMSG = new Message();
		intentMSG.obj = message;
		intentMSG.what = messageInt;
		return intentMSG;
	}
	
	/**
	 * Background task that requests every product's list and detail images through AQuery, pausing
	 * between batches. It needs CONSTANTS.mProducts and its product list already set by
	 * getProductInfo, or the loop throws and nothing in the task catches it.
	 */
	private static class ThumbnailImageLoader extends AsyncTask<Void, Void, Void>
	{
		
	private static final String TAG = ThumbnailImageLoader.class.getSimpleName();
	private Context context;

		private ThumbnailImageLoader(Context context) 
		{
			this.context = context;
		}
		
		@Override
		protected Void doInBackground(Void... params) 
		{
			int count = 0;
			for (ProductPojo product : CONSTANTS.mProducts.getmProductPojoList())
			{
				count++;
				AQuery aQuery = new AQuery(context);
				// Each image URL is path, size folder, name, e.g. path "p" and name "x.png" give
				// "p/list/x.png" and "p/detail/x.png".
				String thumbnailImagePath = product.getImage().getPath() + Web_Constants.list_ImageSize + product.getImage().getName();
				String detailImagePath = product.getImage().getPath() + Web_Constants.detail_ImageSize + product.getImage().getName();
				
				aQuery.image(thumbnailImagePath);
				aQuery.image(detailImagePath);
				
				UtilityLogCat.LogCatVerbose(TAG, "Thumbnail Image = " + product.getImage().getPath()+Web_Constants.list_ImageSize+product.getImage().getName());
				UtilityLogCat.LogCatVerbose(TAG, "Detail Image = " + product.getImage().getPath()+Web_Constants.detail_ImageSize+product.getImage().getName());
				
				// pause after every fifth product
				if (count%5==0) 
				{
					try
					{
						// With 12 products, count reaches 5 and 10, so the loop sleeps twice for 8
						// seconds, then the final sleep adds 4 more, 12 seconds in all.
						Thread.sleep(4000);
					} catch (InterruptedException e) 
					{
						// An interrupt is only printed; sleep clears the interrupt flag when it
						// throws, so the loop carries on.
						e.printStackTrace();
					}
				}
			}
			try 
			{
				// This last pause runs even for an empty product list.
				Thread.sleep(4000);
			} catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
			return null;
		}
		
		
	}

}
