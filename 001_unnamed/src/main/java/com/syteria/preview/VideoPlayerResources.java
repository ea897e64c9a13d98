/*
 * Maps small integer keys used by the video player UI to this app's resource ids, and loads
 * drawables from them. The layout, view and drawable lookups are plain switches that return 0 for
 * any key they do not list. getDrawable2 chains the drawable lookup with the Context held by the
 * player config singleton, so that config must already have a Context. The remaining accessors
 * ignore their argument and return 0 or null.
 */
package com.syteria.preview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mobileqq.qzoneplayer.ui.common.PlayerResources;

import mqq.app.MobileQQ;

public class VideoPlayerResources
        implements PlayerResources {

    public VideoPlayerResources() {
        // Class-verification hack: only references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }

    @Override
    public int getLayoutId(int iconId) {
        // 0 is the result for any icon key other than 1 or 2, so getLayoutId(3) returns 0.
        int resId = 0;
        switch (iconId) {
            case 1:
                resId = 2130904609;
                break;
            case 2:
                resId = 2130904605;
                break;
        }
        return resId;
    }

    @Override
    public int getViewId(int labelId) {
        // Keys are sparse: 555 has no case, so getViewId(555) falls through and returns 0 like any
        // unlisted key.
        int resId = 0;
        switch (labelId) {
            case 547:
                resId = 2131303414;
                break;
            case 548:
                resId = 2131303415;
                break;
            case 549:
                resId = 2131303016;
                break;
            case 550:
                resId = 2131303409;
                break;
            case 551:
                resId = 2131303416;
                break;
            case 552:
                resId = 2131303417;
                break;
            case 553:
                resId = 2131303418;
                break;
            case 554:
                resId = 2131303405;
                break;
            case 556:
                resId = 2131303403;
                break;
            case 557:
                resId = 2131303404;
                break;
            case 558:
                resId = 2131303402;
                break;
        }
        return resId;
    }

    @Override
    public int getResourceId(int drawableId) {
        // Only four keys map here; 1095 is skipped and yields 0.
        int resId = 0;
        switch (drawableId) {
            case 1093:
                resId = 2130841986;
                break;
            case 1094:
                resId = 2130841987;
                break;
            case 1096:
                resId = 2130841983;
                break;
            case 1097:
                resId = 2130841984;
                break;
        }
        return resId;
    }

    public Drawable getDrawable2(int drawableId) {
        int resId = getResourceId(drawableId);
        Drawable drawable = null;
        try {
            // If the config has no Context yet, the null dereference on the next line is caught
            // below.
            Context context = PlayerConfig.getInstance().getContext();
            // An unmapped key gives resId 0, which Resources.getDrawable rejects by throwing.
            drawable = context.getResources().getDrawable(resId);
        } catch (Exception e) {
            // Any failure becomes a transparent drawable instead of an exception reaching the
            // caller.
            drawable = new ColorDrawable(Color.TRANSPARENT);
        }
        return drawable;
    }

    /**
     * Returns 0 for every colorId.
     */
    public int getTintRes(int colorId) {
        return 0;
    }

    /**
     * Always returns null, whatever the key.
     */
    public String getText(int buttonId) {
        return null;
    }

    public CharSequence getDescription(int labelId) {
        return null;
    }

    /**
     * Like getWidthRes below, always returns 0.
     */
    public int getOffsetRes(int resId) {
        return 0;
    }

    public int getWidthRes(int resId) {
        return 0;
    }
}
