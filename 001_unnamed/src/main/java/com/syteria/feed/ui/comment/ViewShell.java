package com.syteria.feed.ui.comment;

/**
 * What holds a SubArea on a view (SubAreaShell): the area asks it to redraw or lay out again.
 */
public interface ViewShell {

    /** The area changed how it looks; the shell redraws the part of the view it covers. */
    void onAreaInvalidate();

    /** The area changed its size; the shell asks the view for a new layout. */
    void onAreaRequestLayout();
}
