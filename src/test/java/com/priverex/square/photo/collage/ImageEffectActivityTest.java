/*
 * Tests the effects screen, whose libGDX view gets its picture from CallbackAndroid.setImage and
 * returns the result through the static CallbackAndroid.resultBitmap. Buttons, sliders, a spinner
 * and checkboxes write into the PostProcessingRe renderer and its PostProcessing effect chain.
 * Private renderer fields are read through the reflective field() helper. open() builds a new
 * activity for each test and installs a new chain in the renderer before any control is touched.
 */
package com.priverex.square.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.gb.img.demo.PostProcessing;
import com.gb.img.demo.PostProcessingRe;
import com.priverex.square.photo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

/** The effects screen: its layout and libGDX view, its panels, its controls and closing it. */
@RunWith(RobolectricTestRunner.class)
public class ImageEffectActivityTest {
	/**
	 * Button i goes with the panel at index i of PANELS, so the two arrays must stay in the same
	 * order.
	 */
	static final int[] BUTTONS = { R.id.bloombtn, R.id.curvaturebtn, R.id.oldctremulationbtn,
			R.id.vignettingbtn, R.id.zoombtn };
	static final int[] PANELS = { R.id.bloom_layout, R.id.curvature_layout,
			R.id.ctremulation_layout, R.id.vignetting_layout, R.id.zoom_layout };

	ImageEffectActivity activity;
	PostProcessingRe renderer;
	PostProcessing post;

	@Before
	public void open() throws Exception {
		// The input picture is handed over before the activity is built, because the view takes it
		// during setup.
		CallbackAndroid.setImage(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
		activity = Robolectric.buildActivity(ImageEffectActivity.class).setup().get();
		renderer = activity.callbackAndroid.postProcessingRe;
		// With no GPU the GL thread never runs create(), which makes the effect chain: set it here.
		post = new PostProcessing();
		// The chain is written into the renderer's private post field, so controls that reach
		// post.* act on this object and the test can inspect it.
		field(renderer, "post").set(renderer, post);
	}

	@Test
	public void opensWithLayoutAndLibgdxView() {
		RelativeLayout rel = (RelativeLayout) activity.findViewById(R.id.rellayout);
		View gameView = ((AndroidGraphics) activity.getGraphics()).getView();
		assertSame(gameView, rel.getChildAt(0));
		assertTrue(gameView.getWidth() > 0 && gameView.getHeight() > 0);
	}

	@Test
	public void eachButtonShowsOnlyItsPanel() {
		for (int i = 0; i < BUTTONS.length; i++) {
			// performClick returns true only when a click listener ran, which proves each button
			// is wired up.
			assertTrue(activity.findViewById(BUTTONS[i]).performClick());
			for (int j = 0; j < PANELS.length; j++)
				assertEquals(i == j ? View.VISIBLE : View.INVISIBLE,
						activity.findViewById(PANELS[j]).getVisibility());
		}
	}

	@Test
	public void slidersReachTheRenderer() throws Exception {
		slide(R.id.sb_threshold, 5);
		slide(R.id.sb_baseint, 12);
		slide(R.id.sb_basesat, 3);
		slide(R.id.sb_bloomint, 25);
		slide(R.id.sb_bloomsat, 14);
		slide(R.id.sb_distortion, 7);
		slide(R.id.sb_zoom, 5);
		slide(R.id.sb_coloroffset, 40);
		slide(R.id.sb_intensity, 15);
		slide(R.id.sb_zoomer, 80);
		// Most sliders map progress to progress / 10: 5 gives 0.5 and 80 gives 8. Zoom reads 1.5
		// from 5, so it starts from 1.
		assertEquals(0.5f, value("threshold"), 1e-6f);
		assertEquals(1.2f, value("baseInt"), 1e-6f);
		assertEquals(0.3f, value("baseSat"), 1e-6f);
		assertEquals(2.5f, value("bloomInt"), 1e-6f);
		assertEquals(1.4f, value("bloomSat"), 1e-6f);
		assertEquals(0.7f, value("distortion"), 1e-6f);
		assertEquals(1.5f, value("zoom"), 1e-6f);
		assertEquals(4f, value("colorOffset"), 1e-6f);
		assertEquals(1.5f, value("intensity"), 1e-6f);
		assertEquals(8f, value("zoomerAmount"), 1e-6f);

		slide(R.id.sb_tintr, 2);
		slide(R.id.sb_tintg, 4);
		slide(R.id.sb_tintb, 6);
		// The three tint sliders set the crt tint channels at progress / 10: 2 gives 0.2.
		assertEquals(0.2f, post.crt.getTint().r, 1e-6f);
		assertEquals(0.4f, post.crt.getTint().g, 1e-6f);
		assertEquals(0.6f, post.crt.getTint().b, 1e-6f);
	}

	@Test
	public void spinnerChoosesTheGradientRow() throws Exception {
		Spinner spinner = (Spinner) activity.findViewById(R.id.gradientlist);
		// rows[pos] is the gradient row expected for spinner position pos. Walking from last to
		// first makes every setSelection a change from the one before.
		int[] rows = { 16, 5, 7, 6, 8, 3, 0 };
		for (int pos = rows.length - 1; pos >= 0; pos--) {
			spinner.setSelection(pos);
			// The selection callback runs through the main looper, so the looper is idled before
			// gradient is read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(rows[pos], field(renderer, "gradient").getInt(renderer));
		}
	}

	@Test
	public void checkboxesSwitchTheEffects() throws Exception {
		click(R.id.cb_bloom);
		click(R.id.cb_curvature);
		click(R.id.cb_ctremulation);
		click(R.id.cb_vignetting);
		// One click ticks each box and enables its effect. A second click on curvature turns only
		// that effect off.
		assertTrue(post.bloom.isEnabled() && post.curvature.isEnabled());
		assertTrue(post.crt.isEnabled() && post.vignette.isEnabled());
		click(R.id.cb_curvature);
		assertFalse(post.curvature.isEnabled());
		assertTrue(post.bloom.isEnabled());

		// Set to non-zero first, so the zoomer box can be seen resetting it to 0.
		post.zoomAmount = 5f;
		click(R.id.cb_zoomer);
		assertTrue(post.zoomer.isEnabled());
		assertEquals(0f, post.zoomAmount, 0f);
		click(R.id.cb_radial);
		assertTrue(post.zoomRadialBlur);
		click(R.id.cb_radial);
		assertFalse(post.zoomRadialBlur);

		// The gradient mapping box starts ticked; unticking clears the row.
		post.vignette.setLutIndex(16);
		assertTrue(((CheckBox) activity.findViewById(R.id.cb_pergradient)).isChecked());
		click(R.id.cb_pergradient);
		assertEquals(-1, field(post.vignette, "lutIndex").getInt(post.vignette));
	}

	@Test
	public void doneSavesThenCloses() {
		View done = activity.findViewById(R.id.donebtn);
		// Done reacts to the touch itself: ACTION_DOWN asks the renderer to save without
		// finishing, and ACTION_UP closes the screen.
		done.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertTrue(renderer.isSaveToSD());
		assertFalse(activity.isFinishing());
		done.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		assertTrue(activity.isFinishing());

		// The renderer hands the saved PNG to the callback, which the collage then shows.
		Bitmap saved = Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		saved.compress(Bitmap.CompressFormat.PNG, 100, png);
		// saveViewBitmap takes PNG bytes and decodes them into the static resultBitmap; a width of
		// 12 shows the bytes were decoded.
		activity.callbackAndroid.saveViewBitmap(png.toByteArray());
		assertNotNull(CallbackAndroid.resultBitmap);
		assertEquals(12, CallbackAndroid.resultBitmap.getWidth());
	}

	@Test
	public void cancelClosesWithoutSaving() {
		assertTrue(activity.findViewById(R.id.cancelbtn).performClick());
		assertTrue(activity.isFinishing());
		// Cancel never raises the renderer's save flag.
		assertFalse(renderer.isSaveToSD());
	}

	void slide(int id, int progress) {
		((SeekBar) activity.findViewById(id)).setProgress(progress);
	}

	void click(int id) {
		activity.findViewById(id).performClick();
	}

	float value(String name) throws Exception {
		// Reads a private float from the renderer; name must match the field exactly.
		return field(renderer, name).getFloat(renderer);
	}

	static Field field(Object o, String name) throws Exception {
		// getDeclaredField searches only the object's own runtime class, not its superclasses, and
		// throws NoSuchFieldException when name is not declared there.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
