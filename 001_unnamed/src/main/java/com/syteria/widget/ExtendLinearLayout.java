package com.syteria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A linear layout that first offers each touch-down to a listener (e.g. to hide the keyboard when
 * the user taps outside an edit box); a listener that returns true takes the whole gesture.
 */
public class ExtendLinearLayout extends LinearLayout {

    /** Told of each touch-down on the layout; true takes the gesture away from the children. */
    public interface OnDownListener {
        boolean onDown(MotionEvent event);
    }

    private OnDownListener onDownListener;
    private boolean consumed;

    public ExtendLinearLayout(Context context) {
        super(context);
    }

    public ExtendLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnDownListener(OnDownListener listener) {
        this.onDownListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            consumed = onDownListener != null && onDownListener.onDown(ev);
        }
        if (consumed) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                consumed = false;
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
