package com.syteria.proxy.vipcomponent.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * The VIP component's pictures by its own numbers (1-7 the icon backgrounds and the annual
 * badge, 9-40 the level digits and their variants); each is the app's drawable named
 * "vip_icon_" and the number. A number the app has no drawable for gives null.
 */
public class VipResources {

    private static final String PREFIX = "vip_icon_";

    public VipResources() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static Drawable getDrawable(int id) {
        Context context = VipEnv.getContext();
        if (context == null) {
            return null;
        }
        int resId = context.getResources().getIdentifier(PREFIX + id, "drawable", context.getPackageName());
        if (resId == 0) {
            VLog.logError("VipResources", "no drawable " + PREFIX + id);
            return null;
        }
        return context.getResources().getDrawable(resId);
    }
}
