package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.syteria.phonetail.QZonePhoneLabelSettingCustomActivity;

/**
 * Text of the custom phone label box: kept within the screen's maximum length (longer input is
 * cut back), remembered as the custom label, and the clear button shows while there is text.
 */
public class DiyTextWatcher implements TextWatcher {

    final QZonePhoneLabelSettingCustomActivity activity;

    public DiyTextWatcher(QZonePhoneLabelSettingCustomActivity activity) {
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
        if (s.length() > this.activity.maxLength) {
            // Deleting re-enters this watcher with the shortened text.
            s.delete(this.activity.maxLength, s.length());
            return;
        }
        this.activity.diyMemo = s.toString();
        if (this.activity.clearButton != null) {
            this.activity.clearButton.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
