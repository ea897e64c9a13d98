/*
 * Remote player callback that turns binder events into messages on the music service's play
 * handler. Each event replaces any pending message of its kind and is delivered 50 ms later on
 * that handler's looper, off the binder thread. State changes post what 1 with the state in arg1,
 * and song changes post what 0 with the SongInfo as obj.
 */
package unnamed;

import android.os.Message;
import android.os.RemoteException;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.business.QQMusicWrap;
import com.tencent.mobileqq.music.IQQPlayerCallback;
import com.tencent.mobileqq.music.SongInfo;

import mqq.app.MobileQQ;

public class PlayerCallbackStub extends IQQPlayerCallback.Stub {
    final QQMusicWrap musicWrap;

    public PlayerCallbackStub(QQMusicWrap musicWrap) {
        this.musicWrap = musicWrap;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onPlayStateChanged(int i) throws RemoteException {
        // Removing pending what 1 messages before posting a new one merges rapid changes. For
        // example, states 5 and 6 arriving 10 ms apart produce one message, with arg1 6.
        QQMusicWrap.getQusicService(this.musicWrap).getPlayHandler().removeMessages(1);
        Message obtainMessage = QQMusicWrap.getQusicService(this.musicWrap).getPlayHandler().obtainMessage(1);
        obtainMessage.arg1 = i;
        QQMusicWrap.getQusicService(this.musicWrap).getPlayHandler().sendMessageDelayed(obtainMessage, 50L);
    }

    @Override
    public void onPlaySongChanged(SongInfo songInfo) throws RemoteException {
        // Song changes are merged the same way on what 0. The song travels as the message object,
        // and arg1 keeps its default of 0.
        QQMusicWrap.getQusicService(this.musicWrap).getPlayHandler().removeMessages(0);
        Message obtainMessage = QQMusicWrap.getQusicService(this.musicWrap).getPlayHandler().obtainMessage(0);
        obtainMessage.obj = songInfo;
        QQMusicWrap.getQusicService(this.musicWrap).getPlayHandler().sendMessageDelayed(obtainMessage, 50L);
    }
}
