package com.syteria.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.feed.business.model.BusinessFeedData;

/**
 * Red bonuses (paid rewards) on feeds. Paying goes through the host's payment, which this build
 * does not have: a payment is never started, the user is told payment is not available, and a
 * result that comes back without a payment counts as not paid.
 */
public class RedBonusUtil {

    private static final String TAG = "RedBonusUtil";
    /** The result a screen's handler gets for a paid reward; data is the amount. */
    public static final int RESULT_RED_BONUS_PAID = 1000150;
    private static final String NOT_AVAILABLE = "\u6682\u4e0d\u652f\u6301\u652f\u4ed8";

    private static volatile BusinessFeedData payingFeed;

    private RedBonusUtil() {
    }

    /** What the payment screen answered (from its result intent). */
    public static class RedBonusRetValue {
        /** 0 when paid. */
        public int code = -1;
        public int retCode = -1;
        public long amount;
        public long money;
        public String message = NOT_AVAILABLE;
        public String errorMessage = NOT_AVAILABLE;
        public String retMsg = NOT_AVAILABLE;

        public boolean isPaid() {
            return code == 0;
        }
    }

    /** Reads the payment result; without one (or without "code" 0) it is a refusal. */
    public static RedBonusRetValue parseResult(Intent data) {
        RedBonusRetValue value = new RedBonusRetValue();
        if (data != null) {
            value.code = data.getIntExtra("code", -1);
            value.retCode = value.code;
            value.amount = data.getLongExtra("amount", 0L);
            value.money = value.amount;
            String msg = data.getStringExtra("message");
            if (!TextUtils.isEmpty(msg)) {
                value.message = msg;
                value.errorMessage = msg;
                value.retMsg = msg;
            }
        }
        return value;
    }

    public static RedBonusRetValue parseRetValue(Intent data) {
        return parseResult(data);
    }

    public static void setPayingFeed(BusinessFeedData feed) {
        payingFeed = feed;
    }

    /** The feed of the feed screens' model being paid for; kept as the feed model's one is. */
    private static volatile com.syteria.proxy.feedcomponent.model.BusinessFeedData payingComponentFeed;

    public static void setPayingFeed(com.syteria.proxy.feedcomponent.model.BusinessFeedData feed) {
        payingComponentFeed = feed;
    }

    /** Paying on a feed of the feed screens' model: not available here either, so the user is told. */
    public static void startPay(Activity activity, com.syteria.proxy.feedcomponent.model.BusinessFeedData feed,
            int scene, String refer) {
        setPayingFeed(feed);
        QZLog.i(TAG, "pay asked (scene " + scene + ", refer " + refer + "): no payment");
        showPayError(activity, NOT_AVAILABLE);
    }

    public static void prepare(BusinessFeedData feed) {
        setPayingFeed(feed);
    }

    /** Starts paying a red bonus on the feed: not available here, so the user is told. */
    public static void startPay(Activity activity, BusinessFeedData feed, int scene, String refer) {
        setPayingFeed(feed);
        QZLog.i(TAG, "pay asked (scene " + scene + ", refer " + refer + "): no payment");
        showPayError(activity, NOT_AVAILABLE);
    }

    public static void show(Activity activity, BusinessFeedData feed, int scene, String refer) {
        startPay(activity, feed, scene, refer);
    }

    public static void showRedBonusWithType(Activity activity, BusinessFeedData feed, int scene, int type) {
        startPay(activity, feed, scene, String.valueOf(type));
    }

    public static void showRedBonusDefault(Activity activity, BusinessFeedData feed, int type) {
        startPay(activity, feed, 0, String.valueOf(type));
    }

    /** The same entries for a feed of the feed screens' model. */
    public static void showRedBonusWithType(Activity activity, com.syteria.proxy.feedcomponent.model.BusinessFeedData feed, int scene, String type) {
        startPay(activity, feed, scene, type);
    }

    public static void showRedBonusDefault(Activity activity, com.syteria.proxy.feedcomponent.model.BusinessFeedData feed, String type) {
        startPay(activity, feed, 0, type);
    }

    public static void showRedBonus(com.syteria.proxy.feedcomponent.model.BusinessFeedData feed) {
        setPayingFeed(feed);
        ToastUtil.show(NOT_AVAILABLE);
    }

    public static void showRedBonus(BusinessFeedData feed) {
        setPayingFeed(feed);
        ToastUtil.show(NOT_AVAILABLE);
    }

    /** The list of the feed's red bonuses: a web page the host shows; not available here. */
    public static void openRedBonusList(Activity activity, BusinessFeedData feed, String refer) {
        showError(activity, NOT_AVAILABLE);
    }

    /** The same for a feed of the feed screens' model: not available here either. */
    public static void openRedBonusList(Activity activity, com.syteria.proxy.feedcomponent.model.BusinessFeedData feed,
            String refer) {
        showError(activity, NOT_AVAILABLE);
    }

    /**
     * A payment came back paid: the feed's screen is told the amount. A result that was not paid
     * does nothing.
     */
    public static void onPaySuccess(Intent data, BusinessFeedData feed, long amount, Handler handler,
            QZoneWriteOperationService service) {
        RedBonusRetValue value = parseResult(data);
        if (!value.isPaid() || handler == null) {
            QZLog.i(TAG, "not paid");
            return;
        }
        QZoneResult result = new QZoneResult(RESULT_RED_BONUS_PAID);
        result.setSucceed(true);
        result.setData(Long.valueOf(amount));
        result.sendToHandler(handler);
        payingFeed = null;
    }

    public static void onPaySucceed(Intent data, BusinessFeedData feed, long amount, Handler handler,
            QZoneWriteOperationService service) {
        onPaySuccess(data, feed, amount, handler, service);
    }

    /** The same for a feed of the feed screens' model: the result carries only the amount paid. */
    public static void onPaySuccess(Intent data, com.syteria.proxy.feedcomponent.model.BusinessFeedData feed,
            long amount, Handler handler, QZoneWriteOperationService service) {
        onPaySuccess(data, (BusinessFeedData) null, amount, handler, service);
    }

    public static void sendReward(Intent data, com.syteria.proxy.feedcomponent.model.BusinessFeedData feed, long amount, Handler handler,
            QZoneWriteOperationService service) {
        onPaySuccess(data, feed, amount, handler, service);
    }

    public static void showError(Activity activity, String message) {
        ToastUtil.show(TextUtils.isEmpty(message) ? NOT_AVAILABLE : message, ToastUtil.TYPE_FAIL);
    }

    public static void showPayError(Activity activity, String message) {
        showError(activity, message);
    }
}
