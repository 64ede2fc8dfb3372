/*
 * A TextView fixed at the width and height passed in, which paints a translucent white wash and a
 * half-transparent red square, textSize on a side, at its centre; a 400 x 200 view with textSize
 * 100 gets the square at 150,50 to 250,150.
 */
package com.priverex.square.photo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.TextView;

public class CutomTextView extends TextView {

	Paint rectColor;
	Rect rect;
	Context context;
	int width;
	int height;
	int textSize;
	Paint textColor;

	public CutomTextView(Context context, int width, int height, int textsize) {
		super(context);
		this.context = context;
		this.width = width;
		this.height = height;
		this.textSize = textsize;

		rectColor = new Paint();
		rectColor.setColor(Color.RED);
		rectColor.setAlpha(128);
		rect = new Rect((int) (width * 0.5f - textSize * 0.5f), (int) (height
				* 0.5f - this.textSize * 0.5f), (int) (width * 0.5f + textSize
				* 0.5f), (int) (height * 0.5f + this.textSize * 0.5f));

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Drawn after super.onDraw, so the wash sits on top of the text.
		canvas.drawColor(Color.parseColor("#88ffffff"));
		canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, rectColor);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Replaces whatever super measured, so layout parameters have no effect on size.
		setMeasuredDimension(width, height);
	}
}
