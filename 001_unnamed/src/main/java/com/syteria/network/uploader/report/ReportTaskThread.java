package com.syteria.network.uploader.report;

import com.syteria.common.business.CommonTaskThread;

public class ReportTaskThread extends CommonTaskThread {
    private static volatile ReportTaskThread threadInstance;
    private static Object lock = new Object();

    private ReportTaskThread(String paramString) {
        super(paramString);
    }

    public static ReportTaskThread getInstance() {
        // Double-checked lazy init; the field is volatile, so another thread only sees a
        // fully built instance.
        if (threadInstance == null) {
            synchronized (lock) {
                if (threadInstance == null)
                    threadInstance = new ReportTaskThread("ReportTaskThread");
            }
        }
        return threadInstance;
    }
}
