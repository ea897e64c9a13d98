package com.syteria.proxy.covercomponent.model;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/** One photo a cover loads: its url, its place among the cover's photos, and who is told. */
public class LoadPhotoState {

    public final String url;
    /** The slot of the photo in the cover (0 for a cover of one photo). */
    public final int index;
    public final PhotoLoadedListener listener;

    public LoadPhotoState(String url, int index, PhotoLoadedListener listener) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.url = url;
        this.index = index;
        this.listener = listener;
    }
}
