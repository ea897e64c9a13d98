package com.syteria.util.image;

import android.content.ContentValues;

import com.syteria.component.cache.database.DbCacheData;
import com.syteria.component.cache.database.DbCacheData$DbCreator;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.UrlKeyCacheDataCreator;

/**
 * Cache row holding a URL key code and the time it was recorded.
 */
public class FeedsImgPredownReporter$UrlKeyCacheData extends DbCacheData
{
  private static final int VERSION = 2;
  public static final String URL_KEY_CODE = "url_key_code";
  public static final String TIME_STAMP = "time_stamp";
  public int urlKeyCode = 0;
  public long timeStamp = 0L;
  public static final DbCacheData$DbCreator DB_CREATOR = new UrlKeyCacheDataCreator();

  public FeedsImgPredownReporter$UrlKeyCacheData()
  {
    if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
      System.out.print(MobileQQ.class);
    }
  }

  public FeedsImgPredownReporter$UrlKeyCacheData(int code, long stamp)
  {
    this.urlKeyCode = code;
    this.timeStamp = stamp;
  }

  @Override
  public boolean equals(Object o)
  {
    // Equality uses urlKeyCode alone, so the same key recorded at different times counts as equal
    // in list lookups.
    if ((o instanceof FeedsImgPredownReporter$UrlKeyCacheData))
    {
      FeedsImgPredownReporter$UrlKeyCacheData d = (FeedsImgPredownReporter$UrlKeyCacheData)o;
      return this.urlKeyCode == d.urlKeyCode;
    }
    return false;
  }

  @Override
  public void writeTo(ContentValues values)
  {
    // Column names match URL_KEY_CODE and TIME_STAMP; expiry deletion filters on TIME_STAMP.
    values.put("url_key_code", Integer.valueOf(this.urlKeyCode));
    values.put("time_stamp", Long.valueOf(this.timeStamp));
  }
}
