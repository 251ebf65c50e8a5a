/*
 * Reads back the single row that DataBasePopulator leaves in each table, opening a new
 * DataBaseCreator on each call and closing it before returning. The four object getters return the
 * pojo at index 0. The four JSON getters take the newdatamodel row at index 0 and return its
 * stored JSON string. Each getter returns null when the table is empty, when its first element is
 * null, or when an SQLException occurs. An error is logged only in the first two cases, so callers
 * must handle null.
 */
package com.dalronia.data;

import android.content.Context;

import com.dalronia.newdatamodel.CaffeeBarar;
import com.dalronia.newdatamodel.MenuKort;
import com.dalronia.pojo.Category;
import com.dalronia.pojo.NewsFeeds;
import com.dalronia.pojo.Products;
import com.dalronia.pojo.Store;
import com.j256.ormlite.dao.Dao;
import com.log.logcat.UtilityLogCat;

import java.sql.SQLException;
import java.util.List;

/**
 * This Class will help out to get the Data From the Tables
 *
 */
public class DataHelper {

    private final static String TAG = DataHelper.class.getSimpleName();

    public static Category getCategory(Context context) {
        DataBaseCreator dataBaseCreator = new DataBaseCreator(context);
        Category category = null;
        try {
            Dao<Category, ?> categoryDao = dataBaseCreator
                    .getDao(Category.class);
            List<Category> categoryList = categoryDao.queryForAll();
            // Three guards in order: a null list, an empty list, and a null first element. Any of
            // them leads to the error log and a null result.
            if (categoryList != null && categoryList.size() > 0 && categoryList.get(0) != null) {
                category = categoryList.get(0);
            } else {
                UtilityLogCat.LogCatError(TAG, "Error Occurred while returning category");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Runs on normal completion or after a caught SQLException. The JSON getters below put
        // close in a finally block, so there it also runs when another exception escapes.
        dataBaseCreator.close();
        return category;
    }

    /**
     * Returns the pojo NewsFeeds written by updateNewsFeedsTable, not the JSON row stored by
     * insertNewsFeeds.
     */
    public static NewsFeeds getNewsFeeds(Context context) {
        DataBaseCreator dataBaseCreator = new DataBaseCreator(context);
        NewsFeeds newsFeeds = null;
        try {
            Dao<NewsFeeds, ?> newsFeedDao = dataBaseCreator
                    .getDao(NewsFeeds.class);
            List<NewsFeeds> newsFeedsList = newsFeedDao.queryForAll();
            if (newsFeedsList != null && newsFeedsList.size() > 0 && newsFeedsList.get(0) != null) {
                newsFeeds = newsFeedsList.get(0);
            } else {
                UtilityLogCat.LogCatError(TAG, "Error Occurred while returning newsFeeds");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        dataBaseCreator.close();
        return newsFeeds;
    }

    /**
     * Counterpart of updateProductsTable; returns null under the same three conditions as
     * getCategory.
     */
    public static Products getProducts(Context context) {
        DataBaseCreator dataBaseCreator = new DataBaseCreator(context);
        Products products = null;
        try {
            Dao<Products, ?> productsDao = dataBaseCreator
                    .getDao(Products.class);
            List<Products> productsList = productsDao.queryForAll();
            if (productsList != null && productsList.size() > 0 && productsList.get(0) != null) {
                products = productsList.get(0);
            } else {
                UtilityLogCat.LogCatError(TAG, "Error Occurred while returning products");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        dataBaseCreator.close();
        return products;
    }

    /**
     * Counterpart of updateStoreTable, using the same index-0 lookup.
     */
    public static Store getStore(Context context) {
        DataBaseCreator dataBaseCreator = new DataBaseCreator(context);
        Store store = null;
        try {
            Dao<Store, ?> storeDao = dataBaseCreator
                    .getDao(Store.class);
            List<Store> storeList = storeDao.queryForAll();
            if (storeList != null && storeList.size() > 0 && storeList.get(0) != null) {
                store = storeList.get(0);
            } else {
                UtilityLogCat.LogCatError(TAG, "Error Occurred while returning store");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        dataBaseCreator.close();
        return store;
    }

    /**
     * Returns the JSON text stored by insertMenuKort, or null if nothing has been stored or the
     * query fails.
     */
    public static String getMenuKortJson(Context context) {
        String jSonResponse = null;
        MenuKort menuKort = null;
        DataBaseCreator dataBaseCreator = new DataBaseCreator(context);

        try {

            Dao<MenuKort, ?> menuKortDao = dataBaseCreator
                    .getDao(MenuKort.class);
            List<MenuKort> menuKortList = menuKortDao
                    .queryForAll();
            if (menuKortList != null && (menuKortList.size() > 0)
                    && menuKortList.get(0) != null) {
                menuKort = menuKortList.get(0);
                // Only the JSON string leaves this method; the MenuKort entity itself is
                // discarded.
                jSonResponse = menuKort.getjSonResponse();
            } else {
                UtilityLogCat.LogCatError(TAG,
                        "Error Occurred while returning MenuKort");
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {

            // The finally block closes the helper on every exit path, including exceptions that
            // the SQLException catch does not handle; those exceptions still propagate to the
            // caller.
            dataBaseCreator.close();
        }
        return jSonResponse;
    }

    /**
     * Reads the JSON string that insertProducts stored under id 4, which is a different entity
     * from the pojo that getProducts returns.
     */
    public static String getProductJson(Context context) {
        String jSonResponse = null;
        // The fully qualified name is required because com.dalronia.pojo.Products already occupies
        // the simple name Products in this file.
        com.dalronia.newdatamodel.Products products = null;
        DataBaseCreator dataBaseCreator = new DataBaseCreator(context);

        try {

            Dao<com.dalronia.newdatamodel.Products, ?> productDao = dataBaseCreator
                    .getDao(com.dalronia.newdatamodel.Products.class);
            List<com.dalronia.newdatamodel.Products> productList = productDao
                    .queryForAll();
            if (productList != null && (productList.size() > 0)
                    && productList.get(0) != null) {
                products = productList.get(0);
                jSonResponse = products.getjSonResponse();
            } else {
                UtilityLogCat.LogCatError(TAG,
                        "Error Occurred while returning Product");
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {

            dataBaseCreator.close();
        }
        return jSonResponse;
    }

    /**
     * Reads the JSON string that insertCoffeeBarer stored as a CaffeeBarar row, or returns null on
     * an empty table or a caught SQLException.
     */
    public static String getCoffeeShopsJson(Context context) {
        String jSonResponse = null;
        CaffeeBarar coffeeShops = null;
        DataBaseCreator dataBaseCreator = new DataBaseCreator(context);

        try {

            Dao<CaffeeBarar, ?> caffeeShopDao = dataBaseCreator
                    .getDao(CaffeeBarar.class);
            List<CaffeeBarar> coffeeShopList = caffeeShopDao
                    .queryForAll();
            if (coffeeShopList != null && (coffeeShopList.size() > 0)
                    && coffeeShopList.get(0) != null) {
                coffeeShops = coffeeShopList.get(0);
                jSonResponse = coffeeShops.getjSonResponse();
            } else {
                UtilityLogCat.LogCatError(TAG,
                        "Error Occurred while returning CoffeeShops");
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {

            dataBaseCreator.close();
        }
        return jSonResponse;
    }

    /**
     * Same contract as getMenuKortJson, reading the newdatamodel NewsFeeds row written by
     * insertNewsFeeds rather than the pojo NewsFeeds returned by getNewsFeeds.
     */
    public static String getNewsFeedsJson(Context context) {
        String jSonResponse = null;
        com.dalronia.newdatamodel.NewsFeeds newsFeeds = null;
        DataBaseCreator dataBaseCreator = new DataBaseCreator(context);

        try {

            Dao<com.dalronia.newdatamodel.NewsFeeds, ?> newsFeedsDao = dataBaseCreator
                    .getDao(com.dalronia.newdatamodel.NewsFeeds.class);
            List<com.dalronia.newdatamodel.NewsFeeds> newsFeedsList = newsFeedsDao
                    .queryForAll();
            if (newsFeedsList != null && (newsFeedsList.size() > 0)
                    && newsFeedsList.get(0) != null) {
                newsFeeds = newsFeedsList.get(0);
                // If getjSonResponse returns null, the caller gets the same null as for a missing
                // row, but no error is logged.
                jSonResponse = newsFeeds.getjSonResponse();
            } else {
                UtilityLogCat.LogCatError(TAG,
                        "Error Occurred while returning NewsFeeds");
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {

            dataBaseCreator.close();
        }
        return jSonResponse;
    }
}
