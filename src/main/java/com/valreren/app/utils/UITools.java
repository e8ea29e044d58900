/*
 * Shows an alert with a title, message and OK button that runs onOk; cancelable decides whether it
 * can close without OK.
 */
package com.valreren.app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class UITools {

	public static void alertUser(Context context, String message, boolean cancelable,
			String title, DialogInterface.OnClickListener onOk) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setCancelable(cancelable)
				.setPositiveButton(android.R.string.ok, onOk)
				.show();
	}
}
