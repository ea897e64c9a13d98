package unnamed;

import com.syteria.video.activity.NoneState;

/**
 * Runs on the UI thread once the microphone, encoder and camera are all ready: the first state is
 * set up again, now in its ready form (recording can start).
 */
public class ReadyTask implements Runnable {
    final NoneState state;

    public ReadyTask(NoneState state) {
        this.state = state;
    }

    @Override
    public void run() {
        NoneState.setMicReady(this.state, true);
        this.state.init();
    }
}
