/*
 * Loads textures from internal assets with linear or mipmapped filtering and records each one in a
 * single static list, so that one dispose() call frees every texture made through newTexture or
 * newSprite.
 */
package com.gb.img.demo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;

/** Makes textures and sprites from the assets and keeps them until dispose(). */
public final class ResourceFactory {
	private static final Array<Texture> textures = new Array<Texture>();

	public static Sprite newSprite(String textureName) {
		return new Sprite(newTexture(textureName, false));
	}

	public static Texture newTexture(String name, boolean mipMap) {
		Texture t = new Texture(Gdx.files.internal(name), mipMap);
		t.setFilter(mipMap ? TextureFilter.MipMapLinearLinear : TextureFilter.Linear,
				TextureFilter.Linear);
		textures.add(t);
		return t;
	}

	public static void dispose() {
		for (Texture t : textures)
			t.dispose();
		// Clearing after disposing keeps a later dispose() from freeing the same textures twice.
		textures.clear();
	}
}
