/*
 * Caps an edit field of the question activity at 20 characters. beforeTextChanged predicts the
 * length after each change and, if it would exceed 20, records where the change starts and how
 * many characters it inserts. afterTextChanged refreshes the confirm state, shows a toast chosen
 * by the mode, and rebuilds the text. The rebuilt text keeps only as many inserted characters as
 * fit and preserves the text after the insertion. Because the replace brings the length back to
 * 20, the nested callbacks it triggers do not trim again.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syteria.common.activities.QZoneQuestionActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class TextLengthLimitWatcher2 implements TextWatcher {
    private int changeStart;
    final QZoneQuestionActivity activity;
    private boolean changed;
    /**
     * mode chooses the toast message: 0 selects one string, and any other value selects the other.
     */
    private int mode;
    private int newCount;
    private int oldCount;

    public TextLengthLimitWatcher2(QZoneQuestionActivity activity, int type) {
        this.activity = activity;
        CrowdLogCat.getInstance().logMessage("xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnusPbzNRix7Ow1+wzMPbAHe1jpDCKKM/Q+2zHwbcSvDtYBJsTjxnLMUdJT+gyIIxctFh2o00aQyRAU5iqik2RWfQ8Z4FuZcLN6l6GgNdoDbX3g==");
        this.mode = type;
        this.changed = false;
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int start, int count, int after) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnusPbzNRix7Ow1+wzMPbAHe1jpDCKKM/Q+2zHwbcSvDtYBJsTjxnLMUdJT+gyIIxctHjtP9+ZgIzBi6RXS7NGV8pu6lqDLS8UsZ0AJCRM0wpA3q536SWCiNwH4hwDiE3OpE=", 1);
        // For example, 18 characters with 5 inserted and none removed gives 18 - 0 + 5 = 23, which
        // is over the limit, so the change is recorded.
        if ((charsequence.length() - count) + after > 20) {
            this.changed = true;
            this.changeStart = start;
            this.newCount = after;
            this.oldCount = count;
        }
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int start, int before, int count) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnusPbzNRix7Ow1+wzMPbAHe1jpDCKKM/Q+2zHwbcSvDtYBJsTjxnLMUdJT+gyIIxctE2jOtcvHHsobI/qvLv/7GCG7UYWngkr+Nh4IYIZYhv4nq536SWCiNwnivA/P4xVL0=", 1);
    }

    @Override
    public void afterTextChanged(Editable text) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnusPbzNRix7Ow1+wzMPbAHe1jpDCKKM/Q+2zHwbcSvDtYBJsTjxnLMUdJT+gyIIxctGe2MGamorjD0MczjIDk0M5352D1gHHOFfcr+OGG2YP9Q==", 1);
        QZoneQuestionActivity.refreshConfirmState(this.activity);
        if (this.changed && text.length() > 20) {
            if (this.mode == 0) {
                QZoneQuestionActivity.showToastFrom(this.activity, String.format(this.activity.getString(2131561041), new Object[]{Integer.valueOf(20)}));
            } else {
                QZoneQuestionActivity.showToastFrom(this.activity, String.format(this.activity.getString(2131561042), new Object[]{Integer.valueOf(20)}));
            }
            // Cut the text back to 20 characters, keeping only the part of the insertion that fits
            char[] buffer = new char[20];
            // The characters before the change are copied into the buffer unchanged.
            text.getChars(0, this.changeStart, buffer, 0);
            try {
                if (this.changeStart + this.newCount != text.length()) {
                    // This is the number of inserted characters that still fit. Inserting 5 into
                    // 18 at position 10 gives a length of 23, so 5 - 3 = 2 are kept and copied to
                    // 10..12. The tail from 15 to 23 then fills 12..20.
                    int count = this.newCount - (text.length() - 20);
                    text.getChars(this.changeStart, this.changeStart + count, buffer, this.changeStart);
                    text.getChars(this.changeStart + this.newCount, text.length(), buffer, (this.changeStart + count) + 0);
                    text.replace(0, text.length(), String.valueOf(buffer));
                    return;
                }
                // When the insertion ends the text, the inserted characters are kept only up to
                // index 20. For example, appending 5 characters to 18 keeps 2 of them.
                text.getChars(this.changeStart, 20, buffer, this.changeStart);
                text.replace(0, text.length(), String.valueOf(buffer));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
