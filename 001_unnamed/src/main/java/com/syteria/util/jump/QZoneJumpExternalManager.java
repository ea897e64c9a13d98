/*
 * Routes the user from the host app to space home pages and to an external space app. Home-page
 * jumps go through jumpToUserHome, which first checks a jump-depth limit and then picks a target
 * in order: a special famous-space activity, an H5 page for famous accounts, or the native user
 * home. Visitor-tab, feed-visitor and person-home fallback jumps instead build a Bundle with
 * sync-account keys and pass it to QZoneSchemeCommUtil.jumpToQzoneSyncAccount. The canJump checks
 * combine a remote config switch with an installed-version test, and jumpOrOpenScheme uses one of
 * them to choose between that jump, a scheme URL or a download dialog.
 */
package com.syteria.util.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QZoneFamousSpaceHomePageActivity;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.homepage.ui.activity.QzoneHomePageBaseActivity;
import com.syteria.homepage.ui.activity.UserHomeDepthHelper;
import com.syteria.proxy.covercomponent.env.CoverEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedDataFamousUinHelper;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.util.QZLog;
import com.syteria.util.scheme.QZoneSchemeCommUtil;
import com.syteria.util.scheme.QZoneSchemeManager;
import com.syteria.util.scheme.QZoneUrlCommUtils;
import com.syteria.util.scheme.SchemeInfo;

import common.config.service.QzoneConfig;

import cooperation.qzone.QUA;

import java.util.HashMap;
import java.util.Map;

import mqq.app.MobileQQ;

/**
 * 跳转外部APP工具类
 *
 */
public class QZoneJumpExternalManager {

    public final static String TAG = "QZoneJumpExternalManager";

    public QZoneJumpExternalManager() {
        // 引用外部类，避免类预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * 跳转到个人空间首页
     */
    public static void jumpToPersonHome(Activity context, long targetUin,String from) {
        // Returns without jumping when the current page already shows targetUin's home: the native
        // user home, or the famous-space page while it is showing the famous space. A famous-space
        // page in any other mode falls through to a new jump.
        if (context instanceof QzoneHomePageBaseActivity) {
            QzoneHomePageBaseActivity activity = (QzoneHomePageBaseActivity) context;
            if (activity.getOwnerUin() == targetUin && (activity instanceof QZoneUserHomeActivity || (activity instanceof QZoneFamousSpaceHomePageActivity && ((QZoneFamousSpaceHomePageActivity) activity).isShowingFamousSpace())))
                return;
        }
        try {
            // Uins of 10000 or below are skipped entirely. For larger ones, jumpToUserHome is
            // tried first, with -1 so it starts a plain activity. The sync-account bundle is built
            // only when that call returns false.
            if (targetUin > 10000 && !jumpToUserHome(context, targetUin, -1)) {
                Bundle bundle = new Bundle();
                bundle.putLong("qqid", targetUin);
                bundle.putLong("uin", targetUin);
                bundle.putInt("tab", 1);
                bundle.putBoolean("isbackmenu", true);
                bundle.putString("selfUin", String.valueOf(LoginData.getInstance().getUin()));
                bundle.putString("AccountInfoSync", "mobileqq.service");
                bundle.putString("ClassNameSync", "com.syteria.QZonePersonHomeActivity");
                QZoneSchemeCommUtil.jumpToQzoneSyncAccount(context, 1, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 判断是否在使用黑色主题
     */
    public static boolean isBlackThemeSelected(Context context) {
        // The preferences file is named after the current account, so the theme is per account. A
        // missing key falls back to "1000", so an unset theme reads as not black.
        SharedPreferences sp = context.getSharedPreferences(LoginData.getInstance().getAccount(), Context.MODE_PRIVATE);
        String themeIds = sp.getString("currentThemeId_6.3.5", "1000");
        return "1103".equals(themeIds);
    }

    /**
     * 跳转空间主页
     */
    public static boolean jumpToUserHome(Activity context, long targetUin, int requestCode) {
        // This is the only false return. Every other path, including the depth-limit case, returns
        // true to mean the request was handled.
        if (targetUin <= 10000L)
            return false;
        // 主页跳转深度检查
        if (UserHomeDepthHelper.isDepthLimitReached()) {
            // Hitting the depth limit only shows a toast. It still returns true, so callers such
            // as jumpToPersonHome do not try another route.
            UserHomeDepthHelper.showDepthLimitToast();
            return true;
        }
        // The order of branches matters. A special famous space wins only when the cover
        // environment supports it. Otherwise the same uin may still match the famous-account
        // checks below and go to H5.
        if (QzoneJumpSpecialFamousSpaceHelper.getInstance().isSpecialFamousSpace(targetUin) && CoverEnv.isFamousSpaceSupported()) {
            QZLog.log(TAG, 1, "JumpMainpage to QZoneFamousSpaceHomePageActivity uin:" + targetUin);
            Intent viewFamousIntent = new Intent(context, QZoneFamousSpaceHomePageActivity.class);
            viewFamousIntent.putExtra("qqid", targetUin);
            viewFamousIntent.putExtra("famous_space_webview_url", QzoneJumpSpecialFamousSpaceHelper.getInstance().getWebUrl(targetUin));
            viewFamousIntent.putExtra("click_time", System.currentTimeMillis());
            // A non-negative requestCode starts the activity for a result. A negative one, such as
            // the -1 from jumpToPersonHome, uses plain startActivity.
            if (requestCode >= 0)
                context.startActivityForResult(viewFamousIntent, requestCode);
            else
                context.startActivity(viewFamousIntent);


        } else if (FeedDataFamousUinHelper.isFamous(targetUin) || QZoneConfigHelper.isConfiguredFamousUin(String.valueOf(targetUin))) {
            //大V跳转H5主页
            String homepageH5Url = QzoneConfig.getInstance().getConfig("H5Url", "FamousHomePage", "http://h5.space.example/authenticate/home?_wv=2162691&sid={sid}&uin={uin}&targetuin={targetuin}&style={style}&guestuin={guestuin}&style={style}&qua={qua}");
            // {uin} is filled with the logged-in uin, while {targetuin} and {guestuin} both
            // receive targetUin.
            homepageH5Url = QZoneUrlCommUtils.replaceUinParam(homepageH5Url, "{uin}", LoginData.getInstance().getUin());
            homepageH5Url = QZoneUrlCommUtils.replaceUinParam(homepageH5Url, "{targetuin}", targetUin);
            homepageH5Url = QZoneUrlCommUtils.replaceUinParam(homepageH5Url, "{guestuin}", targetUin);
            homepageH5Url = QZoneUrlCommUtils.replaceParam(homepageH5Url, "{qua}", QUA.getQua());
            // {style} follows the account's theme: "black" when isBlackThemeSelected finds theme
            // "1103", and "light" otherwise.
            homepageH5Url = isBlackThemeSelected(context) ? QZoneUrlCommUtils.replaceParam(homepageH5Url, "{style}", "black") : QZoneUrlCommUtils.replaceParam(homepageH5Url, "{style}", "light");
            // This branch opens a URL through the scheme manager, so requestCode is not used and
            // no activity result comes back.
            QZoneSchemeManager.openScheme(homepageH5Url, context, null);
        } else {
            //跳转native个人主页
            Intent viewIntent = new Intent(context, QZoneUserHomeActivity.class);
            viewIntent.putExtra("qqid", targetUin);
            viewIntent.putExtra("click_time", System.currentTimeMillis());
            if (requestCode >= 0)
                context.startActivityForResult(viewIntent, requestCode);
            else
                context.startActivity(viewIntent);
        }
        return true;
    }
    /**
     * Has the same checks, branch order and return values as jumpToUserHome. Both activity intents
     * also carry entry as "qzone_entry", but the H5 branch does not pass entry on and the
     * famous-space jump is not logged here.
     */
    public static boolean jumpToUserHomeWithEntry(Activity context, long targetUin, int requestCode, int entry) {
        if (targetUin <= 10000L)
            return false;
        // 主页跳转深度检查
        if (UserHomeDepthHelper.isDepthLimitReached()) {
            UserHomeDepthHelper.showDepthLimitToast();
            return true;
        }
        if (QzoneJumpSpecialFamousSpaceHelper.getInstance().isSpecialFamousSpace(targetUin) && CoverEnv.isFamousSpaceSupported()) {
            Intent viewFamousIntent = new Intent(context, QZoneFamousSpaceHomePageActivity.class);
            viewFamousIntent.putExtra("qqid", targetUin);
            viewFamousIntent.putExtra("famous_space_webview_url", QzoneJumpSpecialFamousSpaceHelper.getInstance().getWebUrl(targetUin));
            viewFamousIntent.putExtra("click_time", System.currentTimeMillis());
            viewFamousIntent.putExtra("qzone_entry", entry);
            if (requestCode >= 0)
                context.startActivityForResult(viewFamousIntent, requestCode);
            else
                context.startActivity(viewFamousIntent);


        } else if (FeedDataFamousUinHelper.isFamous(targetUin) || QZoneConfigHelper.isConfiguredFamousUin(String.valueOf(targetUin))) {
            //大V跳转H5主页
            String homepageH5Url = QzoneConfig.getInstance().getConfig("H5Url", "FamousHomePage", "http://h5.space.example/authenticate/home?_wv=2162691&sid={sid}&uin={uin}&targetuin={targetuin}&style={style}&guestuin={guestuin}&style={style}&qua={qua}");
            homepageH5Url = QZoneUrlCommUtils.replaceUinParam(homepageH5Url, "{uin}", LoginData.getInstance().getUin());
            homepageH5Url = QZoneUrlCommUtils.replaceUinParam(homepageH5Url, "{targetuin}", targetUin);
            homepageH5Url = QZoneUrlCommUtils.replaceUinParam(homepageH5Url, "{guestuin}", targetUin);
            homepageH5Url = QZoneUrlCommUtils.replaceParam(homepageH5Url, "{qua}", QUA.getQua());
            homepageH5Url = isBlackThemeSelected(context) ? QZoneUrlCommUtils.replaceParam(homepageH5Url, "{style}", "black") : QZoneUrlCommUtils.replaceParam(homepageH5Url, "{style}", "light");
            QZoneSchemeManager.openScheme(homepageH5Url, context, null);
        } else {
            //跳转native个人主页
            Intent viewIntent = new Intent(context, QZoneUserHomeActivity.class);
            viewIntent.putExtra("qqid", targetUin);
            viewIntent.putExtra("click_time", System.currentTimeMillis());
            viewIntent.putExtra("qzone_entry", entry);
            if (requestCode >= 0)
                context.startActivityForResult(viewIntent, requestCode);
            else
                context.startActivity(viewIntent);
        }
        return true;
    }


    /**
     * 检查配置开关是否允许跳转到空间
     */
    public static boolean isJumpQZoneEnabled() {
        // With a default of 1, jumping stays enabled unless the config supplies a different
        // integer.
        return QzoneConfig.getInstance().getConfigInt("JumpQzone", "JumpQZoneEnable", 1) == 1;
    }

    /**
     * 判断是否可以跳转
     */
    public static boolean canJumpByMainScheme(Context context) {
        // Differs from canJumpByAltScheme only in the scene code given to the version test. With
        // &&, the version lookup is skipped when the config switch is off.
        return isJumpQZoneEnabled() && QZoneSchemeCommUtil.isQzoneVersionAtLeast(context, QZoneSchemeCommUtil.sceneCodeD);
    }

    /**
     * 判断是否可以跳转
     */
    public static boolean canJumpByAltScheme(Context context) {
        return isJumpQZoneEnabled() && QZoneSchemeCommUtil.isQzoneVersionAtLeast(context, QZoneSchemeCommUtil.sceneCodeB);
    }

    /**
     * 判断是否可以跳转
     */
    public static boolean canJumpByVersion(Context context) {
        return isJumpQZoneEnabled() && isQZoneVersionSupported(context);
    }

    /**
     * 判断当前版本是否支持跳转
     */
    @Deprecated
    private static boolean isQZoneVersionSupported(Context context) {
        boolean supportVersion = false;
        PackageInfo qzoneInfo;
        // If the package is not installed, the NameNotFoundException is swallowed and the result
        // stays false.
        try {
            qzoneInfo = context.getPackageManager().getPackageInfo("com.syteria", 0);
            if (qzoneInfo != null && qzoneInfo.versionName != null) {
                // Splits versionName on literal dots and needs at least three parts. Parts after
                // the third are ignored, and a name like "4.5" is too short and yields false.
                String[] versionArrayStr = qzoneInfo.versionName.split("\\.");
                if (versionArrayStr.length >= 3) {
                    final int versionInt1 = Integer.parseInt(versionArrayStr[0]);
                    final int versionInt2 = Integer.parseInt(versionArrayStr[1]);
                    // A non-numeric part makes parseInt throw NumberFormatException, which the
                    // catch below does not handle.
                    final int versionInt3 = Integer.parseInt(versionArrayStr[2]);
                    // Passes for 4.5.5 or newer: "4.5.5", "4.6.0" and "5.0.0" give true, while
                    // "4.5.4" and "3.9.9" give false.
                    if (versionInt1 > 4 || versionInt1 == 4 && (versionInt2 > 5 || versionInt2 == 5 && versionInt3 >= 5)) {
                        supportVersion = true;
                    }
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
        }
        return supportVersion;
    }

    public static void jumpOrOpenScheme(Context context, long uin, SchemeInfo schemeInfo) {
        // Prefers the direct visitor-tab jump when config and version allow it. Otherwise it falls
        // back to schemeInfo, and a null schemeInfo does nothing.
        if (canJumpByMainScheme(context)) {
            jumpToVisitorTab(context, uin);
        } else if (schemeInfo != null) {
            if (!TextUtils.isEmpty(schemeInfo.schemeUrl)) {
                QZoneSchemeManager.openScheme(schemeInfo.schemeUrl, context, null);
            } else if (!schemeInfo.skipDownloadDialog) {
                QZoneSchemeCommUtil.showQzoneDownloadDialog(context);
            }
        }
    }

    /**
     * 跳转到访客Tab
     */
    @Deprecated
    public static void jumpToVisitorTab(Context context, long targetUin) {
        // Passes null extras, so the bundle gets no key_uin, nickname or VIP entries.
        jumpToVisitorTabWithExtras(context, targetUin, null);
    }

    public static void jumpToVisitorTabWithExtras(Context context, long targetUin, Map extraParams) {
        // Uins of 10000 or below are ignored without any message.
        if (targetUin > 10000L) {
            try {
                Bundle bundle = new Bundle();
                bundle.putLong("qqid", targetUin);
                bundle.putLong("uin", targetUin);
                bundle.putInt("tab", 1);
                if (extraParams != null) {
                    Object nickName = extraParams.get("key1");
                    Object isVip = extraParams.get("key2");
                    // key_uin is added whenever extras are given, even if neither optional value
                    // below is usable.
                    bundle.putLong("key_uin", targetUin);
                    // Values under "key1" and "key2" are copied only when they have the expected
                    // type. Anything else, such as a non-String nickname, is dropped without
                    // error.
                    if (nickName != null && nickName instanceof String)
                        bundle.putString("key_nickname", (String) nickName);
                    if (isVip != null && isVip instanceof Boolean)
                        bundle.putBoolean("isVip", (Boolean) isVip);
                }
                bundle.putBoolean("isbackmenu", true);
                bundle.putString("selfUin", String.valueOf(LoginData.getInstance().getUin()));
                bundle.putString("AccountInfoSync", "mobileqq.service");
                bundle.putString("ClassNameSync", "com.syteria.QZoneVisitorTabActivity");
                QZoneSchemeCommUtil.jumpToQzoneSyncAccount(context, 1, bundle);

            } catch (Exception e) {
                // Failures are logged through QZLog rather than thrown to the caller.
                QZLog.printException(e);
            }
        }
    }

    /**
     * 跳转至动态访客详情页
     */
    public static void jumpToFeedVisitor(Context context, BusinessFeedData feedData, boolean businessFeed) {
        if (feedData != null) {
            Bundle pluginBundle = new Bundle();
            long myUin = LoginData.getInstance().getUin();
            // The appId passed to the jump is the feed's feedsType, while the bundle's "appid"
            // carries feedCommInfo.appId. These are two separate fields.
            int appId = feedData.getFeedCommInfo().feedsType;
            // "uin" is the feed author, whereas "qqid" below is the logged-in user.
            pluginBundle.putLong("uin", feedData.getUser().uin);
            pluginBundle.putInt("appid", feedData.getFeedCommInfo().appId);
            pluginBundle.putString("subid", feedData.getIdInfo().subId);
            pluginBundle.putString("cellid", feedData.getIdInfo().cellId);
            pluginBundle.putString("feedskey", feedData.getFeedCommInfo().feedKey);
            // viewcount is included only when the feed has visitor info.
            if (feedData.getVisitorInfo() != null) {
                pluginBundle.putInt("viewcount", feedData.getVisitorInfo().viewCount);
            }
            pluginBundle.putString("selfUin", String.valueOf(myUin));
            pluginBundle.putBoolean("isbackmenu", true);
            pluginBundle.putLong("qqid", myUin);
            pluginBundle.putString("AccountInfoSync", "mobileqq.service");
            pluginBundle.putString("ClassNameSync", "com.syteria.QzoneUgcFeedVisitorActivity");
            // busiParam is copied into a new HashMap so it can be stored with putSerializable.
            pluginBundle.putSerializable("businessparam", new HashMap(feedData.getOperationInfo().busiParam));
            // A null context still builds the bundle but skips the jump.
            if (context != null) {
                QZoneSchemeCommUtil.jumpToQzoneSyncAccount(context, appId, pluginBundle);
            }
        }
    }

}
