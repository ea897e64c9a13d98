package com.syteria.video.common;

import com.syteria.statistic.AccManager;

/**
 * Reports of the short-video code: steps (1 uploaded, 1016/1017 retries of cover and picture
 * uploads) and errors (1003 frames not read, 1008 cover not saved), each as an access report.
 */
public final class Reporter {
    public static final String COMMAND = "qzone.shortvideo";
    public static final String COMMAND_ERROR = "qzone.shortvideo.error";

    private Reporter() {
    }

    public static void report(int code) {
        AccManager.report(COMMAND, code, "", 1);
    }

    public static void reportError(int code) {
        AccManager.report(COMMAND_ERROR, code, "", 1);
    }
}
