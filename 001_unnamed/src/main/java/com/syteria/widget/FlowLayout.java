/*
 * Arranges children in rows, filling each row from the left and wrapping when the next child plus
 * spacing would pass the inner width. onMeasure and onLayout walk the children with the same
 * wrapping rule: the first adds up the size, the second places the children. They must be changed
 * together. Children marked gone take no space and no spacing. Each row is as tall as its tallest
 * child, and children sit at the top of their row.
 */
package com.syteria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row when the next child does not fit,
 * with the given spacing between children and between rows.
 */
public class FlowLayout extends ViewGroup {

    private int horizontalSpacing;
    private int verticalSpacing;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Spacing changes both where rows break and the total size, hence a new layout.
     */
    public void setHorizontalSpacing(int spacing) {
        this.horizontalSpacing = spacing;
        requestLayout();
    }

    public void setVerticalSpacing(int spacing) {
        this.verticalSpacing = spacing;
        requestLayout();
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unspecified width puts every child on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        boolean rowStarted = false;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Each child is measured against the whole inner size, not against the space left in
            // the current row.
            child.measure(childSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                    childSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A child that does not fit starts a new row, but only once something is already on
            // the row, so a child wider than maxWidth still gets a row of its own. Example:
            // maxWidth 100, spacing 10, widths 40, 40, 30. The first gives 40, then 40+10+40=90
            // fits, then 90+10+30=130 wraps; widest is 90 and two rows are counted.
            if (rowStarted && x + horizontalSpacing + w > maxWidth) {
                height += rowHeight + verticalSpacing;
                x = 0;
                rowHeight = 0;
                rowStarted = false;
            }
            if (rowStarted) {
                x += horizontalSpacing;
            }
            x += w;
            rowStarted = true;
            rowHeight = Math.max(rowHeight, h);
            widest = Math.max(widest, x);
        }
        // Adds the last row, which the loop never closes; with no visible children this adds 0.
        height += rowHeight;
        int width = widest + getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    private static int childSpec(int parentSpec, int padding, int size) {
        // An exact size is used as is. Match-parent and wrap-content both become at-most the
        // parent's inner size, or unspecified when the parent is unspecified.
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        int available = Math.max(0, MeasureSpec.getSize(parentSpec) - padding);
        if (MeasureSpec.getMode(parentSpec) == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        return MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Same check as onMeasure, but x starts at the left padding, so the limit is the right
        // edge minus the right padding. Both give the same breaks when the laid-out width equals
        // the measured one.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        boolean rowStarted = false;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (rowStarted && x + horizontalSpacing + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
                rowStarted = false;
            }
            if (rowStarted) {
                x += horizontalSpacing;
            }
            // Each child keeps its measured size and is placed at the top of its row.
            child.layout(x, y, x + w, y + h);
            x += w;
            rowStarted = true;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Keeps the cast in onMeasure valid, since params of any other type are converted through
        // generateLayoutParams.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Only width and height are copied; this layout uses no margins.
        return new LayoutParams(p.width, p.height);
    }

    /** Size of a child of the flow. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
