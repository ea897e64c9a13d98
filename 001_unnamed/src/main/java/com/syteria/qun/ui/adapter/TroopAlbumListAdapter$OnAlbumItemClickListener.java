package com.syteria.qun.ui.adapter;

import android.view.View;

// 监听器接口
public interface TroopAlbumListAdapter$OnAlbumItemClickListener {
	/**
	 * Receives only the clicked view, with no position or album argument.
	 */
	public void onItemClick(View v);
}
