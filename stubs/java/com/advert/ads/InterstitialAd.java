// Stand-in for the ad network's full-screen interstitial ad: there is no ad network here, so no
// ad ever loads and isAdLoaded() stays false.
package com.advert.ads;

import android.content.Context;

public class InterstitialAd {

	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	/** Asks the network for an ad; with no network none arrives. */
	public void loadAd() {
		loaded = false;
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			throw new IllegalStateException("No ad has loaded");
	}
}
