package unnamed;

import android.view.View;

import com.syteria.phonetail.QZonePhoneLabelSettingCustomActivity;

/**
 * Focus of the custom phone label box: its clear button shows only while the box has focus and
 * holds text.
 */
public class DiyFocusChangeListener implements View.OnFocusChangeListener {

    final QZonePhoneLabelSettingCustomActivity activity;

    public DiyFocusChangeListener(QZonePhoneLabelSettingCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (this.activity.clearButton == null || this.activity.diyEditText == null) {
            return;
        }
        boolean hasText = this.activity.diyEditText.getText().toString().trim().length() > 0;
        this.activity.clearButton.setVisibility(hasFocus && hasText ? View.VISIBLE : View.INVISIBLE);
    }
}
