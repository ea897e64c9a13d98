/*
 * Reacts only once an edit is complete. The search box's text then either starts a place search or
 * returns the picker to its default refresh.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.syteria.lbsv2.ui.QZoneMoodSelectLocation;

/**
 * Typing in the place picker's search box searches for the text; clearing it shows the nearby
 * places again.
 */
public class PoiSearchTextWatcher implements TextWatcher {
    final QZoneMoodSelectLocation activity;

    public PoiSearchTextWatcher(QZoneMoodSelectLocation activity) {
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
        // A null or whitespace-only text counts as empty. For example, "  " trims to "" and takes
        // the refresh branch.
        String text = s == null ? "" : s.toString().trim();
        if (text.length() == 0) {
            // The stored keyword is cleared before tryRefresh runs, so the refresh sees an empty
            // keyword.
            this.activity.keyword = "";
            this.activity.tryRefresh();
        } else {
            QZoneMoodSelectLocation.searchPoi(this.activity, text);
        }
    }
}
