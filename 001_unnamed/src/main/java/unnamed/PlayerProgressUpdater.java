/*
 * Self-repeating progress poll for an AudioMediaPlayer. While the player is playing, it reports
 * the current position and duration to the weakly held progress listener. It then posts the
 * player's progress runnable again on the player's handler.
 */
package unnamed;

import com.syteria.component.sound.AudioMediaPlayer;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class PlayerProgressUpdater implements Runnable {
    private int intervalMs;
    final AudioMediaPlayer player;

    public PlayerProgressUpdater(final AudioMediaPlayer player) {
        this.player = player;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // 50 ms allows up to 20 progress reports per second.
        this.intervalMs = 50;
    }

    @Override
    public void run() {
        // Polling stops as soon as any check fails, for example when playback pauses or ends. A
        // cleared listener referent still keeps the loop going.
        if (AudioMediaPlayer.getProgressListener(this.player) != null
            && AudioMediaPlayer.getMediaPlayer(this.player) != null
            && AudioMediaPlayer.getMediaPlayer(this.player).isPlaying()) {
            final AudioMediaPlayer.OnProgressListener listener = (AudioMediaPlayer.OnProgressListener)
                AudioMediaPlayer.getProgressListener(this.player).get();
            if (listener != null) {
                listener.onProgress(AudioMediaPlayer.getMediaPlayer(this.player).getCurrentPosition(),
                    AudioMediaPlayer.getMediaPlayer(this.player).getDuration());
            }
            // Reposts the runnable the player stores, which need not be this instance.
            AudioMediaPlayer.getHandler(this.player).postDelayed(
                AudioMediaPlayer.getProgressRunnable(this.player), this.intervalMs);
        }
    }
}
