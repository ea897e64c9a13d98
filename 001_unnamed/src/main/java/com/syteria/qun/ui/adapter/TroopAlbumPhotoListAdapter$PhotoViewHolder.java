package com.syteria.qun.ui.adapter;

import android.widget.TextView;

import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;
import com.syteria.widget.AsyncMarkImageView;

/**
 * Views for one row: a date header plus PHOTOS_PER_ROW photo slots.
 */
public class TroopAlbumPhotoListAdapter$PhotoViewHolder {
    public AsyncMarkImageView[] photoViews = new AsyncMarkImageView[QzoneTroopAlbumViewPhotoActivity.PHOTOS_PER_ROW];
    public TextView dateView;

    /**
     * Called before each bind so every slot starts from the placeholder image, including slots
     * that then get no URL.
     */
    public void resetPlaceholders() {
        if (this.photoViews != null) {
            int t = 0;

            for (int size = this.photoViews.length; t < size; ++t) {
                this.photoViews[t].setDefaultImage(2130841071);
            }
        }

    }
}
