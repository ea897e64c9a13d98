package com.syteria.feed.business.service;

import NS_MOBILE_MAIN_PAGE.mobile_sub_get_visit_rsp;
import NS_MOBILE_MAIN_PAGE.s_user;
import NS_MOBILE_MAIN_PAGE.s_visit;

import android.os.Handler;

import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.feed.business.protocol.QZoneGetVisitNotifyRequest;
import com.syteria.module.vipcomponent.common.Singleton;
import com.syteria.util.QZLog;

import java.util.ArrayList;

import unnamed.VisitNotifyServiceHolder;

/**
 * The notice of who visited the user's space lately (the banner over the friend feed): asks the
 * server for the visitors since the last ask and hands them to the caller's handler (what
 * 1000097, the visitors as data), and keeps the counts and how often to ask again.
 */
public class QZoneVisitNotifyService implements IQZoneServiceListener {
    private static final String TAG = "QZoneVisitNotifyService";
    public static final int WHAT_VISIT_NOTIFY = 1000097;
    private static final int TASK_GET_VISIT_NOTIFY = 1;
    /** Seconds between two asks when the server names none. */
    public static final int DEFAULT_REFRESH_INTERVAL = 600;

    private static final Singleton<QZoneVisitNotifyService, Void> INSTANCE = new VisitNotifyServiceHolder();

    private long lastVisitTime;
    private String extInfo = "";
    private s_visit visitInfo;
    private int refreshInterval = DEFAULT_REFRESH_INTERVAL;

    public QZoneVisitNotifyService() {
    }

    public static QZoneVisitNotifyService getInstance() {
        return INSTANCE.get(null);
    }

    /** The counts of the last answer (visitors today, in all, new ones); null before any. */
    public synchronized s_visit getVisitInfo() {
        return this.visitInfo;
    }

    /** Seconds until the visitors are asked again. */
    public synchronized int getRefreshInterval() {
        return this.refreshInterval;
    }

    /** Asks for the visitors of the user's space since the last ask. */
    public void requestVisitNotify(long uin, Handler handler) {
        long since;
        String ext;
        synchronized (this) {
            since = this.lastVisitTime;
            ext = this.extInfo;
        }
        QZoneGetVisitNotifyRequest request = new QZoneGetVisitNotifyRequest(since, ext);
        QZoneTask task = new QZoneTask(request, handler, this, TASK_GET_VISIT_NOTIFY);
        task.putExtra("uin", Long.valueOf(uin));
        QZoneBusinessLooper.getInstance().runTask(task);
    }

    @Override
    public void onTaskComplete(QZoneTask task) {
        QZoneResult result = task.createResult(WHAT_VISIT_NOTIFY);
        mobile_sub_get_visit_rsp rsp = task.request != null ? (mobile_sub_get_visit_rsp) task.request.rsp : null;
        if (!task.isSuccess() || rsp == null) {
            QZLog.e(TAG, "visit notify failed: " + task.errorCode + " " + task.errorMessage);
            result.setSucceed(false);
            task.deliverResult(result);
            return;
        }
        ArrayList<s_user> visitors = new ArrayList<s_user>();
        synchronized (this) {
            this.visitInfo = rsp.visit;
            if (rsp.visit != null && rsp.visit.datalist != null) {
                visitors.addAll(rsp.visit.datalist);
            }
            if (rsp.lastVisitTime > 0) {
                this.lastVisitTime = rsp.lastVisitTime;
            }
            this.extInfo = rsp.extInfo != null ? rsp.extInfo : "";
            this.refreshInterval = rsp.interval > 0 ? rsp.interval : DEFAULT_REFRESH_INTERVAL;
        }
        result.setSucceed(true);
        result.setData(visitors);
        task.deliverResult(result);
    }
}
