/*
 * Static file helpers for a content URI's filesystem path, channel-based copying, the app's
 * external files directory, Base64 encoding of a whole file, and opening a downloaded document in
 * an external viewer. The document path runs through the shared document manager to a FileProvider
 * URI, then an ACTION_VIEW intent, and shows an alert if any step fails.
 */
package com.valreren.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import com.valreren.app.BuildConfig;
import com.valreren.app.R;
import com.valreren.app.application.ValrerenContext;
import com.valreren.app.model.Document;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils {

	public static String getPathFromURI(Activity activity, Uri uri) {
		String path;
		String proj[] = { MediaStore.Images.Media.DATA };
		Cursor cursor;
		// From API 11 on, the content resolver is queried directly; older levels use the
		// activity's managed query.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			cursor = activity.getContentResolver().query(uri, proj, null, null, null);
		else
			cursor = activity.managedQuery(uri, proj, null, null, null);
		
		// A null cursor, no row, or a null DATA value, falls back to the URI's own path.
		if (cursor == null) {
			path = uri.getPath();
		} else {
			// Throws IllegalArgumentException if the result has no DATA column.
			int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			path = cursor.moveToFirst() ? cursor.getString(index) : null;
			cursor.close();
			if(path==null)
				path=uri.getPath();
		}

		return path;
	}

	public static void copyFile(File src, File dst) throws IOException {
		FileChannel inChannel = null;
		FileChannel outChannel = null;
		FileInputStream roInputStream=new FileInputStream(src);
		try {
			inChannel = roInputStream.getChannel();
			FileOutputStream woOutputStream=new FileOutputStream(dst);
			outChannel = woOutputStream.getChannel();
			// Copies the whole source, from offset 0 for size() bytes, into the destination
			// channel.
			inChannel.transferTo(0, inChannel.size(), outChannel);
		} finally {
			if (inChannel != null)
				inChannel.close();
			if (outChannel != null)
				outChannel.close();
		}
	}

	/**
	 * Devuelve la ruta al directorio principal donde se almacenan los ficheros
	 * de la aplicacion
	 *
	 * @param context Contexto de la aplicacion
	 * @return Directorio
	 */
	public static File getRootFiles(Context context) {
		return context.getExternalFilesDir(null);
	}

	public static String fileToBase64(File file) throws IOException {
		FileInputStream imageInFile = new FileInputStream(file);
		// The buffer length is file.length() cast to int.
		byte imageData[] = new byte[(int) file.length()];
		try {
			imageInFile.read(imageData);
		} finally {
			imageInFile.close();
		}
		// NO_WRAP returns a single Base64 line with no line breaks.
		return Base64.encodeToString(imageData, Base64.NO_WRAP);
	}

	public static void starActivityFromDocument(Context context, Document document) {
		try {
			// Keeps the dot, so "report.pdf" gives ".pdf"; a name with no dot makes substring(-1)
			// throw, which the catch below turns into the warning alert.
			String extension = document.filename.substring(
					document.filename.lastIndexOf("."));

			File file = ValrerenContext.getInstance(context).getDocumentManager().getFilePath(document.url, document.getSuffix());
			Tools.debugMessage(context, "file downloaded " + document.filename);
			Intent i = new Intent(Intent.ACTION_VIEW);
			// Turns ".pdf" into the bare "pdf", which getMimeTypeFromExtension maps to a MIME
			// type, or to null if unknown.
			String extensionType = MimeTypeMap.getFileExtensionFromUrl(extension);
			String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionType);
			// The authority is the application ID plus ".provider", and it must match the
			// FileProvider declared for it.
			Uri fileuri = FileProvider.getUriForFile(context,
					BuildConfig.APPLICATION_ID + ".provider", file);
			i.setDataAndType(fileuri, mimeType);
			// Gives the receiving app temporary read access to the content URI.
			i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			context.startActivity(i);
		} catch (Exception e) {
			UITools.alertUser(context,
					String.format(context.getString(R.string.warning_missing_program_to_open_file), document.filename),
					true, null, null);
		}
	}
}
