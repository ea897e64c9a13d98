package com.syteria.module.vipcomponent;

import com.syteria.module.Module;
import com.syteria.proxy.vipcomponent.IVipComponentService;
import com.syteria.proxy.vipcomponent.IVipComponentUI;

import unnamed.VipComponentServiceImpl;

/**
 * The membership component, as VipComponentProxy names it: its service (member state of users,
 * VipComponentServiceImpl) and its UI object, which a UI implementation registers with setUi.
 */
public class VipcomponentModule extends Module<IVipComponentUI, IVipComponentService> {
    private final IVipComponentService service;
    private volatile IVipComponentUI ui;

    public VipcomponentModule() {
        this.service = new VipComponentServiceImpl(this);
    }

    /** The UI object handed out by getUiInterface (badges, icons, screens of the component). */
    public void setUi(IVipComponentUI ui) {
        this.ui = ui;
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
