/*
 * Declares only serialVersionUID, so any JSON keys for it are dropped.
 */
package com.dalronia.pojo;

import java.io.Serializable;

/**
 * One image size of CategorySize, ImagePrdSize or Size; the app reads none of its values.
 */
public class Mdpi implements Serializable {

	private static final long serialVersionUID = 1L;
}
