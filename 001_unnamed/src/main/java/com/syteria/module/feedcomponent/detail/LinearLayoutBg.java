/*
 * A LinearLayout that can paint an extra drawable behind its children. Every constructor calls
 * init, which turns off the will-not-draw flag so that onDraw runs, since a plain LinearLayout
 * normally skips it. setBgDrawable only stores the drawable, and onDraw sets its bounds and paints
 * it on each pass.
 */
package com.syteria.module.feedcomponent.detail;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class LinearLayoutBg extends LinearLayout {
    Drawable bgDrawable = null;

    public LinearLayoutBg(Context context) {
        super(context);
        // References a class from another dex so this class is not pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        init();
    }

    public LinearLayoutBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public LinearLayoutBg(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setWillNotDraw(false);
    }

    public void setBgDrawable(Drawable bgDrawable) {
        // This does not invalidate the view, so the new drawable shows up only at the next draw
        // pass.
        this.bgDrawable = bgDrawable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bgDrawable != null) {
            // The top padding is used as an inset at both the top and the bottom, and the bottom
            // padding is not used. For example, width 720, height 200 and top padding 10 give
            // bounds (0, 10, 720, 190).
            bgDrawable.setBounds(0, getPaddingTop(), getMeasuredWidth(), getMeasuredHeight() - getPaddingTop());
            bgDrawable.draw(canvas);
        }
    }
}
