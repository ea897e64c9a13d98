/*
 * Describes one music item (id, URLs, cover, title, duration and size) as a Parcelable. Its fields
 * travel through ParcelableWrapper and come back through the MusicInfoCreator held in CREATOR. The
 * constructor assigns nothing, so strings and coverUrl start null and the ints start at 0 until a
 * caller fills them.
 */
package com.syteria.proxy.feedcomponent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.MusicInfoCreator;

public class MusicInfo implements SmartParcelable, Parcelable {
   /**
    * Android finds how to rebuild a Parcelable through this public static field, which must be
    * named CREATOR.
    */
   public static final Parcelable.Creator CREATOR = new MusicInfoCreator();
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

   public MusicInfo() {
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

   }

   @Override
   public int describeContents() {
      // Returning 0 declares that the parcelled contents hold no file descriptors.
      return 0;
   }

   /** Travels as its {@link NeedParcel} fields, wrapped; {@link MusicInfoCreator} reads it back. */
   @Override
   public void writeToParcel(Parcel dest, int flags) {
      ParcelableWrapper.writeToParcel(dest, flags, this);
   }
}
