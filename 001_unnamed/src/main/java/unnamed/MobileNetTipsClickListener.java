/*
 * Dialog button handler for a mobile-network notice. The click stores a flag in multi-process
 * config, starts the given songs at the given index, updates the service's play list and closes
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.business.QusicService;
import com.tencent.mobileqq.music.SongInfo;

import cooperation.qzone.LocalMultiProcConfig;

import mqq.app.MobileQQ;

public class MobileNetTipsClickListener
  implements DialogInterface.OnClickListener
{
  final QusicService service;
  final int index;
  final SongInfo[] songs;
  
  public MobileNetTipsClickListener(QusicService service, int index, SongInfo[] songs)
  {
    this.service = service;
    this.index = index;
    this.songs = songs;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    // The flag is written before playback starts, so it stays set even if playSongs or
    // updatePlayList throws.
    LocalMultiProcConfig.putBoolean("qzbg_music_mobinet_tips", true);
    QusicService.getPlayer(this.service).playSongs(this.index, this.songs);
    QusicService.updatePlayList(this.service, this.songs);
    dialog.dismiss();
  }
}
