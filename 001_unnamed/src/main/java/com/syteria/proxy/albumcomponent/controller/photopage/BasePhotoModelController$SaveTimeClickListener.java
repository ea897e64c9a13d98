package com.syteria.proxy.albumcomponent.controller.photopage;

import android.view.View;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.proxy.albumcomponent.model.SameDayPhoto;

import mqq.app.MobileQQ;

import unnamed.SaveTimeCancelListener;
import unnamed.SaveTimeConfirmListener;

/**
 * Click handler that only opens the save-time dialog. The confirm and cancel listeners hold this
 * instance.
 */
public class BasePhotoModelController$SaveTimeClickListener
  implements View.OnClickListener
{
  public final BasePhotoModelController controller;
  private SameDayPhoto sameDayPhoto = new SameDayPhoto();
  private PhotoCacheData[] photos;

  /**
   * Static accessor that lets the dialog listeners read the day group of this listener.
   */
  public static SameDayPhoto getSameDayPhoto(BasePhotoModelController$SaveTimeClickListener listener)
  {
    return listener.sameDayPhoto;
  }

  public BasePhotoModelController$SaveTimeClickListener(BasePhotoModelController controller, PhotoCacheData[] photos, SameDayPhoto sameDayPhoto)
  {
    this.controller = controller;
    // class verification workaround: reference a class from another dex
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.photos = photos;
    this.sameDayPhoto = sameDayPhoto;
  }

  @Override
  public void onClick(View v)
  {
    AlbumEnv.getInstance().showSaveTimeDialog(this.controller.hostActivity, new SaveTimeConfirmListener(this), new SaveTimeCancelListener(this));
  }
}
