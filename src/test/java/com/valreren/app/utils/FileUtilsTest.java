/*
 * Robolectric tests for FileUtils: turning a content URI into a file path, copying a file and
 * encoding it as Base64, and opening a Document in a viewer or warning when no viewer applies.
 * Each test gets its own Activity for its content resolver, cache folder and record of started
 * intents.
 */
package com.valreren.app.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.valreren.app.model.Document;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

	/**
	 * JUnit builds a new test instance per method, so each test gets a fresh Activity.
	 */
	private final Activity activity = Robolectric.setupActivity(Activity.class);

	@Test
	public void pathFromUriIsTheDataColumnOrElseTheUrisOwnPath() {
		// Inserting through the resolver gives a real image row, covering the case where the data
		// column has a value.
		Uri image = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
		assertTrue(FileUtils.getPathFromURI(activity, image).endsWith(".jpg"));

		RoboCursor noData = new RoboCursor();
		noData.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
		// One row whose data value is null must fall back to the URI's own path.
		noData.setResults(new Object[][] { { null } });
		Uri unanswered = Uri.parse("content://x/images/2");
		shadowOf(activity.getContentResolver()).setCursor(unanswered, noData);
		assertEquals("/images/2", FileUtils.getPathFromURI(activity, unanswered));
		// Zero rows must fall back the same way.
		noData.setResults(new Object[0][]);
		assertEquals("/images/2", FileUtils.getPathFromURI(activity, unanswered));
		// A URI with no cursor registered at all also falls back to its path.
		assertEquals("/images/3", FileUtils.getPathFromURI(activity, Uri.parse("content://x/images/3")));
	}

	@Test
	public void copiedFileHoldsTheSameBytesAndGivesOneLineBase64() throws Exception {
		byte[] bytes = new byte[100];
		// The fixed seed makes the same 100 bytes on every run.
		new Random(1).nextBytes(bytes);
		File src = Files.write(new File(activity.getCacheDir(), "src").toPath(), bytes).toFile();
		File dst = new File(activity.getCacheDir(), "dst");
		FileUtils.copyFile(src, dst);
		assertArrayEquals(bytes, Files.readAllBytes(dst.toPath()));
		// Java's basic encoder adds no line breaks, so equality shows the result is one line.
		assertEquals(Base64.getEncoder().encodeToString(bytes), FileUtils.fileToBase64(dst));
	}

	@Test
	public void documentOpensInAViewerThroughTheFileProvider() {
		// The shadow MIME map starts with no extensions, so pdf is registered here.
		shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
		FileUtils.starActivityFromDocument(activity, document("report.pdf"));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		// Served only from getRootFiles' folder.
		assertTrue(started.getDataString().matches("content://eus\\.iobe\\.change2019\\.provider/files/\\w+\\.pdf"));
		assertEquals("application/pdf", started.getType());
		// Comparing the whole flag set shows read permission is the only flag set.
		assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, started.getFlags());
	}

	@Test
	public void filenameWithoutExtensionWarnsTheUser() {
		// With no dot in the name, the alert must name the file.
		FileUtils.starActivityFromDocument(activity, document("report"));
		assertEquals("No app is installed that can open report",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	private static Document document(String filename) {
		Document document = new Document();
		document.filename = filename;
		document.url = "https://example.com/docs/42";
		return document;
	}
}
