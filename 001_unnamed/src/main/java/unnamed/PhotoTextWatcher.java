/*
 * Removes the rest of an @-mention from the photo activity's text box when a one- or two-character
 * deletion cuts into it. beforeTextChanged finds the mention's start, end and keyword and stores
 * them in the activity's at-state. onTextChanged asks checkAtSymbol whether that keyword counts,
 * deletes the remainder if it does, clears the state and updates the word count hint. The line
 * count before each change is also saved on the edit text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syteria.common.activities.base.PhotoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PhotoTextWatcher implements TextWatcher {
    final PhotoActivity activity;

    public PhotoTextWatcher(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYOAWOI6EpPBqnvNReqe8XdqbQq8nXIydGmGgaU93B02F43Su1zU/JuxgEW8Ss0D920uGDfqQgjjDaYO15aZaB+9LI/qvLv/7GCG7UYWngkr+Nh4IYIZYhv4nq536SWCiNwnivA/P4xVL0=", 1);
        // The watcher detaches itself during its own edit so the delete below does not call it
        // again. Both return paths re-attach it.
        this.activity.contentEditText.removeTextChangedListener(this);
        if (s == null) {
            this.activity.contentEditText.addTextChangedListener(this);
            PhotoActivity.resetAtState(this.activity);
            return;
        }
        if (PhotoActivity.checkAtSymbol(this.activity, PhotoActivity.getAtKeyword(this.activity), true)) {
            // For example, deleting the last "b" of "a@bob" leaves "a@bo". If atIndexOf gave start
            // 1, the end is 4, and delete(1, 4) leaves "a".
            this.activity.contentEditText.getEditableText().delete(PhotoActivity.getAtStart(this.activity), PhotoActivity.getAtEnd(this.activity));
        }
        PhotoActivity.resetAtState(this.activity);
        this.activity.updateWordCountHint();
        this.activity.contentEditText.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYOAWOI6EpPBqnvNReqe8XdqbQq8nXIydGmGgaU93B02F43Su1zU/JuxgEW8Ss0D920uGDfqQgjjDbImZcyAC5eFS6RXS7NGV8pu6lqDLS8UsZ0AJCRM0wpA3q536SWCiNwH4hwDiE3OpE=", 1);
        try {
            // Only pure deletions of one or two characters are tracked; typing, pasting or
            // replacing text skips the mention lookup.
            if ((count == 1 || count == 2) && after == 0) {
                PhotoActivity.setAtStart(this.activity, PhotoActivity.atIndexOf(this.activity, s, start + count));
                if (PhotoActivity.getAtStart(this.activity) == -1) {
                    PhotoActivity.resetAtState(this.activity);
                } else {
                    PhotoActivity.setAtEnd(this.activity, start);
                    // The keyword runs from the @ to the end of the deleted span. Deleting "b" at
                    // index 4 of "a@bob" with start 1 gives substring(1, 5), which is "@bob".
                    PhotoActivity.setAtKeyword(this.activity, s.toString().substring(PhotoActivity.getAtStart(this.activity), ((PhotoActivity.getAtEnd(this.activity) + count) - 1) + 1));
                }
            }
            if (this.activity.contentEditText != null) {
                this.activity.contentEditText.setBeforeChangeLineCount(this.activity.contentEditText.getLineCount());
            }
        } catch (Exception e) {
            PhotoActivity.resetAtState(this.activity);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYOAWOI6EpPBqnvNReqe8XdqbQq8nXIydGmGgaU93B02F43Su1zU/JuxgEW8Ss0D920uGDfqQgjjDYqdyn9gHGBOEMczjIDk0M5352D1gHHOFfcr+OGG2YP9Q==", 1);
    }
}
