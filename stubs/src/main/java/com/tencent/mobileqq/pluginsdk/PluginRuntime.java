// Stand-in for the host messenger app's plug-in runtime base (com.tencent.mobileqq.pluginsdk.PluginRuntime).
package com.tencent.mobileqq.pluginsdk;

import mqq.app.AppRuntime;

/**
 * The runtime a plug-in brings: the host creates it by its class name with no arguments and
 * hands it the application and account (see BaseApplicationImpl).
 */
public class PluginRuntime extends AppRuntime {
    public PluginRuntime() {
        super();
    }
}
