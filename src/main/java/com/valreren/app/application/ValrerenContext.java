/*
 * Holds one process-wide DocumentManager, built on first request from the application context
 * rather than the caller's context.
 */
package com.valreren.app.application;

import android.content.Context;

public class ValrerenContext {

	private static ValrerenContext instance;

	private final DocumentManager documentManager;

	private ValrerenContext(Context context) {
		documentManager = new DocumentManager(context);
	}

	/**
	 * Synchronized so concurrent first calls create only one instance; on later calls the context
	 * argument is ignored.
	 */
	public static synchronized ValrerenContext getInstance(Context context) {
		if (instance == null)
			instance = new ValrerenContext(context.getApplicationContext());
		return instance;
	}

	public DocumentManager getDocumentManager() {
		return documentManager;
	}
}
