/*
 * Sends every logging call to android.util.Log through two private writers: one checks only the
 * master switch, the other also checks the call's level against sDetailLevel. The many public
 * names are aliases that choose a priority (verbose, debug, info, warn, error) and whether a level
 * is checked; none adds behaviour of its own. Both switches are static volatile fields shared by
 * all callers, so setEnabled and setDetailLevel apply to every thread and tag at once, and no
 * order of calls is required.
 */
package com.syteria.util;

import android.util.Log;

/**
 * The program's log helper. Every call goes to android.util.Log with the tag and the message
 * exactly as the caller hands them over (some of them are encoded strings: they are logged as
 * they are). The int level callers pass is the host's detail level: USR (1) for what a user's
 * report needs, CLR (2) for the coloured development log, DEV (4) for the developer's log.
 */
public class QZLog {

    /**
     * Levels are compared by order, not as bits: a call at level L is written while L is at most
     * sDetailLevel, so a level of 3 would pass at DEV detail but not at CLR.
     */
    public static final int USR = 1;
    public static final int CLR = 2;
    public static final int DEV = 4;

    private static final String DEFAULT_TAG = "QZLog";

    /** The most detailed level that is still written; USR and CLR by default. */
    private static volatile int sDetailLevel = CLR;
    /**
     * Master switch: when false nothing is written, whatever the level, including by the overloads
     * that take no level.
     */
    private static volatile boolean sEnabled = true;

    /**
     * Public constructor although every member is static; an instance carries no state.
     */
    public QZLog() {
    }

    // ---- switches --------------------------------------------------------------------------

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static void setDetailLevel(int level) {
        // Any int is accepted; for example 0 drops every leveled call, USR included, while the
        // unleveled overloads still write as long as sEnabled is true.
        sDetailLevel = level;
    }

    /**
     * isEnabled, isLogEnabled and isLoggable all read only the master switch, so they return true
     * even when the detail level would drop a leveled call.
     */
    public static boolean isEnabled() {
        return sEnabled;
    }

    public static boolean isLogEnabled() {
        return sEnabled;
    }

    public static boolean isLoggable() {
        return sEnabled;
    }

    /** Whether the CLR level (the one most calls use) is written. */
    public static boolean isColorLevel() {
        // True at the default CLR detail; after setDetailLevel(USR) it turns false while
        // isReportEnabled stays true, since 1 >= 1.
        return sEnabled && sDetailLevel >= CLR;
    }

    /** Whether the developer's level is written. */
    public static boolean isDebugEnabled() {
        return sEnabled && sDetailLevel >= DEV;
    }

    public static boolean isDevelopLevel() {
        return isDebugEnabled();
    }

    public static boolean isAltLogEnabled() {
        return isColorLevel();
    }

    /** Reports go to the host's log upload, which keeps only the USR level. */
    public static boolean isReportEnabled() {
        return sEnabled && sDetailLevel >= USR;
    }

    private static boolean levelOn(int level) {
        // Worked case at the default detail 2: USR gives 1 <= 2 and CLR gives 2 <= 2, so both are
        // written; DEV gives 4 <= 2, so it is dropped.
        return sEnabled && level <= sDetailLevel;
    }

    // ---- the writer ------------------------------------------------------------------------

    private static void write(int priority, String tag, Object msg, Throwable tr) {
        // Checked here as well so that the unleveled overloads, which never pass through levelOn,
        // still obey the master switch.
        if (!sEnabled) {
            return;
        }
        // A null tag falls back to "QZLog" and a null message to an empty string, so no
        // combination of arguments reaches Log.println with null.
        String t = tag != null ? tag : DEFAULT_TAG;
        String m = msg != null ? String.valueOf(msg) : "";
        if (tr != null) {
            // The stack trace is appended after a newline into the same message, so a single
            // println carries both and they stay together in the log.
            m = m + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, t, m);
    }

    /**
     * Leveled path: a message above the detail level is dropped before any string is built.
     */
    private static void write(int priority, String tag, int level, Object msg, Throwable tr) {
        if (levelOn(level)) {
            write(priority, tag, msg, tr);
        }
    }

    /**
     * The same trace format that write appends, for callers that build their own message.
     */
    public static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    // ---- debug -----------------------------------------------------------------------------

    public static void d(String tag, String msg) {
        // Calls without a level are written whenever logging is on, whatever sDetailLevel is.
        write(Log.DEBUG, tag, msg, null);
    }

    public static void d(String tag, int level, String msg) {
        write(Log.DEBUG, tag, level, msg, null);
    }

    public static void d(String tag, String msg, Throwable tr) {
        write(Log.DEBUG, tag, msg, tr);
    }

    public static void d(String tag, int level, String msg, Throwable tr) {
        write(Log.DEBUG, tag, level, msg, tr);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void debug(String tag, int level, String msg) {
        d(tag, level, msg);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        d(tag, msg, tr);
    }

    public static void logDebug(String tag, String msg) {
        d(tag, msg);
    }

    public static void logDebug(String tag, int level, String msg) {
        d(tag, level, msg);
    }

    /**
     * Verbose has no leveled form, so only the master switch governs it.
     */
    public static void verbose(String tag, String msg) {
        write(Log.VERBOSE, tag, msg, null);
    }

    public static void verbose(String tag, String msg, Throwable tr) {
        write(Log.VERBOSE, tag, msg, tr);
    }

    // ---- info ------------------------------------------------------------------------------

    public static void i(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void i(String tag, int level, String msg) {
        write(Log.INFO, tag, level, msg, null);
    }

    public static void i(String tag, String msg, Throwable tr) {
        write(Log.INFO, tag, msg, tr);
    }

    public static void i(String tag, int level, String msg, Throwable tr) {
        write(Log.INFO, tag, level, msg, tr);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void info(String tag, int level, String msg) {
        i(tag, level, msg);
    }

    public static void info(String tag, String msg, Throwable tr) {
        i(tag, msg, tr);
    }

    public static void info(String tag, int level, String msg, Throwable tr) {
        i(tag, level, msg, tr);
    }

    public static void logInfo(String tag, String msg) {
        i(tag, msg);
    }

    public static void logInfo(String tag, int level, String msg) {
        i(tag, level, msg);
    }

    public static void logInfoLevel(String tag, int level, String msg) {
        i(tag, level, msg);
    }

    public static void logMessage(String tag, String msg) {
        i(tag, msg);
    }

    /** The general form: "log" writes at info level. */
    public static void log(String tag, String msg) {
        i(tag, msg);
    }

    public static void log(String tag, int level, String msg) {
        i(tag, level, msg);
    }

    public static void log(String tag, String msg, Throwable tr) {
        i(tag, msg, tr);
    }

    public static void log(String tag, int level, String msg, Throwable tr) {
        i(tag, level, msg, tr);
    }

    public static void logAtLevel(String tag, int level, String msg) {
        i(tag, level, msg);
    }

    public static void logWithLevel(String tag, int level, String msg) {
        i(tag, level, msg);
    }

    public static void logAlt(String tag, int level, String msg) {
        i(tag, level, msg);
    }

    /**
     * Goes through log and i, so this is info priority with no level check, unlike the other
     * logAlt, which checks its level.
     */
    public static void logAlt(String tag, String msg, Throwable tr) {
        log(tag, msg, tr);
    }

    /** Written to the local log only (not reported), at the level given. */
    public static void logLocal(String tag, int level, String msg) {
        // Uses the same writer as every other call, at DEBUG priority and filtered by the given
        // level.
        d(tag, level, msg);
    }

    // ---- warn ------------------------------------------------------------------------------

    public static void w(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void w(String tag, int level, String msg) {
        write(Log.WARN, tag, level, msg, null);
    }

    public static void w(String tag, String msg, Throwable tr) {
        write(Log.WARN, tag, msg, tr);
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void warn(String tag, int level, String msg) {
        w(tag, level, msg);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        w(tag, msg, tr);
    }

    public static void logWarn(String tag, String msg) {
        w(tag, msg);
    }

    // ---- error -----------------------------------------------------------------------------

    public static void e(Throwable tr) {
        // Uses the default tag and the throwable's own message. A throwable without a message, or
        // a null throwable, gives an empty message, and a null throwable writes an empty ERROR
        // line with no stack trace.
        write(Log.ERROR, DEFAULT_TAG, tr != null ? tr.getMessage() : null, tr);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, int level, String msg) {
        write(Log.ERROR, tag, level, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    public static void e(String tag, int level, String msg, Throwable tr) {
        write(Log.ERROR, tag, level, msg, tr);
    }

    /**
     * error, logError, logException, logThrowable, printException, printError and printStackTrace
     * with a single throwable all end in e(Throwable), so they share its tag and its null
     * handling.
     */
    public static void error(Throwable tr) {
        e(tr);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, int level, String msg) {
        e(tag, level, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void error(String tag, int level, String msg, Throwable tr) {
        e(tag, level, msg, tr);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void logError(Throwable tr) {
        e(tr);
    }

    public static void logError(String tag, String msg) {
        e(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    // ---- throwables ------------------------------------------------------------------------

    public static void logException(Throwable tr) {
        e(tr);
    }

    public static void logException(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void logThrowable(Throwable tr) {
        e(tr);
    }

    public static void logThrowable(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    public static void printException(Throwable tr) {
        e(tr);
    }

    public static void printError(Throwable tr) {
        e(tr);
    }

    public static void printStackTrace(Throwable tr) {
        // Unlike Throwable.printStackTrace, this writes to the Android log under the default tag,
        // not to standard error.
        e(tr);
    }
}
