package com.syteria.common.business.service;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.Map;

import mqq.app.MobileQQ;

/**
 * Mutable holder for the inputs of a like or unlike write.
 */
public class QZoneWriteOperationService$LikeParams
{
  public String source;
  public String likeId;
  public int type;
  public String feedKey;
  public boolean liked;
  /**
   * Defaults to 1 unless the caller overrides it.
   */
  public int likeType = 1;
  public Map extras;
  /**
   * -1 is the default when no position is set.
   */
  public int position = -1;
  public int count;
  public String author;
  public boolean syncToWeibo;

  public QZoneWriteOperationService$LikeParams()
  {
    // dalvik class verification workaround
    if (NotDoVerifyClasses.DO_VERIFY) {
      MobileQQ.class.getName();
    }
  }
}
