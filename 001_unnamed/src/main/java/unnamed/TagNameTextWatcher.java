package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.syteria.permissionsetting.ui.activities.QZoneUGCEditTagActivity;

/**
 * Watches the tag name: a name longer than 30 characters is cut back to 30, any edit marks the
 * tag changed, and the clear button shows only while there is text.
 */
public class TagNameTextWatcher implements TextWatcher {
    /** The longest tag name the screen accepts. */
    private static final int MAX_TAG_LENGTH = 30;

    final QZoneUGCEditTagActivity activity;

    public TagNameTextWatcher(QZoneUGCEditTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > MAX_TAG_LENGTH) {
            // Deleting re-enters this watcher, which then sees the shortened text.
            s.delete(MAX_TAG_LENGTH, s.length());
            return;
        }
        QZoneUGCEditTagActivity.accessMarkChanged(activity);
        ImageView clearButton = QZoneUGCEditTagActivity.accessClearButton(activity);
        if (clearButton != null) {
            clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
