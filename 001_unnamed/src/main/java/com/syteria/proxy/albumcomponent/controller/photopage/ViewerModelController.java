/*
 * Runs the photo-list screen of one album. It builds the list adapter, the header, the popup menu,
 * the bottom social bar and, for parenting and travel albums, a time line panel, then sends
 * clicks, lifecycle events and load results to albumDataManager and AlbumEnv. Photos load by two
 * routes: full or footer page loads through albumDataManager, and, for time line albums, segmented
 * loads. For a segmented load, fillRangeParams writes a window of about 40 photos into loadParams,
 * upLoadParams or downLoadParams, and startLoad reads it back, so the window must be filled before
 * startLoad runs, and type 0 must run before types 1 and 2. Edit mode (editState 1) switches to
 * the small grid and enables selection, and the selection feeds delete, move, batch download,
 * share and the picture viewer.
 */
package com.syteria.proxy.albumcomponent.controller.photopage;

import NS_MOBILE_PHOTO.Album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.AlbumSocialInfoCacheData;
import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.business.model.VideoCacheData;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.view.PictureViewerImageProcessor;
import com.syteria.proxy.albumcomponent.R;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommonImpl;
import com.syteria.proxy.albumcomponent.env.common.AlbumHandlerThread;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumViewCallBackManager;
import com.syteria.proxy.albumcomponent.manager.AlbumManager;
import com.syteria.album.business.model.PhotoPoiArea;
import com.syteria.album.business.model.TimeLine;
import com.syteria.proxy.albumcomponent.ui.AlbumCacheDataUtil;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.proxy.albumcomponent.ui.adapter.BigPhotoListAdapter;
import com.syteria.proxy.albumcomponent.ui.adapter.PhotoListAdapter;
import com.syteria.proxy.albumcomponent.ui.adapter.QzoneVideoListAdapter;
import com.syteria.proxy.albumcomponent.ui.widget.AbsQZoneAlbumHeaderView;
import com.syteria.proxy.albumcomponent.ui.widget.ParentingPhotoTimeLineView;
import com.syteria.proxy.albumcomponent.ui.widget.PopupMenu;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;
import com.syteria.proxy.albumcomponent.ui.widget.QZonePhotoTimeLineListener;
import com.syteria.proxy.albumcomponent.ui.widget.TravelPhotoTimeLineView;
import com.syteria.proxy.albumcomponent.widget.QZoneAlbumListFooterSateManager;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.ResultWrapper;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.util.image.NetImageInfo;
import com.syteria.widget.FeedImageView;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.network.utils.PlatformUtil;
import com.tencent.widget.AbsListView;
import com.tencent.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.ActionButtonClickListener;
import unnamed.AlbumActionClickListener;
import unnamed.AlbumBroadcastReceiver;
import unnamed.BackgroundImageLoadListener;
import unnamed.BatchDownloadDismissListener;
import unnamed.BatchDownloadTask2;
import unnamed.CommentCountUpdateTask;
import unnamed.ConfirmDialogClickListener;
import unnamed.DismissDialogClickListener2;
import unnamed.EditAlbumClickListener;
import unnamed.MenuClickListener;
import unnamed.PeopleHeadClickListener;
import unnamed.PhotoImageClickListener;
import unnamed.PhotoListScrollListener;
import unnamed.PhotoLoadRunnable;
import unnamed.PhotoMenuItemClickListener;
import unnamed.TimeLineSelectListener;
import unnamed.VideoItemClickListener;
import unnamed.ViewerAlbumClickListener;
import unnamed.ViewerCacheLoadTask;
import unnamed.ViewerCallbackClickListener;
import unnamed.ViewerClickListener;
import unnamed.ViewerLikeClickListener;
import unnamed.ViewerPageClickListener;
import unnamed.ViewerShareClickListener;
import unnamed.ViewerUpdateRunnable;
import unnamed.VisitorButtonClickListener;

/**
 * Most state used here, such as albumId, ownerUin, photoList, displayPhotos, selectedPhotos,
 * busiParams, loadParams, loadStatus, viewMode and editState, comes from BasePhotoModelController.
 * The listener and task objects created in this class are all built with this instance.
 */
public class ViewerModelController extends BasePhotoModelController {
    /**
     * Downward load type. fillRangeParams and startLoad use 0 for the first window around a chosen
     * entry, 1 for upward and this value for downward. In parenting albums, downward follows
     * prevBeginTime links; in travel albums it follows nextStartTime links.
     */
    public static final int LOAD_TYPE_DOWN = 2;

    private View.OnClickListener albumClickListener;
    /**
     * 专辑
     */
    private TextView albumText;
    /**
     * Total number of photos without a shoot time, parsed from busiParams key 0 in
     * updateNoShootTimeView. The no-shoot click listener compares the visible count against it to
     * decide on loading more, and enterEditMode reloads the list when it exceeds 4.
     */
    protected int totalNoShootTimePhotoCount;
    /**
     * Set by the no-shoot click listener just before loadMoreNoShootPhotos. prepareBusinessParams
     * reads it to put "2" under key 2 and then clears it on every call.
     */
    private boolean noShootTimePending;
    /**
     * Photo count of the no-shoot view as read at the last cover click. More photos load when the
     * clicked position is its last index and the count is below totalNoShootTimePhotoCount.
     */
    private int noShootTimeVisibleCount;
    private boolean hasNoShootPhotos;
    /**
     * View mode to return to after edit mode. enterEditMode forces mode 0 without touching this
     * field, and exitEditMode switches back to mode 1 when this holds 1. createPopupMenu,
     * toggleViewMode and refreshListView keep it in step with viewMode.
     */
    private int lastAlbumViewMode;
    private TextView actionText;
    private Button actionButton;
    /**
     * Stays null until initBottomBar first runs. Once set, it stops initBottomBar from setting up
     * the header a second time.
     */
    private RelativeLayout headerLayout;
    private int currentPage;
    /**
     * Adapter row whose first photo picks the time line entry. updateVisibleItem sets it, and
     * updateTimeLineSelection clamps it into the adapter's range before use.
     */
    private int selectedIndex;
    private View.OnClickListener viewerClickListener;
    private View.OnClickListener viewerPageClickListener;
    private View.OnClickListener editAlbumClickListener;
    public static final int REQUEST_PHOTO_VIEWER = 201;
    public static final int REQUEST_VIDEO_VIEWER = 202;
    public static final int REQUEST_ALBUM_EDITOR = 203;
    private static final int DEFAULT_PAGE_SIZE = 200;
    private AbsQZoneAlbumHeaderView.OnVisitorButtonClickListener visitorButtonClickListener;
    private AbsQZoneAlbumHeaderView.OnPeopleHeadClickListener peopleHeadClickListener;
    private AdapterView.OnItemClickListener itemClickListener;
    private PhotoListAdapter.OnClickImageViewListener imageClickListener;
    private PhotoListAdapter.OnClickImageViewListener videoItemClickListener;
    /**
     * 亲子游记
     */
    private ParentingPhotoTimeLineView parentingTimeLineView;
    private TravelPhotoTimeLineView travelTimeLineView;
    /**
     * Time line panel for the current kind (parenting or travel), or null for other albums.
     * handleBackPressed and toggleTimeLineView treat VISIBLE as open and anything else as closed.
     */
    private View timeLineView;
    private View timeLineToggleArea; // 时间线覆盖主窗口的时候的遮罩区域
    /**
     * Holds the toggle entry. updateTimeLineVisibility makes it VISIBLE only when cached time line
     * data exists; otherwise it stays GONE.
     */
    private RelativeLayout timeLineContainer;
    private Button timeLineToggleButton;
    /**
     * Duration in milliseconds, applied to the show and hide animations right before each run. It
     * therefore replaces whatever duration the animation resources define.
     */
    private int animationDuration;
    /**
     * Photo last read by updateTimeLineSelection: the first photo of the row at selectedIndex. It
     * is passed to a time line view only when its shoottime is positive.
     */
    private PhotoCacheData selectedPhoto;
    /**
     * 赞
     */
    private View.OnClickListener likeClickListener;
    private ImageView likeIcon;
    private TextView likeCountView;
    /**
     * 评论
     */
    private TextView commentCountView;
    private View.OnClickListener shareClickListener;

    private ImageView commentIcon;
    private View.OnClickListener callbackClickListener;
    private ImageView callbackIcon;
    private Animation showAnimation;
    private Animation hideAnimation;
    private QZonePhotoTimeLineListener timeLineListener;
    private View.OnClickListener timeLineClickListener;
    /**
     * Parenting time line entries keyed by their startTime and linked through prevBeginTime and
     * nextBeginTime. buildTimelineMap builds it and fillRangeParams walks it; a link value of 0
     * ends a chain.
     */
    private HashMap<Long, ExtendTimeline> timelineMap;
    /**
     * Travel areas keyed by startShootTime and linked through prevStartTime and nextStartTime.
     * buildPoiAreaMap builds it and fillRangeParams walks it, with 0 marking the end of a chain.
     */
    private HashMap<Long, ExtendPoiArea> poiAreaMap;
    /**
     * Source list for timelineMap. updateTimeLineVisibility replaces it from the album cache just
     * before each rebuild.
     */
    private ArrayList<TimeLine> timeLineList;
    /**
     * Source list for poiAreaMap. updateTimeLineVisibility replaces it from the album cache just
     * before each rebuild.
     */
    private ArrayList<PhotoPoiArea> photoPoiAreaList;

    /**
     * Creates the listeners that get bound to views later, plus empty time line maps and lists, so
     * those collections are never null. Views are found later, in initViews and setupHeader.
     */
    public ViewerModelController(Activity activity) {
        super(activity);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        itemClickListener = new PhotoMenuItemClickListener(this);
        imageClickListener = new PhotoImageClickListener(this);
        videoItemClickListener = new VideoItemClickListener(this);
        //时间线
        timelineMap = new HashMap<Long, ExtendTimeline>();
        poiAreaMap = new HashMap<Long, ExtendPoiArea>();
        timeLineList = new ArrayList<TimeLine>();
        photoPoiAreaList = new ArrayList<PhotoPoiArea>();
        animationDuration = 500;
        timeLineClickListener = new ActionButtonClickListener(this);
        timeLineListener = new TimeLineSelectListener(this);
    }

    // Static accessors for the listeners and tasks of this screen (package unnamed).

    /** Shows (true) or hides (false) the time line over the photo list. */
    public static void setBottomBarVisible(ViewerModelController controller, boolean visible) {
        // toggleTimeLineView ignores the call when the panel is already in the requested state.
        controller.toggleTimeLineView(visible);
    }

    /** A batch download of the selected photos is running (set by BatchDownloadTask2, cleared by its callback). */
    private boolean batchDownloading;

    public static boolean isBatchDownloading(ViewerModelController controller) {
        return controller.batchDownloading;
    }

    public static void setBatchDownloading(ViewerModelController controller, boolean downloading) {
        controller.batchDownloading = downloading;
    }

    /** The delete dialog was confirmed: the selected videos (of a video list), else the selected photos, are deleted. */
    public static void deleteSelected(ViewerModelController controller) {
        // The first selected item alone decides the kind. deleteVideos therefore needs every
        // selected item to be a VideoCacheData, and an empty or null selection goes to
        // deletePhotos.
        if (controller.selectedPhotos != null && !controller.selectedPhotos.isEmpty()
                && controller.selectedPhotos.get(0) instanceof VideoCacheData) {
            controller.deleteVideos();
        } else {
            controller.deletePhotos();
        }
    }

    /** The album shown belongs to the logged-in user. */
    public boolean isSelfAlbum() {
        // A null ownerUin counts as not self. Example: ownerUin 10001 with logged-in uin 10001
        // gives true.
        return ownerUin != null && ownerUin.longValue() == AlbumEnvCommon.getInstance().getUin();
    }

    /** Shows the new number of comments of the album. */
    public static void updateCommentCount(ViewerModelController controller, int commentNumber) {
        controller.setCommentCountText(commentNumber);
    }

    /** The like icon of the bottom bar. */
    public static ImageView getLikeView(ViewerModelController controller) {
        return controller.likeIcon;
    }

    /** Switches between big and small pictures. */
    public static void switchViewMode(ViewerModelController controller) {
        controller.toggleViewMode();
    }

    /** The album's edit entry (the menu's 编辑相册, the header's edit button): opens this album's edit form for result. */
    public static void refreshAlbumEnv(ViewerModelController controller) {
        // Request code 1 is fixed here. This class's onActivityResult switch, which runs after the
        // base class, handles only 9 and 10.
        controller.activity.startActivityForResult(IntentFactory.createEditAlbumIntent(controller.activity, controller.albumId, ""), 1);
    }

    /** The list scrolled: the first visible row (headers not counted) becomes the timeline's selection. */
    public static void updateVisibleItem(ViewerModelController controller, int row) {
        // The row is stored before the sync because updateTimeLineSelection reads selectedIndex
        // and clamps it to the adapter's range.
        controller.selectedIndex = row;
        controller.updateTimeLineSelection();
    }

    /** The menu's decorate item: opens the album editor on the album's cover and flag. */
    public static void decorateAlbum(ViewerModelController controller) {
        // The current albumFlag is passed as both the old and the new flag. onAlbumFlagChanged
        // instead passes the stored flag and a changed one.
        AlbumEnv.getInstance().openAlbumEditor(controller.activity, controller.albumId, controller.albumName, controller.coverUrl,
                controller.albumFlag, controller.albumFlag);
    }

    /** Opens the photo viewer at the photo of the given rows (the grid's PhotoCacheData[] rows). */
    @SuppressWarnings("unchecked")
    public static void openPhotoViewer(ViewerModelController controller, int position, PhotoCacheData photo, List rows, boolean isNoShootTime) {
        // Unchecked cast: rows must hold PhotoCacheData[] entries, grouped the way the grid
        // adapters group them.
        controller.openPhotoViewer(position, photo, (List<PhotoCacheData[]>) rows, isNoShootTime);
    }

    public static void toggleLike(ViewerModelController controller) {
        controller.toggleLike();
    }

    @Override
    public void onCreate(Activity activity) {
        // The receiver is registered after the base setup. registerReceiver does nothing when a
        // receiver already exists, and onDestroy unregisters it.
        super.onCreate(activity);
        registerReceiver();
    }

    @Override
    public void initViews() {
        // Order matters: setupHeader builds the header panel and popup menu before setupAdapter
        // binds the list and calls setListHeaderVisible, and the time line views are found after
        // the adapter exists.
        AlbumViewCallBackManager.getInstance().setTitleResId(activity, 2130904980);
        setFirstLoad(true);
        setupHeader();
        setupAdapter();


        initTimeLineViews();

        // Local albums get no footer, so likeIcon, likeCountView and commentCountView stay null
        // for them. updateLikeState and setCommentCountText write to those views without checks.
        if (!isLocalAlbum()) {
            initFooterViews(activity);
        }
    }

    @Override
    public void onRefresh() {
        // Special albums reload by their own path. Other albums post a cache read and then start
        // the network load. Either way, the views are refreshed at once with the data already
        // held.
        if (isSpecialAlbum()) {
            reloadSpecialAlbum();
        } else {
            loadCache(true);
            loadPhotoList();
        }
        refreshViews();
    }

    @Override
    public void onResume(Activity activity) {
        isResumed = true;
        // needsReopen is cleared before the reload, so one request gives one reload.
        // photoViewerOpened is reset on every resume.
        attachDecorView(context, this.activity.getWindow().peekDecorView());
        if (needsReopen) {
            needsReopen = false;
            reloadAlbumData();
        }
        photoViewerOpened = false;
    }

    @Override
    public void onPause(Activity activity) {
        // Releases AlbumViewCallBackManager, the same singleton that onResult and onViewClicked
        // hand their work to.
        AlbumViewCallBackManager.getInstance().release();
    }

    @Override
    public void onStop(Activity activity) {
        // The dialog is kept, so the work's answer or onDestroy (dismissLoading) dismisses it.
        if (isPopupShowing()) {
            dismissPopup();
        }
    }

    @Override
    public void loadCache(boolean isRefresh) {
        // The cache read runs on the real-time handler thread, not the caller's thread.
        // ViewerCacheLoadTask receives isRefresh unchanged.
        AlbumHandlerThread.getInstance().postToRealTime(new ViewerCacheLoadTask(this,
                isRefresh));
    }

    @Override
    public boolean isNormalState() {
        // editState 0 is the normal list. enterEditMode sets it to 1 and exitEditMode sets it back
        // to 0.
        return editState == 0;
    }

    /**
     * 初始化适配器
     */
    @Override
    protected void setupAdapter() {
        // The adapter class follows albumType and viewMode. A video list gets only the video click
        // listener; a photo adapter gets PhotoListScrollListener and the image click listener, and
        // pending refresh is switched off for visitors.
        super.setupAdapter();
        setListAdapter(QZoneAlbumUtil.createPhotoListAdapterForMode(albumType, viewMode, this, null, isVisitorMode(), isIndividualAlbum));
        if (getListAdapter() instanceof QzoneVideoListAdapter) {
            ((QzoneVideoListAdapter) getListAdapter()).setOnImageClickListener(videoItemClickListener);
        } else {
            ((PhotoListAdapter) getListAdapter()).setPendingRefresh(!isVisitorMode());
            getListView().setOnScrollListener(new PhotoListScrollListener(this));
            ((PhotoListAdapter) getListAdapter()).setOnClickImageViewListener(imageClickListener);
        }
        setListHeaderVisible(true);

        hideEmptyPlaceholder();
        // Individual albums hide the separate individual empty view and use the header panel's
        // placeholder as the list's empty view.
        if (isIndividualAlbum) {
            if (getViewHolder().getIndividualEmptyView() != null) {
                getViewHolder().getIndividualEmptyView().setVisibility(View.GONE);
            }
            getListView().setEmptyView(getViewHolder().getHeaderPanel().getPlaceholderView());
        }

        getListView().setAdapter(getListAdapter());
        // 支持上拉加载更多
        getListView().setSupportPullUp(true);

        updateTitleBar();
    }

    private void hideEmptyPlaceholder() {
        getViewHolder().getHeaderPanel().hide();
    }

    @Override
    public void loadMoreIfNeeded() {
        // Acts only after a segmented load has started (startLoad sets isLoadMorePending); it then
        // fetches the upward window (type 1) if canLoadMore allows. The time arguments are 0
        // because types 1 and 2 read their position from loadParams.
        if (isLoadMorePending) {
            if (canLoadMore(1)) {
                fillRangeParams(1, 0L, 0L);
                startLoad(1);
            }
        }
    }

    @Override
    public View.OnClickListener getViewerClickListener() {
        // Each listener getter creates its listener on the first request and returns that same
        // instance afterwards, so every caller binds one shared object.
        if (viewerClickListener == null) {
            viewerClickListener = new ViewerClickListener(this);
        }
        return viewerClickListener;
    }

    @Override
    public View.OnClickListener getViewerPageClickListener() {
        if (viewerPageClickListener == null) {
            viewerPageClickListener = new ViewerPageClickListener(this);
        }
        return viewerPageClickListener;
    }

    @Override
    public View.OnClickListener getEditAlbumClickListener() {
        if (editAlbumClickListener == null) {
            editAlbumClickListener = new EditAlbumClickListener(this);
        }
        return editAlbumClickListener;
    }

    @Override
    public AbsQZoneAlbumHeaderView.OnVisitorButtonClickListener getVisitorButtonClickListener() {
        if (visitorButtonClickListener == null) {
            visitorButtonClickListener = new VisitorButtonClickListener(this);
        }
        return visitorButtonClickListener;
    }

    @Override
    public AbsQZoneAlbumHeaderView.OnPeopleHeadClickListener getPeopleHeadClickListener() {
        if (peopleHeadClickListener == null) {
            peopleHeadClickListener = new PeopleHeadClickListener(this);
        }
        return peopleHeadClickListener;
    }

    /**
     * 设置标题栏
     */
    @Override
    protected void setupHeader() {
        // Special albums skip the popup menu and menu button setup. createPopupMenu reads
        // ownerUin.longValue(), so ownerUin must be set before this runs for any other album.
        super.setupHeader();
        getViewHolder().getHeaderPanel().initHeader();
        if (!isSpecialAlbum()) {
            getEmptyHintView().setVisibility(View.VISIBLE);
            createPopupMenu();
            setupActionItems();
            setMenuIcon(2130843487);

            if (getMoreButton() != null) {
                getMoreButton().setContentDescription("更多");
            }
            setMenuClickListener(new MenuClickListener(this));
        }
        // Local albums start with the local header hidden. updateLayoutState shows it again in
        // visitor mode once the list has rows.
        if (isLocalAlbum()) {
            if (getLocalHeaderView() != null) {
                getLocalHeaderView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateLayoutState() {
        // The owner's menu depends on whether the list is empty. With no rows, the manage,
        // view-mode and decorate items are hidden and the menu padding shrinks from 13/15 dp to
        // 5/5 dp. Items that createPopupMenu builds only for the owner may be null, hence the
        // checks.
        int count = 0;
        if (getListAdapter() != null) {
            count = getListAdapter().getCount();
        }
        if (!isVisitorMode()) {
            popupMenu.listView.setPadding(0, AlbumEnv.getInstance().dpToPx(13.0F), 0, AlbumEnv.getInstance().dpToPx(15.0F));
            if (count == 0) {
                if (managePhotosItem != null) {
                    managePhotosItem.setVisible(false);
                }
                if (viewModeItem != null) {
                    viewModeItem.setVisible(false);
                }
                if (decorateAlbumItem != null) {
                    decorateAlbumItem.setVisible(false);
                }
                popupMenu.listView.setPadding(0, AlbumEnv.getInstance().dpToPx(5.0F), 0, AlbumEnv.getInstance().dpToPx(5.0F));
            } else {
                if (managePhotosItem != null) {
                    managePhotosItem.setVisible(true);
                }
                if (viewModeItem != null) {
                    viewModeItem.setVisible(true);
                }
                if (decorateAlbumItem != null) {
                    // Decorate is offered only when QZoneAlbumUtil.mapAdapterTypeToAlbumType maps
                    // albumType to 1.
                    if (QZoneAlbumUtil.mapAdapterTypeToAlbumType(albumType) == 1) {
                        decorateAlbumItem.setVisible(true);
                    } else {
                        decorateAlbumItem.setVisible(false);
                    }
                }
            }
        } else {
            if (getLocalHeaderView() != null) {
                if (count == 0) {
                    getLocalHeaderView().setVisibility(View.GONE);
                } else {
                    getLocalHeaderView().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void initBottomBar() {
        // Does its setup only once, since headerLayout stays set afterwards. A non-local album
        // hides the layout. A local album shows it with the action button and puts the list into
        // cover mode, offset 45 dp below its top padding.
        if (headerLayout == null) {
            headerLayout = (RelativeLayout) activity.findViewById(R.id.header_layout);
            if (!isLocalAlbum()) {
                headerLayout.setVisibility(View.GONE);
            } else {
                getListView().setCoverMode(true, getListView().getPaddingTop() + AlbumEnv.getInstance().dpToPx(45.0F));
                actionButton = (Button) activity.findViewById(R.id.action_button);
                actionText = (TextView) activity.findViewById(R.id.action_text);
                // At densities of 240 dpi or lower, the action text is replaced with a different
                // string resource.
                if (AlbumEnv.getInstance().getDensityDpi() <= 240) {
                    actionText.setText(2131564548);
                }
                headerLayout.setVisibility(View.VISIBLE);
                // The button label depends on whether AlbumEnv reports that uploading is
                // permitted.
                if (AlbumEnv.getInstance().isUploadPermitted()) {
                    actionButton.setText(2131564551);
                } else {
                    actionButton.setText(2131564550);
                }
                AlbumEnvCommon.getInstance().reportClick("328", "16", "1");
                actionButton.setOnClickListener(new AlbumActionClickListener(this));
            }
        }
    }

    /**
     * 初始化底部工具栏
     */
    private void initFooterViews(Activity activity) {
        // Called only for non-local albums. It binds the bottom social bar, which the like and
        // comment setters then write to without null checks.
        bottomBar = (LinearLayout) activity.findViewById(R.id.bottom_bar);
        showCommentBar();
        albumText = (TextView) activity.findViewById(R.id.album_text);
        albumClickListener = new ViewerAlbumClickListener(this);
        albumText.setOnClickListener(albumClickListener);

        likeCountView = (TextView) activity.findViewById(R.id.like_count_text);
        likeIcon = (ImageView) activity.findViewById(R.id.like_icon);
        likeClickListener = new ViewerLikeClickListener(this);
        likeCountView.setOnClickListener(likeClickListener);
        likeIcon.setOnClickListener(likeClickListener);

        commentCountView = (TextView) activity.findViewById(R.id.comment_count_text);
        commentIcon = (ImageView) activity.findViewById(R.id.comment_icon);
        // The comment count and the comment icon share ViewerShareClickListener; no separate
        // comment listener exists here.
        shareClickListener = new ViewerShareClickListener(this);
        commentCountView.setOnClickListener(shareClickListener);
        commentIcon.setOnClickListener(shareClickListener);

        callbackIcon = (ImageView) activity.findViewById(R.id.callback_icon);
        callbackClickListener = new ViewerCallbackClickListener(this);
        callbackIcon.setOnClickListener(callbackClickListener);

        // Social info that arrived before the footer views existed is applied now.
        if (albumSocialInfo != null) {
            updateSocialInfo(albumSocialInfo);
        }

    }

    private void showCommentBar() {
        // Anchoring the root view ABOVE the bottom bar keeps the list from running under it. The
        // rule is added only when the root sits in a RelativeLayout.
        bottomBar.setVisibility(View.VISIBLE);
        if (getViewHolder().getRootView().getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) getViewHolder().getRootView().getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.bottom_bar);
        }
    }

    @Override
    public boolean handleBackPressed(Activity activity) {
        // Priority order: first leave edit mode, then close an open time line, and only then run
        // the default back. True means the press was consumed here; the default path returns
        // false.
        boolean isHandled = false;
        if (editState == 1) {
            exitEditMode();
            isHandled = true;
        } else {
            if (timeLineView != null && timeLineView.getVisibility() == View.VISIBLE) {
                toggleTimeLineView(false);
                isHandled = true;
            } else {
                handleDefaultBack(false);
            }
        }
        return isHandled;
    }

    /**
     * 创建弹出菜单
     */
    @Override
    public void createPopupMenu() {
        // Menu contents depend on ownership. Another user's album gets batch download and view
        // mode; the owner gets edit, decorate, manage and view mode. viewModeItem exists in both
        // branches, so the relabel below never meets null.
        popupMenu = new PopupMenu(activity);
        popupMenu.setOnItemClickListener(itemClickListener);
        if (ownerUin.longValue() != AlbumEnvCommon.getInstance().getUin()) {
            batchDownloadItem = popupMenu.new ListItem();
            batchDownloadItem.setIcon(getResources().getDrawable(2130842281));
            batchDownloadItem.setText("批量转载");
            popupMenu.addItem(batchDownloadItem);

            viewModeItem = popupMenu.new ListItem();
            viewModeItem.setIcon(getResources().getDrawable(2130842282));
            viewModeItem.setText("大图浏览");
            popupMenu.addItem(viewModeItem);
        } else {
            editAlbumItem = popupMenu.new ListItem();
            editAlbumItem.setIcon(getResources().getDrawable(2130842291));
            editAlbumItem.setText("编辑相册");
            popupMenu.addItem(editAlbumItem);

            decorateAlbumItem = popupMenu.new ListItem();
            decorateAlbumItem.setIcon(getResources().getDrawable(2130842298));
            decorateAlbumItem.setText("装扮相册");
            popupMenu.addItem(decorateAlbumItem);

            managePhotosItem = popupMenu.new ListItem();
            managePhotosItem.setIcon(getResources().getDrawable(2130842290));
            managePhotosItem.setText("管理照片");
            popupMenu.addItem(managePhotosItem);

            viewModeItem = popupMenu.new ListItem();
            viewModeItem.setIcon(getResources().getDrawable(2130842282));
            viewModeItem.setText("大图浏览");
            popupMenu.addItem(viewModeItem);
        }
        // Mode 0 offers the big-picture label and icon; mode 1 offers the small-picture ones.
        // Example: with viewMode 1 the item reads 小图浏览 with the second icon.
        viewModeItem.setText(viewMode == 0 ? "大图浏览" : "小图浏览");
        viewModeItem.setIcon(viewMode == 0 ? getResources().getDrawable(2130842282)
                : getResources().getDrawable(2130842297));

        lastAlbumViewMode = viewMode;

    }

    /**
     * Marks the viewer as open and clears needsReopen, so the next onResume does not reload the
     * album.
     */
    private void openAlbumPhotoViewer() {
        AlbumEnvCommonImpl.getInstance().reportClick("326", "2", "4");
        photoViewerOpened = true;
        needsReopen = false;
        AlbumEnv.getInstance().openAlbumPage(activity, albumId);
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        // Registers once per controller for two actions. The permission argument means only
        // senders holding that permission reach the receiver.
        if (albumBroadcastReceiver == null) {
            albumBroadcastReceiver = new AlbumBroadcastReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action_album_skin_js_to_qzone");
            intentFilter.addAction("broadcastActionUpdateAlbumCommentList");
            activity.registerReceiver(albumBroadcastReceiver, intentFilter, "com.qidian.permission", null);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // The check is needed because registration happens only in onCreate. The field keeps its
        // value after unregistering.
        if (albumBroadcastReceiver != null) {
            this.activity.unregisterReceiver(albumBroadcastReceiver);
        }
    }

    private void toggleViewMode() {
        // 切换大小图模式
        viewMode = viewMode == 0 ? 1 : 0;
        // A new adapter is built for the flipped mode, and the existing photoList is regrouped
        // into it. lastAlbumViewMode follows the new mode so exitEditMode returns to it, and the
        // click report uses a different code for parenting, travel and other albums.
        setListAdapter(QZoneAlbumUtil.createPhotoListAdapterForMode(albumType, viewMode, this, null, isVisitorMode(),
                isIndividualAlbum));
        ((PhotoListAdapter) getListAdapter()).setOnClickImageViewListener(imageClickListener);
        ((PhotoListAdapter) getListAdapter()).setPendingRefresh(!isVisitorMode());
        getListView().setAdapter(getListAdapter());
        refreshPhotoData(photoList, false);
        lastAlbumViewMode = viewMode;
        if (isPopupShowing()) {
            dismissPopup();
        }
        if (isParentingAlbum()) {
            AlbumEnvCommon.getInstance().reportClick("368", "10", "2");
        } else if (isTravelAlbum()) {
            AlbumEnvCommon.getInstance().reportClick("368", "10", "3");
        } else {
            AlbumEnvCommon.getInstance().reportClick("368", "10", "1");
        }
    }

    @Override
    public void refreshListView() {
        // Rebuilds the adapter for the current mode without changing the mode. It resets the
        // list's empty view for individual or other albums, then relabels the view-mode item from
        // lastAlbumViewMode.
        setListAdapter(QZoneAlbumUtil.createPhotoListAdapterForMode(albumType, viewMode, this, null, isVisitorMode(),
                isIndividualAlbum));

        ((PhotoListAdapter) getListAdapter()).setOnClickImageViewListener(imageClickListener);
        ((PhotoListAdapter) getListAdapter()).setPendingRefresh(!isVisitorMode());

        getListView().setAdapter(getListAdapter());
        if (isIndividualAlbum) {
            if (getViewHolder().getIndividualEmptyView() != null) {
                getViewHolder().getIndividualEmptyView().setVisibility(View.GONE);
            }
            getListView().setEmptyView(getViewHolder().getHeaderPanel().getPlaceholderView());
        } else {
            if (getViewHolder().getHeaderPanel().getNoDataView() != null) {
                getViewHolder().getHeaderPanel().getNoDataView().setVisibility(View.GONE);
            }
            getListView().setEmptyView(emptyView);
        }
        refreshPhotoData(photoList, false);
        lastAlbumViewMode = viewMode;
        if (isPopupShowing()) {
            dismissPopup();
        }
        if (viewModeItem != null) {
            if (lastAlbumViewMode == 0) {
                viewModeItem.setText("大图浏览");
                viewModeItem.setIcon(activity.getResources().getDrawable(2130842282));

            } else {
                viewModeItem.setText("小图浏览");
                viewModeItem.setIcon(activity.getResources().getDrawable(2130842297));
            }
        }
    }

    /**
     * Rebuilds displayPhotos in place: it is cleared, then refilled with rows grouped from the
     * non-fake photos only. Example: 7 photos, 2 of them fake, are grouped from 5.
     */
    private void refreshPhotoList() {
        if (displayPhotos != null && displayPhotos.size() > 0) {
            displayPhotos.clear();
        }
        ArrayList<PhotoCacheData> photos = new ArrayList<PhotoCacheData>();
        for (DbCacheData cacheData : photoList) {
            PhotoCacheData photo = (PhotoCacheData) cacheData;
            if (!photo.isFakePhoto()) {
                photos.add(photo);
            }
        }
        PhotoListAdapter adapter = (PhotoListAdapter) getListAdapter();
        if (adapter != null) {
            List<PhotoCacheData[]> rows = adapter.groupIntoRows(photos);
            if (displayPhotos != null && rows != null) {
                displayPhotos.addAll(rows);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void enterEditMode() {
        // Edit mode turns on selection and busi mode, and sets the page size to 3 for local albums
        // or 50 otherwise.
        editState = 1;
        this.isBusiMode = true;
        isSelectMode = true;
        if (isLocalAlbum()) {
            AlbumEnvCommon.getInstance().reportClick("354", "1", "");
            pageSize = 3;
            oldVideoHintView.setVisibility(View.GONE);
        } else {
            pageSize = 50;
        }

        // Big view (mode 1) gives way to the small grid for selection. lastAlbumViewMode is left
        // unchanged, and exitEditMode uses it to switch back.
        if (viewMode == 1) {
            viewMode = 0;
            setListAdapter(QZoneAlbumUtil.createPhotoListAdapterForMode(albumType, viewMode, this, null, isVisitorMode(),
                    isIndividualAlbum));
            getListView().setAdapter(getListAdapter());
        }
        ((PhotoListAdapter) getListAdapter()).setEditMode(true);
        ((PhotoListAdapter) getListAdapter()).setPendingRefresh(AlbumEnvCommon.getInstance().getUin() == ownerUin
                .longValue());
        // The header anchor is released, the list is laid out below the menu bar with cover mode
        // off, and the call updateNoShootTimeView(null, true) hides the no-shoot view.
        getViewHolder().getHeaderPanel().setHeaderAnchor(getViewHolder().getRootView(), false);
        updateNoShootTimeView(null, true);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getListView().getLayoutParams();
        params.addRule(RelativeLayout.BELOW, R.id.menu_bar);
        getListView().setLayoutParams(params);
        getListView().setCoverMode(false);
        // ViewerUpdateRunnable is posted to the list's message queue, so it runs after this method
        // has returned.
        getListView().post(new ViewerUpdateRunnable(this));
        updateTimeLineVisibility(true);
        // selectedPhotos is created on the first entry and emptied on later ones, so each edit
        // session starts with nothing selected.
        if (selectedPhotos == null) {
            selectedPhotos = new ArrayList<DbCacheData>();
        } else {
            clearSelection();
        }

        refreshAlbumInfo();
        refreshPhotoList();
        if (getBottomBar() != null && !isBusiMode) {
            getBottomBar().setToolbarVisibility(View.GONE);
        }

        if (getEmptyHintView() != null) {
            getEmptyHintView().setVisibility(View.VISIBLE);
            getEmptyHintView().setText(getEmptyHintText());
            if (getMoreButton() != null) {
                getMoreButton().setVisibility(View.GONE);
            }
            if (isBusiMode) {
                getEmptyHintView().setVisibility(View.GONE);
            }
        }
        getViewHolder().getBottomPanel().updateModeVisibility(editState == 1);
        // Bottom-panel buttons are marked selected only when allPhotos is not empty.
        getViewHolder().getBottomPanel().setButtonsSelected(allPhotos.size() > 0);

        // The social bar is hidden during edit mode; exitEditMode brings it back through
        // showCommentBar.
        bottomBar.setVisibility(View.GONE);
        // With more than 4 photos lacking a shoot time, the list is reloaded. isBusiMode is
        // already true at this point, so loadPhotoList sends busiParams.
        if (totalNoShootTimePhotoCount > 4) {
            loadPhotoList();
        }
    }

    @Override
    public void exitEditMode() {
        List<PhotoCacheData[]> rows = null;
        editState = 0;
        isSelectMode = false;
        isBusiMode = false;
        getViewHolder().getHeaderPanel().setHeaderAnchor(getViewHolder().getRootView(), true);
        // Returns to big view if it was active before edit mode. listAdapter is cleared first, so
        // the grid adapter is dropped before its replacement is set.
        if (lastAlbumViewMode == 1) {
            listAdapter = null;
            viewMode = 1;
            setListAdapter(QZoneAlbumUtil.createPhotoListAdapterForMode(albumType, viewMode, this, null, isVisitorMode(),
                    isIndividualAlbum));
            getListView().setAdapter(getListAdapter());
        }
        if (getListAdapter() != null) {
            ((PhotoListAdapter) getListAdapter()).setEditMode(false);
            ((PhotoListAdapter) getListAdapter()).setPendingRefresh(AlbumEnvCommon.getInstance().getUin() == ownerUin.longValue());
            ((PhotoListAdapter) getListAdapter()).setOnClickImageViewListener(imageClickListener);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getListView().getLayoutParams();
        // Back below the title bar, where the album's headers lay it (a local album has none).
        params.addRule(RelativeLayout.BELOW, hasAlbumHeader() ? 2131369715 : -1);
        getListView().setLayoutParams(params);
        // Cover mode comes back using the stored coverOffset.
        getListView().setCoverMode(true, coverOffset);
        refreshAlbumInfo();
        if (getBottomBar() != null) {
            getBottomBar().setToolbarVisibility(View.VISIBLE);
        }
        if (getEmptyHintView() != null && getMoreButton() != null) {
            getMoreButton().setVisibility(View.VISIBLE);
            getEmptyHintView().setVisibility(View.GONE);
        }
        // The edit toolbar hides and the social bar is anchored above the list again.
        getViewHolder().getBottomPanel().setToolbarVisibility(View.GONE);
        showCommentBar();
        clearSelection();
        updateTimeLineVisibility(false);
        updateOldVideoHint();
        // displayPhotos is regrouped from the full photoList, unlike refreshPhotoList, which drops
        // fake photos first; it is replaced only when grouping returns rows. The no-shoot view
        // receives the adapter's no-shoot photos with an edit flag that is now false, which shows
        // the view again.
        if (getListAdapter() != null) {
            if (photoList != null) {
                rows = ((PhotoListAdapter) getListAdapter()).groupIntoRows(photoList);
                if (getViewHolder().getHeaderPanel().getNoShootTimeView() != null) {
                    getViewHolder().getHeaderPanel().getNoShootTimeView().setStatus(2);
                }
                updateNoShootTimeView(((PhotoListAdapter) getListAdapter()).getNoShootTimePhotos(false),
                        ((PhotoListAdapter) getListAdapter()).isEditMode());
            }
            if (rows != null) {
                displayPhotos = rows;
            }
            loadLocalPhotoCount(getListAdapter());
        }
    }

    @Override
    public void updateOldVideoHint() {
        // The hint shows only for a local album outside edit mode while key_show_old_video_hint
        // reads true; true is passed as the default.
        if (oldVideoHintView != null) {
            if (isLocalAlbum() && AlbumEnv.getInstance().getBooleanConfig("key_show_old_video_hint", true) && editState != 1) {
                oldVideoHintView.setVisibility(View.VISIBLE);
            } else {
                oldVideoHintView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When PlatformUtil.version() is 14 or more, the list header is shown or hidden directly;
     * lower versions go through AlbumEnv.setViewVisible. A null view is ignored.
     */
    public void setNoShootTimeViewVisible(View noShootTimeView, boolean visible) {
        if (noShootTimeView != null) {
            if (PlatformUtil.version() >= 14) {
                if (!visible) {
                    getListView().setHeaderViewShown(noShootTimeView, false);
                } else {
                    getListView().setHeaderViewShown(noShootTimeView, true);
                }
            } else {
                if (!visible) {
                    AlbumEnv.getInstance().setViewVisible(noShootTimeView, false);
                } else {
                    AlbumEnv.getInstance().setViewVisible(noShootTimeView, true);
                }
            }
        }
    }

    /**
     * lastAlbumType, which updateTimeLineByAlbumType reads, is saved before rebinding. The page is
     * then unbound and reset before being bound to albumId.
     */
    private void bindAlbumEnv() {
        lastAlbumType = albumType; // 记录上一次的相册类型
        AlbumEnv.getInstance().unbindAlbumPage(activity);
        AlbumEnv.getInstance().resetAlbumPage(activity);
        AlbumEnv.getInstance().bindAlbumPage(activity, albumId);
    }

    @Override
    protected void initDimens() {
        // coverHeight keeps its base value when no resources are available.
        super.initDimens();
        Resources res = this.getResources();
        if (res != null) {
            coverHeight = res.getDimensionPixelSize(R.dimen.album_photolist_header_cover_height);
        }
    }

    @Override
    public boolean setListHeaderVisible(boolean isHintVisible) {
        // For local albums, the old-video hint header is created once: a vertical LinearLayout
        // holding the inflated layout, hidden and placed first in the header container.
        // updateOldVideoHint controls its visibility from then on, and the method returns true in
        // every case.
        updateEmptyState(isHintVisible);
        if (oldVideoHintView == null && isLocalAlbum()) {
            oldVideoHintView = new LinearLayout(activity);
            oldVideoHintView.setOrientation(LinearLayout.VERTICAL);
            oldVideoHintView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            layoutInflater.inflate(2130905044, oldVideoHintView);
            oldVideoHintView.setVisibility(View.GONE);
            if (getListHeaderContainer() != null) {
                getListHeaderContainer().addView(oldVideoHintView, 0);
            }
        }
        super.setListHeaderVisible(isHintVisible);
        return true;
    }

    @Override
    public void loadPhotoList() {
        // Nothing loads without albumDataManager. In fetch mode 0, a full reload resets the
        // segmented state (isLoadMorePending false, pendingLoadType -1), so later footer loads go
        // through loadMoreAlbumPhotos again. busiParams are sent only in busi mode.
        if (albumDataManager != null) {
            if (fetchMode == 0) {
                if (!isLocalAlbum()) {
                    resetLoadState();
                    prepareBusinessParams();
                    localPhotoList = null;
                    isLoadMorePending = false;
                    pendingLoadType = -1;
                    // A special album is requested with the fixed type value 1 instead of
                    // albumType.
                    if (isSpecialAlbum()) {
                        albumDataManager.loadAlbumPhotos(ownerUin.longValue(), albumId, answer, null, extraParams,
                                isBusiMode ? busiParams : null, 1, getHostActivity(), loadFlag);
                    } else {
                        albumDataManager.loadAlbumPhotos(ownerUin.longValue(), albumId, answer, null,
                                extraParams, isBusiMode ? busiParams : null, albumType, getHostActivity(), loadFlag);
                    }

                } else {
                    albumDataManager.loadLocalPhotos(ownerUin.longValue(), getHostActivity());
                }

                // Header face data is cleared and the album name refreshed only for albums that
                // are neither special nor local.
                if (!isSpecialAlbum() && !isLocalAlbum()) {
                    if (getViewHolder().getHeaderPanel().getHeaderView() != null) {
                        getViewHolder().getHeaderPanel().getHeaderView().clearFaceData();
                    }
                    albumDataManager.updateAlbumName(getHostActivity(), albumId, albumName, ownerUin.longValue());
                }
            } else {
                // Any other fetch mode uses the simple load, which takes no album id.
                albumDataManager.loadAlbumPhotosSimple(ownerUin.longValue(), getHostActivity());
            }
        }
    }

    @Override
    public void loadFooter() {
        // In busi mode, key 2 of defaultBusiParams is set to "1" and that map becomes busiParams.
        // For parenting or travel albums, the later prepareBusinessParams call overwrites key 2
        // again.
        if (isBusiMode) {
            if (defaultBusiParams != null) {
                defaultBusiParams.put(2, "1");
                busiParams = defaultBusiParams;
            }
        }
        if (!isLocalAlbum()) {
            if (albumDataManager != null) {
                // Once a segmented load has started, the footer fetches the downward window.
                // Otherwise the footer state decides whether another page is requested.
                if (isLoadMorePending) {
                    if (canLoadMore(LOAD_TYPE_DOWN)) {
                        fillRangeParams(LOAD_TYPE_DOWN, 0L, 0L);
                        startLoad(LOAD_TYPE_DOWN);
                    }
                } else {
                    if (QZoneAlbumListFooterSateManager.canLoadMore(getFooterState(ownerUin.longValue(), albumId))) {
                        prepareBusinessParams();
                        albumDataManager.loadMoreAlbumPhotos(ownerUin.longValue(), albumId, answer, null, extraParams,
                                false, busiParams, albumType, getHostActivity(), isBusiMode);
                    }
                }
            }
        } else {
            if (albumDataManager != null) {
                // Local albums page by owner only, with no album id or business params.
                if (QZoneAlbumListFooterSateManager.canLoadMore(getFooterState(ownerUin.longValue()))) {
                    albumDataManager.loadMoreLocal(ownerUin.longValue(), getHostActivity());
                }
            }

        }

    }

    @Override
    public void setSocialInfo(AlbumSocialInfoCacheData socialInfo) {
        getViewHolder().getHeaderPanel().updateSocialInfo(socialInfo);
    }

    private void loadBackgroundImage() {
        // Only a template background URL triggers a load. A drawable returned directly by
        // ImageLoader is set at once, and an empty URL removes any earlier background.
        String backgroundImageUrl = AlbumCacheDataUtil.getTemplateBgImageLargeUrl(albumCacheData);
        if (!TextUtils.isEmpty(backgroundImageUrl)) {
            ImageLoader.Options options = ImageLoader.Options.obtain();
            options.processor = new PictureViewerImageProcessor();
            options.keepOriginal = true;

            Drawable drawable = ImageLoader.getInstance().loadImage(backgroundImageUrl, new BackgroundImageLoadListener(
                    this), options);
            if (drawable != null) {
                getListView().setBackgroundDrawable(drawable);
            }
        } else {
            getListView().setBackgroundDrawable(null);
        }
    }

    @Override
    public void refreshHeader() {
        // Individual and template albums also fill the banner view and use the header placeholder
        // as the empty view, unless the no-data view already holds that role; a template album's
        // header cover becomes its banner URL. Other albums hide the no-data view and use
        // emptyView. The comparisons avoid setting an empty view that is already in place.
        getViewHolder().getHeaderPanel().updateUploadHeader();
        loadBackgroundImage();
        updateAlbumHeader(getViewHolder().getHeaderPanel().getHeaderView());
        // if template album,use large banner as list header banner
        if (isIndividualAlbum || AlbumCacheDataUtil.isTemplateAlbum(albumCacheData)) {
            if (getViewHolder().getHeaderPanel().getBannerView() != null) {
                updateAlbumHeader(getViewHolder().getHeaderPanel().getBannerView());
            }
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (getListView().getEmptyView() != getViewHolder().getHeaderPanel().getNoDataView()) {
                getListView().setEmptyView(getViewHolder().getHeaderPanel().getPlaceholderView());
            }
            if (AlbumCacheDataUtil.isTemplateAlbum(albumCacheData) && getViewHolder().getHeaderPanel().getHeaderView() != null) {
                getViewHolder().getHeaderPanel().getHeaderView().setCoverImageUrl(AlbumCacheDataUtil.getBannerUrl(albumCacheData));
            }
        } else {
            if (getViewHolder().getHeaderPanel().getNoDataView() != null) {
                getViewHolder().getHeaderPanel().getNoDataView().setVisibility(View.GONE);
            }
            if (getListView().getEmptyView() != emptyView) {
                getListView().setEmptyView(emptyView);
            }
        }
    }

    private void updateSocialInfo(AlbumSocialInfoCacheData socialInfo) {
        updateLikeState(socialInfo.isLiked, socialInfo.albumLikeNum);
        setCommentCountText(socialInfo.commentNum);
    }

    private void updateAlbumHeader(QZoneAlbumHeaderView headerView) {
        // Needs both the cached album data and a header view; otherwise nothing changes. The
        // upload button is hidden for visitors.
        if (albumCacheData != null && headerView != null) {
            if (FLog.isReportEnabled()) {
                FLog.log("BasePhotoModelController", FLog.LEVEL_INFO, "updateAlbumCover albumname:" + albumCacheData.albumname);
            }
            headerView.setAlbumCacheData(albumCacheData);
            setSocialInfo(albumSocialInfo);
            headerView.setUploadPhotoButtonVisible(!isVisitorMode());
        }
    }

    private void toggleLike() {
        // Local state changes right after the like request is sent, without waiting for a reply:
        // the flag flips, the count moves by one, the record goes to albumDataManager.update, and
        // the bar is redrawn. Example: liked with 12 likes becomes not liked with 11. Nothing
        // happens when albumSocialInfo is null.
        if (albumSocialInfo != null) {
            AlbumEnv.getInstance().likeAlbum(getHostActivity(), albumId, albumSocialInfo);
            albumSocialInfo.isLiked = !albumSocialInfo.isLiked;
            if (albumSocialInfo.isLiked) {
                albumSocialInfo.albumLikeNum++;
            } else {
                albumSocialInfo.albumLikeNum--;
            }
            albumDataManager.update(albumSocialInfo);
            updateLikeState(albumSocialInfo.isLiked, albumSocialInfo.albumLikeNum);
        }

    }

    /**
     * 点赞处理
     */
    private void updateLikeState(boolean isLiked, int likeNumber) {
        // Display rule: 0 or less shows an empty label, 1 to 99 shows the number, and anything
        // above 99 shows "99+". Example: 7 shows "7" and 100 shows "99+". Needs the footer views
        // from initFooterViews.
        if (isLiked) {
            likeIcon.setImageResource(2130842764);
        } else {
            likeIcon.setImageResource(2130842763);
        }
        if (likeNumber <= 0) {
            likeCountView.setText("");
        } else if (likeNumber <= 99) {
            likeCountView.setText(Integer.toString(likeNumber));
        } else {
            likeCountView.setText("99+");
        }
    }

    /**
     * 评论处理
     */
    private void setCommentCountText(int commentNumber) {
        // Same rule as the like count. Example: 0 shows nothing, 42 shows "42", and 250 shows
        // "99+".
        if (commentNumber <= 0) {
            commentCountView.setText("");
        } else if (commentNumber <= 99) {
            commentCountView.setText(Integer.toString(commentNumber));
        } else {
            commentCountView.setText("99+");
        }
    }

    @Override
    public void onErrorResult(ResultWrapper result, int msgCode) {
        // The loading dialog is dismissed in every case. A result with getSucceed true shows a tip
        // chosen by message code, then clears the selection and calls onLoadFailed. Otherwise a
        // non-empty server message is shown, or failing that a tip chosen by code, where 1000082
        // shares 1000056's tip; codes not listed show no tip.
        dismissLoading();
        if (result != null) {
            if (result.getSucceed()) {
                if (msgCode == 1000056) {
                    showTipWithCode(getStringRes(2131564498), 2);
                } else if (msgCode == 1000057) {
                    showTipWithCode(getStringRes(2131564500), 2);
                } else if (msgCode == 1000118
                        || msgCode == 1000117) {
                    showTipWithCode(getStringRes(2131564502), 2);
                }
                clearSelection();
                onLoadFailed();
            } else if (!TextUtils.isEmpty(result.getMessage())) {
                showTip(result.getMessage());
            } else {
                if (msgCode == 1000056
                        || msgCode == 1000082) {
                    showTipResId(2131564499);
                } else if (msgCode == 1000057) {
                    showTipResId(2131564501);
                } else if (msgCode == 1000118
                        || msgCode == 1000117) {
                    showTipResId(2131564503);
                }
            }
        }
    }

    @Override
    public void onResult(ResultWrapper result) {
        AlbumViewCallBackManager.getInstance().handleResult(result);
    }

    @Override
    public void loadPhotoDetails() {
        // Photo details are read on the normal-priority handler thread.
        AlbumHandlerThread.getInstance().postToNormal(new PhotoLoadRunnable(this));
    }

    @Override
    public void onSelectAlbumResult(Intent data) {
        // Moving photos needs owner mode. The selected photos' lloc values are sent with the
        // source and destination album ids. Missing data, a missing album info, an empty
        // destination id or a null selection sends nothing.
        if (!isOwnerMode()) {
            showTipResId(2131564378);
        } else {
            if (data != null) {
                BusinessAlbumInfo albumInfo = data.getParcelableExtra("key_selected_albuminfo");
                if (albumInfo != null) {
                    String destAlbumId = albumInfo.albumId;
                    if (!TextUtils.isEmpty(destAlbumId) && selectedPhotos != null) {
                        ArrayList<String> lloc = new ArrayList<String>();
                        // Every selected item is cast to PhotoCacheData, so a move expects a
                        // photo-only selection.
                        for (DbCacheData cacheData : (List<DbCacheData>) selectedPhotos) {
                            lloc.add(((PhotoCacheData) cacheData).lloc);
                        }
                        albumDataManager.moveToAlbum(getHostActivity(), albumId, destAlbumId, lloc);
                        showLoading(getStringRes(2131564497));
                    }
                }
            }
        }
    }

    @Override
    protected void openPictureViewer() {
        // Each selected item becomes a NetImageInfo, and the viewer opens only if at least one was
        // built.
        ArrayList<NetImageInfo> items = null;
        if (selectedPhotos != null && selectedPhotos.size() >= 0) {
            items = new ArrayList<NetImageInfo>();
            for (DbCacheData cacheData : (List<DbCacheData>) selectedPhotos) {
                items.add(NetImageInfo.create((PhotoCacheData) cacheData));
            }
        }
        if (items != null && items.size() > 0) {
            AlbumEnv.getInstance().openPictureViewer(activity, ownerUin, items);
        }
    }

    @Override
    public void onAlbumUpdated(Album update) {
        // Applies only an update whose albumid equals albumId. It copies name, privacy, question,
        // answer and cover, refreshes the info area, updates a template album's cached data, and
        // shows the description only when it is non-empty.
        boolean typeChanged = false;
        if (update != null) {
            String updateId = update.albumid;
            if (!TextUtils.isEmpty(updateId) && updateId.equals(albumId)) {
                albumName = update.name;
                albumPrivacy = update.priv;// 更新相册权限
                if (albumType != update.type) {
                    albumType = update.type;
                    typeChanged = true;
                }
                this.question = update.question;// 更新相册问题
                this.answer = update.answer; // 更新相册答案
                coverUrl = update.coverurl;
                refreshAlbumInfo();

                if (albumCacheData != null) {
                    if (AlbumCacheDataUtil.isTemplateAlbum(albumCacheData)) {
                        // refresh album template info
                        albumCacheData.albumname = albumName;
                        albumCacheData.individual = isIndividualAlbum ? 1L : 0L;
                        albumCacheData.albumdesc = update.desc;
                        if (getViewHolder().getHeaderPanel().getHeaderView() != null) {
                            getViewHolder().getHeaderPanel().getHeaderView().setAlbumCacheData(albumCacheData);
                        }
                    }
                }

                if (descriptionText != null) {
                    if (!TextUtils.isEmpty(update.desc)) {
                        descriptionText.setText(update.desc);
                        descriptionText.setVisibility(View.VISIBLE);
                    } else {
                        descriptionText.setVisibility(View.GONE);
                    }
                }

                // A type change needs a new adapter for the new type, the new type stored in the
                // data manager, and the time line views set up again for the new kind.
                if (typeChanged) {
                    setListAdapter(QZoneAlbumUtil.createPhotoListAdapterForMode(albumType, viewMode, this, null,
                            isVisitorMode(), isIndividualAlbum));
                    ((PhotoListAdapter) getListAdapter()).setOnClickImageViewListener(imageClickListener);
                    ((PhotoListAdapter) getListAdapter()).setPendingRefresh(!isVisitorMode());
                    getListView().setAdapter(getListAdapter());
                    albumDataManager.updateAlbumType(ownerUin.longValue(), albumType);
                    updateTimeLineByAlbumType();
                }
            }
        }
    }

    /**
     * A fake photo opens the fake viewer at the given position. A real photo opens the album
     * viewer with totalPhotoCount, or photoList.size() when the total is 0 (example: total 0 with
     * 37 loaded photos passes 37). visiblePhotos is the list that getVisibleImageViews refills
     * while the arguments are evaluated, so the viewer receives the refreshed contents.
     */
    private void openPhotoViewer(int position, PhotoCacheData photo, List<PhotoCacheData[]> rows, boolean isNoShootTime) {
        if (photo.isFakePhoto()) {
            openFakePhotoViewer(position);
        } else {
            AlbumEnv.getInstance().showPhotoViewer(activity, position, photo, rows, isNoShootTime, ownerUin, albumId, photoList,
                    albumPrivacy, (totalPhotoCount == 0) ? photoList.size() : totalPhotoCount, answer, busiParams,
                    albumType, visiblePhotos, getVisibleImageViews(isNoShootTime));
        }
    }

    /**
     * Collects the picture items of the fake photos only, in photoList order, and opens them at
     * index. Nothing opens when albumId is empty.
     */
    private void openFakePhotoViewer(int index) {
        //假图片用大图查看器查看
        if (!TextUtils.isEmpty(albumId)) {
            ArrayList<PictureItem> fakeItems = new ArrayList<PictureItem>();
            for (DbCacheData cacheData : photoList) {
                PhotoCacheData photoCacheData = (PhotoCacheData) cacheData;
                if (photoCacheData.isFakePhoto()) {
                    fakeItems.add(photoCacheData.picItem);
                }
            }
            AlbumEnv.getInstance().showFakePhotoViewer(activity, fakeItems, index);
        }
    }

    @Override
    public List<View> getVisibleImageViews(boolean isNoShootTime) {
        // Walks the attached children of the main list or of the no-shoot list. Each visible image
        // view showing a real photo is added to views, and its photo to visiblePhotos, so the two
        // lists line up index by index. visiblePhotos is cleared first, even when no child
        // qualifies.
        List<View> views = new ArrayList<View>();
        if (getListView() != null) {
            if (visiblePhotos.size() > 0) {
                visiblePhotos.clear();
            }
            int firstVisibleItem = isNoShootTime ? getViewHolder().getHeaderPanel().getNoShootTimeView().getListView().getFirstVisiblePosition() : getListView().getFirstVisiblePosition();
            int lastVisibleItem = isNoShootTime ? getViewHolder().getHeaderPanel().getNoShootTimeView().getListView().getLastVisiblePosition() : getListView().getLastVisiblePosition();
            ListView qZoneListView = isNoShootTime ? getViewHolder().getHeaderPanel().getNoShootTimeView().getListView() : getListView().getListView();
            // Children are counted from the first visible position. Example: first 3 and last 7
            // give itemCount 4, so getChildAt(0) through getChildAt(4) are read.
            int itemCount = lastVisibleItem - firstVisibleItem;
            for (int i = 0; i <= itemCount; i++) {
                View view = qZoneListView.getChildAt(i);
                // Children without a photo holder tag are skipped. Small-grid rows hold several
                // image views; big-view rows hold one.
                if (view != null && view.getTag() != null) {
                    if (view.getTag() instanceof PhotoListAdapter.QZPhotoHolder) {
                        PhotoListAdapter.QZPhotoHolder holder = (PhotoListAdapter.QZPhotoHolder) view.getTag();
                        for (int j = 0; j < holder.photoViews.length; j++) {
                            FeedImageView imageView = holder.photoViews[j];
                            if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
                                // Each image view's tag must be an Integer index into the data
                                // source. getPhotoAt maps that index to a photo in displayPhotos
                                // or in the no-shoot list.
                                int photoIndex = (Integer) imageView.getTag();
                                List photoDataSource = null;
                                photoDataSource = (isNoShootTime) ? getViewHolder().getHeaderPanel().getNoShootTimeView().getPhotoList() : displayPhotos;
                                PhotoCacheData photo = getPhotoAt(photoDataSource, photoIndex, isNoShootTime);
                                if (photo != null && !photo.isFakePhoto()) {
                                    visiblePhotos.add(photo);
                                    views.add(imageView);
                                }
                            }
                        }
                    } else if (view.getTag() instanceof BigPhotoListAdapter.QZBigPhotoHolder) {
                        BigPhotoListAdapter.QZBigPhotoHolder holder = (BigPhotoListAdapter.QZBigPhotoHolder) view.getTag();
                        FeedImageView imageView = holder.photoImage;
                        if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
                            int photoIndex = (Integer) imageView.getTag();
                            List photoDataSource = null;
                            photoDataSource = (isNoShootTime) ? getViewHolder().getHeaderPanel().getNoShootTimeView().getPhotoList() : displayPhotos;
                            PhotoCacheData photo = getPhotoAt(photoDataSource, photoIndex, isNoShootTime);
                            if (photo != null && !photo.isFakePhoto()) {
                                visiblePhotos.add(photo);
                                views.add(imageView);
                            }
                        }
                    }
                }
            }
        }
        return views;
    }

    @Override
    public void showShareDialog() {
        // Needs at least one selected photo. The dialog receives the album id, not the selection.
        if (selectedPhotos.size() > 0) {
            String message = getStringRes(2131564504);
            AlbumEnv.getInstance().showShareDialog(activity, context, message, albumId);
        }

    }

    @Override
    public void onBatchDownload() {
        AlbumEnvCommonImpl.getInstance().reportClick("460", "1", "");
        if (!GlobalEnv.isNetworkAvailable((Context) null)) {
            showTip(getStringRes(2131566522));
        } else if (selectedPhotos.size() > 0) {
            ArrayList<String> batchDownloadImages = new ArrayList<String>();
            boolean hasVideo = false;
            // Videos are only flagged and never added. Pictures of type 2 use their big URL,
            // others the URL from getPicUrlDec, and empty URLs are dropped.
            for (DbCacheData cacheData : (List<DbCacheData>) selectedPhotos) {
                PhotoCacheData photo = (PhotoCacheData) cacheData;
                if (photo.isVideo()) {
                    hasVideo = true;
                } else if (photo.picItem.type == 2) {
                    if (!TextUtils.isEmpty(photo.picItem.bigUrl.url)) {
                        batchDownloadImages.add(photo.picItem.bigUrl.url);
                    }
                } else {
                    PictureUrl url = photo.picItem.getPicUrlDec();
                    if (url != null && !TextUtils.isEmpty(url.url)) {
                        batchDownloadImages.add(url.url);
                    }
                }
            }
            // A selection containing a video shows the video message and still downloads any
            // pictures collected. Without videos, an empty URL list shows an error and stops.
            // Example: 3 photos plus 1 video download 3 URLs after the message.
            if (hasVideo) {
                showErrorMessage("暂不支持下载视频");
                if (batchDownloadImages.size() == 0) {
                    return;
                }
            } else {
                if (batchDownloadImages.size() == 0) {
                    showErrorResId(2131564143);
                    return;
                }
            }
            // The dismiss listener is attached only if downloadDialog exists. The download itself
            // runs on the normal handler thread.
            showLoading("正在保存");
            if (downloadDialog != null) {
                downloadDialog.setOnDismissListener(new BatchDownloadDismissListener(this,
                        batchDownloadImages));
            }
            AlbumHandlerThread.getInstance().postToNormal(new BatchDownloadTask2(this,
                    batchDownloadImages));
        }
    }

    @Override
    public void onDeleteClick() {
        // The count is filled into the local or network confirm text, and any video in the
        // selection replaces that text with a fixed video warning. The confirm and cancel buttons
        // go to ConfirmDialogClickListener and DismissDialogClickListener2. An empty or null
        // selection shows nothing.
        int count = selectedPhotos != null ? selectedPhotos.size() : 0;
        if (count > 0) {
            String message = String.format(getResources().getString(isLocalAlbum() ? 2131564322 : 2131564323),
                    count);
            for (DbCacheData dbCacheData : (List<DbCacheData>) selectedPhotos) {
                if (dbCacheData != null && dbCacheData instanceof PhotoCacheData && ((PhotoCacheData) dbCacheData).isVideo()) {
                    message = "确定删除选中的视频？视频删除后无法从回收站恢复";
                    break;
                }
            }
            AlbumEnv.getInstance().showConfirmDialog(
                    activity,
                    getStringRes(2131564321),
                    message,
                    getStringRes(2131564324),
                    new ConfirmDialogClickListener(this),
                    getStringRes(2131564325),
                    new DismissDialogClickListener2(this));
        }
    }

    private void deleteVideos() {
        // Owner mode is required. Each selected item's vid is collected, so every item must be a
        // VideoCacheData.
        if (!isOwnerMode()) {
            showTipResId(2131564378);
        } else if (selectedPhotos != null) {
            ArrayList<String> vids = new ArrayList<String>();
            for (DbCacheData cacheData : (List<DbCacheData>) selectedPhotos) {
                vids.add(((VideoCacheData) cacheData).vid);
            }
            albumDataManager.deleteVideos(albumId, ownerUin.longValue(),
                    vids, getHostActivity());
            showLoading(getStringRes(2131564496));
        }
    }

    private void deletePhotos() {
        // Owner mode is required. The lloc of every selected photo is sent, and the manager call
        // is skipped when albumDataManager is null.
        if (!isOwnerMode()) {
            showTipResId(2131564378);
        } else if (selectedPhotos != null) {
            ArrayList<String> lloc = new ArrayList<String>();
            for (DbCacheData cacheData : (List<DbCacheData>) selectedPhotos) {
                lloc.add(((PhotoCacheData) cacheData).lloc);
            }
            if (albumDataManager != null) {
                albumDataManager.deletePhotos(getHostActivity(), albumId, lloc);
            }
            showLoading(getStringRes(2131564495));
        }
    }

    @Override
    public void onViewClicked(View target) {
        AlbumEnvCommon.getInstance().reportClick("354", "3", "");
        AlbumViewCallBackManager.getInstance().handleViewClick(activity, target);
    }

    @Override
    public void onAlbumFlagChanged(int albumFlag) {
        // Passes both the stored flag and the newly chosen flag to the editor.
        AlbumEnv.getInstance().openAlbumEditor(activity, albumId, albumName, coverUrl, this.albumFlag, albumFlag);
    }

    @Override
    public NoShootTimeItemClickListener createNoShootTimeItemClickListener() {
        return new NoShootTimeItemClickListener();
    }

    /**
     * Handles clicks in the no-shoot-time header. Cover images open a photo or load more; the hint
     * and time label enter edit mode for the owner.
     */
    public class NoShootTimeItemClickListener implements View.OnClickListener {

        public NoShootTimeItemClickListener() {
            this.controller = ViewerModelController.this;
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // Four cover image ids share one branch. The clicked view's tag holds its position in
            // the no-shoot photo list.
            if (viewId == R.id.normal_cover_image0
                    || viewId == R.id.normal_cover_image1
                    || viewId == R.id.normal_cover_image2
                    || viewId == R.id.normal_cover_image3) {
                if (getViewHolder().getHeaderPanel().getNoShootTimeView() != null && getViewHolder().getHeaderPanel().getNoShootTimeView().getVisibility() == View.VISIBLE) {
                    int position = (Integer) v.getTag();
                    List displayPhotoSources = new ArrayList<PhotoCacheData>();
                    displayPhotoSources = getViewHolder().getHeaderPanel().getNoShootTimeView().getPhotoList();
                    PhotoCacheData photo = getPhotoAt(displayPhotoSources, position, true);
                    // While loadStatus is above 0, a cover click can only load more and never
                    // opens the viewer.
                    if (loadStatus > 0) {
                        // 上拉加载
                        noShootTimeVisibleCount = getViewHolder().getHeaderPanel().getNoShootTimeView().getPhotoCount();
                        // Loading more happens only for the last visible cover, and only while
                        // fewer photos are shown than the total. Example: 4 shown of 10, a click
                        // on position 3 loads more, while position 2 opens the viewer.
                        if (position == noShootTimeVisibleCount - 1 && noShootTimeVisibleCount < totalNoShootTimePhotoCount) {
                            // In loadMoreNoShootPhotos's fresh-load path, prepareBusinessParams
                            // consumes this flag and key 2 is then set to "1". In its segmented
                            // path the flag stays set until a later prepareBusinessParams call.
                            noShootTimePending = true;
                            loadMoreNoShootPhotos();
                            getViewHolder().getHeaderPanel().getNoShootTimeView().setStatus(2);
                        }
                    } else {
                        noShootTimeVisibleCount = getViewHolder().getHeaderPanel().getNoShootTimeView().getPhotoCount();
                        if (position == noShootTimeVisibleCount - 1 && noShootTimeVisibleCount < totalNoShootTimePhotoCount) {
                            // 上拉加载
                            noShootTimePending = true;
                            loadMoreNoShootPhotos();
                            getViewHolder().getHeaderPanel().getNoShootTimeView().setStatus(2);
                        } else if (photo != null) {
                            // The viewer receives photo.index, not the clicked position.
                            openPhotoViewer(photo.index, photo, displayPhotoSources, true);
                        }
                    }
                }
            } else if (viewId == R.id.no_shoot_hint || viewId == R.id.no_shoot_time) {
                // The hint or time label enters edit mode only for the owner, only when nothing is
                // loading and only when the album has photos.
                if (loadStatus <= 0
                        && AlbumEnvCommon.getInstance().getUin() == ownerUin.longValue()
                        && totalPhotoCount > 0) {
                    enterEditMode();
                }
            }
        }


        final ViewerModelController controller;

        public NoShootTimeItemClickListener(ViewerModelController controller)
        {
          this.controller = controller;
          // Class-verification workaround: only references MobileQQ.
          if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
        }
    }

    @Override
    protected void updateNoShootTimeView(List<PhotoCacheData> noShootTimePhotos, boolean editMode) {
        // Parenting and travel albums get the no-shoot view created the first time it is needed.
        if ((isParentingAlbum() || isTravelAlbum()) && getViewHolder().getHeaderPanel().getNoShootTimeView() == null) {
            if (FLog.isDebugEnabled()) {
                FLog.log("BasePhotoModelController", FLog.LEVEL_ERROR, "isParentingAlbum:" + isParentingAlbum() + " isTravelAlbum:" + isTravelAlbum() + " initNoShootTimeView");
            }
            getViewHolder().getHeaderPanel().createNoShootTimeView();
        }

        if (getViewHolder().getHeaderPanel().getNoShootTimeView() != null) {
            // Edit mode hides both the header and its list. Outside edit mode the header is shown
            // once (noShootTimeVisible stops repeat calls), the total is read from busiParams key
            // 0, and the list is visible only for a non-empty photo list.
            if (editMode) {
                setNoShootTimeViewVisible(getViewHolder().getHeaderPanel().getNoShootTimeView(), false);
                noShootTimeVisible = false;
                getViewHolder().getHeaderPanel().getNoShootTimeView().setListVisible(false);
            } else {
                if (!noShootTimeVisible) {
                    setNoShootTimeViewVisible(getViewHolder().getHeaderPanel().getNoShootTimeView(), true);
                    noShootTimeVisible = true;
                }
                if (busiParams != null && busiParams.get(0) != null) {
                    // Key 0 must hold a decimal integer, or Integer.parseInt throws. Example: "12"
                    // sets the total to 12.
                    totalNoShootTimePhotoCount = Integer.parseInt(busiParams.get(Integer.valueOf(0)));
                    if (FLog.isDebugEnabled()) {
                        FLog.log("BasePhotoModelController", FLog.LEVEL_ERROR, "mTotalNoShootTimePhotoCount:" + totalNoShootTimePhotoCount + " mBuis_pram:" + busiParams);
                    }
                    getViewHolder().getHeaderPanel().getNoShootTimeView().setBusiParam((HashMap) busiParams);
                }
                // Status 1 becomes 2 while loading, and only for the owner.
                if (loadStatus > 0 && getViewHolder().getHeaderPanel().getNoShootTimeView().getStatus() == 1
                        && AlbumEnvCommon.getInstance().getUin() == ownerUin.longValue()) {
                    getViewHolder().getHeaderPanel().getNoShootTimeView().setStatus(2);
                }
                if (noShootTimePhotos != null) {
                    getViewHolder().getHeaderPanel().getNoShootTimeView().setPhotoData(noShootTimePhotos);
                    if (noShootTimePhotos.size() != 0) {
                        getViewHolder().getHeaderPanel().getNoShootTimeView().setListVisible(true);
                    } else {
                        getViewHolder().getHeaderPanel().getNoShootTimeView().setListVisible(false);
                    }
                } else {
                    getViewHolder().getHeaderPanel().getNoShootTimeView().setListVisible(false);
                }
                // albumCacheData is rebuilt on every call, replacing the field that the header
                // code also reads.
                albumCacheData = buildAlbumCacheData();
                if (albumCacheData != null) {
                    getViewHolder().getHeaderPanel().getNoShootTimeView().setAlbumData(albumCacheData);
                }
                getViewHolder().getHeaderPanel().getNoShootTimeView().refreshData();
            }
        }

    }

    /**
     * Once a segmented load has started, this asks for the next downward window. Otherwise it
     * prepares the business params, resets the segmented state, overwrites key 2 with "1" and
     * loads with those params.
     */
    protected void loadMoreNoShootPhotos() {
        if (albumDataManager != null) {
            if (isLoadMorePending) {
                if (canLoadMore(LOAD_TYPE_DOWN)) {
                    fillRangeParams(LOAD_TYPE_DOWN, 0L, 0L);
                    startLoad(LOAD_TYPE_DOWN);
                }
            } else {
                prepareBusinessParams();
                isLoadMorePending = false;
                pendingLoadType = -1;
                if (this.busiParams != null) {
                    this.busiParams.put(2, "1");
                }
                loadPhotosWithParams(busiParams);
            }
        }
    }

    // 按时间线（亲子）或地点区域（游记）计算分段加载的区间参数，每段约 40 张
    @Override
    public void fillRangeParams(int type, long paramBeginTime, long paramEndTime) {
        if (isParentingAlbum()) {
            int number = 0;
            switch (type) {
                // From paramBeginTime, whole entries are added along nextBeginTime until 40 photos
                // or a split entry. Example: entries A(10), B(15), C(20) linked A→B→C with C last,
                // starting at A: 10, 25, 45, then the chain ends. This gives number 45, endTime
                // C's end, photoOffset 45−10 = 35, and upHasMore 0.
                case 0:
                    //逆序加载
                    if (loadParams != null) {
                        loadParams.clear();
                        if (timelineMap.get(paramBeginTime) != null
                                && timelineMap.get(paramBeginTime).timeLine != null) {
                            long totalPhoto = timelineMap.get(paramBeginTime).timeLine.total;
                            loadParams.put("upBeginTime", paramBeginTime);
                            long upBeginTime = paramBeginTime;
                            while (timelineMap.get(upBeginTime) != null
                                    && timelineMap.get(upBeginTime).timeLine != null) {
                                int downPiecePointIndex;
                                int start;
                                int upPiecePointIndex;
                                resolveTop:
                                {
                                    if (number < 40) {
                                        if (!timelineMap.get(upBeginTime).isSplit) {
                                            number += timelineMap.get(upBeginTime).timeLine.total;
                                            paramEndTime = timelineMap.get(upBeginTime).timeLine.endTime;
                                            upBeginTime = timelineMap.get(upBeginTime).nextBeginTime;
                                            // When the next entry is split, the cursor steps back
                                            // to the entry just added. The stored upBeginTime then
                                            // names an entry already loaded, and type 1 resumes at
                                            // its successor, where the split entry's pieces begin.
                                            if (upBeginTime > 0L && timelineMap.get(upBeginTime) != null
                                                    && timelineMap.get(upBeginTime).isSplit) {
                                                upBeginTime = timelineMap.get(upBeginTime).prevBeginTime;
                                                loadParams.put("upHasMore", 1L);
                                                downPiecePointIndex = 0;
                                                start = 0;
                                                upPiecePointIndex = 0;
                                                break resolveTop;
                                            }
                                        } else {
                                            paramEndTime = timelineMap.get(upBeginTime).timeLine.endTime;
                                            // A split start entry loads only its first down piece
                                            // (start 0, 40 photos). downPiecePointIndex becomes 1,
                                            // so type 2 continues with the second piece.
                                            if (timelineMap.get(upBeginTime).downStartList != null
                                                    && timelineMap.get(upBeginTime).downStartList.size() > 0) {
                                                start = timelineMap.get(upBeginTime).downStartList.get(0).intValue();
                                                number = timelineMap.get(upBeginTime).downNumberList.get(0).intValue();
                                                downPiecePointIndex = 1;
                                                upPiecePointIndex = timelineMap.get(upBeginTime).downStartList.size();
                                                loadParams.put("downHasMore", 1L);
                                                break resolveTop;
                                            }
                                        }
                                        if (upBeginTime > 0L) {
                                            loadParams.put("upHasMore", 1L);
                                            continue;
                                        }
                                        loadParams.put("upHasMore", 0L);
                                        downPiecePointIndex = 0;
                                        start = 0;
                                        upPiecePointIndex = 0;
                                    } else {
                                        start = 0;
                                        downPiecePointIndex = 0;
                                        upPiecePointIndex = 0;
                                    }
                                }
                                loadParams.put("upBeginTime", upBeginTime);
                                loadParams.put("beginTime", paramBeginTime);
                                loadParams.put("endTime", paramEndTime);
                                loadParams.put("upPiecePointIndex", (long) upPiecePointIndex);
                                loadParams.put("start", (long) start);
                                loadParams.put("downPiecePointIndex", (long) downPiecePointIndex);
                                loadParams.put("number", (long) number);
                                // photoOffset counts the window's photos beyond the starting entry
                                // and never drops below 0.
                                loadParams.put("photoOffset",
                                        number - totalPhoto > 0L ? number - totalPhoto : 0L);
                                loadParams.put("downBeginTime", paramBeginTime);
                                // More remains upward when the cursor entry is whole with a
                                // successor, or split with pieces left. More remains downward when
                                // the start entry is whole with a predecessor, or split with down
                                // pieces left.
                                if (upBeginTime > 0L && timelineMap.get(upBeginTime) != null
                                        && !timelineMap.get(upBeginTime).isSplit
                                        && timelineMap.get(upBeginTime).nextBeginTime > 0L
                                        || upBeginTime > 0L && timelineMap.get(upBeginTime) != null
                                        && timelineMap.get(upBeginTime).isSplit
                                        && upPiecePointIndex <= timelineMap.get(upBeginTime).upNumberList.size()) {
                                    loadParams.put("upHasMore", 1L);
                                } else {
                                    loadParams.put("upHasMore", 0L);
                                }
                                if (timelineMap.get(paramBeginTime) != null
                                        && !timelineMap.get(paramBeginTime).isSplit
                                        && timelineMap.get(paramBeginTime).prevBeginTime > 0L
                                        || timelineMap.get(paramBeginTime) != null
                                        && timelineMap.get(paramBeginTime).isSplit
                                        && timelineMap.get(paramBeginTime).downNumberList != null
                                        && downPiecePointIndex < timelineMap.get(paramBeginTime).downNumberList.size()) {
                                    loadParams.put("downHasMore", 1L);
                                    break;
                                }
                                loadParams.put("downHasMore", 0L);
                                break;
                            }
                        }
                    }
                    break;
                // Upward: a split cursor entry hands out its next up piece. Otherwise the walk
                // starts at the cursor's successor, gathers about 40 photos as in type 0, and
                // stores the new cursor and piece index back into loadParams.
                case 1: {
                    upLoadParams.clear();
                    int upPiecePointIndex = loadParams.get("upPiecePointIndex").intValue();
                    long upBeginTime = loadParams.get("upBeginTime").longValue();
                    if (timelineMap.get(upBeginTime) != null
                            && timelineMap.get(upBeginTime).timeLine != null) {
                        // Example: a split entry of 95 photos has upStartList [55, 15, 0] and
                        // upNumberList [40, 40, 15]. At index 1 this call loads start 15 with 40
                        // photos and stores index 2.
                        if (timelineMap.get(upBeginTime).isSplit
                                && upPiecePointIndex < timelineMap.get(upBeginTime).upStartList.size()) {
                            long endTime = timelineMap.get(upBeginTime).timeLine.endTime;
                            int start = timelineMap.get(upBeginTime).upStartList.get(upPiecePointIndex).intValue();
                            int pieceNumber = timelineMap.get(upBeginTime).upNumberList.get(upPiecePointIndex).intValue();
                            upPiecePointIndex++;
                            upLoadParams.put("beginTime", upBeginTime);
                            upLoadParams.put("endTime", endTime);
                            upLoadParams.put("start", (long) start);
                            upLoadParams.put("number", (long) pieceNumber);
                            loadParams.put("upPiecePointIndex", (long) upPiecePointIndex);
                            // Handing out the last piece of a split entry that has no successor
                            // ends the upward direction.
                            if (upPiecePointIndex == timelineMap.get(upBeginTime).upStartList.size()
                                    && timelineMap.get(upBeginTime).nextBeginTime <= 0L) {
                                loadParams.put("upHasMore", 0L);
                            }
                            break;
                        }
                        loadParams.put("upPiecePointIndex", (long) 0);
                        long nextBeginTime = timelineMap.get(upBeginTime).nextBeginTime;
                        int upNumber = 0;
                        long upEndTime = 0L;
                        long cursor = nextBeginTime;
                        while (true) {
                            int nextPiecePointIndex;
                            int start;
                            resolveUp:
                            {
                                if (cursor > 0L && timelineMap.get(cursor) != null
                                        && timelineMap.get(cursor).timeLine != null) {
                                    if (upNumber < 40) {
                                        if (!timelineMap.get(cursor).isSplit) {
                                            upNumber += timelineMap.get(cursor).timeLine.total;
                                            upEndTime = timelineMap.get(cursor).timeLine.endTime;
                                            cursor = timelineMap.get(cursor).nextBeginTime;
                                            if (cursor > 0L && timelineMap.get(cursor) != null
                                                    && timelineMap.get(cursor).isSplit) {
                                                cursor = timelineMap.get(cursor).prevBeginTime;
                                                loadParams.put("upHasMore", 1L);
                                                nextPiecePointIndex = 0;
                                                start = 0;
                                                break resolveUp;
                                            }
                                            nextPiecePointIndex = 0;
                                            start = 0;
                                        } else {
                                            upEndTime = timelineMap.get(cursor).timeLine.endTime;
                                            // A split entry met first in the walk hands out its
                                            // first up piece. The cursor stays on that entry with
                                            // piece index 1 for the next call.
                                            if (timelineMap.get(cursor).upStartList != null) {
                                                if (timelineMap.get(cursor).upStartList.size() > 0) {
                                                    start = timelineMap.get(cursor).upStartList.get(0).intValue();
                                                    upNumber = timelineMap.get(cursor).upNumberList.get(0).intValue();
                                                    loadParams.put("upBeginTime", cursor);
                                                    loadParams.put("upHasMore", 1L);
                                                    nextPiecePointIndex = 1;
                                                    break resolveUp;
                                                }
                                                nextPiecePointIndex = 0;
                                                start = 0;
                                            } else {
                                                nextPiecePointIndex = 0;
                                                start = 0;
                                            }
                                        }
                                        if (cursor > 0L) {
                                            loadParams.put("upHasMore", 1L);
                                            continue;
                                        }
                                        loadParams.put("upHasMore", 0L);
                                    } else {
                                        nextPiecePointIndex = 0;
                                        start = 0;
                                    }
                                } else {
                                    loadParams.put("upHasMore", 0L);
                                    nextPiecePointIndex = 0;
                                    start = 0;
                                }
                            }
                            // beginTime is the walk's first entry, the cursor's old successor;
                            // endTime is the end of the last entry added.
                            upLoadParams.put("beginTime", nextBeginTime);
                            upLoadParams.put("endTime", upEndTime);
                            upLoadParams.put("start", (long) start);
                            upLoadParams.put("number", (long) upNumber);
                            loadParams.put("upBeginTime", cursor);
                            loadParams.put("upPiecePointIndex", (long) nextPiecePointIndex);
                            if (cursor > 0L && timelineMap.get(cursor) != null
                                    && !timelineMap.get(cursor).isSplit
                                    && timelineMap.get(cursor).nextBeginTime > 0L
                                    || cursor > 0L && timelineMap.get(cursor) != null
                                    && timelineMap.get(cursor).isSplit
                                    && nextPiecePointIndex < timelineMap.get(cursor).upNumberList.size()) {
                                loadParams.put("upHasMore", 1L);
                                break;
                            }
                            loadParams.put("upHasMore", 0L);
                            break;
                        }
                    }
                    break;
                }
                // Downward mirrors type 1 along prevBeginTime links, using the down piece lists.
                // Each whole entry adds its full total, and beginTime becomes the start of the
                // earliest entry added.
                case LOAD_TYPE_DOWN: {
                    downLoadParams.clear();
                    long downBeginTime = loadParams.get("downBeginTime").longValue();
                    int downPiecePointIndex = loadParams.get("downPiecePointIndex").intValue();
                    if (timelineMap.get(downBeginTime) != null
                            && timelineMap.get(downBeginTime).timeLine != null) {
                        // Example: a split entry of 95 photos has downStartList [0, 40, 80] and
                        // downNumberList [40, 40, 15]. At index 2 this loads start 80 with 15
                        // photos and uses up the pieces.
                        if (timelineMap.get(downBeginTime).isSplit
                                && downPiecePointIndex < timelineMap.get(downBeginTime).downStartList.size()) {
                            long endTime = timelineMap.get(downBeginTime).timeLine.endTime;
                            int start = timelineMap.get(downBeginTime).downStartList.get(downPiecePointIndex).intValue();
                            int pieceNumber = timelineMap.get(downBeginTime).downNumberList.get(downPiecePointIndex).intValue();
                            downPiecePointIndex++;
                            downLoadParams.put("beginTime", downBeginTime);
                            downLoadParams.put("endTime", endTime);
                            downLoadParams.put("start", (long) start);
                            downLoadParams.put("number", (long) pieceNumber);
                            loadParams.put("downPiecePointIndex", (long) downPiecePointIndex);
                            if (downPiecePointIndex == timelineMap.get(downBeginTime).downStartList.size()
                                    && timelineMap.get(downBeginTime).prevBeginTime <= 0L) {
                                loadParams.put("downHasMore", 0L);
                            }
                            break;
                        }
                        loadParams.put("downPiecePointIndex", (long) 0);
                        // The walk starts at the cursor entry's predecessor. That predecessor's
                        // endTime is read before the loop, so it must exist in timelineMap.
                        long cursor = timelineMap.get(downBeginTime).prevBeginTime;
                        long endTime = timelineMap.get(cursor).timeLine.endTime;
                        int downNumber = 0;
                        long beginTime = 0L;
                        while (timelineMap.get(cursor) != null && timelineMap.get(cursor).timeLine != null) {
                            int start;
                            int nextPiecePointIndex;
                            resolveDown:
                            {
                                if (downNumber < 40) {
                                    if (!timelineMap.get(cursor).isSplit) {
                                        downNumber += timelineMap.get(cursor).timeLine.total;
                                        beginTime = timelineMap.get(cursor).timeLine.startTime;
                                        cursor = timelineMap.get(cursor).prevBeginTime;
                                        if (cursor > 0L && timelineMap.get(cursor) != null
                                                && timelineMap.get(cursor).isSplit) {
                                            cursor = timelineMap.get(cursor).nextBeginTime;
                                            loadParams.put("downHasMore", 1L);
                                            start = 0;
                                            nextPiecePointIndex = 0;
                                            break resolveDown;
                                        }
                                    } else {
                                        endTime = timelineMap.get(cursor).timeLine.endTime;
                                        if (timelineMap.get(cursor).downStartList != null
                                                && 0 < timelineMap.get(cursor).downStartList.size()) {
                                            beginTime = timelineMap.get(cursor).timeLine.startTime;
                                            start = timelineMap.get(cursor).downStartList.get(0).intValue();
                                            downNumber = timelineMap.get(cursor).downNumberList.get(0).intValue();
                                            loadParams.put("downBeginTime", cursor);
                                            loadParams.put("downHasMore", 1L);
                                            nextPiecePointIndex = 1;
                                            break resolveDown;
                                        }
                                    }
                                    if (cursor > 0L) {
                                        loadParams.put("downHasMore", 1L);
                                        continue;
                                    }
                                    loadParams.put("downHasMore", 0L);
                                    nextPiecePointIndex = 0;
                                    start = 0;
                                } else {
                                    // This line is reached once the window is full. The cursor
                                    // is stepped back to the entry after it, which the assignment
                                    // after the block stores as downBeginTime.
                                    cursor = timelineMap.get(cursor).nextBeginTime;
                                    start = 0;
                                    nextPiecePointIndex = 0;
                                }
                            }
                            downLoadParams.put("beginTime", beginTime);
                            downLoadParams.put("endTime", endTime);
                            downLoadParams.put("start", (long) start);
                            downLoadParams.put("number", (long) downNumber);
                            loadParams.put("downBeginTime", cursor);
                            loadParams.put("downPiecePointIndex", (long) nextPiecePointIndex);
                            // More remains downward when the earliest entry reached is whole with
                            // a predecessor, or split with down pieces left. beginTime is a
                            // startTime, so it is also a timelineMap key.
                            if (timelineMap.get(beginTime) != null
                                    && !timelineMap.get(beginTime).isSplit
                                    && timelineMap.get(beginTime).prevBeginTime > 0L
                                    || timelineMap.get(beginTime) != null
                                    && timelineMap.get(beginTime).isSplit
                                    && timelineMap.get(beginTime).downNumberList != null
                                    && nextPiecePointIndex < timelineMap.get(beginTime).downNumberList.size()) {
                                // 还有新的数据
                                loadParams.put("downHasMore", 1L);
                                break;
                            }
                            loadParams.put("downHasMore", 0L);
                            break;
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        } else if (isTravelAlbum()) {
            // Travel albums use the same 40-photo window over poiAreaMap, but areas are never
            // split: each area adds its whole photoNum, and start is always 0.
            int number = 0;
            long beginTime = 0L;
            switch (type) {
                // From paramBeginTime, areas are added along prevStartTime until 40 photos, and
                // upBeginTime follows each added area's start. Example: areas of 30 and then 25
                // photos with no further area give number 55 and photoOffset 55 − 30 = 25.
                case 0:
                    loadParams.clear();
                    if (poiAreaMap.get(paramBeginTime) != null
                            && poiAreaMap.get(paramBeginTime).poiArea != null) {
                        long total = poiAreaMap.get(paramBeginTime).poiArea.photoNum;
                        loadParams.put("upBeginTime", paramBeginTime);
                        long upStartTime = paramBeginTime;
                        long startTime = paramBeginTime;
                        while (poiAreaMap.get(upStartTime) != null
                                && poiAreaMap.get(upStartTime).poiArea != null) {
                            if (number < 40) {
                                number = (int) (poiAreaMap.get(upStartTime).poiArea.photoNum + number);
                                startTime = poiAreaMap.get(upStartTime).poiArea.startShootTime;
                                upStartTime = poiAreaMap.get(upStartTime).prevStartTime;
                                if (upStartTime > 0L) {
                                    loadParams.put("upHasMore", 1L);
                                    loadParams.put("upBeginTime", startTime);
                                    continue;
                                }
                                loadParams.put("upHasMore", 0L);
                            } else {
                                loadParams.put("upBeginTime",
                                        poiAreaMap.get(upStartTime).nextStartTime);
                            }
                            loadParams.put("beginTime", startTime);
                            // endTime comes from the caller's paramEndTime, not from any area.
                            loadParams.put("endTime", paramEndTime);
                            loadParams.put("start", 0L);
                            loadParams.put("number", (long) number);
                            loadParams.put("photoOffset", number - total);
                            loadParams.put("downBeginTime", paramBeginTime);
                            if (poiAreaMap.get(startTime) != null
                                    && poiAreaMap.get(startTime).prevStartTime > 0L) {
                                loadParams.put("upHasMore", 1L);
                            } else {
                                loadParams.put("upHasMore", 0L);
                            }
                            if (poiAreaMap.get(paramBeginTime) != null
                                    && poiAreaMap.get(paramBeginTime).nextStartTime > 0L) {
                                loadParams.put("downHasMore", 1L);
                                break;
                            }
                            loadParams.put("downHasMore", 0L);
                            break;
                        }
                    }
                    break;
                // Upward starts at the cursor area's prevStartTime. endTime is that first area's
                // endShootTime, and beginTime is the start of the last area added.
                case 1: {
                    upLoadParams.clear();
                    long upStartTime = loadParams.get("upBeginTime").longValue();
                    if (poiAreaMap.get(upStartTime) != null
                            && poiAreaMap.get(upStartTime).poiArea != null) {
                        long startTime = poiAreaMap.get(upStartTime).prevStartTime;
                        if (poiAreaMap.get(startTime) != null
                                && poiAreaMap.get(startTime).poiArea != null) {
                            long endTime = poiAreaMap.get(startTime).poiArea.endShootTime;
                            while (poiAreaMap.get(startTime) != null
                                    && poiAreaMap.get(startTime).poiArea != null) {
                                if (number < 40) {
                                    number = (int) (poiAreaMap.get(startTime).poiArea.photoNum + number);
                                    beginTime = poiAreaMap.get(startTime).poiArea.startShootTime;
                                    startTime = poiAreaMap.get(startTime).prevStartTime;
                                    if (startTime > 0L) {
                                        loadParams.put("upHasMore", 1L);
                                        continue;
                                    }
                                    loadParams.put("upHasMore", 0L);
                                } else {
                                    // When the window fills, the cursor moves to the nextStartTime
                                    // of the area that stopped the walk, which is the last area
                                    // added. If the chain ends first, upBeginTime keeps its old
                                    // value.
                                    loadParams.put("upBeginTime",
                                            poiAreaMap.get(startTime).nextStartTime);
                                }
                                upLoadParams.put("beginTime", beginTime);
                                upLoadParams.put("endTime", endTime);
                                upLoadParams.put("start", 0L);
                                upLoadParams.put("number", (long) number);
                                break;
                            }
                        }
                    }
                    break;
                }
                // Downward mirrors this along nextStartTime. beginTime is the first area after the
                // cursor, endTime is the endShootTime of the last area added, and a full window
                // moves the cursor back to that last area.
                case LOAD_TYPE_DOWN: {
                    downLoadParams.clear();
                    long downStartTime = loadParams.get("downBeginTime").longValue();
                    if (poiAreaMap.get(downStartTime) != null
                            && poiAreaMap.get(downStartTime).poiArea != null) {
                        long startTime = poiAreaMap.get(downStartTime).nextStartTime;
                        if (poiAreaMap.get(startTime) != null
                                && poiAreaMap.get(startTime).poiArea != null) {
                            long endTime = 0L;
                            long cursor = startTime;
                            while (poiAreaMap.get(cursor) != null
                                    && poiAreaMap.get(cursor).poiArea != null) {
                                if (number < 40) {
                                    number = (int) (poiAreaMap.get(cursor).poiArea.photoNum + number);
                                    endTime = poiAreaMap.get(cursor).poiArea.endShootTime;
                                    cursor = poiAreaMap.get(cursor).nextStartTime;
                                    if (cursor > 0L) {
                                        loadParams.put("downHasMore", 1L);
                                        continue;
                                    }
                                    loadParams.put("downHasMore", 0L);
                                } else {
                                    loadParams.put("downBeginTime",
                                            poiAreaMap.get(cursor).prevStartTime);
                                }
                                downLoadParams.put("beginTime", startTime);
                                downLoadParams.put("endTime", endTime);
                                downLoadParams.put("start", 0L);
                                downLoadParams.put("number", (long) number);
                                break;
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }

        }

    }

    @Override
    public void startLoad(int loadType) {
        // isLoadMorePending is set before any check, so later footer and upward loads take the
        // segmented route. Only one request runs at a time: while isLoadingPhotos is true, nothing
        // else happens.
        isLoadMorePending = true;
        if (albumDataManager != null) {
            if (!isLoadingPhotos) {
                isLoadingPhotos = true;
                pendingLoadType = loadType;
                // The window becomes a one-entry map from beginTime to endTime, plus start and
                // number, read from loadParams, upLoadParams or downLoadParams by type. A missing
                // start or number stays 0. Only type 0 shows the loading dialog and updates
                // photoOffset.
                HashMap<Long, Long> timeMap = new HashMap<Long, Long>();
                int start = 0;
                int number = 0;
                switch (loadType) {
                    case 0:
                        showLoading("");
                        timeMap.put(loadParams.get("beginTime"), loadParams.get("endTime"));
                        Long tempStart = loadParams.get("start");
                        Long tempNumber = loadParams.get("number");
                        Long tempPhotoOffset = loadParams.get("photoOffset");
                        if (tempStart != null) {
                            start = tempStart.intValue();
                        }
                        if (tempNumber != null) {
                            number = tempNumber.intValue();
                        }
                        if (tempPhotoOffset != null) {
                            this.photoOffset = tempPhotoOffset.intValue();
                        }
                        break;
                    case 1:
                        timeMap.put(upLoadParams.get("beginTime"), upLoadParams.get("endTime"));
                        tempStart = upLoadParams.get("start");
                        tempNumber = upLoadParams.get("number");
                        if (tempStart != null) {
                            start = tempStart.intValue();
                        }

                        if (tempNumber != null) {
                            number = tempNumber.intValue();
                        }
                        break;
                    case LOAD_TYPE_DOWN:
                        timeMap.put(downLoadParams.get("beginTime"), downLoadParams.get("endTime"));
                        tempStart = downLoadParams.get("start");
                        tempNumber = downLoadParams.get("number");
                        if (tempStart != null) {
                            start = tempStart.intValue();
                        }
                        if (tempNumber != null) {
                            number = tempNumber.intValue();
                        }
                        break;
                    default:
                        break;
                }
                // Parenting albums pass 1 and travel albums pass 2 in the argument after number;
                // other albums send no request here. photoOffset is passed for every type, but
                // this method updates it only for type 0.
                if (isParentingAlbum()) {
                    albumDataManager.loadPhotoPage(getHostActivity(), ownerUin.longValue(), albumId,
                            timeMap, 1, null, answer,
                            start, number, 1, 0, null, loadType, photoOffset);

                } else if (isTravelAlbum()) {
                    albumDataManager.loadPhotoPage(getHostActivity(), ownerUin.longValue(), albumId,
                            timeMap, 1, null, answer,
                            start, number, 2, 0, null, loadType, photoOffset);

                }
            }
        }
    }

    /**
     * 亲子、游记
     * 时间线相关代码
     */
    private void initTimeLineViews() {
        // The container, toggle button and overlay are looked up and hidden for every album, so
        // the layout must provide them. Only parenting or travel albums bind a panel, start it
        // INVISIBLE and load the show and hide animations.
        timeLineToggleArea = activity.findViewById(R.id.quick_entry_bar_background);
        timeLineContainer = (RelativeLayout) activity.findViewById(R.id.time_line_container);
        timeLineToggleButton = (Button) activity.findViewById(R.id.time_line_toggle_button);
        if (isParentingAlbum()) {
            timeLineView = activity.findViewById(R.id.time_line_view);
            if (timeLineView != null) {
                parentingTimeLineView = (ParentingPhotoTimeLineView) timeLineView.findViewById(R.id.parenting_time_line_view);
                timeLineToggleButton.setBackgroundResource(2130842869);
                timeLineToggleButton.setOnClickListener(timeLineClickListener);
                timeLineToggleArea.setOnClickListener(timeLineClickListener);
                parentingTimeLineView.setTimeLineListener(timeLineListener);
                timeLineView.setVisibility(View.INVISIBLE);
            }
        } else if (isTravelAlbum()) {
            timeLineView = activity.findViewById(R.id.time_line_travel_view);
            if (timeLineView != null) {
                travelTimeLineView = (TravelPhotoTimeLineView) timeLineView.findViewById(R.id.travel_time_line_view);
                timeLineToggleButton.setBackgroundResource(2130842872);
                timeLineToggleButton.setOnClickListener(timeLineClickListener);
                timeLineToggleArea.setOnClickListener(timeLineClickListener);
                travelTimeLineView.setTimeLineListener(timeLineListener);
                timeLineView.setVisibility(View.INVISIBLE);
            }
        }
        timeLineContainer.setVisibility(View.GONE);
        timeLineToggleArea.setVisibility(View.GONE);
        if (isParentingAlbum() || isTravelAlbum()) {
            showAnimation = AnimationUtils.loadAnimation(context, 2130968762);
            hideAnimation = AnimationUtils.loadAnimation(context, 2130968763);
        }
    }

    /**
     * 显示或隐藏时间线
     */
    private void toggleTimeLineView(boolean toggle) {
        // Acts only on a change: showing an open panel or hiding a closed one does nothing. Hiding
        // plays the hide animation, brings back the toggle button and removes the overlay. Showing
        // does the reverse, then syncs the selection with the list and refreshes the panel for the
        // album kind.
        if (timeLineView != null) {
            if (timeLineView.getVisibility() == View.VISIBLE && !toggle) {
                if (hideAnimation != null) {
                    hideAnimation.setDuration(animationDuration);
                }
                timeLineView.startAnimation(hideAnimation);
                timeLineView.setVisibility(View.INVISIBLE);

                if (timeLineToggleButton != null) {
                    timeLineToggleButton.setVisibility(View.VISIBLE);
                }
                if (timeLineToggleArea != null) {
                    timeLineToggleArea.setVisibility(View.GONE);
                }
            } else if (timeLineView.getVisibility() != View.VISIBLE && toggle) {
                if (showAnimation != null) {
                    showAnimation.setDuration(animationDuration);
                }
                timeLineView.startAnimation(showAnimation);
                timeLineView.setVisibility(View.VISIBLE);

                if (timeLineToggleButton != null) {
                    timeLineToggleButton.setVisibility(View.GONE);
                }
                if (timeLineToggleArea != null) {
                    timeLineToggleArea.setVisibility(View.VISIBLE);
                }
                updateTimeLineSelection();
                if (parentingTimeLineView != null && isParentingAlbum()) {
                    parentingTimeLineView.refresh();
                }
                if (travelTimeLineView != null && isTravelAlbum()) {
                    travelTimeLineView.refreshList();
                }
            }
        }
    }

    //更新时间线选中状态及标识
    private void updateTimeLineSelection() {
        // Runs only for parenting or travel albums that have a panel. selectedIndex is clamped
        // into the adapter range: with 12 rows, index 15 becomes 11, and a negative index becomes
        // 0. Each adapter item must be a PhotoCacheData[] row.
        if (isTravelAlbum() || isParentingAlbum()) {
            boolean isVisible = true;
            if (timeLineView == null) {
                isVisible = false;
            }
            if (isVisible && getListAdapter() != null) {
                //防溢出
                if (selectedIndex >= getListAdapter().getCount()) {
                    selectedIndex = getListAdapter().getCount() - 1;
                }
                if (selectedIndex < 0) {
                    selectedIndex = 0;
                }
                if (getListAdapter().getItem(selectedIndex) != null && (
                        (PhotoCacheData[]) getListAdapter().getItem(
                                selectedIndex))[0] != null) {
                    selectedPhoto = ((PhotoCacheData[]) getListAdapter().getItem(
                            selectedIndex))[0];
                    if (selectedPhoto.shoottime > 0L) {
                        if (isParentingAlbum() && parentingTimeLineView != null) {
                            parentingTimeLineView.setSelection(selectedPhoto);
                        } else if (isTravelAlbum() && travelTimeLineView != null) {
                            travelTimeLineView.setSelection(selectedPhoto);
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据相册类型，显示或隐藏时间按钮以及条
     */
    @Override
    public void updateTimeLineVisibility(boolean defaultHide) {
        // The entry shows only when defaultHide is false, loadStatus is 0 or less, and the cached
        // album holds time line data. Every other case closes the panel and hides the container,
        // and other album kinds always hide it.
        if (timeLineContainer != null) {
            if (!isParentingAlbum() && !isTravelAlbum()) {
                timeLineContainer.setVisibility(View.GONE);
            } else {
                boolean loaded = true;
                if (!defaultHide && loadStatus <= 0) {
                    loaded = false;
                }
                if (!(!defaultHide && !loaded)) {
                    toggleTimeLineView(false);
                    timeLineContainer.setVisibility(View.GONE);
                } else {
                    if (isParentingAlbum()) {
                        // A parenting album needs a non-empty time line list that is not a single
                        // entry with years -2, a panel view, and albumnum above 0. The map is
                        // rebuilt before the panel receives the data.
                        AlbumCacheData cacheData = albumDataManager.getAlbumCacheData(ownerUin.longValue(), albumId);
                        if (cacheData != null && cacheData.parentingData != null
                                && cacheData.parentingData.timeLineList != null
                                && cacheData.parentingData.timeLineList.size() > 0
                                && !(cacheData.parentingData.timeLineList.size() == 1
                                && cacheData.parentingData.timeLineList.get(0) != null
                                && cacheData.parentingData.timeLineList.get(0).years == -2)
                                && parentingTimeLineView != null && cacheData.albumnum > 0) {
                            timeLineList = cacheData.parentingData.timeLineList;
                            buildTimelineMap();
                            parentingTimeLineView.setData(cacheData);
                            timeLineContainer.setVisibility(View.VISIBLE);
                        } else {
                            timeLineContainer.setVisibility(View.GONE);
                        }
                    } else if (isTravelAlbum()) {
                        // A travel album needs a non-empty area list, a panel view and albumnum
                        // above 0. The area map is rebuilt before the panel receives the data.
                        AlbumCacheData cacheData = albumDataManager.getAlbumCacheData(ownerUin.longValue(), albumId);
                        if (cacheData != null && cacheData.travelData != null
                                && cacheData.travelData.photoList != null
                                && cacheData.travelData.photoList.size() > 0
                                && travelTimeLineView != null && cacheData.albumnum > 0) {
                            photoPoiAreaList = cacheData.travelData.photoList;
                            buildPoiAreaMap();
                            travelTimeLineView.setData(cacheData);
                            timeLineContainer.setVisibility(View.VISIBLE);
                        } else {
                            timeLineContainer.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void updateTimeLineByAlbumType() {
        // Other album kinds hide the container and toggle button and return. Parenting and travel
        // albums reload the animations, using the activity as the context, and look the views up
        // again, this time making the toggle button visible.
        if (FLog.isReportEnabled()) {
            FLog.log("BasePhotoModelController", FLog.LEVEL_INFO, "updateTimeLineByAlbumType isParent:" + isParentingAlbum() + " isTravel:" + isTravelAlbum());
        }
        if (!isParentingAlbum() && !isTravelAlbum()) {
            if (timeLineContainer != null) {
                timeLineContainer.setVisibility(View.GONE);
            }
            if (timeLineToggleButton != null) {
                timeLineToggleButton.setVisibility(View.GONE);
            }
            return;
        }
        if (isParentingAlbum() || isTravelAlbum()) {
            showAnimation = AnimationUtils.loadAnimation(activity, 2130968762);
            hideAnimation = AnimationUtils.loadAnimation(activity, 2130968763);
        }
        if (isParentingAlbum()) {
            // When lastAlbumType is 9, the stored references, including the travel panel, are
            // dropped before the lookups below. The travel branch does the same with the parenting
            // panel when it is 8.
            if (lastAlbumType == 9) {
                timeLineToggleArea = null;
                timeLineContainer = null;
                timeLineToggleButton = null;
                travelTimeLineView = null;
                timeLineView = null;
            }
            timeLineToggleArea = activity.findViewById(R.id.quick_entry_bar_background);
            timeLineContainer = (RelativeLayout) activity.findViewById(R.id.time_line_container);
            timeLineToggleButton = (Button) activity.findViewById(R.id.time_line_toggle_button);
            timeLineView = activity.findViewById(R.id.time_line_view);
            if (timeLineView != null) {
                parentingTimeLineView = (ParentingPhotoTimeLineView) timeLineView.findViewById(R.id.parenting_time_line_view);
                timeLineToggleButton.setBackgroundResource(2130842869);
                timeLineToggleButton.setOnClickListener(timeLineClickListener);
                timeLineToggleButton.setVisibility(View.VISIBLE);
                timeLineToggleArea.setOnClickListener(timeLineClickListener);
                parentingTimeLineView.setTimeLineListener(timeLineListener);
                timeLineView.setVisibility(View.INVISIBLE);
            }
        } else if (isTravelAlbum()) {
            if (lastAlbumType == 8) {
                timeLineToggleArea = null;
                timeLineContainer = null;
                timeLineToggleButton = null;
                parentingTimeLineView = null;
                timeLineView = null;
            }
            timeLineToggleArea = activity.findViewById(R.id.quick_entry_bar_background);
            timeLineContainer = (RelativeLayout) activity.findViewById(R.id.time_line_container);
            timeLineToggleButton = (Button) activity.findViewById(R.id.time_line_toggle_button);

            timeLineView = activity.findViewById(R.id.time_line_travel_view);
            if (timeLineView != null) {
                travelTimeLineView = (TravelPhotoTimeLineView) timeLineView.findViewById(R.id.travel_time_line_view);
                timeLineToggleButton.setBackgroundResource(2130842872);
                timeLineToggleButton.setOnClickListener(timeLineClickListener);
                timeLineToggleButton.setVisibility(View.VISIBLE);
                timeLineToggleArea.setOnClickListener(timeLineClickListener);
                travelTimeLineView.setTimeLineListener(timeLineListener);
                timeLineView.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * 构建亲子相册的时间线索引，超过 40 张的时间线需分段
     */
    private void buildTimelineMap() {
        // Rebuilds the map from timeLineList, linking each entry to its list neighbours:
        // nextBeginTime is entry i+1's startTime and prevBeginTime is entry i−1's, with 0 at
        // either end. Entries above 40 photos are marked split and get piece lists. An empty list
        // leaves the old map in place, and on duplicate start times the lower index wins because
        // the loop runs backwards.
        if (timeLineList != null && timeLineList.size() > 0) {
            timelineMap.clear();
            ExtendTimeline timeline;
            final int size = timeLineList.size();
            long nextBeginTime = 0;
            long prevBeginTime = 0;
            for (int i = size - 1; i >= 0; i--) {
                timeline = new ExtendTimeline();
                TimeLine current = timeLineList.get(i);
                if (current.total > 40) {
                    timeline.isSplit = true;
                    splitTimeline(timeline, (int) current.total);
                }
                timeline.timeLine = current;
                timeline.beginTime = current.startTime;
                nextBeginTime = (i < size - 1 ? timeLineList.get(i + 1).startTime : 0L);
                prevBeginTime = (i > 0 ? timeLineList.get(i - 1).startTime : 0L);
                timeline.nextBeginTime = nextBeginTime;
                timeline.prevBeginTime = prevBeginTime;
                timelineMap.put(current.startTime, timeline);
            }
        }
    }

    /**
     * Builds the travel map in list order. The prevStartTime field gets entry i−1's startShootTime
     * and the nextStartTime field gets entry i+1's, with 0 at either end; the local named
     * nextStartTime fills the prevStartTime field and the other local the reverse. On duplicate
     * start times the higher index wins, and an empty list keeps the old map.
     */
    private void buildPoiAreaMap() {
        if (photoPoiAreaList != null && photoPoiAreaList.size() > 0) {
            poiAreaMap.clear();
            ExtendPoiArea poiArea;
            final int size = photoPoiAreaList.size();
            long nextStartTime = 0;
            long prevStartTime = 0;
            for (int i = 0; i < size; i++) {
                poiArea = new ExtendPoiArea();
                poiArea.poiArea = photoPoiAreaList.get(i);
                poiArea.startTime = photoPoiAreaList.get(i).startShootTime;
                nextStartTime = (i > 0 ? photoPoiAreaList.get(i - 1).startShootTime : 0L);
                prevStartTime = (i < size - 1 ? photoPoiAreaList.get(i + 1).startShootTime : 0L);
                poiArea.prevStartTime = nextStartTime;
                poiArea.nextStartTime = prevStartTime;
                poiAreaMap.put(photoPoiAreaList.get(i).startShootTime, poiArea);
            }
        }
    }

    /**
     * 计算每个时间线的分页数据
     */
    private void splitTimeline(ExtendTimeline timeline, int total) {
        // Cuts total into 40-photo pieces in two orders. Example total 95: pageCount 3; up pieces
        // start at 55, 15 and 0 (−25 clamped to 0) with sizes 40, 40, 15, and down pieces start at
        // 0, 40 and 80 with sizes 40, 40, 15. Each order covers all 95 photos once. Only totals
        // above 40 arrive here, so there are always at least two pieces.
        ArrayList<Integer> upStartList = new ArrayList<Integer>();
        ArrayList<Integer> upNumberList = new ArrayList<Integer>();

        //按40个一份切割数据，计算总页数
        int pageCount = (int) Math.ceil(total / 40.0);
        for (int i = 0; i < pageCount; i++) {
            int upStart = total - (i + 1) * 40;
            if (upStart <= 0) {
                upStart = 0;
            }
            upStartList.add(Integer.valueOf(upStart));
            if (i == pageCount - 1) {
                upNumberList.add(Integer.valueOf(total - i * 40));
            } else {
                upNumberList.add(Integer.valueOf(40));
            }
        }
        timeline.upStartList = upStartList;
        timeline.upNumberList = upNumberList;

        ArrayList<Integer> downStartList = new ArrayList<Integer>();
        ArrayList<Integer> downNumberList = new ArrayList<Integer>();
        for (int i = 0; i < pageCount; i++) {
            downStartList.add(Integer.valueOf(i * 40));
            if (i == pageCount - 1) {
                downNumberList.add(Integer.valueOf(total - i * 40));
            } else {
                downNumberList.add(Integer.valueOf(40));
            }
        }
        timeline.downStartList = downStartList;
        timeline.downNumberList = downNumberList;
    }

    /**
     * Creates busiParams if needed. For parenting and travel albums it writes key 2 ("2" when
     * no-shoot items exist, a no-shoot load is pending or loadStatus is 2, else "0") and key 3
     * ("1" when no-shoot items exist, else "0"). noShootTimePending is cleared for every album
     * kind, so it affects a single call.
     */
    private void prepareBusinessParams() {
        if (busiParams == null) {
            busiParams = new HashMap<Integer, String>();
        }
        if (isParentingAlbum() || isTravelAlbum()) {
            if (hasNoShootTimeItems() || noShootTimePending) {
                busiParams.put(2, "2");
            } else {
                if (loadStatus == 2) {
                    busiParams.put(2, "2");
                } else {
                    busiParams.put(2, "0");
                }
            }

            if (hasNoShootTimeItems()) {
                busiParams.put(3, "1");
            } else {
                busiParams.put(3, "0");
            }
        }
        noShootTimePending = false;
    }

    @Override
    public void onHandleMessage(ResultWrapper result, int msgWhat) {
        // The base class handles the message first, then three codes get extra handling here.
        // Social info data refreshes the bottom bar. A successful comment posts
        // CommentCountUpdateTask on the real-time handler. A forward shows a success or failure
        // tip.
        FLog.debug("BasePhotoModelController", "onHandleMessage, what: " + msgWhat);
        super.onHandleMessage(result, msgWhat);
        switch (msgWhat) {
            case 999976:
                if (result != null && result.getSucceed() && result.getData() instanceof AlbumSocialInfoCacheData) {
                    updateSocialInfo((AlbumSocialInfoCacheData) result.getData());
                }
                break;
            case 1000136:
                if (result != null) {
                    if (result.getSucceed()) {
                        AlbumEnvCommon.getInstance().getRealTimeHandler().post(new CommentCountUpdateTask(this));
                    } else {
                        showTip("评论失败,请稍候再试");
                        FLog.debug("BasePhotoModelController", "onHandleMessage MSG_COMMENT_ALBUM success");
                    }
                }
                break;
            case 1000137:
                if (result != null) {
                    if (result.getSucceed()) {
                        showTip("转发成功");
                    } else {
                        showTip("转发失败,请稍候再试");
                        FLog.debug("BasePhotoModelController", "onHandleMessage MSG_COMMENT_ALBUM success");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Request 9 with RESULT_OK sends the returned comment text and private flag, using
        // albumCacheData's owner and business params, so it needs both data and albumCacheData.
        // Request 10 with RESULT_OK shares the album only when the returned extraIntentKey equals
        // albumId, and it needs data.
        super.onActivityResult(activity, requestCode, resultCode, data);
        switch (requestCode) {
            case 9:
                if (resultCode == Activity.RESULT_OK) {
                    AlbumManager.getInstance().commentAlbum(getHostActivity(), albumId,
                            data.getStringExtra("contentIntentKey"), albumCacheData.ownerUin,
                            data.getBooleanExtra("extraPrivateComment", false),
                            albumCacheData.busi_param);
                }
                break;
            case 10:
                if (resultCode == Activity.RESULT_OK) {
                    if (data.getStringExtra("extraIntentKey") != null
                            && data.getStringExtra("extraIntentKey").equals(albumId)) {
                        AlbumManager.getInstance().shareAlbum(getHostActivity(), albumCacheData,
                                data.getStringExtra("contentIntentKey"));
                    }
                }
                break;
            default:
                break;
        }
    }

}
