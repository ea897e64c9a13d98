/*
 * Holds an image's width and height, plus flags marking it as a GIF or a long picture.
 */
package com.syteria.feed.ui.component;

public class ImageItem {
	public boolean isGif;
	public boolean isLongPic;
	public int width;
	public int height;
	
	public ImageItem(int width, int height,boolean isGIf,boolean isLongPic) {
		this.width = width;
		this.height = height;
		this.isGif = isGIf;
		this.isLongPic = isLongPic;
	}
}
