/*
 * Describes one face: cache metadata such as key, size, times, checksum and URL, the face record
 * fields, and an optional decoded bitmap. copy, which clone also returns, duplicates every field
 * except the bitmap. writeToParcel writes the same fields in one fixed order, again without the
 * bitmap.
 */
package com.syteria.proxy.feedcomponent.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.FaceDataCreator;

public class FaceData
  implements Parcelable, Cloneable
{
  public static final Parcelable.Creator CREATOR = new FaceDataCreator();
  /**
   * Held in memory only. Neither copy nor writeToParcel carries it, so a copy or an unparceled
   * object starts with a null bitmap.
   */
  public Bitmap bitmap;
  public long count = 0L;
  public long duration = 0L;
  /**
   * New objects start enabled, and the flag is parceled as 1 or 0.
   */
  public boolean enabled = true;
  public long expireTime = 0L;
  public long length = 0L;
  public long lastModified = 0L;
  public String md5 = "";
  public String name;
  public long offset = 0L;
  public long seq = 0L;
  public long size = 0L;
  public int type = 0;
  public String url = "";
  public String source = "";
  public String desc = "";
  public String label = "";
  public String key = "";
  // The face as the album protocol's stFaceItem carries it (QZoneFaceCacheManager copies it both
  // ways): region in 1/10000 of the photo's size, ids, whose face, who marked it.
  public String album_id = "";
  public long owner_uin = 0L;
  public String photo_id = "";
  public int x = 0;
  public int y = 0;
  public int w = 0;
  public int h = 0;
  public int quanstate = 0;
  public long opertime = 0L;
  public String faceid = "";
  public String quanid = "";
  public long targetuin = 0L;
  public String targetnick = "";
  public long writeruin = 0L;
  public String writernick = "";
  public String faceUrl = "";

  public FaceData()
  {
    // Dalvik class-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  /**
   * Returns a new object from copy instead of calling Object.clone, so no
   * CloneNotSupportedException can arise, and the bitmap is dropped just as in copy.
   */
  @Override
  public Object clone()
  {
    return copy();
  }

  /**
   * A field-by-field copy in which String references are shared. Any new field must be added both
   * here and to writeToParcel, or copies and parcels will lose it.
   */
  public FaceData copy()
  {
    FaceData localFaceData = new FaceData();
    localFaceData.key = this.key;
    localFaceData.label = this.label;
    localFaceData.size = this.size;
    localFaceData.lastModified = this.lastModified;
    localFaceData.offset = this.offset;
    localFaceData.length = this.length;
    localFaceData.duration = this.duration;
    localFaceData.type = this.type;
    localFaceData.seq = this.seq;
    localFaceData.source = this.source;
    localFaceData.desc = this.desc;
    localFaceData.count = this.count;
    localFaceData.url = this.url;
    localFaceData.expireTime = this.expireTime;
    localFaceData.md5 = this.md5;
    // The copy never shares the bitmap, so a caller that needs the image must assign or decode it
    // again.
    localFaceData.bitmap = null;
    localFaceData.name = this.name;
    localFaceData.enabled = this.enabled;
    localFaceData.album_id = this.album_id;
    localFaceData.owner_uin = this.owner_uin;
    localFaceData.photo_id = this.photo_id;
    localFaceData.x = this.x;
    localFaceData.y = this.y;
    localFaceData.w = this.w;
    localFaceData.h = this.h;
    localFaceData.quanstate = this.quanstate;
    localFaceData.opertime = this.opertime;
    localFaceData.faceid = this.faceid;
    localFaceData.quanid = this.quanid;
    localFaceData.targetuin = this.targetuin;
    localFaceData.targetnick = this.targetnick;
    localFaceData.writeruin = this.writeruin;
    localFaceData.writernick = this.writernick;
    localFaceData.faceUrl = this.faceUrl;
    return localFaceData;
  }

  public int describeContents()
  {
    return 0;
  }

  /**
   * Writes fields in a fixed order with fixed types, for example size as a long and type as an
   * int. Whatever reads the parcel must take them in the same order and types, and the bitmap is
   * never written.
   */
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(this.key);
    dest.writeString(this.label);
    dest.writeLong(this.size);
    dest.writeLong(this.lastModified);
    dest.writeLong(this.offset);
    dest.writeLong(this.length);
    dest.writeLong(this.duration);
    dest.writeInt(this.type);
    dest.writeLong(this.seq);
    dest.writeString(this.source);
    dest.writeString(this.desc);
    dest.writeLong(this.count);
    dest.writeString(this.url);
    dest.writeLong(this.expireTime);
    dest.writeString(this.md5);
    dest.writeString(this.name);
    dest.writeInt(this.enabled ? 1 : 0);
    dest.writeString(this.album_id);
    dest.writeLong(this.owner_uin);
    dest.writeString(this.photo_id);
    dest.writeInt(this.x);
    dest.writeInt(this.y);
    dest.writeInt(this.w);
    dest.writeInt(this.h);
    dest.writeInt(this.quanstate);
    dest.writeLong(this.opertime);
    dest.writeString(this.faceid);
    dest.writeString(this.quanid);
    dest.writeLong(this.targetuin);
    dest.writeString(this.targetnick);
    dest.writeLong(this.writeruin);
    dest.writeString(this.writernick);
    dest.writeString(this.faceUrl);
  }
}
