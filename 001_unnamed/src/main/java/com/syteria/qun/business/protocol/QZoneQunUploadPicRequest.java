/*
 * Builds and sends one picture upload for a group album, then reports its outcome as a protocol
 * result. The constructors only store the picture, batch and account details. Calling upload runs
 * fillUploadTask, which builds a new upload task from those fields, the global login data and the
 * file's EXIF data, then hands it to submitTask. When pre-upload info shows the same file still
 * pre-uploading, upload moves that task's progress reports to this request, and cancelUpload
 * cancels both tasks. The static accessors expose private state and reportResult to other classes.
 */
package com.syteria.qun.business.protocol;

import FileUpload.MultiPicInfo;
import FileUpload.PicExtendInfo;
import FileUpload.stPoi;

import com.qq.jce.wup.UniAttribute;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.common.business.result.UploadFileResponse;
import com.syteria.common.protocol.request.QzoneUploadRequest;
import com.syteria.component.cache.image.ExtendExifInterface;
import com.syteria.util.QZLog;
import com.syteria.util.image.ExifUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.upload.uinterface.IUploadService;
import com.tencent.upload.uinterface.data.NewQunUploadTask;

import java.util.HashMap;

import unnamed.UploadPicCallback;
import unnamed.UploadPicProgressListener;

/**
 * Uploads one picture through the upload service. The upload task is built only when upload
 * runs.
 */
public class QZoneQunUploadPicRequest extends QzoneUploadRequest {

	public static final int SINGLE_UPLOAD_TYPE = 1;////////上传单张图片

	/**
	 * Stays null until fillUploadTask runs, and is replaced by a new task on each call.
	 */
	protected NewQunUploadTask uploadTask;

	private long startTime = -1; // -1 until the first progress report
	private long sessionId = -1;

	private int picType;
	protected String userId;
	public String albumId;
	private String picTitle;
	private String picDesc;
	public String filePath;
	private stPoi poi;
	private String clientFakeKey;
	private boolean autoRotate;
	private int uploadType;
	private String qunId;
	private long batchId;
	private int batchUploadNum;
	private int curUpload;
	private long uploadTime;
	private QZonePreUploadInfo preUploadInfo;
	/** When an upload error was last shown (ms); 0 before the first. */
	private long lastErrorTime;

	/**
	 * Same as the other constructor, plus pre-upload info, which upload, cancelUpload and
	 * fillUploadTask all read.
	 */
	public QZoneQunUploadPicRequest(int picType, String userId, String albumId,
			String qunid, String picDesc, String filePath, stPoi poi,
			int uploadType, String clientFakeKey, long neededBatchId,
			int neededBatchUploadNum, int neededCurUpload,
			QZonePreUploadInfo preUploadInfo, long uploadTime) {
		this(picType, userId, albumId, qunid, picDesc, filePath, poi,
				uploadType, clientFakeKey, neededBatchId, neededBatchUploadNum,
				neededCurUpload, uploadTime);
		this.preUploadInfo = preUploadInfo;
	}

	/**
	 * Stores its arguments without checking them; no upload task is built here.
	 */
	public QZoneQunUploadPicRequest(int picType, String userId, String albumId,
			String qunid, String picDesc, String filePath, stPoi poi,
			int uploadType, String clientFakeKey, long neededBatchId,
			int neededBatchUploadNum, int neededCurUpload, long uploadTime) {
		// The cast chooses the superclass constructor that takes a String.
		super((String) null);
		logTag = this.getClass().getSimpleName();
		this.picType = picType;
		this.userId = userId;
		this.albumId = albumId;
		// The title is always empty; no constructor argument sets it.
		this.picTitle = "";
		this.picDesc = picDesc;
		this.filePath = filePath;
		this.poi = poi;
		this.clientFakeKey = clientFakeKey;
		// For example, picType 1 turns auto-rotation on, and any other value turns it off.
		this.autoRotate = (this.picType == SINGLE_UPLOAD_TYPE);
		this.uploadType = uploadType;
		this.qunId = qunid;
		this.batchId = neededBatchId;
		this.batchUploadNum = neededBatchUploadNum;
		this.curUpload = neededCurUpload;
		this.uploadTime = uploadTime;
	}

	@Override
	public String getCmdString() {
		CrowdLogCat.getInstance()
				.log(this,
						"xuHq0qG73HW+dzU8sW6LH4Q1FXbvf+SZJL8FTu+/xibtCyuWK//Mgs0sWnUVTmjChW2gUfAw1FCBkao+hrKQfQ7qiqb4i6OK",
						0);
		return "null";
	}

	public boolean cancelUpload() {
		CrowdLogCat.getInstance()
				.log(this,
						"xuHq0qG73HW+dzU8sW6LH4Q1FXbvf+SZJL8FTu+/xibtCyuWK//Mgs0sWnUVTmjChW2gUfAw1FDfRfWoBdUL4H19ILzZqaNW",
						0);
		// When the same file is still pre-uploading, this result is replaced by the result of
		// cancelling the pre-upload task, so the method returns that second result.
		boolean bRet = IUploadService.UploadServiceCreator.getInstance()
				.cancel(uploadTask);
		if (preUploadInfo != null && preUploadInfo.preUploadRequest != null
				&& preUploadInfo.preUploadRequest.uploadTask != null
				&& preUploadInfo.isPreUploading(filePath)) {
			bRet = IUploadService.UploadServiceCreator.getInstance().cancel(
					preUploadInfo.preUploadRequest.uploadTask);
		}
		return bRet;
	}

	public void upload(byte[] vLoginData) {
		CrowdLogCat.getInstance()
				.log(this,
						"xuHq0qG73HW+dzU8sW6LH4Q1FXbvf+SZJL8FTu+/xibtCyuWK//Mgs0sWnUVTmjChW2gUfAw1FCBkao+hrKQfZGBIWntIU8bPUpnOioHFUE=",
						0);
		// The task must be built first, because submitTask below is handed the new uploadTask.
		fillUploadTask(vLoginData);
		if (preUploadInfo != null && preUploadInfo.preUploadRequest != null
				&& preUploadInfo.preUploadRequest.uploadTask != null
				&& preUploadInfo.isPreUploading(filePath)) {
			// The pre-upload task is already running, so its progress listener is pointed at this
			// request to receive its progress reports.
			preUploadInfo.preUploadRequest.uploadTask.progressListener = new UploadPicProgressListener(
					this);
		}
		submitTask(uploadTask);
	}

	/** The upload callback's log prefix: this request's tag and file. */
	public static String getLogPrefix(QZoneQunUploadPicRequest request) {
		return request.logTag + "(" + request.filePath + ")";
	}

	public static long getUploadTime(QZoneQunUploadPicRequest request) {
		return request.uploadTime;
	}

	/** The last part of the client key: the picture's place in its batch. */
	public static int getClientKeySuffix(QZoneQunUploadPicRequest request) {
		return request.curUpload;
	}

	/** The group the picture goes to. */
	public static String getQunCode(QZoneQunUploadPicRequest request) {
		return request.qunId;
	}

	/** The outbox marker's key: the batch the picture belongs to. */
	public static long getOutboxKey(QZoneQunUploadPicRequest request) {
		return request.batchId;
	}

	public static long getStartTime(QZoneQunUploadPicRequest request) {
		return request.startTime;
	}

	public static void setStartTime(QZoneQunUploadPicRequest request, long time) {
		request.startTime = time;
	}

	public static long getLastErrorTime(QZoneQunUploadPicRequest request) {
		return request.lastErrorTime;
	}

	public static void setLastErrorTime(QZoneQunUploadPicRequest request, long time) {
		request.lastErrorTime = time;
	}

	/** The name of the file being sent. */
	public static String getUploadFileName(QZoneQunUploadPicRequest request) {
		// For example, "/sdcard/a/b.jpg" gives "b.jpg", and a null path gives an empty string.
		return request.filePath == null ? "" : new java.io.File(request.filePath).getName();
	}

	/** Reports the upload's outcome to the listener (see reportResult). */
	public static void notifyResult(QZoneQunUploadPicRequest request, int resultCode, UploadFileResponse result,
			String description) {
		request.reportResult(resultCode, result, description);
	}

	/**
	 * The listener sees a ReplyCode of 0 and "success" only when resultCode is 0. For example,
	 * resultCode 5 gives -1 and "fail", while the raw code 5 is still passed unchanged as both
	 * code arguments.
	 */
	private void reportResult(int resultCode, UploadFileResponse result,
			String description) {
		CrowdLogCat.getInstance()
				.log(this,
						"xuHq0qG73HW+dzU8sW6LH4Q1FXbvf+SZJL8FTu+/xibtCyuWK//Mgs0sWnUVTmjChW2gUfAw1FDWUHxdje6iY3pmVFGviQe1ivpMkYxpuJ7KmZMN5OQSWSNxMShVuVZ5h7o2mBk064AKi64XD7XueA==",
						0);
		UniAttribute nUniAttr = new UniAttribute();
		nUniAttr.setEncodeName("utf8");
		nUniAttr.put("ReplyCode", resultCode == 0 ? 0 : -1);
		nUniAttr.put("StrResult", resultCode == 0 ? "success" : "fail");
		nUniAttr.put("isUseNew", true);

		// The response entry is left out when there is no result, so listeners must allow for it
		// being absent.
		if (result != null) {
			nUniAttr.put("response", result);
		}

		this.mListner.onProtocolResult(nUniAttr, resultCode, resultCode, description);
	}

	/**
	 * Subclasses can override this to build a different task. The base version sets only the file
	 * path and the app id "qun".
	 */
	protected NewQunUploadTask createUploadTask() {
		CrowdLogCat.getInstance()
				.log(this,
						"xuHq0qG73HW+dzU8sW6LH4Q1FXbvf+SZJL8FTu+/xibtCyuWK//Mgs0sWnUVTmjChW2gUfAw1FB0otrRZXmEdYFZk1J5YZbXtClu+4xLd5ieK8D8/jFUvQ==",
						0);
		NewQunUploadTask uploadTask = new NewQunUploadTask(this.filePath);
		uploadTask.appid = "qun";
		return uploadTask;
	}

	public void fillUploadTask(byte[] vLoginData) {
		CrowdLogCat.getInstance()
				.log(this,
						"xuHq0qG73HW+dzU8sW6LH4Q1FXbvf+SZJL8FTu+/xibtCyuWK//Mgs0sWnUVTmjChW2gUfAw1FC0NLZ7Wd3p8Hg8QsB3dBTKFOOBXWio03dgE53M4lvc5g==",
						0);
		// Builds a fresh task on every call, so fields set on an earlier task are not carried
		// over.
		uploadTask = createUploadTask();

		// The account values are read from the global login data when the task is built, not when
		// the request is made.
		uploadTask.iUin = LoginData.getInstance().getUin();
		uploadTask.sRefer = "mqun";
		uploadTask.iLoginType = 6;
		uploadTask.vLoginData = vLoginData;
		String skey = LoginData.getInstance().getA2();
		// With no A2 value the key is null. Otherwise it holds the string's bytes in the
		// platform's default charset.
		uploadTask.a2_key = skey != null ? skey.getBytes() : null;

		uploadTask.userid = userId;
		uploadTask.sRefer = "mqun";
		// The cast keeps only the low 32 bits of the batch id. For example, batchId 4294967297
		// (2^32 + 1) becomes 1.
		uploadTask.flowId = generateTaskId((int) batchId,
				filePath);
		
		uploadTask.sRefer = "mqq";

		uploadTask.sPicTitle = picTitle;


		uploadTask.sPicDesc = picDesc;

		uploadTask.autoRotate = autoRotate;
		
		uploadTask.clientFakeKey = clientFakeKey;
		
		

		uploadTask.iSync = 1;
		uploadTask.sAlbumID = albumId;

		
		
		uploadTask.iBatchID = batchId;
		
		uploadTask.iUploadType = uploadType;

		uploadTask.uploadFilePath = this.filePath;
		uploadTask.md5 = getFileMd5(this.filePath);
		// Cleared before the EXIF read, so if that read throws, the task has no extended info at
		// all.
		uploadTask.stExtendInfo = null;
		uploadTask.iUploadTime = uploadTime;

		try {
			HashMap map = ExifUtil
					.readExif(new ExtendExifInterface(uploadTask.uploadFilePath));
			if (uploadTask.stExtendInfo == null)
			uploadTask.stExtendInfo = new PicExtendInfo();
			uploadTask.stExtendInfo.mapExif = map;
		} catch (Exception e) {
			QZLog.e("QZLog", "read pic exif error");
		}

		if(poi != null)
			uploadTask.uploadPoi = poi;
		// With no pre-upload info the flag is 0. Otherwise it copies the info's flag, unless the
		// check below overrides it.
		if (preUploadInfo != null)
			uploadTask.preupload = preUploadInfo.preUploadFlag;
		else {
			uploadTask.preupload = 0;
		}
		// A completed pre-upload of this same file overrides the copied flag with 2.
		if (preUploadInfo != null && preUploadInfo.isPreUploadSuccess(filePath))
		{
			uploadTask.preupload = 2;
		}
		// Records the batch size and this picture's place in the batch. Both come straight from
		// the constructor.
		MultiPicInfo mutliPicInfo = new MultiPicInfo();
		mutliPicInfo.iBatUploadNum = this.batchUploadNum;
		mutliPicInfo.iCurUpload = this.curUpload;
		uploadTask.mutliPicInfo = mutliPicInfo;
		// The callback keeps a reference to this request, through which it can reach the static
		// accessors and notifyResult.
		uploadTask.uploadTaskCallback = new UploadPicCallback(this);
	}

}
