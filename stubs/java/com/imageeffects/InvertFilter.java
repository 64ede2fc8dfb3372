// Small working replacement for the image-effects library's InvertFilter.
package com.imageeffects;

public class InvertFilter extends PointFilter {

	int rgb(int r, int g, int b) {
		return (255 - r) << 16 | (255 - g) << 8 | (255 - b);
	}
}
