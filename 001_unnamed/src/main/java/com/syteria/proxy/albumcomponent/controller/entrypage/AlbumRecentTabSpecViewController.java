/*
 * Drives the recent-photos tab of the album entry page: it builds a RecentPhotoCacheData list,
 * gives it to the adapter, has albumManager refresh or page it, and answers replies and write
 * events through the entry section's handler. onAlbumManagerReady has to run before initViews,
 * since initViews hands the adapter whatever recentPhotos holds at that moment. Helper classes
 * such as the runnables and the click handler reach the list, the activity and the refresh flag
 * only through the static accessors at the end. A has-more flag kept under the key from getAlbumId
 * decides whether paging runs and how the footer is set.
 */
package com.syteria.proxy.albumcomponent.controller.entrypage;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.syteria.album.business.model.RecentPhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon;
import com.syteria.proxy.albumcomponent.env.entrypage.AlbumEnvEntryPageSection;
import com.syteria.proxy.albumcomponent.ui.adapter.QZonePersonalAlbumRecentAdapter;
import com.syteria.proxy.albumcomponent.widget.QZoneAlbumListFooterSateManager;
import com.syteria.proxy.feedcomponent.adapter.EventWrapper;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.RecentTabRefreshRunnable;
import unnamed.RecentPhotoClickHandler;
import unnamed.RecentPhotoLoadRunnable;
import unnamed.HideRecentBannerRunnable;
import com.syteria.R;

public class AlbumRecentTabSpecViewController extends PersonalAlbumBaseTabSpecViewController {
    private static final String TAG = "AlbumRecentTabSpecViewController";
    // 最新照片空间
    private List<RecentPhotoCacheData> recentPhotos;
    public ImageView headerImage;
    /**
     * Set true by the constructor and by every onPause; only other classes clear it, through
     * setNeedsRefresh.
     */
    private boolean mNeedRefresh;

    public AlbumRecentTabSpecViewController(Activity activity) {
        super(activity);
        // dalvik class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        mNeedRefresh = true;
    }


    @Override
    public void initView(Activity activity) {
        super.initView(activity);
        initListView();
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        mNeedRefresh = true;
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // readIntent only passes this activity to the entry section's onDetach.
        readIntent();

    }


    @Override
    public void onEvent(EventWrapper eventWrapper) {
        super.onEvent(eventWrapper);
        // Write events of type 8 or 18 post a RecentTabRefreshRunnable 500 ms later on the entry
        // section's handler, while a QzoneAlbum event of type 8 reloads local data at once; every
        // other name or type is ignored.
        if ("WriteOperation".equals(eventWrapper.getName())) {
            switch (eventWrapper.getType()) {
                case 8:
                case 18: {
                    // 刷新最新照片空间
                    Handler handler = AlbumEnvEntryPageSection.getInstance().getHandler(mActivity);
                    handler.postDelayed(new RecentTabRefreshRunnable(this), 500);
                    break;
                }

                default:
                    break;
            }
        } else if ("QzoneAlbum".equals(eventWrapper.getName())) {
            switch (eventWrapper.getType()) {
                case 8: {
                    loadLocalData();
                }
                break;
                default:
                    break;
            }
        }
    }

    private void initListView() {
        // Only passes the activity to the entry section's onError; no list view is built in this
        // method.
        AlbumEnvEntryPageSection.getInstance().onError(mActivity);
    }

    private void readIntent() {
        AlbumEnvEntryPageSection.getInstance().onDetach(mActivity);
    }

    @Override
    protected void onAlbumManagerReady() {
        recentPhotos = new ArrayList<RecentPhotoCacheData>();
    }

    @Override
    protected void onInitViewsFinished() {
        super.onInitViewsFinished();
        headerImage = (ImageView) findViewById(R.id.photos_count_pic);
    }

    @Override
    protected void initViews() {
        // Uses recentPhotos as it is now, so the adapter only gets a list if onAlbumManagerReady
        // has already created one.
        listAdapter = new QZonePersonalAlbumRecentAdapter(mActivity, recentPhotos);
        ((QZonePersonalAlbumRecentAdapter) listAdapter).setOnClickImageViewListener(new RecentPhotoClickHandler(this));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listAdapter != null && listAdapter instanceof QZonePersonalAlbumRecentAdapter) {
            // Positions include header views, so the adapter index is position minus the header
            // count: with one header, position 3 maps to item 2, while position 0 (index -1) or an
            // index past getCount is ignored.
            int header = mlistView.getListView().getHeaderViewsCount();
            if (position - header >= 0 && position - header < listAdapter.getCount()) {
                Object object = ((QZonePersonalAlbumRecentAdapter) listAdapter).getItem(position - header);
                if (object != null && object instanceof RecentPhotoCacheData) {
                    RecentPhotoCacheData recentPhotos = (RecentPhotoCacheData) object;

                    // Fake entries are not opened, but the tap is still reported below.
                    if (!recentPhotos.isFakeData()) {
                        AlbumEnvEntryPageSection.getInstance().showRecentPhotos(mActivity, recentPhotos, 0);
                    }

                    AlbumEnvCommon.getInstance().reportClick("326", "1", "25");
                }

            }
        }
    }

    @Override
    protected void loadLocalData() {
        // RecentPhotoLoadRunnable is posted to AlbumEnvCommon's real-time handler rather than run
        // inside this call.
        AlbumEnvCommon.getInstance().getRealTimeHandler().post(new RecentPhotoLoadRunnable(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_qz_recent_album_content;
    }

    @Override
    public void initListeners() {
        // With items, a set has-more flag gives footer state 5 and a cleared one leaves the empty
        // state to the count; with no items the footer is hidden; while listAdapter is null
        // nothing changes.
        if (listAdapter != null) {
            int count = listAdapter.getCount();
            if(count>0) {
                if (QZoneAlbumListFooterSateManager.getState(getAlbumId())) {
                    setFooterState(5);
                } else {
                    updateEmptyState(count);
                }
            }
            else {
                hideFooterIfEmpty();
            }
        }
    }

    @Override
    protected int getErrorResId() {
        return R.string.can_not_find_any_recent_albums;
    }

    @Override
    protected boolean isPagingEnabled() {
        // Paging is offered only while isOtherUserAlbum is false.
        return !isOtherUserAlbum();
    }

    @Override
    protected void doGetMore() {
        super.doGetMore();
        // More photos are asked for only while the stored has-more flag for this owner and viewer
        // is set; otherwise only the base call runs.
        if (QZoneAlbumListFooterSateManager.getState(getAlbumId())) {
            albumManager.getMoreRecentPhotos(ownerUin, AlbumEnvEntryPageSection.getInstance().getHandler(mActivity));
        }
    }
    @Override
    protected void doRefresh() {
        super.doRefresh();
        // If entryData yields a non-empty description, the refresh also carries the entry's
        // describeResult; otherwise a plain refresh for ownerUin is sent. Both replies go to the
        // entry section's handler.
        if (entryData != null && !TextUtils.isEmpty(AlbumEnvEntryPageSection.getInstance().describeObject(entryData))) {
            albumManager.refreshRecentPhotosFromEntry(ownerUin, AlbumEnvEntryPageSection.getInstance().getHandler(mActivity), AlbumEnvEntryPageSection.getInstance().describeResult(entryData));
        } else {
            albumManager.refreshRecentPhotos(ownerUin, AlbumEnvEntryPageSection.getInstance().getHandler(mActivity));
        }
    }
    @Override
    protected String getAlbumId() {
        // Joins the prefix, the album owner and the current user: owner 100 seen by user 200 gives
        // KEY_ALBUM_RECENTLIST_HASMORE_PRE_100_200, so each owner and viewer pair keeps its own
        // flag.
        return HAS_MORE_KEY_PREFIX + "_" + ownerUin + "_" + AlbumEnvCommon.getInstance().getUin();
    }

    private static final String HAS_MORE_KEY_PREFIX = "KEY_ALBUM_RECENTLIST_HASMORE_PRE";

    @Override
    protected void onEmptyHook() {
        if (mFooterViewTipText != null) {
            mFooterViewTipText.setText(getString(R.string.empty_recent_tip));
        }
    }

    @Override
    public void onResume() {
        // Passes hostActivity, the value that bindTabHost in the tab host controller assigns, to
        // the entry section's onCreateSection.
        AlbumEnvEntryPageSection.getInstance().onCreateSection(hostActivity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Message 999914 hides the banner through setupAlbumManager; every other message gets
            // only the base handling.
            case 999914:
                setupAlbumManager();
                break;
            default:
                break;
        }
    }

    private void setupAlbumManager() {
        // runOnUiThread lets handleMessage be called off the UI thread while the banner change
        // still runs on it.
        runOnUiThread(new HideRecentBannerRunnable(this));
    }

    /** Photos were written elsewhere: the tab asks the server for its newest photos again. */
    public void refresh() {
        // The state is set to 1 before doRefresh, which runs the base doRefresh and then one of
        // the two albumManager refresh requests.
        checkRefreshOrGetMoreState(1);
        doRefresh();
    }

    // ---- what the listener and runnable classes reach -----------------------------------------

    public static Activity getActivity(AlbumRecentTabSpecViewController controller) {
        // Returns the same mActivity as getParentActivity and getContextActivity; the three differ
        // only in name.
        return controller.mActivity;
    }

    public static Activity getParentActivity(AlbumRecentTabSpecViewController controller) {
        return controller.mActivity;
    }

    public static Activity getContextActivity(AlbumRecentTabSpecViewController controller) {
        return controller.mActivity;
    }

    /** Photo taps are taken one at a time: the flag is set again when the tab is left and shown. */
    public static boolean isNeedsRefresh(AlbumRecentTabSpecViewController controller) {
        return controller.mNeedRefresh;
    }

    public static void setNeedsRefresh(AlbumRecentTabSpecViewController controller, boolean needRefresh) {
        controller.mNeedRefresh = needRefresh;
    }

    /** The list the adapter shows; it is refilled in place. */
    public static List<RecentPhotoCacheData> getRecentPhotos(AlbumRecentTabSpecViewController controller) {
        return controller.recentPhotos;
    }

    /** The photos shown changed: the empty view follows their count. */
    public static void refreshEmptyView(AlbumRecentTabSpecViewController controller) {
        // A null list counts as zero photos, so updateEmptyState receives 0 instead of the call
        // failing.
        controller.updateEmptyState(controller.recentPhotos == null ? 0 : controller.recentPhotos.size());
    }

    /** Photos are shown: the loading state and the empty tip go. */
    public static void triggerReload(AlbumRecentTabSpecViewController controller) {
        controller.hideLoading();
        controller.hideTipView();
    }

}
