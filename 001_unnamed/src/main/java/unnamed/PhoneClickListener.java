package unnamed;

import android.view.View;

import com.syteria.homepage.ui.activity.QZonePersonalSettingActivity;
import com.syteria.util.jump.QZoneJumpInternalManager;

/**
 * The phone label row (or its text) of the personalisation centre opens the phone label setting
 * page as the app's own jump to it does: the page sends the label it saves to the server.
 */
public class PhoneClickListener implements View.OnClickListener {
    final QZonePersonalSettingActivity activity;

    public PhoneClickListener(QZonePersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QZoneJumpInternalManager.openPhoneLabelSetting(this.activity);
    }
}
