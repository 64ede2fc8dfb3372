/*
 * Callback contract for reacting to a touch on a view.
 */
package com.priverex.square.photo.collage;

import android.view.View;

public interface TouchCallback {
	
	public void onTouch(View v);
}
