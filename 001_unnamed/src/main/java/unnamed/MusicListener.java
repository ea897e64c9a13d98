package unnamed;

import NS_MOBILE_MUSIC.GetAllBgMusicListRsp;

import com.syteria.common.account.LoginData;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.config.LocalConfig;

/**
 * Background music list of the space shown on the home page: it fills the home page's music state
 * and player (BackgroundMusicListener). When it is the user's own space, the number of songs is
 * also remembered (under the same per-account key the personalisation centre reads), so that
 * screen shows the count before the network answers.
 */
public class MusicListener extends BackgroundMusicListener {
    /** Prefix of the per-account key of the saved music count. */
    private static final String MUSIC_NUM_KEY = "MUSIC_NUM_KEY";

    public MusicListener(QZoneUserHomeActivity activity) {
        super(activity);
    }

    @Override
    public void onResult(long uin, Object result) {
        super.onResult(uin, result);
        long self = LoginData.getInstance().getUin();
        if (uin != self || uin != this.activity.hostUin || !(result instanceof GetAllBgMusicListRsp)) {
            return;
        }
        GetAllBgMusicListRsp rsp = (GetAllBgMusicListRsp) result;
        int count = rsp.all_music_list != null ? Math.max(rsp.all_music_nums, rsp.all_music_list.size()) : rsp.all_music_nums;
        LocalConfig.setString(MUSIC_NUM_KEY + self, String.valueOf(count));
    }
}
