package com.syteria.face.service;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.FaceData;

import mqq.app.MobileQQ;

/**
 * If either argument is null, both fields stay null, and submit will then ignore the request.
 */
public class QZoneFaceBitmapGenerator$QZoneFaceBitmapRequest
{
  public FaceData faceData;
  public QZoneFaceBitmapGenerator$QZoneFaceBitmapListener listener;

  public QZoneFaceBitmapGenerator$QZoneFaceBitmapRequest(FaceData paramFaceData, QZoneFaceBitmapGenerator$QZoneFaceBitmapListener paramQZoneFaceBitmapListener)
  {
    if (NotDoVerifyClasses.DO_VERIFY_CLASSES)
      System.out.print(MobileQQ.class);
    if ((paramFaceData != null) && (paramQZoneFaceBitmapListener != null))
    {
      this.faceData = paramFaceData;
      this.listener = paramQZoneFaceBitmapListener;
    }
  }
}
