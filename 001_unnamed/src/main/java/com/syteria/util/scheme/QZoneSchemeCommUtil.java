/*
 * Checks whether the com.syteria package is installed at or above a version code, offers a
 * download dialog, and starts that package either through a URI intent or through an explicit
 * sync-account activity. Both jump helpers launch first and report afterwards. The URI path
 * reports a click through reportJumpClick, and the sync path reports the installed version name.
 * The only shared state is the lazily built theme-to-skin table that getSkinId reads.
 */
package com.syteria.util.scheme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.statistic.AccManager;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.mobileqq.vaswebviewplugin.ThemeUiPlugin;

import java.util.HashMap;
import java.util.Map;

import mqq.app.MobileQQ;

import unnamed.DismissClickListener3;
import unnamed.QzoneDownloadClickListener;

/**
 * Helpers for checking whether the "com.syteria" package is installed and recent enough, and for
 * starting it by URI or by explicit activity.
 */
public class QZoneSchemeCommUtil
{
  /**
   * Not final, so assigning it changes the threshold that isQzoneInstalled applies.
   */
  public static int minQzoneVersionCode = 63;
  private static HashMap<String, String> skinThemeMap;
  public static int sceneCodeB = 64;
  public static int sceneCodeC = 66;
  public static int sceneCodeD = 81;
  public static int sceneCodeE = 82;
  public static int sceneCodeF = 83;
  public static int sceneCodeG = 85;
  public static int sceneCodeH = 91;

  public QZoneSchemeCommUtil()
  {
    // Touches a class from another dex so this class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  /**
   * Returns false both when the package is absent and when its versionCode is below
   * minQzoneVersionCode. For example, an installed versionCode of 62 yields false with the default
   * 63.
   */
  static boolean isQzoneInstalled(Context paramContext)
  {
    return isQzoneVersionAtLeast(paramContext, minQzoneVersionCode);
  }

  public static boolean isQzoneVersionAtLeast(Context paramContext, int minVersionCode)
  {
    PackageInfo installedInfo = null;
    try
    {
      // Flags 0 requests no extra package detail, and only versionCode is read from the result.
      PackageInfo localPackageInfo = paramContext.getPackageManager().getPackageInfo("com.syteria", 0);
      installedInfo = localPackageInfo;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      // Qzone is not installed
    }
    // installedInfo stays null when the lookup threw, which short-circuits before versionCode is
    // read.
    return (installedInfo != null) && (installedInfo.versionCode >= minVersionCode);
  }

  public static void showQzoneDownloadDialog(Context paramContext)
  {
    QQCustomDialog localQQCustomDialog = DialogUtil.createCustomDialog(paramContext, 0);
    localQQCustomDialog.setMessage(paramContext.getString(2131566280));
    localQQCustomDialog.setPositiveButton(paramContext.getString(2131566282), new QzoneDownloadClickListener(paramContext));
    localQQCustomDialog.setNegativeButton(paramContext.getString(2131567608), new DismissClickListener3());
    try
    {
      // Any exception from isShowing or show is logged below and not rethrown, so the caller gets
      // no sign that the dialog failed to appear.
      if (!localQQCustomDialog.isShowing())
        localQQCustomDialog.show();
      return;
    }
    catch (Exception localException)
    {
      QZLog.logException("showQzoneAppDownloadDialog", "mDialog.show() exception", localException);
    }
  }

  /**
   * setPackage limits resolution to "com.syteria"; when nothing there handles the URI, startActivity
   * throws and the click is not reported.
   */
  static void jumpToQzoneWithUri(Context paramContext, Uri paramUri, Map<Integer, Map<String, String>> paramMap)
  {
    Intent localIntent = new Intent();
    localIntent.setData(paramUri);
    localIntent.setPackage("com.syteria");
    paramContext.startActivity(localIntent);
    // Always passes true, so only the map stored under key 1 is reported. This runs only after
    // startActivity returns without throwing.
    reportJumpClick(true, paramMap);
  }

  static void reportJumpClick(boolean paramBoolean, Map<Integer, Map<String, String>> paramMap)
  {
    // A null or empty map skips reporting. Key 1 is chosen for true and key 2 for false, and a
    // missing key passes a null map on to ClickReport.report.
    if ((paramMap != null) && (!paramMap.isEmpty()))
    {
      Map localMap = (Map)paramMap.get(Integer.valueOf(paramBoolean ? 1 : 2));
      ClickReport.report(0, localMap);
    }
  }

  static int handleSchemeInfo(Context paramContext, SchemeInfo paramSchemeInfo)
  {
    // Returns the result of SchemeInfo.handle unchanged.
    return paramSchemeInfo.handle(paramContext);
  }

  @SuppressLint({"InlinedApi"})
  public static void jumpToQzoneSyncAccount(Context paramContext, int paramInt, Bundle paramBundle)
  {
    Intent localIntent = new Intent();
    localIntent.setClassName("com.syteria", "com.syteria.QZoneSyncAccountActivity");
    // paramBundle must be non-null and is modified in place: the skinid entry is added to the
    // caller's bundle before its extras are copied into the intent.
    paramBundle.putString("skinid", getSkinId());
    localIntent.putExtras(paramBundle);
    localIntent.putExtra("PARAM_PLUGIN_INTERNAL_ACTIVITIES_ONLY", false);
    paramContext.startActivity(localIntent);
    // Read after startActivity, so nothing is reported if the launch throws. An empty string is
    // reported when the package lookup fails.
    String str = getPackageVersionName(paramContext, "com.syteria");
    AccManager.reportQzoneVersion(str);
    QZLog.log("QZLog", 1, "jump to qzone " + str);
  }

  public static String getPackageVersionName(Context paramContext, String paramString)
  {
    try
    {
      String str = paramContext.getPackageManager().getPackageInfo(paramString, 1).versionName;
      return str;
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      localNameNotFoundException.printStackTrace();
    }
    // Reached only on NameNotFoundException, so callers get "" rather than null for a missing
    // package.
    return "";
  }

  private static String getSkinId()
  {
    // Built on the first call and reused on later calls.
    if (skinThemeMap == null)
    {
      skinThemeMap = new HashMap();
      skinThemeMap.put("default_theme", "qq_skin_3_black");
      skinThemeMap.put("Duck-theme", "qq_skin_5_christmas");
      skinThemeMap.put("bluesea", "qq_skin_1_blue");
    }
    String str1 = ThemeUiPlugin.getReportCurrThemeName();
    // Only the three keys above resolve. For example, "bluesea" maps to "qq_skin_1_blue", but any
    // other theme name returns null, and that null becomes the skinid extra.
    String str2 = skinThemeMap.get(str1);
    return str2;
  }
}
