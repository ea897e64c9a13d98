/*
 * A touchable icon sub-area. setFeedData picks the icon and records the feed's user, measure
 * chooses a size based on whether a user is set, and draw paints the icon at that size. Sizes are
 * scaled by density at class load. At density 3, defaultIconSize is 45, userIconWidth and
 * userIconHeight are 57 (72 x 0.8 = 57.6, truncated), and defaultOffset is -6.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.User;

import mqq.app.MobileQQ;

public class LoverZoneIconArea extends SubArea {

    public static final int defaultOffset = (int) (-2.0F * GlobalEnv.getDensity());
    private static final int userIconHeight = (int) (GlobalEnv.getDensity() * 24.0F * 0.8);
    private static final int userIconWidth = (int) (GlobalEnv.getDensity() * 24.0F * 0.8);
    public static final int gapSize = (int) (6.0F * GlobalEnv.getDensity());
    public static final int defaultIconSize = (int) (15.0F * GlobalEnv.getDensity());

    protected Drawable icon;
    private User user;
    /**
     * Written only by measure and returned by getWidth and getHeight, so both are 0 until the
     * first measure.
     */
    int measuredWidth = 0;
    int measuredHeight = 0;
    /**
     * Returned by getOffset; it starts at defaultOffset and nothing in this class changes it.
     */
    private int offset = defaultOffset;

    public LoverZoneIconArea() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        areaType = 46;
    }

    @Override
    public int getHeight() {
        return measuredHeight;
    }

    @Override
    public int getWidth() {
        return measuredWidth;
    }

    @Override
    public void onDeselect() {
    }

    /**
     * Only ACTION_UP reports a click to the host; every action returns true.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event, SubAreaShell host, boolean consumed) {
        if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (host != null) {
                    host.notifyClick(this, null);
                }
            } else if (event.getAction() != MotionEvent.ACTION_CANCEL && event.getAction() == 4) {
            }
        }
        return true;
    }

    /**
     * Does nothing when the feed or its user is null, so any earlier user and icon are kept.
     */
    public void setFeedData(BusinessFeedData feedData) {
        if (feedData != null && feedData.getUser() != null) {
            this.user = feedData.getUser();
            this.icon = FeedResources.getDrawable(710);
            if (this.icon != null && feedData.getFeedCommInfo() != null) {
                FeedEnv.checkFeedsType(feedData.getFeedCommInfo().feedsType);
            }
        }
    }

    @Override
    public void measure(int parentWidth, int parentHeight) {
        // With a user, the icon is a fixed square. Without one, it is defaultIconSize tall and its
        // width follows the icon's aspect ratio: a 30x20 drawable at height 45 gives 45 / 20 x 30
        // = 67.5, truncated to 67.
        if (this.icon != null) {
            if (this.user == null) {
                this.measuredHeight = defaultIconSize;
                this.measuredWidth = (int) ((((float) (defaultIconSize * 1)) / ((float) this.icon.getIntrinsicHeight())) * ((float) this.icon.getIntrinsicWidth()));
            } else {
                this.measuredHeight = userIconHeight;
                this.measuredWidth = userIconWidth;
            }
        } else if (this.user == null) {
            this.measuredHeight = defaultIconSize;
        } else {
            this.measuredHeight = userIconHeight;
            this.measuredWidth = userIconWidth;
        }
    }

    @Override
    public boolean draw(Canvas canvas, Paint paint) {
        if (this.icon != null) {
            if (this.user == null) {
                // Uses the same width formula as measure, so draw matches the measured size.
                this.icon.setBounds(0, 0, (int) ((((float) (defaultIconSize * 1)) / ((float) this.icon.getIntrinsicHeight())) * ((float) this.icon.getIntrinsicWidth())), defaultIconSize);
            } else {
                this.icon.setBounds(0, 0, userIconWidth, userIconHeight);
            }
            this.icon.draw(canvas);
        }
        return true;
    }

    @Override
    public int getOffset() {
        return this.offset;
    }
}
