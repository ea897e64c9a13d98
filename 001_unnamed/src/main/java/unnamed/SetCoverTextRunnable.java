/*
 * Runnable that writes a fixed string, captured at construction, into the video's time view when
 * run. This lets the text be posted and applied later. UpdateCoverTextRunnable does the same.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;

import mqq.app.MobileQQ;

public class SetCoverTextRunnable implements Runnable {

    final BaseVideoManager.ManagerHandler holder;
    final BaseVideo video;
    final String text;

    public SetCoverTextRunnable(BaseVideoManager.ManagerHandler holder, BaseVideo video, String text) {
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
