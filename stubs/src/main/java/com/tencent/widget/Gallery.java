// Stand-in for the host messenger app's picture gallery widget: the Android Gallery with
// host-type listeners, a per-child scale hook and a switch for touch interception.
package com.tencent.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.SpinnerAdapter;

public class Gallery extends android.widget.Gallery implements AdapterView<SpinnerAdapter> {
    private boolean interceptTouchEvents = true;
    /** The largest zoom the shown picture may be given (set by the viewer for each picture). */
    private float maxScale = 1.0f;

    public Gallery(Context context) {
        super(context);
        setStaticTransformationsEnabled(true);
    }

    public Gallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStaticTransformationsEnabled(true);
    }

    public Gallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setStaticTransformationsEnabled(true);
    }

    /** The scale a child is drawn at; 1 here, subclasses shrink or grow children. */
    protected float getChildScale(View child) {
        return 1.0f;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        float scale = getChildScale(child);
        t.clear();
        t.setTransformationType(Transformation.TYPE_MATRIX);
        if (scale != 1.0f) {
            Matrix matrix = t.getMatrix();
            matrix.setScale(scale, scale, child.getWidth() / 2f, child.getHeight() / 2f);
        }
        return true;
    }

    /** The largest zoom the shown picture may be given; values below 1 count as 1. */
    public void setMaxScale(float maxScale) {
        this.maxScale = Math.max(1.0f, maxScale);
    }

    /** With false, the gallery leaves every touch to its children (for zooming pictures). */
    public void setInterceptTouchEventReturn(boolean intercept) {
        this.interceptTouchEvents = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptTouchEvents && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        super.setOnItemClickListener(ListBridge.click(this, listener));
    }

    @Override
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        super.setOnItemLongClickListener(ListBridge.longClick(this, listener));
    }
}
