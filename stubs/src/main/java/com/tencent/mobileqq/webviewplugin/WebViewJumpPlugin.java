// Stand-in for the host messenger app's web view plug-in that opens host screens from page links.
package com.tencent.mobileqq.webviewplugin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Takes the page's navigations to app links (any scheme other than http, https, about, data,
 * javascript and file) and opens them with the app that handles them, so the web view does not
 * try to load them.
 */
public class WebViewJumpPlugin extends WebViewPlugin {
    @Override
    protected Object handleEvent(String url, int type) {
        if (type != EVENT_OVERRIDE_URL || url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || "http".equals(scheme) || "https".equals(scheme) || "about".equals(scheme)
                || "data".equals(scheme) || "javascript".equals(scheme) || "file".equals(scheme)) {
            return null;
        }
        Activity activity = mRuntime == null ? null : mRuntime.getCurrentActivity();
        if (activity == null) {
            return null;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Log.w("WebViewJumpPlugin", "nothing opens " + url, e);
        }
        return Boolean.TRUE;
    }
}
