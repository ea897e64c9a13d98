package com.syteria.proxy.albumcomponent.controller.photopage;

import android.view.View;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.model.SameDayPhoto;

import mqq.app.MobileQQ;

/**
 * Per-photo click listener; the position and album data it keeps are not used, as every click goes
 * to controller.onPhotoClick.
 */
public class MultipleModelController$PhotoClickListener
  implements View.OnClickListener
{
  final MultipleModelController controller;
  private PhotoCacheData photoData;
  private int index;
  /**
   * Defaults to 2 but the constructor always overwrites it.
   */
  private int row = 2;
  private String title;
  private SameDayPhoto sameDayPhoto;

  public MultipleModelController$PhotoClickListener(MultipleModelController controller, int index, int row, String title, PhotoCacheData photoData, SameDayPhoto sameDayPhoto)
  {
    this.controller = controller;
    // Class-verification workaround: only references MobileQQ.
    if (NotDoVerifyClasses.enabled)
      MobileQQ.class.getName();
    this.index = index;
    this.row = row;
    this.title = title;
    this.photoData = photoData;
    this.sameDayPhoto = sameDayPhoto;
  }

  @Override
  public void onClick(View v)
  {
    this.controller.onPhotoClick(v);
  }
}
