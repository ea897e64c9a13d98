package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syteria.homepage.ui.activity.ApplyAccessActivity;

/**
 * Keeps the access request screen's message up to date as the user types it, so the text that is
 * submitted is the one in the box.
 */
public class ApplyAccessTextWatcher implements TextWatcher {
    final ApplyAccessActivity activity;

    public ApplyAccessTextWatcher(ApplyAccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only the final text matters.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the final text matters.
    }

    @Override
    public void afterTextChanged(Editable s) {
        ApplyAccessActivity.setApplyContent(activity, s == null ? "" : s.toString());
    }
}
