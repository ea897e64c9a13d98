package com.syteria.proxy.feedcomponent.adapter.text;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

import mqq.app.MobileQQ;

/**
 * Moves a layout's text colour through a list of colours: over the animation the colour blends
 * from each colour to the next. The layout draws with the colour set for the current frame.
 */
public class TextColorAnimation extends Animation {
    private final TextCellLayout layout;
    private final int[] colors;

    public TextColorAnimation(TextCellLayout layout, ArrayList<Integer> colors) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.layout = layout;
        this.colors = new int[colors.size()];
        for (int i = 0; i < this.colors.length; i++) {
            this.colors[i] = colors.get(i).intValue();
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (this.colors.length == 0) {
            return;
        }
        if (this.colors.length == 1) {
            this.layout.setTextColor(this.colors[0]);
            return;
        }
        float position = Math.max(0.0F, Math.min(1.0F, interpolatedTime)) * (this.colors.length - 1);
        int index = Math.min((int) position, this.colors.length - 2);
        this.layout.setTextColor(blend(this.colors[index], this.colors[index + 1], position - index));
    }

    /** The colour fraction of the way from one colour to the other, channel by channel. */
    static int blend(int from, int to, float fraction) {
        int a = (int) (((from >>> 24) & 0xFF) + (((to >>> 24) & 0xFF) - ((from >>> 24) & 0xFF)) * fraction);
        int r = (int) (((from >> 16) & 0xFF) + (((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * fraction);
        int g = (int) (((from >> 8) & 0xFF) + (((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * fraction);
        int b = (int) ((from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
