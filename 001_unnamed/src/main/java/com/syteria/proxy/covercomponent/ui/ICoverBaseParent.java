package com.syteria.proxy.covercomponent.ui;

/**
 * What holds a cover view: asked to redraw when the cover changed its picture, and to refresh
 * when the cover needs new data.
 */
public interface ICoverBaseParent {
    void invalidate();

    void refresh();
}
