/*
 * Shows the signed-in account's photo albums and returns a chosen album, or a selection of photos,
 * to whichever screen opened it. The list is rebuilt from the album service's cache by
 * loadAlbumList. Pull-to-refresh and paging send requests through the same service, and the
 * replies arrive in handleMessage, which reloads the cache. In select mode the screen keeps
 * selectedImages and the per-album tallies in albumSelectCounts, and the bottom bar, the thumbnail
 * grid and the list margin are redrawn after each change to them. Static helpers give the separate
 * listener and handler classes access to private state. readIntentExtras must run before the views
 * are built, because the mode, the limits and the preselected photos decide which views exist.
 */
package com.syteria.album.ui.activity;

import NS_MOBILE_OPERATION.PicInfo;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.album.business.QZoneAlbumService;
import com.syteria.album.business.QZoneAlbumUtil;
import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.CustomListViewActivity;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.config.BaseConfig;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.common.AlbumHandlerThread;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;
import com.syteria.util.image.NetImageInfo;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.mobileqq.activity.photo.AlbumListActivity;
import com.tencent.mobileqq.utils.AlbumUtil;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.widget.GridView;

import cooperation.qzone.model.BaseBusinessAlbumInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mqq.app.MobileQQ;

import unnamed.ConfirmClickListener;
import unnamed.RefreshHandler;
import unnamed.UploadConfirmListener;
import unnamed.UploadCancelListener;
import unnamed.NewAlbumCancelListener;
import unnamed.NewAlbumConfirmListener;
import unnamed.ResultHandler;
import unnamed.NewAlbumClickListener;
import unnamed.PullRefreshListener;
import unnamed.AlbumItemClickListener;
import unnamed.AlbumScrollListener;
import unnamed.EmptyViewInflateListener;
import unnamed.SelectedItemClickListener;
import unnamed.SelectedCountClickListener;
import unnamed.SaveImagesTask;
import unnamed.ShareSuccessDialogListener;
import android.app.Activity;

/**
 * Extends the pull-to-refresh list base class, which supplies listView, adapter, reqType,
 * footerState, the left and right title buttons, and the refresh and get-more entry points
 * overridden below.
 */
public class QZonePersonalAlbumSelectActivity extends CustomListViewActivity {
    private static final String SEND_ALBUM_URL_ACTION = "send_album_url_to_device";
    private static final String RECEIVE_SHARE_SUCCESS_ACTION = "receive_share_alum_success";
    private static final String KEY_HAS_MORE = "KEY_ALBUMLIST_HASMORE";
    /**
     * Request code used when an album's photo list is opened by startAlbumSelection.
     * onActivityResult matches it to read back the photos chosen there.
     */
    private static final int REQUEST_SELECT_ALBUM = 24;
    private static final int REQUEST_PICK_ALBUM = 25;
    /**
     * Singleton taken in initResourcesAndService; it is both the cache that loadAlbumList reads
     * and the sender of refresh and paging requests.
     */
    private QZoneAlbumService albumService;

    /**
     * The adapter is built around this same list object, so loadAlbumList clears and refills it in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    private List<BusinessAlbumInfo> albumList;

    private String refer;
    /**
     * Album to open automatically once loadAlbumList meets it; startAlbumSelection clears it so a
     * later reload does not open it again.
     */
    private String jumpAlbumId;
    /**
     * 0 is the normal mode (isNormalMode) and 1 the selection mode (isSelectModeSingle);
     * onActivityResult also passes the photo list result straight back when it is 2.
     */
    private int enterModel = 0;
    private boolean showQzoneAlbum;
    /**
     * An album with this id is left out of the list by loadAlbumList.
     */
    private String albumId;

    /**
     * A value of zero or below means no limit in canAddMoreImages; it is read from the intent only
     * in selection mode.
     */
    public int maxSelectCount = -1;

    private HorizontalScrollView selectedScrollView;
    private TextView selectedCountText;
    private GridView selectedGridView;
    private SelectedPhotoGridAdapter selectedPhotoAdapter;

    /**
     * Current photo selection, kept in order and free of repeats by addSelectedImages; the
     * thumbnail adapter is given this same list, so changes here must be followed by
     * updateSelectedGrid.
     */
    public ArrayList<NetImageInfo> selectedImages = new ArrayList<NetImageInfo>();
    private RelativeLayout selectedLayout;
    /**
     * Bottom margin given to the list while the selection bar is visible; it stays 0 when
     * resources are unavailable.
     */
    private int thumbWidth;

    /**
     * Album id mapped to the number of selected photos from that album. It is rebuilt from
     * selectedImages by rebuildAlbumCounts, adjusted one step at a time by updateAlbumSelectCount
     * and read by getAlbumSelectCount; entries at zero are removed rather than kept.
     */
    private HashMap<String, Integer> albumSelectCounts = new HashMap<String, Integer>();

    /**
     * Photo infos passed in by the caller, keyed by big image URL; fillPhotoInfos removes the keys
     * of selected photos from this map, so it shrinks as selections are submitted.
     */
    private HashMap<String, PicInfo> photoInfos;

    /**
     * Receives message 0 from updateSelectedGrid, 200 ms after the thumbnail grid is resized.
     */
    private Handler refreshHandler = new RefreshHandler(this);

    private final Handler resultHandler = new ResultHandler(this);

    /**
     * Photos already chosen outside this screen: the caller's path count minus its photo-info
     * count. It counts toward maxSelectCount and is included in the count text.
     */
    private int externalPhotoCount;
    /**
     * Created and registered only when refer is "from_device_lightapp"; onDestroy unregisters it
     * under the same test.
     */
    private ShareSuccessReceiver shareReceiver;

    public boolean reship;
    protected Dialog loadingDialog;
    protected TextView loadingText;
    private ProgressDialog progressDialog;

    /**
     * When set in selection mode, the photo list's result is handed back unchanged instead of
     * being merged into selectedImages.
     */
    public boolean needDownloadImage = false;

    /**
     * Per-account cache of the paging flag, mirrored in LocalConfig by setHasMore so it outlasts
     * this screen.
     */
    private ConcurrentHashMap<Long, Boolean> hasMoreMap = new ConcurrentHashMap();

    private String title;

    /**
     * When set, loadAlbumList opens the first album of type 10 directly and this screen finishes.
     */
    private boolean selectVideoOnly;

    /** The text and progress bar of the empty view, set when the view is inflated. */
    private TextView emptyTextView;
    private ProgressBar emptyProgressBar;

    // ---- what the list, scroll, dialog and empty-view listeners ask of this screen ----------------

    public void refreshAlbumList() {
        tryRefresh();
    }

    /**
     * Asks the base class for the next page; it ends in doGetMore2, which sends nothing when the
     * account has no more albums.
     */
    public static void callLoadMore(QZonePersonalAlbumSelectActivity activity) {
        activity.tryGetMore();
    }

    /** Scrolled near the end of the list: the next page is asked for. */
    public static void callLoadRefresh(QZonePersonalAlbumSelectActivity activity) {
        activity.tryGetMore();
    }

    /** The confirm button: the selection goes back to the caller (or on to the publisher). */
    public static void callSubmitSelection(QZonePersonalAlbumSelectActivity activity) {
        activity.submitSelection();
    }

    public static void submitSelectionAltOf(QZonePersonalAlbumSelectActivity activity) {
        activity.submitSelection();
    }

    /**
     * Also asks for the next page through tryGetMore, exactly as callLoadMore does.
     */
    public static void finishSelectFromOuter(QZonePersonalAlbumSelectActivity activity) {
        activity.tryGetMore();
    }

    /** The pull header's "last updated" time (none given: the list's own time). */
    public static void callSetLongIds(QZonePersonalAlbumSelectActivity activity, long... times) {
        activity.setLastUpdateTime(times);
    }

    /**
     * Same as callSetLongIds; the times go to the base class unchanged.
     */
    public static void processSelectedIds(QZonePersonalAlbumSelectActivity activity, long... times) {
        activity.setLastUpdateTime(times);
    }

    /**
     * Ends the pull-to-refresh state through the base class's onRefreshComplete; the activity
     * stays open.
     */
    public static void finishActivityFromOuter(QZonePersonalAlbumSelectActivity activity) {
        activity.onRefreshComplete();
    }

    /**
     * This accessor and the next two return the same base-class listView field.
     */
    public static QZonePullToRefreshListView getRefreshListView(QZonePersonalAlbumSelectActivity activity) {
        return activity.listView;
    }

    public static QZonePullToRefreshListView getRefreshListViewOf(QZonePersonalAlbumSelectActivity activity) {
        return activity.listView;
    }

    public static QZonePullToRefreshListView getRefreshListViewAlt(QZonePersonalAlbumSelectActivity activity) {
        return activity.listView;
    }

    /** The inner list of the pull-to-refresh view. */
    public static ListView getRefreshList(QZonePersonalAlbumSelectActivity activity) {
        return activity.listView.getListView();
    }

    /**
     * Lets the listeners branch on the entry mode without reaching into private state.
     */
    public static int getEnterModel(QZonePersonalAlbumSelectActivity activity) {
        return activity.enterModel;
    }

    public static int getExternalPhotoCount(QZonePersonalAlbumSelectActivity activity) {
        return activity.externalPhotoCount;
    }

    public static String getRefer(QZonePersonalAlbumSelectActivity activity) {
        return activity.refer;
    }

    public static boolean isShowQzoneAlbum(QZonePersonalAlbumSelectActivity activity) {
        return activity.showQzoneAlbum;
    }

    public static boolean isNormalModeOf(QZonePersonalAlbumSelectActivity activity) {
        return activity.isNormalMode();
    }

    public static boolean isSelectMode(QZonePersonalAlbumSelectActivity activity) {
        return activity.isSelectModeSingle();
    }

    public static boolean isVideoOnlyOf(QZonePersonalAlbumSelectActivity activity) {
        return activity.isVideoOnly();
    }

    public static ProgressDialog getProgressDialog(QZonePersonalAlbumSelectActivity activity) {
        return activity.progressDialog;
    }

    public static void setProgressDialog(QZonePersonalAlbumSelectActivity activity, ProgressDialog dialog) {
        activity.progressDialog = dialog;
    }

    public static Handler getResultHandler(QZonePersonalAlbumSelectActivity activity) {
        return activity.resultHandler;
    }

    public static GridView getSelectedGridView(QZonePersonalAlbumSelectActivity activity) {
        return activity.selectedGridView;
    }

    public static HorizontalScrollView getSelectedScrollView(QZonePersonalAlbumSelectActivity activity) {
        return activity.selectedScrollView;
    }

    /**
     * This accessor and the next one both return the empty view's text, which stays null until the
     * view stub has been inflated.
     */
    public static TextView getTitleView(QZonePersonalAlbumSelectActivity activity) {
        return activity.emptyTextView;
    }

    public static TextView getTitleText(QZonePersonalAlbumSelectActivity activity) {
        return activity.emptyTextView;
    }

    public static void setTitleView(QZonePersonalAlbumSelectActivity activity, TextView view) {
        activity.emptyTextView = view;
    }

    public static void setProgressBar(QZonePersonalAlbumSelectActivity activity, ProgressBar bar) {
        activity.emptyProgressBar = bar;
    }

    /** The empty view's text. */
    public static void showMessageResId(QZonePersonalAlbumSelectActivity activity, int resId) {
        // Before the empty view is inflated the text view is null, and the message is dropped
        // rather than kept for later.
        if (activity.emptyTextView != null) {
            activity.emptyTextView.setText(resId);
        }
    }

    public static void showMessageResIdOf(QZonePersonalAlbumSelectActivity activity, int resId) {
        showMessageResId(activity, resId);
    }

    /** The albums are read again from the cache. */
    public static void refreshAlbumsOf(QZonePersonalAlbumSelectActivity activity) {
        activity.loadAlbumList();
    }

    public static void refreshAlbumsAltOf(QZonePersonalAlbumSelectActivity activity) {
        activity.loadAlbumList();
    }

    /**
     * Redraws the count text only; the grid and the list margin are left as they are.
     */
    public static void updateSelectedBarOf(QZonePersonalAlbumSelectActivity activity) {
        activity.updateSelectedCountText();
    }

    public static void openAlbumListPage(QZonePersonalAlbumSelectActivity activity) {
        activity.openAlbumList();
    }

    public static boolean removeSelectedImageOf(QZonePersonalAlbumSelectActivity activity, NetImageInfo image) {
        return activity.removeSelectedImage(image);
    }

    /** An album picked in normal mode goes back to the caller. */
    public static void returnAlbumSelection(QZonePersonalAlbumSelectActivity activity, BusinessAlbumInfo album) {
        activity.handlePickedAlbum(album);
    }

    /** An album picked for the device light app: ask before sharing it. */
    public static void showConfirmDialog(QZonePersonalAlbumSelectActivity activity, BusinessAlbumInfo album) {
        activity.showNewAlbumDialog(album);
    }

    public QZonePersonalAlbumSelectActivity()
    {
        // Touches MobileQQ when class verification is enabled
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    /**
     * Order matters. The extras set the mode, limits and selection. The service and resources must
     * exist before loadAlbumList. The selection bar built in initContentView decides the list
     * margin, which updateListLayoutParams applies last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Must come first, because isSelectModeSingle and showQzoneAlbum decide which buttons and
        // bars initContentView creates.
        readIntentExtras();

        initResourcesAndService();
        initContentView();

        // Fills the list from the cache alone, before any network reply. It may finish this screen
        // at once in video-only mode, or open jumpAlbumId.
        loadAlbumList();

        // Runs after initContentView so that selectedLayout, if present, already has its final
        // visibility.
        updateListLayoutParams();

        // Leaves the pull header idle instead of starting a refresh.
        listView.setRefreshing(false);
        setFooterState(3);

        // A share success broadcast is expected only when the screen was opened from the device
        // light app.
        if ("from_device_lightapp".equals(this.refer))
        {
            this.shareReceiver = new ShareSuccessReceiver();
            IntentFilter localIntentFilter = new IntentFilter();
            localIntentFilter.addAction("receive_share_alum_success");
            // The permission argument means only senders holding that permission can deliver this
            // broadcast.
            registerReceiver(this.shareReceiver, localIntentFilter, "com.qidian.permission", null);
        }
    }

    /**
     * Copies the launch extras into fields. With no intent every field keeps its default, which is
     * normal mode with no limit and no selection.
     */
    private void readIntentExtras()
    {
        Intent intent = getIntent();
        if (intent != null)
        {
            this.showQzoneAlbum = intent.getBooleanExtra("PhotoConst.IS_SHOW_QZONE_ALBUM", false);
            this.photoInfos = ((HashMap)intent.getSerializableExtra("PhotoConst.PHOTO_INFOS"));
            ArrayList localArrayList = intent.getStringArrayListExtra("PhotoConst.PHOTO_PATHS");
            // Paths include photos that already have infos, so those are subtracted. For example,
            // 5 paths and 2 infos give 3 external photos, and 5 paths with no infos give 5.
            if (localArrayList != null)
                this.externalPhotoCount = (localArrayList.size() - (this.photoInfos == null ? 0 : this.photoInfos.size()));
            this.title = intent.getStringExtra("key_title");
            this.enterModel = intent.getIntExtra("key_personal_album_enter_model", 0);
            this.selectVideoOnly = intent.getBooleanExtra("key_personal_album_is_select_video", false);
            this.reship = intent.getBooleanExtra("reship", false);
            this.refer = intent.getStringExtra("refer");
            this.albumId = intent.getStringExtra("key_album_id");
            this.jumpAlbumId = intent.getStringExtra("key_jump_album_id");
            // Limits, the download flag and preselected images apply only in selection mode.
            if (isSelectModeSingle())
            {
                this.maxSelectCount = intent.getIntExtra("_input_max", -1);
                this.needDownloadImage = intent.getBooleanExtra("key_multiple_model_need_download_img", false);
                // With the album view shown, the second maximum extra replaces _input_max, and a
                // missing value becomes -1, meaning no limit.
                if (this.showQzoneAlbum)
                    this.maxSelectCount = intent.getIntExtra("PhotoConst.MAXUM_SELECTED_NUM", -1);
                // Preselected images go through addSelectedImages, so they are de-duplicated and
                // cut off at the limit.
                ArrayList localArrayList1 = ParcelableWrapper.getArrayListFromIntent(intent, "_input_images");
                if ((localArrayList1 != null) && (localArrayList1.size() > 0))
                    addSelectedImages(localArrayList1);
                // With nothing preselected, this first call may seed selectedImages from
                // photoInfos before tallying per-album counts.
                rebuildAlbumCounts(true);
            }
        }
    }

    /**
     * Opens the photo list for one album, expecting a result under REQUEST_SELECT_ALBUM. Null is
     * ignored.
     */
    private void startAlbumSelection(BusinessAlbumInfo paramBusinessAlbumInfo)
    {
        if (paramBusinessAlbumInfo != null)
        {
            // A new BusinessAlbumInfo receives the album's fields, so the owner uin set below goes
            // on the copy sent to the photo list, not on the object shown in the list.
            BusinessAlbumInfo localBusinessAlbumInfo = new BusinessAlbumInfo(paramBusinessAlbumInfo.albumId);
            localBusinessAlbumInfo.copyFrom((BaseBusinessAlbumInfo) paramBusinessAlbumInfo);
            localBusinessAlbumInfo.ownerUin = LoginData.getInstance().getUin();
            Intent intent = IntentFactory.createPersonalPhotoListIntent(this, localBusinessAlbumInfo, this.enterModel);
            startActivityForResult(intent, REQUEST_SELECT_ALBUM);
            // Cleared so that the automatic jump fires only once, even though loadAlbumList runs
            // again after each network reply.
            this.jumpAlbumId = null;
        }
    }

    /**
     * Must run before loadAlbumList and initListView, which use albumService and albumList.
     */
    private void initResourcesAndService()
    {
        Resources localResources = getResources();
        if (localResources != null)
            this.thumbWidth = localResources.getDimensionPixelSize(2131232330);
        this.albumService = QZoneAlbumService.getInstance();
        // The list created here is the one handed to the adapter in initListView.
        this.albumList = new ArrayList();
    }

    /**
     * Sets the layout, then the title buttons, then the selection bar, then the list; initListView
     * comes last so the adapter sees albumList after everything else is in place.
     */
    private void initContentView()
    {
        setContentView(2130904986);
        if (this.leftButton != null)
        {
            // In album-view mode the left button becomes the confirm action through
            // ConfirmClickListener; otherwise only its label changes.
            if (this.showQzoneAlbum)
            {
                this.leftButton.setText(2131564453);
                this.leftButton.setOnClickListener(new ConfirmClickListener(this));
            }
            else
                this.leftButton.setText(2131564109);
        }
        if (!TextUtils.isEmpty(this.title))
            setTitle(this.title);
        // The caller can hide the new-album button with key_can_new_album; when the extra is
        // missing the button is allowed.
        boolean canNewAlbum = true;
        Intent intent = getIntent();
        if (intent != null)
            canNewAlbum = intent.getBooleanExtra("key_can_new_album", true);
        // The new-album button appears only in normal mode, and only if the base class provided a
        // right button.
        if ((isNormalMode()) && (canNewAlbum) && (this.rightButton != null))
        {
            this.rightButton.setText(2131564166);
            this.rightButton.setVisibility(View.VISIBLE);
            this.rightButton.setOnClickListener(new NewAlbumClickListener(this));
        }
        // Outside selection mode selectedLayout, selectedGridView and selectedCountText stay null;
        // updateListLayoutParams tests selectedLayout for this case.
        if (isSelectModeSingle())
            initSelectedBar();
        initListView();
    }

    /**
     * Sends the current selection back to AlbumListActivity on this screen's own intent, so all
     * the original extras travel with it, then finishes this screen.
     */
    private void openAlbumList()
    {
        Intent intent = getIntent();
        ArrayList localArrayList1 = new ArrayList();
        // A copy of the selection is passed on, so fillPhotoInfos works on a snapshot.
        if (this.selectedImages.size() > 0)
        {
            localArrayList1 = new ArrayList();
            localArrayList1.addAll(this.selectedImages);
        }
        // The caller's path list is reused, and an empty list is used when it is missing;
        // fillPhotoInfos then adds the selected URLs and removes the deselected ones.
        ArrayList localArrayList2 = intent.getStringArrayListExtra("PhotoConst.PHOTO_PATHS");
        if (localArrayList2 == null)
            localArrayList2 = new ArrayList();
        HashMap localHashMap = new HashMap();
        // This call also removes the selected URLs from photoInfos, so photoInfos is changed even
        // though this screen then closes.
        fillPhotoInfos(localArrayList1, localArrayList2, localHashMap);
        intent.putExtra("PhotoConst.PHOTO_INFOS", localHashMap);
        intent.putStringArrayListExtra("PhotoConst.PHOTO_PATHS", localArrayList2);
        // Writes back the quality type already on the intent, or 0 when it is missing, so the
        // extra is always present for the next screen.
        intent.putExtra("PhotoConst.CURRENT_QUALITY_TYPE", intent.getIntExtra("PhotoConst.CURRENT_QUALITY_TYPE", 0));
        intent.putExtra("PhotoConst.IS_SHOW_QZONE_ALBUM", true);
        intent.putExtra("PhotoConst.QZONE_ALBUM_NUM", intent.getLongExtra("PhotoConst.QZONE_ALBUM_NUM", 0L));
        intent.putExtra("peak.myUin", LoginData.getInstance().getUin());
        // The application context is used for the target class only; startActivity is still called
        // on this activity.
        intent.setClass(BaseApplication.getContext(), AlbumListActivity.class);
        intent.addFlags(603979776);
        // This screen finishes after starting the album list, and the animation is applied after
        // the finish call.
        startActivity(intent);
        finish();
        AlbumUtil.applyAnimation(this, true, false);
    }

    /**
     * Connects the pull, click and scroll listeners before the adapter and footer are added; the
     * listener classes work through the static helpers above.
     */
    private void initListView()
    {
        listView = ((QZonePullToRefreshListView)findViewById(2131367710));
        listView.setOnRefreshListener(new PullRefreshListener(this));
        listView.getListView().setOnItemClickListener(new AlbumItemClickListener(this));
        listView.setOnScrollListener(new AlbumScrollListener(this));
        // The stub becomes the list's empty view; its inflate listener records the text and
        // progress views through setTitleView and setProgressBar.
        ViewStub localViewStub = (ViewStub)findViewById(2131370274);
        if (localViewStub != null)
        {
            localViewStub.setOnInflateListener(new EmptyViewInflateListener(this));
            listView.setEmptyView(localViewStub);
        }
        // The adapter receives albumList itself, which loadAlbumList later clears and refills.
        adapter = new QZonePersonalAlbumSelectAdapter(this, this.albumList);
        // The footer is created before setAdapter, so it is in place when the list first lays out.
        createFooter(true);
        listView.getListView().setAdapter(adapter);
        listView.setSupportPullUp(true);
        updateLoadMoreState();
    }

    /**
     * Rebuilds albumList from the account's cached albums, applying the video-only and exclusion
     * filters, then tells the adapter. A null cache leaves the list empty.
     */
    private void loadAlbumList()
    {
        // The list is cleared first, so each call reflects only the current cache and never adds
        // to the previous contents.
        this.albumList.clear();

        ArrayList<AlbumCacheData> cacheDatas = this.albumService.loadAlbums(LoginData.getInstance().getUin());
        if (cacheDatas != null)
            for (int i = 0; i < cacheDatas.size(); i++)
            {
                AlbumCacheData localAlbumCacheData = cacheDatas.get(i);
                if (localAlbumCacheData == null)
                    continue;
                BusinessAlbumInfo localBusinessAlbumInfo = BusinessAlbumInfo.fromCacheData(localAlbumCacheData);
                // In video-only mode only albums of type 10 count. The first one found is opened
                // and this screen finishes, so the rest of the cache is not read.
                if (isVideoOnly())
                {
                    if (localBusinessAlbumInfo.albumType != 10)
                        continue;
                    this.albumList.add(localBusinessAlbumInfo);
                    startAlbumSelection(localBusinessAlbumInfo);
                    finish();
                    break;
                }
                // Types 21, 10 and 101, and the album whose id equals albumId, are never listed in
                // normal browsing.
                if ((localBusinessAlbumInfo.albumType == 21) || (localBusinessAlbumInfo.albumType == 10) || (localBusinessAlbumInfo.albumType == 101) || ((!TextUtils.isEmpty(this.albumId)) && (this.albumId.equals(localBusinessAlbumInfo.albumId))))
                    continue;
                this.albumList.add(localBusinessAlbumInfo);
                // An album matching jumpAlbumId is listed and also opened, and the loop goes on so
                // the rest of the list still fills.
                if ((TextUtils.isEmpty(this.jumpAlbumId)) || (!this.jumpAlbumId.equals(localBusinessAlbumInfo.albumId)))
                    continue;
                startAlbumSelection(localBusinessAlbumInfo);
            }

        // Called even when the cache was null, so an emptied list is redrawn.
        notifyAdapterChanged(this.adapter);
    }

    /**
     * The request's reply reaches handleMessage on the base class's handler, where
     * handleAlbumResult reloads the cache.
     */
    @Override
    public void doRefresh2()
    {
        super.doRefresh2();
        this.albumService.requestAlbumPhotos(LoginData.getInstance().getUin(), getHandler(), 2);
    }

    /**
     * Paging depends on the stored flag. Once a reply sets hasMore to false for this account,
     * further get-more calls send nothing until a refresh reply sets it again.
     */
    @Override
    public void doGetMore2()
    {
        super.doGetMore2();
        // Uses the same uin for the flag check and for the request.
        if ((this.albumService != null) && (hasMore(LoginData.getInstance().getUin())))
            this.albumService.requestAlbumInfo(LoginData.getInstance().getUin(), getHandler(), 2);
    }

    /**
     * Wires the bottom selection bar. It is shown at once only when images were preselected;
     * external photos alone do not show it here.
     */
    private void initSelectedBar()
    {
        this.selectedLayout = ((RelativeLayout)findViewById(2131369030));
        // Only a visible bar is added to the list margin by updateListLayoutParams, which runs
        // later in onCreate.
        if ((this.selectedImages.size() > 0) && (this.selectedLayout.getVisibility() != View.VISIBLE))
            this.selectedLayout.setVisibility(View.VISIBLE);
        this.selectedScrollView = ((HorizontalScrollView)findViewById(2131363396));
        this.selectedCountText = ((TextView)findViewById(2131370280));

        updateSelectedCountText();
        // The thumbnail grid exists only outside album-view mode; updateSelectedGrid tests the
        // same flag, so the null grid is never touched.
        if (!this.showQzoneAlbum)
        {
            this.selectedGridView = ((GridView)findViewById(2131370306));
            this.selectedPhotoAdapter = new SelectedPhotoGridAdapter(this.selectedImages, this);
            this.selectedGridView.setAdapter(this.selectedPhotoAdapter);
            updateSelectedGrid(true);
            this.selectedGridView.setOnItemClickListener(new SelectedItemClickListener(this));
        }
        // The count text is clickable in both modes.
        this.selectedCountText.setOnClickListener(new SelectedCountClickListener(this));
    }

    /**
     * Collects the big URLs of the selected images and hands them to SaveImagesTask on the album
     * handler thread, after showing the loading dialog.
     */
    public void saveSelectedImages()
    {
        if (!GlobalEnv.isNetworkAvailable((Context) null))
        {
            showToast(getString(2131566522));
            return;
        }
        // Images without a big URL are skipped. For example, with 3 selected of which 1 has no big
        // URL, 2 URLs are saved.
        ArrayList localArrayList = new ArrayList();
        for (NetImageInfo localNetImageInfo : this.selectedImages)
        {
            if (!TextUtils.isEmpty(localNetImageInfo.bigUrl))
                localArrayList.add(localNetImageInfo.bigUrl);
        }
        // With no usable URL the user gets a toast and no dialog appears.
        if (localArrayList.size() == 0)
        {
            showToast(2131564143);
            return;
        }
        // Shown before the task is posted, so the task can find the dialog already visible.
        showLoadingDialog("正在保存");
        // postToNormal hands the work to the album handler thread, off the UI thread.
        AlbumHandlerThread.getInstance().postToNormal(new SaveImagesTask(this, localArrayList));
    }

    /**
     * Shows a modal progress dialog with the given message. The dialog is built once and reused,
     * and a call made while it is already showing changes nothing, not even the text.
     */
    public void showLoadingDialog(String message)
    {
        if ((this.loadingDialog == null) || (!this.loadingDialog.isShowing()))
        {
            // Built on first use; loadingText is found inside it, one child view is hidden and
            // another shown.
            if (this.loadingDialog == null)
            {
                this.loadingDialog = new Dialog(this, 2131493401);
                this.loadingDialog.setContentView(2130905011);
                this.loadingText = ((TextView)this.loadingDialog.findViewById(2131362493));
                this.loadingDialog.findViewById(2131370452).setVisibility(View.GONE);
                this.loadingDialog.findViewById(2131362492).setVisibility(View.VISIBLE);
            }
            // The message is set again on every fresh show, so a reused dialog does not keep old
            // text.
            this.loadingText.setText(message);
            // Any exception thrown by show is printed instead of being passed to the caller.
            try
            {
                this.loadingDialog.show();
            }
            catch (Exception localException)
            {
                localException.printStackTrace();
            }
        }
    }

    /**
     * Safe to call when the dialog was never built or is already hidden; an exception from dismiss
     * is printed and not rethrown.
     */
    public void dismissLoadingDialog()
    {
        try
        {
            if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
                this.loadingDialog.dismiss();
            return;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }

    /**
     * Rebuilds the list's layout params each time: full size, placed by a rule relative to another
     * view, with a bottom margin while the selection bar is visible.
     */
    private void updateListLayoutParams()
    {
        RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        localLayoutParams.addRule(3, 2131362551);
        // A null selectedLayout means normal mode, where no margin is needed.
        if (this.selectedLayout != null)
        {
            if (this.selectedLayout.getVisibility() == View.VISIBLE)
            {
                // The margin equals the thumbnail size so the last rows are not hidden under the
                // bar.
                localLayoutParams.setMargins(0, 0, 0, this.thumbWidth);
                this.listView.setLayoutParams(localLayoutParams);
                return;
            }
            localLayoutParams.setMargins(0, 0, 0, 0);
            this.listView.setLayoutParams(localLayoutParams);
            return;
        }
        this.listView.setLayoutParams(localLayoutParams);
    }

    /**
     * Sizes the thumbnail grid to one column per image and redraws it; scrollToEnd asks
     * refreshHandler to scroll once the new width is laid out.
     */
    private void updateSelectedGrid(boolean scrollToEnd)
    {
        Object layoutParams;
        // In album-view mode the grid and its adapter are null, so nothing is done.
        if (!this.showQzoneAlbum)
        {
            int i = this.selectedImages.size();
            if (i > 0)
            {
                this.selectedGridView.setNumColumns(i);
                // Width in dp is 40 per image, 10 between images and 10 more, times density. With
                // 3 images that gives 120+20+10=150 dp, or 300 px at density 2.
                layoutParams = this.selectedGridView.getLayoutParams();
                ((ViewGroup.LayoutParams) layoutParams).width = ((int)((i * 40 + (i - 1) * 10 + 10) * BaseConfig.getDensity()));
                this.selectedGridView.setLayoutParams((ViewGroup.LayoutParams) layoutParams);
                // The scroll is delayed by 200 ms and handled by refreshHandler under message 0.
                if (scrollToEnd)
                    this.refreshHandler.sendEmptyMessageDelayed(0, 200L);
            }
            // The adapter is notified even when the selection is empty, so removing the last image
            // clears the grid.
            if (this.selectedPhotoAdapter != null)
                this.selectedPhotoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds images not already selected. It returns true if at least one was added. Images added
     * before a null entry or the limit stay added.
     */
    private boolean addSelectedImages(List<NetImageInfo> paramList)
    {
        boolean added = false;
        if ((paramList != null) && (paramList.size() > 0))
        {
            Iterator localIterator = paramList.iterator();
            while (localIterator.hasNext())
            {
                NetImageInfo localNetImageInfo = (NetImageInfo)localIterator.next();
                // Stops at the first empty entry or once the limit is reached
                if ((localNetImageInfo == null) || (!canAddMoreImages()))
                    return added;
                // contains uses NetImageInfo equality, so an equal image already in the list is
                // skipped, not duplicated.
                if (!this.selectedImages.contains(localNetImageInfo))
                    added = this.selectedImages.add(localNetImageInfo);
            }
        }
        return added;
    }

    /**
     * Checks the limit before one more image is added, and shows the limit toast when it is full,
     * so callers get the message as a side effect.
     */
    private boolean canAddMoreImages()
    {
        // A limit of zero or below, including the default -1, lets any number through.
        if (this.maxSelectCount <= 0)
            return true;
        // External photos count too. With a limit of 9, 6 selected and 3 external, 9 >= 9, so the
        // image is refused.
        if (this.selectedImages.size() + this.externalPhotoCount >= this.maxSelectCount)
        {
            showToast(String.format(getString(2131564106), new Object[] { Integer.valueOf(this.maxSelectCount) }));
            return false;
        }
        return true;
    }

    /**
     * Shows the combined count of selected and external photos, or a fixed text when the total is
     * 0.
     */
    private void updateSelectedCountText()
    {
        int i = this.selectedImages.size() + this.externalPhotoCount;
        if (i > 0)
        {
            setSelectedCountText(String.format(getResources().getString(2131564105), new Object[]{Integer.valueOf( i)}));
            return;
        }
        setSelectedCountTextRes(2131564108);
    }

    /**
     * Blank text and a missing view are ignored, so the old text stays.
     */
    private void setSelectedCountText(String text)
    {
        if ((text != null) && (!text.trim().equals("")) && (this.selectedCountText != null))
            this.selectedCountText.setText(text);
    }

    private void setSelectedCountTextRes(int resid)
    {
        if (this.selectedCountText != null)
            this.selectedCountText.setText(resid);
    }

    /**
     * Uses the same equality that addSelectedImages relies on to avoid repeats.
     */
    public boolean isImageSelected(NetImageInfo paramNetImageInfo)
    {
        return this.selectedImages.contains(paramNetImageInfo);
    }

    /**
     * Removes one image and redraws everything that depends on the selection. It returns false and
     * changes nothing when the image was not selected. selectedLayout must exist, so this is meant
     * for selection mode.
     */
    private boolean removeSelectedImage(NetImageInfo paramNetImageInfo)
    {
        boolean removed = this.selectedImages.remove(paramNetImageInfo);
        if (removed)
        {
            // Passing 0 lowers the album's tally by one, which keeps albumSelectCounts in step
            // with selectedImages.
            updateAlbumSelectCount(paramNetImageInfo.mAlbumId, 0);
            // The bar hides only when neither in-screen nor external photos remain.
            if ((this.selectedImages.size() == 0) && (this.externalPhotoCount == 0))
                this.selectedLayout.setVisibility(View.GONE);
            updateSelectedCountText();
            updateSelectedGrid(false);
            updateListLayoutParams();
        }
        return removed;
    }

    /**
     * In album-view mode back returns to the album list with the current selection instead of
     * leaving normally.
     */
    @Override
    public boolean shouldInterceptBack()
    {
        if (this.showQzoneAlbum)
        {
            openAlbumList();
            return true;
        }
        return super.shouldInterceptBack();
    }

    /**
     * Hands the selection on, then finishes. Outside album-view mode the selection goes back as
     * the result; in album-view mode the merged paths and infos go to the mood publishing screen.
     */
    private void submitSelection()
    {
        ArrayList localArrayList2;
        Intent intent = getIntent();
        ArrayList localArrayList1 = null;
        if (this.selectedImages.size() > 0)
        {
            localArrayList1 = new ArrayList();
            localArrayList1.addAll(this.selectedImages);
        }
        // The result is written onto the launch intent itself, so the caller's other extras come
        // back with it.
        if (!this.showQzoneAlbum)
        {
            // With nothing selected the list passed is null. selectedImages is cleared after the
            // copy was taken, so the result is unaffected.
            ParcelableWrapper.putArrayListToIntent(intent, "_output_images", localArrayList1);
            this.selectedImages.clear();
            setResult(Activity.RESULT_OK, intent);
        }
        else
        {
            // Missing paths become an empty list, which fillPhotoInfos then fills with the
            // selected URLs.
            localArrayList2 = intent.getStringArrayListExtra("PhotoConst.PHOTO_PATHS");
            if (localArrayList2 == null)
                localArrayList2 = new ArrayList();
            HashMap localHashMap = new HashMap();
            fillPhotoInfos(localArrayList1, localArrayList2, localHashMap);
            intent.putStringArrayListExtra("PhotoConst.PHOTO_PATHS", localArrayList2);
            intent.putExtra("PhotoConst.PHOTO_INFOS", localHashMap);
            intent.addFlags(603979776);
            intent.setClass(this, QZonePublishMoodActivity.class);
            startActivity(intent);
            finish();
        }
        finish();
    }

    /**
     * Merges the selection into the caller's paths and a fresh info map. Selected URLs are added
     * without repeats and keyed in the map. Paths whose info was passed in but whose photo is no
     * longer selected are removed.
     */
    private void fillPhotoInfos(ArrayList<NetImageInfo> paramArrayList, ArrayList<String> paramArrayList1, HashMap<String, PicInfo> paramHashMap)
    {
        if ((paramArrayList != null) && (paramArrayList.size() > 0))
        {
            // Example: photoInfos {A,B}, paths [A,B,X] and selected [A,C]. photoInfos becomes {B},
            // the paths become [A,B,X,C] and the map gets A and C; the final loop then drops B,
            // leaving [A,X,C].
            for (NetImageInfo localNetImageInfo : paramArrayList)
            {
                // Removing a selected URL here means that, after the loop, photoInfos holds only
                // the passed-in photos that were deselected.
                if ((this.photoInfos != null) && (this.photoInfos.size() > 0))
                    this.photoInfos.remove(localNetImageInfo.bigUrl);
                // Keeps paths free of repeats when a selected photo was already among the caller's
                // paths.
                if (!paramArrayList1.contains(localNetImageInfo.bigUrl))
                    paramArrayList1.add(localNetImageInfo.bigUrl);
                PicInfo localPicInfo = new PicInfo();
                localPicInfo.albumid = localNetImageInfo.mAlbumId;
                localPicInfo.pictype = localNetImageInfo.type;
                // Both sloc and pictureid come from lloc; rebuildAlbumCounts reads pictureid back
                // into lloc, so the value survives the round trip.
                localPicInfo.sloc = localNetImageInfo.lloc;
                localPicInfo.pictureid = localNetImageInfo.lloc;
                localPicInfo.pic_url = localNetImageInfo.smallUrl;
                paramHashMap.put(localNetImageInfo.bigUrl, localPicInfo);
            }
        }
        // Removes the deselected passed-in photos from the paths; the external paths that never
        // had infos are kept.
        if ((this.photoInfos != null) && (this.photoInfos.size() > 0))
            for (Map.Entry<String,PicInfo> localEntry : this.photoInfos.entrySet())
                paramArrayList1.remove(localEntry.getKey());
    }

    /**
     * Rebuilds albumSelectCounts from selectedImages from scratch, seeding the selection from
     * photoInfos only on the first call.
     */
    private void rebuildAlbumCounts(boolean isInitiation)
    {
        this.albumSelectCounts.clear();

        // Seeding happens only in album-view mode, at start-up, with infos present and nothing
        // preselected; later calls pass false and only count.
        if ((this.showQzoneAlbum) && (this.photoInfos != null) && (this.photoInfos.size() > 0) && (this.selectedImages.size() == 0) && (isInitiation))
        {
            Iterator<Map.Entry<String, PicInfo>> localIterator = this.photoInfos.entrySet().iterator();
            this.selectedImages.clear();
            while (localIterator.hasNext()) {
                Map.Entry<String,PicInfo> localEntry = localIterator.next();
                String key = localEntry.getKey();
                PicInfo localPicInfo = localEntry.getValue();
                NetImageInfo localNetImageInfo = new NetImageInfo();
                localNetImageInfo.type = localPicInfo.pictype;
                localNetImageInfo.lloc = localPicInfo.pictureid;
                localNetImageInfo.bigUrl = key;
                localNetImageInfo.smallUrl = localPicInfo.pic_url;
                localNetImageInfo.mAlbumId = localPicInfo.albumid;
                this.selectedImages.add(localNetImageInfo);
            }
        }
        // Example: images from albums a, a and b give {a:2, b:1}. Images with an empty album id
        // are not counted.
        for (int i = 0; i < this.selectedImages.size(); i++) {
            NetImageInfo localNetImageInfo1 = this.selectedImages.get(i);
            String str2 = localNetImageInfo1.mAlbumId;
            if (TextUtils.isEmpty(str2))
                continue;
            Integer localInteger = this.albumSelectCounts.get(str2);
            if (localInteger == null) {
                this.albumSelectCounts.put(str2, Integer.valueOf(1));
                continue;
            }
            this.albumSelectCounts.put(str2, Integer.valueOf(localInteger.intValue() + 1));
        }
    }

    /**
     * Returns 0 for an empty id or an album with no selected photos, since tallies of zero are
     * removed from the map.
     */
    public int getAlbumSelectCount(String str1) {
        int i;
        if (TextUtils.isEmpty(str1)) {
            i = 0;
        } else {
            Integer localInteger = this.albumSelectCounts.get(str1);
            if (localInteger == null) {
                i = 0;
            } else {
                i = localInteger.intValue();
            }
        }
        return i;
    }

    /**
     * A paramInt of 0 lowers the album's tally and any other value raises it. A tally of 3 becomes
     * 2, while a tally of 1, or a missing one, is removed. Empty ids are ignored.
     */
    public void updateAlbumSelectCount(String str, int paramInt) {
        if (!TextUtils.isEmpty(str)) {
            Integer localInteger = this.albumSelectCounts.get(str);
            if (localInteger == null) {
                localInteger = Integer.valueOf(0);
            }
            if (paramInt == 0) {
                if (localInteger.intValue() <= 1) {
                    this.albumSelectCounts.remove(str);
                } else {
                    this.albumSelectCounts.put(str, Integer.valueOf(localInteger.intValue() - 1));
                }
            } else {
                this.albumSelectCounts.put(str, Integer.valueOf(localInteger.intValue() + 1));
            }
            // The album rows are redrawn so their counts match.
            if (this.adapter != null)
                this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Mode 0; only here does the new-album button appear and a picked album return to the caller.
     */
    private boolean isNormalMode() {
        return this.enterModel == 0;
    }

    /**
     * Mode 1, in which the selection bar, limits and preselected images apply.
     */
    private boolean isSelectModeSingle() {
        return this.enterModel == 1;
    }

    private boolean isVideoOnly()
    {
        return this.selectVideoOnly;
    }

    /**
     * Handles the service's replies. A refresh reply is used only while reqType is 1 and a paging
     * reply only while it is 2, so a reply that no longer matches the current request is dropped.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg != null) {
            // Unpacked before the switch, so the result may be null when the message carries none;
            // both handlers check for that.
            QZoneResult result = QZoneResult.unpack(msg);
            switch (msg.what)
            {
                // Refresh reply: the loading state is cleared and auto refresh enabled even when
                // reqType no longer matches.
                case 999914:
                    this.hideLoading();
                    this.setAutoRefresh(true);
                    if (this.reqType == 1) {
                        handleAlbumResult(result);
                    }
                    break;
                // Paging reply, used only while reqType is 2.
                case 999916:
                    if (this.reqType == 2)
                        handleMoreResult(result);
                    break;
                default:
                    // Any other message except 87 clears the progress indicator.
                    if (msg.what != 87) {
                        hideProgress();
                    }
                    break;
            }

        }
    }

    /**
     * Applies a refresh reply. A null result only shows an error tip. Otherwise the list is
     * reloaded from the cache before the header tip, the pull state and the footer are set from
     * the outcome.
     */
    private void handleAlbumResult(QZoneResult paramQZoneResult)
    {
        hideProgress();
        // With no result the cache is not read again and the footer is left as it was.
        if (paramQZoneResult == null)
        {
            if (QZLog.isLoggable())
                QZLog.log(this.logTag, 2, "handleResult: result is null");
            showHeaderTip();
            setHeaderTip(2131564454);
        }
        else
        {
            // The list is reloaded on failure as well, so whatever the cache holds is still shown.
            loadAlbumList();
            if (QZLog.isLoggable())
                QZLog.log(this.logTag, 2, "handleResult:" + paramQZoneResult.getSucceed());
            if (paramQZoneResult.getSucceed())
            {
                // A successful refresh with zero new items shows a header tip.
                if (paramQZoneResult.getNewCnt() == 0L)
                {
                    showHeaderTip();
                    setHeaderTip(2131564479);
                }
                this.listView.onRefreshSuccess(getString(2131564121));
                boolean hasMore = paramQZoneResult.getHasMore();
                setHasMore(hasMore);
                // Footer 5 is used when more pages remain and 4 when none do; setHasMore has
                // already stored the flag used by doGetMore2.
                if (hasMore)
                    setFooterState(5);
                else
                    setFooterState(4);
            }
            else
            {
                // Return code -10650 picks a different header tip; every other failure code shares
                // one message.
                int i = paramQZoneResult.getReturnCode();
                showHeaderTip();
                int j;
                if (i == -10650)
                    j = 2131564269;
                else
                    j = 2131564454;
                setHeaderTip(j);
                this.listView.onRefreshFailure(getString(2131564122), paramQZoneResult.getMessage());
                // Re-applies the current footer state so a failed refresh leaves the footer as it
                // was.
                setFooterState(this.footerState);
            }
            // Runs in both the success and failure branches.
            hideFooterIfEmpty();
        }
    }

    /**
     * Applies a paging reply like handleAlbumResult but without header tips; a null result is only
     * logged.
     */
    private void handleMoreResult(QZoneResult paramQZoneResult)
    {
        hideProgress();
        if (paramQZoneResult == null)
        {
            if (QZLog.isLoggable())
                QZLog.log(this.logTag, 2, "handleGetMoreResult: result is null");
        }
        else
        {
            // The whole list is rebuilt from the cache, which now includes the new page.
            loadAlbumList();
            if (QZLog.isLoggable())
                QZLog.log(this.logTag, 2, "handleGetMoreResult" + paramQZoneResult.getSucceed());
            if (paramQZoneResult.getSucceed())
            {
                this.listView.onRefreshSuccess(getString(2131564121));
                boolean hasMore = paramQZoneResult.getHasMore();
                setHasMore(hasMore);
                if (hasMore)
                    setFooterState(5);
                else
                    setFooterState(4);
            }
            else
            {
                this.listView.onRefreshFailure(getString(2131564122), paramQZoneResult.getMessage());
                setFooterState(this.footerState);
            }
            hideFooterIfEmpty();
        }
    }

    /**
     * Reads back the photo list. A cancelled return in selection mode can still carry a changed
     * selection. An OK return either passes the result through, submits it, or returns a picked
     * album.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel with data is treated as the photo list reporting a selection change.
        if ((resultCode == Activity.RESULT_CANCELED) && (data != null))
        {
            boolean selectionChanged = data.getBooleanExtra("key_selected_has_change", false);
            // Ignored outside selection mode, or when the photo list says nothing changed.
            if ((!isSelectModeSingle()) || (!selectionChanged))
                return;
            // The list that comes back replaces the current selection as a whole.
            ArrayList localArrayList = ParcelableWrapper.getArrayListFromIntent(data, "_output_images");
            if (((localArrayList == null) || (localArrayList.size() < 0)) && (this.externalPhotoCount <= 0))
                return;
            // The selection is rebuilt from the returned list, then the bar is shown or hidden by
            // the combined total with external photos.
            this.selectedImages.clear();
            if (localArrayList != null)
                this.selectedImages.addAll(localArrayList);
            if ((this.selectedImages.size() > 0) || (this.externalPhotoCount > 0))
            {
                if (this.selectedLayout.getVisibility() != View.VISIBLE)
                    this.selectedLayout.setVisibility(View.VISIBLE);
            }
            else if (this.selectedLayout.getVisibility() != View.GONE)
                this.selectedLayout.setVisibility(View.GONE);

            updateSelectedCountText();
            updateSelectedGrid(true);
            updateListLayoutParams();
            // Passes false so the tallies are counted from the returned selection without seeding
            // from photoInfos.
            rebuildAlbumCounts(false);
            if (this.adapter != null)
                notifyAdapterChanged(this.adapter);
        }
        else if (resultCode == Activity.RESULT_OK)
            switch (requestCode)
            {
                // The photo list finished with OK. In selection mode the result is passed through
                // or submitted at once; in mode 2 it goes straight back to the caller.
                case REQUEST_SELECT_ALBUM:
                    if (data == null)
                        return;
                    if (isSelectModeSingle())
                    {
                        // With needDownloadImage the photo list's intent is returned as is, so
                        // selectedImages here is not updated.
                        if (this.needDownloadImage)
                        {
                            setResult(Activity.RESULT_OK, data);
                            finish();
                            return;
                        }
                        // The returned list replaces the selection, and submitSelection then
                        // closes this screen.
                        ArrayList localArrayList = ParcelableWrapper.getArrayListFromIntent(data, "_output_images");
                        if ((localArrayList == null) || (localArrayList.size() < 0))
                            return;
                        this.selectedImages.clear();
                        this.selectedImages.addAll(localArrayList);
                        submitSelection();
                    }
                    else if (this.enterModel == 2)
                    {
                        // Mode 2 returns the photo list's intent unchanged to the caller.
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                    break;
                // A picked album is accepted only in normal mode and only when the extra is a
                // BusinessAlbumInfo; any other case returns silently.
                case REQUEST_PICK_ALBUM:
                    if ((data == null) || (!isNormalMode()))
                        return;
                    // getParcelableExtra may give another Parcelable type, so the instanceof test
                    // below guards the cast.
                    Parcelable localParcelable = data.getParcelableExtra("key_selected_albuminfo");
                    if ((localParcelable == null) || (!(localParcelable instanceof BusinessAlbumInfo)))
                        return;
                    handlePickedAlbum((BusinessAlbumInfo)localParcelable);
            }
    }

    /**
     * Checks the album against the caller's accepted anonymity types, then returns it in one of
     * three ways depending on the extras, or shows a confirm dialog for the publish queue.
     */
    private void handlePickedAlbum(BusinessAlbumInfo paramBusinessAlbumInfo)
    {
        Intent intent = getIntent();
        String str = null;
        if (intent != null) {
            str = intent.getStringExtra("key_accept_album_anonymity");
        }
        // Without an accept list every album is accepted
        int i;
        // The accept list is a comma-separated set of type numbers compared as text.
        if (!(TextUtils.isEmpty(str))) {
            i = 0;

            // Example: a list of "0,2" and an album whose normalizeType gives 2 matches the second
            // item, so the album is accepted.
            for (String s : str.split(",")) {
                int k = QZoneAlbumUtil.normalizeType(paramBusinessAlbumInfo.anonymity);
                if ((String.valueOf(k).equals(s))) {
                    i = 1;
                    break;
                }

            }
        } else {
            i = 1;
        }

        // A refused album only shows the caller's deny text; the screen stays open so another
        // album can be picked.
        if ((i == 0) && (intent != null)) {
            ToastUtil.show(intent.getStringExtra("key_deny_delect_tips"));
        } else if ((intent != null) && (intent.hasExtra("refer"))
                && "QZonePublishQueueAcitvity".equals(intent.getStringExtra("refer"))) {
            // From the publish queue, the photo count and album id passed in are shown in an
            // upload confirm dialog instead of a result being returned.
            int i1 = intent.getIntExtra("207num", 0);
            String str2 = intent.getStringExtra("albumid");
            showUploadConfirmDialog(paramBusinessAlbumInfo, i1, str2);
        } else if ((intent != null) && (intent.getBooleanExtra("key_pass_result_by_bundle", false))) {
            // In bundle mode the album's fields are flattened into separate extras instead of the
            // parcelable object.
            Bundle localBundle = new Bundle();
            localBundle.putString("key_selected_albuminfo.id", paramBusinessAlbumInfo.getAlbumId());
            localBundle.putString("key_selected_albuminfo.name", paramBusinessAlbumInfo.getAlbumName());
            localBundle.putString("key_selected_albuminfo.cover", paramBusinessAlbumInfo.coverUrl);
            localBundle.putInt("key_selected_albuminfo.permission", paramBusinessAlbumInfo.privacy);
            localBundle.putInt("key_selected_albuminfo.type", paramBusinessAlbumInfo.albumType);
            localBundle.putInt("key_selected_albuminfo.anonymity", paramBusinessAlbumInfo.anonymity);
            Intent resultIntent = new Intent();
            resultIntent.putExtras(localBundle);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        } else {
            // The default return puts the whole album parcelable under key_selected_albuminfo.
            Bundle resultBundle = new Bundle();
            resultBundle.putParcelable("key_selected_albuminfo", paramBusinessAlbumInfo);
            Intent resultIntent = new Intent();
            resultIntent.putExtras(resultBundle);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }

    /**
     * Asks whether to upload photoCount photos to the chosen album. The two listeners handle the
     * choice; the dialog cannot be closed by back or an outside tap.
     */
    private void showUploadConfirmDialog(BusinessAlbumInfo albumInfo, int photoCount, String albumId)
    {
        QQCustomDialog localQQCustomDialog = new QQCustomDialog(this, 2131492905);
        // Both settings force the user to press one of the two buttons.
        localQQCustomDialog.setCancelable(false);
        localQQCustomDialog.setCanceledOnTouchOutside(false);
        localQQCustomDialog.setContentView(2130903281);
        localQQCustomDialog.setTitle(null);
        // The photo count is inserted into the message text.
        localQQCustomDialog.setMessage("把" + photoCount + "张照片都上传到该相册?");
        localQQCustomDialog.setPositiveButton("立即上传", new UploadConfirmListener(this, albumInfo, albumId));
        localQQCustomDialog.setNegativeButton("取消", new UploadCancelListener(this));
        localQQCustomDialog.show();
    }

    /**
     * Paging is always on for this list; whether a request is sent depends on hasMore.
     */
    @Override
    public boolean isLoadMoreEnabled()
    {
        return true;
    }

    /**
     * One persisted key per signed-in account, so each account keeps its own paging flag.
     */
    private String getHasMoreKey()
    {
        return "KEY_ALBUMLIST_HASMORE_" + LoginData.getInstance().getUin();
    }

    /**
     * Stores the flag both in memory and in LocalConfig under the current account, so hasMore can
     * find it after this screen is recreated.
     */
    public void setHasMore(boolean hasMore)
    {
        this.hasMoreMap.put(Long.valueOf(LoginData.getInstance().getUin()), Boolean.valueOf(hasMore));
        LocalConfig.putBool(getHasMoreKey(), hasMore);
    }

    // Falls back to the persisted flag when nothing is cached for this account
    public boolean hasMore(long uin)
    {
        // The memory map is keyed by the uin argument, while the persisted fallback is read for
        // the signed-in account.
        Boolean localBoolean = this.hasMoreMap.get(uin);
        // With nothing stored, the default is true, so the first get-more request is always sent.
        if (localBoolean == null)
            localBoolean = Boolean.valueOf(LocalConfig.getBool(getHasMoreKey(), true));
        return localBoolean.booleanValue();
    }

    /**
     * Sets the footer from the stored paging flag, but only when the adapter reports rows; an
     * empty list keeps its footer state.
     */
    private void updateLoadMoreState()
    {
        // An adapter that has not been created, or has no rows, leaves the footer as it is.
        if ((this.adapter != null) && (this.adapter.getCount() > 0))
        {
            if (hasMore(LoginData.getInstance().getUin()))
                setFooterState(5);
            else
                setFooterState(4);
        }
    }

    /**
     * Unregisters the receiver under the same refer test used to register it in onCreate.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The refer field does not change after readIntentExtras, so this test matches the one in
        // onCreate.
        if ("from_device_lightapp".equals(this.refer))
            unregisterReceiver(this.shareReceiver);
    }

    /**
     * Shows a two-button dialog for the picked album; the confirm listener is given the album and
     * the cancel listener only this screen.
     */
    private void showNewAlbumDialog(BusinessAlbumInfo paramBusinessAlbumInfo)
    {
        Resources localResources = getResources();
        String str = localResources.getString(2131569499);
        NewAlbumCancelListener localNewAlbumCancelListener = new NewAlbumCancelListener(this);
        NewAlbumConfirmListener localNewAlbumConfirmListener = new NewAlbumConfirmListener(this, paramBusinessAlbumInfo);
        // Built by DialogUtil from two button string ids and the two listeners.
        QQCustomDialog localQQCustomDialog = DialogUtil.createCustomDialog(this, str, 2131569501, 2131569502, localNewAlbumCancelListener, localNewAlbumConfirmListener);
        localQQCustomDialog.show();
    }

    /**
     * Inner class, so the dialog it shows is attached to this activity.
     */
    public final class ShareSuccessReceiver extends BroadcastReceiver
    {
        private ShareSuccessReceiver()
        {
            // Touches MobileQQ when class verification is enabled
            if (NotDoVerifyClasses.sForceLoadMobileQQ)
            {
                MobileQQ.class.getName();
            }
        }

        /**
         * Runs on the main thread, since it was registered without a handler, so it can build and
         * show the dialog directly.
         */
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Any other action delivered to this receiver is ignored.
            if ("receive_share_alum_success".equals(intent.getAction()))
            {
                Resources localResources = QZonePersonalAlbumSelectActivity.this.getResources();
                String str = localResources.getString(2131569500);
                ShareSuccessDialogListener localShareSuccessDialogListener = new ShareSuccessDialogListener(QZonePersonalAlbumSelectActivity.this);
                // The cancel button is left out by passing 0 and null, so the dialog has a single
                // button handled by ShareSuccessDialogListener.
                QQCustomDialog localQQCustomDialog = DialogUtil.createCustomDialog(QZonePersonalAlbumSelectActivity.this, str, 0, 2131569503, null, localShareSuccessDialogListener);
                localQQCustomDialog.show();
            }
        }
    }
}
