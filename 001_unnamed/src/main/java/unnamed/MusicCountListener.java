package unnamed;

import NS_MOBILE_MUSIC.GetAllBgMusicListRsp;

import com.syteria.common.account.LoginData;
import com.syteria.music.IBackgroundMusicListener;
import com.syteria.personalize.QZonePersonalizeSettingActivity;

/**
 * The personalise screen's background music listener: when the logged-in user's background
 * music list arrives, the music cell shows (and the screen keeps) the new song count.
 */
public class MusicCountListener implements IBackgroundMusicListener {
    final QZonePersonalizeSettingActivity activity;

    public MusicCountListener(QZonePersonalizeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMusicListLoaded(long uin, Object result) {
        if (uin != LoginData.getInstance().getUin() || !(result instanceof GetAllBgMusicListRsp)) {
            return;
        }
        GetAllBgMusicListRsp rsp = (GetAllBgMusicListRsp) result;
        final int count = rsp.all_music_list != null ? Math.max(rsp.all_music_nums, rsp.all_music_list.size()) : rsp.all_music_nums;
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!MusicCountListener.this.activity.isFinishing()) {
                    QZonePersonalizeSettingActivity.showMusicCount(MusicCountListener.this.activity, count);
                }
            }
        });
    }
}
