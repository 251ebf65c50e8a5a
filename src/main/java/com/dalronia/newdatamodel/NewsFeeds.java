/*
 * ORMLite row for the "newsfeeds_json" table that stores a raw JSON response string under an
 * integer primary key chosen by the caller.
 */
package com.dalronia.newdatamodel;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "newsfeeds_json")
public class NewsFeeds {
	@DatabaseField(id=true)
	private int id;
	
	@DatabaseField
	private String jSonResponse; 
	
	

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getjSonResponse() {
		return jSonResponse;
	}

	public void setjSonResponse(String jSonResponse) {
		this.jSonResponse = jSonResponse;
	}

	public NewsFeeds(int id, String jSonResponse) {
		super();
		this.id = id;
		this.jSonResponse = jSonResponse;
	}

	@Override
	public String toString() {
		return "NewsFeeds [id=" + id + ", jSonResponse=" + jSonResponse
				+ ", getId()=" + getId() + ", getjSonResponse()="
				+ getjSonResponse() + "]";
	}

	/**
	 * ORMLite builds rows through this no-argument constructor and then fills id and jSonResponse
	 * from the columns.
	 */
	public NewsFeeds() {
		super();
	}

	

}
