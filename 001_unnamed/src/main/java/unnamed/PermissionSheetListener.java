/*
 * Handles a two-option action sheet given at construction. Index 0 stops GIF playback on the
 * activity, index 1 sets its schedule time to 0, and any other index changes nothing. In all three
 * cases the sheet passed to the constructor is closed afterwards.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.ActionSheet;

import mqq.app.MobileQQ;

public class PermissionSheetListener implements ActionSheet.OnButtonClickListener {
    final QZonePublishMoodActivity activity;
    /**
     * The sheet to close after a choice; kept here because OnClick receives only the view and the
     * index.
     */
    final ActionSheet sheet;

    public PermissionSheetListener(QZonePublishMoodActivity qZonePublishMoodActivity, ActionSheet actionSheet) {
        this.activity = qZonePublishMoodActivity;
        this.sheet = actionSheet;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void OnClick(View view, int which) {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5GCR1sFMiWaI1i0thyifLc1+QC6DeChK/HnP96yTqV+aFzDCzWW2P9iPsER+ZzLWpPhuoS71dLOo2isjNoKMua9oTluJ8u5o/04cAUgXzVEL");
        switch (which) {
            case 0:
                QZonePublishMoodActivity.stopGifPlayback(this.activity);
                break;
            case 1:
                this.activity.setScheduleTime(0L);
                break;
        }
        // Runs after the switch for every index, including ones no case matches.
        this.sheet.close();
    }
}
