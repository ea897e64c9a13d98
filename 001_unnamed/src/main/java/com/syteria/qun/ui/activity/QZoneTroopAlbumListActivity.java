/*
 * Shows one group's albums in a pull-to-refresh list and lets the user pick an album, upload to
 * one or add one. A State object, built in onCreate from an intent extra, decides the title, the
 * subtitle, the publish button, which adapter the list uses and what picking an album does, so
 * parseIntent must run before the views are built. Album requests go to the album service together
 * with the UI handler. Their results come back as messages that set the footer and a per-group
 * has-more flag kept both in memory and in local config. setAlbums fills a flat album list and its
 * rows of two, and observed events or delayed messages start reloads.
 */
package com.syteria.qun.ui.activity;

import NS_MOBILE_QUN.Album;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.CustomListViewActivity;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.service.QZoneCameraService;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.config.BaseConfig;
import com.syteria.config.LocalConfig;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.PublishBoxForTitle;
import com.syteria.qun.business.model.QunAlbumCacheData;
import com.syteria.qun.business.service.QZoneQunAlbumService;
import com.syteria.qun.ui.adapter.TroopAlbumListAdapter;
import com.syteria.qun.ui.adapter.TroopAlbumUploadToListAdapter;
import com.syteria.util.QZLog;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.mobileqq.utils.QQCustomDialog;

import cooperation.qzone.LocalMultiProcConfig;
import cooperation.qzone.QZoneClickReport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.TroopAlbumRefreshListener;
import unnamed.PanelMaskTouchListener2;
import unnamed.PanelFirstItemClickListener;
import unnamed.PanelSecondItemClickListener;
import unnamed.PanelThirdItemClickListener;
import unnamed.PanelAnimationListener;
import unnamed.TroopAlbumScrollListener;
import unnamed.TroopAlbumRefreshClickListener;
import unnamed.AlbumClickListener;
import unnamed.UploadAlbumItemClickListener;
import unnamed.TitleRightClickListener;
import unnamed.LoadAlbumsTask;
import unnamed.PermissionDialogClickListener;
import unnamed.ToggleButtonClickListener;
import android.app.Activity;

/**
 * Registered with the event center from onCreate until onDestroy; onEventUIThread acts only on
 * events for the group whose id came in the intent.
 */
public class QZoneTroopAlbumListActivity extends CustomListViewActivity
  implements com.syteria.common.event.Observer
{
  /**
   * Album id of the placeholder entry that setAlbums puts first in the upload and reship states;
   * the literal used there has the same value.
   */
  public static final String ADD_ITEM_ID = "QZoneTroopAlbumListActivity.additem";
  /**
   * These state types match the cases of createState: 1 builds the upload state, 2 the reship
   * state, and 0 or any other value the normal state.
   */
  public static final int STATE_NORMAL = 0;
  public static final int STATE_RESHIP_PHOTO = 2;
  public static final int STATE_UPLOAD_PHOTO = 1;
  /**
   * Message codes handled in onHandleMessage: MSG_STOP_REFRESH ends the pull indicator, and
   * MSG_RELOAD asks for the list again after a delay set by a Local event.
   */
  public static final int MSG_STOP_REFRESH = 292;
  private static final String HAS_MORE_KEY = "KEY_QUN_ALBUMLIST_HASMORE";
  private static final int MSG_RELOAD = 88;
  /**
   * Request code of the album list screen opened by startAlbumListRequest; onActivityResult passes
   * the album picked there to the state.
   */
  private static final int REQUEST_SELECT_ALBUM = 0;
  private View toggleButton;
  private Animation.AnimationListener animationListener;
  private Animation panelHideAnimation;
  private Animation panelShowAnimation;
  /**
   * Rows of two albums for the grid adapter, built by groupAlbums from the same objects as
   * albumInfos, so renaming an album in one shows in both.
   */
  private List albumGroups;
  /**
   * Flat album list in server order; the upload adapter shows it directly, and in the upload and
   * reship states its first entry is the add placeholder.
   */
  private List albumInfos;
  private QZoneQunAlbumService albumService;
  /**
   * Whether the group's photos changed while the screen was open; sendResult hands it back when
   * the screen is left.
   */
  private boolean dataChanged;
  /**
   * Has-more flags per group, keyed by the group id as a Long; hasMore checks this map before the
   * persisted copy.
   */
  private ConcurrentHashMap hasMoreCache;
  private PublishBoxForTitle publishBox;
  private String qunId;
  String qunName;
  private View panel;
  RotateAnimation rotateDownAnimation;
  RotateAnimation rotateUpAnimation;
  /**
   * Set only by parseIntent and left null if createState throws; with a null state the title bar
   * is left alone and the flat upload-style adapter is used.
   */
  private State state;
  /** The title bar's second line, showing the state's subtitle. */
  private TextView subtitleView;
  /** The group's album list has come from the server at least once. */
  private boolean dataLoaded;

  /**
   * The listener is created here so that the show and hide animations loaded later in initPanel
   * can share it.
   */
  public QZoneTroopAlbumListActivity()
  {
    this.hasMoreCache = new ConcurrentHashMap();
    this.animationListener = new PanelAnimationListener(this);
  }

  /**
   * Throws only when a State constructor throws, which the base class does for a null activity;
   * parseIntent catches it.
   */
  private State createState(int stateType)
    throws Exception
  {
    switch (stateType)
    {
    default:
      return new TroopAlbumListStateNormal(this);
    case 2:
      return new TroopAlbumListStateReshipPhoto(this);
    // Type 1 leaves the switch and reaches the return below, which builds the upload state.
    case 1:
    }
    return new TroopAlbumListStateUploadPhoto(this);
  }

  // Pairs the albums into rows of two for the grid adapter.
  private void groupAlbums(List paramList)
  {
    // Returns without adding a row for an empty list; otherwise rows are appended, so callers
    // clear albumGroups first, as setAlbums does.
    if ((paramList == null) || (paramList.size() == 0))
      return;
    BusinessAlbumInfo[] row = new BusinessAlbumInfo[2];
    int j = paramList.size();
    int i = 0;
    for (int k = 0; k < j; k++)
    {
      BusinessAlbumInfo localBusinessAlbumInfo = (BusinessAlbumInfo)paramList.get(k);
      if (k == 0)
      {
        row[i] = localBusinessAlbumInfo;
        i++;
      }
      else
      {
        // A full row is stored before the next album starts a new one. With five albums a to e,
        // rows [a,b] and [c,d] are added here and [e,null] after the loop, so the last row's
        // second slot can be null.
        if (i % 2 == 0)
        {
          this.albumGroups.add(row);
          row = new BusinessAlbumInfo[2];
          i = 0;
        }
        row[i] = localBusinessAlbumInfo;
        i++;
      }
    }
    // The row in progress, full or half full, is added last; with four albums this is [c,d].
    if (row != null)
      this.albumGroups.add(row);
  }

  /** Opens the add panel (a touch on the panel's handle). */
  public static void invokeShowPanel(QZoneTroopAlbumListActivity activity)
  {
    activity.showPanel();
  }

  /** The panel's album entry: the group's album list screen opens for a result. */
  public static void invokeAlbumPicker(QZoneTroopAlbumListActivity activity)
  {
    activity.startAlbumListRequest();
  }

  /** The add panel (upload, new album), for its animation listener. */
  public static View getPanel(QZoneTroopAlbumListActivity activity)
  {
    return activity.panel;
  }

  /** The group's album list is to be read again (the album service says it changed). */
  public static void invokeLoadAlbums(QZoneTroopAlbumListActivity activity)
  {
    activity.loadAlbumsInBackground();
  }

  /** The group's albums changed elsewhere: the list is asked for again. */
  public static void invokeReloadAlbums(QZoneTroopAlbumListActivity activity)
  {
    activity.reloadAlbums();
  }

  /** The albums the list shows, for renaming one in place. */
  public static List getAlbumInfos(QZoneTroopAlbumListActivity activity)
  {
    return activity.albumInfos;
  }

  /** Redraws the list after an album changed in place. */
  public static void invokeNotifyAdapterChanged(QZoneTroopAlbumListActivity activity)
  {
    activity.notifyAdapterChanged(activity.adapter);
  }

  /**
   * Lets the listener classes mark the group's photos as changed, which sendResult reports on
   * exit.
   */
  public static void setDataChanged(QZoneTroopAlbumListActivity activity, boolean changed)
  {
    activity.dataChanged = changed;
  }

  /**
   * Plays the close animations: the arrow turns back, the toggle button runs the animation stored
   * as panelShowAnimation, and the mask view runs panelHideAnimation. It needs initPanel to have
   * run; callers in this class reach it only when the panel is set and visible.
   */
  public void hidePanelAnimated()
  {
    rotateArrowDown();
    this.toggleButton.startAnimation(this.panelShowAnimation);
    findViewById(2131301159).startAnimation(this.panelHideAnimation);
  }

  private void initAlbumService()
  {
    this.albumService = QZoneQunAlbumService.getInstance();
  }

  private void initContentView()
  {
    // The layout is set before the title bar and the list look up their views, and both of them
    // read the state, so parseIntent must run first.
    setContentView(2130904322);
    initTitleBar();
    initListView();
  }

  private void initListView()
  {
    this.listView = ((QZonePullToRefreshListView)findViewById(2131301766));
    this.listView.setOnRefreshListener(new TroopAlbumRefreshListener(this));
    this.listView.setOnScrollListener(new TroopAlbumScrollListener(this));
    // The empty page is a stub, so its click listener can only be attached when it inflates,
    // because its view does not exist before that.
    ViewStub localViewStub = (ViewStub)findViewById(2131301518);
    if (localViewStub != null)
    {
      localViewStub.setOnInflateListener(new ViewStub.OnInflateListener()
      {
        @Override
        public void onInflate(ViewStub stub, View inflated)
        {
          // Tapping the empty page asks for the group's albums again.
          inflated.setOnClickListener(new TroopAlbumRefreshClickListener(QZoneTroopAlbumListActivity.this));
        }
      });
      this.listView.setEmptyView(localViewStub);
    }
    // Both lists are created before the adapter that wraps one of them; setAlbums later refills
    // them in place, so the adapter keeps the same list objects.
    this.albumInfos = new ArrayList();
    this.albumGroups = new ArrayList();
    // A state of type 0 gets the two-per-row grid over albumGroups with an album click listener;
    // any other state, or a null one, gets the flat list over albumInfos with a row click
    // listener.
    if ((this.state != null) && (this.state.getStateType() == 0))
    {
      TroopAlbumListAdapter localTroopAlbumListAdapter = new TroopAlbumListAdapter(this, this.albumGroups);
      localTroopAlbumListAdapter.setOnAlbumItemClickListener(new AlbumClickListener(this));
      this.adapter = localTroopAlbumListAdapter;
    }
    else
    {
      this.adapter = new TroopAlbumUploadToListAdapter(this, this.albumInfos);
      this.listView.getListView().setOnItemClickListener(new UploadAlbumItemClickListener(this));
    }
    createFooterDefault();
    this.listView.getListView().setAdapter(this.adapter);
    this.listView.setSupportPullUp(true);
    // Has no effect here unless the adapter already holds items.
    updateLoadMoreState();
  }

  private void initPanel()
  {
    // Views and animations are looked up once, on the first showPanel; a non-null panel is what
    // the other methods test before they hide it.
    if (this.panel == null)
    {
      this.toggleButton = findViewById(2131301019);
      this.panel = findViewById(2131296573);
      this.panelShowAnimation = AnimationUtils.loadAnimation(this, 2130968653);
      this.panelShowAnimation.setAnimationListener(this.animationListener);
      this.panelHideAnimation = AnimationUtils.loadAnimation(this, 2130968651);
      this.panelHideAnimation.setAnimationListener(this.animationListener);
      this.toggleButton.setOnClickListener(new ToggleButtonClickListener(this));
      findViewById(2131301159).setOnTouchListener(new PanelMaskTouchListener2(this));
      findViewById(2131301670).setOnClickListener(new PanelFirstItemClickListener(this));
      findViewById(2131301671).setOnClickListener(new PanelSecondItemClickListener(this));
      findViewById(2131301672).setOnClickListener(new PanelThirdItemClickListener(this));
    }
  }

  private void initTitleBar()
  {
    // With no state, the default title stays and no publish button appears.
    if (this.state != null)
    {
      setTitle(this.state.getTitle());
      this.subtitleView = (TextView)findViewById(2131362960);
      if (this.subtitleView != null)
      this.subtitleView.setText(this.state.getSubtitle());
      // A visible state also gets a PublishBoxForTitle in onCreate.
      if (this.state.isVisible())
        showPublishButton();
    }
  }

  private void loadAlbumsInBackground()
  {
    // The load runs as a LoadAlbumsTask on the shared handler thread named here, not on the UI
    // thread.
    QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new LoadAlbumsTask(this));
  }

  /**
   * Album picks from the list listeners go to the state, which decides what a pick does; without a
   * state nothing happens.
   */
  public void onAlbumSelected(BusinessAlbumInfo paramBusinessAlbumInfo)
  {
    if (this.state != null)
      this.state.onAlbumSelected(paramBusinessAlbumInfo);
  }

  private void readIntentExtras()
  {
    Intent intent = getIntent();
    if (intent != null)
    {
      this.qunId = intent.getStringExtra("key_qun_id");
      this.qunName = intent.getStringExtra("ken_qun_name");
    }
  }

  private void registerEvents()
  {
    // The sources and codes observed here must match those tested in onEventUIThread;
    // removeObserver in onDestroy removes all three.
    EventCenter.getInstance().addObserver(this, "QunAlbum", new int[] { 1, 3, 4 });
    EventCenter.getInstance().addObserver(this, "WriteOperation", new int[] { 25, 28 });
    EventCenter.getInstance().addObserver(this, "Local", new int[] { 3 });
  }

  private void rotateArrowDown()
  {
    if (this.rotateDownAnimation == null)
    {
      // Turns from -45 to 0 degrees about the button's centre (relative pivot 0.5, 0.5) over 400
      // ms, and fillAfter keeps the end angle. It is created once and reused.
      this.rotateDownAnimation = new RotateAnimation(-45.0F, 0.0F, 1, 0.5F, 1, 0.5F);
      this.rotateDownAnimation.setFillAfter(true);
      this.rotateDownAnimation.setDuration(400L);
    }
    this.rightMoreButton.startAnimation(this.rotateDownAnimation);
  }

  private void rotateArrowUp()
  {
    if (this.rotateUpAnimation == null)
    {
      // The reverse turn, from 0 to -45 degrees, leaves the arrow tilted while the panel is open.
      this.rotateUpAnimation = new RotateAnimation(0.0F, -45.0F, 1, 0.5F, 1, 0.5F);
      this.rotateUpAnimation.setFillAfter(true);
      this.rotateUpAnimation.setDuration(400L);
    }
    this.rightMoreButton.startAnimation(this.rotateUpAnimation);
  }

  private void showPanel()
  {
    // initPanel runs before the panel is touched, so the first call finds its views. The open
    // animations are loaded again on each call, unlike the close animations, which initPanel
    // keeps.
    rotateArrowUp();
    initPanel();
    this.panel.setVisibility(View.VISIBLE);
    this.toggleButton.startAnimation(AnimationUtils.loadAnimation(this, 2130968652));
    findViewById(2131301159).startAnimation(AnimationUtils.loadAnimation(this, 2130968650));
  }

  public void showPermissionOrPanel()
  {
    // A second tap on the button closes an open panel.
    if ((this.panel != null) && (this.panel.getVisibility() == View.VISIBLE))
    {
      hidePanelAnimated();
    }
    else if (LocalMultiProcConfig.getInt(LoginData.getInstance().getUin() + "__qzone_pic_permission__" + this.qunId, -1, LoginData.getInstance().getUin()) == 0)
    {
      // Reached when the value stored for this user under uin + "__qzone_pic_permission__" + group
      // id is 0. An unset value (default -1) or any other value opens the panel instead.
      QQCustomDialog localQQCustomDialog = new QQCustomDialog(this, 2131558902);
      localQQCustomDialog.setContentView(2130903216);
      localQQCustomDialog.setTitle(getString(2131363508));
      localQQCustomDialog.setMessage(getString(2131363510));
      localQQCustomDialog.setNegativeButton(getString(2131363511), new PermissionDialogClickListener(this));
      // Neither an outside touch nor back dismisses the dialog; only the negative button's
      // listener acts on it.
      localQQCustomDialog.setCanceledOnTouchOutside(false);
      localQQCustomDialog.setCancelable(false);
      localQQCustomDialog.show();
      // Each time the dialog shows, a click report with action 40 and subaction 1 is sent for the
      // current user.
      QZoneClickReport.ReportInfo localReportInfo = new QZoneClickReport.ReportInfo();
      localReportInfo.uin = LoginData.getInstance().getUin();
      localReportInfo.actionType = "40";
      localReportInfo.subactionType = "1";
      ClickReport.report(localReportInfo);
    }
    else
    {
      showPanel();
    }
  }

  private void sendResult()
  {
    Intent intent = new Intent();
    intent.putExtra("ken_qun_photo_data_has_changed", this.dataChanged);
    // The changed flag is sent with RESULT_CANCELED in every case, so the caller must read the
    // extra and not the result code.
    setResult(Activity.RESULT_CANCELED, intent);
  }

  private void showPublishButton()
  {
    // The right container is created before its more button gets an image and is shown; the button
    // and the container each get a TitleRightClickListener.
    onCreateRightContainer();
    this.rightMoreButton.setImageResource(2130840916);
    this.rightMoreButton.setVisibility(View.VISIBLE);
    this.rightButton.setOnClickListener(new TitleRightClickListener(this));
    setRightContainerListener(new TitleRightClickListener(this));
  }

  private void startAlbumListRequest()
  {
    // Opens the group album screen in qunGetAlbumList mode; the picked album comes back through
    // onActivityResult.
    startActivityForResult(IntentFactory.createQunAlbumEditIntent(this, this.qunId, "qunGetAlbumList", false), REQUEST_SELECT_ALBUM);
  }

  private void stopRefreshingDelayed(long delayMs)
  {
    // Any pending stop is removed first, so only the latest one runs; a delay of 0 still goes
    // through the message queue.
    getUiHandler().removeMessages(MSG_STOP_REFRESH);
    getUiHandler().sendEmptyMessageDelayed(MSG_STOP_REFRESH, delayMs);
  }

  private void unregisterEvents()
  {
    EventCenter.getInstance().removeObserver(this);
  }

  @Override
  protected void onHandleMessage(Message paramMessage)
  {
    super.onHandleMessage(paramMessage);
    QZLog.debug("QZLog", this.logTag + "\t " + paramMessage.what);
    QZoneResult localQZoneResult = QZoneResult.fromMessage(paramMessage);
    switch (paramMessage.what)
    {
    // Messages without a case here hide the loading view, except while the base class's recorded
    // request type is 87.
    default:
      if (this.reqType != 87)
        hideLoading();
      break;
    // First-page result: loading hides and a stop of the pull indicator is queued in any case, but
    // the list is updated only when the recorded request type is 1.
    case 999991:
      hideLoading();
      setDataLoaded(true);
      if (this.reqType == 1)
      {
        handleQueryResult(localQZoneResult);
        onFirstPageLoaded();
      }
      break;
    // Load-more result, used only when the recorded request type is 2.
    case 999992:
      if (this.reqType == 2)
        handleLoadMoreResult(localQZoneResult);
      break;
    case MSG_RELOAD:
      reloadAlbums();
      break;
    case MSG_STOP_REFRESH:
      this.listView.setRefreshing(false);
    }
  }

  @Override
  protected boolean isRefreshEnabled()
  {
    return true;
  }

  @Override
  public void doRefresh2()
  {
    super.doRefresh2();
    // The reply comes back to onHandleMessage on the UI handler as the first-page message.
    this.albumService.requestAlbumList(getUiHandler(), this.qunId);
  }

  @Override
  public boolean onBackClicked()
  {
    // While the panel is open, back only closes it and consumes the event; no result is set and
    // the screen stays open.
    if ((this.panel != null) && (this.panel.getVisibility() == View.VISIBLE))
    {
      hidePanelAnimated();
      return true;
    }
    sendResult();
    return super.onBackClicked();
  }

  @Override
  protected boolean onBackEvent()
  {
    // This back path also sets the result before the base class handles the event.
    sendResult();
    return super.onBackEvent();
  }

  @Override
  public void doGetMore2()
  {
    super.doGetMore2();
    // More albums are requested only when the group's flag says the server has more; a non-numeric
    // id is looked up as group 0.
    if ((this.albumService != null) && (hasMore(getQunIdAsLong().longValue())))
      this.albumService.requestMoreAlbums(getUiHandler(), this.qunId);
  }

  /**
   * Turns the no-more footer (state 4) into state 3 when the rows do not fill the screen. Rows are
   * the album count, or half of it rounded for the grid (7 albums give round(3.5) = 4). With 4.8
   * rows per screen, 4 equals its whole part and .8 exceeds 0.7, so the footer changes; at 4.3 it
   * stays. A single row with a page fraction of 0, meaning no item was measured, also changes it.
   */
  protected void checkLoadMore()
  {
    if (this.albumInfos != null)
    {
      int i = this.albumInfos.size();
      // the normal list shows two albums per row
      if ((this.state != null) && (this.state.getStateType() == 0))
        i = (int)Math.round(1.0D * this.albumInfos.size() / 2.0D);
      double d1 = getPageFraction();
      if (i < (int)d1)
      {
        if (getFooterState() == 4)
          setFooterState(3);
      }
      else if (i == (int)d1)
      {
        if ((d1 - (int)d1 > 0.7D) && (getFooterState() == 4))
          setFooterState(3);
      }
      else if ((i == 1) && (d1 == 0.0D) && (getFooterState() == 4))
        setFooterState(3);
    }
  }

  @Override
  public void finish()
  {
    super.finish();
    // Every finish plays this pair of transition animations.
    overridePendingTransition(2130968589, 2130968591);
  }

  public String getQunId()
  {
    return this.qunId;
  }

  public String getQunName()
  {
    return this.qunName;
  }

  private void handleQueryResult(QZoneResult paramQZoneResult)
  {
    // Load state is reset before any branch, so a null result, a failure and an empty list all
    // start from the same state.
    resetLoadState();
    if (paramQZoneResult == null)
    {
      // A null result shows the empty view and its text, skips onRefreshFinished and
      // checkLoadMore, and leaves the footer as it was.
      QZLog.debug("QZLog", this.logTag + "\t result is null");
      showEmptyView();
      setEmptyText(2131365305);
    }
    else
    {
      QZLog.debug("QZLog", this.logTag + "\t " + paramQZoneResult.isSuccess());
      if (paramQZoneResult.isSuccess())
      {
        // An empty answer clears the list through onNoAlbums but still runs the success steps
        // below, so the footer then follows the result's has-more flag.
        if (paramQZoneResult.getDataCount() == 0L)
        {
          showEmptyView();
          setEmptyText(2131365302);
          onNoAlbums();
        }
        this.listView.onRefreshSuccess(getString(2131365128));
        boolean hasMore = paramQZoneResult.hasMore();
        // The flag is stored in memory and persisted for this group and user before the footer
        // shows it: 5 when more albums follow, 4 when none do.
        setHasMore(hasMore, getQunIdAsLong().longValue());
        if (hasMore)
          setFooterState(5);
        else
          setFooterState(4);
      }
      else
      {
        showEmptyView();
        setEmptyText(2131365305);
        this.listView.onRefreshFailed(getString(2131365129), paramQZoneResult.getMessage());
        // On failure the footer is set again to its current value.
        setFooterState(this.footerState);
      }
      // Runs after both success and failure; checkLoadMore then adjusts the footer to the number
      // of rows that fit on screen.
      onRefreshFinished();
      checkLoadMore();
    }
  }

  private void handleLoadMoreResult(QZoneResult paramQZoneResult)
  {
    // A null result is only logged: onRefreshFinished is skipped and the footer stays as it was.
    if (paramQZoneResult == null)
    {
      QZLog.debug("QZLog", this.logTag + "\t result is null");
    }
    else
    {
      QZLog.debug("QZLog", this.logTag + "\t " + paramQZoneResult.isSuccess());
      if (paramQZoneResult.isSuccess())
      {
        this.listView.onRefreshSuccess(getString(2131365128));
        boolean hasMore = paramQZoneResult.hasMore();
        setHasMore(hasMore, getQunIdAsLong().longValue());
        if (hasMore)
          setFooterState(5);
        else
          setFooterState(4);
      }
      else
      {
        this.listView.onRefreshFailed(getString(2131365129), paramQZoneResult.getMessage());
        setFooterState(this.footerState);
      }
      onRefreshFinished();
    }
  }

  public boolean hasMore(long qunId)
  {
    // The in-memory flag takes priority; otherwise the persisted value is read, and a group with
    // no stored value counts as having more, so doGetMore2 sends its first request.
    Boolean localBoolean = (Boolean)this.hasMoreCache.get(Long.valueOf(qunId));
    if (localBoolean == null)
      localBoolean = Boolean.valueOf(LocalConfig.getBoolean(buildHasMoreKey(qunId), true));
    return localBoolean.booleanValue();
  }

  public void IOnSetTheme()
  {
    setTheme(2131558756);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only a successful return with data is used: the album in the parcelable extra goes to the
    // state, and the base class always receives the call afterwards.
    if (resultCode == Activity.RESULT_OK)
    {
      switch (requestCode)
      {
      case REQUEST_SELECT_ALBUM:
        if (data != null)
        {
          BusinessAlbumInfo localBusinessAlbumInfo = (BusinessAlbumInfo)data.getParcelableExtra("key_selected_albuminfo");
          if (this.state != null)
            this.state.onAlbumSelected(localBusinessAlbumInfo);
        }
        break;
      default:
        break;
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // parseIntent runs first because the title bar and the list built in initContentView depend on
    // the state; events are registered before the first load starts.
    parseIntent(getIntent());
    readIntentExtras();
    initAlbumService();
    registerEvents();
    initContentView();
    loadAlbumsInBackground();
    this.listView.setRefreshing(false);
    // The publish box is created only for a visible state, matching the publish button that
    // initTitleBar shows.
    if ((this.state != null) && (this.state.isVisible()))
      this.publishBox = new PublishBoxForTitle(this);
    setFooterState(3);
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    unregisterEvents();
  }

  @Override
  public void onEventAsyncThread(Event paramEvent)
  {
  }

  @Override
  public void onEventUIThread(Event paramEvent)
  {
    // Each event's params are an Object[]; the first element is a group id string for QunAlbum 1
    // and the write events, an Album for QunAlbum 3 and 4, and an Integer delay for Local 3.
    Object[] params = (Object[])paramEvent.params;
    if ("QunAlbum".equals(paramEvent.source.getName()))
    {
      switch (paramEvent.what)
      {
      // Case 1 reloads through the background task; case 3 asks the server again through
      // reloadAlbums.
      case 1:
        if (this.qunId.equals((String)params[0]))
          loadAlbumsInBackground();
        break;
      case 3:
        Album localAlbum1 = (Album)params[0];
        if (this.qunId.equals(localAlbum1.qunid))
          reloadAlbums();
        break;
      // Rename: the first album in albumInfos with the event's album id takes the new name, unless
      // that name is empty; the grid rows hold the same objects, so either adapter shows the new
      // name after the redraw.
      case 4:
        Object albumObject = params[0];
        if ((albumObject != null) && ((albumObject instanceof Album)))
        {
          Album localAlbum2 = (Album)albumObject;
          String str1 = localAlbum2.qunid;
          String str2 = localAlbum2.albumid;
          if (this.qunId.equals(str1))
          {
            BusinessAlbumInfo localBusinessAlbumInfo = null;
            Iterator localIterator = this.albumInfos.iterator();
            while (localIterator.hasNext())
            {
              BusinessAlbumInfo localCandidate = (BusinessAlbumInfo)localIterator.next();
              if (str2.equals(localCandidate.getAlbumId()))
              {
                localBusinessAlbumInfo = localCandidate;
                break;
              }
            }
            if (localBusinessAlbumInfo != null)
            {
              String str3 = localAlbum2.name;
              if (!TextUtils.isEmpty(str3))
              {
                localBusinessAlbumInfo.albumName = str3;
                notifyAdapterChanged(this.adapter);
              }
            }
          }
        }
        break;
      default:
        break;
      }
    }
    else if (("WriteOperation".equals(paramEvent.source.getName())) && ((paramEvent.what == 28) || (paramEvent.what == 25)) && (this.qunId.equals((String)params[0])))
    {
      // Write codes 25 and 28 for this group ask for the list again and mark the data as changed
      // for the caller.
      reloadAlbums();
      this.dataChanged = true;
    }
    // Tested on its own, outside the chain above, since the Local source differs from both of the
    // others.
    if (("Local".equals(paramEvent.source.getName())) && (paramEvent.what == 3))
    {
      this.dataChanged = true;
      // The first param is a delay in milliseconds: 0 or less reloads at once; otherwise any
      // pending reload is dropped. Two events 500 ms apart, each with 1000 ms, lead to one reload
      // 1000 ms after the second event.
      int j = ((Integer)params[0]).intValue();
      if (j <= 0)
      {
        reloadAlbums();
      }
      else
      {
        getUiHandler().removeMessages(MSG_RELOAD);
        getUiHandler().sendEmptyMessageDelayed(MSG_RELOAD, j);
      }
    }
  }

  @Override
  protected void onPause()
  {
    super.onPause();
  }

  public void openPhotoPicker(int sourceType)
  {
    // The upload screen opens only when the camera service reports the camera usable. Source type
    // 4 passes 3 and type 1 passes 1, both with the qunGetAlbumList tag; any other type passes 0
    // and the tag "1". The source type itself is also put in the intent.
    if (QZoneCameraService.isCameraUsable(this))
    {
      String str = "1";
      int i = 0;
      if (sourceType == 4)
      {
        i = 3;
        str = "qunGetAlbumList";
      }
      else if (sourceType == 1)
      {
        str = "qunGetAlbumList";
        i = 1;
      }
      Intent intent = IntentFactory.createUploadPhotoIntent(this, i, this.qunId, this.qunName, str);
      intent.putExtra("IsBack", true);
      if (intent != null)
      {
        intent.putExtra("photoactivity_key_type", sourceType);
        startActivity(intent);
      }
    }
  }

  public void parseIntent(Intent paramIntent)
  {
    // Without an intent the normal state is built, and an intent without the extra also gives type
    // 0. If createState throws, the stack trace is printed and the state stays as it was, normally
    // null.
    if (paramIntent != null)
      try
      {
        this.state = createState(paramIntent.getIntExtra("QZoneTroopAlbumListActivity.key_state_type_src", 0));
        return;
      }
      catch (Exception localException2)
      {
        localException2.printStackTrace();
        return;
      }
    try
    {
      this.state = createState(0);
      return;
    }
    catch (Exception localException1)
    {
      localException1.printStackTrace();
    }
  }

  public void setAlbums(List paramList)
  {
    // Both lists are cleared and rebuilt in place. Upload and reship states (types 1 and 2) get
    // the add placeholder first; null entries are skipped. A null list leaves only the
    // placeholder, or nothing in other states.
    this.albumInfos.clear();
    this.albumGroups.clear();
    if ((this.state != null) && ((this.state.getStateType() == 2) || (this.state.getStateType() == 1)))
    {
      BusinessAlbumInfo localBusinessAlbumInfo2 = BusinessAlbumInfo.fromAlbumId("QZoneTroopAlbumListActivity.additem");
      this.albumInfos.add(localBusinessAlbumInfo2);
    }
    if (paramList != null)
    {
      int i = paramList.size();
      if (i > 0)
        for (int j = 0; j < i; j++)
        {
          QunAlbumCacheData localQunAlbumCacheData = (QunAlbumCacheData)paramList.get(j);
          if (localQunAlbumCacheData == null)
            continue;
          BusinessAlbumInfo localBusinessAlbumInfo1 = BusinessAlbumInfo.fromAlbumId(localQunAlbumCacheData.albumid);
          localBusinessAlbumInfo1.albumName = localQunAlbumCacheData.albumname;
          localBusinessAlbumInfo1.coverUrl = localQunAlbumCacheData.lloc;
          localBusinessAlbumInfo1.photoCount = localQunAlbumCacheData.albumnum;
          localBusinessAlbumInfo1.isFake = localQunAlbumCacheData.isFake;
          localBusinessAlbumInfo1.lastUploadTime = localQunAlbumCacheData.lastuploadtime;
          localBusinessAlbumInfo1.ownerUin = localQunAlbumCacheData.owneruin;
          this.albumInfos.add(localBusinessAlbumInfo1);
        }
    }
    // Rows are rebuilt from the whole list, so in the upload states the placeholder also sits in
    // the first row.
    groupAlbums(this.albumInfos);
    notifyAdapterChanged(this.adapter);
  }

  public void setQunId(String qunId)
  {
    this.qunId = qunId;
  }

  public void setQunName(String qunName)
  {
    this.qunName = qunName;
  }

  public void setHasMore(boolean hasMore, long qunId)
  {
    // Writes the flag to the in-memory map and persists it, so a later screen for the same group
    // and user starts from this value.
    this.hasMoreCache.put(Long.valueOf(qunId), Boolean.valueOf(hasMore));
    LocalConfig.setBoolean(buildHasMoreKey(qunId), hasMore);
  }

  /**
   * Height of the child at the list's first item index, or 0 when there are no albums or that
   * child is not laid out; getPageFraction treats 0 as unknown.
   */
  private int getFirstItemHeight()
  {
    int i = 0;
    if ((this.listView != null) && (this.listView.getListView() != null))
    {
      int j = this.listView.getListView().getFirstItemIndex();
      if ((this.albumInfos != null) && (this.albumInfos.size() > 0))
      {
        View localView = this.listView.getListView().getChildAt(j);
        if (localView != null)
          i = localView.getHeight();
      }
    }
    return i;
  }

  // Number of rows that fit on one screen below the title bar.
  private double getPageFraction()
  {
    double d1 = 0.0D;
    if ((this.listView != null) && (this.listView.getListView() != null))
    {
      int i = getFirstItemHeight();
      if (i != 0)
      {
        int j = this.listView.getListView().getDividerHeight() + i;
        // Free height divided by one row plus its divider: (1920 - 150 - 0) / (400 + 10) gives
        // about 4.3 rows.
        d1 = 1.0D * (BaseConfig.getScreenHeight() - getTitleBarHeight() - getBottomOffset()) / j;
      }
    }
    return d1;
  }

  /**
   * A null or non-numeric id prints a stack trace and yields 0, so all such ids share the has-more
   * entry for group 0.
   */
  private Long getQunIdAsLong()
  {
    try
    {
      long l = Long.parseLong(this.qunId);
      return Long.valueOf(l);
    }
    catch (NumberFormatException localNumberFormatException)
    {
      localNumberFormatException.printStackTrace();
    }
    return Long.valueOf(0L);
  }

  /** The server's answer is in: the pull indicator is stopped. */
  private void setDataLoaded(boolean loaded)
  {
    this.dataLoaded = loaded;
    if (loaded)
      stopRefreshingDelayed(0L);
  }

  /** The first page is in: the footer shows whether more albums follow. */
  private void onFirstPageLoaded()
  {
    updateLoadMoreState();
  }

  /** The group's albums changed elsewhere: the list is asked for again. */
  private void reloadAlbums()
  {
    tryRefresh();
  }

  /** The server holds no albums for the group: the list drops what it showed and hides its footer. */
  private void onNoAlbums()
  {
    setAlbums(null);
    hideFooterIfEmpty();
  }

  /** Height kept free below the list: the add panel's toggle button when it shows. */
  private int getBottomOffset()
  {
    if ((this.toggleButton == null) || (this.toggleButton.getVisibility() != View.VISIBLE))
      return 0;
    return this.toggleButton.getHeight();
  }

  private void updateLoadMoreState()
  {
    // Does nothing while the adapter is empty; otherwise shows footer 5 when the group's flag says
    // more albums follow and 4 when not.
    if ((this.adapter != null) && (this.adapter.getCount() > 0))
    {
      if (hasMore(getQunIdAsLong().longValue()))
        setFooterState(5);
      else
        setFooterState(4);
    }
  }

  private String buildHasMoreKey(long qunId)
  {
    // Group 123 for user 456 gives "KEY_QUN_ALBUMLIST_HASMORE_123_456", so the flags stay separate
    // for each account.
    return "KEY_QUN_ALBUMLIST_HASMORE_" + qunId + "_" + LoginData.getInstance().getUin();
  }

/**
 * Base of the screen states; subclasses implement onAlbumSelected and may override the defaults
 * below.
 */
public abstract static class State
{
  protected QZoneTroopAlbumListActivity activity;

  public State(QZoneTroopAlbumListActivity paramQZoneTroopAlbumListActivity)
    throws Exception
  {
    // A null activity is refused with a checked Exception, which is why createState and
    // parseIntent have to deal with Exception.
    if (paramQZoneTroopAlbumListActivity == null)
      throw new Exception("mActivity is null!");
    this.activity = paramQZoneTroopAlbumListActivity;
  }

  /**
   * Type 0 selects the grid adapter in initListView and leaves out the placeholder in setAlbums.
   */
  public int getStateType()
  {
    return 0;
  }

  public String getSubtitle()
  {
    return this.activity.getResources().getString(2131365114);
  }

  public String getTitle()
  {
    // The group name read from the intent, which may be null.
    return this.activity.getQunName();
  }

  public boolean isVisible()
  {
    // True shows the publish button and creates the publish box.
    return true;
  }

  public abstract void onAlbumSelected(BusinessAlbumInfo paramBusinessAlbumInfo);
}
}
