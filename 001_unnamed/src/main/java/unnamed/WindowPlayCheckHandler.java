/*
 * Handler callback that polls which process is current and sets the window play manager's static
 * state to match. Message 1 classifies the process name, turns the orientation listener on or off,
 * clears pendingPlay and windowPlayShown as needed, hides or closes the window, and in some
 * branches posts message 1 again after 500 ms so the check repeats. Any other message is unpacked
 * as a QZoneResult, and only result code 1000124 is passed on.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.util.ProcessUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

/**
 * QzoneVideoWindowPlayManager的handler回调，定时检查当前进程并控制窗口播放
 *
 */
public final class WindowPlayCheckHandler implements Handler.Callback {

    @Override
    public boolean handleMessage(Message msg) {
        // 消息1为进程检查，其余为QZoneResult
        if (msg.what == 1) {
            String currProcess = ProcessUtils.getCurrentProcessName();
            PlayerUtils.log(3, "QzoneVideoWindowPlayManager", "check process: packageName="+ currProcess);
            
            // This test stands alone: after closing here, the chain below still runs on the same
            // name, so a name matching a later test gets that branch as well.
            if (ProcessUtils.isBackgroundProcess(currProcess)) {
                // 启动了另一个后台进程
                if (QzoneVideoWindowPlayManager.getOrientationListener() != null) {
                    QzoneVideoWindowPlayManager.getOrientationListener().disable();
                }
                QzoneVideoWindowPlayManager.pendingPlay = false;
                QzoneVideoWindowPlayManager.windowPlayShown = false;
                QzoneVideoWindowPlayManager.closeWindowPlay();
            }

            // 主进程，需要隐藏播放
            if (ProcessUtils.isMainProcess(currProcess) || ProcessUtils.isPushProcess(currProcess)) {

                // 停止旋转监听
                if (QzoneVideoWindowPlayManager.getOrientationListener() != null) {
                    QzoneVideoWindowPlayManager.getOrientationListener().disable();
                }
                
                // 重置窗口播放状态
                if (QzoneVideoWindowPlayManager.getWindowPlayState() != 0) {
                    // The state is only written when it is not already 0.
                    QzoneVideoWindowPlayManager.setWindowPlayState(0);
                }

                // 禁止窗口播放
                QzoneVideoWindowPlayManager.pendingPlay = false;
                QzoneVideoWindowPlayManager.windowPlayShown = false;

                // Re-posting message 1 keeps the check looping every 500 ms while the main or push
                // process is current.
                QzoneVideoWindowPlayManager.getHandler().sendEmptyMessageDelayed(1, 500);

            } else if (ProcessUtils.isVideoProcess(currProcess)) {
                // 视频进程，开启旋转监听
                if (QzoneVideoWindowPlayManager.getOrientationListener() == null) {
                    // The orientation listener is created lazily with the application context and
                    // kept; enable is called on every check.
                    QzoneVideoWindowPlayManager.setOrientationListener(new QzoneVideoWindowPlayManager.OrientationListener(BaseApplicationImpl.getContext()));
                }
                QzoneVideoWindowPlayManager.getOrientationListener().enable();
    
                QzoneVideoWindowPlayManager.pendingPlay = false;
    
                QzoneVideoWindowPlayManager.getHandler().sendEmptyMessageDelayed(1, 500);
            } else if (ProcessUtils.isFloatingProcess(currProcess)) {
                // 窗口播放已显示时开启旋转监听
                if (QzoneVideoWindowPlayManager.windowPlayShown) {
                    if (QzoneVideoWindowPlayManager.getOrientationListener() == null) {
                        QzoneVideoWindowPlayManager.setOrientationListener(new QzoneVideoWindowPlayManager.OrientationListener(BaseApplicationImpl.getContext()));
                    }
                    QzoneVideoWindowPlayManager.getOrientationListener().enable();
                }
    
                // In the floating process the listener is enabled only when the window is already
                // shown, but pendingPlay is cleared and polling continues either way.
                QzoneVideoWindowPlayManager.pendingPlay = false;
    
                QzoneVideoWindowPlayManager.getHandler().sendEmptyMessageDelayed(1, 500);
            } else {
                // Fallback for every other process: the listener is always disabled, then the
                // outcome depends on the name.
                if (QzoneVideoWindowPlayManager.getOrientationListener() != null) {
                    QzoneVideoWindowPlayManager.getOrientationListener().disable();
                }
                
                if (TextUtils.isEmpty(currProcess) 
                        || ProcessUtils.isSystemProcess(currProcess)) {
                    // An empty name or a system process only hides the window and does not
                    // re-post, so polling stops here.
                    QzoneVideoWindowPlayManager.hideWindowPlay();
                } else if (ProcessUtils.isQzoneProcess(currProcess) && QzoneVideoWindowPlayManager.pendingPlay) {
                    // A Qzone process with a play pending keeps polling and leaves pendingPlay set
                    // for a later check.
                    QzoneVideoWindowPlayManager.getHandler().sendEmptyMessageDelayed(1, 500);
                } else {
                    // Any other process clears both flags, closes the window and also stops
                    // polling.
                    QzoneVideoWindowPlayManager.pendingPlay = false;
                    QzoneVideoWindowPlayManager.windowPlayShown = false;
                    QzoneVideoWindowPlayManager.closeWindowPlay();
                }
            }
        } else {
            // A null unpack result and any result code other than 1000124 are dropped.
            final QZoneResult result = QZoneResult.unpack(msg);
            if (result != null) {
                switch (result.what) {
                case 1000124:
                    QzoneVideoWindowPlayManager.handleWindowPlayResult(result);
                    break;
                }
            }
        }
        // Returning true marks every message as handled, so the Handler's own handleMessage is not
        // called.
        return true;
    }

}
