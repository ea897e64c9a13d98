/*
 * Click handler that asks the publish activity to show its recent-photo layout. It holds no state
 * beyond the activity reference, and every click makes the same call whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ExtraActionClickListener implements View.OnClickListener {
    final QZonePublishMoodActivity activity;

    public ExtraActionClickListener(QZonePublishMoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36IIeygC+AaeZK0asqKHxfQrtK8tSkftzb85tUdNHUvdhr6XNer0X+/TFMIbmZRA3HdtLXCFY966XIlB/H+gB/Is=", 1);
        this.activity.showRecentPhotoLayout();
    }
}
