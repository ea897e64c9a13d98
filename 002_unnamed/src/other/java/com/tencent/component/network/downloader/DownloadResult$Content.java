/*
 * Holds what a download produced, such as the file path, byte counts, content type, etag and error
 * text, and can travel in a Parcel through ContentCreator. writeToParcel and the Parcel
 * constructor must keep the same field order. data is never written, so it is null after a round
 * trip.
 */
package com.tencent.component.network.downloader;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ContentCreator;

public final class DownloadResult$Content
        implements Parcelable
{
    public static final Parcelable.Creator<DownloadResult$Content> CREATOR = new ContentCreator();
    public String filePath;
    public String contentType;
    public long totalBytes;
    public long downloadedBytes;
    public long lastModified;
    public boolean completed;
    public String etag;
    public Object data;
    public String errorMessage;

    public void reset()
    {
        this.filePath = null;
        this.contentType = null;
        this.totalBytes = 0L;
        this.downloadedBytes = 0L;
        // reset sets lastModified to -1, while a newly built instance starts at 0.
        this.lastModified = -1L;
        this.completed = false;
        this.data = null;
        this.etag = null;
        this.errorMessage = null;
    }

    DownloadResult$Content() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        if (paramParcel != null) {
            paramParcel.writeString(this.filePath);
            paramParcel.writeString(this.contentType);
            paramParcel.writeLong(this.totalBytes);
            paramParcel.writeLong(this.downloadedBytes);
            paramParcel.writeLong(this.lastModified);
            // The boolean travels as 1 or 0, and only 1 reads back as true.
            paramParcel.writeInt(this.completed ? 1 : 0);
            paramParcel.writeString(this.etag);
            paramParcel.writeString(this.errorMessage);
        }
    }

    public DownloadResult$Content(Parcel parcel) {
        // A null parcel leaves every field at its default.
        if (parcel != null) {
            this.filePath = parcel.readString();
            this.contentType = parcel.readString();
            this.totalBytes = parcel.readLong();
            this.downloadedBytes =parcel.readLong();
            this.lastModified = parcel.readLong();
            this.completed = (parcel.readInt() == 1);
            this.etag = parcel.readString();
            this.errorMessage = parcel.readString();
        }
    }
}
