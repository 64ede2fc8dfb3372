/*
 * Drives EditorActivity under Robolectric with native graphics. Each test puts a generated picture
 * into the static MainActivity.image, builds the activity, and acts on it through clicks,
 * hand-built touch events, seek bar changes and activity results. It then checks colours by
 * drawing editorView into a fresh 320 x 320 bitmap. The crop and sticker tests also build
 * CropActivity or StickerActivity from the intent the editor started, and pass their result back
 * with receiveResult. MainActivity.image is static, so any read of it shows whatever the editor or
 * the crop screen stored there last.
 */
package com.priverex.square.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {

	/**
	 * The name is R_ rather than R, because R is the app's resource class that the tests use for
	 * view ids.
	 */
	static final int R_ = Color.RED, B = Color.BLUE, G = Color.GREEN, Y = Color.YELLOW;
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * open sets this, and click and px use it, so a test must call open before either of them.
	 */
	EditorActivity editor;

	// A square picture of side s: one colour, or four quarters (top left, top right, bottom left,
	// bottom right).
	static Bitmap picture(int s, int... c) {
		Bitmap b = Bitmap.createBitmap(s, s, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);
		Paint p = new Paint();
		for (int i = 0; i < 4; i++) {
			p.setColor(c[i % c.length]);
			// Example with s = 160: i = 3 gives the rectangle (80, 80, 160, 160), the bottom right
			// quarter. Colours repeat by i % c.length, so picture(160, GRAY, BLACK) is grey on the
			// left half and black on the right.
			canvas.drawRect(i % 2 * s / 2, i / 2 * s / 2, i % 2 * s / 2 + s / 2, i / 2 * s / 2 + s / 2, p);
		}
		return b;
	}

	void open(Bitmap b) {
		// Both statics are set before setup, because setup runs the activity through its creation.
		MainActivity.image = b;
		MainActivity.showOnce = true;
		editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
	}

	void click(int id) {
		editor.findViewById(id).performClick();
	}

	// The colour at (x, y) of the editor's 320 x 320 picture as it draws now
	int px(int x, int y) {
		// Running pending main looper tasks first lets redraws and state changes posted by the
		// last action take effect before the snapshot.
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap b = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
		editor.editorView.draw(new Canvas(b));
		return b.getPixel(x, y);
	}

	// One touch event of one or more pointers at x, y pairs
	static void touch(View v, int action, float... xy) {
		// Pointer i gets id i and the coordinates xy[2i], xy[2i + 1]. An odd trailing value is
		// dropped by the integer division.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			pp[i] = new MotionEvent.PointerProperties();
			pp[i].id = i;
			pc[i] = new MotionEvent.PointerCoords();
			pc[i].x = xy[2 * i];
			pc[i].y = xy[2 * i + 1];
		}
		// Times, meta and button state, device, edge flags, source and flags are all 0, and both
		// precisions are 1. dispatchTouchEvent sends the event through the view's normal touch
		// handling.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void dragAndPinch() {
		open(picture(320, R_));
		// The drag moves by (40, 20). The photo's left edge goes from 0 to 40, so x = 20 shows the
		// white background and x = 60 shows red.
		touch(editor.editorView, MotionEvent.ACTION_DOWN, 160, 160);
		touch(editor.editorView, MotionEvent.ACTION_MOVE, 200, 180);
		assertEquals(Color.WHITE, px(20, 160));
		assertEquals(R_, px(60, 160));
		// dragged to the corner, its centre stays there
		touch(editor.editorView, MotionEvent.ACTION_MOVE, 0, 0);
		assertEquals(R_, px(10, 10));
		assertEquals(Color.WHITE, px(170, 170));
		touch(editor.editorView, MotionEvent.ACTION_MOVE, 200, 180);
		// Shifting pointer index 1 into the index bits of ACTION_POINTER_DOWN adds a second
		// finger. The two fingers start 300 apart.
		touch(editor.editorView, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 10, 180, 310, 180);
		// The fingers close in to 220 apart and then 180 apart, a pinch inward. The photo shrinks,
		// so x = 60 turns to background.
		touch(editor.editorView, MotionEvent.ACTION_MOVE, 50, 180, 270, 180);
		touch(editor.editorView, MotionEvent.ACTION_MOVE, 70, 180, 250, 180);
		assertEquals(Color.WHITE, px(60, 180));
		assertEquals(R_, px(200, 180));
	}

	@Test
	public void cropPanel() {
		// The quarters start red and blue on top, green and yellow below. The asserts below show
		// crop_3 as a left-right mirror, crop_4 as a top-bottom mirror and crop_2 as a quarter
		// turn clockwise.
		open(picture(160, R_, B, G, Y));
		click(R.id.crop_button);
		assertEquals(View.VISIBLE, editor.cropOptions.getVisibility());
		// At its own 160 size the photo does not reach the view's corner.
		assertEquals(Color.WHITE, px(10, 10));
		click(R.id.crop_1);
		assertEquals(R_, px(10, 10));
		assertEquals(Y, px(310, 310));
		// After crop_3, blue and red are on top and yellow and green below, so blue is at the top
		// left. crop_4 then puts yellow there, and the turn from crop_2 brings blue back.
		click(R.id.crop_3);
		assertEquals(B, px(10, 10));
		click(R.id.crop_4);
		assertEquals(Y, px(10, 10));
		click(R.id.crop_2);
		assertEquals(B, px(10, 10));
		click(R.id.crop_3);
		assertEquals(Y, px(10, 10));
		click(R.id.crop_4);
		assertEquals(G, px(10, 10));
		// A pinch outward after Fill (scale 2) enlarges from there
		touch(editor.editorView, MotionEvent.ACTION_DOWN, 60, 180);
		// The two fingers spread from 200 to 240 and then 280 apart, so the factor must grow past
		// the 2 set by Fill.
		touch(editor.editorView, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 60, 180, 260, 180);
		touch(editor.editorView, MotionEvent.ACTION_MOVE, 40, 180, 280, 180);
		touch(editor.editorView, MotionEvent.ACTION_MOVE, 20, 180, 300, 180);
		assertTrue(editor.image.getScaleFactor() > 2);
	}

	@Test
	public void cropCutsTheRectangleOfTheTurnedPhoto() {
		// A blue 160 frame holds an 80 square in its middle, from (40, 40) to (120, 120). The
		// square has red and green on top and yellow and cyan below.
		Bitmap framed = picture(160, B);
		new Canvas(framed).drawBitmap(picture(80, R_, G, Y, Color.CYAN), 40, 40, null);
		open(framed);
		// Turned clockwise, the square has yellow and red on top and cyan and green below. The
		// three corners checked at the end come from this.
		click(R.id.crop_2);
		click(R.id.crop_5);
		// crop_5 starts CropActivity for a result. The test builds that activity itself from the
		// recorded intent.
		ShadowActivity.IntentForResult toCrop = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(CropActivity.CROP_RESULT_CODE, toCrop.requestCode);
		CropActivity crop = Robolectric.buildActivity(CropActivity.class, toCrop.intent).setup().get();
		// The rectangle, half the photo's size in its middle, is set when the view draws
		crop.cropView.draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
		crop.done.performClick();
		// The cut is left in the static MainActivity.image, and it is 320 wide.
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		assertEquals(320, MainActivity.image.getWidth());
		// The result intent is empty, so the cut picture reaches the editor only through
		// MainActivity.image.
		shadowOf(editor).receiveResult(toCrop.intent, Activity.RESULT_OK, new Intent());
		// The middle, turned a quarter clockwise once
		assertEquals(Y, px(10, 10));
		assertEquals(R_, px(310, 10));
		assertEquals(G, px(310, 310));
	}

	@Test
	public void flipsAndCropStayWhenAFilterIsChosen() {
		open(picture(160, R_, B, G, Y));
		// After the mirror, the photo has blue and red on top and yellow and green below.
		click(R.id.crop_3);
		click(R.id.effect_button);
		// inverted, from the flipped photo: blue at the top left turns yellow
		editor.effectsoptions2.getChildAt(8).performClick();
		assertEquals(Y, px(90, 90));
		click(R.id.crop_5);
		// the crop screen gets the flipped photo, unfiltered
		assertEquals(B, MainActivity.image.getPixel(10, 10));
		ShadowActivity.IntentForResult toCrop = shadowOf(editor).getNextStartedActivityForResult();
		CropActivity crop = Robolectric.buildActivity(CropActivity.class, toCrop.intent).setup().get();
		crop.cropView.draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
		crop.done.performClick();
		shadowOf(editor).receiveResult(toCrop.intent, Activity.RESULT_OK, new Intent());
		// Child 0 removes the inversion. The cut middle of the mirrored photo keeps blue at the
		// top left and green at the bottom right.
		editor.effectsoptions2.getChildAt(0).performClick();
		assertEquals(B, px(10, 10));
		assertEquals(G, px(310, 310));
	}

	@Test
	public void cropRectangleKeepsItsSizeWhenMoved() {
		// A 320 x 240 photo is shown on a 320 x 470 canvas. The crop rectangle starts at half the
		// photo's size, 160 x 120, and (160, 235) is the canvas centre.
		MainActivity.image = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		CropView view = Robolectric.buildActivity(CropActivity.class).setup().get().cropView;
		// The draw comes first, because the rectangle is set when the view draws.
		view.draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
		touch(view, MotionEvent.ACTION_DOWN, 160, 235);
		// dragged against the picture's left and top edges in steps of 30
		for (int x = 130; x >= 40; x -= 30)
			touch(view, MotionEvent.ACTION_MOVE, x, x + 75);
		// The delta of 0 requires exact float values.
		assertEquals(20, view.left, 0);
		assertEquals(160, view.right - view.left, 0);
		assertEquals(115, view.top, 0);
		assertEquals(120, view.bottom - view.top, 0);
	}

	@Test
	public void secondCropCutsTheMiddleOfTheFirst() throws Exception {
		Bitmap framed = picture(160, B);
		new Canvas(framed).drawBitmap(picture(80, R_, G, Y, Color.CYAN), 40, 40, null);
		MainActivity.image = framed;
		CropView view = Robolectric.buildActivity(CropActivity.class).setup().get().cropView;
		Canvas screen = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
		// Each cut is preceded by a draw, and cropTheImage is called twice on the same view.
		view.draw(screen);
		view.cropTheImage();
		view.draw(screen);
		// The first cut is the frame's middle half, which is exactly the four-colour square. The
		// second cut takes that square's middle half, from a quarter to three quarters of each
		// side, so its corners still fall in the red and cyan quarters.
		Bitmap second = view.cropTheImage();
		assertEquals(R_, second.getPixel(10, 10));
		assertEquals(Color.CYAN, second.getPixel(310, 310));
	}

	// Each channel of c within 3 of r, g, b
	static void near(int r, int g, int b, int c) {
		// The colour in hex is the failure message.
		assertTrue(Integer.toHexString(c), Math.abs(Color.red(c) - r) < 4 && Math.abs(Color.green(c) - g) < 4
				&& Math.abs(Color.blue(c) - b) < 4);
	}

	@Test
	public void settingsSlidersChangeThePicture() {
		open(picture(320, Color.rgb(200, 100, 50)));
		click(R.id.settings_button);
		click(R.id.setting_2);
		assertEquals(View.VISIBLE, editor.brightnessSeek.getVisibility());
		assertEquals(View.GONE, editor.contrastSeek.getVisibility());
		// Brightness 150 adds 50 to each channel, turning (200, 100, 50) into (250, 150, 100). So
		// 100 is the neutral setting the test puts back.
		editor.brightnessSeek.setProgress(150);
		near(250, 150, 100, px(160, 160));
		editor.brightnessSeek.setProgress(100);
		// The expected values scale each channel's distance from 128 by progress / 10. At 20: 200
		// gives 128 + 2 * 72 = 272, clamped to 255; 100 gives 72; 50 gives -28, clamped to 0. At
		// 5, 200 gives 164, and 10 is neutral.
		editor.contrastSeek.setProgress(20);
		near(255, 72, 0, px(160, 160));
		// lowered: less contrast, flat grey at 0, never the negative
		editor.contrastSeek.setProgress(5);
		near(164, 114, 89, px(160, 160));
		editor.contrastSeek.setProgress(0);
		near(128, 128, 128, px(160, 160));
		editor.contrastSeek.setProgress(10);
		// The expected values mix grey and colour. Grey is 0.2126 R + 0.7152 G + 0.0722 B, which
		// for (200, 100, 50) is about 118. The mix uses progress / 100: at 50, red is (118 + 200)
		// / 2 = 159. At 200, red is 118 + 2 * 82 = 282, clamped to 255. At 0 the pixel is pure
		// grey.
		editor.saturationSeek.setProgress(200);
		near(255, 82, 0, px(160, 160));
		editor.saturationSeek.setProgress(50);
		near(159, 109, 84, px(160, 160));
		editor.saturationSeek.setProgress(0);
		near(118, 118, 118, px(160, 160));
		editor.saturationSeek.setProgress(100);
		near(200, 100, 50, px(160, 160));
		editor.tempSeek.setProgress(20);
		near(0, 112, 97, px(160, 160));
		// The temperature is reset to 10 before sepia is tried.
		editor.tempSeek.setProgress(10);
		editor.sepiaSeek.setProgress(20);
		near(118, 112, 97, px(160, 160));
		int corner = px(5, 5);
		editor.roundCornerSeek.setProgress(160);
		int dark = px(5, 5);
		// The corner's red must fall by more than 30.
		assertTrue(Color.red(dark) < Color.red(corner) - 30);
		// and no darker when the view draws again
		assertEquals(dark, px(5, 5));
		near(118, 112, 97, px(160, 160));
	}

	@Test
	public void backgrounds() throws Exception {
		// The picture is grey on the left half and black on the right half.
		open(picture(160, Color.GRAY, Color.BLACK));
		click(R.id.bg_button);
		assertEquals(View.VISIBLE, editor.bgOptions.getVisibility());
		editor.galleryBg.performItemClick(null, 2, 2);
		near(136, 136, 136, px(10, 10));
		// blurred: grey and black run together where they meet
		int edge = Color.red(editor.gadt.getBgBitmap().getPixel(80, 40));
		// Color.GRAY has a red of 136. A value strictly between 20 and 116 is clearly darker than
		// the grey and lighter than the black, as a blur gives.
		assertTrue(edge > 20 && edge < 116);
		// A second click on item 2 starts an ACTION_PICK intent, which the next line reads.
		editor.galleryBg.performItemClick(null, 2, 2);
		ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// A 300 x 150 blue PNG becomes the only MediaStore row, and its content uri is the pick
		// result.
		String blue = FakeMediaStore.makeImage(tmp.getRoot(), "b.png", 300, 150, B);
		FakeMediaStore.fill(blue);
		Intent picked = new Intent().setData(FakeMediaStore.uriOf(blue));
		shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, picked);
		near(0, 0, 255, px(10, 10));
		// a landscape photo fitted to a 320 high square; picked again, the same size
		shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, picked);
		// 300 x 150 scaled by 320 / 150 gives 640 x 320. The repeated pick must give the same
		// width.
		assertEquals(640, editor.gadt.getBgBitmap().getWidth());
		new File(blue).delete();
		// With the file deleted, the same pick fails. A toast reports it, and the blue background
		// stays.
		shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, picked);
		assertEquals("Could not load image,try again", ShadowToast.getTextOfLatestToast());
		near(0, 0, 255, px(10, 10));
		editor.galleryBg.performItemClick(null, 3, 3);
		near(199, 216, 75, px(10, 10));
		editor.galleryBg.performItemClick(null, 1, 1);
		// Item 1 hides the background strip and opens the colour picker. The touch at x = 0, half
		// way down, gives red.
		assertEquals(View.GONE, editor.galleryBg.getVisibility());
		touch(editor.colorView, MotionEvent.ACTION_DOWN, 0, editor.colorView.height / 2);
		near(255, 0, 0, px(10, 10));
		// Back first closes the picker and shows the strip again, and the editor stays open.
		editor.onBackPressed();
		assertEquals(View.GONE, editor.hsvRelative.getVisibility());
		assertEquals(View.VISIBLE, editor.galleryBg.getVisibility());
		editor.galleryBg.performItemClick(null, 0, 0);
		assertEquals(Color.WHITE, px(10, 10));
	}

	@Test
	public void effectsStrip() {
		open(picture(320, Color.rgb(200, 100, 50)));
		click(R.id.effect_button);
		// The strip holds 16 filter thumbnails.
		assertEquals(16, editor.effectsoptions2.getChildCount());
		int thumb = ((BitmapDrawable) ((ImageView) editor.effectsoptions2.getChildAt(1)).getDrawable()).getBitmap().getPixel(5, 5);
		// In the first filter's thumbnail, red equals blue for an orange source, as a grey one
		// would have them.
		assertEquals(Color.red(thumb), Color.blue(thumb));
		editor.effectsoptions2.getChildAt(1).performClick();
		int grey = px(160, 160);
		assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
		// Each filter starts from the original
		editor.effectsoptions2.getChildAt(8).performClick();
		// Child 8 inverts each channel: 255 - 200 = 55, 255 - 100 = 155, 255 - 50 = 205.
		near(55, 155, 205, px(160, 160));
		editor.effectsoptions2.getChildAt(0).performClick();
		near(200, 100, 50, px(160, 160));
	}

	@Test
	public void backAndShare() {
		open(picture(160, R_));
		click(R.id.crop_button);
		// The first back only closes the open panel, and no dialog appears.
		editor.onBackPressed();
		assertEquals(View.GONE, editor.cropOptions.getVisibility());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		editor.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming the dialog restarts MainActivity with FLAG_ACTIVITY_CLEAR_TOP. Idling lets
		// the dialog's click work run first.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent restart = shadowOf(editor).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		click(R.id.share);
		assertEquals(ResultActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
		// Share stores a 320-wide composite in MainActivity.image. The 160 red photo sits in its
		// middle with white around it.
		assertEquals(320, MainActivity.image.getWidth());
		assertEquals(Color.WHITE, MainActivity.image.getPixel(10, 10));
		assertEquals(R_, MainActivity.image.getPixel(160, 160));
	}

	static GridView page(ViewPager pager, int count) {
		// The loop takes pager children in turn until a grid has count items. With no match it
		// reaches a missing child and throws.
		for (int i = 0;; i++) {
			GridView grid = (GridView) ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
			if (grid.getCount() == count)
				return grid;
		}
	}

	@Test
	public void stickers() {
		open(picture(320, Color.GRAY));
		click(R.id.sticker_button);
		ShadowActivity.IntentForResult toStickers = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(StickerActivity.STICKER_RESULT_CODE, toStickers.requestCode);
		// turned or restored, the picker comes back whole
		StickerActivity stickers = Robolectric.buildActivity(StickerActivity.class, toStickers.intent).setup().recreate().get();
		int[] buttons = { R.id.third_sti, R.id.first_sti, R.id.second_sti, R.id.third_sti };
		for (int i = 0; i < 4; i++) {
			stickers.findViewById(buttons[i]).performClick();
			// third_sti selects page 2, first_sti page 0 and second_sti page 1. The last click
			// checks that a repeat click selects the same page again.
			assertEquals(new int[] { 2, 0, 1, 2 }[i], stickers.pager.getCurrentItem());
		}
		shadowOf(Looper.getMainLooper()).idle();
		// The page with 52 stickers is looked up by its count and filled.
		GridView grid = page(stickers.pager, 52);
		shadowOf(grid).populateItems();
		// Position 5 is the sixth item, which the assert ties to stickr_6.
		shadowOf(grid).performItemClick(5);
		assertEquals(Activity.RESULT_OK, shadowOf(stickers).getResultCode());
		Intent result = shadowOf(stickers).getResultIntent();
		assertEquals(R.drawable.stickr_6, result.getIntExtra(StickerActivity.STICKER_SELECTED, 0));

		shadowOf(editor).receiveResult(toStickers.intent, Activity.RESULT_OK, result);
		near(138, 75, 216, px(130, 160));
		// Drag it 60 to the right
		touch(editor.editorView, MotionEvent.ACTION_DOWN, 130, 160);
		touch(editor.editorView, MotionEvent.ACTION_MOVE, 190, 160);
		assertEquals(Color.GRAY, px(130, 160));
		near(138, 75, 216, px(190, 160));
		assertEquals(Color.GRAY, px(220, 250));
		// Its handle at the lower right corner, (220 + 52.8, 160 + 52.8), turned to straight below
		// at twice the corner's distance: 45 degrees, twice the size
		touch(editor.editorView, MotionEvent.ACTION_DOWN, 272, 212);
		touch(editor.editorView, MotionEvent.ACTION_MOVE, 220, 160 + 135.8f);
		Sticker sticker = editor.editorView.stickers.get(0);
		// The angle may be off by 1 degree and the scale factor by 0.02.
		assertEquals(45, sticker.getAngle(), 1);
		assertEquals(2, sticker.getScaleFactor(), 0.02);
		near(138, 75, 216, px(220, 250));
		// The delete handle at the upper left corner, turned by 45 degrees to straight above
		touch(editor.editorView, MotionEvent.ACTION_DOWN, 220, 160 - 135.8f);
		// Confirming the delete dialog and idling the looper removes the only sticker.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, editor.editorView.stickers.size());
		assertEquals(Color.GRAY, px(220, 250));
	}

	@Test
	public void text() {
		open(picture(320, Color.GRAY));
		click(R.id.text_button);
		shadowOf(Looper.getMainLooper()).idle();
		TextFragment text = (TextFragment) editor.getSupportFragmentManager().findFragmentByTag(EditorActivity.TEXT_FRAGMENT_TAG);
		View view = text.getView();
		// With no text entered, text_4 only shows a toast and adds no sticker.
		view.findViewById(R.id.text_4).performClick();
		assertEquals("Text not Entered", ShadowToast.getTextOfLatestToast());
		assertEquals(0, editor.editorView.stickers.size());
		text.editText.setText("Hello");

		view.findViewById(R.id.text_1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View colors = ((ViewGroup) view.findViewById(R.id.color_view)).getChildAt(0);
		// A touch at x = 213.4 on the colour strip gives blue text.
		touch(colors, MotionEvent.ACTION_DOWN, 213.4f, 70);
		near(0, 0, 255, text.editText.getCurrentTextColor());
		// A touch near the left of the opacity bar lowers the alpha to between 100 and 160.
		touch(view.findViewById(R.id.text_opacity), MotionEvent.ACTION_DOWN, 5, 70);
		int alpha = Color.alpha(text.editText.getCurrentTextColor());
		assertTrue("" + alpha, alpha > 100 && alpha < 160);

		view.findViewById(R.id.text_2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A touch at x = 0 on the background strip gives red, which the sticker checks confirm
		// later.
		touch(((ViewGroup) view.findViewById(R.id.bg_color_view)).getChildAt(0), MotionEvent.ACTION_DOWN, 0, 70);
		SeekBar bgOpacity = (SeekBar) view.findViewById(R.id.bg_opacity);
		touch(bgOpacity, MotionEvent.ACTION_DOWN, 5, 100);
		assertTrue(bgOpacity.getProgress() < 100);

		view.findViewById(R.id.text_5).performClick();
		GridView fonts = (GridView) view.findViewById(R.id.textfont_gridview);
		shadowOf(fonts).populateItems();
		// The font grid lists 15 names, and item 3 is Buffied. Picking it replaces the text's
		// Typeface object.
		assertEquals(15, fonts.getCount());
		assertEquals("Buffied", ((TextView) fonts.getChildAt(3)).getText().toString());
		Typeface before = text.editText.getTypeface();
		shadowOf(fonts).performItemClick(3);
		assertTrue(before != text.editText.getTypeface());

		// text_4 with text present hides the text panel and adds an 80 x 40 sticker.
		view.findViewById(R.id.text_4).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, editor.textFrameLayout.getVisibility());
		Bitmap sticker = editor.editorView.stickers.get(0).getSticker();
		assertEquals(80, sticker.getWidth());
		// The background's colour and opacity where there is no text
		near(255, 0, 0, sticker.getPixel(79, 39));
		// The background's alpha equals the opacity bar's progress, within 2.
		assertEquals(bgOpacity.getProgress(), Color.alpha(sticker.getPixel(79, 39)), 2);
		// and the half opaque blue text over it
		int[] pixels = new int[80 * 40];
		sticker.getPixels(pixels, 0, 80, 0, 0, 80, 40);
		// This is the brightest blue channel over all pixels. The half-opaque blue text must push
		// it above 150, over the red background.
		int blue = 0;
		for (int p : pixels)
			blue = Math.max(blue, Color.blue(p));
		assertTrue(blue > 150);
	}
}
