package com.syteria.proxy.covercomponent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.Proxy;

import mqq.app.MobileQQ;

/** The way into the cover component: its UI and service, made by the module named below. */
public class CoverComponentProxy extends Proxy<ICoverComponentUI, ICoverComponentService> {

    public static final CoverComponentProxy INSTANCE = new CoverComponentProxy();
    /** The same proxy; some callers name it so. */
    public static final CoverComponentProxy instance = INSTANCE;

    public CoverComponentProxy() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public String getModuleClassName() {
        return "com.syteria.module.covercomponent.CoverComponentModule";
    }
}
