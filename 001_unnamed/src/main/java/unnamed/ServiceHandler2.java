/*
 * Handles messages for a QusicService on the given Looper. Code 0 builds a listener update: it
 * takes the current play state, applies origin-based handling unless the message is a refresh,
 * notifies listeners except on the home-page restore path, and while the state is 2 schedules
 * another code 0 refresh. Code 1 routes arg1 to the service's stop, completion or error callbacks,
 * and any other code is ignored.
 */
package unnamed;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.business.thread.BaseHandler;
import com.syteria.music.IQusicListener.StateWrapper;
import com.syteria.music.business.QusicService;
import com.syteria.music.business.QusicService.QusicPlayData;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ServiceHandler2 extends BaseHandler {
    final QusicService service;

    public ServiceHandler2(QusicService service, Looper lp) {
        super(lp);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXshJSU+og9CLCMW0ZzaAztnrsaQkSWU6Qtc7/7HRPlCiL0YrLjb5HoLDC2V4pvb5glMzQp9njUj9wmCGQCZTGAEt/+95r0UbeXoeisgJhWIA==", 0);
        QusicPlayData data;
        switch (msg.what) {
            case 0:
                boolean refresh;
                Activity currentActivity;
                Message temp;
                // A fresh state is fetched on each message, and isRefresh is true only when arg1
                // is 1, the value the 15-second repost below uses.
                StateWrapper tmpState = this.service.getPlayState();
                if (msg.arg1 == 1) {
                    refresh = true;
                } else {
                    refresh = false;
                }
                tmpState.isRefresh = refresh;
                // A refresh skips all origin handling and goes straight to notifying listeners.
                if (!tmpState.isRefresh) {
                    // Origin 3 clears the last play data and, only if the current list has songs,
                    // swaps in a new QusicPlayData.
                    if (tmpState.origin == 3) {
                        QZLog.i("QusicService", "handleMessage songinfo changed origin from QQ");
                        QusicService.setLastPlayData(this.service, null);
                        if (!QusicService.getPlayData(this.service).songList.isEmpty()) {
                            QusicService.setPlayData(this.service, new QusicPlayData());
                        }
                    } else if (tmpState.origin == 2) {
                        data = QusicService.getPlayData(this.service);
                        // Restores settings and source to the player, makes the data current and
                        // plays from playIndex + 1 (playIndex 2 starts at 3), then clears the flag
                        // so the next origin 2 message takes the other branch.
                        if (data.changedFromHomePage) {
                            data = QusicService.getPlayData(this.service);
                            QusicService.setLastPlayData(this.service, null);
                            QusicService.getPlayer(this.service).apply(data.playerSettings);
                            QusicService.getPlayer(this.service).apply(data.playerSource);
                            QusicService.setCurrentPlayData(this.service, data);
                            QusicService.playList(this.service, data.songList, data.playIndex + 1);
                            data.changedFromHomePage = false;
                            QZLog.i("QusicService", "handleMessage song list changed origin from HOME_PAGE!");
                            // the restored list is played without notifying listeners here
                            break;
                        } else {
                            currentActivity = BaseActivity.getTopActivity();
                            // A dialog is shown only if play is not yet confirmed and the song's
                            // type needs it; with no top activity the player is not paused and the
                            // state goes out with pendingConfirm set.
                            if (!QusicService.isPlayConfirmed(this.service) && QusicService.needsConfirm(tmpState.songInfo.type)) {
                                if (currentActivity != null) {
                                    QusicService.getPlayer(this.service).pause();
                                    QusicService.showConfirmDialog(currentActivity, new ConfirmClickListener2(this), new CancelClickListener(this));
                                } else {
                                    tmpState.pendingConfirm = true;
                                }
                            }
                        }
                    }
                }
                QusicService.notifyStateChanged(this.service, tmpState, true);
                if (tmpState.state == 2) {
                    // refresh the state again in 15 seconds
                    QusicService.getHandler(this.service).removeMessages(0);
                    temp = QusicService.getHandler(this.service).obtainMessage(0, 1, 0);
                    QusicService.getHandler(this.service).sendMessageDelayed(temp, 15000);
                    return;
                }
                return;
            case 1:
                // arg1 1 to 3 go to onPlayStopped, 4 to onPlayCompleted, and 5 to 7 to onPlayError
                // with the code passed on; other values are ignored.
                switch (msg.arg1) {
                    case 1:
                    case 2:
                    case 3:
                        QusicService.onPlayStopped(this.service);
                        return;
                    case 4:
                        QusicService.onPlayCompleted(this.service);
                        return;
                    case 5:
                    case 6:
                    case 7:
                        QusicService.onPlayError(this.service, msg.arg1);
                        return;
                    default:
                        return;
                }
            default:
        }
    }
}
