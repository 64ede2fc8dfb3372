// Small working replacement for the image-effects library's SepiaToningFilter.
package com.imageeffects;

public class SepiaToningFilter extends PointFilter {

	int depth;

	// The grey of each pixel gets 20 * depth more red and 10 * depth more green: a brown tone.
	public SepiaToningFilter(int depth) {
		this.depth = depth;
	}

	int rgb(int r, int g, int b) {
		double l = 0.299 * r + 0.587 * g + 0.114 * b;
		return pack(l + 20 * depth, l + 10 * depth, l);
	}
}
