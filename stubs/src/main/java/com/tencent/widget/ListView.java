// Stand-in for the host messenger app's list widget: the Android ListView with the host's extras
// (host-type listeners and a pull-down over-scroll header).
package com.tencent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ListView extends AbsListView {
    /** The id handed to the over-scroll listener for the header set with setOverScrollHeader. */
    public static final int OVER_SCROLL_HEADER_ID = 0;

    private View overScrollHeader;
    private FrameLayout overScrollContainer;
    private OverScrollViewListener overScrollListener;
    private float lastMotionY;
    private int pullHeight;
    private boolean pastReleasePoint;
    private boolean headerHeld;

    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Header and footer rows are wrapped in the host's wrapper type, which callers unwrap. */
    @Override
    protected android.widget.HeaderViewListAdapter wrapHeaderListAdapterInternal(
            java.util.ArrayList<FixedViewInfo> headerViewInfos,
            java.util.ArrayList<FixedViewInfo> footerViewInfos, android.widget.ListAdapter adapter) {
        return new HeaderViewListAdapter(headerViewInfos, footerViewInfos, adapter);
    }

    /**
     * Sets the view revealed above the first row when the list is pulled down at its top. It is
     * added as the first header, kept at height 0 until pulled.
     */
    public void setOverScrollHeader(View header) {
        if (overScrollContainer == null) {
            overScrollContainer = new FrameLayout(getContext());
            overScrollContainer.setLayoutParams(new android.widget.AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0));
            addHeaderView(overScrollContainer, null, false);
        }
        overScrollContainer.removeAllViews();
        overScrollHeader = header;
        if (header != null) {
            overScrollContainer.addView(header, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        setPullHeight(0);
    }

    public View getOverScrollHeader() {
        return overScrollHeader;
    }

    public void setOverScrollListener(OverScrollViewListener listener) {
        this.overScrollListener = listener;
    }

    /** Closes a header kept open after a release, and tells the listener it is idle. */
    public void springBackOverScrollHeaderView() {
        headerHeld = false;
        pastReleasePoint = false;
        setPullHeight(0);
        if (overScrollListener != null && overScrollHeader != null) {
            overScrollListener.onOverScrollIdle(OVER_SCROLL_HEADER_ID, overScrollHeader, this);
        }
    }

    private int releaseHeight() {
        if (overScrollHeader == null) {
            return 0;
        }
        int height = overScrollHeader.getMeasuredHeight();
        if (height <= 0) {
            int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 0), MeasureSpec.UNSPECIFIED);
            overScrollHeader.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = overScrollHeader.getMeasuredHeight();
        }
        return height;
    }

    private void setPullHeight(int height) {
        pullHeight = height;
        if (overScrollContainer != null) {
            ViewGroup.LayoutParams lp = overScrollContainer.getLayoutParams();
            lp.height = height;
            overScrollContainer.setLayoutParams(lp);
        }
    }

    private boolean isAtTop() {
        if (getFirstVisiblePosition() != 0) {
            return false;
        }
        return getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (overScrollHeader == null || headerHeld) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - lastMotionY;
                lastMotionY = ev.getY();
                if (pullHeight > 0 || (dy > 0 && isAtTop())) {
                    int old = pullHeight;
                    int next = Math.max(0, (int) (pullHeight + dy / 2));
                    setPullHeight(next);
                    int release = releaseHeight();
                    if (overScrollListener != null) {
                        if (old == 0 && next > 0) {
                            overScrollListener.onOverScrollStart(OVER_SCROLL_HEADER_ID, overScrollHeader, this);
                        }
                        if (!pastReleasePoint && next >= release && release > 0) {
                            pastReleasePoint = true;
                            overScrollListener.onOverScrollMove(OVER_SCROLL_HEADER_ID, overScrollHeader, this);
                        } else if (pastReleasePoint && next < release) {
                            pastReleasePoint = false;
                            overScrollListener.onOverScrollStart(OVER_SCROLL_HEADER_ID, overScrollHeader, this);
                        }
                    }
                    if (next > 0) {
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullHeight > 0) {
                    boolean hold = pastReleasePoint && overScrollListener != null
                            && overScrollListener.onOverScrollRelease(OVER_SCROLL_HEADER_ID, overScrollHeader, this);
                    if (hold) {
                        headerHeld = true;
                        setPullHeight(releaseHeight());
                    } else {
                        springBackOverScrollHeaderView();
                    }
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Adds the view as a footer, or takes it away when it is one already. */
    public void toggleFooterView(View footer) {
        if (!removeFooterView(footer)) {
            addFooterView(footer);
        }
    }

    /** The child index of the first row that is not a header (0 once the headers scrolled away). */
    public int getFirstItemIndex() {
        return Math.max(0, getHeaderViewsCount() - getFirstVisiblePosition());
    }
}
