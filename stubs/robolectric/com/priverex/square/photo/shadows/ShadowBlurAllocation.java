// Stands in for the Android host's RenderScript allocations under Robolectric, whose allocations
// hold no pixels: one made from a bitmap remembers it, and copyTo writes the pixels that
// ShadowScriptIntrinsicBlur left in an allocation into the bitmap.
package com.priverex.square.photo.shadows;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.util.Map;
import java.util.WeakHashMap;

@Implements(Allocation.class)
public class ShadowBlurAllocation {

	static final Map<Allocation, Bitmap> sources = new WeakHashMap<Allocation, Bitmap>();
	static final Map<Allocation, int[]> pixels = new WeakHashMap<Allocation, int[]>();

	@RealObject
	private Allocation real;

	@Implementation
	protected static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap, Allocation.MipmapControl mips, int usage) {
		Allocation allocation = reflector(AllocationReflector.class).createFromBitmap(rs, bitmap, mips, usage);
		sources.put(allocation, bitmap);
		return allocation;
	}

	@Implementation
	protected void copyTo(Bitmap bitmap) {
		int[] out = pixels.remove(real);
		if (out != null)
			bitmap.setPixels(out, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	@ForType(Allocation.class)
	interface AllocationReflector {
		@Static
		@Direct
		Allocation createFromBitmap(RenderScript rs, Bitmap bitmap, Allocation.MipmapControl mips, int usage);
	}
}
