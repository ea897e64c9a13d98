/*
 * Slide-detect refresh list that adds result messages and an optional veto on touch-down events.
 * Each completion path ends in finishRefresh: the base completes the refresh, then showMessage
 * puts the text in the empty view when that view is shown, or in a toast otherwise.
 * setEmptyViewMessage passes a state code of 0, 1 or 2 and some text to the header layout. The
 * has-data path uses code 0 and the no-data path uses code 1. isListEmpty and the public first and
 * last item checks look through a HeaderViewListAdapter to the adapter it wraps.
 */
package com.syteria.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.syteria.util.ToastUtil;
import com.tencent.widget.ListView;

public class QZonePullToRefreshSlideDetectListView extends PullToRefreshSlideDetectListView {
    /**
     * Empty view that setEmptyEnabled and showMessage work on; while it is null, both skip it.
     */
    private QZoneEmptyView emptyView2;
    /**
     * Fallback text that showMessage uses when the empty view is shown and the given message is
     * null or empty.
     */
    private String defaultMessage;
    private QZonePullToRefreshSlideDetectListView.OnDownListener onDownListener;
    private boolean emptyEnabled = true;

    public QZonePullToRefreshSlideDetectListView(Context context) {
        super(context);
        initViews();
    }

    public QZonePullToRefreshSlideDetectListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public QZonePullToRefreshSlideDetectListView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        initViews();
    }

    /**
     * Same pull settings and drawables as PullToRefreshFrameLayout; the parent constructor has
     * already kept scrolling on during refresh.
     */
    private void initViews() {
        setPullAnimationEnabled(false);
        setPullDividerVisible(false, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        Drawable pullDrawable = getResources().getDrawable(2130840608);
        Drawable loadingDrawable = getResources().getDrawable(2130838424);
        setPullDrawable(pullDrawable, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        setLoadingDrawable(loadingDrawable, PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (null == emptyView2) {
        }
    }

    /**
     * Disabling hides the empty view and detaches it through setEmptyView(null); enabling attaches
     * it again. With no empty view, only the flag changes.
     */
    public void setEmptyEnabled(boolean enabled) {
        emptyEnabled = enabled;
        if (null != emptyView2)
            if (enabled) {
                setEmptyView(emptyView2);
            } else {
                emptyView2.setVisibility(View.GONE);
                setEmptyView(null);
            }
    }

    public void setDefaultMessage(String msg) {
        defaultMessage = msg;
    }

    /**
     * Example: with the empty view visible, null or empty text falls back to defaultMessage, which
     * may itself be null. With the view hidden, empty text shows nothing and non-empty text
     * becomes a toast.
     */
    private void showMessage(String msg) {
        if (null != emptyView2 && emptyView2.getVisibility() == View.VISIBLE) {
            if (null == msg || msg.length() == 0)
                msg = defaultMessage;
            emptyView2.setMessage(msg);
        } else if (null != msg && msg.length() > 0) {
            ToastUtil.showToast(msg);
        }
    }

    @Override
    public void onRefreshComplete() {
        // finishRefresh calls the super version, so routing through it does not loop back here.
        // With a null message, a visible empty view still shows defaultMessage.
        finishRefresh((String) null);
    }

    public void finishRefresh(String msg) {
        super.onRefreshComplete();
        showMessage(msg);
    }

    public void setRefreshComplete(boolean hasData) {
        // Both branches complete the refresh with a null message, so neither shows a toast. They
        // differ only in the header state, 0 or 1.
        if (hasData) {
            showRefreshResult(null);
        } else {
            finishRefreshWithMessages(null, null);
        }
    }

    /**
     * 显示刷新结果
     *
     * @param msg
     */
    public void showRefreshResult(String msg) {
        setEmptyViewMessage(0, msg);
        onRefreshComplete();
    }

    /**
     * @param emptyText 刷新失败时头部显示的文字
     * @param resultMsg 刷新结果消息提示
     */
    public void finishRefreshWithMessages(String emptyText, String resultMsg) {
        setEmptyViewMessage(1, emptyText);
        finishRefresh(resultMsg);
    }

    public void setEmptyViewMessage(int type, String msg) {
        // Codes outside 0 to 2 are ignored, so the header keeps its current state.
        if (0 == type || 1 == type || 2 == type)
            getHeaderLayout().setRefreshState(type, msg);
    }

    /**
     * 按下事件被监听器消耗时，不进行下拉刷新逻辑的处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ret starts as true, so a down event taken by the listener is reported as handled, and
        // the base never sees the start of that gesture.
        boolean ret = true;

        // Only ACTION_DOWN can be vetoed. Every other action, and any down event with no listener
        // or with a listener returning false, goes to the base.
        if (ev.getAction() != MotionEvent.ACTION_DOWN || onDownListener == null || !onDownListener.shouldConsumeDown()) {
            try {
                ret = super.dispatchTouchEvent(ev);
            } catch (Exception e) {
            }
        }

        return ret;
    }

    public void setOnDownListener(QZonePullToRefreshSlideDetectListView.OnDownListener l) {
        this.onDownListener = l;
    }

    /**
     * Returns true when the list has no items. That means no adapter, an empty BaseAdapter, a
     * HeaderViewListAdapter whose wrapped adapter is empty or null, or an adapter of any other
     * type. When the list exists, it also sets a drawable background on it when empty and clears
     * the background otherwise.
     */
    public boolean isFirstItemVisible() {
        boolean bRet = true;

        ListView list = (ListView) getRefreshableView();
        if (list != null) {
            final ListAdapter adapter = list.getAdapter();
            if (null != adapter && adapter instanceof BaseAdapter) {
                bRet = adapter.isEmpty();
            } else if (null != adapter && adapter instanceof HeaderViewListAdapter) {
                ListAdapter headListAdapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                if (null != headListAdapter) {
                    bRet = headListAdapter.isEmpty();
                }
            }
            if (bRet) {
                ((ListView) getRefreshableView()).setBackgroundResource(2130840262);
            } else {
                ((ListView) getRefreshableView()).setBackgroundResource(0);
            }
        }
        return bRet;
    }

    public boolean isLastItemVisible() {
        // Uses the same emptiness test; when the list is empty it sets a background colour, but
        // unlike isFirstItemVisible it leaves the background alone when there are items.
        boolean bRet = isListEmpty();
        if (bRet) {
            ((ListView) getRefreshableView()).setBackgroundColor(getResources().getColor(2131362047));
        }
        return bRet;
    }

    /**
     * A null list or adapter counts as empty, as does any adapter that is neither a BaseAdapter
     * nor a HeaderViewListAdapter.
     */
    public boolean isListEmpty() {
        ListView list = (ListView) getRefreshableView();
        if (list != null) {
            final ListAdapter adapter = list.getAdapter();
            if (null != adapter && adapter instanceof BaseAdapter) {
                return adapter.isEmpty();
            } else if (null != adapter && adapter instanceof HeaderViewListAdapter) {
                ListAdapter headListAdapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                if (null != headListAdapter) {
                    return headListAdapter.isEmpty();
                }
            }
        }
        return true;
    }

    /**
     * Implemented by callers that may claim a touch-down before the pull logic sees it.
     */
    public interface OnDownListener {
        public boolean shouldConsumeDown();
    }
}
