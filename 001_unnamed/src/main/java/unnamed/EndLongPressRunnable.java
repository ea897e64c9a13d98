package unnamed;

import com.syteria.proxy.feedcomponent.ui.SuperLikeView;

/**
 * Posted when a long press on the super-like button started: if the finger is still down when
 * it runs, the long press ends by itself (END_LONG_PRESS), and a later release sends nothing
 * more.
 */
public class EndLongPressRunnable implements Runnable {

    final SuperLikeView view;

    public EndLongPressRunnable(SuperLikeView view) {
        this.view = view;
    }

    @Override
    public void run() {
        SuperLikeView.setLongPressEnded(this.view, true);
        if (SuperLikeView.getListener(this.view) != null) {
            SuperLikeView.getListener(this.view).onEvent(SuperLikeView.Event.END_LONG_PRESS, this.view);
        }
    }
}
