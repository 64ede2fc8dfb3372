/*
 * Holds one bitmap placed by a center point, a scale and a rotation, and draws it with a color
 * filter under a darkened overlay that has a soft clear circle in its middle. Touch handling is a
 * two-step sequence: isTouch (or setPrevX/setPrevY) records the start point, then positionX and
 * positionY move the center by the finger's motion since the last recorded point and clamp it to
 * the canvas. Hit tests and the getLeft/getRight/getTop/getBottom bounds use the scaled size but
 * ignore the rotation. The overlay bitmap and its canvas are created once and redrawn on every
 * onImageDraw.
 */
package com.priverex.square.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;
import android.view.MotionEvent;

public class Image {

	/**
	 * Multiplies the bitmap size in drawing, hit tests and bounds; 1 means natural size.
	 */
	private float scaleFactor = 1.f;
	/**
	 * Degrees, applied around the center; roatateClockWise moves it in steps of 90.
	 */
	float angle = 0.0f;
	/**
	 * Last recorded touch point; positionX and positionY compute each move from it.
	 */
	private float prevX, prevY;
	private float dx, dy;
	Context context;

	/**
	 * Center of the image in canvas coordinates; every draw, hit test and bound is measured from
	 * it.
	 */
	private float cX, cY;
	private Bitmap bitmap;

	Paint colorPaint;
	int canvasWidth;
	int canvasHeight;
	Paint blackPaint;
	Paint transPaint;

	/**
	 * Overlay sized to the bitmap given to the constructor; a later setBitmap leaves its size
	 * unchanged.
	 */
	Bitmap transBitmap;
	private int width,height;
	Canvas transCanvas;
	private Bitmap originalBitmap;

	public Image(Context ctx, int startx, int starty,
			Bitmap bit) {
		this.context = ctx;
		bitmap = bit;
		originalBitmap=bit;
		colorPaint = new Paint();
		// The center starts at half the given size, e.g. startx 800 gives cX 400.
		cX = startx*0.5f;
		cY = starty*0.5f;
		width=startx;
		height=starty;
		canvasWidth=startx;
		// The height limit copies the width, so positionY clamps to the same value as positionX,
		// e.g. startx 720 gives both limits 720.
		canvasHeight=canvasWidth;
		blackPaint = new Paint();
		blackPaint.setStyle(Paint.Style.FILL);
		blackPaint.setColor(Color.BLACK);
		blackPaint.setAlpha(140);
		transPaint = new Paint();
		// CLEAR erases whatever this paint covers and the blur mask softens the edge, so a circle
		// drawn with it leaves a soft-edged transparent hole.
		transPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
		transPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		transBitmap = Bitmap.createBitmap( bit.getWidth(), bit.getHeight(),
				Bitmap.Config.ARGB_8888);
		transCanvas = new Canvas(transBitmap);
		
	}

	/**
	 * Tests an axis-aligned box around the center, e.g. a 200 px wide bitmap at scale 1.5 and cX
	 * 400 spans 250 to 550; a hit also stores the point as the drag start.
	 */
	public boolean isTouch(float currentx, float currenty) {
		boolean istouch = false;
		double leftImage = cX - bitmap.getWidth() * scaleFactor / 2;
		double rightImage = cX + bitmap.getWidth() * scaleFactor / 2;
		double topImage = cY - bitmap.getHeight() * scaleFactor / 2;
		double bottomImage = cY + bitmap.getHeight() * scaleFactor / 2;
		if ((leftImage <= currentx) && (currentx <= rightImage)
				&& (topImage <= currenty) && (currenty <= bottomImage)) {
			istouch = true;
			prevX = currentx;
			prevY = currenty;
			Log.i("ondraw", "prevx " + prevX);
		}
		return istouch;
	}

	void onImageDraw(Canvas canvas, ColorMatrix colorMatrix,int radius) {
		colorPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
		// Clear the overlay of the last draw, darken it and clear a blurred circle in its middle
		transCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		transCanvas.drawARGB(126, 0, 0, 0);
		// The hole's radius is the overlay width minus the radius argument, e.g. width 500 and
		// radius 100 give 400, so a larger argument gives a smaller hole.
		transCanvas.drawCircle(transBitmap.getWidth()*0.5f, transBitmap.getHeight()*0.5f, transBitmap.getWidth()-radius, transPaint);
		
		// save and restore keep the scale and rotation from leaking into later drawing on this
		// canvas.
		canvas.save();
		// Both transforms pivot on the center, so the center stays put while the image grows and
		// turns around it.
		canvas.scale(scaleFactor, scaleFactor, cX, cY);
		canvas.rotate(angle, cX, cY);
		Log.i("ondraw", "ondraw cx is " + cX + " instance is " + this);
		

		// Offsetting by half the size puts the bitmap's middle on the center; the overlay uses the
		// same origin and paint, so the color filter tints it too.
		canvas.drawBitmap(bitmap, cX - bitmap.getWidth() * 0.5f, cY
				- bitmap.getHeight() * 0.5f, colorPaint);

		canvas.drawBitmap(transBitmap, cX - bitmap.getWidth() * 0.5f, cY
				- bitmap.getHeight() * 0.5f, colorPaint);
		canvas.restore();
	}

	public float getScaleFactor() {
		return scaleFactor;
	}

	public void setScaleFactor(float scaleFactor) {
		this.scaleFactor = scaleFactor;
	}

	public float getcX() {
		return cX;
	}

	public void setcX(float cX) {
		this.cX = cX;
		Log.i("ondraw", "set cx is " + cX + " instance is " + this);
	}

	public float getcY() {
		return cY;
	}

	public void setcY(float cY) {
		this.cY = cY;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public float getPrevX() {
		return prevX;
	}

	public float getPrevY() {
		return prevY;
	}

	public void setPrevX(float prevX) {
		this.prevX = prevX;
	}

	public void setPrevY(float prevY) {
		this.prevY = prevY;
	}

	float getLeft() {
		return cX - bitmap.getWidth() * 0.5f*scaleFactor;
	}

	float getRight() {
		return cX + bitmap.getWidth() * 0.5f*scaleFactor;
	}

	float getTop() {
		return cY - bitmap.getHeight() * 0.5f*scaleFactor;
	}

	float getBottom() {
		return cY + bitmap.getHeight() * 0.5f*scaleFactor;
	}

	public Bitmap getOriginalBitmap() {
		return originalBitmap;
	}

	public void setOriginalBitmap(Bitmap originalBitmap) {
		this.originalBitmap = originalBitmap;
	}
	/**
	 * Moves the center by the finger's travel, e.g. prevX 100 and event x 130 give dx -30 and cX
	 * grows by 30; the clamp lets the center reach the edge, leaving half the image outside.
	 */
	public void positionX(MotionEvent event) {
		float currentx=event.getX();
		dx = prevX - currentx;
		cX -= dx;
		if((cX>0)&&(cX<canvasWidth)){
			
		}else if(cX<=0){
			cX=0;
		}else{
			cX =canvasWidth;
		}
		Log.i("FaceEditor", "Image centerx "+cX);
		// Storing the new point makes the next call move only by the further travel.
		prevX = currentx;
	}

	/**
	 * Vertical twin of positionX, clamped to canvasHeight.
	 */
	public void positionY(MotionEvent event) {
		float currenty = event.getY();
		dy = prevY - currenty;
		cY -= dy;
		if((cY>0)&&(cY<canvasHeight)){
		}else if(cY<=0){
			cY=0;
		}else{
			cY =canvasHeight;
		}
		prevY = currenty;

	}
	/**
	 * The wrap needs angle to be an exact multiple of 90, which adding 90 from 0 keeps exact in
	 * float.
	 */
	void roatateClockWise(){
		angle+=90f;
		if( angle==360f){
			angle=0f;
		}
	}

	
}
