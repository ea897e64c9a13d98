/*
 * Holds two process-wide host lists, primary and backup, through static getters and setters, and
 * schedules traffic reports on the background worker thread.
 */
package com.syteria.common.business.service;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.TrafficReportTask;

public class QZoneTrafficService
{
    private static final String TAG = "QZoneTrafficService";

    private static String[] primaryHosts;

    private static String[] backupHosts;

    public QZoneTrafficService()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static String[] getPrimaryHosts()
    {
        return primaryHosts;
    }

    /**
     * Each setter stores the array as given, without copying, and returns it.
     */
    public static String[] setPrimaryHosts(String[] hosts)
    {
        primaryHosts = hosts;
        return primaryHosts;
    }

    public static String[] getBackupHosts()
    {
        return backupHosts;
    }

    public static String[] setBackupHosts(String[] hosts)
    {
        backupHosts = hosts;
        return backupHosts;
    }

    /**
     * Posts a TrafficReportTask carrying both values to the background thread, to run after 3000
     * ms.
     */
    public static void postTrafficReport(boolean flag, long value)
    {
        TrafficReportTask task = new TrafficReportTask(flag, value);
        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").postDelayed(task, 3000L);
    }
}
