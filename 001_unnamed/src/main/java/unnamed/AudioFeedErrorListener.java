/*
 * Turns a media player error into a visible error on an audio feed bubble. It logs the event,
 * loads a string resource from the application context as the message, and passes that message to
 * the bubble's showErrorAndStop.
 */
package unnamed;

import android.media.MediaPlayer;

import com.syteria.feed.ui.component.AudioFeedBubble;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AudioFeedErrorListener implements MediaPlayer.OnErrorListener{

    final AudioFeedBubble bubble;

    public AudioFeedErrorListener(AudioFeedBubble bubble)
    {
        this.bubble = bubble;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int errorCode, int extra)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5zHuNHwgx6BwqJieYiRbhdFcPdup6tXTMvX0ab8eOdWoS+EEAuezXvSwqWmvxSZouogVIblVRxUXg37MEFdF+I", 0);

        String s = BaseApplicationImpl.getContext().getString(2131559457);
        // Error code -2 selects the same string resource as the default, so the message is the
        // same whatever errorCode is.
        switch(errorCode)
        {
        case -2: 
            s = BaseApplicationImpl.getContext().getString(2131559457);
            break;

        default:
            break;
        }
        bubble.showErrorAndStop(s);
        
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call its
        // completion listener, if one is set.
        return false;
    }
}
