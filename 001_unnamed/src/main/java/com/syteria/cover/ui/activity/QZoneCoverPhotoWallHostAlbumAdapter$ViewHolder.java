package com.syteria.cover.ui.activity;

import com.syteria.widget.AsyncImageView;
import com.tencent.mobileqq.customviews.MessageProgressTextView;

public class QZoneCoverPhotoWallHostAlbumAdapter$ViewHolder
{
  /**
   * Refers to the adapter that created it.
   */
  final QZoneCoverPhotoWallHostAlbumAdapter adapter;
  AsyncImageView image;
  /**
   * Set once the mask has been tried, so that later rebinds skip decoding.
   */
  boolean maskApplied;
  MessageProgressTextView progressView;

  public QZoneCoverPhotoWallHostAlbumAdapter$ViewHolder(QZoneCoverPhotoWallHostAlbumAdapter paramQZoneCoverPhotoWallHostAlbumAdapter)
  {
    this.adapter = paramQZoneCoverPhotoWallHostAlbumAdapter;
    this.maskApplied = false;
  }
}
