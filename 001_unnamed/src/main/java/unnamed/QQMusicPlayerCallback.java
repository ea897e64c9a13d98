/*
 * Receives playback events from the remote player service and forwards them to the service's play
 * handler. Each event first removes any pending message of the same kind and then posts a new one
 * 50 ms later, so a burst collapses into its last value. For example, three state changes within
 * 50 ms deliver only the third code.
 */
package unnamed;

import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.business.QQMusicWrap;
import com.tencent.mobileqq.music.IQQPlayerCallback;
import com.tencent.mobileqq.music.SongInfo;

import mqq.app.MobileQQ;

 public class QQMusicPlayerCallback extends IQQPlayerCallback.Stub {

     public QQMusicPlayerCallback(QQMusicWrap tmp) {
         wrap = tmp;
         // 校验标志打开时引用 MobileQQ 类
         if (NotDoVerifyClasses.sForceLoadMobileQQ) {
             MobileQQ.class.getName();
         }
     }

     @Override
     public void onPlayStateChanged(int tmp) {
         QQMusicWrap.getQusicService(wrap).getPlayHandler().removeMessages(1);
         Message msg = QQMusicWrap.getQusicService(wrap).getPlayHandler().obtainMessage(1);
         msg.arg1 = tmp;
         QQMusicWrap.getQusicService(wrap).getPlayHandler().sendMessageDelayed(msg, 50L);
     }

     @Override
     public void onPlaySongChanged(SongInfo tmp) {
         QQMusicWrap.getQusicService(wrap).getPlayHandler().removeMessages(0);
         Message msg = QQMusicWrap.getQusicService(wrap).getPlayHandler().obtainMessage(0);
         // The song travels in obj under what 0, while state codes use arg1 under what 1.
         msg.obj = tmp;
         QQMusicWrap.getQusicService(wrap).getPlayHandler().sendMessageDelayed(msg, 50L);
     }

     final QQMusicWrap wrap;
 }
