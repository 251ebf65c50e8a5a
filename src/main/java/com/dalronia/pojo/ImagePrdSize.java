/*
 * Holds the size variants of a product image, read by Gson from the "normal", "big", "admin",
 * "list" and "detail" keys and stored by ORMLite. Every variant is a foreign field, so only its id
 * is written to this row. Without foreignAutoRefresh, a row read back has variants with just that
 * id set.
 */
package com.dalronia.pojo;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class ImagePrdSize implements Serializable {

	private static final long serialVersionUID = 1L;
	@SerializedName("normal")
	@DatabaseField(foreign = true)
	private Normal normal;
	@SerializedName("big")
	@DatabaseField(foreign = true)
	private Big big;
	@SerializedName("admin")
	@DatabaseField(foreign = true)
	private Admin admin;
	/**
	 * List resolves to this package's type, not java.util.List.
	 */
	@SerializedName("list")
	@DatabaseField(foreign = true)
	private List list;
	/**
	 * The JSON key "detail" maps to a Retail value whose accessors are getRetail and setRetail, so
	 * the property name differs from both the key and the field.
	 */
	@SerializedName("detail")
	@DatabaseField(foreign = true)
	private Retail detail;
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
		return "ImagePrdSize [normal=" + normal + ", big=" + big + ", admin="
				+ admin + ", list=" + list + ", detail=" + detail + ", id="
				+ id + ", getId()=" + getId() + ", getList()=" + getList()
				+ ", getRetail()=" + getRetail() + ", getNormal()="
				+ getNormal() + ", getBig()=" + getBig() + ", getAdmin()="
				+ getAdmin() + "]";
	}

	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}

	public Retail getRetail() {
		return detail;
	}

	public void setRetail(Retail retail) {
		this.detail = retail;
	}

	public Normal getNormal() {
		return normal;
	}

	public void setNormal(Normal normal) {
		this.normal = normal;
	}

	public Big getBig() {
		return big;
	}

	public void setBig(Big big) {
		this.big = big;
	}

	public Admin getAdmin() {
		return admin;
	}

	public void setAdmin(Admin admin) {
		this.admin = admin;
	}

	 

}
