package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.video.activity.State;
import com.syteria.video.activity.StateManager;

/**
 * The recording screen's UI thread handler: every message goes to the state the recorder is in
 * now (focus taps, space checks, ...).
 */
public class StateHandler extends Handler {
    final StateManager manager;

    public StateHandler(StateManager manager) {
        super(Looper.getMainLooper());
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        State state = StateManager.getStateOf(this.manager);
        if (state != null) {
            state.handleMessage(msg);
        }
    }
}
