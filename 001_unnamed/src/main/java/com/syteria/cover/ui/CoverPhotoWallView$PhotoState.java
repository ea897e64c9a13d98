package com.syteria.cover.ui;

import unnamed.PhotoImageLoadListener;

/**
 * Per-photo load record: which urls, which layout position (flag) and load progress.
 */
public class CoverPhotoWallView$PhotoState
{
  public int downloadState;
  public int flag;
  public PhotoImageLoadListener imageLoadListener;
  public String thumbUrl;
  public String bigUrl;
  /**
   * Owning wall, fixed at construction.
   */
  final CoverPhotoWallView wallView;

  public CoverPhotoWallView$PhotoState(CoverPhotoWallView paramView)
  {
    this.wallView = paramView;
  }

  @Override
  public String toString()
  {
    StringBuilder local = new StringBuilder();
    local.append("[").append("flag = ").append(this.flag).append(", state = ").append(this.downloadState).append(", photoDownloadState = ").append(this.downloadState).append(", bigUrl ").append(this.bigUrl).append(", thumbUrl = ").append(this.thumbUrl).append("]");
    return local.toString();
  }
}
