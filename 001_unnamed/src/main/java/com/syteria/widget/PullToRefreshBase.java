package com.syteria.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.PullToRefreshScroller;

/**
 * A vertical layout around a scrolling view (a list, a grid, a frame) that can be pulled down past
 * its top (or up past its bottom) to refresh it. A header (and a footer) above and below the
 * view show "pull", "release" and "refreshing" states; releasing beyond the header's height starts
 * a refresh and the listener is told; {@link #onRefreshComplete()} hides the header again.
 *
 * @param <T> the scrolling view
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which directions may be pulled. */
    public enum Mode {
        PULL_DOWN_TO_REFRESH, PULL_UP_TO_REFRESH, BOTH, DISABLED;

        boolean canPullDown() {
            return this == PULL_DOWN_TO_REFRESH || this == BOTH;
        }

        boolean canPullUp() {
            return this == PULL_UP_TO_REFRESH || this == BOTH;
        }

        boolean includes(Mode mode) {
            return this == BOTH || this == mode;
        }
    }

    /** The two texts of the header: the state label and the line under it. */
    public enum TextType {
        MAIN, SUB
    }

    public static final int STATE_RESET = 0;
    public static final int STATE_PULL_TO_REFRESH = 1;
    public static final int STATE_RELEASE_TO_REFRESH = 2;
    public static final int STATE_REFRESHING = 3;

    /** How much of the finger's travel the header follows. */
    static final float FRICTION = 2.0F;
    /** How long a result message stays in the header after a refresh, in ms. */
    private static final long RESULT_SHOW_TIME = 800L;
    /** How long the header takes to scroll into view (PullToRefreshScroller's 300 ms), in ms. */
    private static final long SCROLL_TIME = 300L;

    protected T refreshableView;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Mode mode = Mode.PULL_DOWN_TO_REFRESH;
    private Mode currentMode = Mode.PULL_DOWN_TO_REFRESH;
    private int state = STATE_RESET;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private int headerHeight;
    private int touchSlop;
    private float initialMotionY;
    private float lastMotionX;
    private float lastMotionY;
    private boolean isBeingDragged;
    private boolean disableScrollingWhileRefreshing = true;
    private boolean showViewWhileRefreshing = true;
    private boolean pullAnimationEnabled = true;
    private boolean refreshEnabled = true;
    private boolean delayHideHeader;
    private PullToRefreshScroller scroller;

    private OnRefreshListener refreshListener;
    private boolean postInitDone;
    private OnScrollChangedListener scrollChangedListener;
    private OnPullStartListener pullStartListener;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        if (mode != null) {
            this.mode = mode;
        }
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        addRefreshableView(context, refreshableView);
        headerLayout = new LoadingLayout(context, Mode.PULL_DOWN_TO_REFRESH);
        footerLayout = new LoadingLayout(context, Mode.PULL_UP_TO_REFRESH);
        updateUIForMode();
    }

    // ---- to be given by the subclass ----

    /** Makes the scrolling view. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view is at its top, so a pull down may start. */
    protected abstract boolean isReadyForPullDown();

    /** Whether the view is at its bottom, so a pull up may start. */
    protected abstract boolean isReadyForPullUp();

    /** Adds the scrolling view; it takes the height left by the header and footer. */
    protected void addRefreshableView(Context context, T view) {
        addViewInternal(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0F));
    }

    protected final void addViewInternal(View child, ViewGroup.LayoutParams params) {
        super.addView(child, -1, params);
    }

    protected final void addViewInternal(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    /** Children added from outside (e.g. from a layout file) go into the scrolling view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup && !(refreshableView instanceof android.widget.AdapterView)) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    // ---- accessors ----

    public final T getRefreshableView() {
        return refreshableView;
    }

    /** The header shown while pulling down. */
    public final LoadingLayout getHeaderLayout() {
        return headerLayout;
    }

    public final LoadingLayout getHeaderView() {
        return headerLayout;
    }

    public final LoadingLayout getFooterLayout() {
        return footerLayout;
    }

    /** Height of the header: how far a pull must go before release refreshes. */
    public final int getHeaderHeight() {
        return headerHeight;
    }

    /** Same as getHeaderHeight: the height the content scrolls by while refreshing. */
    public final int getScrollHeight() {
        return headerHeight;
    }

    /** The scroll the layout rests at while refreshing. */
    protected final int getRefreshingScrollY() {
        return currentMode == Mode.PULL_UP_TO_REFRESH ? headerHeight : -headerHeight;
    }

    public final Mode getMode() {
        return mode;
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final void setMode(Mode mode) {
        if (mode != null && mode != this.mode) {
            this.mode = mode;
            updateUIForMode();
        }
    }

    public final int getState() {
        return state;
    }

    public final boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    public final boolean isPullToRefreshEnabled() {
        return refreshEnabled && mode != Mode.DISABLED;
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public final boolean isDisableScrollingWhileRefreshing() {
        return disableScrollingWhileRefreshing;
    }

    /** Whether the scrolling view is held still while a refresh runs. */
    public final void setDisableScrollingWhileRefreshing(boolean disable) {
        this.disableScrollingWhileRefreshing = disable;
    }

    /** Whether the header stays in view while refreshing (otherwise it hides at once). */
    public void setShowViewWhileRefreshing(boolean show) {
        this.showViewWhileRefreshing = show;
    }

    /** Whether the header's image turns as the pull crosses the release point. */
    public void setPullAnimationEnabled(boolean enabled) {
        this.pullAnimationEnabled = enabled;
        headerLayout.setPullAnimationEnabled(enabled);
        footerLayout.setPullAnimationEnabled(enabled);
    }

    /** Whether a divider line shows under the header (over the footer). */
    public void setPullDividerVisible(boolean visible) {
        setPullDividerVisible(visible, Mode.BOTH);
    }

    public void setPullDividerVisible(boolean visible, Mode forMode) {
        if (forMode.includes(Mode.PULL_DOWN_TO_REFRESH)) {
            headerLayout.setDividerVisible(visible);
        }
        if (forMode.includes(Mode.PULL_UP_TO_REFRESH)) {
            footerLayout.setDividerVisible(visible);
        }
    }

    public void setPullDrawable(Drawable drawable, Mode forMode) {
        for (LoadingLayout layout : layoutsFor(forMode)) {
            layout.setPullDrawable(drawable);
        }
    }

    public void setReleaseDrawable(Drawable drawable, Mode forMode) {
        for (LoadingLayout layout : layoutsFor(forMode)) {
            layout.setReleaseDrawable(drawable);
        }
    }

    public void setLoadingDrawable(Drawable drawable, Mode forMode) {
        for (LoadingLayout layout : layoutsFor(forMode)) {
            layout.setLoadingDrawable(drawable);
        }
    }

    public void setPullLabel(String label) {
        setPullLabel(label, Mode.BOTH);
    }

    public void setPullLabel(String label, Mode forMode) {
        for (LoadingLayout layout : layoutsFor(forMode)) {
            layout.setPullLabel(label);
        }
    }

    public void setReleaseLabel(String label) {
        setReleaseLabel(label, Mode.BOTH);
    }

    public void setReleaseLabel(String label, Mode forMode) {
        for (LoadingLayout layout : layoutsFor(forMode)) {
            layout.setReleaseLabel(label);
        }
    }

    public void setRefreshingLabel(String label) {
        setRefreshingLabel(label, Mode.BOTH);
    }

    public void setRefreshingLabel(String label, Mode forMode) {
        for (LoadingLayout layout : layoutsFor(forMode)) {
            layout.setRefreshingLabel(label);
        }
    }

    /** The line under the state label, e.g. the time of the last refresh. */
    public void setLastUpdatedLabel(CharSequence label) {
        headerLayout.setSubText(label);
        footerLayout.setSubText(label);
    }

    public void setTextSize(float size, TextType type) {
        headerLayout.setTextSize(size, type);
        footerLayout.setTextSize(size, type);
    }

    public void setTextColor(ColorStateList color, TextType type) {
        headerLayout.setTextColor(color, type);
        footerLayout.setTextColor(color, type);
    }

    public void setTextColor(int color, TextType type) {
        setTextColor(ColorStateList.valueOf(color), type);
    }

    private LoadingLayout[] layoutsFor(Mode forMode) {
        if (forMode == Mode.PULL_DOWN_TO_REFRESH) {
            return new LoadingLayout[] {headerLayout};
        }
        if (forMode == Mode.PULL_UP_TO_REFRESH) {
            return new LoadingLayout[] {footerLayout};
        }
        return new LoadingLayout[] {headerLayout, footerLayout};
    }

    // ---- listeners ----

    public final void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public final OnRefreshListener getOnRefreshListener() {
        return refreshListener;
    }

    public final void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    public final void setOnPullStartListener(OnPullStartListener listener) {
        this.pullStartListener = listener;
    }

    // ---- refreshing ----

    /** Starts a refresh with the header scrolled into view, as if pulled. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    /**
     * Starts a refresh as a pull would: the listener is told right away, or, when doScroll, once
     * the header has scrolled into view (the callers load through their refresh listener).
     */
    public void setRefreshing(boolean doScroll) {
        if (!isRefreshing()) {
            setRefreshingInternal(doScroll);
            Runnable tell = new Runnable() {
                @Override
                public void run() {
                    if (isRefreshing() && refreshListener != null) {
                        refreshListener.onRefresh(PullToRefreshBase.this);
                    }
                }
            };
            if (doScroll) {
                handler.postDelayed(tell, SCROLL_TIME);
            } else {
                tell.run();
            }
        }
    }

    protected void setRefreshingInternal(boolean doScroll) {
        state = STATE_REFRESHING;
        if (currentMode == Mode.PULL_UP_TO_REFRESH) {
            footerLayout.refreshing();
        } else {
            headerLayout.refreshing();
        }
        if (!showViewWhileRefreshing) {
            scrollToNow(0);
        } else if (doScroll) {
            smoothScrollTo(getRefreshingScrollY());
        }
    }

    /** Ends a refresh: the header goes back out of view and the listener is told. */
    public void onRefreshComplete() {
        if (state == STATE_RESET) {
            // A refresh started by code, not by this list, has ended: only the listener's progress
            // stops (its other ends may end the screen's refresh again, through this list).
            if (refreshListener != null) {
                refreshListener.onHideProgress();
            }
            return;
        }
        final LoadingLayout layout = currentMode == Mode.PULL_UP_TO_REFRESH ? footerLayout : headerLayout;
        boolean hasResult = layout.showResult();
        state = STATE_RESET;
        isBeingDragged = false;
        if ((hasResult || delayHideHeader) && getScrollY() != 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (state == STATE_RESET) {
                        resetHeader();
                    }
                }
            }, RESULT_SHOW_TIME);
        } else {
            resetHeader();
        }
        if (refreshListener != null) {
            refreshListener.onRefreshComplete(this);
        }
    }

    /** Same as onRefreshComplete. */
    public void completeRefresh() {
        onRefreshComplete();
    }

    /** Ends a refresh showing a success message in the header for a moment. */
    public void completeRefresh(String message) {
        onRefreshComplete(message);
    }

    public void onRefreshComplete(String message) {
        headerLayout.setStateMessage(0, message);
        footerLayout.setStateMessage(0, message);
        onRefreshComplete();
    }

    /**
     * Ends a refresh that failed: the header shows the first message for a moment, the second
     * (when there is one) is shown as a toast.
     */
    public void onRefreshComplete(String headerMessage, String toastMessage) {
        headerLayout.setStateMessage(1, headerMessage);
        footerLayout.setStateMessage(1, headerMessage);
        onRefreshComplete();
        if (!TextUtils.isEmpty(toastMessage)) {
            android.widget.Toast.makeText(getContext(), toastMessage, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /** Shows the refreshing header and tells the listener to refresh, as a pull would. */
    public void startRefresh() {
        if (isRefreshing()) {
            return;
        }
        currentMode = Mode.PULL_DOWN_TO_REFRESH;
        setRefreshingInternal(true);
        if (refreshListener != null) {
            refreshListener.onRefreshTriggered();
            refreshListener.onRefresh(this);
        }
    }

    /** Whether a refresh started by a pull (or startRefresh) is running with its header shown. */
    public boolean isPullRefreshing() {
        return isRefreshing() && getScrollY() != 0;
    }

    /** Whether the list may be pulled up to load more. */
    public void setSupportPullUp(boolean support) {
        boolean down = mode.canPullDown();
        setMode(modeOf(down, support));
    }

    /** Whether the list may be pulled down to refresh. */
    public void setSupportPullDown(boolean support) {
        boolean up = mode.canPullUp();
        setMode(modeOf(support, up));
    }

    private static Mode modeOf(boolean down, boolean up) {
        if (down && up) {
            return Mode.BOTH;
        }
        if (down) {
            return Mode.PULL_DOWN_TO_REFRESH;
        }
        return up ? Mode.PULL_UP_TO_REFRESH : Mode.DISABLED;
    }

    /** The time of the last refresh, shown under the header's label. */
    public void setLastUpdateTimeStamp(String time) {
        setLastUpdatedLabel(time);
    }

    /** How far the header is pulled out, in pixels (0 when hidden). */
    public int getPullOffset() {
        return -getScrollY();
    }

    /** Where the content starts: the header's height is kept above it while refreshing. */
    public int getTopOffset() {
        return getPaddingTop() + headerHeight;
    }

    /**
     * When set, the header stays a moment after a refresh ends before it goes, even with no
     * result message.
     */
    public void setIsDelayHideHeaderView(boolean delay) {
        this.delayHideHeader = delay;
    }

    /** The list itself (same as getRefreshableView). */
    public T getRefreshableListView() {
        return refreshableView;
    }

    public T getInnerListView() {
        return refreshableView;
    }

    private void resetHeader() {
        headerLayout.reset();
        footerLayout.reset();
        smoothScrollTo(0);
    }

    // ---- scrolling ----

    /** Scrolls the layout so y pixels of header (negative) or footer (positive) show. */
    protected final void setHeaderScroll(int y) {
        scrollTo(0, y);
    }

    /** Same as setHeaderScroll; the smooth scroller moves the layout through this. */
    public final void setScrollOffset(int y) {
        setHeaderScroll(y);
    }

    protected final void smoothScrollTo(int y) {
        if (scroller != null) {
            scroller.stop();
            scroller = null;
        }
        if (getScrollY() != y) {
            scroller = new PullToRefreshScroller(this, getScrollY(), y);
            post(scroller);
        }
    }

    private void scrollToNow(int y) {
        if (scroller != null) {
            scroller.stop();
            scroller = null;
        }
        setHeaderScroll(y);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    // ---- touch ----

    private boolean isReadyForPull() {
        if (mode.canPullDown() && isReadyForPullDown()) {
            return true;
        }
        return mode.canPullUp() && isReadyForPullUp();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled()) {
            return false;
        }
        if (isRefreshing() && disableScrollingWhileRefreshing) {
            return true;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    lastMotionX = event.getX();
                    isBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isReadyForPull()) {
                    float y = event.getY();
                    float dy = y - lastMotionY;
                    float dx = Math.abs(event.getX() - lastMotionX);
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) > dx) {
                        if (mode.canPullDown() && dy >= 1.0F && isReadyForPullDown()) {
                            startDrag(Mode.PULL_DOWN_TO_REFRESH, y);
                        } else if (mode.canPullUp() && dy <= -1.0F && isReadyForPullUp()) {
                            startDrag(Mode.PULL_UP_TO_REFRESH, y);
                        }
                    }
                }
                break;
            default:
                break;
        }
        return isBeingDragged;
    }

    private void startDrag(Mode dragMode, float y) {
        lastMotionY = y;
        isBeingDragged = true;
        currentMode = dragMode;
        if (pullStartListener != null) {
            pullStartListener.onPullStart();
        }
        if (refreshListener != null) {
            refreshListener.onPullStart(this);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled()) {
            return false;
        }
        if (isRefreshing() && disableScrollingWhileRefreshing) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged) {
                    lastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    if (state == STATE_RELEASE_TO_REFRESH) {
                        setRefreshingInternal(true);
                        if (refreshListener != null) {
                            if (currentMode == Mode.PULL_UP_TO_REFRESH) {
                                refreshListener.onLoadMore(this);
                            } else {
                                refreshListener.onRefreshTriggered();
                                refreshListener.onRefresh(this);
                            }
                        }
                    } else {
                        state = STATE_RESET;
                        resetHeader();
                        if (refreshListener != null) {
                            refreshListener.onRefreshReset(this);
                        }
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /** Moves the header with the finger and switches between pull and release state. */
    private void pullEvent() {
        int newScroll;
        if (currentMode == Mode.PULL_UP_TO_REFRESH) {
            newScroll = Math.round(Math.max(initialMotionY - lastMotionY, 0) / FRICTION);
        } else {
            newScroll = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
        }
        setHeaderScroll(newScroll);
        if (newScroll == 0) {
            return;
        }
        LoadingLayout layout = currentMode == Mode.PULL_UP_TO_REFRESH ? footerLayout : headerLayout;
        int pulled = Math.abs(newScroll);
        if (state != STATE_PULL_TO_REFRESH && pulled <= headerHeight) {
            state = STATE_PULL_TO_REFRESH;
            layout.pullToRefresh();
        } else if (state != STATE_RELEASE_TO_REFRESH && pulled > headerHeight) {
            state = STATE_RELEASE_TO_REFRESH;
            layout.releaseToRefresh();
        }
    }

    // ---- layout ----

    /** Puts header and footer in place for the mode and hides them behind negative padding. */
    protected void updateUIForMode() {
        if (headerLayout.getParent() == this) {
            removeViewInLayout(headerLayout);
        }
        if (footerLayout.getParent() == this) {
            removeViewInLayout(footerLayout);
        }
        if (mode.canPullDown()) {
            addViewInternal(headerLayout, 0, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
        }
        if (mode.canPullUp()) {
            addViewInternal(footerLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
        }
        headerLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = headerLayout.getMeasuredHeight();
        int top = mode.canPullDown() ? -headerHeight : 0;
        int bottom = mode.canPullUp() ? -headerHeight : 0;
        setPadding(getPaddingLeft(), top, getPaddingRight(), bottom);
        currentMode = mode == Mode.PULL_UP_TO_REFRESH ? Mode.PULL_UP_TO_REFRESH : Mode.PULL_DOWN_TO_REFRESH;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Laid out once, the view is set up: its listener's post-init runs then, once (the feed
        // screens set up their header's avatar and widget there).
        if (!postInitDone && refreshListener != null) {
            postInitDone = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    refreshListener.onPostInit();
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scroller != null) {
            scroller.stop();
            scroller = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    // ---- header ----

    /**
     * The header (or footer): an image that shows pull, release and loading, a state label and a
     * line under it. After a refresh it can show a result message set by state (0 success,
     * 1 failure, 2 other) for a moment before it goes.
     */
    public static class LoadingLayout extends FrameLayout {
        private final Mode layoutMode;
        private final ImageView image;
        private final TextView mainText;
        private final TextView subText;
        private final View divider;
        private final LinearLayout content;
        private Drawable pullDrawable;
        private Drawable releaseDrawable;
        private Drawable loadingDrawable;
        private String pullLabel;
        private String releaseLabel;
        private String refreshingLabel;
        private final String[] stateMessages = new String[3];
        private int resultState = -1;
        private boolean pullAnimationEnabled = true;
        private final Animation rotateAnimation;
        private final Animation resetRotateAnimation;
        private final Animation loadingAnimation;

        public LoadingLayout(Context context, Mode mode) {
            super(context);
            this.layoutMode = mode;
            boolean down = mode != Mode.PULL_UP_TO_REFRESH;
            pullLabel = down ? "下拉刷新" : "上拉加载更多";
            releaseLabel = down ? "释放立即刷新" : "释放加载更多";
            refreshingLabel = down ? "正在刷新..." : "正在加载...";
            int pad = dp(context, 12);
            content = new LinearLayout(context);
            content.setOrientation(LinearLayout.HORIZONTAL);
            content.setGravity(Gravity.CENTER);
            content.setPadding(pad, pad, pad, pad);
            image = new ImageView(context);
            int side = dp(context, 24);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(side, side);
            imageParams.rightMargin = dp(context, 8);
            content.addView(image, imageParams);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setGravity(Gravity.CENTER_HORIZONTAL);
            mainText = new TextView(context);
            mainText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mainText.setTextColor(Color.DKGRAY);
            mainText.setText(pullLabel);
            subText = new TextView(context);
            subText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            subText.setTextColor(Color.GRAY);
            subText.setVisibility(View.GONE);
            texts.addView(mainText);
            texts.addView(subText);
            content.addView(texts);
            addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            divider = new View(context);
            divider.setBackgroundColor(0xFFDDDDDD);
            FrameLayout.LayoutParams dividerParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1,
                    down ? Gravity.BOTTOM : Gravity.TOP);
            addView(divider, dividerParams);
            divider.setVisibility(View.GONE);
            rotateAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            rotateAnimation.setDuration(150);
            rotateAnimation.setFillAfter(true);
            resetRotateAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            resetRotateAnimation.setDuration(150);
            resetRotateAnimation.setFillAfter(true);
            loadingAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            loadingAnimation.setInterpolator(new LinearInterpolator());
            loadingAnimation.setDuration(1200);
            loadingAnimation.setRepeatCount(Animation.INFINITE);
        }

        private static int dp(Context context, int dp) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    context.getResources().getDisplayMetrics());
        }

        public Mode getMode() {
            return layoutMode;
        }

        void setPullAnimationEnabled(boolean enabled) {
            this.pullAnimationEnabled = enabled;
        }

        public void setDividerVisible(boolean visible) {
            divider.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void setPullDrawable(Drawable drawable) {
            this.pullDrawable = drawable;
            if (!isLoading()) {
                image.setImageDrawable(drawable);
            }
        }

        public void setReleaseDrawable(Drawable drawable) {
            this.releaseDrawable = drawable;
        }

        public void setLoadingDrawable(Drawable drawable) {
            this.loadingDrawable = drawable;
        }

        public void setPullLabel(String label) {
            this.pullLabel = label;
            if (!isLoading()) {
                mainText.setText(label);
            }
        }

        public void setReleaseLabel(String label) {
            this.releaseLabel = label;
        }

        public void setRefreshingLabel(String label) {
            this.refreshingLabel = label;
        }

        public void setSubText(CharSequence text) {
            subText.setText(text);
            subText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }

        public void setTextSize(float size, TextType type) {
            (type == TextType.SUB ? subText : mainText).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }

        public void setTextColor(ColorStateList color, TextType type) {
            if (color != null) {
                (type == TextType.SUB ? subText : mainText).setTextColor(color);
            }
        }

        /** Colour of both texts. */
        public void setTextColor(int color) {
            mainText.setTextColor(color);
            subText.setTextColor(color);
        }

        public void setHeaderLayoutBackgroundColor(int color) {
            setBackgroundColor(color);
        }

        /**
         * The message to show when a refresh ends in this state (0 success, 1 failure, 2 other);
         * null or empty shows none.
         */
        public void setStateMessage(int state, String message) {
            if (state >= 0 && state < stateMessages.length) {
                stateMessages[state] = message;
                resultState = TextUtils.isEmpty(message) ? -1 : state;
            }
        }

        /** Same as setStateMessage. */
        public void setRefreshState(int state, String message) {
            setStateMessage(state, message);
        }

        /** Shows the result message set for the refresh that ended; false when there is none. */
        boolean showResult() {
            int shown = resultState;
            resultState = -1;
            if (shown < 0 || TextUtils.isEmpty(stateMessages[shown])) {
                return false;
            }
            stopImage();
            image.setVisibility(View.GONE);
            mainText.setText(stateMessages[shown]);
            stateMessages[shown] = null;
            return true;
        }

        private boolean isLoading() {
            return image.getAnimation() == loadingAnimation;
        }

        private void stopImage() {
            image.clearAnimation();
            Drawable d = image.getDrawable();
            if (d instanceof AnimationDrawable) {
                ((AnimationDrawable) d).stop();
            }
        }

        public void pullToRefresh() {
            mainText.setText(pullLabel);
            image.setVisibility(View.VISIBLE);
            if (releaseDrawable != null) {
                image.setImageDrawable(pullDrawable);
            } else if (pullAnimationEnabled && image.getAnimation() == rotateAnimation) {
                image.startAnimation(resetRotateAnimation);
            }
        }

        public void releaseToRefresh() {
            mainText.setText(releaseLabel);
            if (releaseDrawable != null) {
                image.setImageDrawable(releaseDrawable);
            } else if (pullAnimationEnabled) {
                image.startAnimation(rotateAnimation);
            }
        }

        public void refreshing() {
            mainText.setText(refreshingLabel);
            image.setVisibility(View.VISIBLE);
            image.clearAnimation();
            Drawable d = loadingDrawable != null ? loadingDrawable : pullDrawable;
            image.setImageDrawable(d);
            if (d instanceof AnimationDrawable) {
                ((AnimationDrawable) d).start();
            } else if (d != null) {
                image.startAnimation(loadingAnimation);
            }
        }

        public void reset() {
            stopImage();
            image.setVisibility(View.VISIBLE);
            image.setImageDrawable(pullDrawable);
            mainText.setText(pullLabel);
        }
    }

    // ---- listeners ----

    /**
     * Refresh events. Listeners across the program name them in different ways (onRefresh or
     * onPullDownToRefresh, onRefreshComplete or onRefreshFinished, with or without the view, ...):
     * the layout calls the first method of each group, and by default it forwards to the other
     * names of its group, so a listener that implements any one of them is called.
     */
    public interface OnRefreshListener {

        /** A pull down was released: refresh. */
        default void onRefresh(PullToRefreshBase refreshView) {
            onPullDownToRefresh(refreshView);
            onPullDownRefresh(refreshView);
            onRefresh();
            onPullDownRefresh();
        }

        default void onPullDownToRefresh(PullToRefreshBase refreshView) {
        }

        default void onPullDownRefresh(PullToRefreshBase refreshView) {
        }

        default void onRefresh() {
        }

        default void onPullDownRefresh() {
        }

        /** A pull up was released: load more. */
        default void onLoadMore(PullToRefreshBase refreshView) {
            onLoadMoreRequested(refreshView);
            onLoadMore();
            onGetMore();
            onPullUpLoadMore();
        }

        default void onLoadMoreRequested(PullToRefreshBase refreshView) {
        }

        default void onLoadMore() {
        }

        default void onGetMore() {
        }

        default void onPullUpLoadMore() {
        }

        /** A pull down was released at its trigger point (or startRefresh, as a pull): told ahead of onRefresh. */
        default void onRefreshTriggered() {
        }

        /** The refresh has ended. */
        default void onRefreshComplete(PullToRefreshBase refreshView) {
            onPullUpToRefresh(refreshView);
            onRefreshMore(refreshView);
            onRefreshEnd(refreshView);
            onRefreshFinished(refreshView);
            onPullUpRefresh(refreshView);
            onRefreshComplete();
            onRefreshCompleted();
            onHideProgress();
            onClear();
        }

        default void onPullUpToRefresh(PullToRefreshBase refreshView) {
        }

        default void onRefreshMore(PullToRefreshBase refreshView) {
        }

        default void onRefreshEnd(PullToRefreshBase refreshView) {
        }

        default void onRefreshFinished(PullToRefreshBase refreshView) {
        }

        default void onPullUpRefresh(PullToRefreshBase refreshView) {
        }

        default void onRefreshComplete() {
        }

        default void onRefreshCompleted() {
        }

        default void onHideProgress() {
        }

        default void onClear() {
        }

        /** A pull began. */
        default void onPullStart(PullToRefreshBase refreshView) {
            onPullStart();
            onPullUpStart();
            onUpdateLastTime();
        }

        default void onPullStart() {
        }

        default void onPullUpStart() {
        }

        default void onUpdateLastTime() {
        }

        /** A pull was let go short of the release point: nothing is refreshed. */
        default void onRefreshReset(PullToRefreshBase refreshView) {
            onRefreshStateChanged(refreshView);
            onPullStateChanged(refreshView);
            onPullChanged(refreshView);
            onRefreshCancel(refreshView);
            onRefreshCancelled(refreshView);
            onPullEnd();
            onPullCancel();
            onPullUpEnd();
            onRetryRefresh();
        }

        default void onRefreshStateChanged(PullToRefreshBase refreshView) {
        }

        default void onPullStateChanged(PullToRefreshBase refreshView) {
        }

        default void onPullChanged(PullToRefreshBase refreshView) {
        }

        default void onRefreshCancel(PullToRefreshBase refreshView) {
        }

        default void onRefreshCancelled(PullToRefreshBase refreshView) {
        }

        default void onPullEnd() {
        }

        default void onPullCancel() {
        }

        default void onPullUpEnd() {
        }

        default void onRetryRefresh() {
        }

        default void onPostInit() {
        }
    }

    /** The layout scrolled (the header is being shown or hidden). */
    public interface OnScrollChangedListener {
        default void onScrollChanged(PullToRefreshBase refreshView, int l, int t, int oldl, int oldt) {
            onScrollChanged(l, t, oldl, oldt);
        }

        default void onScrollChanged(int l, int t, int oldl, int oldt) {
        }
    }

    /** Same as OnScrollChangedListener. */
    public interface OnScrollChangedListener2 extends OnScrollChangedListener {
    }

    /** The last item of the list came into view. */
    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /** A pull began. */
    public interface OnPullStartListener {
        void onPullStart();
    }
}
