package unnamed;

import android.widget.CompoundButton;

import com.syteria.config.LocalConfig;
import com.syteria.cover.ui.activity.QZoneWidgetConfigActivity;

/**
 * Switch of the widget settings screen: online server (environment 0) or the test server
 * (environment 1); the choice is kept under "ServerEnvironment".
 */
public class OnlineEnvironmentSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final QZoneWidgetConfigActivity activity;

    public OnlineEnvironmentSwitchListener(QZoneWidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.onlineEnvironment = isChecked;
        LocalConfig.putIntValue("ServerEnvironment", isChecked ? 0 : 1);
    }
}
