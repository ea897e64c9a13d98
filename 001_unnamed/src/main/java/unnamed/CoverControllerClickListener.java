package unnamed;

import android.view.View;

import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;
import com.tencent.mobileqq.qzoneplayer.video.CoverAutoVideo;

/**
 * The play button over a cover video: pauses the video when it plays, otherwise starts it, and
 * shows the controller for a few seconds.
 */
public class CoverControllerClickListener implements View.OnClickListener {
    /** How long the controller stays after a tap, in ms. */
    private static final int CONTROLLER_TIMEOUT_MS = 3000;

    final CoverAutoVideo video;

    public CoverControllerClickListener(CoverAutoVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        BaseVideoManager manager = BaseVideoManager.getInstance();
        if (manager.isVideoPlaying()) {
            manager.pauseVideo();
        } else {
            manager.startVideo(video);
        }
        if (CoverAutoVideo.getControllerView(video) != null) {
            CoverAutoVideo.getControllerView(video).showWithTimeout(CONTROLLER_TIMEOUT_MS);
        }
    }
}
