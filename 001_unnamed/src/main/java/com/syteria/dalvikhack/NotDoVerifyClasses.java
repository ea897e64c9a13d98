/*
 * Its constructor references the host's MobileQQ class only while the static sForceLoadMobileQQ
 * switch is on.
 */
package com.syteria.dalvikhack;

import mqq.app.MobileQQ;

/**
 * 需要保护的类在构造函数中根据开关引用宿主的MobileQQ类
 */
public class NotDoVerifyClasses {

    public static boolean sForceLoadMobileQQ;

    public NotDoVerifyClasses() {
        if (sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
