package com.priverex.square.photo;

import android.content.Context;

/**
 * Can be used as a singleton to easily save a 'retainable' cache into
 * an arbitrary activity.
 */
public class RetainCache {

	public Cache mRetainedCache;
	private static RetainCache sSingleton;

	/**
	 * Get a reference to the singleton object or create the singleton object.
	 * 
	 * @return a reference to the singleton RetainCache or a new RetainCache
	 */
	public static RetainCache getOrCreateRetainableCache(Context c) {
		// The Context argument is not used. The single instance is created lazily and is then
		// shared by all callers.
		if (sSingleton == null)
			sSingleton = new RetainCache();
		return sSingleton;
	}

}
