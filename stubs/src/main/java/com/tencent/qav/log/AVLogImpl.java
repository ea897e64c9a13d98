// Stand-in for the host messenger app's video SDK: the log output it writes through.
package com.tencent.qav.log;

import android.util.Log;

/** Writes the video SDK's log lines to logcat. */
public class AVLogImpl {
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
