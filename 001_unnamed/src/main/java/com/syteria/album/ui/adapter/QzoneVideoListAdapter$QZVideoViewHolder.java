package com.syteria.album.ui.adapter;

import android.widget.TextView;

import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.widget.AsyncMarkImageView;

/**
 * Caches the views of one video item so a recycled view does not repeat findViewById.
 */
public class QzoneVideoListAdapter$QZVideoViewHolder {
	public AsyncMarkImageView coverView;
	TextView durationView;
	TextView privacyView;
	CellTextView descView;
	TextView visitorCountView;

	final QzoneVideoListAdapter adapter;

	public QzoneVideoListAdapter$QZVideoViewHolder(QzoneVideoListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
