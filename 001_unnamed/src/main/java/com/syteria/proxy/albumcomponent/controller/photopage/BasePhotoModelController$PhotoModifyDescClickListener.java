package com.syteria.proxy.albumcomponent.controller.photopage;

import android.view.View;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;

import mqq.app.MobileQQ;

/**
 * Click handler that opens the description editor for a single photo. It is ignored in reprint
 * mode.
 */
public class BasePhotoModelController$PhotoModifyDescClickListener
  implements View.OnClickListener
{
  final BasePhotoModelController controller;
  private PhotoCacheData photoData;

  public BasePhotoModelController$PhotoModifyDescClickListener(BasePhotoModelController controller, PhotoCacheData photoData)
  {
    this.controller = controller;
    // class verification workaround: reference a class from another dex
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.photoData = photoData;
  }

  @Override
  public void onClick(View v)
  {
    if (!this.controller.isReprintMode())
    {
      // The editing target is stored first so the edit result can be matched back to this photo.
      this.controller.editingPhotoData = this.photoData;
      // ownerUin is unboxed here, so a null owner uin throws.
      AlbumEnv.getInstance().modifyPhotoDesc(this.controller.hostActivity, this.photoData, this.controller.ownerUin.longValue());
      AlbumEnvCommon.getInstance().report("368", "7", "");
    }
  }
}
