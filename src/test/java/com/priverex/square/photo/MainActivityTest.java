/*
 * Tests MainActivity's two entry buttons. Edit photo starts GalleryActivity for a result. The test
 * builds the gallery from that intent, picks the only image, and passes the result back, after
 * which MainActivity decodes it into the static MainActivity.image and starts EditorActivity. Make
 * collage starts FrameSelectionActivity.
 */
package com.priverex.square.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.GridView;

import com.priverex.square.photo.collage.FrameSelectionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void editPhotoPicksFromGalleryAndOpensEditor() throws Exception {
		// A 640 x 480 red PNG, the only MediaStore entry, in a Camera folder.
		String path = FakeMediaStore.makeImage(new File(tmp.getRoot(), "Camera"), "a.png", 640, 480, Color.RED);
		FakeMediaStore.fill(path);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.edit_photo).performClick();
		Intent toGallery = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(GalleryActivity.class.getName(), toGallery.getComponent().getClassName());
		// The call_from extra tells the gallery to return one picked path rather than start a
		// collage.
		assertEquals(GalleryActivity.GALLERY_RESULT, toGallery.getIntExtra("call_from", 0));

		// The gallery is built by hand from the recorded intent, with one folder and one image,
		// both at position 0.
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, toGallery).setup().get();
		GridView folders = (GridView) gallery.findViewById(R.id.gridViewfolder);
		shadowOf(folders).populateItems();
		shadowOf(folders).performItemClick(0);
		GridView images = (GridView) gallery.findViewById(R.id.gridView1);
		shadowOf(images).populateItems();
		shadowOf(images).performItemClick(0);
		assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());

		// Passing the gallery's own result intent to main makes it load the picked file. Red at
		// (5, 5) shows the image was decoded from that file.
		shadowOf(main).receiveResult(toGallery, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
		assertNotNull(MainActivity.image);
		assertEquals(Color.RED, MainActivity.image.getPixel(5, 5));
		assertEquals(EditorActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void makeCollageOpensFrames() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.make_collage).performClick();
		assertEquals(FrameSelectionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
