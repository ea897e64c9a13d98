/*
 * Animation listener that keeps the wave view animating. Each time an animation ends, it loads a
 * fresh one from a resource id, registers itself on it and sets it on the view that
 * UpWaveView.getActiveView returns, so each end starts the next cycle.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.syteria.commoncode.module.videorecommend.widget.UpWaveView;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class WaveAnimListener
    implements android.view.animation.Animation.AnimationListener
{

    public WaveAnimListener(UpWaveView upwaveview)
    {
        view = upwaveview;
        // dalvik verification hack
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // restart the wave with a fresh animation that loops through this listener
        Animation animation1 = AnimationUtils.loadAnimation(view.getContext(), 0x7f0400c0);
        // Registering this same listener on the new animation is what keeps the loop going;
        // without it the wave would stop after one more run.
        animation1.setAnimationListener(this);
        UpWaveView.getActiveView(view).setAnimation(animation1);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    final UpWaveView view;
}
