/*
 * Recognises a tap. It keeps the down position, and a move or up farther than the click slop from
 * it suspends the behavior. An up within the slop returns 2, so TouchBehavior.handleTouch asks the
 * analizer to judge the click. On down an attached judger decides the result, and the stored
 * position is cleared whenever the result is 1 or 2.
 */
package com.syteria.widget.textwidget.touchbehavior;

import android.view.MotionEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class SingleClickBehavior extends TouchBehavior {
    private static final int clickSlop = TouchAnalizer.CLICK_AREA;

    private float downX = -1.0F;

    private float downY = -1.0F;

    public SingleClickBehavior(TouchAnalizer paramTouchAnalizer) {
        super(paramTouchAnalizer);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.eventType = 0;
    }

    // Without a recorded down position the touch counts as moved
    private boolean hasMoved(MotionEvent event) {
        boolean moved = true;
        if ((event != null) && (this.downX != -1.0F) && (this.downY != -1.0F)) {
            float f1 = this.downX - event.getX();
            float f2 = this.downY - event.getY();
            // The squared distance is compared with CLICK_AREA directly: a shift of 3 by 4 gives
            // 25, which counts as moved only if CLICK_AREA is below 25.
            if (!(f1 * f1 + f2 * f2 > clickSlop))
                moved = false;
        }
        return moved;
    }

    @Override
    public int processEvent(MotionEvent paramMotionEvent) {
        int i = 0;
        switch (paramMotionEvent.getAction()) {
        case MotionEvent.ACTION_DOWN:
            this.downX = paramMotionEvent.getX();
            this.downY = paramMotionEvent.getY();
            if (this.judger != null) {
                // The judger's value goes straight back as the result code; without a judger the
                // down returns 0.
                int k = this.judger.judge(this.eventType, this.downX, this.downY, 0);
                i = k;
            }
            break;
                case MotionEvent.ACTION_MOVE:
                    if (hasMoved(paramMotionEvent))
                        i = 1;
                    break;
                case MotionEvent.ACTION_UP:
                    if (hasMoved(paramMotionEvent)) {
                        i = 1;
                        break;
                    }
                    i =2;
                    break;
                default:
                    // Any action other than down, move or up suspends the click until the next
                    // down.
                    i =1;
            break;
        }
        if ((i == 1) || (i == 2)) {
            this.downY = -1.0F;
            this.downX = -1.0F;
        }
        return i;
    }
}
