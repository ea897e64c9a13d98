/*
 * Caps an answer text field at 20 characters. When an edit would push the text past 20,
 * beforeTextChanged records where the edit starts and how many characters it inserts.
 * afterTextChanged then refreshes the activity's submit button and shows a toast. It also rebuilds
 * the text from the original prefix, as much inserted text as fits, and the original tail.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syteria.album.ui.activity.QZonePersonalAlbumAnswerActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class LengthLimitTextWatcher implements TextWatcher {
    /**
     * changeStart, changeAfter and changeCount hold the start, inserted length and replaced length
     * of the last over-limit edit, as passed to beforeTextChanged.
     */
    private int changeStart;
    private int changeAfter;
    private int changeCount;
    private boolean limitExceeded;
    final QZonePersonalAlbumAnswerActivity activity;

    public LengthLimitTextWatcher(QZonePersonalAlbumAnswerActivity topbarGoneByDefault) {
        activity = topbarGoneByDefault;
        CrowdLogCat.getInstance().logMessage("xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3L+G/A7oAf1t9n0MXlsdBAWp1OWAUOJKHWNgu8psPf0hTpX5tPVrBFwTEMv/4xbKQyOSTUZLqnOlTtcxjUeTIfnsxRscquykUN");
        limitExceeded = false;
    }

    @Override
    public void afterTextChanged(Editable editableObj) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3L+G/A7oAf1t9n0MXlsdBAWp1OWAUOJKHWNgu8psPf0hTpX5tPVrBFwZ7bZFXAfjkCr3LkGe5mIUBYi/LrVuwMF6plF/PqIIpz", 1);
        QZonePersonalAlbumAnswerActivity.refreshSubmitButton(activity);
        // Truncation needs both the flag and a current length above 20.
        if (limitExceeded && editableObj.length() > 20) {
            activity.showToast(String.format(activity.getString(2131561042), new Object[] {
                Integer.valueOf(20)
            }));
            char arrayOfChar[] = new char[20];
            editableObj.getChars(0, changeStart, arrayOfChar, 0);
            try {
                if (changeStart + changeAfter != editableObj.length()) {
                    // i is the number of inserted characters that fit. Example: pasting "XYZ" at
                    // position 5 into 19 characters gives a length of 22 and i = 3 - 2 = 1. The
                    // result is the first 5 characters, then X, then the 14 characters that
                    // followed the paste.
                    int i = changeAfter - (editableObj.length() - 20);
                    editableObj.getChars(changeStart, changeStart + i, arrayOfChar, changeStart);
                    editableObj.getChars(changeStart + changeAfter, editableObj.length(), arrayOfChar, i + changeStart);
                } else {
                    // The insertion reached the end of the text, so the inserted characters are
                    // cut off at position 20.
                    editableObj.getChars(changeStart, 20, arrayOfChar, changeStart);
                }
                // Because replace runs last, a failed copy leaves the text untouched. The
                // replacement re-enters this watcher, but at length 20 it does not truncate again.
                editableObj.replace(0, editableObj.length(), String.valueOf(arrayOfChar));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3L+G/A7oAf1t9n0MXlsdBAWp1OWAUOJKHWNgu8psPf0hTpX5tPVrBFwSz/WyIRxaFtqU8kZA3gzQCMeccaHLHZzZipb/4Vskb0Jtkh5AyLsz2uuXQTkwrwBy7CGq1gjpVH", 1);
        if (sequence.length() - count + after > 20) {
            limitExceeded = true;
            changeStart = start;
            changeAfter = after;
            changeCount = count;
        }
        return;
    }

    @Override
    public void onTextChanged(CharSequence charSequenceObj, int start, int before, int count) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3L+G/A7oAf1t9n0MXlsdBAWp1OWAUOJKHWNgu8psPf0hTpX5tPVrBFwct80BRg+uEDQxzOMgOTQznDgHRdh9yEN0zzQ/3REd/c09a4fgIQnEZOHAFIF81RCw==", 1);
        return;
    }
}
