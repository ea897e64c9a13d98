// Stand-in for the host messenger app's plug-in service base (com.tencent.mobileqq.pluginsdk.PluginService).
package com.tencent.mobileqq.pluginsdk;

import android.app.Service;

/**
 * A service of a plug-in. The host runs it as an ordinary service of the application, so the
 * plug-in's service is the service itself.
 */
public abstract class PluginService extends Service {
}
