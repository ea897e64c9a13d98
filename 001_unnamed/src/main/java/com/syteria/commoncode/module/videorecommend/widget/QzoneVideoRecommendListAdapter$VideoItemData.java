package com.syteria.commoncode.module.videorecommend.widget;

import android.graphics.Rect;

import com.syteria.commoncode.module.videorecommend.model.VideoRecommendInfo;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Per-row play state: auto-play, full-screen and report flags, plus timing and visible area.
 */
public class QzoneVideoRecommendListAdapter$VideoItemData
{
  public boolean autoPlayed;
  public int duration;
  public boolean fullScreen;
  public int index;
  /**
   * Set once the row's play has been reported, so it is not reported twice.
   */
  public boolean reported;
  public VideoRecommendInfo recommendInfo;
  public int startTime;
  public int time;
  public Rect visibleRect;
  final QzoneVideoRecommendListAdapter owner;

  public QzoneVideoRecommendListAdapter$VideoItemData(QzoneVideoRecommendListAdapter paramQzoneVideoRecommendListAdapter)
  {
    this.owner = paramQzoneVideoRecommendListAdapter;
    if (NotDoVerifyClasses.doVerify)
      MobileQQ.class.getName();
  }
}
