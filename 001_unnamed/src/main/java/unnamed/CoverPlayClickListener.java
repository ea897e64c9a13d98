package unnamed;

import android.view.View;

import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;
import com.tencent.mobileqq.qzoneplayer.video.CoverAutoVideo;

/**
 * The tip over a cover video that offers its better stream (format 3, shown only when the video
 * has one): switches the video to that stream and fades the tip out.
 */
public class CoverPlayClickListener implements View.OnClickListener {
    /** The stream format the tip offers. */
    private static final int BETTER_STREAM = 3;

    final CoverAutoVideo video;

    public CoverPlayClickListener(CoverAutoVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        BaseVideoManager.getInstance().switchStream(video, BETTER_STREAM);
        CoverAutoVideo.hideTip(video);
    }
}
