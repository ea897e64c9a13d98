package unnamed;

import android.view.View;

import com.syteria.homepage.ui.activity.QZonePersonalSettingActivity;
import com.syteria.util.jump.QZoneJumpInternalManager;

/**
 * The "signature" label row of the personalisation centre opens the description setting page.
 */
public class LabelClickListener implements View.OnClickListener {
    final QZonePersonalSettingActivity activity;

    public LabelClickListener(QZonePersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QZoneJumpInternalManager.openDescriptionSettingVip(this.activity);
    }
}
