package com.syteria.widget;

/** 绘制图标的位置 */
public enum FeedImageView$IconPosition {
	TOP_LEFT,
	TOP_RIGHT,
	CENTER,
	CENTER_VERTICAL,
	CENTER_HORIZONTAL,
	BOTTOM_LEFT,
	BOTTOM_RIGHT,
}
