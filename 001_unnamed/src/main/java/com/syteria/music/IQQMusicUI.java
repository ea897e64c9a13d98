package com.syteria.music;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.syteria.music.model.UserMusicInfo;
import com.tencent.mobileqq.music.SongInfo;

import java.util.List;

/**
 * The music part's screens and views: intents that open the player, a song or a user's music
 * list, and the player bars of the friend feed and the home page. The methods without a body are
 * the implementation's; the others are the names callers use for the same things.
 */
public interface IQQMusicUI {

    void addBackgroundMusicListener(IBackgroundMusicListener listener);

    /** The player screen for a song url; null when it cannot be opened. */
    Intent getMusicPlayerIntent(String url);

    /** The player screen for the song of the given id. */
    Intent getQQMusicPlayerIntent(long songId);

    /** The page of a song. */
    Intent getSongIntent(SongInfo songInfo);

    /** The music list of a user's space; extraParams is added to the page's query. */
    Intent getQQMusicListIntent(long guestUin, String extraParams);

    /** The music bar of the friend feed, shown inside the given banner display. */
    View createFriendMusicPlayerBar(Context context, IHotBannerDisplay display);

    /** The music bar of a user's home page. */
    View createHomepageMusicPlayerBar(Context context, long ownerUin);

    /** Binds the home page bar to the owner's music list and play settings. */
    void updateHomepageMusicPlayerBar(View view, List<UserMusicInfo> musicList, boolean canPlay, int musicCount,
            byte wifiAutoPlay, byte playMode, int displayMode);

    // ---- the names callers use

    default Intent buildPlayIntent(long songId) {
        return getQQMusicPlayerIntent(songId);
    }

    default Intent getSongIntent(long songId) {
        return getQQMusicPlayerIntent(songId);
    }

    default Intent getSongInfoIntent(SongInfo songInfo) {
        return getSongIntent(songInfo);
    }

    default Intent getUserMusicIntent(long uin, String extraParams) {
        return getQQMusicListIntent(uin, extraParams);
    }

    default View createPlayerBar(Context context, IHotBannerDisplay display) {
        return createFriendMusicPlayerBar(context, display);
    }

    default View createPlayerView(Context context, long ownerUin) {
        return createHomepageMusicPlayerBar(context, ownerUin);
    }

    default void updatePlayer(View view, List<UserMusicInfo> musicList, boolean canPlay, int musicCount,
            byte wifiAutoPlay, byte playMode, int displayMode) {
        updateHomepageMusicPlayerBar(view, musicList, canPlay, musicCount, wifiAutoPlay, playMode, displayMode);
    }

    @SuppressWarnings("unchecked")
    default void updateHomepageMusicPlayerBar(View view, List musicList, boolean canPlay, int musicCount,
            byte wifiAutoPlay, byte playMode) {
        updateHomepageMusicPlayerBar(view, (List<UserMusicInfo>) musicList, canPlay, musicCount, wifiAutoPlay, playMode, 0);
    }

    default Intent goQQMusicPlayer(long songId) {
        return getQQMusicPlayerIntent(songId);
    }

    default Intent goQQMusicList(long uin) {
        return getQQMusicListIntent(uin, null);
    }

    /** Opens the player screen for a song url from the given context. */
    default void playMusic(Context context, String url) {
        Intent intent = getMusicPlayerIntent(url);
        if (intent != null && context != null) {
            context.startActivity(intent);
        }
    }
}
