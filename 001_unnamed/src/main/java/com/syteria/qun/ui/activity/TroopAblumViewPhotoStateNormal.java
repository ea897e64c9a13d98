/*
 * Photo-view state that adds no behaviour of its own and only hands the activity to State.
 */
package com.syteria.qun.ui.activity;

public class TroopAblumViewPhotoStateNormal extends QzoneTroopAlbumViewPhotoActivity.State
{
  public TroopAblumViewPhotoStateNormal(QzoneTroopAlbumViewPhotoActivity paramQzoneTroopAlbumViewPhotoActivity)
  {
    super(paramQzoneTroopAlbumViewPhotoActivity);
  }
}
