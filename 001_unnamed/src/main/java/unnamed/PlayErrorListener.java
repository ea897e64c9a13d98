package unnamed;

import android.media.MediaPlayer;

import com.syteria.gift.ui.component.GiftButtonView;

/**
 * Playback of the voice clip failed: the button goes back to "recorded", its listener learns that
 * playback stopped, and the error counts as handled.
 */
public class PlayErrorListener implements MediaPlayer.OnErrorListener {
    final GiftButtonView view;

    public PlayErrorListener(GiftButtonView view) {
        this.view = view;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        this.view.setState(GiftButtonView.STATE_RECORDED);
        this.view.notifyPlayStopped();
        return true;
    }
}
