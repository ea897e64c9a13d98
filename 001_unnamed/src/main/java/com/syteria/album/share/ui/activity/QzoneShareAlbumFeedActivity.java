/*
 * Shows the feed of one share album, personal or a group's, in a pull-to-refresh list that has a
 * header of collapsible tips and a guide as its empty view. onCreate reads the album from the
 * intent, builds the layout and both headers, fetches the album's active feed service, sets the
 * adapter and posts a load task to a background handler thread. The base feed screen then calls
 * back into updateFeedList, getBaseFeedService and the comment and picture hooks. Comments and
 * replies go out through the shared write-operation service; a tapped comment opens a reply sheet,
 * and its choice waits in pendingReply until the comment panel sends. Write and local events set
 * photoDataChanged, which goes back as the result when the user leaves.
 */
package com.syteria.album.share.ui.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syteria.album.share.business.QZoneShareAlbumFeedService;
import com.syteria.album.share.compent.QZoneShareAlbumAddMemTips;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.business.model.User;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.service.QZoneCameraService;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.Observer;
import com.syteria.component.ActionSheetDialog;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.feed.business.service.QZoneBaseFeedService;
import com.syteria.preview.PictureViewerFactory;
import com.syteria.publish.ui.activity.PublishBoxForTitle;
import com.syteria.util.NickUtil;
import com.syteria.util.broadcast.BroadcastManager;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.QZonePullToRefreshListView;
import com.syteria.proxy.feedcomponent.model.ClickedPicture;
import com.syteria.proxy.feedcomponent.model.ClickedComment;
import com.syteria.widget.RapidCommentExpressionInfo;
import com.syteria.widget.model.ReplyData;
import com.tencent.mobileqq.utils.PerformanceReportUtils;
import com.tencent.widget.AbsListView;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.ListView;

import cooperation.qzone.model.PhotoParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.AlbumCleanReceiver;
import unnamed.TitleBarClickListener;
import unnamed.ShareAlbumActionSheetListener;
import unnamed.FeedLoadTask;
import unnamed.HeaderButtonClickListener;
import unnamed.HeaderRootClickListener;
import unnamed.TipClickListener;
import unnamed.ReplyDialogListener;
import unnamed.ShareAlbumFeedAdapter;
import android.app.Activity;
import android.view.Gravity;

@TargetApi(11)
public class QzoneShareAlbumFeedActivity extends QZoneBaseFeedActivity
  implements Observer
{
  /**
   * Request code for the upload screen started by launchPhotoPicker.
   */
  private static final int REQUEST_PICK_PHOTO = 342;
  private ActionSheet actionSheet;
  private String albumCover;
  private String albumId;
  private String albumName;
  /**
   * Shared per album and login uin, so it outlives this screen; onDestroy stops it.
   */
  private QZoneShareAlbumFeedService feedService;
  /**
   * Copied from albumId when the intent is read; incoming write events are matched against it.
   */
  private String feedAlbumId;
  private LinearLayout headerTipLayout;
  /**
   * Read from the intent but not used by the code shown here.
   */
  private boolean needCheckCache = false;
  /**
   * Registered in onCreate and unregistered in onDestroy, for the clean-share-album broadcast
   * action.
   */
  private BroadcastReceiver cleanReceiver = new AlbumCleanReceiver(this);

  /**
   * Set by write or local events; putChangedResult hands it back to the caller.
   */
  private boolean photoDataChanged = false;
  RotateAnimation rotateAnimation;
  private String referFrom;
  private LinearLayout tipLayout;
  /**
   * Tip strings shown in both tip layouts; handleMessage rebuilds the layouts from it.
   */
  private ArrayList tipList;
  private String title;
  private long troopUin;
  /**
   * Flipped by the tip arrow's message 11 and passed on to updateTips.
   */
  private boolean expanded = true;
  private PublishBoxForTitle publishBox;
  /** The comment the reply sheet was opened for, while its comment panel is open. */
  private ReplyData pendingReply;
  /** The list's empty view: a guide with a tip, a picture, a button and a spinner. */
  private View headerLayout;
  private TextView tipTextView;
  private TextView headerButton;

  /** A group's share album (opened with the group's uin) rather than a personal one. */
  private boolean isTroopAlbum()
  {
    return this.troopUin != 0L;
  }

  private void setTroopUin(long uin)
  {
    this.troopUin = uin;
  }

  private void setEmptyTipText(int resId)
  {
    if (this.tipTextView != null)
      this.tipTextView.setText(resId);
  }

  private void setHeaderButtonText(int resId)
  {
    if (this.headerButton != null)
      this.headerButton.setText(resId);
  }

  /** The feeds in the service changed: the list shows them again. */
  private void refreshList()
  {
    if (this.adapter != null)
      notifyAdapterChanged(this.adapter);
  }

  /** Asks the server for the album's feeds again (when the network allows). */
  private void reloadData()
  {
    tryRefresh();
  }

  /** The share album this screen shows. */
  public static String getAlbumId(QzoneShareAlbumFeedActivity activity)
  {
    return activity.albumId;
  }

  /**
   * Like the other static helpers below, this takes the activity as an argument and hands its
   * private state or actions to code outside the class.
   */
  public static TextView getTipView(QzoneShareAlbumFeedActivity paramQzoneShareAlbumFeedActivity)
  {
    return paramQzoneShareAlbumFeedActivity.tipTextView;
  }

  public static QZoneShareAlbumFeedService getFeedService(QzoneShareAlbumFeedActivity paramQzoneShareAlbumFeedActivity)
  {
    return paramQzoneShareAlbumFeedActivity.feedService;
  }

  public static QZonePullToRefreshListView getListView(QzoneShareAlbumFeedActivity paramQzoneShareAlbumFeedActivity)
  {
    return paramQzoneShareAlbumFeedActivity.listView;
  }

  public static void showSheet(QzoneShareAlbumFeedActivity paramQzoneShareAlbumFeedActivity)
  {
    paramQzoneShareAlbumFeedActivity.showActionSheet();
  }

  public static void applyTroopUin(QzoneShareAlbumFeedActivity activity, long troopUin)
  {
    activity.setTroopUin(troopUin);
  }

  public static void dispatchReply(QzoneShareAlbumFeedActivity activity, ReplyData reply, int id)
  {
    activity.handleReply(reply, id);
  }

  public static TextView getHeaderView(QzoneShareAlbumFeedActivity paramQzoneShareAlbumFeedActivity)
  {
    return paramQzoneShareAlbumFeedActivity.headerButton;
  }

  public static void refreshFromActivity(QzoneShareAlbumFeedActivity paramQzoneShareAlbumFeedActivity)
  {
    paramQzoneShareAlbumFeedActivity.refreshList();
  }

  public static void reloadFeed(QzoneShareAlbumFeedActivity paramQzoneShareAlbumFeedActivity)
  {
    paramQzoneShareAlbumFeedActivity.reloadData();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The window background is set before any layout is inflated.
    getWindow().setBackgroundDrawableResource(2131362124);
    // Runs before initLayout, because the title is built from albumName and the empty tip text
    // depends on troopUin.
    readIntentExtras();
    initLayout();
    initHeaderView();
    // The service and adapter come after the list and both headers exist; the load task is posted
    // only once the service it reads is in place.
    initService();
    runOnHandlerThread();
    // Built after initLayout, because it takes the final title, which may be the fallback string.
    this.publishBox = new PublishBoxForTitle(this, this.title);
    // The box listens to the publish queue itself from construction; here it is placed beside the
    // right menu button.
    this.publishBox.bindTitleView(this.rightButton);
    IntentFilter localIntentFilter = new IntentFilter("com.tencent.qzone.clean_sharealbum");
    registerReceiver(this.cleanReceiver, localIntentFilter);
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // The publish box follows the activity's resume and pause.
    this.publishBox.onResume();
    PerformanceReportUtils.report(getIntent(), 7, LoginData.getInstance().getAccount());
  }

  @Override
  public void onPause()
  {
    super.onPause();
    this.publishBox.onPause();
  }

  @Override
  public void onStop()
  {
    super.onStop();
  }

  @Override
  public void onDestroy()
  {
    // Unregistered first, matching the registration in onCreate.
    unregisterReceiver(this.cleanReceiver);
    // Remember the list scroll position for the next visit
    if ((this.listView != null) && (this.listView.getRefreshableView() != null) && (this.listView.getRefreshableView().getChildAt(0) != null))
    {
      // The top pixel offset of the first visible child goes into loadSequence and the first
      // visible position into refreshSequence; both are static, so they survive this activity.
      QZoneShareAlbumFeedService.loadSequence = this.listView.getRefreshableView().getChildAt(0).getTop();
      QZoneShareAlbumFeedService.refreshSequence = this.listView.getRefreshableView().getFirstVisiblePosition();
    }
    if (this.feedService != null)
      this.feedService.stopService();
    if (this.adapter != null)
      ((ShareAlbumFeedAdapter)this.adapter).clear();
    super.onDestroy();
  }

  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    // Built once from the message; only case 1000025 reads it.
    QZoneResult localQZoneResult = QZoneResult.fromMessage(msg);
    switch (msg.what)
    {
    case 11:
      // The arrow on the first tip row posts message 11; the flag is flipped and both tip layouts
      // are rebuilt with it.
      this.expanded = (!this.expanded);
      updateTips(this.tipList, this.expanded);
      break;
    case 1000025:
      // A failed result shows the server's message as a toast; a success or a message with no
      // result shows nothing.
      if ((localQZoneResult != null) && (!localQZoneResult.isSuccess()))
        showToast(localQZoneResult.getMessage());
      break;
    default:
      break;
    }
  }

  @Override
  public boolean onBackClicked()
  {
    // Both back paths set the changed-data result before the base screen handles back, so the
    // caller always gets the flag.
    putChangedResult();
    return super.onBackClicked();
  }

  @Override
  public boolean shouldInterceptBack()
  {
    putChangedResult();
    return super.shouldInterceptBack();
  }

  /** The right menu button (TitleBarClickListener) opens the action sheet. */
  @Override
  public void onTitleClick()
  {
    showActionSheet();
  }

  private void initRightMenu()
  {
    setRightButtonEnabled(2131430522, new TitleBarClickListener(this), true);
  }

  private void showActionSheet()
  {
    // A new sheet is built only when none exists or the last one is closed, so repeated taps never
    // stack sheets.
    if ((this.actionSheet == null) || (!this.actionSheet.isShowing()))
    {
      ActionSheet localActionSheet = ActionSheet.create(this);
      localActionSheet.addButtonRes(2131430868, 1);
      localActionSheet.addButtonRes(2131430869, 1);
      localActionSheet.addCancelButton(2131430947);
      localActionSheet.setOnButtonClickListener(new ShareAlbumActionSheetListener(this, localActionSheet));
      // A failure to show is only printed; the sheet is still stored, so the next tap builds a new
      // one because it is not showing.
      try
      {
        localActionSheet.show();
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
      this.actionSheet = localActionSheet;
    }
  }

  public void openAlbumInfo()
  {
    Intent intent = new Intent(this, QZoneShareAlbumInfoActivity.class);
    intent.putExtra("albumId", this.albumId);
    intent.putExtra("albumName", this.albumName);
    startActivity(intent);
  }

  public void openPhotoManagement()
  {
    // Same album id and name keys as the intent this screen was opened with, plus a fixed refer
    // value.
    Intent intent = new Intent(this, QZoneSharePhotoManagementtActivity.class);
    intent.putExtra("key_album_id", this.albumId);
    intent.putExtra("key_album_name", this.albumName);
    intent.putExtra("refer", "share_album_zushou");
    startActivity(intent);
  }

  private void readIntentExtras()
  {
    Intent intent = getIntent();
    if (intent != null)
    {
      this.albumId = intent.getStringExtra("key_album_id");
      this.feedAlbumId = this.albumId;
      this.albumName = intent.getStringExtra("key_album_name");
      // A missing uin extra gives 0, which isTroopAlbum reads as a personal album.
      this.troopUin = intent.getLongExtra("QZoneTroopAlbumListActivity.key_album_uin", 0L);
      this.referFrom = intent.getStringExtra("refer");
      // The cover is read only when refer is exactly "share_album_zushou"; otherwise it stays null
      // and goes to the upload intent as null.
      if ((this.referFrom != null) && (this.referFrom.equals("share_album_zushou")))
        this.albumCover = intent.getStringExtra("key_album_cover");
      this.needCheckCache = intent.getBooleanExtra("key_need_check_cache", false);
      // Any broadcast pending under this album id is withdrawn once the album is opened.
      cancelBroadcast(this.albumId);
    }
  }

  private void cancelBroadcast(String albumId)
  {
    // Nothing is removed for a null or empty id.
    if (!TextUtils.isEmpty(albumId))
      BroadcastManager.getInstance().removeBroadcast(albumId);
  }

  private void initService()
  {
    // The service is looked up by album id and the current login uin, so the same album under
    // another account gets its own service.
    this.feedService = QZoneShareAlbumFeedService.getActiveFeedService(this.feedAlbumId, LoginData.getInstance().getUin());
    registerEventObservers();
    this.adapter = new ShareAlbumFeedAdapter(this, this);
    this.listView.getRefreshableView().setAdapter(this.adapter);
  }

  private void runOnHandlerThread()
  {
    QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new FeedLoadTask(this));
  }

  private void initLayout()
  {
    setContentView(2130904124);
    // A null or empty album name gives a fixed fallback title.
    this.title = (TextUtils.isEmpty(this.albumName) ? getResources().getString(2131430858) : this.albumName);
    setTitle(this.title);
    initRightMenu();
    initListView();
    // initListView comes first, because initListHeader sets the empty view on the list it creates.
    initListHeader();
  }

  private void initListHeader()
  {
    // Inflated with no parent; it becomes the list's empty view, not a header row.
    this.headerLayout = LayoutInflater.from(this).inflate(2130904144, null, false);
    this.headerTipLayout = ((LinearLayout)this.headerLayout.findViewById(2131300931));
    TextView localTextView = (TextView)this.headerLayout.findViewById(2131300198);
    ProgressBar localProgressBar = (ProgressBar)this.headerLayout.findViewById(2131300475);
    if (localTextView != null)
    {
      this.tipTextView = localTextView;
      // A group album (non-zero uin) gets a different guide text from a personal one.
      if (isTroopAlbum())
        setEmptyTipText(2131430515);
      else
        setEmptyTipText(2131430246);
    }
    AsyncImageView localAsyncImageView = (AsyncImageView)this.headerLayout.findViewById(2131300197);
    // The guide picture is decoded at full ARGB_8888 quality and loaded from a fixed remote
    // address.
    localAsyncImageView.setDecodeConfig(Bitmap.Config.ARGB_8888);
    localAsyncImageView.setAsyncImage("http://qzonestyle.gtimg.cn/qzone/phone/n/QQ-Qzone-Android/qzone_qun_default_guide.jpg");
    TextView localButton = (TextView)this.headerLayout.findViewById(2131300902);
    if (localButton != null)
    {
      this.headerButton = localButton;
      setHeaderButtonText(2131430351);
      this.headerButton.setOnClickListener(new HeaderButtonClickListener(this));
      // The same button is handed to the base screen as its empty button and shown at once.
      this.emptyButton = localButton;
      showEmptyButton();
    }
    if (localProgressBar != null)
    {
      this.progressBar = localProgressBar;
      // The spinner becomes the base screen's progress bar and starts in the loading state until
      // the first load completes.
      showLoading();
    }
    this.headerLayout.setOnClickListener(new HeaderRootClickListener(this));
    this.listView.setEmptyView(this.headerLayout);
    this.listView.setEmptyEnabled(true);
  }

  public void launchPhotoPicker(int sourceType)
  {
    // Nothing happens if the camera is not usable, or if the album id or name is empty, since the
    // intent is then never built.
    if (QZoneCameraService.isCameraUsable(this))
    {
      Intent intent = null;
      String str = getIntent().getStringExtra("refer");
      if ((!TextUtils.isEmpty(this.albumId)) && (!TextUtils.isEmpty(this.albumName)))
      {
        intent = IntentFactory.createUploadPhotoIntent(this, 9, "1000", "", this.albumId, this.albumName, this.albumCover, str);
        intent.putExtra("IsBack", true);
      }
      if (intent != null)
      {
        // The caller's source type travels with the intent; the result comes back under
        // REQUEST_PICK_PHOTO.
        intent.putExtra("photoactivity_key_type", sourceType);
        startActivityForResult(intent, REQUEST_PICK_PHOTO);
      }
    }
  }

  private void initHeaderView()
  {
    LinearLayout localLinearLayout = new LinearLayout(this);
    localLinearLayout.setOrientation(1);
    this.tipLayout = new LinearLayout(this);
    this.tipLayout.setOrientation(1);
    // Hidden until fillTipLayout gets at least one tip.
    this.tipLayout.setVisibility(View.GONE);
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    localLinearLayout.addView(this.tipLayout, localLayoutParams);
    View localView = LayoutInflater.from(this).inflate(2130904096, null);
    setupHeaderClick(localView);
    localLinearLayout.addView(localView);
    // The outer container gets AbsListView layout params, which list header views take, and then
    // goes in as a header row above the feeds.
    localLinearLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
    this.listView.getRefreshableView().addHeaderView(localLinearLayout);
  }

  protected void updateTips(ArrayList messages, boolean collapsed)
  {
    // The same tips fill both the list header and the empty-view guide, so they match whether or
    // not the list has feeds.
    fillTipLayout(messages, collapsed, this.tipLayout);
    fillTipLayout(messages, collapsed, this.headerTipLayout);
  }

  protected void fillTipLayout(ArrayList paramArrayList, boolean collapsed, LinearLayout paramLinearLayout)
  {
    // Old rows are removed first, so a rebuild never leaves duplicates.
    paramLinearLayout.removeAllViews();
    if ((paramArrayList != null) && (paramArrayList.size() > 0))
    {
      int i = paramArrayList.size();
      // Collapsed state shows only the first tip
      if (collapsed)
        i = i > 1 ? 1 : i;
      // Example: three tips collapsed gives one row with the collapsed arrow; expanded gives three
      // rows, the arrow on the first and divider lines under the first two.
      for (int j = 0; j < i; j++)
      {
        QZoneShareAlbumAddMemTips localQZoneShareAlbumAddMemTips = new QZoneShareAlbumAddMemTips(this, getHandler());
        // The arrow appears only when there is more than one tip; a single tip gets no arrow and
        // no divider.
        if ((j == 0) && (paramArrayList.size() > 1))
        {
          if (collapsed)
            localQZoneShareAlbumAddMemTips.setArrowButtonImage(2130840875);
          else
            localQZoneShareAlbumAddMemTips.setArrowButtonImage(2130840876);
        }
        // Every row but the last shows a divider line.
        localQZoneShareAlbumAddMemTips.setDivLineVisible(j != i - 1);
        localQZoneShareAlbumAddMemTips.setData((String)paramArrayList.get(j));
        paramLinearLayout.setGravity(Gravity.LEFT);
        paramLinearLayout.addView(localQZoneShareAlbumAddMemTips);
      }
      if (paramLinearLayout.getVisibility() != View.VISIBLE)
        paramLinearLayout.setVisibility(View.VISIBLE);
    }
    else if (paramLinearLayout.getVisibility() != View.GONE)
    {
      paramLinearLayout.setVisibility(View.GONE);
    }
  }

  private void setupHeaderClick(View paramView)
  {
    if (paramView != null)
    {
      // The click listener goes on a child of the inflated header, not on the whole header.
      View localView = paramView.findViewById(2131300731);
      if (localView != null)
        localView.setOnClickListener(new TipClickListener(this));
    }
  }

  public void showReplyDialog(ReplyData reply, int id)
  {
    // A one-button sheet; the listener gets the reply, id and dialog, so the choice can reach
    // handleReply through dispatchReply.
    ActionSheetDialog localActionSheetDialog = new ActionSheetDialog(this, 2131493393);
    localActionSheetDialog.addButtonRes(2131430416, 1, new ReplyDialogListener(this, reply, id, localActionSheetDialog));
    localActionSheetDialog.show();
  }

  /** A comment tapped on a row (its view hands on the comment's ReplyData) opens the reply sheet. */
  @Override
  public void showFeedReplyPanel(int id, View clickView, Object clickedObject, boolean showPicMenu)
  {
    if ((clickedObject instanceof ReplyData))
    {
      showReplyDialog((ReplyData)clickedObject, id);
      return;
    }
    // Any other click opens a plain comment panel, so a reply left from an earlier sheet is
    // dropped and can't attach to it.
    this.pendingReply = null;
    super.showFeedReplyPanel(id, clickView, clickedObject, showPicMenu);
  }

  /** The sheet's "reply": the comment panel opens, and its text goes out as a reply to that comment. */
  private void handleReply(ReplyData pendingReply, int id)
  {
    // The base panel is opened with the id boxed as the clicked object and no view; pendingReply
    // is set after that call, because the override above would clear it.
    super.showFeedReplyPanel(id, null, Integer.valueOf(id), false);
    this.pendingReply = pendingReply;
  }

  /**
   * The comment panel's text (what the row's comment button or the reply sheet opened) comes back
   * through the base screen's sendComment; on this album's feed it goes out as this screen's own
   * submit, which the first commit wrote as an override of that call under the name
   * onReplySubmit: a reply to the comment the sheet was opened for, else a comment. A ClickedComment
   * (the base screen's reply) still goes the base way.
   */
  @Override
  public void sendComment(String content, int id, ClickedComment replyComment, String expressionTips, String expressionTipsKey, boolean isPrivateComment, boolean isRapidComment, RapidCommentExpressionInfo expressionInfo, ArrayList<String> imageList)
  {
    // Read and cleared before sending, so each sheet choice is used for one send at most.
    ReplyData reply = this.pendingReply;
    this.pendingReply = null;
    if (replyComment == null)
      onReplySubmit(content, id, reply, expressionTips, expressionTipsKey);
    else
      super.sendComment(content, id, replyComment, expressionTips, expressionTipsKey, isPrivateComment, isRapidComment, expressionInfo, imageList);
  }

  protected void onReplySubmit(String content, int position, ReplyData paramReplyData, String expressionTips, String expressionTipsKey)
  {
    BusinessFeedData localBusinessFeedData = null;
    try
    {
      // Any failure in the lookup or cast leaves the feed null, and then nothing is sent.
      localBusinessFeedData = (BusinessFeedData)this.listView.getRefreshableView().getItemAtPosition(position);
    }
    catch (Exception localException)
    {
    }
    if (localBusinessFeedData != null)
    {
      // The feed's operation parameters are passed unchanged to both the reply and the comment
      // calls.
      Map localMap = localBusinessFeedData.getOperationInfo().busiParam;
      if (paramReplyData != null)
      {
        // A reply to a comment with no id is rejected before anything is sent, and the adapter is
        // not refreshed.
        if (TextUtils.isEmpty(paramReplyData.commentId))
        {
          showToast("服务器繁忙，请稍后重试");
          return;
        }
        User localUser = paramReplyData.user;
        // The reply text starts with the replied user's formatted nick, built from uin 0 and an
        // empty name when the user is null; a random UUID keys each request, and the ugc key fills
        // two arguments.
        QZoneWriteOperationService.getInstance().addShareAlbumReply(getHandler(), localBusinessFeedData.getUser().uin, localUser, localBusinessFeedData.getFeedCommInfo().ugcKey, localBusinessFeedData.getFeedCommInfo().ugcKey, UUID.randomUUID().toString(), localBusinessFeedData.getPictureInfo().albumId, new StringBuilder().append(NickUtil.formatNick(localUser == null ? 0L : localUser.uin, localUser == null ? "" : localUser.nickname)).append(content).toString(), content, paramReplyData.commentId, Long.valueOf(paramReplyData.uin), expressionTipsKey, null, localMap);
      }
      else
      {
        // A plain comment on the album feed, keyed by a fresh random UUID, with the same owner,
        // ugc key and album id as a reply.
        QZoneWriteOperationService.getInstance().addShareAlbumComment(getHandler(), localBusinessFeedData.getUser().uin, localBusinessFeedData.getFeedCommInfo().ugcKey, localBusinessFeedData.getFeedCommInfo().ugcKey, UUID.randomUUID().toString(), null, localBusinessFeedData.getPictureInfo().albumId, content, expressionTipsKey, null, localMap, 1, null);
      }
      // The list is refreshed after either send, but only when a feed was found.
      notifyAdapterChanged(this.adapter);
    }
  }

  @Override
  public void registerEventObservers()
  {
    super.registerEventObservers();
    // Only write-operation codes 25 and 28 are observed on top of the base screen's observers.
    EventCenter.getInstance().addObserver(this, "WriteOperation", new int[] { 25, 28 });
  }

  @Override
  public void onEventUIThread(Event paramEvent)
  {
    super.onEventUIThread(paramEvent);
    if ("WriteOperation".equals(paramEvent.source.getName()))
    {
      Object[] params = (Object[])paramEvent.data;
      // A write event marks a change only for this album; params[0] holds the album id it
      // concerns.
      if (((paramEvent.code == 28) || (paramEvent.code == 25)) && (this.feedAlbumId.equals((String)params[0])))
        this.photoDataChanged = true;
    }
    else
    {
      // A local event with code 3 marks a change whatever album it concerns.
      if (("Local".equals(paramEvent.source.getName())) && (paramEvent.code == 3))
        this.photoDataChanged = true;
    }
  }

  @Override
  public void onPictureClick(ClickedPicture paramClickedPicture, BusinessFeedData paramBusinessFeedData, View paramView, boolean isComment, String refer)
  {
    if (paramBusinessFeedData != null)
    {
      // The tapped picture's index in the cell; it is used both to open the viewer and to pick the
      // picture item.
      int i = paramClickedPicture.index;
      BusinessFeedData localBusinessFeedData = paramBusinessFeedData.getOriginalInfo();
      // The feed's own picture cell is preferred; a forwarded feed falls back to the original
      // feed's cell.
      if ((paramBusinessFeedData.getPictureInfo() != null) || (localBusinessFeedData.getPictureInfo() != null))
      {
        CellPictureInfo localCellPictureInfo;
        if (paramBusinessFeedData.getPictureInfo() != null)
          localCellPictureInfo = paramBusinessFeedData.getPictureInfo();
        else
          localCellPictureInfo = paramBusinessFeedData.getOriginalInfo().getPictureInfo();
        // A feed that exists only locally opens the plain multi-picture viewer, with none of the
        // server fields below.
        if (paramBusinessFeedData.getLocalInfo().isNotReal())
        {
          PictureViewerFactory.showMultiPictureViewer(this, localCellPictureInfo, i, 20121204, null, true);
        }
        else
        {
          PhotoParam localPhotoParam = new PhotoParam();
          // True only when feedsAttr has the 0x20000 bit set.
          localPhotoParam.enableFlag = ((paramBusinessFeedData.getFeedCommInfo().feedsAttr & 0x20000) != 0);
          localPhotoParam.feedId = paramBusinessFeedData.getFeedCommInfo().feedsId;
          localPhotoParam.ownerUin = paramBusinessFeedData.getUser().uin;
          localPhotoParam.feedKey = paramBusinessFeedData.getFeedCommInfo().feedKey;
          localPhotoParam.ugcId = paramBusinessFeedData.getFeedCommInfo().ugcKey;
          localPhotoParam.ugcKey = paramBusinessFeedData.getFeedCommInfo().ugcKey;
          localPhotoParam.viewerUin = LoginData.getInstance().getUin();
          // The tapped picture of the cell's list gives the photo's url (its big url) and id (lloc).
          PictureItem localPictureItem = ((localCellPictureInfo.pictures != null) && (i >= 0) && (i < localCellPictureInfo.pictures.size())) ? (PictureItem)localCellPictureInfo.pictures.get(i) : null;
          localPhotoParam.photoUrl = ((localPictureItem != null) && (localPictureItem.bigUrl != null)) ? localPictureItem.bigUrl.url : null;
          localPhotoParam.photoId = localPictureItem != null ? localPictureItem.lloc : null;
          localPhotoParam.photoIndex = i;
          // True only for a cell with exactly one picture; a null list gives false.
          localPhotoParam.hasSinglePic = ((localCellPictureInfo.pictures != null) && (localCellPictureInfo.pictures.size() == 1));
          localPhotoParam.operationMap = (java.util.HashMap) paramBusinessFeedData.getOperationInfo().busiParam;
          PictureViewerFactory.showFeedPictureViewer(this, localCellPictureInfo, i, localPhotoParam, 20121204, null);
        }
      }
    }
  }

  public void onFeedSelected(BusinessFeedData paramBusinessFeedData)
  {
  }

  protected void onFeedItemChanged(BusinessFeedData paramBusinessFeedData, int paramInt, boolean paramBoolean)
  {
  }

  private void putChangedResult()
  {
    Intent intent = new Intent();
    intent.putExtra("ken_qun_photo_data_has_changed", this.photoDataChanged);
    // The result code is always RESULT_CANCELED; the caller reads the changed flag from the extra
    // instead.
    setResult(Activity.RESULT_CANCELED, intent);
  }

  @Override
  public QZoneBaseFeedService getBaseFeedService()
  {
    // The album's feed service, fetched in initService, is the one the base screen uses.
    return this.feedService;
  }

  @Override
  public void updateFeedList(List<BusinessFeedData> paramList, boolean isRefresh)
  {
    ((ShareAlbumFeedAdapter)this.adapter).setItems(paramList);
  }

  @Override
  public String getFeedPageName()
  {
    // A fixed key string that the base screen uses as this page's name.
    return "key_share_album_feed_refresh_last_timestamp";
  }

  @Override
  public void showEmptyView()
  {
    // When the feed turns out empty, a toast is shown; the guide view stays the list's own empty
    // view.
    showToast(2131430867);
  }
}
