/*
 * Renders a square photo editor and applies gestures to it. The square is built in an offscreen
 * bitmap: a background colour, an optional theme bitmap, then the image drawn through one colour
 * matrix with rounded corners. Stickers are drawn on top of that. Each filter setter stores its
 * value, rebuilds one component matrix and invalidates, and onDraw combines the component matrices
 * in a fixed order on every frame. A one-finger ACTION_DOWN picks a touch mode: rotate handle,
 * sticker body or image. ACTION_MOVE then acts on that mode, while multi-finger events go to a
 * scale detector that zooms the image. getFinalBitmap clears the sticker selection and renders the
 * view into a new bitmap.
 */
package com.priverex.square.photo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class EditorView extends View implements View.OnTouchListener
{

	Canvas canvas;
	boolean isImageTouch;
	Sticker touchedSticker;
	ScaleGestureDetector detector;
	float scaleFactor = 1.f;
	int roundCornerValue,brightValue,contrastValue;
	int tempValue;
	int sepiaValue;
	int bgColor,saturationValue;
	/**
	 * ma is rebuilt from the six component matrices on each draw. A new ColorMatrix is the
	 * identity, so any filter whose setter has not run has no effect.
	 */
	ColorMatrix ma = new ColorMatrix();
	ColorMatrix msepia = new ColorMatrix();
	ColorMatrix mhue = new ColorMatrix();
	ColorMatrix mwarmth = new ColorMatrix();
	ColorMatrix mcontrast = new ColorMatrix();
	ColorMatrix mbright = new ColorMatrix();
	ColorMatrix msaturation = new ColorMatrix();
	ProgressDialog waitingDialog;
	List<Sticker> stickers = new ArrayList<Sticker>();
	/**
	 * Set on ACTION_DOWN and read on ACTION_MOVE. 0 means a drag moves the image, and the value
	 * stays until the next ACTION_DOWN changes it.
	 */
	int currentTouch = 0;
	public static final int IS_ROTATED_TOUCHED = 1;
	public static final int IS_CANCEL_TOUCHED = 2;
	public static final int IS_STICKER_TOUCHED = 3;
	Context context;
	/**
	 * widht is used as the side of the square for the offscreen bitmap, the image centre, the fill
	 * scale and sticker placement.
	 */
	int widht, height;
	Image image;
	Paint blurPaint;
	BlurMaskFilter blurFilter;
	/**
	 * currentBg is what onDraw paints behind the image. currentBgTheme is only the bitmap decoded
	 * by setBgBitmap, which recycles it when it is replaced.
	 */
	private Bitmap currentBg;
	Bitmap bgBitmap;
	Canvas bgCanvas;
	private Bitmap currentBgTheme;
	public EditorView(Context context, int w, int h, Image origImage)
	{
		super(context);
		this.context = context;
		this.widht = w;
		this.height = h;
		this.image = origImage;
		setOnTouchListener(this);
		detector = new ScaleGestureDetector(context, new ScaleListener());
		// Both sides use w, so the offscreen square follows the constructor width and ignores h.
		bgBitmap = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
		bgCanvas = new Canvas(bgBitmap);
		currentBg = null;
		blurPaint = new Paint();
		// The blur radius equals the view width. onDraw uses this paint only on SDK 16 and below.
		blurFilter = new BlurMaskFilter(widht, BlurMaskFilter.Blur.NORMAL);
		blurPaint.setMaskFilter(blurFilter);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		this.canvas = canvas;
		canvas.drawColor(Color.GREEN);
		// CLEAR wipes the previous frame, including alpha. With bgColor still at its default of 0,
		// the background stays transparent.
		bgCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		bgCanvas.drawColor(bgColor);
		if (currentBg != null)
		{
			// Scales the theme so its width matches the square, about the centre. For example, a
			// 540-wide theme in a 1080 square gives 2. The height is scaled by the same factor, so
			// a theme that is not square overflows or leaves bands.
			float dif = bgBitmap.getWidth() * 1.0f / currentBg.getWidth();
			bgCanvas.save();
			bgCanvas.scale(dif, dif, bgBitmap.getWidth() * 0.5f, bgBitmap.getHeight() * 0.5f);
			// Newer SDKs draw the theme with no paint, so it appears unblurred. Older ones draw it
			// through blurPaint.
			if (Build.VERSION.SDK_INT > 16)
			{
				bgCanvas.drawBitmap(currentBg, bgBitmap.getWidth() * 0.5f - currentBg.getWidth() * 0.5f, bgBitmap.getHeight() * 0.5f - currentBg.getHeight() * 0.5f, null);
			} else
			{
				bgCanvas.drawBitmap(currentBg, bgBitmap.getWidth() * 0.5f - currentBg.getWidth() * 0.5f, bgBitmap.getHeight() * 0.5f - currentBg.getHeight() * 0.5f, blurPaint);
			}
			bgCanvas.restore();
		}
		// postConcat applies each added matrix after the ones before it. Contrast therefore acts
		// first and saturation last, and reordering these lines changes the result.
		ma.reset();
		ma.postConcat(mcontrast);
		ma.postConcat(mhue);
		ma.postConcat(msepia);
		ma.postConcat(mwarmth);
		ma.postConcat(mbright);
		ma.postConcat(msaturation);
		image.onImageDraw(bgCanvas, ma, roundCornerValue);
		canvas.drawColor(Color.WHITE);
		// Drawn at the origin. onMeasure makes the view square, so the offscreen square covers it
		// when the measured side equals the constructor width.
		canvas.drawBitmap(bgBitmap, 0, 0, null);
		// Stickers go straight onto the view canvas, after the background and image are finished.
		drawStickers(canvas);
	}

	/**
	 * Frees the previous decoded theme before decoding the next one. A bitmap given through
	 * setCurrentBg is not recycled here.
	 */
	void setBgBitmap(int res)
	{
			if (currentBgTheme != null && !currentBgTheme.isRecycled())
			{
				currentBgTheme.recycle();
			}
			currentBgTheme = null;
			System.gc();
			currentBgTheme = BitmapFactory.decodeResource(getResources(), res);
			currentBg = currentBgTheme;
			invalidate();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
			// Events with more than one finger only feed the scale detector and return false.
			if (event.getPointerCount() == 1)
			{
				switch (event.getAction())
				{
					case MotionEvent.ACTION_DOWN:
						
						
						// The selected sticker's rotate and cancel buttons are checked before any
						// sticker body, so they win where they overlap another sticker.
						if (touchedSticker != null)
						{
							if (touchedSticker.isRotateButtonTouch(event.getX(), event.getY()))
							{
								currentTouch = IS_ROTATED_TOUCHED;
								return true;
							}
							if (touchedSticker.isCancelButtonTouch(event.getX(), event.getY()))
							{
								currentTouch = IS_CANCEL_TOUCHED;
								// deleteSticker only shows a confirmation dialog. The sticker is
								// removed later, in the dialog's Yes handler.
								deleteSticker();
								return false;
							}
							if (touchedSticker.isTouched(event.getX(), event.getY()))
							{
								currentTouch = IS_STICKER_TOUCHED;
								return true;
							}
						}
						// Searches from the end of the list because later stickers are drawn on
						// top, so the topmost sticker under the finger is chosen.
						for (int i = stickers.size() - 1;i >= 0;i--)
						{
							if (stickers.get(i).isTouched(event.getX(), event.getY()))
							{
								currentTouch = IS_STICKER_TOUCHED;
								if (touchedSticker != null)
								{
									touchedSticker.setTouched(false);
								}
								touchedSticker = stickers.get(i);
								touchedSticker.setTouched(true);
								return true;
							}
						}
						// Nothing was hit, so the selection is cleared and its buttons are no
						// longer drawn.
						if (touchedSticker != null)
						{
							touchedSticker.setTouched(false);

						}
						if (image.isTouch(event.getX(), event.getY()))
						{
							isImageTouch = true;
							currentTouch = 0;
							if (touchedSticker != null)
							{
								touchedSticker.setTouched(false);
							}
							return true;
						}
						break;
					case MotionEvent.ACTION_MOVE:

						switch (currentTouch)
						{
							case IS_ROTATED_TOUCHED:
							{
								// Dragging the rotate handle sets both the angle and the scale
								// from the same finger position.
								touchedSticker.setAngle(event.getX(), event.getY());
								touchedSticker.setScale(event.getX(), event.getY());
								invalidate();
								return true;
							}
							case IS_CANCEL_TOUCHED:
								break;
							case IS_STICKER_TOUCHED:

								touchedSticker.setCenterXY(event.getX(), event.getY());
								invalidate();
								return true;

							case 0:
								// Mode 0 is set only when the image was hit on ACTION_DOWN. The
								// image then repositions itself from the move event.
								image.positionX(event);
								image.positionY(event);
								invalidate();
								return true;

							default:
								break;
						}
						break;
					case MotionEvent.ACTION_UP:

						break;
					default:
						break;
				}
			} else
			{
				detector.onTouchEvent(event);
			}
			return false;
		}
		

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Keeps the smaller measured side for both dimensions. For example, 1080x1500 becomes
		// 1080x1080.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int w = getMeasuredWidth();
		int h = getMeasuredHeight();
		w = w > h ? h : w;
		setMeasuredDimension(w, w);
	}

	class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
	{
		@Override
		public boolean onScale(ScaleGestureDetector detector)
		{

			// A pinch scales from the image's current scale, which fillXY may have set. It is not
			// clamped.
			scaleFactor = image.getScaleFactor() * detector.getScaleFactor();
			image.setScaleFactor(scaleFactor);
			invalidate();
			return true;
		}
	}

	/**
	 * Centres the image in the square and scales it so its shorter side equals the square side.
	 * For example, a 1000x2000 bitmap at widht 1080 gets 1.08 and overflows vertically.
	 */
	void fillXY()
	{

		image.setcX(widht * 0.5f);
		image.setcY(widht * 0.5f);
		if (image.getBitmap().getWidth() < image.getBitmap().getHeight())
		{
			image.setScaleFactor((float) widht / image.getBitmap().getWidth());
		} else
		{
			image.setScaleFactor((float) widht / image.getBitmap().getHeight());
		}
		invalidate();
	}

	void roatateClockWise()
	{

		image.roatateClockWise();
		invalidate();
	}

	void filpHoriImage()
	{
		Matrix m = new Matrix();
		// A scale of -1 on x mirrors the bitmap left to right. createBitmap returns a new,
		// mirrored bitmap.
		m.preScale(-1, 1);

		image.setBitmap(Bitmap.createBitmap(image.getBitmap(), 0, 0, image.getBitmap().getWidth(), image.getBitmap().getHeight(), m, false));
		// Filters start from the original, so it is flipped too and the flip stays under them.
		image.setOriginalBitmap(Bitmap.createBitmap(image.getOriginalBitmap(), 0, 0, image.getOriginalBitmap().getWidth(), image.getOriginalBitmap().getHeight(), m, false));
		invalidate();
	}

	void filpVertiImage()
	{
		Matrix m = new Matrix();
		// A scale of -1 on y mirrors the bitmap top to bottom.
		m.preScale(1, -1);

		image.setBitmap(Bitmap.createBitmap(image.getBitmap(), 0, 0, image.getBitmap().getWidth(), image.getBitmap().getHeight(), m, false));
		// Filters start from the original, so it is flipped too and the flip stays under them.
		image.setOriginalBitmap(Bitmap.createBitmap(image.getOriginalBitmap(), 0, 0, image.getOriginalBitmap().getWidth(), image.getOriginalBitmap().getHeight(), m, false));
		invalidate();
	}
	
	/**
	 * 100 is neutral. The offset value-100 is added to R, G and B on the 0-255 scale, and alpha is
	 * left alone. For example, 150 adds 50 to each of R, G and B.
	 */
	void setBrightness(int value){
		brightValue = value;
		float v = value - 100;
		   mbright.set(new float[]{1, 0, 0, 0, v,
		                                        0, 1, 0, 0, v,
		                                        0, 0, 1, 0, v,
		                                        0, 0, 0, 1, 0 });
		invalidate();
	}
	void setContrast(int val){

		contrastValue = val;
		// 10 is neutral: scale 1, translate 0. The translate keeps mid-grey 127.5 fixed. For
		// example, 20 gives scale 2 and translate -127.5. 0 gives scale 0, which is flat grey.
		val= val-10;
		float scale = val * 0.1f + 1f;
	    float translate = (-.5f * scale + .5f) * 255f;
	    mcontrast.set(new float[] { scale, 0, 0, 0, translate,
	                             0, scale, 0, 0, translate,
	                             0, 0, scale, 0, translate,
	                             0, 0, 0, 1, 0 });
		invalidate();
	}
	void setRoundCorners(int val)
	{
		roundCornerValue = val;
		invalidate();
	}
	
    void setSaturation(float value) {
        // The value is stored truncated to an int, while the matrix uses the float.
        saturationValue = (int)value;
		// 100 maps to 1, which leaves colours unchanged. Every other value maps to value/100, so
		// 0 gives grey and 200 gives twice the saturation.
		if (value == 100)
		{
			value  = 1f;

		} else if (value < 100)
		{
			value = value / 100f;
		} else
		{
			value = value / 100f;

		}
		msaturation.setSaturation(value);
		invalidate();
    }
  /**
   * 10 is neutral: saturation (20-value)*0.1 becomes 1 and the scale is all ones. Below 10, green
   * and blue are cut while saturation and alpha rise; for example, 5 gives 1.5 for both. Above 10,
   * red drops; for example, 15 gives 0.5 and saturation also 0.5.
   */
  void setTemperature(int value){
	  tempValue = value;

			ColorMatrix tempSet = new ColorMatrix();
			tempSet.setSaturation((20 - value*1.0f) * 0.1f);
			ColorMatrix setTemp = new ColorMatrix();
			if (value == 10)
			{
				setTemp.setScale(1f, 1f, 1f, 1f);

			} else if (value < 10)
			{
				setTemp.setScale(1f, .95f, .82f, (20 - value*1.0f) * 0.1f);
				} else
			{
				setTemp.setScale((20 - value*1.0f) * 0.1f, .95f, .82f, 1f);
			
			}
			// setConcat(setTemp, tempSet) applies the saturation first, then the channel scale.
			tempSet.setConcat(setTemp, tempSet);
			mwarmth = tempSet;
			invalidate();
		
		
	}
	/**
	 * Uses the same saturation formula as temperature but always adds the fixed 1, .95, .82 tint.
	 * Even 10 tints the image, and 20 turns it grey before tinting.
	 */
	void setSepiaColorFilter(int filter){
		sepiaValue = filter;
		ColorMatrix tempSet = new ColorMatrix();
		tempSet.setSaturation((20 - filter*1.0f) * 0.1f);
		ColorMatrix setTemp = new ColorMatrix();
			setTemp.setScale(1f, .95f, .82f, 1f);
			tempSet.setConcat(setTemp, tempSet);
			msepia = tempSet;
			invalidate();	
		
	}
	void drawStickers(Canvas canvas)
	{
		// Each sticker's top-left comes from its unscaled size. Rotating and scaling about the
		// centre then keeps the scaled sticker centred on cX, cY.
		for (int i = 0; i < stickers.size(); i++)
		{
			Log.i("del", "called times " + i);
			int x = (int) (stickers.get(i).getcX() - stickers.get(i).getStickerWidth() * 0.5f);

			int y = (int) (stickers.get(i).getcY() - stickers.get(i).getStickerHeight() * 0.5f);
			int cx = (int) stickers.get(i).cX;
			int cy = (int) stickers.get(i).cY;
			canvas.save();
			canvas.rotate(stickers.get(i).getAngle(), cx, cy);
			canvas.scale(stickers.get(i).getScaleFactor(), stickers.get(i).getScaleFactor(), cx, cy);
			canvas.drawBitmap(stickers.get(i).getSticker(), x, y, null);
			canvas.restore();
			if (stickers.get(i) == touchedSticker)
			{
				if (stickers.get(i).isTouched)
				{
					canvas.save();
					Log.i("touch", "istoucjed true");

					// The corners use the scaled half-size. This puts cancel at the top-left and
					// rotate at the bottom-right, rotated with the sticker but drawn at their own
					// size.
					int x1 = (int) (stickers.get(i).cX - stickers.get(i).getScaleFactor()*(0.5f * stickers.get(i).stickerWidth));

					int y1 = (int) (stickers.get(i).cY - stickers.get(i).getScaleFactor()*(0.5f * stickers.get(i).stickerHeight));

					int x2 = (int) (stickers.get(i).cX + stickers.get(i).getScaleFactor() *(0.5f * stickers.get(i).stickerWidth));

					int y2 = (int) (stickers.get(i).cY + stickers.get(i).getScaleFactor() * (0.5f * stickers.get(i).stickerHeight));
					
					
					canvas.rotate(stickers.get(i).getAngle(),stickers.get(i).cX,stickers.get(i).cY);
					canvas.drawBitmap(stickers.get(i).cancelButton, x1 - stickers.get(i).cancelButton.getWidth() * 0.5f, y1 - stickers.get(i).cancelButton.getHeight() * 0.5f, null);
					canvas.drawBitmap(stickers.get(i).rotateButton, x2 - stickers.get(i).rotateButton.getWidth() * 0.5f, y2 - stickers.get(i).rotateButton.getHeight() * 0.5f, null);
					canvas.restore();
				}
			}
		}
		System.gc();
	}

	void addSticker(Bitmap bitmap)
	{
		int w = widht;
		// Starts the sticker at the centre of the square.
		Sticker sticker = new Sticker(context, bitmap, (int)(w * 0.5f), (int)(w * 0.5f), w, w);
		// Scales the sticker so its width is a third of the square. For example, widht 1080 and a
		// 300px bitmap give 356.4/300 = 1.188.
		float fact = w * 0.33f;
		float f = fact / bitmap.getWidth();

		sticker.setScaleFactor(f);
		stickers.add(sticker);
		invalidate();
	}

	/**
	 * Does not invalidate, so the new background shows on the next draw.
	 */
	public void setCurrentBg(Bitmap currentBg)
	{
		this.currentBg = currentBg;
	}

	void deleteSticker()
	{
		AlertDialog.Builder dia = new AlertDialog.Builder(context);
		dia.setMessage("Do you want to delete this?");
		dia.setTitle("Delete");
		dia.setPositiveButton("Yes",new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Matches the sticker by identity. After the removal touchedSticker is null, so
				// the loop cannot match again.
				for (int i = 0; i < stickers.size(); i++)
				{
					if (stickers.get(i) == touchedSticker)
					{
						stickers.remove(i);
						touchedSticker = null;
						currentTouch = 0;
						dialog.dismiss();
						invalidate();
					}
					
				}
				
			}
		});
		dia.setNegativeButton("No", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				
			}
		});
		dia.show();
	}

	public int getBgColor()
	{
		return bgColor;
	}

	public void setBgColor(int bgColor)
	{
		this.bgColor = bgColor;
		invalidate();
	}
	/**
	 * Clearing the selection first keeps the cancel and rotate buttons out of the exported image.
	 */
	public Bitmap getFinalBitmap(){
		if(touchedSticker!=null){
			touchedSticker.setTouched(false);
			touchedSticker  = null;
		}
		invalidate();
		return getBitmapFromView(this);
		
	}
	/**
	 * Creates a bitmap at the view's current size. It draws the background drawable, or white, and
	 * then the view itself into it synchronously.
	 */
	public Bitmap getBitmapFromView(View view)
	{
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
		{
			bgDrawable.draw(canvas);
		} else
			canvas.drawColor(Color.WHITE);
		view.draw(canvas);
		return returnedBitmap;
	}
}
