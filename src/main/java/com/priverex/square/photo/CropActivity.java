package com.priverex.square.photo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Crops MainActivity.image in a CropView. Done puts the cropped part into MainActivity.image and
 * finishes with RESULT_OK; Cancel or back finishes with RESULT_CANCELED.
 */
public class CropActivity extends Activity implements View.OnClickListener {

	public static final int CROP_RESULT_CODE = 11;
	CropView cropView;
	Button done;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		int width = outMetrics.widthPixels;
		int height = outMetrics.heightPixels;

		// CropView draws the image at its own size, so a larger one is scaled down to fit the
		// screen width and 80% of its height, the box that cropTheImage fits its result into.
		Bitmap image = MainActivity.image;
		float sf = Math.min(width / (float) image.getWidth(), height * 0.8f / image.getHeight());
		if (sf < 1)
			image = Bitmap.createScaledBitmap(image, (int) (image.getWidth() * sf),
					(int) (image.getHeight() * sf), true);
		cropView = new CropView(this, width, height, image);

		FrameLayout frame = new FrameLayout(this);
		frame.setBackgroundColor(Color.BLACK);
		frame.addView(cropView);
		LinearLayout buttons = new LinearLayout(this);
		done = addButton(buttons, "Done");
		addButton(buttons, "Cancel");
		frame.addView(buttons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		setContentView(frame);
	}

	Button addButton(LinearLayout buttons, String text) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(this);
		buttons.addView(button, new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return button;
	}

	@Override
	public void onClick(View v) {
		if (v == done) {
			try {
				MainActivity.image = cropView.cropTheImage();
				setResult(RESULT_OK);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		finish();
	}
}
