package unnamed;

import android.view.View;

import com.syteria.video.activity.RecordState;
import com.syteria.video.activity.StateManager;

/**
 * The recording has reached the shortest accepted length: the "next" button, hidden when
 * recording started, is shown again so the clip can be used.
 */
public class MinTimeReachedRunnable implements Runnable {
    final RecordState state;

    public MinTimeReachedRunnable(RecordState state) {
        this.state = state;
    }

    @Override
    public void run() {
        StateManager manager = RecordState.getStateManager(this.state);
        if (manager != null && manager.nextView != null && manager.nextView.getVisibility() != View.VISIBLE) {
            manager.nextView.setVisibility(View.VISIBLE);
            manager.nextView.setEnabled(true);
        }
    }
}
