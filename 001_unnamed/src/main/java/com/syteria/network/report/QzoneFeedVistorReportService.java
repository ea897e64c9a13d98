package com.syteria.network.report;

import NS_MOBILE_EXTRA.s_visit_record;

import android.view.View;

import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.feed.business.model.BusinessFeedData;
import com.syteria.feed.business.model.CellFeedCommInfo;

import cooperation.qzone.model.PhotoParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Visits of other users' content (a feed opened, played, its photos viewed, a feed seen in the
 * list): each becomes a visit record (the app of the content, its owner, its id and the kind of
 * visit), kept until a batch is full or flushed, and then sent to the server with a
 * QzoneFeedVisitorRptRequest so that the owners see who visited.
 */
public class QzoneFeedVistorReportService {
    /** Kinds of visit (the record's sub id). */
    public static final int VISIT_EXPOSURE = 1;
    public static final int VISIT_VIEW = 2;
    public static final int VISIT_PHOTO = 3;
    public static final int VISIT_PLAY = 4;
    public static final int VISIT_DETAIL = 5;

    private static final int BATCH_SIZE = 20;
    private static final int TASK_TYPE = 0;

    private static volatile QzoneFeedVistorReportService instance;

    private final ArrayList<s_visit_record> pending = new ArrayList<s_visit_record>();

    public static QzoneFeedVistorReportService getInstance() {
        if (instance == null) {
            synchronized (QzoneFeedVistorReportService.class) {
                if (instance == null) {
                    instance = new QzoneFeedVistorReportService();
                }
            }
        }
        return instance;
    }

    private QzoneFeedVistorReportService() {
    }

    /** A visit of a feed of the given kind. */
    public void report(BusinessFeedData feed, int visitType) {
        if (feed == null) {
            return;
        }
        CellFeedCommInfo comm = feed.getFeedCommInfo();
        long owner = feed.user == null ? 0L : feed.user.uin;
        String srcId = comm != null && comm.ugcKey != null ? comm.ugcKey : feed.ugcKey;
        add(comm == null ? 0 : comm.appId, owner, srcId, visitType);
    }

    /** The same for a feed of the feed screens' model. */
    public void report(com.syteria.proxy.feedcomponent.model.BusinessFeedData feed, int visitType) {
        if (feed == null) {
            return;
        }
        com.syteria.proxy.feedcomponent.model.CellFeedCommInfo comm = feed.getFeedCommInfo();
        long owner = feed.getUser() == null ? 0L : feed.getUser().uin;
        add(comm == null ? 0 : comm.appId, owner, comm == null ? null : comm.ugcKey, visitType);
    }

    /** The other name of report. */
    public void reportFeedAction(com.syteria.proxy.feedcomponent.model.BusinessFeedData feed, int visitType) {
        report(feed, visitType);
    }

    /** The same for a feed of the feed screens' model. */
    public void reportExposure(com.syteria.proxy.feedcomponent.model.BusinessFeedData feed, View view) {
        if (view == null || view.getVisibility() == View.VISIBLE) {
            report(feed, VISIT_EXPOSURE);
        }
    }

    /** A feed seen in the list. */
    public void reportExposure(BusinessFeedData feed, View view) {
        if (view == null || view.getVisibility() == View.VISIBLE) {
            report(feed, VISIT_EXPOSURE);
        }
    }

    /** A feed view shown again (recycled for another position): the feed it holds counts as seen. */
    public void reportView(View view) {
        if (view != null && view.getTag() instanceof BusinessFeedData) {
            report((BusinessFeedData) view.getTag(), VISIT_VIEW);
        }
    }

    /** A photo of an album or feed viewed in the picture viewer. */
    public void reportPhotoView(PhotoParam param, List photos, int position) {
        if (param == null || photos == null || position < 0 || position >= photos.size()) {
            return;
        }
        add(param.appId, param.ownerUin, param.cellId, VISIT_PHOTO);
    }

    private void add(int appId, long ownerUin, String srcId, int visitType) {
        s_visit_record record = new s_visit_record();
        record.appid = appId;
        record.fuin = ownerUin;
        record.srcId = srcId == null ? "" : srcId;
        record.subid = visitType;
        boolean full;
        synchronized (pending) {
            pending.add(record);
            full = pending.size() >= BATCH_SIZE;
        }
        if (full) {
            reportVisitors();
        }
    }

    /** Sends the visits kept so far. */
    public void reportVisitors() {
        ArrayList<s_visit_record> batch;
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            batch = new ArrayList<s_visit_record>(pending);
            pending.clear();
        }
        QZoneTask task = new QZoneTask(new QzoneFeedVisitorRptRequest(batch), null, null, TASK_TYPE);
        QZoneBusinessLooper.getInstance().runTask(task);
    }

    /** The other name of reportVisitors. */
    public void flush() {
        reportVisitors();
    }
}
