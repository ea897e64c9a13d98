/*
 * Holds two public int event codes, 1 and a base of 10000, and no other state or behavior.
 */
package com.syteria.proxy.feedcomponent.ui;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class FeedEvent {
    public static final int EVENT_ONE = 1;
    public static final int EVENT_BASE = 10000;

    public FeedEvent() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
