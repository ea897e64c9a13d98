// Stand-in for the host messenger app's video SDK: the process-wide business controller.
package com.tencent.qav.bussiness;

/** The one business controller of the video process; release() tears the SDK down. */
public class QavBussinessCtrl extends BaseBussinessCtrl {
    private static QavBussinessCtrl instance;

    public static synchronized QavBussinessCtrl getInstance() {
        if (instance == null) {
            instance = new QavBussinessCtrl();
        }
        return instance;
    }
}
