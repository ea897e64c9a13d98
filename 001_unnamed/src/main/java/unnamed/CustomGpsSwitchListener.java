package unnamed;

import android.widget.CompoundButton;

import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.cover.ui.activity.QZoneWidgetConfigActivity;

/**
 * The "custom GPS" switch of the widget's debug settings: stores whether the weather widget uses
 * the typed-in position ("WidgetUseCustomGps") and enables the button that sets it only while on.
 */
public class CustomGpsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final QZoneWidgetConfigActivity activity;

    public CustomGpsSwitchListener(QZoneWidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.useCustomGps = isChecked;
        QzoneWidgetService.saveBoolean(activity, "WidgetUseCustomGps", isChecked);
        if (activity.gpsSetButton != null) {
            activity.gpsSetButton.setEnabled(isChecked);
        }
    }
}
