// Small working replacement for the image-effects library's GrayscaleFilter.
package com.imageeffects;

public class GrayscaleFilter extends PointFilter {

	// Each pixel becomes the grey of its luminance.
	int rgb(int r, int g, int b) {
		double l = 0.299 * r + 0.587 * g + 0.114 * b;
		return pack(l, l, l);
	}
}
