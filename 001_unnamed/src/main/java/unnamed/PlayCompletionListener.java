package unnamed;

import android.media.MediaPlayer;

import com.syteria.gift.ui.component.GiftButtonView;

/**
 * The voice clip played to the end: the button goes back to "recorded" and its listener learns
 * that playback stopped.
 */
public class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final GiftButtonView view;

    public PlayCompletionListener(GiftButtonView view) {
        this.view = view;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.view.setState(GiftButtonView.STATE_RECORDED);
        this.view.notifyPlayStopped();
    }
}
