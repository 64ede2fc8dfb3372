// Small working replacement for the image-effects library's BoostColorFilter.
package com.imageeffects;

public class BoostColorFilter extends PointFilter {

	int type;

	// Type 1, 2 or 3 raises red, green or blue by half.
	public BoostColorFilter(int type) {
		this.type = type;
	}

	int rgb(int r, int g, int b) {
		return pack(type == 1 ? r * 1.5 : r, type == 2 ? g * 1.5 : g, type == 3 ? b * 1.5 : b);
	}
}
