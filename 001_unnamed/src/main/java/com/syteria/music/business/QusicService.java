package com.syteria.music.business;

import NS_MOBILE_MUSIC.GetAllBgMusicListRsp;
import NS_MOBILE_MUSIC.GetMusicListRsp;
import NS_MOBILE_MUSIC.MusicInfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Pair;

import com.qq.taf.jce.JceStruct;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.music.IBackgroundMusicListener;
import com.syteria.music.IQusicListener;
import com.syteria.music.model.UserMusicInfo;
import com.syteria.music.request.QzoneGetBackgroundMusicListRequest;
import com.syteria.music.request.QzoneGetMusicListRequest;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.music.SongInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.BgMusicListResponseListener;
import unnamed.ListenerRegistrationTask;
import unnamed.ListenerStateNotifyRunnable;
import unnamed.PullMusicListResponseListener;
import unnamed.QusicServiceHandler;

/**
 * The background music of the spaces: plays a song list (a user's background music, the songs of
 * a feed) through the host's music player (QQMusicWrap), keeps the player's state and tells the
 * registered IQusicListeners each change, on the main thread. The player's callbacks arrive on the
 * play handler (QusicServiceHandler, on the service's own thread): what 0 is a state refresh (arg1
 * 1 = buffering), what 1 a player event (arg1 1-3 stopped, 4 completed, 5-7 errors).
 */
public class QusicService {
    private static final String TAG = "QusicService";

    /** Play states of the host player. */
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_STOPPED = 4;
    /** Play modes of the host player. */
    public static final int PLAY_MODE_ORDER = 103;
    public static final int PLAY_MODE_SHUFFLE = 105;
    /** The multi-process setting that records the user's consent to play over mobile data. */
    public static final String KEY_MOBILE_NET_TIPS = "qzbg_music_mobinet_tips";

    private static volatile QusicService instance;
    private static final Object LOCK = new Object();

    /**
     * The song list a play request set up, and where it came from. The play source is the same
     * object: the host (hostUin/ownerUin) whose list plays, and the list's play state.
     */
    public static class QusicPlayData {
        public ArrayList<SongInfo> songList = new ArrayList<SongInfo>();
        public int playIndex;
        public int playMode = PLAY_MODE_ORDER;
        public Bundle extraInfo;
        /** Set when the list should go on with the next song after an error. */
        public boolean playNextOnError;
        /** The owner of the list (the space whose background music plays). */
        public long ownerUin;
        public long hostUin;
        /** Where the list came from (IQusicListener.StateWrapper.ORIGIN_...). */
        public int type;
        public int playState;
        public String playUrl;

        public SongInfo currentSong() {
            if (songList == null || playIndex < 0 || playIndex >= songList.size()) {
                return null;
            }
            return songList.get(playIndex);
        }
    }

    private final List<WeakReference<IQusicListener>> listeners = Collections.synchronizedList(new ArrayList<WeakReference<IQusicListener>>());
    private final List<WeakReference<IBackgroundMusicListener>> bgMusicListeners = new ArrayList<WeakReference<IBackgroundMusicListener>>();
    private final Map<Long, GetAllBgMusicListRsp> bgMusicLists = new HashMap<Long, GetAllBgMusicListRsp>();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final QQMusicWrap musicWrap;
    private HandlerThread thread;
    private QusicServiceHandler serviceHandler;

    private QusicPlayData playData = new QusicPlayData();
    private QusicPlayData pendingData;
    private QusicPlayData lastPlayData;
    private final IQusicListener.StateWrapper state = new IQusicListener.StateWrapper();
    private boolean playConfirmed;

    private QusicService() {
        this.musicWrap = new QQMusicWrap(this);
        init();
    }

    public static QusicService getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new QusicService();
                }
            }
        }
        return instance;
    }

    /** Starts the service's thread and binds the host player (once; later calls do nothing). */
    public synchronized void init() {
        if (thread == null) {
            thread = new HandlerThread(TAG);
            thread.start();
            serviceHandler = new QusicServiceHandler(this, thread.getLooper());
        }
        musicWrap.ensurePlayerBound();
    }

    /** Unbinds the player and ends the service's thread; the next getInstance makes a new one. */
    public static void releaseService() {
        synchronized (LOCK) {
            if (instance != null) {
                instance.release();
                instance = null;
            }
        }
    }

    public synchronized void release() {
        musicWrap.unbindPlayerService();
        if (thread != null) {
            thread.quit();
            thread = null;
            serviceHandler = null;
        }
        listeners.clear();
    }

    /** Forgets the lists of the account that logs out. */
    public void releaseLogin(long uin) {
        synchronized (bgMusicLists) {
            bgMusicLists.remove(uin);
        }
        if (playData.ownerUin == uin) {
            stop();
            playData = new QusicPlayData();
        }
    }

    // ---------------------------------------------------------------- listeners

    /** Registers a listener; with notifyNow it is told the current state right away. */
    public void addListener(IQusicListener listener, boolean notifyNow) {
        if (listener == null) {
            return;
        }
        Handler handler = getPlayHandler();
        ListenerRegistrationTask task = new ListenerRegistrationTask(this, listener, notifyNow);
        if (handler != null) {
            handler.post(task);
        } else {
            task.run();
        }
    }

    public void addListener(IQusicListener listener) {
        addListener(listener, true);
    }

    public void removeListener(IQusicListener listener) {
        synchronized (listeners) {
            Iterator<WeakReference<IQusicListener>> it = listeners.iterator();
            while (it.hasNext()) {
                IQusicListener l = it.next().get();
                if (l == null || l == listener) {
                    it.remove();
                }
            }
        }
    }

    /** Registers a listener of background-music lists; it gets each list that arrives. */
    public void addListener(IBackgroundMusicListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (bgMusicListeners) {
            bgMusicListeners.add(new WeakReference<IBackgroundMusicListener>(listener));
        }
    }

    public static List<WeakReference<IQusicListener>> getListeners(QusicService service) {
        return service.listeners;
    }

    /** Tells every listener the state on the main thread; with copy each gets its own copy. */
    public static void notifyStateChanged(QusicService service, IQusicListener.StateWrapper wrapper, boolean copy) {
        if (wrapper == null) {
            return;
        }
        wrapper.syncAliases();
        List<IQusicListener> targets = new ArrayList<IQusicListener>();
        synchronized (service.listeners) {
            Iterator<WeakReference<IQusicListener>> it = service.listeners.iterator();
            while (it.hasNext()) {
                IQusicListener l = it.next().get();
                if (l == null) {
                    it.remove();
                } else {
                    targets.add(l);
                }
            }
        }
        for (IQusicListener l : targets) {
            service.uiHandler.post(new ListenerStateNotifyRunnable(service, l, copy ? wrapper.copy() : wrapper));
        }
    }

    public static void notifyState(QusicService service, IQusicListener.StateWrapper wrapper, boolean copy) {
        notifyStateChanged(service, wrapper, copy);
    }

    // ---------------------------------------------------------------- state

    /** The player's state now, read from the host player into the state wrapper. */
    public IQusicListener.StateWrapper getCurrentState() {
        synchronized (state) {
            SongInfo song = musicWrap.getCurrentSong();
            state.songInfo = song != null ? song : playData.currentSong();
            state.state = musicWrap.getPlayState();
            long position = musicWrap.getCurrentPosition();
            long duration = musicWrap.getDuration();
            state.currentTime = (int) Math.max(0, position);
            state.duration = (int) Math.max(0, duration);
            state.playModeRandom = playData.playMode == PLAY_MODE_SHUFFLE ? 1 : 0;
            state.origin = playData.type;
            state.uin = playData.ownerUin;
            state.playIndex = playData.playIndex;
            state.listSize = playData.songList == null ? 0 : playData.songList.size();
            if (state.songCount < state.listSize) {
                state.songCount = state.listSize;
            }
            state.musicType = state.songInfo == null ? 0 : 1;
            state.playInfo = playData;
            state.playData = playData;
            return state.syncAliases();
        }
    }

    public IQusicListener.StateWrapper getStateWrapper() {
        return getCurrentState();
    }

    public IQusicListener.StateWrapper getPlayState() {
        return getCurrentState();
    }

    public boolean isPlaying() {
        return musicWrap.isPlaying() && musicWrap.getPlayState() == STATE_PLAYING;
    }

    /** True while the song of the given id plays. */
    public boolean isPlaying(long songId) {
        SongInfo song = musicWrap.getCurrentSong();
        return song != null && (song.id == songId || song.songId == songId) && isPlaying();
    }

    /** Position and duration of the current song, in ms. */
    public Pair<Integer, Integer> getProgress() {
        return new Pair<Integer, Integer>((int) Math.max(0, musicWrap.getCurrentPosition()), (int) Math.max(0, musicWrap.getDuration()));
    }

    /** The host player's screen, or null while it is not bound. */
    public Intent getPlayerIntent() {
        return musicWrap.getPlayIntent();
    }

    public Handler getPlayHandler() {
        return serviceHandler;
    }

    public static Handler getServiceHandler(QusicService service) {
        return service.serviceHandler;
    }

    public static Handler getHandler(QusicService service) {
        return service.serviceHandler;
    }

    public static Handler getUiHandler(QusicService service) {
        return service.uiHandler;
    }

    public static QQMusicWrap getPlayController(QusicService service) {
        return service.musicWrap;
    }

    public static QQMusicWrap getPlayer(QusicService service) {
        return service.musicWrap;
    }

    public static QQMusicWrap getMusicWrap(QusicService service) {
        return service.musicWrap;
    }

    public static QusicPlayData getPlayData(QusicService service) {
        if (service.playData == null) {
            service.playData = new QusicPlayData();
        }
        return service.playData;
    }

    public static QusicPlayData setPlayData(QusicService service, QusicPlayData data) {
        service.playData = data;
        return data;
    }

    public static QusicPlayData getPlaySource(QusicService service) {
        return getPlayData(service);
    }

    public static QusicPlayData setPendingData(QusicService service, QusicPlayData data) {
        service.pendingData = data;
        return data;
    }

    public static QusicPlayData setLastPlayData(QusicService service, QusicPlayData data) {
        service.lastPlayData = data;
        return data;
    }

    public static QusicPlayData setCurrentPlayData(QusicService service, QusicPlayData data) {
        return setPlayData(service, data);
    }

    public static QusicPlayData setCurrentData(QusicService service, QusicPlayData data) {
        return setPlayData(service, data);
    }

    /** Makes data the list that plays, and gives the player its mode and extras. */
    public static void applyPlayData(QusicService service, QusicPlayData data) {
        if (data == null) {
            return;
        }
        service.playData = data;
        service.musicWrap.setPlayMode(data.playMode);
        service.musicWrap.apply(data.extraInfo);
    }

    public static boolean isPlayConfirmed(QusicService service) {
        return service.playConfirmed;
    }

    public static boolean setConfirmed(QusicService service, boolean confirmed) {
        service.playConfirmed = confirmed;
        return confirmed;
    }

    // ---------------------------------------------------------------- playing

    /** Plays songs from index; an index past the end starts the list again. */
    public static void playSongs(QusicService service, List<SongInfo> songs, int index) {
        if (songs == null || songs.isEmpty()) {
            return;
        }
        SongInfo[] array = songs.toArray(new SongInfo[songs.size()]);
        int start = index >= 0 && index < array.length ? index : 0;
        getPlayData(service).playIndex = start;
        service.musicWrap.playSongs(start, array);
    }

    public static void playList(QusicService service, List<SongInfo> songs, int index) {
        playSongs(service, songs, index);
    }

    public static void playAt(QusicService service, List<SongInfo> songs, int index) {
        playSongs(service, songs, index);
    }

    /** The list the player got: kept as the play data's songs. */
    public static void saveSongs(QusicService service, SongInfo[] songs) {
        QusicPlayData data = getPlayData(service);
        data.songList = songs == null ? new ArrayList<SongInfo>() : new ArrayList<SongInfo>(Arrays.asList(songs));
    }

    public static void updatePlayList(QusicService service, SongInfo[] songs) {
        saveSongs(service, songs);
    }

    /**
     * Plays the songs of a space's background music (or of a feed) from startIndex: type is the
     * list's origin, ownerUin whose list it is.
     */
    public void playSongList(List<SongInfo> songs, int startIndex, int type, long ownerUin) {
        QusicPlayData data = new QusicPlayData();
        data.songList = songs == null ? new ArrayList<SongInfo>() : new ArrayList<SongInfo>(songs);
        data.playIndex = startIndex;
        data.type = type;
        data.ownerUin = ownerUin;
        data.hostUin = ownerUin;
        data.playState = STATE_PLAYING;
        lastPlayData = playData;
        state.songCount = 0;
        applyPlayData(this, data);
        playSongs(this, data.songList, startIndex);
    }

    /** Plays one song. */
    public void playSongInfo(SongInfo song, long ownerUin) {
        if (song == null) {
            return;
        }
        ArrayList<SongInfo> list = new ArrayList<SongInfo>();
        list.add(song);
        playSongList(list, 0, IQusicListener.StateWrapper.ORIGIN_FEED, ownerUin);
    }

    public void play() {
        QusicPlayData data = getPlayData(this);
        if (!musicWrap.togglePlay() && data.songList != null && !data.songList.isEmpty()) {
            playSongs(this, data.songList, data.playIndex);
        }
    }

    public void resume() {
        musicWrap.resume();
    }

    public void pause() {
        musicWrap.pausePlayback();
    }

    public void pausePlayback() {
        pause();
    }

    public void stop() {
        musicWrap.pausePlayback();
        getPlayData(this).playState = STATE_STOPPED;
    }

    public void stopPlayback() {
        stop();
    }

    public void playNext() {
        musicWrap.playNext();
    }

    public void playPrevious() {
        musicWrap.playPrevious();
    }

    /** Switches between playing in order and shuffled. */
    public void shuffle() {
        QusicPlayData data = getPlayData(this);
        data.playMode = data.playMode == PLAY_MODE_SHUFFLE ? PLAY_MODE_ORDER : PLAY_MODE_SHUFFLE;
        musicWrap.setPlayMode(data.playMode);
    }

    public void seek(Long position) {
        if (position != null) {
            musicWrap.seekTo(position.intValue());
        }
    }

    // ---------------------------------------------------------------- player events

    /** The player stopped or paused: the state is read again and told. */
    /** Starts the current list again at the current index; with no list nothing happens. */
    public static void restartPlayback(QusicService service) {
        QusicPlayData data = getPlayData(service);
        if (data != null && data.songList != null && !data.songList.isEmpty()) {
            playSongs(service, data.songList, data.playIndex);
        }
    }

    public static void refreshPlayState(QusicService service) {
        notifyStateChanged(service, service.getCurrentState(), true);
    }

    public static void onPlayStopped(QusicService service) {
        refreshPlayState(service);
    }

    /** The list played to its end. */
    public static void handlePlayEnd(QusicService service) {
        getPlayData(service).playState = STATE_STOPPED;
        refreshPlayState(service);
    }

    public static void onPlayCompleted(QusicService service) {
        handlePlayEnd(service);
    }

    /** A player error (codes 5-7): the next song plays when the list asks for it. */
    public static void handlePlayState(QusicService service, int error) {
        QZLog.log(TAG, 2, "play error:" + error);
        QusicPlayData data = getPlayData(service);
        if (data.playNextOnError && data.songList != null && data.playIndex + 1 < data.songList.size()) {
            playSongs(service, data.songList, data.playIndex + 1);
        } else {
            data.playState = STATE_STOPPED;
        }
        refreshPlayState(service);
    }

    public static void onPlayError(QusicService service, int error) {
        handlePlayState(service, error);
    }

    /** True when url would be played over the network while the device is on mobile data. */
    public static boolean isMobileNetPlay(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return false;
        }
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) com.tencent.qphone.base.util.BaseApplication
                .getContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == android.net.ConnectivityManager.TYPE_MOBILE;
    }

    /** Asks whether to go on playing over mobile data. */
    public static void showMobileNetDialog(Activity activity, DialogInterface.OnClickListener confirm, DialogInterface.OnClickListener cancel) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("当前为非WiFi网络，播放背景音乐将消耗手机流量，是否继续？")
                .setPositiveButton("继续播放", confirm)
                .setNegativeButton("取消", cancel)
                .show();
    }

    // ---------------------------------------------------------------- lists from the server

    /** Asks for the background music list of a space; the reply reaches the listeners. */
    public void pullBackgroundMusicList(long uin) {
        QZoneTask task = new QZoneTask(new QzoneGetBackgroundMusicListRequest(uin), null,
                new BgMusicListResponseListener(this, uin), 0);
        QZoneBusinessService.getInstance().getTaskManager().submit(task);
    }

    /** Asks for the details (urls, names) of the songs of the list that plays. */
    public void pullMusicInfo() {
        QusicPlayData data = getPlayData(this);
        if (data.songList == null || data.songList.isEmpty()) {
            return;
        }
        QZoneTask task = new QZoneTask(new QzoneGetMusicListRequest(new ArrayList<SongInfo>(data.songList)), null,
                new PullMusicListResponseListener(this), 0);
        QZoneBusinessService.getInstance().getTaskManager().submit(task);
    }

    /** The background music of a space arrived: it becomes the play list when that space's list plays. */
    public static boolean handleBgMusicList(QusicService service, GetAllBgMusicListRsp rsp, long uin) {
        if (rsp == null) {
            return false;
        }
        synchronized (service.bgMusicLists) {
            service.bgMusicLists.put(uin, rsp);
        }
        QusicPlayData data = getPlayData(service);
        if (data.ownerUin != uin || data.type != IQusicListener.StateWrapper.ORIGIN_HOME_PAGE || rsp.all_music_list == null) {
            return false;
        }
        ArrayList<SongInfo> songs = new ArrayList<SongInfo>();
        for (MusicInfo info : rsp.all_music_list) {
            UserMusicInfo music = UserMusicInfo.fromMusicInfo(info);
            if (music != null) {
                songs.add(music.toSongInfo());
            }
        }
        data.songList = songs;
        service.state.songCount = rsp.all_music_nums;
        return true;
    }

    /** Hands the list of a space to the background-music listeners. */
    public static void saveBgMusicListRsp(QusicService service, long uin, JceStruct rsp) {
        List<IBackgroundMusicListener> targets = new ArrayList<IBackgroundMusicListener>();
        synchronized (service.bgMusicListeners) {
            Iterator<WeakReference<IBackgroundMusicListener>> it = service.bgMusicListeners.iterator();
            while (it.hasNext()) {
                IBackgroundMusicListener l = it.next().get();
                if (l == null) {
                    it.remove();
                } else {
                    targets.add(l);
                }
            }
        }
        for (final IBackgroundMusicListener l : targets) {
            final long key = uin;
            final JceStruct result = rsp;
            service.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    l.onResult(key, result);
                }
            });
        }
    }

    /** The background music list of a space kept from the last reply, or null. */
    public GetAllBgMusicListRsp getBgMusicList(long uin) {
        synchronized (bgMusicLists) {
            return bgMusicLists.get(uin);
        }
    }

    /** The details of the feed's songs arrived: true when a list plays that they belong to. */
    public static boolean updateMusicList(QusicService service, GetMusicListRsp rsp) {
        QusicPlayData data = getPlayData(service);
        return rsp != null && data.songList != null && !data.songList.isEmpty();
    }

    public static boolean updateFeedMusic(QusicService service, GetMusicListRsp rsp) {
        return updateMusicList(service, rsp);
    }

    public static boolean handleFeedMusicList(QusicService service, GetMusicListRsp rsp) {
        return updateMusicList(service, rsp);
    }
}
