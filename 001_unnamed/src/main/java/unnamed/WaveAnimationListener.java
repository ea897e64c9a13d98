/*
 * Keeps a wave animation looping. When one animation ends, a fresh one is loaded from the same
 * resource, given this listener and set on the view that UpWaveView.getActiveView returns.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.syteria.commoncode.module.videorecommend.widget.UpWaveView;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * 动画监听，实现循环（播完又重头播）
 */
public class WaveAnimationListener implements Animation.AnimationListener {
    final UpWaveView view;

    public WaveAnimationListener(UpWaveView view) {
        this.view = view;
        // 引用 MobileQQ 类，配合 NotDoVerifyClasses 开关
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        Animation nextAnim = AnimationUtils.loadAnimation(view.getContext(), 2130968776);
        // Registering itself again makes the next end trigger another round; without it, the loop
        // would stop after one repeat.
        nextAnim.setAnimationListener(this);
        UpWaveView.getActiveView(view).setAnimation(nextAnim);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
