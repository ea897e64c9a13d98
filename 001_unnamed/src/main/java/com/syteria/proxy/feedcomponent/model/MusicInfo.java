package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class MusicInfo implements SmartParcelable {
   @NeedParcel
   public PictureUrl coverUrl;
   @NeedParcel
   public int height;
   @NeedParcel
   public String musicId;
   @NeedParcel
   public String musicUrl;
   @NeedParcel
   public int musictime;
   @NeedParcel
   public String title;
   @NeedParcel
   public int width;

   /**
    * The only work done here is the optional forced load of MobileQQ. No field is given a value.
    */
   public MusicInfo() {
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

   }
}
