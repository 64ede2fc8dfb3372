/*
 * Holds the placement of one sticker bitmap on an editing canvas (centre, rotation in degrees,
 * scale and opacity) and turns raw touch coordinates into changes to it. Each hit test rotates the
 * touch point by the negative of the sticker's angle about its centre, so a plain axis-aligned box
 * check works on a rotated sticker. A hit on the body records the drag anchor that setCenterXY
 * moves from, and a hit on the rotate handle records the start angle that setAngle turns from, so
 * each drag method expects its matching hit test to have run first.
 */
package com.priverex.square.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

public class Sticker {

    /**
     * originalSticker is a separate mutable ARGB_8888 copy made in the constructor, so it keeps
     * the pixels passed in even if the public sticker field is later reassigned.
     */
    public Bitmap sticker, rotateButton, cancelButton, originalSticker;
    float cX, cY;
    /**
     * angle is in degrees and builds up from the deltas in setAngle; prevX/prevY hold the last
     * drag point, preangle the last handle direction, and scaleFactor multiplies the unscaled size
     * below.
     */
    float angle = 0.0f, prevX, prevY, scaleFactor = 1.0f, prevXZoom, prevYZoom, preangle = 0.0f, prevXAngle, prevYAngle;
    /**
     * Unscaled bitmap size, read once in the constructor; every hit box and the base diagonal for
     * scaling come from these times scaleFactor.
     */
    float stickerWidth, stickerHeight;
    boolean isTouched;
    Context context;
    int opacity = 255, previousOpacity = 255;
    /**
     * Bounds that setCenterXY clamps the centre into.
     */
    int canvasWidth, canvasHeight;

    public Sticker(Context cxt, Bitmap sticker, float x, float y,
                   int canvasWidth, int canvasHeight) {
        this.context = cxt;

        this.sticker = sticker;
        this.cX = x;
        this.cY = y;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;

        stickerWidth = sticker.getWidth();
        stickerHeight = sticker.getHeight();

        rotateButton = BitmapFactory.decodeResource(cxt.getResources(), R.drawable.sale_n_rotate);
        cancelButton = BitmapFactory.decodeResource(cxt.getResources(), R.drawable.cros);
        originalSticker = sticker.copy(Bitmap.Config.ARGB_8888, true);
        Log.i("tag", "centre x " + x + " cy " + y);
    }

    public boolean isRotateButtonTouch(float x, float y) {


        // Negating angle and converting to radians rotates the touch point back into the sticker's
        // unrotated frame.
        double cosine = Math.cos((-angle * Math.PI) / 180);
        double sin = Math.sin((-angle * Math.PI) / 180);
        // The rotate handle box is a button-sized square centred on the bottom-right corner of the
        // scaled sticker; with centre (100,100), a 50x50 sticker, scale 1 and a 20 px wide button,
        // left is 115 and right is 135.
        double left = cX + stickerWidth * scaleFactor * 0.5 - rotateButton.getWidth() * 0.5f;
        double right = cX + stickerWidth * scaleFactor * 0.5 + rotateButton.getWidth() * 0.5f;
        double top = cY + stickerHeight * scaleFactor * 0.5 - cancelButton.getHeight() * 0.5f;
        double bottom = cY + stickerHeight * scaleFactor * 0.5 + cancelButton.getHeight() * 0.5f;
        // The touch point rotated by -angle about (cX, cY).
        double newX = cX + (x - cX) * cosine - (y - cY) * sin;
        double newY = cY + (x - cX) * sin + (y - cY) * cosine;
        if ((left <= newX && newX <= right) && (top <= newY && newY <= bottom)) {


            Log.i("touch", "rotate  true x " + newX + " y " + newY + " leftx " + left + " rightx " + right + " topy " + top + " bottomy " + bottom);

            // A hit stores the starting touch and its direction from the centre, so the next
            // setAngle call measures its turn from here rather than from an older handle position.
            prevXZoom = x;
            prevYZoom = y;

            preangle = rotationAngle(cX, cY, x, y);
            Log.i("touch", "set rotate touch true" + preangle + " sf " + scaleFactor);
            return true;
        }
        Log.i("touch", "rotate  false x " + newX + " y " + newY + " leftx " + left + " rightx " + right + " topy " + top + " bottomy " + bottom);
        return false;
    }

    public boolean isCancelButtonTouch(float x, float y) {


        double cosine = Math.cos((-angle * Math.PI) / 180);
        double sin = Math.sin((-angle * Math.PI) / 180);
        // The cancel box mirrors the rotate handle: it is centred on the top-left corner of the
        // scaled sticker.
        double left = cX - stickerWidth * scaleFactor * 0.5 - cancelButton.getWidth() * 0.5f;
        double right = cX - stickerWidth * scaleFactor * 0.5 + cancelButton.getWidth() * 0.5f;
        double top = cY - stickerHeight * scaleFactor * 0.5 - cancelButton.getHeight() * 0.5f;
        double bottom = cY - stickerHeight * scaleFactor * 0.5 + cancelButton.getHeight() * 0.5f;
        double newX = cX + (x - cX) * cosine - (y - cY) * sin;
        double newY = cY + (x - cX) * sin + (y - cY) * cosine;
        if ((left <= newX && newX <= right) && (top <= newY && newY <= bottom)) {

            prevXAngle = x;
            prevYAngle = y;
            Log.i("touch", "set cancel touch true");
            return true;
        }
        Log.i("touch", "cancle  false x " + newX + " y " + newY + " leftx " + left + " rightx " + right + " topy " + top + " bottomy " + bottom);
        return false;
    }

    /**
     * Half the diagonal of the unscaled sticker, which is the centre-to-corner distance at scale
     * 1; swapping width and height makes no difference to the result.
     */
    protected double getHypon() {
        float x = getStickerHeight() * 0.5f;
        float y = getStickerWidth() * 0.5f;
        return Math.sqrt(Math.pow(x, 2.0) + Math.pow(y, 2.0));
    }

    /**
     * Straight-line distance from the current centre to (x, y).
     */
    protected double getNewHypon(float x, float y) {
        float x1 = x - getcX();
        float y1 = y - getcY();
        return Math.sqrt(Math.pow(x1, 2) + Math.pow(y1, 2));
    }

    /**
     * Sets the scale so the corner follows the finger: a 60x80 sticker has a half-diagonal of 50,
     * so a touch 100 px from the centre gives 2.0.
     */
    public float setScale(float x, float y) {
        scaleFactor = (float) (getNewHypon(x, y) / getHypon());
        return scaleFactor;
    }

    /**
     * Tests the point against the scaled body after undoing the rotation; a hit stores it as the
     * drag anchor and sets isTouched, which this method never clears.
     */
    public boolean isTouched(float x, float y) {

        double cosine = Math.cos((-angle * Math.PI) / 180);
        double sin = Math.sin((-angle * Math.PI) / 180);
        double left = cX - stickerWidth * 0.5 * scaleFactor;
        double right = cX + stickerWidth * 0.5 * scaleFactor;
        double top = cY - stickerHeight * 0.5 * scaleFactor;
        double bottom = cY + stickerHeight * 0.5 * scaleFactor;
        double newX = cX + (x - cX) * cosine - (y - cY) * sin;
        double newY = cY + (x - cX) * sin + (y - cY) * cosine;

        if ((left <= newX && newX <= right) && (top <= newY && newY <= bottom)) {

            Log.i("touch ", "stiker touch true x " + x + " y " + y + " leftx " + left + " rightx " + right + " topy " + top + " bottomy " + bottom);
            prevX = x;
            prevY = y;
            isTouched = true;
            return true;
        }
        Log.i("touch", "stiker touch false x " + x + " y " + y + " leftx " + left + " rightx " + right + " topy " + top + " bottomy " + bottom);
        return false;
    }

    public void setCenterXY(float x, float y) {

        // Moves the centre by how far the finger moved since the last point: with anchor (50,50)
        // and a new point (60,45), the centre shifts by +10 in x and -5 in y.
        float diffx = prevX - x;
        float diffy = prevY - y;

        cX = (cX - diffx);
        cY = (cY - diffy);

        // Clamps the centre to 0..canvasWidth and 0..canvasHeight, so a centre pushed to -5 sits
        // at 0; the rest of the sticker can still extend past the edge.
        cX = (cX > 0 && cX < canvasWidth) ? cX : (cX <= 0) ? 0 : canvasWidth;
        cY = (cY > 0 && cY < canvasHeight) ? cY : (cY <= 0) ? 0 : canvasHeight;

        // Advancing the anchor makes each call apply only the newest step, not the total since
        // touch-down.
        prevX = x;
        prevY = y;
    }

    /**
     * Turns the sticker by the change in the finger's direction around the centre since the last
     * call. When that direction crosses the ±180 boundary, da jumps by about 360, which is a full
     * turn.
     */
    public void setAngle(float x, float y) {
        float newangle = rotationAngle(cX, cY, x, y);
        float da = newangle - preangle;
        preangle = newangle;
        angle += da;
        Log.i("setangle", "angle " + angle + " da " + da);
    }

    /**
     * Direction of the vector from the second point to the first, in degrees between -180 and 180,
     * via atan2.
     */
    private float rotationAngle(float x1, float y1, float x2, float y2) {
        double dX = x1 - x2;
        double dY = y1 - y2;
        double angle = Math.atan2(dY, dX);
        return (float) Math.toDegrees(angle);
    }

    public void setScaleFactor(float scale) {
        this.scaleFactor = scale;
    }

    public float getScaleFactor() {
        return this.scaleFactor;
    }

    public float getAngle() {
        return this.angle;
    }

    public float getStickerWidth() {
        return stickerWidth;
    }

    public float getStickerHeight() {
        return stickerHeight;
    }

    public Bitmap getSticker() {
        return sticker;
    }

    public float getcX() {
        return cX;
    }

    public float getcY() {
        return cY;
    }

    public void setcX(float cX) {
        this.cX = cX;
    }

    public void setcY(float cY) {
        this.cY = cY;
    }

    protected boolean isTouched() {
        return isTouched;
    }

    /**
     * Besides storing the flag, it casts the context to EditorActivity and invalidates its
     * editorView, so a constructor context of any other type makes this throw ClassCastException.
     */
    protected void setTouched(boolean isTouched) {
        this.isTouched = isTouched;
        ((EditorActivity) context).editorView.invalidate();
        Log.i("touch", "set touched on " + this + " state " + isTouched);
    }

    protected int getOpacity() {
        return opacity;
    }

    protected void setOpacity(int opacity) {

        this.opacity = opacity;
    }

    protected void dontSetOpacity(int prev) {
        this.opacity = prev;
    }

}
