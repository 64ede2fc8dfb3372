/*
 * Builds the folder grid's cells, each showing a folder's name, its image count in brackets and up
 * to three stacked thumbnails. Cell and image sizes are derived from the screen width once, when a
 * cell is inflated. Every bind resets the three images to a placeholder and asks the shared Cache
 * for the first three paths, passing the current scrolling flag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class GalleryFolderAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
	
	Context ctx;
	List<Folder> folders;
	int width, height;
	int currentIndex;
	public static int TYPE_FOLDER=1;
	public static int TYPE_FOLDER_IMAGES=2;
	int type;
	Cache cache;
	GridView gridView;
	boolean isScrolling = false;

	public GalleryFolderAdapter(Context ctx, List<Folder> folders, int width,int height, int type, int currentIndex) {
		this.folders = folders;
		this.ctx = ctx;
		this.width = width;
		this.height = height;
		cache = Cache.getInstance(ctx);
		this.currentIndex = currentIndex;
		// Keeps the folder grid but registers on the activity's image grid; GalleryActivity builds
		// GalleryAdapter afterwards, which registers itself on that same grid.
		gridView = ((GalleryActivity)ctx).gridViewFolder;
		((GalleryActivity)ctx).gridView.setOnScrollListener(this);
	}

	@Override
	public int getCount() {

			return folders.size();
		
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
		if (convertView == null) {

			convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.stackfolder_grid_item, parent, false);

			viewHolder = new ViewHolder();
			
			viewHolder.image1 = (ImageView) convertView.findViewById(R.id.iVImageSub1);
			viewHolder.image2 = (ImageView) convertView.findViewById(R.id.iVImageSub2);
			viewHolder.image3 = (ImageView) convertView.findViewById(R.id.iVImageSub3);
			viewHolder.folderNameText = (TextView) convertView.findViewById(R.id.tvName);
			viewHolder.folderRel = (RelativeLayout) convertView.findViewById(R.id.top_rel);
			viewHolder.folderImageCount = (TextView) convertView.findViewById(R.id.tvCount);
			
			// Sizes are applied only on inflation, e.g. width 1080 gives a 540×360 frame, 360×270
			// for image1 and image2, and 360×196 for image3.
			viewHolder.folderRel.getLayoutParams().width = width/2;
			viewHolder.folderRel.getLayoutParams().height =(int)( width/3f);
			viewHolder.image1.getLayoutParams().width = width/3;
			viewHolder.image1.getLayoutParams().height =( width*2)/8;
			viewHolder.image2.getLayoutParams().width = width/3;
			viewHolder.image2.getLayoutParams().height =( width*2)/8;
			viewHolder.image3.getLayoutParams().width = width/3;
			viewHolder.image3.getLayoutParams().height =( width*2)/11;
			
			convertView.setTag(viewHolder);
		}

		viewHolder = (ViewHolder) convertView.getTag(); 
			// All three are reset so a recycled cell from a larger folder shows no leftover
			// thumbnails.
			viewHolder.image1.setImageResource(R.drawable.def);
			viewHolder.image2.setImageResource(R.drawable.def);
			viewHolder.image3.setImageResource(R.drawable.def);
			
			// Each load is guarded by the folder's size: path 0 fills image3, path 1 fills image2
			// and path 2 fills image1.
			if(folders.get(position).getChildNames().size()>0)
			cache.loadBitmap(folders.get(position).getChildNames().get(0), viewHolder.image3, ctx, this, width/3, ( width*2)/8, isScrolling, Cache.TYPE_THUMB, folders.get(position),TYPE_FOLDER);

			if(folders.get(position).getChildNames().size()>1)
			cache.loadBitmap(folders.get(position).getChildNames().get(1), viewHolder.image2, ctx, this, width/3,  ( width*2)/8, isScrolling, Cache.TYPE_THUMB, folders.get(position),TYPE_FOLDER);
			
			if(folders.get(position).getChildNames().size()>2)
			cache.loadBitmap(folders.get(position).getChildNames().get(2), viewHolder.image1, ctx, this, width/3,  ( width*2)/8, isScrolling, Cache.TYPE_THUMB, folders.get(position),TYPE_FOLDER);
			
			viewHolder.folderNameText.setText(folders.get(position).getFolderName());
			viewHolder.folderImageCount.setVisibility(View.VISIBLE);
			// Shows the count in brackets, e.g. "(12)".
			viewHolder.folderImageCount.setText("("+folders.get(position).getChildNames().size()+")");

		return convertView;
	}

	static class ViewHolder {
		RelativeLayout folderRel;
		ImageView image1,image2,image3,image4;
		TextView folderNameText;
		
		TextView folderImageCount;
	}

	void setScrolling(boolean isScroll) {
		isScrolling = isScroll;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		// Idle only clears the flag; any other state sets it and rebinds the visible cells.
		if(scrollState==SCROLL_STATE_IDLE){
			
			isScrolling = false;
		}else{
			
			isScrolling = true;
			notifyDataSetChanged();
		}
	}

}
