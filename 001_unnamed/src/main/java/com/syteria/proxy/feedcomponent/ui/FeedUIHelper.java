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

    /**
     * Height-to-width ratio from which a picture counts as a long picture: the feed shows only its
     * top part (cropped) and marks it as long.
     */
    public static float LONG_PICTURE_RATIO = 3.0f;

    /** True when the picture is at least LONG_PICTURE_RATIO times as tall as it is wide. */
    public static boolean isLongPicture(int widthpx, int heightpx) {
        return widthpx > 0 && heightpx >= Math.ceil((double) (widthpx * LONG_PICTURE_RATIO));
    }

    /** True when the picture is too long or too wide to be shown whole and must be cropped. */
    public static boolean isCropNeeded(int widthpx, int heightpx) {
        return isLongPicture(widthpx, heightpx) || isTooWide(heightpx, widthpx);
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
