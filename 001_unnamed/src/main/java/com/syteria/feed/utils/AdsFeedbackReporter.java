/*
 * Queues ad feedback reporting on a background thread: postBackgroundTask wraps the given tail
 * type in an AdsFeedbackReportTask and posts it to a named handler thread.
 */
package com.syteria.feed.utils;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.AdsFeedbackReportTask;

public class AdsFeedbackReporter {
    private static final String TAG = AdsFeedbackReporter.class.getSimpleName();

    public AdsFeedbackReporter()
    {
        // Referencing another dex's class keeps this class from being pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }

    public static String getTag()
    {
        return TAG;
    }

    public static void postBackgroundTask(String tailType)
    {
        // The task runs later on the handler thread named BackGround_HandlerThread, not on the
        // caller's thread, and tailType is handed to the task unchanged.
        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new AdsFeedbackReportTask(tailType));
    }
}
