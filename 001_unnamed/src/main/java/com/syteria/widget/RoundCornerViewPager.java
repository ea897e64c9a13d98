/*
 * A ViewPager that clips its children to a rectangle with rounded top corners and square bottom
 * corners.
 */
package com.syteria.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * 上方圆角裁剪的ViewPager
 */
public class RoundCornerViewPager extends ViewPager {
    Path mRoundPath = new Path();
    /**
     * Holds four x/y pairs in the order top-left, top-right, bottom-right, bottom-left, so only
     * the top corners are rounded, by 6 units each.
     */
    float[] mCornerRadii = new float[] { 6, 6, 6, 6, 0, 0, 0, 0 }; // x/y radii: top-left, top-right,
                                                                    // bottom-right, bottom-left

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RoundCornerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // On API 11 and up the view uses a software layer, because Canvas.clipPath is not
        // supported on hardware-accelerated canvases before API 18.
        if(Build.VERSION.SDK_INT>=11)
        {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public RoundCornerViewPager(Context context) {
        this(context, null);
    }
    
    public void setDensity(float density)
    {
        CrowdLogCat.getInstance()
                .log(this, "xuHq0qG73HWxzZmX3w5h/A1X1gsne1nNmtjoTYZu34cMF25gMPgRg6GcI4uJF686Pd2yns5ZuGlCUW2XEDJllQ==", 0);
        // Scales the radii in place, so each call multiplies again: a density of 2 turns 6 into
        // 12, and a second call turns it into 24.
        for (int i = 0; i < mCornerRadii.length; i++) {
            mCornerRadii[i] = mCornerRadii[i] * density;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HWxzZmX3w5h/A1X1gsne1nNmtjoTYZu34cMF25gMPgRgy7yYU3dn0PSL4GEcA+QsJuKJvvB85fghy7CGq1gjpVH", 0);
        mRoundPath.reset();
        final int width = getWidth();
        final int height = getHeight();
        final int scrollX = getScrollX();
        final int scrollY = getScrollY();
        // The rectangle is offset by the scroll position because the canvas is in scrolled
        // coordinates; this keeps the clip on the visible page while the pager scrolls.
        mRoundPath.addRoundRect(new RectF(scrollX, scrollY, scrollX + width, scrollY + height),
                mCornerRadii, Path.Direction.CW);
        // Saving and restoring the canvas keeps the clip from affecting anything drawn after the
        // children.
        int count = canvas.save();
        canvas.clipPath(mRoundPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(count);
    }

}
