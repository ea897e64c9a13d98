/*
 * Lists five report states, NONE through ERROR; the enum holds no data and nothing in it switches
 * between states.
 */
package com.tencent.mobileqq.qzoneplayer.report;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public enum ReportState {
    REPORT_STATE_NONE,
    REPORT_STATE_PREPARED,
    REPORT_STATE_MODIFIED,
    REPORT_STATE_REPORTED,
    REPORT_STATE_ERROR;

    private ReportState() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
