package com.tencent.mobileqq.qzoneplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The panel laid over a playing feed video (play button, full-screen button, the stream switch text
 * and the controller bar), inflated from the player layout 5.
 * While a size override is set (the video turned to landscape in a rotated list) it measures
 * to that size instead of its parent's.
 */
public class OperationContainer extends RelativeLayout {
    private int overrideWidth;
    private int overrideHeight;
    private boolean useOverride;

    public OperationContainer(Context context) {
        super(context);
    }

    public OperationContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OperationContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Measures to width x height while enabled; false goes back to the parent's measure. */
    public void setContainerDimensionOverride(int width, int height, boolean enabled) {
        this.overrideWidth = width;
        this.overrideHeight = height;
        this.useOverride = enabled;
        requestLayout();
    }

    public boolean isDimensionOverridden() {
        return this.useOverride;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.useOverride && this.overrideWidth > 0 && this.overrideHeight > 0) {
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(this.overrideWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(this.overrideHeight, View.MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
