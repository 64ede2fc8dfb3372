/*
 * Stands in as a content provider under the MediaStore authority, so code that queries or opens
 * media uris reads the test's own image files. fill sets the list of paths and registers the
 * provider. makeImage writes the files, and uriOf turns a path into the uri that query and
 * openFile resolve through the same list.
 */
package com.priverex.square.photo;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's MediaStore, which the Android host provides: here a provider over image files
 * that the test makes. Row ids are 1-based positions in the list.
 */
public class FakeMediaStore extends ContentProvider {

	/**
	 * The list is static, so the provider instance that Robolectric creates sees what fill put
	 * here.
	 */
	static final List<String> paths = new ArrayList<String>();

	/** Registers the provider with the given image files, replacing any earlier ones. */
	public static void fill(String... files) {
		// Clearing the list first makes each fill replace the earlier files, and row ids restart
		// at 1.
		paths.clear();
		for (String f : files)
			paths.add(f);
		// Registering under MediaStore.AUTHORITY makes resolver calls on MediaStore uris reach
		// this provider.
		Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
	}

	/** Writes a solid w x h PNG of that colour and returns its path. */
	public static String makeImage(File dir, String name, int w, int h, int color) throws IOException {
		dir.mkdirs();
		File file = new File(dir, name);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file.getAbsolutePath();
	}

	public static Uri uriOf(String path) {
		// A path that is not in the list gives indexOf -1, so the uri gets id 0.
		return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, paths.indexOf(path) + 1);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		for (int i = 0; i < paths.size(); i++) {
			// With any selection given, only rows whose path equals args[0] are kept. The
			// selection text itself is not read.
			if (selection != null && !paths.get(i).equals(args[0]))
				continue;
			Object[] row = new Object[projection.length];
			for (int c = 0; c < projection.length; c++)
				row[c] = projection[c].equals(MediaStore.MediaColumns._ID) ? (Object) (i + 1) : paths.get(i);
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		int id = (int) ContentUris.parseId(uri);
		// The id from the uri maps back to index id - 1. The file opens read-only whatever mode is
		// asked for.
		return ParcelFileDescriptor.open(new File(paths.get(id - 1)), ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) {
		// Every uri is reported as PNG.
		return "image/png";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		throw new UnsupportedOperationException();
	}
}
