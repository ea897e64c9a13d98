package com.syteria.qun.ui.activity;

/**
 * Base mode of the photo viewer; by default the user may leave.
 */
public abstract class QzoneTroopAlbumViewPhotoActivity$State
{
  protected QzoneTroopAlbumViewPhotoActivity activity;

  public QzoneTroopAlbumViewPhotoActivity$State(QzoneTroopAlbumViewPhotoActivity paramQzoneTroopAlbumViewPhotoActivity)
  {
    this.activity = paramQzoneTroopAlbumViewPhotoActivity;
  }

  public boolean canLeave()
  {
    return true;
  }
}
