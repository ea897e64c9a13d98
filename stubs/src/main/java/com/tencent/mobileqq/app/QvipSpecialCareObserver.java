// Stand-in for the host messenger app's special-care observer (com.tencent.mobileqq.app.QvipSpecialCareObserver).
package com.tencent.mobileqq.app;

/** Gets special-care (friend sound) events; subclasses override the hook. */
public class QvipSpecialCareObserver implements BusinessObserver {
    /** A special-care sound event; data is the event's payload. */
    public static final int TYPE_SPECIAL_SOUND = 1;

    @Override
    public void onUpdate(int type, boolean isSuccess, Object data) {
        if (type == TYPE_SPECIAL_SOUND) {
            onSpecialSoundEvent(data);
        }
    }

    public void onSpecialSoundEvent(Object data) {
    }
}
