package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.syteria.permissionsetting.ui.activities.QZoneUGCEditTagActivity;

/**
 * The tag name field's focus: while it has focus the cursor shows, and so does the clear button
 * when there is text; without focus both are hidden.
 */
public class TagNameFocusChangeListener implements View.OnFocusChangeListener {
    final QZoneUGCEditTagActivity activity;

    public TagNameFocusChangeListener(QZoneUGCEditTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText editText = QZoneUGCEditTagActivity.accessTagNameEditText(activity);
        ImageView clearButton = QZoneUGCEditTagActivity.accessClearButton(activity);
        boolean hasText = editText != null && editText.length() > 0;
        if (editText != null) {
            editText.setCursorVisible(hasFocus);
        }
        if (clearButton != null) {
            clearButton.setVisibility(hasFocus && hasText ? View.VISIBLE : View.GONE);
        }
    }
}
