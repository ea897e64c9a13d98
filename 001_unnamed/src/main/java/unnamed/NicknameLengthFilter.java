package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import com.syteria.gift.ui.activity.QzoneGiftSendEditActivity;
import com.syteria.util.ToastUtil;

/**
 * Keeps the gift message within its length limit: typed or pasted text beyond the limit is cut
 * off, and the user is told the limit once the field is full.
 */
public class NicknameLengthFilter implements InputFilter {
    final QzoneGiftSendEditActivity activity;
    final int maxLength;

    public NicknameLengthFilter(QzoneGiftSendEditActivity activity, int maxLength) {
        this.activity = activity;
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int keep = this.maxLength - (dest.length() - (dend - dstart));
        if (keep >= end - start) {
            return null;
        }
        ToastUtil.show("最多输入" + this.maxLength + "个字");
        if (keep <= 0) {
            return "";
        }
        int cut = start + keep;
        // A surrogate pair is never split: the cut moves before its high half.
        if (Character.isHighSurrogate(source.charAt(cut - 1))) {
            cut--;
            if (cut == start) {
                return "";
            }
        }
        return source.subSequence(start, cut);
    }
}
