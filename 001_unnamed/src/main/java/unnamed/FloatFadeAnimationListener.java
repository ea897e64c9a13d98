/*
 * Watches an animation on the float activity's panel layout; when the animation ends, the panel is
 * pinned by new layout params to the parent's bottom-right corner, 48 dp above the bottom, and
 * pushed right so that about 70% of its width lies outside the parent. The start and repeat
 * callbacks only log.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QZoneAdvertiseVideoFloatActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;

public class FloatFadeAnimationListener
    implements android.view.animation.Animation.AnimationListener
{
    final QZoneAdvertiseVideoFloatActivity activity;

    public FloatFadeAnimationListener(QZoneAdvertiseVideoFloatActivity qzoneadvertisevideofloatactivity)
    {
        activity = qzoneadvertisevideofloatactivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CedjJkJJoj4//M/NfQ5EOdOOQE/5kFE4fuTL+bQck2gGA0RxACvJogQfW6WYP6+CEQL11BYe/+VvxI1IDhOE3Khf6Ud0LOUhk9JUWF7ybyZ8KSPSmsejy0tR455SBZ5KH2fCXyVZxVCoEt7sVsrdHzA==");
        // The new params keep the panel's current width and height, read through the activity's
        // static accessor.
        android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(QZoneAdvertiseVideoFloatActivity.getPanelLayout(activity).getWidth(), QZoneAdvertiseVideoFloatActivity.getPanelLayout(activity).getHeight());
        // The negative right margin pushes the panel past the right edge: for a 400 px wide panel
        // it is -(int)(400 * 0.7) = -280, leaving 120 px visible.
        layoutparams.setMargins(0, 0, 0 - (int)((double)QZoneAdvertiseVideoFloatActivity.getPanelLayout(activity).getWidth() * 0.69999999999999996D), ViewUtils.dpToPx(48F));
        // 12 and 11 are RelativeLayout's ALIGN_PARENT_BOTTOM and ALIGN_PARENT_RIGHT rules.
        layoutparams.addRule(12);
        layoutparams.addRule(11);
        // The finished animation is dropped before the new params are set, so only the margins
        // position the panel.
        QZoneAdvertiseVideoFloatActivity.getPanelLayout(activity).clearAnimation();
        QZoneAdvertiseVideoFloatActivity.getPanelLayout(activity).setLayoutParams(layoutparams);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CedjJkJJoj4//M/NfQ5EOdOOQE/5kFE4fuTL+bQck2gGA0RxACvJogQfW6WYP6+CEQL11BYe/+VvxI1IDhOE3Khf6Ud0LOUhk9JUWF7ybyZ8KSPSmsejy0mrGaxQJLOjkzX8uAeeqhxN9ygerzaJv6i7CGq1gjpVH");
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CedjJkJJoj4//M/NfQ5EOdOOQE/5kFE4fuTL+bQck2gGA0RxACvJogQfW6WYP6+CEQL11BYe/+VvxI1IDhOE3Khf6Ud0LOUhk9JUWF7ybyZ8KSPSmsejy0s5my9vkfXn/Nxu2D2h4y2YL1kAd9ZSh9g==");
    }
}
