/*
 * Turns a page key into a web url and opens it: pageUrl reads the url from the "H5Url"
 * configuration section, falling back to BASE plus a default path. fill then swaps in the
 * logged-in account, a host account, a source and an id. open passes the result to
 * QZoneSchemeManager with request code -1 and no extras, unless a caller supplies them. Feed
 * methods open the feed's action url without filling placeholders, optionally tagged with
 * from=feed. The permission, block-list and access settings start their activities directly
 * instead of going through a url.
 */
package com.syteria.util.jump;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.feed.business.model.BusinessFeedData;
import com.syteria.permissionsetting.ui.activities.QZoneAccessSettingActivity;
import com.syteria.permissionsetting.ui.activities.QZoneBlockSettingActivity;
import com.syteria.permissionsetting.ui.activities.QZonePermissionSettingActivity;
import com.syteria.util.scheme.QZoneSchemeManager;
import com.syteria.util.scheme.QZoneUrlCommUtils;

import common.config.service.QzoneConfig;

import java.util.Map;

/**
 * Opens the program's web pages (settings, malls, vip, help, ...). Each page's url comes from the
 * "H5Url" part of the configuration under the page's key, with a default; its placeholders
 * ("{uin}", "{hostuin}", "{from}", "{id}", ...) are filled in before it is opened. The settings
 * the program has screens for (permission, block list, access) open those screens.
 */
public class QZoneJumpUrlManager {

    /**
     * Configuration section that every page key is looked up in.
     */
    private static final String CONFIG_MAIN = "H5Url";
    /**
     * Prefix of every default page path; pageUrl appends the path to it when the configuration has
     * no value.
     */
    private static final String BASE = "https://h5.qzone.example/";

    private QZoneJumpUrlManager() {
    }

    /** The configured url of the page (the default when the configuration has none). */
    private static String pageUrl(String key, String path) {
        // The default passed here covers a missing key; the next line also covers a key configured
        // as an empty string. Example: with no "Help" entry the result is BASE + "help?uin={uin}".
        String url = QzoneConfig.getInstance().getConfig(CONFIG_MAIN, key, BASE + path);
        return TextUtils.isEmpty(url) ? BASE + path : url;
    }

    /**
     * {uin} is always the logged-in account, while {hostuin} is the caller's account, so the two
     * can differ. A null source or id becomes an empty string, so "page?...&from={from}" with a
     * null source yields "...&from=" rather than keeping the literal placeholder.
     */
    private static String fill(String url, long hostUin, String from, String id) {
        String u = QZoneUrlCommUtils.replaceParam(url, "{uin}", String.valueOf(LoginData.getInstance().getUin()));
        u = QZoneUrlCommUtils.replaceParam(u, "{hostuin}", String.valueOf(hostUin));
        u = QZoneUrlCommUtils.replaceParam(u, "{from}", from != null ? from : "");
        return QZoneUrlCommUtils.replaceParam(u, "{id}", id != null ? id : "");
    }

    /**
     * An empty url returns false without reaching the scheme manager. Any negative request code,
     * such as the -1 used by most callers, makes QZoneSchemeManager start the screen normally
     * rather than for a result.
     */
    private static boolean open(Context context, String url, int requestCode, Object extra) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return QZoneSchemeManager.openScheme(context, url, requestCode, extra);
    }

    /**
     * The usual path for a configured page: look up the url, fill its placeholders, then open it
     * with no request code and no extras.
     */
    private static boolean openPage(Context context, String key, String path, long hostUin, String from, String id) {
        return open(context, fill(pageUrl(key, path), hostUin, from, id), -1, null);
    }

    private static long myUin() {
        return LoginData.getInstance().getUin();
    }

    // ---- any url ------------------------------------------------------------------------------

    public static boolean jumpToUrl(Context context, String url) {
        // A caller-given url is filled too, using the logged-in account as both {uin} and
        // {hostuin}.
        return open(context, fill(url, myUin(), null, null), -1, null);
    }

    /** extra: a Bundle or a Map of values for the page. */
    public static boolean jumpToUrl(Context context, String url, Object extra) {
        // The extra is passed through to QZoneSchemeManager, which copies a Bundle's or a Map's
        // values into the intent.
        return open(context, fill(url, myUin(), null, null), -1, extra);
    }

    /** The url with the page it is opened from and the owner of the space shown. */
    public static boolean jumpToUrl(Context context, String url, String from, long hostUin) {
        // Unlike the overloads above, the given host account and source fill {hostuin} and {from}.
        return open(context, fill(url, hostUin, from, null), -1, null);
    }

    public static boolean jumpToUrl(Context context, String url, int requestCode, Object extra, Object... more) {
        // The request code reaches QZoneSchemeManager.open, which uses it for
        // startActivityForResult only when the context is an Activity and the code is 0 or more.
        return open(context, fill(url, myUin(), null, null), requestCode, extra);
    }

    public static boolean jumpToUrlWithFrom(Context context, String url, String from, long hostUin) {
        // The source is added both as a "from" query parameter and as the {from} placeholder
        // value, so a url carrying both gets the same source twice.
        String u = QZoneUrlCommUtils.appendQueryParam(url, "from", from);
        return open(context, fill(u, hostUin, from, null), -1, null);
    }

    public static boolean jumpTo(Context context, String url, String from, long hostUin) {
        return jumpToUrlWithFrom(context, url, from, hostUin);
    }

    public static boolean jumpToUrlFromHeader(Context context, String url) {
        // Fixed source "header" with the logged-in account as host.
        return jumpToUrlWithFrom(context, url, "header", myUin());
    }

    public static boolean jumpToYellowDiamondUrl(Context context, String url) {
        // Fixed source "yellowdiamond" with the logged-in account as host.
        return jumpToUrlWithFrom(context, url, "yellowdiamond", myUin());
    }

    public static boolean openUrlWithUin(Context context, String url, long uin) {
        return open(context, fill(url, uin, null, null), -1, null);
    }

    public static boolean openContentUrl(String url) {
        // Uses the application context; QZoneSchemeManager.open adds FLAG_ACTIVITY_NEW_TASK for
        // any context that is not an Activity.
        return open(com.tencent.qphone.base.util.BaseApplication.getContext(), fill(url, myUin(), null, null), -1, null);
    }

    // ---- feeds --------------------------------------------------------------------------------

    private static String actionUrlOf(BusinessFeedData feed) {
        // A missing feed or missing common info gives a null url, which open rejects when nothing
        // is appended to it.
        if (feed == null || feed.getFeedCommInfo() == null) {
            return null;
        }
        return feed.getFeedCommInfo().actionUrl;
    }

    /** Opens the feed's own page (its action url); with "from" when asked. */
    public static boolean jumpToUrl(Context context, BusinessFeedData feed, boolean withFrom) {
        String url = actionUrlOf(feed);
        if (withFrom) {
            url = QZoneUrlCommUtils.appendQueryParam(url, "from", "feed");
        }
        // The action url is opened as it is: no placeholders are filled, unlike jumpToUrl.
        return open(context, url, -1, null);
    }

    public static boolean jumpToFeed(Context context, BusinessFeedData feed, boolean withFrom) {
        return jumpToUrl(context, feed, withFrom);
    }

    /** The same for a feed of the feed screens' model: its own page (action url). */
    public static boolean jumpToFeedUrl(Context context, com.syteria.proxy.feedcomponent.model.BusinessFeedData feed, boolean withFrom) {
        // Same null handling as actionUrlOf, for the feed screens' model.
        String url = feed == null || feed.getFeedCommInfo() == null ? null : feed.getFeedCommInfo().actionUrl;
        if (withFrom) {
            url = QZoneUrlCommUtils.appendQueryParam(url, "from", "feed");
        }
        return open(context, url, -1, null);
    }

    public static boolean jumpToFeedUrl(Context context, BusinessFeedData feed, boolean withFrom) {
        return jumpToUrl(context, feed, withFrom);
    }

    /** The page where the user sends a gift back to the sender of one. */
    public static boolean openGiftBack(Context context, long senderUin, String giftBackId) {
        // The sender becomes {hostuin} (the "to" value) and the gift-back id becomes {id}. The
        // source "feed" only appears if a configured url carries {from}, because the default path
        // has none.
        return openPage(context, "GiftBack", "gift/back?uin={uin}&to={hostuin}&id={id}", senderUin, "feed", giftBackId);
    }

    // ---- pages of the space -------------------------------------------------------------------

    public static boolean jump(Context context) {
        return openPage(context, "QzoneHome", "home?uin={uin}", myUin(), null, null);
    }

    public static boolean openJumpUrl(Context context) {
        return openPage(context, "ToolBarJump", "toolbar?uin={uin}", myUin(), null, null);
    }

    public static boolean openJumpPage(Context context) {
        return openPage(context, "SpecialActiveFeeds", "activefeeds?uin={uin}", myUin(), null, null);
    }

    public static boolean jumpToLink(Context context) {
        return openPage(context, "FeedLink", "link?uin={uin}", myUin(), null, null);
    }

    public static boolean jumpToLocation(Context context, double latitude, double longitude) {
        // The coordinates are appended with String.valueOf, for example latitude 39.9 gives
        // lat=39.9. fill is never called here, so any placeholders in a configured url stay
        // unfilled.
        String url = QZoneUrlCommUtils.appendQueryParam(
                QZoneUrlCommUtils.appendQueryParam(pageUrl("LbsMap", "lbs/map"), "lat", String.valueOf(latitude)),
                "lon", String.valueOf(longitude));
        return open(context, url, -1, null);
    }

    public static boolean jumpToPage(Context context, String from) {
        return jumpToPage(context, from, myUin());
    }

    public static boolean jumpToPage(Context context, String from, long hostUin) {
        // {uin} is the viewer while {hostuin} is the owner of the space opened; the one-argument
        // overload passes the viewer as the owner.
        return openPage(context, "HostPage", "page?uin={uin}&hostuin={hostuin}&from={from}", hostUin, from, null);
    }

    public static boolean openVisitorPage(Context context, long hostUin) {
        return openPage(context, "Visitor", "visitor?uin={uin}&hostuin={hostuin}", hostUin, null, null);
    }

    public static boolean jumpToSpecialCare(Context context) {
        return openPage(context, "SpecialCare", "specialcare?uin={uin}", myUin(), null, null);
    }

    public static boolean jumpToFlowerPage(Context context) {
        return openPage(context, "Flower", "flower?uin={uin}", myUin(), null, null);
    }

    // ---- personalize --------------------------------------------------------------------------

    public static boolean jumpToPersonalizeMall(Context context) {
        return openPage(context, "PersonalizeMall", "mall?uin={uin}", myUin(), null, null);
    }

    public static boolean jumpToCoverCategory(Context context, String classId) {
        return openPage(context, "CoverCategory", "cover/category?uin={uin}&id={id}", myUin(), null, classId);
    }

    public static boolean jumpToCoverDetail(Context context, String coverId) {
        return openPage(context, "CoverDetail", "cover/detail?uin={uin}&id={id}", myUin(), null, coverId);
    }

    public static boolean jumpToDecorationCategory(Context context, String classId, String from) {
        return openPage(context, "DecorationCategory", "decoration/category?uin={uin}&id={id}&from={from}", myUin(),
                from, classId);
    }

    public static boolean jumpToDecorationDetail(Context context, String itemId, String from) {
        return openPage(context, "DecorationDetail", "decoration/detail?uin={uin}&id={id}&from={from}", myUin(),
                from, itemId);
    }

    public static boolean jumpToAvatarWidgetMall(Context context, String from) {
        return openPage(context, "AvatarWidgetMall", "avatarwidget?uin={uin}&from={from}", myUin(), from, null);
    }

    public static boolean jumpToAvatarWidgetCategory(Context context, String classId, String from, long hostUin) {
        // The host account fills {hostuin}, which the default path lacks, so it only matters for a
        // configured url that uses it.
        return openPage(context, "AvatarWidgetCategory", "avatarwidget/category?uin={uin}&id={id}&from={from}",
                hostUin, from, classId);
    }

    public static boolean jumpToAvatarWidgetDetail(Context context, String itemId, String from, long hostUin) {
        return openPage(context, "AvatarWidgetDetail", "avatarwidget/detail?uin={uin}&id={id}&from={from}", hostUin,
                from, itemId);
    }

    public static boolean jumpToMaterialCenter(Context context, long hostUin, String albumId, String action, int type) {
        // Here the action fills {from} and the album id fills {id}; type is appended after
        // filling, for example type 2 adds type=2.
        String url = fill(pageUrl("MaterialCenter", "material?uin={uin}&id={id}&from={from}"), hostUin, action, albumId);
        return open(context, QZoneUrlCommUtils.appendQueryParam(url, "type", String.valueOf(type)), -1, null);
    }

    public static boolean jumpToMaterialItem(Context context, long hostUin, String albumId, int itemId, String action,
            int type) {
        String url = fill(pageUrl("MaterialItem", "material/item?uin={uin}&id={id}&from={from}"), hostUin, action,
                albumId);
        // The item number is appended before type, so both follow the filled url in that order.
        url = QZoneUrlCommUtils.appendQueryParam(url, "item", String.valueOf(itemId));
        return open(context, QZoneUrlCommUtils.appendQueryParam(url, "type", String.valueOf(type)), -1, null);
    }

    // ---- vip ----------------------------------------------------------------------------------

    public static boolean jumpToVipPage(Context context) {
        return openPage(context, "VipHome", "vip?uin={uin}", myUin(), null, null);
    }

    public static boolean jumpToVipOpen(Context context) {
        return openPage(context, "VipOpen", "vip/open?uin={uin}", myUin(), null, null);
    }

    public static boolean jumpToVipRenew(Context context) {
        return openPage(context, "VipRenew", "vip/renew?uin={uin}", myUin(), null, null);
    }

    // ---- settings -----------------------------------------------------------------------------

    public static boolean jumpToBlockSetting(Context context) {
        // Starts the native block-list screen rather than a web page and reports true without
        // checking the outcome.
        context.startActivity(new Intent(context, QZoneBlockSettingActivity.class));
        return true;
    }

    public static boolean jumpToFeedSetting(Context context) {
        return jumpToFeedSetting(context, false);
    }

    public static boolean jumpToFeedSetting(Context context, boolean fromHost) {
        // fromHost picks the source: true fills {from} with "qq", false with "qzone".
        return openPage(context, "FeedSetting", "setting/feed?uin={uin}&from={from}", myUin(), fromHost ? "qq" : "qzone",
                null);
    }

    public static boolean jumpToHelpPage(Context context) {
        return openPage(context, "Help", "help?uin={uin}", myUin(), null, null);
    }

    public static boolean jumpToInvisibleVisitRecords(Context context) {
        return openPage(context, "InvisibleVisit", "setting/invisiblevisit?uin={uin}", myUin(), null, null);
    }

    public static boolean jumpToMessageSetting(Context context) {
        return openPage(context, "MessageSetting", "setting/message?uin={uin}", myUin(), null, null);
    }

    public static boolean jumpToPermissionSetting(Context context) {
        // Starts the native permission screen and reports true without checking the outcome.
        context.startActivity(new Intent(context, QZonePermissionSettingActivity.class));
        return true;
    }

    public static boolean jumpToPhotoRecycle(Context context) {
        return openPage(context, "PhotoRecycle", "photo/recycle?uin={uin}", myUin(), null, null);
    }

    public static boolean jumpToPluginSetting(Context context) {
        return openPage(context, "PluginSetting", "setting/plugin?uin={uin}", myUin(), null, null);
    }

    public static boolean jumpToVisitSetting(Context context) {
        // Starts the native access-setting screen and reports true without checking the outcome.
        context.startActivity(new Intent(context, QZoneAccessSettingActivity.class));
        return true;
    }
}
