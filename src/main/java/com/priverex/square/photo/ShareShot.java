/*
 * Asks the package manager whether an app is installed, and sends an image file with subject and
 * text to that app's package through an ACTION_SEND intent.
 */
package com.priverex.square.photo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

/**
 * Sends a saved picture straight to one social app.
 */
public class ShareShot {

	public enum EnumSocial {
		FACEBOOK("com.facebook.katana"), WHATS_APP("com.whatsapp"), INSTAGRAM("com.instagram.android");

		final String packageName;

		EnumSocial(String packageName) {
			this.packageName = packageName;
		}
	}

	private Activity activity;

	public ShareShot(Activity activity) {
		this.activity = activity;
	}

	public boolean isAppAvailable(EnumSocial social) {
		try {
			// getPackageInfo throws NameNotFoundException when the package is not installed, which
			// becomes false.
			activity.getPackageManager().getPackageInfo(social.packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void shareToApp(String subject, String text, File image, EnumSocial social) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		// With the package set, the intent goes only to that app; when it is absent, startActivity
		// throws ActivityNotFoundException, which isAppAvailable can rule out first.
		intent.setPackage(social.packageName);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
		activity.startActivity(intent);
	}
}
