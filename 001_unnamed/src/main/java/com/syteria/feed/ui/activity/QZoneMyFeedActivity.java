/*
 * An activity that lists the user's passive feed (what others did with the user's posts), with a
 * header row that cycles through relation entries using animations. onCreate builds the list,
 * header and footer first, then gets the passive feed service, installs the adapter and posts a
 * refresh task to a background handler thread. Successful results come back through
 * onFeedResultHandled, which replaces the relation list and restarts the header rotation. Taps go
 * through handleFeedClickAction to a detail jump, the action sheet or the operation handler.
 * Replies open through showFeedReplyPanel, and sendComment then hands them to submitComment, which
 * chooses between a reply and a new comment. The static accessors at the end give the listener and
 * task classes from the unnamed package access to private state.
 */
package com.syteria.feed.ui.activity;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.component.ActionSheetDialog;
import com.syteria.component.QZoneDialogUtil;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BusinessMyRelationData;
import com.syteria.feed.business.service.QZoneBaseFeedService;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.feed.utils.QZoneFeedUtil;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellGiftInfo;
import com.syteria.proxy.feedcomponent.model.ClickedComment;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.util.NickUtil;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;
import com.syteria.util.JumpDetailUtil;
import com.syteria.widget.EditPositionBag;
import com.syteria.widget.QZonePullToRefreshListView;
import com.syteria.widget.RapidCommentExpressionInfo;
import com.syteria.widget.util.DialogUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.utils.PerformanceReportUtils;

import cooperation.qzone.LocalMultiProcConfig;
import cooperation.qzone.util.PerfTracer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import mqq.app.MobileQQ;

import unnamed.MyFeedRelationClickListener;
import unnamed.MyFeedPassiveRefreshTask;
import unnamed.MyFeedSavePositionTask;
import unnamed.MyFeedClearPositionTask;
import unnamed.MyFeedAlertRefreshTask;
import unnamed.MyFeedAnimationEndListener;
import unnamed.MyFeedDelayedAnimationListener;
import unnamed.MyFeedItemClickListener;
import unnamed.MyFeedDialogClickListener;

@SuppressLint({"NewApi"})
public class QZoneMyFeedActivity extends QZoneBaseFeedActivity
{
  // MODE_NORMAL (0) is passed as the index to openFeedDetail and as the length of the empty
  // extra-data arrays built in showFeedReplyPanel and sendFeedOperationRequest.
  private static final int MODE_NORMAL = 0;
  private static final int MODE_PASSIVE = 1;
  private static final int MODE_RELATION = 2;
  // Alias with the same value (2) as MODE_RELATION, visible to the package.
  static final int MODE_FEED = MODE_RELATION;
 
  private QZoneFeedService feedService;
  // Read from the intent extra "FromNotification" (default false). It ends up in every comment
  // request as from_notify=1 or 0.
  private boolean fromNotification;
  // The list position last tapped or opened for reply. sendFeedOperationRequest reuses it, and
  // helpers read it through getClickedPosition.
  private int clickedPosition;
  private TextView relationActionText;
  private TextView relationNickText;
  // Starts empty rather than null, so size checks work before any result. A successful result
  // replaces it as a whole or clears it.
  private ArrayList<BusinessMyRelationData> relationDataList;
  // Set in onCreate and consumed by the first onResume to measure open time, then zeroed so that
  // later resumes report nothing.
  private long lastResumeTime;
  private View relationArea;
  // True between onPause and onResume. showRelationItem does nothing while it is set, which stops
  // the header rotation.
  private boolean paused;

  private View relationHeaderView;
  // Created lazily by pauseFeedViews. The same instance serves every action-sheet button.
  private View.OnClickListener actionSheetClickListener;
  // The row view of the last tap. It is null when that row is not currently laid out on screen.
  private View currentItemView;

  public QZoneMyFeedActivity()
  {
    // class verification workaround: touch MobileQQ early when enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    // Must be non-null, because reportCombinedEditionClick and showRelationItem call size() on it
    // from creation onward.
    relationDataList = new ArrayList<>();
  }

  @Override
  public boolean isLoadMoreEnabled()
  {
    // Load-more is always on for this screen; there is no condition.
    return true;
  }

  @Override
  public String getFeedPageName()
  {
    // Returns a fixed preference key string, not a display title.
    return "key_passive_feed_refresh_last_timestamp";
  }

  @Override
  public void onCreate(Bundle data)
  {
    PerfTracer.traceStart( "MyFeed_onCreate");
    // Captured before super.onCreate, so the open time measured in onResume also covers the base
    // setup.
    lastResumeTime = System.currentTimeMillis();
    super.onCreate(data);
    PerfTracer.traceStart( "MyFeed_initUI");

    // UI setup must come first, because registerPhotoSettingReceiver below binds the adapter to
    // the listView created here.
    ensureMusicListener();

    PerfTracer.traceEndAndStart( "MyFeed_initUI","MyFeed_initData");

    registerPhotoSettingReceiver();

    PerfTracer.traceEnd( "MyFeed_initData");

    // "notification" is the value of Context.NOTIFICATION_SERVICE. The same id 120 is both
    // cancelled and reported. Any exception is logged and creation continues.
    NotificationManager notificationManager = (NotificationManager)getSystemService("notification");
    try
    {
      notificationManager.cancel(120);
      reportPushExposure(120);
    } catch (Exception e) {
      QZLog.error(logTag, "NotificationManager cancel exception", e);
    }
    PerfTracer.traceEnd( "MyFeed_onCreate");
  }

  private void ensureMusicListener()
  {
    // Sets the layout and title, then builds the list, the relation header and the footer. The
    // order matters: showRecommendFriends adds a header to listView, so initListView must run
    // before it.
    setContentView(2130904969);
    setTitle(2131565660);

    initListView();
    listView.setActTAG("actFPSQZoneMyFeed");

    showRecommendFriends();

    // Receives the header inflated just before. If inflation returned null, null is passed.
    initFooterView(relationHeaderView);
    createFooter(true);
  }

  private void showRecommendFriends()
  {
    // The header is inflated without a parent and added before setAdapter runs in
    // registerPhotoSettingReceiver, which older ListView versions require.
    relationHeaderView = LayoutInflater.from(this).inflate(2130905017, null);
    if (relationHeaderView != null) {
      relationArea = relationHeaderView.findViewById(2131370476);
      relationArea.setContentDescription(getResources().getString(2131564446));
      relationArea.setOnClickListener(new MyFeedRelationClickListener(this));

      relationActionText = ((TextView)relationHeaderView.findViewById(2131370480));
      relationNickText = ((TextView)relationHeaderView.findViewById(2131370479));

      listView.getListView().addHeaderView(relationHeaderView);
    }

    // The relation list is still empty at creation, so this hides the relation area until a result
    // brings data.
    reportCombinedEditionClick();
  }

  // shows the relation area only when there is relation data to rotate through
  private void reportCombinedEditionClick()
  {
    // An empty or null list hides the relation area with GONE (8); otherwise it is shown with
    // VISIBLE (0). The header stays attached from creation, so the header row stays in the list
    // even while the area is hidden.
    if ((relationDataList == null) || (relationDataList.size() <= 0)) {
      relationArea.setVisibility(View.GONE);
    } else {
      relationArea.setVisibility(View.VISIBLE);
    }
  }

  private void registerPhotoSettingReceiver()
  {
    // fromNotification is read before the service is obtained. The screen shows the passive feed
    // (what others did with the user's posts).
    Intent intent = getIntent();
    if (intent != null) {
      fromNotification = intent.getBooleanExtra("FromNotification", false);
    }
    // The service is stored before the adapter exists. onDestroy releases it, and
    // getBaseFeedService hands it to the base class.
    feedService = QZoneBusinessService.getInstance().getPassiveFeedService();

    registerEventObservers();
    adapter = new QZoneMyFeedAdapter(this, listView.getListView());
    listView.getListView().setAdapter(adapter);

    // The refresh task runs on the named handler thread, not the UI thread. It is posted only
    // after the service and the adapter are in place.
    QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new MyFeedPassiveRefreshTask(this));
  }

  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // Only an "isFromQQ" extra equal to "true" (any case) triggers MSG_REFRESH_COMPLETE; a
    // missing, empty or other value does nothing. setIntent is not called, so getIntent() still
    // returns the original intent.
    String isFromQQ = intent.getStringExtra("isFromQQ");
    if (!TextUtils.isEmpty(isFromQQ))
      if (isFromQQ.equalsIgnoreCase("true")) {
        getUiHandler().sendEmptyMessage(MSG_REFRESH_COMPLETE);
      }
  }

  @Override
  public void onResume()
  {
    PerfTracer.traceStart( "MyFeed_onResume");
    super.onResume();
    paused = false;

    // Restarts the header rotation at entry 0 on every resume, because showRelationItem stops
    // while paused.
    showRelationItem(0);

    // Example: onCreate at 1000 ms and the first onResume at 1350 ms give durationTime 350. With
    // refer "push_banner" that maps to appId 7 and gets reported. An unknown refer leaves appId at
    // -1, so nothing is reported.
    if (lastResumeTime > 0L) {
      long durationTime = System.currentTimeMillis() - lastResumeTime;
      // Zeroed before the refer check, so even a resume without a refer stops any later report.
      lastResumeTime = 0L;
      String refer = getIntent().getStringExtra("refer");
      if (TextUtils.isEmpty(refer))
        return;
      int appId = -1;
      if (refer.equals("msg_notification"))
        appId = 8;
      else if (refer.equals("push_banner"))
        appId = 7;
      else if (refer.equals("getActiveFeeds")) {
        appId = 9;
      }

      if ((appId > 0) && (durationTime > 0L)) {
        PerformanceReportUtils.reportOpenTime(BaseApplicationImpl.getContext(), LoginData.getInstance().getAccount(), appId, durationTime);
      }

    }

    PerfTracer.traceEnd( "MyFeed_onResume");
    PerfTracer.traceActivity(this);
  }

  @Override
  public void onPause()
  {
    // Set before the save task is posted, so no header animation restarts the rotation after this
    // point.
    paused = true;

    if (listView != null) {
      // Saving the list position runs on "Normal_HandlerThread" and only when the list exists.
      QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new MyFeedSavePositionTask(this));
    }

    super.onPause();
  }

  @Override
  public void onDestroy()
  {
    // Posted to the same named thread as the save task from onPause. The adapter and the service
    // are then released before the base teardown.
    QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new MyFeedClearPositionTask(this));
    if (adapter != null) {
      ((QZoneMyFeedAdapter)adapter).release();
    }

    if (feedService != null) {
      feedService.release();
    }

    super.onDestroy();
  }

  protected void openFeedDetail(BusinessFeedData feedData, int index, boolean reply)
  {
    String chargeMsg;
    // Action type 30 only shows the message stored under key 75 in the operation info's busiParam,
    // if it is non-empty, and does not navigate.
    if (feedData.getFeedCommInfo().actionType == 30)
    {
      if ((feedData.getOperationInfoV2() != null) && (feedData.getOperationInfoV2().busiParam != null)) {
        chargeMsg = (String)feedData.getOperationInfoV2().busiParam.get(Integer.valueOf(75));
        if (!TextUtils.isEmpty(chargeMsg)) {
          ToastUtil.show(chargeMsg, 4);
        }
      }
    }
    else {
      // chargeMsg is reused here to hold the feed's own gift type.
      chargeMsg = null;
      if (feedData.getGiftInfo() != null) {
        chargeMsg = feedData.getGiftInfo().giftType;
      }

      // actionType is normalized from gift info before navigating. An own non-empty gift type sets
      // 0. No own gift type plus a non-empty gift type on the original sets 1. An own empty-string
      // type changes nothing.
      if ((chargeMsg == null) && (feedData.getOriginalInfoSafe().getGiftInfo() != null)) {
        if (!TextUtils.isEmpty(feedData.getOriginalInfoSafe().getGiftInfo().giftType))
          feedData.getFeedCommInfo().actionType = 1;
      }
      else if (!TextUtils.isEmpty(chargeMsg)) {
        feedData.getFeedCommInfo().actionType = 0;
      }
      // reply=true opens the action sheet at position 1; otherwise it jumps straight to the detail
      // page.
      if(reply){
        showFeedActionSheet(this, feedData, 1);
      }else {
        JumpDetailUtil.jumpToDetail(this, feedData, getEntryType(), 1, 0L);
      }
    }
  }

  @Override
  public void onFeedResultHandled(QZoneResult result){
    // A null or failed result changes nothing. On success the need-refresh flag for the current
    // account is reset to 0 and an alert refresh task is posted.
    if ((result != null) && (result.getSucceed())) {
      LocalMultiProcConfig.putInt("qzone_passive_need_refresh", 0, LoginData.getInstance().getUin());

      QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new MyFeedAlertRefreshTask(this));

      Bundle bundle = result.getBundle();
      // With "MyRelationData" present, the list is replaced and the rotation restarts at 0.
      // Without it, the list is cleared. In both cases the visibility is recomputed afterward, so
      // it matches the new contents.
      if (bundle.containsKey("MyRelationData")){
        relationDataList = ParcelableWrapper.getArrayList(bundle, "MyRelationData");
        if (relationDataList != null)showRelationItem(0);
      }
      else {
        relationDataList.clear();
      }
      reportCombinedEditionClick();
    }
  }

  @Override
  public void handleMessage(Message msg)
  {
    // The base class handles every message first; the cases below only add to that.
    super.handleMessage(msg);

    switch (msg.what)
    {
    // Message 2 carries the feed in obj and a privacy value in arg1. It acts only when a task is
    // pending and the feed is non-null.
    case 2:
      BusinessFeedData feed = (BusinessFeedData)msg.obj;
      int privacy = msg.arg1;
      if ((feed != null) && (hasPendingTask)) {
        if (feedService != null) {
          feedService.updateFeed(feed);
        }
        QZoneWriteOperationService.getInstance().reportAdvClick(feed.getOperationInfo().recommCookie, 0, 0, privacy, null, 0, 0, true, feed.getFeedCommInfo().isInstalled);
      }

      break;
    case 602:
      // Message 602 stores 2 under "photo_status". Message 30530 only redraws the list. Other
      // codes get only the base handling.
      LocalConfig.putDefaultInt("photo_status", 2);
      break;
    case 30530:
      adapter.notifyDataSetChanged();
    }
  }

  private void submitComment(String content, int index, ClickedComment clickedComment, String refer, boolean isReplyRefer)
  {
    // An index of -1 sends nothing. Otherwise the row is read from the inner list, whose positions
    // include the header row.
    if (index != -1) {
      BusinessFeedData feedData = (BusinessFeedData)listView.getListView().getItemAtPosition(index);
      if (feedData == null) {
        showToast("服务器繁忙，请稍后重试");
        return;
      }
      Map busiParam = feedData.getOperationInfo().busiParam;
      // When the feed has no busiParam, a new map is filled and passed to the request but is not
      // attached to the feed.
      if (busiParam == null) {
        busiParam = new HashMap();
      }
      // Example: fromNotification true gives "source=1&from_notify=1" under key 41.
      String fromParam = "source=1&from_notify=" + (fromNotification ? "1" : "0");
      busiParam.put(Integer.valueOf(41), fromParam);

      String cellid = feedData.getIdInfo().cellId;
      long uin = feedData.getUser().uin;
      String topCellid = null;
      long topUin = 0L;

      BusinessFeedData topic = feedData.getOriginalInfoSafe();
      // Picks the target post. Types 0 and 8 use the feed itself. Types 1 and 9 use the original.
      // Every other type uses the original unless its cellId is empty, in which case it falls back
      // to the feed itself.
      switch (feedData.getFeedCommInfo().actionType)
      {
      case 8:
      case 0:
        topCellid = feedData.getIdInfo().cellId;
        topUin = feedData.getUser().uin;
        break;
      case 1:
      case 9:
        topCellid = topic.getIdInfo().cellId;
        topUin = topic.getUser().uin;
        break;
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      default:
        topCellid = topic.getIdInfo().cellId;
        topUin = topic.getUser().uin;
        if (TextUtils.isEmpty(topCellid)) {
          topCellid = feedData.getIdInfo().cellId;
          topUin = feedData.getUser().uin;
        }
        break;
      }
      long mainCommentUin = 0L;
      String mainCommentId = "";
      User mainCommentUser = null;
      Comment mainComment = topic.getCommentInfo().mainComment;
      // A real (non-fake) main comment on the original supplies the uin and id for the reply path,
      // while the user comes from the feed. appId 333 sets only the user, leaving the uin at 0, so
      // it still takes a comment path below.
      if ((mainComment != null) && (!mainComment.isFake))
      {
        mainCommentUser = feedData.getUser();
        mainCommentUin = mainComment.user.uin;
        mainCommentId = mainComment.commentId;
      } else if (feedData.getFeedCommInfo().appId == 333)
      {
        mainCommentUser = feedData.getUser();
      }

      String jumpSource = "";
      // jumpSource is "getPassiveFeeds" only for appId 4, and empty otherwise.
      if (feedData.getFeedCommInfo().appId == 4) {
        jumpSource = "getPassiveFeeds";
      }

      // A non-zero main comment uin means replying inside a comment thread. Each request gets a
      // fresh random UUID string.
      if (mainCommentUin != 0L) {
        if (clickedComment != null) {
          User clickedCommentUser;
          // The reply goes to the reply's author when a reply was clicked, otherwise to the
          // comment's author. It is always attached to the clicked comment's id, and the text is
          // prefixed with that user's formatted nick.
          if (clickedComment.getReply() != null)
            clickedCommentUser = clickedComment.getReply().replyUser;
          else
            clickedCommentUser = clickedComment.getComment().user;
          QZoneWriteOperationService.getInstance().reply(getUiHandler(), feedData.getFeedCommInfo().ugcKey, 
            feedData.getFeedCommInfo().feedKey, UUID.randomUUID().toString(), feedData.getFeedCommInfo().appId, 
            topUin, mainCommentUin, 
            clickedCommentUser, 
            topCellid, clickedComment.getComment().commentId, 
            NickUtil.formatNick(clickedCommentUser.uin, clickedCommentUser.nickName) + content, content, 
            refer, 0, busiParam, jumpSource, 
            feedData.getFeedCommInfo().isTodayInHistoryFeed(), index);
        }
        else {
          // Without a clicked comment, the reply targets the main comment id, with the feed's user
          // as the recipient.
          QZoneWriteOperationService.getInstance().reply(getUiHandler(), feedData.getFeedCommInfo().ugcKey, 
            feedData.getFeedCommInfo().feedKey, UUID.randomUUID().toString(), feedData.getFeedCommInfo().appId, 
            topUin, mainCommentUin, 
            mainCommentUser, 
            topCellid, mainCommentId, 
            NickUtil.formatNick(mainCommentUser.uin, mainCommentUser.nickName) + content, content, 
            refer, 0, busiParam, jumpSource, false, index);
        }
      }
      else if (feedData.getLocalInfo().operateFlag0 ||( feedData.getLocalInfo().canReply()) ){
        // For a direct comment, topUin becomes the feed user's uin, except for appId 334, which
        // uses the original's user when there is one.
        if (feedData.getFeedCommInfo().appId != 334)
        {
          topUin = feedData.getUser().uin;
        }
        else if (topic.getUser() != null)
        {
          topUin = topic.getUser().uin;
        }

        // An empty target cellId falls back to the original's cellId, and to its user's uin when
        // that user exists.
        if (TextUtils.isEmpty(topCellid)) {
          topCellid = topic.getIdInfo().cellId;
          if (null == topic.getUser())
            topUin = topUin;
          else
            topUin = topic.getUser().uin;
        }
        QZoneWriteOperationService.getInstance().addCommentWithUser(getUiHandler(), feedData.getFeedCommInfo().ugcKey, 
          feedData.getFeedCommInfo().feedKey, UUID.randomUUID().toString(), feedData.getFeedCommInfo().appId, 
          topUin, topCellid, content, refer, 0, busiParam, feedData
          .getLocalInfo().operateFlag0, 
          jumpSource, feedData.getUser(), feedData.getFeedCommInfo().isTodayInHistoryFeed());
      } else {
        // A feed that only allows referencing gets a comment prefixed with the nick of the
        // main-comment user or, failing that, the feed's user. If none of the three conditions
        // holds, nothing is sent.
        if(feedData.getLocalInfo().canReferComment()){
          User commentUser = mainCommentUser;
          if (commentUser == null) {
            commentUser = feedData.getUser();
          }

          String inputText = content;
          if (commentUser != null) {
            inputText = NickUtil.formatNick(commentUser.uin, commentUser.nickName) + content;
          }
          QZoneWriteOperationService.getInstance().addCommentWithUser(getUiHandler(), feedData.getFeedCommInfo().ugcKey, 
            feedData.getFeedCommInfo().feedKey, UUID.randomUUID().toString(), feedData.getFeedCommInfo().appId, 
            topUin, topCellid, inputText, refer, 0, busiParam, 
            feedData.getLocalInfo().canReferComment(), 
            jumpSource, feedData.getUser(), feedData.getFeedCommInfo().isTodayInHistoryFeed());
        }

      }

    }
  }

  private void sendCommentForFeed(String content, BusinessFeedData replyfeedData, int index, boolean isParent, ClickedComment clickedComment, String refer, boolean isReplyRefer)
  {
    // The feed passed in is not forwarded; submitComment looks the row up again by index.
    submitComment(content, index, clickedComment, refer, isReplyRefer);
  }

  @Override
  public void showFeedReplyPanel(int index, View replyItem, Object commentData, boolean isOperation)
  {
    String prefix = "";
    String refer = "";
    String replyRefer = "";
    int type = 0;

    // Without a row view, the click is treated as a plain comment (type 1) with no prefix or
    // refer.
    if (replyItem == null)
    {
      commentData = null;
    }
    if (commentData == null) {
      prefix = "";
      refer = "";
      type = 1;
    } else if ((commentData instanceof ClickedComment)) {
      if (((ClickedComment)commentData).getComment() != null)
      {
        refer = ((ClickedComment)commentData).getComment().commentId;
        prefix = "回复" + ((ClickedComment)commentData).getComment().user.nickName + ":";
      }

      if (((ClickedComment)commentData).getReply() != null)
      {
        replyRefer = ((ClickedComment)commentData).getReply().replyId;
        prefix = "回复" + ((ClickedComment)commentData).getReply().replyUser.nickName + ":";
      }
      else {
        replyRefer = "";
      }

      // Kept in the inherited clickedComment field; type 0 marks a reply to a comment.
      clickedComment = (ClickedComment)commentData;
      type = 0;
    }
    else if ((commentData instanceof Integer)) {
      int like = ((Integer)commentData).intValue();
      handleFeedClickAction((BusinessFeedData)getFeedItem(index, false), index, false,new Object[MODE_NORMAL]);

      return;
    }

    // Prefix fallbacks in order: the one built from the row's feed, then a fixed resource string.
    if (TextUtils.isEmpty(prefix)) {
      prefix = buildReplyPrefix((BusinessFeedData)listView.getListView().getItemAtPosition(index));
    }
    if (TextUtils.isEmpty(prefix)) {
      prefix = getResources().getString(2131564125);
    }

    BusinessFeedData feed = (BusinessFeedData)getFeedItem(index, false);
    if (feed != null) {
      clickedPosition = index;
      // The position bag is keyed by this activity's hashCode. It records the list and its offsets
      // before the panel opens.
      editPositionBag = EditPositionBag.getInstance(hashCode());
      if ((editPositionBag != null) && (listView != null)) {
        editPositionBag.mListView = listView.getListView();
        editPositionBag.mRefreshListView = listView;
        editPositionBag.mExtraOffset = listView.getTopOffset();
        editPositionBag.mParentOffset = listView.getPullOffset();
        editPositionBag.prepare(index, replyItem, type);
      }
      // The panel is opened only when the feed exists. The feed travels wrapped as a Parcelable
      // along with the type chosen above.
      sendFeed(prefix, null, refer, replyRefer, 
        getReplyPanelType(feed), Integer.valueOf(type), ParcelableWrapper.wrap(feed), 20121208, null, false);
    }
  }

  @Override
  public void sendComment(String content, int pos, ClickedComment clickedComment, String stencil, String qChatParam, boolean bItemForward, boolean bItemRefer, RapidCommentExpressionInfo expressionInfo, ArrayList<String> picArrl)
  {
    // qChatParam is passed on as refer and bItemForward as isReplyRefer. The adapter is notified
    // even when no feed was found.
    BusinessFeedData feed = (BusinessFeedData)getFeedItem(pos, true);
    if (feed != null) {
      sendCommentForFeed(content, feed, pos, true, clickedComment, qChatParam, bItemForward);
    }
    notifyAdapter(adapter);
  }

  private void showRelationItem(int nextIndex)
  {
    // Stops while paused or when the list is empty. Otherwise an out-of-range index wraps to 0.
    if (paused == true)
      return;
    if (this.relationDataList.size() <= 0)
      return;

    // Example: with 3 entries, nextIndex 3 shows entry 0, and the top animation's listener is
    // handed 1, so the cycle keeps going.
    if (relationDataList.size() <= nextIndex)
    {
      nextIndex = 0;
    }

    BusinessMyRelationData relationData = relationDataList.get(nextIndex);
    Animation topAnimation = AnimationUtils.loadAnimation(this, 2130968778);
    topAnimation.setAnimationListener(new MyFeedAnimationEndListener(this, nextIndex + 1));

    // The bottom animation's listener receives the top animation. Both texts are set first, then
    // the same bottom animation starts on both views.
    Animation bottomAnimation = AnimationUtils.loadAnimation(this, 2130968777);
    bottomAnimation.setAnimationListener(new MyFeedDelayedAnimationListener(this,topAnimation));

    // relationDesc goes into relationNickText and relationName into relationActionText.
    relationNickText.setText(relationData.relationDesc);
    relationActionText.setText(relationData.relationName);

    relationActionText.startAnimation(bottomAnimation);
    relationNickText.startAnimation(bottomAnimation);
  }

  @Override
  public void onCommentLongClick(int pos, Object tag, CellTextView.OnTextOperater listener) {
    // pos and tag are ignored; only the text-operation listener is passed on.
    DialogUtils.showTextMenu(this, listener);
  }

  @Override
  public QZoneBaseFeedService getBaseFeedService()
  {
    return feedService;
  }

  // sticktop is ignored; the adapter's list is replaced as a whole.
  @Override
  public void updateFeedList(List<BusinessFeedData> feedList, boolean sticktop)
  {
    ((QZoneMyFeedAdapter)adapter).setFeedList(feedList);
  }

  @Override
  public void handleFeedClickAction(BusinessFeedData feedData, int index, boolean clickSourceOperation, Object... extendData)
  {
    clickedPosition = index;
    // The child index is the position minus the first visible position, so a row that is off
    // screen yields null. The position and view are recorded even when the feed is then rejected.
    currentItemView = listView.getListView().getChildAt(index - listView.getListView().getFirstVisiblePosition());
    if ((feedData == null) || (feedData.getLocalInfo().isFake())) {
      return;
    }
    // An operation-source click opens the action sheet through openFeedDetail. Otherwise action
    // type 6 does nothing, type 20 goes to the operation handler, and every other type opens the
    // detail page.
    if (clickSourceOperation){
      openFeedDetail(feedData, MODE_NORMAL, clickSourceOperation);
    }
    else if(feedData.getFeedCommInfo().actionType != 6){
      if (feedData.getFeedCommInfo().actionType == 20){
        handleOperationAction(feedData, index, CLICK_SOURCE_OPERATION, extendData);
      }
      else{
        openFeedDetail(feedData, 0, clickSourceOperation);
      }
    }
  }

  public void showFeedActionSheet(Context ctx, BusinessFeedData feedData, int pos)
  {
    if (!QZoneFeedUtil.hasFeedOperations(feedData)) {
      return;
    }

    // The sheet is built once and cached in the inherited actionSheetDialog. pauseFeedViews must
    // run before the buttons are added, so that they get a non-null listener.
    if (actionSheetDialog == null) {
      actionSheetDialog = new ActionSheetDialog(ctx, 2131492953);
      pauseFeedViews();
      // Buttons use ids 0, 1 and 2, with action tags 0, 5 and 10 under the same key.
      Button button_detail = actionSheetDialog.addButtonWithId(0, 2131564556, 0, actionSheetClickListener);
      if (button_detail != null)
        button_detail.setTag(2131362300, Integer.valueOf(0));
      Button button_delete = actionSheetDialog.addButtonWithId(1, 2131564405, 0, actionSheetClickListener);
      if (button_delete != null)
        button_delete.setTag(2131362300, Integer.valueOf(5));
      Button button_privacy = actionSheetDialog.addButtonWithId(2, 2131564561, 0, actionSheetClickListener);
      if (button_privacy != null) {
        button_privacy.setTag(2131362300, Integer.valueOf(10));
      }

    }

    // Relies on the ids running from 0 to count-1. Each show re-tags every button with the current
    // feed and position, because the cached buttons are shared.
    for (int i = 0; i < actionSheetDialog.getButtonCount(); i++) {
      Button button = actionSheetDialog.findButtonById(i + 0);
      if (button != null) {
        button.setTag(2131362299, feedData);
        button.setTag(2131362301, Integer.valueOf(pos));
      }
    }

    Button button_delete = actionSheetDialog.findButtonById(1);
    if (button_delete != null) {
      // The button's text and tag value change together, as MyFeedItemClickListener runs them: 5
      // with the reply text (the comment panel) on a feed one may delete (one's own), else 8 with
      // the gift-back text (openGiftBackUrl) on one one may hide; hidden when neither applies.
      if (QZoneFeedUtil.canDeleteFeed(feedData)) {
        button_delete.setVisibility(View.VISIBLE);
        button_delete.setText(2131564405);
        button_delete.setTag(2131362300, Integer.valueOf(5));
      } else if (QZoneFeedUtil.canHideFeed(feedData)) {
        button_delete.setVisibility(View.VISIBLE);
        button_delete.setText(2131564406);
        button_delete.setTag(2131362300, Integer.valueOf(8));
      } else {
        button_delete.setVisibility(View.GONE);
      }
    }

    // findButtonById(0) returns the first button added, the one with tag 0. Its visibility follows
    // canShowPrimaryAction, while button 2 stays visible.
    Button button_privacy = actionSheetDialog.findButtonById(0);
    if (button_privacy != null) {
      if (QZoneFeedUtil.canShowPrimaryAction(feedData))
        button_privacy.setVisibility(View.VISIBLE);
      else {
        button_privacy.setVisibility(View.GONE);
      }
    }
    actionSheetDialog.show();
  }

  private void sendFeedOperationRequest(BusinessFeedData feedData){
    if (feedData == null)
      return;

    // Type 20 is rerouted through handleFeedClickAction at the last clicked position, which passes
    // it to the operation handler.
    if (feedData.getFeedCommInfo().actionType == 20) {
      handleFeedClickAction(feedData, clickedPosition, false, new Object[MODE_NORMAL]);
    } else {
      // Same gift-based normalization as openFeedDetail, except that nothing changes when the feed
      // has no own gift info at all.
      CellGiftInfo info = feedData.getGiftInfo();
      if (info != null) {
        String type = info.giftType;
        if (type == null) {
          info = feedData.getOriginalInfoSafe().getGiftInfo();
          if ((info != null) && (
            (!TextUtils.isEmpty(info.giftType)))) {
            feedData.getFeedCommInfo().actionType = 1;
          }
        }
        else if (!TextUtils.isEmpty(type)) {
          feedData.getFeedCommInfo().actionType = 0;
        }
      }
      JumpDetailUtil.jumpToDetail(this, feedData, getEntryType(), 1, 0L);
    }
  }

  public void pauseFeedViews()
  {
    // Creates the listener only once; later calls keep the existing instance.
    if (actionSheetClickListener == null)
      actionSheetClickListener = new MyFeedItemClickListener(this);
  }

  @Override
  public void showDeleteDialog(BusinessFeedData feedData)
  {
    String msg = getString(2131564415);
    // Nothing is shown once the activity is finishing. The confirm listener receives the feed to
    // act on.
    if (!isFinishing()) {
      QZoneDialogUtil qzoneDialogUtil = new QZoneDialogUtil();
      qzoneDialogUtil.createDialog(this, 230, getString(2131564563), msg, 
        getString(2131565783), 
        getString(2131565443), new MyFeedDialogClickListener(this,feedData), null);
    }
  }

  // These static accessors give the separately compiled listener and task classes access to
  // private fields and methods of this activity.
  public static int getClickedPosition(QZoneMyFeedActivity activity) { return activity.clickedPosition;
  }

  public static View getCurrentItemView(QZoneMyFeedActivity activity) {
    return activity.currentItemView;
  }

  public static TextView getRelationActionText(QZoneMyFeedActivity activity) {
    return activity.relationActionText;
  }

  public static QZoneFeedService getFeedService(QZoneMyFeedActivity activity) {
    return activity.feedService;
  }

  // getFeedListView and getPullListView return the same listView.
  public static QZonePullToRefreshListView getFeedListView(QZoneMyFeedActivity activity) {
    return activity.listView;
  }

  public static ArrayList getRelationDataList(QZoneMyFeedActivity activity) {
    return activity.relationDataList;
  }

  public static void refreshRelationArea(QZoneMyFeedActivity activity) {
    activity.reportCombinedEditionClick();
  }

  public static void showRelationItem(QZoneMyFeedActivity activity, int nextIndex) {
    activity.showRelationItem(nextIndex);
  }

  public static void handleFeedClick(QZoneMyFeedActivity activity, View view, BusinessFeedData feedData, int index, int from, int recomType, int closeAnimScroll)
  {
    activity.reportAdvClick(view, feedData, index, from, recomType, closeAnimScroll);
  }

  public static void handleFeedJump(QZoneMyFeedActivity activity, BusinessFeedData feedData) {
    activity.sendFeedOperationRequest(feedData);
  }

  public static void setRefreshState(QZoneMyFeedActivity activity, boolean refreshSuccess) {
    activity.onRefreshFooterFinished(refreshSuccess);
  }

  public static boolean isPaused(QZoneMyFeedActivity activity) {
    return activity.paused;
  }

  public static TextView getRelationNickText(QZoneMyFeedActivity activity) {
    return activity.relationNickText;
  }

  public static QZonePullToRefreshListView getPullListView(QZoneMyFeedActivity activity) {
    return activity.listView;
  }

  // reportFeedTime and reportFeedTimeAgain both forward their argument unchanged to
  // postRefreshDelayed.
  public static void reportFeedTime(QZoneMyFeedActivity activity, long feedTs) {
    activity.postRefreshDelayed(feedTs);
  }

  public static void reportFeedTimeAgain(QZoneMyFeedActivity activity, long feedTime) {
    activity.postRefreshDelayed(feedTime);
  }

  public static void handleFeedAction(QZoneMyFeedActivity activity, BusinessFeedData feedData) {
    activity.openGiftBackUrl(feedData); } 
}
