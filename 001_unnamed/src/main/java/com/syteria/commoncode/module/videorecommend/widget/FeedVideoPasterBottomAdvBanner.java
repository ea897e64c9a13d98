package com.syteria.commoncode.module.videorecommend.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The ad banner that rises at the bottom of a recommended video while it plays (a paster ad): a
 * frame the list fills with the ad's picture and shows or hides after its delay.
 */
public class FeedVideoPasterBottomAdvBanner extends FrameLayout {
    public FeedVideoPasterBottomAdvBanner(Context context) {
        super(context);
    }

    public FeedVideoPasterBottomAdvBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedVideoPasterBottomAdvBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
