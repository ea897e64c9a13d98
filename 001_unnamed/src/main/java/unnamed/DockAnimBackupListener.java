/*
 * Animation listener that runs when the panel's dock animation ends and fixes the panel at its
 * docked spot with real layout parameters. The panel becomes 124 dp wide, keeps its current height
 * and is anchored to the parent's bottom-right corner, 48 dp above the bottom.
 */
package unnamed;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QZoneAdvertiseVideoFloatActivity;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;

public class DockAnimBackupListener implements Animation.AnimationListener {
    final QZoneAdvertiseVideoFloatActivity activity;

    public DockAnimBackupListener(QZoneAdvertiseVideoFloatActivity activity) {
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
        // Rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM and 11 is ALIGN_PARENT_RIGHT, together
        // pinning the panel to the bottom-right corner.
        lp.addRule(12);
        lp.addRule(11);
        // A view animation moves only the drawing, so the animation is cleared and the same end
        // position is applied through the layout params.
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
