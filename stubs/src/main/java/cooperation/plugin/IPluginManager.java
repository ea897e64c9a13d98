// Stand-in for the host messenger app's plug-in manager: starts plug-in services.
package cooperation.plugin;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class IPluginManager {
    public static final String EXTRA_PLUGIN_NAME = "pluginsdk_pluginName";
    public static final String EXTRA_PLUGIN_APK = "pluginsdk_pluginApk";
    public static final String EXTRA_UIN = "pluginsdk_uin";

    /** What to start: the plug-in, its service class, the account and the proxy intent. */
    public static class PluginParams {
        public final int type;
        public String apkName;
        public String pluginName;
        public String uin;
        public String serviceClassName;
        public Intent intent;

        public PluginParams(int type) {
            this.type = type;
        }
    }

    /** Starts the proxy service of the params' intent, telling it which plug-in service to host. */
    public static void startPluginService(Context context, PluginParams params) {
        if (params == null || params.intent == null) {
            Log.w("IPluginManager", "no intent to start the plug-in service with");
            return;
        }
        Intent intent = params.intent;
        intent.putExtra(PluginProxyService.EXTRA_SERVICE_CLASS, params.serviceClassName);
        intent.putExtra(EXTRA_PLUGIN_NAME, params.pluginName);
        intent.putExtra(EXTRA_PLUGIN_APK, params.apkName);
        intent.putExtra(EXTRA_UIN, params.uin);
        context.startService(intent);
    }
}
