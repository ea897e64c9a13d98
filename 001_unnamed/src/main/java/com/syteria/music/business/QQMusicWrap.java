/*
 * Wraps a bound player service so that callers can query and control it without handling binding
 * or remote errors. Each command first calls ensurePlayerBound: with a player present it goes
 * ahead; without one it starts a throttled bind and returns a fallback value straight away. The
 * player reference is filled only through the static setPlayerService and is cleared by
 * unbindPlayerService. Remote exceptions are logged and replaced by the same fallbacks (-1, 0, 4,
 * null or false). Once unbindPlayerService sets released, every later command returns its
 * fallback.
 */
package com.syteria.music.business;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.music.IQQPlayerCallback;
import com.tencent.mobileqq.music.IQQPlayerService;
import com.tencent.mobileqq.music.QQPlayerService;
import com.tencent.mobileqq.music.SongInfo;
import com.tencent.qphone.base.util.BaseApplication;

import mqq.app.MobileQQ;

import unnamed.MusicServiceConnection;
import unnamed.PlayerCallbackStub;

public class QQMusicWrap {
	protected static final String TAG = "QQMusicWrap";
	private QusicService qusicService;
	/**
	 * Null until setPlayerService stores a player, and set back to null on unbind; volatile so
	 * other threads see either change.
	 */
	private volatile IQQPlayerService playerService;
	/**
	 * Made lazily by getCallerTag; isPlaying compares the player's current caller against it.
	 */
	private String callerTag;

	private volatile boolean released;
	/**
	 * -1 means no bind has been tried yet; otherwise it holds the time in milliseconds of the last
	 * attempt, read by the 10-second throttle and by unbind.
	 */
	protected volatile long lastBindTime;
	protected ServiceConnection connection;
	private IQQPlayerCallback.Stub cbStub;

	/**
	 * These static accessors let code that holds a wrapper read its service, callback and player,
	 * and store the bound player.
	 */
	public static QusicService getQusicService(QQMusicWrap wrap) {
		return wrap.qusicService;
	}

	public static IQQPlayerCallback.Stub getCallback(QQMusicWrap wrap) {
		return wrap.cbStub;
	}

	/** Another name of getCallback. */
	public static IQQPlayerCallback.Stub getPlayerCallback(QQMusicWrap wrap) {
		return wrap.cbStub;
	}

	public static IQQPlayerService getPlayerService(QQMusicWrap wrap) {
		return wrap.playerService;
	}

	public static IQQPlayerService setPlayerService(QQMusicWrap wrap, IQQPlayerService service) {
		wrap.playerService = service;
		return service;
	}

	public QQMusicWrap(QusicService service) {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		this.lastBindTime=-1;

		// The connection is built once and reused, so unbindService receives the same object that
		// bindService was given.
		this.connection = new MusicServiceConnection(this);
		this.cbStub = new PlayerCallbackStub(this);
		this.qusicService = service;
	}

	// true when the player's current caller is this wrapper
	public boolean isPlaying() {
		boolean current = false;
		try {
			// Makes the tag on first use; if it stays null, equals never matches and the result is
			// false. Unlike the other commands, this one never starts a bind.
			getCallerTag();
			if (this.playerService != null) {
				String tmp = this.playerService.getCurrentCaller();
				if ((tmp != null) && (tmp.equals(this.callerTag))) {
					current = true;
				}
			}
		} catch (Exception e) {
			QZLog.logException(e);
		}
		return current;
	}

	private String getCallerTag() {
		// Asks the player only when there is no tag yet and a player is bound; a failed request
		// leaves the tag empty, so the next call tries again.
		if ((TextUtils.isEmpty(this.callerTag)) && (this.playerService != null)) {
			try {
				this.callerTag = this.playerService.createCallerTag(4, "QQMusicWrap");
			} catch (Exception e) {
				e.printStackTrace();
				QZLog.logException(e);
			}
		}
		return this.callerTag;
	}

	/**
	 * Returns true only when a player is already present. Otherwise it starts a bind and still
	 * returns false, so the current call takes its fallback and a later call succeeds once
	 * setPlayerService has stored the player.
	 */
	public boolean ensurePlayerBound() {
		boolean bound;

		if (this.released) {
			bound = false;
		} else {
			bound = this.playerService != null;
			if (!bound) {
				bindPlayerService();
			}
		}
		return bound;
	}

	public void bindPlayerService() {
		long now=System.currentTimeMillis();
		// bind at most once every 10 seconds
		if((lastBindTime==-1) || (now-lastBindTime>10*1000)){
			// The time is stored before binding, so a failed bind also blocks retries for 10
			// seconds: with lastBindTime 1000, a call at 9000 does nothing and one at 11001 binds.
			lastBindTime=now;
			bindService2();
		}
	}

	boolean bindService2() {
		boolean ret = false;
		try {
			Intent service = createServiceIntent();
			// A bind that throws is logged and reported as false; bindPlayerService ignores this
			// result.
			ret = BaseApplication.getContext().bindService(service, this.connection, 33);
		} catch (Exception e) {
			QZLog.logException(e);
		}
		return ret;
	}

	private Intent createServiceIntent() {
		Intent service = new Intent(BaseApplication.getContext(), QQPlayerService.class);
		return service;
	}

	/**
	 * Sets released only if a bind was started, and from then on ensurePlayerBound stays false
	 * for the lifetime of this wrapper.
	 */
	public void unbindPlayerService() {
		try {
			// A lastBindTime other than -1 means a bind was started even if no player has arrived
			// yet, so the connection is unbound in that case too.
			if ((this.playerService != null) || (this.lastBindTime != -1)) {
				this.playerService = null;
				this.released = true;
				BaseApplication.getContext().unbindService(this.connection);
			}
		} catch (Exception e) {
			QZLog.logException(e);
		}
	}

	public int getPlayState() {
		if (ensurePlayerBound()) {
			try {
				return this.playerService.getPlayState();
			} catch (Exception e) {
				QZLog.logException(e);
			}
		}
		// 4 is returned when no player is bound or the call throws.
		return 4;
	}

	public long getCurrentPosition() {
		long posA = -1L;
		long posB = 0L;
		long sec = 0L;
		if (ensurePlayerBound()) {
			try {
				posA = this.playerService.getCurrentPosition();
				posB = this.playerService.getDuration();
				// A negative duration counts as 0, and the position is capped at the duration:
				// position 185000 with duration 180000 gives 180000, and a duration of -1 caps any
				// positive position to 0.
				posB = posB < 0L ? 0L : posB;
				sec = posA > posB ? posB : posA;
			} catch (Exception e) {
				QZLog.logException(e);
				sec = -1L;
			}
		} else {
			// -1 marks "unbound or failed", which callers can tell apart from a capped 0.
			sec = -1L;
		}
		return sec;
	}

	public long getDuration() {
		long dur1 = -1;
		long dur2 = 0;
		long ret = 0;
		if (ensurePlayerBound()) {
			try {
				dur1 = this.playerService.getDuration();
				// A negative duration is reported as 0, so -1 comes only from the unbound and
				// error paths.
				dur2 = dur1 < 0L ? 0L : dur1;
				ret = dur2;
			} catch (Exception e) {
				QZLog.logException(e);
				ret = -1L;
			}
		} else {
			ret = -1L;
		}
		return ret;
	}

	public SongInfo getCurrentSong() {
		if (ensurePlayerBound())
			try {
				return this.playerService.getCurrentSong();
			} catch (Exception e) {
				QZLog.logException(e);
			}
		return null;
	}

	public int getPlayMode() {
		if (ensurePlayerBound())
			try {
				return this.playerService.getPlayMode();
			} catch (Exception e) {
				QZLog.logException(e);
			}
		return -1;
	}

	public int getRepeatMode() {
		if (ensurePlayerBound())
			try {
				return this.playerService.getRepeatMode();
			} catch (Exception e) {
				QZLog.logException(e);
			}
		return 0;
	}

	public SongInfo[] getSongList() {
		if (ensurePlayerBound())
			try {
				return this.playerService.getPlayList();
			} catch (Exception e) {
				QZLog.logException(e);
			}
		return null;
	}

	public void playSongs(int songIndex, SongInfo[] songList) {
		// With 3 songs, indexes 0 to 2 play, while -1 or 3 is logged and dropped; an empty array
		// rejects every index.
		if ((songList == null) || (songIndex < 0) || (songIndex > songList.length - 1)) {
			QZLog.logMessage(TAG, "playSong startIndex is out of range of SongList! Please check!");
			return;
		}
		if (ensurePlayerBound())
			try {
				// A fresh caller tag is requested for each call instead of reusing callerTag.
				String key = this.playerService.createCallerTag(4, TAG);
				this.playerService.playSongs(key, songList, songIndex);
			} catch (Exception e) {
				QZLog.logException(e); 
			}
	}

	public boolean pausePlayback() {
		if (ensurePlayerBound()) {
			try {
				// True only when the player was playing and pause was sent; a player that is not
				// playing, no player, or an error gives false.
				if (this.playerService.isPlaying()) {
					this.playerService.pause();
					return true;
				}
			} catch (Exception e) {
				QZLog.logException(e);
			}
		}
		return false;
	}

	public boolean togglePlay() {
		if (ensurePlayerBound()) {
			try {
				// For a player that is not playing, resume is sent only when the state is 3, but
				// true is returned in either case; a playing player gives false.
				if (!this.playerService.isPlaying()) {
					int status = this.playerService.getPlayState();
					if (status == 3)
						this.playerService.resume();
					return true;
				}
			} catch (Exception e) {
				QZLog.logException(e);
			}
		}
		return false;
	}

	public boolean playNext() {
		if (ensurePlayerBound()) {
			try {
				this.playerService.playNext();
				// True means the request was sent without throwing.
				return true;
			} catch (Exception e) {
				QZLog.logException(e);
			}
		}
		return false;
	}

	public int getPlayerState() {
		if (ensurePlayerBound()) {
			try {
				return this.playerService.getPlayerState();
			} catch (Exception e) {
				QZLog.logException(e);
			}
		}
		// 0 is the fallback when unbound or on error.
		return 0;
	}

	public void seekTo(int position) {
		if (ensurePlayerBound()) {
			try {
				this.playerService.seekTo(position);
			} catch (Exception e) {
				QZLog.logException(e);
			}
		}
	}

	public void playPrevious() {
		if (ensurePlayerBound()) {
			try {
				this.playerService.playPrevious();
			} catch (Exception e) {
				QZLog.logException(e);
			}
		}
	}

	public void skipToPrevious() {
		if (ensurePlayerBound()) {
			try {
				this.playerService.skipToPrevious();
			} catch (Exception e) {
				QZLog.logException(e);
			}
		}
	}

	public void handleIntent(Intent intent) {
		// A null intent returns before any bind is attempted.
		if (intent == null) {
			return;
		}
		if (ensurePlayerBound()) {
			try {
				this.playerService.handleIntent(intent);
			} catch (Exception e) {
				QZLog.logException(e);
			}
		}
	}

	public Intent getPlayIntent() {
		if (ensurePlayerBound()) {
			try {
				return this.playerService.getPlayIntent();
			} catch (Exception e) {
				QZLog.logException(e);
			}
		}
		return null;
	}

	public Bundle getPlayExtras() {
		if (ensurePlayerBound()) {
			try {
				return this.playerService.getPlayExtras();
			} catch (Exception e) {
				QZLog.logException(e);
			}
		}
		return null;
	}

	public void sendExtras(Bundle extras) {
		if (ensurePlayerBound()) {
			try {
				this.playerService.sendExtras(extras);
			} catch (Exception e) {
				QZLog.logException(e);
			}
		}
	}

	/** Plays songList from songIndex (the other name of playSongs). */
	public void play(int songIndex, SongInfo[] songList) {
		playSongs(songIndex, songList);
	}

	/** Pauses the player if it plays. */
	public void pause() {
		pausePlayback();
	}

	/** Resumes a paused player. */
	public void resume() {
		togglePlay();
	}

	/** Hands the player a bundle of settings or of the play source's details. */
	public void apply(Bundle extras) {
		// A null bundle is not sent and starts no bind.
		if (extras != null) {
			sendExtras(extras);
		}
	}

	/** The other name of apply. */
	public void setExtraInfo(Bundle extras) {
		apply(extras);
	}

	/** Sets the player's play mode (e.g. 103 in order, 105 shuffled), sent as the extra "playMode". */
	public void setPlayMode(int mode) {
		// Each setter sends a bundle holding a single key, so the player receives only that one
		// setting.
		Bundle extras = new Bundle();
		extras.putInt("playMode", mode);
		sendExtras(extras);
	}

	/** Tells the player the url the next song plays from, sent as the extra "playUrl". */
	public void setPlayUrl(String url) {
		Bundle extras = new Bundle();
		extras.putString("playUrl", url);
		sendExtras(extras);
	}

	/** Tells the player the song that plays next, sent as the extra "song". */
	public void setSong(SongInfo song) {
		Bundle extras = new Bundle();
		extras.putParcelable("song", song);
		sendExtras(extras);
	}

}
