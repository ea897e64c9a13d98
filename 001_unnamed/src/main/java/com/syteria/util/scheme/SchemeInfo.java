package com.syteria.util.scheme;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

/**
 * Where a banner, an ad or a feed wants to take the user: its scheme (an app page), the web page
 * to open when the scheme cannot be (jumpUrl, or url), and the download page of the app as the
 * last resort.
 */
public class SchemeInfo {

    /** What {@link #handle(Context)} did: nothing, the scheme, the web page, the download page. */
    public static final int RESULT_NONE = 0;
    public static final int RESULT_SCHEME = 1;
    public static final int RESULT_JUMP_URL = 2;
    public static final int RESULT_DOWNLOAD = 3;

    public String schemeUrl;
    public String jumpUrl;
    public String url;
    public String downloadUrl;
    /** Data posted with the scheme page. */
    public String postParam;
    public Map extraParams;
    public Map extras;
    public boolean skipDownloadDialog;
    /** The scene the jump comes from (reported with it). */
    public int sceneCode;

    public SchemeInfo(String schemeUrl) {
        this.schemeUrl = schemeUrl;
    }

    public SchemeInfo(String schemeUrl, String postParam) {
        this.schemeUrl = schemeUrl;
        this.postParam = postParam;
    }

    /** The web page to fall back on: jumpUrl, else url. */
    public String getFallbackUrl() {
        return !TextUtils.isEmpty(jumpUrl) ? jumpUrl : url;
    }

    /** Opens the scheme, else the web page, else the download page; returns which it opened. */
    public int handle(Context context) {
        Object extra = extras != null ? extras : extraParams;
        if (!TextUtils.isEmpty(schemeUrl) && QZoneSchemeManager.open(context, schemeUrl, -1, extra)) {
            return RESULT_SCHEME;
        }
        String fallback = getFallbackUrl();
        if (!TextUtils.isEmpty(fallback) && QZoneSchemeManager.open(context, fallback, -1, extra)) {
            return RESULT_JUMP_URL;
        }
        if (!skipDownloadDialog && !TextUtils.isEmpty(downloadUrl)
                && QZoneSchemeManager.open(context, downloadUrl, -1, null)) {
            return RESULT_DOWNLOAD;
        }
        return RESULT_NONE;
    }
}
