// Stand-in for the host messenger app's open-platform app launcher.
package com.tencent.open.appcommon;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Opens the app an action URL names: the URL is handed to the system as a view intent (an app's
 * own scheme opens that app, a web URL opens the browser).
 */
public class AppClient {
    private static final String TAG = "AppClient";

    public static boolean openAppUrl(Activity activity, String url) {
        if (activity == null || url == null || url.length() == 0) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app opens " + url);
            return false;
        }
    }

    /** As openAppUrl, logging which app and which feed position asked. */
    public static boolean openAppUrlWithReport(Activity activity, String url, int appId, String subAppId, int position) {
        Log.i(TAG, "open app " + appId + "/" + subAppId + " from position " + position);
        return openAppUrl(activity, url);
    }

    /** As openAppUrl, logging the app id, the flag and the source the caller gives. */
    public static boolean openApp(Activity activity, String url, int appId, int flag, int source) {
        Log.i(TAG, "open app " + appId + " flag " + flag + " source " + source);
        return openAppUrl(activity, url);
    }
}
