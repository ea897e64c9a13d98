package com.syteria.proxy.albumcomponent.controller.photopage;

import NS_MOBILE_PHOTO.Album;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.config.BaseConfig;
import com.syteria.album.business.QZoneAlbumService;
import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.ui.activity.SelectedPhotoGridAdapter;
import com.syteria.album.business.model.AlbumSocialInfoCacheData;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.business.model.PhotoPoiArea;
import com.syteria.album.business.model.TimeLine;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumViewCallBackManager;
import com.syteria.proxy.albumcomponent.R;
import com.syteria.proxy.albumcomponent.controller.AlbumBaseViewController;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.proxy.albumcomponent.ui.adapter.PhotoListAdapter;
import com.syteria.proxy.albumcomponent.manager.AlbumManager;
import com.syteria.proxy.albumcomponent.model.SameDayPhoto;
import com.syteria.proxy.albumcomponent.ui.AlbumViewManager;
import com.syteria.proxy.albumcomponent.ui.PhotoListHelper;
import com.syteria.proxy.albumcomponent.ui.widget.AbsQZoneAlbumHeaderView;
import com.syteria.proxy.albumcomponent.ui.widget.PopupMenu;
import com.syteria.proxy.albumcomponent.widget.BottomPanel;
import com.syteria.proxy.feedcomponent.adapter.EventWrapper;
import com.syteria.proxy.feedcomponent.adapter.ResultWrapper;
import com.syteria.util.image.NetImageInfo;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.PhotoPageBottomPanelListener;
import unnamed.PhotoPageScrollHandler;
import unnamed.PhotoPageInflateListener;
import unnamed.PhotoPageRefreshListener;
import unnamed.PhotoSelectAllCancelListener;
import unnamed.PhotoSelectAllConfirmListener;
import unnamed.SaveTimeCancelListener;
import unnamed.SaveTimeConfirmListener;

/**
 * The base of the photo pages of an album (the viewer page, the single and the multiple picker):
 * holds the album shown, its load parameters and loaded photos, the selection and edit state, the
 * page's views (through an AlbumViewManager) and the messages it shows. The pages override the
 * hooks (setupLayout, initViews, setupAdapter, loadData, startLoad, onLoadFinished, ...) for what
 * they do; the listeners nested here act on the selection.
 */
public abstract class BasePhotoModelController extends AlbumBaseViewController implements PhotoListHelper {

    private static final String TAG = "BasePhotoModelController";

    /** Photos one row of the grid holds. */
    public static final int COLUMN_COUNT = 4;
    /** Height offset (px) the list keeps for the cover header in cover mode. */
    public static final int COVER_MODE = 0;
    /** Offset (px) reported with the list's scroll to the page callbacks. */
    public static final int DEFAULT_SCROLL_OFFSET = 0;
    /** Flag the list's scroll is reported with to the page callbacks. */
    public static final int SCROLL_FLAG = 1;
    /** The most photos one selection may hold. */
    public static final int MAX_SELECT_COUNT = 50;
    public static final int DEFAULT_PAGE_SIZE = 50;
    /** Album types of the special albums. */
    public static final int ALBUM_TYPE_PARENTING = 8;
    public static final int ALBUM_TYPE_TRAVEL = 9;
    public static final int ALBUM_TYPE_LOCAL = 100;
    public static final int ALBUM_TYPE_SHARED = 10;
    public static final int ALBUM_TYPE_MIXED = 11;

    public static final int EDIT_STATE_NORMAL = 0;
    public static final int EDIT_STATE_EDITING = 1;

    /** States of the list footer (setFooterState). */
    public static final int FOOTER_STATE_HIDDEN = 0;
    public static final int FOOTER_STATE_LOADING = 1;
    public static final int FOOTER_STATE_RETRY = 2;
    public static final int FOOTER_STATE_NO_MORE = 3;
    public static final int FOOTER_STATE_HAS_MORE = 4;
    public static final int FOOTER_STATE_EMPTY = 5;
    public static final int FOOTER_STATE_DONE = 6;

    /** Footer state per "owner_album" key, kept while the process lives so a page reopened knows it. */
    private static final HashMap<String, Integer> footerStates = new HashMap<String, Integer>();

    // ---- the album shown -------------------------------------------------------------------------
    public Context context;
    public Long ownerUin = Long.valueOf(0L);
    /** The album owner's uin as the loaders key their caches (the same owner as ownerUin). */
    public Long albumKey = Long.valueOf(0L);
    public String albumId;
    public String albumName;
    public String ownerNickname;
    public String answer;
    public String coverUrl;
    public int albumType;
    public int lastAlbumType = -1;
    public int albumPrivacy;
    public int albumFlag;
    public int headerData;
    public AlbumCacheData albumCacheData;
    public AlbumCacheData albumData;
    public AlbumCacheData videoAlbumInfo;
    public AlbumSocialInfoCacheData albumSocialInfo;
    public AlbumSocialInfoCacheData socialInfo;
    public boolean isIndividualAlbum;
    public boolean useTemplateCover;
    public int mPageType;
    public Bundle mExtras;
    public int callbackKey;

    // ---- loading ---------------------------------------------------------------------------------
    public AlbumManager albumDataManager;
    public AlbumManager albumLoader;
    public Handler mHandler;
    public HashMap<String, Long> loadParams = new HashMap<String, Long>();
    public HashMap<String, Long> upLoadParams = new HashMap<String, Long>();
    public HashMap<String, Long> downLoadParams = new HashMap<String, Long>();
    public HashMap<Integer, String> busiParams = new HashMap<Integer, String>();
    public HashMap<Integer, String> defaultBusiParams = new HashMap<Integer, String>();
    public HashMap<Integer, String> extraParams = new HashMap<Integer, String>();
    public HashMap<Integer, String> requestParams;
    public boolean isBusiMode;
    public boolean multipleMode;
    public boolean forceReload;
    public boolean isLoadMorePending;
    public boolean isLoadingPhotos;
    public boolean isFirstLoad = true;
    /** A reload reads the album's cached rows as well (the tap-to-login retry turns it back on). */
    public boolean autoRefresh = true;
    public int loadType;
    public int loadFlag;
    public int loadStatus;
    public int fetchMode;
    public int pendingLoadType = -1;
    public int pageSize = DEFAULT_PAGE_SIZE;
    public int photoOffset;
    public int totalPhotoCount;
    public int footerState;
    /** Whether the album list's cached entry gave the album's rights (readIntent). */
    private boolean rightsCached;

    // ---- the photos ------------------------------------------------------------------------------
    public ArrayList<PhotoCacheData> photoList = new ArrayList<PhotoCacheData>();
    public List photoDataList = new ArrayList();
    public List localPhotoList;
    public List allPhotos = new ArrayList();
    public List displayPhotos = new ArrayList();
    public ArrayList<PhotoCacheData> visiblePhotos = new ArrayList<PhotoCacheData>();

    // ---- selection and edit ----------------------------------------------------------------------
    public ArrayList selectedPhotos = new ArrayList();
    public ArrayList<Integer> selectedPhotoIds = new ArrayList<Integer>();
    public ArrayList<String> selectedLlocs = new ArrayList<String>();
    public ArrayList<Integer> checkedIndexes = new ArrayList<Integer>();
    public int noShootTimeCount;
    public int extraCount;
    public boolean isSelectMode;
    public boolean selectionChanged;
    public int editState = EDIT_STATE_NORMAL;
    public PhotoCacheData editingPhotoData;
    public PhotoPoiArea editingPoiArea;
    /** 0 small grid, 1 big pictures, 2 and 3 the time line modes of parenting and travel albums. */
    public int viewMode;

    // ---- page state ------------------------------------------------------------------------------
    public boolean isResumed;
    public boolean needsReopen;
    public boolean photoViewerOpened;
    public boolean noShootTimeVisible;
    public boolean hasNoShootTimeView;
    public int coverHeight;
    public int coverOffset = COVER_MODE;

    // ---- views -----------------------------------------------------------------------------------
    public PopupMenu popupMenu;
    public PopupMenu.ListItem managePhotosItem;
    public PopupMenu.ListItem viewModeItem;
    public PopupMenu.ListItem decorateAlbumItem;
    public PopupMenu.ListItem editAlbumItem;
    public PopupMenu.ListItem batchDownloadItem;
    public LinearLayout oldVideoHintView;
    public LinearLayout bottomBar;
    public View selectBar;
    public View emptyView;
    /** The picture of the inflated empty/tip layout (PhotoPageInflateListener sets it). */
    public AsyncImageView emptyImageView;
    public TextView descriptionText;
    public Dialog loadingDialog;
    public Dialog downloadDialog;
    public BroadcastReceiver albumBroadcastReceiver;

    private AlbumViewManager viewHolder;
    protected BaseAdapter listAdapter;
    private View.OnClickListener menuClickListener;
    private TextView tipView;
    private TextView footerTipView;
    private ProgressBar loadingBar;
    private LinearLayout listHeaderContainer;
    private boolean popupVisible;

    public BasePhotoModelController(Activity activity) {
        super(activity);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        if (activity != null) {
            this.context = activity.getApplicationContext() != null ? activity.getApplicationContext() : activity;
        }
        this.mHandler = new Handler(Looper.getMainLooper());
        this.albumDataManager = AlbumManager.getInstance();
        this.albumLoader = this.albumDataManager;
    }

    // ---- life cycle ------------------------------------------------------------------------------

    /**
     * The shell activity is handed over: reads the album from its intent, then builds the page
     * (setupLayout) and its views (initViews); the shell then gets the page's list and the list its
     * refresh listener.
     */
    public void attachActivity(Activity activity) {
        this.mActivity = activity;
        this.activity = activity;
        this.hostActivity = activity;
        this.context = activity.getApplicationContext() != null ? activity.getApplicationContext() : activity;
        readIntent(activity.getIntent());
        initDimens();
        setupLayout();
        initViews();
        AlbumViewCallBackManager.getInstance().bindPullToRefresh(activity, getListView());
        getListView().setOnRefreshListener(new PhotoPageRefreshListener(this));
        // The page asks once it is shown (the picking pages' answers go to the page shown), through
        // its own refresh; the picking pages mark their list loaded while they set it up.
        this.mHandler.post(new Runnable() {
            public void run() {
                onRefresh();
            }
        });
    }

    @Override
    public void onCreate(Activity activity) {
        attachActivity(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        dismissLoading();
        dismissPopup();
        if (this.mHandler != null) {
            this.mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            this.needsReopen = true;
            // The album's edit form deleted the album: its page closes, as the group album page does.
            if (data != null && "deleteAlbum".equals(data.getStringExtra("edit_type"))) {
                finishActivity();
            }
        }
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        return handleBackPressed(activity);
    }

    /** True when the back key left a mode of the page (edit, select, the popup) instead of the page. */
    public boolean handleBackPressed(Activity activity) {
        return handleDefaultBack(true);
    }

    /** Leaves the popup or the edit mode on back; with finish set and nothing to leave, finishes. */
    public boolean handleDefaultBack(boolean finish) {
        if (isPopupShowing()) {
            dismissPopup();
            return true;
        }
        if (this.editState != EDIT_STATE_NORMAL) {
            exitEditMode();
            return true;
        }
        if (finish) {
            finishActivity();
        }
        return finish;
    }

    /** Reads the album the page shows from the shell's intent. */
    protected void readIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        this.mExtras = intent.getExtras();
        if (this.mExtras == null) {
            return;
        }
        if (this.mExtras.containsKey("key_album_id")) {
            this.albumId = this.mExtras.getString("key_album_id");
        }
        if (this.mExtras.containsKey("key_album_name")) {
            this.albumName = this.mExtras.getString("key_album_name");
        }
        if (this.mExtras.containsKey("key_album_owner_uin")) {
            this.ownerUin = Long.valueOf(this.mExtras.getLong("key_album_owner_uin"));
            this.albumKey = this.ownerUin;
        }
        if (this.mExtras.containsKey("key_album_type")) {
            this.albumType = this.mExtras.getInt("key_album_type");
        }
        if (this.mExtras.containsKey("key_album_answer")) {
            this.answer = this.mExtras.getString("key_album_answer");
        }
        if (this.mExtras.containsKey("key_page_type")) {
            this.mPageType = this.mExtras.getInt("key_page_type");
        }
        // The album the intent names, as the album list cached it, gives its rights and the header its data.
        if (!TextUtils.isEmpty(this.albumId)) {
            AlbumCacheData album = QZoneAlbumService.getInstance().findAlbum(this.albumKey.longValue(), this.albumId);
            if (album != null) {
                this.albumData = album;
                this.albumPrivacy = album.albumrights;
                this.rightsCached = true;
            }
        }
    }

    // ---- hooks the pages fill in -----------------------------------------------------------------

    /** Sets the shell's content view and the bars around the list. */
    public void setupLayout() {
        initSortingBar();
        initAdapter();
    }

    /** Builds the page's views once the layout is set. */
    public void initViews() {
        setupHeader();
        setupAdapter();
    }

    protected void initDimens() {
        if (this.hostActivity != null) {
            this.coverHeight = this.hostActivity.getResources().getDisplayMetrics().widthPixels / 2;
        }
    }

    protected void initSortingBar() {
    }

    protected void initSelectedBar() {
        updateSelectedBar(this.selectedPhotos.size() > 0);
    }

    protected void initBottomBar() {
    }

    /** Binds the adapter the page set with setListAdapter to the list. */
    protected void initAdapter() {
        if (getListView() != null && this.listAdapter != null) {
            getListView().setAdapter(this.listAdapter);
        }
    }

    /** The pages set their own adapter (the picking pages already in setupLayout). */
    protected void setupAdapter() {
    }

    protected void setupHeader() {
        updateTitleBar();
    }

    public void createPopupMenu() {
        if (this.popupMenu == null && this.hostActivity != null) {
            this.popupMenu = new PopupMenu(this.hostActivity);
        }
    }

    /** Fills the popup menu with the page's items (the page adds its own). */
    public void setupActionItems() {
        createPopupMenu();
    }

    public void updateLayoutState() {
    }

    public void updateTimeLineByAlbumType() {
    }

    public void updateTimeLineVisibility(boolean defaultHide) {
    }

    public void updateOldVideoHint() {
        if (this.oldVideoHintView != null) {
            this.oldVideoHintView.setVisibility(View.GONE);
        }
    }

    protected void updateNoShootTimeView(List<PhotoCacheData> noShootTimePhotos, boolean editMode) {
        this.noShootTimeVisible = noShootTimePhotos != null && noShootTimePhotos.size() > 0;
    }

    /** An upload ended ("WriteOperation" 11, which the page listens for): the page loads again, as a pull does. */
    @Override
    public void onEventReceived(EventWrapper event) {
        if ("WriteOperation".equals(event.getName()) && event.getType() == 11 && getPullListView() != null) {
            getPullListView().startRefresh();
        }
    }

    protected void updateTitle() {
        updateTitleBar();
    }

    public void refreshHeader() {
    }

    public void refreshListView() {
        notifyAdapter();
    }

    /** Shows what the device kept and asks the server for the first page. */
    public void onRefresh() {
        reload();
        startLoad(0);
    }

    /** The photo list page asks for its refresh and its next page as requests tagged by where they came from. */
    @Override
    public void sendRequest(int type, int subType, String refer) {
        if ("photo_list_refresh".equals(refer)) {
            onRefresh();
        } else if ("photo_list_get_more".equals(refer)) {
            loadMore();
        }
    }

    public void reload() {
        resetLoadState();
        loadData(this.autoRefresh);
        refreshUi();
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void reloadAlbumData() {
        reload();
    }

    public void reloadSpecialAlbum() {
        reload();
    }

    public void loadData(boolean isLoadDb) {
        loadCache(isLoadDb);
    }

    public void loadCache(boolean isRefresh) {
    }

    /** The picking pages ask for their photos in loadPrevious. */
    public void loadPhotoList() {
        loadPrevious();
    }

    public void loadPhotoDetails() {
    }

    public void loadMore() {
        if (canLoadMore(2)) {
            startLoad(2);
        }
    }

    public void loadMoreIfNeeded() {
        if (this.isLoadMorePending && canLoadMore(1)) {
            startLoad(1);
        }
    }

    public void loadPrevious() {
    }

    public void loadFooter() {
        refreshFooter();
    }

    /** Starts a load of the type (1 up, 2 down); a page with ranged loads overrides it. */
    public void startLoad(int loadType) {
        this.loadType = loadType;
        this.isLoadingPhotos = true;
        loadPhotoList();
    }

    /** Puts the time range of the next ranged load of the type into loadParams. */
    public void fillRangeParams(int type, long paramBeginTime, long paramEndTime) {
        this.loadParams.clear();
        this.loadParams.put(type == 1 ? "upBeginTime" : "downBeginTime", Long.valueOf(paramBeginTime));
        this.loadParams.put(type == 1 ? "upEndTime" : "downEndTime", Long.valueOf(paramEndTime));
    }

    /** The answer of a load came: ends the loading state and refreshes the list. */
    public boolean onLoadFinished(boolean isSuccess) {
        this.isLoadingPhotos = false;
        this.isFirstLoad = false;
        if (!isSuccess) {
            onLoadFailed();
        }
        refreshUi();
        return true;
    }

    public void onLoadFailed() {
        this.isLoadingPhotos = false;
        this.isLoadMorePending = false;
        setFooterState(FOOTER_STATE_RETRY);
    }

    public void resetLoadState() {
        this.isLoadingPhotos = false;
        this.isLoadMorePending = false;
        this.pendingLoadType = -1;
        this.loadStatus = 0;
        this.photoOffset = 0;
        this.loadParams.clear();
        this.upLoadParams.clear();
        this.downLoadParams.clear();
    }

    public void setFirstLoad(boolean firstLoad) {
        this.isFirstLoad = firstLoad;
    }

    /** A message of the shell for this page (answers of loads): ends the loading on a failure. */
    public void onHandleMessage(ResultWrapper result, int msgWhat) {
        if (result == null) {
            return;
        }
        // The answer (or failure) of the album's photo list ends the refresh a pull started, and
        // sets the footer.
        if (msgWhat == 999960 || msgWhat == 999961) {
            getListView().onRefreshComplete();
            updateFooter(result.getSucceed());
        }
        // The answers of the page's operations (delete 1000056, move 1000057, …) go to onErrorResult,
        // which tells their success from their failure; a done one has the page ask for its photos again.
        if (msgWhat == 1000056 || msgWhat == 1000057 || msgWhat == 1000082 || msgWhat == 1000117 || msgWhat == 1000118) {
            onErrorResult(result, msgWhat);
            if (result.getSucceed()) {
                onRefresh();
            }
        } else if (!result.getSucceed()) {
            onErrorResult(result, msgWhat);
        } else {
            onResult(result);
            // The album of the page's own answer gives its rights while the album list has no entry of it.
            if (msgWhat == 999960 && !this.rightsCached && result.getData() instanceof Album) {
                this.albumPrivacy = ((Album) result.getData()).priv;
                setTipText(isPrivate() ? R.string.albumlist_tip_hasalbum : R.string.album_empty_tip);
                if (this.emptyImageView != null) {
                    this.emptyImageView.setVisibility(shouldHideEmptyImage() ? View.INVISIBLE : View.VISIBLE);
                }
            }
            // A page of the album's photos came: the service kept it in the photo cache the page shows.
            if ((msgWhat == 999960 || msgWhat == 999961) && !isSpecialAlbum()) {
                loadData(true);
            }
        }
    }

    @Override
    public void onResult(ResultWrapper result, int what) {
        onHandleMessage(result, what);
    }

    public void onResult(ResultWrapper result) {
        onLoadFinished(true);
    }

    public void onErrorResult(ResultWrapper result, int msgCode) {
        onLoadFinished(false);
        if (result != null && !TextUtils.isEmpty(result.getMessage())) {
            showTip(result.getMessage());
        }
    }

    public void onAlbumUpdated(Album update) {
        if (update == null) {
            return;
        }
        this.albumName = update.name;
        this.coverUrl = update.coverurl;
        this.albumPrivacy = update.priv;
        this.answer = update.answer;
        updateTitleBar();
    }

    public void onAlbumFlagChanged(int albumFlag) {
        this.albumFlag = albumFlag;
    }

    public void onSelectAlbumResult(Intent data) {
    }

    public void setSocialInfo(AlbumSocialInfoCacheData socialInfo) {
        this.albumSocialInfo = socialInfo;
        this.socialInfo = socialInfo;
    }

    // ---- clicks the pages answer -----------------------------------------------------------------

    public void onViewClicked(View target) {
    }

    public void onDeleteClick() {
    }

    public void onDownloadClick() {
    }

    public void onBatchDownload() {
    }

    public void showShareDialog() {
    }

    /** The guest's 转载 (the panel's fourth button, tagged "reship"): reships the selected photos. */
    public void retryUpload() {
        showShareDialog();
    }

    public void showDatePicker(boolean fromUser) {
    }

    protected void openPictureViewer() {
        this.photoViewerOpened = true;
    }

    public View.OnClickListener getViewerClickListener() {
        return null;
    }

    public View.OnClickListener getViewerPageClickListener() {
        return null;
    }

    public View.OnClickListener getEditAlbumClickListener() {
        return null;
    }

    public AbsQZoneAlbumHeaderView.OnVisitorButtonClickListener getVisitorButtonClickListener() {
        return null;
    }

    public AbsQZoneAlbumHeaderView.OnPeopleHeadClickListener getPeopleHeadClickListener() {
        return null;
    }

    /** The listener of a photo of the grid: toggles it in the selection. */
    public View.OnClickListener createPhotoClickListener(int index, int type, String tag, PhotoCacheData data, SameDayPhoto photo) {
        return new PhotoClickListener(this, index, type, tag, data, photo);
    }

    /** The listener of the "select the day" box of a group of photos shot the same day. */
    public View.OnClickListener createSelectAllClickListener(SameDayPhoto photo) {
        return new PhotoSelectAllClickListener(this, photo);
    }

    /** The image views of the list now on screen (of the no-shoot-time strip when asked). */
    public List<View> getVisibleImageViews(boolean isNoShootTime) {
        return new ArrayList<View>();
    }

    // ---- edit and selection ----------------------------------------------------------------------

    public boolean isNormalState() {
        return this.editState == EDIT_STATE_NORMAL;
    }

    public void enterEditMode() {
        setEditMode(true);
    }

    public void exitEditMode() {
        setEditMode(false);
    }

    public void setEditMode(boolean editing) {
        this.editState = editing ? EDIT_STATE_EDITING : EDIT_STATE_NORMAL;
        this.isSelectMode = editing;
        if (!editing) {
            clearSelection();
        }
        updateModeViews();
        notifyAdapter();
    }

    public void setSelectMode(boolean selectMode) {
        this.isSelectMode = selectMode;
        if (!selectMode) {
            clearSelection();
        }
        updateSelectedBar(selectMode);
        notifyAdapter();
    }

    /** Reprint (forward to own album) mode: the picker of another's album; videos can't be taken. */
    public boolean isReprintMode() {
        return isVisitorMode() && this.editState == EDIT_STATE_EDITING;
    }

    public int getSelectedCount() {
        return Math.max(this.selectedPhotoIds.size(), this.selectedPhotos.size());
    }

    public boolean canSelectMore() {
        return getSelectedCount() < MAX_SELECT_COUNT;
    }

    public void clearSelection() {
        for (Object data : this.selectedPhotos) {
            if (data instanceof PhotoCacheData) {
                ((PhotoCacheData) data).isChecked = false;
            }
        }
        this.selectedPhotos.clear();
        this.selectedPhotoIds.clear();
        this.selectedLlocs.clear();
        this.checkedIndexes.clear();
        this.noShootTimeCount = 0;
        updateSelectedInfo();
    }

    public boolean isPhotoSelected(DbCacheData photo) {
        if (photo == null) {
            return false;
        }
        if (this.selectedPhotos.contains(photo)) {
            return true;
        }
        return photo instanceof PhotoCacheData && ((PhotoCacheData) photo).lloc != null
                && this.selectedLlocs.contains(((PhotoCacheData) photo).lloc);
    }

    /** The selection changed: the title and the bars show its count. */
    public void updateSelectedInfo() {
        int count = getSelectedCount();
        if (this.editState == EDIT_STATE_EDITING && this.hostActivity != null) {
            this.hostActivity.setTitle(count > 0 ? "已选择" + count + "张" : getEmptyTitle());
        }
        updateSelectedBar(count > 0);
    }

    private String getEmptyTitle() {
        return this.albumName != null ? this.albumName : "";
    }

    /**
     * The bar of picked photos (shown by the page's title update): its grid keeps one row, a column
     * a photo, as the album picker's bar; with scroll set the bar then shows its last photo.
     */
    public void updateSelectedBar(boolean scroll) {
        int count = this.selectedPhotos.size();
        if (this.selectedGridView != null && count > 0) {
            this.selectedGridView.setNumColumns(count);
            ViewGroup.LayoutParams params = this.selectedGridView.getLayoutParams();
            params.width = (int) ((count * 40 + (count - 1) * 10 + 10) * BaseConfig.getDensity());
            this.selectedGridView.setLayoutParams(params);
            if (scroll) {
                new PhotoPageScrollHandler(this).sendEmptyMessageDelayed(0, 200L);
            }
        }
        if (this.selectedAdapter != null) {
            this.selectedAdapter.notifyDataSetChanged();
        }
    }

    /** The views of the time line modes (2, 3) follow the selection. */
    public void updateModeViews() {
        notifyAdapter();
    }

    // ---- the album kind --------------------------------------------------------------------------

    public boolean isVisitorMode() {
        return this.ownerUin == null || this.ownerUin.longValue() != AlbumEnvCommon.getInstance().getUin();
    }

    public boolean isOwnerMode() {
        return !isVisitorMode();
    }

    public boolean isGuest() {
        return isVisitorMode();
    }

    public boolean isGuestMode() {
        return isVisitorMode();
    }

    public boolean isOwnAlbum() {
        return isOwnerMode();
    }

    public boolean isLocalAlbum() {
        return this.albumType == ALBUM_TYPE_LOCAL;
    }

    public boolean isParentingAlbum() {
        return this.albumType == ALBUM_TYPE_PARENTING;
    }

    public boolean isTravelAlbum() {
        return this.albumType == ALBUM_TYPE_TRAVEL;
    }

    public boolean isSpecialAlbum() {
        return isParentingAlbum() || isTravelAlbum();
    }

    public boolean isShootTimeAlbum() {
        return isSpecialAlbum();
    }

    public boolean isPrivate() {
        return this.albumPrivacy != 1;
    }

    public boolean hasNoShootTimeItems() {
        for (PhotoCacheData data : this.photoList) {
            if (data != null && data.shoottime <= 0L) {
                return true;
            }
        }
        return false;
    }

    /** The album as cached, built from the fields of the page. */
    public AlbumCacheData buildAlbumCacheData() {
        AlbumCacheData data = this.albumCacheData != null ? this.albumCacheData : new AlbumCacheData();
        data.albumid = this.albumId;
        data.albumname = this.albumName;
        data.albumtype = this.albumType;
        return data;
    }

    public AlbumCacheData getAlbumCacheData() {
        return this.albumCacheData;
    }

    public void refreshAlbumInfo() {
        if (this.albumCacheData != null) {
            this.albumName = this.albumCacheData.albumname;
            this.albumType = this.albumCacheData.albumtype;
        }
        updateTitleBar();
    }

    // ---- loading helpers -------------------------------------------------------------------------

    /** True while a load of the type (1 up, 2 down) may be started. */
    public boolean canLoadMore(int type) {
        return !this.isLoadingPhotos;
    }

    public boolean canLoadMore() {
        return canLoadMore(2) && this.footerState != FOOTER_STATE_NO_MORE;
    }

    public boolean isLoadingMore() {
        return this.isLoadingPhotos;
    }

    public boolean isPhotoLoaded() {
        return !this.isFirstLoad;
    }

    public boolean hasCachedPhotos() {
        return this.photoList.size() > 0;
    }

    private static String footerKey(long uin, String albumId) {
        return uin + "_" + (albumId != null ? albumId : "");
    }

    /** The footer state the last load of the owner's album left. */
    public int getFooterState(long uin, String albumId) {
        Integer state = footerStates.get(footerKey(uin, albumId));
        return state != null ? state.intValue() : FOOTER_STATE_HAS_MORE;
    }

    public int getFooterState(long uin) {
        return getFooterState(uin, null);
    }

    public void setFooterState(int state) {
        this.footerState = state;
        footerStates.put(footerKey(this.ownerUin != null ? this.ownerUin.longValue() : 0L, this.albumId), Integer.valueOf(state));
        refreshFooter();
    }

    public void updateFooter(boolean isSuccess) {
        setFooterState(isSuccess ? FOOTER_STATE_DONE : FOOTER_STATE_RETRY);
    }

    public void refreshFooter() {
        if (this.loadingBar != null) {
            this.loadingBar.setVisibility(this.footerState == FOOTER_STATE_LOADING ? View.VISIBLE : View.GONE);
        }
        // The empty page's footer offers a retry only after a failed load.
        if (this.footerTipView != null) {
            this.footerTipView.setVisibility(this.footerState == FOOTER_STATE_RETRY ? View.VISIBLE : View.GONE);
        }
    }

    public void setFooterTipView(TextView view) {
        this.footerTipView = view;
    }

    public void setFooterTipText(int resId) {
        if (this.footerTipView != null) {
            this.footerTipView.setText(resId);
        }
    }

    public void setTipView(TextView view) {
        this.tipView = view;
    }

    /** The tip of the inflated empty/tip layout; null before it is inflated. */
    public TextView getTipTextView() {
        return this.tipView;
    }

    /**
     * The empty-album picture is hidden (keeping its place) while the tip says the album is
     * visible to its owner only: the album is not empty, only closed.
     */
    public boolean shouldHideEmptyImage() {
        return isPrivate();
    }

    public void setTipText(int resId) {
        if (this.tipView != null) {
            this.tipView.setText(resId);
        }
    }

    public void setLoadingBar(ProgressBar bar) {
        this.loadingBar = bar;
    }

    public void hideLoading() {
        if (this.loadingBar != null) {
            this.loadingBar.setVisibility(View.GONE);
        }
    }

    // ---- views -----------------------------------------------------------------------------------

    /** The page's view holder: list, header panel, bottom panel. */
    public AlbumViewManager getViewHolder() {
        if (this.viewHolder == null) {
            this.viewHolder = new AlbumViewManager(this.hostActivity, this);
        }
        return this.viewHolder;
    }

    public AlbumViewManager getPhotoListHolder() {
        return getViewHolder();
    }

    public AlbumViewManager getAdapterHolder() {
        return getViewHolder();
    }

    public QZonePullToRefreshListView getListView() {
        return getViewHolder().getListView();
    }

    /**
     * The list's adapter: once the field is cleared (exitEditMode clears it and reads it here),
     * the adapter the list shows, kept again.
     */
    public BaseAdapter getListAdapter() {
        if (this.listAdapter == null && this.viewHolder != null && getListView() != null) {
            ListAdapter shown = getListView().getListView().getAdapter();
            if (shown instanceof HeaderViewListAdapter) {
                shown = ((HeaderViewListAdapter) shown).getWrappedAdapter();
            }
            if (shown instanceof BaseAdapter) {
                this.listAdapter = (BaseAdapter) shown;
            }
        }
        return this.listAdapter;
    }

    public void setListAdapter(BaseAdapter adapter) {
        this.listAdapter = adapter;
    }

    public BaseAdapter getAdapter() {
        return this.listAdapter;
    }

    public BaseAdapter getPhotoAdapter() {
        return this.listAdapter;
    }

    protected void notifyAdapter() {
        if (this.listAdapter != null) {
            this.listAdapter.notifyDataSetChanged();
        }
    }

    public void refreshUi() {
        notifyAdapter();
        updateEmptyState(this.listAdapter == null || this.listAdapter.getCount() == 0);
    }

    public void refreshViews() {
        refreshHeader();
        refreshUi();
    }

    public BottomPanel getBottomBar() {
        return getViewHolder().getBottomPanel();
    }

    public TextView getEmptyHintView() {
        return (TextView) findViewById(R.id.empty_text);
    }

    public String getEmptyHintText() {
        return isVisitorMode() ? "相册里还没有照片" : "还没有照片，快去上传吧";
    }

    public void updateEmptyState(boolean empty) {
        TextView hint = getEmptyHintView();
        if (hint != null) {
            if (this.emptyView == null) {
                hint.setText(getEmptyHintText());
            }
            hint.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        if (this.emptyView != null) {
            this.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    public View getMoreButton() {
        return findViewById(R.id.header_action);
    }

    public View getLocalHeaderView() {
        return findViewById(R.id.header_layout);
    }

    /** The container at the top of the list (added as the list's first header when first asked). */
    public ViewGroup getListHeaderContainer() {
        if (this.listHeaderContainer == null && this.hostActivity != null && getListView() != null) {
            this.listHeaderContainer = new LinearLayout(this.hostActivity);
            this.listHeaderContainer.setOrientation(LinearLayout.VERTICAL);
            getListView().addHeader(this.listHeaderContainer);
        }
        return this.listHeaderContainer;
    }

    public boolean setListHeaderVisible(boolean isHintVisible) {
        ViewGroup container = getListHeaderContainer();
        if (container == null) {
            return false;
        }
        container.setVisibility(isHintVisible ? View.VISIBLE : View.GONE);
        return true;
    }

    /** Shows the title bar's menu button with that icon. */
    public void setMenuIcon(int resId) {
        View more = getMoreButton();
        if (more instanceof ImageView) {
            ((ImageView) more).setImageResource(resId);
            more.setVisibility(View.VISIBLE);
        }
    }

    public void setMenuClickListener(View.OnClickListener listener) {
        this.menuClickListener = listener;
        View more = getMoreButton();
        if (more != null) {
            more.setOnClickListener(listener);
        }
    }

    public void setTitle(String title) {
        if (this.hostActivity != null) {
            this.hostActivity.setTitle(title);
        }
    }

    public void updateTitleBar() {
        if (this.albumName != null) {
            setTitle(this.albumName);
        }
    }

    public boolean isPopupShowing() {
        return this.popupMenu != null && this.popupVisible;
    }

    /** Shows the page's popup menu under the anchor (type 1: the title bar's menu; type 0: the edit mode's "more" menu). */
    public void showPopup(View anchor, int type) {
        if (type == 0 && anchor != null && this.hostActivity != null) {
            final PopupMenu more = new PopupMenu(this.hostActivity);
            PopupMenu.ListItem delete = more.new ListItem();
            delete.setText("删除");
            more.addItem(delete);
            PopupMenu.ListItem save = more.new ListItem();
            save.setText("保存到手机");
            more.addItem(save);
            more.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    more.dismiss();
                    if (position == 0) {
                        onDeleteClick();
                    } else {
                        onBatchDownload();
                    }
                }
            });
            more.show(anchor);
            return;
        }
        createPopupMenu();
        if (this.popupMenu != null && anchor != null) {
            this.popupMenu.show(anchor);
            this.popupVisible = true;
        }
    }

    public void dismissPopup() {
        if (this.popupMenu != null) {
            this.popupMenu.dismiss();
        }
        this.popupVisible = false;
    }

    /** The photo of the list at the index; of the no-shoot-time strip (a flat list) when asked. */
    public PhotoCacheData getPhotoAt(List source, int index, boolean isNoShootTime) {
        if (!isNoShootTime && source != null && index >= 0 && !source.isEmpty() && source.get(0) instanceof PhotoCacheData[]) {
            // The grid's rows (displayPhotos): the index counts the photos row by row.
            int columns = ((PhotoCacheData[]) source.get(0)).length;
            PhotoCacheData[] row = index / columns < source.size() ? (PhotoCacheData[]) source.get(index / columns) : null;
            return row != null ? row[index % columns] : null;
        }
        if (source == null || index < 0 || index >= source.size()) {
            return null;
        }
        Object item = source.get(index);
        return item instanceof PhotoCacheData ? (PhotoCacheData) item : null;
    }

    public Handler getHandler() {
        return this.mHandler;
    }

    // ---- messages --------------------------------------------------------------------------------

    public String getStringRes(int resId) {
        return getResources().getString(resId);
    }

    public void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public void showToast(String text, int duration) {
        if (this.context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(this.context, text, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int resId) {
        showToast(getStringRes(resId));
    }

    public void showTip(String text) {
        showToast(text);
    }

    public void showTipResId(int resId) {
        showToast(resId);
    }

    public void showErrorMessage(String text) {
        showToast(text);
    }

    public void showErrorResId(int resId) {
        showToast(resId);
    }

    /** Shows a modal "working" dialog with the text (kept in loadingDialog). */
    public void showLoading(String text) {
        if (this.hostActivity == null || this.hostActivity.isFinishing()) {
            return;
        }
        if (this.loadingDialog == null) {
            ProgressDialog dialog = new ProgressDialog(this.hostActivity);
            dialog.setCancelable(false);
            this.loadingDialog = dialog;
        }
        if (this.loadingDialog instanceof ProgressDialog) {
            ((ProgressDialog) this.loadingDialog).setMessage(text);
        }
        if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }
    }

    public void showProgress(String text) {
        showLoading(text);
    }

    public void dismissLoading() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    public void dismissProgress() {
        dismissLoading();
    }

    public void finishActivity() {
        if (this.hostActivity != null) {
            this.hostActivity.finish();
        }
    }

    public void finish() {
        finishActivity();
    }


    // ---- the photo list's helper (PhotoListHelper): what the adapters ask the page ---------------

    /** The album's id as a number (0 when the id is not numeric). */
    public long getAlbumId() {
        if (this.albumId == null) {
            return 0L;
        }
        try {
            return Long.parseLong(this.albumId);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public View.OnClickListener createSameDayClickListener(SameDayPhoto inSameDayObj) {
        return createSelectAllClickListener(inSameDayObj);
    }

    /** A click of a row element of the type at the position: goes to onViewClicked. */
    public View.OnClickListener createClickListener(int inType, int inPos) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
    }

    /** The "set the shoot time" action of a group of photos without one. */
    public View.OnClickListener createPhotoArrayClickListener(PhotoCacheData[] inClickObj, SameDayPhoto inSameDayObj) {
        return new SaveTimeClickListener(this, inClickObj, inSameDayObj);
    }

    public View.OnClickListener createPoiAreaClickListener(PhotoPoiArea inPoiAreaObj) {
        return new PhotoModifyPoiClickListener(this, inPoiAreaObj);
    }

    public View.OnClickListener createPhotoCacheClickListener(PhotoCacheData inClickObj) {
        return new PhotoModifyDescClickListener(this, inClickObj);
    }

    public View.OnClickListener createPoiAreaActionListener(PhotoPoiArea inPoiAreaObj) {
        return new ModifyPoiAreaBigEventDescClickListener(this, inPoiAreaObj);
    }

    public View.OnClickListener createPoiAreaMoreListener(PhotoPoiArea inPoiAreaObj) {
        return new PhotoModifyPoiClickListener(this, inPoiAreaObj, true);
    }

    public ArrayList<Integer> getIndexList() {
        return this.checkedIndexes;
    }

    public HashMap<String, Long> getLongMap() {
        return this.loadParams;
    }

    public int getCount() {
        return this.listAdapter != null ? this.listAdapter.getCount() : 0;
    }

    public int getPhotoCount() {
        return this.totalPhotoCount > 0 ? this.totalPhotoCount : this.photoList.size();
    }

    public boolean isSelectionMode() {
        return this.isSelectMode || this.editState == EDIT_STATE_EDITING;
    }

    public boolean isEditable() {
        return isOwnerMode();
    }

    public boolean isLoading() {
        return this.isLoadingPhotos;
    }

    public boolean isDeleteMode() {
        return this.editState == EDIT_STATE_EDITING;
    }

    /** True while the page is on screen. */
    public boolean isShowing() {
        return this.isResumed;
    }

    public QZonePullToRefreshListView getPullListView() {
        return getListView();
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(this.hostActivity);
    }

    public int getSpanCount() {
        return COLUMN_COUNT;
    }

    // ---- what the pickers (single, multiple) share -----------------------------------------------

    public HorizontalScrollView scrollView;
    public TextView sortingToggleView;
    public GridView selectedGridView;
    public SelectedPhotoGridAdapter selectedAdapter;
    public boolean hideSelectedGrid;
    public boolean needShowDatePicker;
    public int maxSelectCount = MAX_SELECT_COUNT;
    public int mTitleBarHeight;
    public List photoCacheList = new ArrayList();
    public String question;
    /** 0 newest first (upload time), 1 by shoot time. */
    public int sortType;

    public int getSortType() {
        return this.sortType;
    }

    /** The pickers show a grid (4 a row) unless the page type asks for the list. */
    public boolean isGridMode() {
        return this.viewMode == 0;
    }

    public boolean isSharedAlbum() {
        return this.albumType == ALBUM_TYPE_SHARED;
    }

    public boolean isMixedAlbum() {
        return this.albumType == ALBUM_TYPE_MIXED;
    }

    public boolean isSelected(NetImageInfo info) {
        return info != null && this.selectedPhotos.contains(info);
    }

    public View getSortingView() {
        return findViewById(R.id.header_layout);
    }

    public View getSortingExitButton() {
        return findViewById(R.id.header_action);
    }

    /** Ends the picking (done: confirmed) and hands the picked photos back to the caller of the page. */
    public void finishSelection(boolean done) {
        if (this.hostActivity == null) {
            return;
        }
        // The picked photos go back either way: the album picker takes them into its bar when the
        // page is left (back) and hands them on when it is confirmed.
        Intent data = new Intent();
        ParcelableWrapper.putArrayListToIntent(data, "_output_images", new ArrayList(this.selectedPhotos));
        data.putExtra("key_selected_has_change", this.selectionChanged);
        this.hostActivity.setResult(done ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
    }

    public void finishPage() {
        finishActivity();
    }

    public PhotoCacheData getPhotoData(List source, int index, boolean isNoShootTime) {
        return getPhotoAt(source, index, isNoShootTime);
    }

    public void refreshAdapter(BaseAdapter adapter) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Keeps the photos the list shows and regroups the list's rows from them. */
    public void refreshPhotoData(ArrayList<PhotoCacheData> photos, boolean append) {
        if (photos != this.photoList) {
            if (!append) {
                this.photoList.clear();
            }
            if (photos != null) {
                this.photoList.addAll(photos);
            }
        }
        this.allPhotos = new ArrayList(this.photoList);
        if (this.listAdapter instanceof PhotoListAdapter) {
            this.displayPhotos = ((PhotoListAdapter) this.listAdapter).groupIntoRows(this.photoList);
        }
        notifyAdapter();
    }

    /** The count of local photos the adapter holds becomes the album's total. */
    public void loadLocalPhotoCount(BaseAdapter adapter) {
        if (adapter != null) {
            this.totalPhotoCount = adapter.getCount();
        }
    }

    /**
     * Saves a shooting time for the photos in one batch (the save-time and select-all dialogs):
     * each photo without one takes its upload time, the list is regrouped by the new times and
     * the progress the dialog showed is closed.
     */
    public static void updatePhotoTimes(BasePhotoModelController controller, ArrayList photos) {
        if (controller == null) {
            return;
        }
        if (photos != null) {
            for (Object item : photos) {
                if (item instanceof PhotoCacheData) {
                    PhotoCacheData photo = (PhotoCacheData) item;
                    if (photo.shoottime <= 0L && photo.uploadtime > 0L) {
                        photo.shoottime = photo.uploadtime;
                    }
                }
            }
        }
        controller.dismissProgress();
        controller.refreshPhotoData(controller.photoList, false);
        controller.refreshUi();
    }

    /** A tip for the result code: 2 and above are failures, shown long. */
    public void showTipWithCode(String text, int code) {
        showToast(text, code >= 2 ? 1 : 0);
    }

    /** Loads the first page with the business params given (the page with ranged loads fills them in). */
    public void loadPhotosWithParams(HashMap<Integer, String> params) {
        if (params != null) {
            this.busiParams = params;
            this.isBusiMode = true;
        }
        startLoad(0);
    }

    /**
     * The page's window decor came: the page's content hangs under it. The empty/tip layout's stub
     * becomes the empty view; it is inflated when first shown and PhotoPageInflateListener then
     * takes the inflated layout as emptyView.
     */
    public void attachDecorView(Context context, View decorView) {
        // My empty album shows its upload row, a list header: an empty view would hide the list with it.
        if (decorView != null && this.emptyView == null && !isUploadHeaderMode()) {
            View stub = decorView.findViewById(R.id.album_stub);
            if (stub instanceof ViewStub) {
                ((ViewStub) stub).setOnInflateListener(new PhotoPageInflateListener(this));
                this.emptyView = stub;
            } else {
                this.emptyView = decorView.findViewById(R.id.empty_tip_layout);
            }
        }
    }

    // ---- the header and bottom panels ------------------------------------------------------------

    public BasePhotoModelController getUiProxy() {
        return this;
    }

    public BottomPanel.onBottomPanelClickListener getBottomPanelClickListener() {
        return new PhotoPageBottomPanelListener(this);
    }

    public boolean hasAlbumHeader() {
        return !isLocalAlbum();
    }

    public boolean isVisitorHeaderMode() {
        return isVisitorMode();
    }

    /**
     * My album without photos. The header is set up before the photos load: till then the album's
     * count as the list cached it tells (a copy cached before an upload still counts 0).
     */
    public boolean isUploadHeaderMode() {
        return isOwnerMode() && this.photoList.isEmpty() && (this.albumData == null || this.albumData.albumnum == 0);
    }

    /** The listener of the items of the no-shoot-time strip (the page's own one). */
    public View.OnClickListener createNoShootTimeItemClickListener() {
        return null;
    }

    public View.OnClickListener getNoShootTimeData() {
        return createNoShootTimeItemClickListener();
    }

    public View.OnClickListener getUploadPhotoClickListener() {
        return getViewerClickListener();
    }

    public View.OnClickListener getUploadClickListener() {
        return getViewerClickListener();
    }

    public View.OnClickListener getEditClickListener() {
        return getEditAlbumClickListener();
    }

    public AbsQZoneAlbumHeaderView.OnVisitorButtonClickListener getVisitorClickListener() {
        return getVisitorButtonClickListener();
    }


    /** One time line of a parenting album, with its pieces when it holds more photos than one page. */
    public static class ExtendTimeline {
        public TimeLine timeLine;
        public boolean isSplit;
        public long beginTime;
        public long prevBeginTime;
        public long nextBeginTime;
        public ArrayList<Integer> upStartList;
        public ArrayList<Integer> upNumberList;
        public ArrayList<Integer> downStartList;
        public ArrayList<Integer> downNumberList;
    }

    /** One place area of a travel album, linked to the areas shot before and after it. */
    public static class ExtendPoiArea {
        public PhotoPoiArea poiArea;
        public long startTime;
        public long prevStartTime;
        public long nextStartTime;
    }

    /**
     * Click handler that opens the description editor for a POI area. It does nothing while the
     * controller is in reprint mode.
     */
    public static class ModifyPoiAreaBigEventDescClickListener
      implements View.OnClickListener
    {
      final BasePhotoModelController controller;
      private PhotoPoiArea poiArea;

      public ModifyPoiAreaBigEventDescClickListener(BasePhotoModelController controller, PhotoPoiArea poiArea)
      {
        this.controller = controller;
        // class verification workaround: reference a class from another dex
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
          MobileQQ.class.getName();
        this.poiArea = poiArea;
      }

      @Override
      public void onClick(View v)
      {
        if (!this.controller.isReprintMode())
        {
          // The area is recorded on the controller before the editor opens, so the result can be
          // applied to this area when it comes back.
          this.controller.editingPoiArea = this.poiArea;
          AlbumEnv.getInstance().modifyPoiAreaDesc(this.controller.hostActivity, this.poiArea, this.controller.ownerUin);
          AlbumEnvCommon.getInstance().reportClick("368", "7", "");
        }
      }
    }

    public static class PhotoClickListener
      implements View.OnClickListener
    {
      final BasePhotoModelController controller;
      private int state = 2;
      private int photoId;
      private String photoLloc;
      private PhotoCacheData photoData;
      private SameDayPhoto sameDayPhoto;

      public PhotoClickListener(BasePhotoModelController controller, int photoId, int state, String photoLloc, PhotoCacheData photoData, SameDayPhoto sameDayPhoto)
      {
        this.controller = controller;
        // class verification workaround: reference a class from another dex
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
          MobileQQ.class.getName();
        this.photoId = photoId;
        this.state = state;
        this.photoLloc = photoLloc;
        this.photoData = photoData;
        this.sameDayPhoto = sameDayPhoto;
      }

      @Override
      public void onClick(View v)
      {
        // Only state 2 accepts a selection change. Any other state shows a "still processing" toast
        // and leaves the selection untouched.
        if (this.state != 2)
        {
          this.controller.showToast("图片正在处理，请稍候再试");
          return;
        }
        // Videos cannot be selected in reprint mode. A null photoData skips this check.
        if ((this.photoData != null) && (this.photoData.videoflag == 1) && (this.controller.isReprintMode()))
        {
          this.controller.showToast("暂不支持视频转载");
          return;
        }
        // Toggling: if the id is already selected, this click deselects it. Otherwise it is added, but
        // only while fewer than 50 items are selected.
        if (this.controller.selectedPhotoIds.indexOf(Integer.valueOf(this.photoId)) != -1)
        {
          this.controller.selectedPhotoIds.remove(Integer.valueOf(this.photoId));
          if (this.photoData != null)
          {
            this.photoData.isChecked = false;
            // noShootTimeCount tracks selected photos whose shoottime is 0 or negative. It must change
            // in step with selectedPhotoIds.
            if (this.photoData.shoottime <= 0L)
              this.controller.noShootTimeCount--;
          }
          // selectedLlocs and selectedPhotos lose the photo together, so they stay paired.
          this.controller.selectedLlocs.remove(this.photoLloc);
          this.controller.selectedPhotos.remove(this.photoData);
        }
        else if (this.controller.getSelectedCount() < 50)
        {
          this.controller.selectedPhotoIds.add(Integer.valueOf(this.photoId));
          if (this.photoData != null)
          {
            this.photoData.isChecked = true;
            if (this.photoData.shoottime <= 0L)
              this.controller.noShootTimeCount++;
          }
          if ((this.photoLloc != null) && (this.controller.selectedLlocs.contains(this.photoLloc)))
          {
            this.controller.selectedLlocs.remove(this.photoLloc);
            this.controller.selectedPhotos.remove(this.photoData);
          }
          else if (!this.controller.selectedLlocs.contains(this.photoLloc))
          {
            this.controller.selectedLlocs.add(this.photoLloc);
            this.controller.selectedPhotos.add(this.photoData);
          }
        }
        else
        {
          // The cap of 50 is inserted into the format string, so a limit change must update this value
          // and the check above.
          String message = String.format(AlbumEnv.getInstance().getContext().getString(2131366631), Integer.valueOf(50));
          this.controller.showToast(message);
        }
        this.controller.updateSelectedInfo();
        if (this.controller.getAdapter() != null)
          this.controller.getAdapter().notifyDataSetChanged();
        // The mode views are refreshed only when viewMode is 2 or 3.
        if ((this.controller.viewMode == 2) || (this.controller.viewMode == 3))
          this.controller.updateModeViews();
      }
    }

    /**
     * Click handler that opens the description editor for a single photo. It is ignored in reprint
     * mode.
     */
    public static class PhotoModifyDescClickListener
      implements View.OnClickListener
    {
      final BasePhotoModelController controller;
      private PhotoCacheData photoData;

      public PhotoModifyDescClickListener(BasePhotoModelController controller, PhotoCacheData photoData)
      {
        this.controller = controller;
        // class verification workaround: reference a class from another dex
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
          MobileQQ.class.getName();
        this.photoData = photoData;
      }

      @Override
      public void onClick(View v)
      {
        if (!this.controller.isReprintMode())
        {
          // The editing target is stored first so the edit result can be matched back to this photo.
          this.controller.editingPhotoData = this.photoData;
          // ownerUin is unboxed here, so a null owner uin throws.
          AlbumEnv.getInstance().modifyPhotoDesc(this.controller.hostActivity, this.photoData, this.controller.ownerUin.longValue());
          AlbumEnvCommon.getInstance().reportClick("368", "7", "");
        }
      }
    }

    /**
     * Click handler that opens the POI editor for an area. It is blocked in reprint mode.
     */
    public static class PhotoModifyPoiClickListener
      implements View.OnClickListener
    {
      final BasePhotoModelController controller;
      private PhotoPoiArea poiArea;
      private boolean flag;

      public PhotoModifyPoiClickListener(BasePhotoModelController controller, PhotoPoiArea poiArea)
      {
        this.controller = controller;
        // class verification workaround: reference a class from another dex
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
          MobileQQ.class.getName();
        this.poiArea = poiArea;
      }

      /**
       * Unlike the other constructor, this one skips the verification workaround. The stored flag is
       * never read in onClick.
       */
      public PhotoModifyPoiClickListener(BasePhotoModelController controller, PhotoPoiArea poiArea, boolean flag)
      {
        this.controller = controller;
        this.poiArea = poiArea;
        this.flag = flag;
      }

      @Override
      public void onClick(View v)
      {
        if (!this.controller.isReprintMode())
        {
          // The edited area is stored before launching, so the returned POI can be applied to it.
          this.controller.editingPoiArea = this.poiArea;
          AlbumEnv.getInstance().modifyPoiArea(this.controller.hostActivity, this.poiArea);
          AlbumEnvCommon.getInstance().reportClick("368", "4", "");
        }
      }
    }

    /**
     * Selects or deselects every photo of one day in one pass. Two specific view ids open a
     * confirmation dialog instead.
     */
    public static class PhotoSelectAllClickListener
      implements View.OnClickListener
    {
      public final BasePhotoModelController controller;
      private SameDayPhoto sameDayPhoto = new SameDayPhoto();
      /**
       * The empty lists stand in when no SameDayPhoto is given. The two lists are read by the same
       * index, so they must have equal lengths.
       */
      private ArrayList photoIds = new ArrayList();
      private ArrayList photoDatas = new ArrayList();

      public PhotoSelectAllClickListener(BasePhotoModelController controller, SameDayPhoto sameDayPhoto)
      {
        this.controller = controller;
        // class verification workaround: reference a class from another dex
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
          MobileQQ.class.getName();
        this.sameDayPhoto = sameDayPhoto;
        if (sameDayPhoto != null)
        {
          this.photoIds = sameDayPhoto.photoIds;
          this.photoDatas = sameDayPhoto.photos;
        }
      }

      @Override
      public void onClick(View v)
      {
        // Any view other than the two dialog-trigger ids toggles the selection directly.
        if ((v.getId() != 2131303785) && (v.getId() != 2131303797))
        {
          int selectAll = 1;
          // A view that is already selected means deselect all. Otherwise select all.
          if (v.isSelected())
            selectAll = 0;
          // The whole batch is skipped when the list is empty or its first entry is null.
          if ((this.photoDatas == null) || (this.photoDatas.size() <= 0) || (this.photoDatas.get(0) == null))
            return;
          for (int k = 0; k < this.photoIds.size(); k++)
          {
            if (this.photoDatas.get(k) == null)
              continue;
            int photoId = ((Integer)this.photoIds.get(k)).intValue();
            PhotoCacheData photoData = (PhotoCacheData)this.photoDatas.get(k);
            if ((photoData.isVideo()) && (this.controller.isReprintMode()))
            {
              this.controller.showToast("暂不支持视频转载");
              // A skipped video shows its toast once per video in the loop.
              continue;
            }
            String lloc = photoData.lloc;
            boolean wasSelected = this.controller.selectedPhotoIds.contains(Integer.valueOf(photoId));
            if (selectAll != 0)
            {
              // Selection stops at the first photo that would exceed 50. Photos after it stay
              // unselected, and the toast shows once.
              if (this.controller.getSelectedCount() >= 50)
              {
                String message = String.format(AlbumEnv.getInstance().getContext().getString(2131366631), Integer.valueOf(50));
                this.controller.showToast(message);
                break;
              }
              if (!this.controller.selectedPhotoIds.contains(Integer.valueOf(photoId)))
                this.controller.selectedPhotoIds.add(Integer.valueOf(photoId));
              photoData.isChecked = true;
              if ((lloc != null) && (!this.controller.selectedLlocs.contains(lloc)))
              {
                this.controller.selectedLlocs.add(lloc);
                this.controller.selectedPhotos.add(photoData);
              }
              // As in the single-photo toggle, this counter changes only when the photo's selection
              // changes.
              if ((photoData.shoottime <= 0L) && (!wasSelected))
                this.controller.noShootTimeCount++;
            }
            else
            {
              if (this.controller.selectedPhotoIds.contains(Integer.valueOf(photoId)))
                this.controller.selectedPhotoIds.remove(Integer.valueOf(photoId));
              photoData.isChecked = false;
              if ((lloc != null) && (this.controller.selectedLlocs.contains(lloc)))
              {
                this.controller.selectedLlocs.remove(lloc);
                this.controller.selectedPhotos.remove(photoData);
              }
              if ((photoData.shoottime <= 0L) && (wasSelected))
                this.controller.noShootTimeCount--;
            }
          }
          this.controller.updateSelectedInfo();
          // Bottom-bar buttons are enabled only while at least one id is selected.
          this.controller.getUiProxy().getBottomBar().setButtonsEnabled(this.controller.selectedPhotoIds.size() > 0);
          if (this.controller.getAdapter() != null)
            this.controller.getAdapter().notifyDataSetChanged();
          if ((this.controller.viewMode != 2) && (this.controller.viewMode != 3))
            return;
          this.controller.updateModeViews();
          return;
        }
        // Reached only for the two trigger ids. The dialog listeners receive this instance and act on
        // it.
        AlbumEnv.getInstance().showSelectAllDialog(this.controller.hostActivity, new PhotoSelectAllConfirmListener(this), new PhotoSelectAllCancelListener(this));
      }
    }

    /**
     * Click handler that only opens the save-time dialog. The confirm and cancel listeners hold this
     * instance.
     */
    public static class SaveTimeClickListener
      implements View.OnClickListener
    {
      public final BasePhotoModelController controller;
      private SameDayPhoto sameDayPhoto = new SameDayPhoto();
      private PhotoCacheData[] photos;

      /**
       * Static accessor that lets the dialog listeners read the day group of this listener.
       */
      public static SameDayPhoto getSameDayPhoto(SaveTimeClickListener listener)
      {
        return listener.sameDayPhoto;
      }

      public SaveTimeClickListener(BasePhotoModelController controller, PhotoCacheData[] photos, SameDayPhoto sameDayPhoto)
      {
        this.controller = controller;
        // class verification workaround: reference a class from another dex
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
          MobileQQ.class.getName();
        this.photos = photos;
        this.sameDayPhoto = sameDayPhoto;
      }

      @Override
      public void onClick(View v)
      {
        AlbumEnv.getInstance().showSaveTimeDialog(this.controller.hostActivity, new SaveTimeConfirmListener(this), new SaveTimeCancelListener(this));
      }
    }
}
