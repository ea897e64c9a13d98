package unnamed;

import android.view.View;

import com.syteria.video.activity.PreviewVideoActivity;
import com.syteria.video.widget.FixedSizeVideoView;
import com.tencent.mobileqq.shortvideo.mediaplay.TMMSWVideoView;

/**
 * Click on the preview's cover (a touch on the player acts as one): a playing video pauses under
 * the cover, a paused or finished one plays on and the cover goes away.
 */
public class PreviewCoverClickListener implements View.OnClickListener {

    final PreviewVideoActivity activity;

    public PreviewCoverClickListener(PreviewVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TMMSWVideoView tmmVideoView = PreviewVideoActivity.getTmmVideoView(this.activity);
        FixedSizeVideoView fixedVideoView = PreviewVideoActivity.getFixedVideoView(this.activity);
        if (tmmVideoView == null && fixedVideoView == null) {
            return;
        }
        if (PreviewVideoActivity.isVideoPlaying(this.activity)) {
            if (tmmVideoView != null) {
                tmmVideoView.pause();
            }
            if (fixedVideoView != null) {
                fixedVideoView.pause();
            }
            PreviewVideoActivity.setVideoPlaying(this.activity, false);
            PreviewVideoActivity.showCoverFor(this.activity);
        } else {
            if (tmmVideoView != null) {
                tmmVideoView.start();
            }
            if (fixedVideoView != null) {
                fixedVideoView.start();
            }
            PreviewVideoActivity.setVideoPlaying(this.activity, true);
            PreviewVideoActivity.hideCoverFor(this.activity);
        }
    }
}
