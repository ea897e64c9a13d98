/*
 * Uploads one picture of a batch to a group photo album, then sends the batch's finish request
 * once the batch has settled. The step field picks what doUpload builds: a picture upload request
 * first, then a finish request. onTaskResponse reads the result of that request and moves the task
 * along. In the upload step it reports the picture to the publish queue and updates the batch
 * counters shared through UploadTaskBatchUtil under batchId. When the batch has settled it
 * switches to the finish step and posts FinishUploadRunnable after one second. In the finish step
 * a server retry timeout posts RetryFinishUploadRunnable; otherwise the response goes to
 * QZoneWriteOperationService.
 */
package com.syteria.publish.task;

import FileUpload.stPoi;

import NS_MOBILE_QUN.qun_upload_finish_rsp;

import android.os.Handler;
import android.text.TextUtils;

import com.syteria.common.business.result.UploadFileResponse;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.parcelable.NeedParcel;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.util.LbsUtils;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.business.UploadTaskBatchUtil;
import com.syteria.publish.business.protocol.QZoneQunUploadPicRequest;
import com.syteria.qun.business.protocol.QzoneQunUploadPicFinishRequest;
import com.syteria.util.POIUtil;
import com.syteria.util.QZLog;

import cooperation.qzone.LbsData;
import cooperation.qzone.LbsDataV2;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.HashMap;
import java.util.Map;

import mqq.app.MobileQQ;

import unnamed.FinishUploadRunnable;
import unnamed.RetryFinishUploadRunnable;

public class QZoneQunUploadPicTask extends QZoneQueueTask {
   
    /**
     * Steps of the task's two-request flow, held in step and switched in onTaskResponse.
     */
    protected static final int STEP_UPLOAD = 1;
    protected static final int STEP_FINISH = 2;
    /**
     * Chooses the request doUpload builds; it starts at STEP_UPLOAD and only onTaskResponse or
     * resetStep changes it.
     */
    protected int step = QZoneQunUploadPicTask.STEP_UPLOAD;
    @NeedParcel 
    protected String mQunCode; // 群号
    @NeedParcel
    public String mAlbumId; // 相册Id
    @NeedParcel
    public String mAlbumName; // 相册name
    @NeedParcel
    protected int mTarget;
    @NeedParcel
    protected String mPhotoName; // 图片名称
    @NeedParcel
    protected String mPhotoDesc; // 图片描述
    @NeedParcel
    protected String mPhotoFilePath; // 原始文件的本地路径
    @NeedParcel
    protected LbsDataV2.PoiInfo mPoiInfo; //poi数据

    @NeedParcel
    protected String mRefer; // 上报参数

    @NeedParcel
    protected int mPicQuality; //原图选项

    @NeedParcel
    protected long uploadTime; // 上传时间

    /**
     * Local-to-uploaded URL map of the batch, taken from the batch counters once this picture's
     * upload response arrives.
     */
    @NeedParcel
    private Map mLocalUrlMap;
    protected stPoi mStPoi;
    protected QZonePreUploadInfo preInfo;

    @NeedParcel
    private int uploadEntrance;
 
     @NeedParcel
    public int totalNum;
     @NeedParcel
    public int curNum;
    /**
     * Sent with each finish request and bumped after it is built, so the first finish request
     * carries 0, the next 1, and so on.
     */
    protected int uploadFinishRetryCount = 0;
    /**
     * Pictures of the batch that uploaded, copied from the batch counters when the task enters the
     * finish step and sent in the finish request.
     */
    public int successCount;

    /**
     * Sets only the step and registers no batch, unlike the constructors that take arguments.
     */
    public QZoneQunUploadPicTask() {
        // 防止类校验的占位调用
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        step = STEP_UPLOAD;
    }

    public QZoneQunUploadPicTask(int taskType, int target, String mGroupId, String mAlbumId, String mAlbumName, String mPhotoName, 
            String mPhotoDesc, String mPhotoFilePath, LbsDataV2.PoiInfo mPoiInfo, int picQuality, String clientKey, long batchId, int totalNum,
            int curNum, QZonePreUploadInfo preInfo, long uploadTime, String mRefer, int uploadEntrance) {
        // Delegates to the main constructor, which also registers the batch, then adds the
        // pre-upload info and the entrance value.
        this(taskType, target, mGroupId, mAlbumId, mAlbumName, mPhotoName, mPhotoDesc, mPhotoFilePath, mPoiInfo, picQuality, clientKey, batchId, totalNum, curNum, uploadTime, mRefer);
        this.preInfo = preInfo;
        this.uploadEntrance = uploadEntrance;
    }
    
    /**
     * The write service's form: the queue and result handler first, and the place as the older
     * LbsData poi (kept only as the request's stPoi).
     */
    public QZoneQunUploadPicTask(QZonePublishQueue queue, Handler handler, int taskType, int target, String groupId, String albumId,
            String albumName, String photoName, String photoDesc, String photoFilePath, LbsData.QzonePoiInfo poi, int picQuality,
            String clientKey, long batchId, int totalNum, int curNum, QZonePreUploadInfo preInfo, long uploadTime, String refer) {
        // The chained constructor gets a null LbsDataV2 poi, so the mStPoi it derives is replaced
        // by the one built from the LbsData poi below.
        this(taskType, target, groupId, albumId, albumName, photoName, photoDesc, photoFilePath, (LbsDataV2.PoiInfo) null, picQuality,
                clientKey, batchId, totalNum, curNum, uploadTime, refer);
        this.preInfo = preInfo;
        this.mStPoi = POIUtil.toStPoi(poi);
        // A null queue keeps whatever queue the superclass holds.
        if (queue != null) {
            this.queue = queue;
        }
        setHandler(handler);
    }

    public QZoneQunUploadPicTask(int taskType, int target, String mGroupId, String mAlbumId, String mAlbumName, String mPhotoName, 
            String mPhotoDesc, String mPhotoFilePath, LbsDataV2.PoiInfo mPoiInfo, int picQuality, String clientKey, long batchId, int totalNum,
            int curNum, long uploadTime, String mRefer) {
        // Every field the two requests need is stored here. Registering batchId with totalNum lets
        // each picture task of the batch report into the same counters.
        super(taskType);
        this.mQunCode = mGroupId;
        this.mAlbumId = mAlbumId;
        this.mAlbumName = mAlbumName;
        this.mTarget = target;
        this.mPhotoName = mPhotoName;
        this.mPhotoDesc = mPhotoDesc;
        this.mPhotoFilePath = mPhotoFilePath;
        this.mPoiInfo = mPoiInfo;
        this.mRefer = mRefer;
        this.clientKey = clientKey;
        this.batchId = batchId;
        this.mPicQuality = picQuality;
        this.curNum = curNum;
        this.totalNum = totalNum;
        this.uploadTime = uploadTime;
        this.mStPoi = LbsUtils.toStPoi(this.mPoiInfo);
        com.syteria.publish.business.UploadTaskBatchUtil.registerBatch(batchId, totalNum);
        
        this.step = STEP_UPLOAD;
    }
    
    @Override
    public void onTaskResponse(QZoneTask task) {
        if (task != null) {
            if (step == STEP_UPLOAD) {
                // The upload step's result is reported to the publish queue before the batch
                // bookkeeping, whether it succeeded or failed.
                QZonePublishQueue.getInstance().completeTask((QZoneQueueTask) task, task.succeeded());

                // Batch counting needs the response attributes and skips result code 1000006; it
                // also needs the batch to still be registered.
                if (task.mUniAttr != null && task.mResultCode != 1000006) {
                    if (UploadTaskBatchUtil.hasBatch(batchId)) {
                        UploadFileResponse uploadRsp = (UploadFileResponse) task.mUniAttr.get("response");
                        UploadTaskBatchUtil.UploadInfo uploadInfo = UploadTaskBatchUtil.buildUploadInfo(batchId, task.succeeded(), uploadRsp);

                        mLocalUrlMap = uploadInfo.localUrlMap;
                        QZLog.log("PublishQueue", 1, "QZoneQunUploadPicTask.onTaskResponse uploadInfo:" + uploadInfo.toString());
                        // Enters the finish step when no uploads are pending and at least one
                        // succeeded, or when every picture succeeded. For example, a batch of 3
                        // with 2 successes, 1 failure and 0 pending finishes with successCount 2.
                        // If all 3 fail, neither clause holds and no finish request is scheduled.
                        if ((uploadInfo.pendingCount == 0 && uploadInfo.successCount > 0) || uploadInfo.successCount == uploadInfo.totalCount) {
                            step = STEP_FINISH;
                            successCount = uploadInfo.successCount;
                            int delay = 1000;
                            // The finish request is posted on the business handler thread one
                            // second later rather than sent from inside this callback.
                            QzoneHandlerThreadFactory.getHandlerThread("Business_HandlerThread").postDelayed(new FinishUploadRunnable(this), delay);
                        }
                    }
                }
            } else if (step == STEP_FINISH) {
                QZLog.log("PublishQueue", 1, "QZoneQunUploadPicTask.onTaskResponse STEP_FINISH");
                boolean needRetry = false;
                // In the finish step the response is read from the request as a
                // qun_upload_finish_rsp.
                qun_upload_finish_rsp rsp = (qun_upload_finish_rsp) task.mRequest.rsp;
                if (rsp != null && rsp.retry_timeout > 0) { //重试
                    needRetry = true;
                    // retry_timeout is in seconds: a value of 3 reposts the finish after 3000 ms.
                    int delay = rsp.retry_timeout * 1000;
                    QzoneHandlerThreadFactory.getHandlerThread("Business_HandlerThread").postDelayed(new RetryFinishUploadRunnable(this), delay);
                }
                // The write service only hears about the finish request when the server asked for
                // no retry, so a retried finish reports once, at the end.
                if (!needRetry) {
                    QZoneWriteOperationService.getInstance().onTaskResponse(task);
                }
            }

        }
    }

    @Override
    public void doUpload() {
        switch (step) {
            case QZoneQunUploadPicTask.STEP_UPLOAD:
                // The upload request carries the batch position (curNum of totalNum) and the task
                // listens to its upload queue events.
                mRequest = new QZoneQunUploadPicRequest(mTarget, mQunCode, mAlbumId, mPhotoName, mPhotoDesc, mPhotoFilePath, mStPoi, mPicQuality, clientKey, batchId, totalNum, curNum, preInfo, uploadTime);
                mRequest.setRefer(mRefer);
                mRequest.setUploadQueueListener(this);
                break;
            case QZoneQunUploadPicTask.STEP_FINISH:
                QZLog.log("PublishQueue", 1, "QZoneUploadPicTask.onRun STEP_FINISH");
                // A null album id is sent as an empty string, and the last argument is 1 when the
                // album id is null or empty, 0 otherwise.
                mRequest = new QzoneQunUploadPicFinishRequest(mQunCode, batchId, mAlbumId == null ? "" : mAlbumId, totalNum, successCount, clientKey, uploadFinishRetryCount, TextUtils.isEmpty(mAlbumId) ? 1 : 0);
                mRequest.setRefer(mRefer);
                uploadFinishRetryCount ++;
                break;
            default:

                break;
        }
    }
    
    @Override
    public String getCacheKey() {
        // Two tasks with the same clientKey and curNum share a cache key, for example "k1_2".
        return clientKey + "_" + curNum; //clientKey + 图片在批次中的序列
    }

    @Override
    public boolean cancel() {
        // Only the picture upload request can be cancelled here; during the finish step this
        // returns false.
        if (mRequest != null && mRequest instanceof QZoneQunUploadPicRequest) {
            return ((QZoneQunUploadPicRequest) mRequest).cancelUpload();
        }
        return false;
    }

    @Override
    public int getExactType() {
        return 5;
    }

    @Override
    public QZoneQueueTaskInfo getInfo() {
        QZoneQueueTaskInfo task = super.getInfo();
        // A null or empty album name falls back to the default group album title.
        if (mAlbumName == null || mAlbumName.length() == 0) {
            task.title = "上传照片到《手机群相册》";
        } else {
            task.title = "上传照片到《" + mAlbumName + "》";
        }
        // Progress is filled in only for states 0 and 1. Without both sizes it is reset to 0.
        if (getState() == 0 || getState() == 1) {
            if (recvDataSize > 0 && totalSize > 0) {
                // The received size is multiplied by 100 before dividing, so 512 of 2048 gives
                // progress 25 and the text "512k/2048k".
                task.progress = (int) (100 * recvDataSize / totalSize);
                task.progressText = recvDataSize + "k/" + totalSize + "k";
            } else {
                task.progress = 0;
            }
        }
        return task;
    }
    
    @Override
    public String getPhotoSource() {
        
        return mPhotoFilePath;
    }
    
    /** Progress of each batch of group uploads (batch id to UploadInfo). */
    public static HashMap uploadInfoMap = new HashMap();

    /** Starts the counters of a new batch of count pictures (a batch already counted keeps its counts). */
    public static synchronized void putUploadInfo(long batchId, int count) {
        // A batch id already present keeps its counters, so repeat calls for one batch don't reset
        // its progress.
        if (!uploadInfoMap.containsKey(batchId)) {
            uploadInfoMap.put(batchId, new UploadInfo(count, 0, 0, count));
        }
    }

    /** The group the pictures go to. */
    public String getQunId() {
        return mQunCode;
    }

    /**
     * Lets the task start over with a picture upload request; uploadFinishRetryCount and
     * successCount keep their values.
     */
    public void resetStep() {
        step = QZoneQunUploadPicTask.STEP_UPLOAD;
    }
    
    @Override
    public long getUploadTime() {
        return uploadTime;
    }
    
    public void setLocalUrlMap(Map mLocalUrlMap) {
        this.mLocalUrlMap = mLocalUrlMap;
    }
    
    public Map getLocalUrlMap() {
        return mLocalUrlMap;
    }
    
    public String getQunCode() {
        return mQunCode;
    }
    
    public String getAlbumId() {
        return mAlbumId;
    }

    /**
     * Counters of one batch: putUploadInfo starts a batch with all count pictures left, none
     * succeeded or failed, and count as the maximum.
     */
    public static class UploadInfo {
        public int leftCount;
        public int successCount;
        public int failedCount;
        public int maxCount;
        HashMap clientUrlMap;

        public UploadInfo()
        {
        }

        public UploadInfo(int leftCount, int successCount, int failedCount, int maxCount)
        {
          this.leftCount = leftCount;
          this.successCount = successCount;
          this.failedCount = failedCount;
          this.maxCount = maxCount;
        }

        /**
         * Logs through CrowdLogCat, then returns the four counters; clientUrlMap is left out of
         * the text.
         */
        public String toString()
        {
          CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA/WLkBkHDIvUvom/tzDFTAWI792CWBM2FLW44UONCQ2r/MAHlil+qKNEUEoNlZxBOs=", 0);
          return "UploadInfo [leftCount=" + this.leftCount + ", successCount=" + this.successCount + ", failedCount=" + this.failedCount + ", maxCount=" + this.maxCount + "]";
        }
    }
}
