package unnamed;

import android.view.View;

import com.syteria.proxy.feedcomponent.ui.AudioFeedBubble;

/**
 * Tap on a voice bubble of a feed: an idle bubble starts loading and playing its clip (any other
 * playing bubble stops); a loading or playing bubble stops.
 */
public class AudioBubbleClickListener implements View.OnClickListener {
    final AudioFeedBubble bubble;

    public AudioBubbleClickListener(AudioFeedBubble bubble) {
        this.bubble = bubble;
    }

    @Override
    public void onClick(View v) {
        if (AudioFeedBubble.getState(bubble) == AudioFeedBubble.STATE_IDLE) {
            bubble.startLoading();
        } else {
            bubble.stopPlayback();
        }
    }
}
