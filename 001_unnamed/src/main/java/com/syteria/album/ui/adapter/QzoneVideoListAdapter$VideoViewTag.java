package com.syteria.album.ui.adapter;

import com.syteria.album.business.model.VideoCacheData;

/**
 * Tag on a video cover, giving the click listener the video and its index.
 */
public class QzoneVideoListAdapter$VideoViewTag {
	public VideoCacheData video;
	public int index;
}
