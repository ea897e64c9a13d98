/*
 * Service connection that links the remote player service to one music wrapper. On connect it
 * wraps the binder as the player service interface, stores it on the wrapper and registers the
 * wrapper's player callback. On disconnect it stores null, so later readers of the stored service
 * see null until the next connect.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.business.QQMusicWrap;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.music.IQQPlayerService;

import mqq.app.MobileQQ;

public class MusicServiceConnection implements ServiceConnection {
    final QQMusicWrap musicWrap;

    public MusicServiceConnection(QQMusicWrap musicWrap) {
        this.musicWrap = musicWrap;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        QQMusicWrap qQMusicWrap = this.musicWrap;
        QQMusicWrap.setPlayerService(qQMusicWrap, IQQPlayerService.Stub.asInterface(iBinder));
        // Callback registration is a remote call. If it fails, the error is logged and the service
        // stays stored without a registered callback.
        try {
            QQMusicWrap.getPlayerService(this.musicWrap).registerCallback(QQMusicWrap.getPlayerCallback(this.musicWrap));
        } catch (Exception e) {
            QZLog.printException(e);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        QQMusicWrap qQMusicWrap = this.musicWrap;
        QQMusicWrap.setPlayerService(qQMusicWrap, null);
    }
}
