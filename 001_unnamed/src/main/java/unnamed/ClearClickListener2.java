package unnamed;

import android.view.View;

import com.syteria.phonetail.QZonePhoneLabelSettingCustomActivity;

/**
 * The clear icon of the custom phone label box: empties the box and keeps it focused for typing.
 */
public class ClearClickListener2 implements View.OnClickListener {
    final QZonePhoneLabelSettingCustomActivity activity;

    public ClearClickListener2(QZonePhoneLabelSettingCustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.diyEditText != null) {
            activity.diyEditText.setText("");
            activity.diyEditText.requestFocus();
        }
    }
}
