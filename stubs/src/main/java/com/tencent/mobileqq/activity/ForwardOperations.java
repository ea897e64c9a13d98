// Stand-in for the host messenger app's forwarding helpers (sharing from other apps).
package com.tencent.mobileqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Helpers of the host's share-from-another-app flow.
 */
public class ForwardOperations {
    private static final String TAG = "ForwardOperations";

    /**
     * The user cancelled a share that another app (app id {@code appId}) asked for: the sharing
     * screen's result becomes "cancelled" with the action and app id, so the asking app learns
     * that nothing was shared.
     *
     * @param backToCaller whether the user goes back to the asking app rather than staying
     */
    public static void onShareCancel(Activity activity, boolean backToCaller, String action, long appId) {
        Log.i(TAG, "share cancelled: " + action + " for app " + appId + (backToCaller ? ", back to caller" : ""));
        if (activity == null) {
            return;
        }
        Intent result = new Intent();
        result.putExtra("action", action);
        result.putExtra("app_id", appId);
        result.putExtra("result", "cancel");
        result.putExtra("back_to_caller", backToCaller);
        activity.setResult(Activity.RESULT_CANCELED, result);
    }
}
