/*
 * Input filter that caps an ExtendEditText's content at maxLength, measuring with the edit text's
 * LengthConvertor when one is set and in plain chars otherwise. It works out the room left after
 * the edit, accepts the insertion whole when it fits, drops it when there is no room, or trims it
 * to the longest prefix that fits. Each drop or trim also calls the edit text's max-length
 * listener.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import com.syteria.widget.ExtendEditText;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class LengthLimitFilter
    implements InputFilter
{
    final ExtendEditText editText;
    private int maxLength;

    public LengthLimitFilter(ExtendEditText editText, int maxLength)
    {
        this.editText = editText;
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSePbw+Oyb2EVCHrF4hXyVdVbNMxw76mo6259QhzTvIbbAY6pmWvGku9Bu1GFp4JK/jYeCGCGWIb+Lp///ym0XEMGSUEioUgZZRH4hwDiE3OpE=", 0);
        ExtendEditText.LengthConvertor convertor = ExtendEditText.getLengthConvertor(this.editText);
        // length of the text that stays outside the replaced range
        int i = convertor == null ? dest.length() - (dend - dstart)
                : convertor.getLength(dest, 0, dstart) + convertor.getLength(dest, dend, dest.length());
        int j = convertor == null ? end - start : convertor.getLength(source, start, end);
        // Example without a convertor: maxLength 10 with 8 chars kept and 5 inserted gives room 2,
        // so the first 2 inserted chars are returned.
        int k = this.maxLength - i;
        if (k <= 0)
        {
            notifyMaxLength();
            return "";
        }
        // Returning null tells Android to keep the source unchanged.
        if (k >= j)
            return null;
        notifyMaxLength();
        if (convertor != null)
        {
            // Turns the unit budget back into a char count, since wide chars take two units each.
            k = convertor.getMaxCharCount(source, start, start + k);
            if (k <= 0)
                return "";
        }
        j = k + start;
        // do not cut a surrogate pair in half
        if (Character.isHighSurrogate(source.charAt(j - 1)) && --j == start)
            return "";
        return source.subSequence(start, j);
    }

    private void notifyMaxLength()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSePbw+Oyb2EVCHrF4hXyVdVbNMxw76mo6259QhzTvIbbAjFcHlbwOz0df90AXcsm4kEjnQGetSUNk=", 0);
        if (ExtendEditText.getMaxLengthListener(this.editText) != null)
            ExtendEditText.getMaxLengthListener(this.editText).onMaxLengthReached(this.maxLength);
    }
}
