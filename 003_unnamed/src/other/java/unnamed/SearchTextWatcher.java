/*
 * Enables or disables the activity's submit button from the text field. onTextChanged records the
 * latest text, start and inserted count, and afterTextChanged then reads them.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.mobileqq.dating.DatingOthersActivity;

public class SearchTextWatcher implements TextWatcher
{
    final DatingOthersActivity activity;
    private CharSequence text;
    private int start;
    private int count;
    
    public SearchTextWatcher(final DatingOthersActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void afterTextChanged(final Editable editable) {
        // Empty text disables submit. Non-empty text enables it only when the change began at
        // position 0 and inserted characters, and any other edit leaves the button as it was.
        // Example: typing a first letter gives start 0 and count 1, which enables submit.
        if (this.text.length() > 0) {
            if (this.start == 0 && this.count > 0) {
                this.activity.setSubmitEnabled(true);
            }
        }
        else {
            this.activity.setSubmitEnabled(false);
        }
    }
    
    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    @Override
    public void onTextChanged(final CharSequence text, final int start, final int n, final int count) {
        this.text = text;
        this.start = start;
        this.count = count;
    }
}
