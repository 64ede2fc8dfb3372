package com.gb.img.demo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Array;
import com.gb.img.demo.utils.ShaderLoader;

/**
 * The post-processing chain. What is drawn between begin() and end() goes into an offscreen
 * buffer, then through each enabled effect in turn (zoomer, bloom, CRT, curvature, vignette with
 * gradient mapping), the last one drawing to the screen. The GL objects are made at the first
 * frame that needs them, on the GL thread.
 */
public class PostProcessing {
	public final Bloom bloom = new Bloom();
	public final Curvature curvature = new Curvature();
	public final Crt crt = new Crt();
	public final Vignette vignette = new Vignette();
	public final Zoomer zoomer = new Zoomer();
	/** The zoom wanted, 0 to 15; zoomFactor follows it a little at each update. */
	public float zoomAmount, zoomFactor;
	/** Whether the zoomer blurs radially while it zooms. */
	public boolean zoomRadialBlur;

	private final Effect[] chain = { zoomer, bloom, crt, curvature, vignette };
	private final Array<Effect> active = new Array<Effect>();
	private boolean enabled = true, capturing;
	private float time;
	private Mesh quad;
	private FrameBuffer scene, ping, pong, blurA, blurB;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void update(float elapsedSecs) {
		time = elapsedSecs;
		zoomFactor += (zoomAmount - zoomFactor) * 0.1f;
		zoomer.zoom = 1f + zoomFactor / 10f;
		if (zoomRadialBlur)
			zoomer.setBlurStrength(zoomFactor / 30f);
	}

	public void begin() {
		// The effects switched on now are the ones this frame goes through.
		active.clear();
		if (enabled)
			for (Effect e : chain)
				if (e.enabled)
					active.add(e);
		capturing = active.size > 0;
		if (capturing) {
			build();
			scene.begin();
		}
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	public void end() {
		if (!capturing)
			return;
		capturing = false;
		scene.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
		Texture src = scene.getColorBufferTexture();
		for (int i = 0; i < active.size; i++) {
			FrameBuffer dst = i == active.size - 1 ? null
					: src == ping.getColorBufferTexture() ? pong : ping;
			active.get(i).render(this, src, dst);
			if (dst != null)
				src = dst.getColorBufferTexture();
		}
	}

	/** After a GL context loss the buffers come back with default filtering: set it again. */
	public void rebind() {
		if (quad != null)
			setFilters();
	}

	public void dispose() {
		if (quad == null)
			return;
		quad.dispose();
		quad = null;
		disposeBuffers();
		for (Effect e : chain)
			e.dispose();
	}

	private void build() {
		int w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight();
		if (quad != null && scene.getWidth() == w && scene.getHeight() == h)
			return;
		if (quad == null) {
			quad = new Mesh(true, 4, 0, new VertexAttribute(Usage.Position, 2, "a_position"),
					new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0"));
			quad.setVertices(new float[] { -1, -1, 0, 0, 1, -1, 1, 0, 1, 1, 1, 1, -1, 1, 0, 1 });
			for (Effect e : chain)
				e.build();
		} else {
			disposeBuffers();
		}
		scene = new FrameBuffer(Format.RGBA8888, w, h, false);
		ping = new FrameBuffer(Format.RGBA8888, w, h, false);
		pong = new FrameBuffer(Format.RGBA8888, w, h, false);
		// Bloom blurs at a quarter of the size.
		blurA = new FrameBuffer(Format.RGBA8888, Math.max(1, w / 4), Math.max(1, h / 4), false);
		blurB = new FrameBuffer(Format.RGBA8888, Math.max(1, w / 4), Math.max(1, h / 4), false);
		setFilters();
	}

	private void setFilters() {
		for (FrameBuffer f : new FrameBuffer[] { scene, ping, pong, blurA, blurB })
			f.getColorBufferTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}

	private void disposeBuffers() {
		for (FrameBuffer f : new FrameBuffer[] { scene, ping, pong, blurA, blurB })
			f.dispose();
	}

	/** Draws the whole-screen quad with the bound shader from src (unit 0) into dst, or the screen. */
	void pass(ShaderProgram shader, Texture src, FrameBuffer dst) {
		if (dst != null)
			dst.begin();
		else
			Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		src.bind(0);
		quad.render(shader, GL20.GL_TRIANGLE_FAN);
		if (dst != null)
			dst.end();
	}

	public abstract static class Effect {
		boolean enabled;
		ShaderProgram shader;

		public boolean isEnabled() {
			return enabled;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}

		abstract void build();

		abstract void render(PostProcessing pp, Texture src, FrameBuffer dst);

		void dispose() {
			shader.dispose();
		}

		ShaderProgram begin(ShaderProgram s) {
			s.begin();
			s.setUniformi("u_texture0", 0);
			s.setUniformi("u_texture1", 1);
			return s;
		}
	}

	/** Bright parts past the threshold, blurred and added back over the picture. */
	public static class Bloom extends Effect {
		float threshold = 0.3f, baseIntensity = 1f, baseSaturation = 0.8f,
				bloomIntensity = 1.1f, bloomSaturation = 0.8f;
		ShaderProgram thresholdShader, blurShader;

		public float getThreshold() {
			return threshold;
		}

		public void setThreshold(float threshold) {
			this.threshold = threshold;
		}

		public float getBaseIntensity() {
			return baseIntensity;
		}

		public void setBaseIntesity(float intensity) {
			baseIntensity = intensity;
		}

		public float getBaseSaturation() {
			return baseSaturation;
		}

		public void setBaseSaturation(float saturation) {
			baseSaturation = saturation;
		}

		public float getBloomIntensity() {
			return bloomIntensity;
		}

		public void setBloomIntesity(float intensity) {
			bloomIntensity = intensity;
		}

		public float getBloomSaturation() {
			return bloomSaturation;
		}

		public void setBloomSaturation(float saturation) {
			bloomSaturation = saturation;
		}

		void build() {
			thresholdShader = ShaderLoader.fromFile("screenspace", "threshold");
			blurShader = ShaderLoader.fromFile("screenspace", "blur");
			shader = ShaderLoader.fromFile("screenspace", "bloom");
		}

		void render(PostProcessing pp, Texture src, FrameBuffer dst) {
			begin(thresholdShader).setUniformf("u_threshold", threshold);
			pp.pass(thresholdShader, src, pp.blurA);
			thresholdShader.end();
			begin(blurShader);
			for (int i = 0; i < 2; i++) {
				blurShader.setUniformf("u_step", 1f / pp.blurA.getWidth(), 0f);
				pp.pass(blurShader, pp.blurA.getColorBufferTexture(), pp.blurB);
				blurShader.setUniformf("u_step", 0f, 1f / pp.blurA.getHeight());
				pp.pass(blurShader, pp.blurB.getColorBufferTexture(), pp.blurA);
			}
			blurShader.end();
			pp.blurA.getColorBufferTexture().bind(1);
			begin(shader);
			shader.setUniformf("u_baseIntensity", baseIntensity);
			shader.setUniformf("u_baseSaturation", baseSaturation);
			shader.setUniformf("u_bloomIntensity", bloomIntensity);
			shader.setUniformf("u_bloomSaturation", bloomSaturation);
			pp.pass(shader, src, dst);
			shader.end();
		}

		void dispose() {
			super.dispose();
			thresholdShader.dispose();
			blurShader.dispose();
		}
	}

	/** Barrel distortion of a curved screen, zoomed by zoom (above 1 magnifies). */
	public static class Curvature extends Effect {
		float distortion = 0.3f, zoom = 1f;

		public float getDistortion() {
			return distortion;
		}

		public void setDistortion(float distortion) {
			this.distortion = distortion;
		}

		public float getZoom() {
			return zoom;
		}

		public void setZoom(float zoom) {
			this.zoom = zoom;
		}

		void build() {
			shader = ShaderLoader.fromFile("screenspace", "curvature");
		}

		void render(PostProcessing pp, Texture src, FrameBuffer dst) {
			begin(shader).setUniformf("u_distortion", distortion);
			shader.setUniformf("u_zoom", Math.max(zoom, 0.01f));
			pp.pass(shader, src, dst);
			shader.end();
		}
	}

	/** Old CRT screen: colour channels offset by offset pixels, scanlines, flicker and a tint. */
	public static class Crt extends Effect {
		float offset = 1f;
		final Color tint = new Color(1f, 1f, 1f, 1f);

		public float getOffset() {
			return offset;
		}

		public void setColorOffset(float offset) {
			this.offset = offset;
		}

		public Color getTint() {
			return tint;
		}

		public void setTint(Color color) {
			tint.set(color);
		}

		void build() {
			shader = ShaderLoader.fromFile("screenspace", "crt");
		}

		void render(PostProcessing pp, Texture src, FrameBuffer dst) {
			begin(shader).setUniformf("u_offset", offset / src.getWidth());
			shader.setUniformf("u_tint", tint.r, tint.g, tint.b);
			shader.setUniformf("u_time", pp.time);
			pp.pass(shader, src, dst);
			shader.end();
		}
	}

	/**
	 * Darkened edges, and gradient mapping: with a LUT texture and a row index set, each pixel's
	 * brightness picks its colour from that row of the LUT.
	 */
	public static class Vignette extends Effect {
		float intensity = 1f;
		Texture lut;
		int lutIndex = -1;

		public float getIntensity() {
			return intensity;
		}

		public void setIntensity(float intensity) {
			this.intensity = intensity;
		}

		public void setLut(Texture lut) {
			this.lut = lut;
		}

		public void setLutIndex(int index) {
			lutIndex = index;
		}

		public boolean isGradientMappingEnabled() {
			return lut != null;
		}

		void build() {
			shader = ShaderLoader.fromFile("screenspace", "vignette");
		}

		void render(PostProcessing pp, Texture src, FrameBuffer dst) {
			Texture map = lut;
			boolean mapped = map != null && lutIndex >= 0;
			if (mapped)
				map.bind(1);
			begin(shader).setUniformf("u_intensity", intensity);
			// The row's centre in texture space; a negative value switches the mapping off.
			shader.setUniformf("u_lutV", mapped ? (lutIndex + 0.5f) / map.getHeight() : -1f);
			pp.pass(shader, src, dst);
			shader.end();
		}
	}

	/** Zooms towards the origin, blurring along the rays from it by the blur strength. */
	public static class Zoomer extends Effect {
		float originX = 0.5f, originY = 0.5f, blurStrength, zoom = 1f;

		/** The origin in screen pixels, y down. */
		public void setOrigin(float x, float y) {
			originX = x / Gdx.graphics.getWidth();
			originY = 1f - y / Gdx.graphics.getHeight();
		}

		public void setBlurStrength(float strength) {
			blurStrength = strength;
		}

		void build() {
			shader = ShaderLoader.fromFile("screenspace", "zoom");
		}

		void render(PostProcessing pp, Texture src, FrameBuffer dst) {
			begin(shader).setUniformf("u_origin", originX, originY);
			shader.setUniformf("u_zoom", zoom);
			shader.setUniformf("u_blur", blurStrength);
			pp.pass(shader, src, dst);
			shader.end();
		}
	}
}
