package com.syteria.proxy.vipcomponent.adapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/** Sizes of the VIP component's views, in pixels for the screen the app runs on. */
public class AdapterConst {

    /** The side of a membership icon: 24 dp. */
    public static final int VIP_ICON_SIZE = (int) (24 * VipEnv.getDensity());

    public AdapterConst() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
