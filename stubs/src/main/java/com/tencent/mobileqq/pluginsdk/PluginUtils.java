// Stand-in for the host messenger app's plug-in file helper (com.tencent.mobileqq.pluginsdk.PluginUtils).
package com.tencent.mobileqq.pluginsdk;

import android.content.Context;

import java.io.File;

/** Where the host keeps installed plug-in packages. */
public final class PluginUtils {
    /** Private directory of the installed plug-in packages. */
    static final String INSTALL_DIR = "installed_plugins";

    private PluginUtils() {
    }

    /** The file of an installed plug-in package (it exists only when the plug-in is installed). */
    public static File getInstalledPluginPath(Context context, String apkName) {
        return new File(context.getDir(INSTALL_DIR, Context.MODE_PRIVATE), apkName);
    }
}
