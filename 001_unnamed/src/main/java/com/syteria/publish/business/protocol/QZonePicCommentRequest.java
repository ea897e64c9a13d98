/*
 * Builds and submits image uploads that attach one or more local photos to a comment or a space
 * album post. The constructor stores the photo paths, target and upload options. upload() turns
 * every path into a configured ImageUploadTask, then submits only the task at index curNumImage.
 * The shared PicCommentUploadCallback and PicCommentProgressListener receive this request, and
 * addUploadPhotoResponse, cancel and getCurImageUrl all read the same curNumImage index into the
 * task and path lists.
 */
package com.syteria.publish.business.protocol;

import com.syteria.common.protocol.request.QzoneUploadRequest;
import FileUpload.MultiPicInfo;
import FileUpload.PicExtendInfo;

import NS_MOBILE_OPERATION.PicInfo;

import android.text.TextUtils;

import com.qq.jce.wup.UniAttribute;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.result.UploadFileResponse;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.publish.task.QZonePicCommentTask;
import com.syteria.util.QZLog;
import com.syteria.util.image.ExifUtil;
import com.syteria.component.cache.image.ExtendExifInterface;
import com.syteria.util.image.ImageUtil;
import com.tencent.image.JpegExifReader;
import com.tencent.upload.uinterface.IUploadService;
import com.tencent.upload.uinterface.IUploadTaskCallback;
import com.tencent.upload.uinterface.data.ImageUploadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mqq.app.MobileQQ;

import unnamed.PicCommentProgressListener;
import unnamed.PicCommentUploadCallback;

public class QZonePicCommentRequest extends QzoneUploadRequest {
    public static final String TAG = QZonePicCommentRequest.class.getSimpleName();
    private String aAlbumsId;
    /**
     * Filled by upload() in the same order as aPhotoFilePaths, so one index selects both a task
     * and its path.
     */
    public ArrayList<ImageUploadTask> mImageTaskAdapterList = new ArrayList();
    private String aPhotoName;
    private List<String> aPhotoFilePaths;
    private boolean autoRotate;
    private long batchId;
    public int curNumImage;
    private String clientFakeKey;
    /**
     * Maps each task's flowId, written as a decimal string, to the local file path it uploads.
     */
    public HashMap<String, String> mFileMap = new HashMap();
    /**
     * One callback instance is shared by every task this request builds.
     */
    IUploadTaskCallback mUploadCallBack = new PicCommentUploadCallback(this);
    public int maxNumImage;
    private boolean needWaterMark;
    private String photoDescription;
    private QZonePreUploadInfo preUploadInfo;
    private int picQuality;//1压缩2原图
    private Map<String, String> shootParams;
    private int target;


//<editor-fold defaultstate="collapsed" desc="默认构造">
    public QZonePicCommentRequest() {
        // Referencing the class only when the flag is set makes the runtime load MobileQQ early;
        // the constructor sets no other state.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
//</editor-fold>

    public QZonePicCommentRequest(int target, List<String> aPhotoFilePaths, String aAlbumsId, String photoDescription,
                                  int picQuality, long batchId, boolean needWaterMark, String clientFakeKey,
                                  QZonePreUploadInfo preUploadInfo, Map<String, String> shootParams) {
        super((String) null);
        this.target = target;
        this.aPhotoName = "";
        this.aPhotoFilePaths = aPhotoFilePaths;
        this.aAlbumsId = aAlbumsId;
        this.photoDescription = photoDescription;
        this.picQuality = picQuality;
        this.curNumImage = 0;
        // A null path list gives zero images, so upload() and cancel() then submit and cancel
        // nothing.
        this.maxNumImage = aPhotoFilePaths != null ? aPhotoFilePaths.size() : 0;
        this.batchId = batchId;
        this.needWaterMark = needWaterMark;
        this.autoRotate = false;
        // Only targets 0 and 4 ask the upload service to rotate images automatically.
        if (this.target == 0 || this.target == 4) {
            this.autoRotate = true;
        }
        this.clientFakeKey = clientFakeKey;
        this.preUploadInfo = preUploadInfo;
        this.shootParams = shootParams;
    }

    @Override
    public void upload(byte[] vLoginData) {
        // Builds one task per path and appends it to the list on each call, before any task is
        // submitted.
        if (this.aPhotoFilePaths != null && this.aPhotoFilePaths.size() != 0) {
            for (String uploadFilePath : this.aPhotoFilePaths) {
                this.mImageTaskAdapterList.add(initImageTaskAdapter(vLoginData, uploadFilePath));
            }
        }
        // Only the current image is submitted here, so three paths with curNumImage 0 send just
        // the first task.
        if (this.curNumImage < this.maxNumImage) {
            String nowLoadingInfo = "";
            if (!(this.mImageTaskAdapterList == null || this.curNumImage >= this.mImageTaskAdapterList.size())) {
                ImageUploadTask taskAdapter = this.mImageTaskAdapterList.get(this.curNumImage);
                nowLoadingInfo = taskAdapter != null ? taskAdapter.uploadFilePath : "";
            }
            // If this file is already being pre-uploaded, the pre-upload task gets a progress
            // listener that reports progress through this request.
            if (!(this.preUploadInfo == null || this.preUploadInfo.preUploadingRequest == null || this.preUploadInfo.preUploadingRequest.uploadTask == null || !this.preUploadInfo.isPreUploading(nowLoadingInfo))) {
                this.preUploadInfo.preUploadingRequest.uploadTask.progressListener = new PicCommentProgressListener(this);
            }
            if (this.mImageTaskAdapterList != null) {
                submitTask(this.mImageTaskAdapterList.get(this.curNumImage));
            }
        }
    }

    private ImageUploadTask initImageTaskAdapter(byte[] vLoginData, String uploadFilePath) {
        ImageUploadTask taskAdapter = new ImageUploadTask(false, uploadFilePath);

        taskAdapter.iUin = LoginData.getInstance().getUin();
        taskAdapter.sRefer = "mqq";
        taskAdapter.iLoginType = 6;
        taskAdapter.vLoginData = vLoginData;
        taskAdapter.uploadFilePath = uploadFilePath;
        taskAdapter.md5 = getFileMd5(uploadFilePath);
        taskAdapter.iSync = 0;
        taskAdapter.sAlbumName = "";
        // batchId is cast to int before the id is generated, so only its low 32 bits take part.
        taskAdapter.flowId = generateTaskId((int) this.batchId, uploadFilePath);
        this.mFileMap.put(new StringBuilder().append("").append(taskAdapter.flowId).toString(), uploadFilePath);
        taskAdapter.sPicTitle = this.aPhotoName;
        taskAdapter.sPicDesc = this.photoDescription;

        taskAdapter.bWaterType = this.needWaterMark;
        taskAdapter.autoRotate = this.autoRotate;

        taskAdapter.clientFakeKey = this.clientFakeKey;
        if (this.preUploadInfo != null) {
            // Falls back to the pre-upload type, or 0 when there is no pre-upload info; a file
            // that has already been pre-uploaded is marked 2 below.
            taskAdapter.preupload = this.preUploadInfo.preUploadType;
        } else {
            taskAdapter.preupload = 0;
        }
        if (!(this.preUploadInfo == null || !this.preUploadInfo.isPreUploaded(uploadFilePath))) {
            taskAdapter.preupload = 2;
        }
        // Targets 1, 3 and 4 upload without album sync into album type 7; any other target syncs
        // to the album given by aAlbumsId.
        if (this.target == 4 || this.target == 1 || this.target == 3) {
            taskAdapter.iSync = 0;
            taskAdapter.sAlbumID = "";
            taskAdapter.iAlbumTypeID = 7;
        } else {// 发表到空间相册
            taskAdapter.iSync = 1;
            // With no album id, album type 1 is used and sAlbumID is not set; otherwise album type
            // 0 with that id.
            if (TextUtils.isEmpty(aAlbumsId)) {
                // 通用相册
                taskAdapter.iAlbumTypeID = 1;
            } else {
                taskAdapter.iAlbumTypeID = 0;
                taskAdapter.sAlbumID = aAlbumsId;
            }
        }
        // Targets outside 0, 1, 3 and 4 leave iDistinctUse at its default value.
        if (this.target == 0) {
            taskAdapter.iDistinctUse = 14301;
        } else if (this.target == 1) {
            taskAdapter.iDistinctUse = 14302;
        } else if (target == 4 || target == 3) {
            taskAdapter.iDistinctUse = 14303;
        }
        taskAdapter.iUploadType = this.picQuality;
        // iUpPicType is 1 whenever at least one path was given, and 0 otherwise.
        int size = this.maxNumImage > 0 ? 1 : 0;
        taskAdapter.iUpPicType = size;
        taskAdapter.iBatchID = this.batchId;

        MultiPicInfo info = new MultiPicInfo();
        info.iBatUploadNum = this.maxNumImage;
        // indexOf returns the first match, so a path listed twice reports the same position for
        // both of its tasks.
        info.iCurUpload = this.aPhotoFilePaths == null ? -1 : this.aPhotoFilePaths.indexOf(uploadFilePath);
        taskAdapter.mutliPicInfo = info;
        taskAdapter.uploadFilePath = uploadFilePath;
        if (taskAdapter.stExtendInfo == null) {
            taskAdapter.stExtendInfo = new PicExtendInfo();
        }
        try {
            // EXIF is read only for files the reader does not flag; any exception is logged and
            // the task is sent without EXIF.
            if (!JpegExifReader.isCrashJpeg(taskAdapter.uploadFilePath)) {
                ExtendExifInterface extendExifInterface = new ExtendExifInterface(taskAdapter.uploadFilePath);
                Map exifMap = ExifUtil.getExifMap(extendExifInterface);
                taskAdapter.stExtendInfo.mapExif = exifMap;
            }
        } catch (Exception e) {
            QZLog.log("QZLog", "read pic exif error");
        }
        // mapParams must exist before appendPhotoShootParams runs, since that method skips the geo
        // fields when it is null.
        taskAdapter.stExtendInfo.mapParams = new HashMap();

        appendPhotoShootParams(taskAdapter);

        taskAdapter.uploadTaskCallback = this.mUploadCallBack;
        taskAdapter.uploadEntrance = 33;
        return taskAdapter;
    }


    public final void sendResponse(int result, String errmsg) {
        UniAttribute attribute = new UniAttribute();
        attribute.setEncodeName("utf8");
        attribute.put("ReplyCode", Integer.valueOf(result));
        // The same result code is passed twice to the listener, and any non-zero code gives the
        // text "fail".
        attribute.put("StrResult", result == 0 ? "success" : "fail");
        this.mListner.onProtocolResult(attribute, result, result, errmsg);
    }

    @Override
    public boolean cancel() {
        boolean cancelRet = false;
        // Nothing is cancelled once curNumImage reaches maxNumImage or no tasks have been built,
        // and false is returned.
        if (this.mImageTaskAdapterList != null && !this.mImageTaskAdapterList.isEmpty() && this.curNumImage < this.maxNumImage) {
            cancelRet = IUploadService.UploadServiceCreator.getInstance().cancel(mImageTaskAdapterList.get(curNumImage));
            String filePath = aPhotoFilePaths.get(curNumImage);
            if (!(this.preUploadInfo == null || this.preUploadInfo.preUploadingRequest == null || this.preUploadInfo.preUploadingRequest.uploadTask == null ||
                    !this.preUploadInfo.isPreUploading(filePath))) {
                // When the current file is still pre-uploading, that task is cancelled too, and
                // its result replaces the first cancel result.
                cancelRet = IUploadService.UploadServiceCreator.getInstance().cancel(this.preUploadInfo.preUploadingRequest.uploadTask);
            }
        }
        return cancelRet;
    }

    public void clear() {
        this.mImageTaskAdapterList.clear();
    }

    private int getImageType(String imagePath) {
        // JPEG, an unknown or null MIME type, or a lookup failure all give 1; PNG gives 3 and GIF
        // gives 2.
        int type = 1;
        try {
            if (imagePath != null) {
                String mineType = ImageUtil.getMimeType(imagePath);
                if (!(mineType == null || mineType.equalsIgnoreCase("image/jpeg") || mineType.equalsIgnoreCase("image/jpg"))) {
                    if (mineType.equalsIgnoreCase("image/png")) {
                        type = 3;
                    } else if (mineType.equalsIgnoreCase("image/gif")) {
                        type = 2;
                    }
                }
            }
        } catch (Exception e) {
        }
        return type;
    }

    public final void addUploadPhotoResponse(UploadFileResponse vRsp, String photoPath) {
        // mUploadQueueListener must be a QZonePicCommentTask, or this cast throws.
        QZonePicCommentTask task = (QZonePicCommentTask) this.mUploadQueueListener;
        PicInfo picInfo = new PicInfo();
        picInfo.picheight = vRsp.height;
        picInfo.picwidth = vRsp.width;
        picInfo.pictype = vRsp.picType;
        picInfo.albumid = vRsp.albumId;
        picInfo.pictureid = vRsp.photoId;
        // Marks the picture as HD only for picQuality 2.
        picInfo.ishd = this.picQuality == 2;
        picInfo.hdwidth = vRsp.owidth;
        picInfo.hdheight = vRsp.oheight;
        picInfo.sloc = vRsp.slocId;
        picInfo.pic_url = vRsp.url;
        task.appendPicInfo(picInfo);
        if (!vRsp.originUploadUrl.startsWith("file://")) {
            vRsp.originUploadUrl = "file://" + vRsp.originUploadUrl;
        }
        // The local URL is keyed by the response's clientFakeKey, and the task's index is set to
        // the current image.
        task.localUrlMap.put(vRsp.clientFakeKey, vRsp.originUploadUrl);
        task.curImageIndex = this.curNumImage;
    }

    public int getLeftImageCount() {
        // For example, with 3 photos and curNumImage 1, two images remain.
        return this.maxNumImage - this.curNumImage;
    }

    public String getCurImageUrl() {
        // Once every image is done (curNumImage equals maxNumImage, e.g. 3 of 3), this returns the
        // last path, index 2, instead of reading past the end.
        return this.aPhotoFilePaths.get(this.curNumImage == this.maxNumImage ? this.maxNumImage - 1 : this.curNumImage);
    }

    @Override
    public boolean needReport() {
        return false;
    }

    private void appendPhotoShootParams(ImageUploadTask taskAdapter) {
        if (this.shootParams != null) {
            if (taskAdapter.stExtendInfo.mapParams != null) {
                // A key missing from shootParams is stored as a null value.
                taskAdapter.stExtendInfo.mapParams.put("geo_x", this.shootParams.get("geo_x"));
                taskAdapter.stExtendInfo.mapParams.put("geo_y", this.shootParams.get("geo_y"));
                taskAdapter.stExtendInfo.mapParams.put("geo_id", this.shootParams.get("geo_id"));
                taskAdapter.stExtendInfo.mapParams.put("geo_idname", this.shootParams.get("geo_idname"));
                taskAdapter.stExtendInfo.mapParams.put("geo_name", this.shootParams.get("geo_name"));
                // The "shoottime" entry is sent under the key "Exif_Time".
                taskAdapter.stExtendInfo.mapParams.put("Exif_Time", this.shootParams.get("shoottime"));
            }
            if (taskAdapter.stExternalMapExt == null) {
                taskAdapter.stExternalMapExt = new HashMap();
            }
            // The jump fields go into the external map, which is created on first use, not into
            // mapParams.
            taskAdapter.stExternalMapExt.put("jump_type", this.shootParams.get("jump_type"));
            taskAdapter.stExternalMapExt.put("jump_id", this.shootParams.get("jump_id"));
        }
    }

    @Override
    public long getFakeSize() {
        if (this.aPhotoFilePaths == null) {
            return 0;
        }
        int fakeSize = 0;
        // Adds each file's estimated compressed size for the chosen picQuality, keeping the
        // running total in an int.
        for (String imageUrl : this.aPhotoFilePaths) {
            fakeSize = (int) (((long) fakeSize) + ImageUtil.getFakeCompressedSize(imageUrl, this.picQuality));
        }
        return (long) fakeSize;
    }
}
