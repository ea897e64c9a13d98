/*
 * Animation listener that runs when the hide animation ends. It keeps the panel at its current
 * size but moves it fully past the parent's right edge, 48 dp above the bottom, by applying layout
 * params instead of leaving the animation attached.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QZoneAdvertiseVideoFloatActivity;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;

public class FullHideAnimListener implements Animation.AnimationListener {
    final QZoneAdvertiseVideoFloatActivity activity;

    public FullHideAnimListener(QZoneAdvertiseVideoFloatActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                QZoneAdvertiseVideoFloatActivity.getPanelLayout(activity)
                        .getWidth(),
                QZoneAdvertiseVideoFloatActivity.getPanelLayout(activity)
                        .getHeight());
        // A negative right margin equal to the panel width pushes the panel out completely. For a
        // width of 300 px the right margin is -300, so no part stays inside the parent.
        lp.setMargins(
                0,
                0,
                0 - QZoneAdvertiseVideoFloatActivity
                        .getPanelLayout(this.activity).getWidth(),
                ViewUtils.dpToPx(48.0F));
        // Rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM and 11 is ALIGN_PARENT_RIGHT, so the
        // margin above is measured from the parent's right edge.
        lp.addRule(12);
        lp.addRule(11);
        QZoneAdvertiseVideoFloatActivity.getPanelLayout(activity)
                .clearAnimation();
        QZoneAdvertiseVideoFloatActivity.getPanelLayout(activity)
                .setLayoutParams(lp);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
