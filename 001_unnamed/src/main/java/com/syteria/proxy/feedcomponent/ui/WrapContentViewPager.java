/*
 * A pager whose height wraps its tallest child instead of taking the height its parent offers.
 * onMeasure measures every child with an unbounded height and keeps the largest. It falls back to
 * the default height when none is positive, adds vertical padding, and passes the total to the
 * superclass as an exact height.
 */
package com.syteria.proxy.feedcomponent.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class WrapContentViewPager extends CenterViewPager {
    private int contentHeight;
    private boolean measureDirty;
    private int defaultHeight;

    public WrapContentViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public WrapContentViewPager(Context context) {
        super(context);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child gets the pager's width spec but an unspecified height, so it reports its
            // natural height. For example, children of 120 and 200 px with 8 px top and bottom
            // padding give 216.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = child.getMeasuredHeight();
            if (height > contentHeight) {
                contentHeight = height;
            }
        }
        if (contentHeight <= 0) {
            // Applies when there are no children or every child measures 0 or less;
            // setDefaultHeight must be called before measuring for it to count.
            contentHeight = defaultHeight;
        }
        contentHeight += getPaddingTop() + getPaddingBottom();
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setDefaultHeight(int defaultHeight) {
        this.defaultHeight = defaultHeight;
    }

    public int getContentHeight() {
        return contentHeight;
    }
}
