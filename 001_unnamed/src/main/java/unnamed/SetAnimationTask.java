/*
 * Posted runnable that swaps the animation on the view that UpWaveView.getActiveView returns for
 * the given view, resolving that active view at run time.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.commoncode.module.videorecommend.widget.UpWaveView;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * 替换波纹视图的动画
 */
public class SetAnimationTask implements Runnable {
    final UpWaveView view;
    final Animation animation;

    public SetAnimationTask(UpWaveView view, Animation animation) {
        this.view = view;
        this.animation = animation;
        // 引用 MobileQQ 类，配合 NotDoVerifyClasses 开关
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void run() {
        // Clearing first drops any animation still attached before the new one is set.
        UpWaveView.getActiveView(view).clearAnimation();
        UpWaveView.getActiveView(view).setAnimation(animation);
    }
}
