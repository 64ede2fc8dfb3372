// Small working replacement for the image-effects library's TintImageFilter.
package com.imageeffects;

public class TintImageFilter extends PointFilter {

	double[] m;

	// Turns every hue by degree degrees round the colour wheel, keeping the luminance.
	public TintImageFilter(int degree) {
		double c = Math.cos(Math.toRadians(degree)), s = Math.sin(Math.toRadians(degree));
		m = new double[] {
				.213 + c * .787 - s * .213, .715 - c * .715 - s * .715, .072 - c * .072 + s * .928,
				.213 - c * .213 + s * .143, .715 + c * .285 + s * .140, .072 - c * .072 - s * .283,
				.213 - c * .213 - s * .787, .715 - c * .715 + s * .715, .072 + c * .928 + s * .072 };
	}

	int rgb(int r, int g, int b) {
		return pack(m[0] * r + m[1] * g + m[2] * b, m[3] * r + m[4] * g + m[5] * b,
				m[6] * r + m[7] * g + m[8] * b);
	}
}
