/*
 * Base for list sub-pages that show one user's content with pull-to-refresh and load-more. The
 * final onCreate fixes the order: read uin and nickname, create the list service, register for
 * event types, set the layout once, then build the list view, empty view and footer before the
 * subclass's onInitViews hook. Refresh and load-more requests go to the service with this
 * activity's handler. The final handleMessage turns replies into QZoneResult objects and posts
 * runnables carrying them. onDestroy unregisters events and destroys the service before calling
 * onReleaseResources, and static forwarders expose members such as tryRefresh, handleResultData
 * and updateFooterState outside the class.
 */
package com.syteria.homepage.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.CustomListViewActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.Observer;
import com.syteria.config.LocalConfig;
import com.syteria.detail.manager.FeedDetailCommentScrollManager;
import com.syteria.homepage.business.service.QzoneAppListService;
import com.syteria.util.bag.ReferBag;
import com.syteria.widget.QZonePullToRefreshListView;

import unnamed.ListRefreshListener;
import unnamed.EmptyViewClickListener;
import unnamed.ResultRunnable;
import unnamed.RefreshDoneRunnable;

public abstract class QZoneSubPageBase extends CustomListViewActivity
        implements Observer {
    public static final String KEY_UIN = "key_uin";
    public static final String KEY_NICKNAME = "key_nickname";
    /**
     * Zero means not yet known; loadArguments replaces it with the intent value or the logged-in
     * account's uin.
     */
    public long uin;
    protected String nickname;
    /**
     * Shown as the empty text when a successful refresh returns no items; subclasses may overwrite
     * it in onInitViews.
     */
    protected int emptyMessageResId = 2131365302;
    private boolean contentViewSet = false;
    private ReferBag referBag;
    private QzoneAppListService appListService;

    private Handler handler = getHandler();

    public static String getTitleText(QZoneSubPageBase paramQZoneSubPageBase) {
        return paramQZoneSubPageBase.getTitleText();
    }

    public static void reloadPage(QZoneSubPageBase paramQZoneSubPageBase) {
        paramQZoneSubPageBase.tryRefresh();
    }

    public static void handleResult(QZoneSubPageBase paramQZoneSubPageBase, QZoneResult paramQZoneResult) {
        paramQZoneSubPageBase.handleResultData(paramQZoneResult);
    }

    public static void applyUins(QZoneSubPageBase paramQZoneSubPageBase, long[] paramArrayOfLong) {
        paramQZoneSubPageBase.setLastUpdateTime(paramArrayOfLong);
    }

    public static TextView getEmptyTextViewAlt(QZoneSubPageBase paramQZoneSubPageBase) {
        return paramQZoneSubPageBase.emptyTextView;
    }

    public static String getTitleTextAlt(QZoneSubPageBase paramQZoneSubPageBase) {
        return paramQZoneSubPageBase.getTitleText();
    }

    public static void refreshEmptyHintStatic(QZoneSubPageBase paramQZoneSubPageBase) {
        paramQZoneSubPageBase.updateEmptyView();
    }

    public static String getTitleTextSecond(QZoneSubPageBase paramQZoneSubPageBase) {
        return paramQZoneSubPageBase.getTitleText();
    }

    public static void resetFooterStatic(QZoneSubPageBase paramQZoneSubPageBase) {
        paramQZoneSubPageBase.resetLoadState();
    }

    public static String getTitleTextThird(QZoneSubPageBase paramQZoneSubPageBase) {
        return paramQZoneSubPageBase.getTitleText();
    }

    public static void reloadPageAlt(QZoneSubPageBase paramQZoneSubPageBase) {
        paramQZoneSubPageBase.tryRefresh();
    }

    public static void retryRefreshStatic(QZoneSubPageBase paramQZoneSubPageBase) {
        paramQZoneSubPageBase.tryRefresh();
    }

    public static TextView getEmptyTextView(QZoneSubPageBase paramQZoneSubPageBase) {
        return paramQZoneSubPageBase.emptyTextView;
    }

    public static void updateFooterStatic(QZoneSubPageBase paramQZoneSubPageBase) {
        paramQZoneSubPageBase.updateFooterState();
    }

    protected abstract BaseAdapter createAdapter();

    protected abstract QzoneAppListService createAppListService();

    protected abstract QZonePullToRefreshListView createListView();

    protected abstract int[] getEventTypes();

    protected abstract int getLayoutId();

    /**
     * Key under which onRefreshFinished stores and getLastUpdateTime reads the last refresh time;
     * every subclass that does not override this shares the same key.
     */
    protected String getRefreshTimeKey() {
        return "";
    }

    protected abstract boolean isRefreshTimeEnabled();

    protected abstract void onMessageHandled(Message paramMessage);

    protected void onInitViews() {
    }

    protected void onReleaseResources() {
    }

    @Override
    protected boolean isRefreshEnabled()
    {
      return true;
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);

        // Only the first call is accepted, and onCreate makes that call with getLayoutId; any
        // later call throws.
        if (this.contentViewSet)
            throw new IllegalStateException("do not call this method");

        this.contentViewSet = true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadArguments(savedInstanceState);
        this.appListService = createAppListService();
        registerEvents();
        setContentView(getLayoutId());
        initListView();
    }

    protected void loadArguments(Bundle paramBundle)
    {
        Intent intent = getIntent();

        // Saved state takes priority, but only a bundle that holds key_uin is read.
        if ((paramBundle != null) && (paramBundle.containsKey("key_uin")))
        {
            this.uin = paramBundle.getLong("key_uin");
            this.nickname = paramBundle.getString("key_nickname");
        }

        // Fallbacks apply field by field. For example, with no saved state and an intent lacking
        // key_uin, uin becomes the logged-in account's uin, and nickname stays null if the intent
        // carries none.
        if (this.uin == 0L)
            this.uin = intent.getLongExtra("key_uin", LoginData.getInstance().getUin());
        if ((this.nickname == null) || (this.nickname.length() == 0))
            this.nickname = intent.getStringExtra("key_nickname");

        this.referBag = ReferBag.fromIntent(intent);
    }

    private void initListView()
    {
        this.listView = createListView();
        this.listView.setListViewBGFeedNormal();
        this.adapter = createAdapter();
        setLoadMoreEnabled(true);
        createFooterDefault();
        this.listView.getListView().setAdapter(this.adapter);
        this.listView.setOnRefreshListener(new ListRefreshListener(this));
        FeedDetailCommentScrollManager localFeedDetailCommentScrollManager = new FeedDetailCommentScrollManager(this.listView.getListView());
        localFeedDetailCommentScrollManager.setHandler(this.handler);
        this.listView.getListView().setOnScrollListener(localFeedDetailCommentScrollManager);
        // The inflated empty view holds a message and a progress bar; each is wired only when
        // found, and taps on the view go to EmptyViewClickListener.
        View localView = LayoutInflater.from(this).inflate(2130904210, null, false);
        if (localView != null)
        {
            TextView localTextView = (TextView)localView.findViewById(2131301101);
            ProgressBar localProgressBar = (ProgressBar)localView.findViewById(2131301322);

            if (localTextView != null)
            {
                this.emptyTextView = localTextView;
                // Without a network a different empty message is set and updateEmptyView is not
                // called.
                if (isNetworkAvailable())
                {
                    setEmptyText(2131365302);
                    updateEmptyView();
                }
                else {
                    setEmptyText(2131365119);
                }

            }
            if (localProgressBar != null)
            {
                this.loadingProgress = localProgressBar;
                // The loading indicator starts visible; handleResultData hides it when a result is
                // handled.
                showLoading();
            }
            localView.setOnClickListener(new EmptyViewClickListener(this));

            this.listView.setEmptyView(localView);
            this.listView.setEmptyEnabled(true);
        }
        this.listView.setRefreshing(false);
        this.listView.setSupportPullUp(true);
        // onInitViews runs after the adapter and list view exist, so subclasses can fill the
        // adapter there; updateFooterState then reflects any items they added.
        onInitViews();
        updateFooterState();
    }

    protected void registerEvents()
    {
        int[] eventTypes = getEventTypes();

        // A null array skips registration entirely; otherwise observers are added under the "Feed"
        // source.
        if (eventTypes != null)
            EventCenter.getInstance().addObserver(this, "Feed", eventTypes);
    }

    protected final void unregisterEvents()
    {
        EventCenter.getInstance().removeObserver(this);
    }

    @Override
    public void onRestoreInstanceState(Bundle paramBundle)
    {
        super.onRestoreInstanceState(paramBundle);
        // Restored values replace current ones only when present; a null nickname or a zero uin in
        // the bundle keeps what loadArguments set.
        this.nickname = (paramBundle.getString("key_nickname") != null ? paramBundle.getString("key_nickname") : this.nickname);

        this.uin = (paramBundle.getLong("key_uin") != 0L ? paramBundle.getLong("key_uin") : this.uin);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        if (this.nickname != null)
            outState.putString("key_nickname", this.nickname);

        // uin is always saved and nickname only when non-null, so the key_uin check in
        // loadArguments is enough to detect saved state.
        outState.putLong("key_uin", this.uin);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterEvents();

        // The service is destroyed before the subclass hook, so it is already gone when
        // onReleaseResources runs.
        if (this.appListService != null)
            this.appListService.destroy();

        onReleaseResources();
    }

    protected boolean isAppListLoaded() {
        // Returns the service's hasMore for this uin, or false with no service; both load-more and
        // the footer state depend on it.
        return this.appListService != null ? this.appListService.hasMore(this.uin) : false;
    }

    private void handleResultData(QZoneResult paramQZoneResult)
    {
        // Loading is hidden on every call, but the rest, including onRefreshFinished and the
        // stored refresh time, runs only for a non-null result.
        hideLoading();

        if (paramQZoneResult != null)
        {
            if (paramQZoneResult.isSuccess())
            {
                // A zero total on success shows the subclass's empty message, yet the refresh is
                // still reported as successful.
                if (paramQZoneResult.getTotal() == 0L)
                {
                    showEmptyView();
                    setEmptyText(this.emptyMessageResId);
                }
                this.listView.refreshSuccess(getString(2131365128));
            }
            else
            {
                int j = paramQZoneResult.getReturnCode();

                showEmptyView();

                int i;
                // Return code -10650 also clears everything the service holds and picks its own
                // empty message; any other failure uses the generic one. Both paths report failure
                // with the server's error message.
                if (j == -10650)
                {
                    if (this.appListService != null)
                        this.appListService.clearAll();

                    i = 2131365268;
                }
                else {
                    i = 2131365106;
                }
                setEmptyText(i);
                this.listView.refreshFailed(getString(2131365129), paramQZoneResult.getErrorMessage());
            }
            onRefreshFinished();
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        QZoneResult result = QZoneResult.fromMessage(msg);
        if (result != null)
            switch (result.what) {
                case 999914:
                    showLoading();
                    setLoading(true);
                case 999916:
                    getHandler().post(new ResultRunnable(this, result));

                    this.getHandler().postDelayed(new RefreshDoneRunnable(this), result.what == 999914 ? 500L : 0L);
            }
        else if (msg.what == 999914) {
            showEmptyView();
            setEmptyText(2131365106);
        }

        // Subclasses see every message, after the base handling.
        onMessageHandled(msg);
    }

    @Override
    public void doRefresh2() {
        if (this.appListService != null) {
            // The refer is sent only when the bag exists and has a non-empty refer key; otherwise
            // null is passed.
            if ((this.referBag != null) && (!TextUtils.isEmpty(this.referBag.getReferKey())))
                this.appListService.requestRefresh(this.uin, getHandler(), this.referBag.getRefer());
            else
                this.appListService.requestRefresh(this.uin, getHandler(), null);
        }
    }

    @Override
    public void doGetMore2()
    {
        if (this.appListService != null) {
            if (isAppListLoaded())
                this.appListService.requestLoadMore(this.uin, getHandler());
        }
    }

    @Override
    protected final void onRefreshFinished() {
        super.onRefreshFinished();

        // The time is stored under the logged-in account's uin, not the page's uin, so pages for
        // different users share one value per key.
        if (isRefreshTimeEnabled())
            LocalConfig.putLongForUin(getRefreshTimeKey(), System.currentTimeMillis(), LoginData.getInstance().getUin());
    }

    /**
     * The entry this page's jumps report as their origin: the refer it was opened with, else the
     * page's class name.
     */
    public String getJumpSource() {
        String refer = this.referBag == null ? null : this.referBag.getRefer();
        return TextUtils.isEmpty(refer) ? getClass().getSimpleName() : refer;
    }

    @Override
    public final long getLastUpdateTime() {
        super.getLastUpdateTime();
        // The super value is ignored; the result is 0 when refresh time is disabled or nothing has
        // been stored yet.
        return isRefreshTimeEnabled() ? LocalConfig.getLong(getRefreshTimeKey(), 0L, LoginData.getInstance().getUin()) : 0L;
    }

    private void updateFooterState() {
        // The footer changes only when the adapter has items: state 5 when the service reports
        // more, 4 otherwise. A missing or empty adapter leaves it untouched.
        if ((this.adapter != null) && (this.adapter.getCount() > 0))
            if (isAppListLoaded())
                setFooterState(5);
            else
                setFooterState(4);
    }
}
