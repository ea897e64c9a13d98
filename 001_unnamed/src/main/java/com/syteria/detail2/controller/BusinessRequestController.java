/*
 * Routes taps on the elements of a feed detail screen to the screens they open: user home pages,
 * albums, picture viewers, videos, maps, permission lists, linked apps and web or scheme links. A
 * single shared instance holds the current screen's context, handler, feed and viewing parameters.
 * init must run before events are handled, and reset clears that state, after which
 * handleFeedEvent returns at once. handleFeedEvent checks an event code and the types of its
 * varargs, then calls a helper. Many link paths end in handleJumpUrl, which may report the click,
 * handles two special schemes, and otherwise passes the link to the URL utility.
 */
package com.syteria.detail2.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.syteria.detail.ui.component.FeedDetailFeedInfo;
import com.syteria.common.activities.QzoneAdaptVideoActivity;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.detail2.ui.QzoneFeedElement;
import com.syteria.music.QQMusicManager;
import com.syteria.network.qboss.QBossReportManager;
import com.syteria.permissionsetting.ui.activities.QZoneUGCPermissionUserListActivity;
import com.syteria.plusunion.business.QzonePlusUnionService;
import com.syteria.plusunion.business.model.AppInfo;
import com.syteria.plusunion.ui.QZoneAppIntroActivity;
import com.syteria.preview.PictureViewerFactory;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.IFeedComponentUI;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellFeedCommInfo;
import com.syteria.proxy.feedcomponent.model.CellLbsInfo;
import com.syteria.proxy.feedcomponent.model.CellLeftThumb;
import com.syteria.proxy.feedcomponent.model.CellOperationInfo;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.CellReferInfo;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.util.jump.QZoneJumpExternalManager;
import com.syteria.util.jump.QZoneJumpInternalManager;
import com.syteria.util.jump.QZoneJumpUrlManager;
import com.syteria.common.account.LoginData;
import com.syteria.util.jump.QZoneUrlCommUtils;
import com.tencent.mobileqq.activity.QQBrowserDelegationActivity;
import com.tencent.mobileqq.dating.DatingShareHelper;
import com.tencent.qphone.base.util.BaseApplication;

import cooperation.qzone.model.PhotoParam;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Map;

/**
 * The state is per screen but lives in one shared instance, so a second screen calling init
 * replaces the first screen's context, handler and feed.
 */
public class BusinessRequestController
{
  /**
   * Has the same value that makes openPictureViewer skip showing the viewer when it is stored in
   * viewMode.
   */
  public static final int MODE_SKIP = 2;
  /**
   * Created lazily by getInstance and kept for the life of the process.
   */
  private static BusinessRequestController instance;
  public long ownerUin;
  /**
   * The feed given to init; the thumb handlers and the picture viewer read this feed rather than
   * the data of the tapped element.
   */
  private BusinessFeedData feedData;
  private Context context;
  private Handler handler;
  public boolean isForwarded;
  /**
   * Set once the picture viewer has been opened and cleared only by init, so the viewer opens at
   * most once per init.
   */
  private boolean pictureShown = false;
  public String lloc;
  public String extraInfo;
  public long targetUin;
  public String ugcKey;
  /**
   * When this is 2, openPictureViewer only follows the picture's own action and never opens the
   * viewer.
   */
  public int viewMode;
  /** The screen's handler the album opened from the detail page reports back to (set by init). */
  public Handler albumHandler;

  /**
   * Private, so instances come only from getInstance.
   */
  private BusinessRequestController()
  {
  }

  public static BusinessRequestController getInstance()
  {
    // The null check is done again inside the class lock, so two threads racing here still create
    // only one instance.
    if (instance == null)
      synchronized (BusinessRequestController.class)
      {
        if (instance == null)
          instance = new BusinessRequestController();
      }
    return instance;
  }

  /**
   * Must be called before events are handled. It stores the screen's context and parameters, and
   * both handler and albumHandler get the same handler.
   */
  public void init(Context context, Handler paramHandler, long ownerUin, String ugcKey, boolean isForwarded, int viewMode, String lloc, String extraInfo, long targetUin, BusinessFeedData feedData)
  {
    this.context = context;
    this.ownerUin = ownerUin;
    this.ugcKey = ugcKey;
    this.isForwarded = isForwarded;
    this.viewMode = viewMode;
    this.lloc = lloc;
    this.extraInfo = extraInfo;
    // Clearing this lets the new screen open the picture viewer once.
    this.pictureShown = false;
    this.handler = paramHandler;
    this.albumHandler = paramHandler;
    this.targetUin = targetUin;
    this.feedData = feedData;
  }

  /** Whether the album of a feed's pictures can be opened: it needs its id and its owner. */
  public static boolean isAlbumAccessible(Handler albumHandler, FeedDetailFeedInfo.AlbumInfoTag tag)
  {
    // The handler is not consulted. For example, a tag with albumId "a1" and ownerUin 0 gives
    // false.
    return (tag != null) && (!TextUtils.isEmpty(tag.albumId)) && (tag.ownerUin != null) && (tag.ownerUin.longValue() != 0L);
  }

  /**
   * Opens the photo list of the album of a feed's pictures; fromPhoto tells a tap on a picture from
   * a tap on the remark (the list opens the same way for both).
   */
  public static void openAlbumDetail(Activity activity, Handler albumHandler, FeedDetailFeedInfo.AlbumInfoTag tag, Boolean fromPhoto)
  {
    // Does nothing without an activity, or when the tag lacks an album id or a non-zero owner.
    if ((activity == null) || (!isAlbumAccessible(albumHandler, tag)))
      return;
    // Unlike the album event in handleFeedEvent, this passes the tag's own anonymity and
    // individualAlbum values.
    QZoneJumpInternalManager.openAlbum(activity, tag.albumId, tag.ownerUin, tag.albumName, tag.anonymity, tag.individualAlbum);
  }

  /**
   * A tap on the avatar or name of a feed without a user uin (a recommendation): the user's own
   * link when its action type is 2, else the feed's recommendation. Returns the action type taken,
   * for the report.
   */
  public int resolveAction(BusinessFeedData feed, int index, int source, android.view.View view)
  {
    if ((feed == null) || (this.context == null))
      return 0;
    User user = feed.getUser();
    // Only action type 2 with a non-empty url follows the user's link; any other user falls
    // through to the recommendation path.
    if ((user != null) && (user.actiontype == 2) && (!TextUtils.isEmpty(user.actionurl)))
    {
      handleJumpUrl(this.context, feed, user.actionurl, null);
      return user.actiontype;
    }
    return openRecommendFeed(feed, index, source);
  }

  /**
   * The recommendation's button or action: the operation's url (with its post data when it is
   * posted), else the feed's own default target. Returns the operation's action type.
   */
  public int openRecommendFeed(BusinessFeedData feed, int index, int source)
  {
    if ((feed == null) || (this.context == null))
      return 0;
    CellOperationInfo operation = feed.getOperationInfo();
    if ((operation != null) && (!TextUtils.isEmpty(operation.actionUrl)))
    {
      // Post data is sent only when usePost is 1 and postParams is non-empty; otherwise the link
      // is opened with no post data.
      String post = (operation.usePost == 1) && (!TextUtils.isEmpty(operation.postParams)) ? operation.postParams : null;
      handleJumpUrl(this.context, feed, operation.actionUrl, post);
      return operation.actionType;
    }
    openFeedDefault(this.context, feed);
    // After the default target has been opened, this returns 0 when the feed has no operation
    // info.
    return operation == null ? 0 : operation.actionType;
  }

  public void onFeedEvent(QzoneFeedElement element, int eventCode, Object... args)
  {
  }

  /**
   * Dispatches one tap event. Each case checks the count and types of its varargs and quietly
   * ignores the event when they do not match.
   */
  public void handleFeedEvent(QzoneFeedElement element, int eventCode, Object... args)
  {
    // After reset the context is null, so every event is dropped until init or setContext runs
    // again.
    if ((this.context == null) || (element == null))
      return;
    Context localContext = this.context;
    switch (eventCode)
    {
    case 100:
      // openUserHome ignores uins below 10000 and contexts that are not activities.
      if ((args != null) && (args.length >= 1) && ((args[0] instanceof Long)))
        openUserHome(this.context, ((Long)args[0]).longValue());
      break;
    case 101:
      if ((args != null) && (args.length >= 1) && ((args[0] instanceof String)))
      {
        String str1 = (String)args[0];
        String str2;
        // The optional second argument is both the source of the parsed parameters and the post
        // data passed to handleJumpUrl.
        if (args.length > 1)
          str2 = (String)args[1];
        else
          str2 = null;
        // The parsed "url" parameter decides whether the appointment share flow takes the link
        // before the generic jump.
        Bundle localBundle = QZoneUrlCommUtils.parseParams(str2);
        if (localBundle != null)
        {
          String str4 = localBundle.getString("url");
          // appointment links are handed to the dating share flow when it accepts them
          if ((!TextUtils.isEmpty(str4)) && (str4.startsWith("http://play.example/play/appoint/appointtrans.jsp?"))
              && ((localContext instanceof QzoneDetailActivity))
              && (DatingShareHelper.handleAppointUrl(((QzoneDetailActivity)localContext).getOutActivity(), str4)))
            break;
        }
        // Reached when the link is not an appointment, when the context is not the detail
        // activity, or when the share helper declines it.
        handleJumpUrl(localContext, element.getData(), str1, str2);
      }
      break;
    case 102:
      if ((localContext instanceof Activity))
        QZoneJumpUrlManager.jumpToLink((Activity)localContext);
      break;
    case 103:
      // Events 103 and 115 both send message 24 to the screen's handler, and event 112 sends
      // message 21.
      if (this.handler != null)
        this.handler.sendEmptyMessage(24);
      break;
    case 104:
      if ((localContext instanceof Activity))
        QZoneJumpUrlManager.jumpToPage((Activity)localContext, "list");
      break;
    case 105:
      if ((args != null) && (args.length >= 1) && ((args[0] instanceof CellReferInfo)))
        openReferInfo(localContext, (CellReferInfo)args[0]);
      break;
    case 106:
      // Opens the logged-in user's own home page, passing -1 where openUserHome passes 0.
      if ((localContext instanceof Activity))
        QZoneJumpExternalManager.jumpToUserHome((Activity)localContext, LoginData.getInstance().getUin(), -1);
      break;
    case 107:
      if ((args != null) && (args.length >= 1) && ((args[0] instanceof CellLbsInfo)) && ((localContext instanceof Activity)))
      {
        CellLbsInfo localCellLbsInfo = (CellLbsInfo)args[0];
        QZoneJumpUrlManager.jumpToLocation((Activity)localContext, localCellLbsInfo.getLatitude(), localCellLbsInfo.getLongitude());
      }
      break;
    case 108:
      // openAlbum checks the tag further and returns quietly when the album id is blank or the
      // name is missing.
      if ((args != null) && (args.length != 0) && ((args[0] instanceof FeedDetailFeedInfo.AlbumInfoTag)))
        openAlbum(localContext, this.ugcKey, (FeedDetailFeedInfo.AlbumInfoTag)args[0]);
      break;
    case 109:
      // getOperationInfo gives an empty operation info for a feed that carries none.
      openOperation(localContext, element.getData().getOperationInfo(), element.getData().getOperationInfo().busiParam);
      break;
    case 110:
      // The first argument is the tapped picture's index and the second is the album flag, both
      // passed on to openPictureViewer.
      if ((args != null) && (args.length >= 2) && ((args[0] instanceof Integer)) && ((args[1] instanceof Boolean)))
      {
        int m = ((Integer)args[0]).intValue();
        boolean albumFlag = ((Boolean)args[1]).booleanValue();
        openPictureViewer(localContext, element.getData(), m, albumFlag);
      }
      break;
    case 111:
      // The string is the video link and the integer is its video type; type 3 tries the system
      // player first.
      if ((args != null) && (args.length >= 2) && ((args[0] instanceof String)) && ((args[1] instanceof Integer)))
      {
        String str3 = (String)args[0];
        openVideo(localContext, str3, ((Integer)args[1]).intValue());
      }
      break;
    case 112:
      if (this.handler != null)
        this.handler.sendEmptyMessage(21);
      break;
    case 114:
      // Arguments in order: the permission key, the privacy type and the app id.
      if ((args != null) && (args.length >= 3) && ((args[0] instanceof String)) && ((args[1] instanceof Integer)) && ((args[2] instanceof Integer)))
      {
        String str2 = (String)args[0];
        int j = ((Integer)args[1]).intValue();
        int k = ((Integer)args[2]).intValue();
        openPermissionList(localContext, str2, j, k);
      }
      break;
    case 115:
      if (this.handler != null)
        this.handler.sendEmptyMessage(24);
      break;
    case 116:
      if ((args != null) && (args.length >= 1) && ((args[0] instanceof CellLeftThumb)))
        handleThumbClick(localContext, (CellLeftThumb)args[0]);
      break;
    case 117:
      if ((args != null) && (args.length >= 1) && ((args[0] instanceof CellLeftThumb)))
        handleThumbAction(localContext, (CellLeftThumb)args[0]);
      break;
    default:
      break;
    }
  }

  /**
   * Tells the feed component UI to recycle first, then drops the screen's references. lloc,
   * extraInfo, viewMode and pictureShown are left as they are.
   */
  public void reset()
  {
    FeedComponentProxy.INSTANCE.getUiInterface().onRecycle();
    this.context = null;
    this.ugcKey = null;
    this.isForwarded = false;
    this.handler = null;
    this.albumHandler = null;
    this.targetUin = 0L;
    this.ownerUin = 0L;
    this.feedData = null;
  }

  /** A tap on a user's name or avatar: opens that user's home page from the current screen. */
  public void openUserProfile(com.syteria.proxy.feedcomponent.model.User user)
  {
    if ((user != null) && (this.context != null))
      openUserHome(this.context, user.uin);
  }

  public void setContext(Context context)
  {
    this.context = context;
  }

  /**
   * A thumb with action type 2 and a non-zero pic action id starts music playback by that id. Type
   * 2 without an id follows the thumb's link with its post data. Any other type opens the stored
   * feed's default target.
   */
  public void handleThumbClick(Context paramContext, CellLeftThumb paramCellLeftThumb)
  {
    if ((paramCellLeftThumb.getActionType() == 2) && (paramCellLeftThumb.getPicActionId() != 0L))
    {
      long l = paramCellLeftThumb.getPicActionId();
      Intent localIntent = QQMusicManager.getInstance().getMusicUI().buildPlayIntent(l);
      paramContext.startActivity(localIntent);
      return;
    }
    if (paramCellLeftThumb.getActionType() == 2)
    {
      handleJumpUrl(paramContext, this.feedData, paramCellLeftThumb.getActionUrl(), paramCellLeftThumb.getPostData());
      return;
    }
    openFeedDefault(paramContext, this.feedData);
  }

  /**
   * The checks run in a fixed order, and the first match wins. For example, a thumb with action
   * type 1 and thumb type 24 opens the default target, while action type 5 with thumb type 24
   * plays music.
   */
  public void handleThumbAction(Context paramContext, CellLeftThumb paramCellLeftThumb)
  {
    int i = paramCellLeftThumb.getActionType();
    String str = paramCellLeftThumb.getActionUrl();
    // Type 14 opens the picture viewer on the stored feed at index 0, still subject to the
    // once-per-init rule.
    if (i == 14)
    {
      showPictureViewer(paramContext, this.feedData, 0, false);
      return;
    }
    if (i == 3)
    {
      // Tries the system player for an mp4. If starting it throws, the thumb's link is followed
      // instead.
      try
      {
        Uri localUri = Uri.parse(str);
        Intent localIntent = new Intent("android.intent.action.VIEW");
        localIntent.setDataAndType(localUri, "video/mp4");
        paramContext.startActivity(localIntent);
      }
      catch (Exception localException2)
      {
        handleJumpUrl(paramContext, this.feedData, str, paramCellLeftThumb.getPostData());
      }
      return;
    }
    if (i == 13)
    {
      // Type 13 is not 3, so openVideo sends this straight to the in-app video activity.
      openVideo(paramContext, str, i);
      return;
    }
    if (i == 1)
    {
      openFeedDefault(paramContext, this.feedData);
      return;
    }
    if (i == 0)
    {
      openFeedDefault(paramContext, this.feedData);
      return;
    }
    // Thumb type 24 plays music by pic action id and url, whatever the action type (unless an
    // earlier check matched).
    if (paramCellLeftThumb.getThumbType() == 24)
    {
      QQMusicManager.getInstance().getMusicService().play(paramCellLeftThumb.getPicActionId(), paramCellLeftThumb.getPicActionUrl());
      return;
    }
    // Action types 11 and 20, and empty links, fall back to the default target.
    if ((!TextUtils.isEmpty(str)) && (i != 11) && (i != 20))
    {
      handleJumpUrl(paramContext, this.feedData, str, paramCellLeftThumb.getPostData());
      return;
    }
    openFeedDefault(paramContext, this.feedData);
  }

  /**
   * Follows the left thumb's link, preferring the feed's own thumb over the thumb of the original
   * (forwarded) content.
   */
  public void openFeedDefault(Context paramContext, BusinessFeedData paramBusinessFeedData)
  {
    // Does nothing for feeds of type 6, or when neither the feed nor its original content has a
    // left thumb.
    if ((paramBusinessFeedData.getFeedCommInfo().feedsType == 6) || ((paramBusinessFeedData.getLeftThumb() == null) && ((paramBusinessFeedData.getOriginalInfoSafe() == null) || (paramBusinessFeedData.getOriginalInfoSafe().getLeftThumb() == null))))
      return;
    // Post data is passed only when the thumb reports that it has some.
    if ((paramBusinessFeedData.getLeftThumb() != null) && (!TextUtils.isEmpty(paramBusinessFeedData.getLeftThumb().getActionUrl())))
    {
      if (paramBusinessFeedData.getLeftThumb().hasPostData())
      {
        handleJumpUrl(paramContext, paramBusinessFeedData, paramBusinessFeedData.getLeftThumb().getActionUrl(), paramBusinessFeedData.getLeftThumb().getPostData());
        return;
      }
      handleJumpUrl(paramContext, paramBusinessFeedData, paramBusinessFeedData.getLeftThumb().getActionUrl(), null);
      return;
    }
    // Reached when the feed's own thumb is missing or has an empty link. The original's thumb must
    // then have a link, or nothing opens.
    if ((paramBusinessFeedData.getOriginalInfoSafe().getLeftThumb() == null) || (TextUtils.isEmpty(paramBusinessFeedData.getOriginalInfoSafe().getLeftThumb().getActionUrl())))
      return;
    if (paramBusinessFeedData.getOriginalInfoSafe().getLeftThumb().hasPostData())
    {
      handleJumpUrl(paramContext, paramBusinessFeedData, paramBusinessFeedData.getOriginalInfoSafe().getLeftThumb().getActionUrl(), paramBusinessFeedData.getOriginalInfoSafe().getLeftThumb().getPostData());
      return;
    }
    handleJumpUrl(paramContext, paramBusinessFeedData, paramBusinessFeedData.getOriginalInfoSafe().getLeftThumb().getActionUrl(), null);
  }

  /**
   * Opens the list of users allowed to see the content. key_type is always 2 here, and the other
   * three extras come from the event arguments.
   */
  private void openPermissionList(Context context, String ugcRightKey, int privType, int appId)
  {
    Intent intent = new Intent(context, QZoneUGCPermissionUserListActivity.class);
    intent.putExtra("key_type", 2);
    intent.putExtra("key_priv_type", privType);
    intent.putExtra("key_ugc_right_key", ugcRightKey);
    intent.putExtra("key_app_id", appId);
    context.startActivity(intent);
  }

  /**
   * The picture's own action type takes priority: 20 runs the feed's operation and 2 opens the
   * picture's link. Only other types reach the viewer, and only when viewMode is not 2.
   */
  public void openPictureViewer(Context context, BusinessFeedData feed, int pictureIndex, boolean albumFlag)
  {
    if (feed.getPictureInfo() != null)
    {
      CellPictureInfo localCellPictureInfo = feed.getPictureInfo();
      // openOperation acts only when the operation's action type is 23 or 2.
      if (localCellPictureInfo.actionType == 20)
      {
        openOperation(context, feed.getOperationInfo(), feed.getOperationInfo().busiParam);
        return;
      }
      if (localCellPictureInfo.actionType == 2)
      {
        String str = localCellPictureInfo.actionUrl;
        QZoneUrlCommUtils.jumpUrl(str, context, null);
        return;
      }
    }
    // A feed without picture info also reaches this line and may open from its detail content.
    if (this.viewMode != 2)
      showPictureViewer(context, feed, pictureIndex, albumFlag);
  }

  /**
   * Builds the viewer parameters from the stored feed's keys, like and comment counts, and
   * recommendation cookie. The pictures themselves come from the feed passed in. Requires an
   * activity and a feed stored by init.
   */
  private void showPictureViewer(Context context, BusinessFeedData feed, int pictureIndex, boolean albumFlag)
  {
    // Without an activity or a feed from init, nothing opens and pictureShown stays false.
    if ((!(context instanceof Activity)) || (this.feedData == null))
      return;
    PhotoParam localPhotoParam = new PhotoParam();
    // A forwarded view always uses app id 7035; otherwise the passed feed's app id is used.
    localPhotoParam.appid = this.isForwarded ? 7035 : feed.getFeedCommInfo().appId;
    localPhotoParam.subid = this.feedData.getFeedCommInfo().subId;
    localPhotoParam.ownerUin = this.feedData.getUser().uin;
    localPhotoParam.feedsKey = this.feedData.getFeedCommInfo().feedKey;
    localPhotoParam.feedUin = this.feedData.getUser().uin;
    localPhotoParam.isLiked = this.feedData.getLikeInfo().liked;
    localPhotoParam.likeNum = this.feedData.getLikeInfo().likeCount;
    localPhotoParam.commentNum = this.feedData.getCommentInfo().num;
    localPhotoParam.orgLikeKey = this.feedData.getFeedCommInfo().orgLikeKey;
    localPhotoParam.curLikeKey = this.feedData.getFeedCommInfo().curLikeKey;
    localPhotoParam.curKey = this.feedData.getFeedCommInfo().feedKey;
    localPhotoParam.lloc = this.lloc;
    localPhotoParam.extraInfo = this.extraInfo;
    localPhotoParam.recommCookie = this.feedData.getOperationInfo().recommCookie;
    localPhotoParam.extraAttr = this.feedData.getFeedCommInfo().getExtraAttr();
    User localUser = new User();
    localUser.setUserInfo(feed.getUser().uin, feed.getUser().nickName);
    // With picture info present, the viewer opens only if it has not opened since init, and the
    // detail-content path is not tried.
    if (feed.getPictureInfo() != null)
    {
      if (!this.pictureShown)
      {
        CellPictureInfo localCellPictureInfo2 = feed.getPictureInfo();
        // Uins below 10001 are ignored. For example, feed user 123456 and picture uin 20000 give
        // viewer user 20000, named after the feed user's nickname, or "20000" when that nickname
        // is empty.
        if ((localCellPictureInfo2 != null) && (localCellPictureInfo2.uin >= 10001L) && (localCellPictureInfo2.uin != localUser.uin))
        {
          String str5 = feed.getUser().nickName;
          String str6 = TextUtils.isEmpty(str5) ? "" + localCellPictureInfo2.uin : str5;
          localUser.setUserInfo(localCellPictureInfo2.uin, str6);
        }
        if (localCellPictureInfo2 != null)
        {
          localPhotoParam.albumType = localCellPictureInfo2.albumType;
          localPhotoParam.albumId = localCellPictureInfo2.albumId;
          localPhotoParam.albumName = localCellPictureInfo2.albumName;
        }
        // For app ids other than 311 and 6100, the owner becomes the viewer user, so in the
        // example above it is 20000.
        if ((localPhotoParam.appid != 311) && (localPhotoParam.appid != 6100))
          localPhotoParam.ownerUin = localUser.uin;
        // App id 202 overrides this with the target uin from init.
        if (localPhotoParam.appid == 202)
          localPhotoParam.ownerUin = this.targetUin;
        this.pictureShown = true;
        // Set only for non-forwarded views whose feed attributes have bit 0x20000 set.
        localPhotoParam.hasAttrFlag = (!this.isForwarded) && ((0x20000 & feed.getFeedCommInfo().feedsAttr) != 0);
        if (!TextUtils.isEmpty(this.ugcKey))
        {
          localPhotoParam.ugcKey = this.ugcKey;
          PictureViewerFactory.showFeedPictureViewer((Activity)context, localCellPictureInfo2, pictureIndex, localPhotoParam, -1, null);
        }
        else
        {
          PictureViewerFactory.showFeedPictureViewer((Activity)context, localCellPictureInfo2, pictureIndex, localPhotoParam, -1, null);
        }
      }
    }
    else if ((((feed.getOriginalInfo() != null) && (feed.getOriginalInfo().getDetailContent() != null) && (feed.getOriginalInfo().getDetailContent().size() > 0)) || ((feed.getDetailContent() != null) && (feed.getDetailContent().size() > 0))) && (!this.pictureShown))
    {
      ArrayList localArrayList;
      // Uses the feed's own detail content when it is non-empty, and otherwise the content of the
      // original.
      if ((feed.getDetailContent() == null) || (feed.getDetailContent().size() == 0))
        localArrayList = feed.getOriginalInfo().getDetailContent();
      else
        localArrayList = feed.getDetailContent();
      CellPictureInfo localCellPictureInfo1 = new CellPictureInfo();
      localCellPictureInfo1.pictures = new ArrayList();
      if (localArrayList != null)
      {
        // Keeps only pictures with a big url, remapping the index to match. For example, content
        // [text, A, B with a null url, C] with index 3 gives pictures [A, C] and index 1, so C
        // opens.
        for (int i = 0; i < localArrayList.size(); i++)
        {
          // map the clicked position onto the list of pictures actually kept
          if (pictureIndex == i)
            pictureIndex = localCellPictureInfo1.pictures.size();
          if ((localArrayList.get(i) instanceof PictureItem))
          {
            PictureItem localPictureItem = (PictureItem)localArrayList.get(i);
            // Items that are not pictures and pictures without a big url are left out of the
            // viewer.
            if (localPictureItem.bigUrl.url != null)
              localCellPictureInfo1.pictures.add(localPictureItem);
          }
        }
      }
      // A zero feed user uin keeps the owner taken from the stored feed.
      if (localUser.uin != 0L)
        localPhotoParam.ownerUin = localUser.uin;
      this.pictureShown = true;
      // Here the flag depends on whether the app id is 7035 rather than on the forwarded flag,
      // along with the same 0x20000 attribute bit.
      localPhotoParam.hasAttrFlag = (localPhotoParam.appid != 7035) && ((0x20000 & feed.getFeedCommInfo().feedsAttr) != 0);
      if (!TextUtils.isEmpty(this.ugcKey))
      {
        localPhotoParam.ugcKey = this.ugcKey;
        PictureViewerFactory.showFeedPictureViewer((Activity)context, localCellPictureInfo1, pictureIndex, localPhotoParam, -1, null);
      }
      else
      {
        PictureViewerFactory.showFeedPictureViewer((Activity)context, localCellPictureInfo1, pictureIndex, localPhotoParam, -1, null);
      }
    }
  }

  /**
   * Empty links are ignored. Type 3 tries the system player for an mp4, and every other type goes
   * straight to the in-app video activity with the link in "videoUrl".
   */
  public static void openVideo(Context context, String url, int videoType)
  {
    if (TextUtils.isEmpty(url))
      return;
    // If starting the system player throws, for example because no app handles the intent, the
    // in-app video activity is used instead.
    if (videoType == 3)
      try
      {
        Uri localUri = Uri.parse(url);
        Intent localIntent2 = new Intent("android.intent.action.VIEW");
        localIntent2.setDataAndType(localUri, "video/mp4");
        context.startActivity(localIntent2);
        return;
      }
      catch (Exception localException)
      {
        Intent localIntent1 = new Intent(context, QzoneAdaptVideoActivity.class);
        localIntent1.putExtra("videoUrl", url);
        context.startActivity(localIntent1);
        return;
      }
    Intent localIntent = new Intent(context, QzoneAdaptVideoActivity.class);
    localIntent.putExtra("videoUrl", url);
    context.startActivity(localIntent);
  }

  /**
   * Needs a non-blank album id and a non-null album name. It then opens the album only when a ugc
   * key is set or the owner uin is positive, and only from an activity.
   */
  private static void openAlbum(Context context, String ugcKey, FeedDetailFeedInfo.AlbumInfoTag albumTag)
  {
    if ((albumTag == null) || (albumTag.albumId == null) || (TextUtils.isEmpty(albumTag.albumId.trim())) || (albumTag.albumName == null))
      return;
    // For example, an empty ugc key with an owner uin of 0 or null opens nothing.
    if ((!TextUtils.isEmpty(ugcKey)) || ((albumTag.ownerUin != null) && (albumTag.ownerUin > 0L)))
    {
      // Both paths open the album with anonymity 0 and the individual flag false, whatever the tag
      // holds.
      if ((!TextUtils.isEmpty(ugcKey)) && ((context instanceof Activity)))
      {
        Activity localActivity = (Activity)context;
        String str1 = albumTag.albumId;
        String str2 = albumTag.albumName;
        // ownerUin is boxed and may be null; it is passed on as it is.
        Long l1 = albumTag.ownerUin;
        QZoneJumpInternalManager.openAlbum(localActivity, str1, l1, str2, 0, false);
        return;
      }
      String str3 = albumTag.albumId;
      String str4 = albumTag.albumName;
      String str5 = albumTag.albumDesc;
      if (context instanceof Activity)
        QZoneJumpInternalManager.openAlbum((Activity)context, str3, albumTag.ownerUin, str4, 0, false);
    }
  }

  /** Opens the feeds of the place where the photo was shot (its gps, in millionths of a degree). */
  public static void openShootInfo(Activity paramActivity, com.syteria.proxy.feedcomponent.model.ShootInfo paramShootInfo)
  {
    if ((paramActivity == null) || (paramShootInfo == null))
      return;
    android.content.Intent intent = new android.content.Intent(paramActivity, com.syteria.feed.ui.activity.QZoneLbsFeedActivity.class);
    intent.putExtra(com.syteria.feed.ui.activity.QZoneLbsFeedActivity.LATITUDE_EXTRA, paramShootInfo.latitude);
    intent.putExtra(com.syteria.feed.ui.activity.QZoneLbsFeedActivity.LONGITUDE_EXTRA, paramShootInfo.longitude);
    intent.putExtra(com.syteria.feed.ui.activity.QZoneLbsFeedActivity.ALTITUDE_EXTRA, paramShootInfo.altitude);
    paramActivity.startActivity(intent);
  }

  /** Opens the feeds of a nearby event (the feeds screen of places, by the event's id). */
  public static void openLbsEvent(Activity paramActivity, com.syteria.proxy.feedcomponent.model.CellLBSEvent paramCellLBSEvent)
  {
    if ((paramActivity == null) || (paramCellLBSEvent == null))
      return;
    android.content.Intent intent = new android.content.Intent(paramActivity, com.syteria.feed.ui.activity.QZoneLbsFeedActivity.class);
    intent.putExtra(com.syteria.feed.ui.activity.QZoneLbsFeedActivity.EVENT_ID_EXTRA, paramCellLBSEvent.eventId);
    paramActivity.startActivity(intent);
  }

  /**
   * Opens the map at the feed's location, as a location element click does; needs an activity
   * and the location.
   */
  public static void openLbsInfo(Activity paramActivity, CellLbsInfo paramCellLbsInfo)
  {
    if ((paramActivity == null) || (paramCellLbsInfo == null))
      return;
    QZoneJumpUrlManager.jumpToLocation(paramActivity, paramCellLbsInfo.getLatitude(), paramCellLbsInfo.getLongitude());
  }

  /**
   * Looks up the referred app by id and picks a target. With no app info and a non-empty link, it
   * jumps to the link. A launchable app is started. Otherwise the app's intro screen is shown.
   */
  public static void openReferInfo(Context paramContext, CellReferInfo paramCellReferInfo)
  {
    if (paramCellReferInfo == null)
      return;
    AppInfo localAppInfo = null;
    // Any failure of the lookup is swallowed and leaves the app info null.
    try
    {
      localAppInfo = QzonePlusUnionService.getInstance().getAppInfo(Integer.valueOf(paramCellReferInfo.appId));
    }
    catch (Exception localException)
    {
    }
    if ((localAppInfo == null) && (!TextUtils.isEmpty(paramCellReferInfo.actionUrl)))
    {
      String str = paramCellReferInfo.actionUrl;
      QZoneUrlCommUtils.jumpUrl(str, paramContext, null);
      return;
    }
    // Also reached with null app info when the refer link is empty; the service decides what
    // canLaunch returns.
    if (QzonePlusUnionService.getInstance().canLaunch(localAppInfo))
    {
      QzonePlusUnionService.getInstance().launchApp(paramContext, localAppInfo);
      return;
    }
    // The intro screen starts, for result with request code 532, only from an activity; other
    // contexts open nothing.
    Intent localIntent = new Intent(paramContext, QZoneAppIntroActivity.class);
    localIntent.putExtra(QZoneAppIntroActivity.EXTRA_APP_ID, paramCellReferInfo.appId);
    if ((paramContext instanceof Activity))
    {
      Activity localActivity = (Activity)paramContext;
      localActivity.startActivityForResult(localIntent, 532);
    }
  }

  /**
   * Reports a user action on the detail feed: the action and sub action codes and a reserved value,
   * with the viewer, the feed's owner and the feed's key.
   */
  public static void reportAction(BusinessFeedData paramBusinessFeedData, int actionType, int subActionType, int reserves)
  {
    // Nothing is reported without a feed. toUin and feedsKey are left unset when the feed lacks a
    // user or common info.
    if (paramBusinessFeedData == null)
      return;
    cooperation.qzone.QZoneClickReport.ReportInfo info = new cooperation.qzone.QZoneClickReport.ReportInfo();
    info.uin = LoginData.getInstance().getUin();
    if (paramBusinessFeedData.getUser() != null)
      info.toUin = paramBusinessFeedData.getUser().uin;
    info.actionType = String.valueOf(actionType);
    info.subactionType = String.valueOf(subActionType);
    info.reserves = String.valueOf(reserves);
    if (paramBusinessFeedData.getFeedCommInfo() != null)
      info.feedsKey = paramBusinessFeedData.getFeedCommInfo().feedKey;
    com.syteria.network.report.ClickReport.report(info);
  }

  /**
   * Opens a user's home page from an activity only.
   */
  public static void openUserHome(Context context, long uin)
  {
    // Uins below 10000 open nothing, and so does a zero uin from a missing user.
    if (uin < 10000L)
      return;
    if ((context instanceof Activity))
      QZoneJumpExternalManager.jumpToUserHome((Activity)context, uin, 0);
  }

  /**
   * Opens a link on behalf of a feed. Empty links are ignored, and feed may be null, in which case
   * no click is reported and the read-schema link is treated as an ordinary one.
   */
  public static void handleJumpUrl(Context context, BusinessFeedData feed, String url, String postData)
  {
    if (TextUtils.isEmpty(url))
      return;
    CellFeedCommInfo localCellFeedCommInfo;
    if (feed != null)
      localCellFeedCommInfo = feed.getFeedCommInfo();
    else
      localCellFeedCommInfo = null;
    // The click is reported before any navigation, with the operation's trace when there is one
    // and null otherwise.
    boolean needQbossReport = localCellFeedCommInfo == null ? false : localCellFeedCommInfo.needQbossReport();
    if ((feed != null) && (needQbossReport))
    {
      CellOperationInfo localCellOperationInfo = feed.getOperationInfo();
      String str2 = localCellOperationInfo == null ? null : localCellOperationInfo.qbossTrace;
      QBossReportManager.getInstance().reportClick(str2, null);
    }
    // This scheme opens the browser delegation activity with the decoded addr value as its url,
    // and null when the link has no addr parameter.
    if (url.startsWith("mqzone://arouse/jumpqq"))
    {
      Intent localIntent2 = new Intent(BaseApplication.getContext(), QQBrowserDelegationActivity.class);
      localIntent2.putExtra("injectrecommend", true);
      String str3 = extractAddr(url);
      localIntent2.putExtra("url", str3);
      context.startActivity(localIntent2);
      return;
    }
    // With a feed, the read-schema link runs the feed's operation in place of the link itself.
    if ((feed != null) && (url.startsWith("mqzone://arouse/readschema")))
    {
      openOperation(context, feed.getOperationInfo(), feed.getOperationInfo().busiParam);
      return;
    }
    // All other links, with their optional post data, go to the shared URL utility.
    QZoneUrlCommUtils.jumpUrl(url, context, postData);
  }

  /**
   * Runs an operation: type 23 opens the schema page with the action url and business parameters,
   * and type 2 opens the action url. Other types do nothing. Post data is used only when usePost
   * is 1 and postParams is non-empty.
   */
  private static void openOperation(Context paramContext, CellOperationInfo paramCellOperationInfo, Map paramMap)
  {
    String str = null;
    if (paramCellOperationInfo == null)
      return;
    if (paramCellOperationInfo.actionType == 23)
    {
      String str1 = (paramCellOperationInfo.usePost == 1) && (!TextUtils.isEmpty(paramCellOperationInfo.postParams)) ? paramCellOperationInfo.postParams : str;
      QZoneUrlCommUtils.jumpUrlWithParams(paramCellOperationInfo.schemaPageUrl, paramContext, str1, paramCellOperationInfo.actionUrl, paramMap);
    }
    else if (paramCellOperationInfo.actionType == 2)
    {
      String str3 = (paramCellOperationInfo.usePost == 1) && (!TextUtils.isEmpty(paramCellOperationInfo.postParams)) ? paramCellOperationInfo.postParams : str;
      QZoneUrlCommUtils.jumpUrl(paramCellOperationInfo.actionUrl, paramContext, str3);
    }
  }

  // Returns the URL-decoded value of the addr= parameter, or null when there is none.
  private static String extractAddr(String url)
  {
    String str;
    if ((!TextUtils.isEmpty(url)) && (url.contains("addr=")))
    {
      // Reads up to the first '&' after "addr=", or to the end. For example, "x?addr=a%2Fb&y=1"
      // gives "a%2Fb", decoded to "a/b".
      int i = url.indexOf("addr=");
      int j = url.substring(i).indexOf('&');
      // indexOf returns -1 when no '&' follows, so the value runs to the end of the url.
      if (j <= 0)
        j = url.length() - i;
      str = url.substring(i + "addr=".length(), j + i);
      try
      {
        str = URLDecoder.decode(str, "UTF-8");
      }
      catch (Exception localException)
      {
      }
    }
    else
    {
      str = null;
    }
    return str;
  }
}
