/*
 * Shows a full-screen sticker picker made of a ViewPager with three pages, each a grid of
 * thumbnails, plus three buttons that jump between the pages. Tapping a thumbnail looks up the
 * full-size drawable at the same index in the matching list, puts that resource id into the intent
 * that launched the activity under STICKER_SELECTED, sets RESULT_OK and finishes. The thumbnail
 * and full-size arrays for each page work as parallel lists, so the grid position indexes both,
 * and the current page decides which pair is used.
 */
package com.priverex.square.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;

public class StickerActivity extends FragmentActivity {

    ViewPager pager;
    /**
     * Thumbnails for page 0, paired index by index with stickrlist1; both have 50 entries and both
     * skip number 13, so they stay aligned. A new sticker must go in at the same index in both
     * arrays.
     */
    public static int[] stickerThumblist1 = {
            R.drawable.tstickr_e_1,R.drawable.tstickr_e_2,R.drawable.tstickr_e_3,R.drawable.tstickr_e_4,R.drawable.tstickr_e_5,
            R.drawable.tstickr_e_6,R.drawable.tstickr_e_7,R.drawable.tstickr_e_8,R.drawable.tstickr_e_9,R.drawable.tstickr_e_10,
            R.drawable.tstickr_e_11,R.drawable.tstickr_e_12,R.drawable.tstickr_e_14,R.drawable.tstickr_e_15,R.drawable.tstickr_e_16,
            R.drawable.tstickr_e_17,R.drawable.tstickr_e_18,R.drawable.tstickr_e_19,R.drawable.tstickr_e_20,R.drawable.tstickr_e_21,
            R.drawable.tstickr_e_22,R.drawable.tstickr_e_23,R.drawable.tstickr_e_24,R.drawable.tstickr_e_25,R.drawable.tstickr_e_26,
            R.drawable.tstickr_e_27,R.drawable.tstickr_e_28,R.drawable.tstickr_e_29,R.drawable.tstickr_e_30,R.drawable.tstickr_e_31,
            R.drawable.tstickr_e_32,R.drawable.tstickr_e_33,R.drawable.tstickr_e_34,R.drawable.tstickr_e_35,R.drawable.tstickr_e_36,
            R.drawable.tstickr_e_37,R.drawable.tstickr_e_38,R.drawable.tstickr_e_39,R.drawable.tstickr_e_40,R.drawable.tstickr_e_41,
            R.drawable.tstickr_e_42,R.drawable.tstickr_e_43,R.drawable.tstickr_e_44,R.drawable.tstickr_e_45,R.drawable.tstickr_e_46,
            R.drawable.tstickr_e_47,R.drawable.tstickr_e_48,R.drawable.tstickr_e_49,R.drawable.tstickr_e_50,R.drawable.tstickr_e_51};

    /**
     * Full-size images for page 0; the tapped grid position indexes this array directly.
     */
    public static int[] stickrlist1 = {
            R.drawable.stickr_e_1,R.drawable.stickr_e_2,R.drawable.stickr_e_3,R.drawable.stickr_e_4,R.drawable.stickr_e_5,
            R.drawable.stickr_e_6,R.drawable.stickr_e_7,R.drawable.stickr_e_8,R.drawable.stickr_e_9,R.drawable.stickr_e_10,
            R.drawable.stickr_e_11,R.drawable.stickr_e_12,R.drawable.stickr_e_14,R.drawable.stickr_e_15,R.drawable.stickr_e_16,
            R.drawable.stickr_e_17,R.drawable.stickr_e_18,R.drawable.stickr_e_19,R.drawable.stickr_e_20,R.drawable.stickr_e_21,
            R.drawable.stickr_e_22,R.drawable.stickr_e_23,R.drawable.stickr_e_24,R.drawable.stickr_e_25,R.drawable.stickr_e_26,
            R.drawable.stickr_e_27,R.drawable.stickr_e_28,R.drawable.stickr_e_29,R.drawable.stickr_e_30,R.drawable.stickr_e_31,
            R.drawable.stickr_e_32,R.drawable.stickr_e_33,R.drawable.stickr_e_34,R.drawable.stickr_e_35,R.drawable.stickr_e_36,
            R.drawable.stickr_e_37,R.drawable.stickr_e_38,R.drawable.stickr_e_39,R.drawable.stickr_e_40,R.drawable.stickr_e_41,
            R.drawable.stickr_e_42,R.drawable.stickr_e_43,R.drawable.stickr_e_44,R.drawable.stickr_e_45,R.drawable.stickr_e_46,
            R.drawable.stickr_e_47,R.drawable.stickr_e_48,R.drawable.stickr_e_49,R.drawable.stickr_e_50,R.drawable.stickr_e_51};

    /**
     * Page 1 thumbnails, 30 entries paired with stickerlist2.
     */
    public static int[] stickerThumblist2 = {
            R.drawable.tsti_1, R.drawable.tsti_2, R.drawable.tsti_3, R.drawable.tsti_4,
            R.drawable.tsti_5, R.drawable.tsti_6, R.drawable.tsti_7, R.drawable.tsti_8,
            R.drawable.tsti_9, R.drawable.tsti_10, R.drawable.tsti_11, R.drawable.tsti_12,
            R.drawable.tsti_13, R.drawable.tsti_14, R.drawable.tsti_15, R.drawable.tsti_16,
            R.drawable.tsti_17, R.drawable.tsti_18, R.drawable.tsti_19, R.drawable.tsti_20,
            R.drawable.tsti_21, R.drawable.tsti_22, R.drawable.tsti_23, R.drawable.tsti_24,
            R.drawable.tsti_25, R.drawable.tsti_26, R.drawable.tsti_27, R.drawable.tsti_28,
            R.drawable.tsti_29, R.drawable.tsti_30};

    /**
     * Page 1 full-size images, in the same order as stickerThumblist2.
     */
    public static int[] stickerlist2 = {
            R.drawable.sti_1, R.drawable.sti_2, R.drawable.sti_3, R.drawable.sti_4,
            R.drawable.sti_5, R.drawable.sti_6, R.drawable.sti_7, R.drawable.sti_8,
            R.drawable.sti_9, R.drawable.sti_10, R.drawable.sti_11, R.drawable.sti_12,
            R.drawable.sti_13, R.drawable.sti_14, R.drawable.sti_15, R.drawable.sti_16,
            R.drawable.sti_17, R.drawable.sti_18, R.drawable.sti_19, R.drawable.sti_20,
            R.drawable.sti_21, R.drawable.sti_22, R.drawable.sti_23, R.drawable.sti_24,
            R.drawable.sti_25, R.drawable.sti_26, R.drawable.sti_27, R.drawable.sti_28,
            R.drawable.sti_29, R.drawable.sti_30};

    /**
     * Page 2 thumbnails, 52 entries paired with stickrlist3; the trailing comma adds no element.
     */
    public static int[] stickerThumblist3 = {
            R.drawable.tstickr_1,R.drawable.tstickr_2,R.drawable.tstickr_3,R.drawable.tstickr_4,R.drawable.tstickr_5,
            R.drawable.tstickr_6,R.drawable.tstickr_7,R.drawable.tstickr_8,R.drawable.tstickr_9,R.drawable.tstickr_10,
            R.drawable.tstickr_11,R.drawable.tstickr_12,R.drawable.tstickr_13,R.drawable.tstickr_14,R.drawable.tstickr_15,
            R.drawable.tstickr_16,R.drawable.tstickr_17,R.drawable.tstickr_18,R.drawable.tstickr_19,R.drawable.tstickr_20,
            R.drawable.tstickr_21,R.drawable.tstickr_22,R.drawable.tstickr_23,R.drawable.tstickr_24,R.drawable.tstickr_25,
            R.drawable.tstickr_26,R.drawable.tstickr_27,R.drawable.tstickr_28,R.drawable.tstickr_29,R.drawable.tstickr_30,
            R.drawable.tstickr_31,R.drawable.tstickr_32,R.drawable.tstickr_33,R.drawable.tstickr_34,R.drawable.tstickr_35,
            R.drawable.tstickr_36,R.drawable.tstickr_37,R.drawable.tstickr_38,R.drawable.tstickr_39,R.drawable.tstickr_40,
            R.drawable.tstickr_41,R.drawable.tstickr_42,R.drawable.tstickr_43,R.drawable.tstickr_44,R.drawable.tstickr_45,
            R.drawable.tstickr_46,R.drawable.tstickr_47,R.drawable.tstickr_48,R.drawable.tstickr_49,R.drawable.tstickr_50,
            R.drawable.tstickr_51,R.drawable.tstickr_52, };

    /**
     * Page 2 full-size images, in the same order as stickerThumblist3.
     */
    public static int[] stickrlist3 = {
            R.drawable.stickr_1,R.drawable.stickr_2,R.drawable.stickr_3,R.drawable.stickr_4,R.drawable.stickr_5,
            R.drawable.stickr_6,R.drawable.stickr_7,R.drawable.stickr_8,R.drawable.stickr_9,R.drawable.stickr_10,
            R.drawable.stickr_11,R.drawable.stickr_12,R.drawable.stickr_13,R.drawable.stickr_14,R.drawable.stickr_15,
            R.drawable.stickr_16,R.drawable.stickr_17,R.drawable.stickr_18,R.drawable.stickr_19,R.drawable.stickr_20,
            R.drawable.stickr_21,R.drawable.stickr_22,R.drawable.stickr_23,R.drawable.stickr_24,R.drawable.stickr_25,
            R.drawable.stickr_26,R.drawable.stickr_27,R.drawable.stickr_28,R.drawable.stickr_29,R.drawable.stickr_30,
            R.drawable.stickr_31,R.drawable.stickr_32,R.drawable.stickr_33,R.drawable.stickr_34,R.drawable.stickr_35,
            R.drawable.stickr_36,R.drawable.stickr_37,R.drawable.stickr_38,R.drawable.stickr_39,R.drawable.stickr_40,
            R.drawable.stickr_41,R.drawable.stickr_42,R.drawable.stickr_43,R.drawable.stickr_44,R.drawable.stickr_45,
            R.drawable.stickr_46,R.drawable.stickr_47,R.drawable.stickr_48,R.drawable.stickr_49,R.drawable.stickr_50,
            R.drawable.stickr_51,R.drawable.stickr_52};

    /**
     * Extra key under which the chosen full-size drawable resource id is returned.
     */
    public final static String STICKER_SELECTED = "sticker_selected";
    public final static int STICKER_RESULT_CODE = 16;
    /**
     * The intent that started this activity, reused as the result intent, so any extras it already
     * carried go back to the caller along with the selection.
     */
    Intent intent;
    /**
     * The three header buttons map to pager pages 0, 1 and 2; any other id does nothing.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.first_sti:
                    pager.setCurrentItem(0);
                    break;
                case R.id.second_sti:
                    pager.setCurrentItem(1);
                    break;
                case R.id.third_sti:
                    pager.setCurrentItem(2);
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar has to be turned off before setContentView, since window features cannot
        // be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sticker_layout);

        // Kept in a field because the fragments' click handler writes the result into it.
        intent = getIntent();

        pager = (ViewPager) findViewById(R.id.pager);
        // The pager uses the support fragment manager because its pages are support-library
        // fragments.
        pager.setAdapter(new StickerAdapter(getSupportFragmentManager()));
        ((ImageButton) findViewById(R.id.first_sti)).setOnClickListener(clickListener);
        ((ImageButton) findViewById(R.id.second_sti)).setOnClickListener(clickListener);
        ((ImageButton) findViewById(R.id.third_sti)).setOnClickListener(clickListener);
    }

    /**
     * Builds a fresh StickerFragment for each page index; as a state adapter it may drop pages and
     * recreate them as the user swipes.
     */
    class StickerAdapter extends FragmentStatePagerAdapter {

        /**
         * Must match the three page cases handled in StickerFragment and the three header buttons.
         */
        public static final int FRAGMENT_COUNT = 3;

        public StickerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // The index passed here is what the fragment reads back as num to pick its lists.
            return new StickerFragment(position);
        }

        @Override
        public int getCount() {
            return FRAGMENT_COUNT;
        }

    }

    /**
     * One pager page: a grid whose contents depend on the page index kept in its arguments.
     */
    public static class StickerFragment extends Fragment {

        /**
         * Page index, read from the arguments in onCreateView; it is 0 until then.
         */
        int num = 0;

        // The system makes the fragment again by this constructor when the screen is restored;
        // num comes back from the arguments.
        public StickerFragment() {
        }

        /**
         * Keeping the index in the arguments rather than only in a field lets it survive
         * recreation through the no-argument constructor.
         */
        public StickerFragment(int num) {
            Bundle args = new Bundle();
            args.putInt("num", num);
            setArguments(args);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Read on every view creation, so a recreated fragment rebuilds the same page.
            num = getArguments().getInt("num");
            // The host must be a StickerActivity, because its pager and intent are used in the
            // click handler.
            final StickerActivity activity = (StickerActivity) getActivity();
            View view = inflater.inflate(R.layout.stickers_grid_layout, container, false);
            GridView gridView = (GridView) view.findViewById(R.id.gridview);
            // An index outside 0..2 leaves the adapter null, so the grid shows nothing.
            GridViewAdapter adapter = null;
            switch (num) {
                case 0:
                    adapter = new GridViewAdapter(activity, stickerThumblist1, stickrlist1);
                    break;
                case 1:
                    adapter = new GridViewAdapter(activity, stickerThumblist2, stickerlist2);
                    break;
                case 2:
                    adapter = new GridViewAdapter(activity, stickerThumblist3, stickrlist3);
                    break;

                default:
                    break;
            }
            gridView.setAdapter(adapter);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Chooses the list by the pager's current page, not by this fragment's num;
                    // the two agree when the tapped grid is the page on screen. For example,
                    // tapping the fourth cell on page 1 returns stickerlist2[3].
                    switch (activity.pager.getCurrentItem()) {
                        case 0:
                            activity.intent.putExtra(STICKER_SELECTED, stickrlist1[position]);
                            activity.setResult(Activity.RESULT_OK, activity.intent);
                            break;
                        case 1:
                            activity.intent.putExtra(STICKER_SELECTED, stickerlist2[position]);
                            activity.setResult(Activity.RESULT_OK, activity.intent);
                            break;
                        case 2:
                            activity.intent.putExtra(STICKER_SELECTED, stickrlist3[position]);
                            activity.setResult(Activity.RESULT_OK, activity.intent);
                            break;
                        // With no match no result is set here and the activity still finishes;
                        // unless a result was set earlier, the caller then gets the default
                        // RESULT_CANCELED.
                        default:
                            break;
                    }

                    // Every tap ends the picker, so one sticker is chosen per launch.
                    activity.finish();
                }
            });

            return view;
        }
    }
}
