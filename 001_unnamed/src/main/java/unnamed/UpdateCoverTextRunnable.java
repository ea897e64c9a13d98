/*
 * Runnable that sets the video's time view to a text captured at construction. It behaves the same
 * as SetCoverTextRunnable, so either can be posted to update the displayed text later.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;

import mqq.app.MobileQQ;

public class UpdateCoverTextRunnable implements Runnable {


    final BaseVideoManager.ManagerHandler holder;
    final BaseVideo video;
    final String text;

    public UpdateCoverTextRunnable(BaseVideoManager.ManagerHandler holder, BaseVideo video, String text) {
        this.holder = holder;
        this.video = video;
        this.text = text;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }


    @Override
    public void run() {
        video.timeView.setText(text);
    }
}
