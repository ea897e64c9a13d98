/*
 * A plain view used as a line: its only constructor takes attributes and paints the background
 * with a colour from resources, and onDraw adds nothing beyond the superclass drawing.
 */
package com.syteria.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class CommonBtmLine extends View {

    public CommonBtmLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        setBackgroundColor(this.getResources().getColor(2131297155));
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
