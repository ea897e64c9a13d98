package com.syteria.proxy.feedcomponent.adapter.text;

import android.graphics.Paint;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Finds where a text must break to fit a width. Each thread keeps its own BreakHelper, since the
 * helper's paint and width buffer are not safe to share.
 */
public class QuickBreakText {

    private QuickBreakText() {
    }

    /** Breaks text with one paint and a reusable width buffer. */
    public static class BreakHelper {
        private final Paint paint;
        private float[] widths = new float[32];

        /** A helper measuring with the given paint, or with a fresh anti-aliased one when null. */
        public BreakHelper(Paint paint) {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            this.paint = paint != null ? paint : new Paint(Paint.ANTI_ALIAS_FLAG);
        }

        /**
         * How many chars of text, from the start, fit into maxWidth at the given text size; a
         * surrogate pair is never split.
         */
        public int breakText(String text, float textSize, float maxWidth) {
            if (text == null || text.length() == 0) {
                return 0;
            }
            this.paint.setTextSize(textSize);
            int length = text.length();
            if (this.widths.length < length) {
                this.widths = new float[length];
            }
            this.paint.getTextWidths(text, 0, length, this.widths);
            float width = 0.0F;
            int index = 0;
            while (index < length) {
                int count = Character.isHighSurrogate(text.charAt(index)) && index + 1 < length ? 2 : 1;
                float next = width + this.widths[index] + (count == 2 ? this.widths[index + 1] : 0.0F);
                if (next > maxWidth) {
                    break;
                }
                width = next;
                index += count;
            }
            return index;
        }
    }
}
