package unnamed;

import com.syteria.widget.overlayview.BackgroundView;

/**
 * Posted when the festival background view starts showing: lays the view out again and redraws it
 * with the pictures it has now loaded.
 */
public class BackgroundShowRunnable implements Runnable {
    final BackgroundView view;

    public BackgroundShowRunnable(BackgroundView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (!view.isStarted()) {
            return;
        }
        view.requestLayout();
        view.invalidate();
    }
}
