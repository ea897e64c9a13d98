/*
 * Holds no state or behaviour; its constructor only references MobileQQ.class when
 * NotDoVerifyClasses.sForceLoadMobileQQ is set.
 */
package com.syteria.proxy.feedcomponent.ui;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class VideoLog {
    public VideoLog() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
