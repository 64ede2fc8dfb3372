/*
 * Holds one photo placed inside a parent view by its centre (cx, cy), a scale factor and a
 * rotation angle in degrees. drawPhoto renders the photo with those transforms, and isTouched
 * hit-tests a point in the same transformed frame, so the two stay consistent. setCx, setCy,
 * setAngle and editScalefactor add a delta to the current value, while setScalefactor replaces it.
 */
package com.priverex.square.photo.collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

public class CustomImage {
    float cx, cy;
    private float width, height;
    private float scalefactor = 1.0f;
    private Bitmap photo;
    private float angle;
    private Paint paint = new Paint();
    int parentWidth, parentHeight;

    public CustomImage(Bitmap photo, int parWidth, int parHeight) {
        this.photo = photo;
        // Integer division before widening, e.g. a parent 301 wide gives cx 150.0.
        this.cx = parWidth / 2;
        this.cy = parHeight / 2;
        paint.setAntiAlias(true);
        parentWidth = parWidth;
        parentHeight = parHeight;
    }

    void drawPhoto(Canvas canvas) {
        if (photo == null)
            Log.d("Collage", "photo null");
        else {
            // Rotation and scale are both applied about the photo's centre, and save/restore keeps
            // these canvas transforms from leaking into later drawing. The bitmap is drawn at its
            // natural size with its centre on (cx, cy), and the canvas applies the scale.
            canvas.save();
            canvas.rotate(angle, cx, cy);
            canvas.scale(scalefactor, scalefactor, cx, cy);
            canvas.drawBitmap(photo, (float) (cx - photo.getWidth() * 0.5),
                    (float) (cy - photo.getHeight() * 0.5), paint);
            canvas.restore();
        }
    }

    boolean isTouched(float x, float y) {
        return isPointInsideRectangle((int) x, (int) y);
    }

    void displacePosition(float x, float y) {
        // Drag deltas accumulate, so the caller passes the movement since the previous event, not
        // an absolute position.
        cx += x;
        cy += y;
    }


    public Bitmap getPhoto() {
        return this.photo;
    }

    public void setPhoto(Bitmap photo) {
        this.photo = photo;
    }

    public float getCx() {
        return this.cx;
    }

    public void setCx(float cx) {
        // Adds the argument to cx instead of replacing it, so it works as an offset.
        this.cx = this.cx + cx;
    }

    public float getCy() {
        return this.cy;
    }

    public void setCy(float cy) {
        this.cy = this.cy + cy;
    }

    public float getWidth() {
        return this.width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return this.height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getScalefactor() {
        return this.scalefactor;
    }

    public void setScalefactor(float scalefactor) {
        this.scalefactor = scalefactor;
    }

    public void editScalefactor(float scalefactor) {
        this.scalefactor = this.scalefactor + scalefactor;
    }

    public float getAngle() {
        return this.angle;
    }

    public void setAngle(float dAngle) {
        Log.d("angle", "Angle " + dAngle);
        // Accumulates in degrees: calls with 30 and then 15 leave the angle at 45.
        this.angle = this.angle + dAngle;
    }

    public Paint getPaint() {
        return this.paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    boolean isPointInsideRectangle(int rX, int rY) {

        // rotate the point back by the image angle, then test against the unrotated bounds
        double cosine = Math.cos(-angle * Math.PI / 180.0);
        double sin = Math.sin(-angle * Math.PI / 180.0);
        // Rotates the touch point by -angle about the centre. For example, with angle 90 and
        // centre (0,0), the point (0,10) maps to (10,0), the spot that canvas.rotate(90) would
        // have drawn at (0,10).
        double rXNew = cx + cosine * (rX - cx) - sin * (rY - cy);
        double rYNew = cy + sin * (rX - cx) + cosine * (rY - cy);
        // The bounds use the scaled photo size, which matches what drawPhoto renders. Unlike
        // drawPhoto, this requires a non-null photo.
        double left = cx - (double) (photo.getWidth() * scalefactor / 2);
        double right = cx + (double) (photo.getWidth() * scalefactor / 2);
        double top = cy - (double) (photo.getHeight() * scalefactor / 2);
        double bottom = cy + (double) (photo.getHeight() * scalefactor / 2);
        return left <= rXNew && rXNew <= right
                && top <= rYNew && rYNew <= bottom;
    }
}
