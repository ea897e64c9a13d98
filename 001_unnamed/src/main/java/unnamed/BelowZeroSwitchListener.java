package unnamed;

import android.widget.CompoundButton;

import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.cover.ui.activity.QZoneWidgetConfigActivity;

/**
 * The "below zero" switch of the widget's debug settings: stores whether the weather widget shows
 * temperatures below zero ("WidgetBelowZero").
 */
public class BelowZeroSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final QZoneWidgetConfigActivity activity;

    public BelowZeroSwitchListener(QZoneWidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.belowZero = isChecked;
        QzoneWidgetService.saveBoolean(activity, "WidgetBelowZero", isChecked);
    }
}
