package com.syteria.statistic.access.concept;

import android.content.Context;

/** The application context of the statistic module, set once by init. */
public final class Global {
    private static volatile Context context;

    private Global() {
    }

    public static void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static Context getContext() {
        return context;
    }
}
