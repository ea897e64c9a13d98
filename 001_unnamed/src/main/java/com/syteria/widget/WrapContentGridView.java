/*
 * Grid view whose height ignores both its content and the parent's height spec: after the normal
 * measure pass it keeps the default width and fixes the height to a constant fraction of the
 * screen width.
 */
package com.syteria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;

public class WrapContentGridView extends GridView {
    public WrapContentGridView(Context context) {
        super(context);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public WrapContentGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WrapContentGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a screen width of 1080 gives (int)(1080 * 0.51180553) = 552.
        int heightSize = (int) (ViewUtils.getScreenWidth() * 0.51180553F);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), heightSize);
    }
}
