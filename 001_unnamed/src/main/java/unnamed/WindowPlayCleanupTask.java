/*
 * Runnable that tears down the floating window player held in QzoneVideoWindowPlayManager's static
 * state. It drops pending work messages with code 1, attaches the video back to the manager,
 * removes the play view from the window manager and stops all playback. It then resets the stored
 * fields and disables the orientation listener. It does nothing unless both the window manager and
 * the play view are set, so a second run finds the play view null and skips.
 */
package unnamed;

import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;

import mqq.app.MobileQQ;

public final class WindowPlayCleanupTask
    implements Runnable
{

    public WindowPlayCleanupTask()
    {
        // dalvik verification hack
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void run()
    {
        if(QzoneVideoWindowPlayManager.getWindowManager() != null && QzoneVideoWindowPlayManager.getPlayView() != null)
        {
            // Pending messages with code 1 are dropped before the view is removed.
            QzoneVideoWindowPlayManager.getWorkHandler().removeMessages(1);
            QzoneVideoWindowPlayManager.getPlayView().attachVideoToManager();
            // The view is removed while the window manager and play view references are still set,
            // because the fields are only nulled afterwards.
            QzoneVideoWindowPlayManager.getWindowManager().removeView(QzoneVideoWindowPlayManager.getPlayView());
            // Detaching the listener and stopping the video keeps the shared player from reporting
            // to a removed view.
            BaseVideoManager.getInstance().setPlayInfoListener(null);
            BaseVideoManager.getInstance().stopAll();
            // Resets to a starting state: no view, list or window manager, empty attach info, not
            // paused, not played and not user-closed.
            QzoneVideoWindowPlayManager.setPlayView(null);
            QzoneVideoWindowPlayManager.setVideoList(null);
            QzoneVideoWindowPlayManager.setWindowManager(null);
            QzoneVideoWindowPlayManager.setAttachInfo("");
            QzoneVideoWindowPlayManager.setPaused(false);
            QzoneVideoWindowPlayManager.hasPlayed = false;
            QzoneVideoWindowPlayManager.userClosed = false;
            // The orientation listener is optional; when present, it is disabled before its
            // reference is cleared.
            if(QzoneVideoWindowPlayManager.getOrientationListener() != null)
            {
                QzoneVideoWindowPlayManager.getOrientationListener().disable();
                QzoneVideoWindowPlayManager.setOrientationListener(null);
            }
        }
    }
}
