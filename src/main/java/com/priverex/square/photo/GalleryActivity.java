/*
 * Lets the user browse device images grouped by folder and either return one image path to the
 * caller or pick several images for a collage. onCreate queries MediaStore for every image file
 * path and buckets each path into a Folder by its parent directory name. gridViewFolder shows the
 * folders. A folder click sets currentFolder and the image adapter's currentIndex, then swaps to
 * gridView. The "call_from" extra decides the image-click behaviour: GALLERY_RESULT sends the path
 * back as the result, and GridViewAdapter.COLLAGE_IMAGE appends it to pathList and to the preview
 * strip. The OK button joins pathList and starts GridCreateActivity.
 */
package com.priverex.square.photo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.priverex.square.photo.collage.FrameSelectionActivity;
import com.priverex.square.photo.collage.GridCreateActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends Activity implements AbsListView.OnScrollListener {

	GalleryAdapter adapter;
	
	GridView gridView;
	GridView gridViewFolder;
	
	GalleryFolderAdapter folderAdapter;
	Bundle bundle;
	List<Folder> folders;
	ArrayList<String> pathList;										//stores corresponding image path
	
	int width, height;
	int currentFolder;	//position of clicked grid folder
	int currentIndex = 0;	//index of the folder last matched by checkFolderExists
	int imageCount;		//number of images to be selected for collage
	int callResult;	//result of activity, either for selecting one image or for collage images
	Cache cache;
	boolean scrolling;
	
	//separator between joined paths
	public static final String PATH_TOKEN = "%";
	//request code for gallery
	public static final int GALLERY_RESULT = 1;
	//path result of gallery activity
	public static final String GALLERY_RESULT_PATH = "gallery_result_path";
	/**
	 * Intent key for the single string that holds all chosen collage paths, each followed by
	 * PATH_TOKEN.
	 */
	public static final String COLLAGE_ALL_PATHS = "collage_all_paths";
	
	LinearLayout selectedLinearImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gallery_layout);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// A missing "call_from" extra means GALLERY_RESULT (single image).
		// GridViewAdapter.COLLAGE_IMAGE means collage selection.
		callResult = getIntent().getIntExtra("call_from", GALLERY_RESULT);
		bundle = getIntent().getExtras();
		if (bundle == null)
			bundle = new Bundle();
		// Copies the collage image count into the bundle that the OK button forwards, using 1 when
		// the extra is absent.
		bundle.putInt(FrameSelectionActivity.COLLAGE_IMAGE_COUNT, getIntent().getIntExtra(FrameSelectionActivity.COLLAGE_IMAGE_COUNT,1));
		
		DisplayMetrics displayMetrix = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrix);
		width = displayMetrix.widthPixels;
		height = displayMetrix.heightPixels;

		cache = Cache.getInstance(this);
		
		// called for selecting collage images
		if (callResult == GridViewAdapter.COLLAGE_IMAGE) {
			((RelativeLayout)findViewById(R.id.selcted_image_rel)).setVisibility(View.VISIBLE);
			imageCount = getIntent().getIntExtra(FrameSelectionActivity.COLLAGE_IMAGE_COUNT,2);
			pathList = new ArrayList<String>();
		}
		
		((RelativeLayout)findViewById(R.id.selcted_image_rel)).getLayoutParams().height = (int) (height *0.15f);
		selectedLinearImage = (LinearLayout) findViewById(R.id.selected_linear_image);
		
		gridView = (GridView) findViewById(R.id.gridView1);
		gridViewFolder = (GridView) findViewById(R.id.gridViewfolder);
		
		// The image grid stays hidden until a folder is clicked; onBackPressed uses its visibility
		// to tell which grid is showing.
		gridView.setVisibility(View.GONE);
		((ImageButton)findViewById(R.id.ok_button)).setOnClickListener(clickListener);
		
		String[] proj = { MediaStore.Images.Media.DATA };
		String data;
		String tempLocation;

		folders = new ArrayList<Folder>();
		// Fetches only the file path column of every external image; each path becomes one entry
		// in some Folder.
		Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, null, null, null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

		while (cursor.moveToNext()) {
			data = cursor.getString(column_index);
			Log.i("thumb", "path " + data);
			
			// Folders are keyed by the parent directory's name alone, so /a/Camera/x.jpg and
			// /b/Camera/y.jpg land in the same "Camera" entry.
			tempLocation = new File(data).getParentFile().getName();

			// On a match checkFolderExists stores the folder's index in currentIndex, which the
			// next line reads, so the two must stay together.
			if (checkFolderExists(tempLocation, folders)) {
				folders.get(currentIndex).getChildNames().add(data);
			} else {
				// Adding new folder entry
				List<String> tempImages = new ArrayList<String>();
				tempImages.add(data);
				folders.add(new Folder(tempLocation, tempImages, android.R.color.black));
			}
		}

		folderAdapter = new GalleryFolderAdapter(GalleryActivity.this,folders, width, height,GalleryFolderAdapter.TYPE_FOLDER, 0);
		gridViewFolder.setAdapter(folderAdapter);
		// Both adapters cast the context to GalleryActivity and read its grid fields, so they must
		// be built after findViewById; GalleryAdapter also registers itself as gridView's scroll
		// listener.
		adapter = new GalleryAdapter(GalleryActivity.this, folders, width, height, GalleryAdapter.TYPE_FOLDER_IMAGES, 0);
		gridView.setAdapter(adapter);
		gridViewFolder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					gridView.setVisibility(View.VISIBLE);
					gridViewFolder.setVisibility(View.GONE);
					
					// Clears the shared Cache before the image grid for the new folder is bound.
					cache.removeAll();
					currentFolder = position;
					gridView.setNumColumns(3);
					gridView.setColumnWidth(width / 3);
					gridView.setHorizontalSpacing(dpTopx(5));
					gridView.setVerticalSpacing(dpTopx(5));
					// The adapter's currentIndex picks which folder's paths it counts and shows;
					// notifyDataSetChanged makes the grid read the new count.
					adapter.currentIndex = position;
					adapter.notifyDataSetChanged();
				}
			});
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				
				if(callResult == GALLERY_RESULT){
					
					//calling activity wants a single image path back
					final Intent intent = new Intent(GalleryActivity.this, MainActivity.class);
					// currentFolder was set by the folder click, so position indexes that folder's
					// path list.
					intent.putExtra(GALLERY_RESULT_PATH, folders.get(currentFolder).getChildNames().get(position));
					setResult(RESULT_OK, intent);
					finish();
					
				}else{
					// Stops adding once imageCount paths are chosen; removing one through its
					// close button frees a slot again.
					if(pathList.size()<imageCount){
						
						Bitmap thumb = null;
						try {
							// If the lookup throws, thumb stays null and the preview ImageView is
							// added with no bitmap.
							thumb = getThumbnail(getContentResolver(), folders.get(currentFolder).getChildNames().get(position));
							
						} catch (Exception e) {
							e.printStackTrace();
						}
						Log.i("sendpath", "path clicked is  "+folders.get(currentFolder).getChildNames().get(position) +" thumb is "+thumb);
						
						LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);						
						// Each preview container is 14% of screen height square and its image 12%,
						// e.g. 1920 px gives 268 px and 230 px.
						linearParam.width = (int) (height*.14f);
						linearParam.height = (int) (height*.14f);
						linearParam.setMargins(10, 10, 10, 10);
						
						RelativeLayout rl = new RelativeLayout(GalleryActivity.this);
						rl.setTag(pathList.size());
						selectedLinearImage.addView(rl,linearParam);
						
						RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						param1.width = (int) (height*.12f);
						param1.height = (int) (height*.12f);
						param1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
						
						ImageView selectedImage = new ImageView(GalleryActivity.this);
						rl.addView(selectedImage, param1);
						RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
						ImageButton cossButton = new ImageButton(GalleryActivity.this);
						// The close button carries its own container so its listener knows which
						// preview to remove.
						cossButton.setTag(rl);
						cossButton.setBackgroundResource(R.drawable.close_draw);
						rl.addView(cossButton, param);
						
						pathList.add(folders.get(currentFolder).getChildNames().get(position));
						cossButton.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								RelativeLayout rl = (RelativeLayout) v.getTag();
								// selected views are kept in the same order as pathList
								int pos = selectedLinearImage.indexOfChild(rl);
								selectedLinearImage.removeView(rl);
								pathList.remove(pos);
							}
						});
						selectedImage.setImageBitmap(thumb);
						
					}else{
						Toast.makeText(GalleryActivity.this,"Cant select more than "+imageCount+"images", Toast.LENGTH_LONG).show();
					}
				}
				
			}
		});
		
	}

	/**
	 * Resolves a file path to its MediaStore _ID by matching the DATA column, then returns the
	 * micro-size thumbnail for that id; returns null when no row has that path.
	 */
	public static Bitmap getThumbnail(ContentResolver cr, String path)
			throws Exception {

		Cursor ca = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.MediaColumns._ID },
				MediaStore.MediaColumns.DATA + "=?", new String[] { path }, null);
		if (ca != null && ca.moveToFirst()) {
			int id = ca.getInt(ca
					.getColumnIndex(MediaStore.MediaColumns._ID));
			ca.close();
			return MediaStore.Images.Thumbnails.getThumbnail(cr, id, MediaStore.Images.Thumbnails.MICRO_KIND, null);
		}

		ca.close();
		return null;

	}

	/*
	 * check if folder is already added or not 
	 */
	boolean checkFolderExists(String path, List<Folder> tempFolder) {

		// Returns true on the first name match, storing its index in currentIndex; on false
		// currentIndex keeps its old value.
		for (int i = tempFolder.size() - 1; i >= 0; i--) {
			if (path.equals(tempFolder.get(i).getFolderName())) {
				currentIndex = i;
				return true;
			}
		}
		return false;
	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.ok_button:
				if(pathList.size()<1){
					Toast.makeText(GalleryActivity.this, "You have selected images", Toast.LENGTH_LONG).show();
				}else{
					Intent intent = new Intent(GalleryActivity.this, GridCreateActivity.class);
					String allPath = "";
					for(int i=0;i<pathList.size();i++){
						// Each path gets a trailing token, e.g. ["a.jpg","b.jpg"] becomes
						// "a.jpg%b.jpg%".
						allPath = allPath.concat(pathList.get(i)+PATH_TOKEN);
					}
					
					intent.putExtra(COLLAGE_ALL_PATHS, allPath);
					// Adds the launch extras, including the collage image count stored in
					// onCreate, alongside the joined paths.
					intent.putExtras(bundle);
					Log.i("sendpath", "path on ok click is "+allPath);
					startActivity(intent);
					finish();
				}
				break;

			default:
				break;
			}
		}
	};
	
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any state other than idle counts as scrolling.
		if (scrollState == SCROLL_STATE_IDLE) {
			scrolling = false;

		} else {
			scrolling = true;
		}
	}
	
	int dpTopx(int dp) {
		// Converts dp to whole pixels by truncation, e.g. 5 dp at density 3.0 gives 15 px.
		float d = getResources().getDisplayMetrics().density;
		return (int) (dp * d); // margin in pixels

	}
	
	@Override
	public void onBackPressed() {
		// While the image grid is showing, back returns to the folder grid and clears the cache
		// instead of leaving the activity.
		if (gridView.getVisibility() != View.VISIBLE) {
			super.onBackPressed();
		} else {
			cache.removeAll();
			gridViewFolder.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
		}
	}
}
