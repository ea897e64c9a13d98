package com.syteria.video.widget;

/**
 * The view the frame strip and the selection range draw in: they ask it to redraw and read the
 * width of one unit of the strip and the widest selection.
 */
public interface FrameParent {
    void postInvalidate();

    float getUnitWidth();

    float getMaxWidth();
}
