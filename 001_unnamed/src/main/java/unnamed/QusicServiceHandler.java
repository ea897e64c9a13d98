/*
 * Runs the service's state logic on the given looper. Message 0 reads the current state, applies
 * the end, error-retry and mobile-network checks, then notifies the listeners. Message 1 sends a
 * play state code to the matching QusicService call. While the state reports status 2, each
 * handled message 0 posts another with arg1 1, so the refresh repeats every 15 s. It stops when
 * the status changes, the state comes back null or a retry is started.
 */
package unnamed;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.business.thread.BaseHandler;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.IQusicListener;
import com.syteria.music.business.QusicService;

import cooperation.qzone.LocalMultiProcConfig;

import mqq.app.MobileQQ;

/**
 * Message 0 acts on the current state (arg1 1 marks the handler's own 15 s refresh, which only
 * tells the listeners); message 1 carries a play state code in arg1.
 */
public class QusicServiceHandler extends BaseHandler {

    public QusicServiceHandler(QusicService tmp, Looper paramLooper) {
        super(paramLooper);
        service = tmp;
        // 校验标志打开时引用 MobileQQ 类
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void handleMessage(Message paramMessage) {
        if (paramMessage == null)
            return;
        switch (paramMessage.what) {
            case 0:
                IQusicListener.StateWrapper wrapper = service
                        .getCurrentState();
                // With no current state, nothing is notified and no refresh is posted, which ends
                // the 15 s cycle.
                if (wrapper == null)
                    break;
                // arg1 == 1 marks the self-posted refresh below; it skips the state handling and
                // only tells the listeners again.
                wrapper.isBuffering = (paramMessage.arg1 == 1);
                if (!wrapper.isBuffering) {
                    // State 3 drops the pending data. The play data is replaced by an empty one
                    // only when its song list still has songs, so an already empty record is kept.
                    if (wrapper.state == 3) {
                        QusicService
                                .setPendingData(service, null);
                        if (!QusicService.getPlayData(service).songList.isEmpty()) {
                            QusicService.setPlayData(service,
                                    new QusicService.QusicPlayData());
                        }
                    } else if (wrapper.state == 2) {
                        QusicService.QusicPlayData playData = QusicService
                                .getPlayData(service);
                        // State 2 with playNextOnError set restarts the stored list one song
                        // further on, for example playIndex 4 plays from index 5. The play mode
                        // and extra info are first copied to the controller.
                        if (playData.playNextOnError) {
                            QusicService.QusicPlayData tmp = QusicService
                                    .getPlayData(service);
                            QusicService.setPendingData(service, null);
                            QusicService.getPlayController(service)
                                    .setPlayMode(tmp.playMode);
                            QusicService.getPlayController(service).setExtraInfo(
                                    tmp.extraInfo);
                            QusicService.applyPlayData(service, tmp);
                            QusicService.playSongs(service,
                                    tmp.songList, tmp.playIndex + 1);
                            // The flag is cleared on the record read first. The break skips the
                            // notify and the 15 s refresh for this message.
                            playData.playNextOnError = false;
                            break;
                        } else {
                            Activity topActivity = BaseActivity.getTopActivity();
                            // Otherwise the mobile-network prompt is considered only while the
                            // saved tips flag is still false and the state has a play URL that
                            // isMobileNetPlay accepts. The confirm listeners set that flag, so
                            // after a confirm the prompt no longer appears.
                            if (!LocalMultiProcConfig.getBoolean(
                                    "qzbg_music_mobinet_tips",
                                    false)
                                    && wrapper != null
                                    && wrapper.playInfo != null
                                    && QusicService.isMobileNetPlay(
                                    wrapper.playInfo.playUrl)) {
                                // With a top activity, playback is paused and the dialog is shown.
                                // Without one, pendingMobileNetTips is set on the state the
                                // listeners are about to receive.
                                if (topActivity != null) {
                                    QusicService.getPlayController(service)
                                            .pause();
                                    QusicService.showMobileNetDialog(
                                            topActivity,
                                            new MusicMobileNetConfirmListener(
                                                    this),
                                            new MusicMobileNetCancelListener(
                                                    this));
                                } else
                                    wrapper.pendingMobileNetTips = true;
                            }
                        }
                    }
                }
                // Listeners receive the state after all of the changes above, including the
                // isBuffering mark for a refresh.
                QusicService.notifyStateChanged(service, wrapper, true);
                // While playing (status 2) the state is refreshed again in 15 s (arg1 1), and
                // earlier ones are removed so only one is pending.
                if (wrapper.status == 2) {
                    QusicService.getServiceHandler(service)
                            .removeMessages(0);
                    Message msg = QusicService.getServiceHandler(service)
                            .obtainMessage(0, 1, 0);
                    QusicService.getServiceHandler(service).sendMessageDelayed(
                            msg, 15000L);
                }
                break;
            case 1:
                // Codes 1 to 3 refresh the play state, 4 ends playback, and 5 to 7 pass the code
                // on. Any other code is dropped.
                switch (paramMessage.arg1) {
                    case 1:
                    case 2:
                    case 3:
                        QusicService.refreshPlayState(service);
                        break;
                    case 4:
                        QusicService.handlePlayEnd(service);
                        break;
                    case 5:
                    case 6:
                    case 7:
                        QusicService.handlePlayState(service,
                                paramMessage.arg1);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

    }

    /**
     * The service this handler acts on, also read through the handler by the two mobile-network
     * dialog listeners.
     */
    final QusicService service;

}
