package com.syteria.face.service;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.FaceData;

import mqq.app.MobileQQ;

/**
 * faceData is the same object the request carried.
 */
public class QZoneFaceBitmapGenerator$QZoneFaceBitmapResponse
{
  public FaceData faceData;
  public boolean success;

  public QZoneFaceBitmapGenerator$QZoneFaceBitmapResponse(boolean paramBoolean, FaceData paramFaceData)
  {
    if (NotDoVerifyClasses.DO_VERIFY_CLASSES)
      System.out.print(MobileQQ.class);
    this.success = paramBoolean;
    this.faceData = paramFaceData;
  }
}
