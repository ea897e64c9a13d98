package unnamed;

import NS_MOBILE_MUSIC.GetAllBgMusicListRsp;

import com.syteria.common.account.LoginData;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.music.IBackgroundMusicListener;
import com.syteria.config.LocalConfig;

/**
 * Background music list of the space shown on the home page. When it is the user's own space, the
 * number of songs is remembered (under the same per-account key the personalisation centre
 * reads), so that screen shows the count before the network answers.
 */
public class MusicListener implements IBackgroundMusicListener {
    /** Prefix of the per-account key of the saved music count. */
    private static final String MUSIC_NUM_KEY = "MUSIC_NUM_KEY";

    final QZoneUserHomeActivity activity;

    public MusicListener(QZoneUserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMusicListLoaded(long uin, Object result) {
        long self = LoginData.getInstance().getUin();
        if (uin != self || uin != this.activity.hostUin || !(result instanceof GetAllBgMusicListRsp)) {
            return;
        }
        GetAllBgMusicListRsp rsp = (GetAllBgMusicListRsp) result;
        int count = rsp.all_music_list != null ? Math.max(rsp.all_music_nums, rsp.all_music_list.size()) : rsp.all_music_nums;
        LocalConfig.setString(MUSIC_NUM_KEY + self, String.valueOf(count));
    }
}
