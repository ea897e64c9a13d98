/*
 * Splits a character sequence into a list of display cells: runs of plain text become TextCell
 * objects of type 0, and at-mentions, emoticons, URLs and network images each become a cell built
 * by the matcher that recognized them. The public parse methods put a cache lookup in front of
 * this split. They build an int key from the text, the layout and both widths, and return the list
 * stored in UiElementFixedCache on a non-empty hit. On a miss they work out the wrapping width,
 * split the text and store the new list. toPlainText reuses the same split without the cache and
 * joins the cells' texts.
 */
package com.syteria.proxy.feedcomponent.adapter.text;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.matcher.AtUserMatcher;
import com.syteria.proxy.feedcomponent.adapter.text.matcher.EmoMatcher;
import com.syteria.proxy.feedcomponent.adapter.text.matcher.NetImageMatcher;
import com.syteria.proxy.feedcomponent.adapter.text.matcher.TextMatcher;
import com.syteria.proxy.feedcomponent.adapter.text.matcher.UrlMatcher;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.syteria.util.StringUtil;
import com.syteria.utils.richtext.Patterns;
import com.syteria.widget.EmoWindow;
import com.syteria.widget.RichTextParser;
import com.tencent.mobileqq.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;

import mqq.app.MobileQQ;

public class TextCellParser {
    /**
     * Width of 17 dp in pixels, used by toPlainText as maxWidth.
     */
    public static final int DEFAULT_WIDTH = ViewUtils.dpToPx(17.0f);
    /**
     * Same value that the parse methods treat as "no fixed width given".
     */
    public static final int NO_VALUE = -1;

    public TextCellParser() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Uses the cache and no fixed width.
     */
    public static ArrayList parseCells(TextLayoutBase textLayout, CharSequence charSequence, int maxWidth, boolean cellFlag) {
        return parseCells(textLayout, charSequence, maxWidth, cellFlag, true, -1);
    }

    /**
     * Every matcher first scans the whole string once. The loop then asks each one in list order
     * whether a match starts at the current index. Because the order matters, the primary
     * at-pattern is tried before the emoji patterns and the secondary one after them.
     */
    private static ArrayList splitIntoCells(TextLayoutBase textLayout, CharSequence charSequence, int maxWidth, boolean cellFlag) {
        ArrayList cells = new ArrayList();
        ArrayList matchers = new ArrayList(5);
        matchers.add(new AtUserMatcher(RichTextParser.PRIMARY_AT_PATTERN));
        matchers.add(new EmoMatcher(textLayout, StringUtil.EMOJI_PATTERN));
        matchers.add(new EmoMatcher(textLayout, EmoWindow.EMO_CODE_PATTERN));
        matchers.add(new EmoMatcher(textLayout, Patterns.EMO_PATTERN));
        matchers.add(new AtUserMatcher(RichTextParser.SECONDARY_AT_PATTERN));
        matchers.add(new UrlMatcher(RichTextParser.URL_PATTERN));
        matchers.add(new NetImageMatcher(textLayout, RichTextParser.NET_IMAGE_PATTERN));
        Iterator iterator = matchers.iterator();
        while (iterator.hasNext()) {
            ((TextMatcher) iterator.next()).match(charSequence.toString());
        }
        int length = charSequence.length();
        StringBuilder builder = new StringBuilder(length);
        // Example: for "hi @x", with a mention found from index 3 to end 5, "hi " is flushed as a
        // type-0 cell, the mention cell follows, and index becomes 4, so the loop ends.
        for (int index = 0; index < length; index++) {
            Iterator matcherIterator = matchers.iterator();
            boolean matched = false;
            while (matcherIterator.hasNext()) {
                TextMatcher textMatcher = (TextMatcher) matcherIterator.next();
                if (textMatcher.isMatchAt(index)) {
                    // Pending plain text is flushed first so that cells keep the order they have
                    // in the text.
                    if (builder.length() > 0) {
                        cells.add(new TextCell(0, builder.toString()));
                        builder.delete(0, builder.length());
                    }
                    cells.add(textMatcher.createCell(maxWidth, cellFlag));
                    // the first matcher that hits wins; continue after its match
                    index = textMatcher.getEnd() - 1;
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                builder.append(charSequence.charAt(index));
            }
        }
        // Adds the trailing plain run, if any.
        if (builder.length() > 0) {
            cells.add(new TextCell(0, builder.toString()));
        }
        return cells;
    }

    /**
     * Same as the four-argument form, but the caller chooses whether the cache is used.
     */
    public static ArrayList parseCells(TextLayoutBase textLayout, CharSequence charSequence, int maxWidth, boolean cellFlag, boolean useCache) {
        return parseCells(textLayout, charSequence, maxWidth, cellFlag, useCache, -1);
    }

    /**
     * Differs from the six-argument parseCells only in also reporting whether the list came from
     * the cache. Empty or null text gives a fresh empty list and is neither looked up nor stored.
     */
    public static TextCellParser.TextCellParserResult parseWithResult(TextLayoutBase textLayout, CharSequence charSequence, int maxWidth, boolean cellFlag, boolean useCache, int fixedWidth) {
        ArrayList cachedCells;
        TextCellParser.TextCellParserResult result;
        if (TextUtils.isEmpty(charSequence)) {
            return new TextCellParser.TextCellParserResult(false, new ArrayList());
        }
        // The cache key is the text hash, the layout and the widths; texts with equal hashes share
        // an entry, and a cached list is reused even if cellFlag differs.
        int hashCode = 31 * (31 * (31 * charSequence.hashCode() + System.identityHashCode(textLayout)) + maxWidth) + fixedWidth;
        // An empty cached list counts as a miss and is parsed again.
        if (useCache && (cachedCells = UiElementFixedCache.getInstance().getCells(hashCode)) != null && !cachedCells.isEmpty()) {
            return new TextCellParser.TextCellParserResult(true, cachedCells);
        }
        // The key above was computed with fixedWidth still -1, so later calls with -1 find this
        // entry. For example, with maxWidth 300 and a 1.5 dp value of 3 px, the text is split at
        // 297.
        if (fixedWidth == -1) {
            fixedWidth = maxWidth - FeedUIHelper.dpToPx(1.5f);
        }
        ArrayList cells = splitIntoCells(textLayout, charSequence, fixedWidth, cellFlag);
        if (useCache) {
            // The list stored here is the same object that is returned, so changing it changes the
            // cached entry.
            UiElementFixedCache.getInstance().putCells(hashCode, cells);
        }
        result = new TextCellParser.TextCellParserResult(false, cells);
        return result;
    }

    public static ArrayList parseCells(TextLayoutBase textLayout, CharSequence charSequence, int maxWidth, boolean cellFlag, boolean useCache, int fixedWidth) {
        ArrayList arrayList;
        if (TextUtils.isEmpty(charSequence)) {
            return new ArrayList();
        }
        // Built the same way as in parseWithResult, so the two methods read and write the same
        // entries.
        int hashCode = 31 * (31 * (31 * charSequence.hashCode() + System.identityHashCode(textLayout)) + maxWidth) + fixedWidth;
        if (useCache && (arrayList = UiElementFixedCache.getInstance().getCells(hashCode)) != null && !arrayList.isEmpty()) {
            return arrayList;
        }
        if (fixedWidth == -1) {
            fixedWidth = maxWidth - FeedUIHelper.dpToPx(1.5f);
        }
        ArrayList cells = splitIntoCells(textLayout, charSequence, fixedWidth, cellFlag);
        if (useCache) {
            UiElementFixedCache.getInstance().putCells(hashCode, cells);
        }
        return cells;
    }

    public static String toPlainText(String str) {
        if (!TextUtils.isEmpty(str)) {
            // Passes a null layout and skips the cache, so plain-text conversion neither reads nor
            // fills it.
            Iterator iterator = parseCells(null, str, DEFAULT_WIDTH, false, false).iterator();
            StringBuilder builder = new StringBuilder();
            while (iterator.hasNext()) {
                TextCell textCell = (TextCell) iterator.next();
                String text = textCell.getText();
                // Cells whose getText is null add nothing to the result.
                if (text != null) {
                    builder.append(text);
                }
            }
            return builder.toString();
        }
        // Null or empty input is returned unchanged.
        return str;
    }

    /**
     * A parsed cell list, plus whether it was taken from the cache. A cached list is the same
     * object the cache holds.
     */
    public static class TextCellParserResult
    {
        public ArrayList<TextCell> cells;
        public boolean fromCache;

        public TextCellParserResult(boolean fromCache, ArrayList<TextCell> cells)
        {
            // References MobileQQ to keep this class from being pre-verified
            if (NotDoVerifyClasses.sForceLoadMobileQQ)
                System.out.print(MobileQQ.class);
            this.fromCache = fromCache;
            this.cells = cells;
        }
    }
}
