// Stand-in for the host messenger app's proxy receiver of the live video plug-in.
package cooperation.qzone.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cooperation.plugin.IPluginManager;

/**
 * Takes broadcasts addressed to the live video plug-in. The plug-in package is not part of this
 * build, so each broadcast is logged.
 */
public class QZoneLiveVideoPluginProxyBroadcastReceiver extends BroadcastReceiver {
    public static void launchPluginBroadcast(Context context, String account, Intent intent) {
        intent.putExtra(IPluginManager.EXTRA_UIN, account);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("QZoneLiveVideoPluginProxy", "broadcast " + intent.getAction() + " for "
                + intent.getStringExtra(IPluginManager.EXTRA_UIN));
    }
}
