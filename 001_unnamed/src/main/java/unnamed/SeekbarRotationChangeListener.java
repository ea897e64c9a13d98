package unnamed;

import android.view.View;

import com.tencent.mobileqq.qzoneplayer.ui.common.RotationSeekBar;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

/**
 * Tells the full video's seek bar how far its controller is turned (in degrees), so the bar
 * follows the touch in the turned picture.
 */
public class SeekbarRotationChangeListener implements RotationSeekBar.OnRotationChangeListener {
    final FeedAutoVideoFull video;

    public SeekbarRotationChangeListener(FeedAutoVideoFull video) {
        this.video = video;
    }

    @Override
    public int getRotation() {
        View controller = FeedAutoVideoFull.getControllerView(this.video);
        return controller != null ? Math.round(controller.getRotation()) : 0;
    }
}
