package com.syteria.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.syteria.app.QzoneAppConstants;
import com.tencent.mobileqq.text.EmotcationConstants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The emoticons of the app and their text forms. On the server an emoticon is written
 * "[em]eNNN[/em]", where NNN is 100 plus the index of a built-in emoticon (other numbers are
 * network emoticons loaded by url). In an edit box a built-in emoticon is the char 0x14 followed
 * by the char of its index.
 */
public class EmoWindow {

    /** Number of built-in emoticons. */
    public static final int EMO_COUNT = EmotcationConstants.SYSTEM_EMOTICON_COUNT;

    /** First server number of the built-in emoticons. */
    public static final int FIRST_SERVER_CODE = 100;

    /** Marks a built-in emoticon in edit-box text; the next char is its index. */
    public static final char EMO_MARK = (char) 0x14;

    /** An emoticon in server form, e.g. "[em]e100[/em]". */
    public static final Pattern EMO_PATTERN = Pattern.compile("\\[em\\]e\\d{1,10}\\[/em\\]", Pattern.CASE_INSENSITIVE);

    /** An emoticon in edit-box form: the mark char and the index char. */
    public static final Pattern EMO_CODE_PATTERN = Pattern.compile("\\u0014[\\s\\S]");

    private static final SparseArray<Drawable> DRAWABLES = new SparseArray<Drawable>();
    private static boolean prepared;

    private EmoWindow() {
    }

    /**
     * Index of the built-in emoticon a code stands for ("[em]e100[/em]", "e100" or the edit-box
     * form), or -1 when it is no built-in emoticon.
     */
    public static int getSmileyIndex(String code) {
        if (TextUtils.isEmpty(code)) {
            return -1;
        }
        if (code.length() == 2 && code.charAt(0) == EMO_MARK) {
            int index = code.charAt(1);
            return index < EMO_COUNT ? index : -1;
        }
        int number = getServerNumber(code);
        if (number < 0) {
            return -1;
        }
        int index = number - FIRST_SERVER_CODE;
        return index >= 0 && index < EMO_COUNT ? index : -1;
    }

    /** Same as getSmileyIndex for a server tag "[em]eNNN[/em]"; 0 when it is no built-in one. */
    public static int getEmotionIndex(String tag) {
        int index = getSmileyIndex(tag);
        return index < 0 ? 0 : index;
    }

    /** The NNN of "[em]eNNN[/em]" or "eNNN", or -1. */
    private static int getServerNumber(String code) {
        String s = code.trim();
        int begin = s.toLowerCase().indexOf("[em]");
        int end = s.toLowerCase().indexOf("[/em]");
        if (begin >= 0 && end > begin) {
            s = s.substring(begin + 4, end);
        }
        if (s.length() < 2 || (s.charAt(0) != 'e' && s.charAt(0) != 'E')) {
            return -1;
        }
        try {
            return Integer.parseInt(s.substring(1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Url of the picture of an emoticon id such as "e100". */
    public static String getEmoUrl(String emoId) {
        if (TextUtils.isEmpty(emoId)) {
            return null;
        }
        return QzoneAppConstants.EMOTION_BASE_URL + emoId.trim() + ".gif";
    }

    /** Url of the picture of an emoticon written "[em]eNNN[/em]", or null. */
    public static String getEmoUrlOfCode(String code) {
        int number = code == null ? -1 : getServerNumber(code);
        return number < 0 ? null : getEmoUrl("e" + number);
    }

    /** The drawable of a built-in emoticon, or null for an unknown index. */
    public static Drawable getEmoDrawable(int index) {
        if (index < 0 || index >= EMO_COUNT) {
            return null;
        }
        Drawable cached;
        synchronized (DRAWABLES) {
            cached = DRAWABLES.get(index);
        }
        if (cached != null && cached.getConstantState() != null) {
            return cached.getConstantState().newDrawable();
        }
        Drawable drawable = com.tencent.mobileqq.text.TextUtils.getEmoDrawable(index, false);
        if (drawable != null) {
            synchronized (DRAWABLES) {
                DRAWABLES.put(index, drawable);
            }
        }
        return drawable;
    }

    /**
     * Gets the emoticon panel ready for the context: the built-in emoticon pictures are made once
     * so the panel opens without delay. Runs on a worker thread.
     */
    public static void show(Context context) {
        if (prepared) {
            return;
        }
        for (int i = 0; i < EMO_COUNT; i++) {
            getEmoDrawable(i);
        }
        prepared = true;
    }

    /** Edit-box text to server text: each built-in emoticon becomes "[em]eNNN[/em]". */
    public static String toServerText(String text) {
        if (TextUtils.isEmpty(text) || text.indexOf(EMO_MARK) < 0) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.length() + 16);
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            if (c == EMO_MARK && i + 1 < length && text.charAt(i + 1) < EMO_COUNT) {
                sb.append("[em]e").append(FIRST_SERVER_CODE + text.charAt(i + 1)).append("[/em]");
                i++;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Same as toServerText. */
    public static String encodeEmoText(String text) {
        return toServerText(text);
    }

    /** Same as toServerText. */
    public static String convertToEmoCode(String text) {
        return toServerText(text);
    }

    /** Server text to edit-box text: each built-in "[em]eNNN[/em]" becomes mark and index. */
    public static String toEmoText(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        Matcher matcher = EMO_PATTERN.matcher(text);
        StringBuffer sb = null;
        while (matcher.find()) {
            int index = getSmileyIndex(matcher.group());
            if (index < 0) {
                continue;
            }
            if (sb == null) {
                sb = new StringBuffer(text.length());
            }
            matcher.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(EMO_MARK) + (char) index));
        }
        if (sb == null) {
            return text;
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /** Text for places that cannot show emoticons: each emoticon is taken out. */
    public static String parseText(CharSequence text) {
        if (text == null) {
            return null;
        }
        String s = EMO_PATTERN.matcher(text).replaceAll("");
        return EMO_CODE_PATTERN.matcher(s).replaceAll("");
    }

    /** A click on a nickname in emoticon text. */
    public interface NickClickSpanIntf {
        void onNickClick(String nick, int position);
    }
}
