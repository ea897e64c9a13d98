// Stand-in for the host messenger app's handler of shared dating links.
package com.tencent.mobileqq.dating;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mobileqq.activity.QQBrowserActivity;

/**
 * Opens links to dating invitations shared in feeds ("appoint" pages) in the host's browser.
 */
public class DatingShareHelper {
    private static final String APPOINT_PATH = "/appoint/appointtrans.jsp?";

    /** Opens a shared dating link; false when {@code url} is no dating link (the caller opens it). */
    public static boolean handleShareUrl(Activity activity, String url) {
        return open(activity, url);
    }

    /** Opens a dating invitation link; false when {@code url} is no such link. */
    public static boolean handleAppointUrl(Activity activity, String url) {
        return open(activity, url);
    }

    private static boolean open(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url) || !url.contains(APPOINT_PATH)) {
            return false;
        }
        Intent intent = new Intent(activity, QQBrowserActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        return true;
    }
}
