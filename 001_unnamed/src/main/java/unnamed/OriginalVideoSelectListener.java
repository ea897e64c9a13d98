package unnamed;

import android.content.DialogInterface;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

/**
 * Any dialog button opens the membership page for original-quality video ("an_yuanshipin"); the
 * button index is ignored.
 */
public class OriginalVideoSelectListener implements DialogInterface.OnClickListener {
    final QZonePublishMoodActivity activity;

    public OriginalVideoSelectListener(QZonePublishMoodActivity qzonePublishMoodActivity) {
        this.activity = qzonePublishMoodActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        QZonePublishMoodActivity.openVipPageFor(this.activity, "an_yuanshipin");
    }
}
