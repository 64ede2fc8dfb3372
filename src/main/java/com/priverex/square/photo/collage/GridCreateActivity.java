/*
 * Runs the collage editor: the launching intent supplies photo URIs and per-frame size and center
 * arrays, and onCreate builds one CustomImageView per frame inside the square editorRelative,
 * filling the first frames with photos. A tap on a frame reaches onTouch through TouchCallback,
 * which makes that frame selectedImageView, the target of the move, rotate, zoom, crop, effects
 * and swap buttons. Picker, crop, effects and sticker sub-activities return through
 * onActivityResult; bitmaps go out and come back through the static MainActivity.image and
 * CallbackAndroid fields rather than intent extras. Stickers and text bitmaps go onto the
 * transView overlay, and share renders the editor and the overlay into one bitmap for
 * ResultActivity.
 */
package com.priverex.square.photo.collage;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.priverex.square.photo.CropActivity;
import com.priverex.square.photo.GalleryActivity;
import com.priverex.square.photo.HSVColor;
import com.priverex.square.photo.LoadImage;
import com.priverex.square.photo.MainActivity;
import com.priverex.square.photo.R;
import com.priverex.square.photo.ResultActivity;
import com.priverex.square.photo.StickerActivity;
import com.priverex.square.photo.TextFragment;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * TouchCallback delivers frame taps to onTouch, and HSVColor.OnColorSelectedListener delivers
 * picked colors to colorSelected, which paints the editor background.
 */
public class GridCreateActivity extends FragmentActivity implements
		TouchCallback, HSVColor.OnColorSelectedListener {

	/**
	 * Screen pixel size read in onCreate; width is also the side of both square editing
	 * containers, the color picker size base and the target square in getPhoto.
	 */
	int width, height;

	PaintDrawable mDrawable;
	TransParentView transView;
	CustomImageView prevImageView;
	LinearLayout individualLinearSubOption;
	FrameLayout textFrameLayout;
	ToggleButton collageFitXy;
	SeekBar bgBlurSeek;
	HorizontalScrollView collageEffectsScrollView;
	String picturePath;
	LinearLayout linearLayout;
	Gallery back_gallery, ratio_gal;
	GalleryAdapter gadt;
	LinearLayout individualButton, seekbarlayout, bottom_buttons;
	CustomImageView selectedImageView;
	TextFragment textFragment;
	/**
	 * onActivityResult tells results apart by requestCode alone, so these values must stay
	 * distinct from each other and from CropActivity.CROP_RESULT_CODE and
	 * StickerActivity.STICKER_RESULT_CODE.
	 */
	final int RESULT_LOAD_IMAGE = 1, REQUEST_EDIT_CODE = 4,
			CHANGE_LAYOUT_CODE = 2, GALLERY_PICK = 12;
	int seek = 0;
	/**
	 * Emptied when the layout-change result arrives and when the user confirms a restart from
	 * onBackPressed.
	 */
	public ArrayList<CustomImage> previmages = new ArrayList<CustomImage>();
	HSVColor colorView;
	RelativeLayout hsvRelative;
	RelativeLayout editorRelative;
	Dialog waitingDialog;
	String[] collageImagesPath;
	/**
	 * Parallel arrays indexed by frame number, read from the intent; each must hold at least
	 * imageFrameCount entries or the loop in onCreate goes out of bounds.
	 */
	int[] frameWidth, frameHeight, frameCenterX, frameCenterY;
	/**
	 * bgBlurSeekCount is 1 right after the blurred-background entry has been applied, so the next
	 * tap on that entry opens the gallery; every other background entry resets it to 0.
	 */
	int imageFrameCount, bgBlurSeekCount = 0;
	String TEXT_FRAGMENT_GRID_TAG="text_fragment_grid_tag";

	/**
	 * The index in this list equals the tag string set on each view in onCreate; onTouch parses
	 * the tag back to find the tapped frame.
	 */
	ArrayList<CustomImageView> gridimageViews;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.collage_layout);
		editorRelative = (RelativeLayout) findViewById(R.id.frame);
		editorRelative.setBackgroundColor(Color.WHITE);
		System.gc();

		bgBlurSeek = (SeekBar) findViewById(R.id.blur_seek);
		
		bgBlurSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

			}
		});

		textFrameLayout = (FrameLayout) findViewById(R.id.text_frame_layout);
		textFrameLayout.setVisibility(View.GONE);
		// The paths arrive as one string joined with PATH_TOKEN; getStringExtra returns null when
		// the extra is absent, and split would then throw.
		collageImagesPath = getIntent().getStringExtra(GalleryActivity.COLLAGE_ALL_PATHS)
				.split(GalleryActivity.PATH_TOKEN);
		Bundle extrasBundle = getIntent().getExtras();
		// The frame count falls back to 1 when missing, but the four geometry arrays have no
		// fallback and must be present.
		imageFrameCount = extrasBundle.getInt(FrameSelectionActivity.COLLAGE_IMAGE_COUNT,1);
		frameCenterX = extrasBundle.getIntArray(FrameSelectionActivity.COLLAGE_FRAME_CENTER_X);
		frameCenterY = extrasBundle.getIntArray(FrameSelectionActivity.COLLAGE_FRAME_CENTER_Y);
		frameHeight = extrasBundle.getIntArray(FrameSelectionActivity.COLLAGE_FRAME_HEIGHT);
		frameWidth = extrasBundle.getIntArray(FrameSelectionActivity.COLLAGE_FRAME_WIDTH);

		DisplayMetrics outMetrics = new DisplayMetrics();
		// get whole screen size
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		width = outMetrics.widthPixels;
		height = outMetrics.heightPixels;
		// The editing area starts as a square whose side is the screen width; changeLayoutRatio
		// can later change its height.
		editorRelative.getLayoutParams().height = width;

		gridimageViews = new ArrayList<CustomImageView>();
		
		
		for (int i = 0; i < imageFrameCount; i++) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					frameWidth[i], frameHeight[i]);

			// Layout margins are derived from the frame center: a frame 500 wide centered at x=270
			// gets leftMargin 270 - 250 = 20.
			lp.leftMargin = (int) (frameCenterX[i] - 0.5f * frameWidth[i]);
			lp.topMargin = (int) (frameCenterY[i] - 0.5f * frameHeight[i]);

			CustomImageView customImageView = new CustomImageView(this,frameWidth[i], frameHeight[i],frameCenterX[i], frameCenterY[i]);

			// Frames beyond the number of given paths stay empty; tapping an empty frame later
			// opens the photo picker from onTouch.
			if (i < collageImagesPath.length) {
				Bitmap pic = MainActivity.getPhoto(
						Uri.parse(collageImagesPath[i]), frameWidth[i],
						frameHeight[i], GridCreateActivity.this);
				customImageView.addImage(pic);
			}

			gridimageViews.add(customImageView);
			editorRelative.addView(customImageView, lp);
			// The tag is the frame index as a string, the key onTouch uses to map a tapped view
			// back to this list.
			gridimageViews.get(i).setTag("" + i);
			gridimageViews.get(i).setOnTouchCallback(this);
		}

		RelativeLayout editorRelative2 = (RelativeLayout) findViewById(R.id.frame2);
		editorRelative2.getLayoutParams().height = width;
		// The overlay sits in a second square container and holds stickers and text;
		// getBitmapFromView draws it after the frames.
		transView = new TransParentView(this, width);
		editorRelative2.addView(transView);
		transView.setFocusable(true);

		// A detached placeholder, in no layout and not in gridimageViews, so the first onTouch has
		// a view to deselect before any real frame is chosen.
		selectedImageView = new CustomImageView(getApplication());

		seekbarlayout = (LinearLayout) findViewById(R.id.seekbar_galry);
		this.back_gallery = (Gallery) findViewById(R.id.gal_background);
		this.ratio_gal = (Gallery) findViewById(R.id.ratio_gal);
		this.individualButton = (LinearLayout) findViewById(R.id.individual_buttons);
		this.bottom_buttons = (LinearLayout) findViewById(R.id.buttons);

		ImageButton horizontal_flip = (ImageButton) findViewById(R.id.horizontal_flip);
		ImageButton vertical_flip = (ImageButton) findViewById(R.id.vertical_flip);
		ImageButton rotate_clock = (ImageButton) findViewById(R.id.rotate_clockwise);
		ImageButton rotate_anticlock = (ImageButton) findViewById(R.id.rotate_anticlockwise);
		ImageButton rotate_90 = (ImageButton) findViewById(R.id.rotate90);
		ImageButton move_up = (ImageButton) findViewById(R.id.move_up);
		ImageButton move_down = (ImageButton) findViewById(R.id.move_down);
		ImageButton move_right = (ImageButton) findViewById(R.id.move_right);
		ImageButton move_left = (ImageButton) findViewById(R.id.move_left);
		ImageButton zoom_in = (ImageButton) findViewById(R.id.zoom_in);
		ImageButton zoom_out = (ImageButton) findViewById(R.id.zoom_out);

		horizontal_flip.setOnClickListener(editImageClickListner);
		vertical_flip.setOnClickListener(editImageClickListner);
		rotate_clock.setOnClickListener(editImageClickListner);
		rotate_anticlock.setOnClickListener(editImageClickListner);
		rotate_90.setOnClickListener(editImageClickListner);
		move_up.setOnClickListener(editImageClickListner);
		move_down.setOnClickListener(editImageClickListner);
		move_left.setOnClickListener(editImageClickListner);
		move_right.setOnClickListener(editImageClickListner);
		zoom_in.setOnClickListener(editImageClickListner);
		zoom_out.setOnClickListener(editImageClickListner);

		ImageButton collageBg = (ImageButton) findViewById(R.id.collage_bg);
		collageBg.setOnClickListener(collageButtonListener);

		LinearLayout effectFitScreen = (LinearLayout) findViewById(R.id.collage_fitxy_linear);
		effectFitScreen.setOnClickListener(collageButtonListener);
		collageFitXy = (ToggleButton) findViewById(R.id.collage_fitxy);
		collageFitXy.setOnClickListener(collageButtonListener);
		// The toggle itself ignores taps; the surrounding linear layout receives them, and
		// collageButtonListener flips the toggle state and its background.
		collageFitXy.setClickable(false);
		collageFitXy.setFocusable(false);

		ImageButton collageSetting = (ImageButton) findViewById(R.id.collage_setting);
		collageSetting.setOnClickListener(collageButtonListener);

		ImageButton collageSticker = (ImageButton) findViewById(R.id.collage_sticker);
		collageSticker.setOnClickListener(collageButtonListener);
		
		ImageButton collageText = (ImageButton) findViewById(R.id.collage_text);
		collageText.setOnClickListener(collageButtonListener);
		
		collageEffectsScrollView = (HorizontalScrollView) findViewById(R.id.collage_horiscrollview);

		// individual crop, swap, effects buttons
		individualLinearSubOption = (LinearLayout) findViewById(R.id.individual_linear_sub_option);
		ImageButton indiCrop = (ImageButton) findViewById(R.id.indi_crop);
		indiCrop.setOnClickListener(indiButtonListener);

		ImageButton indiSwap = (ImageButton) findViewById(R.id.indi_swap);
		indiSwap.setOnClickListener(indiButtonListener);

		ImageButton indiEffects = (ImageButton) findViewById(R.id.indi_effects);
		indiEffects.setOnClickListener(indiButtonListener);

		ImageButton indiSettings = (ImageButton) findViewById(R.id.indi_settings);
		indiSettings.setOnClickListener(indiButtonListener);

		hsvRelative = (RelativeLayout) findViewById(R.id.hsv_rel);
		// The color picker is a square one third of the screen width and stays hidden until
		// background entry 1 is chosen.
		colorView = new HSVColor(GridCreateActivity.this, width / 3, width / 3);
		colorView.setListener(GridCreateActivity.this);
		hsvRelative.addView(colorView);
		hsvRelative.setVisibility(View.GONE);

		ImageButton share = (ImageButton) findViewById(R.id.share);
		share.setOnClickListener(indiButtonListener);

		// exit/back editor
		ImageButton exit = (ImageButton) findViewById(R.id.back);
		exit.setOnClickListener(indiButtonListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A photo picked for an empty frame goes through getPhoto without blur and is added to
		// whichever frame was last selected.
		if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK) {
			if (data != null) {
				Uri selectedImage = data.getData();
				selectedImageView.addImage(getPhoto(selectedImage, false));
				selectedImageView.invalidate();
				System.gc();
			}
		}
		Log.i("onacti", "request code " + requestCode);
		// The effects screen's output is read from the static CallbackAndroid.resultBitmap
		// whatever the result code, so that field must hold the edited image when
		// ImageEffectActivity returns.
		if (requestCode == REQUEST_EDIT_CODE) {
			selectedImageView.customImage.setPhoto(CallbackAndroid.resultBitmap);
			selectedImageView.invalidate();
		}

		if (requestCode == CHANGE_LAYOUT_CODE) {

			gridimageViews = new ArrayList<CustomImageView>();
			this.editorRelative.removeAllViews();
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ABOVE, bottom_buttons.getId());
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);

			if (previmages != null) {
				int j = 0;
				for (int i = 0; i < gridimageViews.size()
						&& j < previmages.size(); i++, j++) {
					gridimageViews.get(i).invalidate();
				}
				previmages.clear();

			}
		}

		if (resultCode == RESULT_OK) {

			switch (requestCode) {

			// The returned image is read from the static MainActivity.image and fitted to the slot
			// as a picked photo is.
			case CropActivity.CROP_RESULT_CODE:
				this.selectedImageView.addImage(MainActivity.image);
				this.selectedImageView.invalidate();
				break;

			// The picked image is blurred and becomes the adapter's background image.
			case GALLERY_PICK:
				Uri imageUri = data.getData();
				if (imageUri != null) {
					Bitmap pikBit = getPhoto(imageUri, true);
					Log.i("bit", "picked bit is " + pikBit);
					if (pikBit != null) {
						gadt.setImageForBg(pikBit);
						editorRelative.setBackgroundDrawable(gadt
								.getBgDrawable());
					}
					// The adapter is told to refresh even when decoding gave null, leaving its
					// previous background image in place.
					gadt.notifyDataSetChanged();
				}
				break;

			case StickerActivity.STICKER_RESULT_CODE:
				// If the sticker screen returns no resource id, sti_1 is used.
				int resId = data.getIntExtra(StickerActivity.STICKER_SELECTED,
						R.drawable.sti_1);
				addStickers(resId);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Sets a scale on every frame that holds a photo. Fit mode divides the frame's longer side by
	 * the photo's shorter side so the photo covers the frame; otherwise widths are matched. For a
	 * 400x300 frame and an 800x600 photo, fit gives 400/600 = 0.667 (about 533x400) and non-fit
	 * gives 400/800 = 0.5 (400x300). It uses getWidth and getHeight, which are 0 before layout.
	 */
	void setCollageFit(boolean fit) {
		CustomImage customImage = null;
		float scaleFactor;
		Bitmap bit;
		for (int i = 0; i < gridimageViews.size(); i++) {
			if (gridimageViews.get(i).customImage != null) {
				customImage = gridimageViews.get(i).customImage;
				bit = customImage.getPhoto();
				if (bit != null) {
					if (fit) {
						if (gridimageViews.get(i).getWidth() > gridimageViews
								.get(i).getHeight()) {
							if (bit.getWidth() > bit.getHeight()) {
								scaleFactor = (gridimageViews.get(i).getWidth() * 1.0f / bit
										.getHeight());
							} else {
								scaleFactor = (gridimageViews.get(i).getWidth() * 1.0f / bit
										.getWidth());
							}
						} else {
							if (bit.getWidth() < bit.getHeight()) {
								scaleFactor = (gridimageViews.get(i).getHeight() * 1.0f / bit
										.getWidth());
							} else {
								scaleFactor = (gridimageViews.get(i).getHeight() * 1.0f / bit
										.getHeight());
							}
						}
					} else {
						scaleFactor = (gridimageViews.get(i).getWidth() * 1.0f / bit
								.getWidth());
					}
					customImage.setScalefactor(scaleFactor);
					gridimageViews.get(i).invalidate();
				}
			}

		}
	}

	/**
	 * Installs listeners on the three settings seek bars each time the settings panel opens;
	 * setting a listener again replaces the previous one, so repeated calls do not stack.
	 */
	protected void editBorder() {

		SeekBar seek_padding = (SeekBar) findViewById(R.id.seekBar1);
		seek_padding.setThumbOffset(-1);
		seek_padding
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// Padding is half the progress on every side, so progress 40 insets the
						// frames by 20 pixels all around.
						editorRelative.setPadding(progress / 2, progress / 2,
								progress / 2, progress / 2);

					}
				});
		SeekBar seek_margine = (SeekBar) findViewById(R.id.seekBar2);
		seek_margine.setThumbOffset(-1);
		seek_margine
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {

						// Each frame shrinks by progress pixels in both directions around its
						// stored center, computed from the original viewWidth and viewHeight so
						// changes never accumulate: a 500-wide frame at cx 270 with progress 20
						// becomes 480 wide with leftMargin 270 - 240 = 30.
						for (int i = 0; i < gridimageViews.size(); i++) {
							RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) gridimageViews
									.get(i).getLayoutParams();
							int width = gridimageViews.get(i).viewWidth
									- progress;
							int height = gridimageViews.get(i).viewHeight
									- progress;
							lp.leftMargin = (int) (gridimageViews.get(i).viewCx - 0.5f * width);
							lp.topMargin = (int) (gridimageViews.get(i).viewCy - 0.5f * height);
							lp.width = width;
							lp.height = height;
							gridimageViews.get(i).requestLayout();
						}

					}
				});
		SeekBar rounded_corners = (SeekBar) findViewById(R.id.seekBar3);
		rounded_corners.setThumbOffset(-1);
		// The maximum is the screen width, and half the progress is passed to setRounded for every
		// frame.
		rounded_corners.setMax(width);
		rounded_corners
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
							@Override
							public void onStopTrackingTouch(SeekBar seekBar) {

							}

							@Override
							public void onStartTrackingTouch(SeekBar seekBar) {

							}

							@Override
							public void onProgressChanged(SeekBar seekBar,
									int progress, boolean fromUser) {

								for (int i = 0; i < gridimageViews.size(); i++) {
									gridimageViews.get(i).setRounded(
											progress / 2);
									gridimageViews.get(i).invalidate();
								}
							}
						});
	}

	/**
	 * Sets the editor's height from its current width, and the gallery position chooses the ratio.
	 * The cases follow the order of ratioThumbIds, with squares and tall ratios first and then
	 * wide ones. With width 1080, position 2 gives 1080*7/5 = 1512 and position 10 gives 1080*9/16
	 * = 607 after integer truncation.
	 */
	protected void changeLayoutRatio() {

		Integer[] ratioThumbIds = { R.drawable.ratio1, R.drawable.ratio2,
				R.drawable.ratio3, R.drawable.ratio4, R.drawable.ratio5,
				R.drawable.ratio6, R.drawable.ratio7, R.drawable.ratio8,
				R.drawable.ratio9, R.drawable.ratio10, R.drawable.ratio11,

		};

		Log.d("ratio", "button clicked method called");

		ratio_gal.setVisibility(View.VISIBLE);
		ratio_gal.setAdapter(new RatioAdapter(this, ratioThumbIds));
		ratio_gal.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				ViewGroup.LayoutParams lp = editorRelative.getLayoutParams();
				int width = editorRelative.getWidth();
				switch (position) {
				case 0:
					lp.height = width;
					break;
				case 1:
					lp.height = (width * 4) / 3;
					break;

				case 2:
					lp.height = (width * 7) / 5;
					break;
				case 3:
					lp.height = (width * 3) / 2;
					break;
				case 4:
					lp.height = (width * 5) / 3;
					break;
				case 5:
					lp.height = (width * 16) / 9;
					break;

				case 6:
					lp.height = (width * 3) / 4;
					break;

				case 7:
					lp.height = (width * 5) / 7;
					break;

				case 8:
					lp.height = (width * 2) / 3;
					break;
				case 9:
					lp.height = (width * 3) / 5;
					break;
				case 10:
					lp.height = (width * 9) / 16;
					break;

				default:
					break;
				}

				editorRelative.setLayoutParams(lp);

			}
		});

	}

	@SuppressWarnings("deprecation")
	protected void addBackground() {
		Log.i("add", "background ");

		Integer[] backThumbIds = { R.drawable.texure_1, R.drawable.texure_2,
				R.drawable.texure_3, R.drawable.texure_4, R.drawable.texure_5,
				R.drawable.texure_6, R.drawable.texure_7, R.drawable.texure_8,
				R.drawable.texure_9, R.drawable.texure_10,
				R.drawable.texure_11, R.drawable.texure_12,
				R.drawable.texure_13, R.drawable.texure_14,
				R.drawable.texure_15 };

		back_gallery.setVisibility(View.VISIBLE);
		// The adapter is built once and reused, so its blurred image comes from frame 0's photo at
		// the first opening only; later changes come through GALLERY_PICK.
		if (gadt == null) {
			gadt = new GalleryAdapter(this, backThumbIds);
			if (gridimageViews.get(0).customImage.getPhoto() != null) {
				if (Build.VERSION.SDK_INT > 16) {
					// setBlur writes its result back into the bitmap it is given, so a mutable
					// ARGB_8888 copy is passed and the frame's own photo is left untouched.
					gadt.setImageForBg(setBlur(gridimageViews.get(0).customImage
							.getPhoto().copy(Bitmap.Config.ARGB_8888, true)));
				} else {
					// At API 16 and below the photo is handed over unblurred.
					gadt.setImageForBg(gridimageViews.get(0).customImage
							.getPhoto());
				}
			}
			back_gallery.setAdapter(gadt);
		}
		back_gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// Positions 0 to 2 choose plain white, the color picker or the blurred photo, so
				// the first three entries of backThumbIds are never set as backgrounds; from
				// position 3 on, the array entry at that position becomes the background.
				if (position < 3) {
					switch (position) {
					case 0:
						editorRelative.setBackgroundResource(0);
						editorRelative.setBackgroundColor(Color.WHITE);
						bgBlurSeekCount = 0;
						break;

					case 1:

						restoreButtons();
						hsvRelative.setVisibility(View.VISIBLE);
						bgBlurSeekCount = 0;
						break;

					case 2:
						// a second tap on the blurred background picks a new image from the gallery
						if (bgBlurSeekCount == 1) {
							Intent i = new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(i, GALLERY_PICK);
						} else {
							bgBlurSeekCount = 1;
							editorRelative.setBackgroundDrawable(gadt
									.getBgDrawable());
						}
						break;
					default:
						break;
					}
				} else {
					editorRelative
							.setBackgroundResource(backThumbIds[position]);
					bgBlurSeekCount = 0;

				}

			}
		});
	}

	/**
	 * Hides every option panel so that only the one the caller shows next is visible; the
	 * individual sub-option row and the text frame are not touched here.
	 */
	protected void restoreButtons() {

		System.gc();
		seekbarlayout.setVisibility(View.GONE);
		individualButton.setVisibility(View.GONE);
		back_gallery.setVisibility(View.GONE);
		ratio_gal.setVisibility(View.GONE);
		collageEffectsScrollView.setVisibility(View.GONE);
		hsvRelative.setVisibility(View.GONE);
		bgBlurSeek.setVisibility(View.GONE);
		
	}

	/**
	 * The old selection is cleared before the new one is set, and the new one must be set before
	 * swapImage runs, because the swap pairs the pending prevImageView with the frame just tapped.
	 * Tapping the pending frame itself swaps it with itself and just ends swap mode. An empty
	 * frame opens the picker, and its result lands on this new selection.
	 */
	@Override
	public void onTouch(View v) {

		if (selectedImageView != null) {
			selectedImageView.selected = false;
			selectedImageView.invalidate();
		}
		this.selectedImageView = gridimageViews
				.get(Integer.parseInt("" + v.getTag()));
		this.selectedImageView.selected = true;
		this.selectedImageView.invalidate();

		restoreButtons();
		if (this.prevImageView != null) {
			swapImage();
		}

		restoreButtons();
		Log.d("check", "onTouch selectedImageView");
		if (selectedImageView.customImage == null
				|| selectedImageView.customImage.getPhoto() == null) {
			Intent i = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(i, RESULT_LOAD_IMAGE);
		} else {
			Log.d("check", "image is not null");
		}
		individualButton.setVisibility(View.VISIBLE);

	}

	/**
	 * Exchanges whole CustomImage objects, so each photo keeps its own angle, scale and offsets
	 * when it moves to the other frame; prevImageView is cleared to end swap mode.
	 */
	private void swapImage() {
		CustomImage temp = selectedImageView.customImage;
		selectedImageView.customImage = prevImageView.customImage;
		prevImageView.customImage = temp;
		prevImageView.setSeletedForSwapping(false);
		selectedImageView.invalidate();
		prevImageView.invalidate();
		prevImageView = null;

	}

	/**
	 * Toolbar actions on the selected frame. Every case except the flips first checks that the
	 * frame has a CustomImage; steps are fixed: 15 or 90 passed to setAngle, plus or minus 0.1
	 * passed to editScalefactor, plus or minus 20 passed to setCx or setCy.
	 */
	View.OnClickListener editImageClickListner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.rotate90:
				if (selectedImageView.customImage == null) {
					Toast.makeText(GridCreateActivity.this, "Image not Set",
							Toast.LENGTH_LONG).show();
				} else {
					selectedImageView.customImage.setAngle(90);
					selectedImageView.invalidate();
				}
				break;

			case R.id.horizontal_flip:

				// The flip direction is passed through the view's type field, so it must be set
				// before flip() is called.
				selectedImageView.type = 'h';
				selectedImageView.flip();

				break;

			case R.id.vertical_flip:
				selectedImageView.type = 'v';
				selectedImageView.flip();
				break;

			case R.id.rotate_clockwise:

				if (selectedImageView.customImage == null) {
					Toast.makeText(GridCreateActivity.this, "Image not Set",
							Toast.LENGTH_LONG).show();
				} else {
					selectedImageView.customImage.setAngle(15);
					selectedImageView.invalidate();
				}

				break;

			case R.id.rotate_anticlockwise:

				if (selectedImageView.customImage == null) {
					Toast.makeText(GridCreateActivity.this, "Image not Set",
							Toast.LENGTH_LONG).show();
				} else {
					selectedImageView.customImage.setAngle(-15);
					selectedImageView.invalidate();
				}

				break;

			// zoom

			case R.id.zoom_in:

				if (selectedImageView.customImage == null) {
					Toast.makeText(GridCreateActivity.this, "Image not Set",
							Toast.LENGTH_LONG).show();
				} else {
					selectedImageView.customImage.editScalefactor(.1f);
					selectedImageView.invalidate();
				}

				break;

			case R.id.zoom_out:

				if (selectedImageView.customImage == null) {
					Toast.makeText(GridCreateActivity.this, "Image not Set",
							Toast.LENGTH_LONG).show();
				} else {
					selectedImageView.customImage.editScalefactor(-.1f);
					selectedImageView.invalidate();
				}
				break;

			case R.id.move_down:
				if (selectedImageView.customImage == null) {
					Toast.makeText(GridCreateActivity.this, "Image not Set",
							Toast.LENGTH_LONG).show();
				} else {
					// A positive y step moves down and a negative one moves up, following screen
					// coordinates.
					selectedImageView.customImage.setCy(20);
					selectedImageView.invalidate();
				}
				break;

			case R.id.move_left:
				if (selectedImageView.customImage == null) {
					Toast.makeText(GridCreateActivity.this, "Image not Set",
							Toast.LENGTH_LONG).show();
				} else {
					selectedImageView.customImage.setCx(-20);
					selectedImageView.invalidate();
				}
				break;
			case R.id.move_right:
				if (selectedImageView.customImage == null) {
					Toast.makeText(GridCreateActivity.this, "Image not Set",
							Toast.LENGTH_LONG).show();
				} else {
					selectedImageView.customImage.setCx(20);
					selectedImageView.invalidate();
				}
				break;
			case R.id.move_up:
				if (selectedImageView.customImage == null) {
					Toast.makeText(GridCreateActivity.this, "Image not Set",
							Toast.LENGTH_LONG).show();
				} else {
					selectedImageView.customImage.setCy(-20);
					selectedImageView.invalidate();
				}
				break;
			default:
				break;

			}
		}
	};

	@Override
	public void onBackPressed() {

		// Back closes the first visible panel in this fixed order and only asks about a restart
		// when none is open.
		if (individualLinearSubOption.getVisibility() == View.VISIBLE) {
			individualLinearSubOption.setVisibility(View.GONE);
		} else if (back_gallery.getVisibility() == View.VISIBLE) {
			back_gallery.setVisibility(View.GONE);

		} else if (textFrameLayout.getVisibility() == View.VISIBLE) {
			// Passing null removes the text fragment without adding anything to the overlay.
			removeTextFragment(null);
		} else if (seekbarlayout.getVisibility() == View.VISIBLE) {
			Log.i("seek", "seek visible");
			seekbarlayout.setVisibility(View.GONE);
		} else if (hsvRelative.getVisibility() == View.VISIBLE) {
			hsvRelative.setVisibility(View.GONE);
		} else {
			new AlertDialog.Builder(this)
					.setTitle("Move Back")
					.setMessage("Do you want to restart the app.?")
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									gridimageViews
											.removeAll(gridimageViews);
									gridimageViews.clear();
									previmages.clear();
									Intent intent = new Intent(
											getApplicationContext(),
											MainActivity.class);
									// CLEAR_TOP returns to an existing MainActivity instance and
									// finishes the activities above it, including this editor.
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
								}
							}).setNegativeButton("No", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
		}

	}

	/**
	 * Returns a square bitmap with the photo centered and scaled so its shorter side fills the
	 * square, white behind it, optionally blurred; it returns null if decoding fails. The stream
	 * opened here is used only to read the image bounds and is then closed; LoadImage decodes the
	 * pixels separately from the URI.
	 */
	Bitmap getPhoto(Uri selectedImage, boolean makeBlur) {
		InputStream inputStream = null;
		try {
			inputStream = getContentResolver().openInputStream(selectedImage);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}

		BitmapFactory.Options dbo = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeStream reads only the header into outWidth and
		// outHeight and returns no bitmap.
		dbo.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(inputStream, null, dbo);

		int imageWidth = dbo.outWidth;
		int imageHeight = dbo.outHeight;

		float imageRatio = imageWidth / (1.0f * imageHeight);

		int viewWidth = width, viewHeight = width;

		float viewRatio = viewWidth / (viewHeight * 1.0f);
		Log.d("test", "ImageView dim " + viewWidth + " / " + viewHeight + "="
				+ viewRatio);
		// The fitted size goes into locals, which the square side below uses; the screen size
		// fields stay as they were. With width 1080, a 3000x4000 image (ratio 0.75) gives width
		// 1080 and height 810; a 4000x3000 image (ratio about 1.33) gives height 1080 and width
		// 1440.
		int width, height;
		if (viewRatio >= imageRatio) {
			width = viewWidth;
			height = (int) (viewHeight * imageRatio);
		} else {
			height = viewHeight;
			width = (int) (viewWidth * imageRatio);
		}
		Bitmap phoBitmap = LoadImage.decodeSampledBitmapFetchFromGallery(this,
				selectedImage, width, height);

		try {
			if (inputStream != null) {
				inputStream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap boundryImage;
		if (phoBitmap == null) {
			boundryImage = null;
		} else {

			boundryImage = Bitmap.createBitmap(width, width,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(boundryImage);
			canvas.drawColor(Color.WHITE);
			float scaleFactor = 1;
			if (phoBitmap.getWidth() > phoBitmap.getHeight()) {
				// The scale is the square side divided by the bitmap's shorter side: a 540x720
				// bitmap in a 1080 square scales by 2 about the center, is drawn from (270, 180)
				// and becomes 1080x1440, so 180 pixels are cut off at the top and at the bottom.
				scaleFactor = width * 1.0f / phoBitmap.getHeight();
			} else {
				scaleFactor = width * 1.0f / phoBitmap.getWidth();
			}
			canvas.save();

			canvas.scale(scaleFactor, scaleFactor, width * .5f, width * .5f);
			// older APIs have no RenderScript blur, so blur with a mask filter while drawing
			if (Build.VERSION.SDK_INT <= 16 && makeBlur) {
				Paint paint = new Paint();
				paint.setMaskFilter(new BlurMaskFilter(width,
						BlurMaskFilter.Blur.NORMAL));
				canvas.drawBitmap(phoBitmap, width * 0.5f
						- phoBitmap.getWidth() * 0.5f, width * 0.5f
						- phoBitmap.getHeight() * 0.5f, paint);
			} else {
				canvas.drawBitmap(phoBitmap, width * 0.5f
						- phoBitmap.getWidth() * 0.5f, width * 0.5f
						- phoBitmap.getHeight() * 0.5f, new Paint());
			}
			canvas.restore();

			// On newer APIs the blur runs on the finished square, the same path setBlur takes for
			// the background adapter.
			if (Build.VERSION.SDK_INT > 16 && makeBlur) {
				boundryImage = setBlur(boundryImage);
			}

		}
		return boundryImage;
	}

	@SuppressLint("NewApi")
	Bitmap setBlur(Bitmap bit) {
		float blurValue = 20;
		if (blurValue >= 10 && blurValue % 2 == 0) {
			RenderScript rs = RenderScript.create(GridCreateActivity.this);
			Allocation input = Allocation.createFromBitmap(rs, bit,
					Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
			Allocation output = Allocation.createTyped(rs, input.getType());
			ScriptIntrinsicBlur s = ScriptIntrinsicBlur.create(rs,
					Element.U8_4(rs));
			if (blurValue == 10.0f) {
				s.setRadius(1.0f);
			} else {
				s.setRadius(blurValue);
			}
			s.setInput(input);
			s.forEach(output);
			output.copyTo(bit);
			// Destroying the context frees its allocations and script too.
			rs.destroy();
		}
		return bit;

	}

	View.OnClickListener indiButtonListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.indi_crop:
				individualLinearSubOption.setVisibility(View.GONE);
				// The photo goes to CropActivity through the static MainActivity.image, and the
				// CROP_RESULT_CODE case reads the cropped result back from the same field.
				MainActivity.image=selectedImageView.customImage.getPhoto();
				startActivityForResult(new Intent(GridCreateActivity.this,CropActivity.class), CropActivity.CROP_RESULT_CODE);
				break;

			case R.id.indi_swap:
				individualLinearSubOption.setVisibility(View.GONE);
				// This only marks the pending swap; the next frame tap in onTouch completes it
				// through swapImage.
				prevImageView = selectedImageView;
				selectedImageView.setSeletedForSwapping(true);
				selectedImageView.invalidate();
				break;

			case R.id.indi_effects:
				individualLinearSubOption.setVisibility(View.GONE);
				Log.i("bitmap",
						"bitmap seleted is "
								+ selectedImageView.customImage.getPhoto());
				// The photo goes to the effects screen through CallbackAndroid, and the
				// REQUEST_EDIT_CODE branch reads the edited result back from
				// CallbackAndroid.resultBitmap.
				CallbackAndroid
						.setImage(selectedImageView.customImage.getPhoto());
				Intent effectsIntent = new Intent(GridCreateActivity.this,
						ImageEffectActivity.class);
				startActivityForResult(effectsIntent, REQUEST_EDIT_CODE);
				break;

			case R.id.indi_settings:
				individualLinearSubOption.setVisibility(View.VISIBLE);
				break;
			case R.id.share:
				// The rendered collage goes to ResultActivity through the static
				// MainActivity.image, and the editor finishes so going back does not return to it.
				MainActivity.image = getFinalBitmap();
				Intent i = new Intent(GridCreateActivity.this,
						ResultActivity.class);
				startActivity(i);
				finish();
				break;

			case R.id.back:
				GridCreateActivity.this.finish();
				break;

			default:
				break;
			}
		}
	};

	public void addStickers(int resId) {

		transView.addSticker(BitmapFactory.decodeResource(getResources(), resId));
	}
	
	

	/**
	 * Adds the text bitmap, if any, to the overlay as a sticker, then hides the text frame and
	 * removes the fragment; textFragment must already have been created by addTextFragment.
	 */
	public void removeTextFragment(Bitmap textSticker) {
		if (textSticker != null) {
			transView.addSticker(textSticker);
		}
		textFrameLayout.setVisibility(View.GONE);
		getSupportFragmentManager().beginTransaction().remove(textFragment)
				.commit();
	}

	View.OnClickListener collageButtonListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {

			case R.id.collage_fitxy_linear:
				restoreButtons();
				// The toggle's checked state is the only record of fit mode: checked means the
				// frames currently use fit scaling, so a tap switches to the other mode.
				if (collageFitXy.isChecked()) {
					setCollageFit(false);
					collageFitXy.setChecked(false);
					collageFitXy.setBackgroundResource(R.drawable.fit_1);
				} else {
					collageFitXy.setChecked(true);
					setCollageFit(true);
					collageFitXy.setBackgroundResource(R.drawable.fit_2);

				}
				break;

			case R.id.collage_setting:
				restoreButtons();
				seekbarlayout.setVisibility(View.VISIBLE);
				// The panel is made visible first, then editBorder wires its three seek bars.
				editBorder();
				break;

			case R.id.collage_bg:
				Log.i("add", "on bg click ed");
				restoreButtons();
				addBackground();
				break;

			case R.id.collage_sticker:
				showStickerDialog();
				break;
			case R.id.collage_text:
				addTextFragment();
				break;

			default:
				break;
			}
		}
	};

	void showStickerDialog() {

		Intent stickerActIntent = new Intent(this, StickerActivity.class);
		startActivityForResult(stickerActIntent, StickerActivity.STICKER_RESULT_CODE);
	}

	void addTextFragment() {
		textFrameLayout.setVisibility(View.VISIBLE);
		restoreButtons();
		// A new fragment is created on each call and added under a fixed tag into the text frame,
		// which was made visible just before.
		textFragment = new TextFragment();
		getSupportFragmentManager().beginTransaction()
				.add(R.id.text_frame_layout, textFragment,TEXT_FRAGMENT_GRID_TAG).commit();

	}

	@Override
	public void colorSelected(Integer color) {
		// Clearing the resource first drops any texture or blurred drawable so the plain color
		// shows.
		editorRelative.setBackgroundResource(0);
		editorRelative.setBackgroundColor(color);
	}

	void createBlurredImage(int progress, boolean addView) {
		float sat = progress / 10.0f;
		AsyncTask<Float, Void, Bitmap> task = new AsyncTask<Float, Void, Bitmap>() {

			@Override
			protected Bitmap doInBackground(Float... params) {
				return null;
			}

			@Override
			protected void onPreExecute() {
				// The dialog is stored in waitingDialog before the background work starts and is
				// dismissed in onPostExecute, which runs on the UI thread.
				waitingDialog = ProgressDialog.show(GridCreateActivity.this,
						"wait", "Processing");
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				waitingDialog.dismiss();
			}
		};
		task.execute(sat);
	}

	/**
	 * Clears the sticker highlight and every frame's selected flag so no selection markings end up
	 * in the output. It also replaces selectedImageView with a detached view, so later toolbar
	 * actions touch no real frame. The flags take effect because getBitmapFromView calls draw
	 * directly rather than waiting for the scheduled redraw.
	 */
	public Bitmap getFinalBitmap() {

		if (transView.touchedSticker != null) {
			transView.touchedSticker = null;
		}
		transView.invalidate();
		selectedImageView = new CustomImageView(GridCreateActivity.this);
		for (int i = 0; i < gridimageViews.size(); i++) {
			gridimageViews.get(i).selected = false;
			gridimageViews.get(i).invalidate();
		}

		return getBitmapFromView();
	}

	/**
	 * The output takes the editor's current size, so a ratio change alters its height. The canvas
	 * is filled with the background, or white if there is none, then the editor with its frames is
	 * drawn, and the overlay is drawn last at the same origin.
	 */
	public Bitmap getBitmapFromView() {
		Bitmap returnedBitmap = Bitmap.createBitmap(editorRelative.getWidth(),
				editorRelative.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable = editorRelative.getBackground();
		if (bgDrawable != null) {
			bgDrawable.draw(canvas);
		} else {
			canvas.drawColor(Color.WHITE);
		}
		editorRelative.draw(canvas);
		transView.draw(canvas);
		return returnedBitmap;
	}
}
