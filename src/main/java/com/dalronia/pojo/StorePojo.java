/*
 * Gson reads every field from a shop's JSON object by its own key, and ORMLite stores the same
 * columns, with the server id as primary key and store linking back to the parent Store. The two
 * distance fields have no @DatabaseField, so they are never stored; after a load they are null and
 * 0 until the list sets them again.
 */
package com.dalronia.pojo;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A coffee shop parsed by Gson and stored by ORMLite, keyed by the server's id. The feature flags
 * hold "1" when the shop has that feature.
 */
@DatabaseTable
public class StorePojo implements Serializable {

	private static final long serialVersionUID = 1L;
	@SerializedName("id")
	@DatabaseField(id = true, canBeNull = true)
	private String id;
	@SerializedName("head")
	@DatabaseField
	private String head;
	@SerializedName("address")
	@DatabaseField
	private String address;
	@SerializedName("zip")
	@DatabaseField
	private String zip;
	@SerializedName("city")
	@DatabaseField
	private String city;
	@SerializedName("phone")
	@DatabaseField
	private String phone;
	/**
	 * Opening hours as HTML.
	 */
	@SerializedName("hours")
	@DatabaseField
	private String hours;
	/**
	 * "latitude:longitude". getLocation and getLocation_markerPosition both read this field.
	 */
	@SerializedName("location")
	@DatabaseField
	private String location;
	@SerializedName("freeWifi")
	@DatabaseField
	private String freeWifi;
	@SerializedName("fullMenu")
	@DatabaseField
	private String fullMenu;
	@SerializedName("payWithCoffeeClub")
	@DatabaseField
	private String payWithCoffeeClub;
	/**
	 * Back-reference that the Store foreign collection uses to gather its StorePojo rows.
	 */
	@DatabaseField(foreign = true)
	private Store store;
	/**
	 * Not in the JSON: the list fills in the distance from the device, in km, as text and as a
	 * number to sort by.
	 */
	private String distance;
	/**
	 * A sort key in km: a shop 0.01 degrees of latitude away lies about 1.11 km off, so it sorts
	 * before one at about 55.6 km.
	 */
	private double distanceUsedInCalculation;

	public String getHead() {
		return head;
	}

	public String getAddress() {
		return address;
	}

	public String getZip() {
		return zip;
	}

	public String getCity() {
		return city;
	}

	public String getPhone() {
		return phone;
	}

	public String getHours() {
		return hours;
	}

	public String getLocation() {
		return location;
	}

	/**
	 * Same value as getLocation, for example "55.01:12.0", meaning latitude 55.01 and longitude
	 * 12.0.
	 */
	public String getLocation_markerPosition() {
		return location;
	}

	public String getFreeWifi() {
		return freeWifi;
	}

	public String getFullMenu() {
		return fullMenu;
	}

	public String getPayWithCoffeeClub() {
		return payWithCoffeeClub;
	}

	public String getDistance() {
		return distance;
	}

	/**
	 * Display form only; sorting uses distanceUsedInCalculation, so both setters must be called
	 * together for the text and the order to agree.
	 */
	public void setDistance(String distance) {
		this.distance = distance;
	}

	public double getDistanceUsedInCalculation() {
		return distanceUsedInCalculation;
	}

	public void setDistanceUsedInCalculation(double distanceUsedInCalculation) {
		this.distanceUsedInCalculation = distanceUsedInCalculation;
	}

}
