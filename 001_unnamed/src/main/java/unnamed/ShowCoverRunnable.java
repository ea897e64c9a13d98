/*
 * Runnable that makes the video's time view visible when run. The video is captured at
 * construction, so a posted instance changes the video it was built for. HideCoverRunnable sets
 * the same view GONE again.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;

import mqq.app.MobileQQ;

public class ShowCoverRunnable implements Runnable {

    final BaseVideoManager.ManagerHandler holder;
    final BaseVideo video;

    public ShowCoverRunnable(BaseVideoManager.ManagerHandler holder, BaseVideo video) {
        this.holder = holder;
        this.video = video;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }


    @Override
    public void run() {
        video.timeView.setVisibility(View.VISIBLE);
    }
}
