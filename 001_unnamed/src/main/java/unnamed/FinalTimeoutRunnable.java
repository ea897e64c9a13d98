package unnamed;

import com.syteria.video.activity.RecordState;

/**
 * Posted when the recording reached its longest allowed time: the recording is stopped and the
 * screen goes to the state it saved before recording.
 */
public class FinalTimeoutRunnable implements Runnable {

    final RecordState state;

    public FinalTimeoutRunnable(RecordState state) {
        this.state = state;
    }

    @Override
    public void run() {
        this.state.nextState(0);
    }
}
