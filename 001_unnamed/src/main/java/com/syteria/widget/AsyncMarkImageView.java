/*
 * Draws a marker drawable over the image the superclass draws, in one of four corners of the view.
 * The setters store the marker, its corner, its visibility and a pixel offset, then invalidate,
 * and onDraw reads them on each frame to work out where the marker goes. The marker shows only
 * after a drawable is set and setMarkerVisible(true) is called, because markerVisible starts
 * false.
 */
package com.syteria.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Async image view that can draw a small marker (a tick, a video sign, ...) in one of its corners.
 */
public class AsyncMarkImageView extends AsyncImageView {

    public static final int POSITION_LEFT_TOP = 1;
    public static final int POSITION_LEFT_BOTTOM = 2;
    public static final int POSITION_RIGHT_TOP = 3;
    public static final int POSITION_RIGHT_BOTTOM = 4;

    private Drawable marker;
    private int markerPosition = POSITION_RIGHT_TOP;
    private boolean markerVisible;
    private int markerOffsetX;
    private int markerOffsetY;

    public AsyncMarkImageView(Context context) {
        super(context);
    }

    public AsyncMarkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncMarkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMarker(int resId) {
        // A resId of 0 clears the marker instead of looking up a resource.
        setMarker(resId == 0 ? null : getResources().getDrawable(resId));
    }

    public void setMarker(int resId, int position) {
        // The position is stored before setMarker, so the invalidate in setMarker redraws the
        // marker in the new corner. The position is not checked, and any value outside the four
        // constants draws at right top.
        this.markerPosition = position;
        setMarker(resId);
    }

    public void setMarker(Drawable drawable) {
        this.marker = drawable;
        if (drawable != null) {
            // These bounds are only the intrinsic size at the origin; onDraw sets new bounds
            // before each draw.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        invalidate();
    }

    public Drawable getMarker() {
        return marker;
    }

    public void setMarkerPosition(int position) {
        // Only a real change triggers a redraw.
        if (this.markerPosition != position) {
            this.markerPosition = position;
            invalidate();
        }
    }

    public int getMarkerPosition() {
        return markerPosition;
    }

    public void setMarkerVisible(boolean visible) {
        if (this.markerVisible != visible) {
            this.markerVisible = visible;
            invalidate();
        }
    }

    public boolean isMarkerVisible() {
        return markerVisible;
    }

    /**
     * Moves the marker from its corner by x and y pixels (negative x moves it left, negative y
     * up), e.g. (-6, 6) keeps a right-top marker 6 pixels inside the corner.
     */
    public void setMarkerPaddingOffset(int x, int y) {
        this.markerOffsetX = x;
        this.markerOffsetY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!markerVisible || marker == null) {
            return;
        }
        int w = marker.getIntrinsicWidth();
        int h = marker.getIntrinsicHeight();
        // A drawable with no intrinsic size gets a square a quarter of the shorter view side, so a
        // 200 by 120 view gives a 30 by 30 marker.
        if (w <= 0 || h <= 0) {
            w = Math.min(getWidth(), getHeight()) / 4;
            h = w;
        }
        int left;
        int top;
        // Corners are measured from the full view size, with padding ignored; a 30-pixel marker at
        // right top of a 200-wide view starts at left 170.
        switch (markerPosition) {
            case POSITION_LEFT_TOP:
                left = 0;
                top = 0;
                break;
            case POSITION_LEFT_BOTTOM:
                left = 0;
                top = getHeight() - h;
                break;
            case POSITION_RIGHT_BOTTOM:
                left = getWidth() - w;
                top = getHeight() - h;
                break;
            case POSITION_RIGHT_TOP:
            default:
                left = getWidth() - w;
                top = 0;
                break;
        }
        // Offsets are added after the corner is chosen, so a positive x always moves right; (-6,
        // 6) on that marker gives bounds 164,6 to 194,36.
        left += markerOffsetX;
        top += markerOffsetY;
        marker.setBounds(left, top, left + w, top + h);
        marker.draw(canvas);
    }
}
