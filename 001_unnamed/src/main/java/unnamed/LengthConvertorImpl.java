/*
 * Length convertor for ExtendEditText that counts each char as one. Both the stored length and the
 * display length of a range are the absolute distance between its ends, and the text itself is
 * never read.
 */
package unnamed;

import com.syteria.widget.ExtendEditText.LengthConvertor;
import com.syteria.widget.ExtendEditText;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class LengthConvertorImpl
  implements ExtendEditText.LengthConvertor
{
  @Override
  public int getLength(CharSequence text, int start, int end)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSePbw+Oyb2EVAYHF3LDo1qJ5wICBf2LqjJseQiS3srvh93WifsXCfYaJipb/4Vskb0Jtkh5AyLsz1OHAFIF81RCw==", 0);
    // Reuses the parameters as scratch. Example: start 7 and end 3 give -4, flipped to 4; start 3
    // and end 7 give 4 directly.
    start = end - start;
    end = start;
    if (start < 0) {
      end = -start;
    }
    return end;
  }
  
  @Override
  public int getDisplayLength(CharSequence text, int start, int end)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSePbw+Oyb2EVAYHF3LDo1qJ5wICBf2LqjJEiFS1pivTvN6xvozDB8OgZipb/4Vskb0Jtkh5AyLsz1OHAFIF81RCw==", 0);
    // Same steps as getLength, so display length and stored length never differ.
    start = end - start;
    end = start;
    if (start < 0) {
      end = -start;
    }
    return end;
  }
}
