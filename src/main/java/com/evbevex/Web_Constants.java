package com.evbevex;

/**
 * The image size segments start and end with "/", so they go straight between an image path and a
 * file name.
 */
public class Web_Constants {
	
	/** The Constant big_ImageSize. */
	public static final String big_ImageSize = "/big/";
	
	/** The Constant detail_ImageSize. */
	public static final String detail_ImageSize = "/detail/";
	
	/** The Constant list_ImageSize. */
	public static final String list_ImageSize = "/list/";
	
	/** The Constant normal_ImageSize. */
	public static final String normal_ImageSize = "/normal/";
	
	/** The Constant admin_ImageSize. */
	public static final String admin_ImageSize = "/admin/";
	
	/** The Constant Xhdpi. */
	public static final String Xhdpi = "/xhdpi/";
	
	/** The Constant Hdpi. */
	public static final String Hdpi = "/hdpi/";
	
	/** The Constant Mdpi. */
	public static final String Mdpi = "/mdpi/";
	
	/* 
	 * Base Url; the system property dalronia.base_url points the app at another server
	 */
	
	public static String BASE_URL = System.getProperty("dalronia.base_url", "https://cms.app.coffeeshop.example/api/");
	
	/**
	 * The URLs are built once when the class loads, so changing BASE_URL later leaves them
	 * pointing at the old base.
	 */
	public static String PRODUCT_URL = new StringBuilder()
	.append(BASE_URL)
	.append("get-products")
	.toString();

	public static String NEWS_FEEDS_URL = new StringBuilder()
	.append(BASE_URL)
	.append("get-news")
	.toString();

	public static String COFFEE_BARS_URL = new StringBuilder()
	.append(BASE_URL)
	.append("get-stores")
	.toString();

	public static String MENU_COFFEE = new StringBuilder()
	.append(BASE_URL)
	.append("get-categories").toString();


	
	/**
	 * This stays null until some code assigns it.
	 */
	public static String SLIDE_SHOW_IMAGES_DIMEN;

}
