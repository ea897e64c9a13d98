/*
 * Makes the async image view square. onMeasure takes the width the parent allows and measures the
 * superclass with that width as the exact size of both sides. For example, an exact 300 px width
 * with a 500 px height limit gives 300 x 300, and an unspecified width gives 0 x 0.
 */
package com.syteria.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class AsyncSquareImageView extends AsyncImageView {

    public AsyncSquareImageView(Context context) {
        super(context);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public AsyncSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncSquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int wSize = getMeasuredWidth();
        super.onMeasure(MeasureSpec.makeMeasureSpec(wSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(wSize, MeasureSpec.EXACTLY));
    }
}
