package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.syteria.proxy.feedcomponent.adapter.AutoGifDrawable;

/**
 * The callback of the GIF inside an AutoGifDrawable: each new frame redraws whatever shows the GIF
 * (its AutoGifCallback, when that is a view or itself a drawable callback), and the GIF's timed
 * steps run on the main thread. Nothing is redrawn once the GIF's host has gone inactive.
 */
public class AutoGifDrawableCallback implements Drawable.Callback {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    final AutoGifDrawable owner;

    public AutoGifDrawableCallback(AutoGifDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        Object host = owner.callback;
        if (host == null || !owner.callback.isActive()) {
            return;
        }
        if (host instanceof View) {
            ((View) host).postInvalidate();
        } else if (host instanceof Drawable.Callback) {
            ((Drawable.Callback) host).invalidateDrawable(who);
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        MAIN.postAtTime(what, who, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        MAIN.removeCallbacks(what, who);
    }
}
