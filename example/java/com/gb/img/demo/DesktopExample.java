package com.gb.img.demo;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.graphics.Texture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Runs PostProcessingRe on a desktop GL (libGDX's LWJGL backend): the picture args[0] goes
 * through the effects switched on in create(), is saved through saveToSDCard() after a second
 * of frames, and the PNG is written to args[1]. args[2], if given, lists the effects to switch
 * on (bloom,curvature,crt,vignette,zoomer; all by default).
 */
public class DesktopExample implements Callback, ApplicationListener {
	final String in, out;
	final List<String> effects;
	PostProcessingRe pp;
	int frames;

	DesktopExample(String in, String out, String effects) {
		this.in = in;
		this.out = out;
		this.effects = Arrays.asList(effects.split(","));
	}

	public static void main(String[] args) {
		DesktopExample host = new DesktopExample(args[0], args[1],
				args.length > 2 ? args[2] : "bloom,curvature,crt,vignette,zoomer");
		new PostProcessingRe(host);
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		// The scene's camera is 480x800, so the window is too.
		cfg.width = 480;
		cfg.height = 800;
		cfg.useGL20 = true;
		cfg.forceExit = false;
		cfg.title = "PostProcessingRe";
		LwjglApplicationConfiguration.disableAudio = true;
		new LwjglApplication(host, cfg);
	}

	// ---- Callback: the host's part ----
	public Texture getTexture() {
		return new Texture(Gdx.files.absolute(new File(in).getAbsolutePath()));
	}

	public void saveToSDCard() {
		pp.setSaveToSD(true);
	}

	public void saveViewBitmap(byte[] bytes) {
		try {
			FileOutputStream f = new FileOutputStream(out);
			f.write(bytes);
			f.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		System.out.println("Wrote " + out);
		Gdx.app.exit();
	}

	public void setThreshold(float value) {
		pp.setThresholdValue(value);
	}

	public void setPPRef(PostProcessingRe postProcessingRe) {
		pp = postProcessingRe;
	}

	// ---- The application: PostProcessingRe, with the effects switched on ----
	public void create() {
		pp.create();
		if (effects.contains("bloom")) {
			pp.setBloom(true);
			setThreshold(0.4f);
			pp.setBloomIntValue(2f);
		}
		if (effects.contains("curvature")) {
			pp.setCurvature(true);
			pp.setDistortionValue(0.3f);
			pp.setZoomValue(0.8f);
		}
		if (effects.contains("crt")) {
			pp.setCRT(true);
			pp.setColorOffsetValue(6f);
			pp.setTintGValue(0.9f);
			pp.setTintBValue(0.7f);
		}
		if (effects.contains("vignette")) {
			pp.setVignetting(true);
			pp.setIntensityValue(1f);
			pp.setGradientValue(0);
		}
		if (effects.contains("zoomer")) {
			pp.setZoomer(true);
			pp.setZoomerAmountValue(4f);
			pp.setRadialBar(true);
		}
	}

	public void render() {
		pp.render();
		if (++frames == 60)
			saveToSDCard();
	}

	public void resize(int width, int height) {
		pp.resize(width, height);
	}

	public void pause() {
		pp.pause();
	}

	public void resume() {
		pp.resume();
	}

	public void dispose() {
		pp.dispose();
	}
}
