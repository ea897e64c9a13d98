package com.syteria.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.syteria.album.business.model.RecentPhotoCacheData;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.detail.ui.activity.QzoneFakeDetailActivity;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;
import com.syteria.feed.ui.activity.QZoneRelationFeedActivity;
import com.syteria.gift.ui.activity.QZoneGiftDetailActivity;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellFeedCommInfo;
import com.syteria.util.jump.QZoneUrlCommUtils;
import com.tencent.mobileqq.vaswebviewplugin.ThemeUiPlugin;
import com.tencent.open.appcommon.AppClient;

import cooperation.qzone.model.MapParcelable;
import cooperation.qzone.util.PerfTracer;

import java.util.HashMap;
import java.util.Map;

public class JumpDetailUtil
{
  private static String lastSource = "";
  private static HashMap themeNameMap;

  /**
   * Returns false for a null context, a missing package, or a versionCode below 18. Otherwise the
   * first listed activity must have a name.
   */
  public static boolean isZebraInstalled(Context paramContext)
  {
    boolean bool = false;
    if (paramContext != null)
    {
      try
      {
        PackageInfo localPackageInfo = paramContext.getPackageManager().getPackageInfo("com.tencent.zebra", 1);
        if ((localPackageInfo.activities[0].name != null) && (localPackageInfo.versionCode >= 18))
          bool = true;
      }
      catch (PackageManager.NameNotFoundException localNameNotFoundException)
      {
      }
    }
    return bool;
  }

  /**
   * lastSource is recorded before dispatch, so it is updated even when the jump fails or does
   * nothing. Any exception is printed and swallowed, so callers never see a failure.
   */
  public static void jumpByFeedType(Activity paramActivity, BusinessFeedData paramBusinessFeedData, String paramString, int paramInt, long paramLong)
  {
    try
    {
      setLastSource(paramString);
      int i = paramBusinessFeedData.getFeedCommInfo().actionType;
      int j = paramBusinessFeedData.getFeedCommInfo().appid;
      // Only actionType 0, 1, 2, 7 and 11 lead anywhere. Any other value returns without opening a
      // page.
      switch (i)
      {
      default:
        return;
      case 0:
        startFeedDetail(paramActivity, paramBusinessFeedData, paramLong, paramInt);
        return;
      case 1:
        // A forwarded feed opens only when its original info and that info's user both exist;
        // otherwise nothing opens.
        if ((paramBusinessFeedData.getOriginalInfoSafe() != null) && (paramBusinessFeedData.getOriginalInfoSafe().getUser() != null))
          startOriginalFeedDetail(paramActivity, paramBusinessFeedData, paramInt);
        return;
      case 2:
        QZoneUrlCommUtils.handleUrl(paramBusinessFeedData.getFeedCommInfo().actionUrl, paramActivity, null, new Object[0]);
        return;
      case 7:
        openAppFromFeed(paramActivity, paramBusinessFeedData);
        return;
      case 11:
      }
      openAppFeedWithPosition(paramActivity, paramBusinessFeedData, paramInt);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  private static void setLastSource(String paramString)
  {
    lastSource = paramString;
  }

  /**
   * The map is built on first use. A theme name not in the map gives null.
   */
  private static String getCurrentThemeKey()
  {
    if (themeNameMap == null)
    {
      themeNameMap = new HashMap();
      themeNameMap.put("default_theme", "qq_skin_3_black");
      themeNameMap.put("Duck-theme", "qq_skin_5_christmas");
      themeNameMap.put("bluesea", "qq_skin_1_blue");
    }
    return (String)themeNameMap.get(ThemeUiPlugin.getReportCurrThemeName());
  }

  private static void openAppFromFeed(Activity paramActivity, BusinessFeedData paramBusinessFeedData)
  {
    String str = paramBusinessFeedData.getFeedCommInfo().actionUrl;
    if (!TextUtils.isEmpty(str))
      AppClient.openAppUrl(paramActivity, str);
  }

  public static void openApp(Activity paramActivity, String paramString)
  {
    if (!TextUtils.isEmpty(paramString))
      AppClient.openAppUrl(paramActivity, paramString);
  }

  /**
   * An empty action URL does nothing. Otherwise appid, subAppId and the caller's position go along
   * for reporting.
   */
  private static void openAppFeedWithPosition(Activity paramActivity, BusinessFeedData paramBusinessFeedData, int paramInt)
  {
    CellFeedCommInfo localCellFeedCommInfo = paramBusinessFeedData.getFeedCommInfo();
    String str = localCellFeedCommInfo.actionUrl;
    if (!TextUtils.isEmpty(str))
      AppClient.openAppUrlWithReport(paramActivity, str, localCellFeedCommInfo.appid, paramBusinessFeedData.getFeedCommInfo().subAppId, paramInt);
  }

  /**
   * The required minimum versionCode comes from the caller. A missing package gives false.
   */
  public static boolean isQzoneInstalled(Context paramContext, int paramInt)
  {
    boolean bool = false;
    try
    {
      PackageInfo localPackageInfo = paramContext.getPackageManager().getPackageInfo("com.syteria", 1);
      if ((localPackageInfo.activities[0].name != null) && (localPackageInfo.versionCode >= paramInt))
        bool = true;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
    }
    return bool;
  }

  /**
   * Detail launches here and in the qun variants all share request code 20130528, so one result
   * handler serves them.
   */
  public static void startDetailActivity(Activity paramActivity, String paramString1, String paramString2, long paramLong1, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8, String paramString9, int paramInt1, int paramInt2, long paramLong2, long paramLong3, HashMap paramHashMap, boolean paramBoolean)
  {
    try
    {
      Bundle localBundle = new Bundle();
      // For appid 4, cellid comes from paramString3 and uin from paramLong1. The lloc is written
      // into the map under keys 2 and 1, and key 7 is set to "1". A caller's non-null map is
      // modified in place. Every other appid uses paramString8, paramString9 and paramLong2
      // instead.
      if (paramInt2 != 4)
      {
        localBundle.putString("cellid", paramString8);
        localBundle.putString("subid", paramString9);
        localBundle.putParcelable("businessparam", new MapParcelable(paramHashMap));
        localBundle.putLong("uin", paramLong2);
      }
      else
      {
        HashMap localHashMap = paramHashMap;
        if (paramHashMap == null)
          localHashMap = new HashMap();
        localHashMap.put(2, paramString4);
        localHashMap.put(1, paramString4);
        localHashMap.put(7, "1");
        localBundle.putParcelable("businessparam", new MapParcelable(localHashMap));
        localBundle.putString("cellid", paramString3);
        localBundle.putLong("uin", paramLong1);
      }
      Intent localIntent = new Intent(paramActivity, QzoneDetailActivity.class);
      localBundle.putString("lloc", paramString4);
      localBundle.putInt("appid", paramInt2);
      localBundle.putInt("source", 2);
      localBundle.putString("ugckey", paramString1);
      localIntent.putExtra("refer", "getPhotoListEx");
      localBundle.putBoolean("isTodayInHistoryFeed", paramBoolean);
      localIntent.putExtras(localBundle);
      paramActivity.startActivityForResult(localIntent, 20130528);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public static void startQunDetailActivity(Activity paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, Map paramMap)
  {
    try
    {
      Bundle localBundle = new Bundle();
      localBundle.putInt("qundetail", 1);
      localBundle.putString("qunid", paramString1);
      localBundle.putString("qunalbumid", paramString2);
      localBundle.putString("qunlloc", paramString3);
      localBundle.putString("ugckey", paramString4);
      localBundle.putInt("source", 2);
      // A non-null map from the caller is modified in place: keys 2 and 1 both receive the lloc.
      Map localMap = paramMap;
      if (paramMap == null)
        localMap = new HashMap();
      localMap.put(2, paramString3);
      localMap.put(1, paramString3);
      localBundle.putParcelable("businessparam", new MapParcelable(localMap));
      Intent localIntent = new Intent(paramActivity, QzoneDetailActivity.class);
      localIntent.putExtras(localBundle);
      localIntent.putExtra("refer", "getPhotoListEx");
      paramActivity.startActivityForResult(localIntent, 20130528);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public static void startQunDetailWithName(Activity paramActivity, String paramString1, String paramString2, String paramString3, Map paramMap, String paramString4)
  {
    try
    {
      Bundle localBundle = new Bundle();
      localBundle.putInt("qundetail", 1);
      localBundle.putString("qunid", paramString1);
      localBundle.putString("qunalbumid", paramString2);
      localBundle.putString("ugckey", paramString3);
      // The business params and qun name are added only when non-null. Unlike
      // startQunDetailActivity, no "source" or "qunlloc" extra is set.
      if (paramMap != null)
        localBundle.putParcelable("businessparam", new MapParcelable(paramMap));
      if (paramString4 != null)
        localBundle.putString("qunname", paramString4);
      Intent localIntent = new Intent(paramActivity, QzoneDetailActivity.class);
      localIntent.putExtras(localBundle);
      localIntent.putExtra("refer", "getPhotoListEx");
      paramActivity.startActivityForResult(localIntent, 20130528);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * Here uin travels as a String extra, not a long. The activity is started without expecting a
   * result.
   */
  public static void startDetailFromChat(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4)
  {
    Intent localIntent = new Intent(paramContext, QzoneDetailActivity.class);
    localIntent.putExtra("uin", paramString2);
    localIntent.putExtra("nickname", paramString3);
    localIntent.putExtra("sid", paramString4);
    localIntent.putExtra("mqqflag", 1);
    localIntent.putExtra("cell_operation.qq_url", paramString1);
    localIntent.putExtra("refer", "mqqChat");
    paramContext.startActivity(localIntent);
  }

  public static void startFeedDetail(Activity paramActivity, BusinessFeedData paramBusinessFeedData, long paramLong, int paramInt)
  {
    // Both perf traces start before the intent is built, so their timing includes this setup.
    PerfTracer.traceStart(null, "click2LoadCompleted");
    PerfTracer.traceStart(null, "Detail_click2Activity");
    Intent localIntent;
    // Appid 333 opens the gift detail page; every other appid opens the normal detail page.
    if (paramBusinessFeedData.getFeedCommInfo().appid == 333)
      localIntent = new Intent(paramActivity, QZoneGiftDetailActivity.class);
    else
      localIntent = new Intent(paramActivity, QzoneDetailActivity.class);
    Bundle localBundle = new Bundle();
    // A uin below 10001 is ignored, and the feed owner's uin is used instead. For example, passing
    // 0 gives getUser().uin.
    if (paramLong >= 10001L)
      localBundle.putLong("uin", paramLong);
    else
      localBundle.putLong("uin", paramBusinessFeedData.getUser().uin);
    localBundle.putInt("appid", paramBusinessFeedData.getFeedCommInfo().appid);
    localBundle.putString("cellid", paramBusinessFeedData.getIdInfo().cellId);
    localBundle.putString("subid", paramBusinessFeedData.getIdInfo().subId);
    localBundle.putParcelable(BusinessFeedData.STORE_KEY, paramBusinessFeedData);
    localBundle.putBoolean("isTodayInHistoryFeed", paramBusinessFeedData.getFeedCommInfo().isTodayInHistoryFeed());
    if (paramBusinessFeedData.getOperationInfo().busiParam != null)
      localBundle.putParcelable("businessparam", new MapParcelable(paramBusinessFeedData.getOperationInfo().busiParam));
    // The "refer" extra is added only when paramInt is 0.
    if (paramInt == 0)
      localIntent.putExtra("refer", "getActiveFeeds");
    localIntent.putExtras(localBundle);
    paramActivity.startActivity(localIntent);
  }

  public static void startPhotoDetail(Activity paramActivity, RecentPhotoCacheData paramRecentPhotoCacheData, long paramLong)
  {
    Intent localIntent = new Intent(paramActivity, QzoneDetailActivity.class);
    Bundle localBundle = new Bundle();
    if (paramLong >= 10001L)
      localBundle.putLong("uin", paramLong);
    else
      localBundle.putLong("uin", paramRecentPhotoCacheData.ownerUin);
    localBundle.putInt("appid", paramRecentPhotoCacheData.appid);
    localBundle.putString("cellid", paramRecentPhotoCacheData.cellid);
    localBundle.putString("subid", paramRecentPhotoCacheData.batchid);
    if (paramRecentPhotoCacheData.busiParam != null)
      localBundle.putParcelable("businessparam", new MapParcelable(paramRecentPhotoCacheData.busiParam));
    localIntent.putExtra("refer", "getPhotoList");
    localIntent.putExtras(localBundle);
    paramActivity.startActivity(localIntent);
  }

  /**
   * The gift check, ugckey and business params come from the outer feed. The uin, appid, cellid,
   * subid and stored feed come from the original feed.
   */
  public static void startOriginalFeedDetail(Activity paramActivity, BusinessFeedData paramBusinessFeedData, int paramInt)
  {
    Intent localIntent;
    if (paramBusinessFeedData.getFeedCommInfo().appid == 333)
      localIntent = new Intent(paramActivity, QZoneGiftDetailActivity.class);
    else
      localIntent = new Intent(paramActivity, QzoneDetailActivity.class);
    Bundle localBundle = new Bundle();
    localBundle.putLong("uin", paramBusinessFeedData.getOriginalInfoSafe().getUser().uin);
    localBundle.putInt("appid", paramBusinessFeedData.getOriginalInfoSafe().getFeedCommInfo().appid);
    localBundle.putString("cellid", paramBusinessFeedData.getOriginalInfoSafe().getIdInfo().cellId);
    localBundle.putString("subid", paramBusinessFeedData.getOriginalInfoSafe().getIdInfo().subId);
    localBundle.putString("ugckey", paramBusinessFeedData.getFeedCommInfo().ugckey);
    localBundle.putParcelable(BusinessFeedData.STORE_KEY, paramBusinessFeedData.getOriginalInfoSafe());
    // Inside the relation or my-feed activities, the outer feed's ids are passed as reply indices,
    // with null turned into "".
    if (((paramActivity instanceof QZoneRelationFeedActivity)) || ((paramActivity instanceof QZoneMyFeedActivity)))
    {
      String str1 = "";
      if (paramBusinessFeedData.getIdInfo().cellId != null)
        str1 = paramBusinessFeedData.getIdInfo().cellId;
      localBundle.putString("relationCommentIndex", str1);
      String str2 = "";
      if (paramBusinessFeedData.getIdInfo().subId != null)
        str2 = paramBusinessFeedData.getIdInfo().subId;
      localBundle.putString("relationReplyIndex", str2);
      localBundle.putBoolean("my_relationactivity", true);
    }
    if (paramBusinessFeedData.getOperationInfo().busiParam != null)
      localBundle.putParcelable("businessparam", new MapParcelable(paramBusinessFeedData.getOperationInfo().busiParam));
    if ((paramActivity instanceof QZoneMyFeedActivity))
      localIntent.putExtra("refer", "getPassiveFeeds");
    localIntent.putExtras(localBundle);
    paramActivity.startActivity(localIntent);
  }

  public static void startFakeDetail(Context paramContext, long paramLong, int paramInt, String paramString1, String paramString2, String paramString3, BusinessFeedData paramBusinessFeedData)
  {
    Intent localIntent = new Intent(paramContext, QzoneFakeDetailActivity.class);
    Bundle localBundle = new Bundle();
    localBundle.putLong("uin", paramLong);
    localBundle.putInt("appid", paramInt);
    localBundle.putString("cellid", paramString1);
    localBundle.putString("vid", paramString2);
    localBundle.putString("albumId", paramString3);
    // The feed is stored under "feedData", not BusinessFeedData.STORE_KEY.
    localBundle.putParcelable("feedData", paramBusinessFeedData);
    localIntent.putExtras(localBundle);
    paramContext.startActivity(localIntent);
  }

  public static void startDetailByUin(Context paramContext, long paramLong, int paramInt, String paramString)
  {
    Intent localIntent = new Intent(paramContext, QzoneDetailActivity.class);
    Bundle localBundle = new Bundle();
    localBundle.putLong("uin", paramLong);
    localBundle.putInt("appid", paramInt);
    localBundle.putString("cellid", paramString);
    localIntent.putExtras(localBundle);
    paramContext.startActivity(localIntent);
  }
}
