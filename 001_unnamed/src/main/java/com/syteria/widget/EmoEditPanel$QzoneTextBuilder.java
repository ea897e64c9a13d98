package com.syteria.widget;

import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.text.EmotcationConstants;
import com.tencent.mobileqq.text.QQText;
import com.tencent.mobileqq.text.QQTextBuilder;
import com.tencent.mobileqq.text.TextUtils;

/**
 * QQTextBuilder whose plain text turns emoticon spans back into their text codes.
 */
public class EmoEditPanel$QzoneTextBuilder extends QQTextBuilder {
    public EmoEditPanel$QzoneTextBuilder(int flags) {
        super(flags);
    }

    public EmoEditPanel$QzoneTextBuilder(CharSequence text, int flags) {
        super(text, flags);
    }

    public EmoEditPanel$QzoneTextBuilder(CharSequence text, int flags, int size) {
        super(text, flags, size);
    }

    // Replaces every emoticon span with its text code
    @Override
    public String toPlainText() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeJll7q7edmVLkFlC+4WDYZPWdQlJqQJ+T0jtaK9P707GobSe5mY3g4RkFgfrnmcSrLsIarWCOlUc=", 0);
        int length = this.length();
        char[] chars = new char[length];
        this.getChars(0, length, chars, 0);
        StringBuilder builder = new StringBuilder();
        builder.append(chars);
        QQText.EmotcationSpan[] spans = (QQText.EmotcationSpan[]) this.getSpans(0, length, QQText.EmotcationSpan.class);
        // Span positions are read from this builder, which stays unchanged while the copy shifts;
        // offset is the total length change so far. For example, a 1-char span replaced by a
        // 3-char code moves later spans by 2. This holds when spans come in start order without
        // overlap.
        int offset = 0;

        for (int index = 0; index < spans.length; ++index) {
            QQText.EmotcationSpan span = spans[index];
            int spanStart = this.getSpanStart(span);
            int spanEnd = this.getSpanEnd(span);
            String code;
            if (span.isEmoji) {
                code = TextUtils.emojiToString(span.index);
            } else {
                // The mask clears the sign bit, so the array index is never negative.
                code = EmotcationConstants.EMOTICON_TEXTS[span.index & Integer.MAX_VALUE];
            }

            builder.replace(spanStart + offset, spanEnd + offset, code);
            offset += code.length() - (spanEnd - spanStart);
        }

        return builder.toString();
    }
}
