package com.syteria.commoncode.module.photo.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syteria.feed.ui.component.FeedDate;
import com.syteria.widget.FeedImageView;

/**
 * The views of one row of the photo list, kept as the row's tag: the date line, its container,
 * the day's select mark, and the row's pictures with their check marks.
 */
public class QZPhotoHolder {
    final PhotoListAdapter adapter;
    public FeedDate dateView;
    public LinearLayout container;
    public ImageView selectView;
    public FeedImageView[] images;
    public ImageView[] checkBoxes;

    public QZPhotoHolder(PhotoListAdapter adapter) {
        this.adapter = adapter;
    }
}
