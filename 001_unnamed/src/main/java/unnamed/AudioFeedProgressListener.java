/*
 * Mirrors audio playback progress onto an audio feed bubble, updating its loading chart and its
 * shown duration on each callback; nothing happens while the bubble has no loading chart.
 */
package unnamed;

import com.syteria.component.sound.AudioMediaPlayer;
import com.syteria.feed.ui.component.AudioFeedBubble;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AudioFeedProgressListener implements AudioMediaPlayer.OnProgressListener{

    final AudioFeedBubble bubble;

    public AudioFeedProgressListener(AudioFeedBubble bubble)
    {
        this.bubble = bubble;
    }

    @Override
    public void onProgress(int currentProgress, int totalProgress)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5zHuNHwgx6BwqJieYiRbhd56B5PmlhpxwHPtw9k5ehqfQXPBUyLFoiHeeukJh3ox3urJNiM/RmnZ4rwPz+MVS9", 0);

        if(bubble.loadingChart != null)
        {
            bubble.loadingChart.setPercent(currentProgress / (float)totalProgress);
            // Progress is treated as milliseconds and rounded up to whole seconds, so 1500 becomes
            // 2 and 0 stays 0.
            AudioFeedBubble.invokeShowDuration(bubble, (int)Math.ceil(currentProgress / 1E3F));
        }
    }
}
