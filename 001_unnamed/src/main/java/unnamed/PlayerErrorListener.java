/*
 * Error hook for an AudioMediaPlayer's MediaPlayer. It forwards the error to the player's weakly
 * held error listener, then resets the player.
 */
package unnamed;

import android.media.MediaPlayer;

import com.syteria.component.sound.AudioMediaPlayer;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    final AudioMediaPlayer player;

    public PlayerErrorListener(final AudioMediaPlayer player) {
        this.player = player;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onError(final MediaPlayer mp, final int what, final int extra) {
        // A missing reference or a cleared referent skips forwarding; the reset happens in every
        // case.
        if (AudioMediaPlayer.getErrorListener(this.player) != null) {
            final MediaPlayer.OnErrorListener listener = (MediaPlayer.OnErrorListener)
                AudioMediaPlayer.getErrorListener(this.player).get();
            if (listener != null) {
                listener.onError(mp, what, extra);
            }
        }
        AudioMediaPlayer.resetPlayer(this.player);
        // Returns false, which tells MediaPlayer the error was not handled, whatever the forwarded
        // listener returned.
        return false;
    }
}
