/*
 * Publishes one post made of text plus optional local images, inline rich pictures, dynamic photos
 * or one video, by walking a step state machine held in step. The constructor sorts the inputs and
 * picks the first step. doUpload builds mRequest for the current step, and onTaskResponse reads
 * the result and either moves step on and calls super.run() to go on, or ends the task through
 * QZonePublishQueue.completeTask. A video that still needs processing goes first to
 * RemoteVideoServiceHandler, with a timeout runnable posted beside it, and handleVideoComplete
 * resumes the task once the processed file path comes back.
 */
package com.syteria.publish.task;

import FileUpload.UploadVideoInfoRsp;

import NS_MOBILE_FEEDS.single_feed;

import NS_MOBILE_OPERATION.LbsInfo;
import NS_MOBILE_OPERATION.MediaInfo;
import NS_MOBILE_OPERATION.PicInfo;
import NS_MOBILE_OPERATION.Source;
import NS_MOBILE_OPERATION.operation_publishmood_req;
import NS_MOBILE_OPERATION.operation_publishmood_rsp;

import NS_MOBILE_PHOTO.active_photo;
import NS_MOBILE_PHOTO.shuoshuo_privacy;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.qq.jce.wup.UniAttribute;
import com.syteria.album.business.protocol.QZoneQueryDynamicRequest;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.parcelable.NeedParcel;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbs.business.QZoneJustLocation;
import com.syteria.proxy.feedcomponent.model.ShuoshuoVideoInfo;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.business.protocol.QZonePublishMoodRequest;
import com.syteria.publish.business.protocol.QZoneUploadMoodRequest;
import com.syteria.publish.business.protocol.QZoneUploadShuoShuoRequest;
import com.syteria.publish.business.protocol.QZoneUploadVideoRequest;
import com.syteria.publish.business.protocol.QZoneVideoShuoshuoUploadFinishRequest;
import com.syteria.publish.service.RemoteVideoServiceHandler;
import com.syteria.util.NickUtil;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.util.Pair;

import common.config.service.QzoneConfig;

import cooperation.qzone.LbsDataV2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mqq.app.MobileQQ;

import unnamed.VideoHandleErrorRunnable;
import unnamed.VideoTimeoutRunnable;

public class QZoneUploadShuoShuoTask extends QZoneQueueTask {

    public static final int MAX_VIDEO_TASK_RETRY_COUNT_FOR_DISCONNECT = 3;
    public static final int MAX_VIDEO_TASK_RETRY_COUNT_FOR_CONNECT_FAILED = 2;
    public static final int MAX_VIDEO_TASK_RETRY_COUNT_FOR_BUILD_FAILED = 0;
    /**
     * Passed as the refer argument of QZoneUploadVideoRequest when the video step builds its
     * request.
     */
    public static final String REFER_VIDEO_SHUOSHUO = "video_shuoshuo";

    /**
     * Step codes kept in step. doUpload switches on them to build a request and onTaskResponse
     * switches on them to choose what follows. The values 3 and 5 are not assigned.
     */
    private static final int STEP_UPLOAD_TASK = 0;
    private static final int STEP_WRITE_CONTENT = 1;//图文发表说说
    private static final int STEP_UPLOAD_VIDEO = 2; //视频上传
    private static final int STEP_VIDEO_UPLOAD_SUCCESS = 4;//视频上传服务器成功
    private static final int STEP_UPLOAD_PHOTO_WITH_MOOD = 6;
    private static final int STEP_UPLOAD_MOOD_TASK = 7;
    private static final int STEP_UPLOAD_DYNAMIC_TASK = 8;

    /**
     * Key used both to read the fake feed out of the decoded video response and to copy it into
     * task.mUniAttr.
     */
    private static final String KEY_FAKE_SINGLE_FEED = "fakeSingleFeed";

    @NeedParcel
    public long mPublishTime;//发表时间
    @NeedParcel
    public int uploadEntrance;

    public int videoRetryNum; //视频上传重试次数
    @NeedParcel
    public MediaInfo mediaInfo = new MediaInfo();
    @NeedParcel
    public Map localUrlMap;
    @NeedParcel
    public Map pasters;

    @NeedParcel
    public String refer;
    @NeedParcel
    public LbsInfo hiddenPoi;//隐藏位置信息
    @NeedParcel
    public String syncWeiboImageUrl;//同步至微博的图片URL

    @NeedParcel
    public ArrayList active_photos; //动态配图
    @NeedParcel
    public List dynamicPhotoDatas;  //动态配图初始数据
    @NeedParcel
    public ShuoshuoVideoInfo videoInfo;//视频信息
    /**
     * Set true when the video is handed off for processing and false when the result arrives.
     * getInfo reads it to show the merging status. Being volatile, a write made on one thread is
     * seen by a reader on another.
     */
    public volatile boolean mVideoHandling;

    @NeedParcel
    private String content;
    @NeedParcel
    private int selectedCountFromRecent;
    @NeedParcel
    private ArrayList privUinList;
    /**
     * Defaults to 1 when the no-argument constructor is used; the full constructor overwrites it.
     */
    @NeedParcel
    private int priv = 1;
    @NeedParcel
    private boolean syncWeibo;
    @NeedParcel
    private HashMap extendParams;
    @NeedParcel
    private shuoshuo_privacy shuoshuoPrivacy;
    /**
     * Not parcelled. Each Pair holds the entry's position in the caller's image list together with
     * its PicInfo. It is emptied once the write step has merged it into mediaInfo.
     */
    private ArrayList richImageList;
    @NeedParcel
    private boolean syncQQ;
    @NeedParcel
    private List images;//图片地址列表
    @NeedParcel
    private HashMap richImageMap;
    @NeedParcel
    private int step = STEP_UPLOAD_TASK;
    /**
     * Maps each local image path to the sub flow id built from batchId. Filled once by
     * initImageFlowId.
     */
    @NeedParcel
    private HashMap flowIdMap;
    @NeedParcel
    private int mediaType;
    /**
     * Set from outside through setCurrentImageIndex. It is passed to the upload request and
     * compared with getTotalImgCount in getInfo.
     */
    @NeedParcel
    private int curImageIndex;
    @NeedParcel
    private int photoQuality = 0;
    @NeedParcel
    private String operationParams;
    @NeedParcel
    private String extParam;
    @NeedParcel
    private Map shootParams;
    private LbsInfo lbsInfo;
    @NeedParcel
    private LbsDataV2.PoiInfo mPoiInfo;

    /**
     * One instance is kept, so the removeCallbacks in handleVideoComplete matches the runnable
     * that handleVideoInfo posted.
     */
    private Runnable handleVideoTimeoutRunnable = new VideoTimeoutRunnable(this);

    /**
     * Passed unchanged to QZoneUploadVideoRequest.
     */
    private long mVideoUploadTimeStamp;
    private QZonePreUploadInfo preUploadInfo;


    public long getVideoUploadTimeStamp() {
        return mVideoUploadTimeStamp;
    }

    public void setVideoUploadTimeStamp(long mVideoUploadTimeStamp) {
        this.mVideoUploadTimeStamp = mVideoUploadTimeStamp;
    }


    /**
     * Creates a task that only has its field initialisers: step stays STEP_UPLOAD_TASK, and no
     * image, location or step setup runs.
     */
    public QZoneUploadShuoShuoTask() {
        // 引用MobileQQ，使本类不被预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public ShuoshuoVideoInfo getVideoInfo() {
        return videoInfo;
    }

    /**
     * The order matters. richImageMap and batchId are set before initImageInfo and
     * initImageFlowId, which read them. initStep runs last because it depends on images,
     * richImageList and videoInfo. The syncToQzone flag is stored as syncWeibo, and hiddenPoi
     * arrives as GPS data that initLbsInfo converts.
     */
    public QZoneUploadShuoShuoTask(String content, List images, ArrayList dynamicImages, HashMap extendParams,
                                   shuoshuo_privacy shuoshuoPrivacy, ShuoshuoVideoInfo videoInfo, HashMap richImageMap, LbsDataV2.PoiInfo poiInfo,
                                   boolean syncToQzone, boolean syncToQQ, long batchId, int textBornType, int selectedCountFromRecent,
                                   QZonePreUploadInfo preUploadInfo, Map shootParams, int uploadQuality, long publishTime, int priv,
                                   ArrayList privUinList, String extParam, String operationParams, LbsDataV2.GpsInfo hiddenPoi, Map pasters) {
        super(textBornType);
        mPublishTime = publishTime;
        this.step = STEP_UPLOAD_TASK;
        this.content = content;
        this.dynamicPhotoDatas = dynamicImages;

        // Starts as an empty list only for dynamic tasks. The dynamic step reads it and uses its
        // first entry as the cover.
        if (dynamicImages != null) {
            active_photos = new ArrayList();
        }
        this.extendParams = extendParams;
        this.shuoshuoPrivacy = shuoshuoPrivacy;
        this.videoInfo = videoInfo;
        this.syncQQ = syncToQQ;
        this.syncWeibo = syncToQzone;
        this.batchId = batchId;
        this.photoQuality = uploadQuality;
        this.priv = priv;
        this.privUinList = privUinList;
        this.extParam = extParam;
        this.operationParams = operationParams;
        this.mPoiInfo = poiInfo;
        this.selectedCountFromRecent = selectedCountFromRecent;
        this.preUploadInfo = preUploadInfo;
        this.shootParams = shootParams;
        this.richImageMap = richImageMap;
        this.pasters = pasters;
        initImageInfo(images);
        initImageFlowId();
        initLbsInfo(poiInfo, hiddenPoi);
        processVideoSyncWeibo(syncToQzone);
        initStep();
    }

    /**
     * Does nothing when images is null. batchId is cut to int before use, and a path that appears
     * twice keeps a single entry.
     */
    private void initImageFlowId() {
        if (images != null) {
            if (flowIdMap == null) {
                flowIdMap = new HashMap<String, Long>();
            }
            for (int i = 0; i < images.size(); i++) {
                // The key is the path string itself, so getImageUrls paths and flowIdMap keys line
                // up.
                flowIdMap.put(images.get(i), subFlowId((int) batchId, (String) images.get(i)));
            }
        }
    }

    private void initImageInfo(List sourcesImages) {
        if (sourcesImages == null) {
            return;
        }
        images = new ArrayList();
        richImageList = new ArrayList();
        int listSize = sourcesImages.size();
        for (int i = 0; i < listSize; i++) {
            String uri = (String) sourcesImages.get(i);
            if (TextUtils.isEmpty(uri)) {
                continue;
            }
            if (uri.startsWith("http://")) {
                PicInfo picInfo = richImageMap != null ? (PicInfo) richImageMap.get(uri) : null;
                if (picInfo != null) { // 富媒体表情
                    richImageList.add(new Pair(i, picInfo));
                }
            } else { // 拍照或者选择本地图片
                images.add(sourcesImages.get(i));
            }
        }
    }

    /**
     * Images are checked before video, so a task that has both takes the image path. Examples: one
     * local image and no rich pictures gives STEP_UPLOAD_PHOTO_WITH_MOOD; two images, or one image
     * plus a rich picture, gives STEP_UPLOAD_TASK; text only gives STEP_WRITE_CONTENT with
     * mediaType 0. The video branch leaves mediaType at its current value.
     */
    private void initStep() {
        if (isImageTask()) {
            if (images.size() > 1 || (richImageList != null && richImageList.size() > 0)) {
                step = STEP_UPLOAD_TASK;
            } else {
                step = STEP_UPLOAD_PHOTO_WITH_MOOD;
            }
            mediaType = 1;
        } else if (isVideoTask()) {
            step = STEP_UPLOAD_VIDEO;
        } else if (richImageList != null && richImageList.size() > 0) {
            step = STEP_WRITE_CONTENT;
            mediaType = 1;
        } else {
            step = STEP_WRITE_CONTENT;
            mediaType = 0;
        }
    }

    public boolean isImageTask() {
        return images != null && (images.size() > 0);
    }

    public boolean isVideoTask() {
        return videoInfo != null;
    }

    /**
     * True even for an empty list, because only null is tested.
     */
    public boolean isDynamicTask() {
        return dynamicPhotoDatas != null;
    }

    /**
     * Sets only the lowest bit of mFlag and leaves the other bits as they are. It has no effect
     * for non-video tasks.
     */
    private void processVideoSyncWeibo(boolean syncWeibo) {
        if (syncWeibo && isVideoTask()) {
            videoInfo.mFlag |= 1;
        }
    }

    /**
     * 将视频交给远程服务处理
     */
    public final void handleVideoInfo() {
        // Does nothing when there is no video. The Intent carries clientKey together with the
        // trim, origin and encoding settings. The same clientKey is registered with the handler,
        // and handleVideoComplete cancels the timeout on that same RealTime_HandlerThread handler.
        if (isVideoTask()) {
            QZLog.log("PublishQueue", 1, "QZoneUploadShuoShuoTask.handleVideoInfo");
            mVideoHandling = true;
            // 1、给子线程发送消息。
            Message msg = Message.obtain();
            msg.what = RemoteVideoServiceHandler.MSG_PROCESS;
            Intent intent = new Intent();
            intent.putExtra("client_key", clientKey);
            intent.putExtra("video_source_path", videoInfo.mVideoPath);
            intent.putExtra("video_type", videoInfo.mVideoType);
            intent.putExtra("start_time", videoInfo.mStartTime);
            intent.putExtra("end_time", videoInfo.mEndTime);
            intent.putExtra("need_origin", videoInfo.mIsUploadOrigin);
            intent.putExtra("retry_num", videoRetryNum);
            intent.putExtra("video_total_duration", videoInfo.mTotalDuration);
            intent.putExtra("encode_video_params", videoInfo.mExtras);
            msg.obj = intent;
            RemoteVideoServiceHandler.getInstance().sendMessage(msg);

            RemoteVideoServiceHandler.getInstance().registerClientKey(clientKey);
            // 2、5分钟后超时。
            QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").getHandler()
                    .postDelayed(handleVideoTimeoutRunnable, 300000L);
        }
    }

    /**
     * 视频处理完毕后通知
     *
     * @param intent
     */
    public void handleVideoComplete(Intent intent) {
        // A null intent is ignored and leaves the timeout armed.
        if (intent != null) {
            mVideoHandling = false;
            QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").getHandler()
                    .removeCallbacks(handleVideoTimeoutRunnable);
            boolean videoHandleResult = intent.getBooleanExtra("video_handle_result", false);
            QZLog.log("PublishQueue", 1, "QZoneUploadShuoShuoTask video receiver handle result:" + videoHandleResult);
            if (videoHandleResult) {
                // On success the processed file replaces the source path. Clearing mNeedProcess
                // means the next pass through STEP_UPLOAD_VIDEO builds the upload request and does
                // not process the file again.
                videoInfo.mVideoPath = intent.getStringExtra("video_dest_path");
                // An empty destination path fails the whole task, and msg records why.
                if (TextUtils.isEmpty(videoInfo.mVideoPath)) {
                    msg = "video path is empty!";
                    QZonePublishQueue.getInstance().completeTask(this, false);
                    return;
                } else {
                    videoInfo.mNeedProcess = false;
                    File videoFile = new File(videoInfo.mVideoPath);
                    // Size comes from File.length, which is 0 if the file is absent.
                    // mHasCompressed is true only when the original was not requested.
                    videoInfo.mSize = videoFile.length();
                    videoInfo.mHasCompressed = !videoInfo.mIsUploadOrigin;
                    QZLog.log("PublishQueue", 1, "QZoneUploadShuoShuoTask video receiver handle destpath:" + videoInfo.mVideoPath);
                    QZonePublishQueue.getInstance().updateTask(this);
                    QZonePublishQueue.getInstance().notifyTaskListChanged();
                    // Step is still STEP_UPLOAD_VIDEO at this point, so running again takes the
                    // upload branch.
                    super.run();
                }
            } else {
                // On failure the error details go to VideoHandleErrorRunnable on
                // Normal_HandlerThread, and msg keeps the text for display.
                int errorCode = intent.getIntExtra("video_error_code", 0);
                String errorPath = intent.getStringExtra("video_error_file_name");
                msg = intent.getStringExtra("video_error_msg");
                // The retry count is incremented here and sent with the next handleVideoInfo.
                videoRetryNum++;
                QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread")
                        .post(new VideoHandleErrorRunnable(this, errorPath, errorCode));
            }
        }
    }

    @Override
    public void onTaskResponse(QZoneTask task) {
        QZLog.log("PublishQueue", 1, "QZoneUploadShuoShuoTask.onTaskResponse step:" + step);
        // Each branch either completes the task or sets a new step and calls super.run() again.
        // STEP_VIDEO_UPLOAD_SUCCESS only logs.
        switch (step) {
            case STEP_UPLOAD_TASK:
                // When the multi-image upload needs a separate mood request, success leads to the
                // dynamic step if dynamicPhotoDatas is set, and otherwise to the mood step. In
                // every other case success moves on to STEP_WRITE_CONTENT. Any failure ends the
                // task as failed.
                if (task.mRequest instanceof QZoneUploadShuoShuoRequest && ((QZoneUploadShuoShuoRequest) mRequest).needUploadMoodRequest()) {
                    if (task.succeeded()) {
                        if (isDynamicTask()) {
                            step = STEP_UPLOAD_DYNAMIC_TASK;
                        } else {
                            step = STEP_UPLOAD_MOOD_TASK;
                        }
                        super.run();
                    } else {
                        QZonePublishQueue.getInstance().completeTask(this, false);
                    }
                } else if (task.succeeded()) {
                    step = STEP_WRITE_CONTENT;
                    super.run();
                } else {
                    QZonePublishQueue.getInstance().completeTask(this, false);
                }
                break;

            case STEP_WRITE_CONTENT: {
                if (task.succeeded()) {
                    onSuccess();
                    QZonePublishQueue.getInstance().completeTask(this, true);
                    QZoneWriteOperationService.getInstance().onTaskResponse(task);
                } else if (task.mResultCode == -11258) {
                    ToastUtil.show(BaseApplication.getContext().getString(2131367058));
                    QZonePublishQueue.getInstance().completeTask(this, true);
                    QZoneWriteOperationService.getInstance().onTaskResponse(task);
                } else {
                    QZonePublishQueue.getInstance().completeTask(this, false);
                }
            }
            break;

            case STEP_UPLOAD_VIDEO: {
                // The task is completed as successful as soon as the upload succeeds, before the
                // response body is examined.
                if (task.succeeded()) {
                    step = STEP_VIDEO_UPLOAD_SUCCESS;
                    QZonePublishQueue.getInstance().completeTask(this, true);
                    UploadVideoInfoRsp rsp = (UploadVideoInfoRsp) task.mUniAttr.get("response");
                    if (rsp != null) {
                        // Business type 1 matches the value this task sends in doUpload. The
                        // embedded bytes are decoded as a utf8 UniAttribute so the publishmood
                        // result can be read.
                        if (rsp.iBusiNessType == 1) {
                            byte[] vBusiNessData = rsp.vBusiNessData;
                            if (vBusiNessData != null) {
                                UniAttribute uniAttribute = new UniAttribute();
                                uniAttribute.setEncodeName("utf8");
                                uniAttribute.decode(vBusiNessData);
                                operation_publishmood_rsp publish_moodrsp = (operation_publishmood_rsp) uniAttribute.get("publishmood");
                                // 透传假单信息
                                if (publish_moodrsp != null && publish_moodrsp.ret == 0) {
                                    single_feed fakeSingleFeed = (single_feed) uniAttribute.get(KEY_FAKE_SINGLE_FEED);
                                    // An existing fake feed entry in task.mUniAttr is never
                                    // overwritten.
                                    if (fakeSingleFeed != null && !task.mUniAttr.containsKey(KEY_FAKE_SINGLE_FEED)) {
                                        task.mUniAttr.put(KEY_FAKE_SINGLE_FEED, fakeSingleFeed);
                                    }
                                    QZoneWriteOperationService.getInstance().onTaskResponse(task);
                                }
                            }
                            // Called whenever the business type is 1, even when no business data
                            // came back.
                            onSuccess();
                        } else {// 业务类型不符，改为单独发表说说
                            QZLog.log("PublishQueue", 1,
                                    "QZoneUploadShuoShuoTask video shuoshuo upload fail,must manual operation");
                            step = STEP_WRITE_CONTENT;
                            super.run();
                        }
                    }
                } else {
                    // Result code 1000004 only logs and leaves the task open. Every other failure
                    // code completes it as failed.
                    if (task.mResultCode == 1000004) {
                        QZLog.log("PublishQueue", 1, "QZoneUploadShuoShuoTask video handle ing");
                    } else {
                        QZonePublishQueue.getInstance().completeTask(this, false);
                    }
                }
            }
            break;

            // Reached only after a video upload success. No further response is acted on here.
            case STEP_VIDEO_UPLOAD_SUCCESS: {
                QZLog.log("PublishQueue", 1, "QZoneUploadShuoShuoTask video upload success");
            }
            break;
            case STEP_UPLOAD_PHOTO_WITH_MOOD: {
                if (task.succeeded()) {
                    onSuccess();
                    QZonePublishQueue.getInstance().completeTask(this, true);
                    QZoneWriteOperationService.getInstance().onTaskResponse(task);
                } else {
                    QZonePublishQueue.getInstance().completeTask(this, false);
                }
            }
            break;
            case STEP_UPLOAD_MOOD_TASK: {
                if (task.succeeded()) {
                    QZLog.log("PublishQueue", 1, "UploadMoodSuccess, Finish");
                    onSuccess();
                    QZonePublishQueue.getInstance().completeTask(this, true);
                    QZoneWriteOperationService.getInstance().onTaskResponse(task);
                } else {
                    QZonePublishQueue.getInstance().completeTask(this, false);
                }
            }
            break;
            case STEP_UPLOAD_DYNAMIC_TASK: {
                if (task.succeeded()) {
                    QZLog.log("PublishQueue", 1, "UploadDynamicSuccess, Finish");
                    onSuccess();
                    QZonePublishQueue.getInstance().completeTask(this, true);
                    QZoneWriteOperationService.getInstance().onTaskResponse(task);
                } else {
                    QZonePublishQueue.getInstance().completeTask(this, false);
                }
            }
            break;
        }
    }


    @Override
    public void doUpload() {
        // Builds mRequest for the current step but does not send it. An upload queue listener is
        // set only on the image, video and mood upload requests.
        switch (step) {
            case STEP_UPLOAD_TASK:
            // Both steps use the same request. The serialized mood from getUploadImageMoodBytes
            // goes with the photos; the image count is 0 when images is null; the last flag tells
            // whether rich pictures exist.
            case STEP_UPLOAD_PHOTO_WITH_MOOD:
                // init request data
                byte[] uploadImageMoodBytes = getUploadImageMoodBytes();
                // The watermark setting is read from LocalConfig each time a request is built and
                // defaults to false.
                boolean waterMark = LocalConfig.getBoolean("WaterMark", false);
                mRequest = new QZoneUploadShuoShuoRequest(4, images, null, null, photoQuality,
                        curImageIndex, images != null ? images.size() : 0, batchId, waterMark, clientKey, preUploadInfo,
                        uploadImageMoodBytes, shootParams, richImageList != null && !richImageList.isEmpty(), uploadEntrance, flowIdMap,
                        isDynamicTask(), pasters);
                mRequest.setUploadQueueListener(this);

                if (!TextUtils.isEmpty(refer)) {
                    mRequest.setRefer(refer);
                }
                break;

            case STEP_WRITE_CONTENT:
                // Puts each rich picture back at its original position. Example: with one entry
                // already in picinfolist, index 3 is beyond the size and is appended, while index
                // 0 is inserted at the front. Each URL is also appended to images.
                if (richImageList != null && richImageList.size() > 0) {
                    for (int i = 0; i < richImageList.size(); i++) {
                        Pair pair = (Pair) richImageList.get(i);
                        if (mediaInfo.picinfolist == null) {
                            mediaInfo.picinfolist = new ArrayList<PicInfo>();
                        }
                        PicInfo pi = (PicInfo) pair.second;
                        if (((Integer) pair.first > mediaInfo.picinfolist.size())) {
                            mediaInfo.picinfolist.add(pi);
                        } else {
                            mediaInfo.picinfolist.add((Integer) pair.first, pi);
                        }
                        images.add(pi.pic_url);
                    }
                    // Emptying the list keeps a later pass through this step from adding the same
                    // pictures twice.
                    richImageList.clear();
                }

                //拼装QZonePublishMoodRequest
                mRequest = new QZonePublishMoodRequest(NickUtil.formatNickname(content), true, syncWeibo, syncWeiboImageUrl,
                        mediaType, mediaInfo, lbsInfo, new Source(2, 4),
                        clientKey, selectedCountFromRecent, mPublishTime, priv, privUinList, shootParams, extParam, operationParams, hiddenPoi);
                if (!TextUtils.isEmpty(refer)) {
                    mRequest.setRefer(refer);
                }
                break;

            case STEP_UPLOAD_VIDEO:
                if (isVideoTask()) {
                    // While processing is still needed, mRequest is left null and
                    // handleVideoComplete later resumes the task.
                    if (videoInfo.mNeedProcess) {
                        mRequest = null;
                        handleVideoInfo();
                    } else {
                        UploadVideoObject uploadVideoObject = UploadVideoObject.fromShuoshuoVideoInfoWithPath(this.videoInfo, content);
                        if (shootParams == null) {
                            shootParams = new HashMap();
                        }
                        // Example: mIsUploadOrigin false, mHasCompressed true and ClientCompress 1
                        // give iIsOriginalVideo "0" and iIsFormatF20 "1". With ClientCompress 0,
                        // iIsFormatF20 becomes "0".
                        shootParams.put("iIsOriginalVideo", videoInfo.mIsUploadOrigin ? "1" : "0");
                        QZLog.log("PublishQueue", 1, "video has been compressed by client : " + videoInfo.mHasCompressed);
                        int videoDowngradeConfig = QzoneConfig.getInstance().getInt("MiniVideo", "ClientCompress", 1);
                        QZLog.log("PublishQueue", 1, "need client compress:" + videoDowngradeConfig);
                        if (videoDowngradeConfig == 0) {
                            videoInfo.mHasCompressed = false;
                        }
                        shootParams.put("iIsFormatF20", videoInfo.mHasCompressed ? "1" : "0");
                        shootParams.put("videoSize", String.valueOf(videoInfo.mSize));
                        QZonePublishMoodRequest moodRequest = new QZonePublishMoodRequest(content, true, syncWeibo, syncWeiboImageUrl,
                                mediaType, mediaInfo, lbsInfo, new Source(2, 4, 1),
                                clientKey, selectedCountFromRecent, mPublishTime, priv, privUinList, shootParams, extParam);
                        if (!TextUtils.isEmpty(refer)) {
                            moodRequest.setRefer(refer);
                        }
                        // The mood request is built only to borrow its req body. Its mediainfo is
                        // cleared before the body is packed into the video upload request.
                        operation_publishmood_req rsp = (operation_publishmood_req) moodRequest.req;
                        rsp.mediainfo = null;

                        UniAttribute uniAttr = new UniAttribute();
                        uniAttr.setEncodeName("utf8");
                        uniAttr.put("hostuin", LoginData.getInstance().getUin());
                        //设置发表说说请求
                        uniAttr.put("publishmood", rsp);
                        if (!TextUtils.isEmpty(refer)) {
                            uniAttr.put("refer", refer);
                        }
                        // The encoded attributes carry the host uin, the publishmood body and
                        // refer. They are sent as business data with type 1, which onTaskResponse
                        // later checks for.
                        byte[] data = uniAttr.encode();
                        mRequest = new QZoneUploadVideoRequest(
                                uploadVideoObject, mVideoUploadTimeStamp, batchId,
                                1, data, REFER_VIDEO_SHUOSHUO, String.valueOf(getState()));
                        mRequest.setUploadQueueListener(this);
                        if (!TextUtils.isEmpty(refer)) {
                            mRequest.setRefer(refer);
                        }
                    }
                }
                break;

            case STEP_VIDEO_UPLOAD_SUCCESS:
                if (isVideoTask()) {
                    // Size and duration are cast to int for this request.
                    mRequest = new QZoneVideoShuoshuoUploadFinishRequest((int) videoInfo.mSize, (int) videoInfo.mDuration, clientKey);
                    if (!TextUtils.isEmpty(refer)) {
                        mRequest.setRefer(refer);
                    }
                }
                break;

            case STEP_UPLOAD_MOOD_TASK:
                // images must be non-null here, because the loop iterates it directly. Every path
                // is wrapped through LocalImageInfo into an UploadImageObject.
                byte[] uploadImageMood = getUploadImageMoodBytes();
                // init request data
                ArrayList<UploadImageObject> imageSectionDatas = new ArrayList<UploadImageObject>();
                for (String imagePath : (List<String>) images) {
                    imageSectionDatas.add(UploadImageObject.fromLocalImageInfo(LocalImageInfo.create(imagePath)));
                }
                mRequest = new QZoneUploadMoodRequest(4, batchId, null, photoQuality, uploadImageMood, imageSectionDatas);
                mRequest.setUploadQueueListener(this);

                if (!TextUtils.isEmpty(refer)) {
                    mRequest.setRefer(refer);
                }
                break;
            case STEP_UPLOAD_DYNAMIC_TASK:
                if (isDynamicTask()) {
                    // The first active photo becomes the cover, and clientKey is added, so
                    // extendParams must be non-null whenever active_photos has entries. When the
                    // list is empty, extendParams is passed on unchanged.
                    if (active_photos != null && active_photos.size() > 0) {
                        active_photo photo = (active_photo) active_photos.get(0);
                        extendParams.put("cover_aid", photo.albumid);
                        extendParams.put("cover_pic", photo.photoid);
                        extendParams.put("client_key", clientKey);
                    }
                    mRequest = new QZoneQueryDynamicRequest(active_photos, extendParams, shuoshuoPrivacy);
                    if (!TextUtils.isEmpty(refer)) {
                        mRequest.setRefer(refer);
                    }
                }
                break;
        }
    }

    /**
     * Returns null when there are no images or the first one is null. Otherwise it builds a
     * publish-mood body with an empty picture list and encodes it with the host uin and refer.
     */
    public byte[] getUploadImageMoodBytes() {
        byte[] result = null;
        if (images != null && images.size() != 0 && images.get(0) != null) {
            MediaInfo mediainfo = new MediaInfo();
            mediainfo.picinfolist = new ArrayList<PicInfo>();
            QZonePublishMoodRequest moodRequest = new QZonePublishMoodRequest(content, true, syncWeibo, syncWeiboImageUrl,
                    mediaType, mediaInfo, lbsInfo, new Source(2, 4, 1),
                    clientKey, selectedCountFromRecent, mPublishTime, priv, privUinList, shootParams, extParam, operationParams,
                    hiddenPoi);
            if (!TextUtils.isEmpty(refer)) {
                moodRequest.setRefer(refer);
            }
            // If the body is null, the encoded result still holds hostuin and refer but no
            // publishmood entry.
            operation_publishmood_req rsp = (operation_publishmood_req) moodRequest.req;
            UniAttribute uniAttr = new UniAttribute();
            uniAttr.setEncodeName("utf8");
            uniAttr.put("hostuin", LoginData.getInstance().getUin());
            if (!TextUtils.isEmpty(refer)) {
                uniAttr.put("refer", refer);
            }
            if (rsp != null) {
                rsp.mediainfo = mediainfo;
                // A Throwable from put is logged and the method returns null, not a partial
                // encoding.
                try {
                    uniAttr.put("publishmood", rsp);
                } catch (Throwable e) {
                    QZLog.log("QZoneUploadShuoShuoTask", "getUploadImageMoodBytes", e);
                    return result;//出错了返回
                }
            }
            result = uniAttr.encode();
        }
        return result;
    }

    @Override
    public boolean cancel() {
        if (mRequest != null) {
            if (mRequest instanceof QZoneUploadShuoShuoRequest) {
                QZoneUploadShuoShuoRequest Req2 = (QZoneUploadShuoShuoRequest) mRequest;
                return Req2.cancel();
            } else if (mRequest instanceof QZoneUploadVideoRequest) {
                QZoneUploadVideoRequest Req2 = (QZoneUploadVideoRequest) mRequest;
                return Req2.cancel();
            }
        }
        return true;
    }

    /**
     * Only the image upload request has clear called on it; other request types are left alone.
     */
    public void clear() {
        if (mRequest != null && mRequest instanceof QZoneUploadShuoShuoRequest) {
            QZoneUploadShuoShuoRequest Req2 = (QZoneUploadShuoShuoRequest) mRequest;
            Req2.clear();
        }
    }

    //发表说说成功后
    private void onSuccess() {
        if (mPublishTime > 0 && mPublishTime > System.currentTimeMillis() / 1000) {
            ToastUtil.show(BaseApplication.getContext().getString(2131367057));
        }
    }

    @Override
    public QZoneQueueTaskInfo getInfo() {
        QZoneQueueTaskInfo info = super.getInfo();
        String content = this.content;
        if (this.content != null && this.content.length() > 320) {
            content = this.content.substring(0, 320);
        }
        if (syncQQ && !TextUtils.isEmpty(content) && content.startsWith("qm")) {
            content = content.substring(2);
        }
        if (isVideoTask()) {
            info.title = "上传视频：" + content;
        } else {
            info.title = "发表说说：" + content;
        }
        if (getState() == 1) {
            // Example: recvDataSize 50 and totalSize 200 give progress 25. The k-based text
            // applies whenever images exist, so the video text appears only for tasks without
            // local images.
            if (recvDataSize > 0 && totalSize > 0) {
                info.progress = (int) (recvDataSize * 100 / totalSize); //整个任务的进度
                if (curImageIndex >= 0 && getTotalImgCount() > 0) {
                    info.statusText = recvDataSize + "k" + "/" + totalSize + "k";
                } else if (isVideoTask()) {
                    info.statusText = "上传视频" + recvDataSize + "/" + totalSize + "K";
                }
            }
            // For video, the merging status overrides any byte counts while processing is under
            // way. For other tasks, the publishing text shows when there are no images or every
            // image has been reached.
            if (isVideoTask()) {
                if (mVideoHandling) {
                    info.statusText = "视频合成中";
                    info.showLoading = true;
                }
            } else {
                if (getTotalImgCount() == 0 || curImageIndex == getTotalImgCount()) {
                    info.statusText = "发表中...";
                }
            }
        }
        return info;
    }

    public String getContent() {
        return content;
    }

    public int getCurrentImgIndex() {
        return curImageIndex;
    }

    public int getTotalImgCount() {
        return images == null ? 0 : images.size();
    }

    /**
     * True for the two steps whose request carries the serialized mood: the single-photo step and
     * the separate mood step.
     */
    public boolean isUploadMoodStep() {
        return step == STEP_UPLOAD_PHOTO_WITH_MOOD || step == STEP_UPLOAD_MOOD_TASK;
    }

    @Override
    public int getExactType() {
        return 1;
    }

    @Override
    public String getCacheKey() {
        // clientKey is used as the cache key, the same key that ties video processing results to
        // this task.
        return clientKey;
    }

    /**
     * Coordinates are divided by one million; for example a longitude of 116397000 gives
     * "116.397". The name comes from poiInfo.name, or the address when the name is empty, or
     * fallbackName after that. A poiId that is not an integer leaves lbs_id at its default.
     */
    private void initLbsInfo(LbsDataV2.PoiInfo poiInfo, LbsDataV2.GpsInfo hiddenPoi) {
        if (poiInfo != null) {
            lbsInfo = new LbsInfo();
            if (poiInfo.location != null) {
                lbsInfo.lbs_x = String.valueOf(poiInfo.location.longitude / 1e6);
                lbsInfo.lbs_y = String.valueOf(poiInfo.location.latitude / 1e6);
            }
            if (!TextUtils.isEmpty(poiInfo.name)) {
                lbsInfo.lbs_idnm = poiInfo.name;
                lbsInfo.lbs_nm = poiInfo.name;
            } else if (!TextUtils.isEmpty(poiInfo.address)) {
                lbsInfo.lbs_idnm = poiInfo.address;
                lbsInfo.lbs_nm = poiInfo.address;
            } else {
                lbsInfo.lbs_idnm = poiInfo.fallbackName;
                lbsInfo.lbs_nm = poiInfo.fallbackName;
            }

            lbsInfo.i_poi_order_type = poiInfo.orderType;
            lbsInfo.i_poi_num = poiInfo.num;
            lbsInfo.i_poi_type = poiInfo.type;
            try {
                lbsInfo.lbs_id = Integer.parseInt(poiInfo.poiId);
            } catch (Exception e) {
                //empty
            }
        }

        // A given hidden point is used as is. Without one, the last valid GPS fix is used, and if
        // there is none hiddenPoi stays null.
        if (hiddenPoi != null) {
            this.hiddenPoi = new LbsInfo();
            this.hiddenPoi.lbs_x = String.valueOf(hiddenPoi.longitude / 1e6);
            this.hiddenPoi.lbs_y = String.valueOf(hiddenPoi.latitude / 1e6);
        } else {
            LbsDataV2.GpsInfo locationGpsInfo = QZoneJustLocation.getInstance().getLastGpsInfo();
            if (locationGpsInfo != null && locationGpsInfo.isValid()) {
                this.hiddenPoi = new LbsInfo();
                this.hiddenPoi.lbs_x = String.valueOf(locationGpsInfo.longitude / 1e6);
                this.hiddenPoi.lbs_y = String.valueOf(locationGpsInfo.latitude / 1e6);
            }
        }
    }

    public void setCurrentImageIndex(int index) {
        curImageIndex = index;
    }

    public void setCurrentAudioIndex(int index) {
    }

    /**
     * Replaces the object that the write step appends rich pictures to and that the video step
     * sends.
     */
    public void setMedioInfo(MediaInfo medioInfo) {
        this.mediaInfo = medioInfo;
    }

    public void setSyncWeiboImageUrl(String url) {
        syncWeiboImageUrl = url;
    }

    @Override
    public List getImageUrls() {
        return images;
    }

    /**
     * Null for non-video tasks.
     */
    public String getVideoCoverUrl() {
        return isVideoTask() ? videoInfo.mCoverUrl : null;
    }

    public void setLocalUrlMap(Map localUrlMap) {
        this.localUrlMap = localUrlMap;
    }


    public Map getLocalUrlMap() {
        return localUrlMap;
    }

    public LbsDataV2.PoiInfo getPoiInfo() {
        return mPoiInfo;
    }
}
