/*
 * Product list response: Gson fills the "data" array into mProductPojoList along with timestamp,
 * url, date and count, and ORMLite stores the header fields as columns of this table. The products
 * are not columns here. Each ProductPojo row carries a foreign key back to this row, and ORMLite
 * gathers those rows into the collection when the parent is read.
 */
package com.dalronia.pojo;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Collection;

@DatabaseTable
public class Products implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Eager: reading a Products row also queries its ProductPojo children at once, following
	 * nested eager collections up to five levels.
	 */
	@SerializedName("data")
	@ForeignCollectionField(eager=true,maxEagerForeignCollectionLevel=5)
	private Collection<ProductPojo> mProductPojoList;
	@SerializedName("timestamp")
	@DatabaseField
	private String timestamp;
	@SerializedName("url")
	@DatabaseField
	private String url;
	@SerializedName("date")
	@DatabaseField
	private String date;
	@SerializedName("count")
	@DatabaseField
	private int count;
	/**
	 * Generated on insert; a Products parsed from JSON has id 0 until it is created, and its
	 * children can only be linked to it after that.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "Products [timestamp=" + timestamp + ", url=" + url + ", date="
				+ date + ", mProductPojoList=" + mProductPojoList + ", count="
				+ count + ", id=" + id + ", getId()=" + getId()
				+ ", getTimestamp()=" + getTimestamp() + ", getUrl()="
				+ getUrl() + ", getDate()=" + getDate()
				+ ", getmProductPojoList()=" + getmProductPojoList()
				+ ", getCount()=" + getCount() + "]";
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public Collection<ProductPojo> getmProductPojoList() {
		return mProductPojoList;
	}

	public void setmProductPojoList(Collection<ProductPojo> mProductPojoList) {
		this.mProductPojoList = mProductPojoList;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	 
}
