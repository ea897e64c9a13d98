package unnamed;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QZoneAdvertiseVideoFloatActivity;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;

/**
 * When the hide animation ends, the panel is pinned bottom-right with 70% of its width moved past
 * the right edge.
 */
public class PartialHideAnimListener implements Animation.AnimationListener {
    final QZoneAdvertiseVideoFloatActivity activity;

    public PartialHideAnimListener(QZoneAdvertiseVideoFloatActivity activity) {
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
                QZoneAdvertiseVideoFloatActivity.getPanelLayout(this.activity)
                        .getHeight());
        // Right margin is minus 70% of width; for example a 400 px panel gets -280, leaving 120 px
        // visible.
        lp.setMargins(
                0,
                0,
                0
                        - (int) (QZoneAdvertiseVideoFloatActivity
                        .getPanelLayout(activity).getWidth() * 0.7),
                ViewUtils.dpToPx(48.0F));
        // Rules 12 and 11 are ALIGN_PARENT_BOTTOM and ALIGN_PARENT_RIGHT.
        lp.addRule(12);
        lp.addRule(11);
        // Animation is cleared before new params are set, so the animated offset does not stack
        // with the new margin.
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
