/*
 * Connects the wrap to the remote player service. On connect the binder is turned into a service
 * interface, stored on the wrap, and the wrap's callback is registered with it. On disconnect the
 * stored service is cleared.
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

public class QQMusicWrapServiceConnection implements ServiceConnection {

    public QQMusicWrapServiceConnection(QQMusicWrap tmp) {
        wrap = tmp;
        // 校验标志打开时引用 MobileQQ 类
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        QQMusicWrap.setPlayerService(wrap, IQQPlayerService.Stub.asInterface(service));
        try {
            // If registration throws, the error is logged and the service stays stored without the
            // callback registered.
            QQMusicWrap.getPlayerService(wrap).registerCallback(QQMusicWrap.getPlayerCallback(wrap));
        } catch (Exception e) {
            QZLog.printException(e);
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        QQMusicWrap.setPlayerService(wrap, null);
    }

    final QQMusicWrap wrap;
}
