/*
 * Checks the result screen under Robolectric with native graphics. Each test starts from a fresh
 * ResultActivity that gets its picture through the static MainActivity.image, which is set before
 * the activity is built. Tests press its buttons and read back the toasts, the files in the "Photo
 * Editor" folder on the shadowed external storage, and the intents it starts. The picture is
 * shared static state, so open() resets it before every test.
 */
package com.priverex.square.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.advert.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultActivityTest {

	/**
	 * Built in open() from a blue 120 by 80 picture.
	 */
	ResultActivity result;
	File folder;

	@Before
	public void open() {
		// Storage is reported as mounted so the activity can create, write and list the folder on
		// external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The picture has to be in place before buildActivity, because the activity reads the
		// static image during setup.
		MainActivity.image = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
		MainActivity.image.eraseColor(Color.BLUE);
		result = Robolectric.buildActivity(ResultActivity.class).setup().get();
		// Only the path is built here. The share test shows the folder does not exist until
		// something is saved into it.
		folder = new File(Environment.getExternalStorageDirectory(), "Photo Editor");
	}

	@Test
	public void showsThePictureHandedOver() {
		ImageView shown = (ImageView) result.findViewById(R.id.result_image);
		Bitmap picture = ((BitmapDrawable) shown.getDrawable()).getBitmap();
		// wide, so fitted to the screen's width
		assertEquals(320, picture.getWidth());
		// 120 by 80 scaled by 320 / 120 becomes about 320 by 213, so (300, 200) still lies inside
		// the blue picture.
		assertEquals(Color.BLUE, picture.getPixel(300, 200));
	}

	@Test
	public void recycledPictureClosesTheScreen() {
		// A recycled picture cannot be shown, and the new activity is expected to finish during
		// setup.
		MainActivity.image.recycle();
		assertTrue(Robolectric.buildActivity(ResultActivity.class).setup().get().isFinishing());
	}

	@Test
	public void saveWritesOnePngAndSaysSo() {
		result.findViewById(R.id.save).performClick();
		assertEquals("Image Saved to SD Card in Photo Editor", ShadowToast.getTextOfLatestToast());
		File[] saved = folder.listFiles();
		assertEquals(1, saved.length);
		Bitmap back = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(Color.BLUE, back.getPixel(10, 10));
		// A second save still leaves one file, so saving again must not add copies.
		result.findViewById(R.id.save).performClick();
		assertEquals(1, folder.listFiles().length);
	}

	@Test
	public void shareNeedsTheAppAndSendsTheSavedPicture() {
		result.findViewById(R.id.watsapp).performClick();
		assertEquals("This App is not Available", ShadowToast.getTextOfLatestToast());
		// With no app installed for this button, share shows the toast, saves nothing, and leaves
		// the folder absent, so listFiles returns null.
		assertNull(folder.listFiles());

		PackageInfo instagram = new PackageInfo();
		instagram.packageName = "com.instagram.android";
		// Registering the package name with the shadow package manager is enough for that share to
		// go ahead.
		shadowOf(result.getPackageManager()).installPackage(instagram);
		result.findViewById(R.id.instagram).performClick();
		Intent sent = shadowOf(result).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("com.instagram.android", sent.getPackage());
		// The stream extra is a file Uri whose path must name an existing file in the save folder.
		File file = new File(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertTrue(file.exists());
		assertEquals(folder.getAbsolutePath(), file.getParentFile().getAbsolutePath());
	}

	@Test
	public void homeBackAndBackKeyClose() {
		result.findViewById(R.id.result_home).performClick();
		assertTrue(result.isFinishing());
		// Each way out needs a newly built activity, because the previous one is already
		// finishing.
		ResultActivity second = Robolectric.buildActivity(ResultActivity.class).setup().get();
		second.findViewById(R.id.result_back).performClick();
		assertTrue(second.isFinishing());
		ResultActivity third = Robolectric.buildActivity(ResultActivity.class).setup().get();
		third.onBackPressed();
		assertTrue(third.isFinishing());
	}

	@Test
	public void moreShowsAnAdOnceOneHasLoaded() {
		// The first tap comes before any ad has loaded, and it only has to complete without
		// throwing.
		result.findViewById(R.id.more).performClick();
		final boolean[] shown = new boolean[1];
		// Replaces the ad field with one that reports a loaded ad and records show(), so the
		// second tap can be seen to display it.
		result.moreapp = new InterstitialAd(result) {
			@Override
			public boolean isAdLoaded() {
				return true;
			}

			@Override
			public void show() {
				shown[0] = true;
			}
		};
		result.findViewById(R.id.more).performClick();
		assertTrue(shown[0]);
	}
}
