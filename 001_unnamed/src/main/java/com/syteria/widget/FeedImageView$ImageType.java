package com.syteria.widget;

/** 绘制的图标类型 */
public enum FeedImageView$ImageType {
	NORMAL, IMAGE_GIF, IMAGE_CHANGTU, VIDEO, MUSIC, IMAGE_WIDTH, MYVOICE, MYVIDEO, MYALBUM, MYMUSIC
}
