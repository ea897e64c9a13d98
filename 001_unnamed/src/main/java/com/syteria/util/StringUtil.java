package com.syteria.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import com.syteria.feed.utils.EmoMatcherRet;
import com.tencent.qphone.base.util.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers of the program: emoticon tags ("[em]e123[/em]"), text widths, inserting into and
 * replacing in edited text, nicknames and paths.
 */
public class StringUtil {

    /** An emoticon tag: "[em]e" and its number, then "[/em]". */
    public static final Pattern EMO_CODE_PATTERN = Pattern.compile("\\[em\\]e(\\d{1,10})\\[/em\\]");
    public static final Pattern EMOJI_PATTERN = EMO_CODE_PATTERN;
    public static final Pattern patternEmo = EMO_CODE_PATTERN;

    /** How an emoticon tag counts in the length limit of a text: as one character. */
    private static final String EMO_COUNT_PLACEHOLDER = "\u263a";
    private static final int MAX_NICK_LENGTH = 20;

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** Equal texts, null equal only to null. */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String getString(int resId) {
        Context context = BaseApplication.getContext();
        return context != null ? context.getString(resId) : "";
    }

    // ---- emoticons ------------------------------------------------------------------------------

    /** The emoticon tags in the text, in order; empty when there are none. */
    public static ArrayList<EmoMatcherRet> getEmos(String text) {
        ArrayList<EmoMatcherRet> list = new ArrayList<EmoMatcherRet>();
        if (TextUtils.isEmpty(text)) {
            return list;
        }
        Matcher m = EMO_CODE_PATTERN.matcher(text);
        while (m.find()) {
            EmoMatcherRet ret = new EmoMatcherRet();
            ret.matchIndex = m.start();
            ret.emoText = m.group();
            ret.emoReplacement = m.group(1);
            list.add(ret);
        }
        return list;
    }

    /** The text as its length is counted: each emoticon tag as one character. */
    public static String convertForCount(String text) {
        if (text == null) {
            return "";
        }
        return EMO_CODE_PATTERN.matcher(text).replaceAll(EMO_COUNT_PLACEHOLDER);
    }

    // ---- widths -------------------------------------------------------------------------------

    public static int getTextWidth(Paint paint, String text) {
        if (paint == null || TextUtils.isEmpty(text)) {
            return 0;
        }
        return (int) Math.ceil(paint.measureText(text));
    }

    public static int measureTextWidth(Paint paint, String text) {
        return getTextWidth(paint, text);
    }

    /**
     * Moves a break index off the middle of an emoticon tag (to its start) and off the second half
     * of a surrogate pair, so that a line never ends inside either.
     */
    public static int adjustBreakIndex(String text, int index) {
        if (text == null || index <= 0 || index >= text.length()) {
            return index;
        }
        Matcher m = EMO_CODE_PATTERN.matcher(text);
        while (m.find()) {
            if (m.start() < index && index < m.end()) {
                return m.start();
            }
            if (m.start() >= index) {
                break;
            }
        }
        if (Character.isLowSurrogate(text.charAt(index)) && Character.isHighSurrogate(text.charAt(index - 1))) {
            return index - 1;
        }
        return index;
    }

    // ---- editing ------------------------------------------------------------------------------

    /** Inserts the text into the edit box at the position (clamped to the text), or appends it. */
    public static void insertText(String text, int position, EditText editText) {
        if (editText == null || TextUtils.isEmpty(text)) {
            return;
        }
        Editable editable = editText.getText();
        int at = position < 0 || position > editable.length() ? editable.length() : position;
        editable.insert(at, text);
    }

    /** The content with each occurrence of the target replaced by the replacement. */
    public static String replaceText(String target, String content, String replacement) {
        if (content == null || TextUtils.isEmpty(target)) {
            return content;
        }
        return content.replace(target, replacement != null ? replacement : "");
    }

    /** The text without leading and trailing white space (full-width spaces too). */
    public static String trimText(CharSequence text) {
        if (text == null) {
            return "";
        }
        String s = text.toString();
        int start = 0;
        int end = s.length();
        while (start < end && (Character.isWhitespace(s.charAt(start)) || s.charAt(start) == '\u3000')) {
            start++;
        }
        while (end > start && (Character.isWhitespace(s.charAt(end - 1)) || s.charAt(end - 1) == '\u3000')) {
            end--;
        }
        return s.substring(start, end);
    }

    /** The text as it is sent: trimmed, line ends unified. */
    public static String normalize(CharSequence text) {
        return trimText(text).replace("\r\n", "\n").replace('\r', '\n');
    }

    /** Copies the text to the clipboard. */
    public static void copyText(String text) {
        Context context = BaseApplication.getContext();
        if (context == null || text == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    // ---- names and paths ----------------------------------------------------------------------

    /** A nickname as shown: without line breaks, cut to its display length with an ellipsis. */
    public static String formatNick(String nick) {
        if (nick == null) {
            return "";
        }
        String s = nick.replace('\n', ' ').replace('\r', ' ').trim();
        if (s.length() > MAX_NICK_LENGTH) {
            s = s.substring(0, MAX_NICK_LENGTH) + "\u2026";
        }
        return s;
    }

    public static String formatNickName(String nick) {
        return formatNick(nick);
    }

    /** A file path in one form: "file://" dropped, separators and "." / ".." resolved. */
    public static String normalizePath(String path) {
        if (path == null) {
            return "";
        }
        String p = path.startsWith("file://") ? path.substring("file://".length()) : path;
        try {
            return new File(p).getCanonicalPath();
        } catch (Exception e) {
            return new File(p).getAbsolutePath();
        }
    }
}
