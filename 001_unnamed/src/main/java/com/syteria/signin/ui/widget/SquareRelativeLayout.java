/*
 * Keeps a RelativeLayout square, with the side set by the width constraint the parent gives it.
 */
package com.syteria.signin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Example: with an exact width spec of 300 px, both dimensions are measured against 300 px and
     * the layout ends 300 by 300, whatever height the parent offered.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxSgFjR99ThyWHuCHw1sBiPimN5VSEgQtDDCU0i8lCwPuq65dBOTCvAHLsIarWCOlUc=", 0);
        // The width spec is used for both dimensions so the layout stays square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
