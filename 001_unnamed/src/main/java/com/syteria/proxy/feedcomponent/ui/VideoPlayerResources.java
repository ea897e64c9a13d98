/*
 * Answers the video player's resource lookups by turning the player's integer keys into this app's
 * resource ids through three fixed switch tables. getDrawable is the only method that loads
 * anything: it translates the key with getResourceId and reads the drawable through PlayerConfig's
 * context. The string, text, colour, icon and background lookups return only null or 0, so callers
 * get no value from them.
 */
package com.syteria.proxy.feedcomponent.ui;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mobileqq.qzoneplayer.ui.common.PlayerResources;

import mqq.app.MobileQQ;

public class VideoPlayerResources implements PlayerResources {
    public VideoPlayerResources() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Returns null for every id, as getText does, so callers must cope with a null string.
     */
    public String getString(int resId) {
        return null;
    }

    public Drawable getDrawable(int resId) {
        int realResId = getResourceId(resId);
        Drawable drawable = null;

        try {
            // An unmapped key gives id 0, for which Resources throws NotFoundException. That
            // exception, or any other thrown here, is caught, and a fully transparent
            // ColorDrawable is returned, so a bad key draws nothing instead of failing.
            drawable = PlayerConfig.getInstance().getContext().getResources().getDrawable(realResId);
        } catch (Exception e) {
            drawable = new ColorDrawable(0x00000000);
        }

        return drawable;
    }

    public int getColor(int arg0) {
        return 0;
    }

    public int getIconResId(int resId) {
        return 0;
    }

    public int getBackgroundResId(int resId) {
        return 0;
    }

    // maps a player resource key to a local resource id, 0 if unknown
    @Override
    public int getLayoutId(int resId) {
        // Keys 1 to 5 each map to their own id; any other key, including 0 and negative values,
        // leaves the result at 0.
        int drawableId = 0;

        switch (resId) {
            case 1:
                drawableId = 2130905002;
                break;
            case 2:
                drawableId = 2130904999;
                break;
            case 3:
                drawableId = 2130905000;
                break;
            case 4:
                drawableId = 2130904998;
                break;
            case 5:
                drawableId = 2130905001;
                break;
        }

        return drawableId;
    }

    // maps a player label key to a local string id, 0 if unknown
    @Override
    public int getViewId(int resId) {
        int labelResId = 0;

        // Keys 564 and 565 have no case. For example, getViewId(564) returns 0, while
        // getViewId(566) returns 2131370376.
        switch (resId) {
            case 547:
                labelResId = 2131370378;
                break;
            case 548:
                labelResId = 2131370379;
                break;
            case 549:
                labelResId = 2131369882;
                break;
            case 550:
                labelResId = 2131370377;
                break;
            case 551:
                labelResId = 2131370380;
                break;
            case 552:
                labelResId = 2131370381;
                break;
            case 553:
                labelResId = 2131370382;
                break;
            case 554:
                labelResId = 2131370373;
                break;
            case 555:
                labelResId = 2131370374;
                break;
            case 556:
                labelResId = 2131370371;
                break;
            case 557:
                labelResId = 2131370372;
                break;
            case 558:
                labelResId = 2131370370;
                break;
            case 559:
                labelResId = 2131370365;
                break;
            case 560:
                labelResId = 2131370366;
                break;
            case 561:
                labelResId = 2131370367;
                break;
            case 562:
                labelResId = 2131370368;
                break;
            case 563:
                labelResId = 2131370369;
                break;
            case 566:
                labelResId = 2131370376;
                break;
            case 567:
                labelResId = 2131370375;
                break;
        }

        return labelResId;
    }

    // maps a player drawable key to a local drawable id, 0 if unknown
    @Override
    public int getResourceId(int resourceId) {
        int res = 0;

        // Some keys share an id: 1096 and 1099 both give 2130842803, and 1097 and 1098 both give
        // 2130842802. A key outside 1093 to 1100 returns 0, which getDrawable turns into the
        // transparent fallback.
        switch (resourceId) {
            case 1093:
                res = 2130842796;
                break;
            case 1094:
                res = 2130842797;
                break;
            case 1095:
                res = 2130842800;
                break;
            case 1096:
            case 1099:
                res = 2130842803;
                break;
            case 1097:
                res = 2130842802;
                break;
            case 1098:
                res = 2130842802;
                break;
            case 1100:
                res = 2130842791;
                break;
        }

        return res;
    }

    public CharSequence getText(int resId) {

        return null;
    }


}
