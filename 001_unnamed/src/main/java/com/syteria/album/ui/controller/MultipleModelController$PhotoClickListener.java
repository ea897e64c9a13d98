package com.syteria.album.ui.controller;

import android.view.View;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.commoncode.module.photo.ui.adapter.PhotoListAdapter$SameDayPhoto;

/**
 * Per-photo click handler. Only the view matters, because onPhotoClick reads the index from the
 * view tag; the stored fields are not used here.
 */
public class MultipleModelController$PhotoClickListener
  implements View.OnClickListener
{
  final MultipleModelController controller;
  private int index;
  private String tag;
  private PhotoCacheData photo;
  private int position = 2;

  private PhotoListAdapter$SameDayPhoto sameDayPhoto;

  public MultipleModelController$PhotoClickListener(MultipleModelController controller, int index, int position, String tag, PhotoCacheData photo, PhotoListAdapter$SameDayPhoto sameDayPhoto)
  {
    this.controller = controller;
    this.index = index;
    this.position = position;
    this.tag = tag;
    this.photo = photo;
    this.sameDayPhoto = sameDayPhoto;
  }

  @Override
  public void onClick(View view) {
    this.controller.onPhotoClick(view);
  }
}
