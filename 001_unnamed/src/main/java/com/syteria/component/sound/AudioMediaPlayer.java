/*
 * Plays local audio files through a MediaPlayer, with one lazily built instance for music and one
 * for voice. startPlayback resets the player and prepares it from a file descriptor, and starts
 * only when the prepared duration is positive. It then takes audio focus, warns when the volume is
 * muted and posts a progress runnable. Any failure is reported to the error listener, and the
 * MediaPlayer is rebuilt through initMediaPlayer so the next call starts fresh. stop undoes those
 * steps: it clears the shared play state, cancels progress posts and abandons focus.
 */
package com.syteria.component.sound;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;

import mqq.app.MobileQQ;

import unnamed.AudioStateListener;
import unnamed.PlayerCompletionListener;
import unnamed.PlayerErrorListener;
import unnamed.PlayerProgressUpdater;

public class AudioMediaPlayer {
	public static final String TAG = "AudioMediaPlayer";
	public static final int TYPE_MUSIC = 0x1;
	public static final int TYPE_VOICE = 0x2;
	public static final int STREAM_TYPE = AudioManager.STREAM_MUSIC;
	public static final int STATE_STOPPED = 0;
	public static final int STATE_PLAYING = 1;
	public static final int ERROR_NOT_SUPPORTED = -19;
	public static final int ERROR_UNKNOWN = -1;
	public static final int ERROR_PREPARE = -2;
	
	private static AudioMediaPlayer sMusicInstance;
	private static AudioMediaPlayer sVoiceInstance;
	private static Object sLock = new Object();
	/**
	 * Static, so the music and voice instances write the same value; it reflects whichever of them
	 * started or stopped last.
	 */
	public static int playState = STATE_STOPPED;
	
	private ISoundPlayable soundPlayable;
	private MediaPlayer mediaPlayer;
	private Handler handler;
	private Runnable progressRunnable;
	
	/**
	 * Held softly, so a listener with no other references can be cleared; each use checks both the
	 * reference and its contents.
	 */
	private SoftReference<MediaPlayer.OnCompletionListener> completionListener;
	private SoftReference<MediaPlayer.OnErrorListener> errorListener;
	private SoftReference<OnProgressListener> progressListener;
	
	/**
	 * These static accessors give code outside the class access to private fields; resetPlayer
	 * replaces the MediaPlayer the same way the recovery paths do.
	 */
	public static MediaPlayer getMediaPlayer(AudioMediaPlayer player) {
		return player.mediaPlayer;
	}
	
	public static Handler getHandler(AudioMediaPlayer player) {
		return player.handler;
	}
	
	public static Runnable getProgressRunnable(AudioMediaPlayer player) {
		return player.progressRunnable;
	}
	
	public static void resetPlayer(AudioMediaPlayer player) {
		player.initMediaPlayer();
	}
	
	public static SoftReference getCompletionListener(AudioMediaPlayer player) {
		return player.completionListener;
	}
	
	public static SoftReference getProgressListener(AudioMediaPlayer player) {
		return player.progressListener;
	}
	
	public static SoftReference getErrorListener(AudioMediaPlayer player) {
		return player.errorListener;
	}
	
	private AudioMediaPlayer() {
		//force load MobileQQ
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();

		// Handler() binds to the Looper of the constructing thread, so the first getInstance call
		// for each type must come from a thread that has one.
		handler = new Handler();
		progressRunnable = new PlayerProgressUpdater(this);
		initMediaPlayer();
	}
	
	/**
	 * Only TYPE_MUSIC and TYPE_VOICE map to an instance; any other type returns null.
	 */
	public static synchronized AudioMediaPlayer getInstance(int type) {
	    AudioMediaPlayer audioPlayer = null;
	    switch (type) {
        case TYPE_MUSIC:
            if (sMusicInstance == null) {
                synchronized (sLock) {
                    if (sMusicInstance == null)
                        sMusicInstance = new AudioMediaPlayer();
                }
            }
            audioPlayer = sMusicInstance;
            break;
        case TYPE_VOICE:
            if (sVoiceInstance == null) {
                synchronized (sLock) {
                    if (sVoiceInstance == null)
                        sVoiceInstance = new AudioMediaPlayer();
                }
            }
            audioPlayer = sVoiceInstance;
            break;

        default:
            break;
        }
        return audioPlayer;
	}
	
	private void initMediaPlayer() {
		// Releasing the old player frees its native resources before the field is overwritten; the
		// completion and error listeners are attached again to each new player.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setLooping(false);
		mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
		mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
	}
	
	public void play(ISoundPlayable soundData, String filePath) {
	    soundPlayable = soundData;
		startPlayback(filePath);
	}
	
	public void startPlayback(String filePath) {
		try {
			long duration = prepareAndGetDuration(filePath);
			// A failed prepare has already reported its error and returns 0; getDuration can also
			// return -1 when the length is unknown, and both cases lead to stop.
			if (duration > 0) {
				mediaPlayer.start();
				playState = STATE_PLAYING;
				AudioHelper.requestFocus(new AudioStateListener(this));
				AudioHelper.warnIfMuted();
				AudioHelper.isFocusSupported();
                handler.post(progressRunnable);
			}else{
				stop();
			}
		} catch(Exception e) {
			// Only exceptions from start onward reach this point, and they are reported as
			// ERROR_UNKNOWN (-1).
			AudioHelper.abandonFocus();
			AudioHelper.isVolumeControlSupported();
			if (errorListener != null && errorListener.get() != null) {
				errorListener.get().onError(mediaPlayer, ERROR_UNKNOWN, 0);
			}
			initMediaPlayer();
			QZLog.e("QZLog", TAG + " play: " + e.getMessage(), e);
		}
	}
	
	public long prepareAndGetDuration(String filePath) {
		FileInputStream inputStream = null;
		try {
			if (mediaPlayer == null) {
				initMediaPlayer();
			}
			mediaPlayer.setAudioStreamType(STREAM_TYPE);
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			// reset puts the player back in the idle state, the only state where setDataSource is
			// allowed.
			mediaPlayer.reset();
			if (filePath == null) {
				throw new FileNotFoundException();
			}
			File file = new File(filePath);
			// A missing or zero-byte file goes through FileNotFoundException; for example, an
			// empty file produces onError with ERROR_PREPARE (-2) and a return value of 0.
			if (!file.exists() || file.length() == 0) {
				throw new FileNotFoundException();
			}
			inputStream = new FileInputStream(file);
			mediaPlayer.setDataSource(inputStream.getFD());
			mediaPlayer.prepare();
			return mediaPlayer.getDuration();
		} catch(FileNotFoundException e) {
			AudioHelper.abandonFocus();
			AudioHelper.isVolumeControlSupported();
			if (errorListener != null && errorListener.get() != null) {
				errorListener.get().onError(mediaPlayer, ERROR_PREPARE, 0);
			}
			initMediaPlayer();
			QZLog.e("QZLog", TAG + " prepare: " + e.getMessage(), e);
		} catch (Exception e) {
			AudioHelper.abandonFocus();
			AudioHelper.isVolumeControlSupported();
			if (errorListener != null && errorListener.get() != null) {
				errorListener.get().onError(mediaPlayer, ERROR_UNKNOWN, 0);
			}
			initMediaPlayer();
			QZLog.e("QZLog", TAG + " prepare: " + e.getMessage(), e);
		} finally {
			// The stream is closed on every path; by then prepare has finished or failed.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return 0;
	}
	
	public void stop() {
        // Set before anything that can throw, so the state reads stopped even when stopping fails.
        playState = STATE_STOPPED;
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            handler.removeCallbacks(progressRunnable);
        } catch (Exception e) {
            initMediaPlayer();
            QZLog.e("QZLog", TAG + " stop: " + e.getMessage(), e);
        } finally {
            // Done in finally, so focus is released whether or not stopping succeeded.
            AudioHelper.abandonFocus();
            AudioHelper.onPlaybackStopped();
            AudioHelper.isVolumeControlSupported();
        }
	}
	
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
		this.completionListener = new SoftReference<MediaPlayer.OnCompletionListener>(onCompletionListener);
	}
	
	public void setOnProgressListener(OnProgressListener l) {
	    this.progressListener = new SoftReference<AudioMediaPlayer.OnProgressListener>(l);
	}
	
	public interface OnProgressListener {
	    void onProgress(int current, int duration);
	}
	
	public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
	    this.errorListener = new SoftReference<MediaPlayer.OnErrorListener>(l);
	}
	
	public ISoundPlayable getSoundPlayable() {
		return soundPlayable == null?null:soundPlayable;
	}
	
}
