/*
 * Reacts to audio-focus changes for one video manager. Each change is first logged with the
 * manager's tag. A loss, whether transient or permanent, pauses the video if it is playing.
 * Regaining focus resumes the video only when the manager's handler reports state 3. A duck-able
 * transient loss, and any value not matched by a case, leaves playback as it is.
 */
package unnamed;

import android.media.AudioManager;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;

import mqq.app.MobileQQ;

public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    final BaseVideoManager manager;

    public AudioFocusListener(BaseVideoManager manager) {
        this.manager = manager;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void onAudioFocusChange(int focusChange) {
        PlayerUtils.log(3, BaseVideoManager.getLogTag(manager), (new StringBuilder()).append("onAudioFocusChange ").append(focusChange).toString());
        switch(focusChange)
        {
            case AudioManager.AUDIOFOCUS_GAIN:
                // A gain while the handler is in any state other than 3 changes nothing.
                if(BaseVideoManager.getManagerHandler(manager).getState() == 3)
                    manager.resumeVideo();
                return;

            // This loss causes no pause and no volume change.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                return;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if(manager.isVideoPlaying())
                    manager.pauseVideo();
                return;

            case AudioManager.AUDIOFOCUS_LOSS:
                if(manager.isVideoPlaying())
                    manager.pauseVideo();
                return;

            default:
                return;
        }
    }
}
