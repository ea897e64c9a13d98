/*
 * Click listener that passes its stored controller view to the static
 * FeedAutoVideoControllerView.toggle. It calls toggle rather than togglePlayback, and ignores
 * which view was clicked.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoControllerView;

import mqq.app.MobileQQ;

public class ControllerViewToggleListener implements View.OnClickListener {

    final FeedAutoVideoControllerView controllerView;

    public ControllerViewToggleListener(FeedAutoVideoControllerView controllerView) {
        this.controllerView = controllerView;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }


    public void onClick(View view)
            {
        FeedAutoVideoControllerView.toggle(controllerView);
    }
}
