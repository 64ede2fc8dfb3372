// Stand-in for the smart banner network's description of one banner: its size.
package com.advert.smartbanner;

public class SmartBannerInfo {

	public static class FeatureInfo {
		public int width, height;
	}

	private final FeatureInfo featureInfo = new FeatureInfo();

	public FeatureInfo getFeatureInfo() {
		return featureInfo;
	}
}
