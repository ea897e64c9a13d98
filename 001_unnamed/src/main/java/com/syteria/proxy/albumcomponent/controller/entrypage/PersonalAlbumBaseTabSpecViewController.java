/*
 * Base controller for one personal album tab page, with subclasses supplying layout, views,
 * listeners, album id and empty-text resource. initView runs a fixed sequence: it reads the
 * launching intent into extras, ownerUin and entryData, inflates the layout, wires the
 * pull-to-refresh list, and shows loading, with lifecycle calls on the shared
 * AlbumEnvEntryPageSection around it. Results come back through handleMessage, where the message
 * code and mReqType together pick the load or refresh handler. Those handlers set the tip view,
 * the refresh header text, the footer state and the section's per-album has-more flag. ownerUin
 * survives recreation through the saved instance state.
 */
package com.syteria.proxy.albumcomponent.controller.entrypage;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon;
import com.syteria.proxy.albumcomponent.env.entrypage.AlbumEnvEntryPageSection;
import com.syteria.proxy.albumcomponent.manager.AlbumManager;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.component.media.image.ImageLoader;
import android.widget.AbsListView;
import android.widget.AdapterView;

import mqq.app.MobileQQ;

import unnamed.PersonalAlbumRefreshListener;
import unnamed.PersonalAlbumItemClickListener;
import unnamed.PersonalAlbumScrollListener;
import unnamed.PersonalAlbumInflateListener;
import com.syteria.R;

public abstract class PersonalAlbumBaseTabSpecViewController extends AlbumBaseTabSpecViewController {
    private static final String TAG3 = "PersonalAlbumBaseTabSpecViewController";
    public AlbumManager albumManager;
    protected Bundle extras;
    public Long ownerUin;
    public Object entryData;

    public PersonalAlbumBaseTabSpecViewController(Activity activity) {
        super(activity);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void initView(final Activity activity) {
        AlbumEnvEntryPageSection.getInstance().onCleanup();
        readIntent();
        AlbumEnvEntryPageSection.getInstance().reset();
        activity.setContentView(getLayoutId());
        setupAlbumManager();
        initListView();
        onInitViewsFinished();
        AlbumEnvEntryPageSection.getInstance().onStart();

        showLoading();

        if (isPullToRefreshEnabled()) {
            mlistView.setRefreshing(false);
        }
        hideFooterIfEmpty();

        // Preload the placeholder image shown while albums are loading
        ImageLoader.Options options = ImageLoader.Options.obtain();
        options.isPreload = true;
        ImageLoader.getInstance().loadImage("http://qzonestyle.gtimg.cn/qzone/phone/n/QQ-Qzone-Android/qzone_album_loading_baby.jpg", null, options);

        AlbumEnvEntryPageSection.getInstance().onStop();
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        super.onSaveInstanceState(activity, outState);
        // Unboxing means ownerUin must be non-null here, or putLong throws NullPointerException.
        outState.putLong("key_album_owner_uin", ownerUin);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        super.onRestoreInstanceState(activity, savedInstanceState);
        // The saved bundle replaces any intent extras; a missing key restores ownerUin as 0.
        this.extras = savedInstanceState;
        if (this.extras != null) {
            ownerUin = Long.valueOf(this.extras.getLong("key_album_owner_uin", 0L));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        Object resultObject = AlbumEnvCommon.getInstance().unpackResult(msg);

        // A load code (999914) or refresh code (999916) whose request type does not match returns
        // early, skipping onHandleMessage. For example, 999914 with mReqType 2 still hides loading
        // and enables auto refresh, then returns. Any other code except 87 releases the activity
        // state and falls through to the hook.
        switch (msg.what) {
            case 999914:
                hideLoading();
                setAutoRefresh(true);

                if (mReqType == 1) {
                    handleLoadResult(resultObject);
                    break;
                }
                return;

            case 999916:
                if (mReqType == 2) {
                    handleRefreshResult(resultObject);
                    break;
                }
                return;

            default:
                if (msg.what != 87) {
                    releaseActivityState();
                }
                break;
        }

        onHandleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AlbumEnvEntryPageSection.getInstance().onCreateOptions(activity);
    }

    /**
     * Three outcomes: a null result shows the tip and a generic footer text and restores
     * mPageState; success updates the header and the has-more footer; failure picks footer text by
     * return code and shows the server message in the header.
     */
    private void handleLoadResult(Object resultObject) {
        releaseActivityState();

        if (resultObject == null) {
            showTipView();
            setFooterTipText(2131564454);

            if (mlistView != null) {
                mlistView.onRefreshComplete();
            }

            setFooterState(mPageState);
            FLog.warn(TAG3, "resultObject is null");
        } else {
            showLoading();

            if (AlbumEnvCommon.getInstance().isResultSucceed(resultObject)) {
                // Zero new items means an empty page: the tip view is shown, and the subclass text
                // only when getErrorResId is positive; the footer tip and onEmptyHook run only
                // when paging is enabled.
                if (AlbumEnvCommon.getInstance().getNewCnt2(resultObject) == 0L) {
                    showTipView();

                    int resId = getErrorResId();
                    if (resId > 0) {
                        setFooterTipText(resId);
                    }

                    if (isPagingEnabled()) {
                        showFooterTip();
                        onEmptyHook();
                    }
                }

                if (mlistView != null) {
                    mlistView.setRefreshSuccess(getString(2131564121));
                }

                boolean hasMore = AlbumEnvCommon.getInstance().hasMoreResult(resultObject);
                AlbumEnvEntryPageSection.getInstance().setFlag(getAlbumId(), hasMore);
                // Footer state 5 marks more pages available; otherwise the final state depends on
                // how many rows the adapter holds.
                if (hasMore) {
                    setFooterState(5);
                } else {
                    updateEmptyState(listAdapter.getCount());
                }
            } else {
                showTipView();
                int returnCode = AlbumEnvCommon.getInstance().getReturnCode2(resultObject);
                // Return code -10650 gets its own footer text; every other failure code shares the
                // generic one.
                if (returnCode == -10650) {
                    setFooterTipText(2131564269);
                } else {
                    setFooterTipText(2131564454);
                }

                mlistView.setRefreshFailure(getString(2131564122), AlbumEnvCommon.getInstance().getResultMessage(resultObject));

                setFooterState(mPageState);
            }

            hideFooterIfEmpty();
        }
    }

    protected void onHandleMessage(Message msg) {
    }

    /**
     * Same success and failure handling as a load, but with no tip view or empty-page handling; a
     * null result is only logged.
     */
    private void handleRefreshResult(Object resultObject) {
        releaseActivityState();

        if (resultObject == null) {
            FLog.warn(TAG3, "resultObject is null");
        } else {
            showLoading();

            if (AlbumEnvCommon.getInstance().isResultSucceed(resultObject)) {
                mlistView.setRefreshSuccess(getString(2131564121));

                boolean hasMore = AlbumEnvCommon.getInstance().hasMoreResult(resultObject);
                AlbumEnvEntryPageSection.getInstance().setFlag(getAlbumId(), hasMore);
                if (hasMore) {
                    setFooterState(5);
                } else {
                    updateEmptyState(listAdapter.getCount());
                }
            } else {
                mlistView.setRefreshFailure(getString(2131564122), AlbumEnvCommon.getInstance().getResultMessage(resultObject));
                setFooterState(mPageState);
            }

            hideFooterIfEmpty();
        }
    }

    /**
     * More than two rows gives footer state 7, otherwise 6; for example 3 rows gives 7 and 2 gives
     * 6. Nothing changes when there is no footer view.
     */
    protected void updateEmptyState(int dataCount) {
        if (mFooterView != null) {
            Rect rect = new Rect();
            if (dataCount > 2) {
                setFooterState(7);
            } else {
                setFooterState(6);
            }
        }
    }

    /**
     * initViews runs before the list lookup, so subclasses can prepare views first. initListeners
     * runs last, after the adapter, footer and built-in listeners are attached.
     */
    private void initListView() {
        initViews();

        mlistView = ((QZonePullToRefreshListView) findViewById(R.id.template_list));

        mlistView.getHeaderView().setHeaderLayoutBackgroundColor(Color.parseColor("#ececec"));
        mlistView.getHeaderView().setTextColor(Color.parseColor("#777777"));
        mlistView.setOnRefreshListener(new PersonalAlbumRefreshListener(this));
        // Item clicks are routed to onItemClick only for the recent tab controller.
        if (this instanceof AlbumRecentTabSpecViewController) {
            mlistView.getListView().setOnItemClickListener(new PersonalAlbumItemClickListener(this));
        }
        mlistView.setOnScrollListener(new PersonalAlbumScrollListener(this));

        // The error stub becomes the list's empty view only when the layout contains it.
        ViewStub vs = (ViewStub) findViewById(R.id.personal_album_error_stub);
        if (vs != null) {
            vs.setOnInflateListener(new PersonalAlbumInflateListener(this));
            mlistView.setEmptyView(vs);
        }

        ensureFooterView(true);

        // With no adapter yet, the list is left without one here.
        if (listAdapter != null) {
            mlistView.getListView().setAdapter(listAdapter);
        }

        mlistView.setSupportPullUp(true);

        initListeners();
    }

    protected void onInitViewsFinished() {
    }

    /**
     * A null intent leaves extras, ownerUin and entryData unchanged and skips onReadIntent. Null
     * extras leave ownerUin unset, while a missing key gives 0.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            this.extras = intent.getExtras();
            if (extras != null) {
                ownerUin = Long.valueOf(extras.getLong("key_album_owner_uin", 0L));
            }

            entryData = AlbumEnvEntryPageSection.getInstance().parseIntentData(activity, intent);
            onReadIntent(intent);
        }
    }

    /**
     * Compares against the logged-in uin from AlbumEnvCommon; ownerUin must be set, since unboxing
     * null throws.
     */
    public final boolean isOtherUserAlbum() {
        return ownerUin.longValue() != AlbumEnvCommon.getInstance().getUin();
    }

    protected void onReadIntent(Intent intent) {
    }

    private void setupAlbumManager() {
        this.albumManager = AlbumManager.getInstance();
        onAlbumManagerReady();
    }

    protected void onAlbumManagerReady() {
    }

    protected boolean isPullToRefreshEnabled() {
        return true;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void onResume() {
    }

    protected boolean isPagingEnabled() {
        return true;
    }

    protected abstract void initViews();

    protected abstract int getLayoutId();


    protected abstract void initListeners();

    protected abstract String getAlbumId();

    /**
     * A value of zero or less means no footer text is set for an empty first load.
     */
    protected abstract int getErrorResId();

    public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);

    /**
     * These static accessors let listener objects built in initListView reach the controller's
     * activity, resources and footer state; getHostActivity and getActivityOf return the same
     * field.
     */
    public static Activity getHostActivity(PersonalAlbumBaseTabSpecViewController controller) {
        return controller.activity;
    }

    public static Resources getResourcesOf(PersonalAlbumBaseTabSpecViewController controller) {
        return controller.getResources();
    }

    public static Activity getActivityOf(PersonalAlbumBaseTabSpecViewController controller) {
        return controller.activity;
    }

    public static void callApplyState(PersonalAlbumBaseTabSpecViewController controller, int state) {
        controller.setFooterState(state);
    }
}
