// Stand-in for the host messenger app's plug-in activity (com.tencent.mobileqq.pluginsdk.PluginActivity).
package com.tencent.mobileqq.pluginsdk;

/** A plug-in activity the host starts on its own (not as a tab of another). */
public class PluginActivity extends BasePluginActivity {
}
