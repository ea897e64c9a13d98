package com.syteria.cover.ui.activity;

import com.syteria.widget.AsyncImageView;
import com.tencent.mobileqq.customviews.MessageProgressTextView;

/**
 * Holds the views of one grid cell. maskApplied makes applyMask build the mask at most once per
 * cell.
 */
public class QzoneCoverPhotoWallActivity$AlbumAdapter$ItemHolder {
    AsyncImageView photoImage;
    MessageProgressTextView progressText;
    final QzoneCoverPhotoWallActivity$AlbumAdapter adapter;
    boolean maskApplied;

    public QzoneCoverPhotoWallActivity$AlbumAdapter$ItemHolder(QzoneCoverPhotoWallActivity$AlbumAdapter adapter) {
        this.adapter = adapter;
        this.maskApplied = false;
    }
}
