// Stands in for the GPU under Robolectric, which has none: the parts of libGDX 0.9.9's
// AndroidGraphics that talk to EGL and to the GL thread.
package com.gb.img.demo.shadows;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {

	/** No GPU, so no OpenGL ES 2.0 (the real check asks EGL, which is native). */
	@Implementation
	protected boolean checkGL20() {
		return false;
	}

	/**
	 * The real one waits for the GL thread to pause the listener at its next frame. Without a GPU
	 * the view never gets a surface, no frame is drawn and the listener was never created, so
	 * there is nothing to pause and nobody to wait for.
	 */
	@Implementation
	protected void pause() {
	}

	/** As pause(): nothing was created on a GL thread, so nothing is disposed there. */
	@Implementation
	protected void destroy() {
	}
}
