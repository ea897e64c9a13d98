/*
 * Runnable that replaces the active wave view's animation: it clears the current one, then sets
 * the animation given at construction.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.commoncode.module.videorecommend.widget.UpWaveView;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class WaveAnimResetTask
    implements Runnable
{

    public WaveAnimResetTask(UpWaveView upwaveview, Animation animation1)
    {
        view = upwaveview;
        animation = animation1;
        // dalvik verification hack
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void run()
    {
        // Clearing comes first, so any animation still attached is dropped before the stored one
        // is set.
        UpWaveView.getActiveView(view).clearAnimation();
        UpWaveView.getActiveView(view).setAnimation(animation);
    }

    final UpWaveView view;
    final Animation animation;
}
