package com.syteria.detail.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellOperationInfo;
import com.syteria.proxy.feedcomponent.model.FeedDataCalculateHelper;

import mqq.app.MobileQQ;

public class QZoneDetailUtil
{
  public QZoneDetailUtil()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @TargetApi(11)
  @SuppressLint({"NewApi"})
  public static void copyToClipboard(Context paramContext, String paramString)
  {
    // Below API 11 only the old text clipboard exists, so the newer clip API is chosen by version.
    if (Build.VERSION.SDK_INT < 11)
    {
      ((ClipboardManager)paramContext.getSystemService("clipboard")).setText(paramString);
    }
    else
    {
      ((android.content.ClipboardManager)paramContext.getSystemService("clipboard"))
        .setPrimaryClip(ClipData.newPlainText("simple text", paramString));
    }
  }

  /**
   * Also counts a video on the forwarded original; the feed argument must not be null.
   */
  public static boolean hasVideo(BusinessFeedData paramBusinessFeedData)
  {
    boolean bool = false;
    if (paramBusinessFeedData.getVideoInfo() != null)
      bool = true;
    else if ((paramBusinessFeedData.getOriginalInfo() != null) && (paramBusinessFeedData.getOriginalInfo().getVideoInfo() != null))
      bool = true;
    return bool;
  }

  /**
   * Drops a leading "日志《" or "《" and a trailing "》"; null, empty or other strings come back
   * unchanged.
   */
  public static String stripBookTitle(String paramString)
  {
    if (!TextUtils.isEmpty(paramString))
      if (!paramString.startsWith("日志《"))
      {
        if (paramString.startsWith("《"))
        {
          int j = 1;
          int i = paramString.length();
          if (paramString.endsWith("》"))
            i -= 1;
          paramString = paramString.substring(j, i);
        }
      }
      else
      {
        // Skips the three characters of the prefix; for "日志《A》" the result is "A".
        int i = 3;
        int j = paramString.length();
        if (paramString.endsWith("》"))
          j -= 1;
        paramString = paramString.substring(i, j);
      }
    return paramString;
  }

  public static boolean canShareFeed(BusinessFeedData paramBusinessFeedData)
  {
    // Throws if the feed has no local info; a null feed gives false.
    return (paramBusinessFeedData != null) && ((paramBusinessFeedData.getLocalInfo().canForward()) || (paramBusinessFeedData.getLocalInfo().canQuote()) || ((paramBusinessFeedData.getFeedCommInfo().operateMask & (1 << 14)) != 0)); // bit 14: share outside
  }

  public static boolean isBusiFlagSet(BusinessFeedData paramBusinessFeedData)
  {
    boolean bool = false;
    // Any failure reading the operation info, including a null feed, is swallowed and reads as
    // false.
    try
    {
      CellOperationInfo localCellOperationInfo = paramBusinessFeedData.getOperationInfo();
      if (localCellOperationInfo.busiParam != null)
      {
        // Only the exact string "true" under key 46 counts as set.
        String str = (String) localCellOperationInfo.busiParam.get(46);
        if (str != null)
          bool = str.equals("true");
      }
    }
    catch (Exception localException)
    {
    }
    return bool;
  }

  public static boolean hasValidOriginal(BusinessFeedData paramBusinessFeedData)
  {
    if (paramBusinessFeedData.getOriginalInfo() == null)
      return false;
    return FeedDataCalculateHelper.hasDisplayableContent(paramBusinessFeedData.getOriginalInfo());
  }
}
