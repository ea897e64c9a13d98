/*
 * Handles audio focus changes for a sound helper. On selected changes it gives up focus through
 * AudioHelper's shared AudioManager and focus listener. It then forwards every change to an
 * OnAudioStateChange held only weakly, such as AudioStateListener.
 */
package unnamed;

import android.media.AudioManager;

import com.syteria.component.sound.AudioHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.network.utils.PlatformUtil;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;

public final class AudioFocusListener2 implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Held weakly so this listener does not keep the state callback alive. The reference itself
     * may be null, and forwarding allows for that.
     */
    final WeakReference listenerRef;

    public AudioFocusListener2(WeakReference weakRef) {
        this.listenerRef = weakRef;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Focus is abandoned when the change equals AudioHelper.getFocusResult() or is -1
        // (AudioManager.AUDIOFOCUS_LOSS), and only when PlatformUtil.version() is at least 8. Any
        // other value is only forwarded.
        if (focusChange == AudioHelper.getFocusResult()) {
            if (PlatformUtil.version() >= 8) {
                AudioHelper.getAudioManager().abandonAudioFocus(
                    (AudioManager.OnAudioFocusChangeListener) AudioHelper.getFocusListener());
            }
        } else if (focusChange != 1 && focusChange == -1 && PlatformUtil.version() >= 8) {
            AudioHelper.getAudioManager().abandonAudioFocus(
                (AudioManager.OnAudioFocusChangeListener) AudioHelper.getFocusListener());
        }
        if (this.listenerRef != null) {
            AudioHelper.OnAudioStateChange stateChange =
                (AudioHelper.OnAudioStateChange) this.listenerRef.get();
            if (stateChange != null) {
                stateChange.onAudioStateChanged(focusChange);
            }
        }
    }
}
