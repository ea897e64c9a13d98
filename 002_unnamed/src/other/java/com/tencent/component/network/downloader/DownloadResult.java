/*
 * Bundles one download's URL and cache key with its status, progress and content parts, plus an
 * etag, an md5 and an optional report, and can be sent through a Parcel. The three parts are
 * created with the object, and the Parcel constructor replaces them with what it reads. reset
 * clears the three parts but keeps the URL, cache key, etag, md5 and report.
 */
package com.tencent.component.network.downloader;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.component.network.utils.AssertUtil;

import unnamed.DownloadResultCreator;

public final class DownloadResult
        implements Parcelable
{
    public static final Parcelable.Creator<DownloadResult> CREATOR = new DownloadResultCreator();
    private DownloadReport report;
    private DownloadResult$Content content = new DownloadResult$Content();
    private DownloadResult$Process process = new DownloadResult$Process();
    private DownloadResult$Status status = new DownloadResult$Status();
    private String eTag;
    private String md5;

    /**
     * Reads in the same order writeToParcel writes. The report is not part of the parcel, so it is
     * null afterwards, and a null parcel leaves url null.
     */
    public DownloadResult(Parcel parcel) {
        if (parcel != null) {
            url = parcel.readString();
            cacheKey = parcel.readString();
            status = ((DownloadResult$Status)parcel.readParcelable(DownloadResult$Status.class.getClassLoader()));
            process = ((DownloadResult$Process)parcel.readParcelable(DownloadResult$Process.class.getClassLoader()));
            content = ((DownloadResult$Content)parcel.readParcelable(DownloadResult$Content.class.getClassLoader()));
            eTag = parcel.readString();
            md5 = parcel.readString();
        }
    }

    public DownloadResult(String url) {
        // The URL must be non-empty; the assertion runs before the field is set.
        AssertUtil.assertTrue(!TextUtils.isEmpty(url));

        this.url = url;
    }

    public DownloadReport getReport() {
        return this.report;
    }

    public DownloadResult$Content getContent2() {
        return this.content;
    }

    public DownloadResult$Process getProcess() {
        return this.process;
    }

    public DownloadResult$Status getStatus() { return this.status; }

    public final String getUrl()
    {
        return this.url;
    }

    public void reset() {
        this.status.reset();
        this.process.reset();
        this.content.reset();
    }

    public final void setReport(DownloadReport paramDownloadReport){
        this.report = paramDownloadReport;
    }

    public final void setCacheKey(String paramString)
    {
        this.cacheKey = paramString;
    }

    public String getCacheKey() {
        return this.cacheKey;
    }

    public final void setETag(String paramString)
    {
        this.eTag = paramString;
    }

    public String getETag() {
        return this.eTag;
    }

    public final void setMd5(String paramString)
    {
        this.md5 = paramString;
    }

    public String getMd5() {
        return this.md5;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        if (paramParcel != null) {
            paramParcel.writeString(this.url);
            paramParcel.writeString(this.cacheKey);
            // Each part is written with its own writeToParcel and read back with its class's
            // loader.
            paramParcel.writeParcelable(this.status, 0);
            paramParcel.writeParcelable(this.process, 0);
            paramParcel.writeParcelable(this.content, 0);
            paramParcel.writeString(this.eTag);
            paramParcel.writeString(this.md5);
        }
    }

    /**
     * url is set only by the constructors; cacheKey is set by the Parcel constructor and
     * setCacheKey.
     */
    private String url;
    private String cacheKey;
}
