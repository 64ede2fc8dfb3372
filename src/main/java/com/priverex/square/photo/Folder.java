package com.priverex.square.photo;

import java.util.List;

/**
 * One gallery folder: its name, the paths of the images in it, and the colour its name bar is
 * drawn in.
 */
public class Folder {

	private String folderName;
	private List<String> childNames;
	private int color;

	public Folder(String folderName, List<String> childNames, int color) {
		this.folderName = folderName;
		this.childNames = childNames;
		this.color = color;
	}

	public String getFolderName() {
		return folderName;
	}

	public List<String> getChildNames() {
		return childNames;
	}

	public int getColor() {
		return color;
	}
}
