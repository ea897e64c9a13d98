package com.syteria.common.business.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.HashMap;

/**
 * The program's named worker threads: one {@link QzoneBaseThread} per name, started on first use
 * and kept for the life of the process. The names callers use are the constants below; the
 * background thread runs at background priority, the real-time one a little above normal.
 */
public class QzoneHandlerThreadFactory {

    public static final String NORMAL_THREAD = "Normal_HandlerThread";
    public static final String BACKGROUND_THREAD = "BackGround_HandlerThread";
    public static final String REALTIME_THREAD = "RealTime_HandlerThread";
    public static final String BUSINESS_THREAD = "Business_HandlerThread";
    public static final String VIDEO_THREAD = "Video_HandlerThread";
    public static final String REALTIME_VIDEO_THREAD = "RealTime_Video_HandlerThread";

    private static final HashMap<String, QzoneBaseThread> THREADS = new HashMap<String, QzoneBaseThread>();

    private QzoneHandlerThreadFactory() {
    }

    private static int priorityOf(String name) {
        if (BACKGROUND_THREAD.equals(name)) {
            return Process.THREAD_PRIORITY_BACKGROUND;
        }
        if (REALTIME_THREAD.equals(name) || REALTIME_VIDEO_THREAD.equals(name)) {
            return Process.THREAD_PRIORITY_FOREGROUND;
        }
        return Process.THREAD_PRIORITY_DEFAULT;
    }

    /** The thread of that name, started the first time it is asked for. */
    public static QzoneBaseThread getHandlerThread(String name) {
        synchronized (THREADS) {
            QzoneBaseThread thread = THREADS.get(name);
            if (thread == null || !thread.isAlive()) {
                thread = new QzoneBaseThread(name, priorityOf(name));
                THREADS.put(name, thread);
            }
            return thread;
        }
    }

    public static QzoneBaseThread createHandlerThread(String name) {
        return getHandlerThread(name);
    }

    public static QzoneBaseThread getThread(String name) {
        return getHandlerThread(name);
    }

    public static Looper getLooper(String name) {
        return getHandlerThread(name).getLooper();
    }

    public static Looper getHandlerThreadLooper(String name) {
        return getLooper(name);
    }

    public static Looper getThreadLooper(String name) {
        return getLooper(name);
    }

    public static Handler getBackgroundHandler(String name) {
        return getHandlerThread(name).getHandler();
    }
}
