/*
 * Shows the finished image taken from MainActivity.image, saves it as a PNG in an external-storage
 * folder named after the app, shares that file to three apps through ShareShot, and hosts banner
 * and interstitial ads. One file name is picked per activity instance and the saved flag stops
 * repeat writes, so saving and sharing reuse the same file. The static count, raised in onCreate,
 * alternates the interstitial: even visits try it on opening, odd visits try it when leaving
 * through retry. A rate dialog stores its outcome in shared preferences.
 */
package com.priverex.square.photo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.advert.moreapp.AdvertView;
import com.advert.smartbanner.SmartBanner;
import com.advert.smartbanner.SmartBannerInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ResultActivity extends Wrapper {

	ShareShot shareshot;
	/**
	 * Holds the MainActivity.image reference itself, so it is recycled exactly when that one is.
	 */
	Bitmap resultBitmap;
	/**
	 * Base folder; onCreate adds the app-name folder and saveBitmapToSDCard adds a separator.
	 */
	String local_path = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/";
	/**
	 * Set once in onCreate from the current milliseconds, so all saves and shares in this instance
	 * use the same file.
	 */
	String file_name;
	/**
	 * True after a successful write; save and share skip the write once it is set.
	 */
	boolean saved;
	private String APPURL = "https://play.google.com/store/apps/details?id=";

	/**
	 * Static, so it counts onCreate calls across instances for the life of the process; its parity
	 * decides where the interstitial is tried.
	 */
	static int count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		count++;
		setContentView(R.layout.result_screen);
		APPURL += getPackageName();
		((ImageButton) findViewById(R.id.save))
				.setOnClickListener(clickListener);
		((ImageButton) findViewById(R.id.more))
				.setOnClickListener(clickListener);
		((ImageButton) findViewById(R.id.watsapp))
				.setOnClickListener(clickListener);
		((ImageButton) findViewById(R.id.facebook))
				.setOnClickListener(clickListener);
		((ImageButton) findViewById(R.id.instagram))
				.setOnClickListener(clickListener);
		((LinearLayout) findViewById(R.id.result_home))
				.setOnClickListener(clickListener);
		((LinearLayout) findViewById(R.id.result_back))
				.setOnClickListener(clickListener);

		ImageView resultImage = (ImageView) findViewById(R.id.result_image);

		local_path += getResources().getString(R.string.app_name) + "/";
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		file_name = System.currentTimeMillis() + ".png";
		Log.i("result ", "width " + width + " height " + height);
		resultBitmap = MainActivity.image;
		float scale = 1.f;
		// Drawing or scaling a recycled bitmap throws, so the screen closes instead.
		if (resultBitmap.isRecycled()) {
			finish();
			return;
		}
		// Landscape images fit the screen width, square and portrait ones 70% of its height, e.g.
		// 540x540 on a 1080x1920 screen gives scale about 2.49, near 1344x1344.
		if ((resultBitmap.getWidth() > 0) && (resultBitmap.getHeight() > 0)) {
			if (resultBitmap.getWidth() > resultBitmap.getHeight()) {
				scale = (float) width / resultBitmap.getWidth();
			} else {
				scale = (height * 0.7f) / resultBitmap.getHeight();
			}
		}

		// Only enlarging makes a new bitmap; at scale below 1 the original is set unchanged.
		if (scale >= 1) {
			resultImage.setImageBitmap(Bitmap.createScaledBitmap(resultBitmap,
					(int) (resultBitmap.getWidth() * scale), (int) (resultBitmap
							.getHeight() * scale), true));
		} else {
			resultImage.setImageBitmap(resultBitmap);
		}
		shareshot = new ShareShot(this);
		new Sharing(this, shareshot);
		loadIconad(R.id.iconad);
		nativeAdContainer = (RelativeLayout) findViewById(R.id.adView);
		final SmartBanner smartBanner = new SmartBanner(this);
		Log.e("check", "smartBanner Loading");
		// On load, the first entry of the banner info list sets the ad view size; on error the
		// container is emptied and the fallback native ad from Wrapper is loaded.
		smartBanner.setListener(new SmartBanner.AdListener() {
			public void onLoaded() {
				Log.e("advert",
						"smartBanner "
								+ SmartBanner.getSmartBannerInfoList().size());
				int width = SmartBanner.getSmartBannerInfoList().get(0)
						.getFeatureInfo().width;
				int height = SmartBanner.getSmartBannerInfoList().get(0)
						.getFeatureInfo().height;
				Log.e("advert",
						"smartBanner "
								+ SmartBanner.getSmartBannerInfoList().size()
								+ " W,H  " + width + " , " + height);
				AdvertView advertView = new AdvertView(ResultActivity.this,
						width, height);
				nativeAdContainer.addView(advertView);
				smartBanner.setSmartBannerFeature(advertView,
						SmartBanner.getSmartBannerInfoList().get(0));
			}

			@Override
			public void onError() {
				Log.e("check", "onError");
				nativeAdContainer.removeAllViews();
				createAndLoadFBCustomNativeAd(true);
			}
		});
		smartBanner.load();
		// Every second visit shows an interstitial
		if (count % 2 == 0) {
			// The other ad is only a fallback when the interstitial is not ready; after one is
			// shown the next is requested.
			if ((fbInterstitialAd != null) && (fbInterstitialAd.isAdLoaded())) {
				fbInterstitialAd.show();
				loadFBInterstitialAd();
			} else {
				if(moreapp!=null){
					if(moreapp.isAdLoaded()){
						moreapp.show();
					}
				}
				
			}
		}
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.save:
				save();
				break;
			case R.id.facebook:
				// Saving first ensures the file exists; the share path is read after save, so it
				// includes any separator save added and matches the written file.
				if (shareshot.isAppAvailable(ShareShot.EnumSocial.FACEBOOK)) {
					save();
					if (saved) {
						shareshot.shareToApp("Image", "From"
								+ getResources().getString(R.string.app_name),
								new File(local_path + file_name),
								ShareShot.EnumSocial.FACEBOOK);
					}
				} else {
					Toast.makeText(ResultActivity.this,
							"This App is not Available", Toast.LENGTH_LONG)
							.show();
				}

				break;
			case R.id.watsapp:
				if (shareshot.isAppAvailable(ShareShot.EnumSocial.WHATS_APP)) {
					save();
					if (saved) {
						shareshot.shareToApp("Image", "From"
								+ getResources().getString(R.string.app_name),
								new File(local_path + file_name),
								ShareShot.EnumSocial.WHATS_APP);
					}
				} else {
					Toast.makeText(ResultActivity.this,
							"This App is not Available", Toast.LENGTH_LONG)
							.show();
				}
				break;
			case R.id.instagram:
				if (shareshot.isAppAvailable(ShareShot.EnumSocial.INSTAGRAM)) {
					save();
					if (saved) {
						shareshot.shareToApp("Image", "From"
								+ getResources().getString(R.string.app_name),
								new File(local_path + file_name),
								ShareShot.EnumSocial.INSTAGRAM);
					}
				} else {
					Toast.makeText(ResultActivity.this,
							"This App is not Available", Toast.LENGTH_LONG)
							.show();
				}
				break;
			// Home and back both leave through retry so they follow its ad rule.
			case R.id.result_home:
				retry();
				break;
			case R.id.result_back:

				retry();
				break;
			case R.id.more:
				// Tries the two ads in the reverse order of onCreate.
				if ((moreapp != null) && (moreapp.isAdLoaded())) {
					moreapp.show();
				}else{
					if ((fbInterstitialAd != null)
							&& (fbInterstitialAd.isAdLoaded())) {
						fbInterstitialAd.show();
						loadFBInterstitialAd();
					}
				}
				break;
			default:
				break;
			}

		}
	};

	/**
	 * Writes only on the first successful call, but rescans and shows the toast on every call once
	 * saved.
	 */
	void save() {
		if (!saved) {
			saved = saveBitmapToSDCard(resultBitmap);
		}
		if (saved) {
			scanNewImageAdded();
			Toast.makeText(
					ResultActivity.this,
					"Image Saved to SD Card in "
							+ getResources().getString(R.string.app_name),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Returns false with a toast when storage is not mounted, false on any exception, and
	 * otherwise the result of compress; mkdirs results are not checked, so a folder that could not
	 * be made shows up as FileNotFoundException.
	 */
	boolean saveBitmapToSDCard(Bitmap save_image_file) {
		boolean save_result;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File dir = new File(local_path);
			boolean exists = dir.exists();
			if (!exists) {
				dir.mkdirs();
			}

			// Appends to the field, so each call reaching this line adds another separator;
			// java.io.File collapses the repeats when it normalizes the path.
			local_path += File.separator;
			dir = new File(local_path);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			Log.i("dir", "directory.exists() " + dir.exists());
			try {
				FileOutputStream save_out = new FileOutputStream(local_path
						+ file_name);
				// PNG is lossless, so the quality value 100 has no effect.
				save_result = save_image_file.compress(
						Bitmap.CompressFormat.PNG, 100, save_out);
				save_out.flush();
				save_out.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				save_result = false;
			} catch (IOException e) {
				e.printStackTrace();
				save_result = false;
			}
			catch(Exception e){
				e.printStackTrace();
				save_result=false;
			}

		} else {
			save_result = false;
			Toast.makeText(ResultActivity.this, "Please insert SD Card",
					Toast.LENGTH_LONG).show();
		}
		return save_result;
	}

	/**
	 * Sends the saved file through the system chooser as a generic image share, writing it first
	 * if needed.
	 */
	void share() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("image/*");
		if (!saved) {
			saved = saveBitmapToSDCard(resultBitmap);
		}
		if (!saved) {
			Toast.makeText(this,
					"Could not save to temporary location...\n"
							+ "Please insert SD card", Toast.LENGTH_SHORT)
					.show();
		} else {
			scanNewImageAdded();
			Uri screenshotUri = Uri.fromFile(new File(local_path, file_name));
			sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
			sharingIntent.putExtra(Intent.EXTRA_TEXT, "");
			startActivity(Intent.createChooser(sharingIntent, "Choose"));
		}
	}

	// Lets the media scanner index the saved image
	private void scanNewImageAdded() {
		// The client builds its connection in a field initializer and connects in an instance
		// initializer; scanning starts on connect and the connection closes when the scan
		// completes.
		new MediaScannerConnection.MediaScannerConnectionClient() {
			MediaScannerConnection con = new MediaScannerConnection(
					ResultActivity.this.getApplicationContext(), this);
			{
				con.connect();
			}

			public void onMediaScannerConnected() {
				con.scanFile(local_path + file_name, "image/png");
			}

			@Override
			public void onScanCompleted(String path, Uri uri) {
				con.disconnect();
			}
		};
	}

	boolean isRated() {

		// Private preferences file and key are both named rate; absent means not rated.
		SharedPreferences pref = this.getSharedPreferences("rate",
				Context.MODE_PRIVATE);
		return pref.getBoolean("rate", false);
	}

	void rated(boolean rate) {
		SharedPreferences pref = this.getSharedPreferences("rate",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("rate", rate);
		// commit writes synchronously before returning.
		editor.commit();
	}

	void showRateOption() {
		Log.d("check", "ShowRateOption");

		// Rate 5 Star and Need Work both close the screen and mark it rated; Cancel only closes
		// the dialog, so it can be shown again.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle("Rate This App");
		builder.setMessage(
				"If you like the application please rate us 5 Star in the market")
				.setCancelable(false)
				.setNegativeButton("Rate 5 Star",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									final DialogInterface dialog, final int id) {

								// Opens the store page of this package through the market scheme.
								Uri uri = Uri.parse(String.format(
										"market://details?id=%s",
										getPackageName()));

								Intent intent = new Intent(
										Intent.ACTION_VIEW).setData(uri);
								ResultActivity.this.startActivity(intent);
								dialog.cancel();
								finish();
								rated(true);
							}
						})
				.setNeutralButton("Need Work",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
								Toast.makeText(ResultActivity.this,
										"Thanks for your Feedback",
										Toast.LENGTH_SHORT).show();
								finish();
								rated(true);
							}
						})
				.setPositiveButton("Cancel",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(
									final DialogInterface dialog, final int id) {
								dialog.cancel();
							}
						});
		final AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	protected void onResume() {

		super.onResume();

	}

	@Override
	public void finish() {

		Log.i("result ", "onfinish of resultscreen");

		super.finish();
	}

	@Override
	protected void onDestroy() {

		Log.i("result ", "ondestrou of resultscreen");
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back takes the same path as the home and back buttons.
		System.gc();
		retry();
	}

	void retry() {
		// Odd visits get their interstitial chance here on leaving, as onCreate covers even ones;
		// e.g. the first visit, count 1, shows none on opening but may on leaving, and every
		// branch finishes.
		if ((count % 2) == 1) {
			if ((fbInterstitialAd != null) && (fbInterstitialAd.isAdLoaded())) {
				fbInterstitialAd.show();
				loadFBInterstitialAd();
				finish();
			} else {
				finish();
			}
		} else {
			finish();
		}
	}
}
