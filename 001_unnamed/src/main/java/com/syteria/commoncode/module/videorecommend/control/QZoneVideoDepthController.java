/*
 * Tracks one static counter of open video float layers that callers raise and lower, and reports
 * when it passes the limit. isOverLimit is true only above 5, for example after six increases with
 * no decrease. showLimitToast shows a message formatted with the number 5.
 */
package com.syteria.commoncode.module.videorecommend.control;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.ToastUtil;

import mqq.app.MobileQQ;

public class QZoneVideoDepthController {
    public static final int MAX_DEPTH = 5;
    private static int depth;

    public QZoneVideoDepthController() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static void increaseDepth() {
        depth++;
    }

    public static void decreaseDepth() {
        depth--;
    }

    public static boolean isOverLimit() {
        return depth > 5;
    }

    public static void showLimitToast() {
        ToastUtil.showToast(String.format("你已经同时打开%d个视频浮层了，无法继续打开更多，请返回。", new Object[]{Integer.valueOf(5)}));
    }
}
