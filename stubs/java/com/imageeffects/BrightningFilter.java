// Small working replacement for the image-effects library's BrightningFilter.
package com.imageeffects;

public class BrightningFilter extends PointFilter {

	int amount;

	// amount is added to each channel: above 0 brightens, below 0 darkens.
	public BrightningFilter(int amount) {
		this.amount = amount;
	}

	int rgb(int r, int g, int b) {
		return pack(r + amount, g + amount, b + amount);
	}
}
