package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.tencent.mobileqq.qzoneplayer.ui.common.VideoControllerView;

/**
 * The full-screen button of the player controls: turns the screen showing the player to
 * landscape for full screen, or back to portrait, then redraws the button and keeps the controls
 * up for their usual time.
 */
public class FullScreenClickListener implements View.OnClickListener {

    final VideoControllerView controller;

    public FullScreenClickListener(VideoControllerView controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        VideoControllerView.MediaPlayerControl player = VideoControllerView.getMediaPlayer(this.controller);
        if (player == null || !player.canToggleFullScreen()) {
            return;
        }
        if (this.controller.context instanceof Activity) {
            ((Activity) this.controller.context).setRequestedOrientation(player.isFullScreen()
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        this.controller.updateFullScreenImage();
        this.controller.showDefault();
    }
}
