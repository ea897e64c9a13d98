/*
 * Recognises a straight swipe. Each event adds a point to points, and the step from the previous
 * point becomes one of eight keypad directions. Once more than two thirds of the steps share a
 * direction, the analizer receives the displacement from the start with FLAG_MOVE or FLAG_END
 * combined with that direction. It returns 3 or 4 depending on whether the analizer accepts, and 0
 * while no direction dominates. The down event must come first, since it creates the lists and
 * stores the start point that later steps read back.
 */
package com.syteria.widget.textwidget.touchbehavior;

import android.view.MotionEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Iterator;

import mqq.app.MobileQQ;

public class SlashBehavior extends TouchBehavior {
    /**
     * The low four bits carry the direction from computeDirection and the high four bits the FLAG_
     * values, so 0x20 | 6 is a move to the right.
     */
    public static final int DIRECTION_MASK = 15;

    public static final int DIRECTION_MASK_HIGH = 240;

    public static final int FLAG_END = 64;

    public static final int FLAG_MOVE = 32;

    public static final int FLAG_START = 16;
    private ArrayList<Integer> directions;

    /**
     * A flat list of x, y pairs, so the last point sits at size-2 and size-1.
     */
    private ArrayList<Float> points;

    public SlashBehavior(TouchAnalizer paramTouchAnalizer) {
        super(paramTouchAnalizer);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.eventType = 4;
    }

    // Directions follow the numeric keypad layout, 8 being up and 2 being down
    public static int computeDirection(float paramFloat1, float paramFloat2, float paramFloat3,
            float paramFloat4) {
        int i = 6;
        float f1 = paramFloat3 - paramFloat1;
        float f2 = paramFloat4 - paramFloat2;
        // The ratio is compared with tan 67.5 and tan 22.5 degrees to split horizontal, vertical
        // and diagonal sectors. A zero dy makes the ratio infinite and so horizontal, and a
        // zero-length step gives NaN, which fails both tests and lands on 7.
        float f3 = Math.abs(f1 / f2);
        if (f3 > 2.414) {
            if (!(f1 > 0.0F))
                i = 4;
        } else if (f3 < 0.414) {
            // Screen y grows downward, so a positive dy is 2, down.
            if (f2 > 0.0F)
                i = 2;
            else
                i = 8;
        } else {
            // Diagonals: down-right is 0+3=3, down-left 0+1=1, up-right 6+3=9 and up-left 6+1=7.
            int j = f1 > 0.0F ? 3 : 1;
            if (f2 > 0.0F)
                i = 0;
            i += j;
        }
        return i;
    }

    // Returns the direction taken by more than two thirds of the samples, or 5 if there is none
    public static int getDominantDirection(ArrayList<Integer> paramArrayList) {
        if ((paramArrayList == null) || (paramArrayList.size() < 3)) {
            return 5;
        }
        int j = paramArrayList.size();
        int[] counts = new int[9];
        Iterator<Integer> localIterator = paramArrayList.iterator();
        while (localIterator.hasNext()) {
            // Values come from computeDirection and range from 1 to 9, so the value minus one
            // indexes the nine counters.
            counts[localIterator.next().intValue() - 1]++;
        }
        for (int k = 0; k < 9; k++) {
            // Integer division sets the bar: 3 samples need all 3, 4 need 3 and 10 need 7.
            if (counts[k] > j * 2 / 3)
                return k + 1;
        }
        return 5;
    }

    @Override
    public int processEvent(MotionEvent paramMotionEvent) {
        switch (paramMotionEvent.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (this.points == null)
                this.points = new ArrayList<>();
            this.points.clear();
            if (this.directions == null)
                this.directions = new ArrayList<>();
            this.directions.clear();
            this.points.add(Float.valueOf(paramMotionEvent.getX()));
            this.points.add(Float.valueOf(paramMotionEvent.getY()));
            // 21 is FLAG_START | 5, a start that carries the no-direction value.
            this.analizer.onBehavior(4, paramMotionEvent.getX(), paramMotionEvent.getY(), 21);
            return 0;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_OUTSIDE: {
            this.points.add(Float.valueOf(paramMotionEvent.getX()));
            this.points.add(Float.valueOf(paramMotionEvent.getY()));
            int m = this.points.size();
            // The second-to-last stored pair is the previous point, so only the final segment adds
            // a direction here.
            float f5 = this.points.get(m - 4).floatValue();
            float f6 = this.points.get(m - 3).floatValue();
            float f7 = this.points.get(m - 2).floatValue();
            float f8 = this.points.get(m - 1).floatValue();
            this.directions.add(Integer.valueOf(computeDirection(f5, f6, f7, f8)));
            int i1 = getDominantDirection(this.directions);
            if (i1 != 5) {
                TouchAnalizer localTouchAnalizer1 = this.analizer;
                // The analizer receives the displacement from the start point, not the current
                // position.
                float f9 = this.points.get(m - 2).floatValue() - this.points.get(0).floatValue();
                float f10 = this.points.get(m - 1).floatValue() - this.points.get(1).floatValue();
                return !localTouchAnalizer1.onBehavior(4, f9, f10, 0x40 | i1) ? 4 : 3;
            }
            // Without a dominant direction the gesture ends unreported and 0 is returned.
            break;
        }
        case MotionEvent.ACTION_MOVE: {
            this.points.add(Float.valueOf(paramMotionEvent.getX()));
            this.points.add(Float.valueOf(paramMotionEvent.getY()));
            int k = this.points.size();
            float f1 = this.points.get(k - 4).floatValue();
            float f2 = this.points.get(k - 3).floatValue();
            float f3 = this.points.get(k - 2).floatValue();
            float f4 = this.points.get(k - 1).floatValue();
            this.directions.add(Integer.valueOf(computeDirection(f1, f2, f3, f4)));
            int i2 = getDominantDirection(this.directions);
            if (i2 != 5) {
                TouchAnalizer localTouchAnalizer2 = this.analizer;
                float f7 = this.points.get(-2 + this.points.size()).floatValue()
                        - this.points.get(0).floatValue();
                float f8 = this.points.get(-1 + this.points.size()).floatValue()
                        - this.points.get(1).floatValue();
                return localTouchAnalizer2.onBehavior(4, f7, f8, 0x20 | i2) ? 3 : 4;
            }
            break;
        }
        case MotionEvent.ACTION_POINTER_2_DOWN:
            // A second finger ends the slash at the analizer; points stay until the next down
            // clears them.
            this.analizer.endBehavior(4);
            break;
        default:
            break;
        }
        return 0;
    }
}
