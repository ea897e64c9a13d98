package com.syteria.widget.util;

import com.syteria.widget.textwidget.TextCell;

/**
 * Callback surface that matchers and cells use to redraw, relayout or report touches on the
 * hosting text view.
 */
public interface TextLayoutBase {
    void invalidate();

    boolean isLongClickable();

    /** Whether the current touch has become a long press; hosts without long press say no. */
    default boolean isLongClickTrig() {
        return false;
    }

    boolean isPressed();

    void onCellTouched(TextCell textCell);

    void postInvalidate();

    void refreshLayout();

    void requestLayout();

    void reset();

    void setLongClickTrig(boolean z);

    void setPressed(boolean z);
}
