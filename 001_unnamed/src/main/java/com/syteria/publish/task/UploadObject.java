/*
 * Base upload item that keeps a file path and that file's md5 in step. setPath, which the
 * one-argument constructor calls, recomputes the md5 each time the path changes.
 */
package com.syteria.publish.task;

import android.text.TextUtils;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.image.ImageMd5Utils;

import java.io.File;

import mqq.app.MobileQQ;

public class UploadObject
  implements SmartParcelable
{

  @NeedParcel
  private String md5;

  @NeedParcel
  private String path;

  /**
   * Leaves path and md5 null, so getPath returns an empty string.
   */
  public UploadObject()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  public UploadObject(String paramString)
  {
    setPath(paramString);
  }

  /**
   * A null or empty path gives null without touching the file system.
   */
  private String computeMd5(String paramString)
  {
    if (!TextUtils.isEmpty(paramString))
      return ImageMd5Utils.computeMd5(new File(paramString));
    return null;
  }

  public String getMd5()
  {
    return this.md5;
  }

  public String getPath()
  {
    if (this.path == null)
      return "";
    return this.path;
  }

  public void setPath(String path)
  {
    this.path = path;
    this.md5 = computeMd5(path);
  }
}
