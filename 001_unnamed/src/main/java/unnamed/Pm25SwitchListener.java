package unnamed;

import android.widget.CompoundButton;

import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.cover.ui.activity.QZoneWidgetConfigActivity;

/**
 * Switch of the widget settings screen: whether the weather widget shows the PM2.5 value; the
 * choice is kept in the widget's preferences.
 */
public class Pm25SwitchListener implements CompoundButton.OnCheckedChangeListener {
    final QZoneWidgetConfigActivity activity;

    public Pm25SwitchListener(QZoneWidgetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.showPm25 = isChecked;
        QzoneWidgetService.saveBoolean(this.activity, "WidgetPm25Show", isChecked);
    }
}
