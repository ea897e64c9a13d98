/*
 * Plain holder of a float offset and a PointF position, both public and unset until callers assign
 * them.
 */
package com.syteria.proxy.feedcomponent.ui;

import android.graphics.PointF;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class BulletChannel {

    public float offset;

    public PointF position;

    public BulletChannel() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
