// Stand-in for the host messenger app's shield list observer (com.tencent.mobileqq.app.ShieldListObserver).
package com.tencent.mobileqq.app;

import java.util.List;

/** Gets shield list results; subclasses override the hooks they wait for. */
public class ShieldListObserver implements BusinessObserver {
    /** The shield list changed; data is the list of uins. */
    public static final int TYPE_LIST_CHANGED = 1;
    /** The shield list was loaded; data is the list of uins. */
    public static final int TYPE_LIST_LOADED = 2;

    @Override
    public void onUpdate(int type, boolean isSuccess, Object data) {
        List list = data instanceof List ? (List) data : null;
        if (type == TYPE_LIST_CHANGED) {
            onShieldListChanged(isSuccess, list);
        } else if (type == TYPE_LIST_LOADED) {
            onShieldListLoaded(isSuccess, list);
        }
    }

    protected void onShieldListChanged(boolean isSuccess, List uins) {
    }

    protected void onShieldListLoaded(boolean isSuccess, List uins) {
    }
}
