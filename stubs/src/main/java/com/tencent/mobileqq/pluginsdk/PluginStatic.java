// Stand-in for the host messenger app's plug-in SDK statics (com.tencent.mobileqq.pluginsdk.PluginStatic).
package com.tencent.mobileqq.pluginsdk;

/** Plug-in SDK definitions shared by the host and its plug-ins. */
public final class PluginStatic {
    private PluginStatic() {
    }

    /** A plug-in's life-cycle class: the host calls it when it loads and unloads the plug-in. */
    public interface IPluginLife {
        void onLoad();

        void onUnload();
    }
}
