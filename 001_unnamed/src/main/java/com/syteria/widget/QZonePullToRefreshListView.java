/*
 * Extends a pull-to-refresh list with a "load more" footer, messages shown when a refresh ends,
 * and a few display options. The footer layout is added to the inner ListView at construction.
 * When scrolling comes to rest with the footer as the last visible row, or when dispatchLoadMore
 * or triggerRefresh is called, control goes through requestLoadMore, which asks the
 * OnLoadMoreListener and moves the footer to state 2; setLoadMoreComplete later moves it to 3 or 4
 * depending on whether more data exists. Footer state changes are skipped while loadMoreEnabled is
 * false, except in setLoadMoreEnabled itself. The refresh-ending aliases reduce to
 * completeRefreshWithMessage or completeRefreshWithMessages, which set a header state message, end
 * the base refresh, and send an empty-state message to the empty view or a toast.
 */
package com.syteria.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.syteria.signin.ui.widget.QZonePullToRefreshView;
import com.syteria.signin.ui.widget.QZonePullToRefreshView.LoadLayout;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import unnamed.QZonePullToRefreshClickListener;
import com.syteria.R;

public class QZonePullToRefreshListView extends PullToRefreshListView {
    /**
     * Footer row created in initView during construction, so every load-more method can use it
     * without a null check.
     */
    QZonePullToRefreshView.LoadLayout loadLayout;

    private QZoneEmptyView emptyView;

    private boolean emptyEnabled = true;
    /**
     * Starts false, so the footer only reacts once setLoadMoreEnabled(true) runs, directly or
     * through setOnLoadMoreListener with a non-null listener.
     */
    private boolean loadMoreEnabled = false;
    /**
     * Set once setHasMoreInitially has applied its value, so later calls to that method do
     * nothing.
     */
    private boolean initialMoreSet = false;
    private String defaultMessage;
    
    private QZonePullToRefreshListView.OnDownListener onDownListener;
    private QZonePullToRefreshListView.OnLoadMoreListener loadMoreListener;

    /**
     * Holds the source of the request currently in progress: set only when a request is accepted,
     * and cleared in setLoadMoreComplete.
     */
    private QZonePullToRefreshListView.EventSource loadMoreSource = null;

    /**
     * Gives outside code a way into the private requestLoadMore, so the same enabled and
     * state-transition checks apply to these calls.
     */
    public static void dispatchLoadMore(QZonePullToRefreshListView listView, QZonePullToRefreshListView.EventSource source) {
        listView.requestLoadMore(source);
    }

    public QZonePullToRefreshListView(Context context) {
        super(context);
        initView();
    }

    public QZonePullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public QZonePullToRefreshListView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        initView();
    }

    private void initView() {
        CrowdLogCat.getInstance()
                .log(this, "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4NbYlgk6GeOiMuwhqtYI6VRw==", 0);
        // The pull and loading drawables below reuse one resource for both the pull-down and
        // loading indicators.
        setPullAnimationEnabled(false);
        setPullDividerVisible(false, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);

        Drawable drawable = getResources().getDrawable(2130839635);
        setPullDrawable(drawable, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        setLoadingDrawable(drawable, PullToRefreshBase.Mode.BOTH);

        setupFriction();
        
        loadLayout = new QZonePullToRefreshView.LoadLayout(getContext());
        // The footer is added after the friction setup, so every constructor ends with the footer
        // already in the list.
        loadLayout.setOnClickListener(new QZonePullToRefreshClickListener(this));
        ((ListView) getListView()).addFooterView(loadLayout);
    }

    @Override
    public void onAttachedToWindow() {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4Nf3yrBgRpcAzS0S8wop5ZiUXqNZ1DDcEC", 0);
        super.onAttachedToWindow();

        if (emptyView == null) {
        }
    }

    public void setEmptyEnabled(boolean emptyEnabled) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4NkO/tZDZWTyjV+vSFrW2r6iJFD9hr9wfqgEGUUU4mxZA=",
                0);
        // The flag is stored even without an empty view, although only the branches below act on
        // it.
        this.emptyEnabled = emptyEnabled;
        if (emptyView == null) {
            return;
        }
        if (emptyEnabled) {
            setEmptyView(emptyView);
        } else {
            // Hiding before detaching matters: setEmptyView(null) alone would leave the view in
            // whatever visibility it last had.
            emptyView.setVisibility(View.GONE);
            setEmptyView(null);
        }
    }

    public void setDefaultMessage(String message) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4NXlWbKnbo6wB/W7RnmXXgZUO6xRnKIYLLs0ZcQO5+cBs=",
                0);
        this.defaultMessage = message;
    }

    private void showEmptyMessage(String message) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4NeXF9yTtqZKb1P38JQw/6y/crQN2v4NCC1rdpwcAAeDY=",
                0);
        // With no visible empty view, a non-empty message falls back to a toast and the default
        // message is not used. A null or empty message shows nothing at all.
        if (emptyView == null || emptyView.getVisibility() != View.VISIBLE) {
            if (message != null && message.length() > 0) {
                ToastUtil.show(message);
            }
            return;
        }
        // Only a visible empty view gets the default message, e.g. a null message with
        // defaultMessage "No items" shows "No items" there.
        if ((message == null) || (message.length() == 0)) {
            message = defaultMessage;
        }
        emptyView.setMessage(message);
    }

    public void showEmptyStateMessage(String message) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4NUPwNBa4JnQl+r5wv6d+rwFxu6pkJwDCJs0ZcQO5+cBs=",
                0);
        // Calls the base completeRefresh directly rather than this class's override, because the
        // override calls back into this method and would loop.
        super.completeRefresh();
        showEmptyMessage(message);
    }

    @Override
    public void completeRefresh() {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4NUPwNBa4JnQl+r5wv6d+rwC2qcZZ94FfL", 0);
        // Trace: completeRefresh() reaches super.completeRefresh() and then
        // showEmptyMessage(null), so a visible empty view shows defaultMessage and nothing is
        // toasted.
        showEmptyStateMessage((String) null);
    }

    public void setRefreshComplete(boolean success) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4NeXF9yTtqZKZGX2nFOiCPzFc+d2skq2fSQMHxPtp0Mh0=",
                0);
        // Success ends with header state 0 and failure with header state 1, both without text, so
        // only the header's own state text and the empty view's default apply.
        if (success) {
            completeRefreshWithMessage(null);
        } else {
            completeRefreshWithMessages((String)null, (String)null);
        }
    }

    public void completeRefreshWithMessage(String message) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4NstsolccTXlxdaG9j/Fxog+5Eia1PmO5gCouuFw+17ng=",
                0);
        // Trace for completeRefreshWithMessage("Done"): header state 0 gets "Done", then
        // completeRefresh() ends the base refresh and passes null to the empty view, so "Done"
        // only appears in the header.
        setStateMessage(0, message);
        completeRefresh();
    }

    public void completeRefreshWithMessages(String stateMessage, String emptyMessage) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4NstsolccTXlz42KGZUHWTeWxOKcM94aleL3pfoDAyXo0=",
                0);
        // Unlike the success path, the empty message here goes to the empty view (or a toast when
        // none is visible), separate from the header text.
        setStateMessage(1, stateMessage);
        showEmptyStateMessage(emptyMessage);
    }

    public void setStateMessage(int state, String message) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4NstsolccTXlzB4Le1S8SycBozx9govtySLsIarWCOlUc=",
                0);
        // States other than 0, 1 and 2 are ignored silently, so no header call is made for them.
        if( 0 == state || 
            1 == state || 
            2 == state ) {
            getHeaderView().setStateMessage(state, message);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = true;
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4N95a6aArddZFqRtSnz/kL0WrVup7lHQqv2doct3jAoU2eK8D8/jFUvQ==",
                0);
        //用户首次开始触屏时调用listener的onDown方法，返回true的话不向下派发Event，返回false的话继续之前的操作
        if(MotionEvent.ACTION_DOWN==ev.getAction() && null!=onDownListener && onDownListener.onDown()){
            return true;
        }
        // If the base dispatch throws, the exception is dropped and ret keeps its initial true, so
        // the event counts as handled.
        try {
            ret = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
        }
        return ret;
    }

    public void setOnDownListener(QZonePullToRefreshListView.OnDownListener l) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4NB1Zv/hBkptQjz2otItI4WxUSNrK4Aucfq95RVmZucdmyN1xAgqL+og==",
                0);
        this.onDownListener = l;
    }
    
    public boolean isHeaderDisabled() {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4N8wCY0+niW6GXuyZcUlgbZp4rwPz+MVS9", 0);
        // Always false in this class.
        return false;
    }

    public boolean updateEmptyBackground() {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4N8wCY0+niW6FnUnmffkdnhHrRXNC8hlvmbypEsuDp1fE=",
                0);
        // The background is only changed when the list is empty; a non-empty list keeps whatever
        // background it already had.
        boolean isEmpty = isListEmpty();
        if (isEmpty) {
            ((ListView) getListView()).setBackgroundColor(getResources().getColor(R.color.qz_color_white_c29));
        }
        return isEmpty;
    }

    private void setupFriction() {
        CrowdLogCat.getInstance()
                .log(this, "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4Np5n+xZDsv5D3HPPUZY/iQQ==", 0);
        // ListView.setFriction exists from API 11, hence the version check; earlier versions keep
        // the default fling.
        if(Build.VERSION.SDK_INT >= 11){
            // Halving the friction lets flings travel farther; for example, a default of 0.02
            // becomes 0.01. The positive check skips the call if the default is zero.
            float friction = 0.5f * ViewConfiguration.getScrollFriction(); // 调整默认摩擦
            if (friction > 0) {
                ((ListView) getListView()).setFriction(friction);
            }
        }
    }

    public boolean isListEmpty() {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4N+GMyFfL15l8VcPgMlUfaF8ei8zvlCKRaLsIarWCOlUc=",
                0);
        ListView listView = (ListView) getListView();
        if (listView != null) {
            ListAdapter adapter = listView.getAdapter();
            // A plain adapter answers directly. A HeaderViewListAdapter is not a BaseAdapter, so
            // it goes to the next check, where the wrapped adapter is asked and header and footer
            // rows such as the load footer are not counted.
            if ((adapter != null) && (adapter instanceof BaseAdapter)) {
                return adapter.isEmpty();
            }
            if ((adapter != null) && (adapter instanceof HeaderViewListAdapter)) {
                ListAdapter base = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                if (base != null) {
                    return base.isEmpty();
                }
            }
        }
        // A missing list, a missing adapter, a wrapper with no inner adapter or any other adapter
        // type all count as empty.
        return true;
    }

    public void setOnLoadMoreListener(QZonePullToRefreshListView.OnLoadMoreListener listener) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4NzFDINY0mP/VPNxzMXU8jf7hg36kII4w2eE9Z4IOG7BrA8wFC/Q1bH7I3XECCov6i",
                0);
        this.loadMoreListener = listener;
        // A null listener leaves the enabled flag as it was; it does not turn loading off.
        if (this.loadMoreListener != null) {
            setLoadMoreEnabled(true);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4N3qabOKGB8nARk6JLh0QApUdqcH1SOrY+QMHxPtp0Mh0=",
                0);
        // Only a real change touches the footer: enabling puts it in state 3 and disabling in
        // state 0, and repeating the current value does nothing.
        if (loadMoreEnabled != enabled) {
            loadMoreEnabled = enabled;
            if (enabled) {
                loadLayout.setState(3);
            } else {
                loadLayout.setState(0);
            }
        }
    }

    public void setHasMoreInitially(boolean hasMore) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4NCBGUJW3ygndih0GtW8YTjs3qkjgqgKM3uAHy3KysVHY=",
                0);
        // If this runs before loading is enabled, initialMoreSet stays false, so a later call made
        // after enabling still applies.
        if (loadMoreEnabled && !initialMoreSet) {
            loadLayout.setState(0);
            // Passes through state 0 first and then sets 3 when more data exists or 4 when it does
            // not, without asking canTransitionTo, unlike updateLoadMoreState.
            loadLayout.setState(hasMore ? 3 : 4);
            initialMoreSet = true;
        }
    }

    public void setHasMore(boolean hasMore) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4NCBGUJW3ygne0xYWXziWiPUDB8T7adDId", 0);
        if (loadMoreEnabled) {
            loadLayout.setState(0);
            loadLayout.setState(hasMore ? 3 : 4);
        }
    }

    public void setHasMoreVisible(boolean visible) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4NCBGUJW3ygnc9Yl9VqxRJP5dh7nuZlX9Bt7iUn6a9Zr0=",
                0);
        if (loadMoreEnabled) {
            loadLayout.setVisible(visible);
        }
    }

    @Override
    protected void onScrollStateChanged(AbsListView view, int scrollState) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4NtvMKgK6xIkGx2psVAL64xtqYRrLkfxt16OxgAJdL6tsJYmFTZbhGTg0LaR80XLyB",
                0);
        if (!loadMoreEnabled) {
            return;
        }

        ListView listView = (ListView) getListView();
        if (listView == null) {
            return;
        }
        switch (scrollState) {
        // Only the idle state is checked, so the load starts when a scroll or fling stops, not
        // during it.
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            // auto-load when the last visible child is the footer
            int count = listView.getChildCount();
            View lastChild = null;
            // Walks the children from the bottom and skips rows that are not visible or have no
            // height, so a hidden trailing row can't mask the footer. For example, with children
            // [row, row, footer] the footer is found at index 2.
            for (int i = count - 1; i >= 0; i--) {
                View child = listView.getChildAt(i);
                if (child != null && child.getVisibility() == View.VISIBLE && child.getHeight() > 0) {
                    lastChild = child;
                    break;
                }
            }
            // A reference comparison: only the footer instance created in initView triggers the
            // automatic load.
            if (lastChild == loadLayout) {
                requestLoadMore(QZonePullToRefreshListView.EventSource.AUTO);
            }
            break;

        default:
            break;
        }
    }

    private void requestLoadMore(QZonePullToRefreshListView.EventSource source) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4N3qabOKGB8nAUevNex/zcerXmk+1Uzt/ll6HorICYViA=",
                0);
        // canTransitionTo(2) is asked before the listener, so a request the footer's state won't
        // accept never reaches onLoadMore.
        if (!loadMoreEnabled || !loadLayout.canTransitionTo(2)) {
            return;
        }

        // With no listener the request counts as accepted and the footer still moves to state 2; a
        // listener returning false leaves both the footer and loadMoreSource unchanged.
        boolean isRequest = loadMoreListener == null || loadMoreListener.onLoadMore(this, source);
        if (isRequest) {
            loadMoreSource = source;
            loadLayout.setState(2);
        }
    }

    public void setLoadMoreComplete(boolean hasMore) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4N3qabOKGB8nBGdWpJ50gKyUYu9BfCxKHkuAHy3KysVHY=",
                0);
        // Passes a null message, which checkMessage ignores.
        setLoadMoreComplete(hasMore, (String) null);
    }

    public void setLoadMoreComplete(boolean hasMore, String message) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4N3qabOKGB8nBGdWpJ50gKyUYu9BfCxKHkp5nmCEhkZbXWt2nBwAB4Ng==",
                0);
        if (!loadMoreEnabled) {
            return;
        }

        // Same mapping as setHasMore: more data gives 3, no more gives 4, but here a transition
        // the footer rejects ends the call before the listener is told.
        int state = hasMore ? 3 : 4;
        if (!loadLayout.canTransitionTo(state)) {
            return;
        }

        // The listener is told before the footer changes state, so during onLoadMoreComplete the
        // footer still shows its previous state.
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMoreComplete(this);
        }
        loadLayout.setState(state);

        // Only a load started with MANUAL has its completion message checked; AUTO loads and
        // completions with no recorded source skip it.
        if (loadMoreSource == QZonePullToRefreshListView.EventSource.MANUAL) {
            checkMessage(message);
        }
        // Cleared on every completion that gets this far, so the next completion can't inherit an
        // old source.
        loadMoreSource = null;
    }

    private void resetLoadMoreState() {
        CrowdLogCat.getInstance()
                .log(this, "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4N3qabOKGB8nCjPq/jGA3jvw==", 0);
        if (!loadMoreEnabled) {
            return;
        }

        // Moves to state 1 only when the footer accepts that transition; otherwise the footer is
        // left alone.
        if (loadLayout.canTransitionTo(1)) {
            loadLayout.setState(1);
        }
    }

    private void updateLoadMoreState(boolean hasMore) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4N3qabOKGB8nAHoGoToSe6F1c+d2skq2fSQMHxPtp0Mh0=",
                0);
        if (!loadMoreEnabled) {
            return;
        }

        // Like setLoadMoreComplete but without notifying the listener or touching loadMoreSource.
        int state = hasMore ? 3 : 4;
        if (!loadLayout.canTransitionTo(state)) {
            return;
        }
        loadLayout.setState(state);
    }

    public void setLoadMoreTextLoad(String text) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4N3qabOKGB8nAQO5nIP8kZrG2ayYQAmIZF1rdpwcAAeDY=",
                0);
        // These three setters change footer texts whether or not loading is enabled, so texts set
        // early take effect once the matching state is reached.
        loadLayout.setLoadMoreText(text);
    }

    public void setLoadMoreTextLoading(String text) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4N3qabOKGB8nAQO5nIP8kZrHveefCPaDG8IAL6jODMV9YuwhqtYI6VRw==",
                0);
        loadLayout.setLoadingMoreText(text);
    }

    public void setLoadMoreTextNoMore(String text) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4N3qabOKGB8nAQO5nIP8kZrGm2vnYm159vL3pfoDAyXo0=",
                0);
        loadLayout.setNoMoreDataText(text);
    }

    private void checkMessage(String message) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/J67GkJEllOkBhdAu0CSRXrwAu4MaeicFUlsA5vNQV4N3qabOKGB8nCuL8n+qgpY1UcneKgMO/mJRrxQxTYHc+s=",
                0);
        if (message != null && message.length() > 0 && getContext() != null) {
        }
    }

    /** Same as dispatchLoadMore: asks for more items as if the source had triggered it. */
    public static void triggerRefresh(QZonePullToRefreshListView listView, QZonePullToRefreshListView.EventSource source) {
        listView.requestLoadMore(source);
    }

    /** Who started a load of more items: the list itself when scrolled to the end, or a tap. */
    private boolean coverMode;
    /**
     * Last offset given while enabling cover mode; kept when cover mode is turned off so the
     * one-argument setCoverMode(true) can restore it.
     */
    private int coverOffset;

    /**
     * Cover mode: a cover picture fills the top of the page behind the list, so the refresh
     * indicator is moved down by offset (pixels) to show below what covers the top.
     */
    public void setCoverMode(boolean enabled, int offset) {
        this.coverMode = enabled;
        // Disabling keeps the stored offset: after setCoverMode(true, 120) and then
        // setCoverMode(false, 0), coverOffset is still 120 while the header moves to 0.
        this.coverOffset = enabled ? offset : this.coverOffset;
        LoadingLayout header = getHeaderLayout();
        if (header != null) {
            // Only the header is shifted; the list content itself does not move.
            header.setTranslationY(enabled ? this.coverOffset : 0);
        }
    }

    public void setCoverMode(boolean enabled) {
        // Trace: after setCoverMode(true, 120), setCoverMode(false) puts the header at 0, and
        // setCoverMode(true) moves it back to 120 from the stored offset.
        setCoverMode(enabled, enabled ? this.coverOffset : 0);
    }

    public boolean isCoverMode() {
        return this.coverMode;
    }

    public int getCoverOffset() {
        return this.coverOffset;
    }

    /**
     * Shows or hides a header of the inner list: a shown header is added once (again after it was
     * taken away); a hidden one is taken out of the list so it leaves no gap.
     */
    public void setHeaderViewShown(View header, boolean shown) {
        ListView list = getRefreshableView();
        if (header == null || list == null) {
            return;
        }
        if (!shown) {
            list.removeHeaderView(header);
        } else if (header.getParent() == null) {
            list.addHeaderView(header);
        }
    }

    /**
     * AUTO is what the idle-scroll handler passes. Callers of dispatchLoadMore or triggerRefresh
     * choose either one, and only MANUAL completions go through checkMessage.
     */
    public enum EventSource {
        AUTO, MANUAL
    }

    /**
     * Told when a touch begins on the list; returning true takes the whole gesture away from the
     * list. Listeners name it onDown or onPullDown.
     */
    public interface OnDownListener {
        /**
         * Overriding onDown replaces the delegation; onPullDown is only consulted when onDown
         * keeps this default, and a listener that overrides neither never blocks a touch.
         */
        default boolean onDown() {
            return onPullDown();
        }

        default boolean onPullDown() {
            return false;
        }
    }

    /** Loading more items at the end of the list. */
    public interface OnLoadMoreListener {
        /** Starts the load; false refuses it (the footer stays as it is). */
        boolean onLoadMore(QZonePullToRefreshListView listView, QZonePullToRefreshListView.EventSource source);

        /** The load has ended. */
        default void onLoadMoreComplete(QZonePullToRefreshListView listView) {
        }
    }

    /** Ends a refresh that brought data: the header shows the message for a moment. */
    public void setRefreshSuccess(String message) {
        completeRefreshWithMessage(message);
    }

    /** Same as setRefreshSuccess. */
    public void onRefreshSuccess(String message) {
        completeRefreshWithMessage(message);
    }

    /** Same as setRefreshSuccess. */
    public void refreshSuccess(String message) {
        completeRefreshWithMessage(message);
    }

    @Override
    public void completeRefresh(String message) {
        // Overrides the base one-argument completeRefresh with the success path, so the message
        // goes to header state 0 and not to the empty view.
        completeRefreshWithMessage(message);
    }

    /**
     * Ends a refresh that failed: the header shows the first message, the empty view (or a toast)
     * the second.
     */
    public void setRefreshFailure(String stateMessage, String emptyMessage) {
        completeRefreshWithMessages(stateMessage, emptyMessage);
    }

    /** Same as setRefreshFailure. */
    public void setRefreshFailed(String stateMessage, String emptyMessage) {
        completeRefreshWithMessages(stateMessage, emptyMessage);
    }

    /** Same as setRefreshFailure. */
    public void onRefreshFailure(String stateMessage, String emptyMessage) {
        completeRefreshWithMessages(stateMessage, emptyMessage);
    }

    /** Same as setRefreshFailure. */
    public void onRefreshFailed(String stateMessage, String emptyMessage) {
        completeRefreshWithMessages(stateMessage, emptyMessage);
    }

    /** Same as setRefreshFailure. */
    public void refreshFailed(String stateMessage, String emptyMessage) {
        completeRefreshWithMessages(stateMessage, emptyMessage);
    }

    /** Same as setRefreshFailure. */
    public void completeRefreshWithError(String stateMessage, String emptyMessage) {
        completeRefreshWithMessages(stateMessage, emptyMessage);
    }

    /** Same as setRefreshFailure. */
    public void showError(String stateMessage, String emptyMessage) {
        completeRefreshWithMessages(stateMessage, emptyMessage);
    }

    /** Shows a text in the footer in place of "load more" (e.g. the end of an album). */
    public void showFooterText(String text) {
        // The text is stored even when loading is disabled; when enabled, the footer passes
        // through 0 into state 4 so the new text shows at once.
        loadLayout.setNoMoreDataText(text);
        if (loadMoreEnabled) {
            loadLayout.setState(0);
            loadLayout.setState(4);
        }
    }

    /** The list's background for feeds. */
    public void setListViewBGFeedNormal() {
        ((ListView) getListView()).setBackgroundColor(getResources().getColor(R.color.qz_color_white_c29));
    }

    private String actTag;

    /** Names the screen the list belongs to, for frame-rate records. */
    public void setActTAG(String tag) {
        // Only stored here and returned by getActTAG.
        this.actTag = tag;
    }

    public String getActTAG() {
        return actTag;
    }

    /** The refresh listener of this list; the same events as {@link PullToRefreshBase.OnRefreshListener}. */
    public interface OnRefreshListener extends PullToRefreshBase.OnRefreshListener {
    }

    /** Same as {@link PullToRefreshBase.OnScrollChangedListener}. */
    public interface OnScrollChangedListener extends PullToRefreshBase.OnScrollChangedListener {
    }

    /** Same as {@link PullToRefreshBase.OnScrollChangedListener}. */
    public interface OnScrollChangedListener2 extends PullToRefreshBase.OnScrollChangedListener {
    }

    /** Same as setRefreshSuccess. */
    public void setEmptyMessage(String message) {
        completeRefreshWithMessage(message);
    }

    /** Same as setRefreshFailure. */
    public void setEmptyMessage(String stateMessage, String emptyMessage) {
        completeRefreshWithMessages(stateMessage, emptyMessage);
    }

    /** Height of the visible part of the list, for keeping an edited item in view. */
    public int getScrollOffset() {
        // The list's own height plus the base class's pull offset, so a list 800 pixels tall
        // pulled by 100 reports 900.
        return ((ListView) getListView()).getHeight() + getPullOffset();
    }
}
