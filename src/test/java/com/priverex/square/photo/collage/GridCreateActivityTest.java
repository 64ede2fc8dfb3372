/*
 * Runs the collage editor from end to end. open() writes three photos, registers them with
 * FakeMediaStore, picks a frame and photos in GalleryActivity through GalleryCollageTest, and
 * builds GridCreateActivity from the intent the gallery starts. The helpers find slots as the
 * CustomImageView children of R.id.frame and send taps and drags through the window, so the
 * editor's own touch handling decides which slot is hit. Results are read from drawn bitmaps, slot
 * fields, static handover fields and intents started for a result, which are answered with
 * receiveResult. Pixel positions assume a 320 by 320 frame.
 */
package com.priverex.square.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import com.priverex.square.photo.CropActivity;
import com.priverex.square.photo.FakeMediaStore;
import com.priverex.square.photo.GalleryActivity;
import com.priverex.square.photo.GalleryCollageTest;
import com.priverex.square.photo.MainActivity;
import com.priverex.square.photo.R;
import com.priverex.square.photo.ResultActivity;
import com.priverex.square.photo.Sticker;
import com.priverex.square.photo.StickerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The collage editor, opened with what the gallery sends for a frame and the photos picked there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridCreateActivityTest {

	/**
	 * Holds one test's photo files; JUnit deletes it after the test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	GridCreateActivity grid;
	/**
	 * Path of the 100 px green photo, kept so tests can return it as a picked image.
	 */
	String green;

	/** Frame pos of the first page (0: two halves, 6: three rows) with the first n photos picked. */
	void open(int pos, int n) throws Exception {
		File dir = new File(tmp.getRoot(), "Camera");
		// 200 px yellow with a red top-left quarter; then blue; then green
		String first = FakeMediaStore.makeImage(dir, "r.png", 200, 200, Color.YELLOW);
		// A decoded bitmap is immutable, so it is copied to a mutable ARGB_8888 bitmap before the
		// red quarter is drawn. The result is then written back over the same file.
		Bitmap b = BitmapFactory.decodeFile(first).copy(Bitmap.Config.ARGB_8888, true);
		Paint red = new Paint();
		red.setColor(Color.RED);
		new Canvas(b).drawRect(0, 0, 100, 100, red);
		b.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(first));
		green = FakeMediaStore.makeImage(dir, "g.png", 100, 100, Color.GREEN);
		// Registered in this order, the photos are the gallery's first, second and third: red and
		// yellow, then blue, then green.
		FakeMediaStore.fill(first, FakeMediaStore.makeImage(dir, "b.png", 200, 200, Color.BLUE), green);
		// Taps the first n photos in gallery order, so open(0, 2) puts the red and yellow photo in
		// the left half and the blue one in the right.
		GalleryActivity gallery = GalleryCollageTest.open(pos);
		for (int i = 0; i < n; i++)
			GalleryCollageTest.tap(gallery, i);
		gallery.findViewById(R.id.ok_button).performClick();
		// The intent the gallery starts on OK carries the frame and the picked photos, and the
		// editor is built straight from it.
		grid = Robolectric.buildActivity(GridCreateActivity.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
		// Runs posted work so slots are laid out and photos placed before any test reads them.
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	CustomImageView slot(int i) {
		// Slot i is child i of the frame layout, in the order the frame defines its slots.
		return (CustomImageView) ((ViewGroup) grid.findViewById(R.id.frame)).getChildAt(i);
	}

	/** A tap on slot i, or a drag from one point to the next, through the screen (10,10 by default). */
	void tap(int i, float... xy) {
		if (xy.length == 0)
			xy = new float[] { 10, 10 };
		int[] at = new int[2];
		slot(i).getLocationInWindow(at);
		// Even entries get the slot's window x and odd entries its window y, which turns
		// slot-relative points into window points. The varargs array is changed in place.
		for (int k = 0; k < xy.length; k++)
			xy[k] += at[k % 2];
		// Sent to the decor view rather than the slot, so the whole view tree decides who receives
		// the touch.
		touch(grid.getWindow().getDecorView(), xy);
	}

	/** A finger down at the first point, moved through the others and lifted (10,10 by default). */
	static void touch(View v, float... xy) {
		if (xy.length == 0)
			xy = new float[] { 10, 10 };
		long t = SystemClock.uptimeMillis();
		// Points are read in pairs: the first pair is ACTION_DOWN, each later pair is ACTION_MOVE,
		// and the last pair is sent again as ACTION_UP. All events share one time stamp, and xy
		// must hold an even count of at least two.
		for (int i = 0; i < xy.length; i += 2)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
		idle();
	}

	void click(int... ids) {
		for (int id : ids)
			grid.findViewById(id).performClick();
	}

	static Bitmap shot(View v) {
		// Draws the view at its laid-out size. A view not yet laid out has zero size, and
		// createBitmap would throw.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	Bitmap photo(int i) {
		return slot(i).customImage.getPhoto();
	}

	IntentForResult started() {
		// Each call takes the next intent started for a result, so one call consumes one intent.
		return shadowOf(grid).getNextStartedActivityForResult();
	}

	Bitmap background() {
		// Casts to BitmapDrawable, so it only works once the background is an image rather than a
		// colour.
		return ((BitmapDrawable) grid.findViewById(R.id.frame).getBackground()).getBitmap();
	}

	@Test
	public void slotsLaidOutByFrameShowTheirPhotos() throws Exception {
		open(0, 2);
		assertEquals(2, ((ViewGroup) grid.findViewById(R.id.frame)).getChildCount());
		assertEquals(160, slot(1).getLeft());
		assertEquals(160, slot(1).getWidth());
		assertEquals(320, slot(1).getHeight());
		// each photo covers its slot, centred
		Bitmap shot = shot(grid.findViewById(R.id.frame));
		// The 200 px photo is scaled by 1.6 to 320 to cover the 160 by 320 slot, and its middle
		// 160 px are shown. Slot x 40 maps to photo x 75, in the red quarter, and x 120 maps to
		// photo x 125, in the yellow part.
		assertEquals(Color.RED, shot.getPixel(40, 80));
		assertEquals(Color.YELLOW, shot.getPixel(120, 80));
		assertEquals(Color.BLUE, shot.getPixel(240, 10));
	}

	@Test
	public void emptySlotOpensPickerWhosePhotoFillsIt() throws Exception {
		// Frame 6 has three rows but only two photos are picked, so the third slot starts empty.
		open(6, 2);
		// Tapping the empty slot selects it and starts the picker. Rotating it then gives the
		// "Image not Set" toast.
		tap(2);
		click(R.id.rotate_clockwise);
		assertEquals("Image not Set", ShadowToast.getTextOfLatestToast());
		IntentForResult pick = started();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
		shadowOf(grid).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(FakeMediaStore.uriOf(green)));
		// (160, 52) is near the centre of the roughly 107 px high third row.
		assertEquals(Color.GREEN, shot(slot(2)).getPixel(160, 52));
		// a landscape photo leaves the screen's size as it was, so the corner slider's too
		String wide = FakeMediaStore.makeImage(tmp.getRoot(), "w.png", 300, 150, Color.CYAN);
		FakeMediaStore.fill(wide);
		// A 300 by 150 photo is a second pick for the same request, exercising the landscape case.
		shadowOf(grid).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(FakeMediaStore.uriOf(wide)));
		click(R.id.collage_setting);
		assertEquals(320, ((SeekBar) grid.findViewById(R.id.seekBar3)).getMax());
	}

	@Test
	public void tapSelectsSlotAndDragMovesItsPhoto() throws Exception {
		open(0, 2);
		tap(0);
		// A drag from (10, 10) to (30, 40) moves slot 1's photo by 20 and 30, taking its centre
		// from (80, 160) to (100, 190). The same gesture selects slot 1, clears slot 0's selection
		// and starts no picker.
		tap(1, 10, 10, 30, 40);
		assertFalse(slot(0).selected);
		assertTrue(slot(1).selected);
		assertNull(shadowOf(grid).getNextStartedActivity());
		assertEquals(View.VISIBLE, grid.findViewById(R.id.individual_buttons).getVisibility());
		assertEquals(Color.RED, shot(slot(1)).getPixel(1, 160));
		assertEquals(100, slot(1).customImage.getCx(), 0);
		assertEquals(190, slot(1).customImage.getCy(), 0);
	}

	@Test
	public void flipRotateMoveZoomTheSelectedPhoto() throws Exception {
		open(0, 2);
		tap(0);
		// with no kind of flip chosen, the photo stays as it is, still in use
		slot(0).flip();
		assertFalse(photo(0).isRecycled());
		click(R.id.indi_settings);
		assertEquals(View.VISIBLE, grid.findViewById(R.id.individual_linear_sub_option).getVisibility());
		// Both flips together turn the photo half a turn, so the red top-left quarter moves to the
		// bottom-right: (150, 150) is red and (50, 50) is yellow.
		click(R.id.horizontal_flip, R.id.vertical_flip);
		assertEquals(Color.RED, photo(0).getPixel(150, 150));
		assertEquals(Color.YELLOW, photo(0).getPixel(50, 50));
		CustomImage image = slot(0).customImage;
		click(R.id.rotate_clockwise);
		// Each rotate step is 15 degrees. Clockwise then anticlockwise cancel out, and the 90 step
		// gives 90.
		assertEquals(15, image.getAngle(), 0);
		click(R.id.rotate_anticlockwise, R.id.rotate90);
		assertEquals(90, image.getAngle(), 0);
		click(R.id.move_up, R.id.move_left, R.id.move_left, R.id.move_down, R.id.move_down, R.id.move_right);
		// From the centre (80, 160) the moves net one step left and one step down. Reaching (60,
		// 180) means each step is 20 px.
		assertEquals(60, image.getCx(), 0);
		assertEquals(180, image.getCy(), 0);
		click(R.id.zoom_in);
		// The photo starts at 1.6, the scale that covers the slot, and each zoom step is 0.1: one
		// in gives 1.7, two out give 1.5.
		assertEquals(1.7f, image.getScalefactor(), 1e-5);
		click(R.id.zoom_out, R.id.zoom_out);
		assertEquals(1.5f, image.getScalefactor(), 1e-5);
	}

	@Test
	public void swapExchangesTwoSlotsPhotos() throws Exception {
		open(0, 2);
		tap(0);
		CustomImage first = slot(0).customImage, second = slot(1).customImage;
		// After swap is chosen, the next slot tapped takes slot 0's CustomImage object and gives
		// up its own, and prevImageView is cleared.
		click(R.id.indi_swap);
		tap(1);
		assertSame(second, slot(0).customImage);
		assertSame(first, slot(1).customImage);
		assertNull(grid.prevImageView);
	}

	@Test
	public void cropReplacesSelectedPhoto() throws Exception {
		open(0, 2);
		tap(0);
		click(R.id.indi_crop);
		// The crop screen receives the selected photo through the static MainActivity.image, as
		// the same object.
		assertSame(photo(0), MainActivity.image);
		IntentForResult crop = started();
		assertEquals(CropActivity.CROP_RESULT_CODE, crop.requestCode);
		CropActivity cropActivity = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
		View screen = cropActivity.getWindow().getDecorView();
		shot(screen);
		// Done is found by its label, searching the crop screen's view tree.
		find(screen, "Done").performClick();
		// Only the result code goes back, with no data intent.
		shadowOf(grid).receiveResult(crop.intent, shadowOf(cropActivity).getResultCode(), null);
		// the middle half of the photo, fitted to the screen's width
		assertEquals(320, photo(0).getWidth());
		assertEquals(Color.RED, photo(0).getPixel(10, 10));
		assertEquals(Color.YELLOW, photo(0).getPixel(300, 300));
		// fitted to the 320 high slot as a picked photo is
		assertEquals(1, slot(0).customImage.getScalefactor(), 1e-6);
	}

	/**
	 * Depth-first search that returns the first Button whose text equals text, or null when none
	 * matches.
	 */
	static View find(View v, String text) {
		if (v instanceof Button && ((Button) v).getText().toString().equals(text))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	public void effectsResultShowsInSlot() throws Exception {
		open(0, 2);
		tap(1);
		click(R.id.indi_effects);
		// The photo goes to the effects screen through the static CallbackAndroid.resultBitmap.
		// Whatever that field holds when the result arrives is what the slot shows.
		assertSame(photo(1), CallbackAndroid.resultBitmap);
		IntentForResult effects = started();
		assertEquals(ImageEffectActivity.class.getName(), effects.intent.getComponent().getClassName());
		// what the effects screen leaves on saving its picture
		Bitmap edited = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
		CallbackAndroid.resultBitmap = edited;
		shadowOf(grid).receiveResult(effects.intent, Activity.RESULT_OK, new Intent());
		// The slot holds the very bitmap left in the field, not a copy of it.
		assertSame(edited, photo(1));
	}

	@Test
	public void fitToggleScalesPhotosToCoverOrToWidth() throws Exception {
		open(0, 2);
		ToggleButton fit = (ToggleButton) grid.findViewById(R.id.collage_fitxy);
		// The click goes to the layout around the toggle, which checks it. Checked, photos cover
		// their slots. Unchecked, the blue photo is fitted to the 160 px width as a 160 px square
		// centred in the 320 px slot, so y 10 is white and y 160 is blue.
		click(R.id.collage_fitxy_linear);
		assertTrue(fit.isChecked());
		assertEquals(Color.BLUE, shot(grid.findViewById(R.id.frame)).getPixel(240, 10));
		click(R.id.collage_fitxy_linear);
		assertFalse(fit.isChecked());
		Bitmap shot = shot(grid.findViewById(R.id.frame));
		assertEquals(Color.WHITE, shot.getPixel(240, 10));
		assertEquals(Color.BLUE, shot.getPixel(240, 160));
	}

	@Test
	public void settingsPaddingMarginRoundedCorners() throws Exception {
		open(0, 2);
		click(R.id.collage_setting);
		assertEquals(View.VISIBLE, grid.findViewById(R.id.seekbar_galry).getVisibility());
		((SeekBar) grid.findViewById(R.id.seekBar1)).setProgress(20);
		((SeekBar) grid.findViewById(R.id.seekBar2)).setProgress(20);
		((SeekBar) grid.findViewById(R.id.seekBar3)).setProgress(100);
		idle();
		// With both sliders at 20, the first slot starts at 20 and narrows from 160 to 140, and
		// the second starts at 180. With corners at 100, slot 0's corner pixel (8, 8) is
		// transparent while (50, 50) still shows red.
		assertEquals(20, slot(0).getLeft());
		assertEquals(140, slot(0).getWidth());
		assertEquals(180, slot(1).getLeft());
		Bitmap shot = shot(slot(0));
		assertEquals(0, shot.getPixel(8, 8));
		assertEquals(Color.RED, shot.getPixel(50, 50));
	}

	@Test
	public void backgroundWhiteColourBlurredPickedTexture() throws Exception {
		open(0, 2);
		click(R.id.collage_bg);
		Gallery backs = (Gallery) grid.findViewById(R.id.gal_background);
		assertEquals(View.VISIBLE, backs.getVisibility());
		// Item 1 shows the colour strip under hsv_rel. A touch at its left edge, halfway down,
		// sets a red background.
		backs.performItemClick(null, 1, 1);
		idle();
		View colours = ((ViewGroup) grid.findViewById(R.id.hsv_rel)).getChildAt(0);
		touch(colours, 0, colours.getHeight() / 2);
		assertEquals(Color.RED, ((ColorDrawable) grid.findViewById(R.id.frame).getBackground()).getColor());
		// Item 0 puts back a plain white background.
		backs.performItemClick(null, 0, 0);
		assertEquals(Color.WHITE, ((ColorDrawable) grid.findViewById(R.id.frame).getBackground()).getColor());

		// the first photo, copied to be blurred
		backs.performItemClick(null, 2, 2);
		assertNotSame(photo(0), background());
		// Blurring keeps (50, 50), deep inside the red quarter, red.
		assertEquals(Color.RED, background().getPixel(50, 50));
		// a second tap picks another image
		backs.performItemClick(null, 2, 2);
		IntentForResult pick = started();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(grid).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(FakeMediaStore.uriOf(green)));
		// The picked green photo becomes the background image.
		assertEquals(Color.GREEN, background().getPixel(160, 160));

		backs.performItemClick(null, 5, 5);
		// Item 5 uses the texure_6 drawable, compared pixel for pixel at (5, 5).
		assertEquals(BitmapFactory.decodeResource(grid.getResources(), R.drawable.texure_6).getPixel(5, 5), background().getPixel(5, 5));
	}

	@Test
	public void stickerAndTextGoOnTheOverlay() throws Exception {
		open(0, 2);
		click(R.id.collage_sticker);
		IntentForResult stickers = started();
		assertEquals(StickerActivity.STICKER_RESULT_CODE, stickers.requestCode);
		StickerActivity chooser = Robolectric.buildActivity(StickerActivity.class, stickers.intent).setup().get();
		// The sticker chooser pages its grids like the frame chooser, so the same helper finds its
		// grid.
		GridView page = FrameSelectionActivityTest.page((ViewPager) chooser.findViewById(R.id.pager));
		shadowOf(page).populateItems();
		shadowOf(page).performItemClick(0);
		Intent result = shadowOf(chooser).getResultIntent();
		shadowOf(grid).receiveResult(stickers.intent, shadowOf(chooser).getResultCode(), result);
		assertEquals(1, grid.transView.stickerList.size());
		Bitmap sticker = BitmapFactory.decodeResource(grid.getResources(), result.getIntExtra(StickerActivity.STICKER_SELECTED, 0));
		// Pixel (48, 48) is the centre of the 96 px sticker, and it shows at the overlay's centre
		// (160, 160), so a new sticker is placed centred.
		assertEquals(sticker.getPixel(48, 48), shot(grid.transView).getPixel(160, 160));

		click(R.id.collage_text);
		idle();
		((EditText) grid.findViewById(R.id.text)).setText("Hi");
		click(R.id.text_4);
		idle();
		// The confirmed text joins the same list as the sticker, and the text panel closes.
		assertEquals(2, grid.transView.stickerList.size());
		assertEquals(View.GONE, grid.findViewById(R.id.text_frame_layout).getVisibility());
	}

	@Test
	public void overlayStickerDragsAndDeletes() throws Exception {
		open(0, 2);
		grid.addStickers(R.drawable.sti_2);
		// Added last, sti_1 is drawn on top of sti_2 where the two overlap.
		grid.addStickers(R.drawable.sti_1);
		// where two overlap, the one drawn on top is taken
		Sticker top = grid.transView.stickerList.get(1);
		// The drag from the centre to (200, 200) moves the top sticker's centre to x 200.
		touch(grid.transView, 160, 160, 200, 200);
		assertSame(top, grid.transView.touchedSticker);
		assertEquals(200, top.getcX(), 0);
		// its cancel handle sits on the top-left corner: 96 px scaled to a third of 320
		touch(grid.transView, 147, 147);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Confirming removes only the touched sticker; the other one stays.
		assertFalse(grid.transView.stickerList.contains(top));
		assertEquals(1, grid.transView.stickerList.size());
	}

	@Test
	public void backClosesPanelThenAsksToRestart() throws Exception {
		open(0, 2);
		click(R.id.collage_setting);
		// The first back only hides the open settings panel and shows no dialog. The second back
		// asks to restart, and yes starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
		grid.onBackPressed();
		assertEquals(View.GONE, grid.findViewById(R.id.seekbar_galry).getVisibility());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		grid.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to restart the app.?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent home = shadowOf(grid).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void shareOpensResultWithTheCollage() throws Exception {
		open(0, 2);
		// Slot 1 is selected on purpose, so the shared image can be checked for the missing
		// selection outline at its right edge.
		tap(1);
		click(R.id.share);
		assertEquals(ResultActivity.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
		assertTrue(grid.isFinishing());
		// The collage reaches ResultActivity through MainActivity.image at the frame's 320 by 320
		// size, and the editor finishes.
		assertEquals(320, MainActivity.image.getWidth());
		assertEquals(320, MainActivity.image.getHeight());
		assertEquals(Color.RED, MainActivity.image.getPixel(40, 80));
		// without the selection outline
		assertEquals(Color.BLUE, MainActivity.image.getPixel(318, 160));
	}
}
