/*
 * Supplies square thumbnails, each a quarter of the screen width, to a Gallery. Positions 0 and 1
 * show fixed drawables, and position 2 shows a thumbnail of the background bitmap given to
 * setImageForBg. From position 3 on, the entry of resids at that position is shown, so the first
 * three entries of resids are never displayed.
 */
package com.priverex.square.photo.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.priverex.square.photo.R;

public class GalleryAdapter extends BaseAdapter {
    int width, colwidth;
    private Context ctx;
    int imageBackground;
    Integer[] resids;
    private Drawable bgDrawable;
    Bitmap thumbBgBitmap, bgBitmap;

    public GalleryAdapter(Context baseContext, Integer[] resid) {
        ctx = baseContext;
        width = ctx.getResources().getDisplayMetrics().widthPixels;
        // For example, a screen 1080 pixels wide gives square cells of 270.
        colwidth = width / 4;
        resids = resid;

    }

    @Override
    public int getCount() {
        return resids.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is just its position, boxed as an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View currentView, ViewGroup parent) {
        // A new ImageView is built for every call.
        ImageView iv = new ImageView(ctx);
        Log.d("check", "GalleryAdapter getView " + position);
        if (position < 3) {
            switch (position) {
                case 0:
                    iv.setImageResource(R.drawable.no_frame);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    iv.setPadding(0, 0, 0, 0);
                    break;
                case 1:
                    iv.setImageResource(R.drawable.color_);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    iv.setPadding(0, 0, 0, 0);
                    break;

                case 2:
                    // thumbBgBitmap stays null until setImageForBg is called, so this cell shows
                    // no image before then.
                    iv.setImageBitmap(thumbBgBitmap);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv.setPadding(0, 0, 0, 0);
                    break;
            }
        } else {
            iv.setImageResource(resids[position]);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setPadding(0, 0, 0, 0);
        }
        // Every cell gets the same square size, whatever its scale type.
        iv.setLayoutParams(new Gallery.LayoutParams(colwidth, colwidth));
        return iv;
    }

    public void setImageForBg(Bitmap bitIn) {
        bgBitmap = bitIn;
        bgDrawable = new BitmapDrawable(bgBitmap);

        float scaleFactor;
        // The shorter side is scaled to colwidth, so CENTER_CROP can fill the square. A 1000x500
        // bitmap with colwidth 270 gives a factor of 0.54, which produces 540x270.
        if (bgBitmap.getWidth() > bgBitmap.getHeight())
            scaleFactor = 1.0f * colwidth / bgBitmap.getHeight();
        else
            scaleFactor = 1.0f * colwidth / bgBitmap.getWidth();

        // The full-size bitmap is kept in bgBitmap and bgDrawable, and only this scaled copy is
        // shown in the gallery.
        thumbBgBitmap = Bitmap.createScaledBitmap(bgBitmap, (int) (bgBitmap.getWidth() * scaleFactor), (int) (bgBitmap.getHeight() * scaleFactor), true);
    }

    public Drawable getBgDrawable() {
        return bgDrawable;
    }

    public Bitmap getBgBitmap() {
        return bgBitmap;
    }

}
