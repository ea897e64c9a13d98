/*
 * Keeps a local database cache of qun albums and photos in step with server responses, and tells
 * observers when that cache changes. Each public request method builds a protocol request, wraps
 * it in a QZoneTask tagged with a sequence number from 0 to 9, and queues it with the shared task
 * manager. When the task comes back, onTaskResponse uses that number to pick a response handler.
 * The handler writes rows into the album or photo table cache, records paging cursors and has-more
 * flags in in-memory maps, fires observer events and delivers a QZoneResult to the caller's
 * Handler. Both table caches are opened lazily for the logged-in account, and every scoped read
 * first sets an owner condition that the following count or position lookup depends on.
 */
package com.syteria.qun.business.service;

import NS_MOBILE_FEEDS.cell_pic;
import NS_MOBILE_FEEDS.s_picdata;
import NS_MOBILE_FEEDS.single_feed;

import NS_MOBILE_QUN.Album;
import NS_MOBILE_QUN.qun_creat_album_rsp;
import NS_MOBILE_QUN.qun_get_album_list_rsp;
import NS_MOBILE_QUN.qun_get_batch_photo_rsp;
import NS_MOBILE_QUN.qun_get_photo_list_ex_rsp;
import NS_MOBILE_QUN.qun_get_photo_list_rsp;
import NS_MOBILE_QUN.qun_get_time_rsp;
import NS_MOBILE_QUN.qun_mainpage_rsp;
import NS_MOBILE_QUN.qun_modify_album_rsp;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.business.protocol.QZoneQueryServerTimeRequest;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.model.JceEncoder;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.component.cache.CacheManager;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.network.NetworkState;
import com.syteria.preview.PictureViewerFactory;
import com.syteria.qun.business.model.QunAlbumCacheData;
import com.syteria.qun.business.model.QunPhotoCacheData;
import com.syteria.qun.business.protocol.QZoneQunAlbumListRequest;
import com.syteria.qun.business.protocol.QZoneQunBatchPhotoRequest;
import com.syteria.qun.business.protocol.QZoneQunCreateAlbumRequest;
import com.syteria.qun.business.protocol.QZoneQunMainPageRequest;
import com.syteria.qun.business.protocol.QZoneQunModifyAlbumRequest;
import com.syteria.qun.business.protocol.QZoneQunPhotoListExRequest;
import com.syteria.qun.business.protocol.QZoneQunPhotoListRequest;
import com.syteria.qun.ui.QunMemberInfoManger;
import com.syteria.util.image.ImageInfo;
import com.syteria.util.image.NetImageInfo;
import com.syteria.util.observers.Observer;
import com.syteria.util.observers.SimpleObservable;

import cooperation.qzone.model.PhotoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.AlbumServiceTask;
import unnamed.TableCacheHolder;

/**
 * One instance does four jobs: it is an observable for screens, a listener for its own tasks, the
 * media component's logger and an observer of write operations.
 */
public class QZoneQunAlbumService extends SimpleObservable implements IQZoneServiceListener, com.tencent.component.media.ILog, Observer 
{

	/**
	 * These three log methods pass the media component's log calls on to QZLog at the matching
	 * level.
	 */
	@Override
	public void logDebug(String tag, String msg) {
		com.syteria.util.QZLog.d(tag, msg);
	}

	@Override
	public void logError(String tag, String msg) {
		com.syteria.util.QZLog.e(tag, msg);
	}

	@Override
	public void logInfo(String tag, String msg) {
		com.syteria.util.QZLog.i(tag, msg);
	}

	/**
	 * Event ids for notifyObservers; each event reaches direct observers and the event center.
	 */
	public static final int ALBUM_LIST_CHANGED_EVENT = 1;
	public static final int PHOTO_LIST_CHANGED_EVENT = 2;
	public static final int ALBUM_CREATED_EVENT = 3;
	public static final int ALBUM_MODIFIED_EVENT = 4;
	public static final int PHOTO_LIST_LOADED_EVENT = 5;
    public static final String ALBUM_ATTACH_INFO_KEY = "QUN_ALBUM_ATTACH_INFO";
    public static final String ALBUM_HAS_MORE_KEY = "QUN_ALBUM_HASMORE";
	/**
	 * Task extra read by onServerTimeResponse; only a false value stops the result from being
	 * delivered.
	 */
	public static final String REQUEST_VALID_BIT_KEY = "RequestValidBit";
	/**
	 * Page size sent with each album list request; photo list requests pass 30 directly.
	 */
	public static final int ALBUM_PAGE_SIZE = 30;
	public static final int PHOTO_PAGE_SIZE = 20;
	public static final int QUN_PHOTO_TYPE_NORMAL = 1;
	public static final int QUN_PHOTO_TYPE_FAKE = 2;
	public static final int QUN_PHOTO_TYPE_BATCH = 3;
	public static final int PHOTO_EX_TYPE_DEFAULT = 4;
	/**
	 * The holders below repeat these table names as literals, so a rename has to change both
	 * places.
	 */
	private static final String ALBUM_LIST_TABLE = "TABLE_QUN_ALBUMLIST";
	private static final String PHOTO_TABLE = "TABLE_QUN_PHOTO";
	private static final String QUN_ID_KEY = "qun_id";
	private static final String ALBUM_ID_KEY = "album_id";
	private static final String PHOTO_EX_TYPE_KEY = "photo_ex_type";
	/**
	 * onTaskResponse switches on these values, but the request methods pass the same numbers as
	 * literals, so any change must be made in all three places.
	 */
	private static final int TASK_ALBUM_LIST_REFRESH = 0;
	private static final int TASK_ALBUM_LIST_MORE = 1;
	private static final int TASK_PHOTO_LIST_VIEWER = 2;
	private static final int TASK_PHOTO_LIST = 3;
	private static final int TASK_PHOTO_LIST_EX = 4;
	private static final int TASK_CREATE_ALBUM = 5;
	private static final int TASK_MODIFY_ALBUM = 6;
	private static final int TASK_MAIN_PAGE = 7;
	private static final int TASK_BATCH_PHOTO = 8;
	private static final int TASK_SERVER_TIME = 9;
    static final String CLASS_TAG = QZoneQunAlbumService.class.getName();
	/**
	 * Paging cursors from the latest responses: album cursors keyed by qun id, photo cursors keyed
	 * by album id. They live only in memory, so a new instance starts with no cursor.
	 */
	private HashMap albumAttachInfoMap = new HashMap();
	private HashMap photoAttachInfoMap = new HashMap();
	/**
	 * Has-more flags: the album map is keyed by qun id, and the photo map by the "qunId_albumId"
	 * key that buildAlbumKey produces.
	 */
	private HashMap albumHasMoreMap = new HashMap();
	private HashMap photoHasMoreMap = new HashMap();
	/**
	 * Each holder pairs a table name and row class with the account and cache manager it was
	 * opened for; ensureCacheLoaded fills in those last two.
	 */
	private final TableCacheHolder albumCacheHolder = new TableCacheHolder("TABLE_QUN_ALBUMLIST", QunAlbumCacheData.class);
	private final TableCacheHolder photoCacheHolder = new TableCacheHolder("TABLE_QUN_PHOTO", QunPhotoCacheData.class);
	
	public QZoneQunAlbumService()
    {
        registerListeners();
    }

	/** The one instance the screens share: the business service's, so observers and caches are shared. */
	public static QZoneQunAlbumService getInstance()
	{
		return QZoneBusinessService.getInstance().getQunAlbumService();
	}

	private void registerListeners()
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/ttwVltHj/zO+yr26JaHqT2FLiNAi7MBmVA=", 0);
		// Subscribes to four event ids of the write-operation service; those events arrive through
		// onEvent.
		QZoneBusinessService.getInstance().getWriteOperationService().addObserver(this, new int[] { 33, 39, 40, 51 });
	}

	/**
	 * Static entry point to the private deleteAlbum. It removes only the cached album row, leaves
	 * that album's photos in place and sends no event.
	 */
	public static void deleteAlbumFor(QZoneQunAlbumService service, String qunId, String albumId)
	{
		service.deleteAlbum(qunId, albumId);
	}
	
	/**
	 * Static entry point for another class to send ALBUM_LIST_CHANGED_EVENT through the private
	 * method, so the qun's album list is read again.
	 */
	public static void notifyAlbumListChangedFor(QZoneQunAlbumService service, String qunId)
	{
		service.notifyAlbumListChanged(qunId);
	}

	/**
	 * Static entry point to the private notifyPhotoListChanged, which sends
	 * PHOTO_LIST_CHANGED_EVENT with the qun id, album id and album info; the album info may be
	 * null.
	 */
	public static void notifyPhotoListChangedFor(QZoneQunAlbumService service, String qunId, String albumId, Album albuminfo)
	{
		service.notifyPhotoListChanged(qunId, albumId, albuminfo);
	}

	// Doubles single quotes so a value can sit inside a quoted SQL literal
	private static String escapeSql(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Opens the holder's table for the current account when the account differs from the stored
	 * one or when the manager is missing or closed. For example, after a switch from account A to
	 * account B, the next read opens B's table, so A's rows are never returned.
	 */
	private void ensureCacheLoaded(TableCacheHolder cache)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tuNzexCHQQw7TuJ9DUePWubNB7JZabYW2JxWFoqJAPqIi7CGq1gjpVH", 0);
		if (cache == null)
			return;
		
		final long currentUin = LoginData.getInstance().getUin();
		// The same account with an open manager keeps it, so the table is opened at most once per
		// account until it closes.
		if ((currentUin == cache.uin) && (cache.cacheManager != null) && !cache.cacheManager.isClosed())
			return;
		
		cache.uin = currentUin;
		cache.cacheManager = CacheManager.getDbCacheService().getCacheManager(cache.dataClass, currentUin, cache.tableName);
	}
	
	/**
	 * May return null when no manager could be obtained, so every caller checks before use.
	 */
	private DbCacheManager getAlbumCache()
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/ttxx3i219kRT53Zj02g5BPeDM4U4RXj3VvMUbHKrspFDQ==", 0);
		ensureCacheLoaded(this.albumCacheHolder);
		return this.albumCacheHolder.cacheManager;
	}

	private DbCacheManager getPhotoCache()
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tv29j/7aNHqi70OFuhAJehhDM4U4RXj3VvMUbHKrspFDQ==", 0);
		ensureCacheLoaded(this.photoCacheHolder);
		return this.photoCacheHolder.cacheManager;
	}

	/**
	 * Returns 0 for an empty qun id or a missing cache.
	 */
	public int getAlbumCount(String qunId)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/ttxx3i219kRTwyJnzQSACtqL3pfoDAyXo0=", 0);
		int ret = 0;
		if (TextUtils.isEmpty(qunId))
			return ret;

		DbCacheManager cache = getAlbumCache();
		if (cache == null)
			return ret;

		// The owner condition is state held on the cache manager: it scopes this count and any
		// later position reads until another method sets a different condition.
		cache.setOwnerId("qunid='" + escapeSql(qunId) + "'");

		return cache.getRecordCount();
	}

	/**
	 * Position pos is meant to lie between 0 and getAlbumCount - 1 for the same qun.
	 */
	private QunAlbumCacheData getAlbumCacheData(String qunId, int pos)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/ttxx3i219kRT2upAsWM+qj3zOZ9wUSepqkfiHAOITc6kQ==", 0);
		QunAlbumCacheData data = null;
		if (TextUtils.isEmpty(qunId))
			return data;

		DbCacheManager cache = getAlbumCache();
		if (cache == null)
			return data;

		cache.setOwnerId("qunid='" + escapeSql(qunId) + "'");

		return (QunAlbumCacheData)cache.getCacheData(pos);
	}

	/**
	 * Returns null for an empty qun id, and otherwise a new list that is empty when nothing is
	 * cached. Rows that come back null are skipped; for example, a count of 3 with position 1 null
	 * gives a list of two albums.
	 */
	public List getAlbumList(String qunId)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/ttxx3i219kRTxQ1zxDMe9WBsXwDrVUBU8E=", 0);
		List ret = null;
		if (TextUtils.isEmpty(qunId))
			return ret;

		int count = getAlbumCount(qunId);
		ret = new ArrayList();

		for (int i = 0; i < count; ++i)
		{
			QunAlbumCacheData acd = getAlbumCacheData(qunId, i);
			if (acd != null)
				ret.add(acd);
		}
		
		return ret;
	}
	
	/**
	 * Returns null when either id is empty or no cache manager is available.
	 */
	public QunAlbumCacheData getAlbum(String qunId, String albumId)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/ttxx3i219kRT/HQM9t5E6fGyTlnswa1AHmeK8D8/jFUvQ==", 0);
		QunAlbumCacheData data = null;
		if (TextUtils.isEmpty(qunId) || TextUtils.isEmpty(albumId))
			return data;

		DbCacheManager cache = getAlbumCache();
		if (cache == null)
			return data;

		// Looks up one album by qun and album id, among the cached rows of the qun last read (the owner).
		return (QunAlbumCacheData)cache.queryFirst("qunid='" + escapeSql(qunId) + "' AND " + "albumid" + "='" + escapeSql(albumId) + "'");
	}

	/**
	 * Writes the rows under the qun's owner condition, with mode 2 for a refresh and mode 1 for
	 * paging and single-album saves. A null list writes nothing.
	 */
	private void saveAlbumList(String qunId, List lst, boolean refresh)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tugEXaxcMQBCdVjEaU2nsh953+ffrt/XKERMT5POVeLrLe4lJ+mvWa9", 0);
		DbCacheManager cache = getAlbumCache();
		if ((cache == null) || (lst == null))
			return;

		cache.setOwnerId("qunid='" + escapeSql(qunId) + "'");

		if (refresh)
			cache.saveDataCollection(lst, 2);
		else
			cache.saveDataCollection(lst, 1);
	}

	/**
	 * Matches on both ids, so an album id that appears under another qun is left alone.
	 */
	private void deleteAlbum(String qunId, String albumId)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/ttyrg8GcarUkss39wUNdnI1o0mF2H6o6aJGvFDFNgdz6w==", 0);
		DbCacheManager cache = getAlbumCache();
		if (cache == null)
			return;

		cache.delete("qunid='" + escapeSql(qunId) + "' AND " + "albumid" + "='" + escapeSql(albumId) + "'");
	}

	/**
	 * Returns the cursor saved by the last album-list response for this qun, or null when none has
	 * been saved.
	 */
	private String getAlbumAttachInfo(String qunId)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tsJo1nIqD65w9drUUwSb1kCXh1DZvUbftbPdbUED8fq0LNGXEDufnAb", 0);
		String ret = "";
		if (this.albumAttachInfoMap != null)
			ret = (String)this.albumAttachInfoMap.get(qunId);

		return ret;
	}
	
	/**
	 * Scoped by album id alone. Photo rows are written with albumid set, so counts match what
	 * savePhotos stored.
	 */
	public int getPhotoCount(String albumId)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tv29j/7aNHqi5ILyyXD3ngOL3pfoDAyXo0=", 0);
		int ret = 0;
		if (TextUtils.isEmpty(albumId))
			return ret;

		DbCacheManager cache = getPhotoCache();
		if (cache == null)
			return ret;

		cache.setOwnerId("albumid='" + escapeSql(albumId) + "'");

		return cache.getRecordCount();
	}

	private QunPhotoCacheData getPhotoCacheData(String albumId, int pos)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tv29j/7aNHqi3q+/kCc7+RizOZ9wUSepqkfiHAOITc6kQ==", 0);
		QunPhotoCacheData data = null;
		if (TextUtils.isEmpty(albumId))
			return data;

		DbCacheManager cache = getPhotoCache();
		if (cache == null)
			return data;

		cache.setOwnerId("albumid='" + escapeSql(albumId) + "'");

		return (QunPhotoCacheData)cache.getCacheData(pos);
	}
	
	/**
	 * Reports through callback with message what 1000027. When online, the same message carrying
	 * the task is scheduled for 5000 ms later, so the caller hears back even when no response
	 * arrives. When offline, an empty 1000027 message is sent at once and no task is queued.
	 */
	public void requestServerTime(String uin, Handler callback)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tvQ7+KvaAIz1WshgspCNP3ykE07I/kS9W4zcTh4j43L2Z4rwPz+MVS9", 0);
		if (NetworkState.getInstance().isNetworkConnectedNow())
		{
			QZoneQueryServerTimeRequest request = new QZoneQueryServerTimeRequest(uin);
			QZoneTask task = new QZoneTask(request, callback, this, 9);
			// The timeout message's obj is this task, so whoever handles the timeout can reach
			// this flag and set it to false to drop a late response.
			task.extras.put(REQUEST_VALID_BIT_KEY, Boolean.valueOf(true));
			Message msgTimeout = Message.obtain();
			msgTimeout.what = 1000027;
			msgTimeout.obj = task;
			callback.sendMessageDelayed(msgTimeout, 5000L);
			QZoneBusinessService.getInstance().getTaskManager().addTask(task);
		}
		else
		{
			callback.sendEmptyMessage(1000027);
		}
	}

	/**
	 * Sets success and the server time, as a Long, only when a response was decoded; otherwise the
	 * result is delivered as it was created.
	 */
	private void onServerTimeResponse(QZoneTask task)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tt0HhgljHnpbHYrGbhCuqiwgw7JxRAMefO2hCnf7/AEiZ4rwPz+MVS9", 0);
		QZoneResult result = task.createResult(1000027);
		qun_get_time_rsp response = ((QZoneQueryServerTimeRequest)task.request).getResponse();
		if (response != null)
		{
			result.setData(Long.valueOf(response.server_time));
			result.setSucceed(true);
		}
		Boolean isValid = (Boolean)task.extras.get(REQUEST_VALID_BIT_KEY);
		// A missing flag counts as valid; only an explicit false stops delivery.
		if ((isValid == null) || (isValid.booleanValue()))
			task.deliverResult(result);
	}
	
	/**
	 * Works like getAlbumList but is keyed by album id: null for an empty id, otherwise a new list
	 * that skips null rows.
	 */
	public ArrayList getPhotoList(String albumId)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tv29j/7aNHqi03+fphT453SsXwDrVUBU8E=", 0);
		ArrayList ret = null;
		if (TextUtils.isEmpty(albumId))
			return ret;
		
		int count = getPhotoCount(albumId);
		ret = new ArrayList();
		
		for (int i = 0; i < count; ++i)
		{
			QunPhotoCacheData pcd = getPhotoCacheData(albumId, i);
			if (pcd != null)
				ret.add(pcd);
		}
		
		return ret;
	}

	/**
	 * Appends new rows with mode 1. A refresh first deletes every cached photo of the album,
	 * including fake rows for photos still uploading.
	 */
	private void savePhotos(String albumId, List lst, boolean refresh)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tvkwwgPzu/E5qL054C6QvAH53+ffrt/XKERMT5POVeLrLe4lJ+mvWa9", 0);
		DbCacheManager cache = getPhotoCache();
		if (cache == null)
			return;

		// The delete runs before the empty-list check, so a refresh that returns no photos leaves
		// the album with none cached.
		if (refresh)
			deleteWhere(cache, "albumid='" + escapeSql(albumId) + "'");

		if (lst == null || lst.isEmpty())
			return;

		cache.saveDataCollection(lst, 1);
	}
	
	/**
	 * Among the album's rows with faketype 0, deletes each one uploaded more than 60 seconds ago,
	 * compared in seconds.
	 */
	private void removeStaleFakePhotos(String albumId)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/ttyrg8GcarUkhTGRMoDxSwmnjyIWVT9IDkgAvqM4MxX1i7CGq1gjpVH", 0);
		String extraCondition = "albumid='" + escapeSql(albumId) + "' AND " + "faketype" + "=0";
		DbCacheManager cache = getPhotoCache();
		if (cache == null)
			return;
		
		cache.setOwnerId(extraCondition);
		// Walking from the last position down keeps the positions still to be visited valid while
		// rows are deleted.
		for (int i = cache.getRecordCount() - 1; i >= 0; --i)
		{
			QunPhotoCacheData data = (QunPhotoCacheData)cache.getCacheData(i);
			// Example: now is 1000 s; an uploadtime of 930 gives 70 > 60, so that row is deleted,
			// while 950 gives 50 and the row is kept.
			if (System.currentTimeMillis() / 1000L - data.uploadtime > 60L)
				deletePhotoByLloc(data.lloc);
		}
	}
	
	/**
	 * Deletes every cached photo row with this lloc, whatever its album; an empty lloc does
	 * nothing.
	 */
	public void deletePhotoByLloc(String lloc)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tt05d57OJu+mcTmQO/lyXq/ebdNl0vFx0OzRlxA7n5wGw==", 0);
		if (TextUtils.isEmpty(lloc))
			return;
		DbCacheManager cache = getPhotoCache();
		deleteWhere(cache, "lloc" + "='" + escapeSql(lloc) + "'");
	}
	
	public void deletePhotosInAlbum(String albumId)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tsJQjLMFS0XAsoJPTZj2zvUIAL6jODMV9YuwhqtYI6VRw==", 0);
		if (TextUtils.isEmpty(albumId))
			return;
		DbCacheManager cache = getPhotoCache();
		deleteWhere(cache, "albumid" + "='" + escapeSql(albumId) + "'");
	}
	
	/**
	 * Shared delete helper that does nothing when there is no cache. The condition is raw SQL, so
	 * callers escape values with escapeSql.
	 */
	protected void deleteWhere(DbCacheManager cache, String condition)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/ttyrg8GcarUkgp96mHvKi/TP44TDXtqdDnXzGs+j+uCo0a8UMU2B3Pr", 0);
		if (cache == null)
			return;
		cache.delete(condition);
	}

	/**
	 * Looks the cursor up by album id only; qunId plays no part in the lookup. Returns null when
	 * no cursor has been stored.
	 */
	private String getPhotoAttachInfo(String qunId, String albumId)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tsJo1nIqD65ww+AjjIhI1ebXh1DZvUbftbPdbUED8fq0FTO5wY9HeHWCouuFw+17ng=", 0);
		if (this.photoAttachInfoMap != null)
			return ((String)this.photoAttachInfoMap.get(albumId));
		return "";
	}
	
	/**
	 * Ignores a null map or an empty key, so the empty key that buildAlbumKey returns for a
	 * missing id stores nothing.
	 */
	private void putHasMore(Map map, String key, int hasMore)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/ts8RYhXrC5j5eVHnlP4ZnLkTrRebpoXbPsfiHAOITc6kQ==", 0);
		if ((map == null) || (TextUtils.isEmpty(key)))
			return;
		map.put(key, Integer.valueOf(hasMore));
	}

	/**
	 * Example: qun "q1" and album "a9" give "q1_a9". If either id is empty, the result is the
	 * empty string.
	 */
	private String buildAlbumKey(String qunId, String albumId)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tsJo1nIqD65w/7EhlzrqBXrbE4pwz3hqV4vel+gMDJejQ==", 0);
		String ret = "";
		if (!TextUtils.isEmpty(qunId) && !TextUtils.isEmpty(albumId))
			ret = qunId + "_" + albumId;
		
		return ret;
	}
	
	/**
	 * Requests the first page without a cursor and tags the task 0, so its response replaces the
	 * qun's cached album list. An empty qun id sends nothing, and the callback never hears back.
	 */
	public void requestAlbumList(Handler callback, String qunId)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tu6DM/d8GZdTsJ6dePQM1+YRCq85Ie9y0teIMppigVNh9a3acHAAHg2", 0);
		if (TextUtils.isEmpty(qunId))
			return;
		QZoneRequest request = new QZoneQunAlbumListRequest(ALBUM_PAGE_SIZE, null, qunId);
		QZoneTask task = new QZoneTask(request, callback, this, 0);
		request.addParameter(QUN_ID_KEY, qunId);
		QZoneBusinessService.getInstance().getTaskManager().addTask(task);
	}
	
	/**
	 * Tagged 1, so the response appends albums instead of replacing them.
	 */
	public void requestMoreAlbums(Handler callback, String qunId)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tuESKttlLOl2sGyJ28fOZitRCq85Ie9y0teIMppigVNh9a3acHAAHg2", 0);
		if (TextUtils.isEmpty(qunId))
			return;
		
		// Before any album-list response for this qun the cursor is null, so the request asks for
		// the same first page as a refresh.
		QZoneRequest request = new QZoneQunAlbumListRequest(ALBUM_PAGE_SIZE, getAlbumAttachInfo(qunId), qunId);
		QZoneTask task = new QZoneTask(request, callback, this, 1);
		request.addParameter(QUN_ID_KEY, qunId);
		QZoneBusinessService.getInstance().getTaskManager().addTask(task);
	}
	
	/**
	 * Uses result type 999991 for a refresh and 999992 for a further page. With a response, it
	 * stores the cursor and has-more flag, decodes and saves the albums, and fires
	 * ALBUM_LIST_CHANGED_EVENT. Without a response, the result is marked failed and the cache is
	 * left unchanged.
	 */
	private void onAlbumListResponse(QZoneTask task, boolean refresh)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tuCJ/XsMQfIuaJLiuFdxmGqtQhlZIPKhvid3iN45MoMTL6cwiVNhNaPyHbK2DcH4zs=", 0);
		com.syteria.util.QZLog.i("QZLog", CLASS_TAG + "\t onQunAlubmListResponse() refresh:" + refresh);
		int resultType = 999991;
		if (!refresh)
			resultType = 999992;
		
		QZoneResult result = task.createResult(resultType);
		
		QZoneQunAlbumListRequest request = (QZoneQunAlbumListRequest)task.request;
		String qunId = (String)request.getParameter(QUN_ID_KEY);
		
		qun_get_album_list_rsp rsp = request.getResponse();
		if (rsp != null)
		{
			String attachInfo = rsp.attach_info;
			// Only a non-empty cursor replaces the stored one, so an empty cursor in a response
			// keeps the previous cursor.
			if (!TextUtils.isEmpty(attachInfo))
				this.albumAttachInfoMap.put(qunId, attachInfo);
			
			int hasMore = rsp.hasmore;
			putHasMore(this.albumHasMoreMap, qunId, hasMore);
			
			ArrayList dataList = rsp.all_album_list_data;
			if (dataList != null)
			{
				List albumList = new ArrayList();
				Iterator iterator = dataList.iterator();
				
				while (iterator.hasNext())
				{
					single_feed sfeed = (single_feed)iterator.next();
					// Null feeds, feeds without a map and entries that decode to null are all
					// skipped without failing the page.
					if (sfeed == null)
						continue;
					if (sfeed.singlefeed != null)
					{
						byte[] data = sfeed.singlefeed.get(Integer.valueOf(5));
						// Entry 5 of each feed's map is decoded as a cell_pic; the qun id and page
						// cursor are copied into every album row built from it.
						cell_pic cp = JceEncoder.decode(cell_pic.class, data);
						if (cp == null)
							continue;
						
						QunAlbumCacheData acd = QunAlbumCacheData.createFromResponse(cp, qunId, attachInfo);
						albumList.add(acd);
					}
				}
				saveAlbumList(qunId, albumList, refresh);
			}
			result.setHasMore(hasMore != 0);
			// Fired whenever a response arrived, even if its album list field was absent and
			// nothing was saved.
			notifyAlbumListChanged(qunId);
		}
		else
		{
			result.setSucceed(false);
		}
		task.deliverResultWithLog(result, this);
		com.syteria.util.QZLog.i("QZLog", CLASS_TAG + "\t onQunAlubmListResponse() sendResultMsg");
	}

	/**
	 * Always asks for the first page of 30 photos without a stored cursor and tags the task 3, so
	 * its response replaces the album's cached photos. attachinfo is passed through to the request
	 * as given.
	 */
	public void requestPhotoList(Handler callback, String qunId, String albumId, Map attachinfo)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tu6DM/d8GZdTuADz9qjyWdcwlwfvlzJKUdeIMppigVNh6NJhdh+qOmiXDeWg9C+bMIuwhqtYI6VRw==", 0);
		QZoneRequest request = new QZoneQunPhotoListRequest(30, null, qunId, albumId, attachinfo);
		QZoneTask task = new QZoneTask(request, callback, this, 3);
		request.addParameter(QUN_ID_KEY, qunId);
		request.addParameter(ALBUM_ID_KEY, albumId);
		QZoneBusinessService.getInstance().getTaskManager().addTask(task);
	}
	
	/**
	 * With a response, it refreshes the album row, stores the cursor, has-more flag and operation
	 * mask, replaces the album's cached photos, and fires PHOTO_LIST_LOADED_EVENT. Without a
	 * response, it fails and may clear the album's cached photos.
	 */
	private void onPhotoListResponse(QZoneTask task)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/ttS82yZahohwyB6VYIsXtbUd6AVAJA5aQFE1KLhtmjc8d7GDXkXi+kpn4OTSddYaHg=", 0);
		QZoneResult result = task.createResult(999993);
		
		String qunId = (String)task.request.getParameter(QUN_ID_KEY);
		String albumId = (String)task.request.getParameter(ALBUM_ID_KEY);
		
		qun_get_photo_list_rsp rsp = (qun_get_photo_list_rsp)task.request.rsp;
		if (rsp != null)
		{
			int albumCount = 0;
			String attachInfo = rsp.attach_info;
			int hasMore = rsp.hasmore;
			
			Album albuminfo = rsp.albuminfo;
			if (albuminfo != null)
			{
				albumCount = albuminfo.total;
				
				// Ids from the returned album info replace the requested ones, so the album row,
				// the photo rows and the has-more key all use the server's ids.
				albumId = albuminfo.albumid;
				qunId = albuminfo.qunid;

				// Saved with mode 1 as a single row, so the qun's other cached albums stay in
				// place.
				if (getAlbumCache() != null)
				{
					QunAlbumCacheData acd = QunAlbumCacheData.createFromResponse(albuminfo);
					List list = new ArrayList();
					list.add(acd);
					saveAlbumList(qunId, list, false);
				}

				if ((!TextUtils.isEmpty(attachInfo)) && (!TextUtils.isEmpty(albuminfo.albumid)))
					this.photoAttachInfoMap.put(albuminfo.albumid, attachInfo);
			}
			
			String key = buildAlbumKey(qunId, albumId);
			putHasMore(this.photoHasMoreMap, key, hasMore);
			
			int operationMask = rsp.operationMask;
			// Stores the mask per qun and album in QunMemberInfoManger for other screens to read.
			QunMemberInfoManger.setOperationMask(qunId, albumId, operationMask);
			
			int photoCount = rsp.photolist.size();
			List photos = new ArrayList();
			for (int i = 0; (photoCount > 0) && (photos != null) && (i < photoCount); ++i)
			{
				s_picdata picdata = rsp.photolist.get(i);
				if (picdata == null)
					continue;
				
				QunPhotoCacheData data = QunPhotoCacheData.createFromResponse(picdata);
				// Each row is stamped with the album id and page cursor, so reads scoped by
				// albumid find it.
				data.albumid = albumId;
				data.attachinfo = attachInfo;
				photos.add(data);
			}

			// A refresh: the album's earlier rows, including fake upload rows, are deleted before
			// these rows are written.
			savePhotos(albumId, photos, true);
			
			result.setHasMore(hasMore != 0);
			result.setTotal(albumCount);
			// Observers receive the album's whole cached list read back from the table, not just
			// this page, together with false for isFromLocalCache.
			notifyPhotoListLoaded(albumId, false);
		}
		else
		{
			// Only this return code clears anything. removeOwnerData acts on the requested
			// album's photos, set as the owner condition just before.
			if (result.getReturnCode() == com.syteria.common.protocol.ProtocolRetCodeConst.RET_CODE_CLEAR_CACHE)
			{
				DbCacheManager cache = getPhotoCache();
				if (cache != null)
				{
					cache.setOwnerId("albumid='" + escapeSql(albumId) + "'");
					cache.removeOwnerData();
				}
			}
			
			result.setSucceed(false);
		}
		
		task.deliverResult(result);
	}
	
	/**
	 * Asks for the next page using the stored photo cursor and tags the task 2, so its rows are
	 * appended. fromViewer decides how the response is delivered.
	 */
	public void requestPhotoListForViewer(Handler callback, String qunId, String albumId, boolean fromViewer, Map attachinfo)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tuESKttlLOl2t5SW0tfhsD2ZYUv16XSdz1JQ3c79tqep8k5Z7MGtQB5IsHi9MM3IE54jtFMDdbj2g==", 0);
		QZoneRequest request = new QZoneQunPhotoListRequest(30, getPhotoAttachInfo(qunId, albumId), qunId, albumId, attachinfo);
		QZoneTask task = new QZoneTask(request, callback, this, 2);
		request.addParameter(QUN_ID_KEY, qunId);
		request.addParameter(ALBUM_ID_KEY, albumId);
		task.putExtra("fromPictureView", Boolean.valueOf(fromViewer));
		QZoneBusinessService.getInstance().getTaskManager().addTask(task);
	}
	
	/**
	 * Like onPhotoListResponse, but it appends rows and keeps the requested qun id. It does not
	 * touch the album cache or the operation mask.
	 */
	private void onPhotoListForViewerResponse(QZoneTask task)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/ts8+2CgI43KGsdVT30hVHdJN50cQeg8SucQayR5AZIavMYGhSVe6tC7", 0);
		QZoneResult result = task.createResult(999994);
		
		String qunId = (String)task.request.getParameter(QUN_ID_KEY);
		qun_get_photo_list_rsp rsp = (qun_get_photo_list_rsp)task.request.rsp;
		String albumId = (String)task.request.getParameter(ALBUM_ID_KEY);
		if (rsp != null)
		{
			int count = 0;
			String attachInfo = rsp.attach_info;
			int hasMore = rsp.hasmore;
			Album albuminfo = rsp.albuminfo;
			if (albuminfo != null)
			{
				count = albuminfo.total;
				albumId = albuminfo.albumid;
				if ((!TextUtils.isEmpty(attachInfo)) && (!TextUtils.isEmpty(albuminfo.albumid)))
					this.photoAttachInfoMap.put(albuminfo.albumid, attachInfo);
			}
			
			String key = buildAlbumKey(qunId, albumId);
			putHasMore(this.photoHasMoreMap, key, hasMore);

			int photoCount = rsp.photolist.size();
			List photos = new ArrayList();
			
			for (int i = 0; (photoCount > 0) && (photos != null) && (i < photoCount); ++i)
			{
				s_picdata picdata = rsp.photolist.get(i);
				if (picdata == null)
					continue;
				
				QunPhotoCacheData data = QunPhotoCacheData.createFromResponse(picdata);
				data.albumid = albumId;
				data.attachinfo = attachInfo;
				photos.add(data);
			}
			
			savePhotos(albumId, photos, false);
			
			// The extra is always set by requestPhotoListForViewer, so unboxing it here finds a
			// value.
			boolean isStartFromViewer = ((Boolean)task.getExtra("fromPictureView")).booleanValue();
			if (isStartFromViewer)
			{
				// For the viewer, the result carries hasMore, the album total and the page
				// converted to PhotoInfo objects, and observers are not told. The data is only
				// attached when the page has photos, so an empty page is delivered without data.
				QZoneResult.DataPack dataPack = new QZoneResult.DataPack();
				dataPack.putInt("hasMore", hasMore);
				dataPack.putInt("QZ_ALBUM_NUM", count);
				if ((photos != null) && (!photos.isEmpty()))
				{
					ArrayList infolist = new ArrayList();
					Iterator iterator = photos.iterator();
					while (iterator.hasNext())
					{
						QunPhotoCacheData photodata = (QunPhotoCacheData)iterator.next();
						PhotoInfo info = new PhotoInfo();
						PictureViewerFactory.toPhotoInfo(info, photodata);
						infolist.add(info);
					}
					dataPack.put("photolist", infolist);
					dataPack.putInt("param.type", 1);
					result.setData(dataPack);
				}
			}
			else
			{
				// The list-screen path: has-more, the total and a PHOTO_LIST_LOADED_EVENT with the
				// album's whole cached list.
				result.setHasMore(hasMore != 0);
				result.setTotal(count);
				notifyPhotoListLoaded(albumId, false);
			}
		}
		else
		{
			// As in onPhotoListResponse, only the clear-cache return code drops the requested
			// album's cached photos before the failure is delivered.
			if (result.getReturnCode() == com.syteria.common.protocol.ProtocolRetCodeConst.RET_CODE_CLEAR_CACHE)
			{
				DbCacheManager cache = getPhotoCache();
				if (cache != null)
				{
					cache.setOwnerId("albumid='" + escapeSql(albumId) + "'");
					cache.removeOwnerData();
				}
			}
			result.setSucceed(false);
		}
		task.deliverResult(result);
	}
	
	/**
	 * Routes each finished task by the sequence number its request method gave it; each handler
	 * delivers its own result. Any other number matches no case and nothing is delivered.
	 */
	@Override
	public void onTaskResponse(QZoneTask task)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tvrMUwmfGB06rUIZWSDyob4nd4jeOTKDEwSYZy23wXZUA==", 0);
		com.syteria.util.QZLog.i("QZLog", CLASS_TAG + "\t onTaskResponse() task.mType:" + task.sequence);
		switch (task.sequence)
		{
		case 0:
			onAlbumListResponse(task, true);
			break;
		case 1:
			onAlbumListResponse(task, false);
			break;
		case 2:
			onPhotoListForViewerResponse(task);
			break;
		case 3:
			onPhotoListResponse(task);
			break;
		case 4:
			onPhotoListExResponse(task);
			break;
		case 5:
			onCreateAlbumResponse(task);
			break;
		case 6:
			onModifyAlbumResponse(task);
			break;
		case 7:
			onMainPageResponse(task);
			break;
		case 8:
			onBatchPhotosResponse(task);
			break;
		case 9:
			onServerTimeResponse(task);
		}
	}
	
	/**
	 * Passes every argument through to the extended request and stores a type that the response
	 * hands back to the caller. Nothing from this call is cached.
	 */
	public void requestPhotoListEx(Handler callback, long frientuin, String qunuin, String albumId, String attachinfo, long op, Map albumids, String bizkey, String viewkey, int viewtype, boolean reverse, boolean needmedia, int busitype, int isall, int startindex, int endindex)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tv29j/7aNHqi70EmlgSmQOSHE/uKd+ci+4lZ6Pfwk5ZuaNJhdh+qOmiGx5ChpPZkffUXjsG7bfGjuAwQn8IzC90VM7nBj0d4dbrsfRh3BzzDLQxC/Oy1MOFg31f3cl5dpHWCdTE4uont0j0P7nVj4Xg", 0);
		QZoneRequest request = new QZoneQunPhotoListExRequest(frientuin, qunuin, albumId, attachinfo, op, albumids, bizkey, viewkey, viewtype, reverse, needmedia, busitype, isall, startindex, endindex);
		QZoneTask task = new QZoneTask(request, callback, this, 4);
		int type = 0;
		// Example: busitype 0 with isall 1 gives 6; busitype 2 with isall 0 gives 5. busitype 0
		// with isall 0, or busitype 1 with isall 1, falls through to 4, PHOTO_EX_TYPE_DEFAULT.
		if ((busitype == 0) && (isall > 0))
			type = 6;
		else
			if ((busitype > 0) && (isall == 0))
				type = 5;
			else
				type = 4;
		
		request.addParameter(PHOTO_EX_TYPE_KEY, Integer.valueOf(type));
		QZoneBusinessService.getInstance().getTaskManager().addTask(task);
	}
	
	/**
	 * Hands the raw response and the stored type to the caller in a DataPack without caching
	 * anything. With no response, the result is delivered as created and carries no data.
	 */
	private void onPhotoListExResponse(QZoneTask task)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tuzhV0sA9Sex16KT3UmGN/h3sYNeReL6Smfg5NJ11hoeA==", 0);
		QZoneResult result = task.createResult(999997);
		
		qun_get_photo_list_ex_rsp rsp = (qun_get_photo_list_ex_rsp)task.request.rsp;
		if (rsp != null)
		{
			int etype = ((Integer)task.request.getParameter(PHOTO_EX_TYPE_KEY)).intValue();
			QZoneResult.DataPack dataPack = new QZoneResult.DataPack();
			dataPack.putInt("type", etype);
			dataPack.put("response", rsp);
			result.setData(dataPack);
		}
		task.deliverResult(result);
	}
	
	public void requestBatchPhotos(Handler callback, String qunId, String albumId, String lastchecktime, int batchtype, String cookies)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tsYmzp9255YdJZSg4E0xoFGHE/uKd+ci+4H2pwGaiLsEst96pImSkrbyZNzLnavvcWVX3W2n3SMTZ4rwPz+MVS9", 0);
		QZoneQunBatchPhotoRequest request = new QZoneQunBatchPhotoRequest(qunId, albumId, lastchecktime, batchtype, cookies);
		QZoneTask task = new QZoneTask(request, callback, this, 8);
		QZoneBusinessService.getInstance().getTaskManager().addTask(task);
	}

	/**
	 * Turns the returned photos into rows tagged with the response's album id and returns them as
	 * the result data; they are neither saved nor announced.
	 */
	private void onBatchPhotosResponse(QZoneTask task)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tvbxz9HqG3EQe+pDILtvo6uqdsnkmv+kk22hCnf7/AEiZ4rwPz+MVS9", 0);
		QZoneResult result = task.createResult(1000026);
		
		qun_get_batch_photo_rsp response = (qun_get_batch_photo_rsp)task.request.rsp;
		if (response != null)
		{
			int count = response.photolist.size();
			List photos = new ArrayList();
			for (int i = 0; (count > 0) && (photos != null) && (i < count); ++i)
			{
				s_picdata picdata = response.photolist.get(i);
				if (picdata == null)
					continue;
				
				QunPhotoCacheData data = QunPhotoCacheData.createFromResponse(picdata);
				data.albumid = response.albuminfo.albumid;
				photos.add(data);
			}
			result.setData(photos);
		}
		task.deliverResult(result);
	}

	/**
	 * Sends ALBUM_LIST_CHANGED_EVENT with the qun id as its only argument.
	 */
	private void notifyAlbumListChanged(String qunId)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/ttu+1p0BQMdQcxBAh9oB77QZ8cHUBhUJEUvel+gMDJejQ==", 0);
		com.syteria.util.QZLog.i(CLASS_TAG, "onAlbumListDataChange, qunId: " + qunId);
		notifyObservers(1, new Object[] { qunId });
	}

	/**
	 * Sends PHOTO_LIST_CHANGED_EVENT with the qun id, the album id and the album info, in that
	 * order.
	 */
	private void notifyPhotoListChanged(String qunId, String albumId, Album albuminfo)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tuzhV0sA9Sex7wtHVsT8ToDZ8cHUBhUJEXLfeqSJkpK24CxVVs7ZjyInLoi76c9N8Y=", 0);
		com.syteria.util.QZLog.i(CLASS_TAG, "onPhotoListDataChange, qunId: " + qunId + "\t albumId: " + albumId);
		notifyObservers(2, new Object[] { qunId, albumId, albuminfo });
	}
	
	/**
	 * Write-operation events are not handled on the thread that sends them. Each one is wrapped in
	 * an AlbumServiceTask and posted to the shared "Normal_HandlerThread", so the work runs later
	 * on that thread.
	 */
	@Override
	public void onEvent(Object sender, int type, Object... args)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tvRn2TwTp+Sualx0j5XGlxGASHbM7uKS/qyirUPHHRsBg==", 0);
		com.syteria.util.QZLog.d("QZLog", CLASS_TAG + " onNotify(), sender:" + sender + " eventId: " + type);
		QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new AlbumServiceTask(this, sender, type, args));
	}
	
	/**
	 * Writes a fake row for each image still uploading, so the album shows it before the server
	 * has it. Rows are appended without a refresh, then PHOTO_LIST_CHANGED_EVENT is sent with null
	 * album info. An empty list or qun id does nothing.
	 */
	public void cacheUploadingPhotos(List imageInfoList, String qunId, String albumId, String albumName, String uploadingTaskId)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tuFjbq3BvJmnNw8qefL6euLmH6X18gNvNHLfeqSJkpK25dopYwJKywGo0mF2H6o6aJGvFDFNgdz6w==", 0);
		if ((imageInfoList == null) || (imageInfoList.isEmpty()))
			return;

		if (TextUtils.isEmpty(qunId))
			return;

		com.syteria.util.QZLog.i(CLASS_TAG, "receive qunUploadPic notify, size: " + imageInfoList.size() + "\t qunId: " + qunId + "\t albumId: " + albumId + "\t albumName: " + albumName);

		List photoDataList = new ArrayList();
		Iterator iterator = imageInfoList.iterator();
		
		while (iterator.hasNext())
		{
			ImageInfo imgInfo = (ImageInfo)iterator.next();
			// A later refresh of this album through onPhotoListResponse deletes these fake rows
			// along with the rest.
			QunPhotoCacheData pcd = QunPhotoCacheData.createFakePhoto(qunId, albumId, imgInfo);
			photoDataList.add(pcd);
		}
		
		savePhotos(albumId, photoDataList, false);
		notifyPhotoListChanged(qunId, albumId, null);
	}
	
	/**
	 * Same as cacheUploadingPhotos for network images, taking the album id from albumInfo.
	 * albumInfo is dereferenced for every image, so it must be non-null whenever the list has
	 * items.
	 */
	public void cacheUploadingNetPhotos(List imageInfoList, String qunId, BusinessAlbumInfo albumInfo)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/ttfD/eSIPOqrmSH/enbv+KTmH6X18gNvNFIZ9nm2SKT0Fgc3tWYNAxFhm0/K5+aO6yeK8D8/jFUvQ==", 0);
		if ((imageInfoList == null) || (imageInfoList.isEmpty()))
			return;

		if (TextUtils.isEmpty(qunId))
			return;

		List photoDataList = new ArrayList();
		Iterator iterator = imageInfoList.iterator();
		
		while (iterator.hasNext())
		{
			NetImageInfo imgInfo = (NetImageInfo)iterator.next();
			QunPhotoCacheData pcd = QunPhotoCacheData.createFakePhoto(qunId, albumInfo.getAlbumId(), imgInfo);
			photoDataList.add(pcd);
		}
		
		savePhotos(albumInfo.getAlbumId(), photoDataList, false);
		notifyPhotoListChanged(qunId, albumInfo.getAlbumId(), null);
	}
	
	/**
	 * Tagged 5. The Album is put on the task so that onCreateAlbumResponse can write the new album
	 * id into it.
	 */
	public void createAlbum(Handler callback, String qunId, Album album, Map isshare, String attachinfo)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tukT2lhGv1mcii7VaqZrA9MXiDKaYoFTYcS/JMXJT0Su4Z4K91h7aBEsXwDrVUBU8E=", 0);
		QZoneRequest request = new QZoneQunCreateAlbumRequest(qunId, album, isshare);
		request.setAttachInfo(attachinfo);
		QZoneTask task = new QZoneTask(request, callback, this, 5);
		task.putExtra("album", album);
		QZoneBusinessService.getInstance().getTaskManager().addTask(task);
	}
	
	/**
	 * Fails when there is no response or the album id is empty. Otherwise it puts the id in the
	 * result bundle under "key_id", caches the album under its qun and sends ALBUM_CREATED_EVENT.
	 */
	private void onCreateAlbumResponse(QZoneTask task)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tvjyGAz9xDv8Zg/IU4Kg+D1VFdnIOE/wWWd2NCtPPBBeg==", 0);
		QZoneResult result = task.createResult(999998);
		qun_creat_album_rsp rsp = (qun_creat_album_rsp)task.request.rsp;

		if (rsp == null)
		{
			result.setSucceed(false);
		}
		else
		{
			String albumid = rsp.albumid;
			if (TextUtils.isEmpty(albumid))
			{
				result.setSucceed(false);
			}
			else
			{
				result.getBundle().putString("key_id", albumid);
				Album album = (Album)task.getExtra("album");
				if (album != null)
				{
					album.albumid = albumid;
					if (!TextUtils.isEmpty(album.qunid))
					{
						List list = new ArrayList();
						QunAlbumCacheData acd = QunAlbumCacheData.createFromResponse(album);
						list.add(acd);
						saveAlbumList(album.qunid, list, false);
					}
					// Sent even when the album was not cached because its qunid was empty.
					notifyObservers(3, new Object[] { album });
				}
			}
		}
		task.deliverResultWithLog(result, this);
	}
	
	public void requestMainPage(Handler callback, String qunId)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tsJo1nIqD65w0lVzYSYjWQ9HE/uKd+ci+4aM8fYKL7cki7CGq1gjpVH", 0);
		QZoneQunMainPageRequest request = new QZoneQunMainPageRequest(qunId);
		QZoneTask task = new QZoneTask(request, callback, this, 7);
		QZoneBusinessService.getInstance().getTaskManager().addTask(task);
	}
	
	/**
	 * The result data is the qun's album count as an Integer; with no response the data is left
	 * unset.
	 */
	private void onMainPageResponse(QZoneTask task)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tuXw2vjoOZu4GWrTlPtoBF23sYNeReL6Smfg5NJ11hoeA==", 0);
		QZoneResult result = task.createResult(1000021);
		if (task.request.rsp != null)
		{
			qun_mainpage_rsp response = (qun_mainpage_rsp)task.request.rsp;
			result.setData(Integer.valueOf(response.album_count));
		}
		task.deliverResultWithLog(result, this);
	}

	public void modifyAlbum(Handler callback, Album album)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tvdoCVdUcksyCi7VaqZrA9M1hNqwSiIpvCcuiLvpz03xg==", 0);
		QZoneQunModifyAlbumRequest request = new QZoneQunModifyAlbumRequest(album);
		QZoneTask task = new QZoneTask(request, callback, this, 6);
		task.putExtra("album", album);
		QZoneBusinessService.getInstance().getTaskManager().addTask(task);
	}
	
	/**
	 * A null response fails. Only ret 0 updates the cached album row and sends
	 * ALBUM_MODIFIED_EVENT with the album.
	 */
	private void onModifyAlbumResponse(QZoneTask task)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tvIgBVtnkg2JUY1l+Xdwj3o3sYNeReL6Smfg5NJ11hoeA==", 0);
		QZoneResult result = task.createResult(1000025);
		qun_modify_album_rsp response = (qun_modify_album_rsp)task.request.rsp;
		if (response == null)
		{
			result.setSucceed(false);
		}
		else if (response.ret == 0)
		{
			Album album = (Album)task.getExtra("album");
			if (album != null)
			{
				updateAlbumInfoCache(album.name, album.desc, album.albumid);
				notifyObservers(4, new Object[] { album });
			}
		}
		task.deliverResultWithLog(result, this);
	}

	/**
	 * Reads the first matching row, changes its name or description and writes it back under the
	 * same condition; a missing id or row changes nothing.
	 */
	private void updateAlbumInfoCache(String name, String desc, String albumId)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/ttRGtNqtE8QoNRIhOiPclRTwT2I9GsIDjTJOWezBrUAeRozx9govtySLsIarWCOlUc=", 0);
		if (albumId == null)
			return;
		
		DbCacheManager cache = getAlbumCache();
		if (cache == null)
			return;
		
		// The row is matched by album id alone, among the rows of the qun last read.
		String condition = "albumid" + "='" + escapeSql(albumId) + "'";
		QunAlbumCacheData cd = (QunAlbumCacheData)cache.queryFirst(condition);
		if (cd == null)
			return;

		if (!TextUtils.isEmpty(name))
			cd.albumname = name;
		// An empty name keeps the cached name, but any non-null description replaces the old one,
		// even an empty one. So the description can be cleared this way, but the name cannot.
		if (desc != null)
			cd.albumdesc = desc;
		
		cache.updateData(cd, condition);
	}
	
	/**
	 * A cancelled task changes no cache here and delivers no result.
	 */
	public void onTaskCancel(QZoneTask task)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tvOZNIXVk3OoLw0PO34Z4JwndjQrTzwQXo=", 0);
	}
	
	/**
	 * Reads the album's whole cached photo list, which is null for an empty id, and sends it with
	 * the flag as PHOTO_LIST_LOADED_EVENT.
	 */
	public void notifyPhotoListLoaded(String albumId, boolean isFromLocalCache)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tu6DM/d8GZdTjp3HDZhJ/hBIVMMqohSiPpsTinDPeGpXp9GxxZK65OCLsIarWCOlUc=", 0);
		dispatchNotify(new Object[] { getPhotoList(albumId), Boolean.valueOf(isFromLocalCache) });
	}
	
	/** The screens observe these events as the event center's "QunAlbum" source: they go there too. */
	@Override
	public void notifyObservers(int what, Object... args)
	{
		super.notifyObservers(what, args);
		com.syteria.common.event.EventCenter.getInstance().post("QunAlbum", what, (Object) args);
	}

	/**
	 * Every call sends event 5, PHOTO_LIST_LOADED_EVENT, with the given arguments.
	 */
	private void dispatchNotify(Object... args)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LHyA6mE6sHorUL4WM+azLpXBKUtiKPddID8pwTdY+nmwVyobaR/ox/tuzhV0sA9SexwsFWdmiExq3LneFKGlCPaM4TNUUFUXfZbKKtQ8cdGwG", 0);
		notifyObservers(5, args);
	}
}
