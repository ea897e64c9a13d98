/*
 * Paints a Drawable over a host View and keeps it tied to that view: setDrawable attaches the
 * drawable as the view's callback and syncs its state, while draw sizes it lazily and paints it.
 * Nothing here hooks into the view's own lifecycle, so the host has to forward its drawing to
 * draw, its drawable-state changes to refreshState and its size changes to invalidateBounds. The
 * boundsDirty flag links these calls: setters raise it, and the next draw recomputes bounds from
 * the view's size and, by default, its padding.
 */
package com.syteria.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ViewForeground {

    /**
     * When true, the drawable's bounds are inset by the view's padding; when false, it fills the
     * whole view.
     */
    private boolean usePadding = true;
    private Context context;
    private Drawable drawable;
    private View view;
    /**
     * This starts false; setDrawable() and invalidateBounds() set it, so the bounds are
     * recomputed on the next draw.
     */
    private boolean boundsDirty;

    public ViewForeground(View paramView, Drawable paramDrawable) {
        this(paramView);
        setDrawable(paramDrawable);
    }

    public ViewForeground(View paramView, int paramInt) {
        this(paramView);
        setDrawableRes(paramInt);
    }

    public ViewForeground(View bg) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.context = bg.getContext();
        this.view = bg;
    }

    public void setDrawableRes(int resId) {
        Resources resources = this.context.getResources();
        Drawable drawable = resources.getDrawable(resId);
        setDrawable(drawable);
    }

    public void setDrawable(Drawable paramDrawable) {
        // Passing the drawable already held does nothing, so no relayout or redraw is triggered.
        if (drawable != paramDrawable) {
            View localView = view;
            // The old drawable is detached first so its animations and invalidations no longer
            // reach the view.
            if (drawable != null) {
                drawable.setCallback(null);
                localView.unscheduleDrawable(drawable);
            }
            drawable = paramDrawable;
            boundsDirty = true;
            if (paramDrawable != null) {
                // The view is told it draws only while a drawable is set, which lets it skip
                // drawing once the drawable is cleared.
                localView.setWillNotDraw(false);
                paramDrawable.setCallback(localView);
                if (paramDrawable.isStateful()) {
                    paramDrawable.setState(localView.getDrawableState());
                }
            } else {
                localView.setWillNotDraw(true);
            }
            localView.requestLayout();
            localView.invalidate();
        }
    }

    public Drawable getDrawable2() {
        return drawable;
    }

    public void setUsePadding(boolean padding) {
        if (usePadding != padding) {
            usePadding = padding;
            invalidateBounds();
        }
    }

    public void refreshState() {
        if ((drawable != null) && (drawable.isStateful())) {
            drawable.setState(view.getDrawableState());
        }
    }

    public void draw(Canvas canvas) {
        Drawable drawable2 = drawable;
        if (drawable2 != null) {
            View view2 = view;
            if (boundsDirty) {
                boundsDirty = false;
                // Example: a 200x100 view with padding 10 on every side gives bounds (10, 10, 190,
                // 90); with usePadding false they are (0, 0, 200, 100).
                int right = view2.getWidth();
                int bottom = view2.getHeight();
                int top = 0;
                int left = 0;
                if (usePadding) {
                    left = view2.getPaddingLeft();
                    right -= view2.getPaddingRight();
                    top = view2.getPaddingTop();
                    bottom -= view2.getPaddingBottom();
                }
                drawable2.setBounds(left, top, right, bottom);
            }
            drawable2.draw(canvas);
        }
    }

    public void invalidateBounds() {
        boundsDirty = true;
    }
}
