// Stand-in for the host messenger app's editable text that shows emoticons as pictures.
package com.tencent.mobileqq.text;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.TypedValue;

/**
 * Editable text that covers every built-in emoticon text (EmotcationConstants.EMOTICON_TEXTS) with
 * an {@link QQText.EmotcationSpan}, so the edit box shows the emoticon, and that gives back the
 * plain text with {@link #toPlainText()}. The spans follow every edit.
 */
public class QQTextBuilder extends SpannableStringBuilder {
    /** Default emoticon size in dp when none is given. */
    private static final int DEFAULT_SIZE_DP = 20;

    /** Parse flags the builder was made with (kept for callers; every flag value parses emoticons). */
    protected final int flags;
    /** Emoticon size in pixels. */
    protected final int emoSize;
    private boolean updating;

    public QQTextBuilder(int flags) {
        this("", flags, DEFAULT_SIZE_DP);
    }

    public QQTextBuilder(CharSequence text, int flags) {
        this(text, flags, DEFAULT_SIZE_DP);
    }

    /**
     * @param size emoticon size in dp
     */
    public QQTextBuilder(CharSequence text, int flags, int size) {
        super(text == null ? "" : text);
        this.flags = flags;
        this.emoSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size > 0 ? size : DEFAULT_SIZE_DP,
                Resources.getSystem().getDisplayMetrics());
        updateSpans();
    }

    @Override
    public SpannableStringBuilder replace(int start, int end, CharSequence tb, int tbstart, int tbend) {
        SpannableStringBuilder result = super.replace(start, end, tb, tbstart, tbend);
        // emoSize is 0 while the super constructor runs; the constructor parses afterwards.
        if (emoSize > 0) {
            updateSpans();
        }
        return result;
    }

    /** Puts a span on every emoticon text and drops spans whose text was broken by an edit. */
    private void updateSpans() {
        if (updating) {
            return;
        }
        updating = true;
        try {
            QQText.EmotcationSpan[] old = getSpans(0, length(), QQText.EmotcationSpan.class);
            for (QQText.EmotcationSpan span : old) {
                removeSpan(span);
            }
            String s = toString();
            int pos = s.indexOf("[em]e");
            while (pos >= 0) {
                int close = s.indexOf("[/em]", pos);
                if (close < 0) {
                    break;
                }
                int code = parseCode(s.substring(pos + 5, close));
                int end = close + 5;
                if (code >= 0 && code < EmotcationConstants.SYSTEM_EMOTICON_COUNT) {
                    setSpan(new QQText.EmotcationSpan(code, emoSize, false), pos, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    pos = s.indexOf("[em]e", end);
                } else {
                    pos = s.indexOf("[em]e", pos + 1);
                }
            }
        } finally {
            updating = false;
        }
    }

    private static int parseCode(String digits) {
        if (digits.isEmpty() || digits.length() > 6) {
            return -1;
        }
        for (int i = 0; i < digits.length(); i++) {
            if (!Character.isDigit(digits.charAt(i))) {
                return -1;
            }
        }
        return Integer.parseInt(digits) - EmotcationConstants.FIRST_SERVER_CODE;
    }

    /** The text with each emoticon span replaced by the text it stands for. */
    public String toPlainText() {
        StringBuilder out = new StringBuilder(toString());
        QQText.EmotcationSpan[] spans = getSpans(0, length(), QQText.EmotcationSpan.class);
        java.util.Arrays.sort(spans, (a, b) -> getSpanStart(b) - getSpanStart(a));
        for (QQText.EmotcationSpan span : spans) {
            out.replace(getSpanStart(span), getSpanEnd(span), span.getDescription());
        }
        return out.toString();
    }
}
