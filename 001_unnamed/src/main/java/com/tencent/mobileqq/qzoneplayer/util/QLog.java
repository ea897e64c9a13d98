package com.tencent.mobileqq.qzoneplayer.util;

/**
 * Logger the player writes through; the host app supplies one (PlayerConfig.setLogger). Each call
 * takes a tag and a message and returns the android.util.Log result.
 */
public interface QLog {
    int verbose(String tag, String msg);

    int verbose(String tag, String msg, Throwable tr);

    int debug(String tag, String msg);

    int debug(String tag, String msg, Throwable tr);

    int info(String tag, String msg);

    int info(String tag, String msg, Throwable tr);

    int warn(String tag, String msg);

    int warn(String tag, String msg, Throwable tr);

    int warn(String tag, Throwable tr);

    int error(String tag, String msg);

    int error(String tag, String msg, Throwable tr);
}
