/*
 * Forwards progress reports from the segment media player to the progress listener of the
 * handler's current video. The current and total positions are passed unchanged, and the player
 * argument is not consulted.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;
import com.tencent.mobileqq.qzoneplayer.video.SegmentMediaPlayer;

import mqq.app.MobileQQ;

public class PlayerProgressListener implements SegmentMediaPlayer.OnProgressListener {

    final BaseVideoManager.ManagerHandler holder;

    public PlayerProgressListener(BaseVideoManager.ManagerHandler holder) {
        this.holder = holder;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }


    @Override
    public void onProgress(SegmentMediaPlayer player, int currentPosition, int totalPosition) {
        // The current video is looked up at each report and must not be null. A null progress
        // listener just drops the report.
        if (BaseVideoManager.ManagerHandler.getCurrentVideo(holder).progressListener != null) {
            BaseVideoManager.ManagerHandler.getCurrentVideo(holder).progressListener.onProgressChanged(currentPosition, totalPosition);
        }
    }
}
