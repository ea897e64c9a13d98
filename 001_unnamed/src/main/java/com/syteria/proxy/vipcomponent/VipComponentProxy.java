/*
 * Binds IVipComponentUI and IVipComponentService to the module class whose name it returns, with
 * one shared INSTANCE.
 */
package com.syteria.proxy.vipcomponent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.Proxy;

import mqq.app.MobileQQ;

public class VipComponentProxy extends Proxy<IVipComponentUI, IVipComponentService> {

    public static final VipComponentProxy INSTANCE = new VipComponentProxy();

    public VipComponentProxy() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public String getModuleClassName() {
        // A plain string literal, so the compiler does not catch a move or rename of that class.
        return "com.syteria.module.vipcomponent.VipcomponentModule";
    }

}
