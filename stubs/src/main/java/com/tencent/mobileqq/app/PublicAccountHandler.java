// Stand-in for the host messenger app's public account handler (com.tencent.mobileqq.app.PublicAccountHandler).
package com.tencent.mobileqq.app;

import android.util.Log;

import com.tencent.mobileqq.app.soso.SosoInterface;

/**
 * Public account requests. The host's server is not part of this build, so a location sent for
 * the nearby public accounts is reported to the observers as not delivered.
 */
public class PublicAccountHandler extends BusinessHandler {
    private static final String TAG = "PublicAccountHandler";

    public PublicAccountHandler(QQAppInterface app) {
        super(app);
    }

    public void sendLocation(SosoInterface.SosoLbsInfo info) {
        Log.i(TAG, "sendLocation " + (info != null ? "with a location" : "without a location") + ": no server");
        notifyUI(PublicAccountObserver.class, PublicAccountObserver.TYPE_SEND_LOCATION, false, info);
    }
}
