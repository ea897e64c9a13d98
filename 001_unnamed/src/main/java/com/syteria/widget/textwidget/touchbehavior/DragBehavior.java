/*
 * Turns a stream of touch events into a drag position that it reports to the analizer under
 * behavior type 2. A down resets the offset. Each move adds the change of the tracked point to the
 * offset and reports the down position plus the offset. The phase is 0 on down, 1 on move and 2 on
 * up, and endBehavior closes the drag after the up. While two fingers are down the tracked point
 * is their midpoint, and each pointer change re-bases lastX/lastY so the reported position does
 * not jump. It returns 3 when the analizer accepts a report and 0 otherwise.
 */
package com.syteria.widget.textwidget.touchbehavior;

import android.view.MotionEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class DragBehavior extends TouchBehavior {
    /**
     * The three state constants are the values held in pointerState.
     */
    public static final int STATE_FIRST_FINGER = 0;

    public static final int STATE_LIFTED_FINGER = 1;

    public static final int STATE_TWO_FINGERS = 2;
    private float downX;

    private float downY;

    /**
     * Last position of the tracked point, either the single finger or the two-finger midpoint; the
     * next move's delta is measured from it.
     */
    private float lastX;

    private float lastY;

    private float offsetX;

    private float offsetY;

    /**
     * Stays -1 until the first down, so a move before any down changes no offset but is still
     * reported.
     */
    private int pointerState = -1;

    public DragBehavior(TouchAnalizer paramTouchAnalizer) {
        super(paramTouchAnalizer);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.eventType = 2;
    }

    @Override
    public int processEvent(MotionEvent paramMotionEvent) {
        int result = 0;
        switch (paramMotionEvent.getAction()) {
        case MotionEvent.ACTION_DOWN:
            this.pointerState = 0;
            this.downX = paramMotionEvent.getX();
            this.downY = paramMotionEvent.getY();
            this.lastX = this.downX;
            this.lastY = this.downY;
            this.offsetX = 0.0F;
            this.offsetY = 0.0F;
            if (this.analizer.onBehavior(2, this.downX, this.downY, 0))
                result = 3;
            break;
        case MotionEvent.ACTION_UP:
            if (this.analizer.onBehavior(2, this.downX + this.offsetX, this.downY + this.offsetY, 2))
                result = 3;
            this.offsetX = 0.0F;
            this.offsetY = 0.0F;
            this.analizer.endBehavior(2);
            break;
        case MotionEvent.ACTION_MOVE:
            if (this.pointerState == 2) {
                // Example: after the midpoint was set to (155,105), fingers at (112,105) and
                // (202,105) give a midpoint of (157,105), which adds 2 to offsetX.
                this.offsetX += (paramMotionEvent.getX() + paramMotionEvent.getX(1)) / 2.0F - this.lastX;
                this.offsetY += (paramMotionEvent.getY() + paramMotionEvent.getY(1)) / 2.0F - this.lastY;
                this.lastX = ((paramMotionEvent.getX() + paramMotionEvent.getX(1)) / 2.0F);
                this.lastY = ((paramMotionEvent.getY() + paramMotionEvent.getY(1)) / 2.0F);
            } else if (this.pointerState == 0) {
                this.offsetX += paramMotionEvent.getX() - this.lastX;
                this.offsetY += paramMotionEvent.getY() - this.lastY;
                this.lastX = paramMotionEvent.getX();
                this.lastY = paramMotionEvent.getY();
            } else if (this.pointerState == 1) {
                this.offsetX += paramMotionEvent.getX() - this.lastX;
                this.offsetY += paramMotionEvent.getY() - this.lastY;
                this.lastX = paramMotionEvent.getX();
                this.lastY = paramMotionEvent.getY();
            }
            if (this.analizer.onBehavior(2, this.downX + this.offsetX, this.downY + this.offsetY, 1))
                result = 3;
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
        case MotionEvent.ACTION_POINTER_2_DOWN:
            this.pointerState = 2;
            // Starting from the midpoint here, not from the new finger, keeps the gap between the
            // two fingers out of the offset on the first two-finger move.
            this.lastX = ((paramMotionEvent.getX() + paramMotionEvent.getX(1)) / 2.0F);
            this.lastY = ((paramMotionEvent.getY() + paramMotionEvent.getY(1)) / 2.0F);
            break;
        case MotionEvent.ACTION_POINTER_UP:
            this.pointerState = 1;
            // With an unmasked action, ACTION_POINTER_UP means pointer index 0 lifted. The finger
            // that stays is index 1 in this event and becomes index 0 in later moves, which the
            // state 1 branch reads with getX().
            this.lastX = paramMotionEvent.getX(1);
            this.lastY = paramMotionEvent.getY(1);
            break;
        case MotionEvent.ACTION_POINTER_2_UP:
            this.pointerState = 0;
            // ACTION_POINTER_2_UP means index 1 lifted, so tracking stays on index 0.
            this.lastX = paramMotionEvent.getX();
            this.lastY = paramMotionEvent.getY();
            break;
        default:
            break;
        }
        return result;
    }
}
