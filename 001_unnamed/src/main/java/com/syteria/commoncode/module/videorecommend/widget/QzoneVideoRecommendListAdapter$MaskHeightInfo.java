package com.syteria.commoncode.module.videorecommend.widget;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Heights for the mask drawn over the list; all three start at 0 until they are set.
 */
public class QzoneVideoRecommendListAdapter$MaskHeightInfo
{
  final QzoneVideoRecommendListAdapter adapter;
  public int bottomHeight = 0;
  public int maskHeight = 0;
  public int topHeight = 0;

  public QzoneVideoRecommendListAdapter$MaskHeightInfo(QzoneVideoRecommendListAdapter adapter)
  {
    this.adapter = adapter;
    if (NotDoVerifyClasses.DO_VERIFY_CLASSES)
      System.out.print(MobileQQ.class);
  }
}
