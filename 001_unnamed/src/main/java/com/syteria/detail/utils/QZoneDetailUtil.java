/*
 * Stateless helpers for the feed detail screen. They copy text to the clipboard, run checks on a
 * BusinessFeedData (video, share rights, a business flag, a displayable original) and trim
 * book-title marks from titles.
 */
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
  public static void copyToClipboard(Context context, String text)
  {
    // Below API 11 only the text ClipboardManager exists; later versions take a ClipData labelled
    // "simple text".
    if (Build.VERSION.SDK_INT < 11)
    {
      ((ClipboardManager)context.getSystemService("clipboard")).setText(text);
    }
    else
    {
      ((android.content.ClipboardManager)context.getSystemService("clipboard"))
        .setPrimaryClip(ClipData.newPlainText("simple text", text));
    }
  }

  /**
   * True when the feed or its original info carries video info; feed must be non-null.
   */
  public static boolean hasVideo(BusinessFeedData feed)
  {
    boolean found = false;
    if (feed.getVideoInfo() != null)
      found = true;
    else if ((feed.getOriginalInfo() != null) && (feed.getOriginalInfo().getVideoInfo() != null))
      found = true;
    return found;
  }

  /**
   * Strips the 《》 marks, with or without a leading 日志 before them: "《Rain》" and "日志《Rain》" both
   * give "Rain". A missing closing 》 keeps the tail, so "《Rain" gives "Rain". Null, empty or
   * unmarked titles come back unchanged.
   */
  public static String stripBookTitle(String title)
  {
    if (!TextUtils.isEmpty(title))
      if (!title.startsWith("日志《"))
      {
        if (title.startsWith("《"))
        {
          int j = 1;
          int i = title.length();
          if (title.endsWith("》"))
            i -= 1;
          title = title.substring(j, i);
        }
      }
      else
      {
        // The prefix 日志《 is three characters long, so the kept text starts at index 3.
        int i = 3;
        int j = title.length();
        if (title.endsWith("》"))
          j -= 1;
        title = title.substring(i, j);
      }
    return title;
  }

  public static boolean canShareFeed(BusinessFeedData paramBusinessFeedData)
  {
    // A null feed gives false; otherwise any one of forward, quote or operateMask bit 14 is
    // enough.
    return (paramBusinessFeedData != null) && ((paramBusinessFeedData.getLocalInfo().canForward()) || (paramBusinessFeedData.getLocalInfo().canQuote()) || ((paramBusinessFeedData.getFeedCommInfo().operateMask & (1 << 14)) != 0)); // bit 14: share outside
  }

  public static boolean isBusiFlagSet(BusinessFeedData feed)
  {
    // True only when busiParam maps key 46 to the string "true". A null feed, missing operation
    // info, a non-string value or any other exception gives false.
    boolean isSet = false;
    try
    {
      CellOperationInfo localCellOperationInfo = feed.getOperationInfo();
      if (localCellOperationInfo.busiParam != null)
      {
        String str = (String) localCellOperationInfo.busiParam.get(46);
        if (str != null)
          isSet = str.equals("true");
      }
    }
    catch (Exception localException)
    {
    }
    return isSet;
  }

  public static boolean hasValidOriginal(BusinessFeedData paramBusinessFeedData)
  {
    // The feed must be non-null; with no original info the answer is false, and otherwise
    // FeedDataCalculateHelper decides.
    if (paramBusinessFeedData.getOriginalInfo() == null)
      return false;
    return FeedDataCalculateHelper.hasDisplayableContent(paramBusinessFeedData.getOriginalInfo());
  }
}
