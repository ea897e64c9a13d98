/*
 * Photo-view state for uploading that hands the activity to State and overrides only canLeave.
 */
package com.syteria.qun.ui.activity;

public class TroopAblumViewPhotoStateUploadPhoto extends QzoneTroopAlbumViewPhotoActivity.State
{
  public TroopAblumViewPhotoStateUploadPhoto(QzoneTroopAlbumViewPhotoActivity paramQzoneTroopAlbumViewPhotoActivity)
  {
    super(paramQzoneTroopAlbumViewPhotoActivity);
  }

  @Override
  public boolean canLeave()
  {
    // Answers false on every call, whatever the activity's state.
    return false;
  }
}
