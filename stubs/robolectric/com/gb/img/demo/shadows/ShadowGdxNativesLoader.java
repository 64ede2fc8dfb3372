// Stands in for libGDX 0.9.9's native library loader (GdxNativesLoader) under Robolectric:
// AndroidApplication loads the natives in its static initialiser, 0.9.9 ships none for an Arm
// JVM, and without a GPU nothing that runs here (no GL, no Pixmap) calls into them.
package com.gb.img.demo.shadows;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = GdxNativesLoader.class, isInAndroidSdk = false)
public class ShadowGdxNativesLoader {

	@Implementation
	protected static void load() {
	}
}
