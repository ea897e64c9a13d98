package com.tencent.mobileqq.qzoneplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The panel of an ad video laid over the video (the ad line that slides out at the top right),
 * inflated from the player layout 4.
 * While a size override is set (the video turned to landscape in a rotated list) it measures
 * to that size instead of its parent's.
 */
public class AdvFloatContainer extends RelativeLayout {
    private int overrideWidth;
    private int overrideHeight;
    private boolean useOverride;

    public AdvFloatContainer(Context context) {
        super(context);
    }

    public AdvFloatContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvFloatContainer(Context context, AttributeSet attrs, int defStyle) {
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
