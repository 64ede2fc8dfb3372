// Small working replacement for the image-effects library's GammaFilter.
package com.imageeffects;

public class GammaFilter extends PointFilter {

	float gamma = 1;
	int[] table = new int[256];

	// Above 1 brightens the mid-tones, below 1 darkens them.
	public void setGamma(float gamma) {
		this.gamma = gamma;
	}

	public int[] filter(int[] argb, int width, int height) {
		for (int i = 0; i < 256; i++)
			table[i] = clamp(255 * Math.pow(i / 255.0, 1 / gamma));
		return super.filter(argb, width, height);
	}

	int rgb(int r, int g, int b) {
		return table[r] << 16 | table[g] << 8 | table[b];
	}
}
