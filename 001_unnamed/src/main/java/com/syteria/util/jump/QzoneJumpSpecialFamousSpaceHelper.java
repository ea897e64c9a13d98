package com.syteria.util.jump;

import android.content.Context;
import android.text.TextUtils;

import com.syteria.util.scheme.QZoneSchemeManager;
import com.syteria.util.scheme.QZoneUrlCommUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Spaces of famous users that are a web page of their own: the server marks such a user with
 * action type 35 and the page's url (see FeedDataFamousUinHelper), and a jump to that user's space
 * opens the page instead of the usual home.
 */
public class QzoneJumpSpecialFamousSpaceHelper {

    /** The action type of a user whose space is a web page. */
    public static final int ACTION_TYPE_SPECIAL_SPACE = 35;
    public static final String DEFAULT_FROM = "qzone";
    public static final String DEFAULT_PARAMS = "";

    private static final QzoneJumpSpecialFamousSpaceHelper INSTANCE = new QzoneJumpSpecialFamousSpaceHelper();

    private final ConcurrentHashMap<Long, String> actionUrls = new ConcurrentHashMap<Long, String>();

    private QzoneJumpSpecialFamousSpaceHelper() {
    }

    public static QzoneJumpSpecialFamousSpaceHelper getInstance() {
        return INSTANCE;
    }

    /** Remembers the page of a user's space. */
    public void addActionUrl(long uin, String url) {
        if (!TextUtils.isEmpty(url)) {
            actionUrls.put(Long.valueOf(uin), url);
        }
    }

    public boolean isSpecialFamousSpace(long uin) {
        return actionUrls.containsKey(Long.valueOf(uin));
    }

    /** Whether the space's content is the famous-space page (the user's own too). */
    public boolean isContentTypeFamousSpace(long uin) {
        return isSpecialFamousSpace(uin);
    }

    /** The page of the user's space, with the account filled in; null when it has none. */
    public String getWebUrl(long uin) {
        String url = actionUrls.get(Long.valueOf(uin));
        return url != null ? QZoneUrlCommUtils.replaceUinParam(url, "{uin}", uin) : null;
    }

    /** Opens the page when the user (of that action type) has one; true when it did. */
    public boolean handleJump(Context context, long uin, int actionType, String actionUrl) {
        if (actionType == ACTION_TYPE_SPECIAL_SPACE) {
            addActionUrl(uin, actionUrl);
        }
        return jumpIfFamousSpace(context, uin, DEFAULT_FROM, DEFAULT_PARAMS);
    }

    /** Opens the page of the space if it has one; the source and extra query go with it. */
    public boolean jumpIfFamousSpace(Context context, long uin, String from, String params) {
        String url = getWebUrl(uin);
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!TextUtils.isEmpty(from)) {
            url = QZoneUrlCommUtils.appendQueryParam(url, "from", from);
        }
        if (!TextUtils.isEmpty(params)) {
            url = url + (url.indexOf('?') >= 0 ? "&" : "?") + params;
        }
        return QZoneSchemeManager.openUrl(url, context, null);
    }

    public boolean jumpToSpecialSpace(Context context, long uin, int appid, String nickName) {
        return jumpIfFamousSpace(context, uin, DEFAULT_FROM, "appid=" + appid);
    }
}
