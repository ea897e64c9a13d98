package com.syteria.util;

import android.text.TextUtils;

import com.syteria.widget.EmoWindow;
import com.tencent.mobileqq.text.EmotcationConstants;

/**
 * Emoticons in text: the server form "[em]eNNN[/em]" and the edit-box form (a mark character and
 * the emoticon's index, see {@link EmoWindow}); converting between them, taking them out, and
 * making text safe to draw.
 */
public class EmotcationUtils {

    /** The text each built-in emoticon is written as, by index. */
    public static final String[] emoticonNames = EmotcationConstants.EMOTICON_TEXTS;

    private EmotcationUtils() {
    }

    /** Edit-box text as it is sent: emoticons in server form. */
    public static String encodeEmotcation(String text) {
        return EmoWindow.toServerText(text);
    }

    /** Server text as it is shown: built-in emoticons in edit-box form. */
    public static String formatEmotion(String text) {
        return EmoWindow.toEmoText(text);
    }

    public static String toDisplayText(String text) {
        return formatEmotion(text);
    }

    public static String convertEmoText(String text) {
        return formatEmotion(text);
    }

    public static String normalizeEmoText(String text) {
        return formatEmotion(text);
    }

    public static String replaceEmojiText(String text) {
        return formatEmotion(text);
    }

    /** Text ready for line breaking: emoticons in edit-box form, drawable characters only. */
    public static String prepareText(String text) {
        return replaceUnsportedChars(formatEmotion(text));
    }

    public static String normalizeForBreak(String text) {
        return prepareText(text);
    }

    /** The text without characters that cannot be drawn (stray surrogates, control characters). */
    public static String replaceUnsportedChars(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length());
        int n = text.length();
        for (int i = 0; i < n; i++) {
            char c = text.charAt(i);
            if (c == EmoWindow.EMO_MARK && i + 1 < n) {
                sb.append(c).append(text.charAt(++i));
            } else if (Character.isHighSurrogate(c)) {
                if (i + 1 < n && Character.isLowSurrogate(text.charAt(i + 1))) {
                    sb.append(c).append(text.charAt(++i));
                }
            } else if (Character.isLowSurrogate(c)) {
                continue;
            } else if (Character.isISOControl(c) && c != '\n' && c != '\t') {
                continue;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** The text with each emoticon (either form) replaced by the replacement. */
    public static String replaceEmotions(String text, String replacement) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        String r = replacement != null ? replacement : "";
        String s = EmoWindow.EMO_PATTERN.matcher(text).replaceAll(java.util.regex.Matcher.quoteReplacement(r));
        return EmoWindow.EMO_CODE_PATTERN.matcher(s).replaceAll(java.util.regex.Matcher.quoteReplacement(r));
    }

    public static String filterEmotion(String text, String replacement) {
        return replaceEmotions(text, replacement);
    }
}
