package com.priverex.square.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.priverex.square.photo.collage.FrameSelectionActivity;

/**
 * The home screen: edit one photo, picked from the gallery, or make a collage.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	// The photo handed from screen to screen
	public static Bitmap image;
	// The editor's one-time interstitial has been offered
	public static boolean showOnce;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_layout);
		((Button) findViewById(R.id.edit_photo)).setOnClickListener(this);
		((Button) findViewById(R.id.make_collage)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_photo:
			startActivityForResult(new Intent(this, GalleryActivity.class).putExtra("call_from",
					GalleryActivity.GALLERY_RESULT), GalleryActivity.GALLERY_RESULT);
			break;
		case R.id.make_collage:
			startActivity(new Intent(this, FrameSelectionActivity.class));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == GalleryActivity.GALLERY_RESULT && resultCode == RESULT_OK) {
			int width = getResources().getDisplayMetrics().widthPixels;
			image = getPhoto(Uri.parse(data.getStringExtra(GalleryActivity.GALLERY_RESULT_PATH)), width, width, this);
			if (image == null)
				Toast.makeText(this, "Could not load image,try again", Toast.LENGTH_LONG).show();
			else
				startActivity(new Intent(this, EditorActivity.class));
		}
	}

	/**
	 * Decodes a photo no smaller than width by height where it can; null when it can't be read.
	 */
	public static Bitmap getPhoto(Uri uri, int width, int height, Context context) {
		return LoadImage.decodeSampledBitmapFromResource(context, uri, width, height);
	}
}
