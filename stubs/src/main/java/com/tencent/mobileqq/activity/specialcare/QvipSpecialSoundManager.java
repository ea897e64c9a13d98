// Stand-in for the host messenger app's list of special sounds.
package com.tencent.mobileqq.activity.specialcare;

import android.os.Handler;
import android.os.Looper;

/**
 * The sounds a friend's messages may be given. {@link #loadSpecialSoundConfig(CallBack)} loads the
 * list (the stand-in host has a fixed list) and tells the callback on the main thread; then
 * {@link #getSoundConfigName(int)} names a sound id.
 */
public class QvipSpecialSoundManager {
    private static final String[] SOUND_NAMES = {"Default", "Chime", "Bell", "Drop", "Whistle"};
    private boolean loaded;

    /** Told when the sound list has loaded (or failed to). */
    public interface CallBack {
        void onSpecialSoundLoaded(boolean success);
    }

    /** Loads the sound list; {@code callBack} is told on the main thread. */
    public void loadSpecialSoundConfig(final CallBack callBack) {
        loaded = true;
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callBack.onSpecialSoundLoaded(true);
                }
            });
        }
    }

    /** Name of the sound with this id; "" before the list is loaded or for an unknown id. */
    public String getSoundConfigName(int soundId) {
        if (!loaded || soundId < 0 || soundId >= SOUND_NAMES.length) {
            return "";
        }
        return SOUND_NAMES[soundId];
    }
}
