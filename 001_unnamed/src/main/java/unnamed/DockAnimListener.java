/*
 * Listener for the end of the panel's dock animation. It keeps the panel in place as a 124 dp wide
 * view of its current height, aligned to the parent's bottom and right edges with a 48 dp bottom
 * margin.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QZoneAdvertiseVideoFloatActivity;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;

public class DockAnimListener implements Animation.AnimationListener {
    final QZoneAdvertiseVideoFloatActivity activity;

    public DockAnimListener(QZoneAdvertiseVideoFloatActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewUtils.dpToPx(124.0F),
                QZoneAdvertiseVideoFloatActivity.getPanelLayout(activity)
                        .getHeight());
        lp.setMargins(0, 0, 0, ViewUtils.dpToPx(48.0F));
        // Rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM and 11 is ALIGN_PARENT_RIGHT.
        lp.addRule(12);
        lp.addRule(11);
        // Clearing the animation and then setting params turns the animated end position into the
        // panel's real layout position.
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
