/*
 * Uploads one photo to a QZone album as a two-phase queue task: a QZoneUploadPicRequest sends the
 * picture, then, once its batch is done, a QzoneUploadPicFinishRequest is sent. Batch progress
 * lives in the static uploadInfoMap, keyed by lastUpdateTime and shared by every task of that
 * batch. addUploadInfo seeds it, onTaskResponse updates it, and saveUploadInfo stores it per
 * account in LocalConfig as "key,left,success,failed,max" records joined by "|", which the static
 * initializer reads back. doUpload builds the request for the current state2, and onTaskResponse
 * switches state2 and calls super.execute() to send the next phase.
 */
package com.syteria.publish.task;

import FileUpload.stPoi;

import NS_MOBILE_PHOTO.upload_finish_rsp;

import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.common.business.result.UploadFileResponse;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.config.LocalConfig;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.business.protocol.QZoneUploadPicRequest;
import com.syteria.publish.business.protocol.QzoneUploadPicFinishRequest;
import com.syteria.util.POIUtil;
import com.syteria.util.QZLog;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.LbsData;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.PicTaskCreator;

public class QZoneUploadPicTask extends QZoneQueueTask {

	public static final Parcelable.Creator CREATOR = new PicTaskCreator();

	private String photoPath;	// 本地照片路径
	private String picUrl;	// 外链路径

	private stPoi poi;

	private String albumName;	// 相册名称
	private String albumId;	// 相册id
	private String uploadDesc = "";

	private int uploadSource;	// 上传来源

	private int uploadFlags;
	private long timestamp;
	private LbsData.QzonePoiInfo poiInfo;
	/**
	 * Set after a successful upload to the batch's shared urlMap, so it holds the URLs of every
	 * file of the batch uploaded so far, and is written to the parcel when non-null.
	 */
	private Map fileUrlMap;
	private QZonePreUploadInfo preUploadInfo;
	private Map extraParams;

	private static final int UPLOAD_STATE = 1;
	private static final int FINISH_STATE = 2;
	/**
	 * Phase selector read by doUpload and onTaskResponse; it moves from UPLOAD_STATE to
	 * FINISH_STATE only in onTaskResponse, and reset() moves it back.
	 */
	private int state2 = UPLOAD_STATE;
	private static final String uploadTaskFlagKey = "key_upload_task_flag";
	/**
	 * Maps a batch key (Long lastUpdateTime) to its UploadInfo; an entry is removed when every
	 * file of the batch succeeded or the server reports isUseNew false.
	 */
	public static HashMap uploadInfoMap = new HashMap();
	/**
	 * Set to the batch's successCount just before the finish phase and passed to the finish
	 * request.
	 */
	private int retryTimes;

	// Restores the persisted per-batch upload progress ("key,left,success,failed,max|...")
	static {
		String flagStr = LocalConfig.getString(uploadTaskFlagKey, "", LoginData.getInstance().getUin());
		if (!TextUtils.isEmpty(flagStr)) {
			// split takes a regex, so the bar must be escaped; for example "5,2,1,0,3|9,1,0,0,1"
			// yields two records.
			String[] flagArr = flagStr.split("\\|");
			if (flagArr != null) {
				for (String flag : flagArr) {
					if (!TextUtils.isEmpty(flag)) {
						String[] detailFlagArr = flag.split(",");
						// Records with fewer than five fields are skipped; for "5,2,1,0,3" the
						// entry is key 5, left 2, success 1, failed 0, max 3.
						if (detailFlagArr != null && detailFlagArr.length >= 5) {
							// A record with a non-numeric field is dropped on its own while the
							// other records still load.
							try {
								uploadInfoMap.put(Long.parseLong(detailFlagArr[0]),
									new UploadInfo(Integer.parseInt(detailFlagArr[1]),
										Integer.parseInt(detailFlagArr[2]),
										Integer.parseInt(detailFlagArr[3]),
										Integer.parseInt(detailFlagArr[4])));// 成功时移除
							} catch(Exception e) {
							}
						}
					}
				}
			}
		}
	}
	
	private String requestTag;
	private int picWidth;
	private int picHeight;
	private int picFlags;

	/**
	 * Counts finish requests built, so the first one carries 0, the next 1, and so on.
	 */
	private int finishRetryCount = 0;

	/**
	 * Only the first call for a key creates the entry, with leftCount and maxCount both at
	 * maxCount and the other counters at 0; later calls leave existing progress untouched.
	 */
	public static synchronized void addUploadInfo(long key, int maxCount) {
		if(!uploadInfoMap.containsKey(key)) {
			UploadInfo uploadInfo = new UploadInfo();
			uploadInfo.leftCount = maxCount;
			uploadInfo.maxCount = maxCount;
			uploadInfoMap.put(key, uploadInfo);
			saveUploadInfo();
		}
	}

	private static synchronized void saveUploadInfo() {
		if(uploadInfoMap.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (Map.Entry<Long, UploadInfo> e : (Set<Map.Entry<Long, UploadInfo>>) uploadInfoMap.entrySet()) {
				UploadInfo info = e.getValue();
				sb.append(e.getKey()).append(",")
					.append(info.leftCount).append(",")
					.append(info.successCount).append(",")
					.append(info.failedCount).append(",")
					.append(info.maxCount).append("|");
			}
			// Cuts the trailing "|", so one entry for key 5 with max 3 is stored as "5,3,0,0,3".
			LocalConfig.putStringForUin(uploadTaskFlagKey, sb.substring(0, sb.lastIndexOf("|")), LoginData.getInstance().getUin());
		} else {
			// An empty map removes the stored key instead of saving an empty string.
			LocalConfig.remove(uploadTaskFlagKey, LoginData.getInstance().getUin());
		}
	}

	public QZoneUploadPicTask(QZonePublishQueue queue, Handler responseHandler, int uploadFlags, String albumId, String photoPath,
			String albumName, String desc, String picUrl, int picWidth, LbsData.QzonePoiInfo poiInfo, int picHeight,
			int photoClassify, long lastUpdateTime, int priority, long timestamp, String extraString, String requestTag) {
		super(queue, responseHandler, priority);
		// The uploadFlags argument becomes uploadSource for the upload request; the uploadFlags
		// field is set only by the longer constructor, from flags, and goes to the finish request.
		this.uploadSource = uploadFlags;
		this.albumId = albumId;
		this.photoPath = photoPath;
		this.picUrl = picUrl;
		this.albumName = albumName;
		this.uploadDesc = desc;
		this.picWidth = picWidth;
		this.picHeight = picHeight;
		this.picFlags = photoClassify;
		this.lastUpdateTime = lastUpdateTime;
		this.poiInfo = poiInfo;
		this.timestamp = timestamp;
		this.extraString = extraString;
		this.requestTag = requestTag;

		initPoiInfo(poiInfo);
		state2 = UPLOAD_STATE;
	}

	public QZoneUploadPicTask(QZonePublishQueue queue, Handler responseHandler, int uploadFlags, String albumId,
							  String photoPath, String albumName, String desc, String picUrl, int picWidth,
							  LbsData.QzonePoiInfo poiInfo, int picHeight, int photoClassify, long lastUpdateTime,
							  int priority, long timestamp, String extraString, String requestTag, QZonePreUploadInfo task,
							  Map extraInfoMap, int flags) {
		this(queue, responseHandler, uploadFlags, albumId, photoPath, albumName, desc, picUrl, picWidth, poiInfo,
			 picHeight, photoClassify, lastUpdateTime, priority, timestamp, extraString, requestTag);
		this.preUploadInfo = task;
		this.extraParams = extraInfoMap;
		this.uploadFlags = flags;
	}

	private static boolean isWaterMarkEnabled() {
		// Read from LocalConfig each time an upload request is built, defaulting to false.
		return LocalConfig.getBoolean("WaterMark", false);
	}

	private void initPoiInfo(LbsData.QzonePoiInfo poi) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA8z0LNxQL5A8W6DzcqaISdIajWIPf7dwPFhgZz/RvNAhR++XG1fpADnW99WzFTNNLM=", 0);
		// With no POI info the poi field stays null and the request is built with it null.
		if(poi != null) {
			this.poi = POIUtil.toStPoi(poi);
		}
	}


	@Override
	public void doUpload() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA8z0LNxQL5A8W6DzcqaISdIXLHyWbEijF4=", 0);
		switch (state2) {
			case UPLOAD_STATE:
				request = new QZoneUploadPicRequest(uploadSource, albumId,  photoPath, albumName, picUrl, picWidth,
													picHeight, picFlags, lastUpdateTime, isWaterMarkEnabled(), poi,
													timestamp, extraString, preUploadInfo, extraParams);
				request.setRequestTag(requestTag);
				request.setUploadQueueListener(this);
				break;
			case FINISH_STATE:
				// A null album name is sent as an empty string.
				request = new QzoneUploadPicFinishRequest(lastUpdateTime, (albumName == null ? "" : albumName),
						picHeight, retryTimes, finishRetryCount, extraString, uploadFlags);
				request.setRequestTag(requestTag);
				// Incremented after the request is built, so the count sent excludes this attempt.
				finishRetryCount++;
				break;
		}
	}

	@Override
	public boolean isRetryable() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA8z0LNxQL5A8W6DzcqaISdIXQmvBsBRhdcuwhqtYI6VRw==", 0);
		// Only an upload-phase request can answer; in the finish phase, or with no request, this
		// returns false.
		return (request != null && request instanceof QZoneUploadPicRequest) ? ((QZoneUploadPicRequest) request).cancelUpload() : false;
	}

	public void onProgress(final int progress, String detail) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA8z0LNxQL5A8W6DzcqaISdIcsaDQNzIIOdTv+8dQMf6HZVfdbafdIxNnivA/P4xVL0=", 0);

	}

	public void onFinish(Object o) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA8z0LNxQL5A8W6DzcqaISdIcsaDQNzIIOe+1StqDjxGQAEbQt2jcXbh", 0);
	}

	@Override
	public void onTaskResponse(QZoneTask task) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA8z0LNxQL5A8W6DzcqaISdI7EL+/dn84C2p2yeSa/6STbaEKd/v8ASJnivA/P4xVL0=", 0);
		if(state2==UPLOAD_STATE) {
			if(task!=null) {
				// The queue is told of the outcome before the batch counters change.
				queue.completeTask((QZoneQueueTask) task, task.isSuccess());
				// Responses without uniAttribute, or with error code 1000006, skip all batch
				// bookkeeping.
				if(task.uniAttribute != null && task.errorCode != 1000006){
					// Missing or non-Boolean isUseNew counts as true.
					boolean isUseNew = true;
					Object flag = task.uniAttribute.get("isUseNew");
					if(flag != null && flag instanceof Boolean){
						isUseNew = (Boolean)flag;
					}
					if(uploadInfoMap.containsKey(lastUpdateTime) && isUseNew) {
						UploadInfo uploadInfo = (UploadInfo) uploadInfoMap.get(lastUpdateTime);
						if(task.isSuccess()){
							uploadInfo.successCount++;
							if(uploadInfo.urlMap == null){
								uploadInfo.urlMap = new HashMap();
							}
							UploadFileResponse response = (UploadFileResponse)task.uniAttribute.get("response");
							// Records the server's original URL under the client-side key for each
							// uploaded file.
							uploadInfo.urlMap.put(response.clientFakeKey, response.originUploadUrl);
							fileUrlMap = uploadInfo.urlMap;
						} else {
							uploadInfo.failedCount++;
						}
						// Removal happens before leftCount is decremented, but the local
						// uploadInfo reference keeps being used, so the finish check below still
						// sees the final counts.
						if(uploadInfo.successCount == uploadInfo.maxCount) {
							uploadInfoMap.remove(Long.valueOf(lastUpdateTime));
						}
						uploadInfo.leftCount--;
						saveUploadInfo();
						QZLog.info("PublicQueue", "QZoneUploadPicTask.onTaskResponse uploadInfo:" + uploadInfo.toString());
						// With max 3 and results success, failure, success: leftCount ends at 0
						// and successCount at 2, so the finish phase starts with retryTimes 2; if
						// all three fail, successCount is 0 and no finish request is sent.
						if((uploadInfo.leftCount == 0 && uploadInfo.successCount > 0)||uploadInfo.successCount==uploadInfo.maxCount) {
							state2 = FINISH_STATE;
							try {
								// Blocks the calling thread for one second before the finish
								// request is sent.
								Thread.sleep(1000);
								retryTimes = uploadInfo.successCount;
								super.execute();
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					} else if (!isUseNew) {
						uploadInfoMap.remove(Long.valueOf(lastUpdateTime));
						saveUploadInfo();
					}
				}
			}
		} else if(state2==FINISH_STATE){
			if(task!=null){
				boolean superOnTaskResponse = true;
				upload_finish_rsp response = (upload_finish_rsp)task.request.rsp;
				// retry_timeout is in seconds: a value of 3 sleeps 3000 ms, then re-executes, so
				// doUpload builds another finish request with a higher finishRetryCount.
				if(response != null && response.retry_timeout > 0){
					try {
						Thread.sleep(response.retry_timeout * 1000);
						super.execute();
					} catch (InterruptedException e) {
						e.printStackTrace();
						superOnTaskResponse = false;
					}
				} else {
					superOnTaskResponse = false;
				}
				// The response reaches the global task listener only when no retry was scheduled
				// or the wait was interrupted.
				if(!superOnTaskResponse){
					QZoneBusinessService.getInstance().getTaskListener().onTaskResponse(task);
				}
			}
		}
	}

	@Override
	public QZoneQueueTaskInfo getTaskInfo() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA8z0LNxQL5A8W6DzcqaISdIg4Rzgd4GQDaeK8D8/jFUvQ==", 0);
		QZoneQueueTaskInfo info = super.getTaskInfo();
		// An empty or null description uses a fixed string resource; otherwise the description is
		// formatted into another resource.
		if(uploadDesc == null || uploadDesc.length() == 0) {
			info.title = BaseApplicationImpl.getContext().getString(2131559549);
		} else {
			info.title = BaseApplicationImpl.getContext().getString(2131559548, uploadDesc);
		}

		// Progress is only filled in for states 0 and 1; for 512 of 2048 received it is
		// 512*100/2048 = 25 and the detail reads "512k/2048k".
		if(getState()==0||getState()==1) {
			if(recvDataSize>0&&totalSize>0) {
				// Multiplying before dividing keeps integer precision; dividing first would give 0
				// for any partial upload.
				info.progress = (int) (recvDataSize*100/totalSize);
				info.detail = recvDataSize+"k/"+totalSize+"k";
			} else {
				info.progress = 0;
			}
		}
		return info;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA8z0LNxQL5A8W6DzcqaISdI4bc9hWReIGTyvTRWv6tcTwa32LqRf/B+nivA/P4xVL0=", 0);
		// parcel format version
		out.writeInt(2);

		out.writeInt(uploadSource);
		out.writeString(albumId);
		out.writeString(photoPath);
		out.writeString(picUrl);
		out.writeString(albumName);
		out.writeInt(picWidth);
		out.writeInt(picHeight);
		out.writeInt(picFlags);
		out.writeLong(lastUpdateTime);
		out.writeLong(timestamp);
		out.writeString(uploadDesc);
		out.writeString(requestTag);
		out.writeParcelable(poiInfo, flags);
		// A 1 or 0 marker precedes the map so a reader knows whether a map follows.
		if(fileUrlMap!=null) {
			out.writeInt(1);
			out.writeMap(fileUrlMap);
		} else {
			out.writeInt(0);
		}
		// The base task's fields come after this class's fields.
		super.writeToParcel(out, flags);
	}


	public void setFileUrlMap(Map<String, String> fileUrlMap) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA8z0LNxQL5A8W6DzcqaISdIVzoTpGs0N7xbmuDIK7HP2zi41bKO6cqa", 0);
		this.fileUrlMap = fileUrlMap;
	}

	public Map<String, String> getFileUrlMap() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA8z0LNxQL5A8W6DzcqaISdItw8UheNiTcxu16Zvnzkfki7CGq1gjpVH", 0);
		return (Map<String, String>) fileUrlMap;
	}

	@Override
	public String getErrorMessage() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA8z0LNxQL5A8W6DzcqaISdIYCUBQq03UyGwBbroMfpxDC7CGq1gjpVH", 0);
		return photoPath;
	}

	@Override
	public long getFileSize() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA8z0LNxQL5A8W6DzcqaISdI3qXkLDohtlS+wC7u2ZqoGw==", 0);
		return timestamp;
	}

	public void reset() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA8z0LNxQL5A8W6DzcqaISdIMT+RwkU7RwQOhDyCjLmFmg==", 0);
		// Only the phase is reset; finishRetryCount and retryTimes keep their values.
		state2 = UPLOAD_STATE;
	}

	public String getAlbumId() {
		return albumId;
	}

	/** The task goes to another album (its album was full or gone): the next upload uses this one. */
	public void setAlbum(String albumId, String albumName) {
		this.albumId = albumId;
		this.albumName = albumName;
	}

	public String getAlbumName() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA8z0LNxQL5A8W6DzcqaISdI4X0VUxNXS3Wd1adbPgwrsg==", 0);
		return albumName;
	}

	/**
	 * Per-batch counters: leftCount drops by one per counted response, while successCount and
	 * failedCount count outcomes against maxCount.
	 */
	public static class UploadInfo {
		public int leftCount;
		public int successCount;
		public int failedCount;
		public int maxCount;
		/**
		 * Built in memory as uploads succeed; saveUploadInfo writes only the four counters, so it
		 * is not restored at startup.
		 */
		HashMap urlMap;

		public UploadInfo(int leftCount, int successCount, int failedCount, int maxCount) {
			super();
			this.leftCount = leftCount;
			this.successCount = successCount;
			this.failedCount = failedCount;
			this.maxCount = maxCount;
		}
		/**
		 * Used by addUploadInfo, which sets leftCount and maxCount itself.
		 */
		public UploadInfo() {}

		@Override
		public String toString() {
			CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA8z0LNxQL5A8W6DzcqaISdI5GGzgcAdhkQtzT52ielqnFESccCBVbrFCPCbUnVSF+A=", 0);
			return "UploadInfo [leftCount=" + leftCount + ", successCount="
					+ successCount + ", failedCount=" + failedCount
					+ ", maxCount=" + maxCount + "]";
		}
	}
}
