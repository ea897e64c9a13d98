package com.syteria.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syteria.util.QZLog;
import com.syteria.util.broadcast.BroadcastManager;

/**
 * Handles what the host's web pages (their plug-ins) broadcast to the plug-in process: the action
 * is passed on to the plug-in's own receivers, with its extras, so the screen that shows the data
 * the page changed can refresh.
 */
public class QZoneWebPluginBroadcastHandler {
    private static final String TAG = "QZoneWebPluginBroadcastHandler";
    /** Prefix of the actions the plug-in's receivers listen to. */
    public static final String ACTION_PREFIX = "com.syteria.webplugin.";

    private QZoneWebPluginBroadcastHandler() {
    }

    public static void handleBroadcast(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        QZLog.i(TAG, "web plugin broadcast " + action);
        Bundle extras = intent.getExtras();
        BroadcastManager.getInstance().sendBroadcastWithExtras(ACTION_PREFIX + action, null, extras != null ? extras : new Bundle());
    }
}
