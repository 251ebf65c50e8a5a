/*
 * Acts as the parent row for coffee shops. Gson fills the collection from parsed JSON, and an
 * ORMLite load rebuilds it eagerly from the StorePojo rows whose store column holds this id.
 */
package com.dalronia.pojo;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Collection;

/**
 * Gson fills this from a response whose "data" array holds the coffee shops. ORMLite stores it
 * under a generated id.
 */
@DatabaseTable
public class Store implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Eager foreign collection filled from the StorePojo rows whose store field points at this row.
	 */
	@SerializedName("data")
	@ForeignCollectionField(eager = true, maxEagerForeignCollectionLevel = 5)
	private Collection<StorePojo> storePojoList;
	/**
	 * Not in the JSON, so it stays 0 after parsing. ORMLite assigns it when the row is created.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	/**
	 * Null when the parsed JSON lacked a "data" array; the caller gets the live collection, not a
	 * copy.
	 */
	public Collection<StorePojo> getStorePojoList() {
		return storePojoList;
	}

}
