// Stand-in for the host messenger app's offline page package handler of the plug-in's pages.
package cooperation.qzone.webviewplugin;

import android.util.Log;

/**
 * The host answers a page's offline package requests from packages it downloads; those packages
 * are not part of this build, so each request is logged and left unanswered (null), and the page
 * loads online.
 */
public class QzoneOfflinePluginJsForQQ {
    public static Object handleOfflineJs(String data) {
        Log.d("QzoneOfflinePluginJs", "offline request not served: " + data);
        return null;
    }
}
