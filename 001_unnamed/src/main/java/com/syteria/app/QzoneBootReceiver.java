package com.syteria.app;

import android.content.Context;
import android.content.Intent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.pluginsdk.PluginBroadcastReceiver;

import mqq.app.MobileQQ;

/**
 * An empty receiver. Incoming broadcasts are accepted and ignored.
 */
public class QzoneBootReceiver extends PluginBroadcastReceiver {
    public QzoneBootReceiver() {
        // Reference to a host-app class, part of the dalvik verification hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            // This line runs only when DO_VERIFY_CLASSES is true. The call's result is discarded.
            MobileQQ.class.getName();
        }
    }

    public void onReceive(Context context, Intent intent) {
    }
}
