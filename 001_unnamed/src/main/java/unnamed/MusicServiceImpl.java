/*
 * Implements IQQMusicService by forwarding each call to the QusicService singleton obtained
 * through getInstance. Most playback commands first test QQMusicManager for a too-low SDK version
 * and then for an unavailable cache, and on either one show a toast and do nothing else; getState
 * and getCurrentState return null and getPlayProgress returns (0, 0) instead, without a toast.
 * Requests that carry loose fields such as an id, url, name or singer are packed into a new
 * SongInfo and sent to the service like a full SongInfo, together with the logged-in uin from
 * LoginData. Several later methods reach the service's play data, play controller and listener
 * collection through static accessors on QusicService.
 */
package unnamed;

import android.util.Pair;

import com.syteria.common.account.LoginData;
import com.syteria.music.IQQMusicService;
import com.syteria.music.IQusicListener;
import com.syteria.music.IQusicListener.StateWrapper;
import com.syteria.music.QQMusicManager;
import com.syteria.music.business.QusicService;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.music.SongInfo;

import java.util.List;

public class MusicServiceImpl implements IQQMusicService {
    final QQMusicManager musicManager;

    public MusicServiceImpl(QQMusicManager musicManager) {
        this.musicManager = musicManager;
    }

    /**
     * Unlike most commands below, play, pause and stop run no SDK or cache check.
     */
    @Override
    public void play() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CDboAbR92nn9nphfYnw/68+I8yEtnaQaggvs5p7O66zMPS0suRkWGkRxIq3fhEZSMA==", 0);
        QusicService.getInstance().play();
    }

    @Override
    public void pause() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CDboAbR92nn9nphfYnw/68+I8yEtnaQaggvs5p7O66zM9hUscv3l9H0D6ulUovWImg==", 0);
        QusicService.getInstance().pause();
    }

    @Override
    public void playSong(long att_id, String play_url) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CDboAbR92nn9nphfYnw/68+I8yEtnaQaggvs5p7O66zMIVXKydNLzsQHNcB6dIqrYXtPzWfRTjGVVM7nBj0d4dYKi64XD7XueA==", 0);
        // The SDK test comes first, so on an old system only that toast shows even if the cache is
        // also unavailable.
        if (QQMusicManager.isSdkVersionLow()) {
            QQMusicManager.showToast("音乐播放需android2.2及以上版本支持");
        } else if (QQMusicManager.isCacheUnavailable()) {
            QQMusicManager.showToast("音乐需安装SD卡才能播放");
        } else {
            QusicService service = QusicService.getInstance();
            String url = play_url;
            // Both id fields are set to att_id and only the url is filled besides them, so title
            // and singer keep the values SongInfo is constructed with.
            SongInfo song = new SongInfo();
            song.id = att_id;
            song.songId = att_id;
            song.url = url;
            service.playSongInfo(song, LoginData.getInstance().getUin());
        }
    }

    @Override
    public void addListener(IQusicListener lis) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CDboAbR92nn9nphfYnw/68+I8yEtnaQaggvs5p7O66zMOWeB4p2m06ArTHoCzk9B7xpBBD/4eZkRVCZbbqLWN8NTyI4v4NosSg==", 0);
        QusicService.getInstance().addListener(lis, true);
    }

    @Override
    public void removeListener(IQusicListener lis) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CDboAbR92nn9nphfYnw/68+I8yEtnaQaggvs5p7O66zM9hUscv3l9H2+KgnWT1DZt9aPrLfJrKpTVCZbbqLWN8NTyI4v4NosSg==", 0);
        QusicService.getInstance().removeListener(lis);
    }

    @Override
    public int getSongStatus(long att_id) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CDboAbR92nn9nphfYnw/68+I8yEtnaQaggvs5p7O66zMsTKwuwlcc/AxNVohUwYzfGs6OWe/jYzM+YiZFqT5l3U=", 0);
        // Starts at 2 and drops to 4 on any failed condition: old SDK, no cache, or att_id not
        // playing. Example: SDK and cache are fine but another song is playing, so
        // isPlaying(att_id) is false and the result is 4.
        int id = 2;
        // The || chain stops at the first true test, so getInstance and isPlaying are not reached
        // on an old SDK or without cache.
        if (QQMusicManager.isSdkVersionLow() || QQMusicManager.isCacheUnavailable() || !QusicService.getInstance().isPlaying(att_id)) {
            id = 4;
        }
        return id;
    }

    @Override
    public void stop() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CDboAbR92nn9nphfYnw/68+I8yEtnaQaggvs5p7O66zMYQvChlpNl80E0zcvd4NgZg==", 0);
        QusicService.getInstance().stop();
    }

    @Override
    public void playSongList(List song_atts, int startIndex, int group_id, long ext, int source_from) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CDboAbR92nn9nphfYnw/68+I8yEtnaQaggvs5p7O66zMDyV8RKc2IFLoJN7jmS9bjscmxCXP6T7D+q8BCJh57046MySFkZdB8lv/B+/7xPW7", 0);
        if (QQMusicManager.isSdkVersionLow()) {
            QQMusicManager.showToast("音乐播放需android2.2及以上版本支持");
        } else if (QQMusicManager.isCacheUnavailable()) {
            QQMusicManager.showToast("音乐需安装SD卡才能播放");
        } else {
            QusicService service = QusicService.getInstance();
            List list = song_atts;
            service.playSongList(list, startIndex, group_id, ext);
        }
    }

    /**
     * Guarded by the SDK test only and without a toast, so with no cache the login is still
     * released for the current uin.
     */
    public void releaseLogin() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CDboAbR92nn9nphfYnw/68+I8yEtnaQaggvs5p7O66zMLjElJIO3YYLHtGAv24APaOgK7nAMbPk1FRH3noSota0=", 0);
        if (!QQMusicManager.isSdkVersionLow()) {
            QusicService.getInstance().releaseLogin(LoginData.getInstance().getUin());
        }
    }

    /**
     * playTrack and playUrl end here, so they share these checks and the uin lookup.
     */
    @Override
    public void playSongInfo(SongInfo info) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CDboAbR92nn9nphfYnw/68+I8yEtnaQaggvs5p7O66zMDyV8RKc2IFLlt7PohcrDf9SHUTR8RQaW9McVdsag9Zg=", 0);
        if (QQMusicManager.isSdkVersionLow()) {
            QQMusicManager.showToast("音乐播放需android2.2及以上版本支持");
        } else if (QQMusicManager.isCacheUnavailable()) {
            QQMusicManager.showToast("音乐需安装SD卡才能播放");
        } else {
            QusicService service = QusicService.getInstance();
            SongInfo songInfo = info;
            service.playSongInfo(songInfo, LoginData.getInstance().getUin());
        }
    }

    @Override
    public void playNext() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CDboAbR92nn9nphfYnw/68+I8yEtnaQaggvs5p7O66zMdw4otpV32W+7Y8jJQ3vlM8xRscquykUN", 0);
        if (QQMusicManager.isSdkVersionLow()) {
            QQMusicManager.showToast("音乐播放需android2.2及以上版本支持");
        } else if (QQMusicManager.isCacheUnavailable()) {
            QQMusicManager.showToast("音乐需安装SD卡才能播放");
        } else {
            QusicService.getInstance().playNext();
        }
    }

    @Override
    public void playPrevious() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CDboAbR92nn9nphfYnw/68+I8yEtnaQaggvs5p7O66zM9hUscv3l9H3X+fdHv0zUE7OOqTIurner", 0);
        if (QQMusicManager.isSdkVersionLow()) {
            QQMusicManager.showToast("音乐播放需android2.2及以上版本支持");
        } else if (QQMusicManager.isCacheUnavailable()) {
            QQMusicManager.showToast("音乐需安装SD卡才能播放");
        } else {
            QusicService.getInstance().playPrevious();
        }
    }

    /**
     * Calls the service's shuffle(), while repeatMode and savePlayMode set a mode value through
     * setPlayMode instead.
     */
    @Override
    public void shuffleMode() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CDboAbR92nn9nphfYnw/68+I8yEtnaQaggvs5p7O66zM2EK5gdbIYyyUgMUfkd/xE54rwPz+MVS9", 0);
        if (QQMusicManager.isSdkVersionLow()) {
            QQMusicManager.showToast("音乐播放需android2.2及以上版本支持");
        } else if (QQMusicManager.isCacheUnavailable()) {
            QQMusicManager.showToast("音乐需安装SD卡才能播放");
        } else {
            QusicService.getInstance().shuffle();
        }
    }

    @Override
    public Pair<Integer, Integer> getPlayProgress() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CDboAbR92nn9nphfYnw/68+I8yEtnaQaggvs5p7O66zMsTKwuwlcc/A9ykXVcZpjChAvWAvDbEgPzFGxyq7KRQ0=", 0);
        // Only the SDK test applies here; without a cache the service's progress is still
        // returned.
        if (QQMusicManager.isSdkVersionLow()) {
            return new Pair<>(0, 0);
        }
        return QusicService.getInstance().getProgress();
    }

    @Override
    public void release() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CDboAbR92nn9nphfYnw/68+I8yEtnaQaggvs5p7O66zMYQvChlpNl82OoGDSucRG8sxRscquykUN", 0);
        // releaseService is a static call, so no instance is fetched; on an old SDK it is skipped
        // without a toast.
        if (!QQMusicManager.isSdkVersionLow()) {
            QusicService.releaseService();
        }
    }

    @Override
    public void pausePlayback() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CDboAbR92nn9nphfYnw/68+I8yEtnaQaggvs5p7O66zMdw4otpV32W+wnaufUw1RKLa74NHtwCt3", 0);
        if (QQMusicManager.isSdkVersionLow()) {
            QQMusicManager.showToast("音乐播放需android2.2及以上版本支持");
        } else if (QQMusicManager.isCacheUnavailable()) {
            QQMusicManager.showToast("音乐需安装SD卡才能播放");
        } else {
            QusicService.getInstance().pausePlayback();
        }
    }

    @Override
    public void resume() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CDboAbR92nn9nphfYnw/68+I8yEtnaQaggvs5p7O66zM9hUscv3l9H2Kxtz60cfQqK2uI/z/Wnn/", 0);
        if (QQMusicManager.isSdkVersionLow()) {
            QQMusicManager.showToast("音乐播放需android2.2及以上版本支持");
        } else if (QQMusicManager.isCacheUnavailable()) {
            QQMusicManager.showToast("音乐需安装SD卡才能播放");
        } else {
            QusicService.getInstance().resume();
        }
    }

    @Override
    public void stopPlayback() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CDboAbR92nn9nphfYnw/68+I8yEtnaQaggvs5p7O66zM2EK5gdbIYyythiQCWg/5l8e7pvMowH3w", 0);
        if (QQMusicManager.isSdkVersionLow()) {
            QQMusicManager.showToast("音乐播放需android2.2及以上版本支持");
        } else if (QQMusicManager.isCacheUnavailable()) {
            QQMusicManager.showToast("音乐需安装SD卡才能播放");
        } else {
            QusicService.getInstance().stopPlayback();
        }
    }

    public void seek(long target_time) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CDboAbR92nn9nphfYnw/68+I8yEtnaQaggvs5p7O66zMDyV8RKc2IFK9zEIJTGUSOfmImRak+Zd1", 0);
        if (QQMusicManager.isSdkVersionLow()) {
            QQMusicManager.showToast("音乐播放需android2.2及以上版本支持");
        } else if (QQMusicManager.isCacheUnavailable()) {
            QQMusicManager.showToast("音乐需安装SD卡才能播放");
        } else {
            // The time is boxed with Long.valueOf, as playSongAt does with its offset.
            QusicService.getInstance().seek(Long.valueOf(target_time));
        }
    }

    @Override
    public StateWrapper getState() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CDboAbR92nn9nphfYnw/68+I8yEtnaQaggvs5p7O66zMsTKwuwlcc/A9ykXVcZpjCiCv9jDYENQE", 0);
        // Both checks return null without a toast, so callers must handle null; getCurrentState
        // follows the same rule.
        if (QQMusicManager.isSdkVersionLow() || QQMusicManager.isCacheUnavailable()) {
            return null;
        }
        return QusicService.getInstance().getPlayState();
    }

    @Override
    public StateWrapper getCurrentState() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CDboAbR92nn9nphfYnw/68+I8yEtnaQaggvs5p7O66zMsTKwuwlcc/DjyGqTDCBjuFMAEGqaj5yPzFGxyq7KRQ0=", 0);
        if (QQMusicManager.isSdkVersionLow() || QQMusicManager.isCacheUnavailable()) {
            return null;
        }
        return QusicService.getInstance().getCurrentState();
    }

    /** The guard of every playback command: too old a system or no cache, with its toast. */
    private static boolean playbackBlocked() {
        // Same order as the inline checks: the SDK test wins, so at most one toast shows per call.
        if (QQMusicManager.isSdkVersionLow()) {
            QQMusicManager.showToast(QQMusicManager.androidVersionTip);
            return true;
        }
        if (QQMusicManager.isCacheUnavailable()) {
            QQMusicManager.showToast(QQMusicManager.sdCardRequiredTip);
            return true;
        }
        return false;
    }

    @Override
    public void clearPlaylist() {
        // Replaces the list with an empty array and runs no SDK or cache check.
        QusicService.updatePlayList(QusicService.getInstance(), new SongInfo[0]);
    }

    @Override
    public void pauseTrack() {
        // Delegating gives this pause the SDK and cache checks of pausePlayback.
        pausePlayback();
    }

    @Override
    public void playTrack(long songId, String url, String name, String singer) {
        // The name goes into both title and songName, and songId into both id fields, before the
        // guarded playSongInfo path.
        SongInfo song = new SongInfo();
        song.id = songId;
        song.songId = songId;
        song.url = url;
        song.title = name;
        song.songName = name;
        song.singerName = singer;
        playSongInfo(song);
    }

    @Override
    public void playUrl(String url, String name, String singer, String album, String cover) {
        // Only url, name and singer are copied; the id fields keep the values SongInfo is
        // constructed with.
        SongInfo song = new SongInfo();
        song.url = url;
        song.title = name;
        song.songName = name;
        song.singerName = singer;
        playSongInfo(song);
    }

    /** Plays in list order (the order the shuffle switch goes back to). */
    @Override
    public void repeatMode() {
        setPlayMode(QusicService.PLAY_MODE_ORDER);
    }

    @Override
    public void resumePlayback() {
        resume();
    }

    @Override
    public void setPlayMode(int mode) {
        // Returns silently on an old SDK; there is no cache check, so the mode can change without
        // cache.
        if (QQMusicManager.isSdkVersionLow()) {
            return;
        }
        QusicService service = QusicService.getInstance();
        // The mode goes into the play data and then into the controller, so the stored value and
        // the one in use agree.
        QusicService.getPlayData(service).playMode = mode;
        QusicService.getPlayController(service).setPlayMode(mode);
    }

    @Override
    public void setPlaylist(List<SongInfo> list, int index, int rank, long ownerUin, int order) {
        // playbackBlocked shows the toast itself; rank and ownerUin take the group id and ext
        // positions of the service's playSongList.
        if (!playbackBlocked()) {
            QusicService.getInstance().playSongList(list, index, rank, ownerUin);
        }
    }

    /** Plays the song of the current list with that id. */
    @Override
    public void playSongById(long songId) {
        // Scans from index 0 and plays the first song whose id or songId equals songId, from
        // offset 0; null entries are skipped, and a null list or no match does nothing. Example:
        // list [A with id 5, B with songId 7] and songId 7 match at i=1, so playSongAt(1, 0) runs.
        List<SongInfo> songs = QusicService.getPlayData(QusicService.getInstance()).songList;
        if (songs != null) {
            for (int i = 0; i < songs.size(); i++) {
                SongInfo song = songs.get(i);
                if (song != null && (song.id == songId || song.songId == songId)) {
                    playSongAt(i, 0);
                    return;
                }
            }
        }
    }

    /** Plays the song at index of the current list, from offset (ms). */
    @Override
    public void playSongAt(int index, int offset) {
        if (playbackBlocked()) {
            return;
        }
        QusicService service = QusicService.getInstance();
        // Plays index within the service's current songList.
        QusicService.playAt(service, QusicService.getPlayData(service).songList, index);
        // Only a positive offset seeks; 0 or a negative value leaves the position playAt set.
        if (offset > 0) {
            service.seek(Long.valueOf(offset));
        }
    }

    @Override
    public StateWrapper getListenerState() {
        // No SDK or cache test here, unlike getState and getCurrentState, so the service's state
        // wrapper is always read.
        return QusicService.getInstance().getStateWrapper();
    }

    @Override
    public void releaseListeners() {
        // Empties the service's listener collection at once, rather than one listener at a time as
        // removeListener does.
        QusicService.getListeners(QusicService.getInstance()).clear();
    }

    @Override
    public void savePlayMode(int random, int auto) {
        // Any nonzero random selects shuffle and zero selects list order; example: random 3 gives
        // PLAY_MODE_SHUFFLE.
        setPlayMode(random != 0 ? QusicService.PLAY_MODE_SHUFFLE : QusicService.PLAY_MODE_ORDER);
        QusicService.QusicPlayData data = QusicService.getPlayData(QusicService.getInstance());
        // The Bundle is created on first use; an existing one keeps its other keys and only
        // playModeAuto is overwritten.
        if (data.extraInfo == null) {
            data.extraInfo = new android.os.Bundle();
        }
        // Written even when setPlayMode returned early on an old SDK.
        data.extraInfo.putInt("playModeAuto", auto);
    }
}
