// Small working replacement for the image-effects library's GaussianFilter.
package com.imageeffects;

/**
 * Blurs red, green and blue with a Gaussian kernel of the given radius (3 sigma), one pass across
 * and one down, repeating the edge pixels; each pixel keeps its alpha.
 */
public class GaussianFilter {

	float radius = 2;

	public void setRadius(float radius) {
		this.radius = radius;
	}

	public int[] filter(int[] argb, int width, int height) {
		int r = (int) Math.ceil(radius);
		if (r < 1)
			return argb.clone();
		float[] kernel = new float[2 * r + 1];
		float sigma = radius / 3, sum = 0;
		for (int i = -r; i <= r; i++)
			sum += kernel[i + r] = (float) Math.exp(-i * i / (2 * sigma * sigma));
		for (int i = 0; i < kernel.length; i++)
			kernel[i] /= sum;
		return pass(pass(argb, width, height, kernel, 1, 0), width, height, kernel, 0, 1);
	}

	static int[] pass(int[] in, int width, int height, float[] kernel, int dx, int dy) {
		int[] out = new int[width * height];
		int r = kernel.length / 2;
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++) {
				float red = 0, green = 0, blue = 0;
				for (int i = -r; i <= r; i++) {
					int p = in[Math.min(height - 1, Math.max(0, y + i * dy)) * width
							+ Math.min(width - 1, Math.max(0, x + i * dx))];
					float k = kernel[i + r];
					red += k * (p >> 16 & 255);
					green += k * (p >> 8 & 255);
					blue += k * (p & 255);
				}
				out[y * width + x] = (in[y * width + x] & 0xff000000) | PointFilter.pack(red, green, blue);
			}
		return out;
	}
}
