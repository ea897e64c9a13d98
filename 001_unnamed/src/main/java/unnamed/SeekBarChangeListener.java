package unnamed;

import android.widget.SeekBar;

import com.tencent.mobileqq.qzoneplayer.ui.common.VideoControllerView;

/**
 * Dragging the video controller's progress bar (0..1000 of the video's length): while the finger
 * is down the controller stays shown and the time label follows the finger; on release the player
 * seeks there (not past the seek limit, when there is one) and the progress refresh starts again.
 */
public class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final VideoControllerView controller;

    public SeekBarChangeListener(VideoControllerView controller) {
        this.controller = controller;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.controller.showWithTimeout(3600000);
        VideoControllerView.setDragging(this.controller, true);
        this.controller.handler.removeMessages(2);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        VideoControllerView.MediaPlayerControl player = VideoControllerView.getMediaPlayer(this.controller);
        if (!fromUser || player == null) {
            return;
        }
        int position = positionOf(player, progress);
        if (VideoControllerView.getCurrentTimeView(this.controller) != null) {
            VideoControllerView.getCurrentTimeView(this.controller).setText(player.formatTime(position));
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        VideoControllerView.setDragging(this.controller, false);
        VideoControllerView.MediaPlayerControl player = VideoControllerView.getMediaPlayer(this.controller);
        if (player != null) {
            player.seekTo(positionOf(player, seekBar.getProgress()));
        }
        this.controller.updateProgress(-1);
        this.controller.showWithTimeout(VideoControllerView.DEFAULT_TIMEOUT);
        this.controller.handler.sendEmptyMessage(2);
    }

    private int positionOf(VideoControllerView.MediaPlayerControl player, int progress) {
        long duration = player.getDuration();
        int position = (int) (duration * progress / 1000L);
        int barrier = VideoControllerView.getSeekBarrier(this.controller);
        if (barrier >= 0 && position > barrier) {
            position = barrier;
        }
        return position;
    }
}
