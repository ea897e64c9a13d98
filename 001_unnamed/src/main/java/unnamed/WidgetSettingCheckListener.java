/*
 * Turns the widget on or off from a checkbox. It updates the setting activity's flag and redraws
 * its list. It then saves the setting for the logged-in uin, marks the friend feed screen for
 * refresh and reports the click.
 */
package unnamed;

import android.widget.CompoundButton;

import com.syteria.common.account.LoginData;
import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.cover.ui.activity.QZoneWidgetSettingActivity;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.network.report.ClickReport;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class WidgetSettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    final QZoneWidgetSettingActivity activity;

    public WidgetSettingCheckListener(QZoneWidgetSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPvc0FS2E/0CdgT9rdM8RKl7BHjCXQ5euHLj/e0qwsu36OJHKuU8GkdmMobJqcvcZCFXfkcZ0DbllYWahHPwoCrC+G6hLvV0s6gHb+d7D9PVSPT6N4RCbYjjx32CyJ2fuyh+D+tm3GQ3Lz21UAABboMwyHbK2DcH4zs=", 1);
        this.activity.shouldShowWidget = isChecked;
        // The flag is set before the redraw so the list shows the new state.
        this.activity.widgetAdapter.notifyDataSetChanged();
        QzoneWidgetService.saveWidgetEnabled(this.activity, this.activity.shouldShowWidget, LoginData.getInstance().getUin());
        QZoneFriendFeedActivity.setNeedRefresh(true);
        // The last report value is 1 when the widget was enabled and 2 when it was disabled.
        ClickReport.report(1, "getActiveFeeds", new int[]{327, 2, this.activity.shouldShowWidget ? 1 : 2});
    }
}
