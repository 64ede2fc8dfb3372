/*
 * Host contract: supplies the texture to process and receives saved PNG screenshot bytes.
 */
package com.gb.img.demo;

import com.badlogic.gdx.graphics.Texture;

public interface Callback {
    Texture getTexture();

    void saveToSDCard();

    void saveViewBitmap(byte[] bytes);

    void setThreshold(float value);

    /**
     * The processor passes itself here from its constructor when the callback is not null.
     */
    void setPPRef(PostProcessingRe postProcessingRe);
}
