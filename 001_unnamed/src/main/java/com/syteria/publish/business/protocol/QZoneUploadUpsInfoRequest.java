/*
 * Builds an image upload task from the constructor settings plus the login bytes passed to upload,
 * submits it, and turns an upload result into a UniAttribute handed to the inherited listener.
 * Only upload creates uploadTask, so cancelUpload does nothing useful before it. buildUploadTask
 * attaches an UpsInfoUploadCallback built with this request, and onUploadResult packs its code and
 * result. The static get and set methods take the request as an argument. They expose taskId,
 * sequenceId, sessionTag, the inherited queue listener and the publish queue singleton.
 */
package com.syteria.publish.business.protocol;

import FileUpload.UploadUpsInfoRsp;

import com.qq.jce.wup.UniAttribute;
import com.syteria.common.account.LoginData;
import com.syteria.common.protocol.request.QzoneUploadRequest;
import com.syteria.publish.task.IUploadQueueListener;
import com.syteria.publish.business.QZonePublishQueue;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.upload.uinterface.IUploadService;
import com.tencent.upload.uinterface.data.UpsImageUploadResult;
import com.tencent.upload.uinterface.data.UpsImageUploadTask;

import unnamed.UpsInfoUploadCallback;

public class QZoneUploadUpsInfoRequest extends QzoneUploadRequest
{
    /**
     * Starts at -1, so getTaskId returns -1 until setTaskId has stored a value.
     */
    private long taskId = -1L;

    /**
     * uploadFilePath and fileKey both receive the constructor's last argument. fileKey is used
     * only to seed the flow id here, because generateFileId ignores what it is given.
     */
    private String uploadFilePath;
    private byte[] busiData;
    /**
     * When true, the task's iUploadType becomes 2, otherwise 0; keepRaw is likewise sent as 1 or
     * 0.
     */
    private boolean uploadOriginal;
    private boolean keepRaw;
    private int uploadMode;
    private String businessId;
    private String fileKey;
    /**
     * sequenceId starts at 0 and changes only through setSequenceId. sessionTag has no setter in
     * this class, so it stays the empty string.
     */
    private long sequenceId = 0L;
    private String sessionTag = "";
    /**
     * Null until the first upload call, and replaced by each later call. cancelUpload therefore
     * acts only on the most recent task.
     */
    public UpsImageUploadTask uploadTask;

    public QZoneUploadUpsInfoRequest(String businessId, int uploadMode, boolean uploadOriginal, boolean keepRaw, byte[] busiData, String paramString2)
    {
        super((String) null);
        this.uploadFilePath = paramString2;
        this.businessId = businessId;
        this.uploadMode = uploadMode;
        this.uploadOriginal = uploadOriginal;
        this.keepRaw = keepRaw;
        this.busiData = busiData;
        this.fileKey = paramString2;
    }

    @Override
    public String getCmdString()
    {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelr84haLwyvkUQD2lq5C8Pg9w8b+tq7myah6NLe4aEU1k0Wo+5L72979M=",
                0);
        // Returns the four-character text "null", not a null reference.
        return "null";
    }

    @Override
    public String getServiceName()
    {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelr84haLwyvkUQD2lq5C8Pg9w8b+tq7myah8jNkhkj2Jkj+HulwOPFi3pgNRkEvpwo2y7CGq1gjpVH",
                0);
        return getDefaultServiceName();
    }

    public boolean needCompress()
    {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelr84haLwyvkUQD2lq5C8Pg9w8b+tq7myah8F6rZxgTXVjj35pN6nd7dguwhqtYI6VRw==",
                0);
        // Takes no input and returns false on every call.
        return false;
    }

    @Override
    public void upload(byte[] paramArrayOfByte)
    {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelr84haLwyvkUQD2lq5C8Pg9w8b+tq7myah1tXumcpigh18QaQXBqRbtYuwhqtYI6VRw==",
                0);
        // Must run before submitTask, because submitTask is handed this.uploadTask, which
        // buildUploadTask has just replaced.
        buildUploadTask(paramArrayOfByte);
        submitTask(this.uploadTask);
    }

    /**
     * Appends the current time in milliseconds to the key and hashes the result; a null key hashes
     * the timestamp alone. For example, key "a" at time 1000 hashes "a1000". The same key within
     * the same millisecond gives the same id.
     */
    protected static int generateFlowId(String paramString)
    {
        if (paramString == null)
            paramString = "";
        return (paramString + System.currentTimeMillis())
                .hashCode();
    }

    private void buildUploadTask(byte[] paramArrayOfByte)
    {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelr84haLwyvkUQD2lq5C8Pg9w8b+tq7myah0RKtDugmt2i7qbKCh4H6QwNNKRHNgmlDp4rwPz+MVS9",
                0);
        // A new task on every call, so fields from an earlier upload never carry over.
        this.uploadTask = new UpsImageUploadTask(false);
        this.uploadTask.iUin = LoginData.getInstance().getUin();
        this.uploadTask.sRefer = "mqq";
        this.uploadTask.iLoginType = 6;
        // The bytes given to upload are stored as the task's login data without being copied here.
        this.uploadTask.vLoginData = paramArrayOfByte;
        this.uploadTask.flowId = generateFlowId(this.fileKey);
        this.uploadTask.keepRaw = (this.keepRaw ? 1 : 0);
        this.uploadTask.sBusinessId = this.businessId;
        this.uploadTask.iUploadType = (this.uploadOriginal ? 2 : 0);
        this.uploadTask.dataType = 2;
        // Built from the uin followed by the millisecond time, e.g. uin 12345 at time 1000 gives
        // "123451000"; the fileKey argument plays no part.
        this.uploadTask.fileId = generateFileId(this.fileKey);
        this.uploadTask.vBusiNessData = this.busiData;
        this.uploadTask.uploadFilePath = this.uploadFilePath;
        // The callback receives this request, which is how results and the static accessors reach
        // back to it.
        this.uploadTask.uploadTaskCallback = new UpsInfoUploadCallback(this);
    }

    /**
     * A null result is answered without a "response". Code 0 is reported as ReplyCode 0 with
     * "success"; any other code gives -1 with "fail". The raw code is passed through twice
     * unchanged.
     */
    public void onUploadResult(int paramInt, UpsImageUploadResult paramUpsImageUploadResult, String paramString)
    {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelr84haLwyvkUQD2lq5C8Pg9w8b+tq7myah11WxGzcx91mtQhlZIPKhvjNWTNmdMD/ZKaSx0Kh27ARqvXSMYG1vfaVX3W2n3SMTZ4rwPz+MVS9",
                0);
        if (paramUpsImageUploadResult != null) {
            // rsp is replaced on every non-null result and is the object put under
            // "response".
            this.rsp = new UploadUpsInfoRsp(paramUpsImageUploadResult.dataType, paramUpsImageUploadResult.vBusiNessData, paramUpsImageUploadResult.url, paramUpsImageUploadResult.rawWidth, paramUpsImageUploadResult.rawHeight, paramUpsImageUploadResult.photoType);
        }
        UniAttribute localUniAttribute = new UniAttribute();
        localUniAttribute.setEncodeName("utf8");
        localUniAttribute.put("ReplyCode", paramInt == 0 ? 0 : -1);
        localUniAttribute.put("StrResult", paramInt == 0 ? "success" : "fail");
        // Set to true on every result, success or failure.
        localUniAttribute.put("isUseNew", Boolean.valueOf(true));
        if (paramUpsImageUploadResult != null)
            localUniAttribute.put("response", this.rsp);
        this.mListner.onProtocolResult(localUniAttribute, paramInt, paramInt, paramString);
    }

    public boolean cancelUpload()
    {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelr84haLwyvkUQD2lq5C8Pg9w8b+tq7myah46tipLALAVm6FDPXIBsqJE=",
                0);
        // Without a task the method answers false and never contacts the upload service; otherwise
        // it returns whatever the service's cancel reports.
        if (this.uploadTask != null) {
            return IUploadService.UploadServiceCreator.getInstance().cancel(this.uploadTask);
        }
        return false;
    }

    private String generateFileId(String paramString)
    {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelr84haLwyvkUQD2lq5C8Pg9w8b+tq7myah3D8eGhjtqSqQCp+IwE0aksEyGUwOrRn/yAC+ozgzFfWLsIarWCOlUc=",
                0);
        // The parameter is ignored; the id depends only on the logged-in uin and the clock.
        return "" + LoginData.getInstance().getUin() + System.currentTimeMillis();
    }

    // Static accessors used by the upload task callback.

    public static long getTaskId(QZoneUploadUpsInfoRequest paramQZoneUploadUpsInfoRequest)
    {
        return paramQZoneUploadUpsInfoRequest.taskId;
    }

    /**
     * Returns the stored value, so the caller can use it in the same expression.
     */
    public static long setTaskId(QZoneUploadUpsInfoRequest paramQZoneUploadUpsInfoRequest, long paramLong)
    {
        paramQZoneUploadUpsInfoRequest.taskId = paramLong;
        return paramLong;
    }

    /**
     * This and every numbered getUploadQueueListener/getPublishQueueListener variant read the same
     * two things: the task (mUploadQueueListener) and the app's publish queue. The variants differ
     * only by name.
     */
    public static IUploadQueueListener getUploadQueueListener(QZoneUploadUpsInfoRequest paramQZoneUploadUpsInfoRequest)
    {
        return paramQZoneUploadUpsInfoRequest.mUploadQueueListener;
    }

    /**
     * The argument is not read; the singleton publish queue is returned whichever request is
     * passed.
     */
    public static QZonePublishQueue getPublishQueueListener(QZoneUploadUpsInfoRequest paramQZoneUploadUpsInfoRequest)
    {
        return QZonePublishQueue.getInstance();
    }

    public static String getSessionTag(QZoneUploadUpsInfoRequest paramQZoneUploadUpsInfoRequest)
    {
        return paramQZoneUploadUpsInfoRequest.sessionTag;
    }

    public static long getSequenceId(QZoneUploadUpsInfoRequest paramQZoneUploadUpsInfoRequest)
    {
        return paramQZoneUploadUpsInfoRequest.sequenceId;
    }

    public static long setSequenceId(QZoneUploadUpsInfoRequest paramQZoneUploadUpsInfoRequest, long paramLong)
    {
        paramQZoneUploadUpsInfoRequest.sequenceId = paramLong;
        return paramLong;
    }

    public static IUploadQueueListener getUploadQueueListener2(QZoneUploadUpsInfoRequest paramQZoneUploadUpsInfoRequest)
    {
        return paramQZoneUploadUpsInfoRequest.mUploadQueueListener;
    }

    public static QZonePublishQueue getPublishQueueListener2(QZoneUploadUpsInfoRequest paramQZoneUploadUpsInfoRequest)
    {
        return QZonePublishQueue.getInstance();
    }

    public static IUploadQueueListener getUploadQueueListener3(QZoneUploadUpsInfoRequest paramQZoneUploadUpsInfoRequest)
    {
        return paramQZoneUploadUpsInfoRequest.mUploadQueueListener;
    }

    public static QZonePublishQueue getPublishQueueListener3(QZoneUploadUpsInfoRequest paramQZoneUploadUpsInfoRequest)
    {
        return QZonePublishQueue.getInstance();
    }

    public static IUploadQueueListener getUploadQueueListener4(QZoneUploadUpsInfoRequest paramQZoneUploadUpsInfoRequest)
    {
        return paramQZoneUploadUpsInfoRequest.mUploadQueueListener;
    }

    public static QZonePublishQueue getPublishQueueListener4(QZoneUploadUpsInfoRequest paramQZoneUploadUpsInfoRequest)
    {
        return QZonePublishQueue.getInstance();
    }

    public static IUploadQueueListener getUploadQueueListener5(QZoneUploadUpsInfoRequest paramQZoneUploadUpsInfoRequest)
    {
        return paramQZoneUploadUpsInfoRequest.mUploadQueueListener;
    }

    public static QZonePublishQueue getPublishQueueListener5(QZoneUploadUpsInfoRequest paramQZoneUploadUpsInfoRequest)
    {
        return QZonePublishQueue.getInstance();
    }

    public static IUploadQueueListener getUploadQueueListener6(QZoneUploadUpsInfoRequest paramQZoneUploadUpsInfoRequest)
    {
        return paramQZoneUploadUpsInfoRequest.mUploadQueueListener;
    }

    public static QZonePublishQueue getPublishQueueListener6(QZoneUploadUpsInfoRequest paramQZoneUploadUpsInfoRequest)
    {
        return QZonePublishQueue.getInstance();
    }

    public static IUploadQueueListener getUploadQueueListener7(QZoneUploadUpsInfoRequest paramQZoneUploadUpsInfoRequest)
    {
        return paramQZoneUploadUpsInfoRequest.mUploadQueueListener;
    }

    public static QZonePublishQueue getPublishQueueListener7(QZoneUploadUpsInfoRequest paramQZoneUploadUpsInfoRequest)
    {
        return QZonePublishQueue.getInstance();
    }

    public static IUploadQueueListener getUploadQueueListener8(QZoneUploadUpsInfoRequest paramQZoneUploadUpsInfoRequest)
    {
        return paramQZoneUploadUpsInfoRequest.mUploadQueueListener;
    }

    public static QZonePublishQueue getPublishQueueListener8(QZoneUploadUpsInfoRequest paramQZoneUploadUpsInfoRequest)
    {
        return QZonePublishQueue.getInstance();
    }

    public static IUploadQueueListener getUploadQueueListener9(QZoneUploadUpsInfoRequest paramQZoneUploadUpsInfoRequest)
    {
        return paramQZoneUploadUpsInfoRequest.mUploadQueueListener;
    }

    public static QZonePublishQueue getPublishQueueListener9(QZoneUploadUpsInfoRequest paramQZoneUploadUpsInfoRequest)
    {
        return QZonePublishQueue.getInstance();
    }

    /**
     * Variants 10 to 12 exist only for the listener and have no publish queue counterpart.
     */
    public static IUploadQueueListener getUploadQueueListener10(QZoneUploadUpsInfoRequest paramQZoneUploadUpsInfoRequest)
    {
        return paramQZoneUploadUpsInfoRequest.mUploadQueueListener;
    }

    public static IUploadQueueListener getUploadQueueListener11(QZoneUploadUpsInfoRequest paramQZoneUploadUpsInfoRequest)
    {
        return paramQZoneUploadUpsInfoRequest.mUploadQueueListener;
    }

    public static IUploadQueueListener getUploadQueueListener12(QZoneUploadUpsInfoRequest paramQZoneUploadUpsInfoRequest)
    {
        return paramQZoneUploadUpsInfoRequest.mUploadQueueListener;
    }
}
