/*
 * Completion hook installed on a MediaPlayer for an AudioMediaPlayer. It forwards the event to the
 * player's weakly held completion listener, then stops the AudioMediaPlayer.
 */
package unnamed;

import android.media.MediaPlayer;

import com.syteria.component.sound.AudioMediaPlayer;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioMediaPlayer player;

    public PlayerCompletionListener(final AudioMediaPlayer player) {
        this.player = player;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCompletion(final MediaPlayer mp) {
        // Either the reference or its referent may be null. Either case skips the callback, but
        // stop still runs.
        if (AudioMediaPlayer.getCompletionListener(this.player) != null) {
            final MediaPlayer.OnCompletionListener listener = (MediaPlayer.OnCompletionListener)
                AudioMediaPlayer.getCompletionListener(this.player).get();
            if (listener != null) {
                listener.onCompletion(mp);
            }
        }
        this.player.stop();
    }
}
