// Stands in for the Android host's RenderScript blur kernel under Robolectric, whose RenderScript
// runs no kernels: forEach blurs the bitmap behind the input allocation on the CPU, through the
// same GaussianFilter as the app's other blur, and ShadowBlurAllocation.copyTo hands it over.
package com.priverex.square.photo.shadows;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicBlur;

import com.imageeffects.GaussianFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import util.AndroidUtils;

@Implements(ScriptIntrinsicBlur.class)
public class ShadowScriptIntrinsicBlur {

	private Allocation input;
	private float radius = 5;

	@Implementation
	protected void setInput(Allocation input) {
		this.input = input;
	}

	@Implementation
	protected void setRadius(float radius) {
		this.radius = radius;
	}

	@Implementation
	protected void forEach(Allocation output) {
		Bitmap bitmap = ShadowBlurAllocation.sources.get(input);
		GaussianFilter blur = new GaussianFilter();
		blur.setRadius(radius);
		ShadowBlurAllocation.pixels.put(output, blur.filter(AndroidUtils.bitmapToIntArray(bitmap), bitmap.getWidth(), bitmap.getHeight()));
	}
}
