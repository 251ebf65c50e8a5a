/*
 * Gson reads id, head and image by their JSON names. ORMLite keeps the server id as the primary
 * key, the image as a foreign id column and the owning Category as another.
 */
package com.dalronia.pojo;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A menu category parsed by Gson and stored by ORMLite, keyed by the server's numeric id, which
 * products name as their categoryId.
 */
@DatabaseTable
public class CategoryPojo implements Serializable {

	private static final long serialVersionUID = 1L;
	@SerializedName("id")
	@DatabaseField(id = true)
	private int id;
	@SerializedName("head")
	@DatabaseField
	private String head;
	/**
	 * Only the Image row's generated id is stored here, so that row must be created first or the
	 * column holds 0.
	 */
	@SerializedName("image")
	@DatabaseField(foreign = true)
	private Image image;
	/**
	 * Back-reference that the Category foreign collection uses to gather its CategoryPojo rows.
	 */
	@DatabaseField(foreign = true)
	private Category category;

	public int getId() {
		return id;
	}

	public String getHead() {
		return head;
	}

	public Image getImage() {
		return image;
	}

}
