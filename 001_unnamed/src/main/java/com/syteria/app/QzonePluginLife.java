/*
 * Plugs into the host's plugin lifecycle: on load it installs patch libraries through
 * PatchLibLoader, using the host application's context and this plugin's own class loader, and on
 * unload it does nothing.
 */
package com.syteria.app;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.PatchLibLoader;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.pluginsdk.PluginStatic;

import mqq.app.MobileQQ;

public class QzonePluginLife implements PluginStatic.IPluginLife {
    public QzonePluginLife() {
        // Reference to a host-app class, part of the dalvik verification hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void onLoad() {
        PatchLibLoader.loadPatch(BaseApplicationImpl.getContext(), getClass().getClassLoader());
    }

    public void onUnload() {
    }
}
