package com.syteria.module.vipcomponent;

import com.syteria.module.Module;
import com.syteria.proxy.vipcomponent.IVipComponentService;
import com.syteria.proxy.vipcomponent.IVipComponentUI;

import unnamed.VipComponentServiceImpl;
import unnamed.VipComponentUiImpl;

/**
 * The membership component, as VipComponentProxy names it: its service (member state of users,
 * VipComponentServiceImpl) and its UI object (badges, icons, screens; VipComponentUiImpl).
 */
public class VipcomponentModule extends Module<IVipComponentUI, IVipComponentService> {
    private final IVipComponentService service;
    private final IVipComponentUI ui;

    public VipcomponentModule() {
        this.service = new VipComponentServiceImpl(this);
        this.ui = new VipComponentUiImpl();
    }

    @Override
    public IVipComponentUI getUiInterface() {
        return this.ui;
    }

    @Override
    public IVipComponentService getServiceInterface() {
        return this.service;
    }

    @Override
    public String getName() {
        return "VipcomponentModule";
    }

    @Override
    public int getVersion() {
        return 0;
    }
}
