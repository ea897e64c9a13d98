/*
 * Measures a text span for ExtendEditText as the plain distance between its two bounds, so each
 * character counts as one and bound order does not matter.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.ExtendEditText;

import mqq.app.MobileQQ;

public final class AbsoluteLengthConvertor
  implements ExtendEditText.LengthConvertor
{
  public AbsoluteLengthConvertor()
  {
    // Referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public int getLength(CharSequence paramCharSequence, int paramInt1, int paramInt2)
  {
    // The text is never read; bounds 7 and 3 give 4, and both methods return the same value.
    int i = paramInt2 - paramInt1;
    if (i < 0)
      i = -i;
    return i;
  }

  @Override
  public int getCharCount(CharSequence paramCharSequence, int paramInt1, int paramInt2)
  {
    int i = paramInt2 - paramInt1;
    if (i < 0)
      i = -i;
    return i;
  }
}
