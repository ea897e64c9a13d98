/*
 * Task that switches the mood screen to its video panel: it shows the video views, sets the video
 * icon, marks video shown and the photo panel hidden, reapplies the current content state and then
 * makes room below the input area.
 */
package unnamed;

import android.view.ViewGroup;

import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import android.view.View;

public class VideoPanelShowRunnable implements Runnable {
    final QZonePublishMoodActivity activity;

    public VideoPanelShowRunnable(QZonePublishMoodActivity qzonePublishMoodActivity) {
        this.activity = qzonePublishMoodActivity;
    }

    @Override
    public void run() {
        QZonePublishMoodActivity.getVideoLayout(this.activity).setVisibility(View.VISIBLE);
        QZonePublishMoodActivity.getVideoPlayView(this.activity).setVisibility(View.VISIBLE);
        QZonePublishMoodActivity.getVideoIcon(this.activity).setImageResource(2130841470);
        QZonePublishMoodActivity.setVideoShown(this.activity, true);
        QZonePublishMoodActivity.setPhotoPanelShown(this.activity, false);
        QZonePublishMoodActivity.applyContentState(this.activity, QZonePublishMoodActivity.getContentState(this.activity));
        int dimensionPixelSize = this.activity.getResources().getDimensionPixelSize(2131494078);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) QZonePublishMoodActivity.getInputLayout(this.activity).getLayoutParams();
        // The margin grows only while at or below the base dimension, so a repeat run adds
        // nothing; e.g. base 10 px and panel 300 px gives 310, which the next run leaves alone.
        if (marginLayoutParams.bottomMargin <= dimensionPixelSize) {
            marginLayoutParams.bottomMargin = dimensionPixelSize + QZonePublishMoodActivity.getPanelHeight(this.activity);
            // requestLayout on the root applies the changed margin params.
            QZonePublishMoodActivity.getRootLayout(this.activity).requestLayout();
        }
    }
}
