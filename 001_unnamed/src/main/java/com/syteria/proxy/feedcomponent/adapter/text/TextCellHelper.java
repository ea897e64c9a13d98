/*
 * Turns a CharSequence into a list of text cells for display, and supplies word-boundary helpers
 * that find where a line of that text may be broken. buildCells passes the string to
 * OptimizedRichTextParserEx, then maps each parsed element by its type code to a cell: plain text,
 * user name, colored or highlighted text, link, built-in smiley or network emoticon. Its settings
 * come from a ParseOption, taken from obtainOption and handed back with recycleOption; the pool
 * behind them is one static list shared by all threads and guarded by locking on the list itself.
 * Network emoticons whose picture is not ready get a placeholder and can be collected, so the
 * caller can redraw them once opt.imageListener is called.
 */
package com.syteria.proxy.feedcomponent.adapter.text;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.ViewUtils;
import com.syteria.utils.richtext.OptimizedRichTextParserEx;
import com.syteria.utils.richtext.element.AtElement;
import com.syteria.utils.richtext.element.ColorElement;
import com.syteria.utils.richtext.element.CustomUrlElement;
import com.syteria.utils.richtext.element.HighlightElement;
import com.syteria.utils.richtext.element.NickNameElement;
import com.syteria.widget.RichTextElement;
import com.syteria.utils.richtext.element.SmileyElement;
import com.syteria.widget.EmoWindow;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.ImageLoader.Options;
import com.tencent.mobileqq.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import mqq.app.MobileQQ;

/**
 * 用于处理 TextCell 列表，根据 CharSequence 生成对应的 TextCell 列表
 */
public class TextCellHelper
{

    /** 对象池大小 */
    private static final int maxPoolSize = 10;

    /** 默认的字体、图片的大小 */
    public static final int defaultSize = (int) (20 * ViewUtils.getDensity());

    /** ParseOption 对象池 */
    private static final LinkedList optionPool = new LinkedList();
    /**
     * Fills the pool to maxPoolSize when the class loads; with an empty list the loop runs 10 - 0
     * = 10 times, so the first ten obtainOption calls need not allocate.
     */
    static
    {
        for (int i = maxPoolSize - optionPool.size(); i > 0; i--)
        {
            optionPool.add(new TextCellHelper.ParseOption());
        }
    }

    /**
     * When NotDoVerifyClasses.sForceLoadMobileQQ is set, the constructor prints MobileQQ.class; it
     * does nothing else, and every other method here is static.
     */
    public TextCellHelper()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            System.out.print(MobileQQ.class);
        }
    }

    /** Width in pixels of the text drawn at the given text size (0 for no text). */
    public static int getTextWidth(String text, int textSize) {
        // Null and empty strings return 0 before any Paint is made.
        if (text == null || text.length() == 0) {
            return 0;
        }
        // A fresh Paint on each call keeps the method free of shared state; only the text size is
        // set, so the width is measured with the Paint's default typeface.
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setTextSize(textSize);
        // The width is rounded up so it covers the whole run of glyphs, e.g. a measured 37.2 px
        // becomes 38.
        return (int) Math.ceil(paint.measureText(text));
    }

    public static TextCellHelper.ParseOption obtainOption()
    {
        TextCellHelper.ParseOption opt;
        // poll returns null on an empty pool rather than throwing, and the lock keeps two threads
        // from taking the same object.
        synchronized (optionPool)
        {
            opt = (TextCellHelper.ParseOption) optionPool.poll();
        }
        // When the pool is empty, a new option is made; it only joins the pool if it is later
        // recycled while there is room.
        return opt != null ? opt : new TextCellHelper.ParseOption();
    }

    public static void recycleOption(TextCellHelper.ParseOption opt)
    {
        if (opt != null)
        {
            synchronized (optionPool)
            {
                // Options that arrive when the pool already holds maxPoolSize are not kept, so the
                // pool never grows past ten however many extra options were created.
                if (optionPool.size() < maxPoolSize)
                {
                    // The option is reset before pooling, so the next obtainOption caller starts
                    // from default parsing settings rather than the last caller's values.
                    opt.reset();
                    optionPool.add(opt);
                }
            }
        }
    }

    /**
     * 返回匹配的所有 Cell 的列表。
     * 
     * @param context 上下文
     * @param str 要解析的文本
     * @param defaultTextCellType 普通文字 Cell 的类型
     * @param opt 解析选项
     * @param netCellContainer 网络表情尚未取到图片时，用于收集这些 Cell，可为 null
     * @return Cell 列表
     */
    public static ArrayList buildCells(Context context, CharSequence str, int defaultTextCellType,
            TextCellHelper.ParseOption opt, List netCellContainer)
    {
        // opt is read before str is checked for null, so opt must not be null even when the text
        // is null.
        final boolean isRichText = opt.parseRichText;
        final int textSize = opt.size;
        final int textColor = opt.textColor;
        final int highlightColor = opt.highlightColor;

        final ArrayList cellList = new ArrayList();

        // Null text yields an empty list, never null.
        if (str == null)
        {
            return cellList;
        }

        final ArrayList richTextParts = OptimizedRichTextParserEx.parse(str.toString(), isRichText);

        // 最终使用的字号大小，不小于默认的大小
        final int sizeForView = Math.max(textSize, defaultSize);

        // sizeForView, used for every smiley and network emoticon, is opt.size raised to
        // defaultSize if smaller: with defaultSize 40 at density 2, an option size of 30 gives 40,
        // while 50 stays 50.
        RichTextElement richTextPart;
        for (int i = 0; i < richTextParts.size(); i++)
        {
            richTextPart = (RichTextElement) richTextParts.get(i);
            // Null parts are skipped without adding a cell.
            if (richTextPart == null)
            {
                continue;
            }

            // A type code that matches no case, such as 7, adds no cell.
            switch (richTextPart.getType())
            {
                case 1:
                { // 昵称
                    // Each case checks the class before casting; a part that reports a type but is
                    // of another class is dropped.
                    if (richTextPart instanceof NickNameElement)
                    {
                        // Nicknames use cell type 3 and the option's normal textColor, not
                        // highlightColor.
                        UserNameCell cell = new UserNameCell(3,
                                ((NickNameElement) richTextPart).nickName);
                        if (cell != null)
                        {
                            cell.setTextColor(textColor);
                            cell.setUin(((NickNameElement) richTextPart).uin);
                            cellList.add(cell);
                        }
                    }
                    break;
                }
                case 2:
                { // Emo
                    if (richTextPart instanceof SmileyElement)
                    {
                        EmoCell cell = new EmoCell();
                        Drawable drawable = getEmoDrawable(((SmileyElement) richTextPart).smileyIndex, sizeForView,
                                context);
                        // A smiley whose index is outside EmoWindow.EMO_COUNT, or whose drawable
                        // failed to load, yields no cell at all rather than falling back to its
                        // text.
                        if (drawable != null)
                        {
                            cell.text = ((SmileyElement) richTextPart).smileyCode;
                            cell.emoDrawable = drawable;

                            cellList.add(cell);
                        }
                    }
                    break;
                }
                case 3:
                { // 网络表情
                    if (richTextPart instanceof SmileyElement)
                    {
                        SmileyElement smileyPart = (SmileyElement) richTextPart;

                        NetEmoCell cell = new NetEmoCell(smileyPart.smileyCode);

                        // For a code such as [em]e100[/em], begin is 4 and end is 8, so emoCode is
                        // e100; a cell is only built when the closing marker is found.
                        int begin = smileyPart.smileyCode.indexOf("[em]") + "[em]".length();
                        int end = smileyPart.smileyCode.indexOf("[/em]");
                        if ((begin != -1) && (end != -1))
                        {
                            String emoCode = (String) smileyPart.smileyCode.subSequence(begin, end);
                            String emoUrl = null;
                            try
                            {
                                // If the lookup throws, an address is built from the emoticon code
                                // instead, so the cell still gets a URL.
                                emoUrl = EmoWindow.getEmoUrl(emoCode);
                            } catch (Exception e)
                            {
                                emoUrl = "http://emoticons.example/em/" + emoCode + ".gif";
                            }
                            cell.emoUrl = emoUrl;

                            ImageLoader.Options options = ImageLoader.Options.obtain();
                            // The cell rides on the options, so the listener finds it when the
                            // picture arrives later.
                            options.extra = cell;
                            // When the loader hands back a drawable now, it is used directly; a
                            // null result takes the placeholder path below.
                            Drawable drawable = ImageLoader.getInstance().loadDrawableWithListenerAndOptions(
                                    emoUrl, opt.imageListener,
                                    options);
                            if (drawable != null)
                            {
                                // 获取网络动态图的大小,参考的是视图大小
                                int width = smileyPart.width == -1 ? sizeForView
                                        : sizeForView * smileyPart.width
                                                / smileyPart.height;
                                // Height is always sizeForView, and width keeps the part's aspect
                                // ratio unless width is -1, which gives a square: with sizeForView
                                // 60, width 40 and height 20, the cell is 120 by 60, using integer
                                // division.
                                cell.mHeight = sizeForView;
                                cell.mWidth = width;
                                cell.emoDrawable = drawable;
                            } else
                            {
                                // The placeholder resource is sized exactly as a loaded picture
                                // would be, so the cell's measurements do not depend on whether
                                // the load has finished.
                                drawable = context.getResources().getDrawable(2130841147);
                                // 获取网络动态图的大小
                                int width = smileyPart.width == -1 ? sizeForView
                                        : sizeForView * smileyPart.width
                                                / smileyPart.height;
                                cell.mHeight = sizeForView;
                                cell.mWidth = width;
                                cell.emoDrawable = drawable;
                                // netCellContainer is optional; without it the placeholder cell is
                                // still added, but the caller has no list of cells still waiting
                                // for their picture.
                                if (null != netCellContainer)
                                {
                                    netCellContainer.add(cell);
                                }
                            }
                            // 未取到图片时先显示默认图，并收集到 netCellContainer 中以便之后重绘
                            cellList.add(cell);
                        }

                    }
                    break;
                }

                case 4:
                { // 文字
                    // Plain text is cut from the caller's str, not from a parsed copy, running
                    // from the part's sortKey to its spanStart; the cell gets the caller's
                    // defaultTextCellType.
                    cellList.add(new TextCell(defaultTextCellType, str.subSequence(richTextPart.sortKey,
                            richTextPart.spanStart).toString()));
                    break;
                }
                case 5:
                { // At
                    if (richTextPart instanceof AtElement)
                    {
                        AtElement customAtPart = (AtElement) richTextPart;
                        // who equal to 2 turns the mention into ordinary text with no uin
                        // attached; every other value becomes a UserNameCell carrying the uin.
                        switch (customAtPart.who)
                        {
                            case 2:
                            {
                                cellList.add(new TextCell(defaultTextCellType, customAtPart.nickName));
                                break;
                            }
                            default:
                            {
                                // The try covers creating and filling the cell, so an exception
                                // there, including one from Long.valueOf, drops only this mention
                                // and the loop goes on with the next part.
                                try
                                {
                                    UserNameCell cell = new UserNameCell(3, customAtPart.nickName);
                                    if (cell != null)
                                    {
                                        cell.setTextColor(textColor);
                                        cell.setUin(Long.valueOf(customAtPart.uin));
                                        cellList.add(cell);
                                    }
                                } catch (Exception e)
                                {
                                    // uin 无法解析时忽略该项
                                }
                                break;
                            }
                        }
                    }
                    break;
                }
                case 6:
                { // Url
                    if (richTextPart instanceof CustomUrlElement)
                    {
                        CustomUrlElement urlPart = (CustomUrlElement) richTextPart;
                        // Link cells take their display text, url and post value straight from the
                        // element; no color from the options is applied.
                        cellList.add(new UrlCell(urlPart.text, urlPart.url, urlPart.post));
                    }
                    break;
                }
                case 8:
                { // 颜色
                    if (richTextPart instanceof ColorElement)
                    {
                        // Color parts and highlight parts both become cell type 9; they differ
                        // only in where the color comes from, the element itself here and
                        // opt.highlightColor below.
                        ColorTextCell cell = new ColorTextCell(9,
                                ((ColorElement) richTextPart).text);
                        if (cell != null)
                        {
                            cell.setTextColor(((ColorElement) richTextPart).color);
                            cellList.add(cell);
                        }
                    }
                    break;
                }
                case 9:
                {// 高亮
                    if (richTextPart instanceof HighlightElement)
                    {
                        ColorTextCell cell = new ColorTextCell(9,
                                ((HighlightElement) richTextPart).text);
                        if (cell != null)
                        {
                            cell.setTextColor(highlightColor);
                            cellList.add(cell);
                        }
                    }
                    break;
                }
            }
        }

        // Cells come out in parser order, at most one per part, so the list can be shorter than
        // richTextParts.
        return cellList;
    }

    /**
     * 根据表情编号，获取表情对应的 Drawable
     * 
     * @param emoIndex 表情编号
     * @param size 表情大小
     * @param context 上下文
     * @return Drawable 表情对应的 Drawable
     */
    public static Drawable getEmoDrawable(int emoIndex, int size, Context context)
    {
        Drawable d = null;
        try
        {
            // The range check against EMO_COUNT runs first, so a negative or too-large index
            // returns null without calling TextUtils.
            if ((emoIndex >= 0) && (emoIndex < EmoWindow.EMO_COUNT))
            {
                d = TextUtils.getEmoDrawable(emoIndex, false);
                if (d != null)
                {
                    // Bounds are set to a square of size by size, so the smiley is drawn at the
                    // text's scale; a null drawable is returned as is.
                    d.setBounds(0, 0, size, size);
                }
                return d;
            }
        } catch (Exception e)
        {
            // Exceptions and OutOfMemoryError while getting the drawable are both printed and
            // turned into a null return, which buildCells treats as no smiley.
            e.printStackTrace();
        } catch (OutOfMemoryError e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 安全的获取指定位置的字符，如果给定的位置不合法，则返回 '\0'
     * 
     * @param s 字符串
     * @param pos 位置
     * @return 给定位置的字符
     */
    public static char charAtOrZero(String s, int pos)
    {
        // Positions below 0, or at or past the end, give the NUL char, which isWordChar rejects,
        // so callers can look one step past either end without their own bounds checks.
        return (0 <= pos && pos < s.length()) ? s.charAt(pos) : '\000';
    }

    public static boolean isNotEmo(TextCell dataObj)
    {
        return !dataObj.isEmo();
    }

    /**
     * 检查给定的字符是否是单词中间允许的字符
     * 
     * @param c 字符
     * @return true：给定的字符是单词中间允许的字符，或者false
     */
    public static boolean isWordChar(char c)
    {
        // Only ASCII letters, digits and the listed punctuation count; space, newline and any
        // non-ASCII char, such as CJK text, act as boundaries, so a break may fall next to any of
        // them.
        return ('a' <= c && c <= 'z') || ('A' <= c && c <= 'Z') || ('0' <= c && c <= '9') || (c == '\'') || (c == ';')
                || (c == ',') || (c == '.') || (c == '?') || (c == '!') || (c == '"') || (c == '_') || (c == '-')
                || (c == ':');
    }

    /**
     * 计算给定位置所在的单词的起始位置
     * 
     * @param str 给定的字符串
     * @param offset 给定的位置
     * @return 输入给定位置所在的单词的起始位置，算法由输入位置向前查找，直到遇到不属于单词的字符，或者是空格、或者是字符串的开始
     */
    public static int findWordStart(String str, int offset)
    {
        // offset must be below str.length(), because charAt is called on it before any check;
        // running off the front of the string returns 0.
        int index = offset;

        for (;;)
        {
            if (index < 0)
            {
                index = 0;
                break;
            }

            char c = str.charAt(index);
            // On the first non-word char the walk stops, skips back over any spaces before it, and
            // adds 2. For "ab cd" with offset 4, d and c pass, the space at 2 stops it, the inner
            // loop stops at b on 1, and 1 + 2 gives 3, the start of cd.
            if ((c == ' ') || (!isWordChar(c)))
            { // 空格或不属于单词的特殊符
                for (index--; index >= 0; index--)
                {
                    if (str.charAt(index) != ' ')
                    {
                        break;
                    }
                }
                index += 2;
                break;
            }
            index--;

            continue;
        }
        return index;
    }

    /**
     * 计算给定位置附近的断开位置
     * 
     * @param str 给定的字符串
     * @param offset 给定的位置
     * @return 位于单词中间时返回该单词的起始位置；后面是空格或换行时返回下一个位置；否则返回原位置
     */
    public static int findNextBoundary(String str, int offset)
    {
        int index = offset;
        int cursorPos = index - 1;
        // pre is the char before offset and next is the char at offset; either becomes NUL when it
        // falls outside the string, which keeps the word test false at both ends.
        char pre = charAtOrZero(str, cursorPos);
        char next = charAtOrZero(str, cursorPos + 1);

        // When both sides are word chars, offset splits a word, so the break moves back to that
        // word's start: in "hello world", offset 3 sits between l and l and gives 0.
        if ((isWordChar(pre)) && (isWordChar(next)))
        { // 属于单词中间
            index = findWordStart(str, cursorPos); // 记录当前单词的起始点
        } else if ((charAtOrZero(str, cursorPos + 1) == ' ')
                || (charAtOrZero(str, cursorPos + 1) == '\n'))
        { // 属于单词末尾
            // When the char at offset is a space or newline, the break moves past it, so in "hello
            // world" offset 5 gives 6 and the space is not carried into the text that follows.
            index++; // 空格或换行，跳过
        }

        return index;
    }

    public static class ParseOption
    {

        /** 默认颜色选项。 */
        public int textColor;

        /** 默认高亮颜色选项。 */
        public int highlightColor;

        /** 是否进行富文本解析，如果不进行的话，则按照纯文本处理。 */
        public boolean parseRichText;

        /** 字号大小。 */
        public int size;

        /** 网络表情图片的加载监听器。 */
        public ImageLoader.ImageLoadListener imageListener;

        /** 附加的标识。 */
        public Object tag;

        ParseOption()
        {
            if (NotDoVerifyClasses.sForceLoadMobileQQ)
            {
                System.out.print(MobileQQ.class);
            }
            // A new option parses rich text at defaultSize with no listener or tag; textColor and
            // highlightColor keep Java's default of 0 until they are set.
            parseRichText = true;
            size = TextCellHelper.defaultSize;
            imageListener = null;
            tag = null;
        }

        final void reset()
        {
            // Unlike the constructor, reset gives textColor a fixed default, while highlightColor
            // keeps whatever the previous user set, so callers that use highlightColor should set
            // it after obtainOption.
            textColor = -14392957;
            parseRichText = true;
            size = TextCellHelper.defaultSize;
            imageListener = null;
            tag = null;
        }

    }
}
