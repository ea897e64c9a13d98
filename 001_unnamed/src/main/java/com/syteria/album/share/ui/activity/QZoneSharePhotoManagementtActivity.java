/*
 * Shows one shared album's photos as a pull-to-refresh grid, lets the user pick up to 50 of them,
 * and then either forwards them to a reship screen or saves them to the photo save directory.
 * Photo rows are rebuilt when a "ShareAlbum" event with what 6 delivers a list, while refresh and
 * load-more requests go through QZoneShareAlbumService and come back as handler messages that only
 * update paging state. A download batch copies the selection into a queue and starts three
 * requests; success and failure callbacks post runnables to the UI thread. The public static
 * accessors hand private state, including the download counters, to the listener and runnable
 * classes in the unnamed package, so those counters are also changed from outside this class.
 */
package com.syteria.album.share.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.album.share.business.QZoneShareAlbumService;
import com.syteria.album.share.business.model.ShareAlbumCacheData;
import com.syteria.album.share.business.model.SharePhotoCacheData;
import com.syteria.album.share.ui.adapter.QZoneSharePhotoListAdapter;
import com.syteria.common.activities.base.CustomListViewActivity;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.Observer;
import com.syteria.common.protocol.ProtocolRetCodeConst;
import com.syteria.component.cache.CacheManager;
import com.syteria.config.BaseConfig;
import com.syteria.config.LocalConfig;
import com.tencent.component.network.downloader.Downloader.DownloadListener;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.downloader.Downloader;
import com.syteria.network.downloader.DownloaderManager;
import com.syteria.network.report.ClickReport;
import com.syteria.util.QZLog;
import com.syteria.util.StringUtil;
import com.syteria.util.ToastUtil;
import com.syteria.util.image.NetImageInfo;
import com.syteria.utils.NetworkUtil;
import com.syteria.widget.QZonePullToRefreshListView;
import com.syteria.widget.util.DialogUtils;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.widget.ListView;

import common.qzone.component.util.SecurityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.TitleButtonListener;
import unnamed.DownloadFailedRunnable;
import unnamed.DownloadSucceedRunnable;
import unnamed.CancelDownloadConfirmListener;
import unnamed.PullRefreshListener4;
import unnamed.AlbumScrollListener2;
import unnamed.PhotoSelectCallback;
import unnamed.LoadPhotosTask;
import unnamed.WifiDownloadCancelListener;
import unnamed.WifiDownloadConfirmListener;
import unnamed.LoadingDialogCancelListener;
import unnamed.CancelDownloadRunnable;

public class QZoneSharePhotoManagementtActivity extends CustomListViewActivity implements View.OnClickListener, Observer, DownloadListener {
    /**
     * Shared by every instance. In this class it is only ever assigned 3, by initViews on screens
     * narrower than 480.
     */
    public static int columnCount = 4;
    private QZoneShareAlbumService shareAlbumService;//共享相册Service

    private LinearLayout bottomBar;
    private TextView shareButton;//转发分享 按钮
    private TextView downloadButton;//下载 按钮

    /**
     * Each element is a SharePhotoCacheData array of length columnCount built by groupIntoRows;
     * unused cells at the end of a row stay null. The adapter is given this same list object.
     */
    private List displayRows;
    /**
     * Flat list behind displayRows; removeUnselectedPhotos and checkLoadMore read it.
     */
    private List photoList; // 照片列表
    /**
     * Kept in the order photos were picked and capped at maxSelectCount by addSelectedPhoto.
     * beginDownload clones it, so downloads start in selection order.
     */
    private ArrayList selectedPhotos;

    private long albumUin; // 相册所属用户QQ号
    private String albumId; // 相册ID
    private String albumName; // 相册名称
    private String referrer; // 来自哪

    /**
     * Replaced from the "attachinfo" bundle entry after every successful load or load more, and
     * sent back by doGetMore2 to continue the list.
     */
    private String attachInfo; // 续表信息
    private static final String hasMoreKey = "KEY_SHARE_PHOTO_LIST_HASMORE"; // 是否有更多照片的缓存key
    /**
     * In memory, keyed by the boxed uin alone; the LocalConfig copy uses buildHasMoreKey, which
     * also contains the album id.
     */
    private ConcurrentHashMap hasMoreCache = new ConcurrentHashMap(); // 是否有更多照片的缓存

    private final int maxSelectCount = 50; // 最大选择照片数量

    private Downloader downloader;
    /**
     * Set by cancelDownloads, reset by beginDownload, and read by helpers through
     * isDownloadCancelled.
     */
    private boolean downloadCancelled = false;
    public static final int selectRequestCode = 17;
    private DialogUtils.LoadingDialog loadingDialog;
    /**
     * Size of the selection when the batch started. pendingDownloadCount starts at the same value
     * and is lowered by helpers through decreasePendingDownloadCount.
     */
    private int downloadTotal = 0;
    private int pendingDownloadCount = 0;
    private int successCount = 0;
    private int failureCount = 0;
    private int bottomBarMargin;
    /**
     * Download URL to target file path, filled by downloadNextPhoto and rebuilt for each batch.
     */
    private HashMap downloadedFileNames;
    /**
     * Download URL to photo. Both places that touch it lock on the activity, because
     * downloadNextPhoto and onDownloadSucceed can run on different threads.
     */
    private HashMap urlToPhoto;
    /**
     * Queue for the current batch, consumed from the front by downloadNextPhoto.
     */
    private ArrayList pendingPhotos;

    /**
     * The same footer state that onCreate sets first; checkLoadMore goes back to it from state 4.
     */
    private final int initialLoadState = 3;

    // 供unnamed包中的监听器和任务访问本页面的状态
    public static int getPendingDownloadCount(QZoneSharePhotoManagementtActivity activity) {
        return activity.pendingDownloadCount;
    }

    /**
     * Returns the value after subtraction, like the compound assignment: with 3 pending, passing 1
     * stores and returns 2.
     */
    public static int decreasePendingDownloadCount(QZoneSharePhotoManagementtActivity activity, int count) {
        return activity.pendingDownloadCount -= count;
    }

    public static BaseAdapter getAdapter(QZoneSharePhotoManagementtActivity activity) {
        return activity.adapter;
    }

    public static QZoneShareAlbumService getShareAlbumService(QZoneSharePhotoManagementtActivity activity) {
        return activity.shareAlbumService;
    }

    public static QZonePullToRefreshListView getRefreshListView(QZoneSharePhotoManagementtActivity activity) {
        return activity.listView;
    }

    public static DialogUtils.LoadingDialog getLoadingDialog(QZoneSharePhotoManagementtActivity activity) {
        return activity.loadingDialog;
    }

    public static String getAlbumId(QZoneSharePhotoManagementtActivity activity) {
        return activity.albumId;
    }

    public static HashMap getDownloadedFileNames(QZoneSharePhotoManagementtActivity activity) {
        return activity.downloadedFileNames;
    }

    public static void performRefresh(QZoneSharePhotoManagementtActivity activity) {
        activity.tryRefresh();
    }

    public static void onPhotoViewClick(QZoneSharePhotoManagementtActivity activity, View view) {
        activity.toggleViewSelection(view);
    }

    public static boolean isDownloadCancelled(QZoneSharePhotoManagementtActivity activity) {
        return activity.downloadCancelled;
    }

    public static boolean unselectPhoto(QZoneSharePhotoManagementtActivity activity, SharePhotoCacheData photo) {
        return activity.removeSelectedPhoto(photo);
    }

    public static int getSuccessCount(QZoneSharePhotoManagementtActivity activity) {
        return activity.successCount;
    }

    /**
     * Returns the new total; increaseFailureCount below works the same way on failureCount.
     */
    public static int increaseSuccessCount(QZoneSharePhotoManagementtActivity activity, int count) {
        return activity.successCount += count;
    }

    /**
     * Same object as getAdapter; getPhotoListView likewise returns the same list view as
     * getRefreshListView.
     */
    public static BaseAdapter getPhotoAdapter(QZoneSharePhotoManagementtActivity activity) {
        return activity.adapter;
    }

    public static QZonePullToRefreshListView getPhotoListView(QZoneSharePhotoManagementtActivity activity) {
        return activity.listView;
    }

    public static String getDownloadDirectory(QZoneSharePhotoManagementtActivity activity) {
        return activity.getPhotoDirectory();
    }

    public static void performLoadMore(QZoneSharePhotoManagementtActivity activity) {
        activity.tryGetMore();
    }

    /**
     * Unlike the increase and decrease helpers, this returns the argument itself.
     */
    public static int setPendingDownloadCount(QZoneSharePhotoManagementtActivity activity, int count) {
        activity.pendingDownloadCount = count;
        return count;
    }

    public static void startDownload(QZoneSharePhotoManagementtActivity activity) {
        activity.beginDownload();
    }

    public static int increaseFailureCount(QZoneSharePhotoManagementtActivity activity, int count) {
        return activity.failureCount += count;
    }

    public static void stopDownload(QZoneSharePhotoManagementtActivity activity) {
        activity.cancelDownloads();
    }

    public static void clearSelection(QZoneSharePhotoManagementtActivity activity) {
        activity.clearSelectedPhotos();
    }

    public static void downloadNext(QZoneSharePhotoManagementtActivity activity) {
        activity.downloadNextPhoto();
    }

    public static void showDownloadResult(QZoneSharePhotoManagementtActivity activity) {
        // Opens the summary dialog with the failure and success counts, not a plain confirmation.
        activity.showCancelConfirm();
    }

    /** True while the photo selection bar is shown, i.e. the screen is in selection mode. */
    public static boolean isSelecting(QZoneSharePhotoManagementtActivity activity) {
        return activity.bottomBar != null && activity.bottomBar.getVisibility() == View.VISIBLE;
    }

    public static void showSelectionBar(QZoneSharePhotoManagementtActivity activity) {
        activity.showBottomBar();
    }

    public static void hideSelectionBar(QZoneSharePhotoManagementtActivity activity) {
        activity.hideBottomBar();
    }

    /**
     * Must run before initViews, because initListView passes displayRows to the adapter
     * constructor and the service is read by restoreHasMoreState.
     */
    private void initLists() {
        displayRows = new ArrayList();
        photoList = new ArrayList();
        this.selectedPhotos = new ArrayList();
        this.shareAlbumService = QZoneShareAlbumService.getInstance();
    }

    public void IOnSetTheme() {
        setTheme(2131493217);
    }

    /**
     * 读取传入参数
     */
    private void readIntentExtras() {
        // With no intent, every field stays null and albumUin stays 0. A missing uin extra also
        // gives 0.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        albumId = intent.getStringExtra("key_album_id");
        albumName = intent.getStringExtra("key_album_name");
        albumUin = intent.getLongExtra("QZoneTroopAlbumListActivity.key_album_uin", 0);
        referrer = intent.getStringExtra("refer");
    }

    /**
     * 注册事件监听
     */
    private void registerEventObserver() {
        // The what codes registered here, 1, 4, 5 and 6, are exactly the cases onEventUIThread
        // handles. As a UI observer, delivery goes to onEventUIThread.
        EventCenter.getInstance().addUIObserver(this, "ShareAlbum", new int[]{1, 4, 5, 6});
    }

    private void unregisterEventObserver() {
        EventCenter.getInstance().removeObserver(this);
    }

    private void initViews() {
        // The layout has to be set before any findViewById call in the init methods below.
        setContentView(R.layout.qz_activity_share_photo_management);
        // Narrow screens get three photos per row; this is done before the list is built so every
        // later grouping uses the smaller width.
        if (BaseConfig.getScreenWidth() < 480) {
            columnCount = 3;
        }
        initTitleBar();
        initListView();
        initBottomBar();
    }

    private void initTitleBar() {
        setTitle(R.string.str_share_album_name);
        // Hides the title bar's more button and uses the right title button for selection instead.
        if (rightMoreButton != null) {
            this.rightMoreButton.setVisibility(View.GONE);
        }
        initRightButton();
    }


    private void initRightButton() {
        setRightButtonEnabled(R.string.qz_share_album_slect, new TitleButtonListener(this), true);
    }


    private void initListView() {
        listView = (QZonePullToRefreshListView) findViewById(R.id.refresh_list);
        listView.setOnRefreshListener(new PullRefreshListener4(this));
        listView.setOnScrollListener(new AlbumScrollListener2(this));
        // The adapter posts to this activity's handler and draws from displayRows, which is filled
        // later by updatePhotoList.
        adapter = new QZoneSharePhotoListAdapter(this, displayRows, getHandler());
        ((QZoneSharePhotoListAdapter) adapter).setOnClickImageViewListener(new PhotoSelectCallback(this));
        showLoadingImage();
        View loadingView = this.loadingView;
        if (loadingView != null) {
            loadingView.setBackgroundResource(R.drawable.bg_texture);
        }
        // 将适配器与ListView关联
        listView.getRefreshableView().setAdapter(adapter);
        listView.setSupportPullUp(true);

        // Sets the footer from the cached has-more flag when the service already holds photos;
        // onCreate calls it again after its own setFooterState(3).
        restoreHasMoreState();
    }

    /**
     * Example with columnCount 4 and batch keys A,A,A,A,A,B,B: p0..p3 fill row one; at p4 the full
     * row is pushed and p4 opens row two; p5 starts batch B, so row [p4] is pushed and [p5,p6]
     * becomes row three, with p0 and p5 marked to show a title. Returns null for a null or empty
     * list.
     */
    private List groupIntoRows(List list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        List result = new ArrayList();
        SharePhotoCacheData line_items[] = new SharePhotoCacheData[columnCount];
        int col_count = 0;
        int photoSize = list.size();
        for (int i = 0; i < photoSize; i++) {
            SharePhotoCacheData photo = (SharePhotoCacheData) list.get(i);
            if (photo != null) {
                // Rewrites each photo's index to its position in the flat list and clears its
                // title flag before the batch check sets it again.
                photo.index = i;
                photo.titlevisible = false;
            }
            if (i == 0) { // first item
                if (photo != null) {
                    photo.titlevisible = true;
                }
                line_items[col_count] = photo;
                col_count++;
            } else { // 第2~n个item
                // A full row is pushed before the current photo is placed. col_count only reaches
                // columnCount at this point, so no array write goes out of bounds.
                if (col_count % columnCount == 0) { // 该行已经居满
                    result.add(line_items); // 放入该行
                    line_items = new SharePhotoCacheData[columnCount];
                    col_count = 0;
                }

                if (isNewBatch(list, i)) { // 不同于上一个批次，新分一行要显示标题
                    if (photo != null) {
                        photo.titlevisible = true;
                    }
                    // If the row was just emptied because it was full, cell 0 is null and the row
                    // is not pushed a second time.
                    if (line_items != null && line_items[0] != null) {
                        result.add(line_items); // 将上一行装入
                    }
                    line_items = new SharePhotoCacheData[columnCount];
                    line_items[0] = photo; // 创建新行，并放入
                    col_count = 1;
                } else {
                    line_items[col_count] = photo;
                    col_count++;
                }
            }
        }
        // Always true here, so the last row is added even when only partly filled.
        if (line_items != null) {
            result.add(line_items);
        }
        return result;
    }

    /**
     * Needs i of at least 1 and a non-null batchKey on both photos; keys are compared ignoring
     * case.
     */
    private boolean isNewBatch(List list, int i) {
        SharePhotoCacheData currentPic = (SharePhotoCacheData) list.get(i);
        SharePhotoCacheData prePic = (SharePhotoCacheData) list.get(i - 1);
        return !currentPic.batchKey.equalsIgnoreCase(prePic.batchKey);
    }

    @Override
    public void doRefresh2() {
        super.doRefresh2();
        if (shareAlbumService != null) {
            // Asks for the first page. The reply comes back through this activity's handler, where
            // onHandleMessage deals with it.
            shareAlbumService.requestPhotoList(getHandler(), albumId);
        }
    }

    @Override
    public void doGetMore2() {
        super.doGetMore2();
        if (shareAlbumService != null) {
            // Continues from attachInfo, which is null until a load has succeeded.
            shareAlbumService.requestPhotoListMore(getHandler(), albumId, attachInfo);
            return;
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        QZoneResult result = QZoneResult.fromMessage(msg);
        // A result is handled only when the inherited reqType matches: 1 for a load, 2 for a load
        // more. A load message still hides the loading image and turns refresh back on when
        // reqType does not match.
        switch (msg.what) {
            case 1000036:// 加载
                hideLoadingImage();
                setRefreshEnabled(true);
                if (reqType == 1)// 加载结果
                    handleLoadResult(result);
                break;
            case 1000037:// 加载更多
                if (reqType == 2)// 加载结果
                    handleLoadMoreResult(result);
                break;
            default:
                break;
        }
    }


    /**
     * 处理共享相册相片加载结果
     *
     * @param result
     */
    private void handleLoadResult(QZoneResult result) {
        // Only paging state is taken from the result; the photo rows change only through
        // updatePhotoList, which the what 6 event calls.
        onRefreshComplete();
        if (result == null) {// 加载失败
            showEmptyView();// 加载数据列表为空时的显示内容
            showToastRes(R.string.qz_net_unavailable);
            QZLog.d("QZLog", logTag + "\t result is null");
        } else {
            QZLog.d("QZLog", logTag + "\t " + result.isSucceed());
            if (result.isSucceed()) {
                listView.onRefreshComplete(getString(R.string.qz_refresh_list_time));
                boolean hasMore = result.hasMore(); // 服务器端是否还有更多数据可加载
                // Saved both in memory and in LocalConfig so restoreHasMoreState can set the
                // footer on a later visit.
                setHasMoreCached(hasMore, albumUin, albumId);
                Bundle extraData = result.getBundle();
                // Expects a non-null bundle whenever the result succeeded.
                attachInfo = extraData.getString("attachinfo");
                if (hasMore) { //如果服务器端还有更多数据可以加载
                    // State 5 when the server reports more and 4 when it does not;
                    // restoreHasMoreState uses the same mapping.
                    setFooterState(5);
                } else {
                    setFooterState(4);
                }
            } else {// 加载失败
                // When the album no longer exists, the server message is shown and the screen
                // closes without updating the empty view.
                if (result.getReturnCode() == ProtocolRetCodeConst.ALBUM_NOT_EXIST) {
                    ToastUtil.show(result.getMessage());
                    finish();// 关闭页面
                    return;
                }
                listView.onRefreshFailed(getString(R.string.qz_refresh_list_failed), result.getMessage());
                // Applies the current footer state again so the footer goes back to it after the
                // failure.
                setFooterState(footerState);
            }
            updateEmptyView();
            // Called only after a full load, so a short first page can change the footer from 4
            // back to the initial state.
            checkLoadMore();
        }
    }

    /**
     * 处理加载更多相片结果
     *
     * @param result
     */
    private void handleLoadMoreResult(QZoneResult result) {
        // Unlike handleLoadResult, a null result shows no empty view or toast, a missing album
        // closes the screen without a toast, and checkLoadMore is not called.
        onRefreshComplete();// 完成加载
        if (result == null) {// 加载失败
            QZLog.d("QZLog", logTag + "\t result is null");
        } else {
            QZLog.d("QZLog", logTag + "\t " + result.isSucceed());
            if (result.isSucceed()) { // 加载成功
                listView.onRefreshComplete(getString(R.string.qz_refresh_list_time));
                boolean hasMore = result.hasMore();
                setHasMoreCached(hasMore, albumUin, albumId);
                Bundle extraData = result.getBundle();
                attachInfo = extraData.getString("attachinfo");
                if (hasMore) {
                    setFooterState(5);
                } else {
                    setFooterState(4);
                }
            } else {
                if (result.getReturnCode() == ProtocolRetCodeConst.ALBUM_NOT_EXIST) {
                    finish();// 关闭页面
                    return;
                }
                listView.onRefreshFailed(getString(R.string.qz_refresh_list_failed), result.getMessage());
                setFooterState(footerState);
            }
            updateEmptyView();
        }
    }

    /**
     * 在后台线程中重新加载相片
     *
     * @param needClear
     */
    private void loadPhotos(boolean needClear) {
        // Runs LoadPhotosTask on the shared "Normal_HandlerThread". onCreate passes true and event
        // 1 passes false for needClear.
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new LoadPhotosTask(this, needClear));
    }

    private void updatePhotoList(List list, boolean notifyUnscroll) {
        // Both lists are emptied first, so a null list leaves the grid empty and hides the bottom
        // bar.
        displayRows.clear();
        photoList.clear();

        if (list != null) {
            photoList.addAll(list);
            // Updates albumName from the service cache but does not change the title.
            refreshAlbumName();

            List temp = groupIntoRows(photoList);
            if (temp != null) {
                displayRows.addAll(temp);
            }
            if (adapter != null) {
                ((QZoneSharePhotoListAdapter) adapter).setPhotoList(displayRows);
            }
            if (!notifyUnscroll) {
                // Only when notifyUnscroll is false, selected photos missing from the new list are
                // dropped so the selection count stays correct.
                removeUnselectedPhotos();
            }
            // The bottom bar, and with it selection mode as isSelecting reports it, is shown
            // whenever the list has any photo.
            if (list.size() > 0) {
                showBottomBar();
            } else {
                hideBottomBar();
            }
        } else {
            hideBottomBar();
        }
        if (notifyUnscroll) {
            // When notifyUnscroll is true, the pull-to-refresh indicator is stopped.
            stopRefreshing();
        }
    }

    /**
     * 重新获取一次相册名
     */
    private void refreshAlbumName() {

        // Keeps the current name when the service has no cached album for this id.
        if (shareAlbumService != null && albumId != null) {
            ShareAlbumCacheData album = shareAlbumService.getAlbumById(albumId);

            if (album != null) {
                albumName = album.albumName;
            }
        }
    }

    public void stopRefreshing() {
        if (listView != null) {
            listView.setRefreshing(false);
        }
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventObserver();
    }

    /**
     * Example: if getItemsPerPage gives 20 and only 12 photos are loaded, footer state 4 becomes
     * the initial state. With exactly 20 and a visible row ratio of 5.4, the fraction 0.4 is above
     * 0.3, so the same happens. Any other case leaves the footer unchanged.
     */
    private void checkLoadMore() {
        if (adapter != null) {
            int photoCount = ((QZoneSharePhotoListAdapter) adapter).getItemsPerPage();
            if (photoList.size() < photoCount) {
                if (getFooterState() == 4) {
                    setFooterState(initialLoadState);
                }
            } else if (photoList.size() == photoCount) {
                double rowCount = ((QZoneSharePhotoListAdapter) adapter).getVisibleRowRatio();
                rowCount = rowCount - (int) (rowCount);
                if (rowCount > 0.3) {
                    if (getFooterState() == 4) {
                        setFooterState(initialLoadState);
                    }
                }
            }
        }
    }

    /**
     * Album "abc" with uin 123 gives hasMoreKey followed by "abc_123".
     */
    private String buildHasMoreKey(long uin, String albumid) {
        return hasMoreKey + albumid + "_" + uin;
    }

    public void setHasMoreCached(boolean hasMore, long uin, String albumId) {
        hasMoreCache.put(uin, hasMore);
        LocalConfig.putBool(buildHasMoreKey(uin, albumId), hasMore);
    }

    /**
     * The memory cache wins; otherwise the stored value is used, and it defaults to true when
     * nothing was stored for this album.
     */
    public boolean hasMoreCached(long uin, String albumId) {
        Boolean hasMore = (Boolean) hasMoreCache.get(uin);
        if (hasMore == null) {
            hasMore = LocalConfig.getBool(buildHasMoreKey(uin, albumId), true);
        }
        return hasMore;
    }

    private void restoreHasMoreState() {
        // Does nothing when the service holds no photos for this album, so the footer keeps
        // whatever state was set before.
        if (shareAlbumService != null && shareAlbumService.getPhotoCount(albumId) > 0) {
            if (hasMoreCached(albumUin, albumId)) {
                setFooterState(5);
            } else {
                setFooterState(4);
            }
        }
    }

    @Override
    public boolean IIsWrapContent() {
        return false;
    }

    private void initBottomBar() {
        // Runs once. Both buttons start disabled until updateTitleAndButtons sees a selection, and
        // the bar height is kept as the list's bottom margin.
        if (bottomBar == null) {
            bottomBarMargin = getResources().getDimensionPixelSize(R.dimen.attachment_bar_height);
            this.bottomBar = (LinearLayout) this.findViewById(R.id.bottom_bar);
            this.shareButton = (TextView) this.findViewById(R.id.share_button);
            this.shareButton.setOnClickListener(this);
            this.downloadButton = (TextView) this.findViewById(R.id.download_button);
            this.downloadButton.setOnClickListener(this);
            this.shareButton.setEnabled(false);
            this.downloadButton.setEnabled(false);
        }
    }

    private void showBottomBar() {
        // Acts only on a real change of visibility, then refreshes the title because it shows the
        // selected count.
        if (this.bottomBar != null && this.bottomBar.getVisibility() != View.VISIBLE) {
            this.bottomBar.setVisibility(View.VISIBLE);
            updateTitleAndButtons();
            updateListLayout();
        }
    }

    private void hideBottomBar() {
        if (this.bottomBar != null && this.bottomBar.getVisibility() != View.GONE) {
            this.bottomBar.setVisibility(View.GONE);
            updateListLayout();
        }
    }

    /**
     * With 3 photos selected, the title is the album_selected_photo format filled with 3; with
     * none, the default shared album title is restored. Both buttons are enabled exactly when the
     * count is above zero.
     */
    private void updateTitleAndButtons() {
        int selectedSize = 0;
        if (selectedPhotos != null)
            selectedSize = selectedPhotos.size();
        if (selectedSize > 0) {
            String titleTxt = getResources().getString(R.string.album_selected_photo);
            String format = String.format(titleTxt, selectedSize);
            setTitle(format);
        } else {
            setTitle(this.getString(R.string.str_share_album_name));
        }
        if (shareButton != null) {
            this.shareButton.setEnabled(selectedSize > 0);
        }
        if (downloadButton != null) {
            this.downloadButton.setEnabled(selectedSize > 0);
        }
    }

    private void updateListLayout() {
        // New parameters are built on each call, keeping the list under the title bar and
        // reserving the bar height at the bottom only while the bar is visible.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.title_bar);
        if (this.bottomBar != null) {
            if (this.bottomBar.getVisibility() == View.VISIBLE) {
                layoutParams.setMargins(0, 0, 0, bottomBarMargin);
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
        }
        listView.setLayoutParams(layoutParams);
    }

    private void removeUnselectedPhotos() {
        // Photos to drop are collected first and removed after the loop, so the selection is never
        // changed while it is being iterated. Matching relies on SharePhotoCacheData equality.
        List removalList = new ArrayList();
        for (Iterator it = selectedPhotos.iterator(); it.hasNext(); ) {
            SharePhotoCacheData photo = (SharePhotoCacheData) it.next();
            if (!photoList.contains(photo)) {
                removalList.add(photo);
            }
        }
        selectedPhotos.removeAll(removalList);
    }

    public boolean isPhotoSelected(SharePhotoCacheData photo) {
        return selectedPhotos.contains(photo);
    }

    private boolean canSelectMore() {
        // At 50 selected, a toast is filled with the limit and false is returned.
        if (selectedPhotos.size() >= maxSelectCount) {
            String toastLimit = getString(R.string.album_upload_msg4);
            String message = String.format(toastLimit, maxSelectCount);
            showToast(message);
            return false;
        }
        return true;
    }

    private boolean addSelectedPhoto(SharePhotoCacheData photo) {
        // Returns false for null, at the limit, or for a photo already selected; the title is
        // refreshed only after a real add.
        if (photo != null && canSelectMore()) {
            if (!selectedPhotos.contains(photo)) {
                boolean result = selectedPhotos.add(photo);
                if (result) {
                    updateTitleAndButtons();
                }
                return result;
            }
        }
        return false;
    }

    private boolean removeSelectedPhoto(SharePhotoCacheData photo) {
        // The title is refreshed only when something was actually removed.
        boolean result = selectedPhotos.remove(photo);
        if (result) {
            updateTitleAndButtons();
        }
        return result;
    }

    private void clearSelectedPhotos() {
        // Empties the selection, then notifies the adapter so the rows are redrawn.
        selectedPhotos.removeAll(selectedPhotos);
        updateTitleAndButtons();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void toggleViewSelection(View view) {
        if (view == null) {
            return;
        }
        Object tag = view.getTag();
        // Only views tagged with an ImageViewTag that holds a photo can toggle; other clicks are
        // ignored.
        if (tag == null || (!(tag instanceof QZoneSharePhotoListAdapter.ImageViewTag))) {
            return;
        }
        SharePhotoCacheData photo = ((QZoneSharePhotoListAdapter.ImageViewTag) tag).photoData;
        if (photo == null) {
            return;
        }
        // Selected photos are removed and others are added; an add can fail at the limit, and the
        // grid is redrawn either way.
        if (isPhotoSelected(photo)) {
            this.removeSelectedPhoto(photo);
        } else {
            this.addSelectedPhoto(photo);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the reship screen opened by shareSelectedPhotos clears the
        // selection; any other result keeps it.
        if (requestCode == selectRequestCode && resultCode == RESULT_OK) {
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                selectedPhotos.clear();
                updateTitleAndButtons();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.share_button:
                shareSelectedPhotos();
                break;
            case R.id.download_button:
                checkAndDownload();
                break;
        }
    }

    private void shareSelectedPhotos() {
        if (selectedPhotos != null && selectedPhotos.size() > 0) {
            // A local list of NetImageInfo, one per selected photo, built from its current URL,
            // its big URL and its album id; it is separate from the photoList field.
            ArrayList photoList = new ArrayList();
            for (Iterator it = selectedPhotos.iterator(); it.hasNext(); ) {
                SharePhotoCacheData photo = (SharePhotoCacheData) it.next();
                String maxSpecUrl = photo.picItem.bigUrl.url;
                String normalUrl = photo.picItem.currentUrl.url;
                photoList.add(new NetImageInfo(normalUrl, maxSpecUrl, photo.albumid));
            }
            // Launched for a result with selectRequestCode, so onActivityResult can clear the
            // selection afterwards.
            Intent intent = IntentFactory.createReshipPhotoUploadIntent(this, 8, "share", photoList, false, null);
            startActivityForResult(intent, selectRequestCode);
        }
    }

    private boolean isSdCardAvailable() {
        return CacheManager.isSdCardMounted();
    }

    private void checkAndDownload() {
        // Checks are made in order: SD card, then any network, then Wi-Fi. Only the last check
        // opens a dialog, whose listeners handle the user's choice.
        if (!isSdCardAvailable()) {
            showToast("SD\u5361\u4e0d\u5b58\u5728\uff0c\u65e0\u6cd5\u4e0b\u8f7d\u3002");
        } else if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast("\u65e0\u7f51\u7edc\u8fde\u63a5\uff0c\u65e0\u6cd5\u4e0b\u8f7d\u3002");
        } else if (!NetworkUtil.isWifiConnected(this)) {
            DialogUtil.createCustomDialog(this, 230).setTitle(getString(R.string.no_wifi)).setMessage(getString(R.string.download_nowifi)).setPositiveButton(getString(R.string.still_download), new WifiDownloadConfirmListener(this)).setNegativeButton(getString(R.string.download_btn_cancel), new WifiDownloadCancelListener(this)).show();
        } else {
            // On Wi-Fi, the download starts at once.
            beginDownload();
        }
    }

    private void beginDownload() {
        // The common downloader is fetched once and kept for later batches.
        if (downloader == null) {
            downloader = DownloaderManager.getInstance().getCommonDownloader();
        }

        this.urlToPhoto = new HashMap();
        // A clone, so using up the queue leaves the selection intact.
        this.pendingPhotos = (ArrayList) selectedPhotos.clone();
        downloadCancelled = false;
        downloadTotal = selectedPhotos.size();
        pendingDownloadCount = downloadTotal;
        successCount = 0;
        failureCount = 0;
        this.downloadedFileNames = new HashMap();
        // The loading dialog is created once, with a cancel listener, and shown again for later
        // batches.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(this);
            loadingDialog.setTitle(R.string.downloading);
            loadingDialog.setCancelable(true);
            loadingDialog.setOnCancelListener(new LoadingDialogCancelListener(this));

            loadingDialog.show();
        } else {
            loadingDialog.show();
        }
        // Starts at most three downloads at once; with fewer queued photos, the extra calls just
        // log and return. Later photos start only through further downloadNextPhoto calls, which
        // the static downloadNext exposes.
        int count = 3;
        for (int i = 0; i < count; i++) {
            downloadNextPhoto();
        }
        ClickReport.report(423, "getActiveFeeds", new int[]{5, 60});
    }

    /**
     * Takes the first queued photo. It uses the original-size URL and falls back to the big URL
     * when that is empty. The file name joins the current time in milliseconds, the photo's place
     * in the queue and the encrypted album id, so saving the same photo twice gives two different
     * files. Both maps are filled
     * before the request is made, but a request is only sent for a non-empty network URL.
     */
    private void downloadNextPhoto() {
        if (pendingPhotos == null || pendingPhotos.size() == 0) {
            QZLog.i(logTag, "no pictures are waiting for download");
            return;
        }
        SharePhotoCacheData photo = (SharePhotoCacheData) pendingPhotos.get(0);
        pendingPhotos.remove(0);
        String url = photo.picItem.originUrl.url;
        if (StringUtil.isEmpty(url)) {
            url = photo.picItem.bigUrl.url;
        }
        synchronized (this) {
            urlToPhoto.put(url, photo);
        }
        String fileName = getPhotoDirectory() + System.currentTimeMillis() + "_" + pendingPhotos.size() + "_" + SecurityUtil.encrypt(photo.albumid) + ".jpg";
        downloadedFileNames.put(url, fileName);
        if (!TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url)) {
            downloader.download(url, fileName, this);
        }
    }

    private void cancelDownloads() {
        // The flag is set at once on the calling thread, while the cancel work itself runs on the
        // UI thread.
        downloadCancelled = true;
        runOnUiThread(new CancelDownloadRunnable(this));
    }

    private String getPhotoDirectory() {
        return AppConstants.PHOTO_SAVE_DIR;
    }

    public void onDownloadCanceled(String url) {
        // Only logs; no counter changes here.
        QZLog.i("QZoneLog", "share album download canceled");
    }

    public void onDownloadFailed(String url, DownloadResult result) {
        QZLog.e("QZLog", "troop album download failed,url:" + url);
        // The failure count and the follow-up work are left to DownloadFailedRunnable on the UI
        // thread.
        runOnUiThread(new DownloadFailedRunnable(this));
    }

    public void onDownloadProgress(String url, long totalSize, float progress) {

    }

    public void onDownloadSucceed(String url, DownloadResult result) {
        QZLog.d("qun photo download", "success");
        SharePhotoCacheData photo;
        synchronized (this) {
            // The photo can be null if the URL was not queued by downloadNextPhoto; it is passed
            // on unchecked.
            photo = (SharePhotoCacheData) urlToPhoto.get(url);
        }

        runOnUiThread(new DownloadSucceedRunnable(this, photo, url));
    }

    /**
     * Example with 2 failures and 5 successes: the failure format with 2 and a comma, then the
     * save directory, then the success format with 5. With no failures, the first part is empty.
     */
    private void showCancelConfirm() {
        String failedTips = "";

        String format;
        if (failureCount > 0) {
            format = getResources().getString(R.string.troop_album_download_failure_tips);
            failedTips = String.format(format, failureCount) + "，";
        }
        String message = failedTips;

        message = message + getPhotoDirectory() + "目录下，";

        format = getResources().getString(R.string.download_success_tips);
        message = message + String.format(format, successCount);

        // The dialog has only a negative button, handled by CancelDownloadConfirmListener.
        DialogUtil.createCustomDialog(this, 232).setMessage(message).setNegativeButton(R.string.qz_download_cancel, new CancelDownloadConfirmListener(this)).show();
    }

    @Override
    public void onEventAsyncThread(Event event) {

    }

    @Override
    public void onEventUIThread(Event event) {
        String type = event.source.getName();
        if ("ShareAlbum".equals(type)) {
            // Expects params to be an Object array for every what code handled below.
            Object[] eventArg = (Object[]) event.params;
            switch (event.what) {
                case 1:
                    // Reloads in the background without clearing, only for this album's id.
                    if (!TextUtils.isEmpty((String) eventArg[0]) && albumId.equals((String) eventArg[0])) {
                        loadPhotos(false);
                    }
                    break;
                case 4: // rename
                    Object eventArg0 = eventArg[0];
                    Object eventArg1 = eventArg[1];
                    if (eventArg0 != null && eventArg0 instanceof String && eventArg1 != null && eventArg1 instanceof String) {

                        // This local albumId hides the field, so the field is compared through
                        // this.albumId.
                        String albumId = (String) eventArg0;
                        String newName = (String) eventArg1;
                        if (this.albumId.equals(albumId)) {
                            albumName = newName;
                            // The new name is stored and also shown as the title.
                            setTitle(albumName);
                        }
                    }
                    break;
                case 5: //delete
                    // Again hides the field; the screen closes only when the deleted album is this
                    // one.
                    Object albumId = eventArg[0];
                    if (albumId != null && albumId instanceof String && this.albumId.equals((String) albumId)) {
                        finish();
                    }
                    break;
                case 6: // 照片列表更新
                    if (eventArg[0] != null && eventArg[0] instanceof List) {
                        // The list replaces the grid; a missing or non-Boolean second argument
                        // counts as false, which prunes the selection instead of stopping the
                        // refresh indicator.
                        updatePhotoList((List) eventArg[0], (eventArg[1] != null && eventArg[1] instanceof Boolean) ? (Boolean) eventArg[1] : false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras come first because later steps read albumId; the lists must exist before
        // initViews builds the adapter, and the observer is registered before the background load
        // can post events.
        readIntentExtras();
        initLists();
        registerEventObserver();
        initViews();
        loadPhotos(true);
        // The initial footer state; the restoreHasMoreState call below replaces it with 4 or 5
        // when the service already holds photos.
        setFooterState(3);
        restoreHasMoreState();
    }

}
