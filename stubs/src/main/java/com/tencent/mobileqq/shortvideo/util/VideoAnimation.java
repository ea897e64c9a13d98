// Stand-in for the host messenger app's animations of the video recorder's buttons.
package com.tencent.mobileqq.shortvideo.util;

import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Short animations of the recorder's buttons.
 */
public class VideoAnimation {
    /**
     * Moves {@code view} from (fromX, fromY) to (toX, toY), in dp from its place, while fading from
     * {@code fromAlpha} to {@code toAlpha}, over {@code durationMs}.
     */
    public static void translateWithAlpha(View view, float fromX, float toX, float fromY, float toY, int durationMs,
            float fromAlpha, float toAlpha) {
        if (view == null) {
            return;
        }
        float d = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, view.getResources().getDisplayMetrics());
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(fromX * d, toX * d, fromY * d, toY * d));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(durationMs);
        view.startAnimation(set);
    }

    /**
     * Scales {@code view} about its centre from (fromX, fromY) to (toX, toY) over
     * {@code durationMs}; {@code listener} (may be null) hears the animation.
     */
    public static void scaleAnimation(View view, float fromX, float toX, float fromY, float toY, int durationMs,
            Animation.AnimationListener listener) {
        if (view == null) {
            return;
        }
        ScaleAnimation scale = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(durationMs);
        if (listener != null) {
            scale.setAnimationListener(listener);
        }
        view.startAnimation(scale);
    }
}
