/*
 * Applies a background music list response to the user home screen. It acts only for the host uin,
 * and only when the user info and music player panel exist. It converts the received entries,
 * copies counts and flags into the user info, pushes that info back to the activity, and schedules
 * a panel refresh one second later.
 */
package unnamed;

import NS_MOBILE_MUSIC.GetAllBgMusicListRsp;
import NS_MOBILE_MUSIC.MusicInfo;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.music.IBackgroundMusicListener;
import com.syteria.music.model.UserMusicInfo;

import java.util.ArrayList;
import java.util.Iterator;

import mqq.app.MobileQQ;

public class BackgroundMusicListener implements IBackgroundMusicListener {
  final QZoneUserHomeActivity activity;
  
  public BackgroundMusicListener(QZoneUserHomeActivity activity) {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
    @Override
    public void onResult(long uin, Object data) {
        // Results for any other uin are dropped.
        if (uin == this.activity.hostUin) {
          if ((this.activity.businessUserInfo != null)
              && (this.activity.headerPanel != null)
              && (this.activity.headerPanel.getMusicPlayerPanel() != null))
          {
            // The payload must be this response type; any other object throws ClassCastException
            // here.
            GetAllBgMusicListRsp rsp = (GetAllBgMusicListRsp) data;
            if (rsp.all_music_list != null)
            {
              ArrayList<UserMusicInfo> list = new ArrayList<UserMusicInfo>();
              Iterator<MusicInfo> localIterator = rsp.all_music_list.iterator();
              while (localIterator.hasNext())
              {
                MusicInfo musicinfo = localIterator.next();
                if (musicinfo != null)
                  list.add(UserMusicInfo.fromMusicInfo(musicinfo));
              }
              // When the response has no list, the previous list is kept while the fields below
              // are still overwritten.
              this.activity.businessUserInfo.allMusicList = list;
            }
            this.activity.businessUserInfo.allMusicNums = rsp.all_music_nums;
            this.activity.businessUserInfo.greenDiamondFlag = rsp.green_diamond_flag;
            this.activity.businessUserInfo.musicCanPlay = rsp.music_can_play != 0;
            // These casts keep only the low eight bits, so 300 would become 44.
            this.activity.businessUserInfo.wifiAutoPlayFlag = (byte) rsp.wifi_auto_play;
            this.activity.businessUserInfo.playMode = (byte) rsp.play_mode_flag;
            this.activity.setUserInfo(this.activity.businessUserInfo);
            // The refresh is posted only after setUserInfo, and relies on the panel checked above.
            this.activity.getHandler().postDelayed(new MusicListRefreshTask(this), 1000L);
          }
        }
    }
}
