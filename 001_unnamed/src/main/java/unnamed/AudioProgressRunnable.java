/*
 * Reports playback progress for an AudioMediaPlayer. While the player is playing, it passes the
 * current position and duration to a progress listener, which is held through a reference whose
 * get() may return null. It then reposts the player's progress runnable on the player's handler
 * every 50 ms. Polling stops on its own once the player is not playing.
 */
package unnamed;

import com.syteria.component.sound.AudioMediaPlayer;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AudioProgressRunnable implements Runnable {
    final AudioMediaPlayer player;
    private int intervalMs;

    public AudioProgressRunnable( AudioMediaPlayer player) {
        this.player = player;
        this.intervalMs = 50;
    }

    @Override // java.lang.Runnable
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBgDCSb5SCCPumjWcEvJZ5dqab9pFdSOf0KhpJMARX4hsoCgLR5jV8LHS9AplM2n02g==", 0);
        // With no listener holder or no player there is nothing to report, and because no repost
        // happens the polling loop ends here.
        if (AudioMediaPlayer.getProgressListener(this.player) == null || AudioMediaPlayer.getMediaPlayer(this.player) == null) {
            return;
        }
        if (AudioMediaPlayer.getMediaPlayer(this.player).isPlaying()) {
             AudioMediaPlayer.OnProgressListener listener = (AudioMediaPlayer.OnProgressListener)AudioMediaPlayer.getProgressListener(this.player).get();
            if (listener != null) {
                listener.onProgress(AudioMediaPlayer.getMediaPlayer(this.player).getCurrentPosition(), AudioMediaPlayer.getMediaPlayer(this.player).getDuration());
            }
            // The repost happens only while playing, so the first tick after playback stops ends
            // the cycle.
            AudioMediaPlayer.getHandler(this.player).postDelayed(AudioMediaPlayer.getProgressRunnable(this.player), this.intervalMs);
        }
    }
}
