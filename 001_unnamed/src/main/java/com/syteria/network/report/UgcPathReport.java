/*
 * Turns the refer string held by a ReferBag into a single click report, picking the report id from
 * the caller's source type and the sub-action from what the refer string matches. Only
 * reportPathClick does any work; it reads the refer once and passes fixed ids to
 * ClickReport.report with an empty third argument and true. Refer strings that match nothing, and
 * unknown types, send no report.
 */
package com.syteria.network.report;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.bag.ReferBag;

import mqq.app.MobileQQ;

public class UgcPathReport {
    /**
     * Each source type constant selects a report id whose number differs from its own value: 3
     * picks "46", 0 picks "47" and 1 picks "48".
     */
    public static final int SOURCE_TYPE_46 = 3;
    public static final String REPORT_ID_46 = "46";

    /** 来自底部工具条 */
    public static final String ACTION_TOOLBAR = "1";

    public static final String ACTION_APPLIST = "2";

    public static final String ACTION_PHOTO_LIST = "3";

    public static final int SOURCE_TYPE_47 = 0;
    public static final String REPORT_ID_47 = "47";
    public static final String SUB_TOOLBAR_47 = "1";
    public static final String SUB_APPLIST_47 = "2";
    public static final String SUB_PHOTO_LIST_47 = "3";
    public static final String SUB_SCHEME_REFER_47 = "4";

    public static final int SOURCE_TYPE_48 = 1;
    public static final String REPORT_ID_48 = "48";
    public static final String SUB_TOOLBAR_48 = "1";
    public static final String SUB_APPLIST_48 = "2";

    public UgcPathReport() {
        // The result of getName is thrown away; the call's only effect is to reference
        // MobileQQ.class when the flag is set.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * 完全根据actionPkg进行上报
     */
    public static void reportPathClick(int type, ReferBag actionPkg) {
        String actionStr = actionPkg == null ? null : actionPkg.getRefer();
        // A null bag and a null or empty refer both return here without reporting.
        if (TextUtils.isEmpty(actionStr)) return;
        switch (type) {
            case SOURCE_TYPE_46:
                // An exact "toolBar" match is checked before the substring tests, and the first
                // match wins, so a refer containing both "getApplist" and "getPhotoList" reports
                // as the app list.
                if ("toolBar".equals(actionStr)) {
                    ClickReport.report(REPORT_ID_46, ACTION_TOOLBAR, "", true);
                } else if (actionStr.contains("getApplist")) {
                    ClickReport.report(REPORT_ID_46, ACTION_APPLIST, "", true);
                } else if (actionStr.contains("getPhotoList")) {
                    ClickReport.report(REPORT_ID_46, ACTION_PHOTO_LIST, "", true);
                }
                break;
            // For example, type 0 with a refer containing "getPhotoList" reports id "47" with
            // sub-action "3".
            case SOURCE_TYPE_47:
                if ("toolBar".equals(actionStr)) {
                    ClickReport.report(REPORT_ID_47, SUB_TOOLBAR_47, "", true);
                } else if (actionStr.contains("getApplist")) {
                    ClickReport.report(REPORT_ID_47, SUB_APPLIST_47, "", true);
                } else if (actionStr.contains("getPhotoList")) {
                    ClickReport.report(REPORT_ID_47, SUB_PHOTO_LIST_47, "", true);
                } else if (actionStr.contains(".qzone_scheme_refer")) {
                    ClickReport.report(REPORT_ID_47, SUB_SCHEME_REFER_47, "", true);
                }
                break;

            // Type 48 has no photo-list or scheme-refer branch, so those refers send nothing here.
            case SOURCE_TYPE_48:
                if ("toolBar".equals(actionStr)) {
                    ClickReport.report(REPORT_ID_48, SUB_TOOLBAR_48, "", true);
                } else if (actionStr.contains("getApplist")) {
                    ClickReport.report(REPORT_ID_48, SUB_APPLIST_48, "", true);
                }
        }
    }

}
