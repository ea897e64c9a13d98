package com.syteria.proxy.albumcomponent.controller.photopage;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.album.business.model.PhotoPoiArea;

import mqq.app.MobileQQ;

/**
 * Click handler that opens the description editor for a POI area. It does nothing while the
 * controller is in reprint mode.
 */
public class BasePhotoModelController$ModifyPoiAreaBigEventDescClickListener
  implements View.OnClickListener
{
  final BasePhotoModelController controller;
  private PhotoPoiArea poiArea;

  public BasePhotoModelController$ModifyPoiAreaBigEventDescClickListener(BasePhotoModelController controller, PhotoPoiArea poiArea)
  {
    this.controller = controller;
    // class verification workaround: reference a class from another dex
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.poiArea = poiArea;
  }

  @Override
  public void onClick(View v)
  {
    if (!this.controller.isReprintMode())
    {
      // The area is recorded on the controller before the editor opens, so the result can be
      // applied to this area when it comes back.
      this.controller.editingPoiArea = this.poiArea;
      AlbumEnv.getInstance().modifyPoiAreaDesc(this.controller.hostActivity, this.poiArea, this.controller.ownerUin);
      AlbumEnvCommon.getInstance().report("368", "7", "");
    }
  }
}
