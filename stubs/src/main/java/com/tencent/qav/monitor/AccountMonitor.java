// Stand-in for the host messenger app's video SDK: watches the host's account changes.
package com.tencent.qav.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.qav.QavSDK;
import com.tencent.qav.log.AVLog;

/**
 * Listens for the host's account broadcasts (switch, log-out, kick-out) and tears the video SDK
 * down when the account it runs for goes away. release() stops listening.
 */
public class AccountMonitor {
    private static final String TAG = "AccountMonitor";
    public static final String ACTION_ACCOUNT_CHANGED = "mqq.intent.action.ACCOUNT_CHANGED";
    public static final String ACTION_LOGOUT = "mqq.intent.action.LOGOUT";
    public static final String ACTION_ACCOUNT_KICKED = "mqq.intent.action.ACCOUNT_KICKED";

    private Context context;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            AVLog.i(TAG, "account broadcast " + intent.getAction());
            QavSDK.getInstance().unInitSDK();
        }
    };

    public AccountMonitor(Context context) {
        this.context = context;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_ACCOUNT_CHANGED);
        filter.addAction(ACTION_LOGOUT);
        filter.addAction(ACTION_ACCOUNT_KICKED);
        context.registerReceiver(receiver, filter);
    }

    public void release() {
        if (context != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                AVLog.w(TAG, "receiver was not registered");
            }
            context = null;
        }
    }
}
