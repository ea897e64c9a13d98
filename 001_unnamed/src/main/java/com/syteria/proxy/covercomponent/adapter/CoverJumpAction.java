package com.syteria.proxy.covercomponent.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.syteria.cover.ui.activity.QZoneCoverStoreActivity;
import com.syteria.cover.ui.activity.QzoneCoverPhotoWallActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.util.jump.QZoneJumpUrlManager;

import mqq.app.MobileQQ;

/**
 * Where a tap on a cover leads: the owner's own cover opens the cover store, another user's cover
 * opens that user's photo wall, a cover with its own jump opens the jump, and a cover page opens
 * its url.
 */
public class CoverJumpAction {

    /** The cover type of a photo wall. */
    private static final String TYPE_PHOTO_WALL = "PhotoWallCover";

    public CoverJumpAction() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * The cover store for the owner's own cover; from: 1 from the friend feed, 2 from the home
     * page, with the page's name and the owner.
     */
    public static Intent createIntent(int from, String source, long uin) {
        Intent intent = new Intent(GlobalEnv.getContext(), QZoneCoverStoreActivity.class);
        intent.putExtra("key_from", from);
        intent.putExtra("key_source", source);
        intent.putExtra("key_uin", uin);
        return intent;
    }

    /** The jump a cover carries (a scheme or a url of the app). */
    public static Intent createJumpIntent(String jumpScript) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jumpScript == null ? "" : jumpScript));
        Context context = GlobalEnv.getContext();
        if (context != null) {
            intent.setPackage(context.getPackageName());
        }
        return intent;
    }

    /**
     * Another user's cover of the given type: the photo wall of the user (a photo wall cover opens
     * in photo wall mode), opened from the page named.
     */
    public static Intent createJumpIntent(String coverType, int from, String source, long uin) {
        Intent intent = new Intent(GlobalEnv.getContext(), QzoneCoverPhotoWallActivity.class);
        intent.putExtra("cover_uin", uin);
        intent.putExtra("photowall_mode", TYPE_PHOTO_WALL.equals(coverType));
        intent.putExtra("key_from", from);
        intent.putExtra("key_source", source);
        return intent;
    }

    /** Opens a url of the cover (a show page, an album setting) in the app. */
    public static void jump(String url, Context context, Object extra) {
        if (TextUtils.isEmpty(url) || context == null) {
            return;
        }
        QZoneJumpUrlManager.jumpToUrl(context, url, extra);
    }
}
