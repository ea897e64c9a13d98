package com.syteria.proxy.albumcomponent.controller.entrypage;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.syteria.R;
import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon;
import com.syteria.proxy.albumcomponent.env.entrypage.AlbumEnvEntryPageSection;
import com.syteria.proxy.albumcomponent.ui.adapter.QZonePersonalAlbumListAdapter;
import com.syteria.proxy.albumcomponent.widget.QZoneAlbumListFooterSateManager;
import com.syteria.proxy.feedcomponent.adapter.EventWrapper;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.AlbumListItemClickHandler;
import unnamed.AlbumListLoadRunnable;
import unnamed.AlbumListSectionRefresher;
import unnamed.HideAlbumBannerRunnable;

/**
 * The album list tab of the personal album page: the owner's albums two to a row, read first from
 * the cache and then refreshed from the server. A tap opens an album; a visitor asks for access
 * to an album that needs it; the owner can start creating an album.
 */
public class AlbumListTabSpecViewController extends PersonalAlbumBaseTabSpecViewController {
    private static final String TAG = "AlbumListTabSpecViewController";
    /** Prefix of the per-owner has-more flag, like the recent tab's. */
    private static final String HAS_MORE_KEY_PREFIX = "KEY_ALBUM_LIST_HASMORE_PRE";
    /** The tab type the album list is requested with. */
    private static final int TAB_TYPE_ALBUM_LIST = 0;
    /** Request code of the page an album is created or entered with. */
    private static final int REQUEST_ALBUM = 0;

    public final String logTag = TAG;
    /** Whether the tab reloads when it is shown again. */
    public boolean autoRefresh = true;
    /** Taps are turned off while a tapped album is being opened. */
    public boolean clickEnabled = true;
    /** What the page was entered for (from the intent), passed on to album creation. */
    public Object belongData;
    /** The guide banner above the list, dropped once hidden. */
    public View headerImage;

    /** The owner's albums as loaded, and the ones made here that the server has not listed yet. */
    private final ArrayList<AlbumCacheData> albums = new ArrayList<AlbumCacheData>();
    private final ArrayList<AlbumCacheData> pendingAlbums = new ArrayList<AlbumCacheData>();
    /** The albums two to a row, as the adapter shows them. */
    private final List<AlbumCacheData[]> albumRows = new ArrayList<AlbumCacheData[]>();
    private AlbumCacheData currentAlbum;

    public AlbumListTabSpecViewController(Activity activity) {
        super(activity);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    // ---- the tab -----------------------------------------------------------------------------

    @Override
    public void initView(Activity activity) {
        super.initView(activity);
        // The tab hears of an album edited elsewhere (event 2 of "QzoneAlbum") through the section.
        AlbumEnvEntryPageSection.getInstance().onPrepare(mActivity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        AlbumEnvEntryPageSection.getInstance().onRefresh(mActivity);
    }

    @Override
    public void onEvent(EventWrapper eventWrapper) {
        super.onEvent(eventWrapper);
        // An album was edited (renamed): the list is read again from the cache the edit updated.
        if ("QzoneAlbum".equals(eventWrapper.getName()) && eventWrapper.getType() == 2) {
            loadLocalData();
        }
    }

    @Override
    protected void onReadIntent(Intent intent) {
        this.belongData = this.entryData;
    }

    @Override
    protected void initViews() {
        QZonePersonalAlbumListAdapter adapter = new QZonePersonalAlbumListAdapter(this.mActivity, this.albumRows);
        adapter.setReadOnly(isOtherUserAlbum());
        adapter.setOnAlbumItemClickListener(new AlbumListItemClickHandler(this));
        this.listAdapter = adapter;
    }

    @Override
    protected void onInitViewsFinished() {
        super.onInitViewsFinished();
        this.headerImage = findViewById(R.id.photos_count_pic);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_qz_recent_album_content;
    }

    @Override
    protected void loadLocalData() {
        // Read from the cache on the real-time thread; the list is swapped in on the UI thread.
        AlbumEnvCommon.getInstance().getRealTimeHandler().post(new AlbumListLoadRunnable(this));
    }

    @Override
    protected void doRefresh() {
        super.doRefresh();
        this.albumManager.requestAlbumList(this.ownerUin.longValue(), AlbumEnvEntryPageSection.getInstance().getHandler(this.mActivity), TAB_TYPE_ALBUM_LIST);
    }

    @Override
    protected void doGetMore() {
        super.doGetMore();
        if (QZoneAlbumListFooterSateManager.getState(getAlbumId()) && !this.albums.isEmpty()) {
            AlbumCacheData last = this.albums.get(this.albums.size() - 1);
            this.albumManager.loadAlbumList(this.ownerUin.longValue(), AlbumEnvEntryPageSection.getInstance().getHandler(this.mActivity), last.albumid, TAB_TYPE_ALBUM_LIST);
        }
    }

    @Override
    public void initListeners() {
        if (this.listAdapter == null) {
            return;
        }
        int count = this.listAdapter.getCount();
        if (count > 0) {
            if (QZoneAlbumListFooterSateManager.getState(getAlbumId())) {
                setFooterState(5);
            } else {
                updateEmptyState(count);
            }
        } else {
            hideFooterIfEmpty();
        }
    }

    @Override
    protected String getAlbumId() {
        // One has-more flag per owner and viewer, e.g. "KEY_ALBUM_LIST_HASMORE_PRE_100_200".
        return HAS_MORE_KEY_PREFIX + "_" + this.ownerUin + "_" + AlbumEnvCommon.getInstance().getUin();
    }

    @Override
    protected int getErrorResId() {
        return R.string.can_not_find_any_recent_albums;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Albums are tapped in their cells (the adapter's click listener), not by row.
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A load result (999914) came in: the list is read again from the cache it was stored in,
        // and the guide banner goes.
        if (msg.what == 999914 || msg.what == 999916) {
            loadLocalData();
            runOnUiThread(new HideAlbumBannerRunnable(this));
        }
    }

    /** The tab came to the front: the section is told, and the albums are reloaded when asked to. */
    public void onTabSelected() {
        runOnUiThread(new AlbumListSectionRefresher(this));
        if (this.autoRefresh) {
            loadLocalData();
        }
    }

    /** Back hides the guide banner first, when it is shown; otherwise the page handles it. */
    public boolean isBackHandled() {
        if (this.headerImage != null && this.headerImage.getVisibility() == View.VISIBLE) {
            runOnUiThread(new HideAlbumBannerRunnable(this));
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the two-to-a-row list from the loaded and pending albums; the owner's first row
     * starts with the empty slot the adapter shows as the create-album entry.
     */
    private void rebuildRows() {
        this.albumRows.clear();
        ArrayList<AlbumCacheData> all = new ArrayList<AlbumCacheData>(this.pendingAlbums);
        all.addAll(this.albums);
        if (!all.isEmpty() && !isOtherUserAlbum()) {
            all.add(0, null);
        }
        int columns = QZonePersonalAlbumListAdapter.COLUMN_COUNT;
        for (int i = 0; i < all.size(); i += columns) {
            AlbumCacheData[] row = new AlbumCacheData[columns];
            for (int j = 0; j < columns && i + j < all.size(); j++) {
                row[j] = all.get(i + j);
            }
            this.albumRows.add(row);
        }
    }

    // ---- what the listener and runnable classes reach -----------------------------------------

    public static Activity getHostActivity(AlbumListTabSpecViewController controller) {
        return controller.mActivity;
    }

    public static Activity getContextActivity(AlbumListTabSpecViewController controller) {
        return controller.mActivity;
    }

    public static Activity getActivity(AlbumListTabSpecViewController controller) {
        return controller.mActivity;
    }

    public static Activity getParentActivity(AlbumListTabSpecViewController controller) {
        return controller.mActivity;
    }

    public static void startActivityForResult(AlbumListTabSpecViewController controller, Intent intent, int requestCode) {
        if (intent != null && controller.hostActivity != null) {
            controller.hostActivity.startActivityForResult(intent, requestCode);
        }
    }

    public static ArrayList<AlbumCacheData> getAlbums(AlbumListTabSpecViewController controller) {
        return controller.albums;
    }

    public static ArrayList<AlbumCacheData> albumList(AlbumListTabSpecViewController controller) {
        return controller.albums;
    }

    public static ArrayList<AlbumCacheData> getPendingItems(AlbumListTabSpecViewController controller) {
        return controller.pendingAlbums;
    }

    public static ArrayList<AlbumCacheData> pendingAlbumList(AlbumListTabSpecViewController controller) {
        return controller.pendingAlbums;
    }

    /** The album list changed: the rows are built again for the adapter. */
    public static void refreshSelection(AlbumListTabSpecViewController controller) {
        controller.rebuildRows();
    }

    public static void refreshSummary(AlbumListTabSpecViewController controller) {
        controller.rebuildRows();
    }

    /** The footer follows the number of albums now listed (see updateEmptyState). */
    public static void refreshEmptyState(AlbumListTabSpecViewController controller) {
        controller.updateEmptyState(controller.albums.size());
    }

    /** Albums arrived: the loading state and the empty tip go. */
    public static void onAlbumsLoaded(AlbumListTabSpecViewController controller) {
        controller.hideLoading();
        controller.hideTipView();
    }

    public static AlbumCacheData getCurrentAlbum(AlbumListTabSpecViewController controller) {
        return controller.currentAlbum;
    }

    public static void setCurrentAlbum(AlbumListTabSpecViewController controller, AlbumCacheData album) {
        controller.currentAlbum = album;
    }

    /** Opens the album's photo page. */
    public static void openAlbum(AlbumListTabSpecViewController controller, AlbumCacheData album) {
        if (album != null) {
            AlbumEnvEntryPageSection.getInstance().showAlbumCache(controller.mActivity, album, controller.ownerUin.longValue());
        }
    }

    /**
     * A visitor opens an album that needs leave (a question, or the owner's consent): the album
     * page is started in that access mode with the answer given so far, and asks for the rest.
     */
    public static void requestAlbumAccess(AlbumListTabSpecViewController controller, AlbumCacheData album, int mode, String answer) {
        if (album == null) {
            return;
        }
        Intent intent = AlbumEnvEntryPageSection.getInstance().buildAlbumCacheIntent(controller.mActivity, album, mode, answer, controller.ownerUin.longValue());
        startActivityForResult(controller, intent, REQUEST_ALBUM);
    }

    /** The key the section's has-more flag and refreshes go under. */
    public static String sectionId(AlbumListTabSpecViewController controller) {
        return controller.getAlbumId();
    }
}
