// Stand-in for the host messenger app's plug-in activity interface (com.tencent.mobileqq.pluginsdk.IPluginActivity).
package com.tencent.mobileqq.pluginsdk;

/** The calls the host makes on a plug-in's activity to move it through its life cycle. */
public interface IPluginActivity {
    void IOnResume();

    void IOnPause();
}
