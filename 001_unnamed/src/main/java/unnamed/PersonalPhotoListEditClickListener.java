/*
 * Click handler for the photo list footer that restarts loading only while the footer shows one
 * particular resource string. In that case it shows the load-more footer, resets the load state,
 * turns auto refresh off and completes the list view's refresh, in that order. Any other footer
 * text, or a null value from getFooterText, makes the click do nothing.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PersonalPhotoListEditClickListener implements View.OnClickListener {
    final QZonePersonalPhotoListActivity activity;

    public PersonalPhotoListEditClickListener(QZonePersonalPhotoListActivity paramActivity) {
        this.activity = paramActivity;
    }

    @Override
    public void onClick(View paramView) {
        CrowdLogCat.a().a(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAaC7NjQk5gRRtCrydcjJ0aYEJTtDthCzczyZ6aWDw6qruHQcSXy22WcLkF+TdC7YLJCn8yt02DsDCspXToONoJ8=", 1);
        // Exceptions from any step are caught and printed, so a failure partway through leaves the
        // later steps undone without crashing the click.
        try {
            if (QZonePersonalPhotoListActivity.getFooterText(this.activity) == null) {
                return;
            }
            // Only react while the footer shows the expected resource text
            String str = this.activity.getResources().getString(2131561274);
            if (!(QZonePersonalPhotoListActivity.getFooterTextView(this.activity).getText().toString().equals(str))) {
                return;
            }
            QZonePersonalPhotoListActivity.showLoadMoreFooter(this.activity);
            this.activity.resetLoadState();
            this.activity.setAutoRefresh(false);
            this.activity.listView.completeRefresh();
            return;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
