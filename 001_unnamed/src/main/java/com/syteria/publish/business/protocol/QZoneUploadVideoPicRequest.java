/*
 * Wraps one video file in a single upload task built from UploadVideoObject and submits it to the
 * upload service. The task is built on each call to upload, using the callback held at that
 * moment, so setCallback must come before upload to take effect. cancel stops that task, and
 * sendResponse reports the outcome through the inherited listener.
 */
package com.syteria.publish.business.protocol;

import com.syteria.common.protocol.request.QzoneUploadRequest;
import FileUpload.UploadVideoInfoRsp;

import com.qq.jce.wup.UniAttribute;
import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.task.UploadVideoObject;
import com.tencent.upload.uinterface.IUploadService;
import com.tencent.upload.uinterface.IUploadTaskCallback;
import com.tencent.upload.uinterface.data.VideoUploadTask;

import mqq.app.MobileQQ;

import unnamed.VideoUploadCallback;

public class QZoneUploadVideoPicRequest extends QzoneUploadRequest
{
    private static final String TAG = QZoneUploadVideoPicRequest.class.getSimpleName();
    // 上传视频的业务类型
    private int iBusinessType;
    // 启动上传任务
    private VideoUploadTask mVideoUploadTask;
    // 上传状态回调
    private IUploadTaskCallback callback;

    // 上传的视频信息
    public UploadVideoObject mVideoInfo;
    // 上传时间戳
    private long timeStamp;
    // 进度回调时间戳
    public long mProgressTime;
    // 批量上传id
    private long batchId;

    private byte[] vdata;

    /**
     * Creates the default VideoUploadCallback before any upload; the business refer and task state
     * go into inherited fields.
     */
    public QZoneUploadVideoPicRequest(UploadVideoObject videoinfo, long timestamp, long batchId, int iBusiType, byte[] data, String mBusinessRefer, String mTaskState)
    {
        super((String) null);
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
        callback = new VideoUploadCallback(this);
        mVideoInfo = videoinfo;
        // 上传时间戳
        this.timeStamp = timestamp;
        // 批量上传id
        this.batchId = batchId;
        this.businessRefer = mBusinessRefer;
        this.uploadAction = mTaskState;
        iBusinessType = iBusiType;
        vdata = data;
    }

    public IUploadTaskCallback getCallback()
    {
        return callback;
    }

    public void setCallback(IUploadTaskCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void upload(byte[] data)
    {
        initTaskAdapter(data);
        // 上传
        submitTask(mVideoUploadTask);
    }

    /**
     * 初始化上传任务的信息
     */
    private void initTaskAdapter(byte[] data)
    {
        // A new task replaces any earlier one, so cancel only ever targets the most recent upload.
        mVideoUploadTask = new VideoUploadTask(mVideoInfo.getIsNew());
        mVideoUploadTask.flowId = generateTaskId((int) batchId, mVideoInfo.getFilePath());
        mVideoUploadTask.iUin = LoginData.getInstance().getUin();
        mVideoUploadTask.sRefer = "mqq";
        mVideoUploadTask.iLoginType = 6;
        mVideoUploadTask.vLoginData = data;
        mVideoUploadTask.uploadFilePath = mVideoInfo.getFilePath();
        mVideoUploadTask.md5 = mVideoInfo.getFileMd5();
        mVideoUploadTask.sTitle = mVideoInfo.getTitle();
        mVideoUploadTask.sDesc = mVideoInfo.getDesc();
        mVideoUploadTask.iFlag = mVideoInfo.getFlag();
        mVideoUploadTask.sCoverUrl = mVideoInfo.getCoverUrl();
        // The duration is narrowed to int, dropping any bits above 32.
        mVideoUploadTask.iPlayTime = (int) mVideoInfo.getDuration();
        mVideoUploadTask.iUploadTime = timeStamp;
        mVideoUploadTask.uploadTaskCallback = callback;
        mVideoUploadTask.iBusiNessType = iBusinessType;
        mVideoUploadTask.vBusiNessData = vdata;

        //是否上传原始视频
        mVideoUploadTask.iIsOriginalVideo = mVideoInfo
                .getIsUploadOrigin();

        mVideoUploadTask.iIsFormatF20 = mVideoInfo.getHasCompressed();
    }

    @Override
    public boolean cancel()
    {
        if (mVideoUploadTask != null) return IUploadService.UploadServiceCreator.getInstance().cancel(mVideoUploadTask);
        // Before upload has built a task there is nothing to cancel, so false is returned.
        return false;
    }

    public final void sendResponse(int replyCode, UploadVideoInfoRsp response, String reason)
    {
        UniAttribute result = new UniAttribute();
        result.setEncodeName("utf8");
        // ReplyCode is normalized to 0 or -1, while the listener still receives the raw code; the
        // server response is added only when present.
        result.put("ReplyCode", replyCode == 0 ? 0 : -1);
        result.put("StrResult", replyCode == 0 ? "success" : "fail");

        if (response != null) result.put("response", response);
        mListner.onProtocolResult(result, replyCode, replyCode, reason);
    }

    @Override
    public long getFakeSize()
    {
        // Reports the real video size from the video info rather than an estimate, or 0 when there
        // is none.
        return null == mVideoInfo ? 0 : mVideoInfo.getSize();
    }
}
