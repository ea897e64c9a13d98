package com.tencent.component.network.downloader;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.component.network.module.report.ImageDownloadReporter;

import unnamed.DownloadStatusCreator;

/**
 * Download state and outcome. Here state 1 means running, 2 done and 3 cancelled; result defaults
 * to 1 and setError stores 4.
 */
public final class DownloadResult$Status
  implements Parcelable
{
  public int state = 2;
  public int result = 1;
  public Throwable error = null;
  public int errorCode = 0;
  public int extra;
  public static final int CODE_NONE = 0;
  public static final int CODE_RUNNING = 1;
  public static final int CODE_PAUSED = 2;
  public static final int CODE_WAITING = 3;
  public static final int CODE_CANCELLED = 4;
  public static final int CODE_SUCCESS = 5;
  public static final int CODE_FAILED = 6;
  public static final int ERROR_NONE = 1;
  public static final int ERROR_NETWORK = 2;
  public static final int ERROR_IO = 3;
  public static final int ERROR_TIMEOUT = 4;
  public static final Parcelable.Creator CREATOR = new DownloadStatusCreator();

  /**
   * Returns 0 while the download is not done.
   */
  public int getResult()
  {
    return isDone() ? this.result : 0;
  }

  public Throwable getError()
  {
    return isDone() ? this.error : null;
  }

  public final void reset()
  {
    this.state = 2;
    this.result = 1;
    this.error = null;
    this.errorCode = 0;
    this.extra = 0;
  }

  public final void setResult(int paramInt)
  {
    this.state = 2;
    this.result = paramInt;
  }

  /**
   * Marks the download done, sets result 4 and derives the code from the throwable.
   */
  public final void setError(Throwable paramThrowable) {
    this.state = 2;
    this.result = 4;
    this.error = paramThrowable;
    this.errorCode = ImageDownloadReporter.getErrorCode(this.error, 0);
  }

  public boolean isDownloading() {
    return this.state == 1;
  }

  public final void setDownloading() {
    this.state = 1;
  }

  public boolean isDone() {
    return this.state == 2;
  }

  public final boolean isCanceled() {
    return this.state == 3;
  }

  /**
   * The throwable is not parcelled, so error is null after a round trip; the order is state,
   * result, extra, errorCode.
   */
  public DownloadResult$Status(Parcel paramParcel) {
    if (paramParcel != null) {
      this.state = paramParcel.readInt();
      this.result = paramParcel.readInt();
      this.extra = paramParcel.readInt();
      this.errorCode = paramParcel.readInt();
    }
  }

  public DownloadResult$Status() {
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel paramParcel, int paramInt) {
    if (paramParcel != null) {
      paramParcel.writeInt(this.state);
      paramParcel.writeInt(this.result);
      paramParcel.writeInt(this.extra);
      paramParcel.writeInt(this.errorCode);
    }
  }
}
