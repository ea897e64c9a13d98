// Stand-in for the host messenger app's background music player service.
package com.tencent.mobileqq.music;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;


/**
 * Plays a list of songs (SongInfo.url) with a MediaPlayer for whichever caller started them, and
 * reports state and song changes to the registered {@link IQQPlayerCallback}s. Callers bind to it
 * and talk through {@link IQQPlayerService}.
 */
public class QQPlayerService extends Service {
    private static final String TAG = "QQPlayerService";

    public static final int STATE_IDLE = 0;
    public static final int STATE_BUFFERING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_STOPPED = 4;
    public static final int STATE_ERROR = 5;

    public static final int MODE_LIST = 0;
    public static final int MODE_SHUFFLE = 1;

    public static final int REPEAT_NONE = 0;
    public static final int REPEAT_ALL = 1;
    public static final int REPEAT_ONE = 2;

    public static final int PLAYER_IDLE = 0;
    public static final int PLAYER_PREPARING = 1;
    public static final int PLAYER_PREPARED = 2;

    public static final String ACTION_PAUSE = "com.tencent.mobileqq.music.action.PAUSE";
    public static final String ACTION_RESUME = "com.tencent.mobileqq.music.action.RESUME";
    public static final String ACTION_NEXT = "com.tencent.mobileqq.music.action.NEXT";
    public static final String ACTION_PREVIOUS = "com.tencent.mobileqq.music.action.PREVIOUS";
    public static final String ACTION_STOP = "com.tencent.mobileqq.music.action.STOP";
    public static final String ACTION_SEEK = "com.tencent.mobileqq.music.action.SEEK";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_PLAY_MODE = "play_mode";
    public static final String EXTRA_REPEAT_MODE = "repeat_mode";
    public static final String EXTRA_PLAY_INTENT = "play_intent";

    private final Object lock = new Object();
    private final RemoteCallbackList<IQQPlayerCallback> callbacks = new RemoteCallbackList<IQQPlayerCallback>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MediaPlayer player;
    private SongInfo[] playList;
    private int playIndex = -1;
    private String currentCaller;
    private int playState = STATE_IDLE;
    private int playerState = PLAYER_IDLE;
    private int playMode = MODE_LIST;
    private int repeatMode = REPEAT_NONE;
    private Bundle playExtras;

    private final IQQPlayerService.Stub binder = new IQQPlayerService.Stub() {
        @Override
        public String getCurrentCaller() {
            synchronized (lock) {
                return currentCaller;
            }
        }

        @Override
        public String createCallerTag(int callerType, String callerName) {
            return callerType + "_" + callerName;
        }

        @Override
        public int getPlayState() {
            synchronized (lock) {
                return playState;
            }
        }

        @Override
        public int getCurrentPosition() {
            synchronized (lock) {
                return player != null && playerState == PLAYER_PREPARED ? player.getCurrentPosition() : 0;
            }
        }

        @Override
        public int getDuration() {
            synchronized (lock) {
                return player != null && playerState == PLAYER_PREPARED ? player.getDuration() : -1;
            }
        }

        @Override
        public SongInfo getCurrentSong() {
            synchronized (lock) {
                return currentSongLocked();
            }
        }

        @Override
        public int getPlayMode() {
            synchronized (lock) {
                return playMode;
            }
        }

        @Override
        public int getRepeatMode() {
            synchronized (lock) {
                return repeatMode;
            }
        }

        @Override
        public SongInfo[] getPlayList() {
            synchronized (lock) {
                return playList == null ? null : playList.clone();
            }
        }

        @Override
        public void playSongs(String callerTag, SongInfo[] songs, int startIndex) {
            if (songs == null || startIndex < 0 || startIndex >= songs.length) {
                return;
            }
            SongInfo[] copy = songs.clone();
            for (SongInfo song : copy) {
                if (song != null) {
                    song.normalize();
                }
            }
            synchronized (lock) {
                currentCaller = callerTag;
                playList = copy;
                playIndex = startIndex;
            }
            startCurrent();
        }

        @Override
        public boolean isPlaying() {
            synchronized (lock) {
                return playState == STATE_PLAYING || playState == STATE_BUFFERING;
            }
        }

        @Override
        public void pause() {
            pausePlayback();
        }

        @Override
        public void resume() {
            resumePlayback();
        }

        @Override
        public void playNext() {
            moveBy(1, true);
        }

        @Override
        public int getPlayerState() {
            synchronized (lock) {
                return playerState;
            }
        }

        @Override
        public void seekTo(int position) {
            seekPlayback(position);
        }

        @Override
        public void playPrevious() {
            moveBy(-1, true);
        }

        @Override
        public void skipToPrevious() {
            boolean paused;
            synchronized (lock) {
                paused = playState == STATE_PAUSED;
            }
            moveBy(-1, !paused);
        }

        @Override
        public void handleIntent(Intent intent) {
            QQPlayerService.this.handleIntent(intent);
        }

        @Override
        public Intent getPlayIntent() {
            synchronized (lock) {
                return playExtras == null ? null : (Intent) playExtras.getParcelable(EXTRA_PLAY_INTENT);
            }
        }

        @Override
        public Bundle getPlayExtras() {
            synchronized (lock) {
                return playExtras == null ? null : new Bundle(playExtras);
            }
        }

        @Override
        public void sendExtras(Bundle extras) {
            synchronized (lock) {
                playExtras = extras == null ? null : new Bundle(extras);
            }
        }

        @Override
        public void registerCallback(IQQPlayerCallback callback) {
            if (callback != null) {
                callbacks.register(callback);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopPlayback();
        callbacks.kill();
        super.onDestroy();
    }

    private SongInfo currentSongLocked() {
        if (playList == null || playIndex < 0 || playIndex >= playList.length) {
            return null;
        }
        return playList[playIndex];
    }

    void handleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        if (ACTION_PAUSE.equals(action)) {
            pausePlayback();
        } else if (ACTION_RESUME.equals(action)) {
            resumePlayback();
        } else if (ACTION_NEXT.equals(action)) {
            moveBy(1, true);
        } else if (ACTION_PREVIOUS.equals(action)) {
            moveBy(-1, true);
        } else if (ACTION_STOP.equals(action)) {
            stopPlayback();
        } else if (ACTION_SEEK.equals(action)) {
            seekPlayback(intent.getIntExtra(EXTRA_POSITION, 0));
        }
        synchronized (lock) {
            if (intent.hasExtra(EXTRA_PLAY_MODE)) {
                playMode = intent.getIntExtra(EXTRA_PLAY_MODE, playMode);
            }
            if (intent.hasExtra(EXTRA_REPEAT_MODE)) {
                repeatMode = intent.getIntExtra(EXTRA_REPEAT_MODE, repeatMode);
            }
        }
    }

    /**
     * Moves through the list (shuffle picks another song at random). Past either end it wraps when
     * repeating and stops otherwise. {@code start} false only selects the song.
     */
    private void moveBy(int step, boolean start) {
        boolean stop = false;
        synchronized (lock) {
            if (playList == null || playList.length == 0) {
                return;
            }
            int next;
            if (playMode == MODE_SHUFFLE && playList.length > 1) {
                next = (playIndex + 1 + (int) (Math.random() * (playList.length - 1))) % playList.length;
            } else {
                next = playIndex + step;
            }
            if (next < 0 || next >= playList.length) {
                if (repeatMode == REPEAT_NONE) {
                    stop = true;
                } else {
                    playIndex = (next + playList.length) % playList.length;
                }
            } else {
                playIndex = next;
            }
        }
        if (stop) {
            stopPlayback();
        } else if (start) {
            startCurrent();
        } else {
            synchronized (lock) {
                releasePlayerLocked();
            }
            setState(STATE_PAUSED);
            notifySong();
        }
    }

    private void seekPlayback(int position) {
        synchronized (lock) {
            if (player != null && playerState == PLAYER_PREPARED) {
                player.seekTo(Math.max(0, position));
            }
        }
    }

    private void startCurrent() {
        SongInfo song;
        synchronized (lock) {
            song = currentSongLocked();
            releasePlayerLocked();
        }
        notifySong();
        if (song == null || TextUtils.isEmpty(song.url)) {
            Log.w(TAG, "no address for song " + (song == null ? "null" : String.valueOf(song.id)));
            setState(STATE_ERROR);
            return;
        }
        final MediaPlayer mp = new MediaPlayer();
        mp.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer p) {
                synchronized (lock) {
                    if (player != p) {
                        return;
                    }
                    playerState = PLAYER_PREPARED;
                    p.start();
                }
                setState(STATE_PLAYING);
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer p) {
                boolean again;
                synchronized (lock) {
                    if (player != p) {
                        return;
                    }
                    again = repeatMode == REPEAT_ONE;
                }
                if (again) {
                    startCurrent();
                } else {
                    moveBy(1, true);
                }
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer p, int what, int extra) {
                Log.w(TAG, "player error " + what + "/" + extra);
                synchronized (lock) {
                    if (player == p) {
                        releasePlayerLocked();
                    }
                }
                setState(STATE_ERROR);
                return true;
            }
        });
        try {
            mp.setDataSource(song.url);
            synchronized (lock) {
                player = mp;
                playerState = PLAYER_PREPARING;
            }
            setState(STATE_BUFFERING);
            mp.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + song.url, e);
            mp.release();
            synchronized (lock) {
                if (player == mp) {
                    player = null;
                    playerState = PLAYER_IDLE;
                }
            }
            setState(STATE_ERROR);
        }
    }

    private void pausePlayback() {
        boolean changed = false;
        synchronized (lock) {
            if (player != null && playerState == PLAYER_PREPARED && player.isPlaying()) {
                player.pause();
                changed = true;
            }
        }
        if (changed) {
            setState(STATE_PAUSED);
        }
    }

    private void resumePlayback() {
        boolean changed = false;
        synchronized (lock) {
            if (player != null && playerState == PLAYER_PREPARED && playState == STATE_PAUSED) {
                player.start();
                changed = true;
            }
        }
        if (changed) {
            setState(STATE_PLAYING);
        } else if (playState == STATE_PAUSED || playState == STATE_STOPPED) {
            startCurrent();
        }
    }

    private void stopPlayback() {
        synchronized (lock) {
            releasePlayerLocked();
        }
        setState(STATE_STOPPED);
    }

    private void releasePlayerLocked() {
        if (player != null) {
            try {
                player.release();
            } catch (RuntimeException e) {
                Log.w(TAG, "release failed", e);
            }
            player = null;
        }
        playerState = PLAYER_IDLE;
    }

    private void setState(int state) {
        synchronized (lock) {
            if (playState == state) {
                return;
            }
            playState = state;
        }
        final int s = state;
        handler.post(new Runnable() {
            @Override
            public void run() {
                int n = callbacks.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        callbacks.getBroadcastItem(i).onPlayStateChanged(s);
                    } catch (RemoteException e) {
                        Log.w(TAG, "callback gone", e);
                    }
                }
                callbacks.finishBroadcast();
            }
        });
    }

    private void notifySong() {
        final SongInfo song;
        synchronized (lock) {
            song = currentSongLocked();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                int n = callbacks.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        callbacks.getBroadcastItem(i).onPlaySongChanged(song);
                    } catch (RemoteException e) {
                        Log.w(TAG, "callback gone", e);
                    }
                }
                callbacks.finishBroadcast();
            }
        });
    }
}
