package com.syteria.proxy.albumcomponent.controller.photopage;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.album.business.model.PhotoPoiArea;

import mqq.app.MobileQQ;

/**
 * Click handler that opens the POI editor for an area. It is blocked in reprint mode.
 */
public class BasePhotoModelController$PhotoModifyPoiClickListener
  implements View.OnClickListener
{
  final BasePhotoModelController controller;
  private PhotoPoiArea poiArea;
  private boolean flag;

  public BasePhotoModelController$PhotoModifyPoiClickListener(BasePhotoModelController controller, PhotoPoiArea poiArea)
  {
    this.controller = controller;
    // class verification workaround: reference a class from another dex
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.poiArea = poiArea;
  }

  /**
   * Unlike the other constructor, this one skips the verification workaround. The stored flag is
   * never read in onClick.
   */
  public BasePhotoModelController$PhotoModifyPoiClickListener(BasePhotoModelController controller, PhotoPoiArea poiArea, boolean flag)
  {
    this.controller = controller;
    this.poiArea = poiArea;
    this.flag = flag;
  }

  @Override
  public void onClick(View v)
  {
    if (!this.controller.isReprintMode())
    {
      // The edited area is stored before launching, so the returned POI can be applied to it.
      this.controller.editingPoiArea = this.poiArea;
      AlbumEnv.getInstance().modifyPoiArea(this.controller.hostActivity, this.poiArea);
      AlbumEnvCommon.getInstance().report("368", "4", "");
    }
  }
}
