/*
 * Holds process-wide static state, not only constants: most fields are mutable and many start as
 * null, so other code must assign the JSON strings, model objects and typefaces before they are
 * read. The integer message codes fall in two bands that do not overlap: 1 to 6 for generic events
 * and 11 to 18 for per-type success and failure, each paired with a string tag. applyFonts walks a
 * view tree and sets one typeface on every TextView it reaches.
 */
package com.dalronia.constants;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalronia.pojo.Category;
import com.dalronia.pojo.NewsFeeds;
import com.dalronia.pojo.Products;
import com.dalronia.pojo.Store;

/**
 * Contains Application specific constants
 *
 */
public class CONSTANTS {

	// Used in Getting Dialog Data
	public static String DIALOG_TITLE_STR = "NO_TITLE";
	public static String DIALOG_MESSAGE_STR = "NO_MESSAGE";
	public static String DIALOG_POSITIVE_BTN_STR = "NO_POSITIVE_BTN_STR";
	public static String DIALOG_NEGATIVE_BTN_STR = "DIALOG_NEGATIVE_BTN_STR";

	/**
	 * Debugging Related Configuration
	 */
	public static boolean isDebugable = false;
	/**
	 * Milliseconds between two slides of the news slide show.
	 */
	public static int SLIDE_SHOW_INTERVALS = 4500;
	/**
	 * Four distinct key strings, one per data type; they are not final, so assigning one elsewhere
	 * changes the key for every later reader.
	 */
	public static String Product_Pref_Key = "Product";
	public static String Category_Pref_Key = "Category";
	public static String Store_Pref_Key = "Store";
	public static String NewsFeeds_Pref_Key = "NewsFeeds";
	/**
	 * These have no initializer, so each JSON string is null until some code assigns it.
	 */
	public static String Category_Json_String;
	public static String Product_Json_String;
	public static String NewsFeeds_Json_String;
	public static String Store_Json_String;



	/**
	 * Every code in this block and the next two is a distinct int, so a receiver can switch on the
	 * code alone and use the string only as a tag.
	 */
	public static final int ONSUCCESS = 1;
	public static final String ONSUCCESS_MSG = "ONSUCCESS_MSG";
	public static final int ONFAILURE = 2;
	public static final String ONFAILURE_MSG = "ONFAILURE_MSG";
	public static final int ONSTART = 3;
	public static final String ONSTART_MSG = "ONSTART_MSG";
	public static final int ONFINISH = 4;
	public static final String ONFINISH_MSG = "ONFINISH_MSG";
	public static final int ONCREDENTIALS_ERROR = 5;
	public static final String ONCREDENTIALS_ERROR_MSG = "ONCREDENTIALS_ERROR_MSG";
	public static final int ONFREERESULTCOMPLETED = 6;
	public static final String ONFREERESULTCOMPLETED_MSG = "ONFREERESULTCOMPLETED";

	public static final int ONCATEGORY_SUCCESS = 11;
	public static final String ONCATEGORY_SUCCESS_MSG = "ONCATEGORY_SUCCESS_MSG";
	public static final int ONPRODUCT_SUCCESS = 12;
	public static final String ONPRODUCT_SUCCESS_MSG = "ONPRODUCT_SUCCESS_MSG";
	public static final int ONSTORE_SUCCESS = 13;
	public static final String ONSTORE_SUCCESS_MSG = "ONSTORE_SUCCESS_MSG";
	public static final int ONNEWSFEEDS_SUCCESS = 14;
	public static final String ONNEWSFEEDS_SUCCESS_MSG = "ONNEWSFEEDS_SUCCESS_MSG";

	public static final int ONCATEGORY_FAILURE = 15;
	public static final String ONCATEGORY_FAILURE_MSG = "ONCATEGORY_FAILURE_MSG";
	public static final int ONPRODUCT_FAILURE = 16;
	public static final String ONPRODUCT_FAILURE_MSG = "ONPRODUCT_FAILURE_MSG";
	public static final int ONSTORE_FAILURE = 17;
	public static final String ONSTORE_FAILURE_MSG = "ONSTORE_FAILURE_MSG";
	public static final int ONNEWSFEEDS_FAILURE = 18;
	public static final String ONNEWSFEEDS_FAILURE_MSG = "ONNEWSFEEDS_FAILURE_MSG";
	
	public static final String CATEGORY_RESULT_FILE_NAME = "CategoryFile.txt";
	public static final String PRODUCT_FILE_NAME = "ProductFile.txt";
	public static final String STORE_FILE_NAME = "StoreFile.txt";
	public static final String NEWS_FEEDS_FILE_NAME = "NewsFeedsFile.txt";

	public static Store mStore;
	public static Category mCategoryData;
	public static Products mProducts;
	public static NewsFeeds mNewsFeeds;

	/**
	 * Starts as the four-character text "null", not a null reference, so a check for an unset
	 * selection must compare strings.
	 */
	public static String mProductSelect_Name = "null";

	public static Typeface mBarmenoRomanFont;
	public static Typeface mBarmenoBoldFont;

	/**
	 * Recurses depth-first: a ViewGroup is not styled itself, but each of its children is visited,
	 * and a leaf is styled only if it is a TextView or a subclass such as Button. For a
	 * LinearLayout holding a TextView and a FrameLayout that contains a Button, both the TextView
	 * and the Button receive fontToSet.
	 */
	public static void applyFonts(View v, Typeface fontToSet) {
		try {
			if (v instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) v;
				for (int i = 0; i < vg.getChildCount(); i++) {
					View child = vg.getChildAt(i);
					applyFonts(child, fontToSet);
				}
			} else if (v instanceof TextView) {
				((TextView) v).setTypeface(fontToSet);
			}
		} catch (Exception e) {
			// Each recursive call has its own try, so an exception while styling one child is
			// logged inside that child's call, and the parent loop carries on with the next
			// sibling.
			e.printStackTrace();
		}
	}

    public static String BUG_SENSE_API_KEY = "YOUR_BUGSENSE_API_KEY";
}
