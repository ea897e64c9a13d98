/*
 * Keeps one shared service that sends two kinds of tasks, a recommended-video list request and a
 * video legality check, through QZoneBusinessLooper, and receives both back in onTaskResponse,
 * which routes by the task type. A list response is packed into a Bundle with the list, attach
 * info, hasmore flag and business params, and sent to the caller's handler. The video ids from
 * that list are then checked, and only ids the QZoneVideoLoader has not checked yet go out in a
 * legality request. A legality response is cached in QZoneVideoLoader and, if the task has a
 * handler, sent to it as a message. The busiParams map is one instance field that every list
 * response overwrites.
 */
package com.syteria.commoncode.module.videorecommend.service;

import NS_MOBILE_VIDEO.UrlInput;
import NS_MOBILE_VIDEO.UrlRsp;
import NS_MOBILE_VIDEO.check_video_illegal_rsp;
import NS_MOBILE_VIDEO.get_video_float_layer_rsp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.commoncode.module.videorecommend.model.QZoneVideoLegalityRequest;
import com.syteria.commoncode.module.videorecommend.model.RecommendVideoListRequest;
import com.syteria.commoncode.module.videorecommend.model.VideoRecommendInfo;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.manager.QZoneVideoLoader;
import com.syteria.proxy.feedcomponent.model.VideoIllegalInfo;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.qzoneplayer.video.onVideoIllegalCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import mqq.app.MobileQQ;

public class QzoneVideoRecommendService implements IQZoneServiceListener
{
	private static final int TYPE_GET_RECOMMEND_VIDEO_LIST = 1;
	private static final int TYPE_LOG_VIDEO_DISPLAY = 2;
	private static final int TYPE_CHECK_VIDEO_ILLEGAL = 3;

	/**
	 * Volatile so that the double-checked locking in getInstance never hands out a half-built
	 * instance.
	 */
	private static volatile QzoneVideoRecommendService instance;

	private final String recommendCmd = "asy_photo.getRecommVideoList";
	private final String logDisplayCmd = "asy_photo.logVideoDisplay";
	public static final String KEY_VIDEO_RECOMMEND_INFO_LIST = "key_video_recommend_info_list";
	public static final String KEY_VIDEO_RECOMMEND_ATTACH_INFO = "key_video_recommend_attach_info";
	public static final String KEY_VIDEO_RECOMMEND_HASMORE = "key_video_recommend_hasmore";
	public static final String KEY_VIDEO_RECOMMEND_BUSI_PARAM = "key_video_recommend_busi_param";
	public static final String KEY_VIDEO_DISPLAY_REPORT_CODE = "key_video_display_report_code";
	public static final String KEY_VIDEO_DISPLAY_REPORT_MSG = "key_video_display_report_msg";

	private final String checkIllegalCmd = "asy_photo.checkVideoIllegal";
	
	private HashMap<Integer,String> busiParams = new HashMap<Integer,String>();
	
	private static final String TAG = QzoneVideoRecommendService.class.getSimpleName();

	private onVideoIllegalCallback videoIllegalCallback;

	public QzoneVideoRecommendService()
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
	}

	public static QzoneVideoRecommendService getInstance()
	{
		// The first check skips the lock once the instance exists; the second, under the lock,
		// stops two threads that both saw null from each building one.
		if (instance == null)
		{
			synchronized (QzoneVideoRecommendService.class)
			{
				if (instance == null)
				{
					instance = new QzoneVideoRecommendService();
				}
			}
		}
		return instance;
	}

	@Override
	public void onTaskResponse(QZoneTask task)
	{
        if(QZLog.isColorLevel()) {
            QZLog.debug(TAG, 2, TAG + "\t onTaskResponse() task.mType:" + task.mType);
        }
		// A type with no case here is ignored, and its handler gets no message.
		switch (task.mType)
		{
			case TYPE_GET_RECOMMEND_VIDEO_LIST:
				handleRecommendVideoListResponse(task);
				break;
			case TYPE_LOG_VIDEO_DISPLAY:
				handleLogDisplayResponse(task);
				break;
			case TYPE_CHECK_VIDEO_ILLEGAL:
				handleCheckIllegalResponse(task);
				break;
		}
	}

	private static void saveVideoInfoList(Bundle bundle,ArrayList<VideoRecommendInfo> recommendList)
	{
		ParcelableWrapper.putArrayListToBundle(bundle, KEY_VIDEO_RECOMMEND_INFO_LIST, recommendList);
	}
	private String cachedTag;
	public void requestRecommendVideoList(long uin, int albumnum, String attachInfo,String tag,String profiles,Handler handler,Map<Integer,String> busiparams)
	{
		RecommendVideoListRequest req = new RecommendVideoListRequest(uin, albumnum, attachInfo,tag,profiles,busiparams);
		QZoneTask task = new QZoneTask(req, handler, this, TYPE_GET_RECOMMEND_VIDEO_LIST);
		QZoneBusinessLooper.getInstance().runTask(task);
	}

	public void preloadVideos(ArrayList<String> vids,Handler handler)
	{
		// Only ids the loader reports as unchecked are sent, so with none left no task runs and
		// the handler receives nothing.
		ArrayList<String> needUpdateVids = QZoneVideoLoader.getInstance().filterUncheckedUrls(vids);
		if(needUpdateVids!=null&&needUpdateVids.size()>0)
		{
			ArrayList<UrlInput> list = new ArrayList<UrlInput>();
			for(String vid : needUpdateVids)
			{
				UrlInput url = new UrlInput();
				url.url_type = 0;
				url.url_detail = vid;
				list.add(url);
			}
			QZoneVideoLegalityRequest request = new QZoneVideoLegalityRequest(list);
			QZoneTask task = new QZoneTask(request, handler, QzoneVideoRecommendService.this, TYPE_CHECK_VIDEO_ILLEGAL);
			QZoneBusinessLooper.getInstance().runTask(task);
		}
	}
	private void handleRecommendVideoListResponse(QZoneTask task)
	{
		// The result is built before any branch, so each path below sends exactly one result
		// message through the task.
		QZoneResult qzoneResult = task.getResult(1000124);

		RecommendVideoListRequest request = (RecommendVideoListRequest) task.mRequest;
		get_video_float_layer_rsp response = (get_video_float_layer_rsp) request.rsp;
		if (response != null)
		{
			if (response.all_videolist_data != null)
			{
				if (response.all_videolist_data.size()>=0)
				{
					ArrayList<VideoRecommendInfo> videoInfoList =VideoRecommendInfo.convertFromJceDataList(response.all_videolist_data);
					Bundle bundle = new Bundle();
					saveVideoInfoList(bundle,videoInfoList);
					bundle.putString(KEY_VIDEO_RECOMMEND_ATTACH_INFO, response.attach_info);
					bundle.putInt(KEY_VIDEO_RECOMMEND_HASMORE, response.hasmore);
					// The map is shared across responses, so each list response replaces the
					// previous response's params, not merges with them.
					busiParams.clear();
					busiParams.putAll(response.busi_param);
					bundle.putSerializable(KEY_VIDEO_RECOMMEND_BUSI_PARAM, busiParams);
					qzoneResult.setData(bundle);
					QZLog.info(TAG, "onGetRecommendVideoListResponse():rsp.all_videolist_data size!" + response.all_videolist_data.size());
					// The caller gets its list before the legality check starts, so display does
					// not wait on that second request.
					task.sendResultMsg(qzoneResult);
					checkRecommendVideos(videoInfoList);
					
				} else
				{
					qzoneResult.setSucceed(false);
					QZLog.info(TAG, "onGetRecommendVideoListResponse():rsp.all_videolist_data is Empty!");
					task.sendResultMsg(qzoneResult);
				}
			} else
			{
				qzoneResult.setSucceed(false);
				QZLog.info(TAG, "onGetRecommendVideoListResponse():rsp.all_videolist_data is null!");
				task.sendResultMsg(qzoneResult);
			}
		} else
		{
			qzoneResult.setSucceed(false);
			QZLog.info(TAG, "onGetRecommendVideoListResponse():rsp.all_videolist_data is Fail!");
			task.sendResultMsg(qzoneResult);
		}
	}

	private void checkRecommendVideos(ArrayList<VideoRecommendInfo> videoInfoList)
	{
		// An empty or null list sends no check request.
		if(videoInfoList==null||videoInfoList.size()<=0)
		{
			return;
		}
		ArrayList<String> vids = new ArrayList<String>();
		for(VideoRecommendInfo video: videoInfoList)
		{
			// Videos with an empty id are skipped, so they are never checked.
			String vid = video.mCellVideoInfo.videoId;
			if(!TextUtils.isEmpty(vid))
			{
				vids.add(vid);
			}
		}
		ArrayList<String> needUpdateVids = QZoneVideoLoader.getInstance().filterUncheckedUrls(vids);
		if(needUpdateVids!=null&&needUpdateVids.size()>0)
		{
			// The full id list is passed, but preloadVideos filters it again, so only unchecked
			// ids reach the request; with a null handler no message follows the check.
			preloadVideos(vids,null);
		}
	}
	public void logVideoDisplay(long uin, int actionId,String playScene,String videoJson,Handler handler)
	{
	}

	private void handleLogDisplayResponse(QZoneTask task)
	{
	}
    public void handleCheckIllegalResponse(QZoneTask task) {
        // A failed task or a missing response is logged and dropped, so the handler gets no
        // message.
        if (task == null || task.mRequest == null || task.mRequest.rsp == null || !task.succeeded()) {
            QZLog.log(TAG, 1, "failed to get response from server");
            return;
        }
        check_video_illegal_rsp rsp = (check_video_illegal_rsp) task.mRequest.rsp;
        // The one-pass loop lets the empty-map case break out and skip both caching and the
        // message.
        do {
        	if (rsp==null||rsp.video_urls==null||rsp.video_urls.isEmpty()) {
	            break;
            }
            Iterator<Map.Entry<String, UrlRsp>> iterator = rsp.video_urls.entrySet().iterator();
            ArrayList<VideoIllegalInfo> tmp = new ArrayList<VideoIllegalInfo>();
            while(iterator.hasNext()) {
                Map.Entry<String, UrlRsp> entry = iterator.next();
                UrlRsp value = entry.getValue();
                if (entry.getValue() != null) {
                    // Every entry shares the response's single illegal message and differs only in
                    // its own code; entries with a null value are left out.
                    tmp.add(new VideoIllegalInfo(entry.getKey(), entry.getValue().code, rsp.illegal_msg));
                }
            }
            if (tmp.size() > 0) {
                QZoneVideoLoader.getInstance().cacheIllegalInfo(tmp);
            }
            Handler handler = task.getHandler();
            // The message is sent even when no entry had a value, in which case the handler
            // receives an empty list.
            if (handler != null) {
                Message msg = handler.obtainMessage(1000125);
                msg.obj = tmp;
                handler.sendMessage(msg);
            }
        } while(false);
    }

}
