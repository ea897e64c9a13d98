/*
 * Keeps an edited question field at 20 characters at most. Before a change that would exceed 20,
 * it records where the text goes and how long it is. After the change it refreshes the confirm
 * state, shows one of two toasts chosen by mode, and trims the surplus from the inserted text
 * only.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syteria.common.activities.QZoneQuestionActivity;

public class TextLengthWatcher implements TextWatcher {
    private int mode;
    private boolean changed;
    private int start;
    private int newLength;
    private int oldLength;
    final QZoneQuestionActivity activity;

    public TextLengthWatcher(QZoneQuestionActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        this.changed = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The expression gives the length after the edit: current length minus replaced plus
        // inserted.
        if (s.length() - count + after > 20) {
            changed = true;
            this.start = start;
            newLength = after;
            oldLength = count;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        QZoneQuestionActivity.refreshConfirmState(activity);
        if (changed && s.length() > 20) {
            if (mode == 0) {
                QZoneQuestionActivity.showToastFrom(activity, String.format(activity.getString(2131365206), new Object[]{Integer.valueOf(20)}));
            } else {
                QZoneQuestionActivity.showToastFrom(activity, String.format(activity.getString(2131365207), new Object[]{Integer.valueOf(20)}));
            }
            // Cut the inserted text so that the whole text fits into 20 characters
            char[] chars = new char[20];
            s.getChars(0, start, chars, 0);
            try {
                if (this.start + this.newLength != s.length()) {
                    // Example: 5 characters inserted at 10 into 18 gives 23, 3 too many. Chars
                    // 10–11 are kept and the tail 15–22 moves to 12–19.
                    int offset = this.start + (this.newLength - (s.length() - 20));
                    s.getChars(this.start, offset, chars, this.start);
                    s.getChars(this.start + this.newLength, s.length(), chars, this.start + (this.newLength - (s.length() - 20)));
                } else {
                    // Example: a paste at the end of 18 characters keeps 18–19.
                    s.getChars(this.start, 20, chars, this.start);
                }
                // This replace fires the watcher again, but length 20 fails both >20 checks, so no
                // further trim runs.
                s.replace(0, s.length(), String.valueOf(chars));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
