/*
 * Splits a CharSequence into TextCell runs by testing each position against an ordered list of
 * matchers (at-user, two emoji patterns, a second at-user pattern, url) and gathering unmatched
 * characters into plain text cells. parseCells and parseCellsCached put a shared fixed cache in
 * front of the split, keyed by text, layout identity and width, while parseContent always splits
 * anew. toPlainText joins the cell texts back into a string, and ParseOption carries display
 * settings with their defaults.
 */
package com.syteria.widget.util;

import android.text.TextUtils;

import com.syteria.util.StringUtil;
import com.syteria.util.ViewUtils;
import com.syteria.widget.EmoWindow;
import com.syteria.widget.RichTextParser;
import com.syteria.widget.textwidget.TextCell;
import com.syteria.widget.textwidget.UiElementFixedCache;
import com.syteria.widget.textwidget.matcher.AtUserMatcher;
import com.syteria.widget.textwidget.matcher.EmoMatcher;
import com.syteria.widget.textwidget.matcher.TextMatcher;
import com.syteria.widget.textwidget.matcher.UrlMatcher;

import java.util.ArrayList;
import java.util.Iterator;
import com.syteria.component.cache.image.ImageLoader;
import com.syteria.component.cache.image.ImageLoader.ImageLoadListener;

public class TextCellHelper {
    // 20dp converted to pixels
    public static final int MIN_WIDTH = ViewUtils.dpToPx(20.0f);

    /**
     * Returns stored cells when z2 is true and a non-empty list sits under the key; otherwise it
     * splits the text and, with z2 true, stores the result. The key uses i as passed while the
     * split uses at least MIN_WIDTH, so a width of 5 is split at MIN_WIDTH but cached under 5.
     */
    public static ArrayList parseCellsCached(TextLayoutBase textLayoutBase, CharSequence charSequence, int i, boolean z, boolean z2) {
        if (TextUtils.isEmpty(charSequence)) {
            return new ArrayList();
        }
        // cache is keyed by the text's hash code, the layout and the width
        int hashCode = 31 * (31 * charSequence.hashCode() + System.identityHashCode(textLayoutBase)) + i;
        ArrayList arrayList = null;
        if (z2) {
            arrayList = UiElementFixedCache.getInstance().getList(hashCode);
            // An empty stored list counts as a miss, so text that gave no cells is split again on
            // each call.
            if (!(arrayList == null || arrayList.isEmpty())) {
                return arrayList;
            }
        }
        arrayList = splitIntoCells(textLayoutBase, charSequence, Math.max(i, MIN_WIDTH), z);
        if (z2) {
            UiElementFixedCache.getInstance().putList(hashCode, arrayList);
        }
        return arrayList;
    }

    public static ArrayList parseCells(TextLayoutBase textLayoutBase, CharSequence charSequence, int i, boolean z) {
        // Always goes through the cache.
        return parseCellsCached(textLayoutBase, charSequence, i, z, true);
    }

    /** Default size of an emoji cell in pixels (20dp), for icons drawn in line with the text. */
    public static final int DEFAULT_EMOJI_HEIGHT = ViewUtils.dpToPx(20.0f);

    /**
     * Splits the text of a feed text area into cells (plain text, @user, emoji, url); emoji cells
     * ask the given layout to measure again once their drawable is there. Not cached, as the area
     * keeps the list.
     */
    public static ArrayList parseContent(ReMeasureableLayout layout, CharSequence text, int textHeight, boolean wrap) {
        if (TextUtils.isEmpty(text)) {
            return new ArrayList();
        }
        return splitIntoCells(layout, text, Math.max(textHeight, MIN_WIDTH), wrap);
    }

    /** The layout is a TextLayoutBase or a ReMeasureableLayout; emoji cells are bound to it. */
    private static ArrayList splitIntoCells(Object textLayoutBase, CharSequence charSequence, int i, boolean z) {
        ArrayList arrayList = new ArrayList();
        // Order matters: at each position the first matcher that matches wins, so the at-user
        // patterns are tried before the emoji patterns and urls come last.
        ArrayList arrayList2 = new ArrayList(5);
        arrayList2.add(new AtUserMatcher(RichTextParser.AT_USER_PATTERN));
        // A null layout, as toPlainText passes, fails the instanceof test and reaches the
        // ReMeasureableLayout constructor as null.
        arrayList2.add(textLayoutBase instanceof TextLayoutBase
                ? new EmoMatcher((TextLayoutBase) textLayoutBase, StringUtil.EMO_CODE_PATTERN)
                : new EmoMatcher((ReMeasureableLayout) textLayoutBase, StringUtil.EMO_CODE_PATTERN));
        arrayList2.add(textLayoutBase instanceof TextLayoutBase
                ? new EmoMatcher((TextLayoutBase) textLayoutBase, EmoWindow.EMO_PATTERN)
                : new EmoMatcher((ReMeasureableLayout) textLayoutBase, EmoWindow.EMO_PATTERN));
        arrayList2.add(new AtUserMatcher(RichTextParser.SECOND_AT_USER_PATTERN));
        arrayList2.add(new UrlMatcher(RichTextParser.URL_PATTERN));
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            ((TextMatcher) it.next()).setInput(charSequence.toString());
        }
        int length = charSequence.length();
        StringBuilder stringBuilder = new StringBuilder(length);
        int i2 = 0;
        while (i2 < length) {
            Iterator it2 = arrayList2.iterator();
            boolean z2 = false;
            while (it2.hasNext()) {
                TextMatcher textMatcher = (TextMatcher) it2.next();
                if (textMatcher.matchAt(i2)) {
                    // flush pending plain text before the matched cell
                    if (stringBuilder.length() > 0) {
                        arrayList.add(new TextCell(0, stringBuilder.toString()));
                        stringBuilder.delete(0, stringBuilder.length());
                    }
                    arrayList.add(textMatcher.createCell(i, z));
                    // continue right after the matched span
                    i2 = textMatcher.getMatchEnd() - 1;
                    z2 = true;
                    break;
                }
            }
            // A character that no matcher claims joins the pending plain text.
            if (!z2) {
                stringBuilder.append(charSequence.charAt(i2));
            }
            i2++;
        }
        // Text after the last match would otherwise be lost.
        if (stringBuilder.length() > 0) {
            arrayList.add(new TextCell(0, stringBuilder.toString()));
        }
        return arrayList;
    }

    public static String toPlainText(String str) {
        if (!TextUtils.isEmpty(str)) {
            // Uses a null layout and no wrap, and goes through the shared cache with
            // identityHashCode(null), which is 0, in the key.
            ArrayList parseCells = parseCells(null, str, MIN_WIDTH, false);
            StringBuilder stringBuilder = new StringBuilder();
            Iterator it = parseCells.iterator();
            while (it.hasNext()) {
                String text = ((TextCell) it.next()).getText();
                // Cells whose text is null add nothing to the result.
                if (text != null) {
                    stringBuilder.append(text);
                }
            }
            str = stringBuilder.toString();
        }
        // Null or empty input comes back unchanged.
        return str;
    }

    /** Rich text as it reads: mentions as their names, links as their text. */
    public static String formatText(String str) {
        return toPlainText(str);
    }

    /**
     * Display settings for parsing; by default enabled is true, text, link and pressed colors
     * share one value, minWidth is MIN_WIDTH, and there is no listener or user data.
     */
    public static class ParseOption {
        public boolean enabled;
        public ImageLoader.ImageLoadListener imageListener;
        public int linkColor;
        public int minWidth;
        public int pressedColor;
        public int textColor;
        public Object userData;

        public ParseOption() {
            this.enabled = true;
            this.textColor = -14392957;
            this.linkColor = -14392957;
            this.pressedColor = -14392957;
            this.minWidth = TextCellHelper.MIN_WIDTH;
            this.imageListener = null;
            this.userData = null;
        }
    }
}
