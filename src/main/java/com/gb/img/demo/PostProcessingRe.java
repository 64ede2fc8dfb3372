package com.gb.img.demo;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.TimeUtils;
import com.gb.img.demo.utils.ShaderLoader;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Aplica os efeitos de pós-processamento (Bloom, Curvatura, CRT, Vignetting,
 * Gradient Mapping e Zoomer) sobre a textura fornecida pelo Callback.
 */
public class PostProcessingRe implements ApplicationListener, InputProcessor {
	private float threshold;
	private float baseInt;
	private float baseSat;
	private float bloomInt;
	private float bloomSat;

	private float distortion;

	private float zoom;

	private float colorOffset;
	private Color tintR = new Color();
	private Color tintG = new Color();
	private Color tintB = new Color();

	private float intensity;

	private int gradient;

	private float zoomerAmount;

	private boolean isSaveToSD;

	OrthographicCamera camera;
	SpriteBatch batch;
	Sprite badlogic;
	BitmapFont font;

	PostProcessing post;
	long startMs;
	float elapsedSecs;

	float x, y, width, height;

	public PostProcessingRe(Callback callback) {
		// A null callback is allowed: the default sprite is kept and saved images are not
		// delivered.
		if (callback != null) {
			this.callback = callback;
			this.callback.setPPRef(this);
		}
	}

	Callback callback;

	@Override
	public void create() {
		// Set before PostProcessing is created so its shaders load from this folder.
		ShaderLoader.BasePath = "shaders/";

		post = new PostProcessing();
		// Região das sprites e miniaturas
		badlogic = ResourceFactory.newSprite("badlogic.jpg");
		// Replaces the badlogic.jpg sprite with the callback's texture; without a callback the
		// default sprite stays.
		initSprite();

		// Fontes de texto
		font = new BitmapFont(Gdx.files.internal("data/mts.fnt"),
				Gdx.files.internal("data/mts.png"), true);

		// Inicia a cena
		createScene();

		Gdx.input.setInputProcessor(this);

		setSaveToSD(false);
		// Set tudo para um valor inicial
		// Bloom
		threshold = post.bloom.getThreshold();
		baseInt = post.bloom.getBaseIntensity();
		baseSat = post.bloom.getBaseSaturation();
		bloomInt = post.bloom.getBloomIntensity();
		bloomSat = post.bloom.getBloomSaturation();
		// Curvatura
		distortion = post.curvature.getDistortion();
		zoom = post.curvature.getZoom();
		// CRT
		colorOffset = post.crt.getOffset();
		tintR = post.crt.getTint();
		// All three fields now reference one Color, so until a setTint*Value call replaces one,
		// update() pushes the same tint three times.
		tintB = tintG = tintR;
		// Vignetting
		intensity = post.vignette.getIntensity();
		// Gradient Mapping
		gradient = 16;

		// Zoomer
		zoomerAmount = 0;
		post.vignette.setLut(ResourceFactory.newTexture("gradient-mapping.png",
				false));
	}

	private void createScene() {
		// Y-down camera; the sprite is flipped vertically in initSprite to match, and the font is
		// loaded flipped too.
		camera = new OrthographicCamera(480, 800);
		camera.setToOrtho(true);

		batch = new SpriteBatch();
		batch.setProjectionMatrix(camera.projection);
		batch.setTransformMatrix(camera.view);

		startMs = TimeUtils.millis();
	}

	// Depois que os recursos criados pelo usuário não forem mais necessários.
	// fluxos ou bitmaps
	@Override
	public void dispose() {
		ResourceFactory.dispose();
		post.dispose();
		batch.dispose();
		font.dispose();
	}

	// Principal looping de renderização. Chamado após create(), seguido por
	// resize(int, int) e toda vez que você deseja desenhar um quadro. Você pode
	// colocar suas rotinas de renderização neste método.
	@Override
	public void render() {
		// Drawing comes first so a pending save in update() reads the frame just drawn.
		draw();
		update();
	}

	// Atualizando...
	private void update() {
		// Tempo decorrido
		elapsedSecs = (TimeUtils.millis() - startMs) / 1000f;
		// Atualizando cenário do PostProcessing
		post.update(elapsedSecs);

		// The flag is cleared before saving so a failed save is not retried every frame.
		if (isSaveToSD) {
			setSaveToSD(false);
			saveToSD();
		}

		// Bloom
		if (post.bloom.isEnabled()) {
			setThreshold();
			setBaseInt();
			setBaseSat();
			setBloomInt();
			setBloomSat();
		}
		// Curvatura
		if (post.curvature.isEnabled()) {
			setDistortion();
			setZoom();
		}
		// CRT
		if (post.crt.isEnabled()) {
			setColorOffset();
			setTintR();
			setTintG();
			setTintB();
		}
		// Vignetting
		if (post.vignette.isEnabled())
			setIntensity();

		// Gradient Mapping
		setGradient();

		// Zoomer
		if (post.zoomer.isEnabled()) {
			setZoomerAmount();
		}
	}

	private void saveToSD() {
		// Captures only the sprite area, truncating its float bounds to whole pixels.
		Pixmap pixmap = getScreenshot((int) x, (int) y, (int) width,
				(int) height, true);
		Gdx.app.log("RE", "x " + x + " y " + y + " w " + width + " h " + height);

		byte[] imageBytes = {};
		try {
			imageBytes = PNG.toPNG(pixmap);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		} finally {
			pixmap.dispose();
		}

		if (callback != null) {
			callback.saveViewBitmap(imageBytes);
		}
	}

	public Pixmap getScreenshot(int x, int y, int w, int h, boolean flipY) {

		// Rows are packed with no padding, so each row is exactly w * 4 bytes, as the flip loop
		// assumes.
		Gdx.gl.glPixelStorei(GL20.GL_PACK_ALIGNMENT, 1);

		final Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
		ByteBuffer pixels = pixmap.getPixels();
		Gdx.gl.glReadPixels(x, y, w, h, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE,
				pixels);

		int numBytes = w * h * 4;
		byte[] lines = new byte[numBytes];
		if (flipY) {
			// Inverte as linhas verticalmente
			int numBytesPerLine = w * 4;
			// GL rows start at the bottom, so output row i takes source row h - i - 1; with h = 3,
			// row 0 takes row 2.
			for (int i = 0; i < h; i++) {
				((Buffer) pixels).position((h - i - 1) * numBytesPerLine);
				pixels.get(lines, i * numBytesPerLine, numBytesPerLine);
			}
			((Buffer) pixels).clear();
			pixels.put(lines);
		} else {
			((Buffer) pixels).clear();
			pixels.get(lines);
		}

		return pixmap;
	}

	private void draw() {
		post.begin();

		batch.begin();
		badlogic.draw(batch);
		batch.end();

		post.end();
	}

	// Usado apenas para celulares, isso é chamado quando o aplicativo está
	// prestes a ser pausado.
	@Override
	public void pause() {
	}

	// da pausa para a resume, é chamado após resize(int, int). Isso pode ou não
	// ocorrer no mesmo ciclo do pause(). Isso é chamado para recarregar o
	// design dos recursos relacionados quando uma perca de context de OpenGL
	// tiver ocorrido.
	@Override
	public void resume() {
		// Rebuilds the sprite and rebinds the effects after a possible GL context loss.
		initSprite();
		post.rebind();
	}

	private void initSprite() {
		if (callback != null) {
			badlogic = new Sprite(callback.getTexture());
			badlogic.flip(false, true);

			width = (int) badlogic.getWidth();
			height = (int) badlogic.getHeight();

			// Scales to the screen width and keeps the aspect ratio: a 240x320 texture on a
			// 480x800 screen gives ratio 2, size 480x640, x = 0 and y = 80.
			float ratio = Gdx.graphics.getWidth() / width;
			width *= ratio;
			height *= ratio;

			x = Gdx.graphics.getWidth() / 2f - width / 2f;
			y = Gdx.graphics.getHeight() / 2f - height / 2f;

			badlogic.setSize(width, height);
			badlogic.setPosition(x, y);
		}
	}

	// É chamado quando a dimensão do aplicativo mudou e uma vez antes de
	// create(), então o aplicativo pode ser configurado de acordo com o seu
	// tamanho atual.
	// Width - A nova largura, em pixels; Height - A nova altura, em pixels.
	@Override
	public void resize(int width, int height) {
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		if (post.zoomer.isEnabled())
			post.zoomer.setOrigin(x, y);
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		if (post.zoomer.isEnabled())
			post.zoomer.setOrigin(x, y);
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		// Scrolling up (negative amount) zooms in, within the same 0 to 15 range as
		// setZoomerAmountValue; while the zoomer is enabled, update() overwrites this with
		// zoomerAmount.
		post.zoomAmount += -1 * amount;

		post.zoomAmount = MathUtils.clamp(post.zoomAmount, 0f, 15f);

		return false;
	}

	/** Ativa ou desativa PostProcessing */
	public void setPostProcessing(boolean isChecked) {
		post.setEnabled(isChecked);
	}

	/** Ativa ou desativa o Bloom */
	public void setBloom(boolean isChecked) {
		post.bloom.setEnabled(isChecked);
	}

	public void setThresholdValue(float value) {
		threshold = value;
	}

	public void setBaseIntValue(float value) {
		baseInt = value;
	}

	public void setBaseSatValue(float value) {
		baseSat = value;
	}

	public void setBloomIntValue(float value) {
		bloomInt = value;
	}

	public void setBloomSatValue(float value) {
		bloomSat = value;
	}

	private void setThreshold() {
		post.bloom.setThreshold(threshold);
	}

	private void setBaseInt() {
		post.bloom.setBaseIntesity(baseInt);
	}

	private void setBaseSat() {
		post.bloom.setBaseSaturation(baseSat);
	}

	private void setBloomInt() {
		post.bloom.setBloomIntesity(bloomInt);
	}

	private void setBloomSat() {
		post.bloom.setBloomSaturation(bloomSat);
	}

	/** Ativa ou desativa Curvatura */
	public void setCurvature(boolean isChecked) {
		post.curvature.setEnabled(isChecked);
	}

	public void setDistortionValue(float value) {
		distortion = value;
	}

	public void setZoomValue(float value) {
		// Inverts the slider: a value of 0.5 gives zoom 1.5.
		zoom = 2f - value;
	}

	public void setDistortion() {
		post.curvature.setDistortion(distortion);
	}

	public void setZoom() {
		post.curvature.setZoom(zoom);
	}

	/** Ativa ou desativa a CRT */
	public void setCRT(boolean isChecked) {
		post.crt.setEnabled(isChecked);
	}

	public void setColorOffsetValue(float value) {
		colorOffset = value;
	}

	public void setTintRValue(float value) {
		// Starts from the current tint so only one channel changes.
		Color cR = post.crt.getTint();
		cR.r = value;
		tintR = cR;
	}

	public void setTintGValue(float value) {
		Color cG = post.crt.getTint();
		cG.g = value;
		tintG = cG;
	}

	public void setTintBValue(float value) {
		Color cB = post.crt.getTint();
		cB.b = value;
		tintB = cB;
	}

	public void setColorOffset() {
		post.crt.setColorOffset(colorOffset);
	}

	public void setTintR() {
		post.crt.setTint(tintR);
	}

	public void setTintG() {
		post.crt.setTint(tintG);
	}

	public void setTintB() {
		post.crt.setTint(tintB);
	}

	/** Ativa ou desativa Vignetting */
	public void setVignetting(boolean isChecked) {
		post.vignette.setEnabled(isChecked);
	}

	public void setIntensityValue(float value) {
		intensity = value;
	}

	public void setIntensity() {
		post.vignette.setIntensity(intensity);
	}

	/** Ativa ou desativa Gradient Mapping */
	public void setGradientMapping(boolean isChecked) {
		// Each enable requests the LUT texture again; disabling also resets the index to -1.
		if (isChecked) {
			post.vignette.setLut(ResourceFactory.newTexture(
					"gradient-mapping.png", false));
		} else {
			post.vignette.setLut(null);
			post.vignette.setLutIndex(-1);
		}
	}

	public void setGradientValue(int value) {
		// Maps list positions to LUT indices; position 0 gives the startup default 16, and values
		// outside 0 to 6 keep the previous gradient.
		switch (value) {
		case 0:
			gradient = 16;
			break;
		case 1:
			gradient = 5;
			break;
		case 2:
			gradient = 7;
			break;
		case 3:
			gradient = 6;
			break;
		case 4:
			gradient = 8;
			break;
		case 5:
			gradient = 3;
			break;
		case 6:
			gradient = 0;
			break;
		}
	}

	public void setGradient() {
		if (post.vignette.isGradientMappingEnabled())
			post.vignette.setLutIndex(gradient);
	}

	/** Ativa ou desativa o Zoomer */
	public void setZoomer(boolean isChecked) {
		post.zoomer.setEnabled(isChecked);
		// Zoom state is reset only when both the pipeline and the zoomer are enabled.
		if (post.isEnabled() && post.zoomer.isEnabled()) {
			post.zoomAmount = 0;
			post.zoomFactor = 0;
		}
	}

	public void setZoomerAmountValue(float zoomAmount) {
		this.zoomerAmount = MathUtils.clamp(zoomAmount, 0f, 15f);
	}

	public void setZoomerAmount() {
		post.zoomAmount = zoomerAmount;
	}

	public void setRadialBar(boolean isChecked) {
		if (isChecked) {
			post.zoomRadialBlur = true;
		} else {
			post.zoomer.setBlurStrength(0f);
			post.zoomRadialBlur = false;
		}
	}

	public boolean isSaveToSD() {
		return isSaveToSD;
	}

	public void setSaveToSD(boolean isSaveToSD) {
		// Logs the previous value; a true request is handled during the next render().
		Gdx.app.log("IMGE", "this.isSaveToSD " + this.isSaveToSD);

		this.isSaveToSD = isSaveToSD;
	}
}
