package com.syteria.proxy.albumcomponent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.Module;

import mqq.app.MobileQQ;

import unnamed.AlbumComponentServiceProxy;
import unnamed.AlbumComponentUI;

/** The album component: builds its UI and service once, handing them itself. */
public class AlbumComponentModule extends Module<IAlbumComponentUI, IAlbumComponentService> {

    private final IAlbumComponentUI ui;
    private final IAlbumComponentService service;

    public AlbumComponentModule() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.ui = new AlbumComponentUI(this);
        this.service = new AlbumComponentServiceProxy(this);
    }

    @Override
    public String getName() {
        return "AlbumComponentModule";
    }

    @Override
    public int getVersion() {
        return 0;
    }

    /** The module is its own: no other module class to make. */
    @Override
    public String getModuleClassName() {
        return null;
    }

    @Override
    public IAlbumComponentUI getUiInterface() {
        return this.ui;
    }

    @Override
    public IAlbumComponentService getServiceInterface() {
        return this.service;
    }
}
