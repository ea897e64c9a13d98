/*
 * Holds a span with its range and attaches it to a SpannableStringBuilder when apply is called.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class SpanHolder {
    protected int start;
    protected int end;
    protected Object span;

    public SpanHolder(int start, int end, Object span) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.start = start;
        this.end = end;
        this.span = span;
    }

    public void apply(SpannableStringBuilder builder) {
        // A span starting at 0 is inclusive at both ends, so text inserted at the very start joins
        // it; for a span starting at 3, text inserted at 3 stays outside.
        int flag = start == 0 ? Spanned.SPAN_INCLUSIVE_INCLUSIVE : Spanned.SPAN_EXCLUSIVE_INCLUSIVE;
        builder.setSpan(span, start, end, flag);
    }
}
