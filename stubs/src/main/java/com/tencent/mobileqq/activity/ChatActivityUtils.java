// Stand-in for the host messenger app's chat screen helpers.
package com.tencent.mobileqq.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mobileqq.app.QQAppInterface;

/**
 * Helpers of chat screens.
 */
public class ChatActivityUtils {
    private static final String TAG = "ChatActivityUtils";

    /**
     * Carries out the action of a shared-app message: {@code action} is the address (a web page or
     * an app scheme) the message opens; web pages open in the host browser, other schemes in the
     * app that handles them.
     *
     * @param shareAppId id of the app that shared the message
     * @param msgType    type of the message
     */
    public static void startAction(Activity activity, QQAppInterface app, String action, long shareAppId, int msgType) {
        if (activity == null || TextUtils.isEmpty(action)) {
            Log.w(TAG, "no action for message type " + msgType + " of app " + shareAppId);
            return;
        }
        Intent intent;
        if (action.startsWith("http://") || action.startsWith("https://")) {
            intent = new Intent(activity, QQBrowserActivity.class);
            intent.putExtra("url", action);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "nothing opens " + action, e);
        }
    }
}
