// Stand-in for the host messenger app's plug-in manager client (com.tencent.mobileqq.pluginsdk.PluginManagerClient).
package com.tencent.mobileqq.pluginsdk;

import android.content.Context;

import java.io.File;

/** Answers questions about the plug-ins the host has installed. */
public class PluginManagerClient {
    private final Context context;

    PluginManagerClient(Context context) {
        this.context = context;
    }

    /** The record of an installed plug-in package, or null when it is not installed. */
    public PluginBaseInfo queryPlugin(String apkName) {
        File file = PluginUtils.getInstalledPluginPath(context, apkName);
        if (!file.isFile()) {
            return null;
        }
        PluginBaseInfo info = new PluginBaseInfo();
        info.mState = PluginBaseInfo.STATE_INSTALLED;
        return info;
    }
}
