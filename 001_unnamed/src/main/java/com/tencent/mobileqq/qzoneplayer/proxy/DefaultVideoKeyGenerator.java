package com.tencent.mobileqq.qzoneplayer.proxy;

import android.webkit.URLUtil;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.qphone.base.util.MD5;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import java.net.MalformedURLException;
import java.net.URL;

import mqq.app.MobileQQ;

/**
 * Maps a video url to a cache key, hashing only urls that are http or https.
 */
public class DefaultVideoKeyGenerator implements VideoKeyGenerator
{
  public DefaultVideoKeyGenerator()
  {
    // References MobileQQ when the dalvik verify hack is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public String generateKey(String url)
  {
    // A non-network url, such as a local path, is returned unchanged as its own key.
    if (URLUtil.isNetworkUrl(url))
    {
      URL parsedUrl = null;
      try
      {
        parsedUrl = new URL(url);
      }
      catch (MalformedURLException e)
      {
        PlayerUtils.log(6, "DefaultVideoKeyGenerator", PlayerUtils.getStackTraceString(e));
      }
      // Network urls are keyed by the first 10 characters of their MD5
      if (parsedUrl != null)
        return MD5.toMD5(url).substring(0, 10);
      // A network url that java.net.URL cannot parse yields null rather than a key.
      return null;
    }
    return url;
  }
}
