package com.syteria.qun.ui.adapter;

import android.view.View;

// 监听器接口
public interface TroopAlbumPhotoListAdapter$OnClickImageViewListener {
	/**
	 * Receives the clicked photo view, whose tag holds an ImageViewTag.
	 */
	public void onImageClick(View v);
}
