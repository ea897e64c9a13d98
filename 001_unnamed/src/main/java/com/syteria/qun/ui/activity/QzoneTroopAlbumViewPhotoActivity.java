/*
 * Shows the photos of one group album as a pull-to-refresh grid and runs a select mode in which
 * picked photos can be forwarded, deleted or saved to local storage. onCreate reads the intent,
 * registers for "QunAlbum" events and posts a load to a handler thread. Photo lists arrive as
 * event 5, and onPhotoListLoaded copies them into photoList and splits them into day-aligned rows
 * (displayItems) for the adapter. Network refresh, load-more and delete requests pass getHandler()
 * to the services, and their results come back through onHandleMessage. The mode field, photoList,
 * displayItems and selectedPhotos are shared by every path, and the static accessors near the end
 * let the separate listener and runnable classes read and change this screen's state.
 */
package com.syteria.qun.ui.activity;

import NS_MOBILE_QUN.Album;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.CustomListViewActivity;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.service.QZoneCameraService;
import com.syteria.common.business.service.QZoneLocalService;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.Observer;
import com.syteria.common.protocol.ProtocolRetCodeConst;
import com.syteria.component.cache.CacheManager;
import com.syteria.config.LocalConfig;
import com.syteria.detail.ui.component.EightGridView;
import com.syteria.network.downloader.DownloaderManager;
import com.syteria.network.report.ClickReport;
import com.syteria.common.business.model.PictureItem;
import com.syteria.publish.ui.activity.PublishBoxForTitle;
import com.syteria.qun.business.model.QunAlbumCacheData;
import com.syteria.qun.business.model.QunPhotoCacheData;
import com.syteria.qun.business.service.QZoneQunAlbumService;
import com.syteria.qun.ui.QunMemberInfoManger;
import com.syteria.qun.ui.adapter.TroopAlbumPhotoListAdapter;
import com.syteria.qun.ui.adapter.TroopAlbumPhotoListAdapter.ImageViewTag;
import com.syteria.qun.ui.adapter.TroopAlbumPhotoListAdapter.PhotoViewHolder;
import com.syteria.util.QZLog;
import com.syteria.util.StringUtil;
import com.syteria.util.ToastUtil;
import com.syteria.util.ViewUtils;
import com.syteria.util.image.NetImageInfo;
import com.syteria.widget.AsyncMarkImageView;
import com.syteria.widget.QZonePullToRefreshListView;
import com.syteria.widget.util.DateUtil;
import com.syteria.widget.util.DialogUtils;
import com.syteria.widget.util.DialogUtils.LoadingDialog;
import com.tencent.component.network.downloader.DownloadRequest;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.downloader.Downloader;
import com.tencent.component.network.utils.NetworkUtils;
import com.tencent.component.network.utils.PlatformUtil;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.widget.ActionSheet;

import common.qzone.component.util.SecurityUtil;

import cooperation.qzone.QZoneClickReport;
import cooperation.qzone.RDMEtraMsgCollector;
import cooperation.qzone.model.PhotoParam;
import cooperation.qzone.util.PerfTracer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ConfigurationChangedRunnable;
import unnamed.RefreshRunnable4;
import unnamed.PhotoLoadedRunnable;
import unnamed.DismissOnlyClickListener;
import unnamed.UploadPermissionCancelListener;
import unnamed.DismissOnlyClickListener2;
import unnamed.DismissDialogClickListener3;
import unnamed.DismissThenHandleIClickListener;
import unnamed.NetworkWarningCancelListener;
import unnamed.NetworkWarningConfirmListener;
import unnamed.DialogCancelListener;
import unnamed.AlbumPhotoClickListener;
import unnamed.ClearDownloadStateRunnable;
import unnamed.PullToRefreshListener;
import unnamed.PhotoListScrollListener2;
import unnamed.PhotoItemClickCallback;
import unnamed.LoadPhotosRunnable;
import unnamed.PhotoSheetItemListener;
import unnamed.ManageSheetItemListener;
import android.app.Activity;

public class QzoneTroopAlbumViewPhotoActivity extends CustomListViewActivity implements View.OnClickListener, Observer, Downloader.DownloadListener {
    /**
     * Number of downloadNext calls startDownload makes at once. With 5 selected photos, three
     * requests start and two stay in pendingDownloads.
     */
    private final int PARALLEL_DOWNLOADS = 3;
    /**
     * Value passed to showActionSheet for the sheet that PhotoSheetItemListener handles;
     * SHEET_TYPE_MANAGE (1) builds the sheet that ManageSheetItemListener handles.
     */
    private static final int SHEET_TYPE_PHOTO = 0;
    private static final int SHEET_TYPE_MANAGE = 1;
    /**
     * Values of the mode field. The methods compare mode with the literals 0 and 1, so these
     * constants and those literals must stay equal.
     */
    private static final int MODE_NORMAL = 0;
    private static final int MODE_SELECT = 1;
    /**
     * Width of each row array built by groupPhotosByRow. It is public, static and not final, so
     * any change affects every instance of this screen.
     */
    public static int PHOTOS_PER_ROW = 4;
    /**
     * Blocks a second open while the photo viewer is starting: onPhotoClick clears it and onResume
     * sets it again.
     */
    private boolean canClick = true;
    /**
     * Upper bound on selectedPhotos; canSelectMore checks the literal 50, which must match this
     * value.
     */
    private final int MAX_SELECT_COUNT = 50;
    /**
     * In-memory has-more flags keyed by album owner uin only. hasMoreFor reads this map before the
     * LocalConfig copy, which is keyed by owner, album and group.
     */
    private final ConcurrentHashMap<Long, Boolean> hasMoreCache = new ConcurrentHashMap();
    public String troopId;
    private String troopName;
    public String albumId;
    public String albumName;
    private String albumCover;
    private long albumOwnerUin;
    public String albumDesc;
    /**
     * Photo count from the album cache (updateAlbumInfo). When it is 0, onPhotoClick uses the
     * loaded list size instead.
     */
    private int albumPhotoCount;
    /**
     * Size of the list that groupPhotosByRow last grouped. That is the full list including
     * uploading placeholders, or only real photos after showRealPhotosOnly.
     */
    private int totalPhotoCount;
    /**
     * Footer holding the upload and download entries. It is toggled off the list in select mode
     * and back on when that mode ends.
     */
    View footerView;
    /**
     * True when the extras carry "mqqflag" == 1. All extras are then copied into extraParams, and
     * event 2 is accepted for any album.
     */
    private boolean fromMqq;
    private Map extraParams;
    /**
     * 0 = normal browsing, 1 = selecting photos.
     */
    private int mode = 0;
    private QZoneQunAlbumService albumService;
    /**
     * Every loaded photo in server order, including uploading placeholders (isFake).
     */
    private List<QunPhotoCacheData> photoList;
    /**
     * Row arrays of QunPhotoCacheData given to the adapter; null cells are empty slots at the end
     * of a day.
     */
    private List<Object> displayItems;
    /**
     * Real photos whose views are on screen, in the same order as the views returned by
     * collectVisiblePhotoViews, which refills it.
     */
    private ArrayList pictureList;
    public static final String KEY_STATE_TYPE_SRC = "QzoneTroopAblumViewPhotoActivity.KEY_STATE_TYPE_SRC";
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_UPLOAD_PHOTO = 1;
    public static final int REQUEST_CODE_EDIT = 18;
    private static final String KEY_QUNPHOTO_LIST_HASMORE = "KEY_QUNPHOTO_LIST_HASMORE";
    /**
     * Behaviour chosen from the launching intent by createState. Only isForceRefresh is consulted
     * in this class.
     */
    private State state;
    private View uploadEntry;
    private View downloadEntry;
    public static final int REQUEST_CODE_PICK = 19;
    /**
     * Bottom margin that updateListLayout gives the list while the bottom bar is visible, so the
     * last row is not covered.
     */
    private int bottomBarHeight;
    private LinearLayout bottomBar;
    private TextView shareButton;
    private TextView deleteButton;
    private TextView saveButton;
    /**
     * Created on the first delete and dismissed when the delete reply (message 999909) arrives.
     */
    DialogUtils.LoadingDialog deleteDialog = null;
    public EightGridView actionGrid;
    private DialogUtils.LoadingDialog downloadDialog;
    private boolean downloadCancelled = false;
    /**
     * Per-batch save counters, reset by startDownload and updated through the static accessors
     * below.
     */
    private int downloadTotal = 0;
    private int remainingCount = 0;
    private int failedCount = 0;
    private int successCount = 0;
    /**
     * Photos picked in select mode, unique by equals. Its size is capped at 50 and it is cleared
     * on every mode switch.
     */
    private ArrayList selectedPhotos;
    /**
     * Maps each download url to its photo. It is written on the UI thread and read in
     * onDownloadSucceed, so both sides lock on this activity.
     */
    private HashMap downloadingPhotos;
    /**
     * Snapshot of the selection still waiting to be requested; downloadNext consumes it from the
     * front.
     */
    private ArrayList pendingDownloads;
    private Downloader downloader;
    /**
     * Maps each download url to the file path it is written to. Its size also numbers the file
     * names within one batch.
     */
    private HashMap downloadPaths;
    private PublishBoxForTitle publishBox;
    private ActionSheet actionSheet;

    public QzoneTroopAlbumViewPhotoActivity() {
    }

    /**
     * Order matters: the state comes from the intent before anything else. The photo list reaches
     * this screen as event 5, so events are registered before the load is posted. initData creates
     * displayItems before initUI hands it to the adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        PerfTracer.trace("QunAlbum_click2Activity", "QunAlbum_onCreate");
        super.onCreate(savedInstanceState);
        this.logTag = this.getClass().getName();
        PerfTracer.trace(null, "QunAlbum_state_init");
        this.initState(this.getIntent());
        PerfTracer.trace("QunAlbum_state_init", "QunAlbum_parseIntent");
        this.parseIntent();
        PerfTracer.trace("QunAlbum_parseIntent", "QunAlbum_initUI");
        this.registerEvents();
        this.initData();
        this.initUI();
        PerfTracer.trace("QunAlbum_initUI", "QunAlbum_initData");
        // A state that returns true from isForceRefresh makes the first load skip the cached
        // photos.
        this.loadPhotos(this.state.isForceRefresh());
        this.setFooterState(3);
        // Clears the flag that onHandleMessage sets when the server reports the album missing and
        // that refreshAlbumListIfNeeded reads.
        LocalConfig.putBool("key_qun_need_refresh_album_list_flag", false);
        PerfTracer.trace("QunAlbum_initData", null);
        PerfTracer.trace("QunAlbum_onCreate", null);
    }

    /**
     * Must run before initUI, because initListView passes displayItems to the adapter's
     * constructor.
     */
    private void initData() {
        this.displayItems = new ArrayList();
        this.pictureList = new ArrayList();
        this.photoList = new ArrayList();
        this.albumService = QZoneQunAlbumService.getInstance();
        this.selectedPhotos = new ArrayList();
    }

    public void IOnSetTheme() {
        this.setTheme(2131558756);
    }

    @Override
    public void onResume() {
        PerfTracer.trace(null, "QunAlbum_onResume");
        super.onResume();
        // The viewer opened by onPhotoClick leaves this screen; coming back resumes it, so taps
        // may open photos again.
        this.canClick = true;
        PerfTracer.trace("QunAlbum_onResume", null);
        PerfTracer.trace("click2LoadCompleted", null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the action grid so it does not stay attached while the activity is paused.
        if(this.actionGrid != null && this.actionGrid.isShowing()) {
            this.actionGrid.dismiss();
        }

    }

    /**
     * In the fromMqq case every extra is stored as its String.valueOf text; otherwise extraParams
     * stays null. If copying fails part-way, the entries copied so far are kept. A missing owner
     * uin reads as 0.
     */
    private void parseIntent() {
        Intent intent = this.getIntent();
        if(intent != null) {
            Bundle map = this.getIntent().getExtras();
            if(map != null) {
                this.fromMqq = map.getInt("mqqflag") == 1;
                if(this.fromMqq) {
                    this.extraParams = new HashMap();
                    Set<String> keys = map.keySet();
                    if(keys != null) {
                        try {
                            for(String key : keys) {
                                this.extraParams.put(key, String.valueOf(map.get(key)));
                            }
                        } catch (Exception ex) {
                            QZLog.warn(this.logTag, ex.toString());
                        }
                    }
                }
            }

            this.troopId = intent.getStringExtra("key_qun_id");
            this.albumId = intent.getStringExtra("key_album_id");
            this.albumName = intent.getStringExtra("key_album_name");
            this.albumOwnerUin = intent.getLongExtra("QZoneTroopAlbumListActivity.key_album_uin", 0L);
            this.albumCover = intent.getStringExtra("UploadPhoto.key_album_cover");
        }

    }

    private void registerEvents() {
        // 2 reloads the photo list, 4 updates the album name and description, 5 delivers a loaded
        // list (see onEventUIThread). The observer is removed in onDestroy.
        EventCenter.getInstance().addObserver(this, "QunAlbum", new int[]{2, 4, 5});
    }

    private void unregisterEvents() {
        EventCenter.getInstance().removeObserver(this);
    }

    /**
     * A type of 1 selects the upload-photo state; any other value, or a null intent, selects the
     * normal state.
     */
    public void initState(Intent intent) {
        if(intent != null) {
            int type = intent.getIntExtra("QzoneTroopAblumViewPhotoActivity.KEY_STATE_TYPE_SRC", 0);
            this.state = this.createState(type);
        } else {
            this.state = this.createState(0);
        }

    }

    /**
     * Only 1 is matched; unknown types fall back to the normal state, so this never returns null.
     */
    private State createState(int type) {
        State state;
        switch(type) {
            case 1:
                state = new TroopAblumViewPhotoStateUploadPhoto(this);
                break;
            default:
                state = new TroopAblumViewPhotoStateNormal(this);
        }

        return state;
    }

    private void initUI() {
        this.setContentView(2130904326);
        this.initTitleBar();
        this.initListView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(this.adapter instanceof TroopAlbumPhotoListAdapter && this.listView != null) {
            // The adapter update is posted to the list, so it runs on a later pass of the UI
            // thread and not inside the configuration callback.
            this.listView.post(new ConfigurationChangedRunnable(this, newConfig));
        }

    }

    /**
     * The right button starts disabled; updateRightButtonState enables it once photos or upload
     * rights are known.
     */
    private void initTitleBar() {
        if(this.fromMqq) {
            this.setTitle("群相册");
        }

        this.updateTitle();
        this.leftButton.setText(2131365114);
        this.setRightButtonEnabled(this.getRightButtonTextRes(), new AlbumPhotoClickListener(this), false);
        this.publishBox = new PublishBoxForTitle(this);
        this.publishBox.bindTitleView(this.rightButton);
    }

    private void refreshAlbumListIfNeeded() {
        // The flag is only read here, not cleared; onCreate clears it the next time this screen is
        // created.
        if(LocalConfig.getBool("key_qun_need_refresh_album_list_flag", false)) {
            // Photos were added or removed here: the group's album list is fetched again.
            QZoneQunAlbumService.getInstance().requestAlbumList(null, this.troopId);
        }

    }

    @Override
    protected boolean onBackEvent() {
        this.refreshAlbumListIfNeeded();
        return super.onBackEvent();
    }

    /**
     * In select mode, back ends the selection and the screen stays open. Only in normal mode does
     * the album list get refreshed before leaving.
     */
    @Override
    public boolean onBackClicked() {
        boolean flag = true;
        if(this.mode == 1) {
            this.exitSelectMode();
        } else {
            this.refreshAlbumListIfNeeded();
            flag = super.onBackClicked();
        }

        return flag;
    }

    /**
     * The adapter must exist before the footer is added and before it is set on the list.
     * initLoadMoreState then sets the footer from the cached has-more flag.
     */
    private void initListView() {
        this.listView = (QZonePullToRefreshListView)this.findViewById(2131298563);
        this.listView.setOnRefreshListener(new PullToRefreshListener(this));
        this.listView.setOnScrollListener(new PhotoListScrollListener2(this));
        ViewStub emptyView = (ViewStub)this.findViewById(2131301518);
        // The empty view is a stub, so its tap handler can only be attached once it is inflated.
        if(emptyView != null) {
            emptyView.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    // Tapping the empty page loads the photos again.
                    inflated.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadPhotos(true);
                        }
                    });
                }
            });
            this.listView.setEmptyView(emptyView);
        }

        this.adapter = new TroopAlbumPhotoListAdapter(this, this.displayItems);
        ((TroopAlbumPhotoListAdapter)this.adapter).setOnClickImageViewListener(new PhotoItemClickCallback(this));
        this.setLoadMoreEnabled(true);
        this.initFooterView();
        View loadMoreView = this.getFooterView();
        if(loadMoreView != null) {
            loadMoreView.setBackgroundResource(2130842250);
        }

        this.listView.getRefreshableView().setAdapter(this.adapter);
        this.listView.setSupportPullUp(true);
        this.initLoadMoreState();
    }

    /**
     * toggleFooterView adds the footer here; enterSelectMode and exitSelectMode toggle it again,
     * so those calls must stay paired.
     */
    private void initFooterView() {
        this.footerView = LayoutInflater.from(this).inflate(2130904327, null);
        this.initFooterEntries(this.footerView);
        this.listView.getRefreshableView().toggleFooterView(this.footerView);
    }

    /**
     * Both entries are handled in onClick by view id, where each first checks the stored upload
     * permission.
     */
    private void initFooterEntries(View view) {
        if(view != null) {
            this.uploadEntry = view.findViewById(2131301786);
            this.uploadEntry.setOnClickListener(this);
            this.downloadEntry = view.findViewById(2131301787);
            this.downloadEntry.setOnClickListener(this);
        }

    }

    public void onPhotoClick(View v) {
        // In select mode a tap picks or unpicks the photo (toggleSelection) instead of opening it.
        if(this.mode == 1) {
            this.toggleSelection(v);
            return;
        }
        // canClick is cleared before the checks below and is only set again in onResume.
        if(this.canClick) {
            this.canClick = false;
            if(v.getTag() instanceof TroopAlbumPhotoListAdapter.ImageViewTag) {
                TroopAlbumPhotoListAdapter.ImageViewTag tag = (TroopAlbumPhotoListAdapter.ImageViewTag)v.getTag();
                if(tag != null) {
                    Integer index = tag.index;
                    if(!tag.photo.isFake()) {
                        ArrayList realPhotos = new ArrayList();

                        for(int i = 0; i < this.photoList.size(); ++i) {
                            if(!((QunPhotoCacheData)this.photoList.get(i)).isFake()) {
                                realPhotos.add(this.photoList.get(i));
                            }
                        }

                        // Also refills pictureList with the visible real photos, so it must run
                        // before realIndex is used as an index into that list.
                        List localViews = this.collectVisiblePhotoViews();
                        int firstVisibleIndex = 0;
                        AsyncMarkImageView firstView;
                        if(localViews != null && !localViews.isEmpty() && localViews.get(0) instanceof AsyncMarkImageView) {
                            firstView = (AsyncMarkImageView)localViews.get(0);
                            if(firstView.getTag() instanceof TroopAlbumPhotoListAdapter.ImageViewTag) {
                                firstVisibleIndex = ((TroopAlbumPhotoListAdapter.ImageViewTag)firstView.getTag()).index;
                            }
                        }

                        // index among the visible real photos, skipping the uploading placeholders
                        int fakeCount = this.totalPhotoCount - realPhotos.size();
                        // The two fakeCount terms cancel, so realIndex = index -
                        // firstVisibleIndex. Example: first visible real photo has index 6 and the
                        // tapped one has 9, giving realIndex 3, the fourth picture in pictureList.
                        int visibleOffset = firstVisibleIndex - fakeCount;
                        int realIndex = index.intValue() - fakeCount - visibleOffset;
                        PhotoParam params = new PhotoParam();
                        params.albumOwnerUin = this.albumOwnerUin;
                        params.albumId = this.albumId;
                        params.loadedPhotoCount = this.photoList.size();
                        // The viewer gets the album's full count when known, otherwise the number
                        // of photos loaded so far.
                        params.totalPhotoCount = this.albumPhotoCount == 0?this.photoList.size():this.albumPhotoCount;
                        params.qunId = this.troopId;
                        params.groupCode = this.troopId;
                        params.extra = null;
                        QZoneCameraService.getInstance().showPictureViewerWithParam(this, (ArrayList)this.pictureList, realIndex, params, 0, localViews);
                    } else {
                        this.viewUploadingPhoto(index.intValue());
                    }
                }
            }
        }

    }

    /**
     * Opens the viewer on the uploading placeholders. index is the tapped photo's position in the
     * full list, and firstVisibleIndex is the index of the first placeholder view on screen.
     * Nothing happens without an album id.
     */
    private void viewUploadingPhoto(int index) {
        if(!TextUtils.isEmpty(this.albumId)) {
            List views = this.collectVisibleFakePhotoViews();
            ArrayList fakePhotos = new ArrayList();

            for(int i = 0; i < this.photoList.size(); ++i) {
                if(((QunPhotoCacheData)this.photoList.get(i)).isFake()) {
                    fakePhotos.add(this.photoList.get(i));
                }
            }

            int firstVisibleIndex = 0;
            if(views != null && !views.isEmpty() && views.get(0) instanceof AsyncMarkImageView) {
                AsyncMarkImageView firstView = (AsyncMarkImageView)views.get(0);
                if(firstView.getTag() instanceof TroopAlbumPhotoListAdapter.ImageViewTag) {
                    firstVisibleIndex = ((TroopAlbumPhotoListAdapter.ImageViewTag)firstView.getTag()).index;
                }
            }

            QZoneCameraService.getInstance().showPictureViewerWithList(this, views, index, fakePhotos, firstVisibleIndex);
        }

    }

    /**
     * Bounds in window coordinates; null only for a null view.
     */
    private Rect getViewRect(View item) {
        Rect itemRect = null;
        if(item != null) {
            int[] location = new int[2];
            item.getLocationInWindow(location);
            itemRect = new Rect(location[0], location[1], location[0] + item.getWidth(), location[1] + item.getHeight());
        }

        return itemRect;
    }

    /**
     * Walks the visible rows (child views tagged PhotoViewHolder) and each visible image cell,
     * keeping only real photos. pictureList is cleared and refilled in the same order, so the
     * returned views and pictureList line up by position.
     */
    private List collectVisiblePhotoViews() {
        ArrayList imageList = new ArrayList();
        if(this.listView != null && this.listView.getRefreshableView() != null) {
            if(this.pictureList.size() > 0) {
                this.pictureList.clear();
            }

            int firstVisible = this.listView.getRefreshableView().getFirstVisiblePosition();
            int visibleCount = this.listView.getRefreshableView().getLastVisiblePosition() - firstVisible;

            for(int i = 0; i <= visibleCount; ++i) {
                View item = this.listView.getRefreshableView().getChildAt(i);
                if(item != null && item.getTag() != null && item.getTag() instanceof TroopAlbumPhotoListAdapter.PhotoViewHolder) {
                    TroopAlbumPhotoListAdapter.PhotoViewHolder tag = (TroopAlbumPhotoListAdapter.PhotoViewHolder)item.getTag();

                    for(int c = 0; c < tag.photoViews.length; ++c) {
                        AsyncMarkImageView imageView = tag.photoViews[c];
                        if(imageView != null && imageView.getVisibility() == View.VISIBLE && imageView instanceof AsyncMarkImageView) {
                            TroopAlbumPhotoListAdapter.ImageViewTag tag2 = (TroopAlbumPhotoListAdapter.ImageViewTag)imageView.getTag();
                            if(tag2 != null && tag2.photo != null && !tag2.photo.isFake()) {
                                QunPhotoCacheData data = tag2.photo;
                                this.pictureList.add(data);
                                imageList.add(imageView);
                            }
                        }
                    }
                }
            }
        }

        return imageList;
    }

    /**
     * Returns the visible placeholder views whose top is at or below y. y is the title bar height
     * plus the heights of the visible header children, so cells partly hidden under them are left
     * out.
     */
    private List collectVisibleFakePhotoViews() {
        ArrayList imageList = new ArrayList();
        if(this.listView != null && this.listView.getRefreshableView() != null) {
            int headerCount = this.listView.getRefreshableView().getHeaderViewsCount();
            int y = this.getTitleBarHeight();

            for(int i = 0; i < headerCount; ++i) {
                View child = this.listView.getRefreshableView().getChildAt(i);
                if(child != null && child.getVisibility() == View.VISIBLE) {
                    y += child.getHeight();
                }
            }

            int firstVisible = this.listView.getRefreshableView().getFirstVisiblePosition();
            int visibleCount = this.listView.getRefreshableView().getLastVisiblePosition() - firstVisible;

            for(int i = 0; i <= visibleCount; ++i) {
                View item = this.listView.getRefreshableView().getChildAt(i);
                if(item != null && item.getTag() != null && item.getTag() instanceof TroopAlbumPhotoListAdapter.PhotoViewHolder) {
                    TroopAlbumPhotoListAdapter.PhotoViewHolder tag = (TroopAlbumPhotoListAdapter.PhotoViewHolder)item.getTag();

                    for(int c = 0; c < tag.photoViews.length; ++c) {
                        AsyncMarkImageView imageView = tag.photoViews[c];
                        if(imageView != null && imageView.getVisibility() == View.VISIBLE && imageView instanceof AsyncMarkImageView) {
                            TroopAlbumPhotoListAdapter.ImageViewTag tag2 = (TroopAlbumPhotoListAdapter.ImageViewTag)imageView.getTag();
                            if(tag2 != null && tag2.photo != null && tag2.photo.isFake()) {
                                Rect rect = this.getViewRect(imageView);
                                if(rect.top >= y) {
                                    imageList.add(imageView);
                                }
                            }
                        }
                    }
                }
            }
        }

        return imageList;
    }

    // Splits the photos into rows of PHOTOS_PER_ROW, starting a new row whenever the upload day changes.
    private List groupPhotosByRow(List photoList) {
        // Each photo gets index = its list position, and timevisible marks the first photo of each
        // day. Example with 4 per row and days A,A,A,A,A,B: rows [p0..p3], [p4,-,-,-], [p5,-,-,-].
        // Null or empty input returns null and leaves totalPhotoCount unchanged.
        if(photoList != null && photoList.size() != 0) {
            ArrayList result = new ArrayList();
            this.totalPhotoCount = photoList.size();
            QunPhotoCacheData[] row = new QunPhotoCacheData[PHOTOS_PER_ROW];
            int rowIndex = 0;
            int size = photoList.size();

            for(int i = 0; i < size; ++i) {
                QunPhotoCacheData photo = (QunPhotoCacheData)photoList.get(i);
                if(photo != null) {
                    photo.index = i;
                    photo.timevisible = false;
                }

                if(i == 0) {
                    if(photo != null) {
                        photo.timevisible = true;
                    }

                    row[rowIndex] = photo;
                    ++rowIndex;
                } else {
                    // A full row is pushed before the photo is placed. If the day also changes
                    // here, the fresh empty row is skipped by the row[0] check below, so no blank
                    // row is added.
                    if(rowIndex % PHOTOS_PER_ROW == 0) {
                        result.add(row);
                        row = new QunPhotoCacheData[PHOTOS_PER_ROW];
                        rowIndex = 0;
                    }

                    if(this.isDifferentDayFromPrevious(photoList, i)) {
                        if(photo != null) {
                            photo.timevisible = true;
                        }

                        if(row != null && row[0] != null) {
                            result.add(row);
                        }

                        row = new QunPhotoCacheData[PHOTOS_PER_ROW];
                        row[0] = photo;
                        rowIndex = 1;
                    } else {
                        row[rowIndex] = photo;
                        ++rowIndex;
                    }
                }
            }

            // The last row, full or partial, is always added, because the first photo always lands
            // in it.
            if(row != null) {
                result.add(row);
            }

            return result;
        } else {
            return null;
        }
    }

    /**
     * uploadtime is in seconds and is scaled to milliseconds for DateUtil. Callers pass index >=
     * 1, so index - 1 is valid.
     */
    private boolean isDifferentDayFromPrevious(List photoList, int index) {
        QunPhotoCacheData photo = (QunPhotoCacheData)photoList.get(index);
        QunPhotoCacheData lastPhoto = (QunPhotoCacheData)photoList.get(index - 1);
        return !DateUtil.isSameDay(photo.uploadtime * 1000L, lastPhoto.uploadtime * 1000L);
    }

    /**
     * A request needs both ids, or the extras from a fromMqq launch. Otherwise the screen logs and
     * closes, since it has nothing to load.
     */
    @Override
    public void doRefresh2() {
        super.doRefresh2();
        if(this.albumService != null) {
            if(!TextUtils.isEmpty(this.troopId) && !TextUtils.isEmpty(this.albumId) || this.extraParams != null) {
                this.albumService.requestPhotoList(this.getHandler(), this.troopId, this.albumId, this.extraParams);
            } else {
                QZLog.warn("QZLog", this.logTag + " doRefresh, mTroopId: " + this.troopId + "\t mAlbumId: " + this.albumId);
                this.finish();
            }
        }

    }

    /**
     * No request is sent once the stored has-more flag is false. When nothing is stored,
     * hasMoreFor defaults to true.
     */
    @Override
    public void doGetMore2() {
        super.doGetMore2();
        if(this.albumService != null) {
            if(this.hasMoreFor(this.albumOwnerUin, this.albumId, this.troopId)) {
                this.albumService.requestPhotoListForViewer(this.getHandler(), this.troopId, this.albumId, false, this.extraParams);
            }

        }
    }

    /**
     * Any reply reporting a missing album sets the album-list refresh flag before the per-message
     * handling. Refresh and load-more results are only applied when reqType shows that kind of
     * request is pending.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        QZoneResult result = QZoneResult.fromMessage(msg);
        if(result != null && result.getReturnCode() == ProtocolRetCodeConst.ALBUM_NOT_EXIST) {
            LocalConfig.putBool("key_qun_need_refresh_album_list_flag", true);
        }

        switch(msg.what) {
            case 999909:
                if(this.deleteDialog != null && this.deleteDialog.isShowing()) {
                    this.deleteDialog.dismiss();
                }

                if(result != null) {
                    boolean succeed = result.getSucceed();
                    // The reply body is read as a list of lloc ids and narrows the selection
                    // through retainSelectedPhotos.
                    List body = (List)result.getData();
                    if(succeed) {
                        this.showToast(2131365333);
                    } else {
                        this.showToast(2131365334);
                    }

                    this.retainSelectedPhotos(body);
                }
                break;
            case 999993:
                this.hideProgress();
                this.onRefreshComplete();
                if(this.reqType == 1) {
                    this.onRefreshResult(result);
                }
                break;
            case 999994:
                if(this.reqType == 2) {
                    this.onLoadMoreResult(result);
                }
                break;
            default:
                // For other messages only failures are shown, using the server's message text.
                if(result != null && !result.getSucceed()) {
                    this.showToast(result.getMessage());
                }
        }

    }

    /**
     * Keeps the selected photos whose lloc appears in ids, in the order of ids. Null or empty ids
     * clear the selection.
     */
    private void retainSelectedPhotos(List ids) {
        ArrayList temp = null;
        if(ids != null && ids.size() != 0) {
            temp = new ArrayList();

            for(int it = 0; it < ids.size(); ++it) {
                String lloc = (String)ids.get(it);

                for(int i = 0; i < this.selectedPhotos.size(); ++i) {
                    if(lloc.equals(((QunPhotoCacheData)this.selectedPhotos.get(i)).lloc)) {
                        temp.add((QunPhotoCacheData)this.selectedPhotos.get(i));
                        break;
                    }
                }
            }

            this.selectedPhotos.clear();
            this.selectedPhotos.addAll(temp);
        } else {
            this.selectedPhotos.clear();
        }

    }

    /**
     * In normal mode the button is usable when the user has operation mask 9 for this album or at
     * least one real photo exists. In select mode it is always enabled.
     */
    private void updateRightButtonState() {
        if(this.mode == 0) {
            if(this.rightButton != null) {
                boolean hasRealPhoto = this.hasRealPhotos();
                if(!QunMemberInfoManger.hasOperationMask(LoginData.getInstance().getUin(), this.troopId, this.albumId, 9) && !hasRealPhoto) {
                    this.rightButton.setEnabled(false);
                } else {
                    this.rightButton.setEnabled(true);
                }
            }
        } else {
            this.rightButton.setEnabled(true);
        }

    }

    /**
     * A null result or a failure shows the empty view. A missing album closes the screen after
     * refreshing the album list. On success, the has-more flag is stored and picks footer state 5
     * (more) or 4 (none). updateLoadMoreState then checks the footer against the photos currently
     * held.
     */
    private void onRefreshResult(QZoneResult result) {
        this.hideLoading();
        if(result == null) {
            this.showEmptyView();
            this.setEmptyText(2131365486);
            this.updateRightButtonState();
            QZLog.info("QZLog", this.logTag + "\t result is null");
        } else {
            QZLog.info("QZLog", this.logTag + "\t " + result.getSucceed());
            if(!result.getSucceed()) {
                if(result.getReturnCode() == ProtocolRetCodeConst.ALBUM_NOT_EXIST) {
                    ToastUtil.show(result.getMessage());
                    this.refreshAlbumListIfNeeded();
                    this.finish();
                    return;
                }

                this.showEmptyView();
                this.setEmptyText(2131365486);
                this.listView.refreshFailed(this.getString(2131365129), result.getMessage());
                this.setFooterState(this.footerState);
            } else {
                // A total of 0 means the album is empty, so the empty view is shown even though
                // the request succeeded.
                if(result.getTotal() == 0L) {
                    this.showEmptyView();
                    this.setEmptyText(2131365303);
                    this.showEmptyView();
                }

                this.listView.onRefreshSuccess(this.getString(2131365128));
                boolean hasMore = result.hasMore();
                this.saveHasMore(hasMore, this.albumOwnerUin, this.albumId, this.troopId);
                if(hasMore) {
                    this.setFooterState(5);
                } else {
                    this.setFooterState(4);
                }
            }

            this.onLoadCompleted(result.getSucceed());
            this.updateLoadMoreState();
        }
    }

    /**
     * Same handling as onRefreshResult, but without the empty view or toast. A null result is only
     * logged, and onLoadCompleted is not called for it.
     */
    private void onLoadMoreResult(QZoneResult result) {
        this.hideLoading();
        if(result == null) {
            QZLog.info("QZLog", this.logTag + "\t result is null");
        } else {
            QZLog.info("QZLog", this.logTag + "\t " + result.getSucceed());
            if(!result.getSucceed()) {
                if(result.getReturnCode() == ProtocolRetCodeConst.ALBUM_NOT_EXIST) {
                    this.refreshAlbumListIfNeeded();
                    this.finish();
                    return;
                }

                this.listView.refreshFailed(this.getString(2131365129), result.getMessage());
                this.setFooterState(this.footerState);
            } else {
                this.listView.onRefreshSuccess(this.getString(2131365128));
                boolean hasMore = result.hasMore();
                this.saveHasMore(hasMore, this.albumOwnerUin, this.albumId, this.troopId);
                if(hasMore) {
                    this.setFooterState(5);
                } else {
                    this.setFooterState(4);
                }
            }

            this.onLoadCompleted(result.getSucceed());
        }
    }

    /**
     * Returns at once. The load runs on the shared "RealTime_HandlerThread", and its list comes
     * back to this screen as event 5.
     */
    private void loadPhotos(boolean forceRefresh) {
        QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").post(new LoadPhotosRunnable(this, forceRefresh));
    }

    /**
     * Replaces both lists with the new data. In select mode, photos no longer present (by equals)
     * are dropped from the selection. The title is only reset in normal mode, because in select
     * mode it shows the selection count. An empty result ends select mode and shows the empty
     * view.
     */
    private void onPhotoListLoaded(List list, boolean hasMore) {
        this.displayItems.clear();
        this.photoList.clear();
        if(list != null) {
            this.photoList.addAll(list);
            List tempList = this.groupPhotosByRow((List)this.photoList);
            if(tempList != null) {
                this.displayItems.addAll(tempList);
            }

            if(this.mode == 1) {
                ArrayList removed = new ArrayList();

                for(int i = 0; i < this.selectedPhotos.size(); ++i) {
                    QunPhotoCacheData data = (QunPhotoCacheData)this.selectedPhotos.get(i);
                    if(!this.photoList.contains(data)) {
                        removed.add(data);
                    }
                }

                this.selectedPhotos.removeAll(removed);
                this.onSelectionChanged();
            }

            if(this.adapter != null) {
                ((TroopAlbumPhotoListAdapter)this.adapter).setPhotos(this.displayItems);
            }

            // Refreshes name, count, description and owner from the album cache. onPhotoClick and
            // the title use these values.
            this.updateAlbumInfo();
            if(this.mode != 1) {
                this.setTitle(this.albumName);
            }
        }

        this.updateRightButtonState();
        if(this.adapter.getCount() <= 0) {
            if(this.mode == 1) {
                this.exitSelectMode();
            }

            this.showEmptyView();
            this.setEmptyText(2131365303);
            this.showEmptyView();
        }

        if(hasMore) {
            this.stopRefreshing();
        }

    }

    /**
     * Does nothing while a previously shown sheet is still showing. Mode 1 adds its first button
     * only with operation mask 9 and its second only when real photos exist, so it may hold just
     * the cancel button.
     */
    public void showActionSheet(int mode) {
        if(this.actionSheet == null || !this.actionSheet.isShowing()) {
            ActionSheet actionSheet = ActionSheet.create(this);
            if(mode == 0) {
                actionSheet.addButtonRes(2131365306, 1);
                actionSheet.addButtonRes(2131365307, 1);
                actionSheet.addCancelButton(2131365736);
                actionSheet.setOnButtonClickListener(new PhotoSheetItemListener(this, actionSheet));
            } else if(mode == 1) {
                if(QunMemberInfoManger.hasOperationMask(LoginData.getInstance().getUin(), this.troopId, this.albumId, 9)) {
                    actionSheet.addButtonRes(2131365310, 1);
                }

                if(this.hasRealPhotos()) {
                    actionSheet.addButtonRes(2131365311, 1);
                }

                actionSheet.addCancelButton(2131365736);
                actionSheet.setOnButtonClickListener(new ManageSheetItemListener(this, actionSheet));
            }

            actionSheet.show();
            this.actionSheet = actionSheet;
        }

    }

    /**
     * Needs a usable camera and the group id, album id and album name; otherwise nothing starts.
     * Mapping: index 4 gives modPic 4 with label "qunGetPhotoList", 1 gives modPic 2 with the same
     * label, and any other value gives modPic 0 with label "2". onClick passes 1 from the upload
     * entry and 4 from the download entry.
     */
    public void startUploadPhoto(int index) {
        if(QZoneCameraService.isCameraUsable(this)) {
            Intent intent2 = null;
            if(!TextUtils.isEmpty(this.troopId) && !TextUtils.isEmpty(this.albumId) && !TextUtils.isEmpty(this.albumName)) {
                int modPic = 4;
                String lable = "2";
                if(index == 4) {
                    lable = "qunGetPhotoList";
                } else if(index == 1) {
                    modPic = 2;
                    lable = "qunGetPhotoList";
                } else {
                    modPic = 0;
                }

                intent2 = IntentFactory.createUploadPhotoIntent(this, modPic, this.troopId, this.troopName, this.albumId, this.albumName, this.albumCover, lable);
                intent2.putExtra("IsBack", true);
            }

            if(intent2 != null) {
                intent2.putExtra("photoactivity_key_type", index);
                this.startActivity(intent2);
            }

        }
    }

    public void stopRefreshing() {
        if(this.listView != null) {
            this.listView.setRefreshing(false);
        }

    }

    /**
     * Stops at the first photo that is not a placeholder; an empty list gives false.
     */
    private boolean hasRealPhotos() {
        for(int i = 0; i < this.photoList.size(); ++i) {
            if(!((QunPhotoCacheData)this.photoList.get(i)).isFake()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this finishing activity.
        this.unregisterEvents();
    }

    public void onDownloadCanceled(String urlKey) {
        QZLog.warn("QZLog", "troop album download canceled");
    }

    /**
     * Only the url is logged here; RefreshRunnable4 does the follow-up on the UI thread.
     */
    public void onDownloadFailed(String urlKey, DownloadResult result) {
        QZLog.e("QZLog", "troop album download failed,url:" + urlKey);
        this.runOnUiThread(new RefreshRunnable4(this));
    }

    /**
     * The photo is looked up under the same lock downloadNext uses when storing it. It can be null
     * if the url was never queued. Further handling moves to the UI thread.
     */
    public void onDownloadSucceed(String urlKey, DownloadResult result) {
        QZLog.info("qun photo download", "success");
        QunPhotoCacheData data;
        synchronized(this) {
            data = (QunPhotoCacheData)this.downloadingPhotos.get(urlKey);
        }
        this.runOnUiThread(new PhotoLoadedRunnable(this, data, urlKey));
    }

    public void onDownloadProgress(String urlKey, long total, float percent) {
    }

    /**
     * Built in three parts: the saved count (only when above 0), the save directory, then the
     * failed count, which is always shown. Example: 3 saved and 1 failed gives the saved sentence
     * with 3, the directory, and the failed sentence with 1.
     */
    private void showDownloadResultDialog() {
        String msg = "";
        if(this.successCount > 0) {
            msg = msg + String.format(this.getResources().getString(2131365340), new Object[]{Integer.valueOf(this.successCount)}) + "，";
        }

        msg = msg + this.getSaveDir() + "目录下，";
        msg = msg + String.format(this.getResources().getString(2131365341), new Object[]{Integer.valueOf(this.failedCount)});
        DialogUtil.createCustomDialog(this, 232).setMessage(msg).setNegativeButton(2131365338, new DismissOnlyClickListener(this)).show();
    }

    /**
     * A footer in state 4 becomes 3 when the photos do not fill the screen. Example with capacity
     * 20: 15 photos switch it. With exactly 20 photos it switches only if the visible row count
     * has a fraction above 0.3, so 5.5 rows switch and 5.2 do not.
     */
    private void updateLoadMoreState() {
        if(this.adapter != null) {
            int screenCapacity = ((TroopAlbumPhotoListAdapter)this.adapter).getVisibleItemCount();
            if(this.photoList.size() < screenCapacity) {
                if(this.getFooterState() == 4) {
                    this.setFooterState(3);
                }
            } else if(this.photoList.size() == screenCapacity) {
                double screenRows = ((TroopAlbumPhotoListAdapter)this.adapter).getVisibleRowCount();
                if(screenRows - (double)((int)screenRows) > 0.3D && this.getFooterState() == 4) {
                    this.setFooterState(3);
                }
            }
        }

    }

    private String buildHasMoreKey(long uin, String albumId, String troopId) {
        // Joins prefix, album id, owner uin and group id with "_" between the last three. Example:
        // album "a", uin 5, group "t" gives "KEY_QUNPHOTO_LIST_HASMOREa_5_t".
        return "KEY_QUNPHOTO_LIST_HASMORE" + albumId + "_" + uin + "_" + troopId;
    }

    /**
     * Written to both layers: memory keyed by uin alone, persistent storage keyed by all three
     * values.
     */
    public void saveHasMore(boolean hasMore, long uin, String albumId, String troopId) {
        this.hasMoreCache.put(Long.valueOf(uin), Boolean.valueOf(hasMore));
        LocalConfig.putBool(this.buildHasMoreKey(uin, albumId, troopId), hasMore);
    }

    /**
     * Memory wins over the stored value. With neither present the answer is true, so a first
     * get-more is always attempted.
     */
    public boolean hasMoreFor(long uin, String albumId, String troopId) {
        Boolean hasMoreForUser = (Boolean)this.hasMoreCache.get(Long.valueOf(uin));
        return hasMoreForUser == null?LocalConfig.getBool(this.buildHasMoreKey(uin, albumId, troopId), true):hasMoreForUser.booleanValue();
    }

    /**
     * Only when the service already holds photos for this album is the footer set from the stored
     * flag; otherwise it keeps the state set in onCreate.
     */
    private void initLoadMoreState() {
        if(this.albumService != null && this.albumService.getPhotoCount(this.albumId) > 0) {
            if(this.hasMoreFor(this.albumOwnerUin, this.albumId, this.troopId)) {
                this.setFooterState(5);
            } else {
                this.setFooterState(4);
            }
        }

    }

    /**
     * Needs both ids and a cached album. Otherwise the fields keep the values from the intent or
     * from earlier events.
     */
    private void updateAlbumInfo() {
        if(this.albumService != null && !TextUtils.isEmpty(this.albumId) && !TextUtils.isEmpty(this.troopId)) {
            QunAlbumCacheData data = this.albumService.getAlbum(this.troopId, this.albumId);
            if(data != null) {
                this.albumName = data.albumname;
                this.albumPhotoCount = data.albumnum;
                this.albumDesc = data.albumdesc;
                this.albumOwnerUin = data.owneruin;
            }
        }

    }

    /**
     * The mode check keeps repeated calls from toggling the footer back on. API 14+ removes it
     * with toggleFooterView; older versions hide it. The selection is cleared and placeholders are
     * removed from the grid, because only real photos can be picked. The three action buttons stay
     * disabled until onSelectionChanged sees a selection.
     */
    public void enterSelectMode() {
        if(this.mode != 1) {
            if(PlatformUtil.version() >= 14) {
                this.listView.getRefreshableView().toggleFooterView(this.footerView);
            } else {
                ViewUtils.setVisible(this.footerView, false);
            }
        }

        this.mode = 1;
        this.selectedPhotos.clear();
        this.updateTitle();
        if(this.leftButton != null) {
            this.leftButton.setVisibility(View.GONE);
        }

        if(this.rightButton != null) {
            this.rightButton.setText(this.getRightButtonTextRes());
            this.updateRightButtonState();
        }

        this.showRealPhotosOnly();
        if(this.bottomBar == null) {
            // Built lazily on the first entry; updateListLayout then reserves bottomBarHeight
            // under the list.
            this.initBottomBar();
        }

        if(this.shareButton != null) {
            this.shareButton.setEnabled(false);
        }

        if(this.deleteButton != null) {
            this.deleteButton.setEnabled(false);
        }

        if(this.saveButton != null) {
            this.saveButton.setEnabled(false);
        }

        this.bottomBar.setVisibility(View.VISIBLE);
        this.updateListLayout();
    }

    /**
     * Mirrors enterSelectMode: the footer comes back only when leaving mode 1. The full list,
     * placeholders included, is grouped again. If photoList is empty, groupPhotosByRow returns
     * null and displayItems keeps its previous rows.
     */
    private void exitSelectMode() {
        if(this.mode != 0) {
            if(PlatformUtil.version() >= 14) {
                this.listView.getRefreshableView().toggleFooterView(this.footerView);
            } else {
                ViewUtils.setVisible(this.footerView, true);
            }
        }

        this.mode = 0;
        this.updateTitle();
        if(this.leftButton != null) {
            this.leftButton.setVisibility(View.VISIBLE);
        }

        if(this.rightButton != null) {
            this.rightButton.setText(this.getRightButtonTextRes());
            this.updateRightButtonState();
        }

        if(this.bottomBar != null) {
            this.bottomBar.setVisibility(View.GONE);
            this.updateListLayout();
        }

        if(this.selectedPhotos != null && this.selectedPhotos.size() > 0) {
            this.selectedPhotos.clear();
        }

        List tempList = this.groupPhotosByRow((List)this.photoList);
        if(tempList != null) {
            this.displayItems = tempList;
        }

        if(this.adapter != null) {
            ((TroopAlbumPhotoListAdapter)this.adapter).setPhotos(this.displayItems);
        }

    }

    private void updateTitle() {
        switch(this.mode) {
            case 1:
                this.setTitle(2131365323);
                break;
            default:
                this.setTitle(this.albumName);
        }

    }

    /**
     * The title shows the count once a photo is picked. Share needs operation mask 7 and delete
     * needs mask 10; save only needs a non-empty selection.
     */
    private void onSelectionChanged() {
        boolean hasSelection = true;
        int count = this.selectedPhotos.size();
        if(count > 0) {
            this.setTitle(String.format(this.getResources().getString(2131365321), new Object[]{Integer.valueOf(count)}));
        } else {
            this.setTitle(this.getString(2131365323));
        }

        hasSelection = count > 0;
        if(this.shareButton != null) {
            if(!QunMemberInfoManger.hasOperationMask(LoginData.getInstance().getUin(), this.troopId, this.albumId, 7)) {
                this.shareButton.setEnabled(false);
            } else {
                this.shareButton.setEnabled(hasSelection);
            }
        }

        if(this.deleteButton != null) {
            if(!QunMemberInfoManger.hasOperationMask(LoginData.getInstance().getUin(), this.troopId, this.albumId, 10)) {
                this.deleteButton.setEnabled(false);
            } else {
                this.deleteButton.setEnabled(hasSelection);
            }
        }

        if(this.saveButton != null) {
            this.saveButton.setEnabled(hasSelection);
        }

    }

    /**
     * The right button's label follows the mode, so both mode switches reset its text from here.
     */
    private int getRightButtonTextRes() {
        int res;
        switch(this.mode) {
            case 1:
                res = 2131365736;
                break;
            default:
                res = 2131365309;
        }

        return res;
    }

    /**
     * Matches by QunPhotoCacheData.equals through List.contains.
     */
    public boolean isSelected(QunPhotoCacheData data) {
        return this.selectedPhotos.contains(data);
    }

    /**
     * Once 50 photos are picked, a toast with that limit is shown and the caller adds nothing.
     */
    private boolean canSelectMore() {
        boolean canSelect = false;
        if(this.selectedPhotos.size() >= 50) {
            this.showToast(String.format(this.getString(2131365110), new Object[]{Integer.valueOf(50)}));
        } else {
            canSelect = true;
        }

        return canSelect;
    }

    /**
     * Rejects null, a full selection and a photo already picked; onSelectionChanged runs only when
     * something was added.
     */
    private boolean selectPhoto(QunPhotoCacheData data) {
        boolean success = false;
        if(data != null && this.canSelectMore() && !this.selectedPhotos.contains(data)) {
            success = this.selectedPhotos.add(data);
            if(success) {
                this.onSelectionChanged();
            }
        }

        return success;
    }

    private boolean unselectPhoto(QunPhotoCacheData data) {
        boolean success = this.selectedPhotos.remove(data);
        if(success) {
            this.onSelectionChanged();
        }

        return success;
    }

    private void clearSelection() {
        // Removing the list from itself empties it.
        this.selectedPhotos.removeAll(this.selectedPhotos);
        this.onSelectionChanged();
        if(this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }

    }

    /**
     * Flips the tapped photo's selection and redraws the grid so the change shows.
     */
    private void toggleSelection(View v) {
        if(v != null) {
            Object tag = v.getTag();
            if(tag != null && tag instanceof TroopAlbumPhotoListAdapter.ImageViewTag) {
                QunPhotoCacheData data = ((TroopAlbumPhotoListAdapter.ImageViewTag)tag).photo;
                if(data != null) {
                    if(this.isSelected(data)) {
                        this.unselectPhoto(data);
                    } else {
                        this.selectPhoto(data);
                    }

                    if(this.adapter != null) {
                        this.adapter.notifyDataSetChanged();
                    }
                }
            }
        }

    }

    /**
     * The bar's views come from the content layout. All three buttons start disabled.
     */
    private void initBottomBar() {
        this.bottomBarHeight = this.getResources().getDimensionPixelSize(2131494054);
        this.bottomBar = (LinearLayout)this.findViewById(2131301784);
        this.shareButton = (TextView)this.findViewById(2131301785);
        this.shareButton.setOnClickListener(this);
        this.deleteButton = (TextView)this.findViewById(2131301524);
        this.deleteButton.setOnClickListener(this);
        this.saveButton = (TextView)this.findViewById(2131301523);
        this.saveButton.setOnClickListener(this);
        this.shareButton.setEnabled(false);
        this.deleteButton.setEnabled(false);
        this.saveButton.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // Every click is recorded before dispatch by view id: save, delete, share, then the two
        // footer entries.
        RDMEtraMsgCollector.getInstance().addClickAction("QzoneTroopAlbumViewPhotoActivity", v);
        if(v != null) {
            switch(v.getId()) {
                case 2131301523:
                    this.downloadSelectedPhotos();
                    break;
                case 2131301524:
                    this.confirmDelete();
                    break;
                case 2131301785:
                    this.forwardSelectedPhotos();
                    break;
                case 2131301786:
                    // The upload permission is stored per user and group and defaults to -1. Only
                    // 0 blocks: a non-cancelable dialog with a single button is shown and the
                    // click is reported. Any other value starts the upload flow with type 1.
                    int priority1 = LocalConfig.getInt(LoginData.getInstance().getUin() + "__qzone_pic_permission__" + this.troopId, -1, LoginData.getInstance().getUin());
                    if(priority1 == 0) {
                        QQCustomDialog mgr1 = new QQCustomDialog(this, 2131558902);
                        mgr1.setContentView(2130903216);
                        mgr1.setTitle(this.getString(2131363508));
                        mgr1.setMessage(this.getString(2131363510));
                        mgr1.setNegativeButton(this.getString(2131363511), new UploadPermissionCancelListener(this));
                        mgr1.setCanceledOnTouchOutside(false);
                        mgr1.setCancelable(false);
                        mgr1.show();
                        QZoneClickReport.ReportInfo mgrRe1 = new QZoneClickReport.ReportInfo();
                        mgrRe1.toUin = LoginData.getInstance().getUin();
                        mgrRe1.actionType = "40";
                        mgrRe1.subactionType = "1";
                        ClickReport.report(mgrRe1);
                    } else {
                        this.startUploadPhoto(1);
                    }

                    return;
                case 2131301787:
                    // Same permission check as the upload entry, but it starts the flow with type
                    // 4.
                    int priority = LocalConfig.getInt(LoginData.getInstance().getUin() + "__qzone_pic_permission__" + this.troopId, -1, LoginData.getInstance().getUin());
                    if(priority == 0) {
                        QQCustomDialog mgr = new QQCustomDialog(this, 2131558902);
                        mgr.setContentView(2130903216);
                        mgr.setTitle(this.getString(2131363508));
                        mgr.setMessage(this.getString(2131363510));
                        mgr.setNegativeButton(this.getString(2131363511), new DismissOnlyClickListener2(this));
                        mgr.setCanceledOnTouchOutside(false);
                        mgr.setCancelable(false);
                        mgr.show();
                        QZoneClickReport.ReportInfo mgrRe = new QZoneClickReport.ReportInfo();
                        mgrRe.toUin = LoginData.getInstance().getUin();
                        mgrRe.actionType = "40";
                        mgrRe.subactionType = "1";
                        ClickReport.report(mgrRe);
                    } else {
                        this.startUploadPhoto(4);
                    }

                    return;
                default:
                    break;
            }
        }

    }

    /**
     * Does nothing without a selection. Otherwise it asks for confirmation, showing the count; the
     * actual deletion starts from the dialog's listener.
     */
    private void confirmDelete() {
        int count = this.selectedPhotos.size();
        if(count > 0) {
            String message = String.format(this.getResources().getString(2131365330), new Object[]{Integer.valueOf(count)});
            DialogUtil.createCustomDialog(this, 230).setTitle(this.getString(2131365328)).setMessage(message).setPositiveButton(this.getString(2131365331), new DismissThenHandleIClickListener(this)).setNegativeButton(this.getString(2131365332), new DismissDialogClickListener3(this)).show();
        }

    }

    /**
     * Without a network only a toast is shown. Otherwise a non-cancelable dialog stays up until
     * the 999909 reply dismisses it. The lloc ids are sent in selection order.
     */
    private void deleteSelectedPhotos() {
        if(!this.isNetworkAvailable()) {
            ToastUtil.show(2131365401);
        } else {
            if(this.deleteDialog == null) {
                this.deleteDialog = DialogUtils.createLoadingDialog(this);
                this.deleteDialog.setCancelable(false);
            }

            this.deleteDialog.show();
            ArrayList lloc = new ArrayList();

            for(int i = 0; i < this.selectedPhotos.size(); ++i) {
                QunPhotoCacheData photo = (QunPhotoCacheData)this.selectedPhotos.get(i);
                lloc.add(photo.lloc);
            }

            QZoneWriteOperationService.getInstance().deleteQunPhotos(this.getHandler(), this.troopId, this.albumId, lloc);
        }

    }

    private boolean isSdCardAvailable() {
        return CacheManager.isSdCardMounted();
    }

    /**
     * Checks run in order: storage, any network, then Wi-Fi. On a non-Wi-Fi connection a
     * confirmation dialog is shown and its listeners decide what follows; on Wi-Fi the save starts
     * at once.
     */
    private void downloadSelectedPhotos() {
        if(!this.isSdCardAvailable()) {
            this.showToast("SD卡不存在，无法下载。");
        } else if(!NetworkUtils.isNetworkAvailable(this)) {
            this.showToast("无网络连接，无法下载。");
        } else if(!NetworkUtils.isWifiConnected(this)) {
            DialogUtil.createCustomDialog(this, 230).setTitle(this.getString(2131365336)).setMessage(this.getString(2131365342)).setPositiveButton(this.getString(2131365343), new NetworkWarningConfirmListener(this)).setNegativeButton(this.getString(2131365344), new NetworkWarningCancelListener(this)).show();
        } else {
            this.startDownload();
        }

    }

    /**
     * Resets every per-batch counter and map. The pending queue is a shallow copy of the
     * selection, so later selection changes do not alter the queue. The progress dialog is created
     * once, and cancelling it goes to DialogCancelListener. If fewer than three photos are queued,
     * the extra downloadNext calls only log a warning.
     */
    public void startDownload() {
        if(this.downloader == null) {
            this.downloader = DownloaderManager.getInstance().getCommonDownloader();
        }

        this.downloadingPhotos = new HashMap();
        this.pendingDownloads = (ArrayList)this.selectedPhotos.clone();
        this.downloadCancelled = false;
        this.downloadTotal = this.selectedPhotos.size();
        this.remainingCount = this.downloadTotal;
        this.failedCount = 0;
        this.successCount = 0;
        this.downloadPaths = new HashMap();
        if(this.downloadDialog == null) {
            this.downloadDialog = DialogUtils.createLoadingDialog(this);
            this.downloadDialog.setTitle(2131365337);
            this.downloadDialog.setCancelable(true);
            this.downloadDialog.setOnCancelListener(new DialogCancelListener(this));
            this.downloadDialog.show();
        } else {
            this.downloadDialog.show();
        }

        for(int i = 0; i < PARALLEL_DOWNLOADS; ++i) {
            this.downloadNext();
        }

        int[] downloadDetail = new int[]{4, 23};
        ClickReport.report(422, "getActiveFeeds", downloadDetail);
    }

    /**
     * Takes the first queued photo and uses its big url, or its original url when the big one is
     * empty. It is stored under the lock before the request is sent, so onDownloadSucceed can find
     * it. Example: the third photo of a batch gets "_2_" in its name, since two paths were already
     * recorded.
     */
    private void downloadNext() {
        if(this.pendingDownloads != null && this.pendingDownloads.size() != 0) {
            QunPhotoCacheData photo = (QunPhotoCacheData)this.pendingDownloads.get(0);
            String urlKey = photo.picItem.bigUrl.url;
            if(StringUtil.isEmpty(urlKey)) {
                urlKey = photo.picItem.originUrl.url;
            }

            synchronized(this) {
                this.downloadingPhotos.put(urlKey, photo);
            }
            this.pendingDownloads.remove(0);
            // The current millisecond time and the position in this batch keep names apart when
            // several photos come from the same album.
            String path = this.getSaveDir() + System.currentTimeMillis() + "_" + this.downloadPaths.size() + "_" + SecurityUtil.encrypt(photo.albumid) + ".jpg";
            this.downloadPaths.put(urlKey, path);
            DownloadRequest request = new DownloadRequest(urlKey, new String[]{path}, false, this);
            this.downloader.doDownload(request, false);
        } else {
            QZLog.warn(this.logTag, "no pictures are waiting for download");
        }

    }

    /**
     * The cancelled flag is set at once; clearing the rest of the batch state happens on the UI
     * thread.
     */
    private void cancelDownload() {
        this.downloadCancelled = true;
        this.runOnUiThread(new ClearDownloadStateRunnable(this));
    }

    /**
     * One fixed directory, used both for the file paths and in the text of the result dialog.
     */
    private String getSaveDir() {
        return AppConstants.PHOTO_SAVE_PATH;
    }

    // Accessors used by the listeners and runnables of this screen (title button, dialogs, and the
    // per-photo save callbacks).
    public static int getMode(QzoneTroopAlbumViewPhotoActivity activity) {
        return activity.mode;
    }

    public static void callSwitchToNormalMode(QzoneTroopAlbumViewPhotoActivity activity) {
        activity.exitSelectMode();
    }

    public static TroopAlbumPhotoListAdapter getPhotoListAdapter(QzoneTroopAlbumViewPhotoActivity activity) {
        // Null when the list adapter is of another type.
        return activity.adapter instanceof TroopAlbumPhotoListAdapter ? (TroopAlbumPhotoListAdapter)activity.adapter : null;
    }

    public static BaseAdapter getAdapter(QzoneTroopAlbumViewPhotoActivity activity) {
        return activity.adapter;
    }

    public static BaseAdapter getListAdapter(QzoneTroopAlbumViewPhotoActivity activity) {
        return activity.adapter;
    }

    public static void callDeleteSelectedPhotos(QzoneTroopAlbumViewPhotoActivity activity) {
        activity.deleteSelectedPhotos();
    }

    public static void callCancelDownload(QzoneTroopAlbumViewPhotoActivity activity) {
        activity.cancelDownload();
    }

    /** A photo that failed to save is taken out of the selection. */
    public static void callRemoveSelectedPhoto(QzoneTroopAlbumViewPhotoActivity activity, QunPhotoCacheData data) {
        activity.unselectPhoto(data);
    }

    public boolean isPhotoSelected(QunPhotoCacheData data) {
        return this.selectedPhotos != null && this.selectedPhotos.contains(data);
    }

    public static int getRemaining(QzoneTroopAlbumViewPhotoActivity activity) {
        return activity.remainingCount;
    }

    public static int setRemaining(QzoneTroopAlbumViewPhotoActivity activity, int count) {
        // Returns the value just stored.
        activity.remainingCount = count;
        return count;
    }

    public static int subtractRemaining(QzoneTroopAlbumViewPhotoActivity activity, int count) {
        // Returns the remaining count after subtracting, so a caller can test it for 0 in one
        // step.
        activity.remainingCount -= count;
        return activity.remainingCount;
    }

    public static int addFailed(QzoneTroopAlbumViewPhotoActivity activity, int count) {
        // Returns the running totals after adding; showDownloadResultDialog reads both.
        activity.failedCount += count;
        return activity.failedCount;
    }

    public static int addDownloaded(QzoneTroopAlbumViewPhotoActivity activity, int count) {
        activity.successCount += count;
        return activity.successCount;
    }

    public static int getDownloadedCount(QzoneTroopAlbumViewPhotoActivity activity) {
        return activity.successCount;
    }

    /** The local path each photo is saved to, by its download url. */
    public static HashMap getDownloadedPaths(QzoneTroopAlbumViewPhotoActivity activity) {
        return activity.downloadPaths;
    }

    public static boolean isDownloadCancelled(QzoneTroopAlbumViewPhotoActivity activity) {
        // Set only by cancelDownload and reset by startDownload.
        return activity.downloadCancelled;
    }

    public static DialogUtils.LoadingDialog getLoadingDialog(QzoneTroopAlbumViewPhotoActivity activity) {
        return activity.downloadDialog;
    }

    public static void callShowSaveHintDialog(QzoneTroopAlbumViewPhotoActivity activity) {
        // Same dialog as showDownloadResult below.
        activity.showDownloadResultDialog();
    }

    public static String getDefaultPath(QzoneTroopAlbumViewPhotoActivity activity) {
        return activity.getSaveDir();
    }

    public static void callStartNextDownload(QzoneTroopAlbumViewPhotoActivity activity) {
        activity.downloadNext();
    }

    /** Unselects every photo (after a batch action on them finished). */
    public static void callClearSelection(QzoneTroopAlbumViewPhotoActivity activity) {
        activity.clearSelection();
    }

    /** Drops the photos still waiting to be saved. */
    public static void clearPendingDownloads(QzoneTroopAlbumViewPhotoActivity activity) {
        if(activity.pendingDownloads != null) {
            activity.pendingDownloads.clear();
        }
    }

    /** Closes the save progress dialog if it is showing. */
    public static void dismissDownloadDialog(QzoneTroopAlbumViewPhotoActivity activity) {
        if(activity.downloadDialog != null && activity.downloadDialog.isShowing()) {
            activity.downloadDialog.dismiss();
        }
    }

    /** Shows how many photos were saved and how many failed. */
    public static void showDownloadResult(QzoneTroopAlbumViewPhotoActivity activity) {
        activity.showDownloadResultDialog();
    }

    /**
     * Each selected photo becomes a NetImageInfo built from its small url, original url and album
     * id. The result returns as REQUEST_CODE_PICK, which ends select mode in onActivityResult.
     */
    private void forwardSelectedPhotos() {
        if(this.selectedPhotos != null && this.selectedPhotos.size() > 0) {
            ArrayList imgs = new ArrayList();

            for(int i = 0; i < this.selectedPhotos.size(); ++i) {
                QunPhotoCacheData data = (QunPhotoCacheData)this.selectedPhotos.get(i);
                PictureItem item = data.picItem;
                String orgUrlKey = item.originUrl.url;
                String smallUrlKey = item.smallUrl.url;
                NetImageInfo img = new NetImageInfo(smallUrlKey, orgUrlKey, data.albumid);
                imgs.add(img);
            }

            Intent intent = IntentFactory.createReshipPhotoUploadIntent(this, 7, this.troopId, imgs, false, null);
            this.startActivityForResult(intent, REQUEST_CODE_PICK);
        }

    }

    private void updateListLayout() {
        // New parameters on each call keep the list below the title view (rule 3 is
        // RelativeLayout.BELOW). The bottom margin matches the bar while it is visible; if the bar
        // was never built, the margin stays 0.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(3, 2131297738);
        if(this.bottomBar != null) {
            if(this.bottomBar.getVisibility() == View.VISIBLE) {
                params.setMargins(0, 0, 0, this.bottomBarHeight);
            } else {
                params.setMargins(0, 0, 0, 0);
            }
        }

        this.listView.setLayoutParams(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored entirely, including the base class handling. An edit
        // result with edit_type "deleteAlbum" closes this screen, because its album is gone.
        if(resultCode != Activity.RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
            if(requestCode == REQUEST_CODE_PICK) {
                this.exitSelectMode();
            } else if(requestCode == REQUEST_CODE_EDIT && data != null && "deleteAlbum".equals(data.getStringExtra("edit_type"))) {
                this.finish();
            }

        }
    }

    /**
     * Groups only the real photos, which also sets totalPhotoCount to the real count. The grouping
     * is computed twice: once for the null check and once to add.
     */
    private void showRealPhotosOnly() {
        if(this.displayItems != null && this.displayItems.size() > 0) {
            this.displayItems.clear();
        }

        ArrayList tempPhotos = new ArrayList();

        for(int i = 0; i < this.photoList.size(); ++i) {
            if(!((QunPhotoCacheData)this.photoList.get(i)).isFake()) {
                tempPhotos.add((QunPhotoCacheData)this.photoList.get(i));
            }
        }

        if(this.groupPhotosByRow(tempPhotos) != null) {
            this.displayItems.addAll(this.groupPhotosByRow(tempPhotos));
        }

        if(this.adapter != null) {
            ((TroopAlbumPhotoListAdapter)this.adapter).setPhotos(this.displayItems);
        }

    }

    @Override
    public boolean IIsWrapContent() {
        return false;
    }

    @Override
    public void onEventAsyncThread(Event event) {
    }

    @Override
    public void onEventUIThread(Event event) {
        // Handles only events from the "QunAlbum" source, whose params are an Object[] holding the
        // payload.
        if("QunAlbum".equals(event.source.getName())) {
            Object[] param = (Object[])((Object[])event.params);
            switch(event.what) {
                case 2:
                    // A normal launch reacts only to its own group and album (param[0], param[1]).
                    // A fromMqq launch accepts any event 2 and takes its ids and name from the
                    // Album in param[2].
                    if(!this.fromMqq && (!this.troopId.equals((String)param[0]) || !this.albumId.equals((String)param[1]))) {
                        return;
                    }

                    QZLog.info(this.logTag, "receive onPhotoListDataChange notify, mTroopId: " + this.troopId + "\t mAlbumId:" + this.albumId);
                    if(this.fromMqq) {
                        Object album = param[2];
                        if(album != null && album instanceof Album) {
                            Album albumData = (Album)album;
                            this.troopId = albumData.qunid;
                            this.albumId = albumData.albumid;
                            String albumName = albumData.name;
                            String albumDesc = albumData.desc;
                            if(!TextUtils.isEmpty(albumName)) {
                                this.albumName = albumData.name;
                            }

                            if(albumDesc != null) {
                                this.albumDesc = albumData.desc;
                            }

                            this.setTitle(this.albumName);
                        }
                    }

                    this.loadPhotos(false);
                    break;
                case 3:
                default:
                    break;
                case 4:
                    // Applied only when the Album matches this screen's group and album. The name
                    // is replaced only when non-empty, and the description whenever it is
                    // non-null.
                    Object album1 = param[0];
                    if(album1 != null && album1 instanceof Album) {
                        Album albumData1 = (Album)album1;
                        String troopId = albumData1.qunid;
                        String albumId = albumData1.albumid;
                        if(!TextUtils.equals(this.troopId, troopId) || !TextUtils.equals(this.albumId, albumId)) {
                            return;
                        }

                        String albumName1 = albumData1.name;
                        String albumDesc1 = albumData1.desc;
                        if(!TextUtils.isEmpty(albumName1)) {
                            this.albumName = albumData1.name;
                        }

                        if(albumDesc1 != null) {
                            this.albumDesc = albumData1.desc;
                        }

                        this.setTitle(this.albumName);
                    }
                    break;
                case 5:
                    // param[0] must be the photo list. param[1] is an optional Boolean has-more
                    // flag that defaults to false.
                    if(param[0] != null && param[0] instanceof List) {
                        boolean hasMore = false;
                        if(param[1] != null && param[1] instanceof Boolean) {
                            hasMore = ((Boolean)param[1]).booleanValue();
                        }

                        this.onPhotoListLoaded((List)param[0], hasMore);
                    }
                    break;
            }
        }

    }

/**
 * Base for the screen's launch states; createState picks the subclass from the intent type. Each
 * state holds the activity it belongs to, and onCreate asks it whether the first load must bypass
 * the cache.
 */
public abstract static class State
{
  protected QzoneTroopAlbumViewPhotoActivity activity;

  public State(QzoneTroopAlbumViewPhotoActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Default answer for every state that does not override it.
   */
  public boolean canLeave()
  {
    return true;
  }

  /** Whether the first load skips the cached photos; a state that needs fresh photos says so. */
  public boolean isForceRefresh()
  {
    return false;
  }
}
}
