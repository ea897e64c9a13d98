// Stand-in for the host messenger app's share-from-another-app option (com.tencent.mobileqq.forward.ForwardSdkShareOption).
package com.tencent.mobileqq.forward;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import com.tencent.mobileqq.activity.ForwardRecentActivity;

/**
 * The host's part of a share that another app asked for through the host's SDK: it opens the host's
 * forward screen with the share, and tells the asking app how the share ended (as the sharing
 * screen's result, with the asking app's share intent's extras).
 */
public final class ForwardSdkShareOption {
    private static final String TAG = "ForwardSdkShareOption";
    public static final String EXTRA_RESULT = "share_result";
    public static final String EXTRA_IS_SHARE_FORWARD = "is_share_forward";

    private ForwardSdkShareOption() {
    }

    /**
     * Opens the host's forward screen with the share the intent carries.
     *
     * @param isShareForward whether the share goes on as a forward of the content shared
     */
    public static void startForward(Activity activity, Intent shareIntent, boolean isShareForward) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ForwardRecentActivity.class);
        if (shareIntent != null && shareIntent.getExtras() != null) {
            intent.putExtras(shareIntent.getExtras());
        }
        intent.putExtra(EXTRA_IS_SHARE_FORWARD, isShareForward);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "cannot open the forward screen", e);
        }
    }

    /** Tells the asking app that the share succeeded or not. */
    public static void onShareFinished(Activity activity, Intent shareIntent, boolean success) {
        Log.i(TAG, "share " + (success ? "done" : "not done"));
        if (activity == null) {
            return;
        }
        Intent result = new Intent();
        if (shareIntent != null && shareIntent.getExtras() != null) {
            result.putExtras(shareIntent.getExtras());
        }
        result.putExtra(EXTRA_RESULT, success ? "complete" : "error");
        activity.setResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
    }

    /** Tells the asking app (app id and package) that the user cancelled the share. */
    public static void notifyShareCancel(Activity activity, long appId, String packageName) {
        Log.i(TAG, "share cancelled for app " + appId + " (" + packageName + ")");
        if (activity == null) {
            return;
        }
        Intent result = new Intent();
        result.putExtra("app_id", appId);
        result.putExtra("pkg_name", packageName);
        result.putExtra(EXTRA_RESULT, "cancel");
        activity.setResult(Activity.RESULT_CANCELED, result);
    }
}
