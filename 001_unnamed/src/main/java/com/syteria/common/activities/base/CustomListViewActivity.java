package com.syteria.common.activities.base;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.component.FeedDetailCommentTips;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.widget.util.DateUtil;
import com.syteria.util.QZLog;
import com.syteria.widget.DoubleClickAbleView;
import com.syteria.widget.PullToRefreshBase;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.widget.AbsListView;

import mqq.app.MobileQQ;

import unnamed.ListViewDoubleClickListener;

public class CustomListViewActivity extends QZoneTitleBarActivity {
    public static final int TYPE_REFRESH = 1;
    public static final int TYPE_GET_MORE = 2;
    protected static final int DEFAULT_DELAY_MILLIS = 500;
    public TextView headerTextView;
    public TextView emptyTextView;
    /** The button of the empty view (retry, or an action such as uploading to an empty album). */
    public TextView emptyButton;
    public LinearLayout footerLayout;
    public FeedDetailCommentTips footerTips;
    public QZonePullToRefreshListView listView;
    public BaseAdapter adapter;
    public ProgressBar loadingProgress;
    public int defaultTipResId;
    public int tipTextResId;
    public int reqType;
    public int footerState;
    protected boolean autoRefreshEnabled;
    protected int refreshDelay = DEFAULT_DELAY_MILLIS;
    /** Whether the list may be pulled down to refresh (setRefreshEnabled). */
    protected boolean refreshEnabled = true;
    /** Whether the next page may be requested (setLoadMoreEnabled). */
    protected boolean loadMoreEnabled = true;
    /** Whether a refresh was asked (updateRequestState) and has not completed yet. */
    private boolean refreshAsked;

    public CustomListViewActivity() {
        // Touches MobileQQ only when NotDoVerifyClasses.sForceLoadMobileQQ is set; this has no effect on this
        // class's own state.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // The footer starts in state 5, the same state createFooter applies when the footer is not
        // hidden.
        footerState = 5;
        defaultTipResId = 2131564407;
        autoRefreshEnabled = true;
    }

    /**
     * Whether the list loads once when the screen has been created; screens that fetch their
     * list on open return true.
     */
    protected boolean shouldRefreshOnCreate() {
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (shouldRefreshOnCreate()) {
            tryRefresh();
        }
    }

    /**
     * Back to the state before any load: no request running, no refresh indicator, and the
     * footer in its default state (5).
     */
    public void resetLoadState() {
        reqType = 0;
        refreshAsked = false;
        if (listView != null && listView.isPullRefreshing()) {
            onRefreshComplete();
        }
        setFooterState(5);
    }

    public boolean onViewLongClick(View v) {
        return false;
    }

    public void onRetryClick(View v) {
        refreshFeed();
    }

    /**
     * Does nothing while the list has no items, so the first load has to come from another path
     * than pull-to-refresh.
     */
    public void refreshFeed() {
        if (listView != null) {
            if ((listView.getListView() != null) && (listView.getListView().getCount() == 0)) {
                return;
            }
            listView.startRefresh();
            // Resets the saved scroll position so a refreshed friend feed does not jump back to an
            // old offset.
            if (this instanceof QZoneFriendFeedActivity) {
                QZoneFriendFeedActivity.savedScrollPosition = 0;
                QZoneFriendFeedActivity.savedScrollOffset = 0;
            }

        }
    }

    @Override
    public View getTitleTextView() {
        super.getTitleTextView();
        new DoubleClickAbleView(this.contentLayout).setOnDoubleClickListener(new ListViewDoubleClickListener(this));
        return this.titleTextView;
    }

    /**
     * A missing or zero argument means "no time given": getLastUpdateTime() is used instead, and a
     * result of 0 leaves the timestamp unchanged.
     */
    public final void setLastUpdateTime(long... lastUpdateTime) {
        if (listView != null) {
            long tick = (lastUpdateTime == null) || (lastUpdateTime.length <= 0) ? 0L : lastUpdateTime[0];
            // fall back to the subclass-provided time when none was passed
            if (tick == 0) tick = getLastUpdateTime();
            if (tick != 0) {
                String lastUpdateDate = String.format(getString(2131564104), DateUtil.formatDate(tick));
                listView.setLastUpdateTimeStamp(lastUpdateDate);
            }
        }
    }

    public long getLastUpdateTime() {
        return 0L;
    }

    public void onRefreshStart() {
    }

    /** A load of the list (a refresh or the next page) finished; a running refresh indicator stops. */
    protected void onLoadCompleted(boolean success) {
        refreshAsked = false;
        if (listView != null) {
            onRefreshComplete();
        }
    }

    /**
     * Whether a refresh this screen asked still runs with the list's pull-to-refresh progress
     * shown; a pull alone (its header shown, its refresh not asked yet) is not one.
     */
    public boolean isRefreshing() {
        return refreshAsked && listView != null && listView.isPullRefreshing();
    }

    /** Tells the user that there is no network, so the list cannot be loaded. */
    protected void showNoNetworkTip() {
        showToastRes(2131564114);
    }

    /**
     * Without network, this stops here after checkNetworkState has already ended any refresh in
     * progress.
     */
    public final void tryRefresh() {
        if (!checkNetworkState()) {
            if (isLoadMoreEnabled()) {
                showNoNetworkTip();
            }
            return;
        }
        // message 87 starts the delayed refresh in handleMessage
        this.getHandler().removeMessages(87);
        this.getHandler().sendEmptyMessageDelayed(87, refreshDelay);
    }

    /**
     * Skips the delayed refresh when one is already running, so refreshes never overlap.
     */
    protected boolean shouldAutoRefresh() {
        return isRefreshEnabled() && !this.isRefreshing();
    }

    /** Whether this screen refreshes its list (pull-down and the delayed refresh). */
    protected boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    /** Turns the pull-down refresh of the list on or off. */
    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
        if (listView != null) {
            listView.setSupportPullDown(enabled);
        }
    }

    /** Whether the next page may be requested now: load-more is on and the footer reports more data. */
    protected boolean canLoadMore() {
        return loadMoreEnabled && hasMoreFooterData();
    }

    /** Turns loading the next page (pull-up and the footer) on or off. */
    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        if (listView != null) {
            listView.setSupportPullUp(enabled);
        }
    }

    /** Whether a load is running: a refresh with its header shown, or the footer loading more. */
    public boolean isLoading() {
        return isRefreshing() || ((footerTips != null) && footerTips.isLoadingState());
    }

    public void doRefresh2() {
        QZLog.log("QZLog", 1, logTag + "\t doRefresh()");
    }

    /**
     * A page is requested only when the footer reports more data; with no footer,
     * hasMoreFooterData is false and nothing is asked. A pull-up with nothing more to load ends at once.
     */
    public final void tryGetMore() {
        if (!checkNetworkState()) {
            if (isLoadMoreEnabled()) {
                showNoNetworkTip();
            }
            return;
        }
        if (canLoadMore()) {
            updateRequestState(TYPE_GET_MORE);
            doGetMore2();
        } else if (listView != null && listView.getCurrentMode() == PullToRefreshBase.Mode.PULL_UP_TO_REFRESH) {
            listView.completeRefresh();
        }
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public boolean hasMoreFooterData() {
        return this.footerTips == null ? false : this.footerTips.hasMore();
    }

    public void doGetMore2() {
        QZLog.log("QZLog", 1, logTag + "\t doGetMore()");
    }

    /** The refresh indicator stops: a refresh asked has ended (the feed screens' lists end theirs so). */
    @Override
    public void hideProgress() {
        refreshAsked = false;
        super.hideProgress();
    }

    protected void onRefreshComplete() {
        refreshAsked = false;
        if (listView != null) {
            listView.completeRefresh();
            this.hideProgress();
        }
    }

    /**
     * A refresh's answer has been handled: the refresh indicator stops and an empty list hides
     * its footer. Screens override this (calling super) to note the refresh time.
     */
    protected void onRefreshFinished() {
        onRefreshComplete();
        hideFooterIfEmpty();
    }

    /**
     * Only a failure does work here. It stops the refresh indicator, restores the footer to its
     * saved state, and hides the footer if the list is empty.
     */
    public void handleRefreshResult(boolean refreshSuccess) {
        if (!refreshSuccess) {
            onRefreshComplete();
            setFooterState(footerState);
            hideFooterIfEmpty();
        }
    }

    /**
     * Has a side effect. When offline, this already runs the failure handling in
     * handleRefreshResult.
     */
    public boolean checkNetworkState() {
        boolean networkConnected = isNetworkAvailable();
        handleRefreshResult(networkConnected);
        return networkConnected;
    }

    @Override
    public void onNetworkChanged(boolean isSuccess) {
        super.onNetworkChanged(isSuccess);
        handleRefreshResult(isSuccess);
        if (!isSuccess) {
            setHeaderTip(2131564114);
        }
        else if ((adapter == null) || (adapter.getCount() > 0)) {
            setHeaderTip(tipTextResId);
        }
        else if (listView != null) {
            listView.setRefreshing(false);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg != null) {
            if ((msg.what == 87) && (shouldAutoRefresh())) {
                updateRequestState(TYPE_REFRESH);
                doRefresh2();
            }
            // message -10000 requests the next page
            if (msg.what == -10000) {
                tryGetMore();
            }
        }
    }

    /**
     * Records the request type. For TYPE_GET_MORE, it saves the current footer state before
     * showing the loading state (1).
     */
    public final void updateRequestState(int type) {
        String typeExpr = "";
        this.reqType = type;
        switch (type) {
            case TYPE_REFRESH:
                // A refresh cancels a footer that is still loading more, restoring the state saved
                // when that load began.
                if ((footerTips != null) && (this.footerTips.isLoadingState())) {
                    setFooterState(footerState);
                }
                if (autoRefreshEnabled) {
                    showProgress();
                }
                // Marked after the spinner shows: its first showing hides it once (ensureProgressBar).
                refreshAsked = true;
                typeExpr = "TYPE_REFRESH";
                break;
            case TYPE_GET_MORE:
                if (this.isRefreshing())
                    onRefreshComplete();
                // footerTips must exist here. The saved state lets a later
                // setFooterState(footerState) undo the loading state.
                footerState = footerTips.getState();
                // false keeps footerState from being overwritten by the temporary loading state.
                updateFooterState(1, false);
                typeExpr = "TYPE_GET_MORE";
                break;
        }
        this.hideFooterIfEmpty();
        QZLog.log("QZLog", 1, logTag + "\t checkRefreshOrGetMoreState(), reqType: " + typeExpr + "\t footerPreState:" + footerState);
    }

    public boolean createFooterDefault() {
        return createFooter(false);
    }

    /**
     * Builds the footer only once, and only after listView and its inner list exist. Returns true
     * only on the call that created it.
     */
    public boolean createFooter(boolean hideFooter) {
        boolean footerCreated = false;
        if ((footerTips == null) && (listView != null) && (listView.getListView() != null)) {
            footerLayout = new LinearLayout(this);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            footerLayout.setLayoutParams(layoutParams);
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            listView.getListView().addFooterView(footerLayout);
            footerTips = new FeedDetailCommentTips(this, this.getHandler());
            footerTips.setLoadingDataText(getString(2131564115));
            footerTips.setLoadingMoreDataText(getString(2131564116));
            if (!hideFooter)
                setFooterState(5);
            else {
                // footerState is also set to 3, so later restores keep a hidden footer hidden.
                footerState = 3;
                setFooterState(3);
            }
            footerLayout.addView(footerTips);
            footerCreated = true;
        }
        return footerCreated;
    }

    /** Shows the given adapter's rows in the list; the adapter becomes this screen's adapter. */
    public void setListAdapter(BaseAdapter listAdapter) {
        this.adapter = listAdapter;
        if ((listView != null) && (listView.getListView() != null)) {
            listView.getListView().setAdapter(listAdapter);
        }
    }

    public View getFooterView() {
        return (this.footerTips == null) ? null : this.footerTips.getContainer();
    }

    public final void setFooterState(int state) {
        updateFooterState(state, true);
    }

    /**
     * With preserveState false, the shown state changes but footerState keeps the value to
     * restore. Nothing happens before createFooter has run.
     */
    protected final void updateFooterState(int state, boolean preserveState) {
        if ((footerLayout != null) && (this.footerTips != null)) {
            footerTips.setState(state);
            if (preserveState)
                footerState = state;
            // state 3 hides the footer
            if (state == 3) {
                if (footerLayout.getVisibility() != View.GONE)
                    footerLayout.setVisibility(View.GONE);
            } else if (footerLayout.getVisibility() != View.VISIBLE) {
                footerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void hideFooterIfEmpty() {
        if ((this.adapter != null) && (this.adapter.isEmpty())) {
            QZLog.log("QZLog", 1, logTag + "\t checkHideFooter");
            setFooterState(3);
        }
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefreshEnabled = autoRefresh;
    }

    public int getFooterState() {
        return this.footerState;
    }

    /**
     * Negative values are ignored; 0 is accepted and means no delay.
     */
    public void setRefreshDelay(int delay) {
        if (delay > -1) {
            this.refreshDelay = delay;
        }
    }

    public void showHeaderTip() {
        if ((this.headerTextView != null) && (this.headerTextView.getVisibility() != View.VISIBLE))
            this.headerTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the header tip with the given text; when clickable, a tap on it goes to the listener.
     */
    public void showHeaderTip(int tipStringId, View.OnClickListener listener, boolean clickable) {
        showHeaderTip();
        setHeaderTip(tipStringId);
        if (this.headerTextView != null) {
            this.headerTextView.setOnClickListener(clickable ? listener : null);
            this.headerTextView.setClickable(clickable);
        }
    }

    public void hideHeaderTip() {
        if ((this.headerTextView != null) && (this.headerTextView.getVisibility() == View.VISIBLE))
            this.headerTextView.setVisibility(View.INVISIBLE);
    }

    /**
     * Ids of 0 or less fall back to defaultTipResId. The text changes only while the header is
     * visible.
     */
    public void setHeaderTip(int tipStringId) {
        if (tipStringId <= 0)
            tipStringId = defaultTipResId;
        if ((headerTextView != null) && (headerTextView.getVisibility() == View.VISIBLE)) {
            headerTextView.setText(tipStringId);
            // The offline tip used in onNetworkChanged is not remembered, so tipTextResId keeps
            // the last normal tip to restore when the network returns.
            if (tipStringId != 2131564114) {
                tipTextResId = tipStringId;
            }
        }
    }

    public void setTipTextResId(int textResId) {
        // Ids of 0 or less are ignored.
        if (textResId > 0)
            this.tipTextResId = textResId;
    }

    public void showEmptyView() {
        if ((this.emptyTextView != null) && (this.emptyTextView.getVisibility() != View.VISIBLE))
            this.emptyTextView.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        if ((this.emptyTextView != null) && (this.emptyTextView.getVisibility() != View.GONE))
            this.emptyTextView.setVisibility(View.GONE);
    }

    /**
     * Shows the empty hint while the list has no rows and hides it once it has some; the empty
     * view's progress shows only while a load runs.
     */
    public void updateEmptyView() {
        if ((this.adapter == null) || this.adapter.isEmpty()) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
        if (isLoading()) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /** Shows the given view in place of the list while the list has no rows. */
    public void setEmptyView(View emptyView) {
        if ((listView != null) && (emptyView != null)) {
            listView.setEmptyView(emptyView);
            listView.setEmptyEnabled(true);
        }
    }

    public void showEmptyButton() {
        if ((this.emptyButton != null) && (this.emptyButton.getVisibility() != View.VISIBLE))
            this.emptyButton.setVisibility(View.VISIBLE);
    }

    public void hideEmptyButton() {
        if ((this.emptyButton != null) && (this.emptyButton.getVisibility() != View.GONE))
            this.emptyButton.setVisibility(View.GONE);
    }

    public void setEmptyButtonText(int textId) {
        if ((textId > 0) && (this.emptyButton != null))
            this.emptyButton.setText(textId);
    }

    public void setEmptyText(int emptyTextId) {
        if ((emptyTextId > 0) && (this.emptyTextView != null))
            this.emptyTextView.setText(emptyTextId);
    }

    /** Shows (true) or hides (false) the empty view's loading progress. */
    public void setLoading(boolean loading) {
        if (loading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    public void showLoading() {
        if ((this.loadingProgress != null) && (this.loadingProgress.getVisibility() != View.VISIBLE))
            this.loadingProgress.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        if ((this.loadingProgress != null) && (this.loadingProgress.getVisibility() != View.GONE))
            this.loadingProgress.setVisibility(View.GONE);
    }
}
