/*
 * Carries a picture-with-text item for parcelling: title, summary, postfix, one picture, an action
 * type with its URL, and a list of users. The constructor leaves every field at its default, null
 * for objects and 0 for actionType, so userList must be created before use.
 */
package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class PicText implements SmartParcelable {
   @NeedParcel
   public int actionType;
   @NeedParcel
   public String actionUrl;
   @NeedParcel
   public PictureItem pictureItem;
   @NeedParcel
   public String postFix;
   @NeedParcel
   public String summary;
   @NeedParcel
   public String title;
   @NeedParcel
   public ArrayList<User> userList;

   public PicText() {
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

   }
}
