package unnamed;

import com.tencent.component.media.gif.NewGifDrawable;

/**
 * Base of a piece of GIF work run on the drawable's executor: nothing is done once the drawable
 * is recycled, and a failure goes to the default uncaught-exception handler instead of killing
 * the executor thread.
 */
public abstract class GifTask implements Runnable {

    protected final NewGifDrawable gifDrawable;

    protected GifTask(NewGifDrawable gifDrawable) {
        this.gifDrawable = gifDrawable;
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            if (!this.gifDrawable.isRecycled()) {
                execute();
            }
        } catch (Throwable t) {
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), t);
            }
        }
    }
}
