package unnamed;

import com.syteria.video.activity.RecordState;
import com.syteria.video.activity.StateManager;
import com.syteria.video.mediadevice.StorageManager;

/**
 * Checks the free space of the video storage while recording, on the background thread: at 10 MB
 * or less the recording must stop (MSG_NO_SPACE), at 30 MB or less a warning is shown once
 * (MSG_LOW_SPACE); otherwise the next check is asked for a second later (MSG_CHECK_SPACE).
 */
public class SpaceCheckRunnable implements Runnable {
    private static final long NO_SPACE = 10L * 1024 * 1024;
    private static final long LOW_SPACE = 30L * 1024 * 1024;

    final RecordState state;
    private boolean warned;

    public SpaceCheckRunnable(RecordState state) {
        this.state = state;
    }

    @Override
    public void run() {
        StateManager manager = RecordState.getStateManager(this.state);
        if (manager == null || manager.uiHandler == null) {
            return;
        }
        long freeSpace = StorageManager.getAvailableSpace(StorageManager.getInstance().getStoragePath());
        if (freeSpace <= NO_SPACE) {
            manager.uiHandler.sendEmptyMessage(RecordState.MSG_NO_SPACE);
            return;
        }
        if (freeSpace <= LOW_SPACE && !this.warned) {
            this.warned = true;
            manager.uiHandler.sendEmptyMessage(RecordState.MSG_LOW_SPACE);
        }
        manager.uiHandler.sendEmptyMessageDelayed(RecordState.MSG_CHECK_SPACE, 1000L);
    }
}
