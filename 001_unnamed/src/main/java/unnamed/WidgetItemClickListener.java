package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.common.account.LoginData;
import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.cover.ui.activity.QZoneWidgetSettingActivity;
import android.app.Activity;

/**
 * Picks the tapped widget in the settings grid: stores its type for the logged-in uin, moves the
 * check mark to it and closes the screen with RESULT_OK. Nothing changes while widgets are off.
 */
public class WidgetItemClickListener implements AdapterView.OnItemClickListener {
    final QZoneWidgetSettingActivity activity;

    public WidgetItemClickListener(QZoneWidgetSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!activity.shouldShowWidget) {
            return;
        }
        if (position < 0 || position >= QZoneWidgetSettingActivity.mWidgetItemList.size()) {
            return;
        }
        if (activity.selectedIndex != position) {
            WidgetItem item = (WidgetItem) QZoneWidgetSettingActivity.mWidgetItemList.get(position);
            activity.widgetType = WidgetItem.getWidgetType(item);
            activity.selectedIndex = position;
            QzoneWidgetService.saveWidgetFeedType(activity, activity.widgetType, LoginData.getInstance().getUin());
            if (activity.widgetAdapter != null) {
                activity.widgetAdapter.setItems(QZoneWidgetSettingActivity.mWidgetItemList, position);
                activity.widgetAdapter.notifyDataSetChanged();
            }
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
