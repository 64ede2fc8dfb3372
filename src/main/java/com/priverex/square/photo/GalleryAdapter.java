/*
 * Supplies cells for GalleryActivity's grids in one of two modes. In TYPE_FOLDER mode each cell is
 * one folder with its first image, name and count. In TYPE_FOLDER_IMAGES mode each cell is one
 * image of the folder chosen by currentIndex. Bitmaps come from the shared Cache, which is passed
 * a scrolling flag. The adapter listens to gridView's scroll state to set that flag and to rebind
 * cells once a fling ends.
 */
package com.priverex.square.photo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class GalleryAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
	
	Context ctx;
	List<Folder> folders;
	int width, height;
	/**
	 * Index into folders of the folder shown in TYPE_FOLDER_IMAGES mode; GalleryActivity writes it
	 * on each folder click.
	 */
	int currentIndex;
	public static int TYPE_FOLDER=1;
	public static int TYPE_FOLDER_IMAGES=2;
	int type;
	Cache cache;
	GridView gridView;
	boolean isScrolling = false;

	public GalleryAdapter(Context ctx, List<Folder> folders, int width,int height, int type, int currentIndex) {
		this.folders = folders;
		this.ctx = ctx;
		this.width = width;
		this.height = height;
		this.type = type;
		cache = Cache.getInstance(ctx);
		this.currentIndex = currentIndex;
		// The context must be a GalleryActivity whose gridView is already set, since the adapter
		// takes that grid and becomes its scroll listener.
		gridView = ((GalleryActivity)ctx).gridView;
		((GalleryActivity)ctx).gridView.setOnScrollListener(this);
	}

	@Override
	public int getCount() {

		// Folder mode counts folders; image mode counts paths in the folder at currentIndex.
		if (type==TYPE_FOLDER) {
			Log.i("getcount", " " + folders.size());
			return folders.size();
		}

		else{
			Log.i("getcount", " " + folders.get(currentIndex).getChildNames().size());
			return folders.get(currentIndex).getChildNames().size();
		}
		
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
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder;

		Log.i("onscroll", "fling state " + isScrolling + " " + position);

		try {

			Log.i("bitmap", "position called for " + position);

		} catch (Exception e) {
		}
		// Inflates a cell only when no recycled view is given, caching its child views in a
		// ViewHolder stored as the tag.
		if (convertView == null) {

			convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.gallery_folder_item, parent, false);

			viewHolder = new ViewHolder();
			
			viewHolder.folderImage = (ImageView) convertView.findViewById(R.id.folder_image);
			viewHolder.folderNameText = (TextView) convertView.findViewById(R.id.folder_name_text);
			viewHolder.folderNameRel = (LinearLayout) convertView.findViewById(R.id.folder_name_rel);
			viewHolder.folderImageCount = (TextView) convertView.findViewById(R.id.folder_image_count);
			convertView.setTag(viewHolder);
		}

		viewHolder = (ViewHolder) convertView.getTag(); 
		if (type==TYPE_FOLDER) {
			viewHolder.folderImage.getLayoutParams().width = width/2;
			viewHolder.folderImage.getLayoutParams().height = width/2;
			viewHolder.folderImage.setMaxWidth(width/2);
			viewHolder.folderImage.setMaxHeight(width/2); 
			// The placeholder is set first because a recycled cell may still show another item's
			// bitmap.
			viewHolder.folderImage.setImageResource(R.drawable.def);
			// Uses the folder's first path as its cover; folders built by GalleryActivity always
			// hold at least one path.
			cache.loadBitmap(folders.get(position).getChildNames().get(0), viewHolder.folderImage, ctx, this, width/2, width/2, isScrolling, Cache.TYPE_THUMB, folders.get(position),TYPE_FOLDER);
			viewHolder.folderNameText.setText(folders.get(position).getFolderName());
			viewHolder.folderImageCount.setVisibility(View.VISIBLE);
			viewHolder.folderImageCount.setText(folders.get(position).getChildNames().size()+" images");
			viewHolder.folderNameRel.setBackgroundColor(folders.get(position).getColor());
			
		}else {
			// Image cells are square at a third of the screen width, e.g. 1080 px gives 360 px.
			viewHolder.folderImage.getLayoutParams().width = width / 3;
			viewHolder.folderImage.getLayoutParams().height = width / 3;
			viewHolder.folderImage.setMaxWidth(width / 3);
			viewHolder.folderImage.setMaxHeight(width / 3);
			viewHolder.folderImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			viewHolder.folderImage.setImageResource(R.drawable.def);
			cache.loadBitmap(folders.get(currentIndex).getChildNames().get(position), viewHolder.folderImage, ctx, this, width / 3, width / 3, isScrolling, Cache.TYPE_THUMB, null, TYPE_FOLDER_IMAGES);
			viewHolder.folderNameText.setVisibility(View.GONE);
			viewHolder.folderImageCount.setVisibility(View.GONE);
		}

		return convertView;
	}

	static class ViewHolder {
		ImageView folderImage;
		TextView folderNameText;
		LinearLayout folderNameRel;
		TextView folderImageCount;
	}

	void setScrolling(boolean isScroll) {
		isScrolling = isScroll;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {

		Log.i("onscroll", "scrollState "+firstVisibleItem);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		// A fling empties the static Cache and marks scrolling, which is passed to later
		// loadBitmap calls. Any other state clears the flag and rebinds the visible cells so they
		// request their bitmaps again with scrolling false.
		if(scrollState==SCROLL_STATE_FLING){
			
			Cache.cache.removeAll();
			
			isScrolling = true;
		}else{
			
			isScrolling = false;
			notifyDataSetChanged();
		}
	}

}
