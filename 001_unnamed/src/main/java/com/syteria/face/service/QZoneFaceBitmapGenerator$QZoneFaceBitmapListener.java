package com.syteria.face.service;

/**
 * Callbacks for one face crop request.
 */
public interface QZoneFaceBitmapGenerator$QZoneFaceBitmapListener
{
  void onError(QZoneFaceBitmapGenerator$QZoneFaceBitmapResponse paramQZoneFaceBitmapResponse);

  void onResult(QZoneFaceBitmapGenerator$QZoneFaceBitmapResponse paramQZoneFaceBitmapResponse);

  void onStart();
}
