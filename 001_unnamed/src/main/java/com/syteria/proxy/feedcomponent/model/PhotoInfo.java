/*
 * Describes one photo: its ids, text fields and up to three PhotoUrl entries, each pairing a url
 * with its key and size. hasUrl tells whether a given key belongs to any of the three entries,
 * comparing keys without regard to case through PhotoUrl.matchesKey. All fields are public and
 * marked @NeedParcel for SmartParcelable.
 */
package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class PhotoInfo
  implements SmartParcelable
{

  @NeedParcel
  public PhotoInfo.PhotoUrl bigUrl;

  @NeedParcel
  public long photoId;

  @NeedParcel
  public PhotoInfo.PhotoUrl midUrl;

  @NeedParcel
  public PhotoInfo.PhotoUrl smallUrl;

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
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
  }

  /**
   * Checks bigUrl, then midUrl, then smallUrl, skipping null entries; for example, a key "AbC" on
   * midUrl makes hasUrl("abc") true.
   */
  public boolean hasUrl(String paramString)
  {
    return ((this.bigUrl != null) && (this.bigUrl.matchesKey(paramString))) || ((this.midUrl != null) && (this.midUrl.matchesKey(paramString))) || ((this.smallUrl != null) && (this.smallUrl.matchesKey(paramString)));
  }

    public static class PhotoUrl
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

      public PhotoUrl()
      {
        // dalvik verification hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
          System.out.print(MobileQQ.class);
        }
      }

      /**
       * Sets width and height to -1 rather than leaving them at 0.
       */
      public PhotoUrl(String paramString1, String paramString2)
      {
        this(paramString1, paramString2, -1, -1);
      }

      public PhotoUrl(String url, String key, int width, int height)
      {
        this.url = url;
        this.key = key;
        this.width = width;
        this.height = height;
      }

      /**
       * Returns false when this key is null, and also when the argument is null, because
       * equalsIgnoreCase returns false for null.
       */
      public boolean matchesKey(String paramString)
      {
        if (this.key == null) {
          return false;
        }
        return this.key.equalsIgnoreCase(paramString);
      }
    }
}
