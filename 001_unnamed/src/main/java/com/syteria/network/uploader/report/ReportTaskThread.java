package com.syteria.network.uploader.report;

import com.syteria.common.business.CommonTaskThread;

public class ReportTaskThread extends CommonTaskThread {
    private static ReportTaskThread threadInstance;
    private static Object lock = new Object();

    private ReportTaskThread(String paramString) {
        super(paramString);
    }

    public static ReportTaskThread getInstance() {
        // Double-checked lazy init; the field is not volatile, so another thread could see a
        // partly built instance.
        if (threadInstance == null) {
            synchronized (lock) {
                if (threadInstance == null)
                    threadInstance = new ReportTaskThread("ReportTaskThread");
            }
        }
        return threadInstance;
    }
}
