/*
 * Title section for forwarded content: it finds its title view under its own id, marks it as a
 * forward title, and shows or hides it from a stored expanded flag. setExpanded only stores the
 * flag; updateExpandState must follow for the view to change. The mask drawable is static, so
 * setForwardAlpha changes it for all instances at once.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;

import mqq.app.MobileQQ;

public class FeedTitleForward extends FeedTitle {

    private boolean expanded;
    public FeedTitleForward(Context context, FeedView view)
    {
        super(context, view);
        // references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void setFeedView(FeedView v) {
        titleView = (FeedTitleView) v.findViewById(FeedResources.getViewId(2405));
        if (titleView != null) {
            titleView.setIsForward(true);
        }
    }


    public void setForwardAlpha(int alpha) {
        if(null != forwardMask) {
            forwardMask.setAlpha(alpha);
        }
    }

    public void updateExpandState() {
        if (expanded) {
            showView(titleView);
        } else {
            hideView(titleView);
        }
    }

    public int getTitleTop() {
        // Returns 0 when no title view was found under the forward id.
        return null == titleView ? 0 : titleView.getTop();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public static Drawable forwardMask = new ColorDrawable(FeedResources.getColor(12));
}
