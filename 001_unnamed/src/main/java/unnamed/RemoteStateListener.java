/*
 * Turns QusicService state changes into "cmd.notifyStateCallback" messages for QzoneMusicService's
 * listeners. Each state that is non-null and not silent is copied into a Bundle under param.*
 * keys. That Bundle goes into a RecvMsg under "data" with a fresh id from the service's counter,
 * and the message is dispatched. Null or silent states produce nothing.
 */
package unnamed;

import android.os.Bundle;

import com.syteria.music.IQusicListener;
import com.syteria.music.IQusicListener.StateWrapper;
import com.syteria.music.service.QzoneMusicService;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.remote.RecvMsg;

public class RemoteStateListener implements IQusicListener {
    final QzoneMusicService service;

    public RemoteStateListener(QzoneMusicService qzoneMusicService) {
        this.service = qzoneMusicService;
    }

    @Override // com.syteria.music.IQusicListener
    public void onStateChanged(IQusicListener.StateWrapper state) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXshJSU+og9CH8Sx1YgYlFZLmFPdJ2pUyj3mtVyhhPbSRgcOkD0XhgvVtRx3q2J1BvGHJ2P106QOy+e2alG5r2nQcEdoNuuAKH4bqEu9XSzqJ4rwPz+MVS9",
                0);
        // Forward the state to the remote side unless it is marked silent
        if (state != null && !state.silent) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("param.song", state.song);
            bundle.putInt("param.currentTime", state.currentTime);
            bundle.putInt("param.duration", state.duration);
            // Both mode keys carry the same playMode integer; for example, playMode 2 is written
            // as 2 under each.
            bundle.putInt("param.playModeRandom", state.playMode);
            bundle.putInt("param.playModeAuto", state.playMode);
            bundle.putInt("param.state", state.state);
            bundle.putBoolean("param.needPlayTips", state.needPlayTips);
            // incrementAndGet returns a new id one past the counter's current value, so successive
            // notifications get distinct ids from the same generator.
            RecvMsg recvMsg = new RecvMsg(QzoneMusicService.getRequestIdGen(this.service).incrementAndGet(), "cmd.notifyStateCallback");
            recvMsg.extraData.putParcelable("data", bundle);
            QZLog.log(QzoneMusicService.getServiceTag(), "onStateChanged state:" + state.state);
            QzoneMusicService.dispatchToListeners(this.service, recvMsg);
        }
    }
}
