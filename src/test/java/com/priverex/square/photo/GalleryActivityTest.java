/*
 * Tests GalleryActivity's two-level browsing against files served by FakeMediaStore. The folder
 * grid shows a name, a count and three thumbnails per folder, and a click on a folder swaps in its
 * image grid. Back returns to the folders without finishing, and a click on an image finishes the
 * activity with that file's path. thumb waits for thumbnails that load off the main thread by
 * idling the main looper and sleeping until a real bitmap appears.
 */
package com.priverex.square.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	// The colour at the middle of the picture an image view shows once its thumbnail has come
	// from Cache's thread pool, or 0 while it still shows the placeholder.
	static int thumb(View cell, int id) throws Exception {
		ImageView view = (ImageView) cell.findViewById(id);
		// The loop allows up to 200 rounds of 10 ms, about two seconds, before giving up with 0.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Drawable d = view.getDrawable();
			// A 72-wide bitmap counts as the placeholder, so only other widths are accepted. The
			// colour is sampled at (20, 20).
			if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() != 72)
				return ((BitmapDrawable) d).getBitmap().getPixel(20, 20);
			Thread.sleep(10);
		}
		return 0;
	}

	@Test
	public void foldersImagesBackAndPick() throws Exception {
		File a = new File(tmp.getRoot(), "Camera"), b = new File(tmp.getRoot(), "Downloads");
		// Four files go into Camera (1, 3, 4, 5) and one into Downloads (2). The asserts show the
		// folders in that order, with counts of 4 and 1.
		FakeMediaStore.fill(FakeMediaStore.makeImage(a, "1.png", 200, 150, Color.RED),
				FakeMediaStore.makeImage(b, "2.png", 200, 150, Color.BLUE),
				FakeMediaStore.makeImage(a, "3.png", 200, 150, Color.GREEN),
				FakeMediaStore.makeImage(a, "4.png", 200, 150, Color.YELLOW),
				FakeMediaStore.makeImage(a, "5.png", 200, 150, Color.CYAN));
		// no extras: one picture is picked
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, new Intent()).setup().get();
		GridView folders = (GridView) gallery.findViewById(R.id.gridViewfolder);
		GridView images = (GridView) gallery.findViewById(R.id.gridView1);
		shadowOf(folders).populateItems();
		assertEquals(2, folders.getChildCount());
		View camera = folders.getChildAt(0), downloads = folders.getChildAt(1);
		assertEquals("Camera", ((TextView) camera.findViewById(R.id.tvName)).getText().toString());
		assertEquals("(4)", ((TextView) camera.findViewById(R.id.tvCount)).getText().toString());
		assertEquals("(1)", ((TextView) downloads.findViewById(R.id.tvCount)).getText().toString());
		// The first three pictures of a folder, the first one in front
		assertEquals(Color.RED, thumb(camera, R.id.iVImageSub3));
		assertEquals(Color.GREEN, thumb(camera, R.id.iVImageSub2));
		assertEquals(Color.YELLOW, thumb(camera, R.id.iVImageSub1));
		assertEquals(Color.BLUE, thumb(downloads, R.id.iVImageSub3));

		// Opening Downloads hides the folder grid, and the image grid holds its one blue picture.
		shadowOf(folders).performItemClick(1);
		assertEquals(View.GONE, folders.getVisibility());
		shadowOf(images).populateItems();
		assertEquals(1, images.getChildCount());
		assertEquals(Color.BLUE, thumb(images.getChildAt(0), R.id.folder_image));
		gallery.onBackPressed();
		assertEquals(View.VISIBLE, folders.getVisibility());
		assertEquals(View.GONE, images.getVisibility());
		assertFalse(gallery.isFinishing());

		// Camera's images appear in file order 1, 3, 4, 5. So index 3 is cyan, and a click on
		// index 2 picks 4.png.
		shadowOf(folders).performItemClick(0);
		shadowOf(images).populateItems();
		assertEquals(4, images.getChildCount());
		assertEquals(Color.CYAN, thumb(images.getChildAt(3), R.id.folder_image));
		shadowOf(images).performItemClick(2);
		assertTrue(gallery.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
		// The result carries the plain file path, not a content uri.
		assertEquals(new File(a, "4.png").getPath(),
				shadowOf(gallery).getResultIntent().getStringExtra(GalleryActivity.GALLERY_RESULT_PATH));
	}
}
