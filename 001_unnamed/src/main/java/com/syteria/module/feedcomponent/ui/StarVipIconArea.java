/*
 * Draws a star VIP badge for a user who may show one, on feeds that are not ad containers or
 * business recommendations. setUser gets the badge drawable from FeedEnv and reports each badge it
 * obtains back to FeedEnv. onMeasure sizes the badge, wider for an annual VIP, and drawContent
 * stretches the drawable to that size. An ACTION_UP anywhere on the area becomes a click on the
 * shell.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.User;

public class StarVipIconArea extends SubArea {
    public static final int vipIconWidth = (int) (24 * GlobalEnv.getDensity() * 0.8);
    /**
     * Example: at density 2 vipIconWidth is (int) 38.4 = 38 and this is (int) 35.2 = 35, so an
     * annual badge is 19 + 35 = 54 wide and a regular one 38, both 38 high.
     */
    private static final int annualVipExtra = (int) (22 * GlobalEnv.getDensity() * 0.8);
    public static final int vipGap = (int) (6 * GlobalEnv.getDensity());
    public static final int vipOffsetY = (int) (-4 * GlobalEnv.getDensity() );
    private Drawable vipDrawable;
    int areaWidth = 0;
    int areaHeight = 0;
    private User user;
    private boolean isAnnualVip;
    /**
     * getMargin reports this negative -4dp offset rather than a positive gap.
     */
    private int vipMargin = vipOffsetY;

    public StarVipIconArea() {
        areaType = 44;
    }


    @Override
    public int getContentHeight() {
        return areaHeight;
    }


    @Override
    public int getWidth() {
        return areaWidth;
    }

    @Override
    public void onMeasure(int maxWidth, int widthMode) {
        // With no drawable, the size from the previous measure is kept.
        if (vipDrawable != null) {
            if (isAnnualVip) {
                areaWidth = vipIconWidth / 2 + annualVipExtra;
            } else {
                areaWidth = vipIconWidth;
            }
            areaHeight = vipIconWidth;
        }
    }


    @Override
    public void cancelPress() {

    }


    @Override
    public boolean drawContent(Canvas canvas, Paint defaultPaint) {
        if (vipDrawable != null) {
            vipDrawable.setBounds(0, 0, areaWidth, areaHeight);
            vipDrawable.draw(canvas);
        }
        return true;
    }

    public User getUser() {
        return user;
    }


    public void setUser(User user, BusinessFeedData feedData) {
        this.user = user;
        // The user is stored even when no badge applies, and then vipDrawable and isAnnualVip keep
        // their earlier values; feedData must be non-null once the user can show a star VIP.
        if (user != null && user.isCanShowStarVip()
                && !feedData.isSingleAdvContainerFeed()
                && !feedData.isSubOfMultiAdvContainerFeed()
                && !feedData.getFeedCommInfo().isBizRecomFeeds()) {
            isAnnualVip = (user.isStarAnnualVip != 0);
            vipDrawable = FeedEnv.getStarVipDrawable(user);
            if (vipDrawable != null) {
                // FeedEnv is told once for each setUser call that yields a drawable, not once per
                // draw.
                FeedEnv.onStarVipIconShown();
            }
        }
    }

    @Override
    public boolean dispatchTouch(MotionEvent event, SubAreaShell recipientShell, boolean forceClick) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (recipientShell != null) {
                recipientShell.performClick(this, null);
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
        } else if (event.getAction() == 4) {
        }
        return true;
    }


    @Override
    public int getMargin() {
        return vipMargin;
    }
}
