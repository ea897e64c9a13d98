/*
 * Exposes the view-util implementation through the shared CommonAdapter lookup. Its name,
 * "ViewUtilAdapter", is the key CommonAdapterManager maps to a class name. Under env_mq that key
 * resolves to ViewUtilAdapterMQ, and when loading fails for any reason the all-zero
 * ViewUtilAdapterDefault is used instead. The chosen implementation is cached in the inherited
 * state, so all callers of the one static instance share it.
 */
package com.tencent.component.commonadapter.adapter.ViewUtil;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.commonadapter.manager.CommonAdapter;

import mqq.app.MobileQQ;

public class ViewUtilAdapter extends CommonAdapter<IViewUtilAdapter> {
    /**
     * A single shared entry point; every lookup made through it reuses the implementation cached
     * on the first call.
     */
    public static final ViewUtilAdapter instance = new ViewUtilAdapter();

    public ViewUtilAdapter() {
        // Only references the MobileQQ class when the flag is set; the returned name is discarded.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public IViewUtilAdapter getAdapter() {
        // Routes through getViewUtilAdapter so both public accessors reach the same cached result.
        return getViewUtilAdapter();
    }

    @Override
    public String getAdapterName() {
        // Must match the key registered in CommonAdapterManager's config map, or no class name can
        // be found and the default is used.
        return "ViewUtilAdapter";
    }

    public IViewUtilAdapter getViewUtilAdapter() {
        // Calls the base implementation directly, because calling getAdapter here would recurse
        // back into this class's override.
        return super.getAdapter();
    }

    @Override
    public IViewUtilAdapter createDefault() {
        return new ViewUtilAdapterDefault();
    }
}
