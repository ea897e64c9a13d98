// Stand-in for the host messenger app's message observer (com.tencent.mobileqq.app.MessageObserver).
package com.tencent.mobileqq.app;

/** Gets message results; subclasses override the hooks they wait for. */
public class MessageObserver implements BusinessObserver {
    /** Shielding a contact finished; data is the contact's uin. */
    public static final int TYPE_SHIELD_SET = 1;
    /** Lifting a contact's shield finished; data is the contact's uin. */
    public static final int TYPE_SHIELD_CLEAR = 2;

    @Override
    public void onUpdate(int type, boolean isSuccess, Object data) {
        String uin = data != null ? data.toString() : null;
        if (type == TYPE_SHIELD_SET) {
            onShieldSetResult(isSuccess, uin);
        } else if (type == TYPE_SHIELD_CLEAR) {
            onShieldClearResult(isSuccess, uin);
        }
    }

    protected void onShieldSetResult(boolean isSuccess, String uin) {
    }

    protected void onShieldClearResult(boolean isSuccess, String uin) {
    }
}
