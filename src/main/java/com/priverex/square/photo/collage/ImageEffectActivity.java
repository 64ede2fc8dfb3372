/*
 * Hosts a libGDX post-processing renderer inside an Android layout and wires the editor's controls
 * to it. onCreate sets up a full-screen window, inflates the editor layout and hooks up the
 * buttons. It then creates a CallbackAndroid tied to this activity, hands it to PostProcessingRe
 * and embeds the resulting view. Every checkbox, seek bar and the gradient spinner forwards its
 * value to that one CallbackAndroid instance, which is the only route from the UI to the renderer
 * in this class. The effect buttons only switch which settings panel is shown, and the done and
 * cancel buttons close the activity.
 */
package com.priverex.square.photo.collage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.gb.img.demo.PostProcessingRe;
import com.priverex.square.photo.R;

public class ImageEffectActivity extends AndroidApplication {

	/**
	 * Assigned in onCreate after initialiseRes has attached its listeners; those listeners
	 * dereference it only when the user acts, by which time it is set.
	 */
	CallbackAndroid callbackAndroid;
	/**
	 * Static, so the value belongs to the class rather than to one activity instance; it is
	 * assigned once at the end of onCreate and updateSticker checks CallbackAndroid.resultBitmap,
	 * not this field.
	 */
	static Bitmap resultBitmap;
	CustomView customView;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android refuses window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		setContentView(R.layout.image_editor);

		// Runs before callbackAndroid exists; it only registers listeners, so nothing reads
		// callbackAndroid yet.
		initialiseRes();

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rellayout);

		// depth 0 requests no depth buffer, and useGL20 requests an OpenGL ES 2.0 context for the
		// renderer.
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.depth = 0;
		cfg.useGL20= true;
		
		callbackAndroid = new CallbackAndroid(this);
		// The same callback object is given to the renderer and, once the view exists, given that
		// view, so both sides share one bridge.
		View gameView = initializeForView(new PostProcessingRe(callbackAndroid), cfg);// Call the
																						// LibGDX's
																						// initialize
																						// method
		callbackAndroid.setView(gameView);
		

		layout.addView(gameView);

		// One listener serves all seven checkboxes and picks the effect by view id.
		CheckListener checkListener = new CheckListener();
		((CheckBox) findViewById(R.id.cb_bloom)).setOnCheckedChangeListener(checkListener);
		((CheckBox) findViewById(R.id.cb_curvature)).setOnCheckedChangeListener(checkListener);
		((CheckBox) findViewById(R.id.cb_ctremulation)).setOnCheckedChangeListener(checkListener);
		((CheckBox) findViewById(R.id.cb_vignetting)).setOnCheckedChangeListener(checkListener);
		((CheckBox) findViewById(R.id.cb_pergradient)).setOnCheckedChangeListener(checkListener);
		((CheckBox) findViewById(R.id.cb_zoomer)).setOnCheckedChangeListener(checkListener);
		((CheckBox) findViewById(R.id.cb_radial)).setOnCheckedChangeListener(checkListener);

		// One listener serves all thirteen seek bars; each id maps to a different setter.
		SeekbarListener seekbarListener = new SeekbarListener();
		((SeekBar) findViewById(R.id.sb_threshold)).setOnSeekBarChangeListener(seekbarListener);
		((SeekBar) findViewById(R.id.sb_baseint)).setOnSeekBarChangeListener(seekbarListener);
		((SeekBar) findViewById(R.id.sb_basesat)).setOnSeekBarChangeListener(seekbarListener);
		((SeekBar) findViewById(R.id.sb_bloomint)).setOnSeekBarChangeListener(seekbarListener);
		((SeekBar) findViewById(R.id.sb_bloomsat)).setOnSeekBarChangeListener(seekbarListener);
		((SeekBar) findViewById(R.id.sb_distortion)).setOnSeekBarChangeListener(seekbarListener);
		((SeekBar) findViewById(R.id.sb_zoom)).setOnSeekBarChangeListener(seekbarListener);
		((SeekBar) findViewById(R.id.sb_coloroffset)).setOnSeekBarChangeListener(seekbarListener);
		((SeekBar) findViewById(R.id.sb_tintr)).setOnSeekBarChangeListener(seekbarListener);
		((SeekBar) findViewById(R.id.sb_tintg)).setOnSeekBarChangeListener(seekbarListener);
		((SeekBar) findViewById(R.id.sb_tintb)).setOnSeekBarChangeListener(seekbarListener);
		((SeekBar) findViewById(R.id.sb_intensity)).setOnSeekBarChangeListener(seekbarListener);
		((SeekBar) findViewById(R.id.sb_zoomer)).setOnSeekBarChangeListener(seekbarListener);

		// Read once here and not refreshed anywhere else in this class.
		resultBitmap  = gameView.getDrawingCache();
	}

	/**
	 * Relies on clickListener and itemSelecteedListener already holding values, which is true
	 * because field initializers run when the activity is constructed, before onCreate.
	 */
	void initialiseRes() {
		Button bloombtn = (Button) findViewById(R.id.bloombtn);
		Button curvaturebtn = (Button) findViewById(R.id.curvaturebtn);
		Button oldctremulationbtn = (Button) findViewById(R.id.oldctremulationbtn);
		Button vignettingbtn = (Button) findViewById(R.id.vignettingbtn);
		Button zoombtn = (Button) findViewById(R.id.zoombtn);

		ImageButton donebtn = (ImageButton) findViewById(R.id.donebtn);
		ImageButton cancel = (ImageButton) findViewById(R.id.cancelbtn);
		
		Spinner gradient_spinner = (Spinner) findViewById(R.id.gradientlist);

		bloombtn.setOnClickListener(clickListener);
		curvaturebtn.setOnClickListener(clickListener);
		oldctremulationbtn.setOnClickListener(clickListener);
		vignettingbtn.setOnClickListener(clickListener);
		zoombtn.setOnClickListener(clickListener);

		// The save is requested on finger down and the activity closes on finger up, so
		// saveToSDCard is always called before finish within one press.
		donebtn.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					callbackAndroid.saveToSDCard();
					break;
					
				case MotionEvent.ACTION_UP:
					finish();
					break;
				}
				// Returning false leaves the event to the button's own touch handling as well.
				return false;
			}
		});
		// Closes without saving and without setting a result.
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The spinner position is passed unchanged as the gradient index, so position 0 is the
		// first entry in the list.
		gradient_spinner.setOnItemSelectedListener(itemSelecteedListener);

	}

	

	/**
	 * Sets RESULT_OK with an empty intent only when CallbackAndroid.resultBitmap is non-null; the
	 * caller learns only that an edit happened, not what it was.
	 */
	void updateSticker() {
		if (CallbackAndroid.resultBitmap != null) {
			Log.d("process", "Image edited");

			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			// Only a hint to the VM; collection is not guaranteed to happen.
			System.gc();
		}
	}

	AdapterView.OnItemSelectedListener itemSelecteedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			callbackAndroid.setGradient(pos);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			setOptionVisibility(v);
		}
	};

	/**
	 * Shows at most one settings panel: all five are hidden first, then only the one matching the
	 * clicked button becomes visible, so tapping curvaturebtn leaves curvature_layout alone on
	 * screen. An id outside the five cases leaves every panel hidden, and the layouts are looked
	 * up again on each call.
	 */
	void setOptionVisibility(View v) {

		LinearLayout bloomlayoutLayout = (LinearLayout) findViewById(R.id.bloom_layout);
		LinearLayout curvatureLayout = (LinearLayout) findViewById(R.id.curvature_layout);
		LinearLayout ctremulationLayout = (LinearLayout) findViewById(R.id.ctremulation_layout);
		LinearLayout vigneLayout = (LinearLayout) findViewById(R.id.vignetting_layout);
		LinearLayout zoomLayout = (LinearLayout) findViewById(R.id.zoom_layout);

		bloomlayoutLayout.setVisibility(View.INVISIBLE);
		curvatureLayout.setVisibility(View.INVISIBLE);
		ctremulationLayout.setVisibility(View.INVISIBLE);
		vigneLayout.setVisibility(View.INVISIBLE);
		zoomLayout.setVisibility(View.INVISIBLE);

		switch (v.getId()) {
		case R.id.bloombtn:
			bloomlayoutLayout.setVisibility(View.VISIBLE);
			Log.e("IMG", "bloom");

			break;
		case R.id.curvaturebtn:
			curvatureLayout.setVisibility(View.VISIBLE);
			Log.e("IMG", "curv");

			break;
		case R.id.oldctremulationbtn:
			ctremulationLayout.setVisibility(View.VISIBLE);
			Log.e("IMG", "crt");

			break;
		case R.id.vignettingbtn:
			vigneLayout.setVisibility(View.VISIBLE);
			Log.e("IMG", "vig");

			break;
		case R.id.zoombtn:
			zoomLayout.setVisibility(View.VISIBLE);
			Log.e("IMG", "zoom");
			break;
		}
	}

	/**
	 * Only progress changes are used, so the start and stop tracking callbacks do nothing.
	 */
	class SeekbarListener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Scales integer progress to tenths: progress 25 gives 2.5f, so a bar whose layout max
			// is 100 spans 0.0 to 10.0. fromUser is not checked, so changes made in code are
			// forwarded too.
			float seekP = progress / 10.0f;
			switch (seekBar.getId()) {
			case R.id.sb_threshold:
				callbackAndroid.setThreshold(seekP);
				break;
			case R.id.sb_baseint:
				callbackAndroid.setBaseInt(seekP);
				break;
			case R.id.sb_basesat:
				callbackAndroid.setBaseSat(seekP);
				break;
			case R.id.sb_bloomint:
				callbackAndroid.setBloomInt(seekP);
				break;
			case R.id.sb_bloomsat:
				callbackAndroid.setBloomSat(seekP);
				break;
			case R.id.sb_distortion:
				callbackAndroid.setDistortion(seekP);
				break;
			case R.id.sb_zoom:
				callbackAndroid.setZoom(seekP);
				break;
			case R.id.sb_coloroffset:
				callbackAndroid.setColorOffset(seekP);
				break;
			case R.id.sb_tintr:
				callbackAndroid.setTintR(seekP);
				break;
			case R.id.sb_tintg:
				callbackAndroid.setTintG(seekP);
				break;
			case R.id.sb_tintb:
				callbackAndroid.setTintB(seekP);
				break;
			case R.id.sb_intensity:
				callbackAndroid.setIntensity(seekP);
				break;
			case R.id.sb_zoomer:
				callbackAndroid.setZoomerAmount(seekP);
				break;
			}
		}
	}

	/**
	 * Turns each effect on or off as its checkbox toggles; ids outside the seven cases are
	 * ignored.
	 */
	class CheckListener implements CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			switch (buttonView.getId()) {
			case R.id.cb_bloom:
				callbackAndroid.setBloom(isChecked);
				break;
			case R.id.cb_curvature:
				callbackAndroid.setCurvature(isChecked);
				break;
			case R.id.cb_ctremulation:
				callbackAndroid.setCRT(isChecked);
				break;
			case R.id.cb_vignetting:
				callbackAndroid.setVignetting(isChecked);
				break;
			case R.id.cb_pergradient:
				callbackAndroid.setGradientMapping(isChecked);
				break;
			case R.id.cb_zoomer:
				callbackAndroid.setZoomer(isChecked);
				break;
			case R.id.cb_radial:
				callbackAndroid.setRadialBar(isChecked);
				break;
			}
		}
	}
}
