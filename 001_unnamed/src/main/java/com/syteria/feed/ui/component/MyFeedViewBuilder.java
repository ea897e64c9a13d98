/*
 * Builds a MyFeedView and fills it from one BusinessFeedData. createFeedView only makes the view
 * and sets its click listener. bindFeedView recycles the view and then binds the user, content,
 * left thumb, title, comments and the refer tail. buildPictureInfos runs once per bind, and its
 * result goes to both the content area and the left thumb. On gift feeds, bindLeftThumb writes
 * into the feed's own CellLeftThumb model object.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.syteria.proxy.feedcomponent.model.MusicInfo;
import com.syteria.common.business.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.common.business.model.User;
import com.syteria.common.business.model.VideoInfo;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellGiftInfo;
import com.syteria.proxy.feedcomponent.model.CellLeftThumb;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.util.ArrayUtil;
import com.syteria.util.QZLog;
import com.syteria.widget.util.DateUtil;
import com.tencent.util.Pair;

import java.util.ArrayList;
import java.util.List;
import android.view.View;

public class MyFeedViewBuilder
{
  public int thumbHeight = 200;
  public int thumbWidth = 200;

  /**
   * Returns a view with no data; bindFeedView must run before it shows a feed.
   */
  public static MyFeedView createFeedView(Context context, Handler handler, OnFeedElementClickListener listener)
  {
    MyFeedView feedView = new MyFeedView(context);
    feedView.setOnFeedElementClickListener(listener);
    return feedView;
  }

  /**
   * Picks the first usable source in this order: the feed's pictures, the original feed's
   * pictures, the video cover, the music cover, then the gift URL. Returns null when none applies.
   * A video without a cover returns null at once, and music and gift are not tried.
   */
  private static PictureInfo[] buildPictureInfos(CellPictureInfo pictureInfo, CellPictureInfo originalPictureInfo, VideoInfo videoInfo, boolean flag, MusicInfo musicInfo, CellGiftInfo giftInfo)
  {
    PictureInfo[] pictureInfos = null;
    if ((pictureInfo != null) && (pictureInfo.pictures != null) && (pictureInfo.pictures.size() > 0))
    {
      pictureInfos = new PictureInfo[pictureInfo.pictures.size()];
      int length = pictureInfos.length;
      for (int index = 0; index < length; index++)
      {
        PictureItem pictureItem = (PictureItem)pictureInfo.pictures.get(index);
        PictureUrl pictureUrl = pictureItem.pictureUrl;
        // originUrlInfo and largeUrlInfo are read without a null check, so every PictureItem must
        // carry both.
        String[] urls = (String[])ArrayUtil.compact(new String[] { pictureItem.picUrl, pictureItem.originUrlInfo.url, pictureItem.largeUrlInfo.url });
        int pictureType;
        // Type 2 marks a long picture and 0 a normal one. The switch below sets type 1 when
        // picType is 2, so a long picture with picType 2 ends as type 1.
        if (pictureItem.isLongPic())
          pictureType = 2;
        else
          pictureType = 0;
        switch (((PictureItem)pictureInfo.pictures.get(index)).picType)
        {
        case 2:
          pictureType = 1;
          break;
        default:
          break;
        }
        // copyPictureUrl gives each PictureInfo its own PictureUrl object instead of the item's.
        pictureInfos[index] = new PictureInfo(pictureType, copyPictureUrl(pictureUrl), urls);
      }
    }
    else if ((originalPictureInfo != null) && (originalPictureInfo.pictures != null) && (originalPictureInfo.pictures.size() > 0))
    {
      pictureInfos = new PictureInfo[originalPictureInfo.pictures.size()];
      int length = pictureInfos.length;
      for (int index = 0; index < length; index++)
      {
        PictureItem pictureItem = (PictureItem)originalPictureInfo.pictures.get(index);
        PictureUrl pictureUrl = pictureItem.pictureUrl;
        String[] urls = (String[])ArrayUtil.compact(new String[] { pictureItem.picUrl, pictureItem.originUrlInfo.url, pictureItem.largeUrlInfo.url });
        int pictureType;
        if (pictureItem.isLongPic())
          pictureType = 2;
        else
          pictureType = 0;
        switch (((PictureItem)originalPictureInfo.pictures.get(index)).picType)
        {
        case 2:
          pictureType = 1;
          break;
        default:
          break;
        }
        pictureInfos[index] = new PictureInfo(pictureType, copyPictureUrl(pictureUrl), urls);
      }
    }
    else if (videoInfo != null)
    {
      pictureInfos = new PictureInfo[1];
      PictureUrl coverUrl = videoInfo.firstPicture;
      if (coverUrl == null)
      {
        pictureInfos = null;
      }
      else
      {
        int width;
        int height;
        String url;
        if (coverUrl != null)
        {
          width = coverUrl.width;
          height = coverUrl.height;
          url = coverUrl.url;
        }
        else
        {
          height = 0;
          width = 0;
          url = null;
        }
        // A dimension of zero or less is stored as 0. For example, a cover height of -1 becomes 0.
        if (width <= 0)
          width = 0;
        if (height <= 0)
          height = 0;
        PictureUrl videoPictureUrl = new PictureUrl(url, width, height);
        if (coverUrl != null)
        {
          // Video covers get type 3, and the cover URL is also the only candidate URL.
          pictureInfos[0] = new PictureInfo(3, videoPictureUrl, (String[])ArrayUtil.compact(new String[] { coverUrl.url }));
        }
      }
    }
    else if (musicInfo != null)
    {
      pictureInfos = new PictureInfo[1];
      int width = musicInfo.width;
      int height = musicInfo.height;
      String url = musicInfo.coverUrl.url;
      if (width <= 0)
        width = 0;
      if (height <= 0)
        height = 0;
      PictureUrl musicPictureUrl = new PictureUrl(url, width, height);
      pictureInfos[0] = new PictureInfo(4, musicPictureUrl, url);
    }
    else if ((giftInfo != null) && (!TextUtils.isEmpty(giftInfo.giftUrl1)))
    {
      // Gift pictures use type 0, with giftUrl1 as the display URL at size 0x0 and giftUrl2 as the
      // extra URL.
      pictureInfos = new PictureInfo[] { new PictureInfo(0, new PictureUrl(giftInfo.giftUrl1, 0, 0), giftInfo.giftUrl2) };
    }
    return pictureInfos;
  }

  /**
   * Likers come from the title info's userList as (uin, nickname) pairs. The comment count and
   * comment list both fall back to the original feed when the feed's own values are empty.
   */
  private static void bindComments(int index, FeedComment feedComment, BusinessFeedData feedData, Context context)
  {
    List praiseList = new ArrayList();
    if (feedData.getTitleInfo().userList != null)
    {
      for (int i = 0; i < feedData.getTitleInfo().userList.size(); i++)
      {
        praiseList.add(new Pair(Long.valueOf(((User)feedData.getTitleInfo().userList.get(i)).uin), ((User)feedData.getTitleInfo().userList.get(i)).nickname));
      }
    }
    // A count of zero or less is replaced by the original feed's commentNum.
    int count = feedData.getCommentInfo().commentNum;
    if (count <= 0)
      count = feedData.getOriginalFeed().getCommentInfo().commentNum;
    ArrayList comments;
    // commentType 1 with a non-null block list uses the all-comment block. Otherwise the comment
    // info list is used, and if that is null or empty the original feed's list is used.
    if ((feedData.getAllCommentData().commentType == 1) && (feedData.getAllCommentData().commentBlock.comments != null))
      comments = feedData.getAllCommentData().commentBlock.comments;
    else
      comments = feedData.getCommentInfo().comments;
    if ((comments == null) || (comments.isEmpty()))
      comments = feedData.getOriginalFeed().getCommentInfo().comments;
    feedComment.setComments(comments, count, feedData.getAllCommentData().totalCount, feedData.getAllCommentData().commentType, feedData.getAllCommentData().hasMore, false);
    feedComment.setFeedData(feedData);
    feedComment.setLikers(praiseList, feedData.getTitleInfo().userNum);
    feedComment.setVisitInfo(feedData.getVisitorInfo(), feedData.getUser().uin);
    // update runs after every setter so the view draws the complete comment state.
    feedComment.update();
  }

  /**
   * Returns true only when pictureInfos has at least one entry; null and empty both give false.
   */
  private static boolean bindContent(BusinessFeedData feedData, FeedContent feedContent, int displayType, PictureInfo[] pictureInfos)
  {
    feedContent.setDisplayType(displayType);
    feedContent.setPictures(pictureInfos);
    boolean hasPictures = (pictureInfos != null) && (pictureInfos.length > 0);
    feedContent.setFriendFeed(false);
    feedContent.setCompact(true);
    feedContent.setFeedData(feedData);
    feedContent.update();
    return hasPictures;
  }

  /**
   * Fills feedLeftThumb when the thumb is not in its default state, and clears it otherwise. Gift
   * feeds always take the fill branch, because a missing CellLeftThumb is created and its
   * isDefaultState is cleared.
   */
  public static void bindLeftThumb(BusinessFeedData feedData, FeedLeftThumb feedLeftThumb, CellLeftThumb cellLeftThumb, boolean passive, PictureInfo[] pictureInfos)
  {
    PictureInfo giftPicture;
    // On a gift feed, pictureInfos comes from buildPictureInfos and may be null even when giftUrl1
    // is set, for example when a video without a cover takes priority. No gift picture is shown
    // then.
    if (!TextUtils.isEmpty(feedData.getGiftInfo().giftUrl1))
    {
      if (cellLeftThumb == null)
        cellLeftThumb = new CellLeftThumb();
      // isDefaultState is set to false here because the display branch below requires it false.
      cellLeftThumb.isDefaultState = false;
      // The summary uses giftDesc and falls back to giftName when giftDesc is empty.
      cellLeftThumb.summary = feedData.getGiftInfo().giftDesc;
      if (TextUtils.isEmpty(cellLeftThumb.summary))
        cellLeftThumb.summary = feedData.getGiftInfo().giftName;
      if ((feedData.getPictureInfo() != null) && (feedData.getPictureInfo().pictures != null) && (feedData.getPictureInfo().pictures.size() > 0))
        cellLeftThumb.pictureItem = ((PictureItem)feedData.getPictureInfo().pictures.get(0));
      // The gift picture is the first entry that buildPictureInfos returned.
      giftPicture = ((pictureInfos != null) && (pictureInfos.length > 0)) ? pictureInfos[0] : null;
    }
    else
    {
      giftPicture = null;
    }
    if ((cellLeftThumb != null) && (!cellLeftThumb.isDefaultState))
    {
      String title = cellLeftThumb.getDisplayTitle();
      String summary = cellLeftThumb.getDisplaySummary();
      feedLeftThumb.setThumbData(cellLeftThumb);
      feedLeftThumb.setTitle(title);
      feedLeftThumb.setSummary(summary);
      feedLeftThumb.setUser(cellLeftThumb.user);
      feedLeftThumb.setPictureInfo(cellLeftThumb.pictureInfo);
      if (cellLeftThumb.pictureInfo != null)
        feedLeftThumb.setHasPic(true);
      else
        feedLeftThumb.setHasPic(false);
      feedLeftThumb.setMediaType(cellLeftThumb.mediaType);
      // The fill branch always sets passive to true; only the clearing branch uses the passive
      // argument.
      feedLeftThumb.setPassive(true);
      // This runs after setPictureInfo above, so a gift picture replaces the thumb's own
      // pictureInfo.
      if (giftPicture != null)
      {
        feedLeftThumb.setPictureInfo(giftPicture);
        feedLeftThumb.setHasPic(true);
      }
      feedLeftThumb.update();
    }
    else
    {
      // Every field is reset, so a reused view keeps no title, summary, user or picture from an
      // earlier feed.
      feedLeftThumb.setThumbData((CellLeftThumb)null);
      feedLeftThumb.setTitle(null);
      feedLeftThumb.setSummary((String)null);
      feedLeftThumb.setUser((User)null);
      feedLeftThumb.setPictureInfo((PictureInfo)null);
      feedLeftThumb.setPassive(passive);
      feedLeftThumb.update();
    }
  }

  /**
   * Shows referText only when permissionInfo is empty, and shows an empty string otherwise.
   * getPermissionInfo is called without a null check.
   */
  private static void bindRefer(FeedRefer feedRefer, BusinessFeedData feedData)
  {
    if ((feedData != null) && (feedData.getFeedCommInfo() != null) && (feedData.getFeedCommInfo().referText != null) && (TextUtils.isEmpty(feedData.getPermissionInfo().permissionInfo)))
    {
      feedRefer.setData(feedData.getFeedCommInfo().referText);
      return;
    }
    feedRefer.setData("");
  }

  private static void bindTitle(MyFeedTitle feedTitle, BusinessFeedData feedData, boolean flag, boolean secondFlag, boolean thirdFlag, boolean shortDate, boolean fifthFlag)
  {
    if (shortDate)
      DateUtil.formatDate(feedData.getFeedCommInfo().time);
    else
      DateUtil.formatTime(feedData.getFeedCommInfo().time, true);
    String titleText = feedData.getTitleInfo().titleText;
    // The time text passed is formatTime(time, true). The flag after the location is true if any
    // one of isPrivate, isAnonymous, isHidden or isDeleted is set.
    feedTitle.setData(feedData.getUser(), titleText, DateUtil.formatTime(feedData.getFeedCommInfo().time, true), feedData.getFeedCommInfo().time,
        feedData.getLbsInfo().location, true,
        feedData.getLocalInfo().isPrivate || feedData.getLocalInfo().isAnonymous || feedData.getLocalInfo().isHidden || feedData.getLocalInfo().isDeleted,
        feedData.getLocalInfo().extraFlag, feedData.getOperationInfo().operationText, feedData.getLocalInfo().isBlocked);
  }

  private static boolean canUsePhotoMode(FeedContent feedContent, BusinessFeedData feedData, FeedViewBuilder.PhotoMode photoMode, boolean flag)
  {
    // Photo mode is never allowed here.
    return false;
  }

  /**
   * Returns null for null and otherwise a new PictureUrl with the same url, width and height.
   */
  private static PictureUrl copyPictureUrl(PictureUrl pictureUrl)
  {
    PictureUrl copy;
    if (pictureUrl == null)
      copy = null;
    else
      copy = new PictureUrl(pictureUrl.url, pictureUrl.width, pictureUrl.height);
    return copy;
  }

  /**
   * recycle comes first so that a reused view never keeps state from its previous feed, even
   * when feedData is null.
   */
  public static void bindFeedView(Context context, int index, MyFeedView feedView, BusinessFeedData feedData, boolean flag, int displayType)
  {
    feedView.recycle();
    if (feedData != null)
    {
      if (feedData.getUser() != null)
        feedView.bindUser(feedData.getUser(), flag);
      // The pictures are computed once here and shared by bindContent and bindLeftThumb.
      PictureInfo[] pictureInfos = buildPictureInfos(feedData.getPictureInfo(), feedData.getOriginalFeed().getPictureInfo(), feedData.getVideo(), false, feedData.getMusic(), feedData.getGiftInfo());
      // Gift feeds show their picture in the left thumb instead of the content area
      if (TextUtils.isEmpty(feedData.getGiftInfo().giftUrl1))
        bindContent(feedData, feedView.getContent(), displayType, pictureInfos);
      else
        bindContent(feedData, feedView.getContent(), displayType, null);
      new CellLeftThumb();
      CellLeftThumb cellLeftThumb;
      // The feed's own left thumb is used unless it is in its default state; then the original
      // feed's thumb is used. On gift feeds, bindLeftThumb changes the chosen model object itself.
      if (!feedData.getLeftThumb().isDefaultState)
        cellLeftThumb = feedData.getLeftThumb();
      else
        cellLeftThumb = feedData.getOriginalFeed().getLeftThumb();
      bindLeftThumb(feedData, feedView.getLeftThumb(), cellLeftThumb, true, pictureInfos);
      bindTitle(feedView.getTitle(), feedData, flag, false, false, false, true);
      bindComments(index, feedView.getComment(), feedData, context);
      QZLog.d("MyFeedView", "=====================");
      QZLog.d("MyFeedView", "cellLeftThumb summary:" + cellLeftThumb.summary);
      QZLog.d("MyFeedView", "cellSummary summary:" + feedData.getSummaryInfo().summary);
      // The tail is shown only for a non-empty refer text. Otherwise it is set to GONE.
      if ((feedData.getReferInfo() != null) && (!TextUtils.isEmpty(feedData.getReferInfo().text)))
      {
        QZLog.d("MyFeedView", "refer:" + feedData.getReferInfo().text);
        feedView.setThoseYearsTail(feedData.getReferInfo().text);
        TextView tailView = feedView.getTailTextView();
        if (tailView != null)
        {
          // The tail is hidden explicitly so a recycled
          // view does not keep a previous feed's tail.
          tailView.setVisibility(View.VISIBLE);
          QZLog.d("MyFeedView", "refer visible");
        }
      }
      else
      {
        TextView tailView = feedView.getTailTextView();
        if (tailView != null)
        {
          tailView.setVisibility(View.GONE);
          QZLog.d("MyFeedView", "refer gone");
        }
      }
      QZLog.d("MyFeedView", "=====================");
      // Called last, after every part is bound, so visibility reflects the final state.
      feedView.updateVisibility();
    }
  }
}
