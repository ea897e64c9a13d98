// Stand-in for the host messenger app's React bundle framework: the application context holder.
package com.tencent.bitapp.pre;

import android.content.Context;

public enum ContextUtils {
    INSTANCE;

    private Context applicationContext;

    public void setApplicationContext(Context context) {
        this.applicationContext = context == null ? null : context.getApplicationContext();
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
