package com.tencent.component.network.downloader;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.component.network.utils.AssertUtil;

import unnamed.DownloadResultCreator;

/**
 * Parcelable outcome of a download; status, process and content are never null after the plain
 * constructor.
 */
public final class DownloadResult
  implements Parcelable
{
  private DownloadReport report;
  private DownloadResult$Status status = new DownloadResult$Status();
  private DownloadResult$Process process = new DownloadResult$Process();
  private DownloadResult$Content content = new DownloadResult$Content();
  private String cacheKey;
  private String url;
  private String eTag;
  private String md5;
  public static final Parcelable.Creator CREATOR = new DownloadResultCreator();

  public DownloadReport getReport()
  {
    return this.report;
  }

  public DownloadResult$Content getContent()
  {
    return this.content;
  }

  public DownloadResult$Process getProcess()
  {
    return this.process;
  }

  public DownloadResult$Status getStatus()
  {
    return this.status;
  }

  public final String getUrl()
  {
    return this.url;
  }

  /**
   * Clears the three parts but keeps url, cache key, ETag, MD5 and report.
   */
  public void reset()
  {
    this.status.reset();
    this.process.reset();
    this.content.reset();
  }

  public final void setReport(DownloadReport paramDownloadReport)
  {
    this.report = paramDownloadReport;
  }

  public final void setCacheKey(String paramString)
  {
    this.cacheKey = paramString;
  }

  public String getCacheKey() {
    return this.cacheKey;
  }

  public final void setETag(String paramString) {
    this.eTag = paramString;
  }

  public String getETag() {
    return this.eTag;
  }

  public final void setMd5(String paramString) {
    this.md5 = paramString;
  }

  public String getMd5() {
    return this.md5;
  }

  public DownloadResult(String paramString) {
    // An empty or null url fails the assertion.
    AssertUtil.assertTrue(!TextUtils.isEmpty(paramString));
    this.url = paramString;
  }

  /**
   * Read order must match writeToParcel exactly: url, cache key, status, process, content, ETag,
   * MD5.
   */
  public DownloadResult(Parcel paramParcel) {
    if (paramParcel != null) {
      this.url = paramParcel.readString();
      this.cacheKey = paramParcel.readString();
      this.status = ((DownloadResult$Status)paramParcel.readParcelable(DownloadResult$Status.class.getClassLoader()));
      this.process = ((DownloadResult$Process)paramParcel.readParcelable(DownloadResult$Process.class.getClassLoader()));
      this.content = ((DownloadResult$Content)paramParcel.readParcelable(DownloadResult$Content.class.getClassLoader()));
      this.eTag = paramParcel.readString();
      this.md5 = paramParcel.readString();
    }
  }

  public int describeContents() {
    return 0;
  }

  /**
   * The report is not written, so it is null after a parcel round trip.
   */
  public void writeToParcel(Parcel paramParcel, int paramInt) {
    if (paramParcel != null) {
      paramParcel.writeString(this.url);
      paramParcel.writeString(this.cacheKey);
      paramParcel.writeParcelable(this.status, 0);
      paramParcel.writeParcelable(this.process, 0);
      paramParcel.writeParcelable(this.content, 0);
      paramParcel.writeString(this.eTag);
      paramParcel.writeString(this.md5);
    }
  }
}
