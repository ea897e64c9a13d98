/*
 * Handler bound to a given looper that reacts to player events for one music service. Message 0
 * rebuilds the current state, takes arg1 == 1 as playing, handles a stopped state, notifies
 * listeners, and in mode 2 schedules another message 0. Message 1 carries a player state in arg1
 * and maps it to a restart, a stop or the service's own state handling. State lives on the service
 * and is read and written through its static accessors.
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

public class MusicServiceHandler extends BaseHandler {
    final QusicService service;

    public MusicServiceHandler(QusicService qusicService, Looper looper) {
        super(looper);
        this.service = qusicService;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void handleMessage(Message message) {
        // A null message, or any what other than 0 or 1, is ignored.
        if (message != null) {
            switch (message.what) {
                case 0:
                    // Without a current state nothing is notified or rescheduled.
                    IQusicListener.StateWrapper currentState = this.service.getCurrentState();
                    if (currentState == null) {
                        return;
                    }
                    // Only arg1 == 1 counts as playing. Any other value, including the default 0
                    // of a plainly obtained message, is treated as stopped and goes through the
                    // branches below.
                    currentState.playing = message.arg1 == 1;
                    if (!currentState.playing) {
                        // State 3 clears the current play data. It then sets a new, empty play
                        // data as pending when getPlayData reports a non-empty song list.
                        if (currentState.state == 3) {
                            QusicService.setPlayData(this.service, (QusicService.QusicPlayData) null);
                            QusicService qusicService = this.service;
                            if (!QusicService.getPlayData(qusicService).songList.isEmpty()) {
                                QusicService qusicService2 = this.service;
                                QusicService.setPendingData(qusicService2, new QusicService.QusicPlayData());
                            }
                        } else if (currentState.state == 2) {
                            QusicService qusicService3 = this.service;
                            QusicService.QusicPlayData qusicPlayData = QusicService.getPlayData(qusicService3);
                            // State 2 with playNextOnError set: the data is detached from the
                            // service and its URL and current song are pushed to the music
                            // wrapper. It then becomes current data again, and playback starts at
                            // playIndex + 1; for example, playIndex 4 continues at index 5.
                            if (qusicPlayData.playNextOnError) {
                                QusicService qusicService4 = this.service;
                                QusicService.QusicPlayData qusicPlayData2 = QusicService.getPlayData(qusicService4);
                                QusicService qusicService5 = this.service;
                                QusicService.setPlayData(qusicService5, (QusicService.QusicPlayData) null);
                                QusicService qusicService6 = this.service;
                                QusicService.getMusicWrap(qusicService6).setPlayUrl(qusicPlayData2.playUrl);
                                QusicService qusicService7 = this.service;
                                QusicService.getMusicWrap(qusicService7).setSong(qusicPlayData2.currentSong());
                                QusicService qusicService8 = this.service;
                                QusicService.setCurrentData(qusicService8, qusicPlayData2);
                                QusicService qusicService9 = this.service;
                                QusicService.playAt(qusicService9, qusicPlayData2.songList, qusicPlayData2.playIndex + 1);
                                // The flag is cleared on the same object, so one error advances
                                // one song. break still reaches the notify step below.
                                qusicPlayData.playNextOnError = false;
                                break;
                            } else {
                                // Without the flag, a warning is considered only while the tips
                                // preference is still false and the current play URL counts as
                                // mobile-network playback.
                                Activity topActivity = BaseActivity.getTopActivity();
                                if (!LocalMultiProcConfig.getBool("qzbg_music_mobinet_tips", false)) {
                                    if (currentState != null && currentState.playData != null) {
                                        if (QusicService.isMobileNetPlay(currentState.playData.playUrl)) {
                                            // With a visible activity, playback is paused and the
                                            // warning is offered. Its confirm button stores the
                                            // preference and toggles play, and its cancel button
                                            // releases the service.
                                            if (topActivity != null) {
                                                QusicService qusicService11 = this.service;
                                                QusicService.getMusicWrap(qusicService11).pausePlayback();
                                                QusicService.showMobileNetDialog(topActivity, new MobileTipsConfirmListener(this), new MobileTipsCancelListener(this));
                                            } else {
                                                // With no activity on top, the warning is deferred
                                                // by marking pendingTip on the state.
                                                currentState.pendingTip = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    QusicService qusicService13 = this.service;
                    // Every path that gets here, playing or stopped, notifies listeners with the
                    // updated state.
                    QusicService.notifyState(qusicService13, currentState, true);
                    // In mode 2, queued message 0s are removed before one new message is posted
                    // 15000 ms later with arg1 1. That keeps at most one refresh waiting, and the
                    // refresh is treated as playing.
                    if (currentState.mode == 2) {
                        QusicService qusicService14 = this.service;
                        QusicService.getHandler(qusicService14).removeMessages(0);
                        QusicService qusicService16 = this.service;
                        Message obtainMessage = QusicService.getHandler(qusicService16).obtainMessage(0, 1, 0);
                        QusicService qusicService17 = this.service;
                        QusicService.getHandler(qusicService17).sendMessageDelayed(obtainMessage, 15000L);
                        return;
                    }
                    return;
                case 1:
                    // arg1 holds the new player state: 1 to 3 restart playback, 4 stops it, 5 to 7
                    // go to the service's handlePlayState, and any other value is ignored.
                    switch (message.arg1) {
                        case 1:
                        case 2:
                        case 3:
                            QusicService qusicService18 = this.service;
                            QusicService.restartPlayback(qusicService18);
                            return;
                        case 4:
                            QusicService qusicService19 = this.service;
                            qusicService19.stopPlayback();
                            return;
                        case 5:
                        case 6:
                        case 7:
                            QusicService qusicService20 = this.service;
                            QusicService.handlePlayState(qusicService20, message.arg1);
                            return;
                        default:
                            return;
                    }
                default:
                    return;
            }
        }
    }
}
