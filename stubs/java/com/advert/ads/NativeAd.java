// Stand-in for the ad network's native ad: there is no ad network here, so every load reports
// onError().
package com.advert.ads;

import android.content.Context;
import android.view.View;

public class NativeAd {

	public interface AdListener {
		/** The ad's view, ready to be added to a container. */
		void onLoaded(View adView);

		void onError();
	}

	public NativeAd(Context context) {
	}

	public void load(AdListener listener) {
		listener.onError();
	}
}
