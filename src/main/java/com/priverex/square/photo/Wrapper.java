package com.priverex.square.photo;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.advert.ads.InterstitialAd;
import com.advert.ads.NativeAd;

/**
 * Base of the screens that show ads: a full-screen Facebook interstitial, the moreapp
 * interstitial, an icon ad and a native ad in nativeAdContainer.
 */
public class Wrapper extends FragmentActivity {

	public InterstitialAd fbInterstitialAd;
	public InterstitialAd moreapp;
	public RelativeLayout nativeAdContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		moreapp = new InterstitialAd(this);
		moreapp.loadAd();
		loadFBInterstitialAd();
	}

	public void loadFBInterstitialAd() {
		fbInterstitialAd = new InterstitialAd(this);
		fbInterstitialAd.loadAd();
	}

	/**
	 * Fills the view with that id with an icon ad, or hides it when none loads.
	 */
	public void loadIconad(int viewId) {
		loadNativeAd(findViewById(viewId), false);
	}

	/**
	 * Fills nativeAdContainer with a native ad; show makes the container visible once it has
	 * one. The container is hidden when no ad loads.
	 */
	public void createAndLoadFBCustomNativeAd(boolean show) {
		loadNativeAd(nativeAdContainer, show);
	}

	void loadNativeAd(final View container, final boolean show) {
		new NativeAd(this).load(new NativeAd.AdListener() {
			@Override
			public void onLoaded(View adView) {
				((ViewGroup) container).addView(adView);
				if (show)
					container.setVisibility(View.VISIBLE);
			}

			@Override
			public void onError() {
				container.setVisibility(View.GONE);
			}
		});
	}
}
