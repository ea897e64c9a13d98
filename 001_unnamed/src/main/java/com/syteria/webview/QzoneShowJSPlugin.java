package com.syteria.webview;

import android.app.Activity;
import android.net.Uri;

import com.syteria.util.jump.QZoneJumpUrlManager;
import com.tencent.mobileqq.webviewplugin.WebViewPlugin;

/**
 * The web view plugin of the "show" pages (the avatar-show shop and dress-up pages): a page asks
 * it, with urls of the form jsbridge://qzshow/<method>?url=..., to open another page ("open") or
 * to close itself ("close"). Other urls are left to other plugins.
 */
public class QzoneShowJSPlugin extends WebViewPlugin {
    public static final String SCHEME = "jsbridge";
    public static final String NAMESPACE = "qzshow";

    @Override
    protected Object handleEvent(String data, int type) {
        if (type != EVENT_OVERRIDE_URL || data == null) {
            return null;
        }
        Uri uri = Uri.parse(data);
        if (!SCHEME.equals(uri.getScheme()) || !NAMESPACE.equalsIgnoreCase(uri.getHost())) {
            return null;
        }
        Activity activity = mRuntime == null ? null : mRuntime.getRuntimeActivity();
        String method = uri.getLastPathSegment();
        if ("open".equals(method)) {
            String url = uri.getQueryParameter("url");
            if (activity != null && url != null) {
                QZoneJumpUrlManager.jumpToUrl(activity, url);
            }
            return Boolean.TRUE;
        }
        if ("close".equals(method)) {
            if (activity != null) {
                activity.finish();
            }
            return Boolean.TRUE;
        }
        return null;
    }
}
