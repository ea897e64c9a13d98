/*
 * Represents a file's MIME type as a value object. fromMimeType returns the shared MP4_TYPE or
 * UNKNOWN_TYPE constant for those two strings and a fresh instance for any other string. equals
 * and hashCode both go by mimeType alone, so instances must be compared with equals rather than
 * ==.
 */
package com.tencent.mobileqq.qzoneplayer.proxy;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class FileType
{
  public static final FileType MP4_TYPE = new FileType("video/mp4");
  public static final FileType UNKNOWN_TYPE = new FileType("unknown");
  String mimeType;

  private FileType(String mimeType)
  {
    // References MobileQQ when the dalvik verify hack is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.mimeType = mimeType;
  }

  public static FileType fromMimeType(String mimeType)
  {
    // A null or empty string maps to UNKNOWN_TYPE, the same result as the literal "unknown".
    if (TextUtils.isEmpty(mimeType))
      return UNKNOWN_TYPE;
    if (mimeType.equals("video/mp4"))
      return MP4_TYPE;
    if (mimeType.equals("unknown"))
      return UNKNOWN_TYPE;
    // Each call builds a new object, e.g. two calls with "video/webm" give instances that are
    // equal by equals but not by ==.
    return new FileType(mimeType);
  }

  public static FileType fromSuffix(String suffix)
  {
    return null;
  }

  public String getSuffix()
  {
    return null;
  }

  @Override
  public boolean equals(Object other)
  {
    if (this == other)
      return true;
    if ((other == null) || (getClass() != other.getClass()))
      return false;
    FileType type = (FileType)other;
    if (this.mimeType != null)
      return this.mimeType.equals(type.mimeType);
    return type.mimeType == null;
  }

  @Override
  public int hashCode()
  {
    if (this.mimeType != null)
      return this.mimeType.hashCode();
    return 0;
  }

  @Override
  public String toString()
  {
    return this.mimeType;
  }
}
