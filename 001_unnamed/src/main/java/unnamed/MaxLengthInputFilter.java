/*
 * Input filter for the gift editor that caps the text at 60 characters and shows a toast when an
 * insertion is dropped entirely. The length passed to the constructor goes to LengthFilter, but
 * the overridden filter uses its own limit of 60 and never calls super.filter.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import com.syteria.gift.ui.activity.QzoneGiftSendEditActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class MaxLengthInputFilter  extends InputFilter.LengthFilter
{
    
        final QzoneGiftSendEditActivity activity;

        public MaxLengthInputFilter(QzoneGiftSendEditActivity activity, int arg2)
        {
        	super(arg2);
        	this.activity = activity;
        }
        
        @Override
        public CharSequence filter(CharSequence paramCharSequence, int start, int end, Spanned paramSpanned, int dstart, int dend)
        {
			CrowdLogCat.getInstance().log(this, "xuHq0qG73HX0jv6bxhT8rcCO7Uzu7JJRnU5YBQ4kodYbcnfJutI1XTP8YlYfezABPYufxfssOegNU+OM1gQh4Asti2sZ4ZlZ21u2SL8jPem4IhqOURDjmGAsn4PsiKhKLhaM00DurD8N3TxsbjS6akj0P7nVj4Xg", 1);
            // room left for the blessing text, which is capped at 60 characters
            int l = 60 - (paramSpanned.length() - (dend - dstart));
            CharSequence localCharSequence;
            // With no room left, the whole insertion is dropped by returning an empty string, and
            // the user is told why.
            if (l <= 0) {
            	activity.showToast("祝福语不能超过60字");
            	localCharSequence = "";
            } else {
                // Example: 55 characters in the field with nothing replaced gives l = 5, so
                // pasting 8 characters keeps only the first 5.
                if (l < end - start) {
                	localCharSequence = paramCharSequence.subSequence(start, start + l);
                } else {
                	// Returning null tells Android to accept the source unchanged.
                	localCharSequence = null;
                }
            }
            return localCharSequence;
        }
    
}
