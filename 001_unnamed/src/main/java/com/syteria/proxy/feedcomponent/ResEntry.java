package com.syteria.proxy.feedcomponent;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * One waiting request for a downloadable resource: where it comes from, which business (type)
 * and key it was asked for under, the key of its bitmap in the cache, and who to tell.
 */
public class ResEntry {
    public String url;
    public String key;
    public int type;
    public String cacheKey;
    public ResDownloadManger.ResLoadListener listener;

    public ResEntry(String url, int type, String key, ResDownloadManger.ResLoadListener listener) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.url = url;
        this.type = type;
        this.key = key;
        this.cacheKey = type + " " + key;
        this.listener = listener;
    }

    /** Lets go of the listener once the request is answered, so it is told only once. */
    public void recycle() {
        this.listener = null;
    }
}
