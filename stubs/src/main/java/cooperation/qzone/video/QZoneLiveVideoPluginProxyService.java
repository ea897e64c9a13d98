// Stand-in for the host messenger app's proxy service of the live video plug-in.
package cooperation.qzone.video;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import cooperation.plugin.IPluginManager;
import cooperation.plugin.PluginProxyService;

public class QZoneLiveVideoPluginProxyService extends PluginProxyService {
    /** Starts the proxy for the account and, with a connection, binds it too. */
    public static void launchPluginService(Context context, String account, Intent intent, ServiceConnection connection) {
        intent.putExtra(IPluginManager.EXTRA_UIN, account);
        context.startService(intent);
        if (connection != null) {
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }
}
