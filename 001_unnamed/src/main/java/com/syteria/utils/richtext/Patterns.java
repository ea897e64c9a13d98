package com.syteria.utils.richtext;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The markup of the program's rich text, as the rich text parsers read it:
 * <ul>
 * <li>a name: "{uin:U,nickname:N}" (and "&lt;uin:U,nickname:N&gt;");</li>
 * <li>a mention: "@{uin:U,nick:N}" or "{uin:U,nick:N}", with an optional ",who:T";</li>
 * <li>coloured text: "{text:T,color:C}"; a link: "{url:U,text:T,...}";</li>
 * <li>emoticons: "[em]e123[/em]" and "[em2]index:1,emoid:x,...[/em2]";</li>
 * <li>highlighted text: "[hlt]T[/hlt]".</li>
 * </ul>
 */
public class Patterns {

    private static final String NICKNAME_RE = "\\{uin:\\d+,nickname:[^}]*\\}";
    private static final String NICK_NAME_RE = "<uin:\\d+,nickname:[^>]*>";
    private static final String AT_RE = "@?\\{uin:\\d+,nick:[^}]*\\}";
    private static final String COLOR_RE = "\\{text:[^}]*,color:[^}]*\\}";
    private static final String CUSTOM_URL_RE = "\\{url:[^}]*\\}";
    private static final String SMILEY_RE = "\\[em\\]e\\d{1,10}\\[/em\\]";
    private static final String SMILEY_EM2_RE = "\\[em2\\].*?\\[/em2\\]";
    private static final String HIGHLIGHT_RE = "\\[hlt\\].*?\\[/hlt\\]";

    public static final Pattern NICKNAME = Pattern.compile(NICKNAME_RE);
    public static final Pattern NICK_NAME_PATTERN = Pattern.compile(NICK_NAME_RE);
    public static final Pattern AT = Pattern.compile(AT_RE);
    public static final Pattern COLOR = Pattern.compile(COLOR_RE);
    public static final Pattern CUSTOM_URL = Pattern.compile(CUSTOM_URL_RE);
    public static final Pattern SMILEY = Pattern.compile(SMILEY_RE);
    public static final Pattern EMO_PATTERN = SMILEY;
    public static final Pattern SMILEY_EM2 = Pattern.compile(SMILEY_EM2_RE);
    public static final Pattern HIGHLIGHT = Pattern.compile(HIGHLIGHT_RE);

    // the same patterns under the names of the other parser
    public static final Pattern COLOR_PATTERN = COLOR;
    public static final Pattern SMILEY_PATTERN = SMILEY;
    public static final Pattern EM2_SMILEY_PATTERN = SMILEY_EM2;
    public static final Pattern AT_PATTERN = AT;
    public static final Pattern CUSTOM_URL_PATTERN = CUSTOM_URL;
    public static final Pattern HIGHLIGHT_PATTERN = HIGHLIGHT;

    /** Any markup of a text; names and mentions are tried first, then "[em2]" before "[em]". */
    public static final Pattern RICH_TEXT_PATTERN = Pattern.compile(NICKNAME_RE + "|" + NICK_NAME_RE + "|" + AT_RE + "|" + COLOR_RE
            + "|" + CUSTOM_URL_RE + "|" + SMILEY_EM2_RE + "|" + SMILEY_RE + "|" + HIGHLIGHT_RE);
    /** The markup a title may hold: names, mentions and emoticons. */
    public static final Pattern TITLE_RICH_TEXT_PATTERN = Pattern.compile(NICKNAME_RE + "|" + NICK_NAME_RE + "|" + AT_RE + "|"
            + SMILEY_EM2_RE + "|" + SMILEY_RE);

    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Za-z_]+):([^,\\[\\]]*)");

    private Patterns() {
    }

    /** The "key:value" pairs of a markup (e.g. of "[em2]index:1,emoid:x[/em2]"). */
    public static HashMap<String, String> parseAttributes(String markup) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (markup == null) {
            return map;
        }
        String body = markup;
        int open = body.indexOf(']');
        int close = body.lastIndexOf('[');
        if (body.startsWith("[") && open >= 0 && close > open) {
            body = body.substring(open + 1, close);
        }
        Matcher m = ATTRIBUTE.matcher(body);
        while (m.find()) {
            map.put(m.group(1), m.group(2));
        }
        return map;
    }
}
