package com.syteria.module.covercomponent.utils;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Holds a cached value with the time it was stored, which is used to pick eviction victims.
 */
public class SimpleMemoryCache$MyCacheData {
    public long timestamp;
    public Object value;

    public SimpleMemoryCache$MyCacheData() {
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
            MobileQQ.class.getName();
        }
    }
}
