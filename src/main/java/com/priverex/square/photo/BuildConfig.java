package com.priverex.square.photo;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
