/*
 * Applies a background music list reply to the user home page. onMusicResult converts the reply's
 * MusicInfo entries into UserMusicInfo and copies the counts and flags into the activity's
 * businessUserInfo. It then pushes that info back with setUserInfo and posts a
 * UserHomeMusicRefreshTask, which reads the activity through this listener.
 */
package unnamed;

import NS_MOBILE_MUSIC.GetAllBgMusicListRsp;
import NS_MOBILE_MUSIC.MusicInfo;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.music.IBackgroundMusicListener;
import com.syteria.music.model.UserMusicInfo;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class UserHomeMusicListener
        implements IBackgroundMusicListener
{
    final QZoneUserHomeActivity activity;

    public UserHomeMusicListener(QZoneUserHomeActivity activity)
    {
        this.activity = activity;
        // class verification hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onMusicResult(long uin, Object result)
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NykLXr5HbS5XWm3Ekc+yy5Bb+hBL5+kovhaTd6azFwMDdOcdM6JMnfH0Ss+CRQeuAUBG0Ldo3F24Q==");
        // Replies for another uin, or arriving before user data and the music player panel exist,
        // are dropped.
        if ((uin == activity.hostUin) && (activity.businessUserInfo != null) && (activity.headerPanel != null) && (activity.headerPanel.getMusicPlayerPanel() != null))
        {
            // The result is cast without a check, so anything other than GetAllBgMusicListRsp
            // throws ClassCastException.
            GetAllBgMusicListRsp rsp = (GetAllBgMusicListRsp)result;
            // When the reply has no list, the previous allMusicList stays and only the fields
            // below change.
            if (rsp.all_music_list != null)
            {
                ArrayList musicList = new ArrayList();
                for (MusicInfo musicInfo : (ArrayList<MusicInfo>) (ArrayList) rsp.all_music_list)
                {
                    // Null entries are skipped, so the new list can be shorter than the reply's
                    // list.
                    if (musicInfo != null) {
                        musicList.add(UserMusicInfo.fromMusicInfo(musicInfo));
                    }
                }
                activity.businessUserInfo.allMusicList = musicList;
            }
            activity.businessUserInfo.allMusicNums = rsp.all_music_nums;
            activity.businessUserInfo.greenDiamondFlag = rsp.green_diamond_flag;
            // Any nonzero value means music can play.
            activity.businessUserInfo.musicCanPlay = rsp.music_can_play != 0;
            // Both values are narrowed to byte, so a value such as 200 would be stored as -56.
            activity.businessUserInfo.wifiAutoPlayFlag = (byte) rsp.wifi_auto_play;
            activity.businessUserInfo.playMode = (byte) rsp.play_mode_flag;
            activity.setUserInfo(activity.businessUserInfo);
            // The refresh runs one second later, after setUserInfo has applied the new data.
            activity.getHandler().postDelayed(new UserHomeMusicRefreshTask(this), 1000L);
        }
    }
}
