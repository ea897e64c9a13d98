package unnamed;

import com.syteria.component.sound.AudioMediaPlayer;
import com.syteria.gift.ui.component.GiftButtonView;

/**
 * Playback progress of the voice clip: the button's progress pie follows it (0..1 of the
 * duration).
 */
public class PlayProgressListener implements AudioMediaPlayer.OnProgressListener {
    final GiftButtonView view;

    public PlayProgressListener(GiftButtonView view) {
        this.view = view;
    }

    @Override
    public void onProgress(int current, int duration) {
        if (duration <= 0) {
            return;
        }
        this.view.playProgress = Math.min(1f, Math.max(0f, current / (float) duration));
        this.view.postInvalidate();
    }
}
