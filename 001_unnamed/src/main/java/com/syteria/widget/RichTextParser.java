package com.syteria.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.syteria.common.business.model.User;
import com.syteria.feed.ui.comment.CustomUrlSpan;
import com.syteria.feed.ui.comment.UserNameSapn;
import com.tencent.component.media.image.ImageLoader;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the markup of rich text: mentions "@{uin:123,nick:Name}" (also ",nickname:" and an
 * optional ",who:1"), links "{url:...,text:...,post:...}" and emoticons "[em]eNNN[/em]", and
 * turns them into cells' data or into spans of a text view.
 */
public class RichTextParser {

    /** A mention, e.g. "@{uin:10001,nick:Anna,who:1}". */
    public static final Pattern AT_USER_PATTERN = Pattern.compile("@?\\{uin:\\d+,nick:.*?\\}");

    /** A mention in the other form, e.g. "@{uin:10001,nickname:Anna}". */
    public static final Pattern SECOND_AT_USER_PATTERN = Pattern.compile("@?\\{uin:\\d+,nickname:.*?\\}");

    /** A link, e.g. "{url:http%3A%2F%2Fa.example%2F,text:open,post:}". */
    public static final Pattern URL_PATTERN = Pattern.compile("\\{url:.*?\\}");

    /** Same as AT_USER_PATTERN. */
    public static final Pattern PRIMARY_AT_PATTERN = AT_USER_PATTERN;

    /** Same as SECOND_AT_USER_PATTERN. */
    public static final Pattern SECONDARY_AT_PATTERN = SECOND_AT_USER_PATTERN;

    /** A picture in a line of text, e.g. "{img:http%3A%2F%2Fa.example%2Fi.png,w:24,h:24}". */
    public static final Pattern NET_IMAGE_PATTERN = Pattern.compile("\\{img:.*?\\}");

    private static final Pattern ANY_AT_PATTERN = Pattern.compile("@?\\{uin:\\d+,nick(?:name)?:.*?\\}");

    private RichTextParser() {
    }

    /**
     * The uin and nickname of a mention; split is the separator before the name (",nick:" or
     * ",nickname:"). A trailing ",who:N" is not part of the name.
     */
    public static User getUinAndNickName(String text, String split) {
        User user = new User();
        if (TextUtils.isEmpty(text)) {
            user.nickname = "";
            return user;
        }
        int uinStart = text.indexOf("uin:");
        int nickStart = split == null ? -1 : text.indexOf(split);
        if (uinStart < 0 || nickStart < 0) {
            user.nickname = text;
            return user;
        }
        try {
            user.uin = Long.parseLong(text.substring(uinStart + 4, nickStart).trim());
        } catch (NumberFormatException e) {
            user.uin = 0;
        }
        int nameEnd = text.lastIndexOf(",who:");
        if (nameEnd < nickStart) {
            nameEnd = text.endsWith("}") ? text.length() - 1 : text.length();
        }
        user.nickname = text.substring(nickStart + split.length(), Math.max(nickStart + split.length(), nameEnd));
        return user;
    }

    private static User parseAt(String markup) {
        String split = markup.contains(",nickname:") ? ",nickname:" : ",nick:";
        return getUinAndNickName(markup, split);
    }

    /** The url, text and post of a link markup; missing parts stay null, text falls back to url. */
    public static CustomUrlElement getCustomUrlElement(String markup) {
        CustomUrlElement element = new CustomUrlElement();
        if (TextUtils.isEmpty(markup)) {
            element.text = "";
            return element;
        }
        String s = markup.trim();
        if (s.startsWith("{") && s.endsWith("}")) {
            s = s.substring(1, s.length() - 1);
        }
        for (String pair : s.split(",")) {
            String[] kv = pair.split(":", 2);
            if (kv.length < 2) {
                continue;
            }
            String key = kv[0].trim();
            String value = decode(kv[1]);
            if ("url".equals(key)) {
                element.url = value;
            } else if ("text".equals(key)) {
                element.text = value;
            } else if ("post".equals(key)) {
                element.post = value;
            }
        }
        if (element.text == null) {
            element.text = element.url == null ? "" : element.url;
        }
        return element;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * Takes one name out of a list such as "prefixA、B、C": the name and the "、" before or after
     * it are removed; the rest is returned unchanged.
     */
    public static String removeSegment(String text, String name) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(name)) {
            return text == null ? "" : text;
        }
        String sep = "、";
        int index = text.indexOf(name);
        while (index >= 0) {
            int end = index + name.length();
            boolean startOk = index == 0 || text.startsWith(sep, index - 1) || text.lastIndexOf(sep, index) < 0;
            boolean endOk = end == text.length() || text.startsWith(sep, end);
            if (startOk && endOk) {
                if (end < text.length()) {
                    return text.substring(0, index) + text.substring(end + sep.length());
                }
                if (index > 0 && text.startsWith(sep, index - 1)) {
                    return text.substring(0, index - 1);
                }
                return text.substring(0, index);
            }
            index = text.indexOf(name, index + 1);
        }
        return text;
    }

    /** Same as removeSegment, for the names of people marked on a photo. */
    public static String removeMarkName(String text, String name) {
        return removeSegment(text, name);
    }

    // ---- spans ----

    /**
     * Replaces the markup in the builder by what it stands for: mentions by "@name" coloured (when
     * color is not Integer.MIN_VALUE) and clickable, links by their text, built-in emoticons by
     * their picture. Returns the users mentioned.
     */
    public static ArrayList parseRichText(SpannableStringBuilder builder, int color,
                                          UserNameSapn.OnUserNameClickListener listener) {
        return apply(builder, color, Integer.MIN_VALUE, listener, null, true, 0);
    }

    /** The users mentioned in the text; the builder is given the spans as parseRichText does. */
    public static ArrayList parseUsers(Context context, SpannableStringBuilder builder, int color,
                                       UserNameSapn.OnUserNameClickListener listener) {
        return apply(builder, color, Integer.MIN_VALUE, listener, null, false, 0);
    }

    /**
     * Shows rich text in a text view. lineHeight sizes the emoticons (Integer.MIN_VALUE: the
     * view's line height), urlColor colours the links (Integer.MIN_VALUE: default link colour).
     */
    public static void setRichText(TextView view, Context context, CharSequence content, int lineHeight,
                                   int drawablePadding, int urlColor,
                                   UserNameSapn.OnUserNameClickListener userNameListener,
                                   CustomUrlSpan.OnCustomUrlClickListener urlListener,
                                   ImageLoader.ImageLoadListener imageListener,
                                   Drawable.Callback drawableCallback, boolean parseUrl) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            view.setText(content);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        int size = lineHeight != Integer.MIN_VALUE && lineHeight > 0 ? lineHeight : view.getLineHeight();
        apply(builder, Integer.MIN_VALUE, urlColor, userNameListener, parseUrl ? urlListener : null, true, size);
        if (!parseUrl) {
            replaceLinks(builder, null, urlColor, false);
        }
        view.setText(builder);
    }

    /** Same as setRichText, for the rich text view. */
    public static void parse(AsyncRichTextView view, Context context, CharSequence content, int lineHeight,
                             int drawablePadding, int urlColor,
                             UserNameSapn.OnUserNameClickListener userNameListener,
                             CustomUrlSpan.OnCustomUrlClickListener urlListener,
                             ImageLoader.ImageLoadListener imageListener,
                             Drawable.Callback drawableCallback, boolean parseUrl) {
        setRichText(view, context, content, lineHeight, drawablePadding, urlColor, userNameListener,
                urlListener, imageListener, drawableCallback, parseUrl);
    }

    private static ArrayList apply(SpannableStringBuilder builder, int nameColor, int urlColor,
                                   UserNameSapn.OnUserNameClickListener nameListener,
                                   CustomUrlSpan.OnCustomUrlClickListener urlListener,
                                   boolean emoticons, int emoSize) {
        ArrayList users = new ArrayList();
        if (builder == null || builder.length() == 0) {
            return users;
        }
        Matcher matcher = ANY_AT_PATTERN.matcher(builder.toString());
        int offset = 0;
        while (matcher.find()) {
            User user = parseAt(matcher.group());
            users.add(user);
            String shown = "@" + user.nickname;
            int start = matcher.start() - offset;
            int end = matcher.end() - offset;
            builder.replace(start, end, shown);
            int shownEnd = start + shown.length();
            if (nameListener != null) {
                builder.setSpan(new UserNameSapn(String.valueOf(user.uin), nameColor, nameListener), start, shownEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (nameColor != Integer.MIN_VALUE) {
                builder.setSpan(new ForegroundColorSpan(nameColor), start, shownEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            offset += (end - start) - shown.length();
        }
        replaceLinks(builder, urlListener, urlColor, urlListener != null);
        if (emoticons) {
            replaceEmoticons(builder, emoSize);
        }
        return users;
    }

    private static void replaceLinks(SpannableStringBuilder builder, CustomUrlSpan.OnCustomUrlClickListener listener,
                                     int color, boolean clickable) {
        Matcher matcher = URL_PATTERN.matcher(builder.toString());
        int offset = 0;
        while (matcher.find()) {
            CustomUrlElement element = getCustomUrlElement(matcher.group());
            int start = matcher.start() - offset;
            int end = matcher.end() - offset;
            builder.replace(start, end, element.text);
            int shownEnd = start + element.text.length();
            if (clickable && shownEnd > start) {
                CustomUrlSpan span = new CustomUrlSpan(element.url, element.text, listener);
                if (color != Integer.MIN_VALUE) {
                    span.setColor(color);
                }
                builder.setSpan(span, start, shownEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            offset += (end - start) - element.text.length();
        }
    }

    private static void replaceEmoticons(SpannableStringBuilder builder, int size) {
        Matcher matcher = EmoWindow.EMO_PATTERN.matcher(builder.toString());
        while (matcher.find()) {
            int index = EmoWindow.getSmileyIndex(matcher.group());
            if (index < 0) {
                continue;
            }
            Drawable drawable = EmoWindow.getEmoDrawable(index);
            if (drawable == null) {
                continue;
            }
            int side = size > 0 ? size : drawable.getIntrinsicWidth();
            drawable.setBounds(0, 0, side, side);
            builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
