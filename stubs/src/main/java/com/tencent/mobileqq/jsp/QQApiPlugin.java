// Stand-in for the host messenger app's web view plug-in of the page share script API.
package com.tencent.mobileqq.jsp;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mobileqq.activity.ForwardRecentActivity;
import com.tencent.mobileqq.webviewplugin.WebViewPlugin;
import com.tencent.mobileqq.wxapi.WXShareHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The script API through which a page shares itself: to a chat of the host (type "1"), to the
 * social space (types "2" and "3") or to another app (any other type). The page's callback
 * ({@link #callbackName}) hears "true" once the share screen is opened, "false" otherwise.
 */
public class QQApiPlugin extends WebViewPlugin {
    private static final String TAG = "QQApi";

    /** The share sheet or progress dialog of the page, closed when a share starts. */
    public Dialog dialog;
    /** Hears the answers of shares to the other messenger app; registered once per plug-in. */
    public WXShareHelper.WXShareListener wxShareListener;
    /** Id of the share under way, to match its answer. */
    public String shareTransaction;
    /** The page's function told how a share went. */
    public String callbackName;

    /** Shares to a chat of the host: opens its forward screen with the share's content. */
    public static void shareForTypeOne(QQApiPlugin plugin, JSONObject params, String shareType, String title,
            String summary, String shareUrl, String imageUrl, String extra, String flashUrl) throws JSONException {
        Activity activity = activityOf(plugin);
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ForwardRecentActivity.class);
        intent.putExtra("forward_type", params == null ? 0 : params.optInt("forward_type", 0));
        intent.putExtra("req_type", shareType);
        intent.putExtra("title", title);
        intent.putExtra("desc", summary);
        intent.putExtra("detail_url", shareUrl);
        intent.putExtra("image_url_remote", imageUrl);
        intent.putExtra("flash_url", flashUrl);
        intent.putExtra("extra", extra);
        plugin.answer(start(activity, intent));
    }

    /** Shares to the social space (type "2") or to its friends' feeds (type "3"). */
    public static void shareForTypeTwoOrThree(QQApiPlugin plugin, JSONObject params, String shareType, String title,
            String summary, String shareUrl, String imageUrl, String extra, String flashUrl) throws JSONException {
        shareAsText(plugin, title, summary, shareUrl);
    }

    /** Shares to another app through the system share sheet. */
    public static void shareForOtherType(QQApiPlugin plugin, JSONObject params, String shareType, String title,
            String summary, String shareUrl, String imageUrl, String extra, String flashUrl) throws JSONException {
        shareAsText(plugin, title, summary, shareUrl);
    }

    private static void shareAsText(QQApiPlugin plugin, String title, String summary, String shareUrl) {
        Activity activity = activityOf(plugin);
        if (activity == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[] {title, summary, shareUrl}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        plugin.answer(start(activity, Intent.createChooser(send, title)));
    }

    private static Activity activityOf(QQApiPlugin plugin) {
        Activity activity = plugin == null || plugin.mRuntime == null ? null : plugin.mRuntime.getCurrentActivity();
        if (activity == null && plugin != null) {
            plugin.answer(false);
        }
        return activity;
    }

    private static boolean start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "cannot share", e);
            return false;
        }
    }

    private void answer(boolean opened) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (!TextUtils.isEmpty(callbackName)) {
            callJs(callbackName, String.valueOf(opened));
        }
    }
}
