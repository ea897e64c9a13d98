/*
 * Watches the forward input so that erasing part of a mention deletes the whole mention, keeps the
 * word count current, and saves a draft. beforeTextChanged records a mention's start and text when
 * one or two characters are deleted. onTextChanged removes that span. afterTextChanged saves a
 * draft with the value 2. The mention state lives on the activity and is reset after each change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syteria.common.activities.QZoneForwardActionActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class WordCountWatcher implements TextWatcher {
    final QZoneForwardActionActivity activity;

    public WordCountWatcher(QZoneForwardActionActivity a) {
        this.activity = a;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The watcher detaches itself while it edits the text, so the deletion below does not
        // re-enter these callbacks; both branches reattach it.
        activity.inputView.removeTextChangedListener(this);

        if (s == null) {
            activity.inputView.addTextChangedListener(this);
            QZoneForwardActionActivity.accessResetMentionState(this.activity);
        } else {
            String mentionText = QZoneForwardActionActivity.getMentionedLastText(this.activity);
            if (QZoneForwardActionActivity.accessMatchMentionText(activity, mentionText, false)) {
                Editable body = activity.inputView.getEditableText();
                // The range runs from the start to the end that beforeTextChanged stored.
                body.delete(QZoneForwardActionActivity.getLastMentionStart(this.activity),
                        QZoneForwardActionActivity.getLastMentionEnd(this.activity));
            }

            QZoneForwardActionActivity.accessResetMentionState(this.activity);
            activity.updateWordCount();
            activity.inputView.addTextChangedListener(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // only deletions of one or two characters are checked for a mention
        if ((count == 1 || count == 2) && after == 0) {
            try {
                // The search is given the position just after the deleted characters; -1 means no
                // mention was found.
                int atPosition = QZoneForwardActionActivity.accessResolveMentionPosition(this.activity, s, start + count);

                QZoneForwardActionActivity.setLastMentionStart(this.activity, atPosition);
                if (QZoneForwardActionActivity.getLastMentionStart(this.activity) == -1) {
                    QZoneForwardActionActivity.accessResetMentionState(this.activity);
                } else {
                    QZoneForwardActionActivity.setLastMentionEnd(this.activity, start);
                    int mentionStart = QZoneForwardActionActivity.getLastMentionStart(this.activity);
                    // The end is the deletion start plus count: a mention at 3 with two characters
                    // deleted at 8 gives substring(3, 10).
                    int mentionEnd = QZoneForwardActionActivity.getLastMentionEnd(this.activity)+count;
                    String mentionText = s.toString().substring(mentionStart, mentionEnd);

                    QZoneForwardActionActivity.setMentionedLastText(this.activity, mentionText);
                }
            } catch (Exception e) {
                // Any failure, such as an out-of-range substring, drops the mention state instead
                // of propagating.
                QZoneForwardActionActivity.accessResetMentionState(this.activity);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        QZoneForwardActionActivity.accessSaveDraft(activity, 2);
    }
}
