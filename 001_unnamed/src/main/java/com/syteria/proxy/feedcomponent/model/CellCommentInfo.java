/*
 * Holds a feed cell's comment summary: a main comment, a comment list, counts and a folding state.
 * fromCellData fills a new instance from the comment part of a JceCellData and converts every
 * comment with one shared feed key. refreshComments then prepares each listed comment for display.
 * The list readers treat a null list the same as an empty one.
 */
package com.syteria.proxy.feedcomponent.model;

import NS_MOBILE_FEEDS.s_commment;

import android.text.TextUtils;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import mqq.app.MobileQQ;

public class CellCommentInfo implements SmartParcelable
{
  public CellCommentInfo()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
  }

  /**
   * Returns null when data or data.comment is null. The key comes from data.comm when it is set
   * and non-empty; otherwise a random UUID string is used. That UUID is shared by all comments of
   * one call but differs between calls.
   */
  public static CellCommentInfo fromCellData(JceCellData data)
  {
    CellCommentInfo cellComment = null;
    if ((data != null) && (data.comment != null)) {
      String feedskey = "";
      if ((data.comm != null) && (!TextUtils.isEmpty(data.comm.feedskey)))
        feedskey = data.comm.feedskey;
      else
        feedskey = UUID.randomUUID() + "";

      cellComment = new CellCommentInfo();
      cellComment.num = data.comment.num;
      cellComment.unreadCount = data.comment.unreadCnt;
      cellComment.mainComment = FeedDataConvertHelper.convertComment(data.comment.main_comment, feedskey);
      // comments stays null when the source list is null.
      if (data.comment.commments != null) {
        cellComment.comments = new ArrayList();
        int n = data.comment.commments.size();
        for (int i = 0; i < n; i++) {
          Comment comment = FeedDataConvertHelper.convertComment(data.comment.commments.get(i), feedskey);
          cellComment.comments.add(comment);
        }
      }
      // unreadCount and unreadTotal both take unreadCnt. feedsKey keeps its empty default, since
      // the computed key only goes to the converter.
      cellComment.unreadTotal = data.comment.unreadCnt;
    }
    return cellComment;
  }

  public static CellCommentInfo parseFromCellData(JceCellData data)
  {
    CellCommentInfo cellComment = null;
    return cellComment;
  }

  /**
   * A single try surrounds the whole loop, so an exception is logged and ends it, and comments
   * after the failing one stay unprepared.
   */
  public void refreshComments()
  {
    try {
      if ((this.comments != null) && (this.comments.size() > 0)) {
        Iterator iterator = this.comments.iterator(); while (iterator.hasNext()) { Comment c = (Comment)iterator.next();
          c.prepareDisplay();
          c.buildReplyLines();
        }
      }
    }
    catch (Exception e) {
      QZLog.logException(e);
    }
  }

  public boolean hasComments()
  {
    return (this.comments != null) && (!this.comments.isEmpty());
  }

  /**
   * Returns at the first unread entry in comments; mainComment is not checked.
   */
  public boolean hasUnreadComment() {
    if (hasComments()) {
      Iterator iterator = this.comments.iterator(); while (iterator.hasNext()) { Comment comment = (Comment)iterator.next();
        if (comment.isUnread)
          return true;
      }
    }
    return false;
  }

  @NeedParcel
  public Comment mainComment;

  @NeedParcel
  public int num;

  @NeedParcel
  public int unreadCount;

  @NeedParcel
  public int unreadTotal;

  /** 1 once the comments beyond the first page have been fetched into comments. */
  @NeedParcel
  public int moreCommentHasLoaded;

  @NeedParcel
  public ArrayList<Comment> comments;

  @NeedParcel
  public String feedsKey = "";

  @NeedParcel
  public byte flag = 0;

  @NeedParcel
  public CellCommentInfo.CommentState commentState = CellCommentInfo.CommentState.FOLDED;

  /**
   * How a feed's comment list is shown: NONE before any state is set, FOLDED (only the first
   * comments, with a "more" entry), UNFOLD (all loaded comments) and LOADING while more are fetched.
   */
  public enum CommentState
  {
    NONE,
    FOLDED,
    UNFOLD,
    LOADING
  }
}
