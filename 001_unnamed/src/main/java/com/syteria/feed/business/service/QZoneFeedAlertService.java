package com.syteria.feed.business.service;

import NS_UNDEAL_COUNT.mobile_feed_alert_rsp;

import android.os.Handler;

import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.feed.business.protocol.QZoneGetFeedAlertRequest;
import com.syteria.util.QZLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Requests feed alert info from the server and hands the outcome back through the task.
 */
public class QZoneFeedAlertService implements IQZoneServiceListener {

    public static final int TASK_TYPE_FEED_ALERT = 1;

    public static String TAG = "QZoneFeedAlertService";

    public ArrayList<Long> uins = new ArrayList<Long>();

    /** Alert type of the notices about the user's own feeds (the "my feed" screen). */
    public static final int ALERT_TYPE_MY_FEED = 1;
    /** Alert type of the new friend feeds (the server's active feed alert). */
    public static final int ALERT_TYPE_FRIEND_FEED = 2;

    /** Unread count of each alert type. */
    private final HashMap<Integer, Integer> unreadCounts = new HashMap<Integer, Integer>();

    /** The process's alert service, held by the business service. */
    public static QZoneFeedAlertService getInstance() {
        return QZoneBusinessService.getInstance().getFeedAlertService();
    }

    public int getUnreadCount(int type) {
        synchronized (unreadCounts) {
            Integer count = unreadCounts.get(type);
            return count == null ? 0 : count;
        }
    }

    public void setUnreadCount(int type, int count) {
        synchronized (unreadCounts) {
            unreadCounts.put(type, Math.max(0, count));
        }
    }

    /**
     * The alert of a type was seen: clear resets its unread count, fetch asks the server for the
     * current counts (the answer updates them).
     */
    public void refreshAlert(int type, boolean clear, boolean fetch) {
        if (clear) {
            setUnreadCount(type, 0);
        }
        if (fetch) {
            requestFeedAlert(null);
        }
    }

    /** Asks the server for the current counts of all alerts. */
    public void refreshAlerts() {
        requestFeedAlert(null);
    }

    /** A badge of the type was opened: same as refreshAlert with the arguments in this order. */
    public void clearAlert(int type, boolean fetch, boolean clear) {
        refreshAlert(type, clear, fetch);
    }

    public void requestFeedAlert(Handler feedbackHandler) {
        QZLog.d("FeedAlert", TAG + "FeedAlert getFeedAlert");
        QZoneGetFeedAlertRequest request = new QZoneGetFeedAlertRequest();
        QZoneTask task = new QZoneTask(request, feedbackHandler, this, TASK_TYPE_FEED_ALERT);

        QZoneBusinessService.getInstance().getLooper().addTask(task);
    }

    public void onGetFeedAlertResponse(QZoneTask task) {
        QZLog.d("FeedAlert", TAG + "FeedAlert onGetFeedAlertResponse");

        QZoneResult result = task.getResult(1000041);
        if (task.succeeded()) {
            mobile_feed_alert_rsp stResponse = (mobile_feed_alert_rsp)task.response;
            if (stResponse != null) {
                uins.clear();
                if(stResponse.stActiveInfo != null) {
                    QZLog.d("FeedAlert", TAG + "FeedAlert respone.stActiveInfo.vecUinList size: " + stResponse.stActiveInfo.vecUinList.size());
                    uins.addAll(stResponse.stActiveInfo.vecUinList);
                    result.setData(uins);
                    result.setSucceed(true);

                    if(stResponse.stActiveInfo.stCount != null) {
                        result.setCount(stResponse.stActiveInfo.stCount.uCount);
                        setUnreadCount(ALERT_TYPE_FRIEND_FEED, (int) stResponse.stActiveInfo.stCount.uCount);
                        QZLog.d("FeedAlert", TAG + "FeedAlert respone.stActiveInfo.stCount.uCount: " + stResponse.stActiveInfo.stCount.uCount);
                    } else {
                        result.setCount(0L);
                    }
                }
            } else {
                result.setSucceed(false);
                result.setResultCode(task.resultCode);
            }
        } else {
            QZLog.e("QZLog", TAG + "onGetFeedAlertResponse failed: " + task.failReason);
            result.setSucceed(false);
            result.setResultCode(task.resultCode);
        }

        task.sendResult(result);
    }


    @Override
    public void onTaskResponse(QZoneTask task) {
        switch(task.taskType) {
            case 1: {
                this.onGetFeedAlertResponse(task);
                break;
            }
            default:
                break;
        }
    }
}
