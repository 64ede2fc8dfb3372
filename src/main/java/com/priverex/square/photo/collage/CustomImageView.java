/*
 * A single collage cell that shows one CustomImage, or a placeholder when it has no photo. Drawing
 * is clipped to a rounded rectangle, and the cell can be dimmed for swapping or outlined in red
 * when selected. Single-finger drags move the photo and pinches rescale it. addImage sizes a new
 * photo so that it covers the cell, and flip and getFilterEffects replace the photo's bitmap in
 * place.
 */
package com.priverex.square.photo.collage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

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
import com.priverex.square.photo.R;

import util.AndroidUtils;

@SuppressLint("NewApi")
public class CustomImageView extends View {
    int rounded;
    int mCornerRadius;
    boolean selected = false;
    /**
     * Static, so it is shared by every cell. It is set to 1 on any cell's touch-down and never
     * reset here.
     */
    public static int image_touched = -1;
    TouchCallback touchCallback;
    Path roundedPath;
    public CustomImage customImage;
    float initX, initY;
    /**
     * 1 while a finger is down on this cell and -1 after it lifts. It gates both dragging and
     * pinch scaling.
     */
    int selectedPhoto = -1;
    Bitmap bitmap;
    Bitmap background;
    Bitmap bitmapbg, addimgbitmap;
    float preAngle;
    boolean selectForSwapping;
    MotionEvent motionEvent;
    public char type;

    Context context;
    /**
     * Accumulated pinch scale for this view, kept between 0.2 and 5.
     */
    float scaleValue = 1.f;
    Paint paint = new Paint();
    Paint mMaskPaint;
    Paint swappingPaint;

    ScaleGestureDetector mScaleDetector;
    int viewWidth, viewHeight, viewCx, viewCy;

    public CustomImageView(Context context) {
        super(context);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureListener());
        init(context);
    }

    public CustomImageView(Context context, int viewWidth, int viewHeight, int viewCx, int viewCy) {
        super(context);
        mScaleDetector = new ScaleGestureDetector(this.getContext(), new ScaleGestureListener());
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.viewCx = viewCx;
        this.viewCy = viewCy;
        init(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(this.getContext(), new ScaleGestureListener());
        init(context);
    }

    void setOnTouchCallback(TouchCallback touchCallback) {
        this.touchCallback = touchCallback;
    }

    private void init(Context context) {
        this.context = context;
        // Forces a software layer for this view, which the clipPath call in onDraw depends on.
        if (Build.VERSION.SDK_INT > 9)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        Log.d("check", "CustomImageView init");
        // Called from init before layout, when getWidth() and getHeight() are still 0.
        // onSizeChanged rebuilds the path once the real size is known.
        setRounded(10);

        swappingPaint = new Paint();
        swappingPaint.setColor(Color.BLACK);
        // Alpha 128 draws the placeholder at half opacity while the cell is marked for swapping.
        swappingPaint.setAlpha(128);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw || h != oldh) {
            roundedPath = new Path();
            roundedPath.addRoundRect(new RectF(0, 0, w, h), rounded, rounded, Path.Direction.CW);
        }
    }

    public int getRounded() {
        return rounded;
    }

    public void setRounded(int rounded) {
        this.rounded = rounded;
        roundedPath = new Path();
        roundedPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), rounded, rounded, Path.Direction.CW);
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        // Everything below is clipped to the rounded outline, so the photo and the placeholder get
        // rounded corners.
        canvas.clipPath(roundedPath);
        canvas.drawColor(Color.TRANSPARENT);
        if (selectForSwapping)
            canvas.drawColor(Color.parseColor("#88000000"));
        super.onDraw(canvas);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setAntiAlias(true);
        if (customImage == null || customImage.getPhoto() == null) {
            // With no photo, the background resource is decoded and scaled to the view size on
            // every draw, and the add-image icon is then centred on it.
            bitmapbg = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bg), getWidth(), getHeight(), true);
            if (selectForSwapping)
                canvas.drawBitmap(bitmapbg, 0, 0, swappingPaint);
            else
                canvas.drawBitmap(bitmapbg, 0, 0, null);
            addimgbitmap = BitmapFactory.decodeResource(getResources(), R.drawable.add_image);
            canvas.drawBitmap(addimgbitmap, getWidth() / 2 - addimgbitmap.getWidth() / 2, getHeight() / 2 - addimgbitmap.getHeight() / 2, null);
        } else
            customImage.drawPhoto(canvas);
        // The red border uses the same corner radius as the clip path.
        if (selected) {
            RectF rectF = new RectF(new Rect(0, 0, getWidth(), getHeight()));
            canvas.drawRoundRect(rectF, rounded, rounded, paint);
        }
    }

    void addImage(Bitmap photo) {
        // The photo's centre starts at the centre of viewWidth x viewHeight, the size passed to
        // the second constructor.
        customImage = new CustomImage(photo, viewWidth, viewHeight);
        if (photo != null) {
            // The photo's shorter side is scaled to the view's longer side, so the photo covers
            // the whole cell. For a 400x300 view and an 800x600 photo: 400/600 = 0.667, giving
            // about 533x400, which covers 400x300.
            if (viewWidth > viewHeight) {
                if (photo.getWidth() > photo.getHeight())
                    customImage.setScalefactor(1.0f * viewWidth / photo.getHeight());
                else
                    customImage.setScalefactor(1.0f * viewWidth / photo.getWidth());
            } else {
                if (photo.getWidth() > photo.getHeight())
                    customImage.setScalefactor(1.0f * viewHeight / photo.getHeight());
                else
                    customImage.setScalefactor(1.0f * viewHeight / photo.getWidth());
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("image", "On touch event called");
        // The scale detector sees every event before the switch, so pinches are tracked even when
        // the switch returns early.
        mScaleDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchCallback != null)
                touchCallback.onTouch(this);
        }

        if (customImage != null) {
            switch (event.getAction()) {
                // Returning true on ACTION_DOWN makes Android deliver the rest of the gesture to
                // this view. Compared against getAction(), secondary-pointer events carry a
                // pointer index and fall through to super.
                case MotionEvent.ACTION_DOWN:
                    Log.i("View", "customview ondown");
                    if (event.getPointerCount() < 2) {
                        Log.d("image", "On touch ACTION_DOWN called");

                        initX = event.getX();
                        initY = event.getY();
                        selectedPhoto = 1;
                        image_touched = selectedPhoto;
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    Log.i("View", "customview ontouchup ");
                    selectedPhoto = -1;
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.i("View", "customview onmove");
                    if (event.getPointerCount() < 2) {
                        if (selectedPhoto != -1) {
                            // Moves by the change since the previous event, and only with one
                            // finger.
                            customImage.displacePosition(event.getX() - initX, event.getY() - initY);
                        }
                    }
                    invalidate();
                    // The last position is updated even during two-finger moves, so the photo does
                    // not jump when one finger lifts.
                    initX = event.getX();
                    initY = event.getY();
                    return true;
            }
        } else
            Log.d("image", "customImage is null");
        return super.onTouchEvent(event);
    }

    // 'v' flips vertically and 'h' flips horizontally; any other type makes a plain copy, or keeps
    // an immutable photo itself. The old bitmap is recycled unless it is kept, so any other
    // reference to it becomes unusable.
    public void flip() {
        if (customImage != null) {
            Bitmap src = customImage.getPhoto();
            Matrix matrix = new Matrix();
            if (type == 'v')
                matrix.preScale(1.0f, -1.0f);
            else if (type == 'h')
                matrix.preScale(-1.0f, 1.0f);
            // With an identity matrix, createBitmap can return src itself, which is why the
            // recycle below is guarded.
            Bitmap dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
            customImage.setPhoto(dst);
            invalidate();


            if (dst != src)
                src.recycle();
            src = null;
            System.gc();
        }
    }

    private class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scaleValue *= detector.getScaleFactor();
            scaleValue = Math.max(0.2f, Math.min(scaleValue, 5.f));
            Log.d("Collage", "scaleValue " + scaleValue);
            // The photo's scale factor is replaced by the clamped accumulated value, and only
            // while a finger is down on this cell. For example, 4.0 multiplied by 1.5 gives 6.0,
            // which is clamped to 5.0.
            if (selectedPhoto != -1)
                customImage.setScalefactor(scaleValue);
            invalidate();
            return true;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public Bitmap getFilterEffects(int effect_num) {
        // Requires a customImage with a photo. The pixels are flattened to an int array, and
        // effect_num from 1 to 15 selects one filter.
        Bitmap bit = customImage.getPhoto();
        int width = bit.getWidth();
        int height = bit.getHeight();
        int[] bitArray = AndroidUtils.bitmapToIntArray(bit);
        switch (effect_num) {
            case 1:
                GrayscaleFilter gry = new GrayscaleFilter();
                bitArray = gry.filter(bitArray, width, height);
                break;
            case 2:
                SepiaToningFilter sepia = new SepiaToningFilter(2);
                bitArray = sepia.filter(bitArray, width, height);
                break;
            case 3:
                SepiaToningFilter sepia2 = new SepiaToningFilter(4);
                bitArray = sepia2.filter(bitArray, width, height);
                break;
            case 4:
                TintImageFilter color = new TintImageFilter(50);
                bitArray = color.filter(bitArray, width, height);
                break;
            case 5:
                BoostColorFilter syn1 = new BoostColorFilter(1);
                bitArray = syn1.filter(bitArray, width, height);
                break;
            case 6:
                BoostColorFilter syn2 = new BoostColorFilter(2);
                bitArray = syn2.filter(bitArray, width, height);
                break;
            case 7:
                BoostColorFilter syn3 = new BoostColorFilter(3);
                bitArray = syn3.filter(bitArray, width, height);
                break;
            case 8:
                InvertFilter inv = new InvertFilter();
                bitArray = inv.filter(bitArray, width, height);
                break;
            case 9:
                NoiseFilter noi = new NoiseFilter();
                bitArray = noi.filter(bitArray, width, height);
                break;
            case 10:
                DiffuseFilter diff = new DiffuseFilter();
                bitArray = diff.filter(bitArray, width, height);
                break;
            case 11:
                BrightningFilter bri1 = new BrightningFilter(30);
                bitArray = bri1.filter(bitArray, width, height);
                break;
            case 12:
                BrightningFilter bri2 = new BrightningFilter(-30);
                bitArray = bri2.filter(bitArray, width, height);
                break;
            case 13:
                GlowFilter glow = new GlowFilter();
                bitArray = glow.filter(bitArray, width, height);
                break;
            case 14:
                GammaFilter gam1 = new GammaFilter();
                gam1.setGamma(0.7f);
                bitArray = gam1.filter(bitArray, width, height);
                break;
            case 15:
                GammaFilter gam2 = new GammaFilter();
                gam2.setGamma(1.5f);
                bitArray = gam2.filter(bitArray, width, height);
                break;
        }
        // Any other effect_num skips the switch, so this still builds a new, unfiltered copy and
        // sets it as the photo. The row stride equals the width because the array holds full rows.
        Bitmap bitmap = Bitmap.createBitmap(bitArray, 0, width, width, height, Bitmap.Config.ARGB_8888);
        customImage.setPhoto(bitmap);
        return bitmap;
    }

    void setSeletedForSwapping(boolean selectForSwapping) {
        this.selectForSwapping = selectForSwapping;
    }

}
