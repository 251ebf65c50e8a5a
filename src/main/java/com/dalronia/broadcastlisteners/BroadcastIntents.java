/*
 * Action strings for the four broadcasts that ConnectivityListener sends on connect: categories,
 * products, news feeds and stores.
 */
package com.dalronia.broadcastlisteners;

public class BroadcastIntents
{
	public static final String CATEGORY_AVAILABLE = "com.dalronia.CATEGORY_AVAILABLE";
	public static final String PRODUCTS_AVAILABLE = "com.dalronia.PRODUCTS_AVAILBLE";
	public static final String NEWS_FEEDS_AVAILABLE = "com.dalronia.NEWS_FEEDS_AVAILABLE";
	public static final String STORE_AVAILABLE = "com.dalronia.STORE_AVAILABLE";
}
