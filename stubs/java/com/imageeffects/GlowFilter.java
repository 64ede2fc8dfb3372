// Small working replacement for the image-effects library's GlowFilter.
package com.imageeffects;

public class GlowFilter extends GaussianFilter {

	public GlowFilter() {
		radius = 5;
	}

	// Adds 30% of a blurred copy, so bright parts spread a soft light round them.
	public int[] filter(int[] argb, int width, int height) {
		int[] out = super.filter(argb, width, height);
		for (int i = 0; i < out.length; i++) {
			int p = argb[i], q = out[i];
			out[i] = (p & 0xff000000) | PointFilter.pack((p >> 16 & 255) + .3 * (q >> 16 & 255),
					(p >> 8 & 255) + .3 * (q >> 8 & 255), (p & 255) + .3 * (q & 255));
		}
		return out;
	}
}
