package com.priverex.square.photo.collage;

import android.content.Context;
import android.view.View;

/**
 * A plain view that the effects screen may hold; it draws nothing of its own.
 */
public class CustomView extends View {

	public CustomView(Context context) {
		super(context);
	}
}
