package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;

import mqq.app.MobileQQ;

/**
 * Hides the video's timeView (ShowCoverRunnable shows it for ad videos); holder is kept but not used.
 */
public class HideCoverRunnable implements Runnable {

    final BaseVideoManager.ManagerHandler holder;
    final BaseVideo video;

    public HideCoverRunnable(BaseVideoManager.ManagerHandler holder, BaseVideo video) {
        this.holder = holder;
        this.video = video;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }


    @Override
    public void run() {
        // GONE, unlike INVISIBLE, removes the view's layout space too.
        video.timeView.setVisibility(View.GONE);
    }
}
