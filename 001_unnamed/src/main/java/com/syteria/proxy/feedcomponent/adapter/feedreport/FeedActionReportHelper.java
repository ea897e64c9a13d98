package com.syteria.proxy.feedcomponent.adapter.feedreport;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.FeedActionReportHelperHolder;

/**
 * Keeps the settings of the feed action report for the current account: how much is reported
 * (mode and level, from the local config; 1 by default) and when the last report went out, in
 * seconds.
 */
public class FeedActionReportHelper {
    /** Report mode read from the local config at start; 1 by default. */
    public static int reportMode = 1;
    /** Report level read from the feed config; 1 by default. */
    public static int reportLevel = 1;

    private volatile long lastReportTime;

    public FeedActionReportHelper() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /** The one helper of the process. */
    public static FeedActionReportHelper getInstance() {
        return FeedActionReportHelperHolder.getHelper();
    }

    /** When the last report was sent, seconds since the epoch. */
    public void setLastReportTime(long seconds) {
        this.lastReportTime = seconds;
    }

    /** Same as setLastReportTime. */
    public void setReportTime(long seconds) {
        setLastReportTime(seconds);
    }

    public long getLastReportTime() {
        return this.lastReportTime;
    }
}
