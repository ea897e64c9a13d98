/*
 * Counts how many friend home pages are open at once, up to five, in one static counter shared by
 * every caller in the process. tryIncreaseDepth and tryDecreaseDepth move it, and
 * showDepthLimitToast tells the user the limit.
 */
package com.syteria.homepage.ui.activity;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.ToastUtil;

import mqq.app.MobileQQ;

/**
 * 好友主页层级限制
 */
public class UserHomeDepthHelper{
    public static final String TAG = "UserHomeDepthHelper";
    public static final int MAX_DEPTH = 5;
    private static int depth = 0;

    public UserHomeDepthHelper() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static int getDepth() {
        return depth;
    }

    public static void resetDepth() {
        depth = 0;
    }
    
    /**
     * The counter only moves through the try methods and reset, so it stays between 0 and
     * MAX_DEPTH, and this agrees with isDepthLimitReached.
     */
    public static boolean isDepthFull() {
        return depth == MAX_DEPTH;
    }

    public static boolean isDepthLimitReached() {
        return depth >= MAX_DEPTH;
    }

    public static void showDepthLimitToast() {
        ToastUtil.showToast(String.format("你已经同时打开%d个好友主页了，无法继续打开更多，请返回。", MAX_DEPTH));
    }

    /**
     * At depth 4 it goes to 5 and returns true; at 5 it leaves the counter unchanged and returns
     * false.
     */
    public static boolean tryIncreaseDepth() {
        if (depth < MAX_DEPTH) {
            depth++;
            return true;
        }
        return false;
    }

    /**
     * Never goes below zero; at 0 it returns false and changes nothing.
     */
    public static boolean tryDecreaseDepth() {
        if (depth > 0) {
            depth--;
            return true;
        }
        return false;
    }
}
