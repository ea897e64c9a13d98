/*
 * Handler callback for the floating video window's work handler. Message 1 is a foreground-app
 * check: it reads the foreground package and, depending on its kind, hides, pauses or keeps the
 * window. Along the way it toggles the orientation listener and resets the hasPlayed and
 * userClosed flags. Most branches post message 1 again after 500 ms, which makes it a polling
 * loop. Any other message is unpacked as a QZoneResult, and recommendation results go to the
 * manager.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.ProcessUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import mqq.app.MobileQQ;

public final class WindowPlayMessageHandler implements Handler.Callback {

    public WindowPlayMessageHandler() {
        // Class reference that keeps Dalvik from pre-verifying this class.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            String packageName = ProcessUtils.getForegroundPackageName();
            PlayerUtils.log(3, "QzoneVideoWindowPlayManager", "check process: packageName=" + packageName);
            // This branch does not return, so after the window is hidden the same package still
            // runs through the chain below, which may post the check again.
            if (ProcessUtils.isExitPackage(packageName)) {
                if (QzoneVideoWindowPlayManager.getOrientationListener() != null) {
                    QzoneVideoWindowPlayManager.getOrientationListener().disable();
                }
                QzoneVideoWindowPlayManager.hasPlayed = false;
                QzoneVideoWindowPlayManager.userClosed = false;
                QzoneVideoWindowPlayManager.hideWindow();
            }
            // Back in the host app, orientation tracking stops and a rotated window is turned back
            // to offset 0 before polling continues.
            if (ProcessUtils.isHostPackage(packageName) || ProcessUtils.isHostSubPackage(packageName)) {
                if (QzoneVideoWindowPlayManager.getOrientationListener() != null) {
                    QzoneVideoWindowPlayManager.getOrientationListener().disable();
                }
                if (QzoneVideoWindowPlayManager.getPendingOffset() != 0) {
                    QzoneVideoWindowPlayManager.onOrientationChanged(0);
                }
                QzoneVideoWindowPlayManager.hasPlayed = false;
                QzoneVideoWindowPlayManager.userClosed = false;
                QzoneVideoWindowPlayManager.getWorkHandler().sendEmptyMessageDelayed(1, 500);
            } else if (ProcessUtils.isRotatablePackage(packageName)) {
                if (QzoneVideoWindowPlayManager.getOrientationListener() == null) {
                    QzoneVideoWindowPlayManager.setOrientationListener(new WindowPlayOrientationListener(BaseApplicationImpl.getContext()));
                }
                QzoneVideoWindowPlayManager.getOrientationListener().enable();
                QzoneVideoWindowPlayManager.hasPlayed = false;
                QzoneVideoWindowPlayManager.getWorkHandler().sendEmptyMessageDelayed(1, 500);
            } else if (ProcessUtils.isResumablePackage(packageName)) {
                // Orientation tracking is enabled only if the user had closed the window, and
                // polling continues either way.
                if (QzoneVideoWindowPlayManager.userClosed) {
                    if (QzoneVideoWindowPlayManager.getOrientationListener() == null) {
                        QzoneVideoWindowPlayManager.setOrientationListener(new WindowPlayOrientationListener(BaseApplicationImpl.getContext()));
                    }
                    QzoneVideoWindowPlayManager.getOrientationListener().enable();
                }
                QzoneVideoWindowPlayManager.hasPlayed = false;
                QzoneVideoWindowPlayManager.getWorkHandler().sendEmptyMessageDelayed(1, 500);
            } else {
                if (QzoneVideoWindowPlayManager.getOrientationListener() != null) {
                    QzoneVideoWindowPlayManager.getOrientationListener().disable();
                }
                // An empty or pause package pauses playback and ends the loop, since no new check
                // is posted.
                if (TextUtils.isEmpty(packageName) || ProcessUtils.isPausePackage(packageName)) {
                    QzoneVideoWindowPlayManager.onPause();
                } else if (ProcessUtils.isTransientPackage(packageName) && QzoneVideoWindowPlayManager.hasPlayed) {
                    QzoneVideoWindowPlayManager.getWorkHandler().sendEmptyMessageDelayed(1, 500);
                } else {
                    QzoneVideoWindowPlayManager.hasPlayed = false;
                    QzoneVideoWindowPlayManager.userClosed = false;
                    QzoneVideoWindowPlayManager.hideWindow();
                }
            }
        } else {
            // Results that unpack to null or carry any other code are ignored.
            QZoneResult result = QZoneResult.unpack(msg);
            if (result != null) {
                switch (result.what) {
                    case 1000124:
                        QzoneVideoWindowPlayManager.onRecommendResult(result);
                        break;
                }
            }
        }
        // True is returned for every message, marking it as handled.
        return true;
    }
}
