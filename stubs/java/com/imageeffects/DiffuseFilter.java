// Small working replacement for the image-effects library's DiffuseFilter.
package com.imageeffects;

import java.util.Random;

public class DiffuseFilter {

	Random random = new Random();

	// Each pixel takes the colour of a random pixel up to 4 away across and down, keeping its alpha.
	public int[] filter(int[] argb, int width, int height) {
		int[] out = new int[width * height];
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++) {
				int sx = Math.min(width - 1, Math.max(0, x + random.nextInt(9) - 4));
				int sy = Math.min(height - 1, Math.max(0, y + random.nextInt(9) - 4));
				out[y * width + x] = (argb[y * width + x] & 0xff000000) | (argb[sy * width + sx] & 0xffffff);
			}
		return out;
	}
}
