package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.syteria.qun.ui.activity.QZoneQunEditAlbumActivity;

/**
 * Watches one text field of the group-album edit screen (0 the name, 1 the description): the
 * field's clear button shows while the focused field holds text, and the submit button follows
 * whether the form can be sent.
 */
public class InputTextWatcher implements TextWatcher {

    final QZoneQunEditAlbumActivity activity;

    private final int field;

    public InputTextWatcher(QZoneQunEditAlbumActivity activity, int field) {
        this.activity = activity;
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        EditText edit = this.field == 0 ? QZoneQunEditAlbumActivity.accessNameEditText(this.activity)
                : QZoneQunEditAlbumActivity.accessDescEditText(this.activity);
        ImageView clear = this.field == 0 ? QZoneQunEditAlbumActivity.accessNameClearView(this.activity)
                : QZoneQunEditAlbumActivity.accessDescClearView(this.activity);
        if (clear != null) {
            boolean show = s != null && s.length() > 0 && edit != null && edit.hasFocus();
            clear.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
        QZoneQunEditAlbumActivity.accessUpdateSubmitEnabled(this.activity);
    }
}
