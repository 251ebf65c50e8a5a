/*
 * One product, read by Gson from the id, categoryId, head, subhead, image, text and sort keys and
 * stored by ORMLite under its integer id. The products field links back to the owning Products
 * row, which ORMLite needs in order to fill that class's foreign collection of ProductPojo.
 * Several accessor pairs are aliases for one field: getID/getId, getCategoryID/getCategoryId and
 * getBlack/getSort.
 */
package com.dalronia.pojo;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class ProductPojo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Primary key taken from the JSON "id"; an int cannot hold null, so an item whose JSON lacks
	 * "id" keeps 0.
	 */
	@SerializedName("id")
	@DatabaseField(id = true, canBeNull = true)
	private int ID;
	@SerializedName("categoryId")
	@DatabaseField
	private int CategoryID;
	@SerializedName("head")
	@DatabaseField
	private String head;
	@SerializedName("subhead")
	@DatabaseField
	private String Subhead;
	/**
	 * Foreign reference stored as the ImagePrd id; the image object is saved on its own.
	 */
	@SerializedName("image")
	@DatabaseField(foreign = true)
	private ImagePrd image;
	@SerializedName("text")
	@DatabaseField
	private String text;
	/**
	 * No JSON key; set it to the parent Products before saving so the row appears in that parent's
	 * eager mProductPojoList.
	 */
	@DatabaseField(foreign = true)
	private Products products;
	@SerializedName("sort")
	@DatabaseField
	private int sort;

	public Products getProducts() {
		return products;
	}

	@Override
	public String toString() {
		return "ProductPojo [CategoryID=" + CategoryID + ", head=" + head
				+ ", ID=" + ID + ", image=" + image + ", Subhead=" + Subhead
				+ ", text=" + text + ", sort=" + sort + ", products="
				+ products + ", getProducts()=" + getProducts()
				+ ", getCategoryID()=" + getCategoryID() + ", getID()="
				+ getID() + ", getImage()=" + getImage() + ", getSort()="
				+ getSort() + ", getCategoryId()=" + getCategoryId()
				+ ", getHead()=" + getHead() + ", getId()=" + getId()
				+ ", getSubhead()=" + getSubhead() + ", getText()=" + getText()
				+ ", getBlack()=" + getBlack() + "]";
	}

	public void setProducts(Products products) {
		this.products = products;
	}

	public int getCategoryID() {
		return CategoryID;
	}

	public void setCategoryID(int categoryID) {
		CategoryID = categoryID;
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public ImagePrd getImage() {
		return image;
	}

	public void setImage(ImagePrd image) {
		this.image = image;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public int getCategoryId() {
		return CategoryID;
	}

	public void setCategoryId(int categoryId) {
		CategoryID = categoryId;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public int getId() {
		return ID;
	}

	public void setId(int id) {
		this.ID = id;
	}

	public String getSubhead() {
		return Subhead;
	}

	public void setSubhead(String subhead) {
		Subhead = subhead;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * getBlack and setBlack read and write sort, not a separate field.
	 */
	public int getBlack() {
		return sort;
	}

	public void setBlack(int black) {
		this.sort = black;
	}

	 

}
