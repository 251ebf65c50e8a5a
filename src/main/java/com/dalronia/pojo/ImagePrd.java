/*
 * Inherits every field; its own @DatabaseTable gives ORMLite a separate table for product images.
 */
package com.dalronia.pojo;

import com.j256.ormlite.table.DatabaseTable;

/**
 * A product's image: the same path and name as Image, kept in a table of its own.
 */
@DatabaseTable
public class ImagePrd extends Image {

	private static final long serialVersionUID = 1L;
}
