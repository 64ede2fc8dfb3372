package com.gb.img.demo.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * Builds shader programs from the GLSL files in the assets folder BasePath: a vertex file
 * name.vert and a fragment file name.frag.
 */
public final class ShaderLoader {
	public static String BasePath = "";

	public static ShaderProgram fromFile(String vertexName, String fragmentName) {
		String vertex = Gdx.files.internal(BasePath + vertexName + ".vert").readString();
		String fragment = Gdx.files.internal(BasePath + fragmentName + ".frag").readString();
		// Uniforms that a driver optimises away are skipped instead of throwing.
		ShaderProgram.pedantic = false;
		ShaderProgram shader = new ShaderProgram(vertex, fragment);
		if (!shader.isCompiled())
			throw new GdxRuntimeException(fragmentName + ": " + shader.getLog());
		return shader;
	}
}
