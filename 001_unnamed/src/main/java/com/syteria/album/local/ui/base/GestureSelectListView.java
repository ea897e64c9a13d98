/*
 * A list view that can take over a sideways drag as a "select" gesture while still scrolling
 * vertically as usual. On each press, the OnSelectListener decides through shouldStartSelect
 * whether the gesture is armed. If the list is idle and the finger then moves mostly sideways,
 * onInterceptTouchEvent takes the events from child rows and onTouchEvent forwards each move to
 * the listener, then reports the finish on up or cancel. The view installs itself as the base
 * scroll listener, so it can track the scroll state and pass the calls on to the listener set by
 * callers.
 */
package com.syteria.album.local.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.widget.AbsListView;
import com.tencent.widget.ListView;

import mqq.app.MobileQQ;

/**
 * 支持横向手势滑动的{@link ListView}
 */
public class GestureSelectListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * 滑动手势的斜率阈值,当滑动方向曲线斜率大于此值时,才能触发滑动操作. tan(70') = 2.74
     */
    public static final float SCROLL_SLOPE_RATIO = 2.74f;

    // 滚动监听事件
    private OnScrollListener scrollListener;

    // 当前Listview的滑动状态
    private int scrollState = 0;

    // 被拦截转发的滑动事件
    private OnSelectListener selectListener;


    // 开始滑动时的按下位置
    private float downX;
    /**
     * Origin of the current gesture, set on press and moved to the finger's position at the moment
     * a select drag starts.
     */
    private float downY;

    /**
     * Platform touch slop in pixels; the drag test uses twice this value as its distance limit.
     */
    private int touchSlop;

    /**
     * True while a select drag is running; from then on, moves are intercepted and not passed to
     * the base list.
     */
    private boolean dragging;
    private boolean selectMode;
    /**
     * Set only on ACTION_DOWN, and only when a select listener exists, so without a listener it
     * keeps its last value (initially false).
     */
    private boolean gestureArmed;

    /**
     * When false, both touch methods fall through to plain list behaviour.
     */
    private boolean gestureEnabled = true;

    public GestureSelectListView(Context context) {
        this(context, null);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Without a listener, no gesture is ever armed, so no select drag can start.
     */
    public void setSelectChangedListener(OnSelectListener listener) {
        selectListener = listener;
    }

    public GestureSelectListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read in this constructor; the one-argument constructor reaches it through this(context,
        // null).
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The base list reports scrolling to this view, and this view passes it on to the caller's
        // listener, so the scroll state stays known.
        super.setOnScrollListener(this);
    }

    public void setGestureEnabled(boolean enabled) {
        gestureEnabled = enabled;
    }

    /**
     * Only stores the caller's listener; calling super here would replace this view as the base
     * listener and stop scroll-state tracking.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!gestureEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        int action = ev.getAction();
        // Once a drag is running, every later move is stolen from the child rows at once.
        if (action == MotionEvent.ACTION_MOVE && dragging) {
            return true;
        }
        float x = ev.getX();
        float y = ev.getY();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                if (selectListener != null) {
                    // The listener sees the press and decides whether a sideways drag may become a
                    // selection.
                    gestureArmed = selectListener.shouldStartSelect(ev);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (gestureArmed) {
                    float dx = Math.abs(x - downX);
                    float dy = Math.abs(y - downY);
                    // Mostly-sideways test: with a touch slop of 8, dx 30 and dy 5 pass (30 >
                    // 13.7, 30 > 16, 5 < 16), while dx 30 and dy 12 fail because 30 < 2.74 × 12 =
                    // 32.9.
                    if (dx > (SCROLL_SLOPE_RATIO * dy) && dx > 2 * touchSlop && dy < 2 * touchSlop) {
                        // A drag starts only while the scroll state is 0; a list that is already
                        // moving keeps its scroll.
                        if (scrollState == 0) {
                            dragging = true;
                            downX = x;
                            downY = y;
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Up or cancel ends any drag, so the next gesture starts from a clean state.
                dragging = false;
                selectMode = false;
                break;
        }
        if (dragging) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Unarmed gestures keep the base list's own scrolling and clicking.
        if (!gestureEnabled || !gestureArmed) {
            return super.onTouchEvent(ev);
        }
        boolean result;
        boolean wasDragging = dragging;
        int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                break;

            case MotionEvent.ACTION_MOVE:
                // The same start test as in onInterceptTouchEvent, for moves that reach this
                // method without having been intercepted first.
                if (!dragging && scrollState == 0) {
                    float dx = Math.abs(x - downX);
                    float dy = Math.abs(y - downY);
                    if (dx > (SCROLL_SLOPE_RATIO * dy) && dx > 2 * touchSlop && dy < 2 * touchSlop) {
                        dragging = true;
                        downX = x;
                        downY = y;
                    }
                }
                // Moves go to the listener only once a drag has started, so small sideways jitter
                // is not reported.
                if (dragging && selectListener != null) {
                    selectListener.onSelectMoved(ev);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragging = false;
                selectMode = false;
                // Reached for every armed gesture that ends, even when no drag ever started.
                if (selectListener != null) {
                    selectListener.onSelectFinished();
                }
                break;
        }
        if (dragging) {
            result = true;
        } else if (wasDragging) {
            // The finger lifted after a select drag: the base list gets a cancel instead of the
            // up, so it drops its pressed row without clicking an item.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            result = true;
        } else {
            result = super.onTouchEvent(ev);
        }
        return result;
    }

    /**
     * 转发滑动
     */
    public static interface OnSelectListener {
        boolean shouldStartSelect(MotionEvent event);

        void onSelectMoved(MotionEvent event);

        void onSelectFinished();
    }

    /**
     * The state is saved before it is forwarded, so the next drag test sees the current value.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        if (scrollListener != null) {
            this.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * A plain pass-through to the caller's listener; this view only uses the state changes.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                  int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }
}
