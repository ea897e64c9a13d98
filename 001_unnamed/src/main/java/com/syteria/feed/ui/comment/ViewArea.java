package com.syteria.feed.ui.comment;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.syteria.widget.textwidget.TextCell;

/**
 * A drawable region of a feed or comment view (SubArea and the SubAreaShell that places it). The
 * feed and comment areas of this package and the rich text layouts of com.syteria.widget use it;
 * their text cells are com.syteria.widget.textwidget.TextCell.
 */
public interface ViewArea {

    int getWidth();

    int getHeight();

    /** What a click on the area hands to its listeners (a comment, a picture, a link...). */
    Object getData();

    /** The content the area shows (its data, unless the area says otherwise). */
    Object getContent();

    /** The area's layout mode; -1 until the area sets one. */
    int getMode();

    int getContentWidth();

    void setSize(int width, int height);

    void draw(Canvas canvas, Paint paint);

    void invalidate();

    void requestLayout();

    /** The area is taken off its view; it drops what it holds for drawing. */
    void onDetach();

    /** Hears a long press on an area. */
    interface OnAreaLongClickedListener {
        void onAreaLongClicked(ViewArea area);
    }

    /** Hears a click on an area; the cell is the text cell under the finger, or null. */
    interface OnAreaClickedListener {
        void onAreaClicked(ViewArea area, TextCell cell);
    }
}
