package com.tencent.component.network.downloader;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.DownloadProcessCreator;

/**
 * Byte range of a transfer; length is kept as end minus start.
 */
public final class DownloadResult$Process
  implements Parcelable
{
  public long startOffset;
  public long endOffset;
  public long length;
  public static final Parcelable.Creator CREATOR = new DownloadProcessCreator();

  public void reset()
  {
    this.startOffset = 0L;
    this.endOffset = 0L;
    this.length = 0L;
  }

  /**
   * For example, setRange(100, 400) gives length 300; the order of the bounds is not checked, so
   * reversed bounds give a negative length.
   */
  public void setRange(long paramLong1, long paramLong2)
  {
    this.startOffset = paramLong1;
    this.endOffset = paramLong2;
    this.length = (paramLong2 - paramLong1);
  }

  DownloadResult$Process() {
  }

  public DownloadResult$Process(Parcel paramParcel) {
    if (paramParcel != null) {
      this.startOffset = paramParcel.readLong();
      this.endOffset = paramParcel.readLong();
      this.length = paramParcel.readLong();
    }
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel paramParcel, int paramInt) {
    if (paramParcel != null) {
      paramParcel.writeLong(this.startOffset);
      paramParcel.writeLong(this.endOffset);
      paramParcel.writeLong(this.length);
    }
  }
}
