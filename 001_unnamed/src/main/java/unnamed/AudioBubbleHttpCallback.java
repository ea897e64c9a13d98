/*
 * Handles the outcome of downloading one audio file for a feed bubble. On success it plays the
 * saved file, but only if the bubble's state is 2 at that moment. On failure it shows an error
 * toast on the bubble, and it ignores the start event.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.AudioFeedBubble;
import com.syteria.util.html.HttpLoadFileTask;

import mqq.app.MobileQQ;

public class AudioBubbleHttpCallback implements HttpLoadFileTask.OnHttpLoadFileCallback {

    final AudioFeedBubble bubble;

    public AudioBubbleHttpCallback(AudioFeedBubble bubble) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }

        this.bubble = bubble;
    }

    public void onLoadSuccess(String url, String savePath) {
        // The state is read when the download finishes, so a bubble that left state 2 while the
        // file loaded does not start playing.
        if (AudioFeedBubble.getState(bubble) != 2) return;
        AudioFeedBubble.playFile(bubble, savePath);
    }

    public void onLoadFailed(int error, String errorDesc, String url) {
        AudioFeedBubble.showErrorToast(bubble, "\u8bed\u97f3\u64ad\u653e\u5931\u8d25");
    }

    public void onLoadStart() {
    }

}
