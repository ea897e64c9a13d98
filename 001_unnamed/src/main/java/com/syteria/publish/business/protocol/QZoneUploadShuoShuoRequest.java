/*
 * Turns a list of local photo paths into one image upload task per photo, then submits only the
 * task at index curNumImage to the upload service, so each call to upload sends a single photo of
 * the batch. Every task shares the callback created in the constructor, and mFileMap records each
 * task's flowId against its path. When the current photo is already being pre-uploaded, its
 * progress is routed to this request, and cancel stops that pre-upload as well. Photo results come
 * back through addUploadPhotoResponse, which writes them into the QZoneUploadShuoShuoTask set as
 * mUploadQueueListener.
 */
package com.syteria.publish.business.protocol;

import com.syteria.common.protocol.request.QzoneUploadRequest;
import FileUpload.MultiPicInfo;
import FileUpload.PicExtendInfo;

import NS_MOBILE_FEEDS.stPhotoPasters;

import NS_MOBILE_OPERATION.PicInfo;

import NS_MOBILE_PHOTO.active_photo;

import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;

import com.qq.jce.wup.UniAttribute;
import com.syteria.album.business.model.ImagePasterInfo;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.model.JceEncoder;
import com.syteria.common.business.result.UploadFileResponse;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.publish.task.QZoneUploadShuoShuoTask;
import com.syteria.util.QZLog;
import com.syteria.util.image.ExifUtil;
import com.syteria.component.cache.image.ExtendExifInterface;
import com.syteria.util.image.ImageUtil;
import com.tencent.image.JpegExifReader;
import com.tencent.upload.uinterface.IUploadService;
import com.tencent.upload.uinterface.IUploadTaskCallback;
import com.tencent.upload.uinterface.data.ImageUploadTask;

import cooperation.qzone.model.DynamicPhotoData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mqq.app.MobileQQ;

import unnamed.ShuoShuoUploadProgressDelegate;
import unnamed.ShuoShuoUploadCallback;

public class QZoneUploadShuoShuoRequest extends QzoneUploadRequest
{
    /**
     * Sets up only the task list, file map and callback, so the paths stay null and curNumImage
     * and maxNumImage stay 0; upload then builds no task and, since 0 < 0 fails, submits nothing.
     */
    public QZoneUploadShuoShuoRequest()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
        mImageTaskAdapterList = new ArrayList();
        mFileMap = new HashMap();
        mUploadShuoshuoCallBack = new ShuoShuoUploadCallback(this);
    }

    public QZoneUploadShuoShuoRequest(int aTarget, List<String> aPhotoPath, String aAlbumsId, String photoDescription, int picQuality,
                                      int curNumImage, int maxNumImage, long batchId, boolean needWaterMark,
                                      String clientFakeKey, QZonePreUploadInfo preUploadInfo, byte[] vBusiNessData,
                                      Map<String, String> shootParams, boolean aNeedUploadOriginImg, int uploadEntrance, HashMap<String, Integer> flowIdMap
            , boolean isDynamic, Map<String, byte[]> jsonShuoshuoData)
    {
        super((String) null);
        mImageTaskAdapterList = new ArrayList();
        mFileMap = new HashMap();
        mUploadShuoshuoCallBack = new ShuoShuoUploadCallback(this);
        target = aTarget;
        aPhotoName = "";
        aPhotoFilePaths = aPhotoPath;
        this.aAlbumsId = aAlbumsId;
        this.photoDescription = photoDescription;
        this.picQuality = picQuality;
        this.curNumImage = curNumImage;
        this.maxNumImage = maxNumImage;
        this.batchId = batchId;
        this.needWaterMark = needWaterMark;
        // Only targets 0 and 4 ask the server to rotate the image.
        autoRotate = target == 0 || target == 4;
        this.clientFakeKey = clientFakeKey;
        this.preUploadInfo = preUploadInfo;
        this.shootParams = shootParams;
        this.flowIdMap = flowIdMap;

        // Example: three paths without originals give type 2, which makes needUploadMoodRequest
        // true; one path gives 1; a null or empty list, or a request for originals, gives 0.
        if ((aPhotoFilePaths != null) && (aPhotoFilePaths.size() == 1) && !aNeedUploadOriginImg)
            iBusiNessType = 1;
        else if ((aPhotoFilePaths != null) && (aPhotoFilePaths.size() > 1) && !aNeedUploadOriginImg)
            iBusiNessType = 2;
        else
            iBusiNessType = 0;

        this.isDynamic = isDynamic;
        this.vBusiNessData = vBusiNessData;

        this.uploadEntrance = uploadEntrance;
        // Maps each photo path to parceled paster bytes; initImageTaskAdapter reads them per path.
        pasterMap = jsonShuoshuoData;
    }

    private static final String TAG = "QZoneUploadShuoShuoRequest";
    private int target;
    private String aPhotoName;
    private List<String> aPhotoFilePaths;
    private String aAlbumsId;
    private String photoDescription;
    private int picQuality;
    public int curNumImage;
    public int maxNumImage;
    private long batchId;
    private boolean needWaterMark;
    private boolean autoRotate;
    private String clientFakeKey;
    private QZonePreUploadInfo preUploadInfo;
    private Map<String, String> shootParams;
    private int iBusiNessType;
    /**
     * Keys are the task flowId as a decimal string, values are the photo path it was built for.
     */
    public HashMap<String, String> mFileMap;
    /**
     * Holds one task per path in the order of aPhotoFilePaths, so index curNumImage picks the
     * matching photo.
     */
    public ArrayList<ImageUploadTask> mImageTaskAdapterList;
    private byte vBusiNessData[];
    private boolean isDynamic;
    private HashMap<String, Integer> flowIdMap;
    /**
     * This single callback instance is attached to every image task built by this request.
     */
    IUploadTaskCallback mUploadShuoshuoCallBack;
    private int uploadEntrance;
    private Map<String, byte[]> pasterMap;

    /** The text published with the photos (for the upload callback's log). */
    public static String getContent(QZoneUploadShuoShuoRequest request)
    {
        return request.photoDescription;
    }

    public int getPicQuality()
    {
        return picQuality;
    }

    @Override
    public void upload(byte[] data)
    {
        // Upload time in seconds, lowered by one per photo: photo 0 gets T, photo 1 gets T-1,
        // photo 2 gets T-2, so each photo of a batch carries a distinct time.
        long innerTime = System.currentTimeMillis() / 1000;
        // New tasks are appended to whatever the list already holds; only clear() empties it.
        if (aPhotoFilePaths != null && aPhotoFilePaths.size() != 0)
        {
            // 根据文件路径创建多个上传任务
            for (int i = 0; i < aPhotoFilePaths.size(); i++)
            {
                String path = aPhotoFilePaths.get(i);
                ImageUploadTask task = initImageTaskAdapter(data, path, i, innerTime);
                mImageTaskAdapterList.add(task);
                innerTime--;
            }
        }

        // Only one task is sent per call; with curNumImage 2 and maxNumImage 5 the third photo's
        // task is submitted.
        if (curNumImage < maxNumImage)
        {
            String curPath = "";
            // 取当前要上传图片的路径
            if (mImageTaskAdapterList != null && curNumImage < mImageTaskAdapterList.size())
            {
                ImageUploadTask curTask = mImageTaskAdapterList.get(curNumImage);
                curPath = null != curTask ? curTask.uploadFilePath : "";
            }
            //如果当前这张照片正在预上传则特殊处理
            if (preUploadInfo != null && preUploadInfo.preUploadingRequest != null
                    && preUploadInfo.preUploadingRequest.uploadTask != null)
            {
                //如果这张照片正在预上传则把预上传的进度通知转移到这个任务上
                if (preUploadInfo.isPreUploading(curPath)) preUploadInfo.preUploadingRequest.uploadTask.progressListener = new ShuoShuoUploadProgressDelegate(QZoneUploadShuoShuoRequest.this);
            }

            if (mImageTaskAdapterList == null) return;
            // Requires curNumImage to be below the number of paths, or get throws
            // IndexOutOfBoundsException.
            ImageUploadTask task = mImageTaskAdapterList.get(curNumImage); //开始上传第几张图片,就取第几张图片任务
            // 上传
            submitTask(task);
        }
    }

    /**
     * Copies the request settings into a new task for one path; curFileIndex goes into the
     * multi-picture info and innerTime becomes the upload time, and the task's flowId is also
     * added to mFileMap.
     */
    private ImageUploadTask initImageTaskAdapter(byte[] data, String filePath, int curFileIndex, long innerTime)
    {
        ImageUploadTask imageTask = new ImageUploadTask(false,filePath);
        imageTask.iUin = LoginData.getInstance().getUin();
        imageTask.sRefer = "mqq";
        imageTask.iLoginType = 6;
        imageTask.vLoginData = data;
        imageTask.uploadFilePath = filePath;
        imageTask.md5 = getFileMd5(filePath);
        imageTask.iSync = 0;
        imageTask.sAlbumName = "";
        // A caller-supplied flowIdMap takes precedence; otherwise the id is derived from the batch
        // id and the path.
        if (flowIdMap != null)
            imageTask.flowId = flowIdMap.get(filePath);
        else
            imageTask.flowId = generateTaskId((int) batchId, filePath);
        mFileMap.put(imageTask.flowId + "", filePath);
        imageTask.sPicTitle = aPhotoName;
        imageTask.sPicDesc = photoDescription;
        imageTask.bWaterType = needWaterMark;
        imageTask.autoRotate = autoRotate;
        imageTask.clientFakeKey = clientFakeKey;
        // Pre-upload type comes from preUploadInfo (0 without it) but becomes 2 when this file has
        // already been pre-uploaded.
        if (preUploadInfo != null) imageTask.preupload = preUploadInfo.preUploadType;
        else imageTask.preupload = 0;
        if (preUploadInfo != null && preUploadInfo.isPreUploaded(filePath)) imageTask.preupload = 2;
        imageTask.iBusiNessType = iBusiNessType;
        //根据不同来源设置不同用途
        if (target == 0)
        {
            imageTask.iDistinctUse = 14301;
        } else if (target == 1)
        {
            imageTask.iDistinctUse = 14302;
        } else if (target == 4 || target == 3)
        {
            imageTask.iDistinctUse = 14303;
        }

        imageTask.iUploadType = picQuality;
        // Marks the upload as a multi-picture one whenever a positive batch size is known.
        imageTask.iUpPicType = maxNumImage > 0 ? 1 : 0;
        imageTask.iBatchID = batchId;

        MultiPicInfo multiPic = new MultiPicInfo();
        multiPic.iBatUploadNum = maxNumImage;
        multiPic.iCurUpload = curFileIndex;
        imageTask.mutliPicInfo = multiPic;
        imageTask.iUploadTime = innerTime;

        // Target 4 syncs only for types 1 and 2 when not dynamic; targets 1 and 3 never sync;
        // every other target syncs into aAlbumsId (album type 0) or, when that is empty, album
        // type 1.
        if (target == 4)
        {
            if (imageTask.iBusiNessType == 0 || isDynamic)
            {
                imageTask.iSync = 0;
            } else
            {
                imageTask.iSync = 1;
            }
            imageTask.sAlbumID = "";
            imageTask.iAlbumTypeID = 7;
        } else if (target == 1 || target == 3)
        {
            imageTask.iSync = 0;
            imageTask.sAlbumID = "";
            imageTask.iAlbumTypeID = 7;
        } else
        {
            imageTask.iSync = 1;
            if (TextUtils.isEmpty(aAlbumsId))
            {
                imageTask.iAlbumTypeID = 1;
            } else
            {
                imageTask.iAlbumTypeID = 0;
                imageTask.sAlbumID = aAlbumsId;
            }

        }

        // Business data goes only with the single-photo type 1; other types send none.
        if (imageTask.iBusiNessType == 1) imageTask.vBusiNessData = vBusiNessData;
        //设置图片路径，用于取exif
        imageTask.uploadFilePath = filePath;
        if (imageTask.stExtendInfo == null) imageTask.stExtendInfo = new PicExtendInfo();
        // Files that JpegExifReader flags are not parsed; any exception is only logged, leaving
        // mapExif and exifTime unset, and shoot params are still added afterwards.
        try
        {
            if (!JpegExifReader.isCrashJpeg(imageTask.uploadFilePath))
            {
                ExtendExifInterface mExif = new ExtendExifInterface(imageTask.uploadFilePath);
                imageTask.stExtendInfo.mapExif = ExifUtil.getExifMap(mExif);
                imageTask.exifTime = appendShootTime(mExif, filePath);
            }
        } catch (Exception ex)
        {
            QZLog.e("QZLog", "read pic exif error");
        }
        appendPhotoShootParamsByExif(imageTask);
        imageTask.uploadTaskCallback = mUploadShuoshuoCallBack;
        imageTask.uploadEntrance = uploadEntrance;

        //设置图片上的贴纸信息
        if (pasterMap != null)
        {
            byte info[] = pasterMap.get(filePath);
            ArrayList<ImagePasterInfo> mImagePasterInfoList = new ArrayList<ImagePasterInfo>();
            if (info != null)
            {
                try
                {
                    Parcel mParcel = Parcel.obtain();
                    mParcel.unmarshall(info, 0, info.length);
                    // The position is rewound after unmarshall so readTypedList reads from the
                    // first byte.
                    mParcel.setDataPosition(0);
                    mParcel.readTypedList(mImagePasterInfoList, ImagePasterInfo.CREATOR);
                    mParcel.recycle();
                } catch (Exception ex)
                {
                    QZLog.printException(ex);
                    mImagePasterInfoList = null;
                }
            }
            if (mImagePasterInfoList != null)
            {
                ArrayList list = ImagePasterInfo.ImagePasterInfoConvertTostPhotoPaster(mImagePasterInfoList);
                stPhotoPasters vipPaster = new stPhotoPasters(list);
                if (imageTask.stExternalMapExt == null) imageTask.stExternalMapExt = new HashMap<String, String>();
                // The Jce bytes are Base64 encoded with DEFAULT flags, which break long output
                // into lines.
                imageTask.stExternalMapExt.put("paster", new String(Base64.encode(JceEncoder.encode(vipPaster), Base64.DEFAULT)));
            }
        }
        return imageTask;
    }

    /**
     * True only for the multi-photo type 2, not for a single photo or original uploads.
     */
    public boolean needUploadMoodRequest()
    {
        return (iBusiNessType == 2);
    }

    //拼接各个url的path和query
    public static String getPictureItemUrlAdd(String... url)
    {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < url.length; i++)
        {
            String s = url[i];
            if (!TextUtils.isEmpty(s))
            {
                Uri uri = Uri.parse(s);
                // For each non-empty url, appends its path and query joined by "?". Several urls
                // are concatenated with no separator, and a url with no query gives nothing after
                // the "?".
                builder.append(uri.getPath()).append("?").append(uri.getQuery() != null ? uri.getQuery() : "");
            }
        }

        return builder.toString();
    }

    /**
     * ReplyCode is passed as given while StrResult is "success" only for 0; the listener receives
     * the code as both of its code arguments.
     */
    public final void sendResponse(int replyCode, String reason)
    {
        UniAttribute result = new UniAttribute();
        result.setEncodeName("utf8");
        result.put("ReplyCode", replyCode);
        result.put("StrResult", replyCode == 0 ? "success" : "fail");
        mListner.onProtocolResult(result, replyCode, replyCode, reason);
    }

    @Override
    public boolean cancel()
    {
        // Cancels only the task of the current photo; if that photo is also being pre-uploaded,
        // the result of cancelling the pre-upload replaces the first result.
        boolean result = false;
        if (mImageTaskAdapterList != null && !mImageTaskAdapterList.isEmpty() && curNumImage < maxNumImage)
        {
            ImageUploadTask task = mImageTaskAdapterList.get(curNumImage);
            result = IUploadService.UploadServiceCreator.getInstance().cancel(task);
            // The path is read from aPhotoFilePaths, so it must have at least curNumImage + 1
            // entries.
            String curPath = aPhotoFilePaths.get(curNumImage);
            //如果当前这张照片正在预上传则特殊处理
            if (preUploadInfo != null && preUploadInfo.preUploadingRequest != null
                    && preUploadInfo.preUploadingRequest.uploadTask != null)
            {
                //如果这张照片正在预上传则取消预上传任务
                if (preUploadInfo.isPreUploading(curPath))
                    result = IUploadService.UploadServiceCreator.getInstance().cancel(preUploadInfo.preUploadingRequest.uploadTask);
            }
        }
        return result;
    }

    /**
     * Only the task list is emptied; mFileMap keeps its flowId entries.
     */
    public void clear()
    {
        mImageTaskAdapterList.clear();
    }

    // 图片类型: 1 jpeg, 2 gif, 3 png
    private int getImageType(String imagePath)
    {
        // Any unknown MIME type, null path or lookup failure leaves the jpeg default of 1.
        int imageType = 1;
        try
        {
            if (imagePath != null)
            {
                String type = ImageUtil.getMimeType(imagePath);
                if (type != null)
                {
                    if (type.equalsIgnoreCase("image/jpeg")
                            || type.equalsIgnoreCase("image/jpg"))
                    {
                        imageType = 1;
                    } else if (type.equalsIgnoreCase("image/png"))
                    {
                        imageType = 3;
                    } else if (type.equalsIgnoreCase("image/gif"))
                    {
                        imageType = 2;
                    }
                }
            }

        } catch (Exception ex)
        {
        }
        return imageType;
    }

    /**
     * Requires mUploadQueueListener to be a QZoneUploadShuoShuoTask, otherwise the cast throws
     * ClassCastException; each call appends one PicInfo, so picinfolist grows in the order
     * responses arrive.
     */
    public final void addUploadPhotoResponse(UploadFileResponse response, String path)
    {
        QZoneUploadShuoShuoTask shuoshuoTask = (QZoneUploadShuoShuoTask) mUploadQueueListener;

        if (shuoshuoTask.mediaInfo.picinfolist == null)
        {
            shuoshuoTask.mediaInfo.picinfolist = new ArrayList();
        }
        // The first response with a url fills syncWeiboImageUrl; later photos never replace it.
        if (shuoshuoTask.syncWeiboImageUrl == null || shuoshuoTask.syncWeiboImageUrl.equals(""))
            shuoshuoTask.syncWeiboImageUrl = response.url;
        PicInfo info = new PicInfo();
        info.picheight = response.height;
        info.picwidth = response.width;
        info.hdheight = response.oheight;
        info.hdwidth = response.owidth;
        info.pictype = response.picType;
        info.albumid = response.albumId;
        info.pictureid = response.photoId;
        info.sloc = response.slocId;
        info.hdid = response.originId;
        shuoshuoTask.mediaInfo.picinfolist.add(info);

        //如果有动感助手数据，那么添加到方法体数组中去
        if (shuoshuoTask.dynamicPhotoDatas != null && shuoshuoTask.dynamicPhotoDatas.size() > 0)
        {
            for (DynamicPhotoData data : (List<DynamicPhotoData>) shuoshuoTask.dynamicPhotoDatas)
            {
                // Example: a dynamic entry whose url is that prefix followed by "/x/a.jpg" is
                // compared as "/x/a.jpg" with originUploadUrl; only the first match adds an
                // active_photo.
                if (data.url.startsWith("http://www.dynamicalbumlocalimage.com"))
                {
                    String path2 = data.url.replace("http://www.dynamicalbumlocalimage.com", "");
                    if (response.originUploadUrl.equals(path2))
                    {
                        active_photo p = new active_photo();
                        p.title = data.title;
                        p.desc = data.desc;
                        p.albumid = response.albumId;
                        p.photoid = response.photoId;
                        if (shuoshuoTask.active_photos == null)
                        {
                            shuoshuoTask.active_photos = new ArrayList();
                        }
                        shuoshuoTask.active_photos.add(p);
                        break;
                    }
                }
            }
        }

        if (shuoshuoTask.localUrlMap == null) shuoshuoTask.localUrlMap = new HashMap<String, String>();
        
        // Maps the client fake key to the uploaded origin url only when the server echoed a key
        // back.
        if (!TextUtils.isEmpty(response.clientFakeKey))
        {
            shuoshuoTask.localUrlMap.put(response.clientFakeKey, response.originUploadUrl);
        }
        // Reports curNumImage as it stands; this method does not advance it.
        shuoshuoTask.setCurrentImageIndex(curNumImage);
    }

    /**
     * The photo's shoot time as EXIF holds it ("yyyy:MM:dd HH:mm:ss": the original time, else the
     * file's EXIF time), or the file's last change in that form when EXIF has none.
     */
    private String appendShootTime(ExtendExifInterface exif, String filePath)
    {
        String time = exif.getAttribute(android.media.ExifInterface.TAG_DATETIME_ORIGINAL);
        if (TextUtils.isEmpty(time))
            time = exif.getAttribute(android.media.ExifInterface.TAG_DATETIME);
        if (TextUtils.isEmpty(time) && !TextUtils.isEmpty(filePath))
        {
            java.io.File file = new java.io.File(filePath);
            // The file time is formatted in the device's default time zone; when EXIF has no time
            // and the file is missing, the EXIF result (possibly null) is returned.
            if (file.exists())
                time = new java.text.SimpleDateFormat("yyyy:MM:dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date(file.lastModified()));
        }
        return time;
    }

    /**
     * Copies the shoot place and jump fields into the task; the shoot time is the one of
     * shootParams, else the one read from EXIF.
     */
    private void appendPhotoShootParamsByExif(ImageUploadTask imageTask)
    {
        if (imageTask.stExtendInfo.mapParams == null)
            imageTask.stExtendInfo.mapParams = new HashMap<String, Object>();
        Map<String, Object> params = imageTask.stExtendInfo.mapParams;
        // A shoot time given in shootParams takes precedence over the EXIF time.
        String shootTime = shootParams != null ? shootParams.get("shoottime") : null;
        if (TextUtils.isEmpty(shootTime))
            shootTime = imageTask.exifTime;
        if (!TextUtils.isEmpty(shootTime))
            params.put("Exif_Time", shootTime);
        if (shootParams != null)
        {
            // All geo and jump keys are written whenever shootParams exists, so missing keys
            // become null values.
            params.put("geo_x", shootParams.get("geo_x"));
            params.put("geo_y", shootParams.get("geo_y"));
            params.put("geo_id", shootParams.get("geo_id"));
            params.put("geo_idname", shootParams.get("geo_idname"));
            params.put("geo_name", shootParams.get("geo_name"));
            if (imageTask.stExternalMapExt == null)
                imageTask.stExternalMapExt = new HashMap<String, String>();
            imageTask.stExternalMapExt.put("jump_type", shootParams.get("jump_type"));
            imageTask.stExternalMapExt.put("jump_id", shootParams.get("jump_id"));
        }
    }

    public int getLeftImageCount()
    {
        // Example: maxNumImage 5 and curNumImage 2 leave 3 photos.
        return maxNumImage - curNumImage;
    }

    @Override
    public boolean needReport()
    {
        return false;
    }

    public String getCurImageUrl()
    {
        // Once curNumImage reaches maxNumImage the index is clamped to the last photo: 5 of 5
        // returns path 4.
        int index = curNumImage == maxNumImage ? maxNumImage - 1 : curNumImage;
        return aPhotoFilePaths.get(index);
    }

    @Override
    public long getFakeSize()
    {
        if (aPhotoFilePaths == null)
            return 0;
        // Sums the estimated compressed size of every path at picQuality, accumulating in an int.
        int fakeSize = 0;
        for (String p : aPhotoFilePaths)
        {
            fakeSize += ImageUtil.getFakeCompressedSize(p, picQuality);
        }
        return fakeSize;
    }

    public long getLeaveFakeSize()
    {
        if (aPhotoFilePaths == null)
            return 0;

        long lastSize = 0;
        int i = 0;

        for (String p : aPhotoFilePaths)
        {
            // Counts only photos from index curNumImage on: with five paths and curNumImage 2,
            // indices 2, 3 and 4 are summed.
            if (i > curNumImage - 1) lastSize += ImageUtil.getFakeCompressedSize(p, picQuality);
            i++;
        }

        return lastSize;
    }
}
