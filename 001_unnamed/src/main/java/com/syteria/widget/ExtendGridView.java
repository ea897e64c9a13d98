package com.syteria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * A grid that shows all its rows when it is not given a fixed height (inside a list item or a
 * scroll view it is as tall as its content), tells the width of its items, and can let touches on
 * its empty space through to the view behind it.
 */
public class ExtendGridView extends GridView {

    private boolean penetrateTouch;
    private boolean touchOnEmptySpace;

    public ExtendGridView(Context context) {
        super(context);
    }

    public ExtendGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // as tall as all its rows: the grid does not scroll, its parent does
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Width of one column; worked out from the grid's width when it has not been laid out. */
    public int getItemWidth() {
        int width = getColumnWidth();
        if (width > 0) {
            return width;
        }
        int columns = getNumColumns();
        if (columns <= 0) {
            columns = 1;
        }
        int available = getWidth() - getPaddingLeft() - getPaddingRight()
                - getHorizontalSpacing() * (columns - 1);
        if (available <= 0) {
            available = getResources().getDisplayMetrics().widthPixels - getPaddingLeft() - getPaddingRight()
                    - getHorizontalSpacing() * (columns - 1);
        }
        return Math.max(0, available / columns);
    }

    /** Same as getItemWidth: items are square. */
    public int getItemSize() {
        return getItemWidth();
    }

    /** Whether a touch on the grid's empty space (no item under it) goes to the view behind. */
    public void setPenetrateTouch(boolean penetrate) {
        this.penetrateTouch = penetrate;
    }

    public boolean isPenetrateTouch() {
        return penetrateTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (penetrateTouch) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touchOnEmptySpace = pointToPosition((int) ev.getX(), (int) ev.getY()) == INVALID_POSITION;
            }
            if (touchOnEmptySpace) {
                if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    touchOnEmptySpace = false;
                }
                return false;
            }
        }
        return super.onTouchEvent(ev);
    }
}
