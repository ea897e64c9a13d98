/*
 * Carries the outcome of one download of a url as three mutable parts: Status for the state and
 * result, Process for a byte range and Content for the stored data and its metadata, plus a cache
 * key, ETag, MD5 and a DownloadReport. The whole object and each part are Parcelable, and each
 * writes its fields in a fixed order that its Parcel constructor reads back. The report is not
 * written to the parcel, so it is null on the receiving side.
 */
package com.tencent.component.network.downloader;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.component.network.module.report.ImageDownloadReporter;
import com.tencent.component.network.utils.AssertUtil;

import unnamed.ContentCreator;
import unnamed.DownloadProcessCreator;
import unnamed.DownloadResultCreator;
import unnamed.DownloadStatusCreator;

public final class DownloadResult
  implements Parcelable
{
  private DownloadReport report;
  /**
   * The three parts start as fresh objects; the Parcel constructor replaces them with the ones it
   * reads.
   */
  private Status status = new Status();
  private Process process = new Process();
  private Content content = new Content();
  private String cacheKey;
  private String url;
  private String eTag;
  private String md5;
  public static final Parcelable.Creator<DownloadResult> CREATOR = new DownloadResultCreator();

  public DownloadReport getReport()
  {
    return this.report;
  }

  public Content getContent()
  {
    return this.content;
  }

  /**
   * Returns the same Content object as getContent.
   */
  public Content getContent2() {
    return this.content;
  }

  public Process getProcess()
  {
    return this.process;
  }

  public Status getStatus()
  {
    return this.status;
  }

  public final String getUrl()
  {
    return this.url;
  }

  /**
   * The file the content was saved to; null until a download has stored one.
   */
  public String getPath()
  {
    return this.content.filePath;
  }

  /**
   * Clears the three parts in place; url, cacheKey, eTag, md5 and the report keep their values.
   */
  public void reset()
  {
    this.status.reset();
    this.process.reset();
    this.content.reset();
  }

  public final void setReport(DownloadReport report)
  {
    this.report = report;
  }

  public final void setCacheKey(String cacheKey)
  {
    this.cacheKey = cacheKey;
  }

  public String getCacheKey() {
    return this.cacheKey;
  }

  public final void setETag(String eTag) {
    this.eTag = eTag;
  }

  public String getETag() {
    return this.eTag;
  }

  public final void setMd5(String md5) {
    this.md5 = md5;
  }

  public String getMd5() {
    return this.md5;
  }

  /**
   * Precondition: the url must not be null or empty.
   */
  public DownloadResult(String paramString) {
    AssertUtil.assertTrue(!TextUtils.isEmpty(paramString));
    this.url = paramString;
  }

  public DownloadResult(Parcel paramParcel) {
    // With a null parcel every field keeps its default, so url stays null even though the other
    // constructor rejects that.
    if (paramParcel != null) {
      // Reads must follow writeToParcel's order exactly: url, cacheKey, status, process, content,
      // eTag, md5.
      this.url = paramParcel.readString();
      this.cacheKey = paramParcel.readString();
      this.status = ((Status)paramParcel.readParcelable(Status.class.getClassLoader()));
      this.process = ((Process)paramParcel.readParcelable(Process.class.getClassLoader()));
      this.content = ((Content)paramParcel.readParcelable(Content.class.getClassLoader()));
      this.eTag = paramParcel.readString();
      this.md5 = paramParcel.readString();
    }
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    if (dest != null) {
      dest.writeString(this.url);
      dest.writeString(this.cacheKey);
      dest.writeParcelable(this.status, 0);
      dest.writeParcelable(this.process, 0);
      dest.writeParcelable(this.content, 0);
      dest.writeString(this.eTag);
      dest.writeString(this.md5);
    }
  }

  public static final class Status
    implements Parcelable
  {
    /**
     * state uses the raw values tested below, 1 downloading, 2 done, 3 canceled, and these methods
     * do not use the CODE_ constants; a new Status is already done, with result 1.
     */
    public int state = 2;
    public int result = 1;
    public Throwable error = null;
    /**
     * Kept equal to error: setError sets both and reset clears both.
     */
    public Throwable error2 = null;
    public int errorCode = 0;
    /**
     * extra is parcelled and cleared by reset, but no method here sets it.
     */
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
    public static final Parcelable.Creator<Status> CREATOR = new DownloadStatusCreator();

    public int getResult()
    {
      // While not done the result reads as 0 and the errors as null, e.g. after setDownloading,
      // whatever was stored before.
      return isDone() ? this.result : 0;
    }

    public Throwable getError()
    {
      return isDone() ? this.error : null;
    }

    public Throwable getError2() {
      return isDone() ? this.error2 : null;
    }

    public final void reset()
    {
      this.state = 2;
      this.result = 1;
      this.error = null;
      this.error2 = null;
      this.errorCode = 0;
      this.extra = 0;
    }

    /**
     * Marks the status done, so getResult reports the value; setResult2 behaves the same.
     */
    public final void setResult(int result)
    {
      this.state = 2;
      this.result = result;
    }

    public final void setResult2(int result) {
      this.state = 2;
      this.result = result;
    }

    public final void setError(Throwable paramThrowable) {
      this.state = 2;
      this.result = 4;
      this.error = paramThrowable;
      this.error2 = paramThrowable;
      // The error code is derived from the throwable by ImageDownloadReporter, passing 0 as its
      // second argument; result becomes 4.
      this.errorCode = ImageDownloadReporter.getErrorCode(this.error, 0);
    }

    public boolean isDownloading() {
      return this.state == 1;
    }

    public final void setDownloading() {
      // Only the state changes; the stored result and errors stay, but the getters hide them until
      // the status is done again.
      this.state = 1;
    }

    public boolean isDone() {
      return this.state == 2;
    }

    public final boolean isCanceled() {
      // No method of Status sets state 3; it arrives through the public field or a parcel.
      return this.state == 3;
    }

    /**
     * The throwable is not parcelled, so error and error2 are null after a round trip; the order is
     * state, result, extra, errorCode.
     */
    public Status(Parcel paramParcel) {
      if (paramParcel != null) {
        this.state = paramParcel.readInt();
        this.result = paramParcel.readInt();
        this.extra = paramParcel.readInt();
        this.errorCode = paramParcel.readInt();
      }
    }

    public Status() {
    }

    public int describeContents() {
      return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
      if (dest != null) {
        dest.writeInt(this.state);
        dest.writeInt(this.result);
        dest.writeInt(this.extra);
        dest.writeInt(this.errorCode);
      }
    }
  }

  public static final class Process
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

    public void setRange(long startOffset, long endOffset)
    {
      this.startOffset = startOffset;
      this.endOffset = endOffset;
      // length is derived, not checked: a range of 100 to 350 gives 250, and an end below the
      // start gives a negative length.
      this.length = (endOffset - startOffset);
    }

    /**
     * Package-private; DownloadResult's field initializer uses it.
     */
    Process() {
    }

    public Process(Parcel paramParcel) {
      if (paramParcel != null) {
        // Field order here must match writeToParcel: start, end, length.
        this.startOffset = paramParcel.readLong();
        this.endOffset = paramParcel.readLong();
        this.length = paramParcel.readLong();
      }
    }

    public int describeContents() {
      return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
      if (dest != null) {
        dest.writeLong(this.startOffset);
        dest.writeLong(this.endOffset);
        dest.writeLong(this.length);
      }
    }
  }

  public static final class Content
    implements Parcelable
  {
    public String filePath;
    public String contentType;
    public long totalBytes;
    public long downloadedBytes;
    public long offset;
    public long lastModified;
    public Object data;
    public String etag;
    public boolean completed;
    public String errorMessage;
    /**
     * Set when the server forbids caching the content (Cache-Control no-cache/no-store).
     */
    public boolean noCache;
    public static final Parcelable.Creator<Content> CREATOR = new ContentCreator();

    public void reset()
    {
      this.filePath = null;
      this.contentType = null;
      this.totalBytes = 0L;
      this.offset = 0L;
      this.downloadedBytes = 0L;
      // reset sets lastModified to -1, whereas a newly constructed Content holds 0 until its first
      // reset.
      this.lastModified = -1L;
      this.completed = false;
      this.data = null;
      this.etag = null;
      this.errorMessage = null;
      this.noCache = false;
    }

    Content() {
    }
    public Content(Parcel paramParcel) {
      if (paramParcel != null) {
        this.filePath = paramParcel.readString();
        this.contentType = paramParcel.readString();
        // The order, which differs from the declaration order, must match writeToParcel; data is
        // never parcelled and comes back null, and the booleans travel as ints where only 1 means
        // true.
        this.offset = paramParcel.readLong();
        this.downloadedBytes = paramParcel.readLong();
        this.lastModified = paramParcel.readLong();
        this.completed = (paramParcel.readInt() == 1);
        this.etag = paramParcel.readString();
        this.errorMessage = paramParcel.readString();
        this.totalBytes = paramParcel.readLong();
        this.noCache = (paramParcel.readInt() == 1);
      }
    }

    public int describeContents() {
      return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
      if (dest != null) {
        dest.writeString(this.filePath);
        dest.writeString(this.contentType);
        dest.writeLong(this.offset);
        dest.writeLong(this.downloadedBytes);
        dest.writeLong(this.lastModified);
        dest.writeInt(this.completed ? 1 : 0);
        dest.writeString(this.etag);
        dest.writeString(this.errorMessage);
        dest.writeLong(this.totalBytes);
        dest.writeInt(this.noCache ? 1 : 0);
      }
    }
  }
}
