/*
 * Sends video-list and batch-delete requests to the business looper as tasks, and on each response
 * wraps the result and hands it to the listener that sendRequest stored last. It keeps a video
 * cache and an album cache in database tables; each CacheHolder reopens its manager whenever the
 * login uin changes or the manager was closed. It also observes "WriteOperation" events to add an
 * uploaded video to the cache, to drop a finished queue task's entry, or to refresh after a feed
 * arrives. Those paths dispatch the current list to this service's own observers, except when
 * handleQueueTask keeps the entry. registerEvents must be called before those events arrive, and
 * destroy undoes it and closes both managers.
 */
package com.syteria.album.business;

import NS_MOBILE_VIDEO.batch_del_videos_req;
import NS_MOBILE_VIDEO.get_video_list_req;

import android.os.Handler;

import com.qq.taf.jce.JceStruct;
import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.VideoCacheData;
import com.syteria.album.business.protocol.QZoneGetVideoListRequest;
import com.syteria.album.business.protocol.QzoneBatchDeleteVideoRequest;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.Observable;
import com.syteria.common.event.Observer;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.cache.database.DbCacheService;
import com.syteria.proxy.albumcomponent.manager.IAlbumManager;
import com.syteria.proxy.feedcomponent.adapter.EventCenterWrapper;
import com.syteria.proxy.feedcomponent.adapter.FeedRepsponseWrapper;
import com.syteria.proxy.feedcomponent.adapter.ResultWrapper;
import com.syteria.proxy.feedcomponent.adapter.ServiceCallbackWrapper;
import com.syteria.proxy.feedcomponent.adapter.TaskWrapper;
import com.syteria.proxy.feedcomponent.manager.IFeedManager;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.publish.business.UploadTaskBatchUtil;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.util.QZLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;


/**
 * Each task built here passes this instance as its listener, so the looper calls back into
 * onTaskResponse on the same object that sent it.
 */
public class QZoneVideoService extends Observable implements IQZoneServiceListener, Observer, IAlbumManager.IEnvironment {
	private static final String TAG = QZoneVideoService.class.getName();
	/**
	 * Task type codes used to build tasks and to pick the handler in onTaskResponse; 50 is also
	 * passed to saveVideoList to choose its save mode.
	 */
	private static final int TASK_GET_VIDEO_LIST = 50;
	private static final int TASK_GET_MORE_VIDEO_LIST = 51;
	private static final int TASK_BATCH_DELETE_VIDEO = 52;

	/**
	 * Besides holding the manager, this holder is the lock object in refreshVideoList.
	 */
	private final CacheHolder videoCache;
	/**
	 * Also the lock object in setAlbumSortOrder.
	 */
	private final CacheHolder albumCache;
	private static final String VIDEO_TABLE_NAME = "TABLE_VIDEO_LIST";
	private static final String ALBUM_TABLE_NAME = "TABLE_ALBUMLIST";
	private static final String OWNER_UIN_KEY = "owner_uin";
	private static final String ALBUM_ID_KEY = "album_id";
	private static final String DELETE_VIDS_KEY = "delete_vids";
	private static final String VIDEO_ATTACH_INFO_KEY = "video_attachinfo";
	private static final String VIDEO_LIST_NEW_KEY = "videolist_new";
	private static final String VIDEO_LIST_OLD_KEY = "videolist_old";
	private static final String RECENT_LIST_KEY = "recentlist";
	private static final String SHOW_OLD_VIDEO_HINT_KEY = "key_show_old_video_hint";

	private long currentUin;
	/**
	 * The uin the video sort order was last set for; it starts at 0, so a first call with uin 0
	 * does not set the order.
	 */
	private long videoOrderUin;
	/**
	 * Overwritten by every sendRequest call, so responses to tasks started by batchDeleteVideos,
	 * or by an earlier request, go to whichever listener was stored last.
	 */
	private IFeedManager.RequestCallbackListener callbackListener;

	public QZoneVideoService() {
		super("QzoneVideo");
		// Neither manager is opened here; ensureCacheOpen opens each one on first use.
		this.videoCache = new CacheHolder(VIDEO_TABLE_NAME, VideoCacheData.class);
		this.albumCache = new CacheHolder(ALBUM_TABLE_NAME, AlbumCacheData.class);
	}

	public void registerEvents() {
		// Observes the "WriteOperation" source for the codes 1, 2 and 13 that onEventReceived
		// handles.
		EventCenter.getInstance().addObserver(this, "WriteOperation", 1, 2, 13);
	}

	public EventCenterWrapper.EventSourceWrapper getEventSource() {
		return EventCenterWrapper.EventSourceWrapper.of(this.getSource());
	}

	public void destroy() {
		EventCenter.getInstance().removeObserver(this);
		// A manager is closed only while still open; closing it fires the holder's close listener,
		// which clears the field so a later call reopens it.
		if (this.albumCache != null && this.albumCache.cacheManager != null && !this.albumCache.cacheManager.isClosed()) {
			this.albumCache.cacheManager.close();
		}
		if (this.videoCache != null && this.videoCache.cacheManager != null && !this.videoCache.cacheManager.isClosed()) {
			this.videoCache.cacheManager.close();
		}
	}

	@Override
	public void sendRequest(String businessName, JceStruct requestData, Map<Object, Object> extraData, String uniKey, ServiceCallbackWrapper callback, IFeedManager.RequestCallbackListener createQzoneResponeseHandler) {
		// Stored before the business name is checked, so even an unrecognised name replaces the
		// listener.
		callbackListener = createQzoneResponeseHandler;
		QZoneTask task = null;
		// Only these three names build a task; any other name leaves task null and nothing is run.
		if (businessName.equals("getVideoList_getmore")) {
			get_video_list_req req = (get_video_list_req) requestData;
			QZoneGetVideoListRequest requst = new QZoneGetVideoListRequest(req);
			task = new QZoneTask(requst, callback.getHandler(), this, TASK_GET_MORE_VIDEO_LIST);
		} else if (businessName.equals("getVideoList")) {
			get_video_list_req req = (get_video_list_req) requestData;
			QZoneGetVideoListRequest requst = new QZoneGetVideoListRequest(req);
			task = new QZoneTask(requst, callback.getHandler(), this, TASK_GET_VIDEO_LIST);
		} else if (businessName.equals("batchDelVideo")) {
			batch_del_videos_req req = (batch_del_videos_req) requestData;
			QzoneBatchDeleteVideoRequest requst = new QzoneBatchDeleteVideoRequest(req);
			task = new QZoneTask(requst, callback.getHandler(), this, TASK_BATCH_DELETE_VIDEO);
		}

		if (task != null) {
			// Extra data is copied as task parameters so it travels with the task to its response.
			if (extraData != null) {
				for (Map.Entry<Object, Object> entry : extraData.entrySet()) {
					task.addParameter(entry.getKey(), entry.getValue());
				}
			}
			QZoneBusinessLooper.getInstance().runTask(task);
		}
	}

	// reopens the cache when the login uin changed or the cache was closed
	private void ensureCacheOpen(CacheHolder holder) {
		if (holder != null) {
			long uin = LoginData.getInstance().getUin();
			// For example, if the login changes from one uin to another, a manager for the new uin
			// and the same table replaces the old one, even if the old one is still open.
			if (uin != holder.uin || (holder.cacheManager == null || holder.cacheManager.isClosed())) {
				holder.uin = uin;
				holder.cacheManager = (DbCacheService.getInstance().getCacheManager(holder.dataClass, uin, holder.tableName));
				// The listener is attached to every new manager, so closing that manager sets the
				// holder's field back to null.
				holder.cacheManager.setOnCloseListener(holder.closeListener);
			}
		}
	}

	public void setAlbumSortOrder(long uin) {
		synchronized (albumCache) {
			currentUin = uin;
			getAlbumCacheManager().setSortOrder("sortorder");
		}
	}

	public void refreshVideoList(long uin) {
		synchronized (videoCache) {
			// The order is set only when the uin differs from the last one; repeated calls for the
			// same uin do nothing.
			if (videoOrderUin != uin) {
				// refresh sort order
				videoOrderUin = uin;
				getVideoCacheManager().setSortOrder("timestamp" + " desc");
			}
		}
	}

	private DbCacheManager getAlbumCacheManager() {
		return getCacheManager(albumCache);
	}

	private DbCacheManager getVideoCacheManager() {
		return getCacheManager(videoCache);
	}

	/**
	 * May open a new manager as a side effect, so the returned object can differ between calls.
	 */
	private DbCacheManager getCacheManager(CacheHolder holder) {
		ensureCacheOpen(holder);
		return holder.cacheManager;
	}

	@Override
	public void onTaskResponse(QZoneTask task) {
		if (QZLog.isLoggable()) {
			QZLog.logAtLevel("QZLog", 2, TAG + "\t onTaskResponse() task.mType:" + task.mType);
		}
		// Types other than the three task codes are ignored.
		switch (task.mType) {
			case TASK_GET_VIDEO_LIST:
			case TASK_GET_MORE_VIDEO_LIST:
				handleVideoListResponse(task);
				break;
			case TASK_BATCH_DELETE_VIDEO:
				handleBatchDeleteResponse(task);
				break;
			default:
				break;
		}
	}

	public void batchDeleteVideos(String albumId, long ownerUin, ArrayList<String> toDeleteVids, Handler handler) {
		// The parameters travel with the task to its response.
		QzoneBatchDeleteVideoRequest request = new QzoneBatchDeleteVideoRequest(ownerUin, toDeleteVids);
		QZoneTask task = new QZoneTask(request, handler, this, TASK_BATCH_DELETE_VIDEO);
		task.addParameter(OWNER_UIN_KEY, ownerUin);
		task.addParameter(DELETE_VIDS_KEY, toDeleteVids);
		task.addParameter(ALBUM_ID_KEY, albumId);
		QZoneBusinessLooper.getInstance().runTask(task);
	}

	private void handleBatchDeleteResponse(QZoneTask task) {
		QZoneResult result = task.getResult(1000082);
		callbackListener.onTaskResponse(TaskWrapper.wrap(task), ResultWrapper.wrap(result), FeedRepsponseWrapper.fromTask(task), task.mType);
	}

	private void handleVideoListResponse(QZoneTask task) {
		// A first-page request takes result code 1000080, and a load-more request takes 1000081.
		QZoneResult result = task.getResult(task.mType == TASK_GET_VIDEO_LIST ? 1000080
				: 1000081);
		callbackListener.onTaskResponse(TaskWrapper.wrap(task), ResultWrapper.wrap(result), FeedRepsponseWrapper.fromTask(task), task.mType);
	}

	public void clearVideoCache(long uin) {
		DbCacheManager manager = getVideoCacheManager();
		if (manager != null) {
			// The manager is shared, so each method sets its own uin filter before use rather than
			// relying on an earlier one.
			manager.setFilter("uin" + "=" + uin);
			manager.clearData();
		}
	}

	public void saveVideoList(int type, long uin, List<VideoCacheData> videos) {
		DbCacheManager manager = getVideoCacheManager();
		if (manager != null) {
			manager.setFilter("uin" + "=" + uin);
			// A first-page save (type 50) uses mode 2 and any other type uses mode 1;
			// saveUploadedVideo passes type 50 together with the whole list.
			if (type == TASK_GET_VIDEO_LIST) {
				manager.saveData(videos, 2);
			} else {
				manager.saveData(videos, 1);
			}
		}
	}

	public void notifyVideoListChanged(long uin, boolean updateAlbumCount) {
		this.sendEvent(getVideoList(uin),updateAlbumCount);
	}

	/**
	 * Returns null when no manager is available or it holds no data.
	 */
	public ArrayList<VideoCacheData> getVideoList(long uin) {
		DbCacheManager manager = getVideoCacheManager();
		ArrayList<VideoCacheData> data=null;
		if (manager != null) {
			manager.setFilter("uin" + "=" + uin);
			data=manager.getData();
		}
		if (data != null) {
			long now = System.currentTimeMillis();
			Iterator<VideoCacheData> iterator = data.iterator();
			while (iterator.hasNext()) {
				VideoCacheData video = iterator.next();
				// drop fake entries older than one hour
				if (video.isFake() && (now / 1000 - video.timestamp) >= 60 * 60 * 1) {
					deleteVideoByClientKey(video.client_key);
					// Removing through the iterator avoids a ConcurrentModificationException; the
					// row has already been deleted from the table just above.
					iterator.remove();
				}
			}
		}
		return data;
	}


	
	private void sendEvent(Object... params) {
		// Observers get event code 1 with the list and the updateAlbumCount flag as parameters.
		dispatch(1, params);
	}

	@Override
	public void onEvent(Event arg0) {
	}

	@Override
	public void onEventReceived(Event event) {
		if ("WriteOperation".equals(event.source.getName())) {
			Object[] datas = (Object[]) event.params;
			switch (event.what) {
				case 1:
					// The casts assume the array holds exactly these seven values in this order;
					// any other layout throws a ClassCastException.
					saveUploadedVideo((String) datas[0], (String) datas[1], (List<String>) datas[2], (VideoInfo) datas[3], (String) datas[4],
							(Integer) datas[5], (Map<String, String>) datas[6]);
					break;
				case 2:
					handleFeedData((String) datas[0], (BusinessFeedData) datas[1]);
					break;
				case 13: // handle video task
					handleQueueTask((QZoneQueueTask) datas[0]);
					break;
			}
		}
	}

	// delete video task if need and refresh video list
	private void handleQueueTask(QZoneQueueTask queueTask) {
		if (queueTask != null) {
			// The entry is deleted by default; only an exact type 1 task whose batch still has
			// pending items keeps it.
			boolean isDel = true;
			if (queueTask.getExactType() == 1) {
				long btach = queueTask.getBatchId();
				if (UploadTaskBatchUtil.hasBatch(btach)) {
					if (UploadTaskBatchUtil.getBatch(btach).pendingCount > 0) {
						isDel = false;
					}
				}
			}
			if (isDel) {
				deleteVideoByClientKey(queueTask.clientKey);
				notifyVideoListChanged(LoginData.getInstance().getUin(), false);
			}
		}

	}

	// handle video upload finish , refresh video list
	public void handleFeedData(String clientKey, BusinessFeedData feeds) {
		if (feeds != null) {
			// Unlike handleQueueTask, this path asks observers to update the album count.
			notifyVideoListChanged(LoginData.getInstance().getUin(), true);
		}
	}

	// handle save video if upload finish success
	public void saveUploadedVideo(String clientKey, String busiData, List<String> imageSmallUrl, VideoInfo videoInfo, String lbs, Integer picSize,
			Map<String, String> tag) {

		VideoCacheData cacheData = buildVideoCacheData(clientKey, busiData, videoInfo, lbs);
		ArrayList<VideoCacheData> allVideos = getVideoList(LoginData.getInstance().getUin());
		if (allVideos != null) {
			// The new upload goes first in the list, ahead of the cached videos.
			allVideos.add(0, cacheData);
		} else {
			allVideos = new ArrayList<VideoCacheData>();
			allVideos.add(cacheData);
		}
		saveVideoList(TASK_GET_VIDEO_LIST, LoginData.getInstance().getUin(), allVideos);
		// Observers get the list built here directly, without reading it back from the cache.
		sendEvent(allVideos,false);
	}

	public void deleteVideoByClientKey(String clientKey) {
		DbCacheManager manager = getVideoCacheManager();
		if (manager != null) {
			// quotes are doubled so the key cannot break out of the SQL literal
			manager.deleteData("client_key" + "='" + String.valueOf(clientKey).replace("'", "''") + "'");
		}
	}


	public VideoCacheData buildVideoCacheData(String clientKey, String busiDescription, VideoInfo videoInfo, String lbs) {
		// With no video info there is nothing to store, so the method returns null.
		if (videoInfo == null)
			return null;
		VideoCacheData cacheData = new VideoCacheData();
		cacheData.client_key = clientKey;
		cacheData.poiAddress = lbs;
		cacheData.desc = busiDescription;
		// The client key also serves as the vid of this local entry.
		cacheData.vid = clientKey;
		// Integer division, so for example 65500 gives 65.
		cacheData.play_time = videoInfo.videoTime / 1000;
		// Stored in seconds, which the one-hour check in getVideoList relies on.
		cacheData.timestamp = System.currentTimeMillis() / 1000;
		cacheData.uin = LoginData.getInstance().getUin();

		// Without a cover, the video URL serves as the cover.
		String cover = videoInfo.coverUrl == null ? videoInfo.videoUrl : videoInfo.coverUrl.url;
		cacheData.setCoverUrl(cover, cover);
		cacheData.setVideoUrl(videoInfo.videoUrl, videoInfo.videoUrl);

		return cacheData;
	}

	/**
	 * Pairs a table name and row class with the manager currently open for one uin.
	 */
	public static final class CacheHolder {
		Class<? extends DbCacheData> dataClass;
		String tableName;
		public DbCacheManager cacheManager;
		public long uin;
		/**
		 * Clears the field only if the closed manager is still the current one, so closing an
		 * older, replaced manager leaves the new one in place.
		 */
		DbCacheManager.OnCloseListener closeListener = new DbCacheManager.OnCloseListener() {
			@Override
			public void onClose(DbCacheManager closed) {
				// A closed manager is never reused: it is reopened on next use.
				if (cacheManager == closed) {
					cacheManager = null;
				}
			}
		};

		public CacheHolder(String tableName, Class<? extends DbCacheData> pClass) {
			this.tableName = tableName;
			dataClass = pClass;
		}
	}

}
