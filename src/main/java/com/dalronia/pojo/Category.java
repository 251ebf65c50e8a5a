/*
 * Category list response that Gson fills from JSON and ORMLite stores: the "data" array becomes
 * the CategoryPojo collection, and timestamp, count, date and url become columns. The id is
 * generated by the database on insert, so a freshly parsed object keeps 0 until it is created. The
 * accessors only read and write the fields.
 */
package com.dalronia.pojo;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Collection;

@DatabaseTable
public class Category implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Eager foreign collection: when a Category is read, ORMLite loads its CategoryPojo rows with
	 * it, following nested eager collections up to five levels deep.
	 */
	@SerializedName("data")
	@ForeignCollectionField(eager=true,maxEagerForeignCollectionLevel=5)
	private Collection<CategoryPojo> categoryPojoList;
	@SerializedName("timestamp")
	@DatabaseField
	private String timestamp;
	@SerializedName("count")
	@DatabaseField
	private int count;
	@SerializedName("date")
	@DatabaseField
	private String date;
	@SerializedName("url")
	@DatabaseField
	private String url;
	/**
	 * Not read from JSON; ORMLite assigns it when the row is created.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	 @Override
	public String toString() {
		return "Category [id=" + id + ", timestamp=" + timestamp + ", count="
				+ count + ", date=" + date + ", url=" + url
				+ ", categoryPojoList=" + categoryPojoList
				+ ", getCategoryPojoList()=" + getCategoryPojoList()
				+ ", getId()=" + getId() + ", getTimestamp()=" + getTimestamp()
				+ ", getCount()=" + getCount() + ", getDate()=" + getDate()
				+ ", getUrl()=" + getUrl() + "]";
	}

	public Collection<CategoryPojo> getCategoryPojoList() {
		return categoryPojoList;
	}

	public void setCategoryPojoList(Collection<CategoryPojo> categoryPojoList) {
		this.categoryPojoList = categoryPojoList;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	 

}
