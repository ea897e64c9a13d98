package com.syteria.proxy.albumcomponent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.Proxy;

import mqq.app.MobileQQ;

/** The way into the album component: its UI and service, made by the module named below. */
public class AlbumComponentProxy extends Proxy<IAlbumComponentUI, IAlbumComponentService> {

    public static final AlbumComponentProxy INSTANCE = new AlbumComponentProxy();

    public AlbumComponentProxy() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public String getModuleClassName() {
        return "com.syteria.proxy.albumcomponent.AlbumComponentModule";
    }
}
