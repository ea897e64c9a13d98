/*
 * Click listener for the full-screen video that forwards a click as onClose to the full video's
 * controller listener.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

import mqq.app.MobileQQ;

public class FullVideoCloseClickListener implements View.OnClickListener {

    final FeedAutoVideoFull fullVideo;

    public FullVideoCloseClickListener(FeedAutoVideoFull fullVideo) {
        this.fullVideo = fullVideo;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }


    public void onClick(View view)
            {
        // With no listener registered the click is dropped. The field is read at click time, so a
        // listener set later still receives clicks.
        if(fullVideo.controllerListener != null)
            fullVideo.controllerListener.onClose();
    }
}
