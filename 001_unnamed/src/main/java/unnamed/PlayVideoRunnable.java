/*
 * Runnable that starts playback of one video by calling its startPlay when run. The handler and
 * video are fixed at construction, so a queued instance acts on the video captured when it was
 * created.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;

import mqq.app.MobileQQ;

public class PlayVideoRunnable implements Runnable {

    final BaseVideoManager.ManagerHandler holder;
    final BaseVideo video;

    public PlayVideoRunnable(BaseVideoManager.ManagerHandler holder, BaseVideo video) {
        this.holder = holder;
        this.video = video;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }


    @Override
    public void run() {
        video.startPlay();
    }
}
