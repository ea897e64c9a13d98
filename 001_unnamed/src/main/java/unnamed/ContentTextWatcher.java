package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syteria.publish.ui.activity.QZoneShuoshuoEditActivity;

/**
 * Follows the text of the mood editor: after each change the over-length counter and the send
 * button are brought up to date.
 */
public class ContentTextWatcher implements TextWatcher {
    final QZoneShuoshuoEditActivity activity;

    public ContentTextWatcher(QZoneShuoshuoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only the text after the change matters.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the text after the change matters.
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateWordCount();
    }
}
