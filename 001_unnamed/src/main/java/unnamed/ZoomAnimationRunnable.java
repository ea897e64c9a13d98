/*
 * Each frame works out its progress from the wall clock rather than counting frames, so a late
 * frame jumps ahead instead of slowing the zoom. Exactly one of the two view fields is set,
 * depending on which constructor was used, and run picks its branch by whether transformView is
 * non-null.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import com.syteria.preview.view.MultiTransformImageView;
import com.syteria.widget.util.crop.TransformImageView;

/**
 * One frame of an animated zoom: sets the view's scale to the interpolated point between the start
 * and target scale for the time elapsed, around the given centre, and posts itself again until the
 * duration has passed.
 */
public class ZoomAnimationRunnable implements Runnable {
    final TransformImageView transformView;
    final MultiTransformImageView multiView;
    final long startTime;
    final float duration;
    final float startScale;
    final float targetScale;
    final float centerX;
    final float centerY;

    public ZoomAnimationRunnable(TransformImageView view, long startTime, float duration, float startScale,
                                 float targetScale, float centerX, float centerY) {
        this.transformView = view;
        this.multiView = null;
        this.startTime = startTime;
        this.duration = duration;
        this.startScale = startScale;
        this.targetScale = targetScale;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public ZoomAnimationRunnable(MultiTransformImageView view, long startTime, float duration, float startScale,
                                 float targetScale, float centerX, float centerY) {
        this.transformView = null;
        this.multiView = view;
        this.startTime = startTime;
        this.duration = duration;
        this.startScale = startScale;
        this.targetScale = targetScale;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void run() {
        // Elapsed time is capped at duration, so the last frame lands exactly on targetScale: with
        // duration 200 and 250 ms gone by, elapsed is 200 and input is 1.
        float elapsed = Math.min(duration, (float) (System.currentTimeMillis() - startTime));
        // A duration of zero or less gives input 1, so the view goes straight to the target scale
        // in a single frame and is not posted again.
        float input = duration > 0 ? elapsed / duration : 1.0F;
        Interpolator interpolator = transformView != null
                ? TransformImageView.getInterpolator(transformView) : multiView.interpolator;
        // Without an interpolator the zoom is linear in time.
        float fraction = interpolator != null ? interpolator.getInterpolation(input) : input;
        // Start 1, target 3 and fraction 0.5 give scale 2.
        float scale = startScale + (targetScale - startScale) * fraction;
        View view;
        if (transformView != null) {
            transformView.zoomToAt(scale, centerX, centerY);
            view = transformView;
        } else {
            multiView.zoomToScaleAt(scale, centerX, centerY);
            view = multiView;
        }
        // While elapsed is below duration the runnable goes back on the view's queue for the next
        // step; the frame where elapsed reaches duration is the last.
        if (elapsed < duration) {
            view.post(this);
        }
    }
}
