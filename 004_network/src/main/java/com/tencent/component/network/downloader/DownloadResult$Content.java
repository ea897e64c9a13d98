package com.tencent.component.network.downloader;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ContentCreator;

/**
 * Parcelable description of the downloaded data.
 */
public final class DownloadResult$Content
  implements Parcelable
{
  public String filePath;
  public String contentType;
  public long downloadedBytes;
  public long offset;
  public long lastModified;
  public Object data;
  public String etag;
  public boolean completed;
  public String errorMessage;
  public static final Parcelable.Creator CREATOR = new ContentCreator();

  /**
   * lastModified goes to -1 here, not 0.
   */
  public void reset()
  {
    this.filePath = null;
    this.contentType = null;
    this.offset = 0L;
    this.downloadedBytes = 0L;
    this.lastModified = -1L;
    this.completed = false;
    this.data = null;
    this.etag = null;
    this.errorMessage = null;
  }

  DownloadResult$Content() {
  }
  /**
   * Field order must mirror writeToParcel; data is not parcelled and comes back null.
   */
  public DownloadResult$Content(Parcel paramParcel) {
    if (paramParcel != null) {
      this.filePath = paramParcel.readString();
      this.contentType = paramParcel.readString();
      this.offset = paramParcel.readLong();
      this.downloadedBytes = paramParcel.readLong();
      this.lastModified = paramParcel.readLong();
      // Booleans travel as an int, 1 for true.
      this.completed = (paramParcel.readInt() == 1);
      this.etag = paramParcel.readString();
      this.errorMessage = paramParcel.readString();
    }
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel paramParcel, int paramInt) {
    if (paramParcel != null) {
      paramParcel.writeString(this.filePath);
      paramParcel.writeString(this.contentType);
      paramParcel.writeLong(this.offset);
      paramParcel.writeLong(this.downloadedBytes);
      paramParcel.writeLong(this.lastModified);
      paramParcel.writeInt(this.completed ? 1 : 0);
      paramParcel.writeString(this.etag);
      paramParcel.writeString(this.errorMessage);
    }
  }
}
