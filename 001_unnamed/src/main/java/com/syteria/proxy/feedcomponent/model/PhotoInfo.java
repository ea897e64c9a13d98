package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Parcelable photo with up to three sized URLs, any of which may be null.
 */
public class PhotoInfo
  implements SmartParcelable
{

  @NeedParcel
  public PhotoInfo$PhotoUrl bigUrl;

  @NeedParcel
  public long photoId;

  @NeedParcel
  public PhotoInfo$PhotoUrl midUrl;

  @NeedParcel
  public PhotoInfo$PhotoUrl smallUrl;

  @NeedParcel
  public long albumId;

  @NeedParcel
  public String desc;

  @NeedParcel
  public String lloc;

  @NeedParcel
  public String picKey;

  @NeedParcel
  public String title;

  @NeedParcel
  public int index;

  public PhotoInfo()
  {
    // dalvik verification hack
    if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
      System.out.print(MobileQQ.class);
    }
  }

  /**
   * True if any non-null size variant has a key equal to the argument, ignoring case. A null
   * argument, or a photo with no URLs, yields false.
   */
  public boolean hasUrl(String paramString)
  {
    return ((this.bigUrl != null) && (this.bigUrl.matchesKey(paramString))) || ((this.midUrl != null) && (this.midUrl.matchesKey(paramString))) || ((this.smallUrl != null) && (this.smallUrl.matchesKey(paramString)));
  }
}
