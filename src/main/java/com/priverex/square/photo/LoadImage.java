package com.priverex.square.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an image at a power-of-two sample size, so that a large photo is not loaded whole. The
 * uri is a content or file uri, or a plain file path with no scheme.
 */
public class LoadImage {

	public static Bitmap decodeSampledBitmapFetchFromGallery(Context context, Uri uri, int reqWidth, int reqHeight) {
		return decodeSampledBitmapFromResource(context, uri, reqWidth, reqHeight);
	}

	/**
	 * Returns null when the image can't be opened or decoded.
	 */
	public static Bitmap decodeSampledBitmapFromResource(Context context, Uri uri, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		decode(context, uri, options);
		if (options.outWidth <= 0)
			return null;
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return decode(context, uri, options);
	}

	/**
	 * The largest power of two that keeps both sides at least as large as asked: a 4000x3000
	 * image asked for 1000x750 is sampled at 4.
	 */
	static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		while (options.outWidth / (inSampleSize * 2) >= Math.max(reqWidth, 1)
				&& options.outHeight / (inSampleSize * 2) >= Math.max(reqHeight, 1))
			inSampleSize *= 2;
		return inSampleSize;
	}

	private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) {
		InputStream stream = null;
		try {
			stream = uri.getScheme() == null ? new FileInputStream(uri.getPath())
					: context.getContentResolver().openInputStream(uri);
			return BitmapFactory.decodeStream(stream, null, options);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (stream != null)
					stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
