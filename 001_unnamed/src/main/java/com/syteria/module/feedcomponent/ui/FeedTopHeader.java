/*
 * Header bar that is shown only for feeds marked as top feeds. setData stores the feed info and
 * sets visibility right away. activate sets used to true only when the info is present and marks a
 * top feed, then runs the empty onActivate hook. After reset clears the info, isVisible reports
 * true and activate clears used.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.model.CellFeedCommInfo;

import mqq.app.MobileQQ;

public class FeedTopHeader extends BaseFeedView {

    public FeedTopHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        LayoutInflater.from(context).inflate(FeedResources.getAttrResId(1647), this);
    }
    @Override
    protected void onActivate() {

    }

    @Override
    public void activate() {
        if (isVisible()) {
            used = false;
        } else {
            used = true;
        }
        onActivate();
    }

    @Override
    protected boolean isVisible() {
        return null == feedCommInfo || !feedCommInfo.isTopFeed();
    }

    @Override
    public void reset() {
        feedCommInfo = null;
    }

    public void setData(CellFeedCommInfo feedCommInfo) {
        this.feedCommInfo = feedCommInfo;
        // feedCommInfo must not be null here, as it is read before any check.
        if (feedCommInfo.isTopFeed()) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    public void hideIfVisible() {
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
        }
    }

    public void setAlpha(int alpha) {
        // Applies the alpha to the background of each direct child, so every child needs a
        // background drawable.
        int count = getChildCount();
        for (int i = 0; i < count ; i++) {
            View v = getChildAt(i);
            v.getBackground().setAlpha(alpha);
        }
    }

    CellFeedCommInfo feedCommInfo;
}
