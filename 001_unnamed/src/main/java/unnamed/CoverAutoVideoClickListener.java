/*
 * Click listener that toggles playback through a cover video's controller view.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.CoverAutoVideo;

import mqq.app.MobileQQ;

public class CoverAutoVideoClickListener implements View.OnClickListener {

    final CoverAutoVideo coverVideo;

    public CoverAutoVideoClickListener(CoverAutoVideo coverAutoVideo) {
        this.coverVideo = coverAutoVideo;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }


    public void onClick(View view)
            {
        // The controller view is fetched from the cover video on each click rather than cached, so
        // it must exist by then.
        CoverAutoVideo.getControllerView(coverVideo).togglePlayback();
    }
}
