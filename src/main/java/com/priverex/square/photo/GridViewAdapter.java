/*
 * Fills a grid with one image cell per drawable resource id in thumblist; it also defines the
 * request codes that GalleryActivity reads from its "call_from" extra.
 */
package com.priverex.square.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class GridViewAdapter extends BaseAdapter {


	Context context;

	LayoutInflater inflater;

	/**
	 * Launch codes for GalleryActivity: COLLAGE_IMAGE turns on multi-image collage selection, and
	 * any other value is treated as a single-image pick.
	 */
	public static int SINGLE_IMAGE = 1, COLLAGE_IMAGE = 2;

	int thumblist[];
	
	int stickerList[];

	public GridViewAdapter(Context context, int thumbIds[],int stickerList[]) {

		this.stickerList = stickerList;
		this.thumblist = thumbIds;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// One cell per entry in thumblist.
		return thumblist.length;

	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.frame_item, parent, false);
		}
		ImageView stickersImage = (ImageView) convertView.findViewById(R.id.sticker);
		// thumblist holds drawable resource ids, so position maps straight to the image resource
		// shown.
		stickersImage.setImageResource(thumblist[position]);
		return convertView;

	}

}
