package com.syteria.common.business.service;

import android.os.Handler;

import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;

import common.config.service.QzoneConfig;

/**
 * Sharing a feed, an album or a photo outside the app: it asks the server for the item's share
 * link (the "getShareUrl" command) and hands the answer to the screen's handler as result 999979,
 * whose data is the link.
 */
public class OutSiteShareService implements IQZoneServiceListener {

    private static final String TAG = "OutSiteShareService";
    public static final String COMMAND = "getShareUrl";
    /** The result the screen's handler gets; data is the link. */
    public static final int RESULT_SHARE_URL = 999979;

    private static final OutSiteShareService INSTANCE = new OutSiteShareService();

    private volatile Handler handler;

    private OutSiteShareService() {
    }

    public static OutSiteShareService getInstance() {
        return INSTANCE;
    }

    /** The handler results go to when a request names none. */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** How an owner's feed is shared: 0 through the host's own share, else through the link. */
    public int getShareType() {
        return QzoneConfig.getInstance().getConfig("QZoneSetting", "OutSiteShareType", 0);
    }

    /** Asks for the share link of an item (a feed cell, an album or a photo). */
    public void requestShareUrl(Handler target, int appId, int shareType, String cellId, String key, String lloc,
            String busiParam) {
        QZoneRequest request = new QZoneRequest(COMMAND, true);
        request.addParameter("appid", Integer.valueOf(appId));
        request.addParameter("sharetype", Integer.valueOf(shareType));
        if (cellId != null) {
            request.addParameter("cellid", cellId);
        }
        if (key != null) {
            request.addParameter("key", key);
        }
        if (lloc != null) {
            request.addParameter("lloc", lloc);
        }
        if (busiParam != null) {
            request.addParameter("busiparam", busiParam);
        }
        QZoneTask task = new QZoneTask(request, target != null ? target : handler, this, RESULT_SHARE_URL);
        QZoneBusinessService.getInstance().getLooper().postTask(task);
    }

    public void share(Handler target, int appId, int shareType, String cellId, String albumId, String lloc,
            String busiParam) {
        requestShareUrl(target, appId, shareType, cellId, albumId, lloc, busiParam);
    }

    @Override
    public void onTaskResponse(QZoneTask task) {
        QZoneResult result = task.createResult(RESULT_SHARE_URL);
        Object url = task.uniAttribute != null ? task.uniAttribute.get("url") : null;
        result.setData(url instanceof String ? url : null);
        result.setSucceed(task.isSuccess() && url instanceof String);
        task.deliverResult(result);
    }

    /** The link came back: without one the user is told the share failed. */
    public void handleShareResult(QZoneResult result) {
        if (result == null || !result.getSucceed() || !(result.getData() instanceof String)) {
            QZLog.w(TAG, "no share url");
            ToastUtil.show(result != null && result.getMessage() != null && result.getMessage().length() > 0
                    ? result.getMessage() : "\u83b7\u53d6\u5206\u4eab\u94fe\u63a5\u5931\u8d25", ToastUtil.TYPE_FAIL);
        }
    }
}
