/*
 * Keeps the in-memory feed list of one shared album, fills it from the local cache and from paged
 * network requests, and publishes sorted copies of it to observers. The active kind is cached per
 * album id by getActiveFeedService and registers for write-operation and album events, which it
 * turns into edits of the list; a passive service is built fresh on each call and registers for
 * none. refreshFeeds and loadMoreFeeds post tasks whose responses return through onTaskResponse,
 * which by task type replaces or extends the list, saves the page, records the has-more flag and
 * sets the task result. A preload response (type 4) instead schedules clearMemCacheRunnable to
 * empty the list later, unless refreshLocalCache cancels it first.
 */
package com.syteria.album.share.business;

import NS_MOBILE_FEEDS.single_feed;

import NS_MOBILE_QUN.qun_get_detail_rsp;

import NS_SHARE_ALBUM.PhotoListMsg;
import NS_SHARE_ALBUM.sa_get_album_feeds_rsp;

import android.os.Handler;
import android.text.TextUtils;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.share.business.protocol.QZoneShareAlbumGetFeedsRequest;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.model.AllCommentData;
import com.syteria.common.business.model.Comment;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.common.business.model.Reply;
import com.syteria.common.business.model.User;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.config.LocalConfig;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.business.service.QZoneBaseFeedService;
import com.syteria.feed.ui.comment.AreaManager;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.util.AccountUtil;
import com.syteria.util.QZLog;
import com.syteria.util.image.NetImageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ClearCacheRunnable;
import java.util.Comparator;

public class QZoneShareAlbumFeedService extends QZoneBaseFeedService
  implements com.syteria.common.event.Observer
{
	/**
	 * Feed kinds passed to the constructor; only the active kind is cached per album, sorted by
	 * time and registered for events.
	 */
	private static final int TYPE_ACTIVE = 0;
	private static final int TYPE_PASSIVE = 1;

	private static final String activeFeedName = "ShareAlbumActiveFeed";
	private static final String passiveFeedName = "ShareAlbumPassiveFeed";
	/**
	 * Number of feeds asked for in each refresh and load-more request.
	 */
	public static final int pageSize = 20;
	private static final String attachInfoKey = "feed_attachinfo";
	private static final String hasMoreKey = "feed_hasmore";

	private int feedType = 0;

	/**
	 * Cleared when a refresh is posted and when a preload response is handled; a type-4 response
	 * is only applied while this is still true.
	 */
	public volatile boolean isPreloading = false;

	private String albumId = "";

	private QZoneShareAlbumFeedService.FeedTimeComparator feedTimeComparator;

	private String feedCacheTag = "";

	public static int refreshSequence = 0;
	public static int loadSequence = 0;

	/**
	 * In-memory copy of the has-more flag per key from buildHasMoreKey; LocalConfig holds the
	 * persisted copy that hasMore falls back on.
	 */
	private HashMap hasMoreCache = new HashMap();

	/**
	 * Shared by network responses, cache loading and event handlers; code that iterates it holds
	 * its lock, as findFeedByCommId and removeFeedByPicture do.
	 */
	private List feedList = Collections.synchronizedList(new ArrayList());

	/**
	 * Active services keyed by album id, guarded by its own lock in getActiveFeedService and
	 * destroy.
	 */
	private static final HashMap serviceCache = new HashMap();

	private String feedTypeLabel = "";

	/**
	 * Posted after a preload response to empty the list later; once refreshLocalCache or
	 * clearMemCache sets it to null, no later clear is scheduled, since the only post site checks
	 * for null.
	 */
	Runnable clearMemCacheRunnable = new ClearCacheRunnable(this);

	// Lets ClearCacheRunnable clear the memory cache of a service.
	public static void runClearMemCache(QZoneShareAlbumFeedService service) {
		service.clearMemCache();
	}

	/**
	 * Sets the log label and the cache tag used by getCacheUserKey; any other value leaves both as
	 * initialised.
	 */
	public QZoneShareAlbumFeedService(int feedType)
	{
		this.feedType = feedType;
		switch (feedType) {
		case TYPE_ACTIVE:
			this.feedTypeLabel = "群动态";
			this.feedCacheTag = "ShareAlbumActiveFeed";
			break;
		case 1:
			this.feedTypeLabel = "群消息";
			this.feedCacheTag = "ShareAlbumPassiveFeed";
			break;
		}
	}

	private String buildHasMoreKey() {
		// One key per feed kind and owner, e.g. type 0 and owner 123 give "feed_hasmore_0_123";
		// the album id is not part of it.
		return "feed_hasmore_" + this.feedType + "_" + this.ownerUin;
	}

	public boolean hasMore() {
		String localkey = buildHasMoreKey();
		Boolean b = (Boolean)this.hasMoreCache.get(localkey);
		if (b == null) {
			// Nothing held in memory yet: the persisted value is read, and an unknown key counts
			// as having more.
			return LocalConfig.getBoolean(localkey, true);
		}
		return b.booleanValue();
	}

	private void setHasMore(boolean hasmore) {
		String key = buildHasMoreKey();
		this.hasMoreCache.put(key, Boolean.valueOf(hasmore));
		// Written to both places so a new service instance still sees the last answer.
		LocalConfig.putDefaultBoolean(key, hasmore);
	}

	public void bindAlbum(String albumId, long targetId) {
		this.albumId = albumId;
		this.ownerUin = targetId;
		// getActiveFeedService calls this on every lookup, so registration runs each time the
		// cached service is handed out.
		registerEvents();
	}

	public boolean refreshLocalCache()
	{
		// Feeds are about to be shown from the cache: a pending clear from an earlier preload is
		// cancelled, and dropping the runnable keeps later preload responses from scheduling one.
		QZLog.debug("preload", "--refreshLocalCache clearMemCacheRunnable:" + this.clearMemCacheRunnable);
		if (this.clearMemCacheRunnable != null) {
			QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").removeCallbacks(this.clearMemCacheRunnable);
			this.clearMemCacheRunnable = null;
		}
		// Filled from the cache only while the list is empty, so a repeat call adds no duplicates.
		if (!hasCachedFeeds())
		{
			// Reads the first getCacheCount() cached feeds and keeps the attach info of the last
			// one that is not a local-only feed (isNotReal).
			int initialCount = getCacheCount();
			String attachInfo = "";
			for (int i = 0; i < initialCount; ++i) {
				BusinessFeedData feed = getFeedAt(i);
				if (feed != null) {
					this.feedList.add(feed);
					if (!feed.getLocalInfo().isNotReal()) {
						attachInfo = feed.getAttachInfo();
					}
				}
			}

			// Cached feeds past that count that belong to the same page (same attach info) are
			// added too, so a page is not split; the scan stops at the first missing feed or other
			// attach info. E.g. count 20 with feeds 20 and 21 sharing the attach info gives 22
			// feeds.
			if (!(TextUtils.isEmpty(attachInfo))) {
				int offset = initialCount;
				while (true) {
					BusinessFeedData feed = getFeedAt(offset);

					if ((feed == null) || (TextUtils.isEmpty(feed.getAttachInfo())) || (!(feed.getAttachInfo().equals(attachInfo))))
						break;
					this.feedList.add(feed);
					++offset;
				}
			}
		}

		boolean need_hint_LoadFinish = false;

		// Returns true, and publishes the list with load type 0, only when the list holds
		// something.
		if (hasCachedFeeds()) {
			need_hint_LoadFinish = true;
			notifyFeedListChanged(new int[0]);
		}

		return need_hint_LoadFinish;
	}

	public boolean hasCachedFeeds() {
		return !this.feedList.isEmpty();
	}

	private void registerEvents() {
		switch (this.feedType) {
		case 0:
			// Registers for the write-operation codes handled in onEventAsyncThread and for album
			// event 7; the passive kind registers for nothing.
			EventCenter.getInstance().register(this, "WriteOperation", new int[] { 3, 8, 6, 5, 9, 24, 25, 32, 20, 4, 13, 30, 28, 16, 15, 17, 31 });
			EventCenter.getInstance().register(this, "ShareAlbum", 7);
			break;
		case 1:
		}
	}

	/**
	 * One active service per album id, created on first use; the target id is rebound on every
	 * call, and a null id throws.
	 */
	public static QZoneShareAlbumFeedService getActiveFeedService(String albumId, long targetId) {
		if (albumId == null) {
			throw new RuntimeException("getActiveFeedService invalid qunid");
		}
		synchronized (serviceCache) {
			QZoneShareAlbumFeedService service = (QZoneShareAlbumFeedService)serviceCache.get(albumId);
			if (service == null) {
				service = new QZoneShareAlbumFeedService(TYPE_ACTIVE);
				serviceCache.put(albumId, service);
			}
			service.bindAlbum(albumId, targetId);
			return service;
		}
	}

	public static QZoneShareAlbumFeedService getPassiveFeedService(String albumId, long targetId) {
		// Not cached: every call builds a new passive service.
		QZoneShareAlbumFeedService service = new QZoneShareAlbumFeedService(TYPE_PASSIVE);
		service.bindAlbum(albumId, targetId);
		return service;
	}

	/**
	 * Observers get a copy, so later edits of feedList do not change what they hold; for the
	 * active kind the copy is sorted newest first. The first loadType, or 0 when none is given,
	 * goes along: handleFeedResponse passes 1 for refresh and 2 for load more.
	 */
	private void notifyFeedListChanged(int... loadType)
	{
		List list = new ArrayList();
		list.addAll(this.feedList);
		if (this.feedType == TYPE_ACTIVE) {
			if (this.feedTimeComparator == null) {
				this.feedTimeComparator = new QZoneShareAlbumFeedService.FeedTimeComparator();
			}
			Collections.sort(list, this.feedTimeComparator);
		}
		int type = 0;
		if ((loadType != null) && (loadType.length > 0)) {
			type = loadType[0];
		}
		notifyEvent(7, new Object[] { list, Integer.valueOf(type) });
	}

	/**
	 * An owner of zero stands for the logged-in account.
	 */
	private long resolveUin() {
		long uin = this.ownerUin;
		if (this.ownerUin == 0L) {
			uin = LoginData.getInstance().getUin();
		}
		return uin;
	}

	@Override
	public void refreshFeeds(Handler handler, String attachinfo)
	{
		// First-page request with the given attach info; its response returns as task type 1.
		// Clearing isPreloading here makes onTaskResponse ignore a preload response that arrives
		// afterwards.
		QZoneRequest request = new QZoneShareAlbumGetFeedsRequest(this.albumId, resolveUin(), 1, this.feedType, pageSize, "");
		request.setAttachInfo(attachinfo);
		QZoneTask task = new QZoneTask(request, handler, this, 1);
		QZoneBusinessLooper.getInstance().post(task);
		this.isPreloading = false;
	}

	@Override
	public void loadMoreFeeds(Handler handler)
	{
		// Asks for the page after the last attach info held in feedList; the response returns as
		// task type 2.
		QZoneShareAlbumGetFeedsRequest request = new QZoneShareAlbumGetFeedsRequest(this.albumId, resolveUin(), 2, this.feedType, pageSize, getLastAttachInfo(this.feedList));
		QZoneTask task = new QZoneTask(request, handler, this, 2);
		QZoneBusinessLooper.getInstance().post(task);
	}

	public Map getFeedMap(int offset)
	{
		return null;
	}

	@Override
	public void onTaskResponse(QZoneTask task)
	{
		QZLog.info("QZLog", "QZoneQunFeedService onTaskResponse() task.mType:" + task.type);

		// Task types: 1 refresh, 2 load more, 3 comment detail, 4 preload, which is applied like a
		// refresh only while isPreloading is still set.
		switch (task.type) {
		case 1:
			handleFeedResponse(task, true);
			break;
		case 2:
			handleFeedResponse(task, false);
			break;
		case 3:
			handleDetailResponse(task);
			break;
		case 4:
			if (this.isPreloading) {
				handleFeedResponse(task, true);
				this.isPreloading = false; }
			break;
		default:
			break;
		}
	}

	private void handleFeedResponse(final QZoneTask task, boolean refresh) {
		QZoneResult unUsed = null;
		boolean feedNeedChange = false;
		// Refresh and load more use different result codes; for load more a second result is also
		// made and set on the task before the main result is set at the end.
		int ret = 999902;
		if (!refresh) {
			ret = 999903;
			feedNeedChange = true;
			unUsed = task.createResult(999975);
		}
		QZoneResult result = task.createResult(ret);
		sa_get_album_feeds_rsp rsp = (sa_get_album_feeds_rsp)task.request.rsp;
		if (rsp == null) {
			result.setSuccess(false);
			QZLog.info("QZLog", buildRefreshLogPrefix(refresh) + "no response! ");
		} else {
			String attachinfo = "";
			// A nonzero resultCode marks failure and leaves the list untouched.
			if (task.resultCode != 0) {
				result.setSuccess(false);
				QZLog.info("QZLog", buildLogPrefix(refresh, task.resultCode) + "failed! ");
			}
			else {
				attachinfo = rsp.attach_info;
				ArrayList feeds = rsp.all_feeds_data;
				if (rsp.all_feeds_data != null)
				{
					// A refresh resets AreaManager before the new page is built.
					if (refresh) {
						AreaManager.getInstance().clear();
					}

					ArrayList feedDatas = new ArrayList();

					for (int i = 0; i < feeds.size(); ++i) {
						// Each parsed feed is stamped with the page's attach info, which
						// loadMoreFeeds and refreshLocalCache later rely on; feeds that fail to
						// parse are skipped.
						BusinessFeedData feed = BusinessFeedData.createFrom(((single_feed)feeds.get(i)).singlefeed, 4099, false, false);

						if (feed != null) {
							feed.setAttachInfo(attachinfo);
							feedDatas.add(feed);
							// For an active feed of the logged-in user that has a share key, an
							// older listed feed with the same share key is removed and deleted, so
							// the server copy replaces it.
							if ((TYPE_PASSIVE == this.feedType) || (feed.getUser().uin != LoginData.getInstance().getUin())) continue;
							if (TextUtils.isEmpty(feed.getFeedCommInfo().shareKey))
								continue;
							BusinessFeedData f = findFeedByCommId(feed.getFeedCommInfo().shareKey);
							if (f != null) {
								this.feedList.remove(f);
								deleteFeed(f);
							}
						}

					}

					if (feedNeedChange && unUsed != null) {
						task.setResult(unUsed);
						feedNeedChange = false;
					}
					// A refresh calls clearAll before appending the page; load more keeps the
					// existing feeds and appends after them.
					if (refresh) {
						clearAll();
					}
					prepareFeedList();
					this.feedList.addAll(feedDatas);
					notifyFeedListChanged(new int[] { refresh ? 1 : 2 });
					saveFeeds(feedDatas);
					// hasmore is an int, and any nonzero value counts as more pages.
					setHasMore(rsp.hasmore != 0);
					result.setValue(Boolean.valueOf(rsp.hasmore != 0));
					result.setCount(feedDatas.size());
					QZLog.info("QZLog", buildRefreshLogPrefix(refresh) + "更新" + rsp.all_feeds_data.size() + "条\t hasmore:" + rsp.hasmore);
				} else {
					QZLog.info("QZLog", buildRefreshLogPrefix(refresh) + "no data! ");
				}

				// Message texts of the response go to the caller in the result bundle under
				// "msgList", only when there is at least one.
				ArrayList msgList = rsp.msglist;

				ArrayList strMsgList = new ArrayList();
				Iterator msgIterator = msgList.iterator();
				while (msgIterator.hasNext()) {
					PhotoListMsg msg = (PhotoListMsg)msgIterator.next();
					strMsgList.add(msg.msg);
				}

				if (strMsgList.size() > 0) {
					result.getBundle().putStringArrayList("msgList", strMsgList);
				}

				result.setAutoLoad(rsp.auto_load == 1);
			}
		}
		if (feedNeedChange && unUsed != null) {
			task.setResult(unUsed);
		}

		QZLog.info("QZLog", "--onFeedComplete isPreLoading:" + (task.type == 4) + ",refresh" + refresh);
		// A preload response sets no task result; it only schedules the delayed clear of the list,
		// unless refreshLocalCache has dropped the runnable.
		if (task.type == 4) {
			if (this.clearMemCacheRunnable != null) {
				QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").postDelayed(this.clearMemCacheRunnable, 10000L);
			}

		}
		else
			task.setResult(result);
	}

	private void clearMemCache()
	{
		// Empties the list and stops listening to events; nulling the runnable keeps it from being
		// scheduled again.
		List feeds = getFeedList();
		QZLog.debug("preload", "--clearMemCache isPreLoading:" + this.isPreloading);
		if (feeds != null) {
			feeds.clear();
		}
		EventCenter.getInstance().unregister(this);
		this.clearMemCacheRunnable = null;
	}

	private String buildLogPrefix(boolean refresh, int retCode) {
		StringBuilder logPrefix = new StringBuilder();
		// Builds e.g. "[<masked uin>,refresh,<label>,5]" for code 5; a zero code is left out.
		logPrefix.append("[").append(AccountUtil.maskAccount(LoginData.getInstance().getUin()));
		if (refresh)
			logPrefix.append(",refresh,");
		else {
			logPrefix.append(",load more,");
		}
		logPrefix.append(this.feedTypeLabel);
		if (retCode != 0) {
			logPrefix.append(",").append(retCode);
		}
		logPrefix.append("]");
		return logPrefix.toString();
	}

	private String buildRefreshLogPrefix(boolean refresh) {
		return buildLogPrefix(refresh, 0);
	}

	private void handleDetailResponse(QZoneTask task)
	{
		// Merges a comment-detail page into the feed passed in task.extras (position at index 0,
		// feed at index 1) and reports that position, or -1 when there are no extras.
		int position = -1;
		QZoneResult result = task.createResult(999927);
		qun_get_detail_rsp rsp = (qun_get_detail_rsp)task.request.rsp;
		if (rsp != null && rsp.detail_data != null) {
			BusinessFeedData feed = BusinessFeedData.createFrom(rsp.detail_data.singledetail, 4099, false, false);

			// The detail could not be parsed: observers get -1 when the task has no listener, else
			// the task gets a failed result.
			if (feed == null) {
				if (task.getListener() == null) {
					notifyObservers(6, new Object[] { Integer.valueOf(-1) });
				} else {
					result.setSuccess(false);
					task.setResult(result);
				}
				return;
			}

			if (task.extras != null) {
				position = (Integer)task.extras.get(0);
				BusinessFeedData loadedFeed = (BusinessFeedData)task.extras.get(1);
				AllCommentData allData = loadedFeed.getAllCommentData();
				// Loading ends, and the paging state of the comment list is taken from the
				// response.
				allData.loading = false;
				allData.hasMore = rsp.hasmore;
				allData.attachInfo = rsp.attach_info;

				if ((feed.getCommentInfo() != null) && (feed.getCommentInfo().comments != null) && (loadedFeed.getCommentInfo() != null)) {
					ArrayList comments = loadedFeed.getAllCommentData().cellCommentInfo.comments;
					if (comments == null) {
						comments = new ArrayList();
						loadedFeed.getAllCommentData().cellCommentInfo.comments = comments; }
					try
					{
						// commentMap holds replies keyed by comment id; each entry is removed once
						// merged, so it is used only once.
						HashMap replyMap = loadedFeed.getAllCommentData().commentMap;
						Iterator commentIterator = feed.getCommentInfo().comments.iterator();
						while (commentIterator.hasNext()){
							com.syteria.proxy.feedcomponent.model.Comment c = (com.syteria.proxy.feedcomponent.model.Comment)commentIterator.next();

							if (replyMap.containsKey(c.commentId)) {
								List crs = (List)replyMap.remove(c.commentId);
								// The comment has no replies yet: the held list is taken whole and
								// replyNum grows by its size, e.g. 3 + 2 gives 5.
								if ((c.replies == null) || (c.replies.isEmpty())) {
									c.replies = crs;
									int replyCount = c.replyNum; c.replyNum = (replyCount + crs.size());
								} else {
									Iterator newReplyIterator = crs.iterator();
									while (newReplyIterator.hasNext()) { com.syteria.proxy.feedcomponent.model.Reply r1 = (com.syteria.proxy.feedcomponent.model.Reply)newReplyIterator.next();
										boolean exist = false;
										Iterator existingReplyIterator = c.replies.iterator();
										while (existingReplyIterator.hasNext()) { com.syteria.proxy.feedcomponent.model.Reply r2 = (com.syteria.proxy.feedcomponent.model.Reply)existingReplyIterator.next();
											if (r2.replyId.equals(r1.replyId)) {
												exist = true;
												break;
											}
										}

										if (!(exist)) {
											c.replies.add(r1);
											c.replyNum += 1; }
									}
								}
							}

							// Every comment from the response is appended, whether or not replies
							// were merged into it.
							comments.add(c);
						}
					}
					catch (Exception e) {
						e.printStackTrace();
						result.setSuccess(false);
					}
				}
			}

			result.setValue(Integer.valueOf(position));
		} else {
			// No usable response: loading ends, a state of 1 becomes 3, and the result is marked
			// failed with the position.
			if (task.extras != null) {
				position = (Integer)task.extras.get(0);
				BusinessFeedData loadedFeed = (BusinessFeedData)task.extras.get(1);
				AllCommentData allData = loadedFeed.getAllCommentData();
				allData.loading = false;
				if (allData.state == 1) {
					allData.state = 3;
				}
			}
			result.setValue(Integer.valueOf(position));
			result.setSuccess(false);
		}
		// Without a listener the position goes to observers as event 6 instead of a task result.
		if (task.getListener() == null)
			notifyObservers(6, new Object[] { Integer.valueOf(position) });
		else
			task.setResult(result);
	}

	@Override
	public void publishPhotoFeed(String key, List feedList, String assistHeadSrc, long sameCount, BusinessAlbumInfo albumInfo, int height, Map flagsRecord)
	{
		// Only feeds for this service's album are published; a null albumInfo publishes nothing.
		if ((albumInfo != null) && (this.albumId.equals(albumInfo.getAlbumId())))
			super.publishPhotoFeed(key, feedList, assistHeadSrc, sameCount, albumInfo, height, flagsRecord);
	}

	private void removeFeedByPicture(String albumId, String lloc)
	{
		// Removes every listed feed whose first picture has this lloc, for this album only; the
		// list is published again even when nothing was removed.
		if ((TextUtils.isEmpty(albumId)) || (!(albumId.equals(this.albumId)))) return;
		if (TextUtils.isEmpty(lloc)) return;

		List feeds = getFeedList();
		if ((feeds != null) && (!(feeds.isEmpty()))) {
			synchronized (feeds) {
				Iterator iterator = feeds.iterator();
				while (iterator.hasNext()) {
					BusinessFeedData feed = (BusinessFeedData)iterator.next();
					if ((feed.getPictureInfo() == null) || (!(lloc.equals(firstPictureId(feed)))))
						continue;
					iterator.remove();
					deleteFeed(feed);
				}
			}
		}

		notifyFeedListChanged(new int[0]);
	}

	private void addUploadedFeed(List picUrls, String callbackId, BusinessAlbumInfo albumInfo, String albumId, String content, long ownerUin)
	{
		// Builds a local feed from each picture's preferred URL, puts it at the head of the list,
		// saves it, publishes the list and sends observer event 2.
		BusinessFeedData feedData = createFeed(albumId, "", 1, 4099);
		List pictureUrls = new ArrayList();
		int n = picUrls.size();
		for (int i = 0; i < n; ++i) {
			pictureUrls.add(((NetImageInfo)picUrls.get(i)).getPreferredUrl());
		}

		fillAlbumFeedWithType(feedData, "", content, pictureUrls, System.currentTimeMillis(), albumInfo, 4099);
		List feedList = getFeedList();
		if (feedList != null) {
			feedList.add(0, feedData);
		}
		saveFeed(feedData);
		notifyChanged();
		notifyObservers(2, new Object[0]);
	}

	/** The id of the feed's (first) picture; null when the feed has none. */
	private static String firstPictureId(BusinessFeedData feed)
	{
		if ((feed.getPictureInfo() == null) || (feed.getPictureInfo().pictures == null) || (feed.getPictureInfo().pictures.isEmpty()))
			return null;
		// Only a PictureItem yields an id; any other first entry gives null.
		Object pic = feed.getPictureInfo().pictures.get(0);
		return (pic instanceof PictureItem) ? ((PictureItem)pic).lloc : null;
	}

	/** The cached feed the user shared under this key (its share key); null when none is held. */
	private BusinessFeedData findFeedByCommId(String shareKey)
	{
		// The lock is held while iterating, as a synchronized list requires; the first match is
		// returned.
		synchronized (this.feedList) {
			for (Object o : this.feedList) {
				BusinessFeedData feed = (BusinessFeedData)o;
				if ((feed != null) && (shareKey.equals(feed.getFeedCommInfo().shareKey)))
					return feed;
			}
		}
		return null;
	}

	/** Before a page is stored: the feed cache is opened for the current account and target. */
	private void prepareFeedList()
	{
		getDbManager();
	}

	/** A change of this shared album (its id and new name): the list is shown again. */
	private void onAlbumEvent(String albumId, String albumName)
	{
		if (this.albumId.equals(albumId))
			notifyFeedListChanged(new int[0]);
	}

	/** The feed screen closes: the service stops listening to write and album events. */
	public void stopService()
	{
		EventCenter.getInstance().unregister(this);
	}

	/** The plain feed list of the album (no comment-only or detail mode). */
	@Override
	protected int getMode()
	{
		return MODE_0;
	}

	/**
	 * Events of the observables this service was added to (it listens through the event center
	 * instead); the list is shown again.
	 */
	@Override
	public void handleEvent(Object source, int what, Object[] args)
	{
		notifyFeedListChanged(new int[0]);
	}

	@Override
	protected List getFeedList()
	{
		return this.feedList;
	}

	protected String getRequestName()
	{
		// The active kind asks for active feeds, every other value for passive feeds.
		return (this.feedType == TYPE_ACTIVE) ? "getActiveFeeds" : "getPassiveFeeds";
	}

	@Override
	protected String getCacheUserKey()
	{
		// E.g. tag "ShareAlbumActiveFeed", album "a1" and owner 5 give
		// "ShareAlbumActiveFeed_a1_5", so each album and owner gets its own cache.
		return this.feedCacheTag + "_" + this.albumId + "_" + this.ownerUin;
	}

	@Override
	protected void notifyChanged()
	{
		notifyFeedListChanged(new int[0]);
	}

	@Override
	public void destroy()
	{
		super.destroy();
		// Only the active kind is held in serviceCache, so only it is removed; a later
		// getActiveFeedService builds a new one.
		if (this.feedType == TYPE_ACTIVE) {
			synchronized (serviceCache) {
				serviceCache.remove(this.albumId);
			}
		}
	}

	@Override
	protected List getPendingFeeds()
	{
		return getFeedList();
	}

	@Override
	public void onEventUIThread(Event event)
	{
	}

	@Override
	public void onEventAsyncThread(Event event)
	{
		// Each write code has its own argument layout, cast by position; codes not listed fall to
		// the default and do nothing.
		if ("WriteOperation".equals(event.source.getName())) {
			Object[] args = (Object[])event.data;
			switch (event.what) {
			case 4:
				deleteComment((String)args[0], (String)args[1], ((Boolean)args[2]).booleanValue(), (String)args[3], (String)args[4], ((Integer)args[5]).intValue(), ((Integer)args[6]).intValue());
				break;
			case 3:
				addComment((String)args[0], (String)args[1], (String)args[2], (String)args[6], (PictureItem)args[5]);
				break;
			case 13:
				removeUploadFeed((QZoneQueueTask)args[0]);
				break;
			case 20:
				deleteReply((String)args[0], (String)args[1], ((Boolean)args[2]).booleanValue(), (String)args[3], (String)args[4], (String)args[5]);
				break;
			case 8:
				removeFeed((String)args[0], (String)args[1]);
				break;
			case 28:
				replaceFeed((String)args[2], (BusinessFeedData)args[3]);
				break;
			case 33:
			case 25:
				replaceFeed((String)args[2], (BusinessFeedData)args[3]);
				break;
			case 6:
				setLiked((String)args[0], ((Boolean)args[1]).booleanValue(), (String)args[3]);
				break;
			case 32:
			case 24:
				// Codes 24 and 32 go through publishPhotoFeed, which drops feeds of other albums.
				publishPhotoFeed((String)args[5], (List)args[0], (String)args[4], 0L, (BusinessAlbumInfo)args[3], 4099, null);
				break;
			case 5:
				addReply((String)args[0], (String)args[1], (String)args[2], (String)args[3], (User)args[5], (String)args[6]);
				break;
			case 15:
				removeCommentByKey((String)args[0], (String)args[1], (String)args[2], ((Integer)args[3]).intValue());
				break;
			case 16:
				removeReply((String)args[0], (String)args[1], (String)args[2], (String)args[3]);
				break;
			case 17:
			case 18:
			case 19:
			case 21:
			case 22:
			case 23:
			case 26:
			case 27:
			case 29:
			case 7:
			case 9:
			case 10:
			case 11:
			case 12:
			case 14:
			default:
				break;
			case 30:
				addUploadedFeed((List)args[0], (String)args[1], (BusinessAlbumInfo)args[2], (String)args[3], (String)args[4], ((Long)args[5]).longValue());
				break;
			case 31:
				removeFeedByPicture((String)args[0], (String)args[1]);
			}
		}
		else if ("ShareAlbum".equals(event.source.getName())) {
			// Album event 7 carries the album id and name; only this service's album leads to a
			// new publish.
			int actionCode = event.what;
			switch (actionCode) {
			case 7:
				Object[] data = (Object[])event.data;
				onAlbumEvent((String)data[0], (String)data[1]);
			}
		}
	}

/**
 * Orders feeds newest first by feed time, with nulls last. E.g. for times 100 and 200,
 * compare(feed at 100, feed at 200) returns 1, so the feed at 200 comes first.
 */
public static class FeedTimeComparator
  implements Comparator
{
  @Override
  public int compare(Object o1, Object o2)
  {
    return compareByTime((BusinessFeedData)o1, (BusinessFeedData)o2);
  }

  public int compareByTime(BusinessFeedData feed1, BusinessFeedData feed2) {
    if (feed1 == null) return 1;
    if (feed2 == null) {
      return -1;
    }
    if (feed2.getFeedCommInfo().time == feed1.getFeedCommInfo().time) {
      return 0;
    }
    if (feed2.getFeedCommInfo().time > feed1.getFeedCommInfo().time) {
      return 1;
    }
    return -1;
  }
}
}
