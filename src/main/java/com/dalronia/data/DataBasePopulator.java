/*
 * Replaces the contents of single-row tables through ORMLite DAOs taken from a new DataBaseCreator
 * on each call. Every method follows the same order: query all rows, delete them, clear the DAO
 * object cache, create the new row, then close the helper and return the create result, or -1 if
 * create was never reached. The update methods store whole pojo objects. The insert methods store
 * a newdatamodel row that holds a JSON string under a fixed id from 1 to 4. Emptying the table
 * first leaves one row, which the DataHelper readers fetch at index 0.
 */
package com.dalronia.data;

import android.content.Context;

import com.dalronia.newdatamodel.CaffeeBarar;
import com.dalronia.newdatamodel.MenuKort;
import com.dalronia.pojo.Category;
import com.dalronia.pojo.CategoryPojo;
import com.dalronia.pojo.NewsFeeds;
import com.dalronia.pojo.Products;
import com.dalronia.pojo.Store;
import com.j256.ormlite.dao.Dao;
import com.log.logcat.UtilityLogCat;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/**
 * This Class Will Populate the Data Within the DataBase
 */
public class DataBasePopulator {

    private final static String TAG = DataBasePopulator.class.getSimpleName();

    /**
     * Returns the value of Dao.create, the number of rows inserted (1 on success). It returns -1
     * when an SQLException is thrown before create assigns status. An exception thrown after
     * create leaves the create result in status.
     */
    public static int updateCategoryTable(Category category, Context context) {
        DataBaseCreator dataBaseCreator = new DataBaseCreator(context);
        int status = -1;
        try {
            Dao<Category, ?> categoryDao = dataBaseCreator.getDao(Category.class);
            List<Category> oldRecord = categoryDao.queryForAll();
            // Deleting every earlier row keeps the table at one record, so readers that take index
            // 0 get this category and not an older one.
            if (oldRecord != null && oldRecord.size() > 0) {
                categoryDao.delete(oldRecord);
            }

            // Drops any instances the DAO's object cache still holds for the deleted rows, so the
            // later queryForAll builds objects from the table instead of returning cached ones.
            // With no cache enabled, this call does nothing.
            categoryDao.clearObjectCache();
            status = categoryDao.create(category);

            // Reads the row back only to log the size of its CategoryPojo collection. Only
            // SQLException is caught, so any other exception from this read-back reaches the
            // caller without passing through close.
            List<Category> storedCategories = categoryDao.queryForAll();
            Category storedCategory = storedCategories.get(0);
            Collection<CategoryPojo> categoryPojos = storedCategory.getCategoryPojoList();
            UtilityLogCat.LogCatInfo(TAG, "Category Pojo Size = " + categoryPojos.size());

            UtilityLogCat.LogCatInfo(TAG, storedCategory.toString());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Sits after the try/catch, not in a finally block, so it runs on normal completion or
        // after a caught SQLException.
        dataBaseCreator.close();
        return status;
    }

    /**
     * Same delete-then-create sequence as updateCategoryTable, without the read-back, so status is
     * the create count or -1.
     */
    public static int updateProductsTable(Products products, Context context) {
        DataBaseCreator dataBaseCreator = new DataBaseCreator(context);
        int status = -1;
        try {
            Dao<Products, ?> productsDao = dataBaseCreator.getDao(Products.class);
            List<Products> oldRecord = productsDao.queryForAll();
            if (oldRecord != null && oldRecord.size() > 0) {
                productsDao.delete(oldRecord);
            }
            productsDao.clearObjectCache();
            status = productsDao.create(products);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        dataBaseCreator.close();
        return status;
    }

    public static int updateStoreTable(Store store, Context context) {
        DataBaseCreator dataBaseCreator = new DataBaseCreator(context);
        int status = -1;
        try {
            Dao<Store, ?> storeDao = dataBaseCreator.getDao(Store.class);
            List<Store> oldRecord = storeDao.queryForAll();
            if (oldRecord != null && oldRecord.size() > 0) {
                storeDao.delete(oldRecord);
            }
            storeDao.clearObjectCache();
            status = storeDao.create(store);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        dataBaseCreator.close();
        return status;
    }

    /**
     * Works on the pojo NewsFeeds class, which is a different entity from the newdatamodel
     * NewsFeeds written by insertNewsFeeds.
     */
    public static int updateNewsFeedsTable(NewsFeeds newsFeeds, Context context) {
        DataBaseCreator dataBaseCreator = new DataBaseCreator(context);
        int status = -1;
        try {
            Dao<NewsFeeds, ?> newsFeedDao = dataBaseCreator.getDao(NewsFeeds.class);
            List<NewsFeeds> oldRecord = newsFeedDao.queryForAll();
            if (oldRecord != null && oldRecord.size() > 0) {
                newsFeedDao.delete(oldRecord);
            }
            newsFeedDao.clearObjectCache();
            status = newsFeedDao.create(newsFeeds);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        dataBaseCreator.close();
        return status;
    }

    /**
     * Wraps the raw JSON in a newdatamodel NewsFeeds row. Unlike the update methods, it catches
     * any Exception, so a runtime failure before create returns also yields -1, and close is still
     * reached.
     */
    public static int insertNewsFeeds(Context context,  String json) {

        int status = -1;
        DataBaseCreator dataBaseCreator = new DataBaseCreator(context);

        try {

            // The same id 1 is passed on every call; because the table is emptied first, the new
            // row is the only one that carries it.
            int newsFeedsID = 1;
            Dao<com.dalronia.newdatamodel.NewsFeeds, ?> newsFeedsDao = dataBaseCreator
                    .getDao(com.dalronia.newdatamodel.NewsFeeds.class);
            List<com.dalronia.newdatamodel.NewsFeeds> oldRecord = newsFeedsDao.queryForAll();
            if (oldRecord != null && oldRecord.size() > 0) {
                newsFeedsDao.delete(oldRecord);
            }

            newsFeedsDao.clearObjectCache();
            status = newsFeedsDao.create(new com.dalronia.newdatamodel.NewsFeeds(
                    newsFeedsID,json));

        } catch (Exception e) {
            e.printStackTrace();
        }
        dataBaseCreator.close();

        return status;
    }

    public static int insertMenuKort(Context context,  String json) {
        int status = -1;
        DataBaseCreator dataBaseCreator = new DataBaseCreator(context);

        try {

            // Id 2 for MenuKort, following the same fixed-id scheme as insertNewsFeeds.
            int menuKortID = 2;
            Dao<MenuKort, ?> menuKortDao = dataBaseCreator
                    .getDao(MenuKort.class);
            List<MenuKort> oldRecord = menuKortDao.queryForAll();
            if (oldRecord != null && oldRecord.size() > 0) {
                menuKortDao.delete(oldRecord);
            }

            menuKortDao.clearObjectCache();
            status = menuKortDao.create(new MenuKort(
                    menuKortID, json));

        } catch (Exception e) {
            e.printStackTrace();
        }
        dataBaseCreator.close();

        return status;
    }

    public static int insertCoffeeBarer(Context context,  String json) {
        int status = -1;
        DataBaseCreator dataBaseCreator = new DataBaseCreator(context);

        try {

            // Id 3 for the CaffeeBarar row, which DataHelper.getCoffeeShopsJson reads back.
            int caffeeBarerID = 3;
            Dao<CaffeeBarar, ?> caffeBarerDao = dataBaseCreator
                    .getDao(CaffeeBarar.class);
            List<CaffeeBarar> oldRecord = caffeBarerDao.queryForAll();
            if (oldRecord != null && oldRecord.size() > 0) {
                caffeBarerDao.delete(oldRecord);
            }

            caffeBarerDao.clearObjectCache();
            status = caffeBarerDao.create(new CaffeeBarar(
                    caffeeBarerID, json));

        } catch (Exception e) {
            e.printStackTrace();
        }
        dataBaseCreator.close();

        return status;
    }

    public static int insertProducts(Context context,  String json) {
        int status = -1;
        DataBaseCreator dataBaseCreator = new DataBaseCreator(context);

        try {

            // Id 4 for the newdatamodel Products row, a separate entity from the pojo Products
            // handled by updateProductsTable.
            int productID = 4;
            Dao<com.dalronia.newdatamodel.Products, ?> productDao = dataBaseCreator
                    .getDao(com.dalronia.newdatamodel.Products.class);
            List<com.dalronia.newdatamodel.Products> oldRecord = productDao.queryForAll();
            if (oldRecord != null && oldRecord.size() > 0) {
                productDao.delete(oldRecord);
            }

            productDao.clearObjectCache();
            status = productDao.create(new com.dalronia.newdatamodel.Products(
                    productID, json));

        } catch (Exception e) {
            e.printStackTrace();
        }
        dataBaseCreator.close();

        return status;
    }


}
