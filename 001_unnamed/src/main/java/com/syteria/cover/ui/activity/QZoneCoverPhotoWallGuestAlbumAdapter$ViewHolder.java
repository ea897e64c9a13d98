package com.syteria.cover.ui.activity;

import com.syteria.widget.AsyncImageView;

/**
 * Holds the looked-up child views of one recycled grid cell.
 */
public class QZoneCoverPhotoWallGuestAlbumAdapter$ViewHolder
{
  final QZoneCoverPhotoWallGuestAlbumAdapter adapter;
  AsyncImageView image;

  public QZoneCoverPhotoWallGuestAlbumAdapter$ViewHolder(QZoneCoverPhotoWallGuestAlbumAdapter paramQZoneCoverPhotoWallGuestAlbumAdapter)
  {
    this.adapter = paramQZoneCoverPhotoWallGuestAlbumAdapter;
  }
}
