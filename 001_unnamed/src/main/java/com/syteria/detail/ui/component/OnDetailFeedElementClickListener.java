/*
 * Routes taps and long presses on the parts of a feed detail screen to actions: opening albums,
 * picture viewers, profiles, URLs, reply panels, video playback, follow requests and click
 * reports. The framework calls onFeedElementClick or onFeedElementLongClick with a FeedElement,
 * and each switch hands off to one handler. Most handlers read the feedData field, which is taken
 * from the detail service's current feed at construction and can be replaced through setFeedData.
 * playVideo, onSummaryLongClick, onReplyButtonClick and onActionButtonClick instead fetch the
 * current feed again from the activity. A follow on a forwarded feed's original also writes the
 * new state back into the activity's feed view through updateFollowState.
 */
package com.syteria.detail.ui.component;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syteria.album.business.QZoneAlbumUtil;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.commoncode.module.videorecommend.ui.QzoneVideoRecommendActivity;
import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.detail2.controller.BusinessRequestController;
import com.syteria.feed.business.model.ViewFeedPhotoData;
import com.syteria.feed.utils.QZoneFeedUtil;
import com.syteria.feed.utils.UGCPrivType;
import com.syteria.network.report.ClickReport;
import com.syteria.personalize.business.FeedSkinData;
import com.syteria.personalize.business.FeedSkinDataManager;
import com.syteria.preview.PictureViewerFactory;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellLeftThumb;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.CellReferInfo;
import com.syteria.proxy.feedcomponent.model.ClickedComment;
import com.syteria.proxy.feedcomponent.model.ClickedLink;
import com.syteria.proxy.feedcomponent.model.ClickedPicture;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.proxy.feedcomponent.model.Reply;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.proxy.feedcomponent.ui.AbsFeedView;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.ui.FeedVideoHelper;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;
import com.syteria.proxy.feedcomponent.ui.VideoControl;
import com.syteria.util.QZLog;
import com.syteria.util.RedBonusUtil;
import com.syteria.util.ToastUtil;
import com.syteria.util.jump.QZoneJumpExternalManager;
import com.syteria.util.jump.QZoneJumpInternalManager;
import com.syteria.util.jump.QZoneJumpUrlManager;
import com.syteria.util.scheme.QZoneSchemeManager;
import com.syteria.widget.util.DialogUtils;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;
import com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfo;
import com.syteria.proxy.feedcomponent.adapter.VideoPlaybackReportInfo;

import common.config.service.QzoneConfig;

import cooperation.qzone.QZoneClickReport;
import cooperation.qzone.util.NetworkState;

import java.net.URLEncoder;
import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.FeedElementTextOperater;

public class OnDetailFeedElementClickListener
  implements OnFeedElementClickListener
{
  public static final String TAG = "OnDetailFeedElementClickListener";
  /**
   * Static and volatile, so one value is shared by every listener instance and a write is visible
   * to other threads; playVideo stores the detail service's current feed here just before it
   * launches the recommend activity.
   */
  public static volatile BusinessFeedData pendingVideoFeed;
  /**
   * The detail screen every handler acts on; onFeedElementClick does nothing at all when this is
   * null.
   */
  public QzoneDetailActivity activity;
  /**
   * Package-private feed that most handlers read; it can differ from the detail service's current
   * feed once setFeedData has replaced it.
   */
  BusinessFeedData feedData;

  public OnDetailFeedElementClickListener(QzoneDetailActivity activity)
  {
    // Both checks only reference the MobileQQ class when the flag is set and discard the result.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
    this.activity = activity;
    // The detail service must already exist when the listener is built; a null current feed leaves
    // feedData null, which most handlers check before use.
    this.feedData = activity.getDetailServiceInstance().getCurrentFeed();
  }

  /**
   * Affects only later clicks; it does not touch pendingVideoFeed or the bound view.
   */
  public void setFeedData(BusinessFeedData feedData)
  {
    this.feedData = feedData;
  }

  /**
   * A non-empty operation download URL wins: it is opened with "&acttype=41" appended and an ad
   * click is reported with the recommendation cookie. Only when that URL is empty does the video
   * remark fallback apply. For example, downloadUrl "x?a=1" opens "x?a=1&acttype=41".
   */
  protected void onAdvGetMoreClick()
  {
    if (this.feedData != null)
    {
      String str = this.feedData.getOperationInfo().downloadUrl;
      if (!TextUtils.isEmpty(str))
      {
        QZoneSchemeManager.openScheme(str + "&acttype=41", this.activity, null);
        QZoneWriteOperationService.getInstance().reportAdvClick(this.feedData.getOperationInfo().recommCookie, 17, 0, 0, null, 0, 0, true, false, null, null);
      }
      else if ((this.feedData.getVideoInfo() != null) && (this.feedData.getVideoInfo().videoRemark != null))
      {
        VideoInfo.VideoRemark localVideoRemark = this.feedData.getVideoInfo().videoRemark;
        // Only action type 2 opens the remark's action URL; any other type does nothing, the same
        // rule onVideoRemarkClick applies.
        if (2 == localVideoRemark.actiontype) {
          QZoneSchemeManager.openScheme(localVideoRemark.actionurl, this.activity, null);
        }
      }
    }
  }

  /**
   * The view is ignored; the text operater supplied by the text cell drives the menu.
   */
  public void onRichTextLongClick(View view, CellTextView.OnTextOperater operater)
  {
    DialogUtils.showTextMenu(this.activity, operater);
  }

  private void openReferInfo(CellReferInfo referInfo)
  {
    // A null refer info is ignored without any message.
    if (referInfo != null) {
      BusinessRequestController.openReferInfo(this.activity, referInfo);
    }
  }

  /**
   * The video info comes from feedData and falls back to the forwarded original's video when the
   * feed has none. When recommend play is allowed and the feed is not a video ad, playback moves
   * to the recommend activity. Otherwise the video plays here, and ad feeds also pass their
   * download URL and feed.
   */
  private void playVideo(VideoPlayInfo playInfo)
  {
    // This current feed, not feedData, is what gets stored in pendingVideoFeed.
    BusinessFeedData currentFeed = this.activity.getDetailServiceInstance().getCurrentFeed();
    VideoInfo localVideoInfo = this.feedData.getVideoInfo();
    if ((localVideoInfo == null) && (this.feedData.getOriginalInfo() != null)) {
      localVideoInfo = this.feedData.getOriginalInfo().getVideoInfo();
    }
    if ((QzoneVideoRecommendActivity.isVideoPlayAllowed()) && (!this.feedData.getFeedCommInfo().isVideoAdv()))
    {
      // The floating window player is closed before the shared field is set and the recommend
      // activity starts.
      QzoneVideoWindowPlayManager.closeWindowPlay();
      pendingVideoFeed = currentFeed;
      QzoneVideoRecommendActivity.launchFeedDetail(this.activity, 1, 0, new BusinessFeedData());
      return;
    }
    // The shared video manager gets an empty play list before inline playback starts.
    BaseVideoManager.getInstance().setPlayList(new ArrayList());
    new VideoPlaybackReportInfo();
    if (this.feedData.getFeedCommInfo().isVideoAdv())
    {
      // Only the ad branch passes the operation download URL and the feed itself; the non-ad call
      // below passes neither.
      FeedVideoHelper.playFeedVideo(this.activity, localVideoInfo, null, 0, this.feedData.getOperationInfo().downloadUrl, this.feedData);
      return;
    }
    FeedVideoHelper.playFeedVideo(this.activity, localVideoInfo, null, 0, null);
  }

  /**
   * Data of any type other than ClickedPicture is ignored. A single picture whose album passes
   * isAlbumAvailable opens that album, with albumFlag selecting the forwarded original. Any other
   * picture opens the feed's picture viewer at the clicked index. For example, a single picture
   * with albumFlag false and an accessible album leads to openAlbum(true, false).
   */
  public void onPhotoClick(Object data)
  {
    if ((data != null) && ((data instanceof ClickedPicture)))
    {
      ClickedPicture localClickedPicture = (ClickedPicture)data;
      if ((localClickedPicture.isSingle()) && (isAlbumAvailable(localClickedPicture.albumFlag)))
      {
        openAlbum(true, localClickedPicture.albumFlag);
        return;
      }
      BusinessRequestController.getInstance().openPictureViewer(this.activity, this.feedData, localClickedPicture.getPicIndex(), localClickedPicture.getAlbumFlag());
    }
  }

  /**
   * Toggles the follow state: the request always carries the negation of the current isFollowed. A
   * null feed returns silently, and a missing network shows a toast without sending anything. Only
   * the followOriginal branch uses the fixed report type 10, updates the bound view at once and
   * sends click report "462".
   */
  protected void followFeedUser(BusinessFeedData feed, boolean followOriginal)
  {
    if (feed == null) {
      return;
    }
    if (!NetworkState.isAvailable())
    {
      ToastUtil.show(2131564216);
      return;
    }
    // The report type computed here is used only by the non-original branch at the end.
    int j = QZoneBaseFeedActivity.getFeedReportType(feed);
    if (followOriginal)
    {
      // The original is used without a null check, so this branch needs a forwarded feed.
      BusinessFeedData originalFeed = feed.getOriginalInfo();
      QZoneWriteOperationService.getInstance().follow(originalFeed.getUser().uin, !originalFeed.getFeedCommInfo().isFollowed, 10, this.activity.getHandler(), originalFeed.getFeedCommInfo().feedKey, 0, originalFeed.getFeedCommInfo().needAdvReport(), originalFeed.getOperationInfo().recommCookie, originalFeed.getFeedCommInfo().isInstalled, feed, followOriginal);
      // The report on the next line reads isFollowed after this call, which may already have
      // flipped it if the view's feed holds this same original object.
      updateFollowState(originalFeed.getUser().uin, !originalFeed.getFeedCommInfo().isFollowed);
      ClickReport.report("462", originalFeed.getFeedCommInfo().isFollowed ? "3" : "2", "1", true);
      return;
    }
    QZoneWriteOperationService.getInstance().follow(feed.getUser().uin, !feed.getFeedCommInfo().isFollowed, j, this.activity.getHandler(), feed.getFeedCommInfo().feedKey, 0, feed.getFeedCommInfo().needAdvReport(), feed.getOperationInfo().recommCookie, feed.getFeedCommInfo().isInstalled, feed, followOriginal);
  }

  /**
   * Returns false when the chosen feed is null, for example when useOriginal is true and there is
   * no forwarded original. Otherwise it builds an album tag from the picture info and lets the
   * album handler decide whether the album is accessible.
   */
  public boolean isAlbumAvailable(boolean useOriginal)
  {
    BusinessFeedData feed = this.feedData;
    if ((useOriginal) && (feed != null)) {
      feed = feed.getOriginalInfo();
    }
    if (feed == null) {
      return false;
    }
    CellPictureInfo localCellPictureInfo = feed.getPictureInfo();
    // The anonymity value is normalised the same way openAlbum does it, so the checked tag and the
    // opened tag agree on that field.
    int i = QZoneAlbumUtil.normalizeType(localCellPictureInfo.anonymity);
    FeedDetailFeedInfo.AlbumInfoTag localAlbumInfoTag = new FeedDetailFeedInfo.AlbumInfoTag();
    localAlbumInfoTag.albumId = localCellPictureInfo.albumId;
    localAlbumInfoTag.albumName = localCellPictureInfo.albumName;
    localAlbumInfoTag.ownerUin = localCellPictureInfo.uin;
    localAlbumInfoTag.anonymity = i;
    return BusinessRequestController.isAlbumAccessible(BusinessRequestController.getInstance().albumHandler, localAlbumInfoTag);
  }

  // useOriginal selects the forwarded feed's original picture info
  private void openAlbum(boolean fromPhoto, boolean useOriginal)
  {
    // A null feed, or a missing original when useOriginal is true, makes this a no-op. fromPhoto
    // is passed on boxed as a Boolean.
    BusinessFeedData feed = this.feedData;
    if ((useOriginal) && (feed != null)) {
      feed = feed.getOriginalInfo();
    }
    if (feed != null)
    {
      CellPictureInfo localCellPictureInfo = feed.getPictureInfo();
      int i = QZoneAlbumUtil.normalizeType(localCellPictureInfo.anonymity);
      FeedDetailFeedInfo.AlbumInfoTag localAlbumInfoTag = new FeedDetailFeedInfo.AlbumInfoTag();
      localAlbumInfoTag.albumId = localCellPictureInfo.albumId;
      localAlbumInfoTag.albumName = localCellPictureInfo.albumName;
      localAlbumInfoTag.ownerUin = localCellPictureInfo.uin;
      localAlbumInfoTag.anonymity = i;
      // Only this tag copies individualAlbum; the tag built in isAlbumAvailable leaves it unset.
      localAlbumInfoTag.individualAlbum = localCellPictureInfo.individualAlbum;
      BusinessRequestController.openAlbumDetail(this.activity, BusinessRequestController.getInstance().albumHandler, localAlbumInfoTag, Boolean.valueOf(fromPhoto));
    }
  }

  /**
   * Handles only summary and rich-text long clicks, yet returns true for every element, handled or
   * not.
   */
  @Override
  public boolean onFeedElementLongClick(FeedElement element, Object data, View view, CellTextView.OnTextOperater operater)
  {
    switch (element)
    {
    case SUMMARY:
      onSummaryLongClick(view);
      break;
    case RICH_TEXT_LONG_CLICKED:
      onRichTextLongClick(view, operater);
      break;
    default:
      break;
    }
    return true;
  }

  protected void onVideoRemarkClick()
  {
    // All three links of the chain must be non-null before the remark is read.
    if ((this.feedData != null) && (this.feedData.getVideoInfo() != null) && (this.feedData.getVideoInfo().videoRemark != null))
    {
      VideoInfo.VideoRemark localVideoRemark = this.feedData.getVideoInfo().videoRemark;
      if (2 == localVideoRemark.actiontype) {
        QZoneSchemeManager.openScheme(localVideoRemark.actionurl, this.activity, null);
      }
    }
  }

  /**
   * Uses the forwarded original's summary when isViewAttached(view) is true and the current feed
   * has an original. Otherwise it uses the current feed's own summary. The text is null when the
   * chosen feed has no CellSummaryV2. The current feed must not be null here.
   */
  public void onSummaryLongClick(View view)
  {
    BusinessFeedData currentFeed = this.activity.getDetailServiceInstance().getCurrentFeed();
    String str;
    if ((FeedComponentProxy.INSTANCE.getUiInterface().isViewAttached(view)) && (currentFeed.getOriginalInfo() != null))
    {
      if (currentFeed.getOriginalInfo().getCellSummaryV2() != null) {
        str = currentFeed.getOriginalInfo().getCellSummaryV2().summary;
      } else {
        str = null;
      }
    }
    else if (currentFeed.getCellSummaryV2() != null) {
      str = currentFeed.getCellSummaryV2().summary;
    } else {
      str = null;
    }
    // The operater gets this listener and the chosen text, which may be null, and the menu is
    // shown for it.
    FeedElementTextOperater localFeedElementTextOperater = new FeedElementTextOperater(this, str);
    DialogUtils.showTextMenu(this.activity, localFeedElementTextOperater);
  }

  private void onAutoVideoFlow(Object data)
  {
    // Ignored unless feedData is set and data is a VideoControl.
    if ((this.feedData == null) || (data == null) || (!(data instanceof VideoControl))) {
      return;
    }
    FeedEnv.handleVideoFlow(this.activity, (VideoControl)data);
  }

  /**
   * For activity appId 334 this acts like the comment button. Otherwise data must be a Bundle
   * whose "position" is the comment index and whose optional "reply_pos" picks a reply. For
   * example, with 3 comments a position of 3 returns early because 3 > 2. Position 1 without
   * "reply_pos" opens the panel for comment 1 with no reply.
   */
  protected void onReplyButtonClick(View view, Object data)
  {
    Reply localReply = null;
    if (this.activity.appId == 334)
    {
      onCommentButtonClick();
      return;
    }
    Bundle localBundle = (Bundle)data;
    int i = localBundle.getInt("position");
    if (localBundle.getInt("position") == 1) {}
    // -1 is the default and means "no reply chosen".
    int k = localBundle.getInt("reply_pos", -1);
    // The bounds check runs only when the comment list exists; with a null list the panel opens
    // with no comment.
    if ((this.activity.getDetailServiceInstance().getCurrentFeed().getCommentInfo().comments != null) && (i > this.activity.getDetailServiceInstance().getCurrentFeed().getCommentInfo().comments.size() - 1)) {
      return;
    }
    Comment localComment = null;
    if (this.activity.getDetailServiceInstance().getCurrentFeed().getCommentInfo().comments != null) {
      localComment = this.activity.getDetailServiceInstance().getCurrentFeed().getCommentInfo().comments.get(i);
    }
    // A reply is looked up only when an index was given and the comment has a reply list.
    if ((k != -1) && (localComment != null) && (localComment.replies != null)) {
      localReply = (Reply) localComment.replies.get(k);
    }
    // The last argument marks the entry point: 100 here, 101 for comment item clicks and 1 for
    // reply item clicks.
    this.activity.showReplyPanel(view, localComment, localReply, i, 100);
  }

  /**
   * Always opens the feed's own album, never the original's, with fromPhoto false.
   */
  protected void onRemarkClick()
  {
    if (this.feedData != null) {
      openAlbum(false, false);
    }
  }

  private void onForwardClick(View view)
  {
    // Forwarding uses the activity's "more" menu anchored on the tapped view.
    this.activity.onMoreClick(view);
  }

  /**
   * Data may be a User, which opens that user's profile, or a Long uin, which opens that user's
   * home; any other type is ignored.
   */
  private void onFriendNicknameClick(Object data)
  {
    if ((data instanceof User)) {
      BusinessRequestController.getInstance().openUserProfile((User)data);
    } else if ((data instanceof Long)) {
      BusinessRequestController.openUserHome(this.activity, ((Long)data).longValue());
    }
  }

  /**
   * The URL template comes from config under "H5Url"/"LikeListPage", with a built-in default.
   * "{unikey}" is replaced by the feed's orgLikeKey, and is left in place when that key is null.
   * "{uin}" is replaced by the logged-in uin. Nothing opens when the template is empty or feedData
   * is null.
   */
  public void openPraiseList()
  {
    String str = QzoneConfig.getInstance().getString("H5Url", "LikeListPage", "http://h5.qzone.qq.com/like/list/{unikey}/{uin}/likelist?_wv=2098179&_proxy=1");
    if ((!TextUtils.isEmpty(str)) && (this.feedData != null))
    {
      if (str.contains("{unikey}"))
      {
        String str2 = this.feedData.getFeedCommInfo().orgLikeKey;
        if (str2 != null)
        {
          String str1 = str2;
          if (str2.startsWith("http://")) {
            str1 = URLEncoder.encode(str2);
          }
          str = str.replace("{unikey}", str1);
        }
      }
      if (str.contains("{uin}")) {
        str = str.replace("{uin}", String.valueOf(LoginData.getInstance().getUin()));
      }
      QZoneSchemeManager.openScheme(str, this.activity, null);
    }
  }

  /**
   * Comment photos are shown straight from the data's own picture list. A comment photo with no
   * picture list does nothing. Photos from any other source open the feed's viewer with albumFlag
   * false.
   */
  private void openPictureViewer(Object data)
  {
    if ((data instanceof ViewFeedPhotoData))
    {
      ViewFeedPhotoData localViewFeedPhotoData = (ViewFeedPhotoData)data;
      if (localViewFeedPhotoData.photoSource == ViewFeedPhotoData.FROM_COMMENT)
      {
        if ((localViewFeedPhotoData.pictureInfo != null) && (localViewFeedPhotoData.pictureInfo.pictures != null)) {
          PictureViewerFactory.showMultiPictureViewer(this.activity, localViewFeedPhotoData.pictureInfo.pictures, null, localViewFeedPhotoData.photoIndex);
        }
        return;
      }
      BusinessRequestController.getInstance().openPictureViewer(this.activity, this.feedData, localViewFeedPhotoData.photoIndex, false);
    }
  }

  protected void onContentClick()
  {
    BusinessRequestController.getInstance().openFeedDefault(this.activity, this.feedData);
  }

  private void onUrlClick(Object data)
  {
    // The click is reported as action 3 before the jump is handled.
    if ((data instanceof ClickedLink))
    {
      BusinessRequestController.reportAction(this.feedData, 3, 0, 0);
      BusinessRequestController.handleJumpUrl(this.activity, this.feedData, ((ClickedLink)data).getUrl(), ((ClickedLink)data).getType());
    }
  }

  protected void onCommentButtonClick()
  {
    this.activity.onReplyToFeed();
  }

  /**
   * Only Long data is handled. A non-zero uin opens the profile of feedData's author, not of the
   * passed uin. A zero uin asks resolveAction with the avatar source, and its result becomes the
   * report subtype. Action 1 is reported in both cases. For example, data 0L reports (1,
   * resolveAction result); data 5L reports (1, 0).
   */
  private void onUserAvatarClick(Object data)
  {
    if ((data instanceof Long))
    {
      int i = 0;
      if (((Long)data).longValue() != 0L)
      {
        if (this.feedData != null) {
          BusinessRequestController.getInstance().openUserProfile(this.feedData.getUser());
        }
      }
      else {
        i = BusinessRequestController.getInstance().resolveAction(this.feedData, 0, QZoneBaseFeedActivity.CLICK_SOURCE_AVATAR, null);
      }
      BusinessRequestController.reportAction(this.feedData, 1, i, 0);
    }
  }

  private void onPermissionClick()
  {
    // Needs feedData, its common info, a non-empty ugcRightKey and permission info; otherwise it
    // returns silently.
    if ((this.feedData == null) || (this.feedData.getFeedCommInfo() == null) || (TextUtils.isEmpty(this.feedData.getFeedCommInfo().ugcRightKey)) || (this.feedData.getPermissionInfoV2() == null)) {
      return;
    }
    String str = this.feedData.getFeedCommInfo().ugcRightKey;
    // The visit permission is converted from its protocol value, and unsupported types open
    // nothing.
    int i = UGCPrivType.fromProtoPrivType(this.feedData.getPermissionInfoV2().permission_visit);
    if (UGCPrivType.isSupported(i))
    {
      int j = this.feedData.getFeedCommInfo().appId;
      QZoneFeedUtil.openFeedPermission(this.activity, str, i, j);
    }
  }

  /**
   * Like the avatar handler, but a business-recommend feed always goes through resolveAction, even
   * for a non-zero uin. When a profile opens instead, the cell's own actionType is reported. For
   * example, uin 5 on a normal feed reports (2, actionType), while on a business-recommend feed it
   * reports (2, resolveAction result).
   */
  private void onUserNicknameClick(Object data)
  {
    if ((data instanceof Long))
    {
      int i;
      boolean isBizRecommend;
      if ((this.feedData != null) && (this.feedData.getCellUserInfo() != null))
      {
        i = this.feedData.getCellUserInfo().actionType;
        isBizRecommend = this.feedData.getFeedCommInfo().isBizRecomFeeds();
      }
      else
      {
        isBizRecommend = false;
        i = 0;
      }
      if ((((Long)data).longValue() != 0L) && (!isBizRecommend))
      {
        if (this.feedData != null) {
          BusinessRequestController.getInstance().openUserProfile(this.feedData.getUser());
        }
      }
      else {
        i = BusinessRequestController.getInstance().resolveAction(this.feedData, 0, QZoneBaseFeedActivity.CLICK_SOURCE_NICKNAME, null);
      }
      BusinessRequestController.reportAction(this.feedData, 2, i, 0);
    }
  }

  private void onVisitClick()
  {
    if (this.feedData != null)
    {
      // Jumping through the main scheme is preferred whenever it is available; the URL jump is the
      // fallback.
      if (QZoneJumpExternalManager.canJumpByMainScheme(this.activity))
      {
        QZoneJumpExternalManager.jumpToFeedVisitor(this.activity, this.feedData, false);
        return;
      }
      QZoneJumpUrlManager.jumpToFeedUrl(this.activity, this.feedData, false);
    }
  }

  /**
   * Reports "411" only for medal states 2 and 3, each with its own subtype. The medal's jump URL
   * is opened for every state once the user and medal exist.
   */
  private void onMedalClick()
  {
    if ((this.feedData == null) || (this.feedData.getUser() == null) || (this.feedData.getUser().medal == null)) {
      return;
    }
    if (this.feedData.getUser().medal.medalState == 2) {
      ClickReport.report("411", "2", "1");
    } else if (this.feedData.getUser().medal.medalState == 3) {
      ClickReport.report("411", "2", "2");
    }
    QZoneSchemeManager.openScheme(this.feedData.getUser().medal.jumpUrl, this.activity, null);
  }

  private void onActionButtonClick()
  {
    // Uses the detail service's current feed rather than feedData.
    BusinessRequestController.getInstance().openRecommendFeed(this.activity.getDetailServiceInstance().getCurrentFeed(), 0, QZoneBaseFeedActivity.CLICK_SOURCE_RECOMMEND);
  }

  private void onAutoVideoClick()
  {
    // Only reports action 17; playback itself is handled elsewhere.
    if (this.feedData != null) {
      BusinessRequestController.reportAction(this.feedData, 17, 0, 0);
    }
  }

  /**
   * Skin id 380 opens the music page from that user's skin data, and nothing happens when there is
   * none. Every other skin jumps to the habit URL with "shuo". feedData and its user must not be
   * null.
   */
  private void onHabitedAreaClick()
  {
    if (FeedEnv.getSkinId(this.feedData.getUser().uin) != 380)
    {
      String str = FeedEnv.getHabitUrl(this.feedData.getUser().uin);
      QZoneJumpUrlManager.jumpToUrl(this.activity, str, "shuo", this.feedData.getUser().uin);
      return;
    }
    FeedSkinData localFeedSkinData = FeedSkinDataManager.getInstance().getSkinData(this.feedData.getUser().uin);
    if (localFeedSkinData != null) {
      QZoneSchemeManager.openScheme(localFeedSkinData.musicH5Url, this.activity, "");
    }
  }

  private void onOpenVisitorClick()
  {
    this.activity.openJumpUrl();
  }

  private void onDeleteClick()
  {
    this.activity.showDeleteMenu();
  }

  private void onPraiseClick()
  {
    this.activity.likeFeed(this.feedData);
  }

  private void jumpInternal()
  {
    QZoneJumpUrlManager.jump(this.activity);
  }

  /**
   * The view's tag must be a ClickedComment whose reply has a reply user, otherwise it is only
   * logged. The index is unboxed, so the data must be a non-null Integer.
   */
  private void onReplyClick(View view, Integer commentIndex)
  {
    ClickedComment localClickedComment = (ClickedComment)view.getTag();
    if ((localClickedComment != null) && (localClickedComment.getReply() != null) && (localClickedComment.getReply().replyUser != null))
    {
      this.activity.showReplyPanel(view, localClickedComment.getComment(), localClickedComment.getReply(), commentIndex.intValue(), 1);
      return;
    }
    QZLog.log("OnDetailFeedElementClickListener", "reply is null!!");
  }

  private void onReplyLongClick(View view)
  {
    // Uses the same tag checks as a reply click, but shows the operation menu instead of the reply
    // panel.
    ClickedComment localClickedComment = (ClickedComment)view.getTag();
    if ((localClickedComment != null) && (localClickedComment.getReply() != null) && (localClickedComment.getReply().replyUser != null))
    {
      this.activity.showReplyOperations(localClickedComment.getComment(), localClickedComment.getReply(), localClickedComment);
      return;
    }
    QZLog.log("OnDetailFeedElementClickListener", "reply is null!! long click");
  }

  /**
   * The two-argument Bundle.getString needs API 12. An empty redirect URL opens nothing, and a
   * missing "videoType" reads as 0.
   */
  @TargetApi(12)
  private void onVideoClick(Bundle bundle)
  {
    String str = bundle.getString("redirectUrl", "");
    if (!TextUtils.isEmpty(str))
    {
      int i = bundle.getInt("videoType");
      BusinessRequestController.openVideo(this.activity, str, i);
    }
  }

  /**
   * The tag must hold a comment with a user. Fake comments are logged and ignored, and the data is
   * the comment index as an Integer.
   */
  protected void onCommentClick(View view, Object data)
  {
    ClickedComment localClickedComment = (ClickedComment)view.getTag();
    if ((localClickedComment != null) && (localClickedComment.getComment() != null) && (localClickedComment.getComment().user != null))
    {
      if (localClickedComment.getComment().isFake)
      {
        QZLog.log("OnDetailFeedElementClickListener", "facke comment clicked");
        return;
      }
      this.activity.showReplyPanel(view, localClickedComment.getComment(), localClickedComment.getReply(), ((Integer)data).intValue(), 101);
      return;
    }
    QZLog.log("OnDetailFeedElementClickListener", "comment is null!! click");
  }

  protected void onCommentLongClick(View view)
  {
    ClickedComment localClickedComment = (ClickedComment)view.getTag();
    // The view must also be a CellTextView, because its text operater feeds the operations menu.
    if ((localClickedComment != null) && (localClickedComment.getComment() != null) && (localClickedComment.getComment().user != null) && ((view instanceof CellTextView)))
    {
      this.activity.showCommentOperations(localClickedComment.getComment(), ((CellTextView)view).getOnTextOperater());
      return;
    }
    QZLog.log("OnDetailFeedElementClickListener", "comment is null!! long click");
  }

  /**
   * Elements whose handlers cast data directly, such as VIDEO, AUTO_VIDEO, REPLY_ITEM, REFER and
   * the thumb cases, throw ClassCastException on mismatched data. Handlers that use instanceof
   * simply ignore such data. Unlisted elements fall through to default and do nothing.
   */
  @Override
  public void onFeedElementClick(View view, FeedElement element, int position, Object data)
  {
    if (this.activity == null) {
      return;
    }
    switch (element)
    {
    case CONTENT:
      onContentClick();
      break;
    case COMMENT_BUTTON:
      onCommentButtonClick();
      break;
    case COMMENT_ITEM:
      onCommentClick(view, data);
      break;
    case COMMENT_LONG_CLICK:
      onCommentLongClick(view);
      break;
    case REPLY_ITEM:
      onReplyClick(view, (Integer)data);
      break;
    case REPLY_LONG_CLICK:
      onReplyLongClick(view);
      break;
    case REPLY_BUTTON:
      onReplyButtonClick(view, data);
      break;
    case FORWARD_BUTTON:
      onForwardClick(view);
      break;
    case PRAISE_BUTTON:
      onPraiseClick();
      break;
    case DELETE_BUTTON:
      onDeleteClick();
      break;
    case VIDEO:
      onVideoClick((Bundle)data);
      break;
    case AUTO_VIDEO:
      playVideo((VideoPlayInfo)data);
      break;
    case AUTO_VIDEO_CLICK:
      onAutoVideoClick();
      break;
    case AUTO_VIDEO_FLOW:
      onAutoVideoFlow(data);
      break;
    case CONTENT_EXTERNAL_URL_CLICK:
    // Both link kinds share one handler.
    case URL:
      onUrlClick(data);
      break;
    case USER_AVATAR:
      onUserAvatarClick(data);
      break;
    case USER_NICKNAME:
      onUserNicknameClick(data);
      break;
    case FRIEND_NICKNAME:
      onFriendNicknameClick(data);
      break;
    case OPEN_VISITOR:
      onOpenVisitorClick();
      break;
    case VISIT:
      onVisitClick();
      break;
    case REDPOCKET_LIST:
      RedBonusUtil.openRedBonusList(this.activity, this.feedData, "3");
      break;
    case PRAISE_LIST:
      openPraiseList();
      break;
    case OPEN_PICTURE_VIEWER:
      openPictureViewer(data);
      break;
    case PHOTO:
      onPhotoClick(data);
      break;
    case REFER:
      openReferInfo((CellReferInfo)data);
      break;
    case ACTION_BUTTON:
      onActionButtonClick();
      break;
    case HABITED_AREA:
      onHabitedAreaClick();
      break;
    case LEFT_THUMB_PIC:
      BusinessRequestController.getInstance().handleThumbClick(this.activity, (CellLeftThumb)data);
      break;
    case LEFT_THUMB:
      BusinessRequestController.getInstance().handleThumbAction(this.activity, (CellLeftThumb)data);
      break;
    case LBS_INFO:
      // Reads feedData directly, so it must be set for this element.
      BusinessRequestController.openLbsInfo(this.activity, this.feedData.getLbsInfoV2());
      break;
    case STANDALONE_ICON:
      onMedalClick();
      break;
    case STAR_VIP_ICON:
      FeedEnv.openStarVip(this.activity);
      break;
    case YELLOW_VIP_ICON:
      FeedEnv.openYellowVip(this.activity, this.feedData);
      break;
    case LOVER_ZONE_ICON:
      FeedEnv.openLoverZone(this.activity, this.feedData);
      break;
    case PERMISSION:
      onPermissionClick();
      break;
    case REMARK:
      onRemarkClick();
      break;
    case VIDEO_REMARK:
      onVideoRemarkClick();
      break;
    case AUTO_VIDEO_ADV_GET_MORE:
      onAdvGetMoreClick();
      break;
    case FORWARD_LIKE_FOLLOW:
      // This element always follows the forwarded original, so only this path updates the view
      // immediately.
      followFeedUser(this.feedData, true);
      break;
    case DETAIL_WIDGET_ENTER_HOST_SPACE_CLICK:
    {
      // A User is routed through the avatar handler with its uin; a non-zero uin there opens
      // feedData's author profile.
      if ((data instanceof User)) {
        onUserAvatarClick(Long.valueOf(((User)data).uin));
      }
      // The report depends on jumpType: 0 sends "463"/"2" with extra "2", 1 sends extra "1", and
      // any other value sends nothing.
      int i = this.activity.jumpType;
      if (i == 0)
      {
        QZoneClickReport.ReportInfo localReportInfo = new QZoneClickReport.ReportInfo();
        localReportInfo.reportId = "463";
        localReportInfo.actionType = "2";
        localReportInfo.extra = "2";
        ClickReport.report(localReportInfo);
        break;
      }
      if (i == 1)
      {
        QZoneClickReport.ReportInfo localReportInfo = new QZoneClickReport.ReportInfo();
        localReportInfo.reportId = "463";
        localReportInfo.actionType = "2";
        localReportInfo.extra = "1";
        ClickReport.report(localReportInfo);
      }
      break;
    }
    case DETAIL_WIDGET_ENTER_HOST_SPACE_EXPOSE:
    {
      // Same mapping as the click case, but with action "1" for exposure.
      int i = this.activity.jumpType;
      if (i == 0)
      {
        QZoneClickReport.ReportInfo localReportInfo = new QZoneClickReport.ReportInfo();
        localReportInfo.reportId = "463";
        localReportInfo.actionType = "1";
        localReportInfo.extra = "2";
        ClickReport.report(localReportInfo);
        break;
      }
      if (i == 1)
      {
        QZoneClickReport.ReportInfo localReportInfo = new QZoneClickReport.ReportInfo();
        localReportInfo.reportId = "463";
        localReportInfo.actionType = "1";
        localReportInfo.extra = "1";
        ClickReport.report(localReportInfo);
      }
      break;
    }
    default:
      break;
    }
  }

  /**
   * Looks at the activity's single feed view. If that view's feed author has the given uin, the
   * feed's own follow flags are updated. Otherwise, if the original's author matches, the
   * original's flags are updated. Either way the view is then rebound. For example, with uin 42,
   * author 7 and original author 42, only the original becomes followed. No match changes nothing.
   */
  protected void updateFollowState(long uin, boolean isFollowed)
  {
    AbsFeedView localAbsFeedView = null;
    if (this.activity != null) {
      localAbsFeedView = this.activity.getViewManager().getFeedView();
    }
    if (localAbsFeedView != null)
    {
      BusinessFeedData feed = localAbsFeedView.feedData;
      if ((feed != null) && (feed.getUser().uin == uin))
      {
        feed.getFeedCommInfo().isFollowed = isFollowed;
        if (feed.getRecommAction() != null) {
          // The recommendation flag stores the same state as an int, 1 for followed and 0 for not.
          feed.getRecommAction().hasFollowed = isFollowed ? 1 : 0;
        }
        localAbsFeedView.bindFeedDataAt(feed, uin, isFollowed);
      }
      else if ((feed != null) && (feed.getOriginalInfoSafe().getUser().uin == uin))
      {
        feed.getOriginalInfoSafe().getFeedCommInfo().isFollowed = isFollowed;
        if (feed.getOriginalInfoSafe().getRecommAction() != null) {
          feed.getOriginalInfoSafe().getRecommAction().hasFollowed = isFollowed ? 1 : 0;
        }
        localAbsFeedView.bindFeedDataAt(feed, uin, isFollowed);
      }
    }
  }
}
