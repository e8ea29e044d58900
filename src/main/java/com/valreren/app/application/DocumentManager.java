/*
 * Maps a document URL to a file in FileUtils' root folder, named by the URL's hash in hex plus the
 * given suffix.
 */
package com.valreren.app.application;

import android.content.Context;

import com.valreren.app.utils.FileUtils;

import java.io.File;

public class DocumentManager {

	private final Context context;

	public DocumentManager(Context context) {
		this.context = context;
	}

	public File getFilePath(String url, String suffix) {
		return new File(FileUtils.getRootFiles(context), Integer.toHexString(url.hashCode()) + suffix);
	}
}
