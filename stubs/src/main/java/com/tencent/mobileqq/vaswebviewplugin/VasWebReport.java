// Stand-in for the host messenger app's web view plug-in that reports visits of its value-added pages.
package com.tencent.mobileqq.vaswebviewplugin;

import android.net.Uri;
import android.util.Log;

import com.tencent.mobileqq.webviewplugin.WebViewPlugin;

/**
 * Reports the navigations of the host's value-added service pages (the pages of its own domain)
 * to the log; the host's report server is not part of this build. It never takes an event, so
 * each goes on to the other plug-ins.
 */
public class VasWebReport extends WebViewPlugin {
    @Override
    protected Object handleEvent(String url, int type) {
        if (type == EVENT_OVERRIDE_URL && url != null) {
            Uri uri = Uri.parse(url);
            Log.i("VasWebReport", "visit " + uri.getHost() + uri.getPath());
        }
        return null;
    }
}
