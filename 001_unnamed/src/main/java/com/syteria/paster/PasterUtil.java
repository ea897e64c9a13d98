package com.syteria.paster;

import android.content.Context;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.pluginsdk.PluginBaseInfo;
import com.tencent.mobileqq.pluginsdk.PluginManagerClient;
import com.tencent.mobileqq.pluginsdk.PluginManagerHelper;

import unnamed.PasterPreloader;

/**
 * The photo paster (sticker) editor, which the host's Photoplus plug-in provides: it is offered
 * once the plug-in manager reports the plug-in installed (state 4), and its service is preloaded
 * then by {@link PasterPreloader}.
 */
public class PasterUtil {
    private static final String PLUGIN_APK = "Photoplus.apk";

    private static volatile boolean pasterInstalled;

    /** Whether the paster editor can be offered: the Photoplus plug-in is installed. */
    public static boolean isPasterEnabled() {
        return pasterInstalled;
    }

    /** Asks the plug-in manager for the Photoplus plug-in and preloads it when it is installed. */
    public static void init() {
        final Context context = BaseApplicationImpl.getApplication();
        final PasterPreloader preloader = new PasterPreloader(context);
        PluginManagerHelper.getPluginInterface(context, new PluginManagerHelper.OnPluginManagerLoadedListener() {
            @Override
            public void onPluginManagerLoaded(PluginManagerClient client) {
                PluginBaseInfo info = client == null ? null : client.queryPlugin(PLUGIN_APK);
                pasterInstalled = info != null && info.mState == 4;
                preloader.onPluginManagerLoaded(client);
            }
        });
    }

    /** The publish screen's start-up of the paster editor. */
    public static void initPaster() {
        init();
    }

    /** The toolbar's background load of the pasters: the same plug-in check and preload. */
    public static void loadPasters() {
        init();
    }
}
