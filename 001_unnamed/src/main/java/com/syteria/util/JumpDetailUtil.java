/*
 * Static helpers that turn a chosen feed, photo, user, location or url into an activity start or a
 * url jump. Most detail helpers fill a Bundle with keys such as uin, appid, cellid, subid and
 * businessparam, put a refer extra on the Intent, and start the detail screen, some for a result
 * under one shared request code. jumpByFeedType reads a feed's action type and routes it to the
 * detail, original-feed detail, url handler or app opener. Install checks query the package
 * manager by package name and minimum version code. Most url and page helpers drop a null context
 * or empty url and then forward to the jump or url managers. The only shared state is the source
 * recorded by jumpByFeedType and a theme map built on first use.
 */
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
  /**
   * Source string of the most recent jumpByFeedType call. It is set before the routing starts, so
   * it changes even when the routing then fails.
   */
  private static String lastSource = "";
  /**
   * Built on first use by getCurrentThemeKey; maps a reported theme name to a skin key.
   */
  private static HashMap themeNameMap;

  public static boolean isZebraInstalled(Context context)
  {
    boolean installed = false;
    if (context != null)
    {
      try
      {
        // Flag 1 (GET_ACTIVITIES) fills the activities array that the next check reads. An absent
        // package throws NameNotFoundException, which leaves the result false, as does a null
        // context.
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.tencent.zebra", 1);
        // Needs version code 18 or higher: version code 17 gives false even when the package is
        // present.
        if ((packageInfo.activities[0].name != null) && (packageInfo.versionCode >= 18))
          installed = true;
      }
      catch (PackageManager.NameNotFoundException localNameNotFoundException)
      {
      }
    }
    return installed;
  }

  public static void jumpByFeedType(Activity paramActivity, BusinessFeedData paramBusinessFeedData, String source, int paramInt, long paramLong)
  {
    try
    {
      setLastSource(source);
      // actionType alone picks the route: 0 detail, 1 original-feed detail, 2 url, 7 app url, 11
      // app url with report. Any other value returns without doing anything.
      int i = paramBusinessFeedData.getFeedCommInfo().actionType;
      int j = paramBusinessFeedData.getFeedCommInfo().appId;
      switch (i)
      {
      default:
        return;
      case 0:
        startFeedDetail(paramActivity, paramBusinessFeedData, paramLong, paramInt);
        return;
      case 1:
        // A feed with no original, or an original with no user, ends the call without opening
        // anything.
        if ((paramBusinessFeedData.getOriginalInfoSafe() != null) && (paramBusinessFeedData.getOriginalInfoSafe().getUser() != null))
          startOriginalFeedDetail(paramActivity, paramBusinessFeedData, paramInt);
        return;
      case 2:
        QZoneUrlCommUtils.handleUrl(paramBusinessFeedData.getFeedCommInfo().actionUrl, paramActivity, null, new Object[0]);
        return;
      case 7:
        openAppFromFeed(paramActivity, paramBusinessFeedData);
        return;
      // Case 11 breaks out of the switch with no return, so it is the only case that reaches the
      // openAppFeedWithPosition call below.
      case 11:
      }
      openAppFeedWithPosition(paramActivity, paramBusinessFeedData, paramInt);
      return;
    }
    catch (Exception localException)
    {
      // Any exception thrown while routing, such as one from a feed part that is null, is printed
      // and swallowed, so the caller gets no signal that nothing opened.
      localException.printStackTrace();
    }
  }

  private static void setLastSource(String source)
  {
    lastSource = source;
  }

  private static String getCurrentThemeKey()
  {
    // The map is filled once and kept. A theme name not among its three keys, or a null name,
    // gives null.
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
    // A null or empty action url opens nothing.
    if (!TextUtils.isEmpty(str))
      AppClient.openAppUrl(paramActivity, str);
  }

  public static void openApp(Activity paramActivity, String url)
  {
    if (!TextUtils.isEmpty(url))
      AppClient.openAppUrl(paramActivity, url);
  }

  private static void openAppFeedWithPosition(Activity paramActivity, BusinessFeedData paramBusinessFeedData, int paramInt)
  {
    CellFeedCommInfo localCellFeedCommInfo = paramBusinessFeedData.getFeedCommInfo();
    String str = localCellFeedCommInfo.actionUrl;
    // Besides the url, the report carries the appId, the subId turned into a string, and the
    // feed's position.
    if (!TextUtils.isEmpty(str))
      AppClient.openAppUrlWithReport(paramActivity, str, localCellFeedCommInfo.appId, String.valueOf(paramBusinessFeedData.getFeedCommInfo().subId), paramInt);
  }

  public static boolean isQzoneInstalled(Context context, int minVersionCode)
  {
    boolean installed = false;
    try
    {
      // A minVersionCode of 0 accepts any installed version. The context is not tested here, so
      // callers must pass a non-null one; the wrappers below test it first.
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.syteria", 1);
      if ((packageInfo.activities[0].name != null) && (packageInfo.versionCode >= minVersionCode))
        installed = true;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
    }
    return installed;
  }

  public static void startDetailActivity(Activity activity, String ugcKey, String paramString2, long photoUin, String photoCellId, String lloc, String paramString5, String paramString6, String paramString7, String cellId, String subId, int paramInt1, int appId, long uin, long paramLong3, HashMap businessParams, boolean isTodayInHistoryFeed)
  {
    try
    {
      Bundle localBundle = new Bundle();
      // For appid 4, cellid comes from photoCellId and uin from photoUin. The lloc is written
      // into the map under keys 2 and 1, and key 7 is set to "1". A caller's non-null map is
      // modified in place. Every other appid uses cellId, subId and uin
      // instead.
      if (appId != 4)
      {
        localBundle.putString("cellid", cellId);
        localBundle.putString("subid", subId);
        localBundle.putParcelable("businessparam", new MapParcelable(businessParams));
        localBundle.putLong("uin", uin);
      }
      else
      {
        HashMap localHashMap = businessParams;
        if (businessParams == null)
          localHashMap = new HashMap();
        localHashMap.put(2, lloc);
        localHashMap.put(1, lloc);
        localHashMap.put(7, "1");
        localBundle.putParcelable("businessparam", new MapParcelable(localHashMap));
        localBundle.putString("cellid", photoCellId);
        localBundle.putLong("uin", photoUin);
      }
      // The keys common to both branches are added after the branch, so lloc is stored in the
      // bundle for every appid, not only for appid 4.
      Intent localIntent = new Intent(activity, QzoneDetailActivity.class);
      localBundle.putString("lloc", lloc);
      localBundle.putInt("appid", appId);
      localBundle.putInt("source", 2);
      localBundle.putString("ugckey", ugcKey);
      // refer goes straight onto the Intent; putExtras below merges the bundle in, so both end up
      // in the same extras.
      localIntent.putExtra("refer", "getPhotoListEx");
      localBundle.putBoolean("isTodayInHistoryFeed", isTodayInHistoryFeed);
      localIntent.putExtras(localBundle);
      // Started for a result under the same request code as both group-album starts below, so the
      // calling activity's onActivityResult sees one code for all three.
      activity.startActivityForResult(localIntent, 20130528);
    }
    catch (Exception localException)
    {
      // Failures while building or starting, for example from a null activity, are printed and
      // swallowed.
      localException.printStackTrace();
    }
  }

  public static void startQunDetailActivity(Activity paramActivity, String qunId, String qunAlbumId, String qunLloc, String ugcKey, Map paramMap)
  {
    try
    {
      Bundle localBundle = new Bundle();
      localBundle.putInt("qundetail", 1);
      localBundle.putString("qunid", qunId);
      localBundle.putString("qunalbumid", qunAlbumId);
      localBundle.putString("qunlloc", qunLloc);
      localBundle.putString("ugckey", ugcKey);
      localBundle.putInt("source", 2);
      Map localMap = paramMap;
      if (paramMap == null)
        localMap = new HashMap();
      // A caller's non-null map is changed in place: keys 1 and 2 are overwritten with qunLloc.
      // For example, a map {1:"x"} comes out of this call as {1:qunLloc, 2:qunLloc}.
      localMap.put(2, qunLloc);
      localMap.put(1, qunLloc);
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

  public static void startQunDetailWithName(Activity paramActivity, String qunId, String qunAlbumId, String ugcKey, Map paramMap, String qunName)
  {
    try
    {
      Bundle localBundle = new Bundle();
      localBundle.putInt("qundetail", 1);
      localBundle.putString("qunid", qunId);
      localBundle.putString("qunalbumid", qunAlbumId);
      localBundle.putString("ugckey", ugcKey);
      // Unlike startQunDetailActivity, the map is added only when non-null and gets no lloc keys.
      // No source or qunlloc extras are set either.
      if (paramMap != null)
        localBundle.putParcelable("businessparam", new MapParcelable(paramMap));
      // qunname is added only when given, so without a name the detail screen finds no such key
      // rather than a null value.
      if (qunName != null)
        localBundle.putString("qunname", qunName);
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

  public static void startDetailFromChat(Context paramContext, String qqUrl, String uin, String nickname, String sid)
  {
    // Everything except mqqflag is passed as a String, uin included, and refer marks the chat
    // entry.
    Intent localIntent = new Intent(paramContext, QzoneDetailActivity.class);
    localIntent.putExtra("uin", uin);
    localIntent.putExtra("nickname", nickname);
    localIntent.putExtra("sid", sid);
    localIntent.putExtra("mqqflag", 1);
    localIntent.putExtra("cell_operation.qq_url", qqUrl);
    localIntent.putExtra("refer", "mqqChat");
    paramContext.startActivity(localIntent);
  }

  public static void startFeedDetail(Activity paramActivity, BusinessFeedData paramBusinessFeedData, long uin, int paramInt)
  {
    // Two named PerfTracer timings start here, before any feed data is read.
    PerfTracer.traceStart(null, "click2LoadCompleted");
    PerfTracer.traceStart(null, "Detail_click2Activity");
    Intent localIntent;
    // appId 333 picks the gift detail screen, and every other appId the common detail screen;
    // startOriginalFeedDetail makes the same choice.
    if (paramBusinessFeedData.getFeedCommInfo().appId == 333)
      localIntent = new Intent(paramActivity, QZoneGiftDetailActivity.class);
    else
      localIntent = new Intent(paramActivity, QzoneDetailActivity.class);
    Bundle localBundle = new Bundle();
    // A uin below 10001 counts as not given and is replaced by the feed user's uin: 0 becomes the
    // owner's uin, while 10001 is kept.
    if (uin >= 10001L)
      localBundle.putLong("uin", uin);
    else
      localBundle.putLong("uin", paramBusinessFeedData.getUser().uin);
    localBundle.putInt("appid", paramBusinessFeedData.getFeedCommInfo().appId);
    localBundle.putString("cellid", paramBusinessFeedData.getIdInfo().cellId);
    localBundle.putString("subid", paramBusinessFeedData.getIdInfo().subId);
    // The whole feed goes along as a Parcelable under its store key, beside the separate id
    // fields.
    localBundle.putParcelable(BusinessFeedData.STORE_KEY, paramBusinessFeedData);
    localBundle.putBoolean("isTodayInHistoryFeed", paramBusinessFeedData.getFeedCommInfo().isTodayInHistoryFeed());
    if (paramBusinessFeedData.getOperationInfo().busiParam != null)
      localBundle.putParcelable("businessparam", new MapParcelable(paramBusinessFeedData.getOperationInfo().busiParam));
    // Only a paramInt of 0 adds refer "getActiveFeeds"; any other value leaves refer unset.
    if (paramInt == 0)
      localIntent.putExtra("refer", "getActiveFeeds");
    localIntent.putExtras(localBundle);
    paramActivity.startActivity(localIntent);
  }

  public static void startPhotoDetail(Activity paramActivity, RecentPhotoCacheData paramRecentPhotoCacheData, long uin)
  {
    Intent localIntent = new Intent(paramActivity, QzoneDetailActivity.class);
    Bundle localBundle = new Bundle();
    // The same 10001 threshold as in startFeedDetail, here falling back to the cached photo's
    // owner uin; batchid fills the subid key.
    if (uin >= 10001L)
      localBundle.putLong("uin", uin);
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

  public static void startOriginalFeedDetail(Activity paramActivity, BusinessFeedData paramBusinessFeedData, int paramInt)
  {
    Intent localIntent;
    if (paramBusinessFeedData.getFeedCommInfo().appId == 333)
      localIntent = new Intent(paramActivity, QZoneGiftDetailActivity.class);
    else
      localIntent = new Intent(paramActivity, QzoneDetailActivity.class);
    Bundle localBundle = new Bundle();
    // The uin, appid, cellid, subid and stored feed come from the original feed, but ugckey and
    // businessparam come from the outer feed.
    localBundle.putLong("uin", paramBusinessFeedData.getOriginalInfoSafe().getUser().uin);
    localBundle.putInt("appid", paramBusinessFeedData.getOriginalInfoSafe().getFeedCommInfo().appId);
    localBundle.putString("cellid", paramBusinessFeedData.getOriginalInfoSafe().getIdInfo().cellId);
    localBundle.putString("subid", paramBusinessFeedData.getOriginalInfoSafe().getIdInfo().subId);
    localBundle.putString("ugckey", paramBusinessFeedData.getFeedCommInfo().ugcKey);
    localBundle.putParcelable(BusinessFeedData.STORE_KEY, paramBusinessFeedData.getOriginalInfoSafe());
    // From the relation or my-feed screens, the outer feed's cellId and subId become the comment
    // and reply indexes, with null turned into an empty string, and a flag marks that entry.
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
    // refer is set only for the my-feed screen; the relation screen gets the indexes but no refer.
    if ((paramActivity instanceof QZoneMyFeedActivity))
      localIntent.putExtra("refer", "getPassiveFeeds");
    localIntent.putExtras(localBundle);
    paramActivity.startActivity(localIntent);
  }

  public static void startFakeDetail(Context paramContext, long uin, int appId, String cellId, String vid, String albumId, BusinessFeedData paramBusinessFeedData)
  {
    // Opens a separate fake detail screen. uin is passed as given, without the 10001 fallback, and
    // the feed goes under the plain key "feedData" instead of the store key the other detail
    // starts use.
    Intent localIntent = new Intent(paramContext, QzoneFakeDetailActivity.class);
    Bundle localBundle = new Bundle();
    localBundle.putLong("uin", uin);
    localBundle.putInt("appid", appId);
    localBundle.putString("cellid", cellId);
    localBundle.putString("vid", vid);
    localBundle.putString("albumId", albumId);
    localBundle.putParcelable("feedData", paramBusinessFeedData);
    localIntent.putExtras(localBundle);
    paramContext.startActivity(localIntent);
  }

  // ---- the standalone space app -------------------------------------------------------------

  /** Lowest version code of the space app that opens "mqzone://" schema links from here. */
  private static final int SCHEMA_MIN_VERSION_CODE = 64;
  /** Version code of the space app from which it has its own visitor tab (version 6.4). */
  private static final int VISITOR_TAB_VERSION_CODE = 64;

  /** Whether the standalone space app is installed, whatever its version. */
  public static boolean isQZoneInstalled(Context context)
  {
    // A minimum of 0 passes for any installed version code.
    return (context != null) && isQzoneInstalled(context, 0);
  }

  /** Whether the installed space app can be opened through its schema links. */
  public static boolean supportJumpToQzoneSchema(Context context)
  {
    // Passes only for version code 64 or higher; for example, 63 gives false.
    return (context != null) && isQzoneInstalled(context, SCHEMA_MIN_VERSION_CODE);
  }

  /**
   * Hands the user over to the standalone space app when it is installed: opens its launcher
   * screen (from names the entry) and gives true. Without the app (or its launcher), or when the
   * running program carries the app's package name itself, gives false, so the caller can offer
   * its download.
   */
  public static boolean jump(Activity activity, int from)
  {
    // The cheap tests run first: isQZoneInstalled queries the package manager only when the
    // activity is non-null and its package differs.
    if ((activity == null) || "com.syteria".equals(activity.getPackageName()) || (!isQZoneInstalled(activity)))
      return false;
    Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.syteria");
    if (intent == null)
      return false;
    intent.putExtra("from", from);
    activity.startActivity(intent);
    return true;
  }

  public static boolean isQzoneVersionAtLeast64(Context context)
  {
    // Uses its own constant, equal in value to the schema minimum, so this check and
    // supportJumpToQzoneSchema give the same answer while the two values stay equal.
    return (context != null) && isQzoneInstalled(context, VISITOR_TAB_VERSION_CODE);
  }

  /** Whether the app of the given package name is installed. */
  public static boolean checkAppInstalled(Context context, String packageName)
  {
    if ((context == null) || (TextUtils.isEmpty(packageName)))
      return false;
    try
    {
      // Flags 0 ask for no extra details, since the package's presence is enough; a missing
      // package throws and gives false.
      return context.getPackageManager().getPackageInfo(packageName, 0) != null;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      return false;
    }
  }

  // ---- urls ---------------------------------------------------------------------------------

  /** The url with the account filled into its "{uin}" placeholder. */
  public static String formatUrl(String url)
  {
    return com.syteria.util.scheme.QZoneUrlCommUtils.formatUrl(url);
  }

  /** The url with a query string ("a=1&b=2") added after "?" or "&". */
  public static String appendParam(String url, String params)
  {
    // A null url comes back as null, and null or empty params leave the url unchanged.
    if ((url == null) || (TextUtils.isEmpty(params)))
      return url;
    String p = params;
    // Leading '&' and '?' are stripped, so "&&x=1" becomes "x=1"; params made only of these marks
    // leave the url unchanged.
    while ((p.startsWith("&")) || (p.startsWith("?")))
      p = p.substring(1);
    if (p.length() == 0)
      return url;
    // Choosing the separator: a url with no '?' gets '?' ("a/p" with "x=1" gives "a/p?x=1"); a url
    // ending in '?' or '&' gets none; any other url gets '&' ("a/p?y=2" gives "a/p?y=2&x=1").
    String sep = url.indexOf('?') < 0 ? "?" : ((url.endsWith("?")) || (url.endsWith("&")) ? "" : "&");
    return url + sep + p;
  }

  /** The url with the session id ("{SID}", "{sid}") and the account ("{uin}") filled in. */
  public static String replaceWithSid(String url)
  {
    if (url == null)
      return null;
    com.syteria.common.account.LoginData login = com.syteria.common.account.LoginData.getInstance();
    // A null session id becomes an empty string, so the placeholders are removed rather than
    // filled with "null".
    String sid = login.getSid() == null ? "" : login.getSid();
    // The upper- and lower-case sid placeholders are both filled, and the uin is written in
    // decimal.
    return url.replace("{SID}", sid).replace("{sid}", sid).replace("{uin}", String.valueOf(login.getUin()));
  }

  public static void openUrlWithSidUin(Context context, String url)
  {
    // Unlike jumpToUrl, this fills the sid and uin placeholders before the url reaches the jump
    // manager.
    if ((context != null) && (!TextUtils.isEmpty(url)))
      com.syteria.util.jump.QZoneJumpUrlManager.jumpToUrl(context, replaceWithSid(url));
  }

  /** Opens the url of a banner. */
  public static void JumpBannerUrl(Activity activity, String url)
  {
    // Has the same checks as jumpToUrl: a null activity or empty url does nothing.
    jumpToUrl(activity, url);
  }

  public static void jumpToUrl(Context context, String url)
  {
    if ((context != null) && (!TextUtils.isEmpty(url)))
      com.syteria.util.jump.QZoneJumpUrlManager.jumpToUrl(context, url);
  }

  /** Opens a url of a feed; extra (the cell's encoded data, or null) goes along to the page. */
  public static void openUrl(String url, Context context, Object extra)
  {
    // A null context or empty url does nothing; otherwise extra is handed on untouched.
    if ((context != null) && (!TextUtils.isEmpty(url)))
      com.syteria.util.scheme.QZoneUrlCommUtils.openUrl(url, context, extra);
  }

  /** As openUrl, with the page the url is opened from. */
  public static void openUrl(String url, Context context, Object extra, String refer)
  {
    if ((context != null) && (!TextUtils.isEmpty(url)))
      com.syteria.util.scheme.QZoneUrlCommUtils.openUrl(url, context, extra, refer);
  }

  public static void jumpToUrl(String url, Context context, byte[] extra)
  {
    // The byte array goes on as the Object extra; the three-argument toBrowser does the same.
    openUrl(url, context, extra);
  }

  public static void toBrowser(String url, Context context, byte[] extra)
  {
    openUrl(url, context, extra);
  }

  /**
   * Opens the browser url of an operation; without one, its jump url. The source type goes along
   * as the page it is opened from.
   */
  public static void toBrowser(String browserUrl, Context context, byte[] extra, String jumpUrl, int sourceType)
  {
    // An empty browserUrl falls back to jumpUrl, and when both are empty openUrl does nothing. The
    // source type becomes its decimal string, so 3 gives refer "3".
    String url = TextUtils.isEmpty(browserUrl) ? jumpUrl : browserUrl;
    openUrl(url, context, extra, String.valueOf(sourceType));
  }

  /** A url clicked in a feed's text. */
  public static void handleUrlClick(String url, Context context, byte[] extra, Object[] more)
  {
    if ((context != null) && (!TextUtils.isEmpty(url)))
      com.syteria.util.scheme.QZoneUrlCommUtils.handleUrl(url, context, extra, more == null ? new Object[0] : more);
  }

  /** A jump of a cover store entry: opens its url. */
  public static void jumpToDetail(String url, Context context, Object extra)
  {
    openUrl(url, context, extra);
  }

  // ---- pages of the space -------------------------------------------------------------------

  /** Opens the home page of the user; refer names the page it is opened from. */
  public static void openPersonHomeActivity(Activity activity, long uin, String refer, int flag)
  {
    // Every home-page alias below ends here, and a null activity does nothing. Only uin and refer
    // reach the jump manager.
    if (activity != null)
      com.syteria.util.jump.QZoneJumpExternalManager.jumpToPersonHome(activity, uin, refer);
  }

  public static void openUserHomepage(Activity activity, long uin, String refer, int flag)
  {
    openPersonHomeActivity(activity, uin, refer, flag);
  }

  public static void jumpToUserHome(Activity activity, long uin, String refer, int flag)
  {
    openPersonHomeActivity(activity, uin, refer, flag);
  }

  public static void openUserHome(Activity activity, long uin, String refer, int flag)
  {
    openPersonHomeActivity(activity, uin, refer, flag);
  }

  public static void JumpMainpage(Activity activity, long uin, String refer)
  {
    // The three-argument form passes flag 0.
    openPersonHomeActivity(activity, uin, refer, 0);
  }

  public static void JumpMainpage(Activity activity, long uin, String refer, int flag)
  {
    openPersonHomeActivity(activity, uin, refer, flag);
  }

  /** Opens the home page of the user; a requestCode of 0 or more asks for a result. */
  public static void openUserHome(Activity activity, long uin, int requestCode)
  {
    // Uses the jump manager's user-home entry, which takes the request code in place of a refer.
    if (activity != null)
      com.syteria.util.jump.QZoneJumpExternalManager.jumpToUserHome(activity, uin, requestCode);
  }

  /** The home page of the user from a page with a jump extra (a refer name or null). */
  public static void jumpToDetail(Activity activity, long uin, Object extra)
  {
    // A non-null extra becomes refer in its string form; null stays null.
    openPersonHomeActivity(activity, uin, extra == null ? null : String.valueOf(extra), 0);
  }

  /** The visitor tab of the user's space. */
  public static void openVisitorTab(Context context, long uin, Object... extras)
  {
    if (context != null)
      com.syteria.util.jump.QZoneJumpUrlManager.openVisitorPage(context, uin);
  }

  public static void handleVipIconClick(Activity activity)
  {
    // Each vip page alias below ends here; a null activity does nothing.
    if (activity != null)
      com.syteria.util.jump.QZoneJumpUrlManager.jumpToVipPage(activity);
  }

  public static void jumpToVipPage(Activity activity)
  {
    handleVipIconClick(activity);
  }

  public static void openVipPage(Activity activity)
  {
    handleVipIconClick(activity);
  }

  public static void openVipProfile(Activity activity)
  {
    handleVipIconClick(activity);
  }

  /** The page where the user sets the description shown under the feeds (a vip feature). */
  public static void handleDescriptionClick(Activity activity)
  {
    // Uses the configuration key "CustomDescription"; jumpToQzoneDescription and
    // openDescriptionSettingVip end here too.
    openConfiguredPage(activity, "CustomDescription", "setting/description?uin={uin}");
  }

  public static void jumpToQzoneDescription(Activity activity)
  {
    handleDescriptionClick(activity);
  }

  public static void openDescriptionSettingVip(Activity activity)
  {
    handleDescriptionClick(activity);
  }

  /** The page where the user sets the phone label shown with the feeds. */
  public static void handlePhoneClick(Activity activity)
  {
    // Uses the configuration key "PhoneLabel"; the three phone aliases below end here.
    openConfiguredPage(activity, "PhoneLabel", "setting/phonelabel?uin={uin}");
  }

  public static void jumpToPhone(Activity activity)
  {
    handlePhoneClick(activity);
  }

  public static void openPhoneLabelSetting(Activity activity)
  {
    handlePhoneClick(activity);
  }

  public static void openPhonePage(Activity activity)
  {
    handlePhoneClick(activity);
  }

  /** The configured ("H5Url" part) url of the page under key, with its default path. */
  private static void openConfiguredPage(Activity activity, String key, String defaultPath)
  {
    if (activity == null)
      return;
    // The url goes on as the configuration returns it, with no placeholder filled here, unlike
    // openUrlWithSidUin, which runs replaceWithSid first.
    String url = common.config.service.QzoneConfig.getInstance().getConfig("H5Url", key, "https://h5.qzone.example/" + defaultPath);
    com.syteria.util.jump.QZoneJumpUrlManager.jumpToUrl(activity, url);
  }

  /** The feeds of the user on this day in the years before; from names the entry. */
  public static void openTodayInHistory(Activity activity, int from)
  {
    if (activity == null)
      return;
    // Starts the screen directly, with from as an int extra.
    Intent intent = new Intent(activity, com.syteria.thoseyears.ui.QzoneTodayInHistoryFeedActivity.class);
    intent.putExtra("from", from);
    activity.startActivity(intent);
  }

  /** The settings page of the feeds of this day in the years before, for a result. */
  public static void jumpWithRequestCode(Activity activity, int requestCode)
  {
    if (activity == null)
      return;
    String url = common.config.service.QzoneConfig.getInstance().getConfig("H5Url", "ThoseYearsSetting", "https://h5.qzone.example/thoseyears/setting?uin={uin}");
    // Unlike openConfiguredPage, this passes requestCode and a null fourth argument on to the jump
    // manager.
    com.syteria.util.jump.QZoneJumpUrlManager.jumpToUrl(activity, url, requestCode, null);
  }

  /**
   * A location of a feed: a jump id that is a url is opened; otherwise it names a location event
   * whose feeds are shown.
   */
  public static void openUrlJump(Activity activity, int jumpType, String jumpId)
  {
    if ((activity == null) || (TextUtils.isEmpty(jumpId)))
      return;
    if (android.webkit.URLUtil.isNetworkUrl(jumpId) || jumpId.contains("://"))
    {
      jumpToUrl(activity, jumpId);
      return;
    }
    Intent intent = new Intent(activity, com.syteria.feed.ui.activity.QZoneLbsFeedActivity.class);
    intent.putExtra("lbsJumpType", jumpType);
    try
    {
      // A numeric id is sent as a long under lbsEventID, so "12345" gives 12345. Any other text,
      // such as "abc", is sent unchanged under lbsJumpId, and only one of the two keys is set.
      intent.putExtra("lbsEventID", Long.parseLong(jumpId));
    }
    catch (NumberFormatException e)
    {
      intent.putExtra("lbsJumpId", jumpId);
    }
    activity.startActivity(intent);
  }

  public static void handleLbsClick(Activity activity, int jumpType, String jumpId)
  {
    openUrlJump(activity, jumpType, jumpId);
  }

  public static void jumpToLbs(Activity activity, int jumpType, String jumpId)
  {
    openUrlJump(activity, jumpType, jumpId);
  }

  // ---- details of feeds ---------------------------------------------------------------------

  /** Starts the detail screen with the given extras; for a result when started from an activity. */
  public static void startDetailActivity(Context context, int requestCode, Bundle extras)
  {
    if (context == null)
      return;
    Intent intent = new Intent(context, QzoneDetailActivity.class);
    if (extras != null)
      intent.putExtras(extras);
    // An activity with a requestCode of 0 or more starts the screen for a result; an activity with
    // a negative code starts it plainly.
    if ((context instanceof Activity) && (requestCode >= 0))
      ((Activity)context).startActivityForResult(intent, requestCode);
    else
    {
      // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity, and in that case
      // requestCode is ignored.
      if (!(context instanceof Activity))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }

  /** Opens what a feed leads to (its detail, original, url or app); source names the entry. */
  public static void jumpToDetail(Activity activity, BusinessFeedData feed, Object source, int position, long uin)
  {
    // A null source stays null; otherwise its string form becomes the source that jumpByFeedType
    // records.
    jumpByFeedType(activity, feed, source == null ? null : String.valueOf(source), position, uin);
  }

  /**
   * The detail screen of a feed of the feed lists (model of com.syteria.feed.business.model). A
   * uin below 10001 is replaced by the feed owner's.
   */
  public static void openFeed(Activity activity, com.syteria.proxy.feedcomponent.model.BusinessFeedData feed, long uin)
  {
    if ((activity == null) || (feed == null))
      return;
    activity.startActivity(buildFeedDetailIntent(activity, feed, uin));
  }

  private static Intent buildFeedDetailIntent(Activity activity, com.syteria.proxy.feedcomponent.model.BusinessFeedData feed, long uin)
  {
    Intent intent = new Intent(activity, QzoneDetailActivity.class);
    Bundle bundle = new Bundle();
    long owner = uin;
    // A uin below 10001 is replaced by the owner's uin only when the feed has a user; with no
    // user, a uin of 0 is kept.
    if ((owner < 10001L) && (feed.getUser() != null))
      owner = feed.getUser().uin;
    bundle.putLong("uin", owner);
    // Each feed part is checked for null here, so a partial feed still yields an intent, with that
    // part's keys left unset.
    if (feed.getFeedCommInfo() != null)
    {
      bundle.putInt("appid", feed.getFeedCommInfo().appId);
      bundle.putString("ugckey", feed.getFeedCommInfo().ugcKey);
    }
    if (feed.getIdInfo() != null)
    {
      bundle.putString("cellid", feed.getIdInfo().cellId);
      bundle.putString("subid", feed.getIdInfo().subId);
    }
    bundle.putParcelable(com.syteria.proxy.feedcomponent.model.BusinessFeedData.STORE_KEY, feed);
    if ((feed.getOperationInfo() != null) && (feed.getOperationInfo().busiParam != null))
      bundle.putParcelable("businessparam", new MapParcelable(feed.getOperationInfo().busiParam));
    intent.putExtras(bundle);
    return intent;
  }

  /** The detail of a feed with pictures; from names the entry, position the feed's place. */
  public static void JumpPhotoDetail(Activity activity, com.syteria.proxy.feedcomponent.model.BusinessFeedData feed, String from, int position)
  {
    if ((activity == null) || (feed == null))
      return;
    // Passes uin 0, so the owner's uin is used whenever the feed has a user. refer and position
    // are added to the intent after the shared bundle.
    Intent intent = buildFeedDetailIntent(activity, feed, 0L);
    intent.putExtra("refer", from);
    intent.putExtra("position", position);
    activity.startActivity(intent);
  }

  /** The people who visited a feed: its detail screen opened at the visitors. */
  public static void showVisitors(Activity activity, com.syteria.proxy.feedcomponent.model.BusinessFeedData feed)
  {
    if ((activity == null) || (feed == null))
      return;
    // showVisitors true is the only difference from openFeed's intent, and the three methods below
    // are aliases of this one.
    Intent intent = buildFeedDetailIntent(activity, feed, 0L);
    intent.putExtra("showVisitors", true);
    activity.startActivity(intent);
  }

  public static void openFeedVisitors(Activity activity, com.syteria.proxy.feedcomponent.model.BusinessFeedData feed)
  {
    showVisitors(activity, feed);
  }

  public static void jumpToViewCount(Activity activity, com.syteria.proxy.feedcomponent.model.BusinessFeedData feed)
  {
    showVisitors(activity, feed);
  }

  public static void openFeedShare(Activity activity, com.syteria.proxy.feedcomponent.model.BusinessFeedData feed)
  {
    showVisitors(activity, feed);
  }

  public static void startDetailByUin(Context paramContext, long uin, int appId, String cellId)
  {
    // Only uin, appid and cellid are set, with no refer and no request code.
    Intent localIntent = new Intent(paramContext, QzoneDetailActivity.class);
    Bundle localBundle = new Bundle();
    localBundle.putLong("uin", uin);
    localBundle.putInt("appid", appId);
    localBundle.putString("cellid", cellId);
    localIntent.putExtras(localBundle);
    paramContext.startActivity(localIntent);
  }
}
