/*
 * Helpers for sharing through the Weixin app. They check whether the app is installed and new
 * enough, using either its package version or the API level reported by the SDK. They also turn a
 * bitmap into PNG bytes, make timestamped strings, and open a browser page for downloading the
 * app.
 */
package com.syteria.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mobileqq.activity.QQBrowserDelegationActivity;
import com.tencent.qphone.base.util.BaseApplication;

import common.config.service.QzoneConfig;

import java.io.ByteArrayOutputStream;
import java.util.regex.Pattern;

public class WeixinUtil
{
  private static final long MIN_WX_API_VERSION = 553779201L;
  public static final int THUMB_SIZE = 100;
  public static final int PREVIEW_SIZE = 100;
  private static final String TAG = "WeixinUtil";

  /**
   * A null API object counts as unsupported; otherwise the reported API level must reach
   * MIN_WX_API_VERSION.
   */
  public static boolean isWxApiSupported(IWXAPI paramIWXAPI)
  {
    return (paramIWXAPI != null) && (paramIWXAPI.getWXAppSupportAPI() >= 553779201L);
  }

  public static boolean isWeixinVersionSupported(Context paramContext)
  {
    PackageInfo localPackageInfo = null;
    try
    {
      localPackageInfo = paramContext.getPackageManager().getPackageInfo("com.tencent.mm", 0);
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      QZLog.e("WeixinUtil", "check mm error");
    }
    if (localPackageInfo != null)
    {
      String str1 = localPackageInfo.versionName;
      String[] versionParts = Pattern.compile("\\.").split(str1);
      // Needs at least major and minor parts of versionName. An unparsable major part stays 1 and
      // an unparsable minor part stays 0.
      if ((versionParts != null) && (versionParts.length >= 2))
      {
        int i = 1;
        int j = 0;
        try
        {
          i = Integer.valueOf(versionParts[0]);
        }
        catch (Exception localException1)
        {
          QZLog.e("WeixinUtil", "check mobile qq error: mainVersion is invalid " + i);
        }
        try
        {
          j = Integer.valueOf(versionParts[1]);
        }
        catch (Exception localException2)
        {
          QZLog.e("WeixinUtil", "check mobile qq error: subVersion is invalid " + j);
        }
        // Returns false for a major version below 4, or for major 4 with a negative minor. For
        // example, 4.2 and 5.0 give true, while 3.9 gives false.
        if ((i <= 4) && ((i != 4) || (j < 0)))
          return false;
        return true;
      }
    }
    return false;
  }

  /**
   * Installed means the package manager finds the package; a missing package is logged and
   * reported as false.
   */
  public static boolean isWeixinInstalled(Context paramContext)
  {
    PackageInfo localPackageInfo = null;
    try
    {
      localPackageInfo = paramContext.getPackageManager().getPackageInfo("com.tencent.mm", 0);
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      QZLog.e("WeixinUtil", "check mm error");
    }
    return localPackageInfo != null;
  }

  public static String appendTimestamp(String paramString)
  {
    // Appends the current epoch milliseconds to the input, or returns the milliseconds alone for
    // null input.
    return paramString == null ? String.valueOf(System.currentTimeMillis()) : paramString + System.currentTimeMillis();
  }

  public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean paramBoolean)
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // PNG is lossless, so the quality value 60 does not change the output.
    bitmap.compress(Bitmap.CompressFormat.PNG, 60, out);
    byte[] bytes = out.toByteArray();
    try
    {
      out.close();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return bytes;
  }

  public static void openWeixinDownloadPage(Activity paramActivity)
  {
    Intent localIntent = new Intent(BaseApplication.getContext(), QQBrowserDelegationActivity.class);
    // The download URL comes from the H5Url/WeiXinDownload setting, with a built-in fallback
    // address.
    localIntent.putExtra("url", QzoneConfig.getInstance().getStringConfig("H5Url", "WeiXinDownload", "https://appstore.example/download"));
    localIntent.putExtra("fromQZone", true);
    localIntent.addFlags(268435456);
    paramActivity.startActivity(localIntent);
  }
}
