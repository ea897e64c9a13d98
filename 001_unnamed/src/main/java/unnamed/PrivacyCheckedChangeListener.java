/*
 * Sets the QZone flag on the publish activity from a compound button's checked state. Checked
 * stores 2 and unchecked stores 0.
 */
package unnamed;

import android.widget.CompoundButton;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PrivacyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final QZonePublishMoodActivity activity;

    public PrivacyCheckedChangeListener(QZonePublishMoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZwyR/KAbEd9AkBWoHWcju1r9Bc8FTIsWiJgynWatoEaa4x5xxocsdnNSJ8xFXKpqusMeWubGkdnVbgB8tysrFR2", 1);
        // Only these two values are written here, so the flag after this call is 2 or 0 regardless
        // of what it held before.
        if (isChecked) {
            QZonePublishMoodActivity.setQZoneFlag(this.activity, 2);
        } else {
            QZonePublishMoodActivity.setQZoneFlag(this.activity, 0);
        }
    }
}
