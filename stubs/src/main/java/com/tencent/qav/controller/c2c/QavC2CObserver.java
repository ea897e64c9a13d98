// Stand-in for the host messenger app's video SDK: observer of one-to-one call events.
package com.tencent.qav.controller.c2c;

import com.tencent.qav.log.AVLog;

/** Receives the video SDK's state changes; subclasses override what they need. */
public abstract class QavC2CObserver {
    /** Called when the SDK is set up for an account (true) or torn down (false). */
    public void onSdkStateChanged(boolean initialized) {
        AVLog.d("QavC2CObserver", "sdk state " + initialized);
    }
}
