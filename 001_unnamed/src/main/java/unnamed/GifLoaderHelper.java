package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.component.media.image.drawable.AutoGifDrawable;

/**
 * Drawable callback of the GIF an AutoGifDrawable shows: each new frame (invalidate) is reported
 * to the host through its AutoGifCallback so it draws the GIF again; frame timing is scheduled on
 * the main thread.
 */
public class GifLoaderHelper implements Drawable.Callback {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    final AutoGifDrawable drawable;

    public GifLoaderHelper(AutoGifDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        if (this.drawable.callback != null) {
            this.drawable.callback.onGifDisplayed();
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        MAIN.postDelayed(what, Math.max(0L, when - SystemClock.uptimeMillis()));
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        MAIN.removeCallbacks(what);
    }
}
