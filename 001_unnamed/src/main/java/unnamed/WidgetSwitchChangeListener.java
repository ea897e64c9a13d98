package unnamed;

import android.widget.CompoundButton;

import com.syteria.common.account.LoginData;
import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.cover.ui.activity.QZoneWidgetSettingActivity;

/**
 * Turns the cover widgets on or off: stores the choice for the logged-in uin and redraws the grid,
 * whose tile frames follow the setting.
 */
public class WidgetSwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    final QZoneWidgetSettingActivity activity;

    public WidgetSwitchChangeListener(QZoneWidgetSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.shouldShowWidget = isChecked;
        QzoneWidgetService.saveWidgetEnabled(activity, isChecked, LoginData.getInstance().getUin());
        if (activity.widgetAdapter != null) {
            activity.widgetAdapter.notifyDataSetChanged();
        }
    }
}
