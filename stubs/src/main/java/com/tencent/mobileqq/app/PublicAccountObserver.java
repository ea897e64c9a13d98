// Stand-in for the host messenger app's public account observer (com.tencent.mobileqq.app.PublicAccountObserver).
package com.tencent.mobileqq.app;

/** Gets public account results; subclasses override the hook. */
public class PublicAccountObserver implements BusinessObserver {
    /** The location was sent to the public account server. */
    public static final int TYPE_SEND_LOCATION = 1;

    @Override
    public void onUpdate(int type, boolean isSuccess, Object data) {
        if (type == TYPE_SEND_LOCATION) {
            onSendLocation(isSuccess);
        }
    }

    public void onSendLocation(boolean isSuccess) {
    }
}
