/*
 * Runs the photo editing screen: it wraps the shared MainActivity.image in an Image sized to the
 * screen width, shows it in an EditorView, and routes every tool button, seek bar, gallery tap and
 * color pick to that view. Toolbar buttons change which option panel is visible through
 * showLinear, which also resets the seek bars and the background sub-views, so at most one panel
 * is open at a time. Effects are rebuilt from the original bitmap with pixel filters, while
 * backgrounds come from textures, a picked color, or a blurred copy of the photo or of a gallery
 * image. Crop, sticker and gallery screens report back through onActivityResult by request code,
 * and the static MainActivity.image carries bitmaps to the crop and result screens.
 */
package com.priverex.square.photo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.imageeffects.BoostColorFilter;
import com.imageeffects.BrightningFilter;
import com.imageeffects.DiffuseFilter;
import com.imageeffects.GammaFilter;
import com.imageeffects.GlowFilter;
import com.imageeffects.GrayscaleFilter;
import com.imageeffects.InvertFilter;
import com.imageeffects.NoiseFilter;
import com.imageeffects.SepiaToningFilter;
import com.imageeffects.TintImageFilter;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import util.AndroidUtils;

public class EditorActivity extends Wrapper implements
		HSVColor.OnColorSelectedListener {
	/**
	 * The canvas that draws the photo, background and stickers; every tool ends by changing it,
	 * usually followed by invalidate so it redraws.
	 */
	EditorView editorView;
	LinearLayout cropOptions, bgOptions, textOptions, settingOptions,effectsoptions2;
	LinearLayout effectsoptions;
	RelativeLayout hsvRelative;
	Gallery galleryBg;
	SeekBar blurSeek;
	HSVColor colorView;
	int[] bg = new int[] { R.drawable.texure_1, R.drawable.texure_2,
			R.drawable.texure_3, R.drawable.texure_4, R.drawable.texure_5,
			R.drawable.texure_6, R.drawable.texure_7, R.drawable.texure_8,
			R.drawable.texure_9, R.drawable.texure_10, R.drawable.texure_11,
			R.drawable.texure_12, R.drawable.texure_13, R.drawable.texure_14,
			R.drawable.texure_15, R.drawable.texure_16, R.drawable.texure_17,
			R.drawable.texure_18, R.drawable.texure_19, R.drawable.texure_20,
			R.drawable.texure_21, R.drawable.texure_22, R.drawable.texure_23,
			R.drawable.texure_24,R.drawable.texure_25,R.drawable.texure_26,
			R.drawable.texure_27,R.drawable.texure_28 };
	
	int[] bgThumb = new int[] { R.drawable.close, R.drawable.color_bg,
			 R.drawable.color_bg,R.drawable.ttexure_1,
			R.drawable.ttexure_2, R.drawable.ttexure_3, R.drawable.ttexure_4,
			R.drawable.ttexure_5, R.drawable.ttexure_6, R.drawable.ttexure_7,
			R.drawable.ttexure_8, R.drawable.ttexure_9, R.drawable.ttexure_10,
			R.drawable.ttexure_11, R.drawable.ttexure_12, R.drawable.ttexure_13,
			R.drawable.ttexure_14, R.drawable.ttexure_15, R.drawable.ttexure_16,
			R.drawable.ttexure_17, R.drawable.ttexure_18, R.drawable.ttexure_19,
			R.drawable.ttexure_20, R.drawable.ttexure_21, R.drawable.ttexure_22,
			R.drawable.ttexure_23,R.drawable.ttexure_24,R.drawable.ttexure_25,
			R.drawable.ttexure_26,R.drawable.ttexure_27,R.drawable.ttexure_28 };
	
	/**
	 * Screen size in pixels, read once in onCreate; width also sets the side of the square image,
	 * of picked background photos and of the color picker.
	 */
	int width, height;
	Image image;
	TextFragment textFragment;

	public static String TEXT_FRAGMENT_TAG = "text_fragment_tag";
	FrameLayout textFrameLayout;
	SeekBar contrastSeek, brightnessSeek, tempSeek,sepiaSeek,roundCornerSeek,saturationSeek;
	/**
	 * Last progress reported by any seek bar; all six bars share it, and it is only read right
	 * after it is set.
	 */
	int seekValue;
	/**
	 * Created on the first background tap and kept afterwards, so the blurred image it holds
	 * survives closing and reopening the panel.
	 */
	com.priverex.square.photo.collage.GalleryAdapter gadt;
	String textData = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, because the platform throws if a
		// window feature is requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.editor_layout);

		// getting device screen dimension
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		width = outMetrics.widthPixels;
		height = outMetrics.heightPixels;

		// MainActivity.showOnce is static, so once this block sets it to true, no later editor
		// screen in the same process enters it.
		if(MainActivity.showOnce==false) {
			Toast.makeText(this, "ShowOnce Ad", Toast.LENGTH_LONG).show();
			if(fbInterstitialAd!=null && fbInterstitialAd.isAdLoaded()){
				fbInterstitialAd.show();
				loadFBInterstitialAd();
			}
			MainActivity.showOnce=true;
		}

		// Both sides are the screen width, so the edited image is a square as wide as the display,
		// while the view itself gets the full screen height.
		image = new Image(this, width, width, MainActivity.image);
		editorView = new EditorView(this, width, height, image);

		RelativeLayout editorRelative = (RelativeLayout) findViewById(R.id.editor_relative);
		editorRelative.addView(editorView);

		textFrameLayout = (FrameLayout) findViewById(R.id.text_frame_layout);
		textFrameLayout.setVisibility(View.GONE);

		((ImageButton) findViewById(R.id.crop_button))
				.setOnClickListener(clickListener);
		((ImageButton) findViewById(R.id.bg_button))
				.setOnClickListener(clickListener);
		((ImageButton)findViewById(R.id.effect_button)).setOnClickListener(clickListener);
		((ImageButton)findViewById(R.id.settings_button)).setOnClickListener(clickListener);
		((ImageButton) findViewById(R.id.text_button))
				.setOnClickListener(clickListener);
		((ImageButton)findViewById(R.id.sticker_button)).setOnClickListener(clickListener);

		((ImageButton) findViewById(R.id.crop_1))
				.setOnClickListener(clickListener);
		((ImageButton) findViewById(R.id.crop_2))
				.setOnClickListener(clickListener);
		((ImageButton) findViewById(R.id.crop_3))
				.setOnClickListener(clickListener);
		((ImageButton) findViewById(R.id.crop_4))
				.setOnClickListener(clickListener);
		((ImageButton) findViewById(R.id.crop_5))
				.setOnClickListener(clickListener);
		((ImageButton)findViewById(R.id.setting_1)).setOnClickListener(clickListener);
		((ImageButton)findViewById(R.id.setting_2)).setOnClickListener(clickListener);
		((ImageButton)findViewById(R.id.setting_3)).setOnClickListener(clickListener);
		((ImageButton)findViewById(R.id.setting_4)).setOnClickListener(clickListener);
		((ImageButton)findViewById(R.id.setting_5)).setOnClickListener(clickListener);
		((ImageButton)findViewById(R.id.setting_6)).setOnClickListener(clickListener);
		((ImageButton)findViewById(R.id.share)).setOnClickListener(clickListener);
		((ImageButton)findViewById(R.id.back)).setOnClickListener(clickListener);
		cropOptions = (LinearLayout) findViewById(R.id.crop_options);
		settingOptions=(LinearLayout)findViewById(R.id.setting_options);
		bgOptions = (LinearLayout) findViewById(R.id.bg_options);
		effectsoptions = (LinearLayout)findViewById(R.id.effects_options);
		textOptions = (LinearLayout) findViewById(R.id.text_options);
		effectsoptions2 = (LinearLayout) findViewById(R.id.effects_options2);
		galleryBg = (Gallery) findViewById(R.id.gal_background);
		contrastSeek = (SeekBar) findViewById(R.id.contrast_seek);
		brightnessSeek = (SeekBar) findViewById(R.id.bightness_seek);
		tempSeek = (SeekBar) findViewById(R.id.temp_seek);
		sepiaSeek=(SeekBar) findViewById(R.id.sepia_seek);
		roundCornerSeek=(SeekBar) findViewById(R.id.roundcorners_seek);
		saturationSeek=(SeekBar)findViewById(R.id.saturation_seek);
		// Each bar starts at its midpoint, e.g. contrast 10 of 20 and brightness 100 of 200, so
		// the neutral setting can be moved either way.
		contrastSeek.setMax(20);
		contrastSeek.setProgress(10);
		brightnessSeek.setMax(200);
		brightnessSeek.setProgress(100);
		tempSeek.setMax(20);
		tempSeek.setProgress(10);
		sepiaSeek.setMax(20);
		sepiaSeek.setProgress(10);
		saturationSeek.setMax(200);
		saturationSeek.setProgress(100);
		//max value for rounding corner is half of imageview bitmap width
		roundCornerSeek.setMax((int)(editorView.image.getBitmap().getWidth()*0.5f));
		roundCornerSeek.setProgress(0);
		// The setProgress calls above run before the listeners are attached, so they never reach
		// editorView; the matching values are copied in by hand to keep the view in step with the
		// bars.
		editorView.contrastValue=10;
		editorView.brightValue=100;
		editorView.tempValue=10;
		editorView.sepiaValue=10;
		editorView.saturationValue=100;
		// One listener serves all six bars and tells them apart by view id.
		contrastSeek.setOnSeekBarChangeListener(seekChanger);
		brightnessSeek.setOnSeekBarChangeListener(seekChanger);
		tempSeek.setOnSeekBarChangeListener(seekChanger);
		sepiaSeek.setOnSeekBarChangeListener(seekChanger);
		roundCornerSeek.setOnSeekBarChangeListener(seekChanger);
		saturationSeek.setOnSeekBarChangeListener(seekChanger);
		hsvRelative = (RelativeLayout) findViewById(R.id.hsv_rel);
		// The color picker is a square a third of the screen width, hidden until the color
		// background is chosen.
		colorView = new HSVColor(this, width / 3, width / 3);
		colorView.setListener(this);
		hsvRelative.addView(colorView);
		hsvRelative.setVisibility(View.GONE);
		blurSeek = (SeekBar) findViewById(R.id.blur_seek);

	}

	/**
	 * Request code for the gallery picker started from the background panel; onActivityResult
	 * matches on it.
	 */
	final int GALLERY_PICK = 12;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, leaving the editor as it was.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case CropActivity.CROP_RESULT_CODE:
				//if came from Crop Activity
				image.setBitmap(MainActivity.image);
				image.setOriginalBitmap(MainActivity.image);
				image.angle = 0; // crop_5 baked the rotation into the cropped bitmap
				editorView.invalidate();
				break;
			case GALLERY_PICK:
				//picked from gallery
				Bitmap pikBit = null;
				// getPhoto returns null when the stream cannot be opened or decoding yields
				// nothing, which the toast below reports.
				Uri imageUri = data.getData();
				if (imageUri != null) {
					pikBit = getPhoto(imageUri);
					if (pikBit == null) {
						Toast.makeText(EditorActivity.this,
								"Could not load image,try again",
								Toast.LENGTH_LONG).show();
					} else {
						Log.i("bit", "picked bit is " + pikBit);
						// The picked photo replaces the blurred image held by the adapter, so
						// background position 2 now refers to it, and it is applied to the view at
						// once.
						gadt.setImageForBg(pikBit);
						editorView.setCurrentBg(gadt.getBgBitmap());
						editorView.invalidate();
						gadt.notifyDataSetChanged();
					}
				}
				break;
			case StickerActivity.STICKER_RESULT_CODE:
				// Without the extra, the first sticker is used.
				int resId = data.getIntExtra(StickerActivity.STICKER_SELECTED, R.drawable.sti_1);
				addStickers(resId);
				break;
			}
		}
	}
	void showEffectsOptions(){
		// Clearing first keeps thumbnails from piling up, since this runs each time the effects
		// panel opens.
		effectsoptions2.removeAllViews();
		// Thumbnail 0 shows the unfiltered photo and thumbnails 1 to 15 match the cases of
		// getFilterEffects.
		int numImages=16;
		float density = getResources().getDisplayMetrics().density;
		// Thumbnails are 60 dp wide; at density 3 that is 180 px, so a 1080 px bitmap gets sf
		// 180/1080, about 0.167, and both sides shrink by it to keep the aspect ratio.
		float dpWidth = 60 * density;
		float  sf=dpWidth/editorView.image.getBitmap().getWidth();
		Bitmap smallBitmap=Bitmap.createScaledBitmap(editorView.image.getBitmap(), 
				(int)(editorView.image.getBitmap().getWidth()*sf),
				(int)(editorView.image.getBitmap().getHeight()*sf), true);
		// The filters run on the small bitmap, so building sixteen previews costs far less than
		// filtering the full image.
		for(int i=0;i<numImages;i++){
			ImageView image=new ImageView(this);
			// The index stored as the tag is read back in clickOnImage to apply the same filter to
			// the full image.
			image.setTag(i);
			image.setPadding(5, 5, 5, 5);
			if(i==0){
				image.setImageBitmap(smallBitmap);
			}else{
				Bitmap effetBit=getFilterEffects(i,smallBitmap);
				image.setImageBitmap(effetBit);
			}
			effectsoptions2.addView(image);
			image.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					clickOnImage(v);
				}
			});
		}
		
	}
	void clickOnImage(View v){
		// The tag comes back as an Object holding an Integer, so it goes through a string to
		// become an int again.
		int position=Integer.parseInt(""+v.getTag());
		if(position==0){
			//effect for original
			image.setBitmap(image.getOriginalBitmap());
		}else{
			// Filters always start from the original bitmap, flipped and cropped as shown, rather
			// than the current one. Choosing a new effect therefore replaces the previous effect
			// instead of stacking on it.
			image.setBitmap(getFilterEffects(position, image.getOriginalBitmap()));
		}
		editorView.invalidate();
	}
	/**
	 * Hides all five option panels, all adjustment bars and the color picker before showing the
	 * requested panel; passing null just closes everything.
	 */
	void showLinear(LinearLayout layout) {
		cropOptions.setVisibility(View.GONE);
		settingOptions.setVisibility(View.GONE);
		bgOptions.setVisibility(View.GONE);
		effectsoptions.setVisibility(View.GONE);
		textOptions.setVisibility(View.GONE);
		showSeekBar(null);
		restoreButtons();
		if (layout != null)
			layout.setVisibility(View.VISIBLE);
	}
	/**
	 * Converts the bitmap to an int pixel array of width times height, runs the filter chosen by
	 * position, and builds a new ARGB_8888 bitmap from the result. Positions outside 1 to 15,
	 * including 0, skip the switch, so the pixels come back unfiltered in a new bitmap. Cases that
	 * share a filter differ only by its argument, e.g. sepia 2 against 4 or brightening 30 against
	 * -30.
	 */
	public Bitmap getFilterEffects(final int position,Bitmap bitmap){
		int width=bitmap.getWidth();
		int height=bitmap.getHeight();
		int[] pixels=AndroidUtils.bitmapToIntArray(bitmap);
		switch (position) {
		case 1:
			{GrayscaleFilter gs = new GrayscaleFilter();
			pixels = gs.filter(pixels, width, height);
			}break;
		case 2:
			  {SepiaToningFilter sepia = new SepiaToningFilter(2);
			pixels = sepia.filter(pixels, width, height);
			}break;
		case 3:
			  {SepiaToningFilter sepia = new SepiaToningFilter(4);
			  pixels = sepia.filter(pixels, width, height);
			}break;
		case 4:
			  {TintImageFilter filter=new TintImageFilter(50);
			  pixels=filter.filter(pixels, width, height);
			}break;
		case 5:
			pixels=new BoostColorFilter(1).filter(pixels, width, height);
			break;
		case 6:
			pixels=new BoostColorFilter(2).filter(pixels, width, height);
			break;
		case 7:
			pixels=new BoostColorFilter(3).filter(pixels, width, height);
			break;
		case 8:
			  {InvertFilter filter=new InvertFilter();
			  pixels = filter.filter(pixels, width, height);
			}break;
		case 9:
				pixels = new NoiseFilter().filter(pixels, width, height);
			break;
		case 10:
			pixels = new DiffuseFilter().filter(pixels, width, height);
		break;
		case 11:
			pixels = new BrightningFilter(30).filter(pixels, width, height);
		break;
		case 12:
			pixels = new BrightningFilter(-30).filter(pixels, width, height);
		break;
		case 13:
			{GlowFilter glow = new GlowFilter();
			pixels = glow.filter(pixels, width, height);
			}break;
		case 14:
			  {GammaFilter gamma = new GammaFilter();
			  gamma.setGamma(0.7f);
			  pixels= gamma.filter(pixels, width, height);
			}break;
		case 15:
			  {GammaFilter gamma = new GammaFilter();
			  gamma.setGamma(1.5f);
			  pixels= gamma.filter(pixels, width, height);
			}break;
		}
		// Offset 0 and a stride equal to the width match the row-by-row layout of the pixel array;
		// a returned array shorter than width times height would make createBitmap throw.
		return Bitmap.createBitmap(pixels, 0, width, width, height,Bitmap.Config.ARGB_8888);
	}
	/**
	 * Same pattern as showLinear for the six adjustment bars: all are hidden, then at most one is
	 * shown.
	 */
	void showSeekBar(SeekBar seekbar) {
		brightnessSeek.setVisibility(View.GONE);
		contrastSeek.setVisibility(View.GONE);
		tempSeek.setVisibility(View.GONE);
		sepiaSeek.setVisibility(View.GONE);
		roundCornerSeek.setVisibility(View.GONE);
		saturationSeek.setVisibility(View.GONE);
		if (seekbar != null)
			seekbar.setVisibility(View.VISIBLE);
	}
	void showStickerDialog(){
		Intent intent=new Intent(this,StickerActivity.class);
		startActivityForResult(intent, StickerActivity.STICKER_RESULT_CODE);
	}
	void addStickers(int resId){
		// Decodes the chosen drawable at resource size and hands the bitmap to
		// editorView.addSticker.
		editorView.addSticker(BitmapFactory.decodeResource(getResources(), resId));
	}
	/**
	 * Called with the rendered text when the user finishes, or with null from onBackPressed to
	 * discard it; either way the fragment is removed and its container hidden.
	 */
	void removeTextFragment(Bitmap textSticker) {
		if(textSticker!=null)
			editorView.addSticker(textSticker);
		getSupportFragmentManager().beginTransaction().remove(textFragment).commit();
		textFrameLayout.setVisibility(View.GONE);
	}

	/**
	 * Closing the panels first keeps the text editor from sharing the screen with an option panel;
	 * a new fragment is created on each call.
	 */
	void addTextFragment() {
		showLinear(null);
		textFrameLayout.setVisibility(View.VISIBLE);
		textFragment = new TextFragment();
		getSupportFragmentManager().beginTransaction()
				.add(R.id.text_frame_layout, textFragment, TEXT_FRAGMENT_TAG)
				.commit();

	}

	protected void addBackground() {
		Log.i("add", "background ");
		Integer[] backThumbIds=new Integer[]{R.drawable.texure_1,R.drawable.texure_2,R.drawable.texure_3,R.drawable.texure_4,R.drawable.texure_5,
				R.drawable.texure_6,R.drawable.texure_7,
				R.drawable.texure_8,R.drawable.texure_9,
				R.drawable.texure_10,R.drawable.texure_11,
				R.drawable.texure_12,R.drawable.texure_13,
				R.drawable.texure_14,R.drawable.texure_15};
		// Only the first call builds the adapter; later calls reuse it, including any photo set
		// after a gallery pick.
		if (gadt == null) {
			gadt = new com.priverex.square.photo.collage.GalleryAdapter(this, backThumbIds);
			if (editorView.image.getBitmap() != null) {
				// ScriptIntrinsicBlur exists from API 17, so older devices get the unblurred
				// bitmap. The mutable copy matters because setBlur writes its output back into the
				// bitmap it is given, which would otherwise alter the photo being edited.
				if (Build.VERSION.SDK_INT > 16)
					gadt.setImageForBg(setBlur(editorView.image.getBitmap()
							.copy(Bitmap.Config.ARGB_8888, true)));
				else
					gadt.setImageForBg(editorView.image.getBitmap());
			}

			galleryBg.setAdapter(gadt);
		}

		galleryBg
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {
						// The first three positions are actions rather than textures: 0 clears to
						// white, 1 opens the color picker, 2 applies the blurred image.
						if (position < 3) {
							switch (position) {
							case 0:
								editorView.setCurrentBg(null);
								editorView.setBgColor(Color.WHITE);
								editorView.invalidate();
								blurSeek.setVisibility(View.GONE);
								bgBlurSeekCount = 0;
								break;
							case 1:
								galleryBg.setVisibility(View.GONE);
								hsvRelative.setVisibility(View.VISIBLE);
								blurSeek.setVisibility(View.GONE);
								bgBlurSeekCount = 0;
								break;
							case 2:
								// second tap on the blurred background opens the gallery picker
								if (bgBlurSeekCount == 1) {
									Intent pickPhoto = new Intent(Intent.ACTION_PICK,
											MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									startActivityForResult(pickPhoto, GALLERY_PICK);
								} else {
									editorView.setCurrentBg(gadt.getBgBitmap());
									editorView.invalidate();
									bgBlurSeekCount = 1;
								}
								break;
							}

						} else {
							// Positions from 3 up index backThumbIds directly, and every texture
							// choice also resets the tap count used by position 2.
							editorView.setBgBitmap(backThumbIds[position]);
							blurSeek.setVisibility(View.GONE);
							bgBlurSeekCount = 0;
						}
					}
				});

	}

	/**
	 * Tracks taps on background position 2: 0 means the blurred image is not applied yet, 1 means
	 * the next tap opens the gallery; any other background choice sets it back to 0.
	 */
	int bgBlurSeekCount = 0;
	View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.back:
					EditorActivity.this.finish();
				break;
				case R.id.share:
					//storing this bitmap to result activity
					MainActivity.image=editorView.getFinalBitmap();
					Intent intent=new Intent(EditorActivity.this,ResultActivity.class);
					startActivity(intent);
					// Finishing here means going back from the result screen does not return to
					// this editor.
					EditorActivity.this.finish();
					break;
			case R.id.crop_1:
				editorView.fillXY();
				break;
			case R.id.crop_2:
				editorView.roatateClockWise();
				break;
			case R.id.crop_3:
				Log.i("log", "angel is " + image.angle);
				// The flip is swapped when the angle is 90 or 270, since a quarter turn exchanges
				// the image's horizontal and vertical axes on screen; crop_4 mirrors this choice.
				if (image.angle == 90 || image.angle == 270)
					editorView.filpVertiImage();
				else
					editorView.filpHoriImage();
				break;
			case R.id.crop_4:
				Log.i("log", "angel is " + image.angle);
				if (image.angle == 90 || image.angle == 270)
					editorView.filpHoriImage();
				else
					editorView.filpVertiImage();
				break;
			case R.id.crop_5:
				// The current rotation is baked into the unfiltered photo with its flips before
				// cropping, so the crop screen shows the image as the user sees it. The cropped
				// result returns through MainActivity.image in onActivityResult.
				Matrix matrix = new Matrix();
				// postRotate turns about the origin, and createBitmap with this matrix sizes the
				// result to the rotated bounds, so a 90 degree turn of an 800 by 600 photo yields
				// a 600 by 800 bitmap.
				matrix.postRotate(editorView.image.angle);
				Bitmap photo = image.getOriginalBitmap();
				MainActivity.image = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(),
						matrix, true);
				startActivityForResult(new Intent(EditorActivity.this,
						CropActivity.class), CropActivity.CROP_RESULT_CODE);
				break;
			case R.id.setting_1:
					showSeekBar(contrastSeek);
				break;
			case R.id.setting_2:
				showSeekBar(brightnessSeek);
				break;
			case R.id.setting_3:
				showSeekBar(tempSeek);
				break;
			case R.id.setting_4:
				showSeekBar(sepiaSeek);
				break;
			case R.id.setting_5:
				showSeekBar(roundCornerSeek);
				break;
			case R.id.setting_6:
				showSeekBar(saturationSeek);
				break;
			case R.id.crop_button:
				showLinear(cropOptions);
				break;
			case R.id.bg_button:
				showLinear(bgOptions);
				addBackground();
				break;
			case R.id.effect_button:
				showLinear(effectsoptions);
				showEffectsOptions();
				break;
			case R.id.settings_button:
				showLinear(settingOptions);
				break;
			case R.id.text_button:
				addTextFragment();
				break;
			case R.id.sticker_button:
				showStickerDialog();
				break;
			}
		}
	};

	SeekBar.OnSeekBarChangeListener seekChanger = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// onProgressChanged also fires when a bar is moved in code, since fromUser is not
			// checked; each case stores the value on editorView and then applies it.
			seekValue = progress;
			switch (seekBar.getId()) {
			case R.id.contrast_seek:
				editorView.contrastValue = seekValue;
				editorView.setContrast(seekValue);
				break;
			case R.id.bightness_seek:
				editorView.brightValue = seekValue;
				editorView.setBrightness(seekValue);
				break;
			case R.id.temp_seek:
				editorView.tempValue = seekValue;
				editorView.setTemperature(seekValue);
				break;
			case R.id.sepia_seek:
				editorView.sepiaValue = seekValue;
				editorView.setSepiaColorFilter(seekValue);
				break;
			case R.id.roundcorners_seek:
				editorView.roundCornerValue = seekValue;
				editorView.setRoundCorners(seekValue);
				break;
			case R.id.saturation_seek:
				editorView.saturationValue = seekValue;
				editorView.setSaturation(seekValue);
				break;
			}
		}
	};

	/**
	 * Resets the background panel to its default: gallery shown, color picker and blur bar hidden.
	 */
	void restoreButtons() {
		hsvRelative.setVisibility(View.GONE);
		blurSeek.setVisibility(View.GONE);
		galleryBg.setVisibility(View.VISIBLE);
	}

	@Override
	public void colorSelected(Integer color) {
		// Clearing the background bitmap first lets the solid color show instead of a texture or
		// photo.
		editorView.setCurrentBg(null);
		editorView.setBgColor(color);
	}

	/**
	 * Decodes a gallery image to fit a square of screen width, draws it centered and cropped on a
	 * white square, and blurs it on API 17 and later. Returns null if the stream cannot be opened
	 * or decoding yields nothing.
	 */
	Bitmap getPhoto(Uri selectedImage) {

		InputStream stream = null;
		try {
			stream = getContentResolver().openInputStream(selectedImage);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		Bitmap phoBitmap;

		BitmapFactory.Options o = new BitmapFactory.Options();
		// With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are
		// decoded, so this pass just reads the size.
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(stream, null, o);
		int imageWidth = o.outWidth;
		int imageHeight = o.outHeight;
		float imageRatio = (float) imageWidth / imageHeight;

		int viewWidth = width;
		int viewHeight = width;
		// Both view sides equal the screen width, so viewRatio is always 1 and the test below only
		// separates portrait or square images from landscape ones.
		float viewRatio = (float) viewWidth / viewHeight;

		Log.d("test", "ImageView dim " + viewWidth + " / " + viewHeight + "="
				+ viewRatio);

		// The fitted size goes into locals, so the screen size fields stay as they were.
		int width, height;
		// Example with width 1080: a 3000 by 4000 photo has ratio 0.75 and fits as 1080 by 810; a
		// 4000 by 3000 photo has ratio about 1.333 and fits as 1440 by 1080.
		if (viewRatio >= imageRatio) {
			width = viewWidth;
			height = (int) (viewHeight * imageRatio);
		} else {
			height = viewHeight;
			width = (int) (viewWidth * imageRatio);
		}
		phoBitmap = LoadImage.decodeSampledBitmapFetchFromGallery(this,
				selectedImage, width, height);
		if (stream != null)
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		if (phoBitmap == null)
			return null;
		// The square side is the local width, so for a landscape photo it follows the wider fitted
		// side, 1440 in the example above.
		Bitmap square = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);

		
		float  sf;
		Canvas canvas = new Canvas(square);
		canvas.drawColor(Color.WHITE);
		// The scale makes the shorter side of the decoded bitmap fill the square, so the longer
		// side overflows and is cut off evenly; a 1440 by 1080 bitmap on a 1440 square gets sf
		// 1440/1080, about 1.333.
		if(phoBitmap.getWidth()>phoBitmap.getHeight()){
			 sf=(float)width/phoBitmap.getHeight();
		}else{
			 sf=(float)width/phoBitmap.getWidth();
		}
		canvas.save();
		// Scaling about the square's center and drawing the bitmap centered on that same point
		// keeps the photo centered after scaling.
		canvas.scale(sf, sf,width * 0.5f, width * 0.5f);
		canvas.drawBitmap(phoBitmap, (width * 0.5f) - (phoBitmap.getWidth() * 0.5f),
				(width * 0.5f) - (phoBitmap.getHeight() * 0.5f), new Paint());
		canvas.restore();
		// Same API 17 gate as in addBackground; square is a fresh mutable bitmap, so it can be
		// blurred in place.
		if (Build.VERSION.SDK_INT > 16)
			square = setBlur(square);
		return square;
	}

	@SuppressLint("NewApi")
	Bitmap setBlur(Bitmap bit) {
		float blurValue = 20;
		// With the fixed value 20 this guard passes, being at least 10 and even, and the radius
		// below becomes 20, inside the 0 to 25 range ScriptIntrinsicBlur accepts.
		if (blurValue < 10 || blurValue % 2 != 0)
			return bit;
		RenderScript rs = RenderScript.create(this);
		// Element.U8_4 matches the four bytes per pixel of an ARGB_8888 bitmap.
		final Allocation input = Allocation.createFromBitmap(rs, bit, Allocation.MipmapControl.MIPMAP_NONE, 1);
		final Allocation output = Allocation.createTyped(rs, input.getType());
		final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs,Element.U8_4(rs));

		if (blurValue == 10)
			script.setRadius(1f);
		else
			script.setRadius(blurValue);
		script.setInput(input);
		script.forEach(output);
		// copyTo writes the blurred pixels back into the argument, so the caller's bitmap itself
		// is changed and returned rather than a new one.
		output.copyTo(bit);
		// Destroying the context frees its allocations and script too.
		rs.destroy();

		return bit;
	}
	@Override
	public void onBackPressed() {
		// Back first closes the color picker and returns to the background panel, then closes any
		// open panel, then discards the text editor, and only when nothing is open asks whether to
		// restart.
		if(hsvRelative.getVisibility()==View.VISIBLE){
			hsvRelative.setVisibility(View.GONE);
			showLinear(bgOptions);
			addBackground();
		}else if(cropOptions.getVisibility()==View.VISIBLE ||
				settingOptions.getVisibility()==View.VISIBLE ||
				bgOptions.getVisibility()==View.VISIBLE ||
		effectsoptions.getVisibility()==View.VISIBLE){
			showLinear(null);
		}else if(textFrameLayout.getVisibility()==View.VISIBLE){
			  // Passing null removes the text editor without adding its text as a sticker.
			  removeTextFragment(null);
		}else{
			new AlertDialog.Builder(this)
			.setTitle("Move Back")
			.setMessage("Do you want to restart the app.?")
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent=new Intent(getApplicationContext(),MainActivity.class);
					// FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and finishes
					// the activities above it, this editor included.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    startActivity(intent);
				}
			}).setNegativeButton("No", new DialogInterface.OnClickListener() {
				
				// Choosing No does nothing beyond the dialog closing itself.
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			}).show();
		}
	}
}
