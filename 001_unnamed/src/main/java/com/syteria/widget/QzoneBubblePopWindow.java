/*
 * A PopupWindow that keeps its context only through a weak reference. Every constructor records
 * that reference. Each of the three overridden show methods checks it first: if the context has
 * been cleared, the call returns quietly without showing the popup, and otherwise it passes
 * straight through to PopupWindow.
 */
package com.syteria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;

/**
 * 自定义气泡类
 * 只持有Context的弱引用，Context被回收后不再显示
 */
public class QzoneBubblePopWindow extends PopupWindow{
    /**
     * Assigned in every constructor, so the reference itself is never null; only its referent can
     * become null.
     */
    private WeakReference<Context> contextRef;

    public QzoneBubblePopWindow(Context context) {
        super(context);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        contextRef = new WeakReference<Context>(context);
    }

    public QzoneBubblePopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<Context>(context);
    }

    public QzoneBubblePopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // get() yields null once the context has been collected, and in that case nothing is shown
        // and no error is raised.
        Context context = contextRef.get();
        if(context != null) {
            super.showAtLocation(parent, gravity, x, y);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        Context context = contextRef.get();
        if(context != null) {
            super.showAsDropDown(anchor);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        Context context = contextRef.get();
        if(context != null) {
            super.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
