/*
 * Draws a square overlay of stickers and lets the user select, drag, rotate, scale and delete them
 * by touch. stickerList holds the stickers in drawing order, the last one drawn on top, and
 * touchedSticker is the current selection. On finger down currentAction records whether a drag, a
 * rotate or a cancel began, and ACTION_MOVE then acts on that choice. onDraw paints every sticker
 * with its own scale and rotation about its centre, then adds the cancel and rotate handles for
 * the selection. The (Context, int) constructor sets the width, context and touch listener that
 * the rest of the class depends on.
 */
package com.priverex.square.photo.collage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.priverex.square.photo.MainActivity;
import com.priverex.square.photo.Sticker;

import java.util.ArrayList;
import java.util.List;

public class TransParentView extends View implements View.OnTouchListener{

	List<CustomImageView> gridimageViews;
	Sticker touchedSticker;
	boolean viewFocus = true;
	Context context;
	int width;
	/**
	 * Values of currentAction; 0 means no action is in progress.
	 */
	public static final int CANCEL_TOUCH=1;
	public static final int ROTATE_TOUCH=2;
	public static final int STICKER_TOUCH=3;
	int currentAction = 0;
	ArrayList<Sticker> stickerList;
	int[] frameWidth;
	int[] frameHeight;
	int[] frameCenterX;
	int[] frameCenterY;
	View view;

	public TransParentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TransParentView(Context context, int width) {
		super(context);
		this.width =width;
		this.context = context;
		setOnTouchListener(this);
		stickerList = new ArrayList<Sticker>();
	}

	public TransParentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Builds one CustomImageView per path, loading each picture at the size given by the frame
	 * arrays at the same index, so frameWidth and frameHeight need at least as many entries as
	 * there are paths. It resets stickerList, dropping earlier stickers, and needs the context set
	 * by the (Context, int) constructor.
	 */
	void init(String[] collageImagesPath, List<CustomImageView> gridimageViews, int[] frameWidth,
			int[] frameHeight, int[] frameCenterX, int[] frameCenterY) {
		stickerList = new ArrayList<Sticker>();
		this.gridimageViews = gridimageViews;

		for (int i = 0; i < collageImagesPath.length; i++) {
			Log.i("path", "path in collageactiviy " + collageImagesPath[i]);
			Bitmap pic = MainActivity.getPhoto(Uri.parse(collageImagesPath[i]), frameWidth[i],frameHeight[i], context);
			CustomImageView customImageView = new CustomImageView(context);
			customImageView.addImage(pic);
			gridimageViews.add(customImageView);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean isTouched = false;
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Log.i("View", "transview ondown");
			if (touchedSticker != null) {
				if(touchedSticker.isCancelButtonTouch(event.getX(), event.getY())){
					currentAction = CANCEL_TOUCH;
					// Only opens a confirmation dialog; the sticker stays in the list until Yes is
					// pressed.
					deleteSticker();
					isTouched = false;
					break;
				} else if(touchedSticker.isRotateButtonTouch(event.getX(), event.getY())){
					currentAction = ROTATE_TOUCH;
					invalidate();
					isTouched = true;
					break;
				} 
			}
			if (touchedSticker != null && touchedSticker.isTouched(event.getX(), event.getY())) {
				currentAction = STICKER_TOUCH;
				invalidate();
				isTouched = true;
				break;
			} 
			// bring the touched sticker to the front; the search runs from the top of the drawing
			// order, so the sticker seen where two overlap is the one taken
			for (int i = stickerList.size() - 1; i >= 0; i--) {
				if (stickerList.get(i).isTouched(event.getX(), event.getY())) {
					touchedSticker = stickerList.get(i);
					stickerList.remove(i);
					stickerList.add(touchedSticker);
					currentAction = STICKER_TOUCH;
					invalidate();
					isTouched = true;
					return isTouched;
				}
			}
			// Nothing was hit, so the selection is cleared and onDraw stops drawing handles.
			currentAction = 0;
			touchedSticker = null;
			invalidate();
			setFocusable(false);
			break;
		// Acts on whatever the last ACTION_DOWN chose; with currentAction 0 or CANCEL_TOUCH
		// nothing moves, but the view still redraws and claims the event.
		case MotionEvent.ACTION_MOVE:
			Log.i("View", "transview onmove");
			switch (currentAction) {
			// The rotate handle sets both angle and scale from the same point.
			case ROTATE_TOUCH:
				touchedSticker.setAngle(event.getX(), event.getY());
				touchedSticker.setScale(event.getX(), event.getY());
				break;
			case STICKER_TOUCH:
				touchedSticker.setCenterXY(event.getX(), event.getY());
				break;
			default:
				break;
			}
			invalidate();
			isTouched = true;

			break;

		// Nothing is reset here; currentAction and the selection persist until the next finger
		// down.
		case MotionEvent.ACTION_UP:
			Log.i("View", "transview ontouchup");
			break;
		}
		return isTouched;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		for(int i=0;i<stickerList.size();i++){
			canvas.save();
			// Scaling and rotating about the sticker's centre and then drawing the bitmap centred
			// on that point keeps the centre fixed whatever the scale or angle.
			canvas.scale(stickerList.get(i).getScaleFactor(),stickerList.get(i).getScaleFactor(),stickerList.get(i).getcX(),stickerList.get(i).getcY());
			canvas.rotate(stickerList.get(i).getAngle(),stickerList.get(i).getcX(),stickerList.get(i).getcY());
			canvas.drawBitmap(stickerList.get(i).getSticker(), stickerList.get(i).getcX()-stickerList.get(i).getSticker().getWidth()*0.5f, stickerList.get(i).getcY()-stickerList.get(i).getSticker().getHeight()*0.5f, null);
			canvas.restore();
		}
		
		if (touchedSticker != null) {
				// cancel button at the top-left corner, rotate button at the bottom-right corner
				canvas.save();
				canvas.rotate(touchedSticker.getAngle(),touchedSticker.getcX(),touchedSticker.getcY());
				// Subtracting half the button size centres the button on the scaled corner;
				// handles are rotated but not scaled. With centre 300, a 200-wide sticker at scale
				// 0.5 and a 40-wide button: 300 - 50 - 20 = 230.
				float x=touchedSticker.getcX()-touchedSticker.getSticker().getWidth()*0.5f*touchedSticker.getScaleFactor()-touchedSticker.cancelButton.getWidth()*0.5f;
				float y=touchedSticker.getcY()-touchedSticker.getSticker().getHeight()*0.5f*touchedSticker.getScaleFactor()-touchedSticker.cancelButton.getHeight()*0.5f;
				canvas.drawBitmap(touchedSticker.cancelButton,x,y, null);
				x=touchedSticker.getcX()+touchedSticker.getSticker().getWidth()*touchedSticker.getScaleFactor()*0.5f-touchedSticker.rotateButton.getWidth()*0.5f;
				y=touchedSticker.getcY()+touchedSticker.getSticker().getHeight()*0.5f*touchedSticker.getScaleFactor()-touchedSticker.rotateButton.getHeight()*0.5f;
				canvas.drawBitmap(touchedSticker.rotateButton,x,y, null);
				canvas.restore();
				
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Forces a width-by-width square whatever the parent asked for; the AttributeSet
		// constructors leave width at 0.
		setMeasuredDimension(width, width);
	}

	/**
	 * Places the new sticker at the view centre, on top of the others but not selected, scaled to
	 * about a third of the view width: width 600 and a 400-pixel bitmap give 600 * 0.33 / 400 =
	 * 0.495.
	 */
	void addSticker(Bitmap bitmap) {
		Sticker sticker = new Sticker(context, bitmap, (int) (width*0.5f),
				(int) (width*0.5f), width, width);
		float sf = width * 0.33f/bitmap.getWidth();
		sticker.setScaleFactor(sf);
		stickerList.add(sticker);
		invalidate();
	}
	

	/**
	 * On Yes the selected sticker is removed by identity and the selection is cleared; on No the
	 * dialog closes and the sticker stays selected.
	 */
	void deleteSticker(){
		AlertDialog.Builder dia = new AlertDialog.Builder(context);
		dia.setMessage("Do you want to delete this?");
		dia.setTitle("Delete");
		dia.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				for(int i=0;i<stickerList.size();i++){
					if(stickerList.get(i)==touchedSticker){
						stickerList.remove(i);
						touchedSticker=null;
						currentAction=0;
						dialog.dismiss();
						invalidate();
					}
				}
				
			}
		});
		
		dia.setNegativeButton("No", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		dia.show();
	}
}
