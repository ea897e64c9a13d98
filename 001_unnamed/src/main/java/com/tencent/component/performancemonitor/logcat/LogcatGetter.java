package com.tencent.component.performancemonitor.logcat;

import android.os.Process;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Reads this process's recent logcat lines (the system's logcat tool, dumped once) for the
 * monitor's logcat upload.
 */
public final class LogcatGetter {

    /** How many of the latest lines are read. */
    private static final int MAX_LINES = 2000;

    private LogcatGetter() {
    }

    /**
     * The latest logcat lines of this process, one per line; null when logcat cannot be run or
     * gives nothing.
     */
    public static String getLogcat() {
        java.lang.Process logcat = null;
        BufferedReader reader = null;
        try {
            logcat = new ProcessBuilder("logcat", "-d", "-v", "time", "-t", String.valueOf(MAX_LINES),
                    "--pid=" + Process.myPid()).redirectErrorStream(true).start();
            reader = new BufferedReader(new InputStreamReader(logcat.getInputStream(), "UTF-8"));
            StringBuilder out = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line).append('\n');
            }
            return out.length() > 0 ? out.toString() : null;
        } catch (Exception e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
            if (logcat != null) {
                logcat.destroy();
            }
        }
    }
}
