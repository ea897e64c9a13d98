/*
 * Moves the floating window along a straight line as a spring advances. It writes the interpolated
 * position into the manager's shared layout parameters and posts a WindowLayoutUpdateTask to apply
 * them.
 */
package unnamed;

import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.animation.rebound.SimpleSpringListener;
import com.tencent.component.animation.rebound.Spring;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import mqq.app.MobileQQ;

/**
 * 弹簧动画移动小窗位置
 */
public final class SpringWindowMoveListener extends SimpleSpringListener {
    final int startX;
    final int endX;
    final int startY;
    final int endY;

    public SpringWindowMoveListener(int startX, int endX, int startY, int endY) {
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
        // 引用 MobileQQ 类，配合 NotDoVerifyClasses 开关
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void onSpringUpdate(Spring spring) {
        float value = (float) spring.getCurrentValue();
        // The position is start plus (end minus start) times the spring value, truncated to int.
        // With startX 100 and endX 300, a value of 0.5 gives 200 and a value of 1.1 gives 320.
        QzoneVideoWindowPlayManager.getLayoutParams().x = (int) (((float) startX) + ((float) (endX - startX)) * value);
        QzoneVideoWindowPlayManager.getLayoutParams().y = (int) (((float) startY) + ((float) (endY - startY)) * value);
        PlayerUtils.post(new WindowLayoutUpdateTask(this));
    }
}
