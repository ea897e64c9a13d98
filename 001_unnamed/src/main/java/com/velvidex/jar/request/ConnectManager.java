/*
 * Declares the ConnectListener callback through which a caller receives a ResponseMsg together
 * with an int tag.
 */
package com.velvidex.jar.request;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ConnectManager {
    public ConnectManager() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    public interface ConnectListener {
        void onResponse(int which, ResponseMsg data);
    }
}
