/*
 * Supplies one ImageView per entry of thumbIds, showing that drawable resource, to a Gallery
 * widget. The cell size is worked out once in the constructor and used for every view. getItem
 * hands back the resource id itself, and getItemId hands back the position.
 */
package com.priverex.square.photo.collage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * The collage ratio choices, one square thumbnail a fifth of the screen width each, in the order
 * of thumbIds.
 */
public class RatioAdapter extends BaseAdapter {
	private Context ctx;
	Integer[] thumbIds;
	int colwidth;

	public RatioAdapter(Context context, Integer[] thumbIds) {
		ctx = context;
		this.thumbIds = thumbIds;
		// This is integer division: a 1080-pixel-wide screen gives cells of 216 x 216, and a
		// 1084-pixel screen gives the same 216.
		colwidth = ctx.getResources().getDisplayMetrics().widthPixels / 5;
	}

	@Override
	public int getCount() {
		return thumbIds.length;
	}

	@Override
	public Object getItem(int position) {
		return thumbIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call builds a new view, so the cell size comes only from colwidth.
		ImageView iv = new ImageView(ctx);
		iv.setImageResource(thumbIds[position]);
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		iv.setLayoutParams(new Gallery.LayoutParams(colwidth, colwidth));
		return iv;
	}
}
