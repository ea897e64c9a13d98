/*
 * A QLog adapter that drops verbose, debug and info output and sends error logs, plus warnings
 * that carry a throwable, to QZLog.error. In each forwarded call the msg argument is prefixed with
 * "VideoLogger/". Every method returns 0. A shared instance is created eagerly and returned by
 * getInstance.
 */
package com.syteria.proxy.feedcomponent.ui;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.qzoneplayer.util.QLog;

import mqq.app.MobileQQ;

public class VideoLogger implements QLog {
    private static final String TAG = "VideoLogger";
    /**
     * Created when the class loads; the constructor stays public, so other instances can exist
     * alongside this one.
     */
    private static VideoLogger instance = new VideoLogger();

    public VideoLogger() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static VideoLogger getInstance(){
        return instance;
    }

    @Override
    public int verbose(String msg, String format) {
        // Returns 0 without logging, as do debug, info and the two-argument warn.
        return 0;
    }

    @Override
    public int debug(String msg, String format) {
        return 0;
    }

    @Override
    public int info(String msg, String format) {
        return 0;
    }

    @Override
    public int warn(String msg, String format) {
        return 0;
    }

    @Override
    public int error(String msg, String format) {
        // Only error and the throwable-carrying warn overloads write anything.
        QZLog.error("VideoLogger/" + msg, format);
        return 0;
    }

    @Override
    public int verbose(String msg, String format, Throwable tr) {
        return 0;
    }

    @Override
    public int debug(String msg, String format, Throwable tr) {
        return 0;
    }

    @Override
    public int info(String msg, String format, Throwable tr) {
        return 0;
    }

    @Override
    public int warn(String msg, String format, Throwable tr) {
        // Warnings with a throwable are logged at error level, the same as error.
        QZLog.error("VideoLogger/" + msg, format, tr);
        return 0;
    }

    @Override
    public int error(String msg, String format, Throwable tr) {
        QZLog.error("VideoLogger/" + msg, format, tr);
        return 0;
    }

    @Override
    public int warn(String msg, Throwable tr) {
        // No format is supplied here, so an empty string is passed as QZLog's second argument.
        QZLog.error("VideoLogger/" + msg, "", tr);
        return 0;
    }
}
