package com.syteria.commoncode.module.videorecommend.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The ad banner that drops down over the top of a recommended video while it plays (a paster ad): a
 * frame the list fills with the ad's picture and shows or hides with its animation.
 */
public class FeedVideoPasterDropdownAdvBanner extends FrameLayout {
    public FeedVideoPasterDropdownAdvBanner(Context context) {
        super(context);
    }

    public FeedVideoPasterDropdownAdvBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedVideoPasterDropdownAdvBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
