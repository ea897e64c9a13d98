package unnamed;

import com.syteria.proxy.feedcomponent.ui.SuperLikeView;

/**
 * Posted half a second after the finger went down on the super-like button: the press is now a
 * long press (START_LONG_PRESS), and it ends by itself after a while unless the finger is lifted
 * first.
 */
public class StartLongPressRunnable implements Runnable {
    /** How long a long press lasts at most before it ends by itself. */
    private static final long MAX_LONG_PRESS_MS = 3000L;

    final SuperLikeView view;

    public StartLongPressRunnable(SuperLikeView view) {
        this.view = view;
    }

    @Override
    public void run() {
        SuperLikeView.setLongPressStarted(this.view, true);
        SuperLikeView.setLongPressEnded(this.view, false);
        if (SuperLikeView.getListener(this.view) != null) {
            SuperLikeView.getListener(this.view).onEvent(SuperLikeView.Event.START_LONG_PRESS, this.view);
        }
        this.view.postDelayed(SuperLikeView.getEndLongPressTask(this.view), MAX_LONG_PRESS_MS);
    }
}
