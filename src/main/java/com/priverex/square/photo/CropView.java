/*
 * Shows a bitmap centred in a view of the given width and height, with a crop rectangle over it
 * that the user can drag whole or resize by an edge or corner, then cuts that region out. The
 * rectangle lives in the float fields left, top, right and bottom. onDraw copies them into rec,
 * which ACTION_DOWN hit-tests and cropTheImage uses, so both work from the last drawn frame.
 * imageLeft to imageBottom hold the image's bounds in view coordinates and limit every move. After
 * cropTheImage, the scaled crop becomes the shown image and the rectangle is reset over it.
 */
package com.priverex.square.photo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class CropView extends View implements View.OnTouchListener {

	Context context;
	Bitmap image;
	Paint paintShape = new Paint();
	Rect rec;
	float top;
	float left;
	float right;
	float bottom;
	Bitmap leftTop;
	float initX;
	float initY;
	int imageLeft;
	int imageRight;
	int imageTop;
	int imageBottom;

	/**
	 * Which handle ACTION_DOWN grabbed, one of the constants below; read only while
	 * touchPointBitmap is true.
	 */
	int touchPoint;

	public static final int LEFT_POINT_TOUCH = 1;
	public static final int TOP_POINT_TOUCH = 2;
	public static final int RIGHT_POINT_TOUCH = 3;
	public static final int BOTTOM_POINT_TOUCH = 4;
	public static final int LEFT_TOP_TOUCH = 5;
	public static final int RIGHT_TOP_TOUCH = 6;
	public static final int LEFT_BOTTOM_TOUCH = 7;
	public static final int RIGHT_BOTTOM_TOUCH = 8;
	float dx;
	float dy;
	Bitmap leftBottom;
	Bitmap rightTop;
	Bitmap rightBottom;
	boolean touchPointBitmap;
	int height;
	int width;
	boolean isRestart;

	public CropView(Context c, int width, int height, Bitmap image) {
		super(c);

		context = c;
		Log.i("test", "image in oncreate " + image);

		this.image = image;

		leftTop = BitmapFactory.decodeResource(getResources(),
				R.drawable.c_left_top);
		leftBottom = BitmapFactory.decodeResource(getResources(),
				R.drawable.c_left_bottom);
		rightTop = BitmapFactory.decodeResource(getResources(),
				R.drawable.c_right_top);
		rightBottom = BitmapFactory.decodeResource(getResources(),
				R.drawable.c_right_bottom);
		this.height = height;
		this.width = width;

		paintShape.setColor(Color.WHITE);
		paintShape.setStyle(Paint.Style.STROKE);
		paintShape.setStrokeWidth(dptoPx(2));
		paintShape.setAlpha(128);
		rec = new Rect();
		// The rectangle starts at half the image size, centred: a 1080 x 1920 view with an 800 x
		// 600 image puts the image at 140,660 to 940,1260 and the rectangle at 340,810 to
		// 740,1110.
		left = (int) (width * 0.5f - image.getWidth() * 0.25f);
		top = (int) (height * 0.5f - image.getHeight() * 0.25f);
		right = (int) (width * 0.5f + image.getWidth() * 0.25f);
		bottom = (int) (height * 0.5f + image.getHeight() * 0.25f);
		imageLeft = (int) (width * 0.5f - image.getWidth() * 0.5f);
		imageTop = (int) (height * 0.5f - image.getHeight() * 0.5f);
		imageRight = (int) (width * 0.5f + image.getWidth() * 0.5f);
		imageBottom = (int) (height * 0.5f + image.getHeight() * 0.5f);
		this.setOnTouchListener(this);
		invalidate();

	}

	/**
	 * Only swaps the bitmap; the image bounds and rectangle are not recomputed, so touch limits
	 * still follow the earlier image's size.
	 */
	void setImage(Bitmap b) {

		image = b;

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.i("test", "image is " + image);

		canvas.drawColor(Color.TRANSPARENT);
		if (image != null)
			canvas.drawBitmap(image, width * 0.5f - image.getWidth() * 0.5f,
					height * 0.5f - image.getHeight() * 0.5f, null);
		rec.set((int) left, (int) top, (int) right, (int) bottom);
		// Every corner bitmap is offset by leftTop's size so it sits inside the rectangle's
		// corner.
		canvas.drawBitmap(leftTop, rec.left, rec.top, null);
		canvas.drawBitmap(leftBottom, rec.left,
				rec.bottom - leftTop.getHeight(), null);
		canvas.drawBitmap(rightTop, rec.right - leftTop.getWidth(), rec.top,
				null);
		canvas.drawBitmap(rightBottom, rec.right - leftTop.getWidth(),
				rec.bottom - leftTop.getHeight(), null);

		canvas.drawRect(rec, paintShape);

		// A set isRestart wipes everything just drawn in this frame, then clears itself so the
		// next frame draws normally.
		if (isRestart) {
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			isRestart = false;

		}

	}

	/**
	 * Truncates: at density 2.75, 2 dp gives 5 px.
	 */
	int dptoPx(int val) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (val * scale);

	}

	@SuppressLint("NewApi")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean isTouched = true;
		switch (event.getAction()) {

		case MotionEvent.ACTION_MOVE:

			dx = event.getX() - initX;
			dy = event.getY() - initY;
			Log.i("onto", "onmove x is " + event.getX() + " y " + event.getY()
					+ " initx  " + initX + " inity " + initY + " dx is " + dx
					+ " dy " + dy);

			// No handle was grabbed, so the whole rectangle moves, as long as the finger is inside
			// the image bounds, not only inside the rectangle.
			if (touchPointBitmap == false) {

				if (event.getX() >= imageLeft && event.getX() <= imageRight
						&& event.getY() >= imageTop
						&& event.getY() <= imageBottom) {

					Log.i("onto", "inside touch");
					// Each axis is checked on its own: a step that would push the rectangle past
					// an image edge is dropped on that axis while the other axis still moves.
					if (left + dx >= imageLeft && right + dx <= imageRight) {
						left = left + dx;
						right = right + dx;
					}

					if (top + dy >= imageTop && bottom + dy <= imageBottom) {
						Log.i("see", "rect top " + (top + dy) + " image top "
								+ imageTop);

						top = top + dy;
						bottom = bottom + dy;
					}

				}
			} else {

				switch (touchPoint) {
				case LEFT_POINT_TOUCH:

					// An edge moves only if the rectangle stays over 40 px in that direction and
					// the edge stays within the image: with left 340, right 740 and dx -400, left
					// would be -60, below imageLeft 140, so the step is dropped.
					if (left + dx < right - 40 && left + dx >= imageLeft)
						left = left + dx;
					break;

				case TOP_POINT_TOUCH:

					if (top + dy < bottom - 40 && top + dy >= imageTop)
						top = top + dy;
					break;
				case RIGHT_POINT_TOUCH:
					if (right + dx > left + 40 && right + dx <= imageRight)
						right = right + dx;
					break;

				case BOTTOM_POINT_TOUCH:

					if (bottom + dy > top + 40 && bottom + dy <= imageBottom)
						bottom = bottom + dy;

					break;

				// Corners apply the two edge rules independently, so one side can move while the
				// other is blocked.
				case LEFT_TOP_TOUCH:

					if (left + dx < right - 40 && left + dx >= imageLeft)
						left = left + dx;
					if (top + dy < bottom - 40 && top + dy >= imageTop)
						top = top + dy;
					break;

				case RIGHT_TOP_TOUCH:

					if (right + dx > left + 40 && right + dx <= imageRight)
						right = right + dx;
					if (top + dy < bottom - 40 && top + dy >= imageTop)
						top = top + dy;
					break;
				case LEFT_BOTTOM_TOUCH:

					if (left + dx < right - 40 && left + dx >= imageLeft)
						left = left + dx;

					if (bottom + dy > top + 40 && bottom + dy <= imageBottom)
						bottom = bottom + dy;

					break;

				case RIGHT_BOTTOM_TOUCH:
					if (right + dx > left + 40 && right + dx <= imageRight)
						right = right + dx;
					if (bottom + dy > top + 40 && bottom + dy <= imageBottom)
						bottom = bottom + dy;

					break;

				default:
					break;

				}
			}

			// The start point moves with each event, so dx and dy are the distance since the
			// previous event, not since the touch began.
			initX = event.getX();
			initY = event.getY();

			invalidate();

			break;

		case MotionEvent.ACTION_CANCEL:

			touchPointBitmap = false;
			isTouched = false;
			break;

		case MotionEvent.ACTION_UP:
			touchPointBitmap = false;
			dx = 0;
			dy = 0;
			isTouched = false;

			break;

		case MotionEvent.ACTION_DOWN:

			// Strips are tested left, right, top, bottom in that order, each reaching half a
			// handle width plus 20 px either side of its edge: with a 40 px handle and rec.left
			// 340, x must lie between 300 and 380. The left and right strips span any height, and
			// within them a y near the top or bottom edge turns the edge into a corner.
			if (((int) event.getX()) > rec.left - leftTop.getWidth()
					/ 2
					- 20
					&& ((int) event.getX()) < rec.left + leftTop.getWidth() / 2
							+ 20) {
				Log.i("onto", "left point touch");
				initX = (int) event.getX();
				initY = (int) event.getY();
				touchPointBitmap = true;
				touchPoint = LEFT_POINT_TOUCH;
				if (((int) event.getY()) >= rec.top - 20
						&& ((int) event.getY()) <= rec.top
								+ leftTop.getHeight() + 20)

					touchPoint = LEFT_TOP_TOUCH;
				else if (((int) event.getY()) >= rec.bottom
						- leftTop.getHeight() - 20
						&& ((int) event.getY()) <= rec.bottom + 20)

					touchPoint = LEFT_BOTTOM_TOUCH;

			} else if (((int) event.getX()) > rec.right
					- leftTop.getWidth()
					/ 2
					- 20
					&& ((int) event.getX()) < rec.right + leftTop.getWidth() / 2
							+ 20) {
				Log.i("onto", "right point touch");
				initX = (int) event.getX();
				initY = (int) event.getY();
				touchPointBitmap = true;
				touchPoint = RIGHT_POINT_TOUCH;
				if (((int) event.getY()) >= rec.top - 20
						&& ((int) event.getY()) <= rec.top
								+ leftTop.getHeight() + 20)

					touchPoint = RIGHT_TOP_TOUCH;
				else if (((int) event.getY()) >= rec.bottom
						- leftTop.getHeight() - 20
						&& ((int) event.getY()) <= rec.bottom + 20)

					touchPoint = RIGHT_BOTTOM_TOUCH;

			} else if (((int) event.getY()) > rec.top - leftTop.getWidth() / 2
					- 20
					&& ((int) event.getY()) < rec.top + leftTop.getWidth() / 2
							+ 20) {
				Log.i("onto", "top point touch");
				initX = (int) event.getX();
				initY = (int) event.getY();
				touchPointBitmap = true;
				touchPoint = TOP_POINT_TOUCH;
			} else if (((int) event.getY()) > rec.bottom
					- leftTop.getWidth()
					/ 2
					- 20
					&& ((int) event.getY()) < rec.bottom + leftTop.getWidth()
							/ 2 + 20) {
				Log.i("onto", "bottom point touch");
				initX = (int) event.getX();
				initY = (int) event.getY();
				touchPointBitmap = true;
				touchPoint = BOTTOM_POINT_TOUCH;

			} else if (((int) event.getX()) > rec.left
					&& ((int) event.getX()) < rec.right
					&& ((int) event.getY()) > rec.top
					&& ((int) event.getY()) < rec.bottom) {
				// A touch inside the rectangle but off every strip only records the start point,
				// leaving touchPointBitmap false so later moves drag the whole rectangle.
				initX = (int) event.getX();
				initY = (int) event.getY();

			} else {
				// touch outside the crop rectangle is not consumed
				isTouched = false;
			}

			break;

		default:
			isTouched = false;
			break;

		}

		// False tells the framework this listener did not handle the event; it is returned for up,
		// cancel, unlisted actions and down events away from the rectangle.
		return isTouched;

	}

	/**
	 * Converts rec from view to bitmap coordinates by subtracting the image's top-left corner.
	 * createBitmap throws if the region runs past the bitmap, and that exception goes to the
	 * caller.
	 */
	public Bitmap cropTheImage() throws Exception {
		Log.i("tag ", "before width  " + image.getWidth() + " hei "
				+ image.getHeight());
		Bitmap temp = Bitmap.createBitmap(image, rec.left - imageLeft,
				rec.top - imageTop, rec.right - rec.left,
				rec.bottom - rec.top);

		// Scales the crop to fit the view's full width or 80% of its height, whichever is tighter:
		// a 400 x 300 crop in a 1080 x 1920 view gives ratiox 2.7 and ratioy 5.12, so 2.7 and a
		// 1080 x 810 result.
		float ratiox = width * 1.0f / temp.getWidth();
		float ratioy = height * 0.8f / temp.getHeight();
		float ratio = Math.min(ratiox, ratioy);
		Matrix mat = new Matrix();
		mat.setScale(ratio, ratio);
		temp = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(),
				temp.getHeight(), mat, true);
		image = temp;
		// The view now shows the cropped image, centred, with a rectangle of half its size in
		// its middle, as for the first image.
		left = (int) (width * 0.5f - image.getWidth() * 0.25f);
		top = (int) (height * 0.5f - image.getHeight() * 0.25f);
		right = (int) (width * 0.5f + image.getWidth() * 0.25f);
		bottom = (int) (height * 0.5f + image.getHeight() * 0.25f);
		imageLeft = (int) (width * 0.5f - image.getWidth() * 0.5f);
		imageTop = (int) (height * 0.5f - image.getHeight() * 0.5f);
		imageRight = (int) (width * 0.5f + image.getWidth() * 0.5f);
		imageBottom = (int) (height * 0.5f + image.getHeight() * 0.5f);
		Log.i("tag ", "after width  " + image.getWidth() + " hei "
				+ image.getHeight());
		System.gc();
		invalidate();
		return image;

	}
}
