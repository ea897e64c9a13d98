package com.syteria.album.ui.controller;

import com.syteria.commoncode.module.photo.model.PhotoPoiArea;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Per-area bookkeeping held for the controller: the poi area plus its time span and id.
 */
public class BasePhotoModelController$ExtendPoiArea
{
  public PhotoPoiArea poiArea;
  public long beginTime;
  public long endTime;
  public long areaId;
  final BasePhotoModelController controller;

  public BasePhotoModelController$ExtendPoiArea(BasePhotoModelController controller)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.doVerify)
      MobileQQ.class.getName();
  }
}
