/*
 * Names five kinds of feed video element; construction only references MobileQQ when
 * sForceLoadMobileQQ is set.
 */
package com.tencent.mobileqq.qzoneplayer.video;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public enum FeedVideoElement {
  AUTO_VIDEO,  AUTO_VIDEO_CLICK,  ADV_MICRO,  VIDEO_REMARK,  AUTO_VIDEO_ADV_GET_MORE;
  
  private FeedVideoElement() {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
}
