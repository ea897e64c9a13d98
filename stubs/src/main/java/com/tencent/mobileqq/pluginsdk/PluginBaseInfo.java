// Stand-in for the host messenger app's plug-in record (com.tencent.mobileqq.pluginsdk.PluginBaseInfo).
package com.tencent.mobileqq.pluginsdk;

/** What the host's plug-in manager knows of one plug-in. */
public class PluginBaseInfo {
    /** State of a plug-in whose package is installed. */
    public static final int STATE_INSTALLED = 4;

    public int mState;
}
