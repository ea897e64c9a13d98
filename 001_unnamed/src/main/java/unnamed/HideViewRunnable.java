/*
 * Runnable that sets the full-screen video's tip layout to GONE when run, so it stops taking
 * layout space. This lets the hiding be posted and performed later.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

import mqq.app.MobileQQ;
import android.view.View;

public class HideViewRunnable implements Runnable {

    final FeedAutoVideoFull fullVideo;

    public HideViewRunnable(FeedAutoVideoFull fullVideo) {
        this.fullVideo = fullVideo;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }


    @Override
    public void run() {
        FeedAutoVideoFull.getTipLayout(fullVideo).setVisibility(View.GONE);
    }
}
