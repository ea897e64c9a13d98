/*
 * Reacts to taps on a menu view of the friend feed activity by opening the account's home page for
 * a result with request code 30330. It also has a builder for a two-button action sheet. Button
 * taps on that sheet go to ActionSheetButtonListener and its dismissal goes to
 * ActionSheetDismissListener. The new sheet is stored on the activity, so a call made while it is
 * showing does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.network.report.ClickReport;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.widget.ActionSheet;

public class FeedMenuClickListener implements View.OnClickListener {
    final QZoneFriendFeedActivity activity;

    public FeedMenuClickListener(QZoneFriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gHUcU5M/RBUogth7SGoHgPj91Xyyd2f+Zep/tSFFKBffMjvPa0uDqTHy5SOXtdQMRtaTd6azFwMDT46vBcORxAzCe2njSxYSRk=", 1);
        // The uin comes from the activity's account info and is boxed into a Long for
        // createUserHomeIntent.
        Intent intent = IntentFactory.createUserHomeIntent(this.activity, Long.valueOf(QZoneFriendFeedActivity.getAccountInfo(this.activity).getUin()), 1);
        this.activity.startActivityForResult(intent, 30330);
    }

    private void showActionSheet() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gHUcU5M/RBUogth7SGoHgPj91Xyyd2f+Zep/tSFFKBffMjvPa0uDqTHy5SOXtdQMRtaTd6azFwMDT46vBcORxAznAgXop8qLXM=", 1);
        // A sheet is built only when none is stored or the stored one is not showing, which keeps
        // two sheets from stacking.
        if (QZoneFriendFeedActivity.getActionSheet(this.activity) == null || !QZoneFriendFeedActivity.getActionSheet(this.activity).isShowing()) {
            ClickReport.report(1, "getActiveFeeds", new int[]{302, 7, 1});
            ActionSheet sheet = ActionSheet.create(this.activity);
            sheet.addButton(this.activity.getString(2131561231), 1);
            sheet.addButton(this.activity.getString(2131561230), 1);
            sheet.addCancelButton(2131561738);
            sheet.setOnDismissListener(new ActionSheetDismissListener(this));
            // The sheet itself is handed to the button listener so that listener can close it
            // after a tap.
            sheet.setOnButtonClickListener(new ActionSheetButtonListener(this, sheet));
            // A failure in show is printed and logged, not rethrown, and the sheet is still stored
            // on the activity afterwards.
            try {
                sheet.show();
            } catch (Exception exception) {
                exception.printStackTrace();
                QZLog.error("QZoneFriendFeedActivity", exception.toString());
            }
            QZoneFriendFeedActivity.setActionSheet(this.activity, sheet);
        }
    }
}
