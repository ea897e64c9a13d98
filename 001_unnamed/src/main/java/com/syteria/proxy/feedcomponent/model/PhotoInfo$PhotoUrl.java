package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * One sized image URL with a cache key. A width or height of -1 means the size is unknown.
 */
public class PhotoInfo$PhotoUrl
  implements SmartParcelable
{

  @NeedParcel
  public int height;

  @NeedParcel
  public String key;

  @NeedParcel
  public String url;

  @NeedParcel
  public int width;

  public PhotoInfo$PhotoUrl()
  {
    // dalvik verification hack
    if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
      System.out.print(MobileQQ.class);
    }
  }

  /**
   * Size is unknown here, so both dimensions become -1.
   */
  public PhotoInfo$PhotoUrl(String paramString1, String paramString2)
  {
    this(paramString1, paramString2, -1, -1);
  }

  public PhotoInfo$PhotoUrl(String paramString1, String paramString2, int paramInt1, int paramInt2)
  {
    this.url = paramString1;
    this.key = paramString2;
    this.width = paramInt1;
    this.height = paramInt2;
  }

  /**
   * A null key never matches; otherwise comparison ignores case, so "ABC" matches "abc". Passing
   * null returns false.
   */
  public boolean matchesKey(String paramString)
  {
    if (this.key == null) {
      return false;
    }
    return this.key.equalsIgnoreCase(paramString);
  }
}
