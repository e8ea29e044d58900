/*
 * Document name and URL; getSuffix returns from the last dot, dot included.
 */
package com.valreren.app.model;

public class Document {

	public String filename;
	public String url;

	public String getSuffix() {
		return filename.substring(filename.lastIndexOf("."));
	}
}
