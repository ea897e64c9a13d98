/*
 * Click listener that toggles playback on the controller view it was built with; the clicked view
 * is ignored, so it can be attached to any view.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoControllerView;

import mqq.app.MobileQQ;

public class ControllerViewClickListener implements View.OnClickListener {

    final FeedAutoVideoControllerView controllerView;

    public ControllerViewClickListener(FeedAutoVideoControllerView controllerView) {
        this.controllerView = controllerView;
        // MobileQQ.class is referenced only when the static flag is set, and the returned name is
        // discarded.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }


    public void onClick(View view)
            {
        controllerView.togglePlayback();
    }
}
