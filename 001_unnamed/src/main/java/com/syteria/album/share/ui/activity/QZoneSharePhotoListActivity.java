/*
 * Shows a shared album's photos as a pull-to-refresh list whose rows each hold a fixed number of
 * photos, with a new row started whenever the date changes. onCreate reads the album from the
 * intent and registers with the share album service. It then builds the title bar, list header and
 * empty view, fills the rows from the service's cached photo list, and sets the footer from a
 * saved has-more flag. Refresh and load-more send requests to the service with the activity's
 * handler, and handleMessage routes each reply to a first-page or next-page handler. Those
 * handlers update the tip messages, the paging cursor, the footer state and the has-more flag. A
 * photo tap opens the picture viewer either on the visible photos still uploading or on the
 * uploaded ones, and service events are passed on to the UI thread through onEvent.
 */
package com.syteria.album.share.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syteria.album.share.business.QZoneShareAlbumService;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.share.business.model.SharePhotoCacheData;
import com.syteria.album.share.compent.QZoneShareAlbumAddMemTips;
import com.syteria.album.share.ui.adapter.QZoneSharePhotoListAdapter;
import com.syteria.preview.PictureViewerFactory;
import com.syteria.common.activities.base.CustomListViewActivity;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.service.QZoneCameraService;
import com.syteria.common.protocol.ProtocolRetCodeConst;
import com.syteria.config.BaseConfig;
import com.syteria.config.LocalConfig;
import com.syteria.publish.ui.activity.PublishBoxForTitle;
import com.syteria.util.JumpDetailUtil;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;
import com.syteria.util.broadcast.BroadcastManager;
import com.syteria.util.observers.Observer;
import com.syteria.widget.AsyncMarkImageView;
import com.syteria.widget.QZonePullToRefreshListView;

import cooperation.qzone.model.PhotoParam;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.PullRefreshListener2;
import unnamed.ListScrollListener2;
import unnamed.LoadMoreClickListener;
import unnamed.EmptyViewClickListener5;
import unnamed.PhotoAdapterCallback;
import unnamed.FooterClickListener4;
import unnamed.UiUpdateRunnable;
import android.view.Gravity;

/**
 * Implements Observer so the share album service can push events 1, 4 and 5 to onEvent;
 * registration happens in onCreate and removal in onDestroy.
 */
public class QZoneSharePhotoListActivity extends CustomListViewActivity implements Observer
{
  public static final String KEY_STATE_TYPE_SRC = "QzoneShareAblumViewPhotoActivity.KEY_STATE_TYPE_SRC";
  private static final String KEY_QUNPHOTO_LIST_HASMORE = "KEY_SHARE_PHOTO_LIST_HASMORE";
  /**
   * Handler message id that flips the tips between collapsed and expanded.
   */
  public static final int ACTION_TYPE_TOP_BAR_COLLAPSE = 11;
  /**
   * Handler message id whose obj is a Long user id; handleMessage ignores ids below 10001.
   */
  public static final int OPEN_USERINFO = 15;
  /**
   * Blocks repeated taps: onUploadClick clears it on the first tap, and only onResume sets it
   * again, so only one viewer opens per visit.
   */
  private boolean clickEnabled = true;
  public String albumName;
  public String albumId;
  /**
   * Rows of SharePhotoCacheData arrays built by splitIntoRows; the adapter is constructed on this
   * same list.
   */
  public List photoRows;
  /**
   * Flat copy of the service's cached photos for the album, in the service's order; it holds both
   * uploaded and pending photos.
   */
  private List photoList;
  /**
   * Size of the last non-empty list given to splitIntoRows; onUploadClick reads it.
   */
  private int photoCount;
  private PublishBoxForTitle publishBox;
  /**
   * Refilled by collectPendingViews with the visible photos that are not yet uploaded; these are
   * the photos the pending viewer shows.
   */
  private ArrayList selectedPhotos;
  /**
   * Static and writable: initViews lowers it to 3 on narrow screens, and because it is static the
   * lower value also applies to later instances in the same process.
   */
  public static int PHOTO_NUM_PER_CULUMN = 4;
  /**
   * When zero, onUploadClick uses the photo list size as the viewer's photo count.
   */
  private int uploadLimit;
  /**
   * Tip container inside the empty view; showTips fills it together with tipsContainer.
   */
  private LinearLayout footerTipsContainer;
  /**
   * Tip container inside the list header; it starts GONE and fillTips shows it only when there are
   * messages.
   */
  private LinearLayout tipsContainer;
  private View titleBar;
  /**
   * Passed to showTips as the collapsed flag, so tips start collapsed; each
   * ACTION_TYPE_TOP_BAR_COLLAPSE message inverts it.
   */
  private boolean isAscending = true;
  /**
   * Tip messages: a first-page reply replaces the list, and next-page replies append to it.
   */
  private ArrayList msgList;
  private QZoneShareAlbumService shareAlbumService;
  /**
   * Album owner's uin from the intent, 0 when the extra is absent; it keys the has-more cache.
   */
  private long albumUin;
  /**
   * Paging cursor from the last successful reply, sent back with requestPhotoListMore.
   */
  private String attachInfo;
  /**
   * In-memory has-more flags keyed by uin only; LocalConfig keeps the persisted copy, whose key
   * also includes the album id.
   */
  private ConcurrentHashMap hasMoreCache = new ConcurrentHashMap();
  /**
   * Read from the intent; when false, onCreate stops the refresh indicator right after loading the
   * cache.
   */
  private boolean fromQqMsg = false;
  /**
   * Referrer string forwarded to the upload page and the profile jump; openUploadPage fills in a
   * default when it is empty.
   */
  private String refer;

  // Entry point for the photo click callback, which lives outside this class.
  public static void onUploadClick(QZoneSharePhotoListActivity paramQZoneSharePhotoListActivity, View paramView)
  {
    // Delegates to the private instance method, which code in another class cannot call directly.
    paramQZoneSharePhotoListActivity.onUploadClick(paramView);
  }

  @Override
  public boolean IIsWrapContent()
  {
    return false;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The order matters. readIntent supplies albumId and albumName, and initLists creates
    // photoRows and the service before initViews builds the title and hands photoRows to the
    // adapter. reloadPhotos then fills the rows from the service cache.
    setAutoRefresh(false);
    readIntent();
    initLists();
    registerObserver();
    initViews();
    reloadPhotos();
    if (!this.fromQqMsg)
      stopRefreshing();
    // Footer starts in state 3; restoreFooterState replaces it with 5 or 4 when the service
    // already holds photos for this album.
    setFooterState(3);
    restoreFooterState();
  }

  private void initLists()
  {
    this.photoRows = new ArrayList();
    this.selectedPhotos = new ArrayList();
    this.photoList = new ArrayList();
    this.shareAlbumService = QZoneBusinessService.getInstance().getShareAlbumService();
  }

  public void IOnSetTheme()
  {
    setTheme(2131558735);
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Tapping is allowed again after returning from a viewer that onUploadClick opened.
    this.clickEnabled = true;
    // publishBox is created in setupTitle during onCreate, so it is set by the time onResume runs.
    this.publishBox.onResume();
  }

  @Override
  public void onPause()
  {
    super.onPause();
    this.publishBox.onPause();
  }

  private void readIntent()
  {
    Intent intent = getIntent();
    if (intent != null)
    {
      // albumId may be null when the extra is missing; subscribeAlbum then does nothing.
      this.albumId = intent.getStringExtra("UploadPhoto.key_album_id");
      this.albumName = intent.getStringExtra("UploadPhoto.key_album_name");
      this.albumUin = intent.getLongExtra("QZoneTroopAlbumListActivity.key_album_uin", 0L);
      this.refer = intent.getStringExtra("refer");
      this.fromQqMsg = intent.getBooleanExtra("key_album_refer_qqmsg", false);
      subscribeAlbum(this.albumId);
    }
  }

  private void subscribeAlbum(String albumId)
  {
    // A null or empty album id skips the broadcast subscription.
    if (TextUtils.isEmpty(albumId))
      return;
    BroadcastManager.getInstance().subscribe(albumId);
  }

  private void registerObserver()
  {
    // Listens only for event ids 1, 4 and 5; onDestroy removes this observer.
    QZoneBusinessService.getInstance().getShareAlbumService().addObserver(this, new int[] { 1, 4, 5 });
  }

  private void unregisterObserver()
  {
    QZoneBusinessService.getInstance().getShareAlbumService().removeObserver(this);
  }

  private void initViews()
  {
    setContentView(2130904005);
    // Screens narrower than 480 pixels get three photos per row; this must happen before
    // reloadPhotos packs the rows.
    if (BaseConfig.getScreenWidth() < 480)
      PHOTO_NUM_PER_CULUMN = 3;
    setupTitle();
    setupListView();
  }

  private void setupTitle()
  {
    setTitle(this.albumName);
    rightButton.setText(2131494725);
    setupTitleBar();
    // The publish box binds to titleBar, so setupTitleBar must run first to look it up.
    this.publishBox = new PublishBoxForTitle(this);
    this.publishBox.bindTitleView(this.titleBar);
  }

  /** The album's info screen: its name and members. */
  private void openAlbumInfo()
  {
    Intent intent = new Intent(this, QZoneShareAlbumInfoActivity.class);
    intent.putExtra("albumId", this.albumId);
    intent.putExtra("albumName", this.albumName);
    startActivity(intent);
  }

  private void setupTitleBar()
  {
    this.titleBar = findViewById(2131298170);
    this.titleBar.setFocusable(true);
    ImageView localImageView = (ImageView)findViewById(2131298171);
    localImageView.setImageResource(2130840816);
    // The title icon's maximum height comes from a dimension resource.
    float f = getResources().getDimension(2131427727);
    localImageView.setMaxHeight((int)f);
    // A tap on the title opens the album's info (name and members).
    this.titleBar.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        openAlbumInfo();
      }
    });
    this.titleBar.setVisibility(View.VISIBLE);
    localImageView.setVisibility(View.VISIBLE);
    disableHardwareAccel(this.titleBar);
  }

  private void setupListView()
  {
    listView = ((QZonePullToRefreshListView)findViewById(2131298152));
    // Pull-down and scroll events go to listener objects that are given this activity.
    listView.setOnRefreshListener(new PullRefreshListener2(this));
    listView.setOnScrollListener(new ListScrollListener2(this));
    // Inflates the empty-state view, which holds the footer tip container, the empty text, a
    // button and a progress bar; each part is wired only if it is found.
    View localView = LayoutInflater.from(this).inflate(2130904000, null, false);
    if (localView != null)
    {
      this.footerTipsContainer = ((LinearLayout)localView.findViewById(2131300062));
      TextView localEmptyTextView = (TextView)localView.findViewById(2131299487);
      TextView localTextView;
      ProgressBar localProgressBar;
      if (localEmptyTextView != null)
      {
        emptyTextView = localEmptyTextView;
        // The empty text depends on whether a load is already in progress when the list is built.
        if (isLoading())
          setEmptyText(2131494986);
        else
          setEmptyText(2131494737);
      }
      localTextView = (TextView)localView.findViewById(2131300047);
      if (localTextView != null)
      {
        emptyButton = localTextView;
        setEmptyButtonText(2131494806);
        emptyButton.setOnClickListener(new LoadMoreClickListener(this));
        // The button starts hidden; handleFirstPageResult shows it when the album reports zero
        // photos.
        hideEmptyButton();
      }
      localProgressBar = (ProgressBar)localView.findViewById(2131299693);
      if (localProgressBar != null)
      {
        loadingProgress = localProgressBar;
        // The progress bar starts hidden; the first-page reply also hides it in handleMessage.
        hideLoading();
      }
      localView.setOnClickListener(new EmptyViewClickListener5(this));
      listView.setEmptyView(localView);
      listView.setEmptyEnabled(true);
    }
    // The adapter is built on photoRows itself, so later changes to that list show up after the
    // adapter is notified.
    adapter = new QZoneSharePhotoListAdapter(this, this.photoRows, getHandler());
    ((QZoneSharePhotoListAdapter)adapter).setOnClickImageViewListener(new PhotoAdapterCallback(this));
    setLoadMoreEnabled(true);
    addHeader();
    View localView1 = listView;
    if (localView1 != null)
      localView1.setBackgroundResource(2130841188);
    ((ListView)listView.getRefreshableView()).setAdapter(adapter);
    listView.setSupportPullUp(true);
    // Also called from onCreate after the footer is reset to state 3, which is why it runs twice
    // during creation.
    restoreFooterState();
  }

  private void addHeader()
  {
    this.tipsContainer = new LinearLayout(this);
    // Orientation 1 is vertical, so tip rows stack under each other.
    this.tipsContainer.setOrientation(1);
    this.tipsContainer.setVisibility(View.GONE);
    LinearLayout localLinearLayout = new LinearLayout(this);
    localLinearLayout.setOrientation(1);
    View localView = LayoutInflater.from(this).inflate(2130903957, null);
    // The footer layout is placed inside the header, above nothing but below the tips, and gets
    // its click listener and text here.
    setupFooter(localView);
    localLinearLayout.addView(this.tipsContainer);
    localLinearLayout.addView(localView);
    // AbsListView layout params are used because this layout becomes a list header view.
    AbsListView.LayoutParams localLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
    localLinearLayout.setLayoutParams(localLayoutParams);
    ((ListView)listView.getRefreshableView()).addHeaderView(localLinearLayout);
  }

  protected void showTips(ArrayList messages, boolean collapsed)
  {
    // The same messages and collapsed flag are drawn into both the header and the empty-view
    // containers.
    fillTips(messages, collapsed, this.tipsContainer);
    fillTips(messages, collapsed, this.footerTipsContainer);
  }

  // When collapsed only the first message is shown.
  protected void fillTips(ArrayList paramArrayList, boolean collapsed, LinearLayout paramLinearLayout)
  {
    // The container is rebuilt from scratch on every call.
    paramLinearLayout.removeAllViews();
    if ((paramArrayList != null) && (paramArrayList.size() > 0))
    {
      int i = paramArrayList.size();
      if (collapsed)
        i = i > 1 ? 1 : i;
      for (int j = 0; j < i; j++)
      {
        QZoneShareAlbumAddMemTips localQZoneShareAlbumAddMemTips = new QZoneShareAlbumAddMemTips(this, getHandler());
        // Only the first row carries the arrow, and only when there is more than one message; the
        // image depends on the collapsed state.
        if ((j == 0) && (paramArrayList.size() > 1))
          if (collapsed)
            localQZoneShareAlbumAddMemTips.setArrowButtonImage(2130840522);
          else
            localQZoneShareAlbumAddMemTips.setArrowButtonImage(2130840523);
        // The last shown row hides its divider line.
        if (j == i - 1)
          localQZoneShareAlbumAddMemTips.setDivLineVisible(false);
        else
          localQZoneShareAlbumAddMemTips.setDivLineVisible(true);
        localQZoneShareAlbumAddMemTips.setData((String)paramArrayList.get(j));
        paramLinearLayout.setGravity(Gravity.LEFT);
        paramLinearLayout.addView(localQZoneShareAlbumAddMemTips);
      }
      // Shown only when there is at least one message; otherwise the container is hidden.
      if (paramLinearLayout.getVisibility() != View.VISIBLE)
        paramLinearLayout.setVisibility(View.VISIBLE);
    }
    else if (paramLinearLayout.getVisibility() != View.GONE)
    {
      paramLinearLayout.setVisibility(View.GONE);
    }
  }

  private void clearTips()
  {
    this.tipsContainer.removeAllViews();
  }

  private void setupFooter(View paramView)
  {
    if (paramView != null)
    {
      // Only the inner layout receives the click listener; the text view is always given the same
      // string.
      LinearLayout localLinearLayout = (LinearLayout)paramView.findViewById(2131299913);
      if (localLinearLayout != null)
        localLinearLayout.setOnClickListener(new FooterClickListener4(this));
      TextView localTextView = (TextView)paramView.findViewById(2131299914);
      localTextView.setText(2131494806);
    }
  }

  private void onUploadClick(View paramView)
  {
    if (!this.clickEnabled)
      return;
    // Cleared before the tag checks, so even a tap on a view without an ImageViewTag blocks later
    // taps until onResume.
    this.clickEnabled = false;
    if (!(paramView.getTag() instanceof QZoneSharePhotoListAdapter.ImageViewTag))
      return;
    QZoneSharePhotoListAdapter.ImageViewTag localImageViewTag = (QZoneSharePhotoListAdapter.ImageViewTag)paramView.getTag();
    if (localImageViewTag == null)
      return;
    Integer localInteger = localImageViewTag.index;
    // Pending branch: every not-yet-uploaded photo is collected, though only their count is used
    // below.
    if (!localImageViewTag.photoData.isUploaded())
    {
      ArrayList localArrayList1 = new ArrayList();
      Iterator localIterator2 = this.photoList.iterator();
      while (localIterator2.hasNext())
      {
        SharePhotoCacheData localSharePhotoCacheData2 = (SharePhotoCacheData)localIterator2.next();
        if (localSharePhotoCacheData2.isUploaded())
          continue;
        localArrayList1.add(localSharePhotoCacheData2);
      }
      // collectPendingViews also refills selectedPhotos; i becomes the list index of the first
      // visible pending photo.
      List localList1 = collectPendingViews();
      int i = 0;
      if ((localList1 != null) && (!localList1.isEmpty()) && ((localList1.get(0) instanceof AsyncMarkImageView)))
      {
        paramView = (AsyncMarkImageView)localList1.get(0);
        if ((paramView.getTag() instanceof QZoneSharePhotoListAdapter.ImageViewTag))
          i = ((QZoneSharePhotoListAdapter.ImageViewTag)paramView.getTag()).index;
      }
      int j = this.photoCount - localArrayList1.size();
      // j cancels out, so k equals the tapped index minus i. For example, tapped index 7 with the
      // first visible pending photo at index 5 gives k = 2, its slot in selectedPhotos.
      int k = localInteger.intValue() - j - (i - j);
      PhotoParam localPhotoParam = new PhotoParam();
      localPhotoParam.ownerUin = this.albumUin;
      localPhotoParam.albumId = this.albumId;
      localPhotoParam.totalCount = this.photoList.size();
      localPhotoParam.photoCount = (this.uploadLimit == 0 ? this.photoList.size() : this.uploadLimit);
      localPhotoParam.extraInfo = null;
      // The viewer receives selectedPhotos, meaning only the visible pending photos, with request
      // code 0.
      viewUploadingPhotos(this.selectedPhotos, k, localPhotoParam, 0, localList1);
    }
    else
    {
      // Uploaded branch: the tapped photo's whole-list index is passed on as is.
      int m = localInteger.intValue();
      previewPhotos(m);
    }
  }

  /**
   * Opens the picture viewer on the photos still being uploaded, at the tapped one. The visible
   * views are not needed by the viewer, which loads each photo itself.
   */
  private void viewUploadingPhotos(List photos, int curIndex, PhotoParam param, int requestCode, List views)
  {
    if ((photos == null) || (photos.isEmpty()))
      return;
    // Sets defaultAlbumId on the caller's param before the viewer reads it.
    param.defaultAlbumId = this.albumId;
    // The index is clamped into range: -3 becomes 0, and 9 with four photos becomes 3.
    PictureViewerFactory.showPhotoListPictureViewer(this, toPhotoCacheDatas(photos), Math.max(0, Math.min(curIndex, photos.size() - 1)), param, requestCode, null);
  }

  /**
   * Opens the picture viewer on the album's uploaded photos at the tapped index; firstIndex is the
   * list index of the first visible photo view.
   */
  private void viewAlbumPhotos(List views, int curIndex, List photos, int firstIndex)
  {
    if ((photos == null) || (photos.isEmpty()))
      return;
    PhotoParam param = new PhotoParam();
    param.ownerUin = this.albumUin;
    param.albumId = this.albumId;
    param.defaultAlbumId = this.albumId;
    param.totalCount = photos.size();
    // Same clamping as the pending viewer, but with request code -1 and a freshly built param.
    PictureViewerFactory.showPhotoListPictureViewer(this, toPhotoCacheDatas(photos), Math.max(0, Math.min(curIndex, photos.size() - 1)), param, -1, null);
  }

  /** The shared album's photos in the form the photo list viewer takes. */
  private static ArrayList<PhotoCacheData> toPhotoCacheDatas(List photos)
  {
    ArrayList<PhotoCacheData> result = new ArrayList<PhotoCacheData>();
    for (Object o : photos)
    {
      // Every element must be a SharePhotoCacheData, or the cast throws ClassCastException; the
      // uploader's uin becomes the copy's ownerUin.
      SharePhotoCacheData share = (SharePhotoCacheData)o;
      PhotoCacheData photo = new PhotoCacheData();
      photo.albumid = share.albumid;
      photo.lloc = share.lloc;
      photo.desc = share.desc;
      photo.ownerUin = share.uploadUin;
      photo.uploadtime = share.uploadtime;
      photo.picItem = share.picItem;
      result.add(photo);
    }
    return result;
  }

  private void previewPhotos(int curIndex)
  {
    int i = 0;
    // With no album id, nothing opens.
    if (TextUtils.isEmpty(this.albumId))
      return;
    // Visible uploaded views below the title bar and headers; i below takes the index of the first
    // of them.
    List localList = collectVisibleDoneViews();
    ArrayList localArrayList2 = new ArrayList();
    Iterator localIterator1 = this.photoList.iterator();
    while (localIterator1.hasNext())
    {
      SharePhotoCacheData localSharePhotoCacheData = (SharePhotoCacheData)localIterator1.next();
      if (!localSharePhotoCacheData.isUploaded())
        continue;
      localArrayList2.add(localSharePhotoCacheData);
    }
    if ((localList != null) && (!localList.isEmpty()) && ((localList.get(0) instanceof AsyncMarkImageView)))
    {
      AsyncMarkImageView localAsyncMarkImageView = (AsyncMarkImageView)localList.get(0);
      if ((localAsyncMarkImageView.getTag() instanceof QZoneSharePhotoListAdapter.ImageViewTag))
        i = ((QZoneSharePhotoListAdapter.ImageViewTag)localAsyncMarkImageView.getTag()).index;
    }
    // curIndex is the tapped photo's index in the whole list, passed against the list of uploaded
    // photos only.
    viewAlbumPhotos(localList, curIndex, localArrayList2, i);
  }

  private Rect getViewRect(View paramView)
  {
    // Returns null for a null view; otherwise the bounds in window coordinates.
    if (paramView == null)
      return null;
    int[] location = new int[2];
    paramView.getLocationInWindow(location);
    int i = location[0];
    int j = location[1];
    // A 100x100 view at (10, 200) gives the Rect (10, 200, 110, 300).
    int k = location[0] + paramView.getWidth();
    int m = location[1] + paramView.getHeight();
    Rect localRect = new Rect(i, j, k, m);
    return localRect;
  }

  // Also refills selectedPhotos with the data of the visible, not yet uploaded photos.
  private List collectPendingViews()
  {
    ArrayList localArrayList = new ArrayList();
    if ((listView == null) || (listView.getRefreshableView() == null))
      return localArrayList;
    // Cleared on every call, so selectedPhotos only ever holds what is visible now.
    if (this.selectedPhotos.size() > 0)
      this.selectedPhotos.clear();
    int i = ((ListView)listView.getRefreshableView()).getFirstVisiblePosition();
    int j = ((ListView)listView.getRefreshableView()).getLastVisiblePosition();
    // Child indexes run from 0 to last minus first visible position, which covers every attached
    // row, including any visible header.
    int k = j - i;
    for (int m = 0; m <= k; m++)
    {
      View localView = ((ListView)listView.getRefreshableView()).getChildAt(m);
      if ((localView != null) && (localView.getTag() != null) && ((localView.getTag() instanceof QZoneSharePhotoListAdapter.PhotoViewHolder)))
      {
        QZoneSharePhotoListAdapter.PhotoViewHolder localPhotoViewHolder = (QZoneSharePhotoListAdapter.PhotoViewHolder)localView.getTag();
        for (int i1 = 0; i1 < localPhotoViewHolder.photoViews.length; i1++)
        {
          AsyncMarkImageView localAsyncMarkImageView = localPhotoViewHolder.photoViews[i1];
          if ((localAsyncMarkImageView == null) || (localAsyncMarkImageView.getVisibility() != View.VISIBLE))
            continue;
          if (!(localAsyncMarkImageView instanceof AsyncMarkImageView))
            continue;
          QZoneSharePhotoListAdapter.ImageViewTag localImageViewTag1 = (QZoneSharePhotoListAdapter.ImageViewTag)localAsyncMarkImageView.getTag();
          // Slots without a tag or photo data are skipped, as are photos already uploaded.
          if ((localImageViewTag1 == null) || (localImageViewTag1.photoData == null) || (localImageViewTag1.photoData.isUploaded()))
            continue;
          SharePhotoCacheData localSharePhotoCacheData = localImageViewTag1.photoData;
          this.selectedPhotos.add(localSharePhotoCacheData);
          localArrayList.add(localAsyncMarkImageView);
        }
      }
    }
    return localArrayList;
  }

  // Visible uploaded photo views that are not covered by the title bar or list headers.
  private List collectVisibleDoneViews()
  {
    ArrayList localArrayList = new ArrayList();
    if ((listView == null) || (listView.getRefreshableView() == null))
      return localArrayList;
    int i = ((ListView)listView.getRefreshableView()).getHeaderViewsCount();
    // The cutoff line starts at the title bar height and grows by the height of each visible
    // header child.
    int j = getTitleBarHeight();
    for (int k = 0; k < i; k++)
    {
      View localView1 = ((ListView)listView.getRefreshableView()).getChildAt(k);
      if ((localView1 == null) || (localView1.getVisibility() != View.VISIBLE))
        continue;
      j += localView1.getHeight();
    }
    int m = ((ListView)listView.getRefreshableView()).getFirstVisiblePosition();
    int n = ((ListView)listView.getRefreshableView()).getLastVisiblePosition();
    int i1 = n - m;
    for (int i2 = 0; i2 <= i1; i2++)
    {
      View localView2 = ((ListView)listView.getRefreshableView()).getChildAt(i2);
      if ((localView2 == null) || (localView2.getTag() == null) || (!(localView2.getTag() instanceof QZoneSharePhotoListAdapter.PhotoViewHolder)))
        continue;
      QZoneSharePhotoListAdapter.PhotoViewHolder localPhotoViewHolder = (QZoneSharePhotoListAdapter.PhotoViewHolder)localView2.getTag();
      for (int i3 = 0; i3 < localPhotoViewHolder.photoViews.length; i3++)
      {
        AsyncMarkImageView localAsyncMarkImageView = localPhotoViewHolder.photoViews[i3];
        if ((localAsyncMarkImageView == null) || (localAsyncMarkImageView.getVisibility() != View.VISIBLE))
          continue;
        if (!(localAsyncMarkImageView instanceof AsyncMarkImageView))
          continue;
        QZoneSharePhotoListAdapter.ImageViewTag localImageViewTag = (QZoneSharePhotoListAdapter.ImageViewTag)localAsyncMarkImageView.getTag();
        if ((localImageViewTag == null) || (localImageViewTag.photoData == null) || (!localImageViewTag.photoData.isUploaded()))
          continue;
        Rect localRect = getViewRect(localAsyncMarkImageView);
        // A view whose top lies above the cutoff is partly covered and is left out. With a 100 px
        // title bar and a 60 px header, the cutoff is 160, so a view with top 150 is skipped.
        if (localRect.top < j)
          continue;
        localArrayList.add(localAsyncMarkImageView);
      }
    }
    return localArrayList;
  }

  // Packs the photos into rows of PHOTO_NUM_PER_CULUMN; a change of date starts a new row.
  private List splitIntoRows(List paramList)
  {
    // Null or empty input returns null and leaves photoCount unchanged; reloadPhotos checks for
    // the null.
    if ((paramList == null) || (paramList.size() == 0))
      return null;
    ArrayList localArrayList = new ArrayList();
    this.photoCount = paramList.size();
    SharePhotoCacheData[] row = new SharePhotoCacheData[PHOTO_NUM_PER_CULUMN];
    int i = paramList.size();
    int j = 0;
    for (int k = 0; k < i; k++)
    {
      SharePhotoCacheData localSharePhotoCacheData = (SharePhotoCacheData)paramList.get(k);
      if (localSharePhotoCacheData != null)
      {
        // Each photo's position and group flag are reset before grouping.
        localSharePhotoCacheData.position = k;
        localSharePhotoCacheData.isFirstOfGroup = false;
      }
      if (k == 0)
      {
        if (localSharePhotoCacheData != null)
          localSharePhotoCacheData.isFirstOfGroup = true;
        row[j] = localSharePhotoCacheData;
        ++j;
      }
      else
      {
        // A full row is flushed before the current photo is placed.
        if (j % PHOTO_NUM_PER_CULUMN == 0)
        {
          localArrayList.add(row);
          row = new SharePhotoCacheData[PHOTO_NUM_PER_CULUMN];
          j = 0;
        }
        // Worked example with 4 per row and dates A,A,A,A,A,B: photos 0 to 3 fill a row, which is
        // flushed at photo 4. Photo 4 starts a new row, and at photo 5 the date change flushes
        // [A4] and starts [B5]. The result is three rows.
        if (isNewDateGroup(paramList, k))
        {
          if (localSharePhotoCacheData != null)
            localSharePhotoCacheData.isFirstOfGroup = true;
          // The row[0] check keeps an empty row out, for example when a full row was just flushed
          // and the next photo also starts a new date.
          if ((row != null) && (row[0] != null))
            localArrayList.add(row);
          row = new SharePhotoCacheData[PHOTO_NUM_PER_CULUMN];
          row[0] = localSharePhotoCacheData;
          j = 1;
        }
        else
        {
          row[j] = localSharePhotoCacheData;
          ++j;
        }
      }
    }
    // The last row, possibly padded with nulls, is always added.
    if (row != null)
      localArrayList.add(row);
    return localArrayList;
  }

  private boolean isNewDateGroup(List photos, int position)
  {
    SharePhotoCacheData localSharePhotoCacheData1 = (SharePhotoCacheData)photos.get(position);
    SharePhotoCacheData localSharePhotoCacheData2 = (SharePhotoCacheData)photos.get(position - 1);
    // Dates are compared case-insensitively; the photo at position - 1 must exist, so position is
    // at least 1.
    if (!localSharePhotoCacheData1.getDate().equalsIgnoreCase(localSharePhotoCacheData2.getDate()))
      return true;
    return false;
  }

  @Override
  public void doRefresh2()
  {
    super.doRefresh2();
    // Asks for the first page; handleMessage handles the reply.
    if (this.shareAlbumService != null)
      this.shareAlbumService.requestPhotoList(getHandler(), this.albumId);
  }

  @Override
  public void doGetMore2()
  {
    super.doGetMore2();
    if (this.shareAlbumService != null)
      this.shareAlbumService.requestPhotoListMore(getHandler(), this.albumId, this.attachInfo);
  }

  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    QZoneResult localQZoneResult = QZoneResult.unpack(msg);
    switch (msg.what)
    {
    case 1000037:
      // Next-page replies are processed only while the base class's reqType is 2; otherwise they
      // are dropped.
      if (reqType == 2)
        handleNextPageResult(localQZoneResult);
      break;
    case 1000036:
      hideLoading();
      // Auto refresh, disabled in onCreate, is turned on after the first page reply.
      setAutoRefresh(true);
      if (reqType == 1)
        handleFirstPageResult(localQZoneResult);
      break;
    case ACTION_TYPE_TOP_BAR_COLLAPSE:
      // Inverts the collapsed flag and redraws both tip containers.
      this.isAscending = (!this.isAscending);
      showTips(this.msgList, this.isAscending);
      break;
    case OPEN_USERINFO:
      if (msg.obj != null)
      {
        long l = ((Long)msg.obj).longValue();
        // User ids below 10001 do not open a profile page.
        if (l < 10001L)
          break;
        JumpDetailUtil.JumpMainpage(this, l, this.refer);
      }
      break;
    }
  }

  private void handleFirstPageResult(QZoneResult paramQZoneResult)
  {
    // Runs first for every outcome, including a null result.
    onRefreshComplete();
    if (paramQZoneResult == null)
    {
      showEmptyView();
      setEmptyText(2131495192);
      QZLog.d("QZLog", logTag + "\t result is null");
    }
    else
    {
      String str2;
      QZLog.d("QZLog", logTag + "\t " + paramQZoneResult.isSucceed());
      int i;
      if (paramQZoneResult.isSucceed())
      {
        // A zero total shows the empty view and its button, but the footer and tips are still
        // updated below.
        if (paramQZoneResult.getTotalCount() == 0L)
        {
          showEmptyView();
          setEmptyText(2131495284);
          showEmptyButton();
        }
        listView.setRefreshSuccess(getString(2131494750));
        boolean hasMore = paramQZoneResult.hasMore();
        saveHasMore(hasMore, this.albumUin, this.albumId);
        Bundle localBundle = paramQZoneResult.getBundle();
        // The cursor and the tip messages are both replaced, not merged.
        this.attachInfo = localBundle.getString("attachinfo");
        this.msgList = localBundle.getStringArrayList("msgList");
        showTips(this.msgList, this.isAscending);
        // State 5 when more pages exist and 4 otherwise, the same mapping restoreFooterState uses.
        if (hasMore)
          setFooterState(5);
        else
          setFooterState(4);
      }
      else
      {
        i = paramQZoneResult.getReturnCode();
        // When the album is not found, a toast shows the server message and the screen closes; the
        // return skips the adapter update.
        if (i == ProtocolRetCodeConst.WEBAPP_CODE_SHARE_ALBUM_NOT_FOUND)
        {
          String str1 = paramQZoneResult.getMessage();
          ToastUtil.showToast(str1);
          finish();
          return;
        }
        showEmptyView();
        setEmptyText(2131495192);
        str2 = paramQZoneResult.getMessage();
        listView.setRefreshFailed(getString(2131494751), str2);
        // Re-applies the current footer state, so a failure leaves the footer as it was.
        setFooterState(footerState);
      }
      notifyAdapterChanged(adapter);
      // The footer check runs only after a first-page reply.
      checkLoadMore();
    }
  }

  private void handleNextPageResult(QZoneResult paramQZoneResult)
  {
    onRefreshComplete();
    if (paramQZoneResult == null)
    {
      QZLog.d("QZLog", logTag + "\t result is null");
    }
    else
    {
      QZLog.d("QZLog", logTag + "\t " + paramQZoneResult.isSucceed());
      int i;
      if (paramQZoneResult.isSucceed())
      {
        listView.setRefreshSuccess(getString(2131494750));
        boolean hasMore = paramQZoneResult.hasMore();
        saveHasMore(hasMore, this.albumUin, this.albumId);
        Bundle localBundle = paramQZoneResult.getBundle();
        this.attachInfo = localBundle.getString("attachinfo");
        ArrayList localArrayList = localBundle.getStringArrayList("msgList");
        if ((localArrayList != null) && (localArrayList.size() > 0))
        {
          // New messages are appended; the list is created here if the first page had none.
          if (this.msgList == null)
            this.msgList = new ArrayList();
          this.msgList.addAll(localArrayList);
          showTips(this.msgList, this.isAscending);
        }
        if (hasMore)
          setFooterState(5);
        else
          setFooterState(4);
      }
      else
      {
        i = paramQZoneResult.getReturnCode();
        if (i == ProtocolRetCodeConst.WEBAPP_CODE_SHARE_ALBUM_NOT_FOUND)
        {
          // When the album is not found on a later page, the screen closes without a toast.
          finish();
          return;
        }
        listView.setRefreshFailed(getString(2131494751), paramQZoneResult.getMessage());
        setFooterState(footerState);
      }
      notifyAdapterChanged(adapter);
    }
  }

  public final void reloadPhotos()
  {
    // Both lists are cleared first, so a null cache leaves them empty; the adapter is told about
    // the new rows only when the cache is not null.
    this.photoRows.clear();
    this.photoList.clear();
    ArrayList localArrayList = this.shareAlbumService.getPhotoList(this.albumId);
    if (localArrayList != null)
    {
      this.photoList.addAll(localArrayList);
      List localList = splitIntoRows(this.photoList);
      if (localList != null)
        this.photoRows.addAll(localList);
      if (adapter != null)
        ((QZoneSharePhotoListAdapter)adapter).setPhotoList(this.photoRows);
    }
  }

  public void openUploadPage(int sourceType)
  {
    // Nothing opens until the camera service reports its cache ready.
    if (!QZoneCameraService.isCacheReady(this))
      return;
    Intent intent = null;
    if (TextUtils.isEmpty(this.refer))
      this.refer = "share_album_photo_list";
    // Both albumId and albumName are required; without either, no upload page opens.
    if ((!TextUtils.isEmpty(this.albumId)) && (!TextUtils.isEmpty(this.albumName)))
    {
      intent = IntentFactory.createUploadPhotoIntent(this, 9, "1000", "", this.albumId, this.albumName, "", this.refer);
      intent.putExtra("IsBack", true);
    }
    if (intent != null)
    {
      // sourceType travels to the upload page under the photoactivity_key_type extra.
      intent.putExtra("photoactivity_key_type", sourceType);
      startActivity(intent);
    }
  }

  public void stopRefreshing()
  {
    if (listView != null)
      listView.setRefreshing(false);
  }

  @Override
  protected boolean isRefreshEnabled()
  {
    return true;
  }

  @Override
  public void onEvent(Object sender, int eventId, Object... args)
  {
    // Every event is wrapped with its sender, id and arguments and run on the UI thread, where
    // views may be changed.
    runOnUiThread(new UiUpdateRunnable(this, sender, eventId, args));
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Removes the observer that registerObserver added in onCreate.
    unregisterObserver();
  }

  private void checkLoadMore()
  {
    if (adapter != null)
    {
      int i = ((QZoneSharePhotoListAdapter)adapter).getItemsPerPage();
      if (this.photoList.size() < i)
      {
        // With fewer photos than one page, footer state 4 drops to 3.
        if (getFooterState() == 4)
          setFooterState(3);
      }
      else if (this.photoList.size() == i)
      {
        double d = ((QZoneSharePhotoListAdapter)adapter).getVisibleRowRatio();
        // Keeps the fractional part of the visible row ratio: 2.45 becomes 0.45, which exceeds 0.3
        // and moves state 4 to 3.
        d -= (int)d;
        if ((d > 0.3D) && (getFooterState() == 4))
          setFooterState(3);
      }
    }
  }

  private String buildHasMoreKey(long uin, String albumId)
  {
    // For albumId "a1" and uin 5, the key is "KEY_SHARE_PHOTO_LIST_HASMOREa1_5".
    return "KEY_SHARE_PHOTO_LIST_HASMORE" + albumId + "_" + uin;
  }

  public void saveHasMore(boolean hasMore, long uin, String albumId)
  {
    // Writes the flag both to the in-memory cache and to LocalConfig.
    this.hasMoreCache.put(Long.valueOf(uin), Boolean.valueOf(hasMore));
    LocalConfig.putBool(buildHasMoreKey(uin, albumId), hasMore);
  }

  public boolean hasMore(long uin, String albumId)
  {
    Boolean localBoolean = (Boolean)this.hasMoreCache.get(Long.valueOf(uin));
    if (localBoolean == null)
    {
      // On a cache miss, the persisted value is read, and true is assumed when nothing is stored.
      return LocalConfig.getBool(buildHasMoreKey(uin, albumId), true);
    }
    return localBoolean.booleanValue();
  }

  private void restoreFooterState()
  {
    // Runs only when the service already holds photos for this album; otherwise the footer state
    // is left unchanged.
    if ((this.shareAlbumService != null) && (this.shareAlbumService.getPhotoCount(this.albumId) > 0))
    {
      if (hasMore(this.albumUin, this.albumId))
        setFooterState(5);
      else
        setFooterState(4);
    }
  }
}
