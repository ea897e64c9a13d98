/*
 * Keeps one owner's diary, message-board or ShuoShuo feed list (type codes 2, 334 and 311) in step
 * with the server and with local write operations. The factories set the owner, which registers
 * the service for the write events its type handles, and handleEvent sends each event to a
 * matching feed-editing method. Refresh and load more both go through requestPage, which queues a
 * list request; onTaskResponse turns the task sequence into result codes, and handleSuccess saves
 * the feeds, the paging cursor and the has-more flag. The cursor and the flag live in per-uin
 * memory maps backed by LocalConfig. Local feeds are matched by client key: updateLocalFeedId
 * gives them a server id or drops them, and cleanExpiredFeeds drops those whose upload task has
 * left the queue.
 */
package com.syteria.homepage.business.service;

import NS_MOBILE_FEEDS.mobile_applist_rsp;
import NS_MOBILE_FEEDS.single_feed;

import android.os.Handler;
import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.model.User;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.config.LocalConfig;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.business.service.QZoneBaseFeedService;
import com.syteria.feed.ui.comment.AreaManager;
import com.syteria.homepage.business.protocol.QzoneAppListRequest;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.util.ToastUtil;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ListRequestParams;

/**
 * One instance serves one feed type for one owner. The owner is fixed through setOwnerUin, which
 * the static factories call before returning.
 */
public class QzoneAppListService extends QZoneBaseFeedService {
   private static final String ATTACH_INFO_KEY_PREFIX = "applist_attachinfo";
   private static final String FEED_TYPE_DIARY = "Diary";
   private static final String FEED_TYPE_LEAVE_MESSAGE = "LeaveMessage";
   private static final String FEED_TYPE_SHUOSHUO = "ShuoShuo";
   private static final String HAS_MORE_KEY_PREFIX = "applist_hasmore";
   private static final String OWNER_UIN_KEY = "owner_uin";
   private static final int PAGE_SIZE = 10;
   private static final int TYPE_LOAD_MORE = 2;
   private static final int TYPE_REFRESH = 1;
   /**
    * Maps an owner uin to the last paging cursor (attach_info) the server returned. It is a memory
    * copy of the LocalConfig value, checked first by loadAttachInfo.
    */
   private ConcurrentHashMap attachInfoCache = new ConcurrentHashMap();
   /**
    * Maps an owner uin to the last has-more flag the server reported. Like attachInfoCache, it is
    * read before LocalConfig.
    */
   private ConcurrentHashMap hasMoreCache = new ConcurrentHashMap();
   /**
    * Server feed type code, set once by the constructor. It is part of the LocalConfig keys, is
    * sent in each request, and picks the observer set and the refresh clean-up steps.
    */
   private int feedType;
   private String feedTypeName;

   /**
    * Private, so instances come only from the factories, which also set the owner. The name chosen
    * here becomes the prefix of getCacheUserKey, so each type keeps a separate cache.
    */
   private QzoneAppListService(int feedType) {
      this.feedType = feedType;
      switch(this.feedType) {
      case 2:
         this.feedTypeName = "Diary";
         break;
      case 311:
         this.feedTypeName = "ShuoShuo";
         break;
      case 334:
         this.feedTypeName = "LeaveMessage";
         break;
      default:
         break;
      }

   }

   /**
    * Passing the owner through setOwnerUin here also registers the observers. For diaries that
    * registration happens only when the owner is the logged-in user.
    */
   public static QzoneAppListService createDiaryService(long uin) {
      QzoneAppListService service = new QzoneAppListService(2);
      service.setOwnerUin(uin);
      return service;
   }

   public static QzoneAppListService createLeaveMessageService(long uin) {
      QzoneAppListService service = new QzoneAppListService(334);
      service.setOwnerUin(uin);
      return service;
   }

   /** The record of the open cache database; resetting it makes the next use open (reload) the database. */
   public static unnamed.CacheRecord getCacheRecord(QzoneAppListService service) {
      return service.cacheState;
   }

   public static QzoneAppListService createShuoShuoService(long uin) {
      QzoneAppListService service = new QzoneAppListService(311);
      service.setOwnerUin(uin);
      return service;
   }

   /**
    * Memory first, then LocalConfig, with an empty default. For example, an owner with nothing
    * stored gets an empty cursor, the same cursor a refresh sends.
    */
   private String loadAttachInfo(long uin) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyCxMrC7CVxz8B05c7BoT3IM2UKrkkt8s9ueK8D8/jFUvQ==", 0);
      String cached = (String)this.attachInfoCache.get(uin);
      String attachInfo;
      if(cached == null) {
         attachInfo = LocalConfig.getString(this.attachInfoKey(uin), "");
      } else {
         attachInfo = cached;
      }

      return attachInfo;
   }

   /**
    * Example: feed type 311 and uin 12345 give "applist_attachinfo_311_12345". Including the type
    * keeps the cursors of the three lists apart for the same owner.
    */
   private String attachInfoKey(long uin) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyCxMrC7CVxz8B05c7BoT3IMmb9SYXrBVmC+IuM0ySPbBA==", 0);
      return "applist_attachinfo_" + this.feedType + "_" + uin;
   }

   /**
    * Builds one page request and queues it. The response comes back through onTaskResponse on this
    * service, because the service is passed to the task.
    */
   private void requestPage(long uin, boolean refresh, Handler handler, String extraInfo) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyDu3qhJPWJzXtIW7D++vquPhJvSR/tnzNk8c4Iy5HKpptN5Xd+oYiAosXwDrVUBU8E=", 0);
      // Refresh ignores the stored cursor, so the server starts from the first page. Load more
      // continues from the cursor that handleSuccess saved last.
      String attachInfo = refresh ? "" : this.loadAttachInfo(uin);
      byte type;
      if(refresh) {
         type = 1;
      } else {
         type = 2;
      }

      // The literals 10 and type repeat PAGE_SIZE and TYPE_REFRESH or TYPE_LOAD_MORE. Refresh sends
      // an empty cursor and load more sends the stored cursor.
      QzoneAppListRequest request = new QzoneAppListRequest(uin, this.feedType, 10, attachInfo, type);
      // handleSuccess reads this uin back to file the new cursor and has-more flag. They go under
      // the owner that was requested, not whatever ownerUin holds when the reply arrives.
      request.putExtra("owner_uin", Long.valueOf(uin));
      if(extraInfo != null) {
         request.setExtra(extraInfo);
      }

      // The type (1 or 2) passed here is the value createRequestParams later reads from
      // task.sequence as refresh or load more.
      QZoneTask task = new QZoneTask(request, handler, this, type);
      QZoneBusinessService.getInstance().getTaskManager().addTask(task);
   }

   /**
    * Reads memory first, then LocalConfig, and defaults to true. An owner never loaded reports
    * more pages until a server reply says otherwise.
    */
   public boolean hasMore(long uin) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyAhVcrJ00vOxPXZShXos4Vfs0ZcQO5+cBs=", 0);
      Boolean cached = (Boolean)this.hasMoreCache.get(uin);
      boolean hasMore;
      if(cached == null) {
         // LocalConfig is only read here, not copied into hasMoreCache. The map fills only when
         // saveHasMore runs.
         hasMore = LocalConfig.getBoolean(this.hasMoreKey(uin), true);
      } else {
         hasMore = cached.booleanValue();
      }

      return hasMore;
   }

   /**
    * Example: type 2 and uin 12345 give "applist_hasmore_2_12345". The key is separate per feed
    * type, like attachInfoKey.
    */
   private String hasMoreKey(long uin) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyCxMrC7CVxz8GByCkZJnx7T0EFMkAh5cHieK8D8/jFUvQ==", 0);
      return "applist_hasmore_" + this.feedType + "_" + uin;
   }

   /**
    * Turns the cached feed with this client key into a real message-board entry (appId 334). It
    * puts the feed at the head of the list, saves it and notifies observers. It is reached through
    * event 30.
    */
   public void insertLocalFeed(String summary, long uin, String clientKey, int privacy) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyBUqNRcY7/Rf/y6IgTAn7rnRyd4qAw7+YmboBne3qMWwgfanAZqIuwSThwBSBfNUQs=", 0);
      // Events for another owner's list are ignored, so one service never shows entries posted to
      // a different owner.
      if(this.ownerUin == uin) {
         BusinessFeedData data = this.findFeed(clientKey, "");
         if(data != null) {
            data.getTitleInfo().title = "";
            data.getCellSummary().summary = summary;
            data.getRemarkInfo().remark = "";
            data.getFeedCommInfo().clientKey = clientKey;
            data.getFeedCommInfo().appId = 334;
            data.getLocalInfo().setRealFeed();
            // Privacy value 4 sets permission type 3. The label comes from one of two string
            // resources, chosen by whether the logged-in user is the owner.
            if(privacy == 4) {
               if(LoginData.getInstance().getUin() == uin) {
                  data.getPermissionInfo().permission_info = BaseApplicationImpl.getContext().getString(2131559490);
                  data.getPermissionInfo().permissionType = 3;
               } else {
                  data.getPermissionInfo().permission_info = BaseApplicationImpl.getContext().getString(2131559491);
                  data.getPermissionInfo().permissionType = 3;
               }
            }
         }

         List list = this.getFeedList();
         if(list != null) {
            list.add(0, data);
         }

         // The feed is saved and notifyChanged runs even when the list is null, so observers still
         // get a fresh snapshot.
         this.saveFeed(data);
         this.notifyChanged();
      }

   }

   /**
    * Returns a new list rather than the cache itself. It holds each non-null record from index 0
    * to getCacheCount() - 1, in cache order.
    */
   public List getFeedList2() {
      int i = 0;
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyCxMrC7CVxz8Fh/pGMb5+5bPCmaYVLeqO4=", 0);
      ArrayList list = new ArrayList();
      int count = this.getCacheCount();

      for(; i < count; ++i) {
         BusinessFeedData data = this.getFeedAt(i);
         if(data != null) {
            list.add(data);
         }
      }

      return list;
   }

   @Override
   protected List getFeedList() {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyCxMrC7CVxz8A1jWaAd0irDix8R45us2JM=", 0);
      return null;
   }

   @Override
   protected int getMode() {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyCxMrC7CVxz8KL9MVWww06hnivA/P4xVL0=", 0);
      return 8;
   }

   /**
    * Example: a ShuoShuo service for owner 12345 gives "ShuoShuo_12345". One owner's three lists
    * never share cache entries.
    */
   @Override
   protected String getCacheUserKey() {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyCxMrC7CVxz8FmfkpBurMcoN98lmNd1JHg=", 0);
      return this.feedTypeName + "_" + this.ownerUin;
   }

   /**
    * Handles events only from the write operation service, and only the event numbers
    * registerFeedListeners subscribed for this type. Each case casts args by position, so the
    * array layout for an event number must match what its sender puts in.
    */
   @Override
   public void handleEvent(Object source, int event, Object[] args) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyBUqNRcY7/RfzcbNac/7EMs/PuoCZGqdqKKBPAhTlETJp4rwPz+MVS9", 0);
      if(source instanceof QZoneWriteOperationService) {
         switch(event) {
         case 1:
            this.publishTextFeed((String)args[0], (String)args[1], (List)args[2], (String)args[3], (Integer)args[4], (Map)args[5]);
            break;
         case 2:
            this.replaceFeed((String)args[0], (BusinessFeedData)args[1]);
            break;
         case 3:
            // Only positions 0, 1, 2 and 6 of the event's arguments are used here, and the last
            // argument is passed as null.
            this.addComment((String)args[0], (String)args[1], (String)args[2], (String)args[6], null);
            break;
         case 4:
            this.addReply((String)args[0], (String)args[1], (String)args[2], (String)args[3], (User)args[5], (String)args[6]);
            break;
         case 5:
            this.setLiked((String)args[0], ((Boolean)args[1]).booleanValue(), (String)args[3]);
            break;
         case 6:
            this.removeFeed((String)args[0], (String)args[1]);
            break;
         case 8:
            this.deleteComment((String)args[0], (String)args[1], ((Boolean)args[2]).booleanValue(), (String)args[3], (String)args[4], ((Integer)args[5]).intValue(), ((Integer)args[6]).intValue());
            break;
         case 17:
            this.removeUploadFeed((QZoneQueueTask)args[0]);
            break;
         case 19:
            this.removeCommentByKey((String)args[0], (String)args[1], (String)args[2], ((Integer)args[3]).intValue());
            break;
         case 20:
            this.removeReply((String)args[0], (String)args[1], (String)args[2], (String)args[3]);
            break;
         case 24:
            this.deleteReply((String)args[0], (String)args[1], ((Boolean)args[2]).booleanValue(), (String)args[3], (String)args[4], (String)args[5]);
            break;
         case 30:
            this.insertLocalFeed((String)args[0], ((Long)args[1]).longValue(), (String)args[2], ((Integer)args[3]).intValue());
            break;
         case 31:
            this.updateLocalFeedId((String)args[0], (String)args[1], (QZoneResult)args[2]);
            break;
         default:
            break;
         }
      }

   }

   /**
    * Ignores a null task and any task whose sequence createRequestParams does not map. Otherwise
    * the task's success decides which handler delivers the result.
    */
   @Override
   public void onTaskResponse(QZoneTask task) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyBUqNRcY7/Rf3wVClRQ3vtsEGskeQGSGrzGBoUlXurQuw==", 0);
      if(task != null) {
         ListRequestParams params = this.createRequestParams(task.sequence);
         if(params != null) {
            if(task.isSucceeded()) {
               this.handleSuccess(task, params);
            } else {
               this.handleFailure(task, params);
            }
         }

      }
   }

   /**
    * Continues from the stored cursor and carries no extra info. handleSuccess also calls it when
    * the server sets auto_load.
    */
   public void requestLoadMore(long uin, Handler handler) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyCxMrC7CVxz8C+Ai8ufF+hXSjsIfyHGPu2yN1xAgqL+og==", 0);
      this.requestPage(uin, false, handler, (String)null);
   }

   /**
    * Restarts from an empty cursor. extraInfo is attached to the request only when it is non-null.
    */
   public void requestRefresh(long uin, Handler handler, String extraInfo) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyD2FSxy/eX0fXirX1QsoTisSjsIfyHGPu1JQ3c79tqepwqLrhcPte54", 0);
      this.requestPage(uin, true, handler, extraInfo);
   }

   /** The feed screens' refresh and load more (the mood list's) page this owner's list from the server. */
   @Override
   public void refreshFeeds(Handler handler, String refer) {
      this.requestRefresh(this.ownerUin, handler, refer);
   }

   /**
    * Pages the owner set through setOwnerUin.
    */
   @Override
   public void loadMoreFeeds(Handler handler) {
      this.requestLoadMore(this.ownerUin, handler);
   }

   /**
    * The owner must be set before paging or handling events: it is the uin for refresh and load
    * more, the filter in insertLocalFeed, and part of the cache key. Each call also registers
    * observers again.
    */
   public void setOwnerUin(long uin) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyDu3qhJPWJzXv5jSeWDGUbZ", 0);
      this.ownerUin = uin;
      this.registerFeedListeners();
   }

   /**
    * Picks the write events to observe by feed type. Diaries hear only event 6, and only on the
    * user's own list. ShuoShuo hears comment, like and reply events for any owner, and adds 1, 2,
    * 6 and 17 on the user's own list. The message board registers 6, 19, 30, 31, 3 and 8 for any
    * owner.
    */
   private void registerFeedListeners() {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyA5Z4HinabToJ6LMnlprQy0sB9BG+Z354XMUbHKrspFDQ==", 0);
      switch(this.feedType) {
      case 2:
         if(LoginData.getInstance().getUin() == this.ownerUin) {
            QZoneBusinessService.getInstance().getWriteOperationService().addObserver(this, new int[]{6});
         }
         break;
      case 311:
         QZoneBusinessService.getInstance().getWriteOperationService().addObserver(this, new int[]{3, 5, 4, 7, 24, 8, 20, 19});
         if(LoginData.getInstance().getUin() == this.ownerUin) {
            QZoneBusinessService.getInstance().getWriteOperationService().addObserver(this, new int[]{1, 2, 6, 17});
         }
         break;
      case 334:
         QZoneBusinessService.getInstance().getWriteOperationService().addObserver(this, new int[]{6, 19, 30, 31, 3, 8});
         break;
      default:
         break;
      }

   }

   @Override
   protected List getPendingFeeds() {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyCxMrC7CVxz8LyFKG8ipsEEOIRNodXDAYM=", 0);
      return this.getFeedList();
   }

   @Override
   protected void notifyChanged() {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyBUqNRcY7/Rf2t6lF8JLv00LF072iVqRAM=", 0);
      this.notifyFeedsChanged();
   }

   // Drops cached local feeds whose upload task is no longer in the queue.
   @Override
   protected void cleanExpiredFeeds() {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyCopv31UhU8/y9wMnOlHn0RLfYVeNKK10I8EbN+AwdDWA==", 0);
      DbCacheManager manager = this.getDbManager();
      if(manager != null) {
         // Walks from the last record to the first. deleteAt(i) then shifts only records already
         // visited, so no record is skipped.
         for(int i = -1 + manager.getRecordCount(); i >= 0; --i) {
            BusinessFeedData data = (BusinessFeedData)manager.getCacheData(i);
            // Real feeds are kept. A local feed stays only while some queued task's extraString
            // equals its client key.
            if(data != null && !data.getLocalInfo().isReal()) {
               List tasks = QZoneBusinessService.getInstance().getWriteOperationService().getTasks();
               boolean queued = false;

               for(int j = 0; j < tasks.size(); ++j) {
                  QZoneQueueTask task = (QZoneQueueTask)tasks.get(j);
                  if(task.extraString != null && task.extraString.equals(data.getFeedCommInfo().clientKey)) {
                     queued = true;
                     break;
                  }
               }

               if(!queued) {
                  manager.deleteAt(i);
               }
            }
         }
      }

   }

   /**
    * Finishes a local feed once its upload completes (event 31). Nothing happens for an empty
    * client key, an empty cache or no matching feed. Only the first feed with that client key is
    * handled.
    */
   public void updateLocalFeedId(String clientKey, String feedId, QZoneResult result) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyBUqNRcY7/Rf/y6IgTAn7rnoreU2iWZ0zmSJUr/QzxQUlTO5wY9HeHWh8qQKwpdE+zOymHw5nG+nw==", 0);
      if(!TextUtils.isEmpty(clientKey)) {
         List list = this.getFeedList2();
         if(list != null && list.size() != 0) {
            boolean found = false;
            BusinessFeedData updated = null;
            int size = list.size();

            for(int i = 0; i < size; ++i) {
               BusinessFeedData data = (BusinessFeedData)list.get(i);
               if(data.getFeedCommInfo().clientKey != null && clientKey.equals(data.getFeedCommInfo().clientKey)) {
                  found = true;
                  // A non-empty feedId confirms the upload: the feed takes the server id (as its
                  // cell id, and as the keys the cache and a delete know it by, so the server's copy
                  // a refresh saves takes its row) and becomes real with status 0. An empty feedId
                  // shows a toast, using the server message when there is one, and removes the
                  // local record.
                  if(!TextUtils.isEmpty(feedId)) {
                     data.getIdInfo().cellId = feedId;
                     data.getFeedCommInfo().feedKey = feedId;
                     data.getFeedCommInfo().ugcKey = feedId;
                     data.getLocalInfo().setRealFeed();
                     data.getFeedCommInfo().status = 0;
                     updated = data;
                  } else {
                     String message = BaseApplicationImpl.getContext().getString(2131559492);
                     if(result != null && !TextUtils.isEmpty(result.getMessage())) {
                        message = result.getMessage();
                     }

                     ToastUtil.show(message);
                     updated = null;
                  }
                  break;
               }
            }

            if(found) {
               DbCacheManager manager = this.getDbManager();
               if(manager != null) {
                  // Doubles each single quote so the key stays one SQL string literal. For
                  // example, a'b becomes client_key='a''b'.
                  String where = "client_key='" + clientKey.replace("'", "''") + "'";
                  if(updated != null) {
                     // Updates the stored row when the id was accepted, and removes it on failure.
                     // The in-memory feed object is left as it was on the failure path.
                     manager.updateData(updated, where);
                  } else {
                     manager.removeByKey(where);
                  }

                  // Runs only when a feed matched and the database manager exists, so observers
                  // are not notified for no change.
                  this.notifyChanged();
               }
            }

         }
      }
   }

   /**
    * Delivers a failed result, carrying the failure code from params, to the task's handler.
    */
   private void handleFailure(QZoneTask task, ListRequestParams params) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyBUqNRcY7/Rf5qQ6V6qszjAtoQp3+/wBImt5P6l6+/6y9neo1Wzqc0b", 0);
      QZoneResult result = task.createResult(params.getFailureCode());
      result.setSucceed(false);
      task.deliverResult(result);
   }

   /**
    * Files the reply under the requested owner. The cursor is saved first, so an auto_load request
    * made further down already continues from it. A missing response goes to handleFailure
    * instead.
    */
   private void handleSuccess(QZoneTask task, ListRequestParams params) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyBUqNRcY7/Rf9sWrvbzdC263sYNeReL6SkGn/bUcjYO1gCygBCNbq/N", 0);
      if(params != null) {
         QzoneAppListRequest request = (QzoneAppListRequest)task.request;
         long uin = ((Long)request.getExtra("owner_uin")).longValue();
         mobile_applist_rsp response = request.getAppListResponse();
         if(response == null) {
            this.handleFailure(task, params);
         } else {
            boolean hasMore = false;
            this.saveAttachInfo(response.attach_info, uin);
            ArrayList feeds = response.all_applist_data;
            if(feeds != null) {
               // For ShuoShuo, a refresh also clears AreaManager before the new page is built.
               if(this.feedType == 311 && params.isRefresh()) {
                  AreaManager.getInstance().clear();
               }

               ArrayList list = new ArrayList();

               for(int i = 0; i < feeds.size(); ++i) {
                  BusinessFeedData data = BusinessFeedData.createFrom(((single_feed)feeds.get(i)).singlefeed, 4097, false, false);
                  // Top feeds get priority 1. Other feeds keep the priority createFrom gave them.
                  if(data.getFeedCommInfo().isTop()) {
                     data.setPriority(1);
                  }

                  list.add(data);
               }

               // Only a refresh clears removeFakeFeeds, and for ShuoShuo and the message board it
               // also runs cleanExpiredFeeds. Load more only adds to what is cached.
               if(params.isRefresh()) {
                  this.removeFakeFeeds();
                  if(this.feedType == 311 || this.feedType == 334) {
                     this.cleanExpiredFeeds();
                  }
               }

               this.saveFeeds(list);
               // auto_load == 1 asks for the next page at once, on the same handler. It uses the
               // cursor saved at the start of this method.
               if(response.auto_load == 1) {
                  this.requestLoadMore(uin, task.getHandler());
               }
            }

            this.notifyFeedsChanged();
            // Any non-zero hasmore counts as true. The flag is stored per uin and delivered both
            // as the result data and as the result's has-more.
            if(response.hasmore != 0) {
               hasMore = true;
            }

            this.saveHasMore(hasMore, uin);
            QZoneResult result = task.createResult(params.getSuccessCode());
            result.setData(Boolean.valueOf(hasMore));
            result.setHasMore(hasMore);
            task.deliverResult(result);
         }
      }
   }

   /**
    * Writes to memory and to LocalConfig, so the cursor is read from memory in this process and
    * from LocalConfig after a restart.
    */
   private void saveAttachInfo(String attachInfo, long uin) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyAEVAGogFiP5tVBU9dYc5qW0ijG7eRqH6yboBne3qMWwp4rwPz+MVS9", 0);
      this.attachInfoCache.put(uin, attachInfo);
      LocalConfig.putDefaultString(this.attachInfoKey(uin), attachInfo);
   }

   /**
    * Same two-level storage as saveAttachInfo. This makes hasMore return the server's last answer
    * instead of its true default.
    */
   private void saveHasMore(boolean hasMore, long uin) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyAEVAGogFiP5jYAWK31WafD8dppZ5Oy+YYpiiGCsbOUkw==", 0);
      this.hasMoreCache.put(uin, Boolean.valueOf(hasMore));
      LocalConfig.putDefaultBoolean(this.hasMoreKey(uin), hasMore);
   }

   private void notifyFeedsChanged() {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyBUqNRcY7/Rf9BKtN1qubGxxjChD37T98I=", 0);
      // Observers get event 29 with a snapshot from getFeedList2, the screens (their "Feed" event 1
      // from this service) the snapshot and no request type (0).
      this.notifyEvent(29, new Object[]{this.getFeedList2(), Integer.valueOf(0)});
   }

   // Maps a task sequence (1 refresh, 2 load more) to its result codes.
   private ListRequestParams createRequestParams(int sequence) {
      // Example: sequence 1 gives refresh params with both codes 999914, and sequence 2 gives
      // load-more params with both codes 999916.
      int failureCode = 999916;
      int successCode = 999914;
      boolean refresh = false;
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4/as09u867YovhHJdDQWuIpgf1xRSjgN5+SExfkuiRyCxMrC7CVxz8O8GInz0KGIWIxXKUIkkku6eK8D8/jFUvQ==", 0);
      if(sequence == 1) {
         refresh = true;
         failureCode = 999914;
      } else if(sequence == 2) {
         successCode = 999916;
      } else {
         successCode = -1;
         failureCode = -1;
      }

      ListRequestParams params;
      // Any other sequence sets both codes to -1 and returns null, and onTaskResponse then
      // delivers no result.
      if(failureCode != -1) {
         params = new ListRequestParams();
         params.setFailureCode(failureCode);
         params.setSuccessCode(successCode);
         params.setRefresh(refresh);
      } else {
         params = null;
      }

      return params;
   }
}
