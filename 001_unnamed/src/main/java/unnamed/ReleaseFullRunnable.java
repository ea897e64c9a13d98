/*
 * Runnable that hides the controller view and then sets the full-screen video's operation
 * container INVISIBLE. This is the same end state HideFullAnimationListener leaves, but reached
 * without an animation.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

import mqq.app.MobileQQ;

public class ReleaseFullRunnable implements Runnable {

    final FeedAutoVideoFull fullVideo;

    public ReleaseFullRunnable(FeedAutoVideoFull fullVideo) {
        this.fullVideo = fullVideo;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        FeedAutoVideoFull.getControllerView(fullVideo).hide();
        FeedAutoVideoFull.getOperationContainer(fullVideo).setVisibility(View.INVISIBLE);
    }
}
