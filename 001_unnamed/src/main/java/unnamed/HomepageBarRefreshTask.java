/*
 * Loads a song list into a homepage music bar: it sets the list type and order type, hands over
 * the songs, may start playback, and sets the player's play mode. It then posts a follow-up to the
 * main looper. HomepageBarUiUpdateTask draws a non-empty list and HomepageBarEmptyTask a null or
 * empty one; both read this task's fields.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.music.QQMusicManager;
import com.syteria.music.ui.HomepageMusicPlayerBar;

import cooperation.qzone.util.NetworkState;

import java.util.List;

import mqq.app.MobileQQ;

public class HomepageBarRefreshTask
  implements Runnable
{
  final HomepageMusicPlayerBar bar;
  final byte defaultPlayMode;
  final byte playOrder;
  final List songs;
  final int position;
  final int trackIndex;
  
  public HomepageBarRefreshTask(HomepageMusicPlayerBar bar, byte defaultPlayMode, byte playOrder, List songs, int position, int trackIndex)
  {
    this.bar = bar;
    this.defaultPlayMode = defaultPlayMode;
    this.playOrder = playOrder;
    this.songs = songs;
    this.position = position;
    this.trackIndex = trackIndex;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void run()
  {
    // The cached info of the logged-in user, not the bar's owner, decides the list type. Without a
    // cache entry, defaultPlayMode is used.
    BusinessUserInfoData localBusinessUserInfoData = QzoneFriendService.getInstance().getCachedUserInfo(LoginData.getInstance().getUin());
    if (localBusinessUserInfoData != null) {
      HomepageMusicPlayerBar.setListType(this.bar, localBusinessUserInfoData.wifiAutoPlayFlag);
    } else {
      HomepageMusicPlayerBar.setListType(this.bar, this.defaultPlayMode);
    }
    // playOrder 0 maps to order type 103 and any other value to 105. That order type is later
    // given to the player as its play mode.
    if (this.playOrder == 0) {
      HomepageMusicPlayerBar.setOrderType(this.bar, (byte)103);
    } else {
      HomepageMusicPlayerBar.setOrderType(this.bar, (byte)105);
    }
    HomepageMusicPlayerBar.setMusicList(this.bar, this.songs);
    // View changes are posted through a main-looper handler so they run on the UI thread.
    Handler localHandler = new Handler(Looper.getMainLooper());
    if ((this.songs != null) && (this.songs.size() != 0))
    {
      HomepageMusicPlayerBar.setLastState(this.bar, QQMusicManager.getInstance().getMusicService().getCurrentState());
      long l = 0L;
      int i;
      if (HomepageMusicPlayerBar.getLastState(this.bar) != null)
      {
        l = HomepageMusicPlayerBar.getLastState(this.bar).uin;
        i = HomepageMusicPlayerBar.getLastState(this.bar).origin;
      }
      else
      {
        // With no current state, the origin defaults to 1 and the uin stays 0. An origin of 1
        // alone satisfies the last autoplay condition.
        i = 1;
      }
      // Autoplay needs list type 1, Wi-Fi, the playlist shown, position 2, and either origin 1 or
      // a current uin that differs from ownerUin. For example, origin 2 with uin equal to ownerUin
      // skips togglePlayback.
      if ((HomepageMusicPlayerBar.getListType(this.bar) == 1) && (NetworkState.isWifiConnected()) && (HomepageMusicPlayerBar.getShowPlaylist(this.bar)) && (this.position == 2) && ((i == 1) || (l != this.bar.ownerUin))) {
        this.bar.togglePlayback();
      }
      QQMusicManager.getInstance().getMusicService().setPlayMode(Byte.valueOf(HomepageMusicPlayerBar.getOrderType(this.bar)).intValue());
      // The uin read from the current state, or 0, becomes the follow-up task's songId.
      localHandler.post(new HomepageBarUiUpdateTask(this, l));
    }
    else
    {
      localHandler.post(new HomepageBarEmptyTask(this));
    }
  }
}
