/*
 * Weighs text for ExtendEditText so that characters in the CJK ideograph, punctuation and
 * full-width blocks count as two units and all others count as one. getLength turns a character
 * range into units. getCharCount goes the other way and finds how many characters fit before a
 * unit limit. Both methods accept their bounds in either order.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.ExtendEditText;

import mqq.app.MobileQQ;

public final class CjkWeightedLengthConvertor
  implements ExtendEditText.LengthConvertor
{
  public CjkWeightedLengthConvertor()
  {
    // Referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  // Wide characters count twice
  @Override
  public int getLength(CharSequence paramCharSequence, int paramInt1, int paramInt2)
  {
    // The bounds are normalised so that i is the lower one and paramInt2 the upper one.
    int i;
    if (paramInt1 <= paramInt2)
      i = paramInt1;
    else
      i = paramInt2;
    if (paramInt1 > paramInt2)
      paramInt2 = paramInt1;
    int k = 0;
    // The loop stops at the end of the text, but the base still uses the full span: for "ab中" with
    // bounds 0 and 5, k is 1 and the result is 6.
    for (int m = i; (m < paramInt2) && (m < paramCharSequence.length()); m++)
    {
      if (isWideChar(paramCharSequence.charAt(m)))
        k++;
    }
    return k + (paramInt2 - i);
  }

  @Override
  public int getCharCount(CharSequence paramCharSequence, int paramInt1, int paramInt2)
  {
    int j = 0;
    int i;
    if (paramInt1 <= paramInt2)
      i = paramInt1;
    else
      i = paramInt2;
    if (paramInt1 > paramInt2)
      paramInt2 = paramInt1;
    int k = 0;
    // Walks up from the lower bound, adding one extra unit for each wide char, and stops at the
    // first m where m + k reaches the upper bound; j becomes m minus the lower bound. If the text
    // ends first, j stays 0. For "中中a" with bounds 0 and 3, m=0 gives 1 and m=1 gives 3, so the
    // result is 1.
    for (int m = i; m < paramCharSequence.length(); m++)
    {
      if (isWideChar(paramCharSequence.charAt(m)))
        k++;
      if (m + k >= paramInt2)
      {
        j = m - i;
        break;
      }
    }
    return j;
  }

  /**
   * Tests the block of a single UTF-16 char, so each surrogate half falls outside the listed
   * blocks and counts as one unit.
   */
  private boolean isWideChar(char paramChar)
  {
    Character.UnicodeBlock localUnicodeBlock = Character.UnicodeBlock.of(paramChar);
    return (localUnicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) || (localUnicodeBlock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) || (localUnicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) || (localUnicodeBlock == Character.UnicodeBlock.GENERAL_PUNCTUATION) || (localUnicodeBlock == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION) || (localUnicodeBlock == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS);
  }
}
