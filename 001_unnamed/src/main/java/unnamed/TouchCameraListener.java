/*
 * Touch handler on the video area that starts the camera service's video preview when a finger
 * lifts, and only while the activity holds video info.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.common.business.service.QZoneCameraService;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import cooperation.qzone.RDMEtraMsgCollector;

public class TouchCameraListener implements View.OnTouchListener {
    final QZonePublishMoodActivity activity;

    public TouchCameraListener(QZonePublishMoodActivity qzonePublishMoodActivity) {
        this.activity = qzonePublishMoodActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Every touch event is logged before any check, including moves and events when no video
        // is set.
        RDMEtraMsgCollector.getInstance().collectClick(this.activity.logTag, view);
        if (this.activity.videoInfo == null) {
            return false;
        }
        // DOWN is consumed so the view keeps receiving the gesture and the later UP can start the
        // preview; other actions such as MOVE return false.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        QZoneCameraService.getInstance().startVideoPreview(this.activity, this.activity.videoInfo);
        return true;
    }
}
