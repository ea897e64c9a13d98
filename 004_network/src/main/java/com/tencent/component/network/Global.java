package com.tencent.component.network;

import android.content.Context;

/**
 * Holds the application context of the network component. Until init is called the context of
 * the running application is used, when the platform can tell it.
 */
public final class Global {
    private static volatile Context context;

    private Global() {
    }

    public static void init(Context ctx) {
        if (ctx != null) {
            Context app = ctx.getApplicationContext();
            context = app != null ? app : ctx;
        }
    }

    public static Context getContext() {
        Context current = context;
        if (current == null) {
            current = currentApplication();
            if (current != null) {
                context = current;
            }
        }
        return current;
    }

    private static Context currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object app = activityThread.getMethod("currentApplication").invoke(null);
            return app instanceof Context ? (Context) app : null;
        } catch (Throwable t) {
            return null;
        }
    }
}
