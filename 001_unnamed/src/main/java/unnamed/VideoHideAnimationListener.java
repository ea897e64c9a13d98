package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideo;

import mqq.app.MobileQQ;
import android.view.View;

/**
 * Removes the video's cover from layout once its fade animation finishes.
 */
public class VideoHideAnimationListener implements Animation.AnimationListener {

    final BaseVideo video;

    public VideoHideAnimationListener(BaseVideo video) {
        this.video = video;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void onAnimationEnd(Animation animation)
            {
        // The view also stops taking layout space.
        BaseVideo.getCoverView(video).setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }
}
