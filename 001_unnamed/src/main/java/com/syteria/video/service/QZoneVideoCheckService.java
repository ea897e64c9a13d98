package com.syteria.video.service;

import NS_MOBILE_VIDEO.UrlInput;
import NS_MOBILE_VIDEO.UrlRsp;
import NS_MOBILE_VIDEO.check_video_illegal_rsp;

import android.os.Bundle;
import android.os.Handler;

import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.commoncode.module.videorecommend.model.QZoneVideoLegalityRequest;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.qzoneplayer.video.onVideoIllegalCallback;

import java.util.ArrayList;
import java.util.Map;

/**
 * Checks with the server whether video urls may still be played (an illegal video is told to the
 * caller's callback with the server's status and message), sends the recommended-video float
 * reports, and answers vkey renewals of expired video urls.
 */
public class QZoneVideoCheckService implements IQZoneServiceListener {
    private static final String TAG = "QZoneVideoCheckService";

    /** Result code of a vkey renewal (its data: a Bundle with "retryUrl"). */
    public static final int WHAT_CHANGE_VKEY = 1000110;
    /** Result code of a float-layer report batch. */
    public static final int WHAT_REPORT_LIST = 1000111;

    private static final int TASK_CHECK_URLS = 1;
    private static final int TASK_REPORT_LIST = 2;
    private static final String EXTRA_CALLBACK = "illegal_callback";
    /** Report type of the float-layer reports in the client-report request. */
    private static final int REPORT_TYPE_VIDEO_FLOAT = 6;

    private static volatile QZoneVideoCheckService instance;

    public static QZoneVideoCheckService getInstance() {
        if (instance == null) {
            synchronized (QZoneVideoCheckService.class) {
                if (instance == null) {
                    instance = new QZoneVideoCheckService();
                }
            }
        }
        return instance;
    }

    /** Asks whether each url may be played; each one the server refuses goes to callback. */
    public void checkVideoUrls(ArrayList<UrlInput> urls, onVideoIllegalCallback callback) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        QZoneTask task = new QZoneTask(new QZoneVideoLegalityRequest(urls), null, this, TASK_CHECK_URLS);
        task.putExtra(EXTRA_CALLBACK, callback);
        QZoneBusinessService.getInstance().postTask(task);
    }

    /** Sends the float-layer reports (one parameter map each); the outcome goes to handler. */
    public void checkVideoList(ArrayList<Map<String, String>> reports, Handler handler) {
        ArrayList<String> items = new ArrayList<String>();
        if (reports != null) {
            for (Map<String, String> params : reports) {
                if (params == null || params.isEmpty()) {
                    continue;
                }
                StringBuilder line = new StringBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (line.length() > 0) {
                        line.append('&');
                    }
                    line.append(e.getKey()).append('=').append(e.getValue());
                }
                items.add(line.toString());
            }
        }
        if (items.isEmpty()) {
            return;
        }
        QZoneClientReportRequest request = new QZoneClientReportRequest(REPORT_TYPE_VIDEO_FLOAT, items);
        QZoneBusinessService.getInstance().postTask(new QZoneTask(request, handler, this, TASK_REPORT_LIST));
    }

    /**
     * Renews the vkey of an expired video url. No renewal request stands in this client's protocol,
     * so the answer (under 1000110, data a Bundle whose "retryUrl" is null) says the renewal failed
     * and the player keeps to its own retry.
     */
    public void changeVkey(String originUrl, Handler handler) {
        QZLog.w(TAG, "no vkey renewal for " + originUrl);
        QZoneResult result = new QZoneResult(WHAT_CHANGE_VKEY);
        Bundle data = new Bundle();
        data.putString("originUrl", originUrl);
        data.putString("retryUrl", null);
        result.setData(data);
        result.setSucceed(false);
        if (handler != null) {
            result.sendToHandler(handler);
        }
    }

    @Override
    public void onTaskResponse(QZoneTask task) {
        switch (task.type) {
            case TASK_CHECK_URLS:
                onCheckResponse(task);
                break;
            case TASK_REPORT_LIST:
                task.deliverResult(task.createResult(WHAT_REPORT_LIST));
                break;
            default:
                break;
        }
    }

    private void onCheckResponse(QZoneTask task) {
        onVideoIllegalCallback callback = (onVideoIllegalCallback) task.getExtra(EXTRA_CALLBACK);
        if (!task.isSuccess()) {
            QZLog.w(TAG, "video check failed, code " + task.errorCode);
            return;
        }
        check_video_illegal_rsp rsp = ((QZoneVideoLegalityRequest) task.request).getResponse();
        if (rsp == null || rsp.video_urls == null || callback == null) {
            return;
        }
        for (Map.Entry<String, UrlRsp> entry : rsp.video_urls.entrySet()) {
            UrlRsp urlRsp = entry.getValue();
            if (urlRsp != null && urlRsp.code != 0) {
                callback.onVideoIllegal(entry.getKey(), urlRsp.code, rsp.illegal_msg);
            }
        }
    }
}
