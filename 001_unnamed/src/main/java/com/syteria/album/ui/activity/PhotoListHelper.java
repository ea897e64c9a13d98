/*
 * Declares what photo list adapters get from their host: a layout inflater, the album cache data
 * with its parenting timelines, the time lines, resources, and a click listener chosen by row and
 * column.
 */
package com.syteria.album.ui.activity;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import com.syteria.album.business.model.AlbumCacheData;

import java.util.ArrayList;

public abstract interface PhotoListHelper {
	public abstract LayoutInflater getLayoutInflater();

	public abstract AlbumCacheData getAlbumCacheData();

	public abstract ArrayList getTimeLines();

	public abstract Resources getResources();

	public abstract View.OnClickListener getClickListener(
			int rowIdx, int colIdx);
}
