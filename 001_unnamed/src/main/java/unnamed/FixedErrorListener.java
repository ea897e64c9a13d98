package unnamed;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.syteria.util.QZLog;
import com.syteria.video.activity.PreviewVideoActivity;

/**
 * Error of the preview's fixed-size player (clipped local video): the preview cannot be shown,
 * so the user is told and the screen closes.
 */
public class FixedErrorListener implements MediaPlayer.OnErrorListener {

    final PreviewVideoActivity activity;

    public FixedErrorListener(PreviewVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        QZLog.error("PreviewVideoActivity", "fixed video play error, what=" + what + ", extra=" + extra);
        PreviewVideoActivity.setVideoPlaying(this.activity, false);
        Toast.makeText(this.activity.getApplicationContext(), "预览视频播放失败", Toast.LENGTH_LONG).show();
        this.activity.finish();
        return true;
    }
}
