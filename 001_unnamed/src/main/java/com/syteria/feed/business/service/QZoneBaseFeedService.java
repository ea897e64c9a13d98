/*
 * Keeps an in-memory feed list, which subclasses supply, in step with a per-user database cache,
 * and applies local edits to both before the server answers: comments, replies, likes, new posts
 * and removals. Each edit first finds its feed with findFeedInCache, which scans getFeedList under
 * that list's lock and can fall back to a SQL condition on the cache. The change is then written
 * back through updateFeed, saveFeed or deleteFeedsWhere and announced with notifyChanged. Every
 * database helper goes through getDbManager, which reopens the cache through refreshCache when the
 * login uin or ownerUin has changed. Optimistic items are marked fake under local ids; later calls
 * with isSuccess either give them server ids or undo them. getMode lets subclasses change how keys
 * match and how expired feeds are cleaned up, and write-service events are posted to a handler
 * thread.
 */
package com.syteria.feed.business.service;

import NS_MOBILE_FEEDS.single_feed;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.common.business.model.FeedDataCalculateHelper;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.Reply;
import com.syteria.common.business.model.User;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.component.cache.CacheManager;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellCommentInfo;
import com.syteria.proxy.feedcomponent.model.CellLocalInfo;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.feed.ui.comment.AreaLayoutParams;
import com.syteria.feed.utils.UGCPrivType;
import com.syteria.phonetail.QzonePhoneLabelSetting;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.task.QZoneQunUploadPicTask;
import com.syteria.publish.task.QZoneUploadPicTask;
import com.syteria.util.QZLog;
import com.syteria.util.image.ImageInfo;
import com.syteria.util.image.ImageUtil;
import com.syteria.util.observers.Observer;
import com.syteria.util.observers.SimpleObservable;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.util.Pair;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.CacheRecord;
import unnamed.ServiceInvokeTask;

/**
 * Observable by screens and an observer of write events; destroy detaches it from the
 * write-operation service's observers. Subclasses provide the feed list, the pending list, the
 * mode and the cache user key.
 */
public abstract class QZoneBaseFeedService extends SimpleObservable implements IQZoneServiceListener,Observer {
  /**
   * Owner whose feeds are shown. refreshCache compares it with the owner recorded in cacheState,
   * so changing it makes the next getDbManager call reopen the cache.
   */
  protected long ownerUin;
  /**
   * Holds the open database manager together with the login uin it was opened for (kept in
   * lastAccessTime) and the owner (kept in size). destroy resets it.
   */
  protected CacheRecord cacheState;
  /**
   * Values getMode can return. This class tests 1 (both keys must match in lookups, pending feeds
   * are not expired, and replies to empty lists get a synthesized parent), 7 (cache rows over a
   * year old are pruned) and 9 (the all-comment data is not mirrored).
   */
  public static final int MODE_0 = 0;
  public static final int MODE_1 = 1;
  public static final int MODE_2 = 2;
  public static final int MODE_3 = 3;
  public static final int MODE_4 = 4;
  public static final int MODE_5 = 5;
  public static final int MODE_7 = 7;
  public static final int MODE_8 = 8;
  public static final int MODE_9 = 9;
  public static final int ROLE_0 = 0;
  public static final int ROLE_1 = 1;
  public static final int ROLE_2 = 2;
  public static final int ROLE_3 = 3;
  public static final int ROLE_4 = 4;
  public static final int ROLE_5 = 5;

  public QZoneBaseFeedService() {
    this.cacheState = new CacheRecord();
  }

  // Reopens the cache when the login, the owner or the database changed.
  private void refreshCache(CacheRecord cacheState) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqpaEJf5SrtINbM/iZp5AwPQyLvKHRxaWtBnOkAK3PS1GJ4rwPz+MVS9", 0);
    if (cacheState != null) {
      long user_id = LoginData.getInstance().getUin();
      // The cache is also reopened when the manager is missing or was closed; otherwise the
      // existing manager is reused without any lookup.
      if ((user_id != cacheState.lastAccessTime) || (this.ownerUin != cacheState.size) || (cacheState.dbManager == null) || cacheState.dbManager.isClosed()) {
        cacheState.lastAccessTime = user_id;
        cacheState.size = this.ownerUin;
        // The manager is requested for BusinessFeedData under the login uin and the subclass's
        // getCacheUserKey.
        cacheState.dbManager = CacheManager.getDbCacheService().getCacheManager(BusinessFeedData.class, user_id, getCacheUserKey());
      }
    }
  }

  /**
   * Optimistically adds the current user's comment under the local id commentId, with reply as its
   * text. The edit is made on a copy of the list and assigned back only when appendComment reports
   * the comment as new. A repeated commentId therefore leaves the feed, the count and the cache
   * untouched, and no change notice is sent.
   */
  protected void addComment(String feedId, String commentId, String reply, String feedKey, PictureItem pic) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqoWHXxzS0pw5AJJn6uVMmDFbE4pwz3hqV7LfeqSJkpK25dopYwJKywG9DCaBf0YR1WojH8eO1Mej54rwPz+MVS9", 0);
    // Passing false lets the lookup fall back to the database cache when the feed isn't in memory,
    // so edits also reach feeds that are only cached.
    BusinessFeedData feed = findFeedInCache(feedId, feedKey, false);
    if (feed != null) {
      ArrayList lstReplaceComments = new ArrayList();
      CellCommentInfo commentInfo = feed.getCommentInfo();
      if (commentInfo.comments != null) {
        lstReplaceComments.addAll(commentInfo.comments);
      }
      boolean mergedComment = appendComment(feed, lstReplaceComments, reply, commentId, pic);
      if (mergedComment) {
        commentInfo.comments = lstReplaceComments;
        // The all-comment data is mirrored only outside mode 9, and only when it already counts
        // comments. The picture is not copied into that list.
        if ((getMode() != 9) && (feed.getAllCommentData().cellCommentInfo.num != 0)) {
          ArrayList lstAllComments = new ArrayList();
          CellCommentInfo commentInfoHasHot = feed.getAllCommentData().cellCommentInfo;
          if (commentInfoHasHot.comments != null) {
            lstAllComments.addAll(commentInfoHasHot.comments);
          }
          appendComment(feed, lstAllComments, reply, commentId, null);
          commentInfoHasHot.comments = lstAllComments;
        }
        // Only the visible comment count grows; the all-comment count stays as it was.
        commentInfo.num += 1;
        updateFeed(feed);
        notifyChanged();
      }
    }
  }

  /**
   * Settles an optimistic comment that is found by its localId. On success it takes the server's
   * realCommentID and stops being fake. On failure it is removed and the count drops by one. A
   * missing list or an unknown id still leads to updateFeed and a change notice.
   */
  protected void deleteComment(String feedId, String commentId, boolean isSuccess, String realCommentID, String clientKey, int feedType, int uin) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqoWHXxzS0pw5AJJn6uVMmDFSqGDVynQmWyXaKWMCSssBhczv5bJtxsDeRcJxkYIGysbHkKGk9mR9/puiTmtmBp/N6T0JQDZb0M=", 0);
    BusinessFeedData feed = findFeedInCache(feedId, clientKey, false);
    if (feed != null) {
      // Feeds flagged for reporting first send a reportAdvPos call carrying feedType and uin.
      if (feed.getFeedCommInfo().needReport()) {
        QZoneBusinessService.getInstance().getWriteOperationService().reportAdvPos(feed.getOperationInfo().busiParam, 7, uin, feedType, null, 0, 0);
      }
      List lstReplaceComments = feed.getCommentInfo().comments;
      if ((lstReplaceComments != null) && (!lstReplaceComments.isEmpty())) {
        // ArrayList.clone is shallow. The success branch therefore edits Comment objects shared
        // with the feed's own list, while the failure branch assigns the shortened copy in place
        // of that list.
        ArrayList comments = (ArrayList)((ArrayList)lstReplaceComments).clone();
        int delCommentIndex = -1;
        int i = 0;
        int j = comments.size();
        while (i < j) {
          Comment comment = (Comment)comments.get(i);
          if ((comment.localId == null) || (!comment.localId.equals(commentId))) {
            ++i;
          } else {
            delCommentIndex = i;
            break;
          }
        }
        if (delCommentIndex >= 0)
          if (isSuccess) {
            ((Comment)comments.get(delCommentIndex)).commentId = realCommentID;
            ((Comment)comments.get(delCommentIndex)).isFake = false;
          } else {
            comments.remove(delCommentIndex);
            feed.getCommentInfo().comments = comments;
            feed.getCommentInfo().num -= 1;
          }
      }
      updateFeed(feed);
      notifyChanged();
    }
  }

  /**
   * Optimistically adds a reply to the comment with commentId. It prefers the original feed's
   * comment list and falls back to the feed's own list when that is empty or in mode 9. If the
   * copy is still empty, it is seeded with the original feed's mainComment, so that the reply has
   * a parent to attach to.
   */
  protected void addReply(String feedId, String replyId, String commentId, String replyText, User replyTo, String feedKey) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqrUowb7ZCyNw1r4ces7DoV7l2iljAkrLAajSYXYfqjpohseQoaT2ZH3nPcbA3lxQgIvel+gMDJejQ==", 0);
    BusinessFeedData feed = findFeedInCache(feedId, feedKey, false);
    if (feed != null) {
      ArrayList lstReplaceComments = new ArrayList();
      CellCommentInfo commentInfo = feed.getOriginalFeed().getCommentInfo();
      if ((commentInfo.comments == null) || (commentInfo.comments.isEmpty()) || (getMode() == 9))
        commentInfo = feed.getCommentInfo();
      if (commentInfo.comments != null) {
        lstReplaceComments.addAll(commentInfo.comments);
      }
      if (lstReplaceComments.isEmpty()) {
        CellCommentInfo originalCommentInfo = feed.getOriginalFeed().getCommentInfo();
        if ((originalCommentInfo != null) && (originalCommentInfo.mainComment != null) && (!TextUtils.isEmpty(originalCommentInfo.mainComment.commentId))) {
          lstReplaceComments.add(originalCommentInfo.mainComment);
        }
      }
      // With no map passed, a reply whose parent comment is not in the list is dropped. The
      // exception is mode 1 with an empty list, where appendReply synthesizes the parent.
      appendReply(feed, lstReplaceComments, replyTo, replyText, commentId, replyId, null);
      commentInfo.comments = lstReplaceComments;
      // The count is raised to the list size when the list outgrew it, and never lowered.
      commentInfo.num = Math.max(commentInfo.num, lstReplaceComments.size());
      if ((getMode() != 9) && (feed.getAllCommentData().cellCommentInfo.num != 0)) {
        ArrayList lstAllComments = new ArrayList();
        CellCommentInfo commentInfoHasHot = feed.getAllCommentData().cellCommentInfo;
        if (commentInfoHasHot.comments != null) {
          lstAllComments.addAll(commentInfoHasHot.comments);
        }
        // Here the all-comment commentMap is passed, so a reply whose parent isn't listed is kept
        // in that map under commentId.
        appendReply(feed, lstAllComments, replyTo, replyText, commentId, replyId, feed.getAllCommentData().commentMap);
        commentInfoHasHot.comments = lstAllComments;
      }
      updateFeed(feed);
      notifyChanged();
    }
  }

  /**
   * Settles an optimistic reply found by its fakeReplyId under the comment with commentId. Success
   * gives the reply realReplyId and clears isFake. Failure removes the reply and lowers replyNum.
   * If the parent was itself a fake comment and is now left without replies, that comment is
   * removed too, and the count of the list it came from drops by one.
   */
  protected void deleteReply(String feedId, String replyId, boolean isSuccess, String commentId, String clientKey, String realReplyId) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqrUowb7ZCyNwyh3FRbkKh5kSSicQMH6vRAbHkKGk9mR9+9bNBGeoVy+SFHVZivMJsLJOWezBrUAeRozx9govtySLsIarWCOlUc=", 0);
    BusinessFeedData feed = findFeedInCache(feedId, clientKey, false);
    if (feed != null) {
      List lstReplaceComments = feed.getCommentInfo().comments;
      boolean fromOriginalInfo = false;
      // The code falls back to the original feed's comments only when the feed's list is null, not
      // when it is empty. fromOriginalInfo records which of the two counts to lower later.
      if (lstReplaceComments == null) {
        lstReplaceComments = feed.getOriginalFeed().getCommentInfo().comments;
        fromOriginalInfo = true;
      }
      if ((lstReplaceComments != null) && (lstReplaceComments.size() != 0)) {
        int i = 0;
        int j = lstReplaceComments.size();
        while (i < j) {
          Comment comment = (Comment)lstReplaceComments.get(i);
          if ((comment.commentId == null) || (!comment.commentId.equals(commentId))) {
            ++i;
          } else {
            // A matching comment without replies ends the search; later comments with the same id
            // are not examined.
            if ((comment.replies == null) || (comment.replies.size() <= 0))
              break;
            // The replies are edited on a copy that is assigned back only on failure. The success
            // branch changes the shared Reply object directly.
            List lstReplaceReplies = new ArrayList(comment.replies);
            int k = 0;
            int l = lstReplaceReplies.size();
            while (k < l) {
              Reply reply = (Reply)lstReplaceReplies.get(k);
              if ((reply.fakeReplyId != null) && (reply.fakeReplyId.equals(replyId))) {
                if (isSuccess) {
                  reply.isFake = false;
                  reply.replyId = realReplyId;
                } else {
                  lstReplaceReplies.remove(reply);
                  comment.replies = lstReplaceReplies;
                  comment.replyNum -= 1;
                  if ((lstReplaceReplies.isEmpty()) && (comment.isFake)) {
                    // Unlike the replies, the comment is removed from the comment list in place
                    // rather than through a copy.
                    lstReplaceComments.remove(comment);
                    if (!fromOriginalInfo)
                      feed.getCommentInfo().num -= 1;
                    else
                      feed.getOriginalFeed().getCommentInfo().num -= 1;
                  }
                }
                break;
              }
              ++k;
            }
            break;
          }
        }
      }
      updateFeed(feed);
      notifyChanged();
    }
  }

  /**
   * Builds a fake comment by the logged-in user, with pictureID as its text and newCommentId as
   * its local id. The comment is added to comments unless one with the same localId is already
   * there, and the method returns whether it was added.
   */
  protected boolean appendComment(BusinessFeedData feed, List<Comment> comments, String pictureID, String newCommentId, PictureItem PictureItem)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqrrEA3iepN0QmDGP9VrLI89nntV2xvv7otFRy7/xyEWG0LxvuFkpnDqVM7nBj0d4dbzL+T4HAaI/024i0qye2dG", 0);
    Comment newComment = new Comment();
    // Epoch seconds as text (the comment model keeps its time as a string). For example, 1234567890123 ms becomes "1234567890".
    newComment.createTime = (int) (System.currentTimeMillis() / 1000L);
    newComment.isFake = true;
    newComment.isFake = true;
    newComment.content = pictureID;
    newComment.localId = newCommentId;
    newComment.replyNum = 0;
    newComment.replies = null;
    newComment.user = new com.syteria.proxy.feedcomponent.model.User();
    newComment.user.setUserInfo(LoginData.getInstance().getUin(), LoginData.getInstance().getNickName(BaseApplicationImpl.getContext().getString(2131559440)));
    newComment.prepareDisplay();
    newComment.buildReplyLines();
    // With a picture, the comment holds a one-element pictures list; without one, the field is
    // left as Comment sets it.
    if (PictureItem != null) {
      ArrayList pics = new ArrayList();
      pics.add(PictureItem);
      newComment.pictures = pics;
    }

    boolean exist = false;
    if (comments.size() > 0) {
      for (int i = 0; i < comments.size(); ++i) {
        // A listed comment without a local id (one the server sent) matches none.
        if (newComment.localId.equals(comments.get(i).localId)) {
          exist = true;
          break;
        }
      }
    }
    if (!exist) {
      comments.add(newComment);
      return true;
    }
    return false;
  }

  /**
   * Builds a fake reply by the logged-in user whose targetUser is replyTo, or null. The reply is
   * then filed in one of three ways. In mode 1 with an empty list, a parent comment is
   * synthesized. Otherwise the reply is appended to the comment with commentId, unless the same
   * fakeReplyId is already there. If no such comment exists, the reply is kept in
   * needUpdateReplyMap when a map is given.
   */
  private void appendReply(BusinessFeedData feed, List<Comment> comments, User replyTo, String replyText, String commentId, String newReplyId, HashMap<String, List<Reply>> needUpdateReplyMap)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8Nqq6ax3nL/KHfNhSTr18wPCNTou2IwEOEiwWJQc0Sr83/Kc2sEqu+hJ8l2iljAkrLAajSYXYfqjpol/0IamYStWAUgbb+FjePR4=", 0);
    Reply newReply = new Reply();
    newReply.replyUser = new com.syteria.proxy.feedcomponent.model.User();
    newReply.replyUser.setUserInfo(LoginData.getInstance().getUin(), LoginData.getInstance().getNickName(BaseApplicationImpl.getContext().getString(2131559440)));
    newReply.content = replyText;
    newReply.isFake = true;
    newReply.targetUser = replyTo == null ? null : new com.syteria.proxy.feedcomponent.model.User(replyTo.uin, replyTo.nickname);
    newReply.fakeReplyId = newReplyId;
    Comment orgComment = null;
    // Mode 1 with no comments yet: the parent is created under commentId. With a summary, the
    // summary becomes the parent's text under replyTo's name and the reply is attached to it.
    // Without a summary, the reply text itself becomes a comment by the current user and no reply
    // is attached.
    if ((getMode() == 1) && (comments != null) && (comments.isEmpty()))
    {
      Comment newComment = new Comment();
      newComment.createTime = (int) (System.currentTimeMillis() / 1000L);
      newComment.isFake = true;
      newComment.commentId = commentId;
      if (!TextUtils.isEmpty(feed.getCellSummary().summary)) {
        newComment.content = feed.getCellSummary().summary;
        newComment.user = new com.syteria.proxy.feedcomponent.model.User(); if (replyTo != null) newComment.user.setUserInfo(replyTo.uin, replyTo.nickname);
        newComment.commentId = commentId;
        newComment.replies = new ArrayList<Reply>();
        newComment.replies.add(newReply);
        newComment.replyNum = 1;
      } else {
        newComment.content = replyText;
        newComment.commentId = commentId;
        newComment.replyNum = 0;
        newComment.replies = null;
        newComment.user = new com.syteria.proxy.feedcomponent.model.User();
        newComment.user.setUserInfo(LoginData.getInstance().getUin(), LoginData.getInstance().getNickName(BaseApplicationImpl.getContext().getString(2131559440)));
      }
      newComment.prepareDisplay();
      newComment.buildReplyLines();
      comments.add(newComment);
      // The feed's own comment count grows by one for the synthesized parent. addReply's Math.max
      // then keeps it at least the list size.
      feed.getCommentInfo().num += 1;
    } else {
      if (!TextUtils.isEmpty(commentId)) {
        for (Comment comment : comments) {
          if (commentId.equals(comment.commentId)) {
            orgComment = comment;
            break;
          }
        }
      }
      if (orgComment != null)
      {
        boolean exist = false;
        if ((orgComment.replies != null) && (orgComment.replies.size() > 0)) {
          for (int i = 0; i < orgComment.replies.size(); ++i) {
            // Replies are deduplicated by fakeReplyId. Replies without one never match.
            if ((newReply.fakeReplyId != null) && newReply.fakeReplyId.equals(((Reply)orgComment.replies.get(i)).fakeReplyId)) {
              exist = true;
              break;
            }
          }
        }
        // A new reply is appended on a copy that is then assigned back, and replyNum grows by one.
        // A duplicate fakeReplyId leaves both untouched.
        if (!exist) {
          List replies = new ArrayList();
          if (orgComment.replies != null) {
            replies.addAll(orgComment.replies);
          }
          replies.add(newReply);
          orgComment.replies = replies;
          orgComment.replyNum += 1;
        }
      }
      else if (needUpdateReplyMap != null) {
        List replyList = null;
        // Replies for the same commentId collect in one list. For example, two calls for "c1"
        // leave a two-element list under "c1".
        if (needUpdateReplyMap.containsKey(commentId)) {
          replyList = (List)needUpdateReplyMap.get(commentId);
        } else {
          replyList = new ArrayList();
          needUpdateReplyMap.put(commentId, replyList);
        }
        replyList.add(newReply);
      }
    }
  }

  /**
   * Applies a like or unlike by the current user locally. When the feed is already in the
   * requested state, only a change notice is sent. Liking puts the user at the front of likeUsers
   * and adds one to likeCount. If the user is already listed, the method returns with nothing
   * changed and no notice. Unliking removes the first entry with the user's uin and lowers the
   * count.
   */
  public void setLiked(String feedId, boolean isLike, String clientKey) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqoDjrkc7fz7VJwdJMr3/LCNFzO/lsm3GwN5FwnGRggbK0a8UMU2B3Pr", 0);
    BusinessFeedData feed = findFeedInCache(feedId, clientKey, false);
    if (feed != null) {
      if (feed.getLikeInfo().liked == isLike) {
        notifyChanged();
        return;
      }
      List users = feed.getLikeInfo().likeUsers;
      if (isLike) {
        com.syteria.proxy.feedcomponent.model.User newLike = new com.syteria.proxy.feedcomponent.model.User();
        newLike.uin = LoginData.getInstance().getUin();
        newLike.nickName = LoginData.getInstance().getNickName(BaseApplicationImpl.getContext().getString(2131559440));
        if (users == null) {
          users = new ArrayList();
          feed.getLikeInfo().likeUsers = (ArrayList) users;
        }
        else {
          // The duplicate check runs over an array snapshot of likeUsers.
          com.syteria.proxy.feedcomponent.model.User[] userArray = (com.syteria.proxy.feedcomponent.model.User[])users.toArray(new com.syteria.proxy.feedcomponent.model.User[users.size()]);
          for (com.syteria.proxy.feedcomponent.model.User user : userArray) {
            if (user.uin == LoginData.getInstance().getUin()) {
              return;
            }
          }
        }
        users.add(0, newLike);
        feed.getLikeInfo().likeCount += 1;
      }
      else if (users != null) {
        for (int i = 0; i < users.size(); ++i) {
          if (((com.syteria.proxy.feedcomponent.model.User)users.get(i)).uin == LoginData.getInstance().getUin()) {
            users.remove(i);
            feed.getLikeInfo().likeCount -= 1;
            break;
          }
        }
      }
      // liked is set even when an unlike found no entry to remove. The praise display is then
      // rebuilt from the feed key before the write.
      feed.getLikeInfo().liked = isLike;
      feed.getLikeInfo().refreshPraise(feed.getFeedCommInfo().feedKey, false);
      updateFeed(feed);
      notifyChanged();
    }
  }

  /**
   * Only reports the like, and only for feeds that need reporting; this method changes no feed
   * state. hadLiked is sent as 0 when true and 1 when false, and statExeciseInfo goes in the slot
   * where deleteComment passes the uin.
   */
  public void sendLikeRequest(String cid, boolean hadLiked, String newConKey, int cidType, int statExeciseInfo) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqoDjrkc7fz7VPr/QoBWfB32u6rIZBs5Y/vvWzQRnqFcvkhR1WYrzCbClnBbVzlty0N6GgNdoDbX3g==", 0);
    BusinessFeedData feed = findFeedInCache(cid, newConKey, false);
    if ((feed != null) && (feed.getFeedCommInfo().needReport()))
      QZoneBusinessService.getInstance().getWriteOperationService().reportAdvPos(feed.getOperationInfo().busiParam, 5, statExeciseInfo, cidType, null, 0, hadLiked ? 0 : 1);
  }

  /**
   * Looks the feed up by ugcId alone. A found feed leaves the memory list and its feed_key row is
   * deleted. Otherwise the row whose client_key is cid is deleted directly from the cache. A
   * change notice follows in both cases, even when nothing matched.
   */
  protected void removeFeed(String ugcId, String cid) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8Nqomnod8MUmCVTn+lVkEV2M8y33qkiZKStuxfAOtVQFTwQ==", 0);
    BusinessFeedData feed = findFeedInCache(ugcId, null, false);
    if (feed != null) {
      List lstFeeds = getFeedList();
      if ((lstFeeds != null) && (!lstFeeds.isEmpty())) {
        lstFeeds.remove(feed);
      }
      deleteFeed(feed);
    } else if (!TextUtils.isEmpty(cid)) {
      DbCacheManager dbManager = getDbManager();
      if (dbManager != null)
        dbManager.delete("client_key='" + escapeSql(cid) + "'");
    }
    notifyChanged();
  }

  /**
   * Removes the comment from both the visible list and the all-comment list, and each removal
   * lowers that list's own count. If the comment was only in the all-comment list, and that list
   * still counts comments afterwards, the visible count is lowered by one as well.
   */
  protected void removeCommentByKey(String ugcId, String commentId, String cid, int feedTime) {
    boolean checkTime = false;
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8Nqomnod8MUmCVebWL/ADFdlRy33qkiZKStuXaKWMCSssBu6znghVPej8nivA/P4xVL0=", 0);
    BusinessFeedData feed = findFeedInCache(ugcId, cid, false);
    if (feed != null) {
      // Feeds whose appId is 334 also match an unsent comment by its creation time; see
      // removeCommentFrom.
      if (feed.getFeedCommInfo().appId == 334) {
        checkTime = true;
      }
      CellCommentInfo comments = feed.getCommentInfo();
      boolean bInCommentInfo = removeCommentFrom(commentId, comments, feedTime, checkTime);
      boolean bInAllCommentInfo = removeCommentFrom(commentId, feed.getAllCommentData().cellCommentInfo, feedTime, checkTime);
      if ((!bInCommentInfo) && (bInAllCommentInfo) && (feed.getAllCommentData().cellCommentInfo.num != 0))
        comments.num -= 1;
      updateFeed(feed);
      notifyChanged();
    }
  }

  /**
   * Removes the first comment whose commentId or localId equals commentId from a copy, assigns the
   * copy back, lowers num and returns true. With checkTime, a comment that has no commentId and
   * whose createTime equals feedTime also matches. For example, feedTime 500 removes such a
   * comment created at 500. Null or empty lists, or an empty commentId, return false.
   */
  private boolean removeCommentFrom(String commentId, CellCommentInfo comments, int feedTime, boolean checkTime) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqqHzTLDQN1XXQoxhx1sBQtJbE4pwz3hqV6pkFoVpW0rGJtZDKpvA6PKWjP79UHivIO3uJSfpr1mvQ==", 0);
    if ((comments != null) && (comments.comments != null) && (!comments.comments.isEmpty()) && (!TextUtils.isEmpty(commentId))) {
      ArrayList lstComment = (ArrayList)((ArrayList)comments.comments).clone();
      int i = 0;
      int j = lstComment.size();
      while (i < j) {
        Comment comment = (Comment)lstComment.get(i);
        if ((commentId.equals(comment.commentId)) || (commentId.equals(comment.localId))) {
          lstComment.remove(comment);
          comments.num -= 1;
          comments.comments = lstComment;
          return true;
        }
        // The time test runs after the id test for each comment in turn. An earlier comment that
        // matches by time is therefore removed before a later one that matches by id.
        if ((checkTime) && (TextUtils.isEmpty(comment.commentId)) && (feedTime == comment.createTime)) {
          lstComment.remove(comment);
          comments.num -= 1;
          comments.comments = lstComment;
          return true;
        }
        ++i;
      }
    }
    return false;
  }

  /**
   * Takes the reply out of the feed's visible comments, or out of the original feed's comments
   * when those are empty, and out of the all-comment data. It then writes the feed and notifies
   * even if nothing matched.
   */
  protected void removeReply(String ugcId, String commentId, String replyId, String cid) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8Nqomnod8MUmCVYfyVRtrrvo3o0mF2H6o6aIbHkKGk9mR91TO5wY9HeHWCouuFw+17ng=", 0);
    BusinessFeedData feed = findFeedInCache(ugcId, cid, false);
    if (feed != null) {
      CellCommentInfo comments = feed.getCommentInfo();
      removeReplyFrom(commentId, replyId, ((comments.comments == null) || (comments.comments.isEmpty())) ? feed.getOriginalFeed().getCommentInfo() : comments);
      removeReplyFrom(commentId, replyId, feed.getAllCommentData().cellCommentInfo);
      updateFeed(feed);
      notifyChanged();
    }
  }

  /**
   * Finds the first comment with commentId, then the first reply whose replyId or fakeReplyId
   * equals replyId. That reply is removed from a copy of the replies and replyNum is lowered. The
   * copy is assigned back and the reply lines are rebuilt even when no reply matched.
   */
  private void removeReplyFrom(String commentId, String replyId, CellCommentInfo comments) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqqHzTLDQN1XXdWdl09yTRyol2iljAkrLAb/zDLQCBG8XHfoCjBF3Ki+9McVdsag9Zg=", 0);
    if ((comments != null) && (comments.comments != null) && (!comments.comments.isEmpty())) {
      List<Comment> lstComments = comments.comments;
      Comment theCommment = null;
      if (!TextUtils.isEmpty(commentId))
        for (Comment c : lstComments) {
          if (commentId.equals(c.commentId)) {
            theCommment = c;
            break;
          }
        }
      // An empty commentId leaves theCommment null, so nothing is removed.
      if ((theCommment == null) || (theCommment.replies == null) || (theCommment.replies.isEmpty()) || (replyId == null)) {
        return;
      }
      List<Reply> lstReplies = new ArrayList<Reply>(theCommment.replies);
      Reply theRemoveReply = null;
      for (Reply reply : lstReplies)
        if ((replyId.equals(reply.replyId)) || (replyId.equals(reply.fakeReplyId))) {
          theRemoveReply = reply;
          break;
        }
      if (theRemoveReply != null) {
        theCommment.replyNum -= 1;
        lstReplies.remove(theRemoveReply);
      }
      theCommment.replies = lstReplies;
      theCommment.buildReplyLines();
    }
  }

  /**
   * Creates a local photo feed with privilege 1, so no permission text is set. Its pictures are
   * built from the images' paths, and the first image's extra becomes the summary. The feed is put
   * at the top of the list, saved to the cache, and observers are notified with 9.
   */
  public void publishPhotoFeed(String feedKey, List pictures, String lbs, long timeStamp, BusinessAlbumInfo bAlbumInfo, int feedType, Map<String, String> lbsInfo) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqpYh7wBHnLCfkTe7BktubSZbE4pwz3hqV7zatN2gwDad5ugGd7eoxbCf4RzhpcabYXoCDkKB6jE/e8QU7ZjU9WVOLjVso7pypo=", 0);
    BusinessFeedData newFeed = createFeed(feedKey, lbs, 1, feedType);
    List file_list = new ArrayList();
    for (ImageInfo image : (List<ImageInfo>) pictures) {
      file_list.add(image.path);
    }
    String extendInfo = "";
    // With no images, the summary stays empty and fillAlbumFeedWithType sets no picture info.
    if ((file_list != null) && (pictures.size() > 0)) {
      extendInfo = ((ImageInfo)pictures.get(0)).extra;
    }
    fillAlbumFeedWithType(newFeed, "", extendInfo, file_list, timeStamp, bAlbumInfo, feedType);

    fillLocation(newFeed, lbsInfo);

    List feedsList = getFeedList();
    if (feedsList != null) {
      feedsList.add(0, newFeed);
    }
    saveFeed(newFeed);
    notifyChanged();
    notifyObservers(9, new Object[0]);
  }

  // Drops trailing whitespace and the leading whitespace up to the last leading line break.
  protected String trimText(String _text) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqqohFR8XCgxWfR4AAYX8/3f2ob9EbjDc/7Wt2nBwAB4Ng==", 0);
    // For example, " \n hi " becomes " hi". The first loop sets start to 2 after the line break
    // and stops at 'h'; the second loop sets end to 5, just after 'i'. A whitespace-only text
    // keeps what follows its last line break, so " \n  " gives "  ". Null or empty text is
    // returned as is.
    if (!TextUtils.isEmpty(_text)) {
      int j = _text.length();
      int start = 0;
      int end = j;
      for (int i = 0; i < j; i++) {
        char c = _text.charAt(i);
        if ((c != ' ') && (c != '\r') && (c != '\n') && (c != '\t')) {
          break;
        }
        if (c == '\n') {
          start = i + 1;
        }
      }

      for (int i = j - 1; i >= 0; i--) {
        char c = _text.charAt(i);
        if ((c != ' ') && (c != '\r') && (c != '\n') && (c != '\t')) {
          end = i + 1;
          break;
        }
      }
      _text = _text.substring(start, end);
    }

    return _text;
  }
  /**
   * Publishes a local text feed with the given privilege. The trimmed content becomes the summary
   * and textpics become picture paths, capped at 9 by fillAlbumFeed. The feed is then saved and
   * notified, and observers receive 1.
   */
  protected void publishTextFeed(String feedKey, String content, List textpics, String lbs, Integer priv, Map<String, String> lbsInfo) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqqQtRsiTzhymaE8cj9CvZHfbE4pwz3hqV7nf59+u39coULxvuFkpnDqK80NMfUp7lWxk1dsmnJYvg==", 0);
    BusinessFeedData newFeed = createFeed(feedKey, lbs, priv.intValue(), 4097);
    fillAlbumFeed(newFeed, "", trimText(content), textpics, 0L, null);

    fillLocation(newFeed, lbsInfo);

    List feedsList = getFeedList();
    if (feedsList != null) {
      feedsList.add(0, newFeed);
    }
    saveFeed(newFeed);
    notifyChanged();
    notifyObservers(1, new Object[0]);
  }

  /**
   * Publishes one prepared PictureItem, with the trimmed imageSrcZipPath as summary, and sends 36
   * to observers. Because timeStamp is 0, uin 10 and key "k" give the picture the clientFakeKey
   * "10_0_k".
   */
  protected void publishSingleImageFeed(String feedKey, String imageSrcZipPath, PictureItem imageItem, String lbs) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqpmjnRYfxmamu+qFuk+6fgEo0mF2H6o6aI9yJZDwn4/9yEsejjVm9YhL3pfoDAyXo0=", 0);
    BusinessFeedData newFeed = createFeed(feedKey, lbs, 1, 4097);
    fillPictureFeed(newFeed, "", trimText(imageSrcZipPath), imageItem, 0L, "");

    List feedsList = getFeedList();
    if (feedsList != null) {
      feedsList.add(0, newFeed);
    }
    saveFeed(newFeed);
    notifyChanged();
    notifyObservers(36, new Object[0]);
  }

  /**
   * Replaces the local feed with client key feedKey by a clone of newFeed, or by newFeed itself if
   * cloning fails. The list entry is swapped, the old entry's time is kept, and the cached row
   * with that client_key is overwritten.
   */
  protected void replaceFeed(String feedKey, BusinessFeedData newFeed) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqqQtRsiTzhymTnt9bhvQJL42xau9vN0LbpIZ9nm2SKT0GeU+l3BcGJ6q6k0MFZ3dR0uwhqtYI6VRw==", 0);
    BusinessFeedData cleanFeed = newFeed;
    if (newFeed != null) {
      try {
        cleanFeed = newFeed.clone();
      } catch (CloneNotSupportedException e) {
        e.printStackTrace();
      }
      int i = indexOfFeed(feedKey);
      if (i != -1) {
        List feedsList = getFeedList();
        if (feedsList != null) {
          BusinessFeedData oldFeed = (BusinessFeedData)feedsList.set(i, cleanFeed);
          if (oldFeed != null) {
            cleanFeed.getFeedCommInfo().time = oldFeed.getFeedCommInfo().time;
          }

        }

      }

      DbCacheManager dbManager = getDbManager();
      if (dbManager != null) {
        dbManager.update(cleanFeed, "client_key='" + escapeSql(feedKey) + "'");
        // The change notice is sent only when a database manager exists, even if the memory list
        // was already changed.
        notifyChanged();
      }
    }
  }

  /**
   * Removes the local feed tied to an upload task's client key from the list and from the cache.
   * For the two upload-picture task types, a feed still in default state is kept, and nothing is
   * deleted, while the task's upload-info entry for its upload time has a maxCount above 0.
   */
  protected void removeUploadFeed(QZoneQueueTask task) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8Nqomnod8MUmCVUOMYtdD9lVSc7bymkBdAdpJplyvggkL7C7CGq1gjpVH", 0);
    if (task == null) {
      return;
    }
    BusinessFeedData uploadFeed = findUnsentFeed(task.clientKey);
    if ((uploadFeed != null) && (uploadFeed.getLocalInfo().isStateDefault())) {
      if ((task instanceof QZoneUploadPicTask)) {
        long uploadTime = ((QZoneUploadPicTask)task).getUploadTime();
        if (QZoneUploadPicTask.uploadInfoMap.containsKey(uploadTime)
            && ((QZoneUploadPicTask.UploadInfo)QZoneUploadPicTask.uploadInfoMap.get(uploadTime)).maxCount > 0) {
          return;
        }
      }
      else if ((task instanceof QZoneQunUploadPicTask)) {
        long uploadTime = ((QZoneQunUploadPicTask)task).getUploadTime();
        if (QZoneQunUploadPicTask.uploadInfoMap.containsKey(uploadTime)
            && ((QZoneQunUploadPicTask.UploadInfo)QZoneQunUploadPicTask.uploadInfoMap.get(uploadTime)).maxCount > 0) {
          return;
        }
      }

      List feedsList = getFeedList();
      if (feedsList != null) {
        feedsList.remove(uploadFeed);
      }
      notifyChanged();
    }
    // This point is also reached when no unsent feed matched or the feed was not in default state,
    // so the cache row is deleted in those cases too.
    StringBuilder sb = new StringBuilder();
    sb.append("client_key='");
    sb.append(escapeSql(task.clientKey));
    sb.append("'");
    deleteFeedsWhere(sb.toString());
  }

  /**
   * Removes the first picture whose lloc equals picId from the feed's picture cell and rebuilds
   * the pictures. The feed is then written back, or, if its last picture is gone, removed from the
   * list and from the cache.
   */
  protected void removePicture(String feedTopicId, String picId)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8Nqomnod8MUmCVRcesVTVqV+obE4pwz3hqV4vel+gMDJejQ==", 0);
    BusinessFeedData newFeed = findFeedInCache(feedTopicId, null, false);
    if (newFeed != null) {
      Pair picPair = FeedDataCalculateHelper.getCellPictureInfo(newFeed);
      if ((picPair != null) && (picPair.first != null) && (((CellPictureInfo)picPair.first).pictures != null)) {
        ArrayList lstPics = ((CellPictureInfo)picPair.first).pictures;
        for (int i = 0; i < lstPics.size(); ++i) {
          PictureItem pic = (PictureItem)lstPics.get(i);
          if ((pic != null) && (pic.lloc.equals(picId))) {
            lstPics.remove(i);
            break;
          }
        }

        newFeed.buildPictures();

        if (lstPics.size() > 0) {
          updateFeed(newFeed);
        } else {
          List feedsList = getFeedList();
          if (feedsList != null) {
            feedsList.remove(newFeed);
          }
          deleteFeed(newFeed);
        }

        notifyChanged();
      }
    }
  }

  /**
   * Returns the first listed feed with this clientKey whose local state is normal, or null. The
   * cache is not consulted.
   */
  protected BusinessFeedData findUnsentFeed(String clientKey)
  {
    BusinessFeedData result = null;
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqpjFvLG4joSm4w+95q1wMLT5tVQBaP93q0kV9japI6HKJ4rwPz+MVS9", 0);
    if (!TextUtils.isEmpty(clientKey)) {
      List feedsList = getFeedList();

      if ((feedsList != null) && (!feedsList.isEmpty())) {
        synchronized (feedsList) {
          int i = 0; for (int j = feedsList.size(); i < j; ++i) {
            result = (BusinessFeedData)feedsList.get(i);
            if ((clientKey.equals(result.getFeedCommInfo().clientKey)) && (result.getLocalInfo().isStateNormal()))
              return result;
          }
          // result is cleared so that a scan without a match does not return the last feed it
          // examined.
          result = null;
        }
      }
    }
    return result;
  }

  /**
   * Position of the first listed feed with this clientKey in any local state. It returns -1 for no
   * match, an empty key or an empty list.
   */
  protected int indexOfFeed(String clientKey) {
    int result = -1;

    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqrBie8LYTl5rwmqoczO6QbKhOhFjfZiJlKkyHl3meQ8XrF8A61VAVPB", 0);
    if (!TextUtils.isEmpty(clientKey)) {
      List feedsList = getFeedList();

      if ((feedsList != null) && (!feedsList.isEmpty())) {
        synchronized (feedsList) {
          int i = 0; for (int j = feedsList.size(); i < j; ++i) {
            BusinessFeedData feed = (BusinessFeedData)feedsList.get(i);
            if (clientKey.equals(feed.getFeedCommInfo().clientKey))
              return i;
          }
        }
      }
    }
    return result;
  }

  /**
   * With a clientKey, that key is looked up as the feed key. Otherwise a BusinessFeedData is built
   * from singleFeed only to read its ugcKey and feedKey for the lookup.
   */
  protected BusinessFeedData getFeedFromSingle(single_feed singleFeed, String clientKey, boolean bCacheOnly, int feedCtrlDef) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqrBie8LYTl5r4eU+n0lkCZow21s8Ih2I9Qu1wP0JpdzvORRjcscPA4j71s0EZ6hXL5+/cgbhCfJIw==", 0);
    BusinessFeedData result = null;
    if (!TextUtils.isEmpty(clientKey))
      result = findFeedInCache(null, clientKey, bCacheOnly);
    else {
      BusinessFeedData singleBusinessFeed = BusinessFeedData.createFrom(singleFeed, feedCtrlDef);
      result = findFeedInCache(singleBusinessFeed.getFeedCommInfo().ugcKey, singleBusinessFeed.getFeedCommInfo().feedKey, bCacheOnly);
    }
    return result;
  }

  /**
   * Scans the memory list under its lock, then, unless bCacheOnly, queries the cache. Mode 1 needs
   * both keys to match in memory and joins them with AND in SQL; other modes accept either key and
   * join them with OR. For example, ugcId "u" and clientKey "k" give "ugc_key='u' AND
   * feed_key='k'" in mode 1 and "ugc_key='u' OR feed_key='k'" in other modes. With both keys
   * empty, no query runs and null is returned.
   */
  public BusinessFeedData findFeedInCache(String ugcId, String clientKey, boolean bCacheOnly)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqrBie8LYTl5r7GymR3Ev/xIcWtQ65TgRv1UzucGPR3h1roGzYQj4kV1gEGUUU4mxZA=", 0);

    BusinessFeedData result = null;
    List feedsList = getFeedList();
    int m;
    int feedsListSize;
    if ((feedsList != null) && (!feedsList.isEmpty())) {
      m = 0; feedsListSize = feedsList.size();
      synchronized (feedsList) {
        while (m < feedsListSize) {
          result = (BusinessFeedData)feedsList.get(m);

          if (getMode() == 1) {
            if ((!TextUtils.isEmpty(ugcId)) && (ugcId.equals(result.getFeedCommInfo().ugcKey)) && (!TextUtils.isEmpty(clientKey)) && (clientKey.equals(result.getFeedCommInfo().feedKey))) {
              break;
            }

          }
          else if (((!TextUtils.isEmpty(ugcId)) && (ugcId.equals(result.getFeedCommInfo().ugcKey))) || ((!TextUtils.isEmpty(clientKey)) && (clientKey.equals(result.getFeedCommInfo().feedKey)))) {
            break;
          }

          // result is reset on each pass, so a full scan without a match leaves it null before the
          // cache is tried.
          result = null;
          ++m;
        }
      }
    }

    if ((!bCacheOnly) && (getDbManager() != null) && (result == null)) {
      StringBuilder sb = new StringBuilder();
      if (!TextUtils.isEmpty(ugcId)) {
        sb.append("ugc_key='" + escapeSql(ugcId) + "'");
      }

      if (getMode() == 1) {
        if (!TextUtils.isEmpty(clientKey)) {
          if (!TextUtils.isEmpty(sb)) {
            sb.append(" AND ");
          }

          sb.append("feed_key='" + escapeSql(clientKey) + "'");
        }

      }
      else if (!TextUtils.isEmpty(clientKey)) {
        if (!TextUtils.isEmpty(sb)) {
          sb.append(" OR ");
        }

        sb.append("feed_key='" + escapeSql(clientKey) + "'");
      }

      if (sb.length() > 0) {
        result = findFeedWhere(sb.toString());
      }
    }

    return result;
  }

  /**
   * Creates a new local feed instead of searching, using privilege 1 and feed type 4097, the same
   * values publishSingleImageFeed uses.
   */
  protected BusinessFeedData findFeed(String clientKey, String lbs)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8Nqr3LyDxFiWL3NTSNOJ2Kk30OGqapaces8AbHkKGk9mR97NGXEDufnAb", 0);
    return createFeed(clientKey, lbs, 1, 4097);
  }

  /**
   * Builds an unsent local feed. clientKey serves as its feed, ugc and client key, its local state
   * is default, its time is the current epoch time in milliseconds, and its user is the logged-in
   * user. Privilege 1 leaves the permission info unset; any other value is turned into a name and
   * a code by UGCPrivType.
   */
  protected BusinessFeedData createFeed(String clientKey, String lbs, int privilege, int feedCtrl) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8Nqr3LyDxFiWL3NTSNOJ2Kk30OGqapaces8AbHkKGk9mR9/puiTmtmBp/N6T0JQDZb0M=", 0);
    BusinessFeedData newFeed = new BusinessFeedData();
    newFeed.feedType = feedCtrl;

    newFeed.getFeedCommInfo().feedKey = clientKey;
    newFeed.getFeedCommInfo().ugcKey = clientKey;
    newFeed.getFeedCommInfo().clientKey = clientKey;

    newFeed.getLocalInfo().setStateDefault();

    newFeed.getFeedCommInfo().feedsAttr = 6;

    String phoneLabel = QzonePhoneLabelSetting.loadSavedLabel();
    // A saved phone label, if there is one, is stored with a fixed tag in front of it.
    if (!TextUtils.isEmpty(phoneLabel)) {
      newFeed.getFeedCommInfo().phoneLabel = ("[em]e10005[/em]" + phoneLabel);
    }

    newFeed.getLocalInfo().operateFlag3 = true;
    newFeed.getLocalInfo().operateFlag0 = true;
    long uin = LoginData.getInstance().getUin();
    newFeed.getFeedCommInfo().time = System.currentTimeMillis();

    newFeed.getLbsInfo().location = lbs;
    newFeed.getUser().setUserInfo(uin, LoginData.getInstance().getNickName("我"));

    if (privilege != 1) {
      newFeed.getPermissionInfo().permission_info = UGCPrivType.getPrivName(privilege);
      newFeed.getPermissionInfo().permissionType = UGCPrivType.toPermissionCode(privilege);
    }

    return newFeed;
  }

  /**
   * Sets a single-picture cell, the title, the summary and an empty remark, then runs
   * preCalculate. The picture's clientFakeKey becomes uin_timeStamp_clientKey. A null picture
   * leaves the picture info unset.
   */
  protected void fillPictureFeed(BusinessFeedData newFeed, String summary, String cellSummary, PictureItem picture, long timeStamp, String albumName) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8Nqo+qOw9QZmIYAo8Afyr9hX8LFvTVZHZwFXTNYwKDmpC7Ksj1QFJM0mNB9qcBmoi7BKh5GM/8aNLwuG6uv9rv7ZRE63DMnQHeBAvel+gMDJejQ==", 0);

    if (picture != null) {
      CellPictureInfo pictureInfo = new CellPictureInfo();
      pictureInfo.pictures = new ArrayList();
      picture.clientFakeKey = (LoginData.getInstance().getUin() + "_" + timeStamp + "_" + newFeed.getFeedCommInfo().clientKey);
      pictureInfo.pictures.add(picture);
      newFeed.setPictureInfo(pictureInfo);
    }

    newFeed.getTitleInfo().title = summary;

    newFeed.getCellSummary().summary = cellSummary;

    newFeed.getRemarkInfo().remark = "";

    newFeed.preCalculate();
  }

  /**
   * Calls fillAlbumFeedWithType with feed type 4097, so at most 9 pictures are kept.
   */
  protected void fillAlbumFeed(BusinessFeedData newFeed, String summary, String cellSummary, List picurl, long timeStamp, BusinessAlbumInfo albumInfo) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8Nqo+qOw9QZmIYG/zlRGl1OQqWQOiCO+JCH896opPtZ2JXzc0YD8PzBzxwbJO4ykw9ZEH2pwGaiLsEmWUavCPCtwJHU2TOclvgqM6ZVYymZ84s1vfVsxUzTSz", 0);
    fillAlbumFeedWithType(newFeed, summary, cellSummary, picurl, timeStamp, albumInfo, 4097);
  }

  /**
   * Turns picture paths into PictureItems on a new picture cell and fills in the title, summary
   * and remark. Only feed type 4099 keeps more than 9 paths, and empty paths are skipped.
   */
  protected void fillAlbumFeedWithType(BusinessFeedData newFeed, String summary, String cellSummary, List picurl, long timeStamp, BusinessAlbumInfo albumInfo, int feedType) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8Nqo+qOw9QZmIYG/zlRGl1OQqWQOiCO+JCH896opPtZ2JXzc0YD8PzBzxwbJO4ykw9ZEH2pwGaiLsEmWUavCPCtwJHU2TOclvgqM6ZVYymZ84s86hD3MbX4VWLsIarWCOlUc=", 0);
    String remark = "";
    if ((picurl != null) && (!picurl.isEmpty())) {
      CellPictureInfo pictureInfo = new CellPictureInfo();

      int min = picurl.size();
      if (feedType != 4099) {
        min = Math.min(min, 9);
      }
      pictureInfo.pictures = new ArrayList();

      for (int i = 0; i < min; ++i) {
        BitmapFactory.Options options = null;
        String path = (String)picurl.get(i);
        if (!TextUtils.isEmpty(path)) {
          if (!URLUtil.isNetworkUrl(path)) {
            options = ImageUtil.decodeImageBounds(path);
            if (!path.startsWith("file://")) {
              path = "file://" + path;
            }
          }
          PictureItem picItem = new PictureItem();
          picItem.currentUrl = new PictureUrl();
          picItem.currentUrl.url = path;
          if (options != null) {
            picItem.currentUrl.width = options.outWidth;
            picItem.currentUrl.height = options.outHeight;

            if ("image/gif".equalsIgnoreCase(options.outMimeType)) {
              picItem.currentUrl.pictureType = 2;
              picItem.type = 2;
            }
          }
          // bigUrl and originUrl share the currentUrl object, so a later change to its url is seen
          // through all three fields.
          picItem.bigUrl = picItem.currentUrl;
          picItem.originUrl = picItem.currentUrl;
          picItem.localFileUrl = path;
          // timeStamp is advanced before each use, so the pictures get consecutive keys starting
          // at timeStamp+1. For example, uin 10, timeStamp 1000 and client key "k" give
          // "10_1001_k" and then "10_1002_k". A skipped empty path uses up no number.
          timeStamp += 1L;
          picItem.clientFakeKey = (LoginData.getInstance().getUin() + "_" + timeStamp + "_" + newFeed.getFeedCommInfo().clientKey);

          pictureInfo.pictures.add(picItem);
        }
      }
      newFeed.setPictureInfo(pictureInfo);

      // The remark counts every entry of picurl, including those beyond the cap and empty ones. An
      // album privacy other than 1 overrides the feed's permission.
      if ((albumInfo != null) && (!TextUtils.isEmpty(albumInfo.albumName)) && (feedType != 4099)) {
        remark = BaseApplicationImpl.getContext().getString(2131559441, new Object[] { Integer.valueOf(picurl.size()), albumInfo.albumName });
        pictureInfo.isAlbum = true;

        if (albumInfo.privacy != 1) {
          newFeed.getPermissionInfo().permission_info = albumInfo.getPrivacyText();
          newFeed.getPermissionInfo().permissionType = albumInfo.privacy;
        }
      }
    }

    newFeed.getTitleInfo().title = summary;
    newFeed.getCellSummary().summary = cellSummary;
    newFeed.getRemarkInfo().remark = remark;
    newFeed.preCalculate();
  }

  /**
   * Copies the capture time in seconds and the geo_idname entry from lbsInfo into the feed's
   * remark. A null feed or a null map does nothing.
   */
  protected void fillLocation(BusinessFeedData newFeed, Map<String, String> lbsInfo) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8Nqo+qOw9QZmIYAo8Afyr9hX8bfNYKMOPcEQ1kyzsKb4bMYUF5hg73G+12pL/zMFkm4YuwhqtYI6VRw==", 0);

    if ((newFeed == null) || (lbsInfo == null)) {
      return;
    }

    newFeed.getRemarkInfo().captureTime = parseCaptureTime(lbsInfo);

    newFeed.getRemarkInfo().geoName = lbsInfo.get("geo_idname");
  }

  /**
   * Reads capturetime as milliseconds and returns whole seconds, so "1234567" gives 1234. A
   * missing or non-numeric value makes Long.valueOf throw NumberFormatException, which is caught
   * and yields 0.
   */
  private long parseCaptureTime(Map<String, String> lbsInfo) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqoxF3sGLNfE8NcbbnPWSNQ0Ugbb+FjePR4=", 0);

    long captureTime = 0L;
    if (lbsInfo != null) {
      String timeStr = lbsInfo.get("capturetime");
      long time = 0L;
      try {
        time = Long.valueOf(timeStr).longValue();
      }
      catch (NumberFormatException e) {
        e.printStackTrace();
      }

      captureTime = time / 1000L;
    }

    return captureTime;
  }

  /**
   * Points each picture at its uploaded URL taken from keys. Pictures without a match keep their
   * URLs, and a key mapped to an empty URL changes nothing.
   */
  protected void replacePictureUrls(CellPictureInfo pictureInfo, HashMap<String, String> keys)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqphlRCSuljc6dbtUIoWglVrg0c0kB7/0sd4CKXs7ZQoUjwQmQQMC2P9OLjVso7pypo=", 0);
    if ((pictureInfo == null) || (keys == null) || (pictureInfo.pictures == null)) {
      return;
    }
    int i = 0; for (int j = pictureInfo.pictures.size(); i < j; ++i) {
      PictureItem pic = (PictureItem)pictureInfo.pictures.get(i);

      String url = null;
      // The item's own clientFakeKey is tried first. After that comes a key derived from the current URL,
      // and that key is then stored on the item.
      if (keys.containsKey(pic.clientFakeKey)) {
        url = keys.get(pic.clientFakeKey);
      } else {
        String url_key = com.syteria.proxy.feedcomponent.model.FeedDataCalculateHelper.buildUrlKey(pic.currentUrl.url);
        if (keys.containsKey(url_key)) {
          pic.clientFakeKey = url_key;
          url = keys.get(pic.clientFakeKey);
        }
      }

      if (!TextUtils.isEmpty(url)) {
        pic.bigUrl.url = url;
        pic.currentUrl.url = url;
      }
    }
  }

  /**
   * Drops restricted-state feeds from the memory list, then deletes both visible-state and
   * restricted-state rows from the cache. Visible-state feeds stay in memory.
   */
  protected void cleanFakeFeeds() {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqqohFR8XCgxWd/oKZWmsxjb/Pt/9Z+KRiE=", 0);
    List feedsList = getFeedList();
    if ((feedsList != null) && (!feedsList.isEmpty())) {
      synchronized (feedsList) {
        Iterator itr = feedsList.iterator();

        while (itr.hasNext()) {
          BusinessFeedData feed = (BusinessFeedData)itr.next();
          CellLocalInfo localInfo = feed.getLocalInfo();
          if (localInfo.isStateRestricted()) {
            itr.remove();
          }
        }
      }
    }
    StringBuilder sb = new StringBuilder();
    sb.append("feed_fake_type=");
    sb.append(CellLocalInfo.getVisibleState());
    sb.append(" OR ");
    sb.append("feed_fake_type=");
    sb.append(CellLocalInfo.getRestrictedState());
    deleteFeedsWhere(sb.toString());
  }

  /**
   * Outside mode 1, pending feeds in normal state expire when no task in the publish queue has
   * their client key. Default-state feeds expire after 60 seconds and visible-state feeds after
   * 120, counted from the feed's time. In mode 7 the method also prunes cache rows published
   * before the start of the same day one year earlier.
   */
  protected void cleanExpiredFeeds() {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqqHzTLDQN1XXfzIeuVs3TiZO2EhVFzAQ4TMUbHKrspFDQ==", 0);
    if (1 != getMode()) {
      List pendingFeeds = getPendingFeeds();
      if ((pendingFeeds != null) && (!pendingFeeds.isEmpty())) {
        synchronized (pendingFeeds) {
          Iterator itr = pendingFeeds.iterator();
          while (itr.hasNext()) {
            BusinessFeedData feed = (BusinessFeedData)itr.next();
            if (feed.getLocalInfo().isStateNormal()) {
              boolean inUploadQueue = false;
              List uploadTasks = com.syteria.publish.business.QZonePublishQueue.getInstance().getTaskList();
              for (int i = 0; i < uploadTasks.size(); ++i) {
                QZoneQueueTask t = (QZoneQueueTask)uploadTasks.get(i);
                if ((t.clientKey == null) || (!t.clientKey.equals(feed.getFeedCommInfo().clientKey)))
                  continue;
                inUploadQueue = true;
                break;
              }

              if (!inUploadQueue)
              {
                if ((feed.getLocalInfo().isStateDefault()) && (System.currentTimeMillis() - feed.getFeedCommInfo().time > 60000L)) {
                  itr.remove();
                  deleteFeed(feed);
                }

                if ((feed.getLocalInfo().isStateVisible()) && (System.currentTimeMillis() - feed.getFeedCommInfo().time > 120000L)) {
                  itr.remove();
                  deleteFeed(feed);
                }
              }
            }
          }

        }
      }

    }

    if (getMode() == 7) {
      Calendar calendar = Calendar.getInstance();
      // Fields 1, 11, 12 and 13 are Calendar.YEAR, HOUR_OF_DAY, MINUTE and SECOND. The cutoff is
      // therefore one year back minus the current time of day, so 15:30:20.500 becomes
      // 00:00:00.500 on that day a year ago; milliseconds are not cleared.
      calendar.add(1, -1);
      StringBuilder sb = new StringBuilder();
      sb.append("feed_publish_date<");
      sb.append(calendar.getTimeInMillis() - calendar.get(11) * 3600 * 1000 - calendar.get(12) * 60 * 1000 - calendar.get(13) * 1000);
      // A failed delete is logged and not rethrown.
      try {
        deleteFeedsWhere(sb.toString());
      }
      catch (Exception e) {
        QZLog.printException(e);
      }
    }
  }

  /**
   * Empties the memory list and deletes the owner's cached rows, keeping the database manager
   * open, unlike destroy.
   */
  public void clearAll()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqqyJlwjk/Av1TiETaHVwwGD", 0);
    List feedsList = getFeedList();
    if (feedsList != null) {
      feedsList.clear();
    }
    DbCacheManager dbManager = getDbManager();
    if (dbManager != null)
      dbManager.removeOwnerData();
    notifyChanged();
  }

  /**
   * Empties the list, closes the cache, resets cacheState and detaches from the write-operation
   * service, then sends a final change notice.
   */
  public void destroy()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqrxX9e41dILD8xRscquykUN", 0);
    List feedsList = getFeedList();
    if (feedsList != null) {
      feedsList.clear();
    }
    DbCacheManager dbManager = getDbManager();
    if (dbManager != null) {
      dbManager.close();
    }
    this.cacheState.reset();
    QZoneBusinessService.getInstance().getWriteOperationService().removeObserver(this);
    notifyChanged();
  }

  /**
   * Number of rows in the cache, or 0 when there is no database manager.
   */
  public int getCacheCount() {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqrBie8LYTl5r0GIOd2WnUQjnivA/P4xVL0=", 0);
    int count = 0;
    DbCacheManager dbManager = getDbManager();
    if (dbManager != null)
      count = dbManager.getCount();
    return count;
  }

  /**
   * Reads the feed at this position from the cache, not from the memory list; returns null when
   * there is no manager.
   */
  public BusinessFeedData getFeedAt(int index) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqrBie8LYTl5r/Xk13xyNRFx", 0);
    BusinessFeedData feed = null;
    DbCacheManager dbManager = getDbManager();
    if (dbManager != null)
      feed = (BusinessFeedData)dbManager.getData(index);
    return feed;
  }

  /**
   * Scans from the end for the last feed that is neither transient nor in default local state and
   * returns its attach info. A null or empty list, or a list with no such feed, gives "".
   */
  public static String getLastAttachInfo(List feeds) {
    if (feeds != null) {
      for (int i = feeds.size() - 1; i >= 0; --i) {
        BusinessFeedData feed = (BusinessFeedData)feeds.get(i);
        if ((!feed.getFeedCommInfo().isTransient()) && (!feed.getLocalInfo().isStateDefault())) {
          return feed.getAttachInfo();
        }
      }
      return "";
    }

    return "";
  }

  /**
   * Wraps a single feed in a list for saveFeeds; null is ignored.
   */
  public void saveFeed(BusinessFeedData feed)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8Nqqhy3hesp0Nebn3MQTLixEm0zWMCg5qQuyrI9UBSTNJjZ4rwPz+MVS9", 0);
    if (feed != null) {
      List feedsList = new ArrayList();
      feedsList.add(feed);
      saveFeeds(feedsList);
    }
  }

  /**
   * Saves with mode 1, while updateFeeds passes 2. An empty list is not saved here, though
   * updateFeeds passes an empty list on.
   */
  protected void saveFeeds(List feedList)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8Nqqhy3hesp0NebssVYptyjsW+w/n+YRxsOE=", 0);
    DbCacheManager dbManager = getDbManager();
    if ((dbManager != null) && (feedList != null) && (!feedList.isEmpty())) {
      dbManager.save(feedList, 1);
    }
  }

  public void updateFeeds(List feedList)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8Nqqhy3hesp0NebssVYptyjsW+vNaNuHlsMBjSkIxVaEttS7CGq1gjpVH", 0);
    DbCacheManager dbManager = getDbManager();
    if ((dbManager != null) && (feedList != null))
      dbManager.save(feedList, 2);
  }

  /**
   * Transient feeds are not written. Other feeds have their feed info cleared to "" and then
   * replace the cached row with the same feed_key.
   */
  public void updateFeed(BusinessFeedData feed)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8Nqq617+bopu4u6lQua/S3xZh1KbwXKS29kjLTrM1fjXWWWOktBvg3lDJ", 0);
    if ((feed != null) && (!feed.getFeedCommInfo().isTransient())) {
      feed.setFeedInfo("");

      DbCacheManager dbManager = getDbManager();
      if (dbManager != null)
        dbManager.update(feed, "feed_key='" + escapeSql(feed.getFeedCommInfo().feedKey) + "'");
    }
  }

  /**
   * Deletes by feed_key with quotes doubled, so the key a'b gives feed_key='a''b'.
   */
  protected void deleteFeed(BusinessFeedData feed) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqqHzTLDQN1XXalQua/S3xZh1KbwXKS29kjLTrM1fjXWWWOktBvg3lDJ", 0);
    if (feed != null) {
      StringBuilder sb = new StringBuilder();
      sb.append("feed_key='");
      sb.append(escapeSql(feed.getFeedCommInfo().feedKey));
      sb.append("'");
      deleteFeedsWhere(sb.toString());
    }
  }

  protected void deleteFeedsWhere(String condition)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqqHzTLDQN1XXalQua/S3xZhhc5i41i6uveeK8D8/jFUvQ==", 0);
    DbCacheManager dbManager = getDbManager();
    if (dbManager != null)
      dbManager.delete(condition);
  }

  protected BusinessFeedData findFeedWhere(String condition)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqpC5ZK3nWjkaCAC+ozgzFfWLsIarWCOlUc=", 0);
    DbCacheManager dbManager = getDbManager();
    return dbManager == null ? null : (BusinessFeedData)dbManager.queryFirst(condition);
  }

  // Doubles single quotes so the value stays inside a quoted SQL literal.
  private static String escapeSql(String value) {
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * Each call runs refreshCache first, so callers get the manager for the current login and
   * ownerUin. Every caller in this class checks the result for null.
   */
  protected DbCacheManager getDbManager()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqotoAZhuqbjDj+OEw17anQ55XXn9YGGWMQ=", 0);
    refreshCache(this.cacheState);
    return this.cacheState.dbManager;
  }

  /** Drops the local fake feeds (not yet on the server) from the feed list. */
  protected void removeFakeFeeds() {
    List feeds = getFeedList();
    if ((feeds != null) && (!feeds.isEmpty())) {
      synchronized (feeds) {
        Iterator itr = feeds.iterator();
        while (itr.hasNext()) {
          BusinessFeedData feed = (BusinessFeedData)itr.next();
          if (feed.getLocalInfo().isFake()) {
            itr.remove();
          }
        }
      }
    }
  }

  /** The refer the screen passed with its last refresh; like requests carry it. */
  public String refer;

  /**
   * Asks for the first page of feeds, tagged with the screen's refer. Services that page their
   * feeds from the server override this; the base keeps the refer and shows what it holds.
   */
  public void refreshFeeds(Handler handler, String refer) {
    this.refer = refer;
    notifyChanged();
  }

  /** Asks for the next page; the base holds no server paging, so it only shows what it holds. */
  public void loadMoreFeeds(Handler handler) {
    notifyChanged();
  }

  /** Whether the server holds more feeds than were loaded; the base holds no server paging. */
  public boolean hasMore() {
    return false;
  }

  /**
   * The in-memory list the lookups scan. Methods here lock on this list object while scanning and
   * edit it in place, inserting new local feeds at index 0.
   */
  protected abstract List getFeedList();

  /**
   * Local feeds that cleanExpiredFeeds checks for expiry and may remove.
   */
  protected abstract List getPendingFeeds();

  /**
   * Selects the matching and cleanup rules listed at the MODE_ values.
   */
  protected abstract int getMode();

  /** The service's mode (0 the plain feed list), for the listeners of the feed screens. */
  public static int getModeOf(QZoneBaseFeedService service) {
    return service.getMode();
  }

  /**
   * Second key, alongside the login uin, under which refreshCache opens the cache.
   */
  protected abstract String getCacheUserKey();

  /**
   * Does not handle the event on the caller's thread. It wraps this service, the sender, the event
   * id and the params in a ServiceInvokeTask and posts it to the shared handler thread named
   * Normal_HandlerThread.
   */
  @Override
  public void onEvent(Object sender, int eventId, Object... params)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wfxLHViBiUVntCyuWK//MgoBiw+UMsj8TJKA4ylw8NqpN8UqtlZxFqAAIdTRIBW+lPBJpYBgOtnO+igqxO6PRdg==", 0);
    QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new ServiceInvokeTask(this, sender, eventId, params));
  }
  /**
   * Subclass hook taking the same sender, event id and params that onEvent received.
   */
  public abstract void handleEvent(Object sender, int eventId, Object[] params);

  /**
   * Called after the local edits in this class; subclasses decide how the change reaches screens.
   */
  protected abstract void notifyChanged();

  /**
   * The feed list changed (what 26, 27 or 28 by the feed type; args the list and the request
   * type): told to this service's observers, and to the feed screens as the "Feed" event 1 with
   * this service as its sender, which is what they take.
   */
  protected void notifyEvent(int what, Object... args) {
    notifyObservers(what, args);
    com.syteria.common.event.EventCenter.getInstance().post(new com.syteria.common.event.EventSource("Feed", this), 1, args);
  }
}
