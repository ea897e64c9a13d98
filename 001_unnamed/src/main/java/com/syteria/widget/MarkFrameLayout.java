/*
 * Draws one marker drawable over the children after they are drawn, placed in a chosen corner of
 * the frame and optionally resized and shifted. Each setter only stores its value and redraws.
 * Nothing shows until a marker is set and setMarkerVisible(true) is called, since markerVisible
 * starts false.
 */
package com.syteria.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that draws a small marker (e.g. a "selected" tick) over its children in one of its
 * corners: 1 left-top, 2 left-bottom, 3 right-top, 4 right-bottom.
 */
public class MarkFrameLayout extends FrameLayout {

    private Drawable marker;
    /**
     * Corner codes come from AsyncMarkImageView; any unknown value is drawn at right-top.
     */
    private int markerPosition = AsyncMarkImageView.POSITION_RIGHT_TOP;
    private boolean markerVisible;
    /**
     * -1 means the drawable's own size is used; dispatchDraw also falls back to it for 0.
     */
    private int markerWidth = -1;
    private int markerHeight = -1;
    private int markerOffsetX;
    private int markerOffsetY;

    public MarkFrameLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MarkFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public MarkFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public void setMarker(int resId) {
        // Id 0 clears the marker.
        setMarker(resId == 0 ? null : getResources().getDrawable(resId));
    }

    public void setMarker(Drawable drawable) {
        this.marker = drawable;
        invalidate();
    }

    public void setMarkerPosition(int position) {
        this.markerPosition = position;
        invalidate();
    }

    /** Size the marker is drawn at; negative sizes keep its own size. */
    public void setMarkerSize(int width, int height) {
        this.markerWidth = width;
        this.markerHeight = height;
        invalidate();
    }

    /** Moves the marker from its corner (negative x moves it left, negative y up). */
    public void setMarkerPaddingOffset(int x, int y) {
        this.markerOffsetX = x;
        this.markerOffsetY = y;
        invalidate();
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

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the marker sits on top of them.
        super.dispatchDraw(canvas);
        if (!markerVisible || marker == null) {
            return;
        }
        int w = markerWidth > 0 ? markerWidth : marker.getIntrinsicWidth();
        int h = markerHeight > 0 ? markerHeight : marker.getIntrinsicHeight();
        // A drawable with no size of its own (intrinsic -1, as a plain colour has) and no size set
        // is not drawn.
        if (w <= 0 || h <= 0) {
            return;
        }
        int left;
        int top;
        // Example: a 200 x 150 frame with a 24 x 24 marker at right-bottom gives left 176 and top
        // 126; an offset of (-8, -8) moves it to 168, 118.
        switch (markerPosition) {
            case AsyncMarkImageView.POSITION_LEFT_TOP:
                left = 0;
                top = 0;
                break;
            case AsyncMarkImageView.POSITION_LEFT_BOTTOM:
                left = 0;
                top = getHeight() - h;
                break;
            case AsyncMarkImageView.POSITION_RIGHT_BOTTOM:
                left = getWidth() - w;
                top = getHeight() - h;
                break;
            case AsyncMarkImageView.POSITION_RIGHT_TOP:
            default:
                left = getWidth() - w;
                top = 0;
                break;
        }
        left += markerOffsetX;
        top += markerOffsetY;
        // Bounds are set again on each draw, so size, corner and offset changes take effect on the
        // next redraw.
        marker.setBounds(left, top, left + w, top + h);
        marker.draw(canvas);
    }
}
