package com.priverex.square.photo;

import android.app.Activity;

/**
 * Ties a screen to the ShareShot that sends its picture to the social apps.
 */
public class Sharing {

	Activity activity;
	ShareShot shareShot;

	public Sharing(Activity activity, ShareShot shareShot) {
		this.activity = activity;
		this.shareShot = shareShot;
	}
}
