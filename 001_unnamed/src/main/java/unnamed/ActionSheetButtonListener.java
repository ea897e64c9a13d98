/*
 * Handles a tap on a button of the action sheet built by FeedMenuClickListener. Button 0 opens the
 * logged-in user's home page and button 1 opens QZoneWidgetSettingActivity. Each sends its own
 * click report first, and the sheet is closed after either case.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.cover.ui.activity.QZoneWidgetSettingActivity;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.network.report.ClickReport;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.widget.ActionSheet;

class ActionSheetButtonListener implements ActionSheet.OnButtonClickListener {
    final FeedMenuClickListener owner;
    final ActionSheet sheet;

    ActionSheetButtonListener(FeedMenuClickListener owner, ActionSheet sheet) {
        this.owner = owner;
        this.sheet = sheet;
    }

    /**
     * Ids follow the order of the addButton calls. Any id other than 0 or 1 matches neither case,
     * so the tap just logs and closes the sheet.
     */
    public void OnClick(View v, int id) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gHUcU5M/RBUogth7SGoHgPj91Xyyd2f+Zep/tSFFKBffMjvPa0uDqTHy5SOXtdQMRtaTd6azFwMDT46vBcORxAz8rDYZbLKQF0/N3ovozjqh9dzg8YsOdEV7fFO3xBWPSe4dBxJfLbZZ74wVdvZLFadkKfzK3TYOwMOwSmWt1ZWnC7CGq1gjpVH", 1);
        Intent intent;
        switch (id) {
            case 0:
                ClickReport.report(1, "getActiveFeeds", new int[]{302, 7, 3});
                intent = IntentFactory.createUserHomeIntent(this.owner.activity, Long.valueOf(com.syteria.common.account.LoginData.getInstance().getUin()), 1);
                // Request code 30330 is the same one FeedMenuClickListener.onClick uses, so
                // results from both paths arrive with one code.
                this.owner.activity.startActivityForResult(intent, 30330);
                break;
            case 1:
                ClickReport.report(1, "getActiveFeeds", new int[]{302, 7, 2});
                intent = new Intent();
                intent.setClass(this.owner.activity, QZoneWidgetSettingActivity.class);
                this.owner.activity.startActivityForResult(intent, 30333);
                break;
        }
        this.sheet.close();
    }
}
