// Stand-in for the host messenger app's plug-in receiver base (com.tencent.mobileqq.pluginsdk.PluginBroadcastReceiver).
package com.tencent.mobileqq.pluginsdk;

import android.content.BroadcastReceiver;

/**
 * A broadcast receiver of a plug-in. The host registers it as an ordinary receiver of the
 * application, so the plug-in's receiver is the receiver itself.
 */
public abstract class PluginBroadcastReceiver extends BroadcastReceiver {
}
