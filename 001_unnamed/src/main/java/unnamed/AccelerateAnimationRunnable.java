package unnamed;

import android.os.SystemClock;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.syteria.widget.util.crop.ImagePositionController;
import com.syteria.widget.util.crop.TransformImageView;

/**
 * Moves the cropped image back inside its bounds after a drag: start(dx, dy, duration) slides it
 * by dx, dy over the duration, speeding up as it goes, one step per frame until the whole distance
 * is covered. A new touch removes it through the controller's abortAnimation.
 */
public class AccelerateAnimationRunnable implements Runnable {
    final ImagePositionController controller;
    final TransformImageView view;
    private final Interpolator interpolator = new AccelerateInterpolator();
    private float totalX;
    private float totalY;
    private float doneX;
    private float doneY;
    private long startTime;
    private long duration;

    public AccelerateAnimationRunnable(ImagePositionController controller, TransformImageView view) {
        this.controller = controller;
        this.view = view;
    }

    /** Starts sliding the image by dx, dy over durationMs, replacing a slide still running. */
    public void start(float dx, float dy, long durationMs) {
        view.removeCallbacks(this);
        totalX = dx;
        totalY = dy;
        doneX = 0f;
        doneY = 0f;
        duration = Math.max(1L, durationMs);
        startTime = SystemClock.uptimeMillis();
        view.post(this);
    }

    @Override
    public void run() {
        float elapsed = (SystemClock.uptimeMillis() - startTime) / (float) duration;
        float fraction = elapsed >= 1f ? 1f : interpolator.getInterpolation(elapsed);
        float targetX = totalX * fraction;
        float targetY = totalY * fraction;
        view.translateBy(targetX - doneX, targetY - doneY);
        doneX = targetX;
        doneY = targetY;
        if (elapsed < 1f) {
            view.postOnAnimation(this);
        }
    }
}
