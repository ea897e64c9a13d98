// Stand-in for the outside web view SDK's cookie sync manager. android.webkit.CookieSyncManager is
// final, so this one holds the platform's and hands each call on to it.
package com.tencent.smtt.sdk;

import android.content.Context;

@SuppressWarnings("deprecation")
public class CookieSyncManager {
    private static CookieSyncManager instance;

    private final android.webkit.CookieSyncManager base;

    private CookieSyncManager(android.webkit.CookieSyncManager base) {
        this.base = base;
    }

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (instance == null) {
            instance = new CookieSyncManager(android.webkit.CookieSyncManager.createInstance(context));
        }
        return instance;
    }

    /** Throws IllegalStateException, as the platform's does, before createInstance. */
    public static synchronized CookieSyncManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CookieSyncManager::createInstance() needs to be called before CookieSyncManager::getInstance()");
        }
        return instance;
    }

    public void sync() {
        base.sync();
    }
}
