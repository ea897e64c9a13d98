/*
 * Shows the feed list of one qun, whose id comes from the "key_qun_id" intent extra, above a
 * header with an upload entry, an album entry with an unread badge and an album count. onCreate
 * reads the intent, builds the list and header, attaches a QzoneQunFeedAdapter and the feed
 * service for that qun, then posts QunFeedInitTask to a named handler thread; the first window
 * focus posts InitialRefreshTask. Service and write results come back as messages to handleMessage
 * or as events to onEventUIThread. Those update the header, show failure toasts, schedule
 * refreshes or mark photo data as changed for the result returned on back. The public static
 * methods let the listener and task classes built here reach private state and actions, and the
 * static scroll fields carry the list position from one instance to the next.
 */
package com.syteria.qun.ui.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.service.QZoneCameraService;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.component.QZoneDialogUtil;
import com.syteria.feed.business.service.QZoneBaseFeedService;
import com.syteria.feed.utils.QZoneFeedUtil;
import com.syteria.lbsv2.business.QZoneLbsService;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.ClickedComment;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.widget.RapidCommentExpressionInfo;
import com.syteria.publish.ui.activity.PublishBoxForTitle;
import com.syteria.qun.business.service.QZoneQunAlbumService;
import com.syteria.qun.business.service.QzoneQunFeedsService;
import com.syteria.util.JumpDetailUtil;
import com.syteria.util.NickUtil;
import com.syteria.util.QZLog;
import com.syteria.util.SystemTools;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.utils.PerformanceReportUtils;

import cooperation.qzone.QzoneLbsConfig;
import cooperation.qzone.util.PerfTracer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.TitleMoreClickListener;
import unnamed.AlbumEntryClickListener;
import unnamed.QunFeedPreloadTask;
import unnamed.QunMsgSyncReceiver;
import unnamed.QzoneQunFeedScrollRestoreTask;
import unnamed.InitialRefreshTask;
import unnamed.QunFeedInitTask;
import unnamed.PanelMaskClickListener;
import unnamed.PanelBlankTouchListener;
import unnamed.PanelFriendClickListener;
import unnamed.PanelPublishClickListener;
import unnamed.PanelSettingClickListener;
import unnamed.PanelAnimationListener;
import unnamed.UploadEntryClickListener;
import android.app.Activity;

/**
 * TargetApi(11) only silences lint's API-level checks for calls up to API 11; it adds no runtime
 * version check.
 */
@TargetApi(11)
public class QzoneQunFeedActivity extends QZoneBaseFeedActivity
{
  /**
   * Static, so the scroll position outlives this instance and is restored by the next one in
   * onDataLoaded. The pair is restored only for the qun it was saved for.
   */
  private static int savedListPosition = 0;
  private static int savedListOffset = 0;
  private static String savedListQunId = null;
  /**
   * This and the other public static methods take the activity as a parameter so the listener and
   * task classes created here can reach its private fields and methods; several of them return the
   * same qunId under different names.
   */
  public static Handler getHandler(QzoneQunFeedActivity paramQzoneQunFeedActivity)
  {
    return paramQzoneQunFeedActivity.handler;
  }
  /** The qun whose feeds this screen shows, and its name, both from the launching intent. */
  private String qunId;
  private String qunName;
  /**
   * Obtained for qunId in initFeedsData, handed to the base class by getBaseFeedService and
   * released in onDestroy.
   */
  private QzoneQunFeedsService feedsService;
  /**
   * Set to true by onEventUIThread for matching write events or a Local event 3, and reported by
   * setResultWithChanges on back; nothing here sets it back to false.
   */
  private boolean photoDataChanged;
  public static View getPanelView(QzoneQunFeedActivity paramQzoneQunFeedActivity)
  {
    return paramQzoneQunFeedActivity.panelView;
  }
  private PublishBoxForTitle publishBox;
  /**
   * Created lazily by rotateIconOpen and rotateIconClose, then reused for every later toggle.
   */
  RotateAnimation rotateOpenAnim;
  RotateAnimation rotateCloseAnim;
  /**
   * Null until inflatePanel first runs; after that it refers to the inner menu layout, and its
   * visibility decides whether togglePanel shows or hides.
   */
  private View panelView;
  private View albumEntryView;
  private View uploadEntryView;
  private Animation panelShowAnim;
  private Animation panelHideAnim;
  public int x = 0;
  private Animation.AnimationListener panelAnimListener = new PanelAnimationListener(this);
  public static PublishBoxForTitle setPublishBox(QzoneQunFeedActivity paramQzoneQunFeedActivity, PublishBoxForTitle paramPublishBoxForTitle)
  {
    paramQzoneQunFeedActivity.publishBox = paramPublishBoxForTitle;
    return paramPublishBoxForTitle;
  }
  public static QzoneQunFeedsService getFeedsService(QzoneQunFeedActivity paramQzoneQunFeedActivity)
  {
    return paramQzoneQunFeedActivity.feedsService;
  }
  /**
   * Registered only through registerSyncReceiverFor; onDestroy unregisters it inside a try because
   * Android throws IllegalArgumentException for a receiver that was never registered.
   */
  private BroadcastReceiver syncReceiver = new QunMsgSyncReceiver(this);
  private TextView albumCountText;
  private View panelMask;
  private View headerView;
  private TextView unreadBadge;
  public static QZonePullToRefreshListView getListView(QzoneQunFeedActivity paramQzoneQunFeedActivity)
  {
    return paramQzoneQunFeedActivity.listView;
  }
  public static String getQunId(QzoneQunFeedActivity paramQzoneQunFeedActivity)
  {
    return paramQzoneQunFeedActivity.qunId;
  }
  /**
   * From the "newflag" extra, false when absent; while true, updateFeedList skips restoring the
   * saved scroll position. Helper classes can change it through setNewQunFlag.
   */
  private boolean newFlag;
  public static void hidePanelFor(QzoneQunFeedActivity paramQzoneQunFeedActivity)
  {
    paramQzoneQunFeedActivity.hidePanel();
  }
  public static void setUnreadBadge(QzoneQunFeedActivity activity, int count)
  {
    activity.updateBadge(count);
  }

  public static void delayedRefresh(QzoneQunFeedActivity activity, long delayMs)
  {
    activity.postRefreshDelayed(delayMs);
  }
  public static void setBaseRefreshing(QzoneQunFeedActivity activity, boolean refreshing)
  {
    activity.listView.setRefreshing(refreshing);
  }
  public static boolean isNewQun(QzoneQunFeedActivity paramQzoneQunFeedActivity)
  {
    return paramQzoneQunFeedActivity.newFlag;
  }
  public static boolean setNewQunFlag(QzoneQunFeedActivity activity, boolean newFlag)
  {
    activity.newFlag = newFlag;
    return newFlag;
  }
  public static int setSavedListPosition(int position)
  {
    savedListPosition = position;
    return position;
  }
  public static Handler getHandlerForQun(QzoneQunFeedActivity paramQzoneQunFeedActivity)
  {
    return paramQzoneQunFeedActivity.handler;
  }
  public static String getQunIdForFeeds(QzoneQunFeedActivity paramQzoneQunFeedActivity)
  {
    return paramQzoneQunFeedActivity.qunId;
  }
  public static void launchQunFeeds(QzoneQunFeedActivity paramQzoneQunFeedActivity)
  {
    paramQzoneQunFeedActivity.launchQunFeedsIntent();
  }
  public static boolean isConnectedFor(QzoneQunFeedActivity paramQzoneQunFeedActivity)
  {
    return paramQzoneQunFeedActivity.isNetworkAvailable();
  }
  public static int setSavedListOffset(int offset)
  {
    savedListOffset = offset;
    return offset;
  }
  public static void setupTopButtonFor(QzoneQunFeedActivity paramQzoneQunFeedActivity)
  {
    paramQzoneQunFeedActivity.setupTopButton();
  }
  public static String getQunIdForPhoto(QzoneQunFeedActivity paramQzoneQunFeedActivity)
  {
    return paramQzoneQunFeedActivity.qunId;
  }
  public static String getQunName(QzoneQunFeedActivity paramQzoneQunFeedActivity)
  {
    return paramQzoneQunFeedActivity.qunName;
  }
  public static void preloadDataFor(QzoneQunFeedActivity paramQzoneQunFeedActivity)
  {
    paramQzoneQunFeedActivity.preloadData();
  }
  public static String getQunIdForMsg(QzoneQunFeedActivity paramQzoneQunFeedActivity)
  {
    return paramQzoneQunFeedActivity.qunId;
  }
  public static void registerSyncReceiverFor(QzoneQunFeedActivity paramQzoneQunFeedActivity)
  {
    paramQzoneQunFeedActivity.registerSyncReceiver();
  }
  public static String getQunIdForAlbum(QzoneQunFeedActivity paramQzoneQunFeedActivity)
  {
    return paramQzoneQunFeedActivity.qunId;
  }
  public static int getSavedListPosition()
  {
    return savedListPosition;
  }
  public static String getQunIdForShare(QzoneQunFeedActivity paramQzoneQunFeedActivity)
  {
    return paramQzoneQunFeedActivity.qunId;
  }
  public static int getSavedListOffset()
  {
	  return savedListOffset;
  }

  /**
   * Order matters: parseIntentExtras must set qunId before initFeedsData parses it, and initViews
   * must create listView before initHeader adds the header and initFeedsData sets the adapter.
   * Every PerfTracer label opened as a second argument here is passed as a first argument by a
   * later call.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    PerfTracer.trace("QunFeed_click2Activity", "QunFeed_onCreate");
    super.onCreate(savedInstanceState);
    getWindow().setBackgroundDrawableResource(2131427726);
    PerfTracer.trace(null, "QunFeed_parseIntent");
    parseIntentExtras();
    PerfTracer.trace("QunFeed_parseIntent", "QunFeed_initUI");
    initViews();
    initHeader();
    PerfTracer.trace("QunFeed_initUI", "QunFeed_initData");
    initFeedsData();
    initRealTimeListener();
    PerfTracer.trace("QunFeed_initData", null);
    PerfTracer.trace("QunFeed_onCreate", null);
  }

  @Override
  protected void onResume()
  {
    PerfTracer.trace(null, "QunFeed_onResume");
    super.onResume();
    // The report call runs on every resume, not only the first.
    PerformanceReportUtils.report(getIntent(), 5, LoginData.getInstance().getUin());
    PerfTracer.trace("QunFeed_onResume", null);
    PerfTracer.trace("click2LoadCompleted", null);
  }
  @Override
  protected void onPause()
  {
    super.onPause();
  }

  @Override
  protected void onStop()
  {
    super.onStop();
  }

  @Override
  public void onDestroy()
  {
    // Remember the list scroll position for the next visit.
    if (this.listView != null)
    {
      if (listView.getRefreshableView() != null)
      {
        if (this.listView.getRefreshableView().getChildAt(0) != null)
        {
          // This runs only when the list has a first child. getTop is that row's pixel offset from
          // the list top, zero or negative once scrolled, and getFirstVisiblePosition counts
          // header rows. Together they let the next instance put the same row at the same offset.
          // An empty list keeps the previously saved values.
          savedListOffset = this.listView.getRefreshableView().getChildAt(0).getTop();
          savedListPosition = listView.getRefreshableView().getFirstVisiblePosition();
          savedListQunId = this.qunId;
        }
      }
    }
    // Service and adapter are released before super.onDestroy runs.
    if ((this.feedsService != null))
      this.feedsService.release();
    if ((this.adapter != null))
      ((QzoneQunFeedAdapter)this.adapter).release();
    try
    {
      unregisterReceiver(this.syncReceiver);
    }
    catch (Exception localException)
    {
      QZLog.printException(localException);
    }
    super.onDestroy();
  }

  @Override
  public void handleMessage(Message msg)
  {
    // A refresh asked (a group-message sync) while a pull's refresh runs, which the base skips, is
    // asked again until that one has ended: the running one may have been answered before the sync.
    boolean skipped = (msg.what == 87) && isRefreshing();
    super.handleMessage(msg);
    if (skipped && !isFinishing())
      tryRefresh();
    // fromMessage may give null, and every case checks for it before use.
    QZoneResult localQZoneResult = QZoneResult.fromMessage(msg);
    switch (msg.what)
    {
    case 1000021:
      if ((localQZoneResult != null) && (localQZoneResult.isSuccess())){
        if (localQZoneResult.getData()!=null)
        {
          // The cast requires getData to be an Integer; a count of 12, for example, is written
          // into the header's album count text followed by "(12)".
          int num= Integer.valueOf((Integer)localQZoneResult.getData());
          this.albumCountText.setText("相册("+num+")");
        }
      }  
      break;
    // A failed result shows its message as a toast, the same as the default branch; a success
    // needs nothing more here.
    case 1000025:
      if ((localQZoneResult != null) && (!localQZoneResult.isSuccess()))
        showToast(localQZoneResult.getMessage());
      break;
    default:
      if ((localQZoneResult != null) && (!localQZoneResult.isSuccess()))
        showToast(localQZoneResult.getMessage());
    }
  }

  @Override
  public void sendFeed(String content, String feedskey, String fid, String tid, int appid, Serializable param, Parcelable other, int pickerType, String summary, boolean showPicMenu)
  {
    Intent intent = QZoneFeedUtil.buildShareIntent(this, content, feedskey, fid, tid, appid, param, other, pickerType, summary, getFeedSource());
    // These extras tag the share as coming from this qun. pickerType doubles as the request code
    // returned to onActivityResult.
    intent.putExtra("extraIsQun", true);
    intent.putExtra("extraIsQunID", this.qunId);
    startActivityForResult(intent, pickerType);
  }

  @Override
  public boolean onBackClicked()
  {
    // The result is set before the panel check, so it is in place whether this press only closes
    // an open panel (returning true consumes it) or leaves the screen.
    setResultWithChanges();
    if ((this.panelView != null) && (this.panelView.getVisibility() == View.VISIBLE))
    {
      hidePanel();
      return true;
    }
    SystemTools.hideKeyboard();
    return super.onBackClicked();
  }

  @Override
  protected boolean onBackEvent()
  {
    // Sets the same result as onBackClicked but does not close an open panel first.
    setResultWithChanges();
    SystemTools.hideKeyboard();
    return super.onBackEvent();
  }

  public void togglePanel()
  {
    // inflatePanel does nothing after its first call. Opening also asks QZoneLbsService for a
    // location when bit 0 of the LBS flags is set: flags 3 requests one, flags 2 does not. Closing
    // requests nothing.
    inflatePanel();
    if (panelView.getVisibility() != View.VISIBLE)
    {
      showPanel();
      if ((QzoneLbsConfig.getLbsFlags() & 1) > 0)
        QZoneLbsService.getInstance().requestLocation(100102);
    }
    else
    {
      hidePanel();
    }
  }

  private void setupTopButton()
  {
    onCreateRightContainer();
    this.rightMoreButton.setImageResource(2130840916);
    this.rightMoreButton.setVisibility(View.VISIBLE);
    // The button and the right container each get their own TitleMoreClickListener instance.
    this.rightButton.setOnClickListener(new TitleMoreClickListener(this));
    setRightContainerListener(new TitleMoreClickListener(this));
  }

  private void parseIntentExtras()
  {
    // The name extra is read under "ken_qun_name". An absent extra leaves its field null or false,
    // and a null intent leaves all three at their defaults.
    Intent intent = getIntent();
    if (intent!=null)
    {
      qunId = (intent.getStringExtra("key_qun_id"));
      qunName = (intent.getStringExtra("ken_qun_name"));
      newFlag = (intent.getBooleanExtra("newflag", false));
    }
  }

  private void initFeedsData()
  {
    // Long.valueOf throws NumberFormatException when qunId is null or not a decimal number, so
    // onCreate needs a numeric "key_qun_id". Observers are registered only after the adapter is
    // attached.
    this.feedsService = QzoneQunFeedsService.getActiveService(Long.valueOf(this.qunId).longValue());
    this.adapter = new QzoneQunFeedAdapter(this);
    this.listView.getRefreshableView().setAdapter(this.adapter);
    registerEventObservers();
  }

  private void initRealTimeListener()
  {
    // QunFeedInitTask is handed to the "RealTime_HandlerThread" instead of running inside
    // onCreate.
    QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new QunFeedInitTask(this));
  }
  @Override
  public void doRefresh2()
  {
    super.doRefresh2();
    // Every refresh also requests the album main page for this qun with handler as the reply
    // target, so that answer arrives later through handleMessage.
    QZoneQunAlbumService.getInstance().requestMainPage(handler, qunId );
  }

  private void initViews()
  {
    setContentView(2130904289);
    setTitle(2131365496);
    initActionBar();
    initListView();
  }

  public void openPhotoPicker(int sourceType)
  {
    // Nothing happens when QZoneCameraService reports the camera unusable; the original sourceType
    // also travels in the "photoactivity_key_type" extra.
    if (QZoneCameraService.isCameraUsable(this))
    {
      // sourceType maps as follows: 4 gives type 3 and "qunGetFeeds", 1 gives type 1 and
      // "qunGetFeeds", anything else gives type 0 and "4".
      int i1 = 0;
      String str = "4";
      if (sourceType == 4)
      {
        i1 = 3;
        str = "qunGetFeeds";
      }
      else if (sourceType == 1)
      {
        str = "qunGetFeeds";
        i1 = 1;
      }
      Intent intent = IntentFactory.createUploadPhotoIntent(this, i1, qunId, qunName, str);
      intent.putExtra("IsBack", true);
      if (intent != null)
      {
        intent.putExtra("photoactivity_key_type", sourceType);
        startActivity(intent);
      }
    }
  }

  private void launchQunFeedsIntent()
  {
    startActivity(IntentFactory.createQunAlbumEditIntent(this, this.qunId, "qunGetFeeds", true));
  }

  // Inflates the title-bar menu panel on first use.
  private void inflatePanel()
  {
    if (this.panelView == null)
    {
      // Once inflated, the ViewStub leaves the layout and its id no longer finds it, so the null
      // check on panelView must keep this block to a single run. panelView is then pointed at the
      // inner menu layout.
      this.panelView = ((ViewStub)findViewById(R.id.titleBar_more_menu)).inflate();
      this.panelMask = findViewById(R.id.titleBar_more_menu_mask);
      this.panelView = findViewById(R.id.titleBar_more_menu_layout);

      // Both animations are loaded once and started by hidePanel, the show one on the mask and the
      // hide one on the menu body; both report to panelAnimListener.
      this.panelShowAnim = AnimationUtils.loadAnimation(this, 2130968653);
      this.panelShowAnim.setAnimationListener(panelAnimListener);

      this.panelHideAnim = AnimationUtils.loadAnimation(this, 2130968651);
      this.panelHideAnim.setAnimationListener(this.panelAnimListener);

      this.panelMask.setOnClickListener(new PanelMaskClickListener(this));
      findViewById(R.id.titleBar_more_menu_blank_layout).setOnTouchListener(
              new PanelBlankTouchListener(this));

      findViewById(R.id.titleBar_more_menu_action_friend).setOnClickListener(
              new PanelFriendClickListener(this));
      findViewById(R.id.titleBar_more_menu_action_publish).setOnClickListener(
              new PanelPublishClickListener(this));
      findViewById(R.id.titleBar_more_menu_action_setting).setOnClickListener(
              new PanelSettingClickListener(this));
    }
  }

  private void rotateIconOpen()
  {
    if (this.rotateOpenAnim == null)
    {
      // Type 1 is Animation.RELATIVE_TO_SELF, so pivot 0.5, 0.5 is the icon's centre. The icon
      // turns from 0 to -45 degrees over 400 ms, and fillAfter holds it there until
      // rotateIconClose turns it back from -45 to 0.
      this.rotateOpenAnim = new RotateAnimation(0.0F, -45.0F, 1, 0.5F, 1, 0.5F);
      this.rotateOpenAnim.setFillAfter(true);
      this.rotateOpenAnim.setDuration(400L);
    }
    this.rightMoreButton.startAnimation(this.rotateOpenAnim);
  }

  private void rotateIconClose()
  {
    if (this.rotateCloseAnim == null)
    {
      this.rotateCloseAnim = new RotateAnimation(-45.0F, 0.0F, 1, 0.5F, 1, 0.5F);
      this.rotateCloseAnim.setFillAfter(true);
      this.rotateCloseAnim.setDuration(400L);
    }
    this.rightMoreButton.startAnimation(this.rotateCloseAnim);
  }

  private void showPanel()
  {
    rotateIconOpen();
    // The panel becomes visible at once, while the mask and menu body animate in using animations
    // loaded anew on each call.
    panelView.setVisibility(View.VISIBLE);
    this.panelMask.startAnimation(AnimationUtils.loadAnimation(this, 2130968652));
    findViewById(R.id.titleBar_more_menu_blank_layout).startAnimation(AnimationUtils.loadAnimation(this, 2130968650));
  }

  private void hidePanel()
  {
    // Unlike showPanel, this does not change panelView's visibility; it only starts the two cached
    // animations. It needs inflatePanel to have run, since panelMask and both animations are null
    // before that.
    rotateIconClose();
    this.panelMask.startAnimation(this.panelShowAnim);
    findViewById(R.id.titleBar_more_menu_blank_layout).startAnimation(this.panelHideAnim);
  }

  private void initHeader()
  {
    this.headerView = LayoutInflater.from(this).inflate(2130904294, null);
    // The header goes in before initFeedsData sets the adapter. Its views are kept in fields read
    // later by handleMessage (album count), updateBadge and showFooterMessage.
    this.listView.getRefreshableView().addHeaderView(this.headerView);
    this.uploadEntryView = this.headerView.findViewById(R.id.upload_entry_layout);
    this.albumCountText = ((TextView)this.headerView.findViewById(R.id.upload_entry_album_count));
    this.uploadEntryView.setOnClickListener(new UploadEntryClickListener(this));
    this.albumEntryView = this.headerView.findViewById(R.id.album_entry_layout);
    this.unreadBadge = ((TextView)this.headerView.findViewById(R.id.album_entry_badge));
    this.albumEntryView.setOnClickListener(new AlbumEntryClickListener(this));
  }

  @Override
  public void replyToComment(ClickedComment paramClickedComment, int position, boolean isOriginal)
  {
    // The feed at this list position, header rows included, is looked up. When online, this
    // deletes the clicked reply if there is one, else the clicked comment, through
    // QZoneWriteOperationService with handler as reply target. A null busiParam becomes an empty
    // map; offline, only a toast is shown.
    BusinessFeedData localBusinessFeedData = (BusinessFeedData)this.listView.getRefreshableView().getItemAtPosition(position);
    if (localBusinessFeedData != null)
    {
      String str1 = localBusinessFeedData.getFeedCommInfo().feedKey;
      String str2 = localBusinessFeedData.getFeedCommInfo().ugcKey;
      long l1 = localBusinessFeedData.getUser().uin;
      Map localMap = localBusinessFeedData.getOperationInfo().busiParam;
      if (localMap == null)
        localMap = new HashMap();
      if (!isNetworkAvailable())
      {
        showToast("网络无连接");
      }
      else if (paramClickedComment.getReply() != null)
      {
        QZoneWriteOperationService.getInstance().deleteQunReply(this.handler, Long.parseLong(this.qunId), str2, str1, str2, localBusinessFeedData.getPictureInfo().albumId, localMap, paramClickedComment.getComment().commentId, paramClickedComment.getReply().replyId, paramClickedComment.getReply().isFake);
      }
      else
      {
        QZoneWriteOperationService.getInstance().deleteQunComment(this.handler, Long.parseLong(this.qunId), str2, str1, str2, localBusinessFeedData.getPictureInfo().albumId, localMap, paramClickedComment.getComment().commentId, paramClickedComment.getComment().isFake, position);
      }
    }
  }

  protected void onItemEvent(int position, Integer objInt)
  {
    // Any non-null objInt, whatever its value, is handled as a plain click on the feed at
    // position.
    if (objInt != null)
    {
      BusinessFeedData localBusinessFeedData = (BusinessFeedData)getFeedItem(position, true);
      handleFeedClickAction(localBusinessFeedData, position, false);
    }
  }

  @Override
  public void sendComment(String content, int position, ClickedComment paramClickedComment, String expressionTips, String expressionTipsKey, boolean isPrivateComment, boolean isRapidComment, RapidCommentExpressionInfo expressionInfo, ArrayList<String> imageList)
  {
    BusinessFeedData localBusinessFeedData = null;
    try
    {
      // A lookup failure is reported with a toast and treated as "no item", so nothing is sent.
      localBusinessFeedData = (BusinessFeedData)this.listView.getRefreshableView().getItemAtPosition(position);
    }
    catch (Exception localException)
    {
      QZLog.printException(localException);
      showToast("服务器繁忙，请稍后重试");
    }
    if (localBusinessFeedData != null)
    {
      Map localMap = localBusinessFeedData.getOperationInfo().busiParam;
      // With a clicked comment this sends a reply. The addressee is the reply's author when a
      // reply was clicked, else the comment's author. The text gets NickUtil's prefix for that
      // user, built with uin 0 and an empty nick when the user is null.
      if (paramClickedComment != null)
      {
        if (TextUtils.isEmpty(paramClickedComment.getComment().commentId))
        {
          showToast("服务器繁忙，请稍后重试");
          return;
        }
        User localUser;
        if (paramClickedComment.getReply() != null)
          localUser = paramClickedComment.getReply().replyUser;
        else
          localUser = paramClickedComment.getComment().user;
        // A fresh random UUID goes with each send, so two sends of the same text carry different
        // ids.
        QZoneWriteOperationService.getInstance().addQunReply(getUiHandler(), localBusinessFeedData.getUser().uin, localUser == null ? null : new com.syteria.common.business.model.User(localUser.uin, localUser.nickName), localBusinessFeedData.getFeedCommInfo().ugcKey, localBusinessFeedData.getFeedCommInfo().feedKey, UUID.randomUUID().toString(), this.qunId, localBusinessFeedData.getPictureInfo().albumId, NickUtil.buildNickPrefix(localUser == null ? 0L : localUser.uin, localUser == null ? "" : localUser.nickName) + content, content, paramClickedComment.getComment().commentId, Long.valueOf(paramClickedComment.getComment().user.uin), expressionTipsKey, null, localMap);
      }
      else
      {
        // Without a clicked comment, a top-level comment on the feed is sent instead.
        QZoneWriteOperationService.getInstance().addQunComment(getUiHandler(), localBusinessFeedData.getUser().uin, localBusinessFeedData.getFeedCommInfo().ugcKey, localBusinessFeedData.getFeedCommInfo().feedKey, UUID.randomUUID().toString(), this.qunId, null, localBusinessFeedData.getPictureInfo().albumId, content, expressionTipsKey, null, localMap, 1, null);
      }
      // The adapter is notified right after the request call, without waiting for the answer that
      // goes to getUiHandler.
      notifyAdapter(this.adapter);
    }
  }

  @Override
  public void registerEventObservers()
  {
    super.registerEventObservers();
    // Adds WriteOperation events 25 and 28 on top of the base class's observers; onEventUIThread
    // then keeps only those for this qun.
    EventCenter.getInstance().addObserver(this, "WriteOperation", new int[] { 25, 28 });
  }

  @Override
  public void onEventUIThread(Event paramEvent)
  {
    super.onEventUIThread(paramEvent);
    if ("WriteOperation".equals(paramEvent.source.getName()))
    {
      Object[] params = (Object[])paramEvent.params;
      // For WriteOperation events, params[0] must be the qun id string. Calling equals on
      // this.qunId makes a null params[0] simply fail the match.
      if (((paramEvent.what == 28) || (paramEvent.what == 25)) && (this.qunId.equals((String)params[0])))
        this.photoDataChanged = true;
    }
    else if ("Local".equals(paramEvent.source.getName()))
    {
      if (paramEvent.what == 3)
        this.photoDataChanged = true;
    }
    else if (("Feed".equals(paramEvent.source.getName())) && (paramEvent.what == 15))
    {
      // A Feed event 15 schedules a refresh 500 ms later instead of refreshing at once.
      postRefreshDelayed(500L);
    }
  }

  public void onFeedLongClick(BusinessFeedData paramBusinessFeedData)
  {
    // The feed's own action sheet (delete for one's own feed, report otherwise) serves as its menu.
    showFeedActionSheetDialog(paramBusinessFeedData, this.clickedPosition);
  }

  @Override
  public void handleFeedClickAction(BusinessFeedData paramBusinessFeedData, int position, boolean isTextViewClick, Object... params)
  {
	// Placeholder feeds (isNotReal) and feeds without picture info are ignored; others open the
	// detail screen with the picture's album id and the feed's ugcKey.
	if ((paramBusinessFeedData != null) && (!paramBusinessFeedData.getLocalInfo().isNotReal()) && (paramBusinessFeedData.getPictureInfo() != null))
	  JumpDetailUtil.startQunDetailWithName(this, this.qunId, paramBusinessFeedData.getPictureInfo().albumId, paramBusinessFeedData.getFeedCommInfo().ugcKey, paramBusinessFeedData.getOperationInfo().busiParam, null);
  }

  private void setResultWithChanges()
  {
    Intent intent = new Intent();
    intent.putExtra("ken_qun_photo_data_has_changed", this.photoDataChanged);
    // The caller must read the extra rather than the code.
    setResult(Activity.RESULT_CANCELED, intent);
  }

  private void preloadData()
  {
    // Preloading uses the "Normal_HandlerThread", not the thread that runs QunFeedInitTask.
    QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new QunFeedPreloadTask(this));
  }

  private void registerSyncReceiver()
  {
    IntentFilter localIntentFilter = new IntentFilter("com.tencent.qq.syncQunMsg");
    registerReceiver(this.syncReceiver, localIntentFilter);
  }

  @Override
  public void showFooterMessage(int strId)
  {
	  // The header, which stays at the top of the list, becomes the empty view once, the first
	  // time this runs (handed to the list, it would be taken out of the list it heads).
	  if (this.emptyView == null)
	  {
	  this.emptyView = this.headerView;
	  // The empty picture is requested by URL only once, together with the empty-view swap.
	  if ((getEmptyImageView() != null) && ((getEmptyImageView() instanceof AsyncImageView)))
	    ((AsyncImageView)getEmptyImageView()).setAsyncImage("https://cdn.feed-images.example/phone/group_feed_empty.jpg");
	  }
	  super.showFooterMessage(strId);
	}

  @Override
  public QZoneBaseFeedService getBaseFeedService()
  {
    // Null until initFeedsData has run.
    return this.feedsService;
  }

  @Override
  public void updateFeedList(List<BusinessFeedData> feedItems, boolean keepLatest) {
    ((QzoneQunFeedAdapter) adapter).setData(feedItems);
    // A saved position of 0 is never restored, even with a nonzero offset, and a new or different
    // qun skips the restore. The task is posted, so it runs after this call, once the adapter
    // holds the data.
    if ((savedListPosition != 0) && (!this.newFlag) && TextUtils.equals(savedListQunId, this.qunId)) {
      getUiHandler().post(new QzoneQunFeedScrollRestoreTask(this));
    }
  }

  @Override
  public String getFeedPageName() {
    return "key_qun_feed_refresh_last_timestamp";
  }

  protected boolean showsTitleBar() {
    return true;
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // pendingInitialRefresh makes the initial refresh happen once per instance, on the first focus
    // gain, so it waits until the window is shown; later focus changes do nothing here.
    if (pendingInitialRefresh && hasFocus) {
      pendingInitialRefresh = false;
      postInitialRefresh();
    }
  }

  private boolean pendingInitialRefresh = true;

  private void postInitialRefresh() {
    // postDelayed with 0 still queues the task behind messages already waiting on the UI handler.
    getUiHandler().postDelayed(new InitialRefreshTask(this), 0L);
  }

  /** The empty picture inside the header, which serves as the empty view. */
  private View getEmptyImageView() {
    return this.headerView == null ? null : this.headerView.findViewById(R.id.empty_img);
  }

  private void updateBadge(int count) {
    // Above 99 shows "99+", 1 to 99 shows the number (7 shows "7"), and zero or less hides the
    // badge. initHeader must have set unreadBadge first.
    if (count > 99) {
      unreadBadge.setText("99+");
      unreadBadge.setVisibility(View.VISIBLE);
    } else if (count > 0) {
      unreadBadge.setText(String.valueOf(count));
      unreadBadge.setVisibility(View.VISIBLE);
    } else {
      unreadBadge.setVisibility(View.GONE);
    }
  }
}
