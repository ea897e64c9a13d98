/*
 * Reacts to a compound button toggling by writing a log line and then setting the publish
 * activity's image quality flag through a static helper on the activity; logging always happens
 * before the flag changes.
 */
package unnamed;

import android.widget.CompoundButton;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import cooperation.qzone.RDMEtraMsgCollector;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final QZonePublishMoodActivity activity;

    public CheckedChangeListener(QZonePublishMoodActivity qzonePublishMoodActivity) {
        this.activity = qzonePublishMoodActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The message is "[Actvity]" plus the logTag, then the view id in hex only when a button
        // is passed, then the checked state; a null button still logs and still sets the flag.
        StringBuilder append = new StringBuilder().append("[Actvity]").append(this.activity.logTag);
        if (compoundButton != null) {
            append.append(" click  view id:").append(Integer.toHexString(compoundButton.getId()));
        }
        append.append(" isChecked:").append(z);
        RDMEtraMsgCollector.getInstance().collectMessage(append.toString());
        // Checked maps to image quality 2 and unchecked to 0; no other quality is set here.
        if (z) {
            QZonePublishMoodActivity.setQZoneFlag(this.activity, 2);
        } else {
            QZonePublishMoodActivity.setQZoneFlag(this.activity, 0);
        }
    }
}
