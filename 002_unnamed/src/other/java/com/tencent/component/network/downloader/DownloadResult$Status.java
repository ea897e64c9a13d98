/*
 * Tracks where a download stands. state says whether it is running (1), done (2) or cancelled (3),
 * and result holds the outcome, which getResult and getError2 expose only once state is 2. Each
 * setter also changes state, so setResult2 and setError mark the download done. Only state,
 * result, extra and errorCode travel through a Parcel, so error2 is lost when the status crosses
 * one.
 */
package com.tencent.component.network.downloader;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.component.network.module.report.ImageDownloadReporter;

import unnamed.DownloadStatusCreator;

public final class DownloadResult$Status
        implements Parcelable
{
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
    public int result = 1;
    public Throwable error2 = null;
    public int errorCode = 0;
    public static final Parcelable.Creator<DownloadResult$Status> CREATOR = new DownloadStatusCreator();
    /**
     * A new or reset status already counts as done, with result 1 and no error.
     */
    public int state = 2;
    public int extra;

    public final void reset()
    {
        this.state = 2;
        this.result = 1;
        this.error2 = null;
        this.errorCode = 0;
        this.extra = 0;
    }

    public final void setResult2(int result) {
        this.state = 2;
        this.result = result;
    }

    public int getResult() {
        // Returns 0 while the download is not done, e.g. right after setDownloading.
        return isDone() ? this.result : 0;
    }

    public final void setError(Throwable error) {
        this.state = 2;
        this.result = 4;
        this.error2 = error;
        // errorCode is derived from the throwable by ImageDownloadReporter, with 0 passed as the
        // second argument.
        this.errorCode = ImageDownloadReporter.getErrorCode(this.error2, 0);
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

    public Throwable getError2() {
        return isDone() ? this.error2 : null;
    }

    public DownloadResult$Status() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        if (paramParcel != null) {
            // Read back in this exact order by the Parcel constructor.
            paramParcel.writeInt(this.state);
            paramParcel.writeInt(this.result);
            paramParcel.writeInt(this.extra);
            paramParcel.writeInt(this.errorCode);
        }
    }

    public DownloadResult$Status(Parcel parcel) {
        if (parcel != null) {
            this.state = parcel.readInt();
            this.result = parcel.readInt();
            this.extra = parcel.readInt();
            this.errorCode = parcel.readInt();
        }
    }
}
