/*
 * Text watcher that removes a whole mention when the user deletes one or two characters from its
 * end. beforeTextChanged records on the activity where the mention starts, where the deletion
 * starts and the mention's text. onTextChanged checks that text, deletes what is left of the
 * mention, resets the state and updates the word count. afterTextChanged saves a draft after every
 * change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syteria.common.activities.QZoneForwardActionActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class MentionTextWatcher implements TextWatcher {
    final QZoneForwardActionActivity activity;

    public MentionTextWatcher(QZoneForwardActionActivity activity) {
        this.activity = activity;
        // Class reference used by the NotDoVerifyClasses hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        PreciseLogCat_raven.getInstance().log(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAEBY4joSk8Gqe81F6p7xd2ptCrydcjJ0aYaBpT3cHTYXjdK7XNT8m7GARbxKzQP3bS4YN+pCCOMNpg7XlploH70sj+q8u//sYIbtRhaeCSv42HghghliG/iernfpJYKI3CeK8D8/jFUvQ==");
        // The watcher detaches itself while it edits, so its own delete does not re-enter these
        // callbacks. Both exit paths attach it again.
        activity.inputView.removeTextChangedListener(this);
        if (s == null) {
            activity.inputView.addTextChangedListener(this);
            QZoneForwardActionActivity.accessResetMentionState(activity);
            return;
        }
        if (QZoneForwardActionActivity.accessMatchMentionText(activity, QZoneForwardActionActivity.getMentionedLastText(activity), false)) {
            // Example: "hi @bob" becomes "hi @bo" after one deletion. With the start at 3 and the
            // end at 6, delete(3, 6) removes "@bo" and leaves "hi ".
            activity.inputView.getEditableText().delete(QZoneForwardActionActivity.getLastMentionStart(activity), QZoneForwardActionActivity.getLastMentionEnd(activity));
        }
        // The state is cleared whether or not a mention matched, so each deletion is judged on its
        // own.
        QZoneForwardActionActivity.accessResetMentionState(activity);
        activity.updateWordCount();
        activity.inputView.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        PreciseLogCat_raven.getInstance().log(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAEBY4joSk8Gqe81F6p7xd2ptCrydcjJ0aYaBpT3cHTYXjdK7XNT8m7GARbxKzQP3bS4YN+pCCOMNsiZlzIALl4VLpFdLs0ZXym7qWoMtLxSxnQAkJEzTCkDernfpJYKI3AfiHAOITc6kQ==");
        // Only deletions of one or two characters with nothing inserted are checked. Typing and
        // replacing text skip this step.
        if ((count == 1 || count == 2) && after == 0) {
            try {
                // Example: deleting the final "b" of "hi @bob" gives start 6 and count 1, so
                // position 7 is passed in. If that resolves to 3, the recorded text is
                // substring(3, 7), which is "@bob".
                QZoneForwardActionActivity.setLastMentionStart(activity, QZoneForwardActionActivity.accessResolveMentionPosition(activity, s, start + count));
                // A result of -1 means no mention was found, so the state is cleared and the edit
                // goes through as typed.
                if (QZoneForwardActionActivity.getLastMentionStart(activity) == -1) {
                    QZoneForwardActionActivity.accessResetMentionState(activity);
                    return;
                }
                QZoneForwardActionActivity.setLastMentionEnd(activity, start);
                QZoneForwardActionActivity.setMentionedLastText(activity,
                        s.toString().substring(QZoneForwardActionActivity.getLastMentionStart(activity), QZoneForwardActionActivity.getLastMentionEnd(activity) + count));
            } catch (Exception e) {
                // Any failure, for example substring bounds out of range, clears the state instead
                // of passing the exception on.
                QZoneForwardActionActivity.accessResetMentionState(activity);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        PreciseLogCat_raven.getInstance().log(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAEBY4joSk8Gqe81F6p7xd2ptCrydcjJ0aYaBpT3cHTYXjdK7XNT8m7GARbxKzQP3bS4YN+pCCOMNip3Kf2AcYE4QxzOMgOTQznfnYPWAcc4V9yv44YbZg/1");
        QZoneForwardActionActivity.accessSaveDraft(activity, 2);
    }
}
