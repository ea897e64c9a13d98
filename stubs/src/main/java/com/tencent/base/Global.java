// Stand-in for the outside base library's global state: the application context it is handed at
// start.
package com.tencent.base;

import android.content.Context;
import android.util.Log;

public final class Global {
    private static Context context;

    private Global() {
    }

    public static synchronized void init(Context ctx) {
        if (ctx == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        Log.i("Global", "init with " + context.getPackageName());
    }
}
