package com.syteria.network.report;

import com.syteria.util.bag.ReferBag;

/**
 * Click reports of the mood (shuoshuo) writing page: one report per step of the page (entered,
 * shown, hidden, left, finished, published, cancelled) and per option touched (schedule,
 * permission, the sync switches). Each goes under the page's action id with the step's sub-action
 * code and the page's refer (where the user came from) as reserves.
 */
public final class MoodStaticsReport {
    public static final String ACTION_MOOD = "309";

    public static final String SUB_ENTER = "1";
    public static final String SUB_SHOW = "2";
    public static final String SUB_HIDE = "3";
    public static final String SUB_LEAVE = "4";
    public static final String SUB_FINISH = "5";
    public static final String SUB_PUBLISH = "6";
    public static final String SUB_CANCEL = "7";
    public static final String SUB_SCHEDULE = "8";
    public static final String SUB_PERMISSION = "9";
    public static final String SUB_SYNC_QQ = "10";
    public static final String SUB_SYNC_FRIEND_CIRCLE = "11";
    public static final String SUB_SYNC_WEIBO = "12";
    public static final String SUB_SYNC_CHECKED = "13";
    public static final String SUB_PUBLISH_CLICK = "14";
    public static final String SUB_ACTION = "15";
    public static final String SUB_MOOD_LIST = "16";

    private MoodStaticsReport() {
    }

    private static void report(String subAction, ReferBag bag, boolean flush) {
        String refer = bag == null ? null : bag.getRefer();
        ClickReport.report(ACTION_MOOD, subAction, refer == null ? "" : refer, flush);
    }

    public static void reportEnter(ReferBag bag) {
        report(SUB_ENTER, bag, false);
    }

    public static void reportShow(ReferBag bag) {
        report(SUB_SHOW, bag, false);
    }

    public static void reportHide(ReferBag bag) {
        report(SUB_HIDE, bag, false);
    }

    public static void reportLeave(ReferBag bag) {
        report(SUB_LEAVE, bag, false);
    }

    public static void reportFinish(ReferBag bag) {
        report(SUB_FINISH, bag, true);
    }

    public static void reportPublish(ReferBag bag) {
        report(SUB_PUBLISH, bag, true);
    }

    public static void reportCancel(ReferBag bag) {
        report(SUB_CANCEL, bag, false);
    }

    public static void reportScheduleClick(ReferBag bag) {
        report(SUB_SCHEDULE, bag, false);
    }

    public static void reportPermissionClick(ReferBag bag) {
        report(SUB_PERMISSION, bag, false);
    }

    public static void reportQqSync(ReferBag bag) {
        report(SUB_SYNC_QQ, bag, false);
    }

    public static void reportFriendCircleSync(ReferBag bag) {
        report(SUB_SYNC_FRIEND_CIRCLE, bag, false);
    }

    public static void reportWeiboSync(ReferBag bag) {
        report(SUB_SYNC_WEIBO, bag, false);
    }

    public static void reportSyncChecked(ReferBag bag) {
        report(SUB_SYNC_CHECKED, bag, false);
    }

    public static void reportPublishClick(ReferBag bag) {
        report(SUB_PUBLISH_CLICK, bag, false);
    }

    public static void reportAction(ReferBag bag) {
        report(SUB_ACTION, bag, false);
    }

    /** A click on the mood list entry. */
    public static void report() {
        ClickReport.report(ACTION_MOOD, SUB_MOOD_LIST, "", false);
    }
}
