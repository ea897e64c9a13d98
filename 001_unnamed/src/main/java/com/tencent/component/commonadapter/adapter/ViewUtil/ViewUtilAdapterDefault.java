/*
 * Fallback view-util implementation that CommonAdapter uses when the environment-specific class
 * cannot be loaded. Every query returns zero whatever its input, so callers still get a value but
 * no real screen data.
 */
package com.tencent.component.commonadapter.adapter.ViewUtil;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ViewUtilAdapterDefault
        implements IViewUtilAdapter {
    public ViewUtilAdapterDefault() {
        // Only references the MobileQQ class when the flag is set; nothing else happens in
        // construction.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public int getScreenWidth() {
        return 0;
    }

    @Override
    public int getScreenHeight() {
        return 0;
    }

    @Override
    public float getDensity() {
        return 0.0F;
    }

    @Override
    public int convertDpToPx(float paramFloat) {
        // Ignores the dp value: 1.5 dp, like any other input, gives 0.
        return 0;
    }
}
