package com.priverex.square.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour picker of a fixed size. Hue runs across; down the view the colour goes from white
 * through the full hue (at half height) to black. A touch reports the colour under the finger.
 */
public class HSVColor extends View {

	public interface OnColorSelectedListener {
		void colorSelected(Integer color);
	}

	int width, height;
	Bitmap field;
	OnColorSelectedListener listener;

	public HSVColor(Context context, int width, int height) {
		super(context);
		this.width = width;
		this.height = height;
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				pixels[y * width + x] = colorAt(x, y);
		field = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	public void setListener(OnColorSelectedListener listener) {
		this.listener = listener;
	}

	// Saturation rises from 0 to 1 over the top half, and value falls from 1 to 0 over the bottom half.
	int colorAt(int x, int y) {
		float t = 2f * y / height;
		return Color.HSVToColor(new float[] { 360f * x / width, Math.min(t, 1), Math.min(2 - t, 1) });
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(field, 0, 0, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) Math.max(0, Math.min(width - 1, event.getX()));
		int y = (int) Math.max(0, Math.min(height - 1, event.getY()));
		if (listener != null)
			listener.colorSelected(colorAt(x, y));
		return true;
	}
}
