/*
 * Lays out child views in a fixed number of columns, left to right and then row by row, with fixed
 * gaps between cells. onMeasure measures each visible child, giving it a shared column width when
 * the stretch mode asks for one and the width is bounded, and adds up row widths and heights.
 * onLayout then places the children at their measured sizes with the same column counting, so both
 * passes must skip the same GONE children. Each setter stores its value and requests a new layout.
 */
package com.syteria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A light grid of child views (not an adapter view): children fill the columns row by row with
 * the given spacing. With the stretch mode STRETCH_COLUMN_WIDTH the columns share the width;
 * otherwise each child keeps the width of its layout params.
 */
public class CustomGridLayout extends ViewGroup {

    public static final int NO_STRETCH = 0;
    public static final int STRETCH_SPACING = 1;
    public static final int STRETCH_COLUMN_WIDTH = 2;

    private int numColumns = 3;
    private int stretchMode = STRETCH_COLUMN_WIDTH;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int columnWidth;

    public CustomGridLayout(Context context) {
        super(context);
    }

    public CustomGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNumColumns(int numColumns) {
        // A column count below 1 becomes 1, which keeps the division in onMeasure away from zero.
        this.numColumns = Math.max(1, numColumns);
        requestLayout();
    }

    public int getNumColumns() {
        return numColumns;
    }

    public void setStretchMode(int stretchMode) {
        this.stretchMode = stretchMode;
        requestLayout();
    }

    public void setHorizontalSpacing(int spacing) {
        this.horizontalSpacing = spacing;
        requestLayout();
    }

    public void setVerticalSpacing(int spacing) {
        this.verticalSpacing = spacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int inner = widthSize - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        // -1 means each child is sized from its own layout params; only STRETCH_COLUMN_WIDTH with
        // a bounded width replaces it.
        columnWidth = -1;
        if (stretchMode == STRETCH_COLUMN_WIDTH && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // Example: inner 300, spacing 10 and 3 columns give (300 - 20) / 3 = 93 per column. A
            // negative result is clamped to 0.
            columnWidth = Math.max(0, (inner - horizontalSpacing * (numColumns - 1)) / numColumns);
        }
        int rowHeight = 0;
        int height = 0;
        int rowWidth = 0;
        int widest = 0;
        int column = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // A fixed layout-param size becomes an exact spec, while MATCH_PARENT and WRAP_CONTENT
            // both become UNSPECIFIED, so the child takes its preferred size.
            int childWidthSpec = columnWidth >= 0
                    ? MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY)
                    : (lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int childHeightSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            if (column > 0) {
                rowWidth += horizontalSpacing;
            }
            rowWidth += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            column++;
            // A full row adds the height of its tallest child plus one vertical gap, and its width
            // counts toward the widest row.
            if (column == numColumns) {
                height += rowHeight + verticalSpacing;
                widest = Math.max(widest, rowWidth);
                rowHeight = 0;
                rowWidth = 0;
                column = 0;
            }
        }
        // A partial last row adds its height with no gap after it. When the last row was full, the
        // gap the loop added after it is taken back. Example: 6 children in 3 columns with 50-high
        // rows and 8 spacing gives 116 - 8 = 108.
        if (column > 0) {
            height += rowHeight;
            widest = Math.max(widest, rowWidth);
        } else if (height > 0) {
            height -= verticalSpacing;
        }
        int width = widest + getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize fits the content size to the parent's spec; for example, an EXACTLY spec
        // wins over the content size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Placement uses only the measured sizes and ignores l, t, r and b. Each row starts below
        // the tallest child of the row above.
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int column = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(x, y, x + w, y + h);
            rowHeight = Math.max(rowHeight, h);
            // Each child sits at the left of its cell; x moves on by the child's own width plus
            // the gap, not by the column width.
            x += w + horizontalSpacing;
            column++;
            if (column == numColumns) {
                column = 0;
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Any other params fail this check, and ViewGroup then converts them through
        // generateLayoutParams(ViewGroup.LayoutParams), which keeps only width and height.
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
        return new LayoutParams(p.width, p.height);
    }

    /** Size of a cell of the grid. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
