/*
 * Caps the answer at 20 characters by keeping only the part of an oversized insertion that still
 * fits. beforeTextChanged records where the edit starts and how much it inserts. afterTextChanged
 * always refreshes the submit button first; if the text passed 20, it then shows a message and
 * rebuilds the text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syteria.album.ui.activity.QZonePersonalAlbumAnswerActivity;
import com.syteria.common.activities.base.BaseActivity;

public class PersonalAlbumAnswerTextWatcher implements TextWatcher {

    final QZonePersonalAlbumAnswerActivity activity;

    private boolean overLimit;

    private int start;

    private int afterCount;

    private int beforeCount;

    public PersonalAlbumAnswerTextWatcher(QZonePersonalAlbumAnswerActivity qZonePersonalAlbumAnswerActivity) {
        this.activity = qZonePersonalAlbumAnswerActivity;
        this.overLimit = false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (((charSequence.length() - i2) + i3) - 20 > 0) {
            this.overLimit = true;
            this.start = i;
            this.beforeCount = i2;
            this.afterCount = i3;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        QZonePersonalAlbumAnswerActivity.refreshSubmitButton(this.activity);
        // Keep only as much of the inserted text as fits into 20 characters
        if (this.overLimit && editable.length() > 20) {
            this.activity.showToast(String.format(this.activity.getString(2131365207), new Object[]{20}));
            char[] cArr = new char[20];
            editable.getChars(0, this.start, cArr, 0);
            try {
                if (this.start + this.afterCount != editable.length()) {
                    // This is the number of inserted characters that still fit. For example, 5
                    // inserted at offset 10 into 18 gives 23, so 5 - 3 = 2 are kept, and offsets
                    // 15-22 then fill the last 8 slots, making exactly 20.
                    int length = this.afterCount - (editable.length() - 20);
                    editable.getChars(this.start, this.start + length, cArr, this.start);
                    editable.getChars(this.start + this.afterCount, editable.length(), cArr, this.start + length);
                } else {
                    // An insertion at the end is simply cut at offset 20. The rebuilt 20
                    // characters no longer pass the length test when this watcher fires again.
                    editable.getChars(this.start, 20, cArr, this.start);
                }
                editable.replace(0, editable.length(), String.valueOf(cArr));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
