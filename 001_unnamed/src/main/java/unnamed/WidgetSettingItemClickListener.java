/*
 * Handles a tap on a feed-type row in the widget setting list; nothing happens while the widget is
 * disabled. When enabled, tapping a different row saves that row's feed type for the logged-in uin
 * and moves the selection to it. Every enabled tap then sends the current feed type to the cover
 * service and reports the click. It also marks the friend feed screen for refresh and finishes
 * with RESULT_OK.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.cover.ui.activity.QZoneWidgetSettingActivity;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.network.report.ClickReport;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import android.app.Activity;

public class WidgetSettingItemClickListener implements AdapterView.OnItemClickListener {
    final QZoneWidgetSettingActivity activity;

    public WidgetSettingItemClickListener(QZoneWidgetSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPvc0FS2E/0CdgT9rdM8RKl7BHjCXQ5euHLj/e0qwsu36E1SE/p8BM8G8b2DNNJqHOdWPZoMerfEQPvSfMLGdCtk+G6hLvV0s6jS6sVeqqsjnt/j4zJem8Gful7WN48R1dI29aqQJ/slYEOOQ4vWTX11nivA/P4xVL0=", 1);
        // Tapping the already selected row skips the save and redraw, but the update, report and
        // finish below still run.
        if (QZoneWidgetSettingActivity.isWidgetEnabled(this.activity) && QZoneWidgetSettingActivity.getSelectedPosition(this.activity) != position) {
            // The position indexes getItems() directly, so it must be in range and the item must
            // be a WidgetSettingItem.
            QZoneWidgetSettingActivity.setCurrentFeedType(this.activity, WidgetSettingItem.getFeedType((WidgetSettingItem) QZoneWidgetSettingActivity.getItems().get(position)));
            QzoneWidgetService.saveWidgetFeedType(this.activity, QZoneWidgetSettingActivity.getCurrentFeedType(this.activity), LoginData.getInstance().getUin());
            // The selection is updated before setData so the adapter receives the new position.
            QZoneWidgetSettingActivity.setSelectedPosition(this.activity, position);
            QZoneWidgetSettingActivity.getAdapter(this.activity).setData(QZoneWidgetSettingActivity.getItems(), QZoneWidgetSettingActivity.getSelectedPosition(this.activity));
            QZoneWidgetSettingActivity.getAdapter(this.activity).notifyDataSetChanged();
        }
        if (QZoneWidgetSettingActivity.isWidgetEnabled(this.activity)) {
            // The current feed type is the new one when the row changed, or the old one otherwise;
            // the reply goes to the activity's handler.
            QZoneBusinessService.getInstance().getCoverService().updateWidgetFeedType(QZoneWidgetSettingActivity.getCurrentFeedType(this.activity), this.activity.getHandler());
        }
        if (QZoneWidgetSettingActivity.isWidgetEnabled(this.activity)) {
            // The report value comes from the feed type: 0 maps to 1, 1 to 3, 2 to 2 and 3 to 4,
            // and any other type keeps the default of 1. For example, feed type 1 is reported as
            // 3.
            int contentType = 1;
            switch (QZoneWidgetSettingActivity.getCurrentFeedType(this.activity)) {
                case 0:
                    contentType = 1;
                    break;
                case 1:
                    contentType = 3;
                    break;
                case 2:
                    contentType = 2;
                    break;
                case 3:
                    contentType = 4;
                    break;
            }
            ClickReport.report(1, "getActiveFeeds", new int[]{327, 1, contentType});
            QZoneFriendFeedActivity.setNeedRefresh(true);
            // RESULT_OK is set before finish() so the caller receives it.
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }
    }
}
