package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.homepage.ui.activity.QZonePersonalSettingActivity;
import com.syteria.phonetail.QzonePhoneLabelSetting;

/**
 * The phone label row (or its text) of the personalisation centre opens the phone label setting
 * page.
 */
public class PhoneClickListener implements View.OnClickListener {
    final QZonePersonalSettingActivity activity;

    public PhoneClickListener(QZonePersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, QzonePhoneLabelSetting.class));
    }
}
