// Stand-in for the host messenger app's video SDK: its log front.
package com.tencent.qav.log;

/** Log front of the video SDK; lines go to the output set, logcat until one is set. */
public class AVLog {
    private static volatile AVLogImpl impl = new AVLogImpl();

    public static void setAVLogImpl(AVLogImpl logImpl) {
        impl = logImpl == null ? new AVLogImpl() : logImpl;
    }

    public static void d(String tag, String msg) {
        impl.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        impl.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        impl.w(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        impl.e(tag, msg, t);
    }
}
