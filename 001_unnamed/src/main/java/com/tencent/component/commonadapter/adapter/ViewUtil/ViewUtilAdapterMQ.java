/*
 * View-util implementation that CommonAdapter picks by name under env_mq. It forwards width,
 * density and dp conversion to ViewUtils and reads height from the system display metrics.
 */
package com.tencent.component.commonadapter.adapter.ViewUtil;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.ViewUtils;

import mqq.app.MobileQQ;

public class ViewUtilAdapterMQ
        implements IViewUtilAdapter {
    /**
     * Public and argument-free because the class is created through Class.newInstance from its
     * name.
     */
    public ViewUtilAdapterMQ() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public int getScreenWidth() {
        return ViewUtils.getScreenWidth();
    }

    @Override
    public int getScreenHeight() {
        // Reads the system-wide Resources, so no application context is needed; the value is in
        // pixels.
        return android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    @Override
    public float getDensity() {
        return ViewUtils.getDensity();
    }

    @Override
    public int convertDpToPx(float paramFloat) {
        // The conversion, including any rounding, is left wholly to ViewUtils.
        return ViewUtils.dpToPx(paramFloat);
    }
}
