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
  public Bitmap bitmap;
  public long count = 0L;
  public long duration = 0L;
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

  public FaceData()
  {
    // Dalvik class-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  @Override
  public Object clone()
  {
    return copy();
  }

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
    localFaceData.bitmap = null;
    localFaceData.name = this.name;
    localFaceData.enabled = this.enabled;
    return localFaceData;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeString(this.key);
    paramParcel.writeString(this.label);
    paramParcel.writeLong(this.size);
    paramParcel.writeLong(this.lastModified);
    paramParcel.writeLong(this.offset);
    paramParcel.writeLong(this.length);
    paramParcel.writeLong(this.duration);
    paramParcel.writeInt(this.type);
    paramParcel.writeLong(this.seq);
    paramParcel.writeString(this.source);
    paramParcel.writeString(this.desc);
    paramParcel.writeLong(this.count);
    paramParcel.writeString(this.url);
    paramParcel.writeLong(this.expireTime);
    paramParcel.writeString(this.md5);
    paramParcel.writeString(this.name);
    paramParcel.writeInt(this.enabled ? 1 : 0);
  }
}
