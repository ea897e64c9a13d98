/*
 * Reacts to the end of an animation on the float activity's panel by fixing the panel in place
 * with new layout params. The panel keeps its size, is aligned to the parent's bottom-right, sits
 * 48 dp above the bottom, and gets a right margin equal to minus its width, so the whole panel
 * lies just past the right edge. The start and repeat callbacks only log.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QZoneAdvertiseVideoFloatActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;

public class FloatSlideAnimationListener
    implements android.view.animation.Animation.AnimationListener
{
    final QZoneAdvertiseVideoFloatActivity activity;

    public FloatSlideAnimationListener(QZoneAdvertiseVideoFloatActivity qzoneadvertisevideofloatactivity)
    {
        activity = qzoneadvertisevideofloatactivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CedjJkJJoj4//M/NfQ5EOdOOQE/5kFE4fuTL+bQck2gGA0RxACvJogQfW6WYP6+CEqhgfcZ9P+oOFWScu2hPsIAZ+kd6it0E2Wk3emsxcDA0PZ3mvENW4IqMRNzA43bxYF/pR3Qs5SGSAQZRRTibFkA==");
        android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(QZoneAdvertiseVideoFloatActivity.getPanelLayout(activity).getWidth(), QZoneAdvertiseVideoFloatActivity.getPanelLayout(activity).getHeight());
        // Worked example: a 400 px wide panel gets a right margin of -400, so its left edge meets
        // the parent's right edge and none of it stays visible.
        layoutparams.setMargins(0, 0, 0 - QZoneAdvertiseVideoFloatActivity.getPanelLayout(activity).getWidth(), ViewUtils.dpToPx(48F));
        layoutparams.addRule(12);
        layoutparams.addRule(11);
        // The animation is cleared first so that its transform does not add to the new margins.
        QZoneAdvertiseVideoFloatActivity.getPanelLayout(activity).clearAnimation();
        QZoneAdvertiseVideoFloatActivity.getPanelLayout(activity).setLayoutParams(layoutparams);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CedjJkJJoj4//M/NfQ5EOdOOQE/5kFE4fuTL+bQck2gGA0RxACvJogQfW6WYP6+CEqhgfcZ9P+oOFWScu2hPsIAZ+kd6it0E2Wk3emsxcDA0PZ3mvENW4IkeXzZXdcpFp5k7gJ4J0sgAEt7sVsrdHzA==");
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CedjJkJJoj4//M/NfQ5EOdOOQE/5kFE4fuTL+bQck2gGA0RxACvJogQfW6WYP6+CEqhgfcZ9P+oOFWScu2hPsIAZ+kd6it0E2Wk3emsxcDA0PZ3mvENW4ImVXIfqsVSbfIHwgrwsuX5XmfnqNK3fizg==");
    }
}
