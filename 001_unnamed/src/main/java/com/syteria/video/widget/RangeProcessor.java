/*
 * Holds the selection as two x positions, lx and rx, kept between startX on the left and limitX on
 * the right, which the constructor works out once. A touch goes first to hitTest, which records
 * the touched part; handleTouch then turns each move into a distance that move clamps and applies,
 * telling the listener and asking the parent to redraw only when an end changed. hitTest must run
 * before the moves of a drag, because move does nothing while no part is recorded and a lift or
 * cancel clears it.
 */
package com.syteria.video.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

/**
 * The selected part of the video over the frame strip: a frame between two handles. A handle is
 * dragged to move that end (the selection keeps at least minWidth px), the inside to move the whole
 * selection; the selection stays within the video's part of the strip.
 */
public class RangeProcessor {

    /** Told when the selection moved: its left and right x (px). */
    public interface OnRangeChangeListener {
        void onRangeChanged(float lx, float rx);
    }

    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_LEFT = 1;
    private static final int TOUCH_RIGHT = 2;
    private static final int TOUCH_INSIDE = 3;

    private final FrameParent parent;
    private final float unitWidth;
    private final float minWidth;
    private final float startX;
    private final float limitX;
    private final float handleWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeChangeListener listener;
    private float lx;
    private float rx;
    private int touched = TOUCH_NONE;
    private float lastX;

    /**
     * unitCount units of timeScale ms make the video (duration ms); the strip shows at most
     * SEGMENT_COUNT units, centred on the screen.
     */
    public RangeProcessor(FrameParent parent, float unitWidth, float minWidth, int unitCount, int timeScale,
            int screenWidth, int duration) {
        this.parent = parent;
        this.unitWidth = unitWidth;
        this.minWidth = minWidth;
        // Each handle is a sixth of a unit wide and is drawn just outside its end of the
        // selection.
        this.handleWidth = unitWidth / 6.0f;
        // Centres SEGMENT_COUNT units on the screen; the value is negative when they are wider
        // than the screen.
        this.startX = (screenWidth - VideoFrameSelectBar.SEGMENT_COUNT * unitWidth) / 2.0f;
        // The video's width in px from its length: 15000 ms at 3000 ms a unit with 100 px units is
        // 500 px; without a positive timeScale it falls back to unitCount units.
        float videoWidth = timeScale > 0 ? (1.0f * duration / timeScale) * unitWidth : unitCount * unitWidth;
        // The right limit is the video's width or the strip's full width, whichever is less, so a
        // short video cannot be selected past its end.
        this.limitX = this.startX + Math.min(videoWidth, VideoFrameSelectBar.SEGMENT_COUNT * unitWidth);
        this.lx = this.startX;
        this.rx = this.limitX;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(0xFF12B7F5);
        this.paint.setStrokeWidth(4.0f);
    }

    public void setOnRangeChangeListener(OnRangeChangeListener listener) {
        this.listener = listener;
    }

    public float getStartX() {
        return this.startX;
    }

    public float getRangeWidth() {
        return this.rx - this.lx;
    }

    public float getBarHeight() {
        return this.unitWidth;
    }

    /**
     * Takes the values as given, without the clamping that move applies, and does not tell the
     * listener.
     */
    public void setRange(float lx, float rx) {
        this.lx = lx;
        this.rx = rx;
        this.parent.postInvalidate();
    }

    public void draw(Canvas canvas) {
        // The style is set on each draw because the same paint then fills the handles.
        this.paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(this.lx, 0, this.rx, getBarHeight(), this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(this.lx - this.handleWidth, 0, this.lx, getBarHeight(), this.paint);
        canvas.drawRect(this.rx, 0, this.rx + this.handleWidth, getBarHeight(), this.paint);
    }

    /** Whether (x, y) of the bar falls on a handle or inside the selection. */
    public boolean hitTest(float x, float y) {
        // Only the bar's own height, from 0 to unitWidth, counts vertically.
        if (y < 0 || y > getBarHeight()) {
            this.touched = TOUCH_NONE;
        } else if (Math.abs(x - this.lx) <= this.handleWidth * 1.5f) {
            this.touched = TOUCH_LEFT;
        } else if (Math.abs(x - this.rx) <= this.handleWidth * 1.5f) {
            this.touched = TOUCH_RIGHT;
        } else if (x > this.lx && x < this.rx) {
            this.touched = TOUCH_INSIDE;
        } else {
            this.touched = TOUCH_NONE;
        }
        return this.touched != TOUCH_NONE;
    }

    public void handleTouch(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.lastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - this.lastX;
                this.lastX = event.getX();
                move(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.touched = TOUCH_NONE;
                break;
            default:
                break;
        }
    }

    private void move(float dx) {
        float l = this.lx;
        float r = this.rx;
        if (this.touched == TOUCH_LEFT) {
            // The left end stays at or right of startX and at least minWidth left of rx: with
            // startX 40, rx 300 and minWidth 100, lx 150 moved by -200 stops at 40 and moved by
            // +200 stops at 200.
            l = Math.max(this.startX, Math.min(this.rx - this.minWidth, this.lx + dx));
        } else if (this.touched == TOUCH_RIGHT) {
            // The right end stays at or left of limitX and at least minWidth right of lx.
            r = Math.min(this.limitX, Math.max(this.lx + this.minWidth, this.rx + dx));
        } else if (this.touched == TOUCH_INSIDE) {
            float width = this.rx - this.lx;
            // The whole selection keeps its width, and its left end is clamped between startX and
            // limitX minus that width, so both ends stay in bounds.
            l = Math.max(this.startX, Math.min(this.limitX - width, this.lx + dx));
            r = l + width;
        } else {
            return;
        }
        // When clamping leaves both ends where they were, as at a limit, nothing is reported or
        // redrawn.
        if (l != this.lx || r != this.rx) {
            this.lx = l;
            this.rx = r;
            if (this.listener != null) {
                this.listener.onRangeChanged(l, r);
            }
            this.parent.postInvalidate();
        }
    }

    public boolean isLoading() {
        return false;
    }

    /** Back to the whole video. */
    public void release() {
        // Unlike recycle, this keeps the listener; it also asks for no redraw.
        this.lx = this.startX;
        this.rx = this.limitX;
        this.touched = TOUCH_NONE;
    }

    public void recycle() {
        release();
        this.listener = null;
    }
}
