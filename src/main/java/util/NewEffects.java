/*
 * Blurs an Android bitmap by copying its pixels into an int array, passing them through a
 * GaussianFilter set to the given radius, and building a new ARGB_8888 bitmap from the filtered
 * array.
 */
package util;

import android.graphics.Bitmap;

import com.imageeffects.GaussianFilter;

public class NewEffects {

	/* Apply Gaussian Blur */
	public static Bitmap applyGaussianBlur(Bitmap bitmap, float radius) {

		Bitmap bmOut = null;
		// A null input skips all work, so the method returns null.
		if (bitmap == null) {

		} else {
			int[] mColors = new int[bitmap.getWidth() * bitmap.getHeight()];
			// Stride equals the width, so rows pack with no gaps, which is the layout createBitmap
			// reads back below.
			bitmap.getPixels(mColors, 0, bitmap.getWidth(), 0, 0,
					bitmap.getWidth(), bitmap.getHeight());

			GaussianFilter gf = new GaussianFilter();
			gf.setRadius(radius);
			mColors = gf.filter(mColors, bitmap.getWidth(), bitmap.getHeight());

			bmOut = Bitmap.createBitmap(mColors, bitmap.getWidth(),
					bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		}

		return bmOut;
	}
}
