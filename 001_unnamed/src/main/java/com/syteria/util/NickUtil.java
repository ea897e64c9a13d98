package com.syteria.util;

import android.text.TextUtils;

import com.syteria.proxy.feedcomponent.model.User;

/**
 * Nicknames in the program's rich text: a name element "{uin:U,nick:N}" (shown as the name, a
 * link to the user) and an at-mention "@{uin:U,nick:N}", as the rich text parsers read them; and
 * names cut to a display length.
 */
public class NickUtil {

    private static final String ELLIPSIS = "\u2026";

    private NickUtil() {
    }

    /** The nickname made safe inside a tag: braces would end the tag, so they become full width. */
    private static String tagSafe(String nick) {
        if (nick == null) {
            return "";
        }
        return nick.replace('{', '\uff5b').replace('}', '\uff5d');
    }

    /** The name element of a user: "{uin:U,nick:N}". */
    public static String formatNick(long uin, String nick) {
        return "{uin:" + uin + ",nick:" + tagSafe(nick) + "}";
    }

    /** The name element, or the at-mention when asked. */
    public static String formatNick(long uin, String nick, boolean at) {
        return at ? buildAtText(uin, nick) : formatNick(uin, nick);
    }

    public static String format(long uin, String nick) {
        return formatNick(uin, nick);
    }

    public static String buildNickLink(long uin, String nick) {
        return formatNick(uin, nick);
    }

    public static String buildNickPrefix(long uin, String nick) {
        return formatNick(uin, nick);
    }

    public static String builduinString(long uin, String nick) {
        return formatNick(uin, nick);
    }

    public static String formatTagNick(long uin, String nick) {
        return formatNick(uin, nick);
    }

    public static String getDisplayNick(long uin, String nick) {
        return formatNick(uin, nick);
    }

    public static String getDisplayName(long uin, String nick) {
        return formatNick(uin, nick);
    }

    public static String getNickName(long uin, String nick) {
        return formatNick(uin, nick);
    }

    /** The at-mention of a user: "@{uin:U,nick:N}". */
    public static String buildAtText(long uin, String nick) {
        return "@" + formatNick(uin, nick);
    }

    public static String buildNickTag(long uin, String nick) {
        return buildAtText(uin, nick);
    }

    /** The at-mention of the user, "" for none. */
    public static String getNick(User user) {
        return user != null ? buildAtText(user.uin, user.nickName) : "";
    }

    // ---- content ------------------------------------------------------------------------------

    /**
     * Text as the server takes it: "&", "<" and ">" escaped as HTML (the tags' braces are not
     * touched), line ends unified.
     */
    public static String encode(String content) {
        if (content == null) {
            return "";
        }
        return content.replace("\r\n", "\n").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public static String encodeContent(String content) {
        return encode(content);
    }

    public static String formatContent(String content) {
        return encode(content);
    }

    public static String formatNickname(String content) {
        return encode(content);
    }

    // ---- lengths ------------------------------------------------------------------------------

    /** The first max characters of the name (a surrogate pair kept whole). */
    public static String substring(String nick, int max) {
        if (nick == null) {
            return "";
        }
        if (max < 0 || nick.length() <= max) {
            return nick;
        }
        int end = max;
        if (end > 0 && Character.isHighSurrogate(nick.charAt(end - 1))) {
            end--;
        }
        return nick.substring(0, end);
    }

    /** The name cut to max characters, with an ellipsis when it was longer. */
    public static String truncateNick(String nick, int max) {
        if (TextUtils.isEmpty(nick) || max < 0 || nick.length() <= max) {
            return nick != null ? nick : "";
        }
        return substring(nick, max) + ELLIPSIS;
    }

    public static String truncate(String nick, int max) {
        return truncateNick(nick, max);
    }

    public static String limitLength(String nick, int max) {
        return truncateNick(nick, max);
    }
}
