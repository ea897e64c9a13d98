package unnamed;

import android.view.View;

import com.syteria.homepage.ui.activity.QZonePersonalSettingActivity;
import com.syteria.util.jump.QZoneJumpInternalManager;

/**
 * The signature (space description) row of the personalize center: opens the description
 * setting screen.
 */
public class DescriptionClickListener implements View.OnClickListener {

    final QZonePersonalSettingActivity activity;

    public DescriptionClickListener(QZonePersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QZoneJumpInternalManager.openDescriptionSettingVip(this.activity);
    }
}
