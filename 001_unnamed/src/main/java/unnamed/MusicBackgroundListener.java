package unnamed;

import NS_MOBILE_MUSIC.GetAllBgMusicListRsp;

import com.syteria.common.account.LoginData;
import com.syteria.homepage.ui.activity.QZonePersonalSettingActivity;
import com.syteria.music.IBackgroundMusicListener;

/**
 * Keeps the music count of the personalisation centre up to date: when the user's own background
 * music list arrives, its size is shown ("n首").
 */
public class MusicBackgroundListener implements IBackgroundMusicListener {
    final QZonePersonalSettingActivity activity;

    public MusicBackgroundListener(QZonePersonalSettingActivity activity) {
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
                QZonePersonalSettingActivity.getMusicCountText(MusicBackgroundListener.this.activity).setText(count + "首");
            }
        });
    }
}
