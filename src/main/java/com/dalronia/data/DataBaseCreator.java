/*
 * Builds and opens the app's SQLite cache through ORMLite. The constructor opens a writable
 * database, which makes Android call onCreate on first use to create one table per class in
 * TABLES. A raised DATABASE_VERSION makes it call onUpgrade instead, which drops every table and
 * recreates them empty.
 */
package com.dalronia.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dalronia.newdatamodel.CaffeeBarar;
import com.dalronia.newdatamodel.MenuKort;
import com.dalronia.pojo.Category;
import com.dalronia.pojo.CategoryPojo;
import com.dalronia.pojo.Image;
import com.dalronia.pojo.ImagePrd;
import com.dalronia.pojo.NewsFeeds;
import com.dalronia.pojo.NewsPojo;
import com.dalronia.pojo.ProductPojo;
import com.dalronia.pojo.Products;
import com.dalronia.pojo.Store;
import com.dalronia.pojo.StorePojo;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Opens the cache database "dalronia.db", creating its tables on first use: the raw JSON rows of
 * newdatamodel and the object tables of pojo.
 */
public class DataBaseCreator extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "dalronia.db";
	/**
	 * Raising this makes onUpgrade run on existing installs, which discards every cached row.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * Two pairs share simple names, NewsFeeds and Products, so the newdatamodel ones are written
	 * fully qualified; onCreate and onUpgrade both walk this array in order.
	 */
	private static final Class<?>[] TABLES = { com.dalronia.newdatamodel.NewsFeeds.class, MenuKort.class,
			CaffeeBarar.class, com.dalronia.newdatamodel.Products.class, Category.class, CategoryPojo.class,
			Products.class, ProductPojo.class, Store.class, StorePojo.class, NewsFeeds.class, NewsPojo.class,
			Image.class, ImagePrd.class };

	/**
	 * Opens the database at once, so that it and its tables exist as soon as a helper is built.
	 */
	public DataBaseCreator(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			for (Class<?> table : TABLES) {
				// An SQLException from one table ends the loop, so tables later in TABLES are not
				// created.
				TableUtils.createTable(connectionSource, table);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion,
			int newVersion) {
		try {
			for (Class<?> table : TABLES) {
				// The true flag ignores errors, so a table that does not exist yet does not stop
				// the remaining drops.
				TableUtils.dropTable(connectionSource, table, true);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		onCreate(database, connectionSource);
	}
}
