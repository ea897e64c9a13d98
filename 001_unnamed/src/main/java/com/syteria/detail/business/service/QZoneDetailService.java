/*
 * Keeps the feed shown on a detail page in two forms and keeps both in step with server replies
 * and local write events. feedData is rebuilt from each detail reply and saved to the base
 * service's cache, while detailFeed is built from the same reply cells and stored in a separate
 * detail cache. The load and request methods queue a QZoneTask whose sequence is one of the KIND
 * constants, and onTaskResponse routes each reply by that kind to a handler. The handler updates
 * the held feeds, the paging fields and the loading flags, then delivers a result to the caller's
 * Handler. Write-operation and face-mark events reach handleEvent and are dispatched to editing
 * methods; the ones defined here change feedData in place and tell observers, who also get each
 * notice through the event centre.
 */
package com.syteria.detail.business.service;

import NS_MOBILE_FEEDS.mobile_detail_rsp;
import NS_MOBILE_FEEDS.mobile_festival_rsp;

import NS_MOBILE_QUN.qun_get_detail_rsp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.TextUtils;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.common.business.model.FeedDataCalculateHelper;
import com.syteria.common.business.model.PictureItem;
import com.syteria.common.business.model.User;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.detail.business.protocol.MobileQQGetFeedDetailRequest;
import com.syteria.detail.business.protocol.QzoneGetFeedDetailRequest;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellCommentInfo;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.feed.business.model.FestivalResponse;
import com.syteria.feed.business.service.QZoneBaseFeedService;
import com.syteria.qun.business.protocol.QZoneQunPhotoDetailRequest;
import com.syteria.util.QZLog;
import com.syteria.widget.RichTextParser;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QZoneDetailService extends QZoneBaseFeedService {
	/**
	 * The kind is queued as the task's sequence and picks the handler in onTaskResponse: 0 is a
	 * full mobile detail, 1 a mobile comment page, 3 a group-photo detail, 4 a group-photo comment
	 * page, and 5 and 6 the pin replies.
	 */
	private static final int KIND_DEFAULT = 0;
	private static final int KIND_PRIMARY = 1;
	private static final int KIND_SECONDARY = 2;
	private static final int KIND_TERTIARY = 3;
	private static final int KIND_QUATERNARY = 4;
	/** Pinning a feed to the top of the space, and unpinning it. */
	private static final int KIND_TOP_SET = 5;
	private static final int KIND_TOP_CANCEL = 6;
	/** Command of the pin request: the feed's id, its type and whether it is pinned afterwards. */
	private static final String CMD_FEED_TOP = "setFeedTop";
    /**
     * Comment modes that the comment-page handlers read from task extras slot 0: replace swaps in
     * the page's comments and merge appends them. Any other value leaves the held comments as they
     * are.
     */
    public static final int COMMENT_MODE_REPLACE=0x100001;
    public static final int COMMENT_MODE_MERGE=0x100002;
	private static final String LOG_TAG = "Detail";
	public static final int LOAD_TYPE_REFRESH = 0;
	public static final int LOAD_TYPE_MORE = 1;
	public static final int LOAD_TYPE_PAGE = 2;
	/**
	 * trimCache starts deleting only when the base cache holds more than 200 feeds, and then
	 * deletes down to 100, so a small overflow does not trigger a trim each time.
	 */
	private static final int MAX_CACHED_FEEDS = 200;
	private static final int TRIM_TARGET_FEEDS = 100;
	/**
	 * Detail content lists of 50 or more items are cut to their first 50 by getDetailFeedData and
	 * getCachedFeed; shorter lists are returned untouched.
	 */
	private static final int MAX_DETAIL_CONTENT_SIZE = 50;
	/**
	 * Set from the "festival" attribute of a full mobile detail reply, even a reply without detail
	 * data; it stays null until such a reply arrives.
	 */
	public FestivalResponse festivalResponse;
	/**
	 * Set when a comment page is requested and cleared by the comment-page handlers; isLoading
	 * does the same for full detail loads. Pin requests neither set nor clear either flag.
	 */
	public boolean isCommentLoading = false;
	public boolean isLoading = false;
	/**
	 * Paging state of the last reply: attachInfo is the server cookie for the caller to pass back
	 * to loadMoreComments, and hasMore is the more-pages flag. Both change only on replies that
	 * carry detail data, and on comment pages only when the task has extras.
	 */
	public String attachInfo = "";
	public int hasMore = 0;
	/**
	 * Banner value of the last successful full mobile detail reply, also put in the result bundle
	 * under "bannerInfo".
	 */
	public int bannerInfo = 0;
	/**
	 * The feed held in the base service's model, replaced by every successful full detail reply
	 * and edited by comment pages and write events. It is null before the first load and after
	 * clearFeedData.
	 */
	private BusinessFeedData feedData;
	/**
	 * Key the base service's cache is kept under, returned by getCacheUserKey.
	 */
	private String cacheUserKey = "Detail";
	/**
	 * The held feed in the feed component's model, which the detail screens draw and hand back:
	 * built from the same response cells as feedData, or handed in by the screen that opens the
	 * detail page.
	 */
	private com.syteria.proxy.feedcomponent.model.BusinessFeedData detailFeed;
	/** The component-model detail feeds by feed key, for the screens that look a feed up again. */
	private DetailFeedCache detailFeedCache;
	
	/**
	 * Private so instances come from create or getInstance. Each instance registers here with the
	 * write-operation and face-mark sources and stays registered until destroy.
	 */
	private QZoneDetailService() {
		registerListeners();
	}
	
	public BusinessFeedData getFeedData() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPt11XPmzsRvRGbQ/g88LBBfvvWtuqaNMtaeK8D8/jFUvQ==", 0);
		// Never returns null: when no feed is held, an empty one is made and held, so the
		// comment-page handlers always have a target.
		if (feedData == null) {
			feedData = new BusinessFeedData();
		}
		return feedData;
	}
	
	public BusinessFeedData getDetailFeedData() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPt11XPmzsRvRMWyh3kwFGnOZ2K2miXeGFIyyxQaMWFUUsxRscquykUN", 0);
		BusinessFeedData fixedFeedData = null;
		// Returns null when nothing is held.
		if (feedData == null) {
			return feedData;
		}
		// The held feed itself is never trimmed. When either its own detail content or its
		// original's reaches 50, a parcel copy is trimmed instead. Example: 73 items in the feed
		// and 12 in the original give a copy with 50 and 12; 49 and 49 return feedData itself.
		if (feedData.getDetailContent().size() >= MAX_DETAIL_CONTENT_SIZE
				|| (feedData.getOriginalInfo() != null && feedData.getOriginalInfo().getDetailContent().size() >= MAX_DETAIL_CONTENT_SIZE)) {
			fixedFeedData = copyFeedData(feedData);
			if (feedData.getDetailContent().size() >= MAX_DETAIL_CONTENT_SIZE) {
				fixedFeedData.getDetailContent().clear();
				// The sublist is taken from the held feed's list, not from the copy's, so clearing
				// the copy first does not disturb the source.
				fixedFeedData.getDetailContent().addAll(feedData.getDetailContent().subList(0, MAX_DETAIL_CONTENT_SIZE));
			}
			if (feedData.getOriginalInfo() != null && feedData.getOriginalInfo().getDetailContent().size() >= MAX_DETAIL_CONTENT_SIZE) {
				fixedFeedData.getOriginalInfo().getDetailContent().clear();
				fixedFeedData.getOriginalInfo().getDetailContent().addAll(feedData.getOriginalInfo().getDetailContent().subList(0, MAX_DETAIL_CONTENT_SIZE));
			}
		} else {
			fixedFeedData = feedData;
		}
		return fixedFeedData;
	}
	
	/**
	 * Copies a feed by writing it to a Parcel and reading it back, so the copy shares no lists
	 * with src; a null src gives null.
	 */
	private BusinessFeedData copyFeedData(BusinessFeedData src) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPsMd/b8PEG+cLn3MQTLixEm0zWMCg5qQuyrI9UBSTNJjZ4rwPz+MVS9", 0);
		BusinessFeedData ret = null;
		if (src == null) {
			return ret;
		} else {
			Parcel parcel = Parcel.obtain();
			parcel.setDataPosition(0);
			src.writeToParcel(parcel, 0);
			// The read position is rewound to 0 so createFromParcel reads exactly what was just
			// written.
			parcel.setDataPosition(0);
			ret = BusinessFeedData.CREATOR.createFromParcel(parcel);
			// Recycled once read, which returns the parcel to the pool.
			parcel.recycle();
			return ret;
		}
	}
	
	/**
	 * The cache key is reloadDataKey when non-empty, else reloadData's feed key, else the empty
	 * string, which findFeedInCache answers with null. The type is reloadData's appId as text, or
	 * empty. Whatever findFeedInCache returns replaces feedData, and reloadData is used only when
	 * nothing is found, so with reloadData null and no match feedData becomes null.
	 */
	public void refreshFeedData(BusinessFeedData reloadData, String reloadDataKey) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPsY7j2xAM12dGbQ/g88LBBfvvWtuqaNMtbTNYwKDmpC7Ksj1QFJM0mNGjPH2Ci+3JIuwhqtYI6VRw==", 0);
		feedData = findFeedInCache(
				TextUtils.isEmpty(reloadDataKey) ? (reloadData != null ? reloadData.getFeedCommInfo().feedKey : "") : reloadDataKey,
				reloadData == null ? "" : String.valueOf(reloadData.getFeedCommInfo().appId),
				false
		);
		if (feedData == null) {
			feedData = reloadData;
		}
	}
	
	/**
	 * Example: with 230 cached feeds, the entries at positions 229, 228 and so on are deleted
	 * until getCacheCount reports 100. With 150 cached feeds nothing is deleted, because the first
	 * check stops at 200.
	 */
	public void trimCache() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPtaEJf5SrtINSzJdZcOBCzjzFGxyq7KRQ0=", 0);
		int feedCount = getCacheCount();
		if (feedCount <= MAX_CACHED_FEEDS) {
			return;
		}
		do {
			feedCount = getCacheCount();
			if (feedCount <= TRIM_TARGET_FEEDS) {
				break;
			}
			// The count is read again on each turn, so the last position is deleted repeatedly
			// until the target is reached.
			DbCacheManager dbManager = getDbManager();
			if (dbManager != null) {
				dbManager.deleteAt(feedCount - 1);
			}
		} while (true);
	}
	
	/**
	 * Gives a new instance for the given owner account. Callers that make their own instance
	 * should destroy it to drop its listeners.
	 */
	public static QZoneDetailService create(long uin) {
		QZoneDetailService ret = new QZoneDetailService();
		ret.setOwnerUin(uin);
		return ret;
	}
	
	private static QZoneDetailService sInstance;

	/**
	 * The shared instance for screens that do not manage their own: made once for the logged-in
	 * account and kept (its listeners stay registered) until the process ends.
	 */
	public static synchronized QZoneDetailService getInstance() {
		// Synchronized so two first calls make one instance. It is created for the uin logged in
		// at that moment, and nothing here replaces it afterwards.
		if (sInstance == null) {
			sInstance = create(com.syteria.common.account.LoginData.getInstance().getUin());
		}
		return sInstance;
	}

	/**
	 * Reloads the held feed from the cache (the cached copy of the same feed wins); called off the
	 * main thread when a detail screen starts.
	 */
	public void refresh() {
		// The key is feedData's feed key, and findFeedInCache checks detailFeed first, so when
		// both hold the same feed, feedData is replaced by detailFeed. With feedData null the key
		// is empty and feedData stays null.
		refreshFeedData(feedData, null);
	}

	/**
	 * Closes the cache database after a one-off lookup on the shared instance; the next use opens
	 * it again.
	 */
	public void close() {
		// cacheState comes from the base service; nothing is done when no database record exists.
		if (cacheState != null && cacheState.dbManager != null) {
			cacheState.dbManager.close();
		}
	}

	/** The table (cache user key) the held feeds are kept under, for the cache close listener's log. */
	public static String getTableName(QZoneDetailService service) {
		return service.getCacheUserKey();
	}

	/** The record of the open cache database; resetting it makes the next use open the database again. */
	public static unnamed.CacheRecord getCacheRecord(QZoneDetailService service) {
		return service.cacheState;
	}

	/** Holds the feed as the viewed one and stores it in the detail cache (setDetailFeed). */
	public static void cacheFeed(QZoneDetailService service, com.syteria.proxy.feedcomponent.model.BusinessFeedData feed) {
		service.setDetailFeed(feed);
	}

	/** Tells the observers that the held feed changed (notifyChanged). */
	public static void notifyFeedChanged(QZoneDetailService service) {
		service.notifyChanged();
	}

	/** The feed being viewed, as the screens draw it, or null before the first load. */
	public com.syteria.proxy.feedcomponent.model.BusinessFeedData getCurrentFeed() {
		return detailFeed;
	}

	/** The feed as kept for display: the viewed feed with its detail content trimmed to 50 items. */
	public com.syteria.proxy.feedcomponent.model.BusinessFeedData getCachedFeed() {
		com.syteria.proxy.feedcomponent.model.BusinessFeedData feed = detailFeed;
		// Below 50 items, or with no content list, the held feed itself is returned. Only longer
		// lists get a trimmed parcel copy, so callers cannot count on receiving a separate object.
		if (feed == null || feed.getDetailContent() == null || feed.getDetailContent().size() < MAX_DETAIL_CONTENT_SIZE) {
			return feed;
		}
		Parcel parcel = Parcel.obtain();
		parcel.setDataPosition(0);
		feed.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		com.syteria.proxy.feedcomponent.model.BusinessFeedData copy =
				com.syteria.proxy.feedcomponent.model.BusinessFeedData.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		// If the copy fails, the untrimmed held feed is returned instead.
		if (copy == null || copy.getDetailContent() == null) {
			return feed;
		}
		// The first 50 items are copied out before clear, since a subList view of the list being
		// cleared is no longer usable after it changes.
		ArrayList<Object> trimmed = new ArrayList<Object>(copy.getDetailContent().subList(0, MAX_DETAIL_CONTENT_SIZE));
		copy.getDetailContent().clear();
		copy.getDetailContent().addAll(trimmed);
		return copy;
	}

	/**
	 * The feed an operation starts from: the viewed one when its keys match, else the one the
	 * detail cache holds under the feed key, else the one under the ugc key.
	 */
	public com.syteria.proxy.feedcomponent.model.BusinessFeedData getFeedByKeys(String ugcKey, String feedsKey) {
		com.syteria.proxy.feedcomponent.model.BusinessFeedData feed = detailFeed;
		// Example: with detailFeed holding feed key F1 and ugc key U1, getFeedByKeys("U1", null)
		// returns detailFeed. getFeedByKeys("U2", "F2") asks the detail cache for F2 and, if that
		// finds nothing, for U2.
		if (feed != null && feed.getFeedCommInfo() != null
				&& ((!TextUtils.isEmpty(feedsKey) && feedsKey.equals(feed.getFeedCommInfo().feedKey))
						|| (!TextUtils.isEmpty(ugcKey) && ugcKey.equals(feed.getFeedCommInfo().ugcKey)))) {
			return feed;
		}
		feed = getDetailFeedCache().getFeed(feedsKey);
		if (feed == null && !TextUtils.isEmpty(ugcKey)) {
			feed = getDetailFeedCache().getFeedByUgcKey(ugcKey);
		}
		return feed;
	}

	/**
	 * The screen opening a detail page hands in the feed it shows (or only its ugc key); the
	 * service's own copy is then looked up in the cache by that key.
	 */
	public void updateFeed(com.syteria.proxy.feedcomponent.model.BusinessFeedData feed, String ugcKey) {
		// With no feed handed in, the ugc key is used to find one. The feed key passed is null, so
		// the held feed can match only by its ugc key.
		if (feed == null && !TextUtils.isEmpty(ugcKey)) {
			feed = getFeedByKeys(ugcKey, null);
		}
		detailFeed = feed;
		// The chosen key goes to refreshFeedData, which passes it to findFeedInCache as the feed
		// id with an empty type. If nothing is found there, feedData becomes null, since no reload
		// data is given.
		String key = !TextUtils.isEmpty(ugcKey) ? ugcKey : (feed != null && feed.getFeedCommInfo() != null ? feed.getFeedCommInfo().ugcKey : null);
		refreshFeedData(null, key);
	}

	/** The detail cache of component-model feeds, opened for the owner's account. */
	private synchronized DetailFeedCache getDetailFeedCache() {
		// Made on first use for ownerUin as it is at that moment; synchronized so concurrent first
		// calls share one cache.
		if (detailFeedCache == null) {
			detailFeedCache = new DetailFeedCache(ownerUin);
		}
		return detailFeedCache;
	}

	/** The feed component's feed cache in a table of its own, where a feed is found by its ugc key too. */
	private static class DetailFeedCache extends com.syteria.module.feedcomponent.manage.FeedDataCache {
		DetailFeedCache(long uin) {
			super(String.valueOf(uin), "detail_feed_");
		}

		com.syteria.proxy.feedcomponent.model.BusinessFeedData getFeedByUgcKey(String ugcKey) {
			// Returns the first row whose ugc_key column equals the key; the key is bound as a
			// query argument, not written into the selection text.
			return getManager().queryFirst("ugc_key = ?", new String[] {ugcKey});
		}
	}

	/** The component-model feed of a detail response's cells, or null when there are none. */
	private static com.syteria.proxy.feedcomponent.model.BusinessFeedData componentFeedOf(Map<Integer, byte[]> cells) {
		if (cells == null) {
			return null;
		}
		// The cells map becomes the singlefeed of a fresh single_feed, which createFrom builds
		// with the same second argument, 2, that the handlers pass when building feedData.
		NS_MOBILE_FEEDS.single_feed feed = new NS_MOBILE_FEEDS.single_feed();
		feed.singlefeed = cells;
		return com.syteria.proxy.feedcomponent.model.BusinessFeedData.createFrom(feed, 2);
	}

	/** Holds a freshly loaded feed as the viewed one and stores it in the detail cache. */
	private void setDetailFeed(com.syteria.proxy.feedcomponent.model.BusinessFeedData feed) {
		// A null feed, such as componentFeedOf gives for a reply without cells, is ignored, so the
		// viewed feed is never cleared here.
		if (feed == null) {
			return;
		}
		detailFeed = feed;
		ArrayList<com.syteria.proxy.feedcomponent.model.BusinessFeedData> rows = new ArrayList<com.syteria.proxy.feedcomponent.model.BusinessFeedData>();
		rows.add(feed);
		// Stored as a one-row batch, the form updateFeeds takes.
		getDetailFeedCache().updateFeeds(rows);
	}

	/**
	 * Applies a comment page to the viewed feed the way the update handlers apply it to feedData:
	 * the comment count always, the like state when the task asks to keep it, and the comments
	 * replaced or appended as the comment mode says.
	 */
	private void mergeDetailFeed(com.syteria.proxy.feedcomponent.model.BusinessFeedData newFeed, QZoneTask task) {
		if (newFeed == null) {
			return;
		}
		com.syteria.proxy.feedcomponent.model.BusinessFeedData feed = detailFeed;
		// With no held feed, or no task extras, nothing is merged: the new feed becomes the viewed
		// one as it arrived.
		if (feed == null || task.extras == null) {
			setDetailFeed(newFeed);
			return;
		}
		// Slot 0 holds the comment mode, and slot 1 holds 1 when the like state should be copied,
		// as the request methods put them.
		int commentMode = (Integer) task.extras.get(0);
		boolean keepSourceData = (Integer) task.extras.get(1) == 1;
		feed.getCommentInfo().num = newFeed.getCommentInfo().num;
		if (keepSourceData) {
			feed.getLikeInfo().liked = newFeed.getLikeInfo().liked;
			feed.getLikeInfo().likeCount = newFeed.getLikeInfo().likeCount;
			feed.getLikeInfo().likeUsers = newFeed.getLikeInfo().likeUsers;
			feed.getFeedCommInfo().curLikeKey = newFeed.getFeedCommInfo().curLikeKey;
		}
		// Example: held comments [A, B] with a merge page [C] give a new list [A, B, C]. A replace
		// page [C] gives [C]. A merge page with null comments leaves [A, B].
		if (commentMode == COMMENT_MODE_REPLACE) {
			feed.getCommentInfo().comments = newFeed.getCommentInfo().comments;
		} else if (commentMode == COMMENT_MODE_MERGE && newFeed.getCommentInfo().comments != null) {
			// A copy replaces the list, which a screen's comment adapter may be showing.
			ArrayList<com.syteria.proxy.feedcomponent.model.Comment> merged = new ArrayList<com.syteria.proxy.feedcomponent.model.Comment>();
			if (feed.getCommentInfo().comments != null) {
				merged.addAll(feed.getCommentInfo().comments);
			}
			merged.addAll(newFeed.getCommentInfo().comments);
			feed.getCommentInfo().comments = merged;
		}
		// Stored again, so the detail cache holds the merged feed.
		setDetailFeed(feed);
	}

	/** Full detail load of one feed; the busi params go to the server as they are. */
	public void loadDetail(long targetUin, int appId, String cellId, String subId, Map<Integer, String> busiParams, Handler handler) {
		loadDetail(targetUin, appId, cellId, subId, busiParams, handler, null);
	}

	/** As above; the refer params (where the screen was opened from) go with the request. */
	public void loadDetail(long targetUin, int appId, String cellId, String subId, Map<Integer, String> busiParams, Handler handler, java.util.HashMap<String, String> referParams) {
		// Queued as KIND_DEFAULT, so the reply goes to handleMobileDetailResponse and replaces
		// both held feeds.
		QZoneRequest request = new QzoneGetFeedDetailRequest(targetUin, appId, cellId, subId, busiParams);
		setRefer(request, referParams);
		QZoneTask task = new QZoneTask(request, handler, this, KIND_DEFAULT);
		QZoneBusinessService.getInstance().getTaskManager().addTask(task);
		// Set once the task is queued; the response handler clears it whether the reply succeeds
		// or fails.
		isLoading = true;
	}

	/** Detail load for a feed opened from the messenger, keyed by the params it passed. */
	public void loadDetail(Map<String, String> params, Handler handler) {
		loadDetail(params, handler, null);
	}

	public void loadDetail(Map<String, String> params, Handler handler, java.util.HashMap<String, String> referParams) {
		QZoneRequest request = new MobileQQGetFeedDetailRequest(params);
		setRefer(request, referParams);
		// Also KIND_DEFAULT, so this reply is handled like the full load above.
		QZoneTask task = new QZoneTask(request, handler, this, KIND_DEFAULT);
		QZoneBusinessService.getInstance().getTaskManager().addTask(task);
		isLoading = true;
	}

	/**
	 * Next page of comments from attachInfo (the paging cookie of the last response), count at a
	 * time, merged or replaced as commentMode says; keepLikes also copies the like state back.
	 */
	public void loadMoreComments(long targetUin, int appId, String cellId, String subId, String attachInfo, int count,
			Map<Integer, String> busiParams, int commentMode, boolean withCache, boolean keepLikes, Handler handler) {
		// multiGet is 2, or 6 (2 | 4) when cache use or like keeping is asked for. Example:
		// withCache false and keepLikes true give 6.
		int multiGet = 2;
		if (withCache || keepLikes) {
			multiGet |= 4;
		}
		QzoneGetFeedDetailRequest request = new QzoneGetFeedDetailRequest(targetUin, appId, cellId, subId, multiGet, attachInfo, count, busiParams);
		// KIND_PRIMARY routes the reply to handleMobileDetailUpdate, which reads the two extras
		// put below.
		QZoneTask task = new QZoneTask(request, handler, this, KIND_PRIMARY);
		task.extras.put(0, commentMode);
		task.extras.put(1, keepLikes ? 1 : 0);
		QZoneBusinessService.getInstance().getTaskManager().addTask(task);
		isCommentLoading = true;
	}

	/**
	 * Pins a feed to the top of the owner's space, or unpins it when it is pinned now (isTop); the
	 * handler gets 1000106 for a pin and 1000107 for an unpin, succeeded or not.
	 */
	public void changeTopFeed(String feedId, boolean isTop, int feedsType, Handler handler) {
		// The parameters are feedid, feedstype and top. top is 1 to pin and 0 to unpin, the
		// opposite of isTop, because isTop describes the state before the call.
		QZoneRequest request = new QZoneRequest(CMD_FEED_TOP, true);
		request.addParameter("feedid", feedId);
		request.addParameter("feedstype", Integer.valueOf(feedsType));
		request.addParameter("top", Integer.valueOf(isTop ? 0 : 1));
		// The reply is never inspected: onTaskResponse only delivers a fixed result code for the
		// task kind.
		QZoneTask task = new QZoneTask(request, handler, this, isTop ? KIND_TOP_CANCEL : KIND_TOP_SET);
		QZoneBusinessService.getInstance().getTaskManager().addTask(task);
	}

	private static void setRefer(QZoneRequest request, Map<String, String> referParams) {
		// Example: {from=feeds, pos=3} becomes "from=feeds&pos=3", in the map's iteration order,
		// with keys and values not encoded. A null or empty map sets no refer.
		if (referParams == null || referParams.isEmpty()) {
			return;
		}
		StringBuilder refer = new StringBuilder();
		for (Map.Entry<String, String> e : referParams.entrySet()) {
			if (refer.length() > 0) {
				refer.append('&');
			}
			refer.append(e.getKey()).append('=').append(e.getValue());
		}
		request.setRefer(refer.toString());
	}

	/**
	 * ownerUin lives in the base service. The detail cache reads it only when first made, so a
	 * later change does not reach a detail cache that already exists.
	 */
	public void setOwnerUin(long uin) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPvoEDDVDQ00n74i4zTJI9sE", 0);
		this.ownerUin = uin;
	}
	
	private void registerListeners() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPuKuTTarQahE4ikTQ0I15MnW+3Ihn5CIzg=", 0);
		// The write-operation events listed are exactly the ones handleEvent switches on, and the
		// face-mark source sends 54.
		QZoneBusinessService.getInstance().getWriteOperationService().addObserver(this, new int[] {3, 8, 19, 20, 6, 5, 4, 18, 21, 22, 23, 24, 51});
		QZoneBusinessService.getInstance().getFaceMarkEventSource().addObserver(this, new int[] {54});
	}
	
	private void unregisterListeners() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPuHzTLDQN1XXamBujqil0/zsB9BG+Z354XMUbHKrspFDQ==", 0);
		QZoneBusinessService.getInstance().getWriteOperationService().removeObserver(this);
		QZoneBusinessService.getInstance().getFaceMarkEventSource().removeObserver(this);
	}
	
	public void requestFeedDetail(long targetUin, int appid, String ssId, String cookie, Map<String, String> extField, Handler handler, String topFeedId) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPvBie8LYTl5r3V00VH6lX7hZBaxuYgsYCWw0RTLmdX5kKNJhdh+qOmicG+y92Th9jh7V5wYkiToMC96X6AwMl6N", 0);
		// Queued as KIND_DEFAULT, like loadDetail; topFeedId is set on the request only when it is
		// given.
		QZoneRequest request = new QzoneGetFeedDetailRequest(targetUin, appid, ssId, cookie, extField);
		if (topFeedId != null) {
			request.setTopFeedId(topFeedId);
		}
		QZoneTask task = new QZoneTask(request, handler, this, KIND_DEFAULT);
		QZoneBusinessService.getInstance().getTaskManager().addTask(task);
		isLoading = true;
	}
	
	public void requestFeedDetail(long targetUin, int appid, String ssId, String cookie, Map<String, String> extField, Handler handler) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPvBie8LYTl5r3V00VH6lX7hZBaxuYgsYCWw0RTLmdX5kKNJhdh+qOmicG+y92Th9jhhiIODDj1NlS7CGq1gjpVH", 0);
		requestFeedDetail(targetUin, appid, ssId, cookie, extField, handler, null);
	}
	
	public void requestQunPhotoDetail(Handler handler, String qun_id, String album_id, Map<String, String> extField, Map<String, String> photoExtField, String topFeedId) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPuPh7aoBIRkI9dsOIZYG2wvMssUGjFhVFIcT+4p35yL7gfanAZqIuwSFU8QkxCAqNES0O/PdLHdcbF8A61VAVPB", 0);
		// KIND_TERTIARY sends the reply to handleQunDetailResponse, which reads it as a
		// qun_get_detail_rsp.
		QZoneRequest request = new QZoneQunPhotoDetailRequest(qun_id, album_id, extField, photoExtField);
		if (topFeedId != null) {
			request.setTopFeedId(topFeedId);
		}
		QZoneTask task = new QZoneTask(request, handler, this, KIND_TERTIARY);
		QZoneBusinessService.getInstance().getTaskManager().addTask(task);
		isLoading = true;
	}
	
	public void requestQunPhotoDetail(Handler handler, String qun_id, String album_id, Map<String, String> extField, Map<String, String> photoExtField) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPuPh7aoBIRkI9dsOIZYG2wvMssUGjFhVFIcT+4p35yL7gfanAZqIuwSFU8QkxCAqNGWhub7a3NL9g==", 0);
		requestQunPhotoDetail(handler, qun_id, album_id, extField, photoExtField, null);
	}
	
	public void requestMobileFeedDetail(Map<String, String> extField, Handler handler, String topFeedId) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPvBie8LYTl5r3V00VH6lX7h1r3VDDomYN2m4h+x/shGwhE3auCjkz64Bu3yvAO1NmZGvFDFNgdz6w==", 0);
		QZoneRequest request = new MobileQQGetFeedDetailRequest(extField);
		if (topFeedId != null) {
			request.setTopFeedId(topFeedId);
		}
		// The mobile variant is also KIND_DEFAULT, handled by handleMobileDetailResponse.
		QZoneTask task = new QZoneTask(request, handler, this, KIND_DEFAULT);
		QZoneBusinessService.getInstance().getTaskManager().addTask(task);
		isLoading = true;
	}
	
	public void requestMobileFeedDetail(Map<String, String> extField, Handler handler) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPvBie8LYTl5r3V00VH6lX7h1r3VDDomYN2m4h+x/shGwhE3auCjkz64+LDQBV101UE=", 0);
		requestMobileFeedDetail(extField, handler, null);
	}
	
	public void requestFeedDetailPaged(long targetUin, int appid, String ssId, String cookie, String topFeedId, int attachInfo, Map<String, String> extField, int position, boolean withCacheAndKeep, Handler handler) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPsRwsHibeUY4+DDqfBAWaJAGF4lU4KuGtq8bwSNtHpHaMk5Z7MGtQB5B9qcBmoi7BLbIgjOp4yTGVoz+/VB4ryDTa4PXCz3uIzw4Hlzqj4Drg==", 0);
		// Uses the same multiGet rule as loadMoreComments. The reply goes to
		// handleMobileDetailUpdate, which reads extras slot 0 as the comment mode and slot 1 as
		// the like flag.
		int multiGet = 2;
		if (withCacheAndKeep) {
			multiGet |= 4;
		}
		QzoneGetFeedDetailRequest request = new QzoneGetFeedDetailRequest(targetUin, appid, ssId, cookie, multiGet, topFeedId, attachInfo, extField);
		QZoneTask task = new QZoneTask(request, handler, this, KIND_PRIMARY);
		task.extras.put(0, position);
		task.extras.put(1, withCacheAndKeep ? 1 : 0);
		QZoneBusinessService.getInstance().getTaskManager().addTask(task);
		isCommentLoading = true;
	}
	
	public void requestQunPhotoDetailPaged(Handler handler, String qun_id, String album_id, Map<String, String> photoExtField, String topFeedId, int attachInfo) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPuPh7aoBIRkIxmQ2qk0r7ZM4MOp8EBZokDVnRPLpVfIVW6dmf+ylgCMB9qcBmoi7BLgMEJ/CMwvdLybYe2/hO14", 0);
		// Paged group-photo request with 2 as the fourth argument and null as the sixth; the reply
		// goes to handleQunDetailUpdate.
		QZoneQunPhotoDetailRequest request = new QZoneQunPhotoDetailRequest(qun_id, album_id, photoExtField, 2, topFeedId, null);
		QZoneTask task = new QZoneTask(request, handler, this, KIND_QUATERNARY);
		task.extras.put(0, attachInfo);
		// Slot 1 is always 0 here, so a group-photo comment page never copies the like state.
		task.extras.put(1, 0);
		QZoneBusinessService.getInstance().getTaskManager().addTask(task);
		isCommentLoading = true;
	}
	
	@Override
	public void onTaskResponse(QZoneTask task) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPuSQNWKLbwLhMRDnlQTZgPeXNgS4MugV4LCOvIgzKV1lQ==", 0);
		// The task's sequence is the kind it was queued with; a value with no branch delivers
		// nothing to the handler.
		switch (task.sequence) {
		case KIND_DEFAULT:
			handleMobileDetailResponse(task);
			return;
		case KIND_PRIMARY:
			handleMobileDetailUpdate(task);
			break;
		case KIND_TERTIARY:
			handleQunDetailResponse(task);
			break;
		case KIND_QUATERNARY:
			handleQunDetailUpdate(task);
			break;
		case KIND_TOP_SET:
			// The reply is not read: the result is created with the fixed code for this kind and
			// delivered as created.
			task.deliverResult(task.createResult(1000106));
			break;
		case KIND_TOP_CANCEL:
			task.deliverResult(task.createResult(1000107));
			break;
		default:
			break;
		}
	}
	
	private void handleQunDetailResponse(QZoneTask task) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPtAy+cDhA3+zmH2t77QF00oO383w0DcRdLcXMmfzBbdhAmEwyUSBGRNndjQrTzwQXo=", 0);
		// Cleared before the reply is read, so a failed reply also ends the loading state.
		isLoading = false;
		QZoneResult result = task.createResult(999900);
		qun_get_detail_rsp rsp = (qun_get_detail_rsp) task.request.rsp;
		if (rsp != null && rsp.detail_data != null) {
			// Each successful reply replaces feedData with a feed built from the reply's cells.
			// The priority is the current time in seconds cast to int, and the feed is saved to
			// the base cache before the component copy is built from the same cells.
			feedData = BusinessFeedData.createFrom(rsp.detail_data.singledetail, 2, false, false);
			feedData.setPriority((int) (System.currentTimeMillis() / 1000));
			saveFeed(feedData);
			// The viewed feed is rebuilt from the same cells, so both held forms show this reply.
			// If no component feed can be built, setDetailFeed keeps the previous one.
			setDetailFeed(componentFeedOf(rsp.detail_data.singledetail));
			
			hasMore = rsp.hasmore;
			attachInfo = rsp.attach_info;
			
			// The caller reads the new feed from the bundle under STORE_KEY.
			Bundle srcData = new Bundle();
			srcData.putParcelable(BusinessFeedData.STORE_KEY, feedData);
			result.setData(srcData);
			
		} else {
			// Without a reply or detail data, the result is marked failed, and both held feeds and
			// the paging fields stay as they were.
			result.setSucceed(false);
		}
		task.deliverResult(result);
	}
	
	private void handleMobileDetailResponse(QZoneTask task) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPtAy+cDhA3+zlnPhNESsxeA3FzJn8wW3YQJhMMlEgRkTZ3Y0K088EF6", 0);
		isLoading = false;
		QZoneResult result = task.createResult(999900);
		mobile_detail_rsp rsp = (mobile_detail_rsp) task.request.rsp;
		if (rsp != null && rsp.detail_data != null) {
			feedData = BusinessFeedData.createFrom(rsp.detail_data.singledetail, 2, false, false);
			feedData.setPriority((int) (System.currentTimeMillis() / 1000));
			saveFeed(feedData);
			setDetailFeed(componentFeedOf(rsp.detail_data.singledetail));
			
			// bannerInfo, too, is updated only on success and is put into the bundle alongside the
			// feed.
			hasMore = rsp.hasmore;
			attachInfo = rsp.attach_info;
			bannerInfo = rsp.adbanner_info;
			
			Bundle srcData = new Bundle();
			srcData.putParcelable(BusinessFeedData.STORE_KEY, feedData);
			srcData.putInt("bannerInfo", bannerInfo);
			result.setData(srcData);
			
		} else {
			result.setSucceed(false);
		}
		// Checked outside the success test, so a festival attribute is taken even from a reply
		// without detail data.
		if (task.uniAttribute != null && task.uniAttribute.containsKey("festival")) {
			this.festivalResponse = FestivalResponse.fromFestivalRsp((mobile_festival_rsp) task.uniAttribute.get("festival"));
		}
		task.deliverResult(result);
	}

	private void handleMobileDetailUpdate(QZoneTask task) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPtAy+cDhA3+zmG0tWtBiWSTtgjgzcjsjyRE1KLhtmjc8d7GDXkXi+kpn4OTSddYaHg=", 0);
		isCommentLoading = false;
		// getFeedData makes an empty feed when none is held, so a comment page arriving before any
		// detail load is applied to a blank feed.
		BusinessFeedData feedData = getFeedData();
		QZoneResult result = task.createResult(999927);
		mobile_detail_rsp rsp = (mobile_detail_rsp) task.request.rsp;
		if (rsp != null && rsp.detail_data != null) {
			BusinessFeedData newData = BusinessFeedData.createFrom(rsp.detail_data.singledetail, 2, false, false);
			// A reply whose cells cannot be built fails before anything held is changed.
			if (newData == null) {
				result.setSucceed(false);
				task.deliverResult(result);
				return;
				
			}
			// Without extras, the held feed is only saved again with a new priority; the comment
			// count, likes, comments and paging fields are left untouched.
			if (task.extras != null) {
				int commentMode = (Integer) task.extras.get(0);
				boolean keepSourceData = (Integer) task.extras.get(1) == 1;
				
				hasMore = rsp.hasmore;
				attachInfo = rsp.attach_info;
				
				// The comment count always follows the server, whatever the comment mode.
				feedData.getCommentInfo().num = newData.getCommentInfo().num;
				if (keepSourceData) {
					feedData.getLikeInfo().liked = newData.getLikeInfo().liked;
					feedData.getLikeInfo().likeCount = newData.getLikeInfo().likeCount;
					feedData.getLikeInfo().likeUsers = newData.getLikeInfo().likeUsers;
					feedData.getLikeInfo().liked = newData.getLikeInfo().liked;
					feedData.getFeedCommInfo().curLikeKey = newData.getFeedCommInfo().curLikeKey;
				}
				
				switch (commentMode) {
				
				case COMMENT_MODE_REPLACE:
					feedData.getCommentInfo().comments = newData.getCommentInfo().comments;
					break; 
					
				case COMMENT_MODE_MERGE:
					// A merge page with no comments changes nothing, so an empty page never clears
					// the comments on show.
					if (newData.getCommentInfo().comments != null && newData.getCommentInfo().comments.size() != 0) {
						if (feedData.getCommentInfo().comments != null) {
							// Merged into a copy that then replaces the list: the screen's comment
							// adapter shows the held list until the result reaches the UI thread.
							ArrayList<Comment> oldComments = new ArrayList<Comment>(feedData.getCommentInfo().comments);
							ArrayList<Comment> newComments = newData.getCommentInfo().comments;
							
							ArrayList<Comment> selectedComments = null;
							// Comments marked selected are lifted out of the old list. The walk
							// runs backwards so each removal does not shift the entries still to
							// be visited, which leaves selectedComments in reverse order of their
							// old positions.
							for (int i = oldComments.size() - 1; i >= 0; i--) {
								Comment comment = oldComments.get(i);
								if (comment.selected) {
									if (selectedComments == null) {
										selectedComments = new ArrayList<Comment>();
									}
									selectedComments.add(comment);
									oldComments.remove(comment);
								}
							}
							if (selectedComments != null) {
								// A selected comment whose id also comes in the new page is
								// dropped, since the page's own copy takes its place. Selected
								// comments with an empty id are always kept.
								for (int i = selectedComments.size() - 1; i >= 0; i--) {
									Comment selectedComment = selectedComments.get(i);
									for (Comment newComment : newComments) {
										if (!TextUtils.isEmpty(selectedComment.commentId) && selectedComment.commentId.equals(newComment.commentId)) {
											selectedComments.remove(selectedComment);
										}
									}
								}
							}
							
							// The result order is: unselected old comments, then the page, then
							// the remaining selected ones. Example: old [A, B*, C*] with new [D,
							// C'], where C' shares C's id, gives [A, D, C', B].
							oldComments.addAll(newComments);
							if (selectedComments != null && selectedComments.size() > 0) {
								oldComments.addAll(selectedComments);
							}
							feedData.getCommentInfo().comments = oldComments;
							
						} else {
							// With no held list, the page is copied, so the held feed does not
							// share the reply's list.
							feedData.getCommentInfo().comments = new ArrayList<Comment>(newData.getCommentInfo().comments);
						}
					}
					
				default:
					break;
				}
			}
			
			// Done on every successful reply, with or without extras.
			feedData.setPriority((int) (System.currentTimeMillis() / 1000));
			saveFeed(feedData);
			// The viewed feed gets the same page through mergeDetailFeed, which appends or
			// replaces without the selected-comment handling above.
			mergeDetailFeed(componentFeedOf(rsp.detail_data.singledetail), task);
			
			Bundle srcData = new Bundle();
			srcData.putParcelable(BusinessFeedData.STORE_KEY, feedData);
			result.setData(srcData);
			
		} else {
			result.setSucceed(false);
		}
		task.deliverResult(result);
	}
	
	private void handleQunDetailUpdate(QZoneTask task) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPtAy+cDhA3+zmH2t77QF00oSsa35n8Pt9+2CODNyOyPJETUouG2aNzx3sYNeReL6Smfg5NJ11hoeA==", 0);
		isCommentLoading = false;
		BusinessFeedData feedData = getFeedData();
		QZoneResult result = task.createResult(999927);
		// Same steps as handleMobileDetailUpdate, on a qun_get_detail_rsp.
		// requestQunPhotoDetailPaged puts 0 in slot 1, so the like branch does not run for its
		// tasks.
		qun_get_detail_rsp rsp = (qun_get_detail_rsp) task.request.rsp;
		if (rsp != null && rsp.detail_data != null) {
			BusinessFeedData newData = BusinessFeedData.createFrom(rsp.detail_data.singledetail, 2, false, false);
			if (newData == null) {
				result.setSucceed(false);
				task.deliverResult(result);
				return;
				
			}
			if (task.extras != null) {
				int commentMode = (Integer) task.extras.get(0);
				boolean keepSourceData = (Integer) task.extras.get(1) == 1;
				
				hasMore = rsp.hasmore;
				attachInfo = rsp.attach_info;
				
				feedData.getCommentInfo().num = newData.getCommentInfo().num;
				if (keepSourceData) {
					feedData.getLikeInfo().liked = newData.getLikeInfo().liked;
					feedData.getLikeInfo().likeCount = newData.getLikeInfo().likeCount;
					feedData.getLikeInfo().likeUsers = newData.getLikeInfo().likeUsers;
					feedData.getLikeInfo().liked = newData.getLikeInfo().liked;
					feedData.getFeedCommInfo().curLikeKey = newData.getFeedCommInfo().curLikeKey;
				}
				
				switch (commentMode) {
				
				case COMMENT_MODE_REPLACE:
					feedData.getCommentInfo().comments = newData.getCommentInfo().comments;
					break; 
					
				case COMMENT_MODE_MERGE:
					if (newData.getCommentInfo().comments != null && newData.getCommentInfo().comments.size() != 0) {
						if (feedData.getCommentInfo().comments != null) {
							// Merged into a copy that then replaces the list: the screen's comment
							// adapter shows the held list until the result reaches the UI thread.
							ArrayList<Comment> oldComments = new ArrayList<Comment>(feedData.getCommentInfo().comments);
							ArrayList<Comment> newComments = newData.getCommentInfo().comments;
							
							ArrayList<Comment> selectedComments = null;
							for (int i = oldComments.size() - 1; i >= 0; i--) {
								Comment comment = oldComments.get(i);
								if (comment.selected) {
									if (selectedComments == null) {
										selectedComments = new ArrayList<Comment>();
									}
									selectedComments.add(comment);
									oldComments.remove(comment);
								}
							}
							if (selectedComments != null) {
								for (int i = selectedComments.size() - 1; i >= 0; i--) {
									Comment selectedComment = selectedComments.get(i);
									for (Comment newComment : newComments) {
										if (!TextUtils.isEmpty(selectedComment.commentId) && selectedComment.commentId.equals(newComment.commentId)) {
											selectedComments.remove(selectedComment);
										}
									}
								}
							}
							
							oldComments.addAll(newComments);
							if (selectedComments != null && selectedComments.size() > 0) {
								oldComments.addAll(selectedComments);
							}
							feedData.getCommentInfo().comments = oldComments;
							
						} else {
							feedData.getCommentInfo().comments = new ArrayList<Comment>(newData.getCommentInfo().comments);
						}
					}
					
				default:
					break;
				}
			}
			
			feedData.setPriority((int) (System.currentTimeMillis() / 1000));
			saveFeed(feedData);
			mergeDetailFeed(componentFeedOf(rsp.detail_data.singledetail), task);
			
			Bundle srcData = new Bundle();
			srcData.putParcelable(BusinessFeedData.STORE_KEY, feedData);
			result.setData(srcData);
			
		} else {
			result.setSucceed(false);
		}
		task.deliverResult(result);
	}
	
	protected void updatePictureFlag(String feedId, boolean pic_preview, int picIndex, String error_reason_type, String top_id) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPsDjrkc7fz7VCgIFQWfjmRTDiF9425iEvrjiJ6esn3DY8t96pImSkrbsXwDrVUBU8E=", 0);
		// Only feedData is edited; feedId, error_reason_type and top_id are not read.
		if (feedData != null) {
			CellPictureInfo picInfo = feedData.getPictureInfo();
			PictureItem picItem = null;
			// picIndex counts the pictures of the picture cell. An out-of-range index leaves
			// picItem null, which also skips the comment pass below.
			if (picInfo != null && picInfo.pictures != null && picInfo.pictures.size() > picIndex) {
				picItem = (PictureItem) picInfo.pictures.get(picIndex);
				picItem.picPreview = pic_preview;
			}
			ArrayList<Object> pics = feedData.getDetailContent();
			if (pics != null && pics.size() > 0) {
				// The same index is applied again to the detail content, counting only its
				// PictureItem entries. Example: content [text, pic0, text, pic1] with picIndex 1
				// marks pic1.
				ArrayList<PictureItem> targetList = new ArrayList<PictureItem>();
				int mLen = pics.size();
				for (int i = 0; i < mLen; i++) {
					if (pics.get(i) instanceof PictureItem) {
						targetList.add((PictureItem) pics.get(i));
					}
				}
				if (targetList.size() > picIndex) {
					targetList.get(picIndex).picPreview = pic_preview;
				}
			}
			CellCommentInfo commentInfo = feedData.getCommentInfo();
			if (commentInfo != null && commentInfo.comments != null) {
				for (int j = 0; j < commentInfo.comments.size(); ++j) {
					Comment comment = commentInfo.comments.get(j);
					// A comment is matched by its first picture only, compared with the cell
					// picture's original or current URL.
					if (picItem != null && comment.pictures != null && comment.pictures.size() > 0) {
						PictureItem item = (PictureItem) comment.pictures.get(0);
						if (FeedDataCalculateHelper.isSamePicture(item, picItem.originUrl.url) || FeedDataCalculateHelper.isSamePicture(item, picItem.currentUrl.url)) {
							item.picPreview = pic_preview;
						}
					}
				}
				// updateFeed runs only when the feed has a comment list; observers are told either
				// way.
				updateFeed(feedData);
				notifyChanged();
			} else {
				notifyChanged();
			}
		}
	}

	protected void updatePictureFlagByItem(String feedID, boolean pic_preview, String error_reason_type, String top_id, PictureItem picItem) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPsWHXxzS0pw5HGC6Tg7f3FsbE4pwz3hqV50oYs+RyFBGct96pImSkrbMv7X8HcqI7w8/akEY07+y7CjFCemGpNK", 0);
		if (feedData != null) {
			CellPictureInfo picInfo = feedData.getPictureInfo();
			if (picInfo != null && picInfo.pictures != null) {
				// Every cell picture that matches picItem's original or current URL is passed to
				// updatePictureFlag by its index, so duplicate pictures are all flagged.
				for (int i = 0; i < picInfo.pictures.size(); ++i) {
					PictureItem item = (PictureItem) picInfo.pictures.get(i);
					if (FeedDataCalculateHelper.isSamePicture(item, picItem.originUrl.url) || FeedDataCalculateHelper.isSamePicture(item, picItem.currentUrl.url)) {
						updatePictureFlag(feedID, pic_preview, i, error_reason_type, top_id);
					}
				}
			}
		}
	}

	@Override
	public void handleEvent(Object source, int event, Object[] args) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPtPcSsthQj+XVnSsmRYMEIaPBJpYBgOtnO+igqxO6PRdg==", 0);
        // Events count only when they come from a write-operation service; from any other source
        // only 54 is handled. Argument positions differ by event; for example, event 3 reads args
        // 0, 1, 2, 6 and 5 and skips 3 and 4.
        if (source instanceof QZoneWriteOperationService) {
        	switch (event) {
			case 19:
				removeCommentByKey((String) args[0], (String) args[1], (String) args[2], ((Integer)args[3]).intValue());
				break;
			case 3:
				addComment((String) args[0], (String) args[1], (String) args[2], (String) args[6], (com.syteria.proxy.feedcomponent.model.PictureItem) args[5]);
				break;
			case 8:
				deleteComment((String) args[0], (String) args[1], ((Boolean)args[2]).booleanValue(),
								(String) args[3], (String) args[4], ((Integer) args[5]).intValue(), ((Integer) args[6]).intValue());
				break;
			case 4:
				addReply((String) args[0], (String) args[1], (String) args[2], (String) args[3], (User) args[5], (String) args[6]);
				break;
			case 24:
				deleteReply((String) args[0], (String) args[1], ((Boolean)args[2]).booleanValue(), (String) args[3], (String) args[4], (String) args[5]);
				break;
			case 20:
				removeReply((String) args[0], (String) args[1], (String) args[2], (String) args[3]);
				break;
			case 5:
				setLiked((String)args[0], ((Boolean) args[1]).booleanValue(), (String) args[3]);
				break;
			case 6:
				removeFeed((String) args[0], (String) args[1]);
				break;
			case 22:
				notifyCommentsChanged();
				break;
			case 21:
				removePicture((String) args[0], (String) args[1]);
				break;
			case 51:
				removePictureByUrl((String) args[1]);
				break;
			case 18:
				updatePictureFlag((String) args[0], ((Boolean) args[1]).booleanValue(),
									((Integer) args[2]).intValue(), (String) args[3], (String) args[4]);
				break;
			case 23:
				updatePictureFlagByItem((String) args[0], ((Boolean) args[1]).booleanValue(),
										(String) args[2], (String) args[3], (PictureItem) args[4]);
				break;
			default:
				break;
			}
		} else if (event == 54) {
			updatePictureFaceMark((String)args[0], (String) args[1], (Boolean) args[2]);
		}
	}
	
	protected void updatePictureFaceMark(String feedKey, String faceName, boolean isAdding) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPvF4++ohGF9feOABniaeO4XkiVK/0M8UFJUzucGPR3h1roGzYQj4kV1gEGUUU4mxZA=", 0);
		if (feedData != null) {
			CellPictureInfo picInfo = feedData.getPictureInfo();
			if (picInfo != null) {
				// An empty marks string is first set to the fixed prefix, so the steps below
				// always have a prefix to compare against and append to.
				if (TextUtils.isEmpty(picInfo.facemarksString)) {
					picInfo.facemarksString = "照片中有";
				}
				
				QZLog.d("MarkFace", "QZoneFeedService pic cell face mark befor add: " + picInfo.facemarksString);
				
				if (isAdding) {
					
					// Adding first removes any earlier segment for the name, so a face added twice
					// is listed once. Example: the prefix alone plus X gives prefix + X; prefix +
					// X plus Y gives prefix + X、Y.
					String tempFaceMark = RichTextParser.removeSegment(picInfo.facemarksString, faceName);
					
					if (tempFaceMark.equals("照片中有")) {
						picInfo.facemarksString = tempFaceMark + faceName;
					} else {
						picInfo.facemarksString = tempFaceMark + "、" + faceName;
					}
					
				} else {
					// When removing a name leaves only the prefix, the string is stored as empty.
					picInfo.facemarksString = RichTextParser.removeSegment(picInfo.facemarksString, faceName);
					if (picInfo.facemarksString.equals("照片中有")) {
						picInfo.facemarksString = "";
					}
				}
				
				QZLog.d("MarkFace", "QZoneFeedService pic cell face mark: " + picInfo.facemarksString);
			}
			
			// Runs even when the feed has no picture cell.
			updateFeed(feedData);
			notifyChanged();
		}
	}

	@Override
	public void removePicture(String feedId, String albumId) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPsmnod8MUmCVRcesVTVqV+obE4pwz3hqV4vel+gMDJejQ==", 0);
		if (feedData != null) {
			// The first picture with the given album id is removed. If pictures remain, the feed
			// is updated; once the list is empty, the feed is deleted and a picture-cleared notice
			// is sent. When no picture matches, the feed is still updated and observers are told.
			Pair<CellPictureInfo, Boolean> picInfo = FeedDataCalculateHelper.getCellPictureInfo(feedData);
			if (picInfo != null && picInfo.first != null && picInfo.first.pictures != null) {
				ArrayList<PictureItem> picList = picInfo.first.pictures;
				for (int i = 0; i < picList.size(); ++i) {
					PictureItem picItem = picList.get(i);
					if (picItem != null && picItem.albumId.equals(albumId)) {
						picList.remove(i);
						break;
					}
				}
				if (picList.size() > 0) {
					updateFeed(feedData);
					notifyChanged();
				} else {
					deleteFeed(feedData);
					notifyPictureCleared();
				}
			}
		}
	}
	
	private void removePictureByUrl(String albumId) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPsmnod8MUmCVWsOIbb89/DL0JB9l0U/CzuzRlxA7n5wGw==", 0);
		// The argument (args[1] of event 51) is compared with the picture cell's album id. On a
		// match, the feed is deleted from the base cache and observers are told, while feedData
		// itself stays held.
		if ((this.feedData != null) && (!TextUtils.isEmpty(albumId))) {
			CellPictureInfo picInfo = this.feedData.getPictureInfo();
			if ((picInfo != null) && (albumId.equals(picInfo.albumId))) {
				deleteFeed(this.feedData);
				notifyPictureCleared();
			}
		}
	}
	
	public void clearFeedData() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPuHzTLDQN1XXUSbEiNeGbayXj727IEniK8=", 0);
		// Removes the feed from both caches and drops both references. Afterwards getFeedData
		// starts from a blank feed and getCurrentFeed returns null.
		deleteFeed(feedData);
		feedData = null;
		if (detailFeed != null && detailFeed.getFeedCommInfo() != null) {
			getDetailFeedCache().removeFeedByKey(detailFeed.getFeedCommInfo().feedKey);
		}
		detailFeed = null;
	}
	
	@Override
	protected void notifyChanged() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPunJNB26Dr/i2fHB1AYVCRFnivA/P4xVL0=", 0);
		// what 0 goes to observers, and 1 goes to the event centre.
		notifyObserversNoSource(0, new Object[0]);
	}
	
	private void notifyPictureCleared() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPunJNB26Dr/iyv0VJIwXwbLnivA/P4xVL0=", 0);
		notifyObserversNoSource(1, new Object[0]);
	}
	
	private void notifyCommentsChanged() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPuFFPOvibaalRhW1qDuA1k2zFGxyq7KRQ0=", 0);
		notifyObserversNoSource(2, new Object[0]);
	}
	
	/** Tells the observers, and the screen through the event centre: "Detail" one higher (1 changed, 2 feed gone, 3 reload). */
	protected void notifyObserversNoSource(int what, Object... args) {
		notifyObservers(what, args);
		// Example: notifyCommentsChanged sends 2 to observers and 3 to the event centre;
		// notifyPictureCleared sends 1 and 2.
		com.syteria.common.event.EventCenter.getInstance().post(new com.syteria.common.event.EventSource("Detail", this), what + 1, args);
	}

	@Override
	protected int getMode() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPt11XPmzsRvRA9qnQ1WMwy8", 0);
		return 9;
	}
	
	@Override
	protected String getCacheUserKey() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPt11XPmzsRvRFybctAY8TbkJbfWHcBt/WQ=", 0);
		return cacheUserKey;
	}
	
	@Override
	protected List getFeedList() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPvduvQhB7Fmxn9n8CnMtW2KLsIarWCOlUc=", 0);
		// This service keeps no feed list, so getPendingFeeds returns null as well.
		return null;
	}
	
	@Override
	public BusinessFeedData findFeedInCache(String feedId, String type, boolean retExpiredData) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPvBie8LYTl5r7GymR3Ev/xIcWtQ65TgRv1UzucGPR3h1roGzYQj4kV1gEGUUU4mxZA=", 0);
		if (TextUtils.isEmpty(feedId)) {
			return null;
		}
		// The feed the screen draws takes the write events (a comment or reply shows at once).
		if (detailFeed != null && feedId.equals(detailFeed.getFeedCommInfo().feedKey)) {
			return detailFeed;
		}
		// Next comes the held feedData, then the base cache with the given type and expiry flag.
		// The first two checks ignore type and retExpiredData.
		if (feedData != null && feedId.equals(feedData.getFeedCommInfo().feedKey)) {
			return feedData;
		} else {
			return super.findFeedInCache(feedId, type, retExpiredData);
		}
	}
	
	@Override
	protected List getPendingFeeds() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPtjFvLG4joSm1NvhciJ4cFMCl06SgHNPbU=", 0);
		return getFeedList();
	}
	
	@Override
	public void destroy() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyc7Q9jObgxPzUSDFizN7CPvxX9e41dILD8xRscquykUN", 0);
		// After this, the instance no longer receives write-operation or face-mark events.
		super.destroy();
		unregisterListeners();
	}

	/**
	 * The keys a feed of the detail page is found by (its ugc key and its feed key); it travels in
	 * intents to the comment and forward screens, which look the feed up again.
	 */
	public static class DetailFeedDataKeys implements com.syteria.common.parcelable.SmartParcelable {
		/**
		 * Both keys are parcelled, and either may be null. getFeedByKeys matches the held feed by
		 * either key, then asks the detail cache by feed key before ugc key.
		 */
		@com.syteria.common.parcelable.NeedParcel
		public String ugcKey;
		@com.syteria.common.parcelable.NeedParcel
		public String feedsKey;

		public DetailFeedDataKeys() {
		}

		public DetailFeedDataKeys(String ugcKey, String feedsKey) {
			this.ugcKey = ugcKey;
			this.feedsKey = feedsKey;
		}
	}
}
