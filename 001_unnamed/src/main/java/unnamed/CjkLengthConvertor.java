/*
 * Measures text in units for a length limit: each char in the CJK ideograph, CJK symbol and
 * punctuation, general punctuation or half/full-width form blocks weighs two, and every other char
 * weighs one. getLength turns a char range into units, while getMaxCharCount goes the other way
 * and finds how many chars from a start fit a unit budget. Both accept their bounds in either
 * order and test each char with isWideChar.
 */
package unnamed;

import com.syteria.widget.ExtendEditText;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Length convertor that counts CJK characters and full-width punctuation as two units.
 */
public final class CjkLengthConvertor implements ExtendEditText.LengthConvertor
{
    /**
     * Units are the span width plus one per wide char, so "a中b" over 0..3 gives 3 + 1 = 4; wide
     * chars are only looked for up to the end of the text.
     */
    @Override
    public int getLength(CharSequence text, int start, int end)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSePbw+Oyb2EVDqq+qVEeiH51kRn6ou8hF6ANY4R58kD1Pebh0QHnm9ybgiGo5REOOYYCyfg+yIqEpI9D+51Y+F4A==", 0);
        int i = start;
        int j = end;
        if (start > end)
        {
            i = end;
            j = start;
        }
        int k = 0;
        for (start = i; start < j && start < text.length(); start++)
            if (isWideChar(text.charAt(start)))
                k++;
        return k + (j - i);
    }

    /**
     * Delegates, so a char count for a unit range is the prefix length getMaxCharCount finds.
     */
    @Override
    public int getCharCount(CharSequence text, int start, int end)
    {
        return getMaxCharCount(text, start, end);
    }

    /**
     * Returns how many chars from the lower bound stay within the budget set by the upper bound,
     * stopping before the first char that would overshoot; "a中" with bounds 0..2 returns 1, and
     * the text ending first returns 0.
     */
    public int getMaxCharCount(CharSequence text, int start, int end)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSePbw+Oyb2EVDqq+qVEeiH51kRn6ou8hF6ANY4R58kD1OuwyjaRIOTL7giGo5REOOYYCyfg+yIqEpI9D+51Y+F4A==", 0);
        int i = start;
        int j = end;
        if (start > end)
        {
            i = end;
            j = start;
        }
        // end now counts the wide characters seen so far
        end = 0;
        start = i;
        while (start < text.length())
        {
            if (isWideChar(text.charAt(start)))
                end++;
            // start + end is one less than the units used through this char, so the test is true
            // once this char would exceed j; "中中中" with budget 3 stops at index 1 and returns 1.
            if (start + end >= j)
                return start - i;
            start++;
        }
        return 0;
    }

    private boolean isWideChar(char c)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSePbw+Oyb2EVDqq+qVEeiH51kRn6ou8hF6ANY4R58kD1NSj2XsJExXzpLt/JyIteg8LsIarWCOlUc=", 0);
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) || (block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) || (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) || (block == Character.UnicodeBlock.GENERAL_PUNCTUATION) || (block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION) || (block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS);
    }
}
