/*
 * Static audio-focus and volume helpers for the players in this package. They all use one
 * AudioManager, taken from the application context when the class loads. Each focus request builds
 * a new focus listener around a weak reference to the caller's callback and keeps it in a static
 * field, so a later abandonFocus releases whichever listener was stored last. Calls on the
 * AudioManager swallow every Throwable, so callers learn of a failure only through a returned
 * result.
 */
package com.syteria.component.sound;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.util.SparseIntArray;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.ToastUtil;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.component.network.utils.PlatformUtil;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;

import unnamed.AudioFocusListener2;

public class AudioHelper {
	private static AudioManager audioManager;
	private static Object focusListener;
	private static int focusResult = -2;
	private static SparseIntArray volumeCache;
	
	public interface OnAudioStateChange {
		void onAudioStateChanged(int newState);
	}
	
	static {
		audioManager = (AudioManager) BaseApplicationImpl.getContext().getSystemService(Context.AUDIO_SERVICE);
		volumeCache = new SparseIntArray();
	}
	
	public AudioHelper() {
		//force load MobileQQ
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}
	
	public static AudioManager getAudioManager() {
		return audioManager;
	}
	
	public static Object getFocusListener() {
		return focusListener;
	}
	
	public static int getFocusResult() {
		return focusResult;
	}

    
    public static void warnIfMuted() {
        // Checks the same music stream the player uses, and shows a toast only when its volume is
        // exactly zero.
        if (audioManager.getStreamVolume(AudioMediaPlayer.STREAM_TYPE) == 0) {            
            ToastUtil.show("请打开音量收听");
        }
    }
    public static void onPlaybackStopped() {
    }

	
	public static boolean isFocusSupported() {
		return true;
	}
	
	public static boolean isVolumeControlSupported() {
	    return true;
	}
	
	
	@TargetApi(8)
	public static int requestFocusDefault() {
		return requestFocus(null);
	}
	
	@TargetApi(8)
	public static int requestFocus(OnAudioStateChange listener) {
		// The weak reference stops this helper from keeping the caller alive; requestFocusDefault
		// passes null, which gives an empty reference.
		WeakReference<OnAudioStateChange> listenerRef = new WeakReference<OnAudioStateChange>(listener);
		int result = 0;
		try {
			focusListener = new AudioFocusListener2(listenerRef);
			result = audioManager.requestAudioFocus((AudioManager.OnAudioFocusChangeListener) focusListener,
					AudioMediaPlayer.STREAM_TYPE, AudioManager.AUDIOFOCUS_GAIN);
		} catch (Throwable e) {
		}
		// 0 equals AUDIOFOCUS_REQUEST_FAILED, so an exception looks to the caller like a refused
		// request.
		return result;
	}
	
	@TargetApi(8)
	public static void abandonFocus() {
		// Audio focus calls exist only from API 8, so older platforms skip the release.
		if (PlatformUtil.version() < 8) return;
		try {
			if (audioManager != null) {
				audioManager.abandonAudioFocus((AudioManager.OnAudioFocusChangeListener) focusListener);
			}
		} catch (Throwable e) {
		}
	}
}
