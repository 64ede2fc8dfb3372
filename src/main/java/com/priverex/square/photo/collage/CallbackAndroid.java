/*
 * Connects the Android activity to a libGDX post-processing renderer through the Callback
 * interface. The static image set by setImage is turned into a Texture by encoding it as PNG and
 * decoding that into a Pixmap. Rendered bytes that come back through saveViewBitmap are decoded
 * into the static resultBitmap. setPPRef must run before any effect setter, because every setter
 * forwards its value to the stored PostProcessingRe without checking it.
 */
package com.priverex.square.photo.collage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.gb.img.demo.Callback;
import com.gb.img.demo.PostProcessingRe;

import java.io.ByteArrayOutputStream;

public class CallbackAndroid implements Callback {

    ImageEffectActivity activity;
    /**
     * Static, so all instances share it. setImage points both image and resultBitmap at the same
     * bitmap, so resultBitmap holds the unedited input until saveViewBitmap replaces it.
     */
    static Bitmap image;
    public static Bitmap resultBitmap;
    View view;
    PostProcessingRe postProcessingRe;
    int imgNO;

    public CallbackAndroid(ImageEffectActivity activity) {
        this.activity = activity;

    }

    public static void setImage(Bitmap b) {
        image = b;
        resultBitmap = b;
    }

    @Override
    public Texture getTexture() {
        // Builds a fresh texture from the shared image on each call, so setImage must have been
        // called first, and the caller is responsible for disposing the result.
        return bitmapToTexture(image);
    }

    public void setView(View v) {
        this.view = v;
    }

    public byte[] bitmapToByteArray(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect. The encoded bytes give
        // Pixmap a format it can decode from a byte array.
        bit.compress(Bitmap.CompressFormat.PNG, 100, bos);
        return bos.toByteArray();
    }

    public Texture bitmapToTexture(Bitmap bit) {
        byte[] bb = bitmapToByteArray(bit);
        Pixmap pixmap = new Pixmap(bb, 0, bb.length);
        // A new Texture is created on every call, and the caller owns it. The texture holds its
        // own copy of the pixels, so the pixmap is freed.
        Texture textVal = new Texture(pixmap);
        pixmap.dispose();
        return textVal;
    }

    @Override
    public void saveViewBitmap(final byte[] b) {
        // decodeByteArray returns null for bytes it cannot decode, so resultBitmap can become null
        // here.
        resultBitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void setPPRef(PostProcessingRe ppre) {
        // Every setter below dereferences this reference, so it must be set before any of them is
        // called.
        postProcessingRe = ppre;
    }

    public void setPostProcessing(boolean value) {
        postProcessingRe.setPostProcessing(value);
    }

    // ============================ BLoom ========================//
    public void setBloom(boolean value) {
        postProcessingRe.setBloom(value);
    }

    @Override
    public void setThreshold(float threshold) {
        postProcessingRe.setThresholdValue(threshold);
    }

    public void setBaseInt(float baseInt) {
        postProcessingRe.setBaseIntValue(baseInt);
    }

    public void setBaseSat(float baseSat) {
        postProcessingRe.setBaseSatValue(baseSat);
    }

    public void setBloomInt(float bloomInt) {
        postProcessingRe.setBloomIntValue(bloomInt);
    }

    public void setBloomSat(float bloomSat) {
        postProcessingRe.setBloomSatValue(bloomSat);
    }

    // ==================================== CURVATURE ===============//
    public void setCurvature(boolean val) {
        postProcessingRe.setCurvature(val);
    }

    public void setDistortion(float val) {
        postProcessingRe.setDistortionValue(val);
    }

    public void setZoom(float val) {
        postProcessingRe.setZoomValue(val);
    }

    // ==================================== CRT =====================//
    public void setCRT(boolean val) {
        postProcessingRe.setCRT(val);
    }

    public void setColorOffset(float val) {
        postProcessingRe.setColorOffsetValue(val);
    }

    public void setTintR(float val) {
        postProcessingRe.setTintRValue(val);
    }

    public void setTintG(float val) {
        postProcessingRe.setTintGValue(val);
    }

    public void setTintB(float val) {
        postProcessingRe.setTintBValue(val);
    }

    // ===================================== VIGNETTING =============//
    public void setVignetting(boolean val) {
        postProcessingRe.setVignetting(val);
    }

    public void setIntensity(float val) {
        postProcessingRe.setIntensityValue(val);
    }

    // ==================================== GRADIENT MAPPING ===========//
    public void setGradientMapping(boolean val) {
        postProcessingRe.setGradientMapping(val);
    }

    public void setGradient(int val) {
        postProcessingRe.setGradientValue(val);
    }

    // ===================================== Zoomer ===================//
    public void setZoomer(boolean val) {
        postProcessingRe.setZoomer(val);
    }

    public void setZoomerAmount(float val) {
        postProcessingRe.setZoomerAmountValue(val);
    }

    // ================================== RADIAL BAR ====================//
    public void setRadialBar(boolean val) {
        postProcessingRe.setRadialBar(val);
    }

    @Override
    public void saveToSDCard() {
        // Only raises a flag on the renderer; whatever follows is decided inside PostProcessingRe.
        postProcessingRe.setSaveToSD(true);
    }


}
