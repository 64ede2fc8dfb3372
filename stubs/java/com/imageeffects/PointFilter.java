// Shared base of the small working replacements for the image-effects library's per-pixel filters.
package com.imageeffects;

/**
 * Maps each pixel's red, green and blue to new values and keeps its alpha. Pixels are ARGB ints,
 * row by row with stride = width; the input is left untouched.
 */
public abstract class PointFilter {

	public int[] filter(int[] argb, int width, int height) {
		int[] out = new int[width * height];
		for (int i = 0; i < out.length; i++) {
			int p = argb[i];
			out[i] = (p & 0xff000000) | rgb(p >> 16 & 255, p >> 8 & 255, p & 255);
		}
		return out;
	}

	// The new colour packed as 0xrrggbb.
	abstract int rgb(int r, int g, int b);

	static int pack(double r, double g, double b) {
		return clamp(r) << 16 | clamp(g) << 8 | clamp(b);
	}

	static int clamp(double v) {
		return v < 0 ? 0 : v > 255 ? 255 : (int) (v + 0.5);
	}
}
