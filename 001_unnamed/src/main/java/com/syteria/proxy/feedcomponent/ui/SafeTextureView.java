/*
 * Extends TextureView so that teardown errors are logged through QZLog instead of propagating.
 * Detaching from the window wraps the superclass call in a catch. Hardware-resource teardown is
 * done by reflective calls into TextureView and View methods, split into two separately guarded
 * groups.
 */
package com.syteria.proxy.feedcomponent.ui;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import java.lang.reflect.Method;

import mqq.app.MobileQQ;

public class SafeTextureView extends TextureView {
    public SafeTextureView(Context context) {
        super(context);
        // When the flag is set, the class literal makes the runtime load MobileQQ as the view is
        // constructed.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            // Class reference only; the result is unused.
            MobileQQ.class.getName();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            // Only Exception is caught, so an Error thrown by the superclass still propagates.
            super.onDetachedFromWindow();
        } catch (Exception e) {
            QZLog.e("SafeTextureView", "onDetachedFromWindow:" + e.toString(), e);
        }
    }

    @Override
    protected void destroyHardwareResources() {
        // super.destroyHardwareResources is not called here. destroyLayer(true) and then
        // destroySurface are invoked directly, so a failed lookup or call on the first skips the
        // second.
        try {
            Method method = TextureView.class.getDeclaredMethod("destroyLayer", boolean.class);
            method.setAccessible(true);
            method.invoke(this, true);
            Method method2 = TextureView.class.getDeclaredMethod("destroySurface");
            method2.setAccessible(true);
            method2.invoke(this);
        } catch (Throwable e) {
            QZLog.e("SafeTextureView", "destroyHardwareResources:" + e.toString(), e);
        }
        // Kept in its own try so the parent-cache and view invalidation still runs even when the
        // layer and surface calls failed.
        try {
            Method method = View.class.getDeclaredMethod("invalidateParentCaches");
            method.setAccessible(true);
            method.invoke(this);
            Method method2 = View.class.getDeclaredMethod("invalidate", boolean.class);
            method2.setAccessible(true);
            method2.invoke(this, true);
        } catch (Throwable e) {
            QZLog.e("SafeTextureView", "destroyHardwareResources2:" + e.toString(), e);
        }
    }
}
