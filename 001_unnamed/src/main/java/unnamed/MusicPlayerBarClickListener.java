package unnamed;

import android.text.TextUtils;

import com.syteria.component.banner.MusicPlayerBanner;
import com.syteria.music.ui.FriendMusicPlayerBar;
import com.syteria.util.jump.QZoneJumpUrlManager;
import com.tencent.mobileqq.music.SongInfo;

/**
 * Clicks on the music bar in the feed's banner: closing it stops the music and hides the banner;
 * tapping the song opens its page.
 */
public class MusicPlayerBarClickListener implements FriendMusicPlayerBar.OnMusicBarClickListener {
    final MusicPlayerBanner banner;

    public MusicPlayerBarClickListener(MusicPlayerBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onDismiss() {
        this.banner.stopPlayback();
        this.banner.setBannerShown(false);
    }

    @Override
    public void onSongClick(SongInfo song) {
        if (song != null && !TextUtils.isEmpty(song.url)) {
            QZoneJumpUrlManager.jumpToUrl(this.banner.getContext(), song.url);
        }
    }
}
