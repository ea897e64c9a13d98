package com.syteria.music;

import com.syteria.music.business.QusicService;
import com.tencent.mobileqq.music.SongInfo;

/**
 * A listener of the background music player's state. The player's state reaches it as a
 * StateWrapper through onStateChanged. Implementers override one of the notification names
 * (onStateChanged, onStateUpdate); a call under any of them reaches the one implemented.
 */
public interface IQusicListener {

    /** Called with the player's state; forwards to onStateUpdate unless overridden. */
    default void onStateChanged(StateWrapper state) {
        onStateUpdate(state);
    }

    /** The end of the chain: a listener that overrides no name ignores the state. */
    default void onStateUpdate(StateWrapper state) {
    }

    /** Another name of onStateChanged. */
    default void doStateChanged(StateWrapper state) {
        onStateChanged(state);
    }

    /**
     * The player's state as listeners see it. The service fills the first group of fields; the
     * other names readers use for the same values are filled from them by syncAliases() before
     * each notification.
     */
    class StateWrapper {
        /** Play states. */
        public static final int STATE_IDLE = 0;
        public static final int STATE_PLAYING = 2;
        public static final int STATE_PAUSED = 3;
        public static final int STATE_STOPPED = 4;

        /** Where the song list came from (origin). */
        public static final int ORIGIN_NONE = 0;
        public static final int ORIGIN_FEED = 1;
        public static final int ORIGIN_HOME_PAGE = 2;
        public static final int ORIGIN_HOST = 3;

        public SongInfo songInfo;
        public int state;
        public int currentTime;
        public int duration;
        public int playModeRandom;
        public int origin;
        public long uin;
        public int playIndex;
        public int listSize;
        public int songCount = -1;
        public int musicType;
        public boolean isRefresh;
        public boolean isBuffering;
        public boolean pendingConfirm;
        public boolean needPlayTips;
        public boolean silent;
        /** The list that plays (its songs, owner, url). */
        public QusicService.QusicPlayData playInfo;

        // ---- the same values under the other names readers use
        public SongInfo song;
        public SongInfo music;
        public int playState;
        public int status;
        public int mode;
        public int position;
        public int playMode;
        public int sourceType;
        public long sourceId;
        public int songIndex;
        public boolean playing;
        public boolean skipNotify;
        public boolean pendingTip;
        public boolean pendingMobileNetTips;
        public QusicService.QusicPlayData playData;

        /** Copies the values of the first group into their other names. */
        public StateWrapper syncAliases() {
            song = songInfo;
            music = songInfo;
            playState = state;
            status = state;
            mode = state;
            position = currentTime;
            playMode = playModeRandom;
            sourceType = origin;
            sourceId = uin;
            songIndex = playIndex;
            playing = state == STATE_PLAYING;
            skipNotify = silent;
            pendingTip = pendingConfirm;
            pendingMobileNetTips = pendingConfirm;
            playData = playInfo;
            return this;
        }

        /** A copy, so a listener's view does not change while later states are made. */
        public StateWrapper copy() {
            StateWrapper s = new StateWrapper();
            s.songInfo = songInfo;
            s.state = state;
            s.currentTime = currentTime;
            s.duration = duration;
            s.playModeRandom = playModeRandom;
            s.origin = origin;
            s.uin = uin;
            s.playIndex = playIndex;
            s.listSize = listSize;
            s.songCount = songCount;
            s.musicType = musicType;
            s.isRefresh = isRefresh;
            s.isBuffering = isBuffering;
            s.pendingConfirm = pendingConfirm;
            s.needPlayTips = needPlayTips;
            s.silent = silent;
            s.playInfo = playInfo;
            return s.syncAliases();
        }
    }
}
