// Stand-in for the smart banner ad network: there is no ad network here, so load() finds no
// banner, leaves the banner list empty and reports onError().
package com.advert.smartbanner;

import android.content.Context;

import com.advert.moreapp.AdvertView;

import java.util.ArrayList;
import java.util.List;

public class SmartBanner {

	public interface AdListener {
		void onLoaded();

		void onError();
	}

	private static final List<SmartBannerInfo> smartBannerInfoList = new ArrayList<SmartBannerInfo>();
	private AdListener listener;

	public SmartBanner(Context context) {
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	public void load() {
		smartBannerInfoList.clear();
		if (listener != null)
			listener.onError();
	}

	public static List<SmartBannerInfo> getSmartBannerInfoList() {
		return smartBannerInfoList;
	}

	/** Shows the banner in the view; with no banner loaded there is nothing to show. */
	public void setSmartBannerFeature(AdvertView advertView, SmartBannerInfo info) {
		if (!smartBannerInfoList.contains(info))
			throw new IllegalArgumentException("Banner was not loaded");
	}
}
