// Stand-in for the host messenger app's text helpers for emoticons (com.tencent.mobileqq.text.TextUtils).
package com.tencent.mobileqq.text;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Turns emoticon codes into the text that stands for them in an edit box, and into a drawable
 * that shows them. Codes are indexes into {@link EmotcationConstants#EMOTICON_TEXTS}.
 */
public final class TextUtils {
    /** First code point of the emoji block that emoji indexes count from. */
    private static final int EMOJI_BASE = 0x1F600;
    private static final int EMOJI_COUNT = 80;

    private TextUtils() {
    }

    /** The plain text of the built-in emoticon with this code, or "" for an unknown code. */
    public static String getEmoticonText(int code) {
        if (code < 0 || code >= EmotcationConstants.EMOTICON_TEXTS.length) {
            return "";
        }
        return EmotcationConstants.EMOTICON_TEXTS[code];
    }

    /** Same as {@link #getEmoticonText(int)}. */
    public static String emoticonToText(int code) {
        return getEmoticonText(code);
    }

    /** Same as {@link #getEmoticonText(int)}. */
    public static String getSystemEmoticonText(int code) {
        return getEmoticonText(code);
    }

    /** Same as {@link #getEmoticonText(int)}. */
    public static String toEmoticonText(int code) {
        return getEmoticonText(code);
    }

    /** The emoji with this index as a string (one code point), or "" for an unknown index. */
    public static String emojiToString(int index) {
        if (index < 0 || index >= EMOJI_COUNT) {
            return "";
        }
        return new String(Character.toChars(EMOJI_BASE + index));
    }

    /**
     * A drawable that shows the built-in emoticon with this index, or null for an unknown index.
     * The drawable has a 1:1 intrinsic size and draws to whatever bounds it is given.
     *
     * @param big whether the large form is wanted (a larger intrinsic size)
     */
    public static Drawable getEmoDrawable(int index, boolean big) {
        if (index < 0 || index >= EmotcationConstants.SYSTEM_EMOTICON_COUNT) {
            return null;
        }
        return new EmoticonDrawable(index, big ? 96 : 48);
    }

    /**
     * A round face whose colour and mouth follow the emoticon code, so neighbouring emoticons
     * look different.
     */
    static final class EmoticonDrawable extends Drawable {
        private static final int[] FACE_COLORS = {
                0xFFFFD54F, 0xFFFFB74D, 0xFFAED581, 0xFF81D4FA, 0xFFF48FB1, 0xFFCE93D8, 0xFFFFF176
        };
        private final int index;
        private final int size;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        private int alpha = 255;

        EmoticonDrawable(int index, int size) {
            this.index = index;
            this.size = size;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float w = b.width();
            float h = b.height();
            float r = Math.min(w, h) / 2f;
            float cx = b.left + w / 2f;
            float cy = b.top + h / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(FACE_COLORS[index % FACE_COLORS.length]);
            paint.setAlpha(alpha);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(0xFF5D4037);
            paint.setAlpha(alpha);
            float eyeR = r * 0.12f;
            canvas.drawCircle(cx - r * 0.35f, cy - r * 0.2f, eyeR, paint);
            canvas.drawCircle(cx + r * 0.35f, cy - r * 0.2f, eyeR, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(1f, r * 0.1f));
            oval.set(cx - r * 0.5f, cy - r * 0.3f, cx + r * 0.5f, cy + r * 0.5f);
            // The mouth's arc runs from a smile to a frown over the codes.
            int mood = index % 3;
            if (mood == 0) {
                canvas.drawArc(oval, 20, 140, false, paint);
            } else if (mood == 1) {
                canvas.drawLine(cx - r * 0.4f, cy + r * 0.35f, cx + r * 0.4f, cy + r * 0.35f, paint);
            } else {
                oval.offset(0, r * 0.45f);
                canvas.drawArc(oval, 200, 140, false, paint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
