/*
 * One news item, parsed by Gson from the JSON keys head, text, releaseDate, expireDate, sort and
 * image, and stored as an ORMLite row keyed by its string id. It is Serializable because
 * SlideShowFragment passes the whole object through fragment arguments. The accessors only read
 * and write the fields.
 */
package com.dalronia.pojo;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class NewsPojo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The server's string id is the primary key, so two items with the same id map to one row.
	 */
	@SerializedName("id")
	@DatabaseField(id = true, canBeNull = true)
	private String id;
	@SerializedName("head")
	@DatabaseField
	private String head;
	@SerializedName("text")
	@DatabaseField
	private String text;
	@SerializedName("releaseDate")
	@DatabaseField
	private String releaseDate;
	@SerializedName("expireDate")
	@DatabaseField
	private String expireDate;
	@SerializedName("sort")
	@DatabaseField
	private String sort;
	/**
	 * Stored as a foreign id column; the Image must be saved on its own. SlideShowFragment builds
	 * the picture address from its path and name.
	 */
	@SerializedName("image")
	@DatabaseField(foreign = true)
	private Image image;
	/**
	 * Has no SerializedName, so Gson fills it only from a "newsFeeds" key; otherwise it stays null
	 * until set in code.
	 */
	@DatabaseField(foreign = true)
	private NewsFeeds newsFeeds;
	public NewsFeeds getNewsFeeds() {
		return newsFeeds;
	}

	public void setNewsFeeds(NewsFeeds newsFeeds) {
		this.newsFeeds = newsFeeds;
	}

	@Override
	public String toString() {
		return "NewsPojo [id=" + id + ", head=" + head + ", text=" + text
				+ ", releaseDate=" + releaseDate + ", expireDate=" + expireDate
				+ ", sort=" + sort + ", image=" + image + ", newsFeeds="
				+ newsFeeds + ", getNewsFeeds()=" + getNewsFeeds()
				+ ", getId()=" + getId() + ", getHead()=" + getHead()
				+ ", getText()=" + getText() + ", getReleaseDate()="
				+ getReleaseDate() + ", getExpireDate()=" + getExpireDate()
				+ ", getSort()=" + getSort() + ", getImage()=" + getImage()
				+ "]";
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
	}

	

}
