/*
 * Reacts to losing audio focus for an AudioMediaPlayer: it tells the player's completion listener
 * that playback ended, then stops the underlying MediaPlayer.
 */
package unnamed;

import android.media.MediaPlayer;

import com.syteria.component.sound.AudioHelper;
import com.syteria.component.sound.AudioMediaPlayer;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class AudioStateListener implements AudioHelper.OnAudioStateChange {
    final AudioMediaPlayer player;

    public AudioStateListener(final AudioMediaPlayer player) {
        this.player = player;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onAudioStateChanged(final int state) {
        // -1 and -2 are AudioManager's focus loss and transient loss values; any other state, gain
        // included, is ignored. The raw MediaPlayer is stopped directly, after the completion
        // callback.
        if (state == -1 || state == -2) {
            final MediaPlayer.OnCompletionListener listener = (MediaPlayer.OnCompletionListener)
                AudioMediaPlayer.getCompletionListener(this.player).get();
            if (listener != null) {
                listener.onCompletion(AudioMediaPlayer.getMediaPlayer(this.player));
            }
            AudioMediaPlayer.getMediaPlayer(this.player).stop();
        }
    }
}
