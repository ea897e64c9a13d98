package com.syteria.album.ui.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.widget.AsyncMarkImageView;

public class QZoneBasePhotoAdapter$PhotoViewHolder
{
	public CheckBox checkBox;
	public LinearLayout dateLayout;
	public TextView dateText;

	public RelativeLayout contentLayout;
	public AsyncMarkImageView[] photoViews;
	final QZoneBasePhotoAdapter adapter;

	/**
	 * Slot count is fixed from the adapter's columnCount at creation; a holder made while
	 * columnCount was larger keeps the longer array.
	 */
	public QZoneBasePhotoAdapter$PhotoViewHolder(QZoneBasePhotoAdapter paramQZoneBasePhotoAdapter) {
		this.adapter = paramQZoneBasePhotoAdapter;
		this.photoViews = new AsyncMarkImageView[paramQZoneBasePhotoAdapter.columnCount];
	}

	/**
	 * Every slot must already be filled by the view lookup, or this throws on a null entry.
	 */
	public void setDefaultImages() {
		if (this.photoViews == null) {
			return;
		}
		int i = this.photoViews.length;
		for (int j = 0; j < i; ++j)
			this.photoViews[j].setDefaultImage(2130841071);
	}
}
