/*
 * Logs a message tagged with the context's class name, but only in debug builds.
 */
package com.valreren.app.utils;

import android.content.Context;
import android.util.Log;

import com.valreren.app.BuildConfig;

public class Tools {

	public static void debugMessage(Context context, String message) {
		if (BuildConfig.DEBUG)
			Log.d(context.getClass().getSimpleName(), message);
	}
}
