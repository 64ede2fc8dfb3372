/*
 * Shows collage frame thumbnails on four swipeable grid pages; when one is tapped, it works out
 * how many photos that frame holds and where each photo sits, then opens GalleryActivity and
 * closes itself. onCreate measures the display and wires a ViewPager to a four-page
 * FragmentStatePagerAdapter and a circle page indicator. Each page is a FrameFragment whose
 * GridView shows one of the activity's four drawable-id arrays. A tap turns the current page and
 * grid position into a drawable id, and getImageCount fills the activity's four parallel slot
 * arrays (centre x, centre y, width, height) from that id as fractions of the screen width. The
 * listener then packs the returned count and those arrays into the intent extras, so getImageCount
 * must run before the arrays are read.
 */
package com.priverex.square.photo.collage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.priverex.square.photo.GalleryActivity;
import com.priverex.square.photo.GridViewAdapter;
import com.priverex.square.photo.R;
import com.priverex.square.photo.Wrapper;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Fullscreen picker activity built on Wrapper; its fields are shared with the nested fragments,
 * which reach them through getActivity() cast to this class.
 */
public class FrameSelectionActivity extends Wrapper {
	/**
	 * Kept as a field so the click listener can ask which page is showing and pick the matching id
	 * array.
	 */
	ViewPager pager;
	/**
	 * Holds the intent that started this screen, taken in onCreate; the click listener builds its
	 * own local Intent for GalleryActivity instead.
	 */
	Intent intent;
	public static final int STICKER_RESULT_CODE = 16;
	/**
	 * Display size in pixels, filled in onCreate; getImageCount scales every slot value by
	 * screenWidth and never reads screenHeight, so each layout fits a square whose side is the
	 * screen width.
	 */
	int screenHeight, screenWidth;
	
	/**
	 * Parallel slot arrays written by getImageCount and read by the click listener right after;
	 * index i in all four describes the same slot, and each array's length equals the count
	 * getImageCount returns.
	 */
	int[] frameWidth, frameHeight, frameCenterX, frameCenterY;
	
	public static final String STICKER_SELECTED = "sticker_selected";
	/**
	 * Extra key for the slot count; for every id on the four pages the value is 2 to 6, and 1 only
	 * comes from an id getImageCount has no case for.
	 */
	public static final String COLLAGE_IMAGE_COUNT = "collage_image_count";
	/**
	 * Bundle keys for the four slot arrays, all in pixels derived from screenWidth; a receiver
	 * pairs entries by index across the four keys.
	 */
	public static final String COLLAGE_FRAME_WIDTH = "collage_frame_width";
	public static final String COLLAGE_FRAME_HEIGHT = "collage_frame_height";
	public static final String COLLAGE_FRAME_CENTER_X = "collage_frame_center_x";
	public static final String COLLAGE_FRAME_CENTER_Y = "collage_frame_center_y";
	/**
	 * Page 0 of the grid: 18 frame ids, grid position n maps to imageIDs1[n] when a thumbnail is
	 * tapped; every id here has a case in getImageCount.
	 */
	int imageIDs1[] = { R.drawable.frame20, R.drawable.frame21,R.drawable.frame22, R.drawable.frame23,R.drawable.frame24, R.drawable.frame25,
			R.drawable.frame30,R.drawable.frame31,R.drawable.frame32,R.drawable.frame33, R.drawable.frame34,R.drawable.frame35, R.drawable.frame36,
			R.drawable.frame37,R.drawable.frame40,R.drawable.frame41, R.drawable.frame42, R.drawable.frame43};
	
	/**
	 * Page 1: 18 ids, indexed by grid position the same way; each one has its own layout case in
	 * getImageCount.
	 */
	int imageIDs2[] = {R.drawable.frame44,R.drawable.frame45, R.drawable.frame46, R.drawable.frame47, R.drawable.frame48,
			 R.drawable.frame49,R.drawable.frame50,R.drawable.frame51,R.drawable.frame52, R.drawable.frame53,R.drawable.frame54, R.drawable.frame55,
			R.drawable.frame56,R.drawable.frame57,R.drawable.frame58,R.drawable.frame59,R.drawable.frame60, R.drawable.frame61};
	
	/**
	 * Page 2: 18 ids, covering the frame62 to frame69, frame400 to frame406 and frame500 to
	 * frame502 layouts in getImageCount.
	 */
	int imageIDs3[] = { R.drawable.frame62,R.drawable.frame63,R.drawable.frame64,R.drawable.frame65,R.drawable.frame66,R.drawable.frame67,R.drawable.frame68,R.drawable.frame69,
			R.drawable.frame400, R.drawable.frame401, R.drawable.frame402, R.drawable.frame403, R.drawable.frame404, R.drawable.frame405,
			R.drawable.frame406, R.drawable.frame500,R.drawable.frame501,R.drawable.frame502};
	
	/**
	 * Page 3: 13 ids, the shortest page, so its grid shows fewer cells; each id again has a case
	 * in getImageCount.
	 */
	int imageIDs4[] = { R.drawable.frame503,R.drawable.frame504,R.drawable.frame505,R.drawable.frame506,R.drawable.frame507,
			R.drawable.frame600,R.drawable.frame601,R.drawable.frame602,R.drawable.frame603,R.drawable.frame604,
			R.drawable.frame605,R.drawable.frame606,R.drawable.frame607};

	/**
	 * Sets up the fullscreen window, reads the display size that getImageCount needs later, and
	 * connects the pager, its adapter and the page indicator.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = this.getIntent();
		// Android requires window features to be requested before content is added, so this call
		// and the fullscreen flag must stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.pager_view);
		// The metrics are copied into fields here so getImageCount, which runs later on a tap, can
		// scale layouts without querying the display again.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenHeight = displaymetrics.heightPixels;
		screenWidth = displaymetrics.widthPixels;
		pager = (ViewPager) findViewById(R.id.pager);
		// The adapter must be set before the indicator is bound below, because the indicator reads
		// the page count from the pager's adapter.
		pager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
		
		// The circle indicator draws one dot per page, four here, and follows the pager's current
		// item as the user swipes.
		CirclePageIndicator circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		circlePageIndicator.setViewPager(pager);
		circlePageIndicator.setFillColor(Color.parseColor("#f96366"));
		circlePageIndicator.setStrokeColor(Color.parseColor("#ee2e32"));
		// Converts the radius from density-independent units to pixels: on a screen with density
		// 2.0 the dots get a 12 pixel radius, on density 3.0 an 18 pixel radius.
		final float density = getResources().getDisplayMetrics().density;
		circlePageIndicator.setRadius(6 * density);
	}

	/**
	 * Supplies the four grid pages; FragmentStatePagerAdapter may destroy off-screen pages and
	 * rebuild them later through getItem, so each page must be rebuildable from its position
	 * alone.
	 */
	@SuppressWarnings("deprecation")
	class FragmentAdapter extends FragmentStatePagerAdapter {
		/**
		 * Four pages, one per id array; positions 0 to 3 match the four switch cases in
		 * FrameFragment and in the click listener.
		 */
		public static final int FRAGMENT_COUNT = 4;

		public FragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Creates a fresh fragment for the requested position; the position travels in the
		 * fragment's arguments so it survives the fragment being rebuilt.
		 */
		@Override
		public Fragment getItem(int position) {
			return new FrameFragment(position);
		}

		@Override
		public int getCount() {
			return FRAGMENT_COUNT;
		}
	}

	/**
	 * Static so the system can recreate it with the no-argument constructor; all it needs from the
	 * outer class it reaches through getActivity().
	 */
	@SuppressWarnings("deprecation")
	public static class FrameFragment extends Fragment {

		/**
		 * Page index 0 to 3, filled from the arguments in onCreateView rather than from a
		 * constructor, so it is correct after recreation too.
		 */
		int num = 0;

		// The system makes the fragment again by this constructor when the screen is restored;
		// num comes back from the arguments.
		public FrameFragment() {
		}

		/**
		 * Stores the page index in the arguments Bundle instead of a field alone, because the
		 * framework keeps arguments across recreation but not ordinary fields.
		 */
		public FrameFragment(int num) {
			Bundle args = new Bundle();
			args.putInt("num", num);
			setArguments(args);
		}

		/**
		 * Inflates one grid page and binds it to the id array for its page index; the host must be
		 * a FrameSelectionActivity or the cast below fails.
		 */
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Read here, not in the constructor, so a fragment rebuilt through the no-argument
			// constructor still gets its page index back.
			num = getArguments().getInt("num");
			// Captured as final so the anonymous click listener below can use the activity's
			// arrays, pager and getImageCount.
			final FrameSelectionActivity activity = (FrameSelectionActivity) getActivity();
			View view = inflater.inflate(
					R.layout.stickers_grid_layout, container, false);
			GridView gridView = (GridView) view.findViewById(R.id.gridview);
			GridViewAdapter adapter = null;
			// Chooses the id array for this page; a num outside 0 to 3 matches no case and leaves
			// the adapter null.
			switch (num) {
			case 0:
				adapter = new GridViewAdapter(activity,
						activity.imageIDs1, null);
				break;
			case 1:
				adapter = new GridViewAdapter(activity,
						activity.imageIDs2, null);
				break;
			case 2:
				adapter = new GridViewAdapter(activity,
						activity.imageIDs3, null);
				break;
			case 3:
				adapter = new GridViewAdapter(activity,
						activity.imageIDs4, null);
				break;
			}
			gridView.setAdapter(adapter);
			// On a tap, turns the tapped cell into a frame id, computes its slot layout and
			// launches the gallery with it.
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					
					// Starting value if the current page matches no case; with four pages, one of
					// the cases below always runs.
					int imageCount = 1;
					// The array is chosen by the pager's current item, the page the user is
					// looking at, and position indexes into it; position 3 on page 1 gives
					// imageIDs2[3], which is frame47.
					switch (activity.pager.getCurrentItem()) {
					case 0:
						// getImageCount does two jobs: it returns the slot count and, as a side
						// effect, replaces the four slot arrays read a few lines below.
						imageCount=activity.getImageCount(activity.imageIDs1[position]);
						break;
					case 1:
						imageCount=activity.getImageCount(activity.imageIDs2[position]);
						break;
					case 2:
						imageCount=activity.getImageCount(activity.imageIDs3[position]);
						break;
					case 3:
						imageCount=activity.getImageCount(activity.imageIDs4[position]);
						break;
					}
					// Targets GalleryActivity; the extras below tell it this request comes from
					// the collage picker and how many photos it needs.
					Intent intent = new Intent(getActivity(),
							GalleryActivity.class);
					// Tags the request with GridViewAdapter's COLLAGE_IMAGE value under the key
					// call_from.
					intent.putExtra("call_from", GridViewAdapter.COLLAGE_IMAGE);
					intent.putExtra(COLLAGE_IMAGE_COUNT,imageCount);
					// The arrays go in a separate Bundle merged into the intent; they must be read
					// after getImageCount, otherwise they would still hold the previous tap's
					// layout or null.
					Bundle bundle=new Bundle();
					bundle.putIntArray(COLLAGE_FRAME_WIDTH, activity.frameWidth);
					bundle.putIntArray(COLLAGE_FRAME_HEIGHT, activity.frameHeight);
					bundle.putIntArray(COLLAGE_FRAME_CENTER_X, activity.frameCenterX);
					bundle.putIntArray(COLLAGE_FRAME_CENTER_Y, activity.frameCenterY);
					intent.putExtras(bundle);
					// Shows the slot count to the user, for example "image frame with count 4"
					// after tapping frame40.
					Toast.makeText(getActivity(), "image frame with count "+imageCount, Toast.LENGTH_LONG).show();
					// The gallery is started before this screen finishes, so it opens in place of
					// the picker rather than returning to it.
					startActivity(intent);
					getActivity().finish();
					activity.finish();
				}
			});
			return view;
		}
	}
	
	/**
	 * Maps a frame drawable id to its slot count and rebuilds the four slot arrays for it; every
	 * value is (int)(screenWidth * fraction), truncated toward zero, so with screenWidth 1080 a
	 * 0.33 fraction gives 356 and 0.66 gives 712.
	 */
	int getImageCount(int id){
		// Returned unchanged only when no case matches the id.
		int imageCount=1;
		// For an unlisted id no case runs, so the method returns 1 and leaves the four arrays as
		// they were: null before any frame was picked, otherwise the last layout.
		switch (id) {
		// Two side-by-side halves of the square: with screenWidth 1080, slot 0 is centred at (270,
		// 540) and slot 1 at (810, 540), each 540 wide and 1080 tall, so their edges meet at x
		// 540.
		case R.drawable.frame20:
			imageCount=2;
			// Each case allocates new arrays sized to its count, so lengths always match the
			// returned count and no values leak from a previous layout.
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterX[0]=(int) (screenWidth*0.25f);
			frameCenterY[0]=(int) (screenWidth*0.5f);
			frameWidth[0]=(int) (screenWidth*0.5f);
			frameHeight[0]=(int) (screenWidth*1f);
			frameCenterX[1]=(int) (screenWidth*0.75f);
			frameCenterY[1]=(int) (screenWidth*0.5f);
			frameWidth[1]=(int) (screenWidth*0.5f);
			frameHeight[1]=(int) (screenWidth*1f);
			break;
		// Left two-thirds and right third, both full height. With screenWidth 1080, slot 0 is 712
		// wide centred at x 356 and spans x 0 to 712; slot 1 is 356 wide centred at x 896 and
		// spans 718 to 1074, so truncation leaves the thirds a few pixels off.
		case R.drawable.frame21:
			imageCount=2;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterX[0]=(int) (screenWidth*0.33f);
			frameCenterY[0]=(int) (screenWidth*0.5f);
			frameWidth[0]=(int) (screenWidth*0.66f);
			frameHeight[0]=(int) (screenWidth*1f);
			frameCenterX[1]=(int) (screenWidth*0.83f);
			frameCenterY[1]=(int) (screenWidth*0.5f);
			frameWidth[1]=(int) (screenWidth*0.33f);
			frameHeight[1]=(int) (screenWidth*1f);
			break;
		// Left third and right two-thirds, both full height; the fractions 0.16 and 0.65 differ
		// from the 0.165 and 0.66 used by most other cases.
		case R.drawable.frame22:
			imageCount=2;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterX[0]=(int) (screenWidth*0.16f);
			frameCenterY[0]=(int) (screenWidth*0.5f);
			frameWidth[0]=(int) (screenWidth*0.33f);
			frameHeight[0]=(int) (screenWidth*1f);
			frameCenterX[1]=(int) (screenWidth*0.65f);
			frameCenterY[1]=(int) (screenWidth*0.5f);
			frameWidth[1]=(int) (screenWidth*0.65f);
			frameHeight[1]=(int) (screenWidth*1f);
			break;
		// Top and bottom halves, each full width: the same numbers as frame20 with x and y
		// swapped, written y-first.
		case R.drawable.frame23:
			imageCount=2;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.25f);
			frameCenterX[0]=(int) (screenWidth*0.5f);
			frameHeight[0]=(int) (screenWidth*0.5f);
			frameWidth[0]=(int) (screenWidth*1f);
			frameCenterY[1]=(int) (screenWidth*0.75f);
			frameCenterX[1]=(int) (screenWidth*0.5f);
			frameHeight[1]=(int) (screenWidth*0.5f);
			frameWidth[1]=(int) (screenWidth*1f);
			break;
		// A thin top band a third high and a full-width block below it about two-thirds high, the
		// vertical twin of frame22.
		case R.drawable.frame24:
			imageCount=2;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.16f);
			frameCenterX[0]=(int) (screenWidth*0.5f);
			frameHeight[0]=(int) (screenWidth*0.33f);
			frameWidth[0]=(int) (screenWidth*1f);
			frameCenterY[1]=(int) (screenWidth*0.65f);
			frameCenterX[1]=(int) (screenWidth*0.5f);
			frameHeight[1]=(int) (screenWidth*0.65f);
			frameWidth[1]=(int) (screenWidth*1f);
			break;
		// A two-thirds-high block on top and a third-high band below, both full width, the
		// vertical twin of frame21.
		case R.drawable.frame25:
			imageCount=2;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.33f);
			frameCenterX[0]=(int) (screenWidth*0.5f);
			frameHeight[0]=(int) (screenWidth*0.66f);
			frameWidth[0]=(int) (screenWidth*1f);
			frameCenterY[1]=(int) (screenWidth*0.83f);
			frameCenterX[1]=(int) (screenWidth*0.5f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameWidth[1]=(int) (screenWidth*1f);
			break;
		// Three full-width bands a third high each: with screenWidth 1080 the centres fall at y
		// 178, 540 and 896, and each band is 356 tall.
		case R.drawable.frame30:
			imageCount=3;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.165f);
			frameCenterX[0]=(int) (screenWidth*0.5f);
			frameHeight[0]=(int) (screenWidth*0.33f);
			frameWidth[0]=(int) (screenWidth*1f);
			frameCenterY[1]=(int) (screenWidth*0.5f);
			frameCenterX[1]=(int) (screenWidth*0.5f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameWidth[1]=(int) (screenWidth*1f);
			frameCenterY[2]=(int) (screenWidth*0.83f);
			frameCenterX[2]=(int) (screenWidth*0.5f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameWidth[2]=(int) (screenWidth*1f);
			break;
		// Three full-width bands of a quarter, a half and a quarter: with screenWidth 1080 they
		// are centred at y 135, 540 and 945 and are 270, 540 and 270 tall, so the edges at 270 and
		// 810 meet exactly.
		case R.drawable.frame31:
			imageCount=3;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.125f);
			frameCenterX[0]=(int) (screenWidth*0.5f);
			frameHeight[0]=(int) (screenWidth*0.25f);
			frameWidth[0]=(int) (screenWidth*1f);
			frameCenterY[1]=(int) (screenWidth*0.5f);
			frameCenterX[1]=(int) (screenWidth*0.5f);
			frameHeight[1]=(int) (screenWidth*0.5f);
			frameWidth[1]=(int) (screenWidth*1f);
			frameCenterY[2]=(int) (screenWidth*0.875f);
			frameCenterX[2]=(int) (screenWidth*0.5f);
			frameHeight[2]=(int) (screenWidth*0.25f);
			frameWidth[2]=(int) (screenWidth*1f);
			break;
		// Three full-height columns a third wide, centred at x 0.165, 0.5 and 0.83 of the width.
		case R.drawable.frame32:
			imageCount=3;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterX[0]=(int) (screenWidth*0.165f);
			frameCenterY[0]=(int) (screenWidth*0.5f);
			frameWidth[0]=(int) (screenWidth*0.33f);
			frameHeight[0]=(int) (screenWidth*1f);
			frameCenterX[1]=(int) (screenWidth*0.5f);
			frameCenterY[1]=(int) (screenWidth*0.5f);
			frameWidth[1]=(int) (screenWidth*0.33f);
			frameHeight[1]=(int) (screenWidth*1f);
			frameCenterX[2]=(int) (screenWidth*0.83f);
			frameCenterY[2]=(int) (screenWidth*0.5f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameHeight[2]=(int) (screenWidth*1f);
			break;
		// Three full-height columns of a quarter, a half and a quarter width, the sideways twin of
		// frame31.
		case R.drawable.frame33:
			imageCount=3;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterX[0]=(int) (screenWidth*0.125f);
			frameCenterY[0]=(int) (screenWidth*0.5f);
			frameWidth[0]=(int) (screenWidth*0.25f);
			frameHeight[0]=(int) (screenWidth*1f);
			frameCenterX[1]=(int) (screenWidth*0.5f);
			frameCenterY[1]=(int) (screenWidth*0.5f);
			frameWidth[1]=(int) (screenWidth*0.5f);
			frameHeight[1]=(int) (screenWidth*1f);
			frameCenterX[2]=(int) (screenWidth*0.875f);
			frameCenterY[2]=(int) (screenWidth*0.5f);
			frameWidth[2]=(int) (screenWidth*0.25f);
			frameHeight[2]=(int) (screenWidth*1f);
			break;
		// A full-width top half over two square halves: slot 0 covers the top, slots 1 and 2 are
		// the bottom-left and bottom-right squares.
		case R.drawable.frame34:
			imageCount=3;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterX[0]=(int) (screenWidth*0.5f);
			frameCenterY[0]=(int) (screenWidth*0.25f);
			frameWidth[0]=(int) (screenWidth*1f);
			frameHeight[0]=(int) (screenWidth*0.5f);
			frameCenterX[1]=(int) (screenWidth*0.25f);
			frameCenterY[1]=(int) (screenWidth*0.75f);
			frameWidth[1]=(int) (screenWidth*0.5f);
			frameHeight[1]=(int) (screenWidth*0.5f);
			frameCenterX[2]=(int) (screenWidth*0.75f);
			frameCenterY[2]=(int) (screenWidth*0.75f);
			frameWidth[2]=(int) (screenWidth*0.5f);
			frameHeight[2]=(int) (screenWidth*0.5f);
			break;
		// Two squares across the top and one full-width block across the bottom half, frame34
		// flipped upside down.
		case R.drawable.frame35:
			imageCount=3;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterX[0]=(int) (screenWidth*0.25f);
			frameCenterY[0]=(int) (screenWidth*0.25f);
			frameWidth[0]=(int) (screenWidth*0.5f);
			frameHeight[0]=(int) (screenWidth*0.5f);
			frameCenterX[1]=(int) (screenWidth*0.75f);
			frameCenterY[1]=(int) (screenWidth*0.25f);
			frameWidth[1]=(int) (screenWidth*0.5f);
			frameHeight[1]=(int) (screenWidth*0.5f);
			frameCenterX[2]=(int) (screenWidth*0.5f);
			frameCenterY[2]=(int) (screenWidth*0.75f);
			frameWidth[2]=(int) (screenWidth*1f);
			frameHeight[2]=(int) (screenWidth*0.5f);
			break;
		// Left half split into two stacked squares (slots 0 and 1), right half one full-height
		// column (slot 2).
		case R.drawable.frame36:
			imageCount=3;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.25f);
			frameCenterX[0]=(int) (screenWidth*0.25f);
			frameHeight[0]=(int) (screenWidth*0.5f);
			frameWidth[0]=(int) (screenWidth*0.5f);
			frameCenterY[1]=(int) (screenWidth*0.75f);
			frameCenterX[1]=(int) (screenWidth*0.25f);
			frameHeight[1]=(int) (screenWidth*0.5f);
			frameWidth[1]=(int) (screenWidth*0.5f);
			frameCenterY[2]=(int) (screenWidth*0.5f);
			frameCenterX[2]=(int) (screenWidth*0.75f);
			frameHeight[2]=(int) (screenWidth*1f);
			frameWidth[2]=(int) (screenWidth*0.5f);
			break;
		// Left half one full-height column (slot 0), right half two stacked squares (slots 1 and
		// 2).
		case R.drawable.frame37:
			imageCount=3;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.5f);
			frameCenterX[0]=(int) (screenWidth*0.25f);
			frameHeight[0]=(int) (screenWidth*1f);
			frameWidth[0]=(int) (screenWidth*0.5f);
			frameCenterY[1]=(int) (screenWidth*0.25f);
			frameCenterX[1]=(int) (screenWidth*0.75f);
			frameHeight[1]=(int) (screenWidth*0.5f);
			frameWidth[1]=(int) (screenWidth*0.5f);
			frameCenterY[2]=(int) (screenWidth*0.75f);
			frameCenterX[2]=(int) (screenWidth*0.75f);
			frameHeight[2]=(int) (screenWidth*0.5f);
			frameWidth[2]=(int) (screenWidth*0.5f);
			break;
		// A two-by-two grid of half squares in reading order: top-left, top-right, bottom-left,
		// bottom-right; with screenWidth 1080 every slot is 540 by 540.
		case R.drawable.frame40:
			imageCount=4;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.25f);
			frameCenterX[0]=(int) (screenWidth*0.25f);
			// The multiplier is a double literal here, so the product is computed in double before
			// truncation; for 0.5 the result is the same as with the float literal.
			frameHeight[0]=(int) (screenWidth*0.5);
			frameWidth[0]=(int) (screenWidth*0.5f);
			frameCenterY[1]=(int) (screenWidth*0.25f);
			frameCenterX[1]=(int) (screenWidth*0.75f);
			frameHeight[1]=(int) (screenWidth*0.5f);
			frameWidth[1]=(int) (screenWidth*0.5f);
			frameCenterY[2]=(int) (screenWidth*0.75f);
			frameCenterX[2]=(int) (screenWidth*0.25f);
			frameHeight[2]=(int) (screenWidth*0.5f);
			frameWidth[2]=(int) (screenWidth*0.5f);
			frameCenterY[3]=(int) (screenWidth*0.75f);
			frameCenterX[3]=(int) (screenWidth*0.75f);
			frameHeight[3]=(int) (screenWidth*0.5f);
			frameWidth[3]=(int) (screenWidth*0.5f);
			break;
		// Three bands stacked in the right two-thirds (slots 0 to 2, each a third high) and a
		// full-height left column a third wide as slot 3.
		case R.drawable.frame400:
			imageCount=4;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.165f);
			frameCenterX[0]=(int) (screenWidth*0.66f);
			frameHeight[0]=(int) (screenWidth*0.33);
			frameWidth[0]=(int) (screenWidth*0.66f);
			frameCenterY[1]=(int) (screenWidth*0.5f);
			frameCenterX[1]=(int) (screenWidth*0.66f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameWidth[1]=(int) (screenWidth*0.66f);
			frameCenterY[2]=(int) (screenWidth*0.83f);
			frameCenterX[2]=(int) (screenWidth*0.66f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameWidth[2]=(int) (screenWidth*0.66f);
			frameCenterY[3]=(int) (screenWidth*0.5f);
			frameCenterX[3]=(int) (screenWidth*0.165f);
			frameHeight[3]=(int) (screenWidth*1f);
			frameWidth[3]=(int) (screenWidth*0.33f);
			break;
		// Staggered halves: left column a tall upper cell (slot 0) over a short lower cell (slot
		// 2), right column a short upper cell (slot 1) over a tall lower cell (slot 3).
		case R.drawable.frame401:
			imageCount=4;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.33f);
			frameCenterX[0]=(int) (screenWidth*0.25f);
			frameHeight[0]=(int) (screenWidth*0.66);
			frameWidth[0]=(int) (screenWidth*0.5f);
			frameCenterY[1]=(int) (screenWidth*0.165f);
			frameCenterX[1]=(int) (screenWidth*0.75f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameWidth[1]=(int) (screenWidth*0.5f);
			frameCenterY[2]=(int) (screenWidth*0.83f);
			frameCenterX[2]=(int) (screenWidth*0.25f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameWidth[2]=(int) (screenWidth*0.5f);
			frameCenterY[3]=(int) (screenWidth*0.66f);
			frameCenterX[3]=(int) (screenWidth*0.75f);
			frameHeight[3]=(int) (screenWidth*0.66);
			frameWidth[3]=(int) (screenWidth*0.5f);
			break;
		// The left-right mirror of frame401: slot 0 is the tall upper cell on the right and slot 3
		// the tall lower cell on the left.
		case R.drawable.frame402:
			imageCount=4;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.33f);
			frameCenterX[0]=(int) (screenWidth*0.75f);
			frameHeight[0]=(int) (screenWidth*0.66);
			frameWidth[0]=(int) (screenWidth*0.5f);
			frameCenterY[1]=(int) (screenWidth*0.165f);
			frameCenterX[1]=(int) (screenWidth*0.25f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameWidth[1]=(int) (screenWidth*0.5f);
			frameCenterY[2]=(int) (screenWidth*0.83f);
			frameCenterX[2]=(int) (screenWidth*0.75f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameWidth[2]=(int) (screenWidth*0.5f);
			frameCenterY[3]=(int) (screenWidth*0.66f);
			frameCenterX[3]=(int) (screenWidth*0.25f);
			frameHeight[3]=(int) (screenWidth*0.66);
			frameWidth[3]=(int) (screenWidth*0.5f);
			break;
		// A full-width band on top, two half-width cells in the middle row and a full-width band
		// at the bottom, each a third high.
		case R.drawable.frame403:
			imageCount=4;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.165f);
			frameCenterX[0]=(int) (screenWidth*0.5f);
			frameHeight[0]=(int) (screenWidth*0.33);
			frameWidth[0]=(int) (screenWidth*1f);
			frameCenterY[1]=(int) (screenWidth*0.5f);
			frameCenterX[1]=(int) (screenWidth*0.25f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameWidth[1]=(int) (screenWidth*0.5f);
			frameCenterY[2]=(int) (screenWidth*0.5f);
			frameCenterX[2]=(int) (screenWidth*0.75f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameWidth[2]=(int) (screenWidth*0.5f);
			frameCenterY[3]=(int) (screenWidth*0.83f);
			frameCenterX[3]=(int) (screenWidth*0.5f);
			frameHeight[3]=(int) (screenWidth*0.33);
			frameWidth[3]=(int) (screenWidth*1f);
			break;
		// Five slots: a tall narrow cell top-left, a two-thirds square top-right, and three small
		// squares along the bottom row centred at x 0.165, 0.5 and 0.83.
		case R.drawable.frame404:
			imageCount=5;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.33f);
			frameCenterX[0]=(int) (screenWidth*0.165f);
			frameHeight[0]=(int) (screenWidth*0.66f);
			frameWidth[0]=(int) (screenWidth*0.33f);
			frameCenterY[1]=(int) (screenWidth*0.33f);
			frameCenterX[1]=(int) (screenWidth*0.66f);
			frameHeight[1]=(int) (screenWidth*0.66f);
			frameWidth[1]=(int) (screenWidth*0.66f);
			frameCenterX[2]=(int) (screenWidth*0.165f);
			frameCenterY[2]=(int) (screenWidth*0.83f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameCenterX[3]=(int) (screenWidth*0.5f);
			frameCenterY[3]=(int) (screenWidth*0.83f);
			frameWidth[3]=(int) (screenWidth*0.33);
			frameHeight[3]=(int) (screenWidth*0.33f);
			frameCenterX[4]=(int) (screenWidth*0.83f);
			frameCenterY[4]=(int) (screenWidth*0.83f);
			frameWidth[4]=(int) (screenWidth*0.33f);
			frameHeight[4]=(int) (screenWidth*0.33f);
			break;
		// Four full-height columns a quarter wide: with screenWidth 1080 they are centred at x
		// 135, 405, 675 and 945 and are 270 wide, tiling the square exactly.
		case R.drawable.frame405:
			imageCount=4;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.5f);
			frameCenterX[0]=(int) (screenWidth*0.125f);
			frameHeight[0]=(int) (screenWidth*1f);
			frameWidth[0]=(int) (screenWidth*0.25f);
			frameCenterY[1]=(int) (screenWidth*0.5f);
			frameCenterX[1]=(int) (screenWidth*0.375f);
			frameHeight[1]=(int) (screenWidth*1f);
			frameWidth[1]=(int) (screenWidth*0.25f);
			frameCenterX[2]=(int) (screenWidth*0.625f);
			frameCenterY[2]=(int) (screenWidth*0.5f);
			frameWidth[2]=(int) (screenWidth*0.25f);
			frameHeight[2]=(int) (screenWidth*1f);
			frameCenterX[3]=(int) (screenWidth*0.875f);
			frameCenterY[3]=(int) (screenWidth*0.5f);
			frameWidth[3]=(int) (screenWidth*0.25f);
			frameHeight[3]=(int) (screenWidth*1f);
			break;
		// A full-height left third, a middle third split into upper and lower halves, and a
		// full-height right third.
		case R.drawable.frame406:
			imageCount=4;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.5f);
			frameCenterX[0]=(int) (screenWidth*0.165f);
			frameHeight[0]=(int) (screenWidth*1f);
			frameWidth[0]=(int) (screenWidth*0.33f);
			frameCenterY[1]=(int) (screenWidth*0.25f);
			frameCenterX[1]=(int) (screenWidth*0.5f);
			frameHeight[1]=(int) (screenWidth*0.5f);
			frameWidth[1]=(int) (screenWidth*0.33f);
			frameCenterX[2]=(int) (screenWidth*0.5f);
			frameCenterY[2]=(int) (screenWidth*0.75f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameHeight[2]=(int) (screenWidth*0.5f);
			frameCenterX[3]=(int) (screenWidth*0.83f);
			frameCenterY[3]=(int) (screenWidth*0.5f);
			frameWidth[3]=(int) (screenWidth*0.33f);
			frameHeight[3]=(int) (screenWidth*1f);
			break;
		// A large square top-left about 0.65 of the width (slot 0), a tall cell to its right (slot
		// 1), a wide cell below it (slot 2) and a small square bottom-right (slot 3).
		case R.drawable.frame41:
			imageCount=4;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.33f);
			frameCenterX[0]=(int) (screenWidth*0.33f);
			frameHeight[0]=(int) (screenWidth*0.65);
			frameWidth[0]=(int) (screenWidth*0.65f);
			frameCenterY[1]=(int) (screenWidth*0.33f);
			frameCenterX[1]=(int) (screenWidth*0.83f);
			frameHeight[1]=(int) (screenWidth*0.65f);
			frameWidth[1]=(int) (screenWidth*0.33f);
			frameCenterY[2]=(int) (screenWidth*0.83f);
			frameCenterX[2]=(int) (screenWidth*0.33f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameWidth[2]=(int) (screenWidth*0.65f);
			frameCenterY[3]=(int) (screenWidth*0.83f);
			frameCenterX[3]=(int) (screenWidth*0.83f);
			frameHeight[3]=(int) (screenWidth*0.33f);
			frameWidth[3]=(int) (screenWidth*0.33f);
			break;
		// A small square top-left, a wide cell top-right, a tall cell bottom-left and a two-thirds
		// square bottom-right; slot 3 alone covers four ninths of the area.
		case R.drawable.frame42:
			imageCount=4;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterX[0]=(int) (screenWidth*0.165f);
			frameCenterY[0]=(int) (screenWidth*0.165f);
			frameWidth[0]=(int) (screenWidth*0.33f);
			frameHeight[0]=(int) (screenWidth*0.33f);
			frameCenterX[1]=(int) (screenWidth*0.66f);
			frameCenterY[1]=(int) (screenWidth*0.165f);
			frameWidth[1]=(int) (screenWidth*0.66f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameCenterX[2]=(int) (screenWidth*0.165f);
			frameCenterY[2]=(int) (screenWidth*0.66f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameHeight[2]=(int) (screenWidth*0.66f);
			frameCenterX[3]=(int) (screenWidth*0.66f);
			frameCenterY[3]=(int) (screenWidth*0.66f);
			frameWidth[3]=(int) (screenWidth*0.66f);
			frameHeight[3]=(int) (screenWidth*0.66f);
			break;
		// Two half-height rows: the top row is wide-left and narrow-right, the bottom row
		// narrow-left and wide-right.
		case R.drawable.frame43:
			imageCount=4;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterX[0]=(int) (screenWidth*0.33f);
			frameCenterY[0]=(int) (screenWidth*0.25f);
			frameWidth[0]=(int) (screenWidth*0.66f);
			frameHeight[0]=(int) (screenWidth*0.5f);
			frameCenterX[1]=(int) (screenWidth*0.83f);
			frameCenterY[1]=(int) (screenWidth*0.25f);
			frameWidth[1]=(int) (screenWidth*0.33f);
			frameHeight[1]=(int) (screenWidth*0.5f);
			frameCenterX[2]=(int) (screenWidth*0.165f);
			frameCenterY[2]=(int) (screenWidth*0.75f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameHeight[2]=(int) (screenWidth*0.5f);
			frameCenterX[3]=(int) (screenWidth*0.66f);
			frameCenterY[3]=(int) (screenWidth*0.75f);
			frameWidth[3]=(int) (screenWidth*0.66f);
			frameHeight[3]=(int) (screenWidth*0.5f);
			break;
		// Two half-height rows reversed from frame43: the top row narrow-left and wide-right, the
		// bottom row wide-left and narrow-right.
		case R.drawable.frame44:
			imageCount=4;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterX[0]=(int) (screenWidth*0.165f);
			frameCenterY[0]=(int) (screenWidth*0.25f);
			frameWidth[0]=(int) (screenWidth*0.33f);
			frameHeight[0]=(int) (screenWidth*0.5f);
			frameCenterX[1]=(int) (screenWidth*0.66f);
			frameCenterY[1]=(int) (screenWidth*0.25f);
			frameWidth[1]=(int) (screenWidth*0.66f);
			frameHeight[1]=(int) (screenWidth*0.5f);
			frameCenterX[2]=(int) (screenWidth*0.33f);
			frameCenterY[2]=(int) (screenWidth*0.75f);
			frameWidth[2]=(int) (screenWidth*0.66f);
			frameHeight[2]=(int) (screenWidth*0.5f);
			frameCenterX[3]=(int) (screenWidth*0.83f);
			frameCenterY[3]=(int) (screenWidth*0.75f);
			frameWidth[3]=(int) (screenWidth*0.33f);
			frameHeight[3]=(int) (screenWidth*0.5f);
			break;
		// A third-high top row (wide left, narrow right) over a two-thirds-high row (a square on
		// the left, a narrow column on the right).
		case R.drawable.frame45:
			imageCount=4;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.165f);
			frameCenterX[0]=(int) (screenWidth*0.33f);
			frameHeight[0]=(int) (screenWidth*0.33);
			frameWidth[0]=(int) (screenWidth*0.66f);
			frameCenterY[1]=(int) (screenWidth*0.165f);
			frameCenterX[1]=(int) (screenWidth*0.83f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameWidth[1]=(int) (screenWidth*0.33f);
			frameCenterY[2]=(int) (screenWidth*0.66f);
			frameCenterX[2]=(int) (screenWidth*0.33f);
			frameHeight[2]=(int) (screenWidth*0.66f);
			frameWidth[2]=(int) (screenWidth*0.66f);
			frameCenterY[3]=(int) (screenWidth*0.66f);
			frameCenterX[3]=(int) (screenWidth*0.83f);
			frameHeight[3]=(int) (screenWidth*0.66f);
			frameWidth[3]=(int) (screenWidth*0.33f);
			break;
		// A two-thirds-high top row (narrow column left, square right) over a third-high bottom
		// row (small square left, wide cell right).
		case R.drawable.frame46:
			imageCount=4;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterX[0]=(int) (screenWidth*0.165f);
			frameCenterY[0]=(int) (screenWidth*0.33f);
			frameHeight[0]=(int) (screenWidth*0.66);
			frameWidth[0]=(int) (screenWidth*0.33f);
			frameCenterY[1]=(int) (screenWidth*0.33f);
			frameCenterX[1]=(int) (screenWidth*0.66f);
			frameHeight[1]=(int) (screenWidth*0.66f);
			frameWidth[1]=(int) (screenWidth*0.66f);
			frameCenterY[2]=(int) (screenWidth*0.83f);
			frameCenterX[2]=(int) (screenWidth*0.165f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameCenterY[3]=(int) (screenWidth*0.83f);
			frameCenterX[3]=(int) (screenWidth*0.66f);
			frameHeight[3]=(int) (screenWidth*0.33f);
			frameWidth[3]=(int) (screenWidth*0.66f);
			break;
		// A full-width top half over a bottom half cut into three third-wide columns.
		case R.drawable.frame47:
			imageCount=4;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.25f);
			frameCenterX[0]=(int) (screenWidth*0.5f);
			frameHeight[0]=(int) (screenWidth*0.5);
			frameWidth[0]=(int) (screenWidth*1f);
			frameCenterY[1]=(int) (screenWidth*0.75f);
			frameCenterX[1]=(int) (screenWidth*0.165f);
			frameHeight[1]=(int) (screenWidth*0.5f);
			frameWidth[1]=(int) (screenWidth*0.33f);
			frameCenterY[2]=(int) (screenWidth*0.75f);
			frameCenterX[2]=(int) (screenWidth*0.5f);
			frameHeight[2]=(int) (screenWidth*0.5f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameCenterY[3]=(int) (screenWidth*0.75f);
			frameCenterX[3]=(int) (screenWidth*0.83f);
			frameHeight[3]=(int) (screenWidth*0.5f);
			frameWidth[3]=(int) (screenWidth*0.33f);
			break;
		// Three third-wide columns across the top half over a full-width bottom half, frame47
		// flipped.
		case R.drawable.frame48:
			imageCount=4;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.25f);
			frameCenterX[0]=(int) (screenWidth*0.165f);
			frameHeight[0]=(int) (screenWidth*0.5);
			frameWidth[0]=(int) (screenWidth*0.33f);
			frameCenterY[1]=(int) (screenWidth*0.25f);
			frameCenterX[1]=(int) (screenWidth*0.5f);
			frameHeight[1]=(int) (screenWidth*0.5f);
			frameWidth[1]=(int) (screenWidth*0.33f);
			frameCenterY[2]=(int) (screenWidth*0.25f);
			frameCenterX[2]=(int) (screenWidth*0.83f);
			frameHeight[2]=(int) (screenWidth*0.5f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameCenterY[3]=(int) (screenWidth*0.75f);
			frameCenterX[3]=(int) (screenWidth*0.5f);
			frameHeight[3]=(int) (screenWidth*0.5f);
			frameWidth[3]=(int) (screenWidth*1f);
			break;
		// The left two-thirds holds three stacked bands (slots 0 to 2) and the right third is one
		// full-height column (slot 3).
		case R.drawable.frame49:
			imageCount=4;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.165f);
			frameCenterX[0]=(int) (screenWidth*0.33f);
			frameHeight[0]=(int) (screenWidth*0.33);
			frameWidth[0]=(int) (screenWidth*0.66f);
			frameCenterY[1]=(int) (screenWidth*0.5f);
			frameCenterX[1]=(int) (screenWidth*0.33f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameWidth[1]=(int) (screenWidth*0.66f);
			frameCenterY[2]=(int) (screenWidth*0.83f);
			frameCenterX[2]=(int) (screenWidth*0.33f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameWidth[2]=(int) (screenWidth*0.66f);
			frameCenterY[3]=(int) (screenWidth*0.5f);
			frameCenterX[3]=(int) (screenWidth*0.83f);
			frameHeight[3]=(int) (screenWidth*1f);
			frameWidth[3]=(int) (screenWidth*0.33f);
			break;
		// Five full-width bands a fifth high: with screenWidth 1080 each is 216 tall and the first
		// three are centred at y 108, 324 and 540.
		case R.drawable.frame50:
			imageCount=5;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.1f);
			frameCenterX[0]=(int) (screenWidth*0.5f);
			frameHeight[0]=(int) (screenWidth*0.2);
			frameWidth[0]=(int) (screenWidth*1f);
			frameCenterY[1]=(int) (screenWidth*0.3f);
			frameCenterX[1]=(int) (screenWidth*0.5f);
			frameHeight[1]=(int) (screenWidth*0.2f);
			frameWidth[1]=(int) (screenWidth*1f);
			frameCenterY[2]=(int) (screenWidth*0.5f);
			frameCenterX[2]=(int) (screenWidth*0.5f);
			frameHeight[2]=(int) (screenWidth*0.2f);
			frameWidth[2]=(int) (screenWidth*1f);
			frameCenterY[3]=(int) (screenWidth*0.7f);
			frameCenterX[3]=(int) (screenWidth*0.5f);
			frameHeight[3]=(int) (screenWidth*0.2f);
			frameWidth[3]=(int) (screenWidth*1f);
			frameCenterY[4]=(int) (screenWidth*0.9f);
			frameCenterX[4]=(int) (screenWidth*0.5f);
			frameHeight[4]=(int) (screenWidth*0.2f);
			frameWidth[4]=(int) (screenWidth*1f);
			break;
		// A two-thirds square top-left, a wide band under it, and three small squares stacked down
		// the right third.
		case R.drawable.frame500:
			imageCount=5;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.33f);
			frameCenterX[0]=(int) (screenWidth*0.33f);
			frameHeight[0]=(int) (screenWidth*0.66f);
			frameWidth[0]=(int) (screenWidth*0.66f);
			frameCenterY[1]=(int) (screenWidth*0.83f);
			frameCenterX[1]=(int) (screenWidth*0.33f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameWidth[1]=(int) (screenWidth*0.66f);
			frameCenterY[2]=(int) (screenWidth*0.165f);
			frameCenterX[2]=(int) (screenWidth*0.83f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameCenterY[3]=(int) (screenWidth*0.5f);
			frameCenterX[3]=(int) (screenWidth*0.83f);
			frameHeight[3]=(int) (screenWidth*0.33);
			frameWidth[3]=(int) (screenWidth*0.33f);
			frameCenterY[4]=(int) (screenWidth*0.83f);
			frameCenterX[4]=(int) (screenWidth*0.83f);
			frameHeight[4]=(int) (screenWidth*0.33f);
			frameWidth[4]=(int) (screenWidth*0.33f);
			break;
		// A two-thirds square bottom-left (slot 0) under a wide band (slot 1), with three small
		// squares down the right third.
		case R.drawable.frame501:
			imageCount=5;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.66f);
			frameCenterX[0]=(int) (screenWidth*0.33f);
			frameHeight[0]=(int) (screenWidth*0.66f);
			frameWidth[0]=(int) (screenWidth*0.66f);
			frameCenterY[1]=(int) (screenWidth*0.165f);
			frameCenterX[1]=(int) (screenWidth*0.33f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameWidth[1]=(int) (screenWidth*0.66f);
			frameCenterY[2]=(int) (screenWidth*0.165f);
			frameCenterX[2]=(int) (screenWidth*0.83f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameCenterY[3]=(int) (screenWidth*0.5f);
			frameCenterX[3]=(int) (screenWidth*0.83f);
			frameHeight[3]=(int) (screenWidth*0.33);
			frameWidth[3]=(int) (screenWidth*0.33f);
			frameCenterY[4]=(int) (screenWidth*0.83f);
			frameCenterX[4]=(int) (screenWidth*0.83f);
			frameHeight[4]=(int) (screenWidth*0.33f);
			frameWidth[4]=(int) (screenWidth*0.33f);
			break;
		// A tall narrow cell top-right (slot 0) beside a two-thirds square top-left (slot 1), over
		// three small squares along the bottom.
		case R.drawable.frame502:
			imageCount=5;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.33f);
			frameCenterX[0]=(int) (screenWidth*0.83f);
			frameHeight[0]=(int) (screenWidth*0.66f);
			frameWidth[0]=(int) (screenWidth*0.33f);
			frameCenterY[1]=(int) (screenWidth*0.33f);
			frameCenterX[1]=(int) (screenWidth*0.33f);
			frameHeight[1]=(int) (screenWidth*0.66f);
			frameWidth[1]=(int) (screenWidth*0.66f);
			frameCenterX[2]=(int) (screenWidth*0.165f);
			frameCenterY[2]=(int) (screenWidth*0.83f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameCenterX[3]=(int) (screenWidth*0.5f);
			frameCenterY[3]=(int) (screenWidth*0.83f);
			frameWidth[3]=(int) (screenWidth*0.33);
			frameHeight[3]=(int) (screenWidth*0.33f);
			frameCenterX[4]=(int) (screenWidth*0.83f);
			frameCenterY[4]=(int) (screenWidth*0.83f);
			frameWidth[4]=(int) (screenWidth*0.33f);
			frameHeight[4]=(int) (screenWidth*0.33f);
			break;
		// The same values as the frame404 case: a tall narrow cell, a two-thirds square and three
		// small squares across the bottom.
		case R.drawable.frame503:
			imageCount=5;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.33f);
			frameCenterX[0]=(int) (screenWidth*0.165f);
			frameHeight[0]=(int) (screenWidth*0.66f);
			frameWidth[0]=(int) (screenWidth*0.33f);
			frameCenterY[1]=(int) (screenWidth*0.33f);
			frameCenterX[1]=(int) (screenWidth*0.66f);
			frameHeight[1]=(int) (screenWidth*0.66f);
			frameWidth[1]=(int) (screenWidth*0.66f);
			frameCenterX[2]=(int) (screenWidth*0.165f);
			frameCenterY[2]=(int) (screenWidth*0.83f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameCenterX[3]=(int) (screenWidth*0.5f);
			frameCenterY[3]=(int) (screenWidth*0.83f);
			frameWidth[3]=(int) (screenWidth*0.33);
			frameHeight[3]=(int) (screenWidth*0.33f);
			frameCenterX[4]=(int) (screenWidth*0.83f);
			frameCenterY[4]=(int) (screenWidth*0.83f);
			frameWidth[4]=(int) (screenWidth*0.33f);
			frameHeight[4]=(int) (screenWidth*0.33f);
			break;
		// A full-width block two-thirds high on top over four quarter-width cells a third high,
		// centred at x 0.125, 0.375, 0.625 and 0.875.
		case R.drawable.frame504:
			imageCount=5;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.33f);
			frameCenterX[0]=(int) (screenWidth*0.5f);
			frameHeight[0]=(int) (screenWidth*0.66f);
			frameWidth[0]=(int) (screenWidth*1f);
			frameCenterY[1]=(int) (screenWidth*0.83f);
			frameCenterX[1]=(int) (screenWidth*0.125f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameWidth[1]=(int) (screenWidth*0.25f);
			frameCenterY[2]=(int) (screenWidth*0.83f);
			frameCenterX[2]=(int) (screenWidth*0.375f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameWidth[2]=(int) (screenWidth*0.25f);
			frameCenterY[3]=(int) (screenWidth*0.83f);
			frameCenterX[3]=(int) (screenWidth*0.625f);
			frameHeight[3]=(int) (screenWidth*0.33);
			frameWidth[3]=(int) (screenWidth*0.25f);
			frameCenterY[4]=(int) (screenWidth*0.83f);
			frameCenterX[4]=(int) (screenWidth*0.875f);
			frameHeight[4]=(int) (screenWidth*0.33f);
			frameWidth[4]=(int) (screenWidth*0.25f);
			break;
		// A full-height block two-thirds wide on the left beside four quarter-high cells stacked
		// in the right third.
		case R.drawable.frame505:
			imageCount=5;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterX[0]=(int) (screenWidth*0.33f);
			frameCenterY[0]=(int) (screenWidth*0.5f);
			frameWidth[0]=(int) (screenWidth*0.66f);
			frameHeight[0]=(int) (screenWidth*1f);
			frameCenterX[1]=(int) (screenWidth*0.83f);
			frameCenterY[1]=(int) (screenWidth*0.125f);
			frameWidth[1]=(int) (screenWidth*0.33f);
			frameHeight[1]=(int) (screenWidth*0.25f);
			frameCenterX[2]=(int) (screenWidth*0.83f);
			frameCenterY[2]=(int) (screenWidth*0.375f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameHeight[2]=(int) (screenWidth*0.25f);
			frameCenterX[3]=(int) (screenWidth*0.83f);
			frameCenterY[3]=(int) (screenWidth*0.625f);
			// The double multiplier 0.33 truncates to the same width as the 0.33f used for the
			// other cells: 356 with screenWidth 1080.
			frameWidth[3]=(int) (screenWidth*0.33);
			frameHeight[3]=(int) (screenWidth*0.25f);
			frameCenterX[4]=(int) (screenWidth*0.83f);
			frameCenterY[4]=(int) (screenWidth*0.875f);
			frameWidth[4]=(int) (screenWidth*0.33f);
			frameHeight[4]=(int) (screenWidth*0.25f);
			break;
		// Four quarter-width cells a third high across the top (slots 1 to 4) over a full-width
		// block two-thirds high (slot 0).
		case R.drawable.frame506:
			imageCount=5;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.66f);
			frameCenterX[0]=(int) (screenWidth*0.5f);
			frameHeight[0]=(int) (screenWidth*0.66f);
			frameWidth[0]=(int) (screenWidth*1f);
			frameCenterY[1]=(int) (screenWidth*0.165f);
			frameCenterX[1]=(int) (screenWidth*0.125f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameWidth[1]=(int) (screenWidth*0.25f);
			frameCenterY[2]=(int) (screenWidth*0.165f);
			frameCenterX[2]=(int) (screenWidth*0.375f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameWidth[2]=(int) (screenWidth*0.25f);
			frameCenterY[3]=(int) (screenWidth*0.165f);
			frameCenterX[3]=(int) (screenWidth*0.625f);
			frameHeight[3]=(int) (screenWidth*0.33);
			frameWidth[3]=(int) (screenWidth*0.25f);
			frameCenterY[4]=(int) (screenWidth*0.165f);
			frameCenterX[4]=(int) (screenWidth*0.875f);
			frameHeight[4]=(int) (screenWidth*0.33f);
			frameWidth[4]=(int) (screenWidth*0.25f);
			break;
		// Four quarter-high cells stacked in the left third (slots 1 to 4) beside a full-height
		// block two-thirds wide on the right (slot 0).
		case R.drawable.frame507:
			imageCount=5;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterX[0]=(int) (screenWidth*0.66f);
			frameCenterY[0]=(int) (screenWidth*0.5f);
			frameWidth[0]=(int) (screenWidth*0.66f);
			frameHeight[0]=(int) (screenWidth*1f);
			frameCenterX[1]=(int) (screenWidth*0.165f);
			frameCenterY[1]=(int) (screenWidth*0.125f);
			frameWidth[1]=(int) (screenWidth*0.33f);
			frameHeight[1]=(int) (screenWidth*0.25f);
			frameCenterX[2]=(int) (screenWidth*0.165f);
			frameCenterY[2]=(int) (screenWidth*0.375f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameHeight[2]=(int) (screenWidth*0.25f);
			frameCenterX[3]=(int) (screenWidth*0.165f);
			frameCenterY[3]=(int) (screenWidth*0.625f);
			frameWidth[3]=(int) (screenWidth*0.33);
			frameHeight[3]=(int) (screenWidth*0.25f);
			frameCenterX[4]=(int) (screenWidth*0.165f);
			frameCenterY[4]=(int) (screenWidth*0.875f);
			frameWidth[4]=(int) (screenWidth*0.33f);
			frameHeight[4]=(int) (screenWidth*0.25f);
			break;
		// Five full-height columns a fifth wide, the sideways twin of frame50: with screenWidth
		// 1080 each is 216 wide.
		case R.drawable.frame51:
			imageCount=5;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterX[0]=(int) (screenWidth*0.1f);
			frameCenterY[0]=(int) (screenWidth*0.5f);
			frameWidth[0]=(int) (screenWidth*0.2);
			frameHeight[0]=(int) (screenWidth*1f);
			frameCenterX[1]=(int) (screenWidth*0.3f);
			frameCenterY[1]=(int) (screenWidth*0.5f);
			frameWidth[1]=(int) (screenWidth*0.2f);
			frameHeight[1]=(int) (screenWidth*1f);
			frameCenterX[2]=(int) (screenWidth*0.5f);
			frameCenterY[2]=(int) (screenWidth*0.5f);
			frameWidth[2]=(int) (screenWidth*0.2f);
			frameHeight[2]=(int) (screenWidth*1f);
			frameCenterX[3]=(int) (screenWidth*0.7f);
			frameCenterY[3]=(int) (screenWidth*0.5f);
			frameWidth[3]=(int) (screenWidth*0.2f);
			frameHeight[3]=(int) (screenWidth*1f);
			frameCenterX[4]=(int) (screenWidth*0.9f);
			frameCenterY[4]=(int) (screenWidth*0.5f);
			frameWidth[4]=(int) (screenWidth*0.2f);
			frameHeight[4]=(int) (screenWidth*1f);
			break;
		// The left half holds three third-high bands (slots 0 to 2) and the right half two stacked
		// squares (slots 3 and 4).
		case R.drawable.frame52:
			imageCount=5;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.165f);
			frameCenterX[0]=(int) (screenWidth*0.25f);
			frameHeight[0]=(int) (screenWidth*0.33);
			frameWidth[0]=(int) (screenWidth*0.5f);
			frameCenterY[1]=(int) (screenWidth*0.5f);
			frameCenterX[1]=(int) (screenWidth*0.25f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameWidth[1]=(int) (screenWidth*0.5f);
			frameCenterY[2]=(int) (screenWidth*0.83f);
			frameCenterX[2]=(int) (screenWidth*0.25f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameWidth[2]=(int) (screenWidth*0.5f);
			frameCenterY[3]=(int) (screenWidth*0.25f);
			frameCenterX[3]=(int) (screenWidth*0.75f);
			frameHeight[3]=(int) (screenWidth*0.5f);
			frameWidth[3]=(int) (screenWidth*0.5f);
			frameCenterY[4]=(int) (screenWidth*0.75f);
			frameCenterX[4]=(int) (screenWidth*0.75f);
			frameHeight[4]=(int) (screenWidth*0.5f);
			frameWidth[4]=(int) (screenWidth*0.5f);
			break;
		// The top half holds three third-wide columns (slots 0 to 2) and the bottom half two
		// squares side by side (slots 3 and 4).
		case R.drawable.frame53:
			imageCount=5;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.25f);
			frameCenterX[0]=(int) (screenWidth*0.165f);
			frameHeight[0]=(int) (screenWidth*0.5);
			frameWidth[0]=(int) (screenWidth*0.33f);
			frameCenterY[1]=(int) (screenWidth*0.25f);
			frameCenterX[1]=(int) (screenWidth*0.5f);
			frameHeight[1]=(int) (screenWidth*0.5f);
			frameWidth[1]=(int) (screenWidth*0.33f);
			frameCenterY[2]=(int) (screenWidth*0.25f);
			frameCenterX[2]=(int) (screenWidth*0.83f);
			frameHeight[2]=(int) (screenWidth*0.5f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameCenterY[3]=(int) (screenWidth*0.75f);
			frameCenterX[3]=(int) (screenWidth*0.25f);
			frameHeight[3]=(int) (screenWidth*0.5f);
			frameWidth[3]=(int) (screenWidth*0.5f);
			frameCenterY[4]=(int) (screenWidth*0.75f);
			frameCenterX[4]=(int) (screenWidth*0.75f);
			frameHeight[4]=(int) (screenWidth*0.5f);
			frameWidth[4]=(int) (screenWidth*0.5f);
			break;
		// The left-right mirror of frame52: three bands in the right half, two stacked squares in
		// the left half.
		case R.drawable.frame54:
			imageCount=5;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.165f);
			frameCenterX[0]=(int) (screenWidth*0.75f);
			frameHeight[0]=(int) (screenWidth*0.33);
			frameWidth[0]=(int) (screenWidth*0.5f);
			frameCenterY[1]=(int) (screenWidth*0.5f);
			frameCenterX[1]=(int) (screenWidth*0.75f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameWidth[1]=(int) (screenWidth*0.5f);
			frameCenterY[2]=(int) (screenWidth*0.83f);
			frameCenterX[2]=(int) (screenWidth*0.75f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameWidth[2]=(int) (screenWidth*0.5f);
			frameCenterY[3]=(int) (screenWidth*0.25f);
			frameCenterX[3]=(int) (screenWidth*0.25f);
			frameHeight[3]=(int) (screenWidth*0.5f);
			frameWidth[3]=(int) (screenWidth*0.5f);
			frameCenterY[4]=(int) (screenWidth*0.75f);
			frameCenterX[4]=(int) (screenWidth*0.25f);
			frameHeight[4]=(int) (screenWidth*0.5f);
			frameWidth[4]=(int) (screenWidth*0.5f);
			break;
		// The upside-down twin of frame53: three columns across the bottom half (slots 0 to 2),
		// two squares across the top half (slots 3 and 4).
		case R.drawable.frame55:
			imageCount=5;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.75f);
			frameCenterX[0]=(int) (screenWidth*0.165f);
			frameHeight[0]=(int) (screenWidth*0.5);
			frameWidth[0]=(int) (screenWidth*0.33f);
			frameCenterY[1]=(int) (screenWidth*0.75f);
			frameCenterX[1]=(int) (screenWidth*0.5f);
			frameHeight[1]=(int) (screenWidth*0.5f);
			frameWidth[1]=(int) (screenWidth*0.33f);
			frameCenterY[2]=(int) (screenWidth*0.75f);
			frameCenterX[2]=(int) (screenWidth*0.83f);
			frameHeight[2]=(int) (screenWidth*0.5f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameCenterY[3]=(int) (screenWidth*0.25f);
			frameCenterX[3]=(int) (screenWidth*0.25f);
			frameHeight[3]=(int) (screenWidth*0.5f);
			frameWidth[3]=(int) (screenWidth*0.5f);
			frameCenterY[4]=(int) (screenWidth*0.25f);
			frameCenterX[4]=(int) (screenWidth*0.75f);
			frameHeight[4]=(int) (screenWidth*0.5f);
			frameWidth[4]=(int) (screenWidth*0.5f);
			break;
		// Three third-high rows: two half-width cells on top, one full-width band in the middle,
		// two half-width cells at the bottom.
		case R.drawable.frame56:
			imageCount=5;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.165f);
			frameCenterX[0]=(int) (screenWidth*0.25f);
			frameHeight[0]=(int) (screenWidth*0.33);
			frameWidth[0]=(int) (screenWidth*0.5f);
			frameCenterY[1]=(int) (screenWidth*0.165f);
			frameCenterX[1]=(int) (screenWidth*0.75f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameWidth[1]=(int) (screenWidth*0.5f);
			frameCenterY[2]=(int) (screenWidth*0.5f);
			frameCenterX[2]=(int) (screenWidth*0.5f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameWidth[2]=(int) (screenWidth*1f);
			frameCenterY[3]=(int) (screenWidth*0.83f);
			frameCenterX[3]=(int) (screenWidth*0.25f);
			frameHeight[3]=(int) (screenWidth*0.33f);
			frameWidth[3]=(int) (screenWidth*0.5f);
			frameCenterY[4]=(int) (screenWidth*0.83f);
			frameCenterX[4]=(int) (screenWidth*0.75f);
			frameHeight[4]=(int) (screenWidth*0.33f);
			frameWidth[4]=(int) (screenWidth*0.5f);
			break;
		// Three third-wide columns: two stacked halves on the left, one full-height column in the
		// middle, two stacked halves on the right.
		case R.drawable.frame57:
			imageCount=5;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterX[0]=(int) (screenWidth*0.165f);
			frameCenterY[0]=(int) (screenWidth*0.25f);
			frameWidth[0]=(int) (screenWidth*0.33);
			frameHeight[0]=(int) (screenWidth*0.5f);
			frameCenterX[1]=(int) (screenWidth*0.165f);
			frameCenterY[1]=(int) (screenWidth*0.75f);
			frameWidth[1]=(int) (screenWidth*0.33f);
			frameHeight[1]=(int) (screenWidth*0.5f);
			frameCenterX[2]=(int) (screenWidth*0.5f);
			frameCenterY[2]=(int) (screenWidth*0.5f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameHeight[2]=(int) (screenWidth*1f);
			frameCenterX[3]=(int) (screenWidth*0.83f);
			frameCenterY[3]=(int) (screenWidth*0.25f);
			frameWidth[3]=(int) (screenWidth*0.33f);
			frameHeight[3]=(int) (screenWidth*0.5f);
			frameCenterX[4]=(int) (screenWidth*0.83f);
			frameCenterY[4]=(int) (screenWidth*0.75f);
			frameWidth[4]=(int) (screenWidth*0.33f);
			frameHeight[4]=(int) (screenWidth*0.5f);
			break;
		// A full-width band on top, three small squares in the middle row and a full-width band at
		// the bottom.
		case R.drawable.frame58:
			imageCount=5;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.165f);
			frameCenterX[0]=(int) (screenWidth*0.5f);
			frameHeight[0]=(int) (screenWidth*0.33);
			frameWidth[0]=(int) (screenWidth*1f);
			frameCenterY[1]=(int) (screenWidth*0.5f);
			frameCenterX[1]=(int) (screenWidth*0.165f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameWidth[1]=(int) (screenWidth*0.33f);
			frameCenterY[2]=(int) (screenWidth*0.5f);
			frameCenterX[2]=(int) (screenWidth*0.5f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameCenterY[3]=(int) (screenWidth*0.5f);
			frameCenterX[3]=(int) (screenWidth*0.83f);
			frameHeight[3]=(int) (screenWidth*0.33f);
			frameWidth[3]=(int) (screenWidth*0.33f);
			frameCenterY[4]=(int) (screenWidth*0.83f);
			frameCenterX[4]=(int) (screenWidth*0.5f);
			frameHeight[4]=(int) (screenWidth*0.33f);
			frameWidth[4]=(int) (screenWidth*1f);
			break;
		// A full-height column on the left, three small squares stacked in the middle column and a
		// full-height column on the right.
		case R.drawable.frame59:
			imageCount=5;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterX[0]=(int) (screenWidth*0.165f);
			frameCenterY[0]=(int) (screenWidth*0.5f);
			frameWidth[0]=(int) (screenWidth*0.33);
			frameHeight[0]=(int) (screenWidth*1f);
			frameCenterX[1]=(int) (screenWidth*0.5f);
			frameCenterY[1]=(int) (screenWidth*0.165f);
			frameWidth[1]=(int) (screenWidth*0.33f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameCenterX[2]=(int) (screenWidth*0.5f);
			frameCenterY[2]=(int) (screenWidth*0.5f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameCenterX[3]=(int) (screenWidth*0.5f);
			frameCenterY[3]=(int) (screenWidth*0.83f);
			frameWidth[3]=(int) (screenWidth*0.33f);
			frameHeight[3]=(int) (screenWidth*0.33f);
			frameCenterX[4]=(int) (screenWidth*0.83f);
			frameCenterY[4]=(int) (screenWidth*0.5f);
			frameWidth[4]=(int) (screenWidth*0.33f);
			frameHeight[4]=(int) (screenWidth*1f);
			break;
		// A three-by-two grid: three third-wide columns by two half-high rows, in row order, so
		// slots 0 to 2 form the top row and 3 to 5 the bottom.
		case R.drawable.frame60:
			imageCount=6;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterX[0]=(int) (screenWidth*0.165f);
			frameCenterY[0]=(int) (screenWidth*0.25f);
			frameWidth[0]=(int) (screenWidth*0.33);
			frameHeight[0]=(int) (screenWidth*0.5f);
			frameCenterX[1]=(int) (screenWidth*0.5f);
			frameCenterY[1]=(int) (screenWidth*0.25f);
			frameWidth[1]=(int) (screenWidth*0.33f);
			frameHeight[1]=(int) (screenWidth*0.5f);
			frameCenterX[2]=(int) (screenWidth*0.83f);
			frameCenterY[2]=(int) (screenWidth*0.25f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameHeight[2]=(int) (screenWidth*0.5f);
			frameCenterX[3]=(int) (screenWidth*0.165f);
			frameCenterY[3]=(int) (screenWidth*0.75f);
			frameWidth[3]=(int) (screenWidth*0.33f);
			frameHeight[3]=(int) (screenWidth*0.5f);
			frameCenterX[4]=(int) (screenWidth*0.5f);
			frameCenterY[4]=(int) (screenWidth*0.75f);
			frameWidth[4]=(int) (screenWidth*0.33f);
			frameHeight[4]=(int) (screenWidth*0.5f);
			frameCenterX[5]=(int) (screenWidth*0.83f);
			frameCenterY[5]=(int) (screenWidth*0.75f);
			frameWidth[5]=(int) (screenWidth*0.33f);
			frameHeight[5]=(int) (screenWidth*0.5f);
			break;
		// A three-by-three grid of small squares with the bottom-right two-by-two block merged:
		// slots 0 to 2 are the top row, 3 and 4 the left column below it, slot 5 the large square.
		case R.drawable.frame600:
			imageCount=6;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterX[0]=(int) (screenWidth*0.165f);
			frameCenterY[0]=(int) (screenWidth*0.165f);
			frameWidth[0]=(int) (screenWidth*0.33f);
			frameHeight[0]=(int) (screenWidth*0.33f);
			frameCenterX[1]=(int) (screenWidth*0.5f);
			frameCenterY[1]=(int) (screenWidth*0.165f);
			frameWidth[1]=(int) (screenWidth*0.33f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameCenterX[2]=(int) (screenWidth*0.83f);
			frameCenterY[2]=(int) (screenWidth*0.165f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameCenterX[3]=(int) (screenWidth*0.165f);
			frameCenterY[3]=(int) (screenWidth*0.5f);
			frameWidth[3]=(int) (screenWidth*0.33f);
			frameHeight[3]=(int) (screenWidth*0.33f);
			frameCenterX[4]=(int) (screenWidth*0.165f);
			frameCenterY[4]=(int) (screenWidth*0.83f);
			frameWidth[4]=(int) (screenWidth*0.33);
			frameHeight[4]=(int) (screenWidth*0.33f);
			frameCenterX[5]=(int) (screenWidth*0.66f);
			frameCenterY[5]=(int) (screenWidth*0.66f);
			frameWidth[5]=(int) (screenWidth*0.66f);
			frameHeight[5]=(int) (screenWidth*0.66f);
			break;
		// Small squares down the left column (slots 0 to 2) and along the bottom (slots 3 and 4),
		// with a two-thirds square in the top-right as slot 5.
		case R.drawable.frame601:
			imageCount=6;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterX[0]=(int) (screenWidth*0.165f);
			frameCenterY[0]=(int) (screenWidth*0.165f);
			frameWidth[0]=(int) (screenWidth*0.33f);
			frameHeight[0]=(int) (screenWidth*0.33f);
			frameCenterX[1]=(int) (screenWidth*0.165f);
			frameCenterY[1]=(int) (screenWidth*0.5f);
			frameWidth[1]=(int) (screenWidth*0.33f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameCenterX[2]=(int) (screenWidth*0.165f);
			frameCenterY[2]=(int) (screenWidth*0.83f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameCenterX[3]=(int) (screenWidth*0.5f);
			frameCenterY[3]=(int) (screenWidth*0.83f);
			frameWidth[3]=(int) (screenWidth*0.33f);
			frameHeight[3]=(int) (screenWidth*0.33f);
			frameCenterX[4]=(int) (screenWidth*0.83f);
			frameCenterY[4]=(int) (screenWidth*0.83f);
			frameWidth[4]=(int) (screenWidth*0.33);
			frameHeight[4]=(int) (screenWidth*0.33f);
			frameCenterX[5]=(int) (screenWidth*0.66f);
			frameCenterY[5]=(int) (screenWidth*0.33f);
			frameWidth[5]=(int) (screenWidth*0.66f);
			frameHeight[5]=(int) (screenWidth*0.66f);
			break;
		// Small squares across the top (slots 0 to 2) and down the right column (slots 3 and 4),
		// with a two-thirds square in the bottom-left as slot 5.
		case R.drawable.frame602:
			imageCount=6;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.165f);
			frameCenterX[0]=(int) (screenWidth*0.165f);
			frameHeight[0]=(int) (screenWidth*0.33f);
			frameWidth[0]=(int) (screenWidth*0.33f);
			frameCenterY[1]=(int) (screenWidth*0.165f);
			frameCenterX[1]=(int) (screenWidth*0.5f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameWidth[1]=(int) (screenWidth*0.33f);
			frameCenterY[2]=(int) (screenWidth*0.165f);
			frameCenterX[2]=(int) (screenWidth*0.83f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameCenterY[3]=(int) (screenWidth*0.5f);
			frameCenterX[3]=(int) (screenWidth*0.83f);
			frameHeight[3]=(int) (screenWidth*0.33f);
			frameWidth[3]=(int) (screenWidth*0.33f);
			frameCenterY[4]=(int) (screenWidth*0.83f);
			frameCenterX[4]=(int) (screenWidth*0.83f);
			frameHeight[4]=(int) (screenWidth*0.33);
			frameWidth[4]=(int) (screenWidth*0.33f);
			frameCenterY[5]=(int) (screenWidth*0.66f);
			frameCenterX[5]=(int) (screenWidth*0.33f);
			frameHeight[5]=(int) (screenWidth*0.66f);
			frameWidth[5]=(int) (screenWidth*0.66f);
			break;
		// Small squares down the right column and along the bottom row (slots 0 to 4), with a
		// two-thirds square in the top-left as slot 5.
		case R.drawable.frame603:
			imageCount=6;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterX[0]=(int) (screenWidth*0.83f);
			frameCenterY[0]=(int) (screenWidth*0.165f);
			frameWidth[0]=(int) (screenWidth*0.33f);
			frameHeight[0]=(int) (screenWidth*0.33f);
			frameCenterX[1]=(int) (screenWidth*0.83f);
			frameCenterY[1]=(int) (screenWidth*0.5f);
			frameWidth[1]=(int) (screenWidth*0.33f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameCenterX[2]=(int) (screenWidth*0.165f);
			frameCenterY[2]=(int) (screenWidth*0.83f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameCenterX[3]=(int) (screenWidth*0.5f);
			frameCenterY[3]=(int) (screenWidth*0.83f);
			frameWidth[3]=(int) (screenWidth*0.33f);
			frameHeight[3]=(int) (screenWidth*0.33f);
			frameCenterX[4]=(int) (screenWidth*0.83f);
			frameCenterY[4]=(int) (screenWidth*0.83f);
			frameWidth[4]=(int) (screenWidth*0.33);
			frameHeight[4]=(int) (screenWidth*0.33f);
			frameCenterX[5]=(int) (screenWidth*0.33f);
			frameCenterY[5]=(int) (screenWidth*0.33f);
			frameWidth[5]=(int) (screenWidth*0.66f);
			frameHeight[5]=(int) (screenWidth*0.66f);
			break;
		// Two half-high rows, each a wide cell plus two stacked quarter-high cells: top row wide
		// cell right (slot 0) with narrow cells left (1, 2), bottom row wide cell left (slot 3)
		// with narrow cells right (4, 5).
		case R.drawable.frame604:
			imageCount=6;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.25f);
			frameCenterX[0]=(int) (screenWidth*0.66f);
			frameHeight[0]=(int) (screenWidth*0.5f);
			frameWidth[0]=(int) (screenWidth*0.66f);
			frameCenterY[1]=(int) (screenWidth*0.125f);
			frameCenterX[1]=(int) (screenWidth*0.165f);
			frameHeight[1]=(int) (screenWidth*0.25f);
			frameWidth[1]=(int) (screenWidth*0.33f);
			frameCenterY[2]=(int) (screenWidth*0.375f);
			frameCenterX[2]=(int) (screenWidth*0.165f);
			frameHeight[2]=(int) (screenWidth*0.25f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameCenterY[3]=(int) (screenWidth*0.75f);
			frameCenterX[3]=(int) (screenWidth*0.33f);
			frameHeight[3]=(int) (screenWidth*0.5f);
			frameWidth[3]=(int) (screenWidth*0.66f);
			frameCenterY[4]=(int) (screenWidth*0.625f);
			frameCenterX[4]=(int) (screenWidth*0.83f);
			frameHeight[4]=(int) (screenWidth*0.25);
			frameWidth[4]=(int) (screenWidth*0.33f);
			frameCenterY[5]=(int) (screenWidth*0.875f);
			frameCenterX[5]=(int) (screenWidth*0.83f);
			frameHeight[5]=(int) (screenWidth*0.25f);
			frameWidth[5]=(int) (screenWidth*0.33f);
			break;
		// The left-right mirror of frame604: wide cell top-left (slot 0) and bottom-right (slot
		// 3), narrow stacked cells top-right (1, 2) and bottom-left (4, 5).
		case R.drawable.frame605:
			imageCount=6;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.25f);
			frameCenterX[0]=(int) (screenWidth*0.33f );
			frameHeight[0]=(int) (screenWidth*0.5f);
			frameWidth[0]=(int) (screenWidth*0.66f);
			frameCenterY[1]=(int) (screenWidth*0.125f);
			frameCenterX[1]=(int) (screenWidth*0.83f);
			frameHeight[1]=(int) (screenWidth*0.25f);
			frameWidth[1]=(int) (screenWidth*0.33f);
			frameCenterY[2]=(int) (screenWidth*0.375f);
			frameCenterX[2]=(int) (screenWidth*0.83f);
			frameHeight[2]=(int) (screenWidth*0.25f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameCenterY[3]=(int) (screenWidth*0.75f);
			frameCenterX[3]=(int) (screenWidth*0.66f);
			frameHeight[3]=(int) (screenWidth*0.5f);
			frameWidth[3]=(int) (screenWidth*0.66f);
			frameCenterY[4]=(int) (screenWidth*0.625f);
			frameCenterX[4]=(int) (screenWidth*0.165f);
			frameHeight[4]=(int) (screenWidth*0.25);
			frameWidth[4]=(int) (screenWidth*0.33f);
			frameCenterY[5]=(int) (screenWidth*0.875f);
			frameCenterX[5]=(int) (screenWidth*0.165f);
			frameHeight[5]=(int) (screenWidth*0.25f);
			frameWidth[5]=(int) (screenWidth*0.33f);
			break;
		// Three small squares across the top (slots 3 to 5), a tall narrow cell down the left
		// (slot 2), and two wide bands stacked to its right (slots 1 and 0, middle then bottom).
		case R.drawable.frame606:
			imageCount=6;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterX[0]=(int) (screenWidth*0.66f);
			frameCenterY[0]=(int) (screenWidth*0.83f);
			frameWidth[0]=(int) (screenWidth*0.66f);
			frameHeight[0]=(int) (screenWidth*0.33f);
			frameCenterX[1]=(int) (screenWidth*0.66f);
			frameCenterY[1]=(int) (screenWidth*0.5f);
			frameWidth[1]=(int) (screenWidth*0.66f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameCenterX[2]=(int) (screenWidth*0.165f);
			frameCenterY[2]=(int) (screenWidth*0.66f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameHeight[2]=(int) (screenWidth*0.66f);
			frameCenterX[3]=(int) (screenWidth*0.165f);
			frameCenterY[3]=(int) (screenWidth*0.165f);
			frameWidth[3]=(int) (screenWidth*0.33f);
			frameHeight[3]=(int) (screenWidth*0.33f);
			frameCenterX[4]=(int) (screenWidth*0.5f);
			frameCenterY[4]=(int) (screenWidth*0.165f);
			frameWidth[4]=(int) (screenWidth*0.33);
			frameHeight[4]=(int) (screenWidth*0.33f);
			frameCenterX[5]=(int) (screenWidth*0.83f);
			frameCenterY[5]=(int) (screenWidth*0.165f);
			frameWidth[5]=(int) (screenWidth*0.33f);
			frameHeight[5]=(int) (screenWidth*0.33f);
			break;
		// A tall narrow cell top-right (slot 0), two wide bands stacked on the left (slots 1 and
		// 5, top then middle) and three small squares along the bottom (slots 2 to 4).
		case R.drawable.frame607:
			imageCount=6;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.33f);
			frameCenterX[0]=(int) (screenWidth*0.83f);
			frameHeight[0]=(int) (screenWidth*0.66f);
			frameWidth[0]=(int) (screenWidth*0.33f);
			frameCenterY[1]=(int) (screenWidth*0.165f);
			frameCenterX[1]=(int) (screenWidth*0.33f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameWidth[1]=(int) (screenWidth*0.66f);
			frameCenterX[2]=(int) (screenWidth*0.165f);
			frameCenterY[2]=(int) (screenWidth*0.83f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameCenterX[3]=(int) (screenWidth*0.5f);
			frameCenterY[3]=(int) (screenWidth*0.83f);
			frameWidth[3]=(int) (screenWidth*0.33);
			frameHeight[3]=(int) (screenWidth*0.33f);
			frameCenterX[4]=(int) (screenWidth*0.83f);
			frameCenterY[4]=(int) (screenWidth*0.83f);
			frameWidth[4]=(int) (screenWidth*0.33f);
			frameHeight[4]=(int) (screenWidth*0.33f);
			frameCenterY[5]=(int) (screenWidth*0.5f);
			frameCenterX[5]=(int) (screenWidth*0.33f);
			frameHeight[5]=(int) (screenWidth*0.33f);
			frameWidth[5]=(int) (screenWidth*0.66f);
			break;
		// Two half-wide columns of three third-high cells, filled column by column: slots 0 to 2
		// down the left, 3 to 5 down the right.
		case R.drawable.frame61:
			imageCount=6;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.165f);
			frameCenterX[0]=(int) (screenWidth*0.25f);
			frameHeight[0]=(int) (screenWidth*0.33);
			frameWidth[0]=(int) (screenWidth*0.5f);
			frameCenterY[1]=(int) (screenWidth*0.5f);
			frameCenterX[1]=(int) (screenWidth*0.25f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameWidth[1]=(int) (screenWidth*0.5f);
			frameCenterY[2]=(int) (screenWidth*0.83f);
			frameCenterX[2]=(int) (screenWidth*0.25f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameWidth[2]=(int) (screenWidth*0.5f);
			frameCenterY[3]=(int) (screenWidth*0.165f);
			frameCenterX[3]=(int) (screenWidth*0.75f);
			frameHeight[3]=(int) (screenWidth*0.33f);
			frameWidth[3]=(int) (screenWidth*0.5f);
			frameCenterY[4]=(int) (screenWidth*0.5f);
			frameCenterX[4]=(int) (screenWidth*0.75f);
			frameHeight[4]=(int) (screenWidth*0.33f);
			frameWidth[4]=(int) (screenWidth*0.5f);
			frameCenterY[5]=(int) (screenWidth*0.83f);
			frameCenterX[5]=(int) (screenWidth*0.75f);
			frameHeight[5]=(int) (screenWidth*0.33f);
			frameWidth[5]=(int) (screenWidth*0.5f);
			break;
		// Three third-high rows that alternate: wide-left and small-right on top, small-left and
		// wide-right in the middle, wide-left and small-right at the bottom.
		case R.drawable.frame62:
			imageCount=6;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterX[0]=(int) (screenWidth*0.33f);
			frameCenterY[0]=(int) (screenWidth*0.165f);
			frameWidth[0]=(int) (screenWidth*0.66);
			frameHeight[0]=(int) (screenWidth*0.33f);
			frameCenterX[1]=(int) (screenWidth*0.83f);
			frameCenterY[1]=(int) (screenWidth*0.165f);
			frameWidth[1]=(int) (screenWidth*0.33f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameCenterX[2]=(int) (screenWidth*0.165f);
			frameCenterY[2]=(int) (screenWidth*0.5f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameCenterX[3]=(int) (screenWidth*0.66f);
			frameCenterY[3]=(int) (screenWidth*0.5f);
			frameWidth[3]=(int) (screenWidth*0.66f);
			frameHeight[3]=(int) (screenWidth*0.33f);
			frameCenterX[4]=(int) (screenWidth*0.33f);
			frameCenterY[4]=(int) (screenWidth*0.83f);
			frameWidth[4]=(int) (screenWidth*0.66);
			frameHeight[4]=(int) (screenWidth*0.33f);
			frameCenterX[5]=(int) (screenWidth*0.83f);
			frameCenterY[5]=(int) (screenWidth*0.83f);
			frameWidth[5]=(int) (screenWidth*0.33f);
			frameHeight[5]=(int) (screenWidth*0.33f);
			break;
		// The left-right mirror of frame62: the wide cell sits right on the top and bottom rows
		// and left in the middle row.
		case R.drawable.frame63:
			imageCount=6;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterX[0]=(int) (screenWidth*0.66f);
			frameCenterY[0]=(int) (screenWidth*0.165f);
			frameWidth[0]=(int) (screenWidth*0.66);
			frameHeight[0]=(int) (screenWidth*0.33f);
			frameCenterX[1]=(int) (screenWidth*0.165f);
			frameCenterY[1]=(int) (screenWidth*0.165f);
			frameWidth[1]=(int) (screenWidth*0.33f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameCenterX[2]=(int) (screenWidth*0.83f);
			frameCenterY[2]=(int) (screenWidth*0.5f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameCenterX[3]=(int) (screenWidth*0.33f);
			frameCenterY[3]=(int) (screenWidth*0.5f);
			frameWidth[3]=(int) (screenWidth*0.66f);
			frameHeight[3]=(int) (screenWidth*0.33f);
			frameCenterX[4]=(int) (screenWidth*0.66f);
			frameCenterY[4]=(int) (screenWidth*0.83f);
			frameWidth[4]=(int) (screenWidth*0.66);
			frameHeight[4]=(int) (screenWidth*0.33f);
			frameCenterX[5]=(int) (screenWidth*0.165f);
			frameCenterY[5]=(int) (screenWidth*0.83f);
			frameWidth[5]=(int) (screenWidth*0.33f);
			frameHeight[5]=(int) (screenWidth*0.33f);
			break;
		// Three third-wide columns that alternate: tall-over-small on the left and right,
		// small-over-tall in the middle.
		case R.drawable.frame64:
			imageCount=6;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.33f);
			frameCenterX[0]=(int) (screenWidth*0.165f);
			frameHeight[0]=(int) (screenWidth*0.66);
			frameWidth[0]=(int) (screenWidth*0.33f);
			frameCenterY[1]=(int) (screenWidth*0.83f);
			frameCenterX[1]=(int) (screenWidth*0.165f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameWidth[1]=(int) (screenWidth*0.33f);
			frameCenterY[2]=(int) (screenWidth*0.165f);
			frameCenterX[2]=(int) (screenWidth*0.5f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameCenterY[3]=(int) (screenWidth*0.66f);
			frameCenterX[3]=(int) (screenWidth*0.5f);
			frameHeight[3]=(int) (screenWidth*0.66f);
			frameWidth[3]=(int) (screenWidth*0.33f);
			frameCenterY[4]=(int) (screenWidth*0.33f);
			frameCenterX[4]=(int) (screenWidth*0.83f);
			frameHeight[4]=(int) (screenWidth*0.66);
			frameWidth[4]=(int) (screenWidth*0.33f);
			frameCenterY[5]=(int) (screenWidth*0.83f);
			frameCenterX[5]=(int) (screenWidth*0.83f);
			frameHeight[5]=(int) (screenWidth*0.33f);
			frameWidth[5]=(int) (screenWidth*0.33f);
			break;
		// The upside-down twin of frame64: small-over-tall on the left and right, tall-over-small
		// in the middle.
		case R.drawable.frame65:
			imageCount=6;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.66f);
			frameCenterX[0]=(int) (screenWidth*0.165f);
			frameHeight[0]=(int) (screenWidth*0.66);
			frameWidth[0]=(int) (screenWidth*0.33f);
			frameCenterY[1]=(int) (screenWidth*0.165f);
			frameCenterX[1]=(int) (screenWidth*0.165f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameWidth[1]=(int) (screenWidth*0.33f);
			frameCenterY[2]=(int) (screenWidth*0.83f);
			frameCenterX[2]=(int) (screenWidth*0.5f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameCenterY[3]=(int) (screenWidth*0.33f);
			frameCenterX[3]=(int) (screenWidth*0.5f);
			frameHeight[3]=(int) (screenWidth*0.66f);
			frameWidth[3]=(int) (screenWidth*0.33f);
			frameCenterY[4]=(int) (screenWidth*0.66f);
			frameCenterX[4]=(int) (screenWidth*0.83f);
			frameHeight[4]=(int) (screenWidth*0.66);
			frameWidth[4]=(int) (screenWidth*0.33f);
			frameCenterY[5]=(int) (screenWidth*0.165f);
			frameCenterX[5]=(int) (screenWidth*0.83f);
			frameHeight[5]=(int) (screenWidth*0.33f);
			frameWidth[5]=(int) (screenWidth*0.33f);
			break;
		// A full-width band on top, two half-width cells in the middle row and three small squares
		// in the bottom row.
		case R.drawable.frame66:
			imageCount=6;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterX[0]=(int) (screenWidth*0.5f);
			frameCenterY[0]=(int) (screenWidth*0.165f);
			frameWidth[0]=(int) (screenWidth*1f);
			frameHeight[0]=(int) (screenWidth*0.33f);
			frameCenterX[1]=(int) (screenWidth*0.25f);
			frameCenterY[1]=(int) (screenWidth*0.5f);
			frameWidth[1]=(int) (screenWidth*0.5f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameCenterX[2]=(int) (screenWidth*0.75f);
			frameCenterY[2]=(int) (screenWidth*0.5f);
			frameWidth[2]=(int) (screenWidth*0.5f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameCenterX[3]=(int) (screenWidth*0.165f);
			frameCenterY[3]=(int) (screenWidth*0.83f);
			frameWidth[3]=(int) (screenWidth*0.33f);
			frameHeight[3]=(int) (screenWidth*0.33f);
			frameCenterX[4]=(int) (screenWidth*0.5f);
			frameCenterY[4]=(int) (screenWidth*0.83f);
			frameWidth[4]=(int) (screenWidth*0.33);
			frameHeight[4]=(int) (screenWidth*0.33f);
			frameCenterX[5]=(int) (screenWidth*0.83f);
			frameCenterY[5]=(int) (screenWidth*0.83f);
			frameWidth[5]=(int) (screenWidth*0.33f);
			frameHeight[5]=(int) (screenWidth*0.33f);
			break;
		// The upside-down twin of frame66: three small squares on top, two halves in the middle
		// and a full-width band at the bottom as slot 0.
		case R.drawable.frame67:
			imageCount=6;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterX[0]=(int) (screenWidth*0.5f);
			frameCenterY[0]=(int) (screenWidth*0.83f);
			frameWidth[0]=(int) (screenWidth*1f);
			frameHeight[0]=(int) (screenWidth*0.33f);
			frameCenterX[1]=(int) (screenWidth*0.25f);
			frameCenterY[1]=(int) (screenWidth*0.5f);
			frameWidth[1]=(int) (screenWidth*0.5f);
			frameHeight[1]=(int) (screenWidth*0.33f);
			frameCenterX[2]=(int) (screenWidth*0.75f);
			frameCenterY[2]=(int) (screenWidth*0.5f);
			frameWidth[2]=(int) (screenWidth*0.5f);
			frameHeight[2]=(int) (screenWidth*0.33f);
			frameCenterX[3]=(int) (screenWidth*0.165f);
			frameCenterY[3]=(int) (screenWidth*0.165f);
			frameWidth[3]=(int) (screenWidth*0.33f);
			frameHeight[3]=(int) (screenWidth*0.33f);
			frameCenterX[4]=(int) (screenWidth*0.5f);
			frameCenterY[4]=(int) (screenWidth*0.165f);
			frameWidth[4]=(int) (screenWidth*0.33);
			frameHeight[4]=(int) (screenWidth*0.33f);
			frameCenterX[5]=(int) (screenWidth*0.83f);
			frameCenterY[5]=(int) (screenWidth*0.165f);
			frameWidth[5]=(int) (screenWidth*0.33f);
			frameHeight[5]=(int) (screenWidth*0.33f);
			break;
		// A full-height left column, a middle column split into two halves, and three small
		// squares stacked in the right column.
		case R.drawable.frame68:
			imageCount=6;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.5f);
			frameCenterX[0]=(int) (screenWidth*0.165f);
			frameHeight[0]=(int) (screenWidth*1f);
			frameWidth[0]=(int) (screenWidth*0.33f);
			frameCenterY[1]=(int) (screenWidth*0.25f);
			frameCenterX[1]=(int) (screenWidth*0.5f);
			frameHeight[1]=(int) (screenWidth*0.5f);
			frameWidth[1]=(int) (screenWidth*0.33f);
			frameCenterY[2]=(int) (screenWidth*0.75f);
			frameCenterX[2]=(int) (screenWidth*0.5f);
			frameHeight[2]=(int) (screenWidth*0.5f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameCenterY[3]=(int) (screenWidth*0.165f);
			frameCenterX[3]=(int) (screenWidth*0.83f);
			frameHeight[3]=(int) (screenWidth*0.33f);
			frameWidth[3]=(int) (screenWidth*0.33f);
			frameCenterY[4]=(int) (screenWidth*0.5f);
			frameCenterX[4]=(int) (screenWidth*0.83f);
			frameHeight[4]=(int) (screenWidth*0.33);
			frameWidth[4]=(int) (screenWidth*0.33f);
			frameCenterY[5]=(int) (screenWidth*0.83f);
			frameCenterX[5]=(int) (screenWidth*0.83f);
			frameHeight[5]=(int) (screenWidth*0.33f);
			frameWidth[5]=(int) (screenWidth*0.33f);
			break;
		// The left-right mirror of frame68: a full-height right column as slot 0, two halves in
		// the middle, three small squares stacked in the left column.
		case R.drawable.frame69:
			imageCount=6;
			frameCenterX=new int[imageCount];
			frameCenterY=new int[imageCount];
			frameHeight=new int[imageCount];
			frameWidth=new int[imageCount];
			frameCenterY[0]=(int) (screenWidth*0.5f);
			frameCenterX[0]=(int) (screenWidth*0.83f);
			frameHeight[0]=(int) (screenWidth*1f);
			frameWidth[0]=(int) (screenWidth*0.33f);
			frameCenterY[1]=(int) (screenWidth*0.25f);
			frameCenterX[1]=(int) (screenWidth*0.5f);
			frameHeight[1]=(int) (screenWidth*0.5f);
			frameWidth[1]=(int) (screenWidth*0.33f);
			frameCenterY[2]=(int) (screenWidth*0.75f);
			frameCenterX[2]=(int) (screenWidth*0.5f);
			frameHeight[2]=(int) (screenWidth*0.5f);
			frameWidth[2]=(int) (screenWidth*0.33f);
			frameCenterY[3]=(int) (screenWidth*0.165f);
			frameCenterX[3]=(int) (screenWidth*0.165f);
			frameHeight[3]=(int) (screenWidth*0.33f);
			frameWidth[3]=(int) (screenWidth*0.33f);
			frameCenterY[4]=(int) (screenWidth*0.5f);
			frameCenterX[4]=(int) (screenWidth*0.165f);
			frameHeight[4]=(int) (screenWidth*0.33);
			frameWidth[4]=(int) (screenWidth*0.33f);
			frameCenterY[5]=(int) (screenWidth*0.83f);
			frameCenterX[5]=(int) (screenWidth*0.165f);
			frameHeight[5]=(int) (screenWidth*0.33f);
			frameWidth[5]=(int) (screenWidth*0.33f);
			break;
		}
		// The count matches the length of the arrays just allocated, so the click listener's count
		// extra and the four array extras agree.
		return imageCount;
	}
}
