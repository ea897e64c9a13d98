/*
 * Converts text carrying inline markup (nickname and @-mention braces, [em] and [em2] smileys,
 * colored text, custom links and [hlt] highlights) into a list of RichTextElement objects. The
 * main path is parseRichText, which calls parseElements. There one combined pattern from Patterns
 * is run over the text, and each match is routed by its prefix to a small field parser. Each kept
 * element records its match start in sortKey, its match end in spanStart and, for most kinds, the
 * markup length in spanEnd. parseElements then removes overlapping elements and fills every gap
 * with a ContentElement, after which parseRichText lets each element append itself to the same
 * StringBuilder while threading a running offset. The public parseXxxElements methods each scan
 * for a single kind with its own pattern and return lists without gap content.
 */
package com.syteria.utils.richtext;

import com.syteria.util.QZLog;
import com.syteria.util.StringUtil;
import com.syteria.util.html.StringEscapeUtils;
import com.syteria.utils.richtext.element.AtElement;
import com.syteria.utils.richtext.element.ColorElement;
import com.syteria.utils.richtext.element.ContentElement;
import com.syteria.utils.richtext.element.CustomUrlElement;
import com.syteria.utils.richtext.element.HighlightElement;
import com.syteria.utils.richtext.element.NickNameElement;
import com.syteria.widget.RichTextElement;
import com.syteria.utils.richtext.element.SmileyElement;
import com.syteria.widget.EmoWindow;
import com.tencent.mobileqq.text.EmotcationConstants;
import com.tencent.util.Pair;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;

/**
 * Holds only static methods and constants; no state survives between calls, so each call works on
 * its own StringBuilder and lists.
 */
public class OptimizedRichTextParserEx {
    public static final int MIN_VALUE = Integer.MIN_VALUE;
    /**
     * Log tag used when parseAtElement cannot cut the uin or nick out of a match.
     */
    private static final String TAG = "OptimizedRichTextParserEx";

    /**
     * Scans for nickname markup alone with NICK_NAME_PATTERN and returns the parsed elements in
     * match order. Unlike parseElements, it neither removes overlaps nor adds ContentElement gaps,
     * and matches without ',nickname:' are dropped.
     */
    public static ArrayList parseNickNameElements(StringBuilder str) {
        ArrayList nickNameElements = new ArrayList();
        Matcher matcher = Patterns.NICK_NAME_PATTERN.matcher(str);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String group = matcher.group();
            NickNameElement element = parseNickNameElement(group);
            if (element != null) {
                element.sortKey = start;
                element.spanStart = end;
                // This is a markup length, not an index: a 30-character match whose nickname is 5
                // characters long gives 25.
                element.spanEnd = group.length() - element.nickName.length();
                nickNameElements.add(element);
            }
        }
        return nickNameElements;
    }

    /**
     * Scans for colored text alone with COLOR_PATTERN; only matches that open with '{' and close
     * with '}' are parsed, and the result has no plain content between elements.
     */
    public static ArrayList parseColorElements(StringBuilder str) {
        ArrayList colorElements = new ArrayList();
        Matcher matcher = Patterns.COLOR_PATTERN.matcher(str);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String group = matcher.group();
            if (group.startsWith("{") && group.endsWith("}")) {
                ColorElement element = parseColorElement(group);
                if (element != null) {
                    element.sortKey = start;
                    element.spanStart = end;
                    element.spanEnd = group.length() - element.text.length();
                    colorElements.add(element);
                }
            }
        }
        return colorElements;
    }

    /**
     * Sorts [em] smileys into two caller-owned lists. Indexes that EmoWindow.getSmileyIndex places
     * in 0..SYSTEM_EMOTICON_COUNT-1 become type 2 system smileys; everything else becomes a type 3
     * custom smiley with an image URL. Elements are appended, so the caller's lists may already
     * hold entries.
     */
    public static void parseSmileyElements(ArrayList systemSmileys, ArrayList customSmileys, StringBuilder str) {
        ArrayList elements;
        Matcher matcher = Patterns.SMILEY_PATTERN.matcher(str);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String group = matcher.group();
            int smileyIndex = EmoWindow.getSmileyIndex(group);
            SmileyElement smileyElement;
            if (smileyIndex < 0 || smileyIndex >= EmotcationConstants.SYSTEM_EMOTICON_COUNT) {
                smileyElement = new SmileyElement(3);
                elements = customSmileys;
                int idStart = group.indexOf("[em]") + "[em]".length();
                int idEnd = group.indexOf("[/em]");
                // A match with no '[/em]' (idEnd of -1) is skipped without adding anything.
                if (idStart == -1 || idEnd == -1) {
                    continue;
                }
                // For '[em]abc[/em]' the id is 'abc', the text between the first open tag and the
                // first close tag.
                String emoId = (String) group.subSequence(idStart, idEnd);
                String smileyUrl;
                // If EmoWindow.getEmoUrl throws, the URL is built from the id in a fixed pattern
                // instead, so the element still gets a name.
                try {
                    smileyUrl = EmoWindow.getEmoUrl(emoId);
                } catch (Exception e) {
                    smileyUrl = "http://cdn.example/em/" + emoId + ".gif";
                }
                smileyElement.smileyName = smileyUrl;
            } else {
                // System smileys get no smileyName here, only the position, code and index set
                // below.
                smileyElement = new SmileyElement(2);
                elements = systemSmileys;
            }
            smileyElement.sortKey = start;
            smileyElement.spanStart = end;
            smileyElement.smileyCode = group;
            smileyElement.smileyIndex = smileyIndex;
            elements.add(smileyElement);
        }
    }

    /**
     * Parses [em2] smileys, whose attributes are read by Patterns.parseAttributes. Every result is
     * a type 3 custom smiley, so systemSmileys is never touched here.
     */
    public static void parseEm2SmileyElements(ArrayList systemSmileys, ArrayList customSmileys, StringBuilder str) {
        ArrayList elements;
        Matcher matcher = Patterns.EM2_SMILEY_PATTERN.matcher(str);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String group = matcher.group();
            int index = 0;
            HashMap attributes = Patterns.parseAttributes(group);
            try {
                // A missing or non-numeric 'index' attribute leaves the index at 0.
                index = Integer.valueOf((String) attributes.get("index")).intValue();
            } catch (Exception e) {
            }
            SmileyElement smileyElement = new SmileyElement(3);
            elements = customSmileys;
            int contentStart = group.indexOf("[em2]") + "[em2]".length();
            int contentEnd = group.indexOf("[/em2]");
            // A match without '[/em2]' is dropped.
            if (contentStart != -1 && contentEnd != -1) {
                String emoId = (String) attributes.get("emoid");
                String smileyUrl;
                try {
                    smileyUrl = EmoWindow.getEmoUrl(emoId);
                } catch (Exception e) {
                    smileyUrl = "http://cdn.example/em/" + emoId + ".gif";
                }
                smileyElement.smileyName = smileyUrl;
                // Width and height share one try block. If width fails to parse, height is not
                // read either and both keep their defaults; if only height fails, width is kept.
                try {
                    smileyElement.width = Integer.valueOf((String) attributes.get("width")).intValue();
                    smileyElement.height = Integer.valueOf((String) attributes.get("height")).intValue();
                } catch (Exception e) {
                }
                smileyElement.sortKey = start;
                smileyElement.spanStart = end;
                // smileyCode is rebuilt in the plain [em] form from the 'emoid' attribute rather
                // than taken from the match, so em2 smileys carry the same code shape as custom
                // [em] ones.
                smileyElement.smileyCode = "[em]" + ((String) attributes.get("emoid")) + "[/em]";
                smileyElement.smileyIndex = index;
                elements.add(smileyElement);
            }
        }
    }

    /**
     * Runs the [em] pass and then the [em2] pass over the same text, returning system smileys
     * first and custom smileys second in the Pair. Custom entries from the two passes are not
     * merged by position, so all [em] results precede all [em2] results.
     */
    public static Pair parseSmileys(StringBuilder str) {
        ArrayList systemSmileys = new ArrayList();
        ArrayList customSmileys = new ArrayList();
        parseSmileyElements(systemSmileys, customSmileys, str);
        parseEm2SmileyElements(systemSmileys, customSmileys, str);
        return new Pair(systemSmileys, customSmileys);
    }

    /**
     * Scans for @-mentions alone; parseAtElement is called with isTitle true, so every nickname
     * here gets a leading '@'.
     */
    public static ArrayList parseAtElements(StringBuilder str) {
        ArrayList atElements = new ArrayList();
        Matcher matcher = Patterns.AT_PATTERN.matcher(str);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String group = matcher.group();
            AtElement element = parseAtElement(group, true);
            if (element != null) {
                element.sortKey = start;
                element.spanStart = end;
                element.spanEnd = group.length() - element.nickName.length();
                atElements.add(element);
            }
        }
        return atElements;
    }

    /**
     * Scans for custom link markup alone; elements come back in match order without gap content.
     */
    public static ArrayList parseCustomUrlElements(StringBuilder str) {
        ArrayList customUrlElement = new ArrayList();
        Matcher matcher = Patterns.CUSTOM_URL_PATTERN.matcher(str);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String group = matcher.group();
            CustomUrlElement element = parseCustomUrlElement(group);
            if (element != null) {
                element.sortKey = start;
                element.spanStart = end;
                element.spanEnd = group.length() - element.text.length();
                customUrlElement.add(element);
            }
        }
        return customUrlElement;
    }

    /**
     * Reads the uin between 'uin:' and ',nickname:', and the nickname from after ',nickname:' up
     * to, but not including, the final character. Example: '<uin:42,nickname:a&amp;b>' gives uin
     * 42 and nickname 'a&b' after HTML unescaping. A uin that is not a number leaves uin at its
     * default, and the element is still returned.
     */
    private static NickNameElement parseNickNameElement(String nickNameElementStr) {
        NickNameElement nickNameElement = null;
        int uinStart = nickNameElementStr.indexOf("uin:") + "uin:".length();
        int nickIndex = nickNameElementStr.indexOf(",nickname:");
        if (!(uinStart == -1 || nickIndex == -1)) {
            String uinStr = nickNameElementStr.substring(uinStart, nickIndex);
            String nickStr = nickNameElementStr.substring(",nickname:".length() + nickIndex, nickNameElementStr.length() - 1);
            nickNameElement = new NickNameElement();
            nickNameElement.nickName = StringEscapeUtils.unescapeHtml(nickStr);
            try {
                nickNameElement.uin = Long.valueOf(uinStr);
            } catch (Exception e) {
            }
        }
        return nickNameElement;
    }

    /**
     * Cuts uin, nick and an optional who type out of mention markup. Example:
     * '{uin:123,nick:abc,who:2}' gives uin '123', nick 'abc' and type 2; without ',who:' the nick
     * runs up to the final character and the type stays 1.
     */
    private static AtElement parseAtElement(String atElementStr, boolean isTitle) {
        AtElement atElement = null;
        int uinStart = atElementStr.indexOf("uin:") + "uin:".length();
        int nickIndex = atElementStr.indexOf(",nick:");
        if (!(uinStart == -1 || nickIndex == -1)) {
            int whoIndex = atElementStr.indexOf(",who:");
            int type = 1;
            if (whoIndex == -1) {
                whoIndex = atElementStr.length() - 1;
            } else {
                String whoStr = atElementStr.substring(whoIndex + ",who:".length(), atElementStr.length() - 1);
                // A who value that is not an integer keeps type 1.
                try {
                    type = Integer.parseInt(whoStr);
                } catch (Exception e) {
                }
            }
            String uin = "";
            String nick;
            // If either substring throws, the error is logged and nick becomes empty, while uin
            // keeps whatever was cut before the failure, possibly empty; the element is still
            // built.
            try {
                uin = atElementStr.substring(uinStart, nickIndex);
                nick = atElementStr.substring(",nick:".length() + nickIndex, whoIndex);
            } catch (Exception e) {
                QZLog.e(TAG, "getAtElement  parse  uin nick name error");
                nick = "";
            }
            atElement = new AtElement();
            // isTitle only decides the '@' prefix; the nick is passed through
            // StringUtil.formatNick in both cases.
            if (isTitle) {
                atElement.nickName = "@" + StringUtil.formatNick(nick);
            } else {
                atElement.nickName = StringUtil.formatNick(nick);
            }
            atElement.type = type;
            // Type 2 replaces the parsed uin with '0'; every other type keeps the uin text as cut.
            switch (atElement.type) {
                case 2:
                    atElement.uin = String.valueOf(0);
                    break;
                default:
                    atElement.uin = uin;
                    break;
            }
        }
        return atElement;
    }

    /**
     * Scans for [hlt] highlights alone. The returned elements carry only their text: sortKey,
     * spanStart and spanEnd are assigned in parseElements, not here.
     */
    public static ArrayList parseHighlightElements(StringBuilder str) {
        ArrayList colorElements = new ArrayList();
        Matcher matcher = Patterns.HIGHLIGHT_PATTERN.matcher(str);
        while (matcher.find()) {
            matcher.start();
            matcher.end();
            String group = matcher.group();
            if (group.startsWith("[") && group.endsWith("]")) {
                HighlightElement element = parseHighlightElement(group);
                if (element != null) {
                    colorElements.add(element);
                }
            }
        }
        return colorElements;
    }

    /**
     * The elements of text: with richText the full rich text markup is parsed (see parseRichText);
     * without it the whole text is one plain content element.
     */
    public static ArrayList parse(String text, boolean richText) {
        // Rich text goes through the full parse with the non-title pattern; text must not be null
        // on this path, because it is wrapped in a StringBuilder.
        if (richText) {
            return parseRichText(text, false);
        }
        // Plain mode returns an empty list for null or empty text; otherwise it returns one
        // element spanning 0 to text.length().
        ArrayList result = new ArrayList();
        if (text != null && text.length() > 0) {
            ContentElement content = new ContentElement();
            content.sortKey = 0;
            content.spanStart = text.length();
            content.content = text;
            result.add(content);
        }
        return result;
    }

    /**
     * parseElements returns a list that covers str from 0 to its length. Each element's appendTo
     * then writes into the same builder, and the offset handed to each element is the sum of the
     * values returned by all elements before it in the list.
     */
    public static ArrayList parseRichText(String text, boolean isTitle) {
        StringBuilder str = new StringBuilder(text);
        ArrayList parseElements = parseElements(str, isTitle);
        int offset = 0;
        Iterator it = parseElements.iterator();
        while (it.hasNext()) {
            RichTextElement element = (RichTextElement) it.next();
            offset += element.appendTo(str, offset);
        }
        return parseElements;
    }

    /**
     * Takes the text between 'text:' and ',color:', and the color from after ',color:' up to the
     * final character, parsed as hexadecimal. Example: '{text:hi,color:ff0000}' gives text 'hi'
     * and color 16711680. A color that is not valid hex leaves color at its default, and the
     * element is still returned.
     */
    private static ColorElement parseColorElement(String colorElementStr) {
        ColorElement colorElement = null;
        int textIndex = colorElementStr.indexOf("text:");
        int textStart = textIndex + "text:".length();
        int colorIndex = colorElementStr.indexOf(",color:");
        if (!(textStart == -1 || colorIndex == -1)) {
            colorElement = new ColorElement();
            colorElement.text = colorElementStr.substring(textStart, colorIndex);
            String colorStr = colorElementStr.substring(",color:".length() + colorIndex, colorElementStr.length() - 1);
            try {
                colorElement.color = Integer.valueOf(colorStr, 16).intValue();
            } catch (Exception e) {
            }
        }
        return colorElement;
    }

    /**
     * Splits '{key:value,...}' into fields after trimming; anything not wrapped in braces yields
     * null. Unknown keys and parts without a colon are ignored, and a repeated key keeps its last
     * value.
     */
    private static CustomUrlElement parseCustomUrlElement(String customUrlStr) {
        String trimmedInput = customUrlStr.trim();
        if (!trimmedInput.startsWith("{") || !trimmedInput.endsWith("}")) {
            return null;
        }
        // Commas separate fields, so values cannot hold a literal comma; text values encode it as
        // %2C and unescapeText restores it.
        String[] parts = trimmedInput.substring(1, trimmedInput.length() - 1).split(",");
        CustomUrlElement element = new CustomUrlElement();
        for (String part : parts) {
            String[] keyValue = part.split(":", 2);
            if (keyValue.length >= 2) {
                String key = keyValue[0];
                String value = keyValue[1];
                if ("url".equals(key)) {
                    element.url = decodeUrl(value);
                } else if ("text".equals(key)) {
                    element.text = unescapeText(value);
                } else if ("post".equals(key)) {
                    element.post = decodeUrl(value);
                }
            }
        }
        return element;
    }

    /**
     * URLDecoder turns %XX sequences into UTF-8 characters and '+' into a space. Malformed input
     * such as a lone '%' makes it throw, and the raw string is returned instead.
     */
    private static String decodeUrl(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /**
     * Reverses the percent codes used for the field separators. '%25' is replaced last, so '%257B'
     * becomes the literal '%7B' rather than '{'.
     */
    private static String unescapeText(String escapedText) {
        return escapedText.replaceAll("%7B", "{")
                .replaceAll("%7D", "}")
                .replaceAll("%3A", ":")
                .replaceAll("%2C", ",")
                .replaceAll("%25", "%");
    }

    /**
     * Returns the text between the first '[hlt]' and the first '[/hlt]'; for example,
     * '[hlt]abc[/hlt]' gives 'abc'. If either tag is missing, null is returned.
     */
    private static HighlightElement parseHighlightElement(String highlightStr) {
        HighlightElement highlightElement = null;
        int openIndex = highlightStr.indexOf("[hlt]");
        int closeIndex = highlightStr.indexOf("[/hlt]");
        int length = "[hlt]".length();
        if (!(openIndex == -1 || closeIndex == -1)) {
            highlightElement = new HighlightElement();
            highlightElement.text = highlightStr.substring(openIndex + length, closeIndex);
        }
        return highlightElement;
    }

    /**
     * Builds the element list behind parseRichText in three steps. It collects one element per
     * recognised match, drops elements that overlap the one before, and covers the remaining gaps
     * with ContentElement objects. The returned list is ordered by position and spans str from 0
     * to its length without holes.
     */
    private static ArrayList parseElements(StringBuilder str, boolean isTitle) {
        ArrayList elements = new ArrayList();
        // isTitle only selects the pattern here; for mentions, the '@' prefix is decided by the
        // match prefix instead.
        Matcher matcher = isTitle ? Patterns.TITLE_RICH_TEXT_PATTERN.matcher(str) : Patterns.RICH_TEXT_PATTERN.matcher(str);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String group = matcher.group();
            int smileyIndex;
            // The prefix decides the kind. A match that fits no branch, or whose field parser
            // returns null, adds nothing; its characters later fall into a gap and become plain
            // content.
            if (group.startsWith("<uin:") || Patterns.NICKNAME.matcher(group).matches()) {
                NickNameElement element = parseNickNameElement(group);
                if (element != null) {
                    element.sortKey = start;
                    element.spanStart = end;
                    element.spanEnd = group.length() - element.nickName.length();
                    elements.add(element);
                }
            } else if (group.startsWith("@{uin:")) {
                // '@{uin:' mentions get an '@' prefix on the nickname; plain '{uin:' mentions do
                // not.
                AtElement atElement = parseAtElement(group, true);
                if (atElement != null) {
                    atElement.sortKey = start;
                    atElement.spanStart = end;
                    atElement.spanEnd = group.length() - atElement.nickName.length();
                    elements.add(atElement);
                }
            } else if (group.startsWith("{uin:")) {
                AtElement atElement = parseAtElement(group, false);
                if (atElement != null) {
                    atElement.sortKey = start;
                    atElement.spanStart = end;
                    atElement.spanEnd = group.length() - atElement.nickName.length();
                    elements.add(atElement);
                }
            } else {
                ArrayList target;
                // Same handling as parseEm2SmileyElements, but results go straight into the shared
                // element list.
                if (group.startsWith("[em2]")) {
                    HashMap attributes = Patterns.parseAttributes(group);
                    smileyIndex = 0;
                    try {
                        smileyIndex = Integer.valueOf((String) attributes.get("index")).intValue();
                    } catch (Exception e) {
                    }
                    target = elements;
                    SmileyElement em2Element = new SmileyElement(3);
                    int contentStart = "[em2]".length() + group.indexOf("[em2]");
                    int contentEnd = group.indexOf("[/em2]");
                    if (!(contentStart == -1 || contentEnd == -1)) {
                        String emoId = (String) attributes.get("emoid");
                        String smileyUrl;
                        try {
                            smileyUrl = EmoWindow.getEmoUrl(emoId);
                        } catch (Exception e) {
                            smileyUrl = "http://cdn.example/em/" + emoId + ".gif";
                        }
                        em2Element.smileyName = smileyUrl;
                        try {
                            em2Element.width = Integer.valueOf((String) attributes.get("width")).intValue();
                            em2Element.height = Integer.valueOf((String) attributes.get("height")).intValue();
                        } catch (Exception e) {
                        }
                        em2Element.sortKey = start;
                        em2Element.spanStart = end;
                        em2Element.smileyCode = "[em]" + ((String) attributes.get("emoid")) + "[/em]";
                        em2Element.smileyIndex = smileyIndex;
                        target.add(em2Element);
                    }
                } else if (group.startsWith("[em]")) {
                    // Same system/custom split as parseSmileyElements; both kinds go into the
                    // shared list, and a custom match without '[/em]' is skipped by continue.
                    smileyIndex = EmoWindow.getSmileyIndex(group);
                    SmileyElement smileyElement;
                    if (smileyIndex < 0 || smileyIndex >= EmotcationConstants.SYSTEM_EMOTICON_COUNT) {
                        smileyElement = new SmileyElement(3);
                        target = elements;
                        int idStart = "[em]".length() + group.indexOf("[em]");
                        int idEnd = group.indexOf("[/em]");
                        if (idStart == -1 || idEnd == -1) {
                            continue;
                        }
                        String emoId = (String) group.subSequence(idStart, idEnd);
                        String smileyUrl;
                        try {
                            smileyUrl = EmoWindow.getEmoUrl(emoId);
                        } catch (Exception e) {
                            smileyUrl = "http://cdn.example/em/" + emoId + ".gif";
                        }
                        smileyElement.smileyName = smileyUrl;
                    } else {
                        smileyElement = new SmileyElement(2);
                        target = elements;
                    }
                    smileyElement.sortKey = start;
                    smileyElement.spanStart = end;
                    smileyElement.smileyCode = group;
                    smileyElement.smileyIndex = smileyIndex;
                    target.add(smileyElement);
                } else if (group.startsWith("{text:")) {
                    // Only matches ending in '}' are parsed, because parseColorElement reads the
                    // color up to the character before the end.
                    if (group.startsWith("{") && group.endsWith("}")) {
                        ColorElement colorElement = parseColorElement(group);
                        if (colorElement != null) {
                            colorElement.sortKey = start;
                            colorElement.spanStart = end;
                            colorElement.spanEnd = group.length() - colorElement.text.length();
                            elements.add(colorElement);
                        }
                    }
                } else if (group.startsWith("{url:")) {
                    // spanEnd uses urlElement.text, which is set only when the markup has a 'text'
                    // field.
                    CustomUrlElement urlElement = parseCustomUrlElement(group);
                    if (urlElement != null) {
                        urlElement.sortKey = start;
                        urlElement.spanStart = end;
                        urlElement.spanEnd = group.length() - urlElement.text.length();
                        elements.add(urlElement);
                    }
                } else if (group.startsWith("[hlt]")) {
                    HighlightElement highlightElement = parseHighlightElement(group);
                    if (highlightElement != null) {
                        highlightElement.sortKey = start;
                        highlightElement.spanStart = end;
                        highlightElement.spanEnd = group.length() - highlightElement.text.length();
                        elements.add(highlightElement);
                    }
                }
            }
        }
        // Drop elements that overlap the preceding one
        int i = 0;
        while (i < elements.size()) {
            // Matches come in ascending start order, so each element is compared only with the
            // next. While the next one starts before the current one ends, it is removed and the
            // new neighbour is checked. Example: a current element spanning 4..10 and a next one
            // starting at 8 drops the next; one starting at 10 is kept, because touching is not
            // overlap.
            while (i < elements.size() - 1 && ((RichTextElement) elements.get(i)).spanStart > ((RichTextElement) elements.get(i + 1)).sortKey) {
                elements.remove(i + 1);
            }
            i++;
        }
        // Fill the gaps between elements with plain content
        ArrayList result = new ArrayList();
        // With no recognised markup, the whole text becomes one content element.
        if (elements.size() == 0) {
            ContentElement content = new ContentElement();
            content.sortKey = 0;
            content.spanStart = str.length();
            content.content = str.toString();
            result.add(content);
        } else {
            int size = elements.size();
            int totalLength = str.length();
            for (i = 0; i < size; i++) {
                RichTextElement current = (RichTextElement) elements.get(i);
                // Example with length 20 and elements at 3..9 and 12..15: this step adds content
                // 0..3, the loop adds 9..12 between the two elements, and the last element adds
                // 15..20.
                if (i == 0 && current.sortKey != 0) {
                    ContentElement leading = new ContentElement();
                    leading.sortKey = 0;
                    leading.spanStart = current.sortKey;
                    leading.content = str.substring(leading.sortKey, leading.spanStart);
                    result.add(leading);
                }
                result.add(current);
                if (i < size - 1) {
                    RichTextElement next = (RichTextElement) elements.get(i + 1);
                    // Adjacent elements, where next starts exactly at the current element's end,
                    // get no empty content between them.
                    if (next.sortKey > current.spanStart) {
                        ContentElement between = new ContentElement();
                        between.sortKey = current.spanStart;
                        between.spanStart = next.sortKey;
                        between.content = str.substring(between.sortKey, between.spanStart);
                        result.add(between);
                    }
                } else if (current.spanStart < totalLength) {
                    ContentElement trailing = new ContentElement();
                    trailing.sortKey = current.spanStart;
                    trailing.spanStart = totalLength;
                    trailing.content = str.substring(trailing.sortKey, trailing.spanStart);
                    result.add(trailing);
                }
            }
        }
        return result;
    }
}
