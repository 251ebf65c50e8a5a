/*
 * Gson reads path and name from a nested JSON object, and ORMLite stores them in a row whose
 * generated id other tables point at, such as CategoryPojo's image column.
 */
package com.dalronia.pojo;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * An image on the server: its address is the path, a size segment, then the name.
 */
@DatabaseTable
public class Image implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Not in the JSON. ORMLite assigns it when the row is created.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@SerializedName("path")
	@DatabaseField
	private String path;
	@SerializedName("name")
	@DatabaseField
	private String name;

	public String getPath() {
		return path;
	}

	public String getName() {
		return name;
	}

}
