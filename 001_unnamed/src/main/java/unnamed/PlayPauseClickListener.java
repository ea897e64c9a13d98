package unnamed;

import android.view.View;

import com.tencent.mobileqq.qzoneplayer.ui.common.VideoControllerView;

/**
 * The play/pause button of the player controls: toggles playback (a finished clip restarts) and
 * keeps the controls up.
 */
public class PlayPauseClickListener implements View.OnClickListener {
    final VideoControllerView controller;

    public PlayPauseClickListener(VideoControllerView controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.togglePlayback();
    }
}
