package unnamed;

import com.syteria.video.activity.NoneState;

/**
 * Posted 100 ms after the idle recording state found the microphone not ready: runs the state's
 * init again, which either sets the screen up or, still without the microphone, tries later.
 */
public class DelayedInitTask implements Runnable {

    final NoneState state;

    public DelayedInitTask(NoneState state) {
        this.state = state;
    }

    @Override
    public void run() {
        if (NoneState.getStateManager(this.state) != null) {
            this.state.init();
        }
    }
}
