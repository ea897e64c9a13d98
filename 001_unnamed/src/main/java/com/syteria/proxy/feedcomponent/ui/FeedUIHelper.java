package com.syteria.proxy.feedcomponent.ui;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.PictureUrl;

import mqq.app.MobileQQ;

public class FeedUIHelper {
    /**
     * Width-to-height ratio of about 16:9. It is public and non-final, so changing it affects
     * isTooWide everywhere.
     */
    public static float ASPECT_RATIO = 1.78f;
    /**
     * Resolved once when the class is initialised. Later changes to the proxy's UI interface are
     * not picked up.
     */
    public static IAreaManager areaManager = FeedComponentProxy.INSTANCE.getUiInterface().getAreaManager();

    public FeedUIHelper() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * True when the width exceeds the height scaled by ASPECT_RATIO and rounded up, so an image
     * exactly at the limit is not too wide.
     */
    public static boolean isTooWide(int heightpx, int widthpx) {
        if (Math.ceil((double) (heightpx * ASPECT_RATIO)) < (double) widthpx) {
            return true;
        }
        return false;
    }

    public static boolean isEmptyUrl(PictureUrl url) {
        return url == null || TextUtils.isEmpty(url.url);
    }

    /**
     * Rounds to the nearest pixel. For example, at density 2.0, 10.3 dp gives 21 px.
     */
    public static int dpToPx(float dp) {
        return Math.round(GlobalEnv.getDensity() * dp);
    }

    public static int pxToDp(float px) {
        return Math.round(px / GlobalEnv.getDensity());
    }
}
