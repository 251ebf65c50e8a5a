/*
 * Groups the size variants of a category image, parsed by Gson from the "normal", "list", "big"
 * and "admin" keys. Each variant is an ORMLite foreign field, so this row stores only the
 * variant's id. Because foreignAutoCreate is not set, the variants must be created separately, and
 * a row read back has variants with only the id filled in.
 */
package com.dalronia.pojo;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class CategorySize implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Generated by the database on insert.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@SerializedName("normal")
	@DatabaseField(foreign = true)
	private Normal normal;
	/**
	 * List here is the type from this package, not java.util.List, since java.util.List is not
	 * imported.
	 */
	@SerializedName("list")
	@DatabaseField(foreign = true)
	private List list;
	@SerializedName("big")
	@DatabaseField(foreign = true)
	private Big big;
	@SerializedName("admin")
	@DatabaseField(foreign = true)
	private Admin admin;

	@Override
	public String toString() {
		return "CategorySize [id=" + id + ", normal=" + normal + ", list="
				+ list + ", big=" + big + ", admin=" + admin + ", getId()="
				+ getId() + ", getNormal()=" + getNormal() + ", getList()="
				+ getList() + ", getBig()=" + getBig() + ", getAdmin()="
				+ getAdmin() + "]";
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Normal getNormal() {
		return normal;
	}

	public void setNormal(Normal normal) {
		this.normal = normal;
	}

	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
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
