/*
 * Checks the frame chooser: a ViewPager of frame grids paged by a CirclePageIndicator, where a
 * tapped frame starts GalleryActivity with each slot's size and centre. page() and pickFrame() are
 * public and static so other screens' tests can reach a pager's current grid the same way. The
 * expected numbers assume a 320 px wide screen: frame 0 of the first page is two 160 by 320
 * halves. Paging goes through touches on the indicator, followed by repeated clock steps and
 * draws, because the pager's scroll only moves on as it is drawn.
 */
package com.priverex.square.photo.collage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.priverex.square.photo.GalleryActivity;
import com.priverex.square.photo.R;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The frame choice: four pages of frames under a CirclePageIndicator; a tapped frame opens the gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameSelectionActivityTest {

	/** The grid shown on the pager's current page. */
	public static GridView page(ViewPager pager) {
		// Pending main-looper work runs first so the pager has laid out its page children.
		shadowOf(Looper.getMainLooper()).idle();
		// The pager holds more than one page as children. The current page is the one whose left
		// edge equals the scroll offset, and its first child is the grid. Returns null if no page
		// lines up, such as partway through a scroll.
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX())
				return (GridView) ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
		return null;
	}

	/** Taps frame pos on the first page and returns the intent it sends (the 320 px screen). */
	public static Intent pickFrame(int pos) {
		// Builds a new activity on every call, so the tap always lands on the first page.
		FrameSelectionActivity frames = Robolectric.buildActivity(FrameSelectionActivity.class).setup().get();
		GridView grid = page((ViewPager) frames.findViewById(R.id.pager));
		// populateItems creates the grid's item views so that performItemClick has a view to
		// click.
		shadowOf(grid).populateItems();
		shadowOf(grid).performItemClick(pos);
		assertTrue(frames.isFinishing());
		return shadowOf(frames).getNextStartedActivity();
	}

	@Test
	public void tappedFrameOpensGalleryWithItsSlots() {
		Intent intent = pickFrame(0);
		assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());
		// Frame 0 gives call_from 2 and a count of two photos, one per half.
		assertEquals(2, intent.getIntExtra("call_from", 0));
		assertEquals(2, intent.getIntExtra(FrameSelectionActivity.COLLAGE_IMAGE_COUNT, 0));
		assertArrayEquals(new int[] { 160, 160 }, intent.getIntArrayExtra(FrameSelectionActivity.COLLAGE_FRAME_WIDTH));
		assertArrayEquals(new int[] { 320, 320 }, intent.getIntArrayExtra(FrameSelectionActivity.COLLAGE_FRAME_HEIGHT));
		// 80 and 240 are the centres of the two 160 px halves, and the shared centre y of 160 is
		// half the 320 px height.
		assertArrayEquals(new int[] { 80, 240 }, intent.getIntArrayExtra(FrameSelectionActivity.COLLAGE_FRAME_CENTER_X));
		assertArrayEquals(new int[] { 160, 160 }, intent.getIntArrayExtra(FrameSelectionActivity.COLLAGE_FRAME_CENTER_Y));
	}

	@Test
	public void indicatorTurnsToLastPageWhoseFramesMatchTheirSlots() {
		ActivityController<FrameSelectionActivity> controller = Robolectric.buildActivity(FrameSelectionActivity.class).setup();
		FrameSelectionActivity frames = controller.get();
		ViewPager pager = (ViewPager) frames.findViewById(R.id.pager);
		CirclePageIndicator indicator = (CirclePageIndicator) frames.findViewById(R.id.indicator);
		// Four pages, so three turns reach the last one, index 3.
		assertEquals(4, pager.getAdapter().getCount());
		// a tap right of the circles turns one page on
		for (int i = 0; i < 3; i++) {
			long t = SystemClock.uptimeMillis();
			float x = indicator.getWidth() - 5, y = indicator.getHeight() / 2;
			// A down and an up at the same point make a single tap.
			indicator.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			indicator.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
			// the pager scrolls as it is drawn
			for (int f = 0; f < 40; f++) {
				// Each of the 40 rounds advances the clock 20 ms and draws the pager's parent into
				// a 1 px bitmap. That gives each page turn 800 ms of frames to finish scrolling.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
				((View) pager.getParent()).draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
			}
		}
		assertEquals(3, pager.getCurrentItem());
		// the filled circle is the fourth of four, right of the centre
		Bitmap shot = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
		indicator.draw(new Canvas(shot));
		// Ends as the rightmost x on the indicator's middle row with that exact colour, or stays
		// -1 if no pixel matches.
		int filled = -1;
		for (int x = 0; x < shot.getWidth(); x++)
			if (shot.getPixel(x, shot.getHeight() / 2) == 0xfff96366)
				filled = x;
		assertTrue(filled > shot.getWidth() / 2);

		// turned or restored, the screen comes back on the same page
		frames = controller.recreate().get();
		pager = (ViewPager) frames.findViewById(R.id.pager);
		assertEquals(3, pager.getCurrentItem());
		GridView grid = page(pager);
		// The last page holds 13 frames, and item 12 is the last of them.
		assertEquals(13, grid.getAdapter().getCount());
		shadowOf(grid).populateItems();
		shadowOf(grid).performItemClick(12);
		Intent intent = shadowOf(frames).getNextStartedActivity();
		assertEquals(6, intent.getIntExtra(FrameSelectionActivity.COLLAGE_IMAGE_COUNT, 0));
		// A six-slot frame whose centre x values all fall inside the 320 px width.
		assertArrayEquals(new int[] { 265, 105, 52, 160, 265, 105 }, intent.getIntArrayExtra(FrameSelectionActivity.COLLAGE_FRAME_CENTER_X));
	}
}
