/*
 * Lists shared albums from the share album service's cache in a pull-to-refresh list. Paging uses
 * an attach-info cursor, and a footer shows whether more pages exist. onCreate registers this
 * screen as an observer of the share album and write operation services, then draws the cached
 * albums. First-page and next-page requests go out in doRefresh2 and doGetMore2; their replies
 * arrive in handleMessage and rebuild shareAlbums from the cache. Service events reach onEvent and
 * are passed to a task on the UI thread. In select mode, clicking an album returns it to the
 * caller instead of opening its photos.
 */
package com.syteria.album.share.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.share.business.QZoneShareAlbumService;
import com.syteria.album.share.business.model.ShareAlbumCacheData;
import com.syteria.album.share.ui.adapter.QZoneShareAlbumListAdapter;
import com.syteria.album.ui.base.QZoneAlbumListFooterSateManager;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.CustomListViewActivity;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.service.QZoneCameraService;
import com.syteria.util.QZLog;
import com.syteria.util.broadcast.BroadcastManager;
import com.syteria.util.observers.Observer;
import com.syteria.widget.QZonePullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ShareAlbumListEmptyClickListener;
import unnamed.ShareAlbumListEventRunnable;
import unnamed.ShareAlbumListItemClickListener;
import unnamed.ShareAlbumListRefreshListener;
import unnamed.ShareAlbumListRetryClickListener;
import unnamed.ShareAlbumListRightButtonClickListener;
import unnamed.ShareAlbumListScrollListener;

public class QZoneShareAlbumListActivity extends CustomListViewActivity
  implements Observer
{
  public static final int SHARE_ALBUM_TYPE = 21;

  // For the list's scroll and pull listeners, which live outside the class.

  public static QZonePullToRefreshListView getPullToRefreshListView(QZoneShareAlbumListActivity activity)
  {
    return activity.listView;
  }

  /**
   * Returns the same list view as getPullToRefreshListView.
   */
  public static QZonePullToRefreshListView getRefreshListView(QZoneShareAlbumListActivity activity)
  {
    return activity.listView;
  }

  /** The list was scrolled to its end: the next page is asked for (if the network and footer allow). */
  public static void triggerLoadMore(QZoneShareAlbumListActivity activity)
  {
    activity.tryGetMore();
  }

  /** The list was pulled down: the first page is loaded again. */
  public static void triggerRefresh(QZoneShareAlbumListActivity activity)
  {
    activity.tryRefresh();
  }

  /** The album list shows from its top again (for the service notification task). */
  public static void resetList(QZoneShareAlbumListActivity activity)
  {
    activity.resetList();
  }

  /** The next-page cursor is dropped (for the service notification task). */
  public static void resetPaging(QZoneShareAlbumListActivity activity)
  {
    activity.resetPaging();
  }
  private static final String KEY_SHARE_ALBUM_LIST_HASMORE_PRE = "KEY_SHARE_ALBUMLIST_HASMORE_PRE";
  private static final int REQUEST_CODE_SELECT_SHARE_ALBUM = 32;
  RotateAnimation rotateUpAnimation;
  RotateAnimation rotateReverseAnimation;
  private Animation rotateDownAnimation;
  private Animation flipAnimation;
  private TranslateAnimation slideAnimation;
  private LinearLayout loadingLayout;
  private RelativeLayout contentLayout;
  private QZoneShareAlbumService shareAlbumService;
  /**
   * Rebuilt from the service cache by reloadShareAlbums. openUploadPhoto uses its first entry.
   */
  public List shareAlbums = new ArrayList();
  /**
   * Paging cursor from the last successful reply, sent with the next-page request. It is null
   * after resetPaging or before any reply.
   */
  private String attachInfo;
  private String referSource;
  /**
   * Read from the intent. When true, album clicks return a result and the new-album screen is
   * started for a result.
   */
  private boolean selectMode = false;

  private void initService()
  {
    this.shareAlbumService = QZoneBusinessService.getInstance().getShareAlbumService();
    BroadcastManager.getInstance().init();
  }

  protected String getHasMoreKey()
  {
    // There is one flag per account. For example, user 12345 uses
    // "KEY_SHARE_ALBUMLIST_HASMORE_PRE_12345", so accounts do not share footer state.
    return "KEY_SHARE_ALBUMLIST_HASMORE_PRE_" + LoginData.getInstance().getUin();
  }

  private void initListView()
  {
    this.listView = ((QZonePullToRefreshListView)findViewById(2131300060));
    this.listView.setOnRefreshListener(new ShareAlbumListRefreshListener(this));
    this.listView.setOnScrollListener(new ShareAlbumListScrollListener(this));
    View localView = LayoutInflater.from(this).inflate(2130904023, null, false);
    if (localView != null)
    {
      TextView localTextView = (TextView)localView.findViewById(2131299487);
      ProgressBar localProgressBar = (ProgressBar)localView.findViewById(2131299693);
      if (localTextView != null)
      {
        this.emptyTextView = localTextView;
        // The empty text depends on whether a load is in progress when the list is built.
        if (isLoading())
          setEmptyText(2131494986);
        else
          setEmptyText(2131494737);
      }
      TextView localTextView2 = (TextView)localView.findViewById(2131300047);
      if (localTextView2 != null)
      {
        this.emptyButton = localTextView2;
        setEmptyButtonText(2131495278);
        this.emptyButton.setOnClickListener(new ShareAlbumListRetryClickListener(this));
        // The retry button and the spinner start hidden.
        hideEmptyButton();
      }
      if (localProgressBar != null)
      {
        this.loadingProgress = localProgressBar;
        hideLoading();
      }
      localView.setOnClickListener(new ShareAlbumListEmptyClickListener(this));
      this.listView.setEmptyView(localView);
      this.listView.setEmptyEnabled(true);
    }
    this.adapter = new QZoneShareAlbumListAdapter(this);
    View localView2 = LayoutInflater.from(this).inflate(2130903993, null);
    if (localView2 != null)
      ((ListView)this.listView.getRefreshableView()).addFooterView(localView2);
    createFooterDefault();
    View localView3 = getTitleBar();
    if (localView3 != null)
      localView3.setBackgroundResource(2130841188);
    ((ListView)this.listView.getRefreshableView()).setAdapter(this.adapter);
    this.listView.setSupportPullUp(true);
    ((ListView)this.listView.getRefreshableView()).setOnItemClickListener(new ShareAlbumListItemClickListener(this));
    // Restores the footer from the saved per-account flag, but only when the service already holds
    // albums.
    updateFooterState();
  }

  private void initRightButton()
  {
    updateRightButton(2131494815, new ShareAlbumListRightButtonClickListener(this));
  }

  private Intent buildPhotoListIntent(Activity activity, int stateType, String albumId, String albumName)
  {
    Intent intent = new Intent(activity, QZoneSharePhotoListActivity.class);
    intent.putExtra("QzoneShareAblumViewPhotoActivity.KEY_STATE_TYPE_SRC", stateType);
    intent.putExtra("UploadPhoto.key_album_id", albumId);
    intent.putExtra("UploadPhoto.key_album_name", albumName);
    return intent;
  }

  public final void openNewShareAlbum()
  {
    // In select mode the new-album screen is started for request 32. onActivityResult passes its
    // OK result back to this screen's caller.
    Intent intent = new Intent(this, QZoneNewShareAlbumActivity.class);
    intent.putExtra("select_mode", this.selectMode);
    if (!this.selectMode)
      startActivity(intent);
    else
      startActivityForResult(intent, REQUEST_CODE_SELECT_SHARE_ALBUM);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // For request 32 the new album's result is forwarded unchanged and this
    // screen closes.
    if (resultCode == Activity.RESULT_OK)
      switch (requestCode)
      {
      default:
        break;
      case REQUEST_CODE_SELECT_SHARE_ALBUM:
        setResult(Activity.RESULT_OK, data);
        finish();
      }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    readIntentExtras();
    initService();
    initContentView();
    registerObservers();
    // Cached albums are drawn before any network reply. reloadShareAlbums needs the adapter built
    // in initContentView.
    reloadShareAlbums();
    stopRefreshing();
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Removing the observers stops the services from calling back a destroyed screen.
    unregisterObservers();
  }

  @Override
  public void onEvent(Object sender, int eventId, Object... args)
  {
    // Only the sender and event id reach the UI-thread task; the args are dropped.
    runOnUiThread(new ShareAlbumListEventRunnable(this, sender, eventId));
  }

  public void openUploadPhoto(int sourceType)
  {
    // Needs the camera cache to be ready and at least one album; otherwise nothing happens. The
    // upload goes to the first listed album.
    if ((QZoneCameraService.isCacheReady(this)) && (this.shareAlbums != null) && (this.shareAlbums.size() >= 1))
    {
      ShareAlbumCacheData localShareAlbumCacheData = (ShareAlbumCacheData)this.shareAlbums.get(0);
      Intent intent = IntentFactory.createUploadPhotoIntent(this, 9, "shareId", "shareName", localShareAlbumCacheData.albumId, localShareAlbumCacheData.albumName, "", "share_album_album_list");
      intent.putExtra("IsBack", true);
      intent.putExtra("readConfigValue", true);
      if (intent != null)
      {
        intent.putExtra("photoactivity_key_type", sourceType);
        startActivity(intent);
      }
    }
  }

  @Override
  protected boolean isRefreshEnabled()
  {
    return true;
  }

  /**
   * Asks for the first page. The reply comes back to handleMessage through the activity's handler.
   */
  @Override
  public void doRefresh2()
  {
    super.doRefresh2();
    if (this.shareAlbumService != null)
      this.shareAlbumService.getAlbumList(getHandler(), this.referSource);
  }

  /**
   * Sends the stored cursor, which is null if no successful reply has set it yet.
   */
  @Override
  public void doGetMore2()
  {
    super.doGetMore2();
    if (this.shareAlbumService != null)
      this.shareAlbumService.getAlbumListMore(getHandler(), this.attachInfo, this.referSource);
  }

  /**
   * Replies are matched by message code and by the base class's reqType. A 1000034 reply is
   * handled as the list load only when reqType is 1. A 1000035 reply is handled as a refresh only
   * when reqType is 2. Any other message hides the spinner unless reqType is 87.
   */
  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    QZoneResult localQZoneResult = QZoneResult.unpack(msg);
    switch (msg.what)
    {
    default:
      if (this.reqType != 87)
        hideLoading();
      break;
    case 1000034:
      hideLoading();
      setLoadMoreEnabled(true);
      if (this.reqType == 1)
      {
        handleListResult(localQZoneResult);
        onFirstPageLoaded();
      }
      break;
    case 1000035:
      if (this.reqType != 2)
        break;
      handleRefreshResult(localQZoneResult);
    }
  }

  private void registerObservers()
  {
    // Only events 1, 4 and 5 from the share album service and event 53 from the write operation
    // service reach onEvent.
    QZoneBusinessService.getInstance().getShareAlbumService().addObserver(this, new int[] { 1, 4, 5 });
    QZoneBusinessService.getInstance().getWriteOperationService().addObserver(this, new int[] { 53 });
  }

  private void unregisterObservers()
  {
    QZoneBusinessService.getInstance().getShareAlbumService().removeObserver(this);
    QZoneBusinessService.getInstance().getWriteOperationService().removeObserver(this);
  }

  private void readIntentExtras()
  {
    Intent intent = getIntent();
    if (intent != null)
    {
      this.selectMode = intent.getBooleanExtra("select_mode", false);
      this.referSource = intent.getStringExtra("refer");
    }
  }

  private void initContentView()
  {
    setContentView(2130904002);
    setTitle(2131495276);
    setLeftButtonText(2131494725);
    initRightButton();
    initListView();
  }

  /**
   * A null result shows the empty view with an error text and keeps the old cursor. Otherwise the
   * list is rebuilt from the cache whether the request succeeded or not.
   */
  private void handleListResult(QZoneResult paramQZoneResult)
  {
    resetLoadState();
    if (paramQZoneResult == null)
    {
      QZLog.d("QZLog", this.logTag + "\t result is null");
      showEmptyView();
      setEmptyText(2131494987);
      return;
    }
    reloadShareAlbums();
    if (paramQZoneResult.isSucceed())
    {
      // A return code of 0 restarts paging. The cursor is dropped and the list scrolls to the top,
      // and the new cursor is then read from the reply.
      if (paramQZoneResult.getReturnCode() == 0L)
      {
        resetPaging();
        resetList();
      }
      this.listView.setRefreshSuccess(getString(2131494750));
      boolean hasMore = paramQZoneResult.hasMore();
      // The has-more flag is saved per account, so updateFooterState can restore the footer when
      // the screen is built again.
      QZoneAlbumListFooterSateManager.setFooterState(getHasMoreKey(), hasMore);
      this.attachInfo = paramQZoneResult.getBundle().getString("attachinfo");
      if (hasMore)
        setFooterState(5);
      else
        setFooterState(4);
    }
    else
    {
      showEmptyView();
      setEmptyText(2131494987);
      this.listView.setRefreshFailure(getString(2131494751), paramQZoneResult.getMessage());
      // On failure the footer is set back to its current state.
      setFooterState(this.footerState);
    }
    onLoadCompleted(paramQZoneResult.isSucceed());
  }

  /**
   * Works like handleListResult with three differences. A null result only logs, and a failure
   * leaves the empty view alone. The cursor and scroll position are not reset before the new
   * cursor is stored.
   */
  private void handleRefreshResult(QZoneResult paramQZoneResult)
  {
    resetLoadState();
    if (paramQZoneResult == null)
    {
      QZLog.d("QZLog", this.logTag + "\t result is null");
      return;
    }
    reloadShareAlbums();
    QZLog.d("QZLog", this.logTag + "\t " + paramQZoneResult.isSucceed());
    if (paramQZoneResult.isSucceed())
    {
      this.listView.setRefreshSuccess(getString(2131494750));
      boolean hasMore = paramQZoneResult.hasMore();
      QZoneAlbumListFooterSateManager.setFooterState(getHasMoreKey(), hasMore);
      this.attachInfo = paramQZoneResult.getBundle().getString("attachinfo");
      if (hasMore)
        setFooterState(5);
      else
        setFooterState(4);
    }
    else
    {
      this.listView.setRefreshFailure(getString(2131494751), paramQZoneResult.getMessage());
      setFooterState(this.footerState);
    }
    onLoadCompleted(paramQZoneResult.isSucceed());
  }

  /** The first page is in: the footer shows whether more albums follow. */
  private void onFirstPageLoaded()
  {
    updateFooterState();
  }

  /** A new first page: the next-page cursor is dropped until the reply brings a new one. */
  private void resetPaging()
  {
    this.attachInfo = null;
  }

  /** A new first page: the list shows from its top again. */
  private void resetList()
  {
    if ((this.listView != null) && (this.listView.getListView() != null))
      this.listView.getListView().setSelection(0);
  }

  private void updateFooterState()
  {
    if ((this.shareAlbumService != null) && (this.shareAlbumService.getAlbumCount() > 0))
    {
      if (QZoneAlbumListFooterSateManager.getFooterState(getHasMoreKey()))
        setFooterState(5);
      else
        setFooterState(4);
    }
  }

  public void onAlbumItemClick(AdapterView parent, View view, int position, long id)
  {
    Object item = null;
    try
    {
      item = ((QZoneShareAlbumListAdapter)this.adapter).getItem(position);
    }
    catch (Exception localException)
    {
      // a failed lookup leaves the item null and the click is ignored
    }
    if ((item != null) && (item instanceof ShareAlbumCacheData))
    {
      ShareAlbumCacheData localShareAlbumCacheData = (ShareAlbumCacheData)item;
      // Outside select mode, the album's photo list opens with state type 0. In select mode, the
      // album goes back to the caller as album info of type 21 and this screen closes.
      if (!this.selectMode)
      {
        Intent localIntent2 = buildPhotoListIntent(this, 0, localShareAlbumCacheData.albumId, localShareAlbumCacheData.albumName);
        startActivity(localIntent2);
        return;
      }
      BusinessAlbumInfo localBusinessAlbumInfo = new BusinessAlbumInfo(localShareAlbumCacheData.albumId);
      localBusinessAlbumInfo.albumName = localShareAlbumCacheData.albumName;
      localBusinessAlbumInfo.albumType = 21;
      Bundle localBundle = new Bundle();
      localBundle.putParcelable("key_selected_albuminfo", localBusinessAlbumInfo);
      Intent localIntent1 = new Intent();
      localIntent1.putExtras(localBundle);
      setResult(Activity.RESULT_OK, localIntent1);
      finish();
    }
  }

  public void reloadShareAlbums()
  {
    // The list is rebuilt from scratch on every call, and null entries are skipped. It must run
    // after initListView, because it casts and uses adapter.
    this.shareAlbums.clear();
    // Reads indices 0 to count-1. With a count of 0 the list stays empty, and the adapter still
    // receives it.
    int i = this.shareAlbumService.getAlbumCount();
    if (i > 0)
      for (int j = 0; j < i; j++)
      {
        ShareAlbumCacheData localShareAlbumCacheData = this.shareAlbumService.getAlbumAt(j);
        if (localShareAlbumCacheData != null)
          this.shareAlbums.add(localShareAlbumCacheData);
      }
    ((QZoneShareAlbumListAdapter)this.adapter).setAlbums(this.shareAlbums);
    setListAdapter(this.adapter);
  }

  /**
   * Clears any pull-to-refresh spinner. onCreate calls it after the first draw.
   */
  public void stopRefreshing()
  {
    if (this.listView != null)
      this.listView.setRefreshing(false);
  }
}
