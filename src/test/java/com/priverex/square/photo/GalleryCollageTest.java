/*
 * Tests GalleryActivity when it is started from a collage frame: tapped photos collect in a strip,
 * limited to the frame's photo count, and OK starts GridCreateActivity with the chosen paths and
 * that count. open and tap are public static so other tests can reuse them. open builds the
 * activity from FrameSelectionActivityTest.pickFrame's intent, opens the first folder and fills
 * the image grid. tap clicks image positions in order.
 */
package com.priverex.square.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priverex.square.photo.collage.FrameSelectionActivity;
import com.priverex.square.photo.collage.FrameSelectionActivityTest;
import com.priverex.square.photo.collage.GridCreateActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The photo choice for a collage: GalleryActivity as FrameSelectionActivity starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryCollageTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The gallery for frame pos of the first page, showing the images of its one folder. */
	public static GalleryActivity open(int pos) {
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
				FrameSelectionActivityTest.pickFrame(pos)).setup().get();
		GridView folders = (GridView) gallery.findViewById(R.id.gridViewfolder);
		shadowOf(folders).populateItems();
		// The files sit in one folder, so position 0 is that folder.
		shadowOf(folders).performItemClick(0);
		shadowOf((GridView) gallery.findViewById(R.id.gridView1)).populateItems();
		return gallery;
	}

	public static void tap(GalleryActivity gallery, int... images) {
		for (int i : images)
			shadowOf((GridView) gallery.findViewById(R.id.gridView1)).performItemClick(i);
	}

	@Test
	public void stripTakesFramesCountAndOkPassesPathsAndFrame() throws Exception {
		File dir = new File(tmp.getRoot(), "Camera");
		String a = FakeMediaStore.makeImage(dir, "a.png", 200, 200, Color.RED);
		String b = FakeMediaStore.makeImage(dir, "b.png", 200, 200, Color.BLUE);
		String c = FakeMediaStore.makeImage(dir, "c.png", 200, 200, Color.GREEN);
		FakeMediaStore.fill(a, b, c);
		GalleryActivity gallery = open(0);
		LinearLayout strip = (LinearLayout) gallery.findViewById(R.id.selected_linear_image);
		// Frame 0 takes two photos. Each tap adds a cell to the strip, and the cell's first child
		// is the thumbnail.
		tap(gallery, 0, 1);
		assertEquals(2, strip.getChildCount());
		ImageView thumb = (ImageView) ((ViewGroup) strip.getChildAt(1)).getChildAt(0);
		assertEquals(Color.BLUE, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getPixel(5, 5));
		tap(gallery, 2);
		assertEquals(2, strip.getChildCount());
		// The third tap is refused with a toast, and the strip keeps its two cells.
		assertEquals("Cant select more than 2images", ShadowToast.getTextOfLatestToast());

		// the first photo's remove button drops it and its path; then there is room for another
		((ViewGroup) strip.getChildAt(0)).getChildAt(1).performClick();
		assertEquals(1, strip.getChildCount());
		tap(gallery, 2);
		gallery.findViewById(R.id.ok_button).performClick();
		Intent intent = shadowOf(gallery).getNextStartedActivity();
		assertEquals(GridCreateActivity.class.getName(), intent.getComponent().getClassName());
		// The paths are joined in the order the strip holds them, each followed by %. Removing a
		// left b alone, and c was then added after it.
		assertEquals(b + "%" + c + "%", intent.getStringExtra(GalleryActivity.COLLAGE_ALL_PATHS));
		assertEquals(2, intent.getIntExtra(FrameSelectionActivity.COLLAGE_IMAGE_COUNT, 0));
	}

	@Test
	public void okWithNoPhotoOnlyToasts() throws Exception {
		// One small image is enough to open the gallery, but none is tapped.
		FakeMediaStore.fill(FakeMediaStore.makeImage(tmp.getRoot(), "a.png", 50, 50, Color.RED));
		GalleryActivity gallery = open(0);
		gallery.findViewById(R.id.ok_button).performClick();
		assertEquals("You have selected images", ShadowToast.getTextOfLatestToast());
		// With nothing selected, OK only shows a toast and starts no activity.
		assertNull(shadowOf(gallery).getNextStartedActivity());
	}
}
