/*
 * Callback for the activity's GIF image view whose canDisplay answer is always true; the stored
 * activity reference is never read.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.widget.AsynAutoGifImageView;

import mqq.app.MobileQQ;

public class MoodGifCallback implements AsynAutoGifImageView.AsynAutoGifImageViewCallback {
    final QZonePublishMoodActivity activity;

    public MoodGifCallback(QZonePublishMoodActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean canDisplay() {
        return true;
    }
}
