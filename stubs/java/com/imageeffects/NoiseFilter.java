// Small working replacement for the image-effects library's NoiseFilter.
package com.imageeffects;

import java.util.Random;

public class NoiseFilter extends PointFilter {

	Random random = new Random();

	// Each channel moves by a random amount of up to 25 either way.
	int rgb(int r, int g, int b) {
		return pack(r + noise(), g + noise(), b + noise());
	}

	int noise() {
		return random.nextInt(51) - 25;
	}
}
