/*
 * Holds a banner's return code, text and two jump targets as parcelable fields, filled either with
 * defaults or by copying a medal_banner. The no-arg constructor sets retcode to -1 and all three
 * strings to empty. The copying constructor writes the same defaults and then overwrites all four
 * from the banner, so its result depends only on the banner's values.
 */
package com.syteria.proxy.feedcomponent.model;

import NS_UNDEAL_COUNT.medal_banner;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class MedalBannerInfo implements SmartParcelable {
   @NeedParcel
   public int retcode;
   @NeedParcel
   public String bannerText;
   @NeedParcel
   public String jumpSchema;
   @NeedParcel
   public String jumpUrl;

   public MedalBannerInfo() {
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

      this.retcode = -1;
      this.bannerText = "";
      this.jumpSchema = "";
      this.jumpUrl = "";
   }

   /**
    * A null banner throws NullPointerException at the first copy. Unlike the no-arg constructor,
    * this one skips the sForceLoadMobileQQ check.
    */
   public MedalBannerInfo(medal_banner banner) {
      this.retcode = -1;
      this.bannerText = "";
      this.jumpSchema = "";
      this.jumpUrl = "";
      this.retcode = banner.retcode;
      this.bannerText = banner.bannerText;
      this.jumpSchema = banner.jumpSchema;
      this.jumpUrl = banner.jumpUrl;
   }
}
