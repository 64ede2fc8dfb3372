/*
 * Provides a text-entry panel where the user types text and previews it live on the EditText. Two
 * HSV pickers choose the text and background colours, two seek bars set their alpha, and a grid
 * offers bundled asset fonts. The five image buttons switch which option panel is visible or
 * finish the edit, and showLinearLayout hides every panel and the keyboard before showing one.
 * Colour state is shared in selectedTextColor and selectedBgColor: a picker replaces the whole
 * colour, while the opacity listener rewrites only its alpha. On finish, textTObitmap draws the
 * text onto a bitmap with those colours and typeface and hands it to the hosting activity.
 */
package com.priverex.square.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.priverex.square.photo.collage.GridCreateActivity;

public class TextFragment extends Fragment{
	int width,height;
	InputMethodManager imm;
	LinearLayout textColorNOpacityL,textFontL,bgColorNOpacityL;
	RelativeLayout textViewRel;
	EditText editText;
	int selectedTextColor,selectedBgColor;
	VerticalSeekBar textOpacitySeek;
	GridView textFontGridView;
	Typeface typeFace;
	// 1 when hosted by EditorActivity, 2 when hosted by GridCreateActivity
	int inputType = 0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i("oncreate", "oncreate view textfragment ");
		View view = inflater.inflate(R.layout.text_fragment, container, false);
		
		// The fragment must be added with a tag, since getTag() is dereferenced here. Any tag
		// other than EditorActivity's text tag counts as the grid host, and this choice decides
		// the activity cast in textTObitmap.
		if(getTag().equals(EditorActivity.TEXT_FRAGMENT_TAG))
			inputType = 1;
		else 
			inputType = 2;
		
		// Full screen size in pixels drives the picker and seek bar heights (30% of the height),
		// the font cell sizes and the output bitmap dimensions.
		DisplayMetrics outMetrics = new DisplayMetrics ();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		width = outMetrics.widthPixels ;
		height = outMetrics.heightPixels ;
		// The background starts from the dark_1 colour resource, so the opacity seek bar has RGB
		// channels to keep before any background colour is picked.
		selectedBgColor = Color.parseColor(getResources().getString(R.color.dark_1));
		
		textColorNOpacityL =(LinearLayout)view.findViewById(R.id.text_color_n_opacity);
		bgColorNOpacityL = (LinearLayout)view.findViewById(R.id.bg_text_color_n_opacity);
		textFontL =(LinearLayout)view.findViewById(R.id.text_font); 
		
		editText = (EditText)view.findViewById(R.id.text);
		editText.setBackgroundColor(Color.parseColor("#80ff8a8b"));
		editText.setTextColor(Color.BLACK);
		
		textFontGridView = (GridView)view.findViewById(R.id.textfont_gridview);
		
		LinearLayout colorViewLinear = (LinearLayout)view.findViewById(R.id.color_view);
		HSVColor colorView =new HSVColor(getActivity(),width,(int)(height*0.3f));
		colorViewLinear.addView(colorView);
		colorView.setListener(new HSVColor.OnColorSelectedListener(){

			@Override
			public void colorSelected(Integer color) {
				// The picked value replaces the stored colour, alpha included, so an opacity
				// chosen earlier on the seek bar is not reapplied.
				selectedTextColor = color;
				editText.setTextColor(selectedTextColor);
				Log.i("color ","colorSelected color is "+color);
			}
			
		});
		
		((ImageButton)view.findViewById(R.id.text_1)).setOnClickListener(clickListener);
		((ImageButton)view.findViewById(R.id.text_2)).setOnClickListener(clickListener);
		((ImageButton)view.findViewById(R.id.text_3)).setOnClickListener(clickListener);
		((ImageButton)view.findViewById(R.id.text_4)).setOnClickListener(clickListener);
		((ImageButton)view.findViewById(R.id.text_5)).setOnClickListener(clickListener);
		textViewRel = (RelativeLayout)view.findViewById(R.id.top_view);
		

		textOpacitySeek = (VerticalSeekBar)view.findViewById(R.id.text_opacity);
		
		textOpacitySeek.setOnSeekBarChangeListener(seekChanger);
		// A max of 255 makes the progress map directly to an alpha byte in seekChanger.
		textOpacitySeek.setMax(255);
		
		LinearLayout bgcolorViewLinear = (LinearLayout)view.findViewById(R.id.bg_color_view);
		HSVColor bgcolorView =new HSVColor(getActivity(),width,(int)(height*0.3f));
		bgcolorViewLinear.addView(bgcolorView);
		bgcolorView.setListener(new HSVColor.OnColorSelectedListener(){

			@Override
			public void colorSelected(Integer color) {
				selectedBgColor = color;
				editText.setBackgroundColor(selectedBgColor);
				Log.i("color ","colorSelected color is "+color);
			}
			
		});
		
		SeekBar bgOpacitySeek = (SeekBar)view.findViewById(R.id.bg_opacity);
		
		bgOpacitySeek.setOnSeekBarChangeListener(seekChanger);
		bgOpacitySeek.setMax(255);
		
		 
		textOpacitySeek.getLayoutParams().height = (int)(height*0.3f); 
		 bgOpacitySeek.getLayoutParams().height = (int)(height*0.3f); 
		 
		// Moving from the default progress of 0 fires seekChanger, so selectedBgColor becomes
		// dark_1 at alpha 128. Text colour is still 0 at that point, so if the vertical bar
		// reports like a SeekBar, 255 gives opaque black (argb 255,0,0,0).
		bgOpacitySeek.setProgress(128);
		textOpacitySeek.setProgress(255);
		
		
		// Runs after those callbacks, so the EditText shows this tint while selectedBgColor keeps
		// dark_1 at half alpha for the bitmap.
		editText.setBackgroundColor(Color.parseColor("#88ff8a8b"));
		editText.setTextColor(Color.BLACK);
		editText.requestFocus();
		
		imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		
		imm.showSoftInput(editText,InputMethodManager.SHOW_FORCED);		
		// The keyboard request is repeated from a runnable posted to the view's queue 100 ms
		// later, after the immediate call above.
		editText.postDelayed(new Runnable(){
			
			@Override
			public void run()
			{
				imm.showSoftInput(editText,InputMethodManager.SHOW_FORCED);		

			}
		}, 100);
		return view;
	}

	View.OnClickListener clickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v) {
			// text_1, text_2 and text_5 open the text colour, background colour and font panels.
			// text_3 closes all panels and reopens the keyboard, and text_4 finishes.
			switch (v.getId()) {
			case R.id.text_1:
				showLinearLayout(textColorNOpacityL);
				break;

			case R.id.text_2:
				showLinearLayout(bgColorNOpacityL);
				break;

			case R.id.text_3:
						showLinearLayout(null);
						imm.showSoftInput(editText,0);
				break;

			case R.id.text_4:
				// Guards textTObitmap, whose bitmap width is proportional to the text length and
				// would be zero for empty text, which Bitmap.createBitmap rejects.
				if(editText.getText().toString().length() <1)
				{
					Toast.makeText(getActivity(), "Text not Entered", Toast.LENGTH_LONG).show();
					return;
				}
				textTObitmap(editText.getText().toString());
				break;

			case R.id.text_5:
				showLinearLayout(textFontL);
				// A new adapter and item listener are set each time the font button is pressed.
				final TextGridAdapter textGridAdapter = new TextGridAdapter(getActivity());
				textFontGridView.setAdapter(textGridAdapter);
				textFontGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Font choices are ignored while the text is empty, so typeFace keeps its
						// previous value.
						if(editText.getText().toString().length() >0)
						{
							// position indexes fontFiles directly, so the grid order must match
							// that array.
							typeFace = Typeface.createFromAsset(getActivity().getAssets(),textGridAdapter.fontFiles[position]);
							editText.setTypeface(typeFace);
						}
					}
				});

				break;


			}
		}
	};


	SeekBar.OnSeekBarChangeListener seekChanger = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
			// Both seek bars share this listener, and any bar other than text_opacity is treated
			// as the background one. Only the alpha changes: progress 128 on opaque red 0xFFFF0000
			// gives 0x80FF0000.
			if(seekBar.getId() == R.id.text_opacity )
			{
				selectedTextColor = Color.argb(progress, Color.red(selectedTextColor), Color.green(selectedTextColor), Color.blue(selectedTextColor));
				editText.setTextColor(selectedTextColor);
			}
			else
			{
				selectedBgColor = Color.argb(progress, Color.red(selectedBgColor), Color.green(selectedBgColor), Color.blue(selectedBgColor));
				editText.setBackgroundColor(selectedBgColor);
			}
		}
	};

	void showLinearLayout(LinearLayout l)
	{
		// Hides the keyboard and all three panels, then shows l; passing null leaves every panel
		// hidden.
		imm.hideSoftInputFromWindow(editText.getWindowToken(),0);
		textColorNOpacityL.setVisibility(View.GONE);
		bgColorNOpacityL.setVisibility(View.GONE);
		textFontL.setVisibility(View.GONE);

		if(l != null)
			l.setVisibility(View.VISIBLE);
	}

	private void textTObitmap(String textData)
	{
		// Sizes scale with screen width, allowing 5% of the width per character. For a width of
		// 1080 and "Hi", the bitmap is 108 by 135 pixels with text size 108 and its baseline at y
		// 81.
		Bitmap bitmap = Bitmap.createBitmap((int)(width*0.05*textData.length()) , (int)(width*0.125), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas (bitmap);
		Paint paint = new Paint ();
		paint.setColor(selectedTextColor);
		paint.setStyle (Paint.Style.FILL);
		paint.setTextSize((int)(width*0.100));
		
		if(typeFace != null)
				paint.setTypeface(typeFace);
		
		// Fills the whole bitmap with the background colour, alpha included, before the text is
		// drawn over it.
		canvas.drawColor(selectedBgColor);
		 canvas.save();
		 // The baseline sits at 60% of the bitmap height, truncated to a whole pixel.
		 float y = bitmap.getHeight() * 0.6f;
	        y = (int) y;
	    canvas.drawText(textData, 0, y, paint);
	    canvas.restore();
		// inputType picks the host activity to cast to. The cast throws if the host does not match
		// the tag checked in onCreateView.
		if(inputType == 1)
			((EditorActivity)getActivity()).removeTextFragment(bitmap);
		else
			((GridCreateActivity)getActivity()).removeTextFragment(bitmap);
		imm.hideSoftInputFromWindow(editText.getWindowToken(),0);
		System.gc();
	}
	class TextGridAdapter extends BaseAdapter
	{
		Context context;
		
		/**
		 * fontFiles and fontNames are parallel arrays, so the same index gives an asset file and
		 * its label. getCount uses the length of fontFiles.
		 */
		String []fontFiles = {"adrip.ttf","ANVIL.ttf","blow.ttf","Buffied.ttf","digital.ttf","GeosansLight.ttf","HARNGTON.ttf","Kristi.ttf","MISTRAL.ttf","OLDENGL.ttf","OptimusPrinceps.ttf","PAPYRUS.ttf","Santana.ttf","SFCartoonistHand-Bold.ttf","SNAP.ttf"};
		String []fontNames = {"Adrip","Anvil","Blow","Buffied","Digital","Geosans Light","Harngton","Kristi","Mistral","Oldengl","Optimus Princeps","Papuur","Santana","SFCartoonist Hand Bold","Snap"};
		public TextGridAdapter(Context context)
		{
			this.context = context;
		}

		@Override
		public int getCount() {
			return fontFiles.length;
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


			View view = convertView; 
			// Reuses a recycled cell when given one. Size, label, typeface and text size are set
			// again on every bind, so a reused cell shows its new font.
			if(view == null)
			{
				view = getActivity().getLayoutInflater().inflate(R.layout.font_grid_item,parent,false);
			}

			TextView text = (TextView)view.findViewById(R.id.font_name);
			text.getLayoutParams().width = width/3;
			text.getLayoutParams().height = (int)(height*0.06f);
			text.setText(fontNames[position]);
			Typeface tf=Typeface.createFromAsset(context.getAssets(),fontFiles[position]);
			int sp = 7;
			float d = context.getResources().getDisplayMetrics().density;
			int textSize  = (int)(sp*d); // text size scaled by screen density
			// setTextSize takes sp, so the density-scaled value is scaled again by the system: 7
			// at density 2 gives 14, shown as 14 sp.
			text.setTextSize(textSize);

			text.setTypeface(tf);
			return view;
		}


	}
}
