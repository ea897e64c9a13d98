/*
 * Turns VideoRecommendInfo objects into flat string maps for reporting, and posts report events to
 * one background Handler. Each reportX method wraps the info in a Message tagged with its own
 * event code and posts it right away. It then posts a delayed flush message. The handler created
 * by getHandler is shared by these posts and by sendReportBatch, which hands a list of maps and
 * that handler to QZoneVideoCheckService. The static cachedReports list is exposed as is through
 * getReportList.
 */
package com.syteria.commoncode.module.videorecommend;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.commoncode.module.videorecommend.model.VideoRecommendInfo;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.video.service.QZoneVideoCheckService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mqq.app.MobileQQ;

import unnamed.VideoFloatHandler;

public class VideoFloatReport {
    private static final String CLIENT_REPORT_CMD = "update.ClientReport";
    /**
     * Static and shared by all callers; getReportList returns this same list object, not a copy,
     * so any change a caller makes through it is visible everywhere.
     */
    private static ArrayList<Map<String,String>> cachedReports = new ArrayList();
    private static Handler handler = null;
    /**
     * Message.what codes: one flush code and one code per event type (expose, click, show, skip).
     * All the values differ, so messages sent to the shared handler can be told apart by their
     * code.
     */
    private static final int MSG_FLUSH_REPORT = 60000;
    private static final int MSG_TYPE_CLICK = 60004;
    private static final int MSG_TYPE_EXPOSE = 60003;
    private static final int MSG_TYPE_SHOW = 60005;
    private static final int MSG_TYPE_SKIP = 60006;
    private static final int REPORT_DELAY_MS = 3000;
    private static final String TAG = VideoFloatReport.class.getSimpleName();

    /**
     * When NotDoVerifyClasses.sForceLoadMobileQQ is set, naming MobileQQ.class makes the runtime
     * load that class; the returned name is discarded. The same step appears in the other
     * no-argument constructors below.
     */
    public VideoFloatReport() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static ArrayList getReportList() {
        return cachedReports;
    }

    /**
     * Public entry to buildReportMap; reportType becomes the report_type value, e.g. 5 gives "5".
     */
    public static Map getReportMap(VideoRecommendInfo info, int reportType) {
        return buildReportMap(info, reportType);
    }

    public static void reportBatch(ArrayList reportList) {
        sendReportBatch(reportList);
    }

    /**
     * Created on first use and reused afterwards; it runs on the looper QzoneHandlerThreadFactory
     * returns for "BackGround_HandlerThread".
     */
    private static Handler getHandler() {
        if (handler == null) {
            handler = new VideoFloatHandler(QzoneHandlerThreadFactory.getHandlerThreadLooper("BackGround_HandlerThread"));
        }
        return handler;
    }

    private static void sendReportBatch(ArrayList<Map<String, String>> list) {
        // A null list sends nothing.
        if (list != null) {
            QZoneVideoCheckService.getInstance().checkVideoList(list, getHandler());
        }
    }

    public static void reportClick(VideoRecommendInfo recommendInfo) {
        Message msg = Message.obtain();
        msg.obj = recommendInfo;
        msg.what = MSG_TYPE_CLICK;
        // Every report call queues its event at once and also schedules another flush 3000 ms
        // later.
        getHandler().sendMessage(msg);
        getHandler().sendEmptyMessageDelayed(MSG_FLUSH_REPORT, REPORT_DELAY_MS);
    }

    /**
     * Same sequence as reportClick, tagged MSG_TYPE_EXPOSE; reportSkip and reportShow below differ
     * only in their tag.
     */
    public static void reportExpose(VideoRecommendInfo recommendInfo) {
        Message msg = Message.obtain();
        msg.obj = recommendInfo;
        msg.what = MSG_TYPE_EXPOSE;
        getHandler().sendMessage(msg);
        getHandler().sendEmptyMessageDelayed(MSG_FLUSH_REPORT, REPORT_DELAY_MS);
    }

    public static void reportSkip(VideoRecommendInfo recommendInfo) {
        Message msg = Message.obtain();
        msg.obj = recommendInfo;
        msg.what = MSG_TYPE_SKIP;
        getHandler().sendMessage(msg);
        getHandler().sendEmptyMessageDelayed(MSG_FLUSH_REPORT, REPORT_DELAY_MS);
    }

    public static void reportShow(VideoRecommendInfo recommendInfo) {
        Message msg = Message.obtain();
        msg.obj = recommendInfo;
        msg.what = MSG_TYPE_SHOW;
        getHandler().sendMessage(msg);
        getHandler().sendEmptyMessageDelayed(MSG_FLUSH_REPORT, REPORT_DELAY_MS);
    }

    /**
     * Requires non-null info, mCellIdInfo and mFeedCommInfo, which are read without checks. A
     * missing user, cell id, video or feed key becomes "". The status argument is written as
     * report_type, and scene is always "4".
     */
    private static Map<String, String> buildReportMap(VideoRecommendInfo recommendInfo, int status) {
        Map<String, String> reportMap = new HashMap();
        reportMap.put("uin", recommendInfo.mCellUserInfo == null ? "" : String.valueOf(recommendInfo.mCellUserInfo.getUser().uin));
        reportMap.put("tid", recommendInfo.mCellIdInfo.cellId == null ? "" : recommendInfo.mCellIdInfo.cellId);
        reportMap.put("video_url", recommendInfo.mCellVideoInfo == null ? "" : recommendInfo.mCellVideoInfo.videoUrl);
        reportMap.put("appid", String.valueOf(recommendInfo.mFeedCommInfo.appId));
        reportMap.put("feeds_key", recommendInfo.mFeedCommInfo.feedKey == null ? "" : recommendInfo.mFeedCommInfo.feedKey);
        reportMap.put("report_type", String.valueOf(status));
        // ad_pos falls back to "-1" when the operation info, its busiParam map or the entry at key
        // 93 is missing or empty; an entry of "2" would be copied as "2".
        if (recommendInfo.mCellOperationInfo == null || recommendInfo.mCellOperationInfo.busiParam == null || TextUtils.isEmpty((CharSequence) recommendInfo.mCellOperationInfo.busiParam.get(new Integer(93)))) {
            reportMap.put("ad_pos", String.valueOf(-1));
        } else {
            reportMap.put("ad_pos", (String) recommendInfo.mCellOperationInfo.busiParam.get(new Integer(93)));
        }
        reportMap.put("scene", String.valueOf(4));
        return reportMap;
    }

    /**
     * Unlike buildReportMap it takes no status, so no report_type key is written, and a null info
     * yields an empty map. mCellIdInfo must still be non-null when info is present.
     */
    public static Map<String, String> buildSafeReportMap(VideoRecommendInfo info) {
        Map<String, String> reportMap = new HashMap();
        if (info == null) {
            return reportMap;
        }
        reportMap.put("uin", info.mCellUserInfo == null ? "" : String.valueOf(info.mCellUserInfo.getUser().uin));
        reportMap.put("tid", info.mCellIdInfo.cellId == null ? "" : info.mCellIdInfo.cellId);
        reportMap.put("video_url", info.mCellVideoInfo == null ? "" : info.mCellVideoInfo.videoUrl);
        String str = "appid";
        // A null mFeedCommInfo gives appid "", since String.valueOf of the empty string is "";
        // otherwise appId 311, for example, gives "311".
        Object obj = info.mFeedCommInfo == null ? "" : Integer.valueOf(info.mFeedCommInfo.appId);
        reportMap.put(str, String.valueOf(obj));
        String str2 = "feeds_key";
        // str held the key "appid" above and is reused here to hold the feeds_key value, which is
        // "" when the feed info or its key is null.
        if (info.mFeedCommInfo == null || info.mFeedCommInfo.feedKey == null) {
            str = "";
        } else {
            str = info.mFeedCommInfo.feedKey;
        }
        reportMap.put(str2, str);
        // If the operation info or busiParam is null, no ad_pos key is written at all, whereas
        // buildReportMap writes "-1". Here only a present but empty entry at key 93 gives "-1".
        if (!(info.mCellOperationInfo == null || info.mCellOperationInfo.busiParam == null)) {
            if (TextUtils.isEmpty((CharSequence) info.mCellOperationInfo.busiParam.get(new Integer(93)))) {
                reportMap.put("ad_pos", String.valueOf(-1));
            } else {
                reportMap.put("ad_pos", (String) info.mCellOperationInfo.busiParam.get(new Integer(93)));
            }
        }
        reportMap.put("scene", String.valueOf(4));
        return reportMap;
    }
}
