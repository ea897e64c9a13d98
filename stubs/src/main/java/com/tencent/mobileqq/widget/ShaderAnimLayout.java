// Stand-in for the host messenger app's layout that slides into view (e.g. a list row's delete area).
package com.tencent.mobileqq.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout that is revealed from its right edge and hidden again with a short animation, like the
 * delete button that slides out of a list row. Callers use several names for the two moves:
 * {@link #show()} / {@link #open()} / {@link #expand()} / {@link #startShowAnimation()} reveal it,
 * {@link #hide()} / {@link #close()} / {@link #collapse()} / {@link #startHideAnimation()} hide it.
 */
public class ShaderAnimLayout extends RelativeLayout {
    private static final long DURATION_MS = 200L;
    /** Shown part of the width, 0 (hidden) to 1 (fully shown). */
    private float shown;
    private ValueAnimator animator;

    public ShaderAnimLayout(Context context) {
        this(context, null);
    }

    public ShaderAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void show() {
        animateTo(1f);
    }

    public void hide() {
        animateTo(0f);
    }

    public void open() {
        show();
    }

    public void close() {
        hide();
    }

    public void expand() {
        show();
    }

    public void collapse() {
        hide();
    }

    public void startShowAnimation() {
        show();
    }

    public void startHideAnimation() {
        hide();
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        if (target > 0f) {
            setVisibility(VISIBLE);
        }
        animator = ValueAnimator.ofFloat(shown, target);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                setShown((Float) a.getAnimatedValue());
            }
        });
        final float end = target;
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator a) {
                setShown(end);
                if (end == 0f) {
                    setVisibility(GONE);
                }
            }
        });
        animator.start();
    }

    private void setShown(float value) {
        shown = value;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int w = getWidth();
        canvas.save();
        canvas.clipRect(w - w * shown, 0, w, getHeight());
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
