// Stand-in for the host messenger app's rich text type; here only its emoticon span.
package com.tencent.mobileqq.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * Rich text of the host. The plug-in uses only {@link EmotcationSpan}, the span that shows an
 * emoticon in place of the text that stands for it.
 */
public class QQText {

    /**
     * Draws an emoticon (a built-in one, or an emoji when {@link #isEmoji}) in place of the text
     * it covers.
     */
    public static class EmotcationSpan extends ReplacementSpan {
        /** Emoticon code (index into EmotcationConstants.EMOTICON_TEXTS), or emoji index. */
        public int index;
        /** Whether {@link #index} is an emoji index rather than a built-in emoticon code. */
        public boolean isEmoji;
        /** Size in pixels the emoticon is drawn at. */
        public int size;

        public EmotcationSpan(int index, int size, boolean isEmoji) {
            this.index = index;
            this.size = size;
            this.isEmoji = isEmoji;
        }

        /** The text this span stands for in plain text. */
        public String getDescription() {
            return isEmoji ? TextUtils.emojiToString(index) : TextUtils.getEmoticonText(index);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
                int textHeight = pfm.descent - pfm.ascent;
                int extra = Math.max(0, size - textHeight);
                fm.ascent = pfm.ascent - extra;
                fm.top = Math.min(pfm.top, fm.ascent);
                fm.descent = pfm.descent;
                fm.bottom = pfm.bottom;
            }
            return size;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                int bottom, Paint paint) {
            if (isEmoji) {
                canvas.drawText(TextUtils.emojiToString(index), x, y, paint);
                return;
            }
            Drawable d = TextUtils.getEmoDrawable(index, false);
            if (d == null) {
                return;
            }
            int drawTop = bottom - size;
            d.setBounds(0, 0, size, size);
            canvas.save();
            canvas.translate(x, drawTop);
            d.draw(canvas);
            canvas.restore();
        }
    }
}
