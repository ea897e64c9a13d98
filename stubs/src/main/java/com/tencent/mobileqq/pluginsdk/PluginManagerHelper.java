// Stand-in for the host messenger app's plug-in manager access (com.tencent.mobileqq.pluginsdk.PluginManagerHelper).
package com.tencent.mobileqq.pluginsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Hands out the host's plug-in manager. */
public final class PluginManagerHelper {
    private PluginManagerHelper() {
    }

    /** Told when the plug-in manager is ready. */
    public interface OnPluginManagerLoadedListener {
        void onPluginManagerLoaded(PluginManagerClient client);
    }

    /** Gives the listener the plug-in manager, on the main thread after this call returns. */
    public static void getPluginInterface(Context context, final OnPluginManagerLoadedListener listener) {
        if (listener == null) {
            return;
        }
        final PluginManagerClient client = new PluginManagerClient(context.getApplicationContext());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPluginManagerLoaded(client);
            }
        });
    }
}
