// Stand-in for the moreapp ad network's banner view: a plain view of the banner's size that
// shows the banner it is given, here never one, so it stays blank.
package com.advert.moreapp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdvertView extends View {

	public AdvertView(Context context, int width, int height) {
		super(context);
		setLayoutParams(new ViewGroup.LayoutParams(width, height));
	}
}
